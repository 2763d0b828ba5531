/*
 * Runs the login screen: it binds its views by hand, wires the login buttons, and sends each login
 * attempt through AcLoginVm. The account, Facebook, Google and the two web-login buttons (request
 * codes 2998 and 2999) first call checkPrivacy, which stops the attempt until the agreement view
 * logoImage is selected. Flows that leave this screen use request codes, and their results come
 * back through onActivityResult. That method first offers the result to the Facebook callback
 * manager stored on the ViewModel in initView, then turns web and Google results into ViewModel
 * calls. A successful login reaches the loginLiveData observer registered in startRefresh, which
 * starts post-login services, opens AcMainActivity and finishes this activity.
 */
package com.easy.money.ac.activity

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.easy.money.ac.databinding.ActivityLoginBinding
import com.easy.money.ac.dialogs.AcDialogUserBan
import com.easy.money.ac.dialogs.AppUpdateDialog
import com.easy.money.ac.dialogs.LoadingDialog
import com.easy.money.ac.dialogs.NetErrorDialog
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.EventPushManager
import com.easy.money.ac.managers.GoogleAdManager
import com.easy.money.ac.managers.SaidFileManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.managers.push.PushManager
import com.easy.money.ac.managers.wall.OkSpinManager
import com.easy.money.app.utils.GoogleApiService
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.PatternUtils
import com.easy.money.app.utils.PrivacyClickableSpan
import com.easy.money.app.utils.TermsClickableSpan
import com.easy.money.ac.view.AcDelayedClickImageView
import com.easy.money.ac.view.AcDelayedClickLinearLayout
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.ac.vm.AcLoginVm
import com.easy.money.ac.vm.FacebookLoginCallback
import com.easy.money.base.connect.utils.FacebookUtils
import com.easy.money.base.datastore.saveString
import com.easy.money.base.expand.show
import com.easy.money.base.p.AcMvpActivity
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

@Keep
class AcLoginActivity : AcMvpActivity<AcLoginVm>() {
    /**
     * Null until getContentView builds it; the rest of the class reaches views through safe calls
     * on it.
     */
    private var mBinding: ActivityLoginBinding? = null
    /**
     * Built on the first call to showAccountLoginDialog and reused on later calls.
     */
    private var loginDialog: AlertDialog? = null

    /**
     * 绑定视图，缺少必需控件时抛出异常
     */
    override fun getContentView(inflater: LayoutInflater): View {
        // Inflated without a parent, so the layout root itself becomes the content view returned
        // below.
        val view = inflater.inflate(
            2131492899,
            null,
            false
        )
        // id always holds the view being looked up, so when a lookup fails the exception below can
        // name the missing view.
        var id = 2131296349
        run {
            // Each lookup leaves the run block on null, which skips the return of root and falls
            // through to the throw.
            val delayedLinearLayout = ViewBindings.findChildViewById<AcDelayedClickLinearLayout>(view, id) ?: return@run
            id = 2131296350
            // Some views are only checked for presence; they are not passed into the binding.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296351
            val logoImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296352
            val delayedImageOne = ViewBindings.findChildViewById<AcDelayedClickImageView>(view, id) ?: return@run
            id = 2131296353
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296354
            val titleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296355
            val delayedImageFour = ViewBindings.findChildViewById<AcDelayedClickImageView>(view, id) ?: return@run
            id = 2131296356
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296357
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296358
            val delayedImageTwo = ViewBindings.findChildViewById<AcDelayedClickImageView>(view, id) ?: return@run
            id = 2131296359
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296360
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296361
            val delayedImageThree = ViewBindings.findChildViewById<AcDelayedClickImageView>(view, id) ?: return@run
            id = 2131296362
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131296363
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131296364
            val goTextView = ViewBindings.findChildViewById<AcDelayedClickTextView>(view, id) ?: return@run
            id = 2131296365
            val phoneEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = 2131296366
            val passwordEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = 2131296367
            val formLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131296368
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131296369
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131296370
            val itemListText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to ConstraintLayout; a layout with a different root type would
            // throw ClassCastException here.
            val root = view as ConstraintLayout
            // Arguments are matched by position, so several views of the same type could be
            // swapped without any error; keep this order in step with the ActivityLoginBinding
            // constructor.
            mBinding = ActivityLoginBinding(
                root,
                delayedLinearLayout,
                logoImage,
                delayedImageOne,
                iconImage,
                titleText,
                delayedImageTwo,
                delayedImageThree,
                delayedImageFour,
                goTextView,
                phoneEdit,
                passwordEdit,
                formLayout,
                contentLayout,
                itemListText
            )
            return root
        }
        // Reached only when a lookup returned null; getResourceName turns the last tried id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * Registers observers for login success, the hint screen, the form switch, app updates and
     * bans, then reports that the login screen was shown.
     */
    override fun startRefresh() {
        // Runs on any posted value, including null, because only the integrity branch reads the
        // value.
        mViewModel.loginLiveData.observe(this) {
            if (it?.playIntegrityState == 1) {
                coil.network.LogNotifyHelper.debug("GoogleApiService-startLoadGoogleApi")
                // The shared attempt counter is reset to 0 before createToken(0L), so the token
                // request starts from a fresh count.
                GoogleApiService.attemptCount.getAndSet(0)
                coil.network.LogNotifyHelper.debug("GoogleApiService-handServiceIsOpen")
                GoogleApiService.createToken(0L)
            }
            OkSpinManager.init()
            // Events queued before login are dispatched only when the queue is non-empty.
            if (EventPushManager.pendingEvents.isNotEmpty()) {
                EventPushManager.dispatchEvents(EventPushManager.pendingEvents, this)
            }
            // 跳转 界面 到最终的 地方
            AcMainActivity.Starter.start(this)
            GoogleAdManager.loadAd()
            SaidFileManager.refresh()
            PushManager.refreshPush()
            GlobalScope.launch { SpManager.saveLoginState() }
            // The login screen is finished after AcMainActivity starts, so going back from the
            // main screen does not return here.
            finish()
        }
        // Opens LoginHintActivity with the old and new app names, with null names sent as empty
        // strings. It waits for result 1002, which onActivityResult turns into a Google sign-in
        // with code 1003 or 1004.
        mViewModel.loginHintLiveData.observe(this) {
            if (it != null) {
                val na = it.newApp ?: ""
                val oa = it.oldApp ?: ""
                val intent = Intent(this, LoginHintActivity::class.java)
                intent.putExtra("TAG_DATA_NAME1", oa)
                intent.putExtra("TAG_DATA_NAME2", na)
                startActivityForResult(intent, 1002)
                // Cleared to null so that a redelivered value, for example after the activity is
                // recreated, does not open the hint screen again.
                mViewModel.loginHintLiveData.value = null
            }
        }
        // true shows the email form and hides the main content, and false does the reverse.
        // onEmailLoginClick posts true and onBackPressed posts false.
        mViewModel.handoffEmailLiveData.observe(this) {
            if (it != null) {
                if (it) {
                    mBinding?.formLayout?.visibility = View.VISIBLE
                    mBinding?.contentLayout?.visibility = View.GONE
                } else {
                    mBinding?.formLayout?.visibility = View.GONE
                    mBinding?.contentLayout?.visibility = View.VISIBLE
                }
                // Cleared to null so that the last switch is not applied again when the observer
                // is attached anew.
                mViewModel.handoffEmailLiveData.value = null
            }
        }
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                saveString(
                    "User_fcm_token",
                    ""
                )
            }
        }
        // A new AppUpdateDialog is created and shown for each non-null update value.
        LiveDataUtils.upDataApp.observe(this) {
            if (it != null) {
                AppUpdateDialog(this, it).show()
            }
        }
        // One ban dialog is reused and shown only when it is not already showing. The event map
        // gets an entry only when ename is non-null; otherwise it is sent empty.
        LiveDataUtils.ban.observe(this) {
            if (dialogBan == null) {
                dialogBan = AcDialogUserBan(this)
            }
            if (dialogBan?.isShowing == false) {
                dialogBan?.show()
            }
            // showBan runs even when the dialog was already showing, so a later ban value updates
            // the visible dialog.
            dialogBan?.showBan(it)
            val map = mutableMapOf<String, String?>()
            it.ename?.let { en ->
                map[en] = it.msg
            }
            EventManager.sendEvent("af_show_ban", map)
        }
        // Sent each time startRefresh runs.
        EventManager.sendEvent("af_show_login", null)
    }

    override fun refreshAgain() {
    }

    override fun getBaseViewModel(): AcLoginVm {
        // ViewModelProvider returns the same AcLoginVm instance across configuration changes of
        // this activity.
        return ViewModelProvider(this).get(AcLoginVm::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        FacebookUtils.init(this)
        FacebookUtils.attach(this)
        // The callback manager is stored on the ViewModel so that onActivityResult can pass
        // results to it before checking other request codes.
        val callback = CallbackManagerImpl()
        mViewModel.callbackManager = callback
        // Any earlier Facebook session is logged out first; a failure here is only printed, so
        // setup continues.
        try {
            LoginManager.getInstance().logOut()
        } catch (et: Exception) {
            et.printStackTrace()
        }
        LoginManager.getInstance().registerCallback(callback, FacebookLoginCallback(mViewModel))
        // hintText is force-unwrapped below, so a null binding throws before any span is set.
        val textView = mBinding?.hintText
        val s1 =
            textView!!.context.getString(2131755215)
        val s2 =
            textView.context.getString(2131755230)
        val s3 =
            textView.context.getString(2131755204)
        val s4 =
            textView.context.getString(2131755224)
        // The text is s1+s2+s3+s4. The privacy span covers s2, [s1.length, s1.length+s2.length),
        // and the terms span covers the last s4.length characters. For example, with lengths 10,
        // 8, 5 and 6 the privacy link spans 10 to 18 and the terms link spans 23 to 29.
        val result = SpannableStringBuilder(s1)
        result.append(s2).append(s3).append(s4)
        result.setSpan(
            PrivacyClickableSpan(),
            s1.length,
            s1.length + s2.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        result.setSpan(TermsClickableSpan(),
            result.length - s4.length, result.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Both link ranges get this color and a 12dp size; AbsoluteSizeSpan with true measures the
        // size in density-independent pixels.
        val color = ContextCompat.getColor(textView.context, 2131034269)
        result.setSpan(ForegroundColorSpan(color),
            s1.length,
            s1.length + s2.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        result.setSpan(AbsoluteSizeSpan(12, true),
            s1.length,
            s1.length + s2.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        result.setSpan(ForegroundColorSpan(color),
            result.length - s4.length, result.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        result.setSpan(AbsoluteSizeSpan(12, true),
            result.length - s4.length, result.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        textView.text = result
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the pressed background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = textView.context.resources.getColor(android.R.color.transparent)

        changeStateJson()
    }

    /**
     * Reads the stored deploy JSON in a lifecycle coroutine. getInt throws when the facebook key
     * is missing or not a number, which jumps to the outer catch and leaves the three views at
     * their layout visibility. The other two keys are read inside their own try blocks, so their
     * absence does not stop the views from being shown.
     */
    private fun changeStateJson() {
        lifecycleScope.launchWhenCreated {
            try {
                val deployJson = SpManager.getDeployJson()
                val load = JSONObject(deployJson)
                coil.network.LogNotifyHelper.debug("facebookLogin-loadDeployJson:${deployJson}")
                coil.network.LogNotifyHelper.debug("facebookLogin-load:${load}")
                load.getInt("easy_facebookLogin")
                try {
                    load.getInt("easy_telegramLogin")
                } catch (e: Exception) {
                }
                try {
                    load.getInt("easy_twitterLogin")
                } catch (e: Exception) {
                }
                mBinding?.delayedImageOne?.visibility = View.VISIBLE
                mBinding?.iconImage?.visibility = View.VISIBLE
                mBinding?.titleText?.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * While the email form is visible, back only switches to the main content. Otherwise the
     * activity closes and AppManager.exitApp runs.
     */
    override fun onBackPressed() {
        if (mBinding?.formLayout?.visibility == View.VISIBLE) {
            mViewModel.handoffEmailLiveData.postValue(false)
            return
        }
        super.onBackPressed()
        AppManager.exitApp()
    }

    /**
     * Created by the ban observer on the first ban event and reused for later ones.
     */
    private var dialogBan: AcDialogUserBan? = null
    /**
     * Each call creates and shows a new NetErrorDialog after the base class has handled the error.
     */
    override fun showNetWorkErrorView(networkError: String?) {
        super.showNetWorkErrorView(networkError)
        val netWorkErrorDialog = NetErrorDialog(this, null)
        netWorkErrorDialog.show()
    }

    /**
     * 添加事件方法
     */
    override fun setListener() {
        val editor = mBinding?.passwordEdit
        // The keyboard is hidden when the NEXT action arrives. Returning false leaves the action
        // unconsumed, so the default IME handling still runs.
        editor?.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val imm = AppManager.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mBinding?.passwordEdit?.windowToken, 0) //强制隐藏键盘
            }
            return@OnEditorActionListener false
        })
        // This button submits the account and password typed into the inline form.
        mBinding?.delayedTextView?.setOnClickListener { onAccountLoginClick(this, it) }
        // logoImage works as the agreement checkbox; its selected state is what checkPrivacy
        // reads.
        mBinding?.logoImage?.setOnClickListener { toggleSelection(it) }
        mBinding?.delayedLinearLayout?.setOnClickListener { onEmailLoginClick(this, it) }
        mBinding?.delayedImageOne?.setOnClickListener { onFacebookClick(this, it) }
        mBinding?.delayedImageTwo?.setOnClickListener { onTelegramClick(this, it) }
        mBinding?.delayedImageThree?.setOnClickListener { onTwitterClick(this, it) }
        mBinding?.delayedImageFour?.setOnClickListener { onGoogleClick(this, it) }

    }

    companion object {
    // 账号密码登录
    @JvmStatic
    fun onAccountLoginClick(acLoginActivity: AcLoginActivity, view: View) {
        // checkPrivacy returns true after showing its message, which means the login must stop.
        if (acLoginActivity.checkPrivacy()) {
            return
        }
        val acLoginVm = acLoginActivity.mViewModel
        val accountEdit = acLoginActivity.mBinding?.phoneEdit
        val passwordEdit = acLoginActivity.mBinding?.passwordEdit
        // The checks run in order. An empty account shakes its field, and an account that fails
        // ACCOUNT_PATTERN shows a message. An empty password then shakes its field, and only when
        // all checks pass is the request sent.
        if (accountEdit != null && passwordEdit != null) {
            try {
                val account = accountEdit.text.toString().trim()
                if (TextUtils.isEmpty(account)) {
                    AcLoginVm.shakeView(accountEdit)
                } else if (!PatternUtils.ACCOUNT_PATTERN.matcher(account).matches()) {
                    show(AppManager.getAppContext().getString(2131755447))
                } else {
                    val password = passwordEdit.text.toString().trim()
                    if (TextUtils.isEmpty(password)) {
                        AcLoginVm.shakeView(passwordEdit)
                    } else {
                        // Account login sends type 0, an empty token and the typed credentials
                        // under channel "6"; the Google path sends a token and null credentials
                        // instead.
                        acLoginVm.upLoadSaid(0, "", "6", account, password)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 账号密码登录弹窗
    private fun showAccountLoginDialog(acLoginActivity: AcLoginActivity, view: View) {
        if (acLoginActivity.loginDialog == null) {
            val dialogView = acLoginActivity.layoutInflater.inflate(2131493061, null)
            val accountEdit = dialogView.findViewById<EditText>(2131297121)
            val passwordEdit = dialogView.findViewById<EditText>(2131297122)
            // Only the account is required; an empty password is still sent. The dialog is
            // dismissed before upLoadSaidOther starts.
            dialogView.findViewById<Button>(2131297120).setOnClickListener {
                val account = accountEdit.text.toString().trim()
                val password = passwordEdit.text.toString().trim()
                if (TextUtils.isEmpty(account)) {
                    show("account cannot be empty")
                    return@setOnClickListener
                }
                acLoginActivity.loginDialog?.dismiss()
                acLoginActivity.mViewModel.upLoadSaidOther(account, password)
            }
            val dialog = AlertDialog.Builder(acLoginActivity).setView(dialogView).create()
            // Touches outside the dialog do not close it, so it closes only on submit or back.
            dialog.setCanceledOnTouchOutside(false)
            acLoginActivity.loginDialog = dialog
        }
        acLoginActivity.loginDialog?.show()
    }

    // onTelegramClick
    @JvmStatic
    fun onTelegramClick(acLoginActivity: AcLoginActivity, view: View) {
        if (acLoginActivity.checkPrivacy()) {
            return
        }
        // onActivityResult reads the result for request code 2998 from "tag_telegram_data" and
        // shows a message when the flow is cancelled.
        acLoginActivity.mViewModel.webLogin(
            acLoginActivity,
            2998)
    }

    // onFacebookClick
    @JvmStatic
    fun onFacebookClick(acLoginActivity: AcLoginActivity, view: View) {
        if (acLoginActivity.checkPrivacy()) {
            return
        }
        val manager = LoginManager.getInstance()
        val mutableListOf = mutableListOf(
            "public_profile",
            "email")
        // Each requested permission is checked before login starts; a publish permission throws
        // FacebookException instead of starting a read-only login.
        for (permission in mutableListOf) {
            if (LoginManager.isPublishPermission(permission)) {
                throw FacebookException(
                    "Cannot pass a publish or manage permission ("
                            + permission
                            + ") to a request for read authorization")
            }
        }
        manager.logInWithReadPermissions(acLoginActivity, mutableListOf)
        // The event is sent once the login has been started, not when it succeeds.
        EventManager.sendEvent("af_login_fb", null)
    }

    // onEmailLoginClick
    @JvmStatic
    fun onEmailLoginClick(acLoginActivity: AcLoginActivity, view: View) {
        // postValue delivers on the main thread later, so the form switch happens after this
        // handler returns; this path skips checkPrivacy.
        acLoginActivity.mViewModel.handoffEmailLiveData.postValue(true)
    }

    // onTwitterClick
    @JvmStatic
    fun onTwitterClick(acLoginActivity: AcLoginActivity, view: View) {
        if (acLoginActivity.checkPrivacy()) {
            return
        }
        // onActivityResult reads the result for request code 2999 from "tag_twitter_data".
        acLoginActivity.mViewModel.webLogin(
            acLoginActivity,
            2999)
    }

    // onGoogleClick
    @JvmStatic
    fun onGoogleClick(acLoginActivity: AcLoginActivity, view: View) {
        if (acLoginActivity.checkPrivacy()) {
            return
        }
        // Request code 1001 later maps to Google login type 0 in onActivityResult.
        AcLoginVm.startGoogleSignIn(
            acLoginActivity,
            1001)
    }

    // 转换选择状态
    @JvmStatic
    fun toggleSelection(view: View) {
        // Each tap flips the selected state, which checkPrivacy later reads.
        view.isSelected = !view.isSelected
    }
    }

    override fun getILoadingDialog(): ILoadingDialog {
        // A new LoadingDialog is created on each call.
        return LoadingDialog(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Private constructor; the activity is started only through Launcher.start.
     */
    class Launcher private constructor() {
        companion object {
            fun start(context: Context) {
                val intent = Intent(context, AcLoginActivity::class.java)
                // NEW_TASK allows a start from a non-activity context. CLEAR_TOP with SINGLE_TOP
                // reuses an existing instance and removes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
            }
        }
    }



    /**
     * Returns true, and blocks the login, only when logoImage exists and is unselected. If
     * mBinding or logoImage is null, the comparison with false fails and the login goes ahead.
     */
    private fun checkPrivacy(): Boolean {
        val imageView = mBinding?.logoImage
        if (imageView?.isSelected == false) {
            show(getString(2131755055))
            return true
        }
        return false
    }

    /**
     * Handles results in a fixed order: first the Facebook callback manager, then RESULT_OK by
     * request code, then RESULT_CANCELED. Any other result code, or a Facebook result that was not
     * consumed and falls into neither branch, goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val acLoginVm = mViewModel
        coil.network.LogNotifyHelper.debug("onActivityResult-requestCode:${requestCode},resultCode:${resultCode},data:${data?.dataString}")
        // true means the Facebook callback manager consumed the result; null, which happens when
        // callbackManager is unset, counts as not consumed.
        val onActivityResult = acLoginVm.callbackManager?.onActivityResult(requestCode, resultCode, data)
        // 只有结果码既不是成功也不是取消时才交给父类处理
        var handled = true
        if (onActivityResult != true) {
            when (resultCode) {
                Activity.RESULT_OK -> when (requestCode) {
                    2998 -> {
                        acLoginVm.webLogin(
                            data,
                            "tag_telegram_data",
                            2131755229,
                            "3")
                    }

                    2999 -> {
                        acLoginVm.webLogin(
                            data,
                            "tag_twitter_data",
                            2131755232,
                            "4")
                    }

                    1002 -> {
                        // An extra equal to 1 starts sign-in with 1003; anything else, including
                        // null data, starts it with 1004.
                        if (data?.getIntExtra("TAG_DATA_RESOK_KEY", 0) == 1) {
                            AcLoginVm.startGoogleSignIn(
                                this,
                                1003)
                        } else {
                            AcLoginVm.startGoogleSignIn(
                                this,
                                1004)
                        }
                    }

                    1001,
                    1003,
                    1004 -> {
                        // Rebuilds a GoogleSignInResult from the extras. Null data gives an
                        // internal error, and a missing account gives the returned status or an
                        // internal error. When an account is present, success is assumed whatever
                        // status was sent.
                        val result: GoogleSignInResult = if (data == null) {
                            GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
                        } else {
                            val status = data.getParcelableExtra<Status>("googleSignInStatus")
                            val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                            if (signInAccount == null) {
                                GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                            } else {
                                GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                            }
                        }
                        val successfulSignInResult = result.status
                        val googleSignInAccount = result.signInAccount
                        // The result is wrapped in a completed Task so that getResult rethrows a
                        // failure as ApiException, which the catch below handles.
                        val completedTask: Task<GoogleSignInAccount> =
                            if (successfulSignInResult.isSuccess && googleSignInAccount != null)
                                Tasks.forResult(googleSignInAccount)
                            else Tasks.forException(
                                ApiException(
                                    successfulSignInResult))
                        try {
                            val acct = completedTask.getResult(ApiException::class.java)
                            if (acct == null) {
                                show(AppManager.getAppContext().getString(2131755213))
                                coil.network.LogNotifyHelper.error("google登录失败")
                                return
                            }
                            val accountName = acct.email
                            val account = accountName?.let {
                                Account(it, "com.google")
                            }
                            coil.network.LogNotifyHelper.debug("google登录成功:" + Gson().toJson(acct))
                            // The request code picks the login type: 1003 gives 1, 1004 gives 2,
                            // and 1001 gives 0.
                            val loginType =
                                if (1003 == requestCode) {
                                    1
                                } else if (1004 == requestCode) {
                                    2
                                } else {
                                    0
                                }
                            val idToken = acct.idToken ?: ""
                            acLoginVm.upLoadSaid(
                                loginType,
                                idToken,
                                "1",
                                null,
                                null)
                        } catch (e: ApiException) {
                            e.printStackTrace()
                            show(AppManager.getAppContext().getString(2131755213))
                            coil.network.LogNotifyHelper.error(
                                "登录失败" + e.statusCode)
                            coil.network.LogNotifyHelper.error("登录失败" + e.statusMessage)
                        }
                    }

                    else -> {}
                }

                // The two web flows show their own cancel message; cancelLogin then runs for every
                // cancelled request code.
                Activity.RESULT_CANCELED -> {
                    if (requestCode == 2998) {
                        show(AppManager.getAppContext().getString(2131755229))
                    } else if (requestCode == 2999) {
                        show(AppManager.getAppContext().getString(2131755232))
                    }
                    acLoginVm.cancelLogin()
                }

                else -> handled = false
            }
        }
        // Results handled above stop here, so the base class never sees them.
        if (handled) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}

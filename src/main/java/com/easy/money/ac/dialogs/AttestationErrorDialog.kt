/*
 * Shows an error dialog whose body can be rebuilt on demand and whose data load runs as a
 * coroutine on loadMainScope. onCreate inflates and binds the layout, sets the starting visibility
 * of the confirm button and message text, wires the two buttons, then starts loadData unless
 * loadJob is still active. The companion's onBind and retryLoad repeat that reset and start, and
 * they check the same loadJob, so a new load is launched only when the previous one is no longer
 * active. showMessage replaces whatever contentLayout holds with a single styled text view.
 */
package com.easy.money.ac.dialogs

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.easy.money.ac.R
import com.easy.money.ac.activity.GuideClickDispatcher
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.ac.databinding.AppAcDialogRenzhengErrorBinding
import com.easy.money.app.utils.AppFonts
import com.easy.money.ac.view.AcDotTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Dialog that runs loadData on loadMainScope and can restart it through onBind (its confirm button). Back press closes
 * it but an outside touch does not.
 */
class AttestationErrorDialog(val ctx: Context) : CoroutineDialog(ctx, 2131821621) {

    /**
     * Null until onCreate runs; showMessage returns early while it is null.
     */
    var binding: AppAcDialogRenzhengErrorBinding? = null

    private val loading = true
    /**
     * Holds the last launched load so that onCreate and retryLoad can skip starting another while
     * it is active.
     */
    @Volatile
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val auto = false
        val inflater = layoutInflater
        val rootView = inflater.inflate(R.layout.app_ac_dialog_renzheng_error, null, auto)
        binding = AppAcDialogRenzhengErrorBinding.bind(rootView)
        setContentView(rootView)
        binding?.let {
            // With loading fixed at true, the confirm button is shown and the message text is
            // removed from the layout.
            if(loading){
                it.confirmButton.visibility = View.VISIBLE
            }else{
                it.confirmButton.visibility = View.INVISIBLE
            }
            if(loading){
                it.messageText.visibility = View.GONE
            }else{
                it.messageText.visibility = View.VISIBLE
            }
        }

        binding?.confirmButton?.setOnClickListener(MainClickDispatcher(this, 5))

        binding?.closeButton?.setOnClickListener(GuideClickDispatcher(this, 7))

        setCancelable(true)
        setCanceledOnTouchOutside(false)


        // isActive != true covers both a null job and a job that has finished or been cancelled.
        if(loadJob?.isActive != true){
            loadJob = loadMainScope().launch {
                loadData()
            }
        }


    }

    override fun show() {
        super.show()
        // window!! throws if the dialog has no window; the attributes are reassigned so that the
        // 335dp width, wrap-content height and centering take effect.
        window!!.attributes?.let {
            it.width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335.0f)
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            window!!.attributes = it
        }
        window!!.setWindowAnimations(2131821621)
    }

    companion object{
        private suspend fun AttestationErrorDialog.retryLoad(){
            binding?.confirmButton?.visibility = View.VISIBLE
            binding?.messageText?.visibility = View.GONE

            if(loadJob?.isActive != true){
                loadJob = loadMainScope().launch {
                    loadData()
                }
            }
        }

        fun onBind(dialog: AttestationErrorDialog){
            if(dialog.loading){
                dialog.loadMainScope().launch {
                    dialog.retryLoad()
                }
            }
        }


    }

    private suspend fun loadData(){
        loadErrorData()
    }

    fun showMessage(error:String){


        if(binding == null){
            return Unit
        }
        binding?.let {

            // Clearing first keeps exactly one message view in contentLayout per call.
            it.contentLayout.removeAllViews()
            val textView = AcDotTextView(context)
            textView.setTextColor(ContextCompat.getColor(context, 2131034194))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            textView.setPadding(
                kotlin.jvm.internal.DpDigestHelper.dpToPx(21.0f), kotlin.jvm.internal.DpDigestHelper.dpToPx(6.0f),
                kotlin.jvm.internal.DpDigestHelper.dpToPx(21.0f), kotlin.jvm.internal.DpDigestHelper.dpToPx(6.0f)
            )
            textView.typeface = AppFonts.primaryFont
            textView.text = error
            it.contentLayout.addView(textView)
        }

    }

}

/*
 * Builds a debug dialog that lists test actions as tappable chips and shows a text summary of the
 * device and app install. onCreate inflates the binding and stores it in a field. It then starts
 * loadData on the dialog's main scope, fills the adapter with title/callback pairs and passes a
 * per-zone clock dump to LogNotifyHelper.debug. loadData collects build, permission, package,
 * network and locale details into one string and writes it into titleText through that stored
 * binding, so the binding must exist before the coroutine runs. show() stretches the window to
 * full width and passes the screen sizes to the same debug call.
 */
package com.easy.money.ac.dialogs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.easy.money.ac.R
import com.easy.money.ac.activity.adapter.AcDialogTestAdapter
import com.easy.money.ac.activity.adapter.DialogTestData
import com.easy.money.ac.databinding.AppDialogTestMsgBinding
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.ac.utils.devices.DeviceManager
import com.easy.money.base.utils.acUtils.AppUtils
import com.google.android.flexbox.FlexboxLayoutManager
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Dialog shell for the test menu; it needs a FragmentActivity and uses the default dialog theme
 * for both its style and its window animations.
 */
class AcDialogTestMsg(activity: FragmentActivity) : CoroutineDialog(activity, R.style.dialog_default_theme) {

    /**
     * Keeps the host activity under the Activity type; nothing in this class reads it.
     */
    val activity: Activity = activity

    /**
     * Null until onCreate inflates the layout; loadData reaches the views through this field and
     * skips the text update while it is still null.
     */
    var binding: AppDialogTestMsgBinding? = null


    /**
     * Order matters: the binding is stored before loadData is launched, so the coroutine finds a
     * non-null binding when it writes the summary.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AppDialogTestMsgBinding.inflate(layoutInflater);
        this.binding = binding
        setContentView(binding.root);
        // Links the scratch view to messageText through its moneyView property, so both views are
        // wired together before any action runs.
        binding.scratchView.moneyView = binding.messageText
        setCanceledOnTouchOutside(true);

        // loadMainScope() may return null, in which case the safe call skips loading and the
        // device summary stays empty.
        loadMainScope()?.launch {
            loadData(this@AcDialogTestMsg)
        }

        // Flexbox places the chips in rows and wraps to a new row when the width runs out, so long
        // and short titles share lines.
        binding.listView.layoutManager = FlexboxLayoutManager(binding.listView.context)

        // Chips appear in the order of the add calls below. Callbacks built with
        // this@AcDialogTestMsg get a reference to this dialog; the others are passed as shared
        // values with no dialog reference. Inserting or removing an entry shifts the position of
        // every later chip.
        val adapter = AcDialogTestAdapter(context)
        adapter.items.apply {
            run {
                val item = DialogTestData()
                item.title = "显示日志系统"
                item.callback = ShowLogLambda
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "关闭日志系统"
                item.callback = StopLogAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "显示设备信息"
                item.callback = ShowTitleAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "隐藏设备信息"
                item.callback = HideTitleAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "退出登录"
                item.callback = GoogleSignOutAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "查看本地包名列表"
                item.callback = OpenFortuneCacheAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "跳转到Google-Play"
                item.callback = LaunchUpDataAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "清空本地缓存包名列表"
                item.callback = ClearCacheLambda(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "自定义通知"
                item.callback = OpenEasyMoneyLambda(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "本地H5界面"
                item.callback = OpenAssetPageLambda(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "使用google打开网页"
                item.callback = OpenPlayConsoleLambda
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "自定义H5界面，无标题"
                item.callback = StartWebViewLambda(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "自定义Toast"
                item.callback = ShowCustomToastLambda(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "打开查询日志界面"
                item.callback = OpenLogQueryLambda
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "返回app通知"
                item.callback = RestartAppLambda(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "分享"
                item.callback = ShowLoadingAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "调试任务进度通知"
                item.callback = OpenLaunchIntentAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "调试任务进度通知延长5秒"
                item.callback = RelaunchAfterDelayAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "奖励弹框"
                item.callback = ShowMoneyAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "激励视频广告"
                item.callback = ReadAppContextAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "Max调试界面"
                item.callback = TopActivityCheck
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "今日签到本地是否成功"
                item.callback = CheckSignPopupAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "打开Adgem"
                item.callback = OfferLoadAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "显示当前时区"
                item.callback = TimeZoneDisplayAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "显示插屏广告"
                item.callback = ReadAppContextOnceAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "startActivity"
                item.callback = StartOpenScreenAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "隐藏Task"
                item.callback = ExcludeFromRecentsAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "打开统计量权限界面"
                item.callback = ClearImageCacheAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "延时显示开始悬浮窗"
                item.callback = ShowStartWindowAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "显示活得翻倍奖励资格弹框"
                item.callback = OpenDoubleHintAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "显示活得翻倍奖励资格弹框2"
                item.callback = OpenDoubleHintModeOneAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "新人奖励弹框"
                item.callback = ShowNewUserRewardAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "翻倍奖励弹框"
                item.callback = ClearDoubleDialogAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "翻倍奖励弹框2"
                item.callback = ClearDoubleHintAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "综合顺序弹框"
                item.callback = GrantNewUserRewardAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "获取所有线程信息"
                item.callback = ThreadDumpAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "打开tapjoy"
                item.callback = TapJoyOfferwallAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "打开adjoe"
                item.callback = OfferwallInitAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "动态获取清单文件"
                item.callback = ManifestParseAction
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "打开ironSource积分墙"
                item.callback = IronSourceWallAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "强制打开ironSource积分墙"
                item.callback = IronSourceOfferwallAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "打开ironSource积分墙调试"
                item.callback = IntegrationValidateAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "LoginActivity2"
                item.callback = LoginStartAction(this@AcDialogTestMsg)
                add(item)
            }
            run {
                val item = DialogTestData()
                item.title = "分享本地信息"
                item.callback = ShareDebugInfoAction(this@AcDialogTestMsg)
                add(item)
            }
        }
        // The list is filled before the adapter is attached and no change notification is sent, so
        // later additions to items would not appear on their own.
        binding.listView.adapter = adapter

        // One timestamp is taken for every zone, so all lines of the dump show the same instant in
        // different offsets.
        val currentTimeMillis = System.currentTimeMillis()
        val timeZoneBuilder = StringBuilder("\n")
        // ZoneId needs API 26; on older systems the dump holds only the leading newline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One line is written per SHORT_IDS entry, labelled with the long zone ID (the map
            // value). A fresh formatter is built for each entry because its zone is changed in
            // place. For example, a value of "America/Los_Angeles" gives a line like
            // "America/Los_Angeles: 2020-01-01 04:00:00" when UTC reads 12:00.
            for (entry in ZoneId.SHORT_IDS.entries) {
                // 创建 SimpleDateFormat 对象
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                // 设置时区为当前条目对应的 ZoneId
                formatter.timeZone = TimeZone.getTimeZone(entry.value)
                // 格式化当前时间为字符串
                val timeString = formatter.format(currentTimeMillis)
                // 输出结果
                timeZoneBuilder.append(entry.value + ": " + timeString + "\n")
            }
        }

        // The whole multi-line dump goes out in a single debug call.
        coil.network.LogNotifyHelper.debug(
            "时区：" + timeZoneBuilder
        )
    }

    /**
     * The window attributes are changed after super.show(), then assigned back to
     * window.attributes so the window applies them.
     */
    override fun show() {
        super.show();
        val window = window
        val params = window!!.attributes;
        if (params != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the full width and is
            // only as tall as its content.
            val width = -1
            params.width = width//设定dialog的尺寸
            params.height = -2
            params.gravity = Gravity.CENTER;//设置对齐方式
            window.attributes = params;
        }

        //自定义动画
        window.setWindowAnimations(R.style.dialog_default_theme);

        // The condition is always true, so the screen sizes go to the debug output on every show.
        if (1 == 1) {
            val wm =
                AppManager.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point();
            // getRealSize includes system decoration areas such as the navigation bar, and getSize
            // gives the usable area. The same Point is overwritten, so the second line may report
            // a smaller height than the first.
            wm.defaultDisplay?.getRealSize(point)
            coil.network.LogNotifyHelper.debug("屏幕真实宽高：w-" + point.x + ",h-" + point.y);
            wm.defaultDisplay?.getSize(point)
            coil.network.LogNotifyHelper.debug("屏幕真实宽高2：w-" + point.x + ",h-" + point.y);
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Builds one multi-line string from system, package and app-manager data, then writes it
         * into titleText; nothing in the body suspends.
         */
        suspend fun loadData(msg: AcDialogTestMsg) {
            val permissionState =
                ContextCompat.checkSelfPermission(
                    AppManager.getAppContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            // True only when ACCESS_FINE_LOCATION is granted; a device with only coarse location
            // granted reports false.
            val isPermission = permissionState == PackageManager.PERMISSION_GRANTED;

            val su32b = StringBuilder()
            val su64b = StringBuilder()
            // Each ABI is followed by a comma, so ["armeabi-v7a", "armeabi"] gives
            // "armeabi-v7a,armeabi,".
            if (Build.SUPPORTED_32_BIT_ABIS != null) {
                for (a in Build.SUPPORTED_32_BIT_ABIS) {
                    su32b.append(a + ",")
                }
            }
            if (Build.SUPPORTED_64_BIT_ABIS != null) {
                for (a in Build.SUPPORTED_64_BIT_ABIS) {
                    su64b.append(a + ",")
                }
            }
            // If the list produced nothing, the legacy CPU_ABI and CPU_ABI2 fields are used
            // instead, ending with a period. This way an empty 32-bit list on a 64-only device
            // still prints the primary ABIs.
            if (su32b.length < 1) {
                su32b.append(Build.CPU_ABI + ",")
                su32b.append(Build.CPU_ABI2 + ".")
            }
            if (su64b.length < 1) {
                su64b.append(Build.CPU_ABI + ",")
                su64b.append(Build.CPU_ABI2 + ".")
            }

            val sBuilder = StringBuilder()

            // Falls back to an empty manufacturer if reading the field throws.
            val tmpDeviceName = try {
                Build.MANUFACTURER
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
            sBuilder.append("厂 商:  $tmpDeviceName")
            // Concatenation with "" turns a null BRAND into the text "null" rather than failing.
            val tmpName = "" + Build.BRAND
            sBuilder.append("\n品 牌:  $tmpName")

            // The regex strips every whitespace character, so "Pixel 7 Pro" is shown as
            // "Pixel7Pro"; a null MODEL becomes "".
            sBuilder.append(
                "\n型 号:  ${
                    Build.MODEL?.trim()?.replace("\\s*".toRegex(), "")?.toString() ?: ""
                }"
            )
            sBuilder.append("\n版 本:  ${Build.VERSION.SDK_INT}")
            sBuilder.append("\n架 构:  32->${su32b}")
            sBuilder.append("\n架 构:  64->${su64b}")

            sBuilder.append("\n权 限:  ${isPermission}")
            sBuilder.append("\nGoogle Ad:  ${SpManager.getGoogleAdId()}")
            sBuilder.append("\n")

            //加载 安装包信息
            val context = AppManager.getAppContext();
            val manager: PackageManager? = context.packageManager
            if (manager != null) {
                // Looks up this app's own package; GET_GIDS only asks for group IDs as well, and
                // just the install and update times are read here.
                val info: PackageInfo? = manager.getPackageInfo(
                    context.packageName, PackageManager.GET_GIDS
                )

                info?.apply {
                    // Both timestamps are epoch milliseconds formatted by
                    // DateSettingsHelper.formatDateTime, one per line.
                    val firstInstallTime: Long? = info.firstInstallTime
                    firstInstallTime?.apply {
                        sBuilder.append("第一次安装时间:  " + com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(this))
                        sBuilder.append("\n")
                    }
                    val lastUpdateTime: Long? = info.lastUpdateTime
                    lastUpdateTime?.apply {
                        sBuilder.append("最近一次更新时间:  " + com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(this))
                        sBuilder.append("\n")
                    }
                }
            }


            val context1 = DeviceManager.context
            // The speed and the foreground time are appended with the units "KB" and "s" as read
            // from DeviceManager.getInstance().
            sBuilder.append("网络速度:  " + DeviceManager.getInstance().getNetSpeed() + " KB")
            sBuilder.append("\n")
            val frontTime = DeviceManager.getInstance().getForegroundTime()
            sBuilder.append("前台时长:  " + frontTime + " s")
            sBuilder.append("\n")

            // The channel value is read from the application context through AppUtils.getChannel.
            val channelId = AppUtils.getChannel(AppManager.getAppContext())
            sBuilder.append("渠道号:  $channelId")
            sBuilder.append("\n")


            // Process.is64Bit needs API 23; this line has no trailing newline, and the uid line
            // supplies the break with its own leading "\n".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sBuilder.append("Process 64运行模式:  ${Process.is64Bit()}")
            }

            sBuilder.append("\nuid:  ${SpManager.getUid()}")
            sBuilder.append("\n")

            // From API 24 the first entry of the configuration's locale list is used, and older
            // systems read the single locale field. The "-n" suffix in the label shows which path
            // ran.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val languageCode =
                    "语言代码-n:  ${AppManager.getAppContext().resources.configuration.locales[0].language}"
                sBuilder.append("$languageCode")
            } else {
                val languageCode =
                    "语言代码:  ${AppManager.getAppContext().resources.configuration.locale.language}"
                sBuilder.append("$languageCode")
            }

            // Replaces the whole title text in one assignment; if the binding is null, nothing is
            // shown.
            msg.binding?.titleText?.text = sBuilder.toString()
        }
    }
}

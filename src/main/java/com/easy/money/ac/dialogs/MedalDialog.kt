/*
 * Shows a medal award dialog whose look depends on the level passed in: a level of 1 or below gets
 * the silver medal, and anything higher gets gold. onCreate inflates the binding and sets the
 * image size, top margin, medal image, name text and divider drawable level for that tier. show
 * sizes and centers the window once it exists.
 */
package com.easy.money.ac.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.databinding.AppAcDialogMedalBinding
import com.easy.money.ac.managers.AppManager
import kotlinx.coroutines.launch

class MedalDialog(context: AcMainActivity, val level: Long):CoroutineDialog(context, R.style.AppAcDialogAlphaInStyle) {
    private var binding: AppAcDialogMedalBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppAcDialogMedalBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // Dismissal is launched in the scope returned by loadMainScope rather than called
            // directly inside the click handler.
            it.closeText?.setOnClickListener {
                loadMainScope().launch {
                    dismiss()
                }
            }
            // Zero and negative levels also land here, so only level 2 and up show gold; for
            // example, level 1 gives silver and level 3 gives gold.
            if(level<=1){
                it.medalImage?.let { imageView->
                    imageView.layoutParams=imageView.layoutParams.also { lp->
                        lp.width=kotlin.jvm.internal.DpDigestHelper.dpToPx(113f)
                        lp.height=kotlin.jvm.internal.DpDigestHelper.dpToPx(113f)
                        (lp as? ConstraintLayout.LayoutParams)?.topMargin=kotlin.jvm.internal.DpDigestHelper.dpToPx(73f)
                    }
                    imageView.setImageResource(R.mipmap.app_ac_icon_medal_level1)
                }
                // The localized medal string holds an "xxx" placeholder, which is replaced with
                // the localized silver name.
                it.nameText?.text=AppManager.getContext().getString(R.string.app_ac_layout_goaltask_medal).replace("xxx",AppManager.getContext().getString(R.string.silver))
                // Drawable.setLevel lets a level-aware background pick a tier-specific look;
                // silver uses level 1 and gold uses level 2.
                it.divider?.background?.setLevel(1)
            }else{
                it.medalImage?.let { imageView->
                    imageView.layoutParams=imageView.layoutParams.also { lp->
                        lp.width=kotlin.jvm.internal.DpDigestHelper.dpToPx(145f)
                        lp.height=kotlin.jvm.internal.DpDigestHelper.dpToPx(105f)
                        (lp as? ConstraintLayout.LayoutParams)?.topMargin=kotlin.jvm.internal.DpDigestHelper.dpToPx(81f)
                    }
                    imageView.setImageResource(R.mipmap.app_ac_icon_medal_level2)
                }
                it.nameText?.text=AppManager.getContext().getString(R.string.app_ac_layout_goaltask_medal).replace("xxx",AppManager.getContext().getString(R.string.gold))
                it.divider?.background?.setLevel(2)
            }
        }
    }

    override fun show() {
        super.show()
        // Attributes are applied after super.show so the window is already set up; the width is
        // fixed at 305 dp and the height follows the content.
        window!!.attributes?.let { params->
            params.width=kotlin.jvm.internal.DpDigestHelper.dpToPx(305f)
            params.height=ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity=Gravity.CENTER
            window!!.attributes=params
        }
        window!!.setWindowAnimations(R.style.AppAcDialogAlphaInStyle)
    }
}

/*
 * Binds a list of AcOfferData offers to three row layouts in a RecyclerView, picking the layout
 * from each offer's itemType: 2 gives the lock row, 3 the double row, and any other value or null
 * the default row. setItems replaces the contents and triggers a full rebind. onBindViewHolder
 * then reads the offer at the holder's layoutPosition and fills in the money, name, circular icon,
 * tags, badges and colours. Double and default rows pass clicks to TaskClickListener or
 * MoreClickListener with the onItemClick callback, while lock rows use LoginOrToastClickListener.
 * simpleMode only changes the double row.
 */
package com.easy.money.ac.activity.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.easy.money.R
import com.easy.money.ac.activity.LoginOrToastClickListener
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.CircleCropTransform

/**
 * onItemClick may be null, and the task and more click listeners then skip the call. simpleMode is
 * fixed for the life of the adapter.
 */
class AcTaskAdapterList(
    context: Context,
    private val simpleMode: Boolean,
    private val onItemClick: ((data: AcOfferData, isFromRadWheel: Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type for lock rows. Type 3 for the double row is written as a literal in both
         * onCreateViewHolder and onBindViewHolder, so those two places must change together.
         */
        const val ACTIVITY_TYPE_LOCK = 2
    }

    /**
     * Backing list that binding reads by index. It is public and mutable, so edits made to it
     * directly bypass setItems and need their own notify call before they show on screen.
     */
    val items: ArrayList<AcOfferData> = ArrayList()
    private val layoutInflater = LayoutInflater.from(context)


    /**
     * Copies the elements into the adapter's own list, so later edits to newItems don't change
     * what is shown, though the offer objects themselves are shared. notifyDataSetChanged rebinds
     * every row because no diff is computed.
     */
    fun setItems(newItems: ArrayList<AcOfferData>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val itemType = items[position].itemType
        // A null itemType falls back to the base adapter's type, 0. onCreateViewHolder sends 0 to
        // the default row, as it does any value other than 2 or 3.
        return itemType ?: super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ACTIVITY_TYPE_LOCK -> {
                AcNewTaskVhLuck(layoutInflater.inflate(R.layout.item_list_ac_new_task_lock, parent, false))
            }

            3 -> {
                AcNewTaskDouble(layoutInflater.inflate(R.layout.item_list_ac_new_task_double_2, parent, false))
            }

            else -> {
                AcNewTaskVh(layoutInflater.inflate(R.layout.item_list_ac_new_task, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses layoutPosition instead of the position argument and returns early when it is
        // NO_POSITION (-1) or past the end of items, for example after the list shrank. The holder
        // then keeps its previous content.
        val layoutPosition = holder.layoutPosition
        if (layoutPosition < 0 || layoutPosition >= items.size) return

        // The view type is worked out again here, and the as? casts silently skip binding if the
        // holder class doesn't match that type.
        when (getItemViewType(layoutPosition)) {
            ACTIVITY_TYPE_LOCK -> (holder as? AcNewTaskVhLuck)?.also { vh ->
                val data = items[layoutPosition]
                val allMoney = data.allMoney
                vh.moneyText.text = allMoney
                val offerName = data.name.toString()
                vh.nameText.text = offerName
                val offerTagIcon = data.icon
                val iconView = vh.iconImage
                // Coil loads the icon into the recycled ImageView with a CircleCropTransform,
                // showing icon_head as the placeholder while it loads.
                iconView.load(offerTagIcon) {
                    transformations(CircleCropTransform())
                    placeholder(R.drawable.icon_head)
                }
                // Lock rows never use onItemClick; their click goes to LoginOrToastClickListener
                // with argument 1.
                vh.itemView.setOnClickListener(LoginOrToastClickListener(1))
            }

            3 -> (holder as? AcNewTaskDouble)?.also { vh ->
                val data = items[layoutPosition]

                // 当前领取钱数
                val allMoneyText = data.allMoney_K_W_Text_NewUi?.toString()
                // Both money texts come from the K_W text fields through toString, and a null
                // field leaves the TextView empty.
                vh.moneyText.text = allMoneyText
                val allMoneyDoubleText = data.allMoney_K_W_Text_OldUi?.toString()
                // The old amount is drawn struck through. The next paint assignment replaces the
                // paint's whole flag set with strike-through plus hinting rather than adding to
                // the flags already there.
                vh.originalMoneyText.text = allMoneyDoubleText
                // 划线
                vh.originalMoneyText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.HINTING_ON
                // 名称
                val offerName = data.name.toString()
                vh.nameText.text = offerName
                // Icon
                val offerTagIcon = data.icon
                vh.iconImage.load(offerTagIcon) {
                    transformations(CircleCropTransform())
                    placeholder(R.drawable.icon_head)
                }

                // Simple mode hides the normal image and sets the simple text. Normal mode only
                // restores the image and leaves hotLabel to the countdown.
                if (simpleMode) {
                    vh.normalModeImage.visibility = View.GONE
                    // In simple mode, hotLabel gets a fixed string fetched through the application
                    // context by a raw numeric resource id.
                    vh.hotLabel.text = AppManager.appContext.getString(2131755216)
                } else {
                    vh.normalModeImage.visibility = View.VISIBLE
                }

                val cashCoupon = data.cashCoupon
                // Any non-zero value, negatives included, shows the coupon, so 5 shows "5". A
                // value of 0 hides the view so a recycled row drops an old coupon.
                if (cashCoupon == 0) {
                    // 现金券平时隐藏
                    vh.cashCouponText.visibility = View.GONE
                } else {
                    // 现金券
                    vh.cashCouponText.visibility = View.VISIBLE
                    vh.cashCouponText.text = data.cashCoupon.toString()
                }

                // 标签
                val offerTags = data.tags ?: ArrayList()
                // Joins the tags with " | ", so ["A", "B", "C"] shows "A | B | C". An empty or
                // null list writes "" so a recycled row loses the previous offer's tags.
                val offerTagIterator = offerTags.iterator()
                if (!offerTagIterator.hasNext()) {
                    vh.tagsText.text = ""
                } else {
                    vh.tagsText.text = offerTagIterator.next()
                    while (offerTagIterator.hasNext()) {
                        vh.tagsText.append(" | ")
                        vh.tagsText.append(offerTagIterator.next())
                    }
                }

                // The selected state is set from loadTop() on every bind, whether true or false,
                // so a recycled row never keeps the previous offer's state.
                vh.itemBackground.isSelected = data.loadTop()
                // Appends x to the string form of multipleDouble, so a value printing as 2.0 gives
                // "2.0x". Unlike the default row, this row always shows the multiplier.
                vh.multipleText.text = data.multipleDouble.toString() + "x"

                // isAdvance 1 uses icon_gold_tag2 and 2 uses icon_gold_tag1; any other value,
                // including 0, hides the tag.
                if (data.isAdvance == 1) {
                    vh.advanceTag.visibility = View.VISIBLE
                    vh.advanceTag.setImageResource(R.drawable.icon_gold_tag2)
                } else if (data.isAdvance == 2) {
                    vh.advanceTag.visibility = View.VISIBLE
                    vh.advanceTag.setImageResource(R.drawable.icon_gold_tag1)
                } else {
                    vh.advanceTag.visibility = View.GONE
                }

                // Diwail rows get the icon_task_tag_hell background, white text and no gradient on
                // moneyText. Other rows turn the gradient back on and restore the app colours, but
                // only itGradient is changed for moneyText in that branch.
                if (data.isDiwail) {
                    vh.itemBackground.background = ContextCompat.getDrawable(AppManager.appContext, R.drawable.icon_task_tag_hell)
                    vh.moneyText.itGradient = false
                    vh.originalMoneyText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.white))
                    vh.moneyText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.white))
                    vh.nameText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.white))
                    vh.tagsText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.white))
                    vh.diwailMark.visibility = View.VISIBLE
                } else {
                    vh.itemBackground.background = ContextCompat.getDrawable(AppManager.appContext, R.drawable.bg_round_gradient_app_color2)
                    vh.moneyText.itGradient = true
                    vh.originalMoneyText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.app_color4))
                    vh.nameText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.app_color1))
                    vh.tagsText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.app_color4_item))
                    vh.diwailMark.visibility = View.GONE
                }

                // TaskClickListener kind 0 calls onItemClick(data, false) unless data.loadLuck()
                // is true, in which case it shows a string instead.
                vh.itemView.setOnClickListener(TaskClickListener(0, data, onItemClick))
            }

            else -> (holder as? AcNewTaskVh)?.also { vh ->
                // 现金券
                if (items[layoutPosition].cashCoupon != 0) {
                    vh.cashCouponText.visibility = View.VISIBLE
                    vh.cashCouponText.text = items[layoutPosition].cashCoupon.toString()
                } else {
                    vh.cashCouponText.visibility = View.GONE
                }

                val data = items[layoutPosition]
                // When loadIsMultiple() is true, the new amount is the main text and the old
                // amount is shown next to it. Otherwise only the old amount is shown, in
                // moneyText, and originalMoneyText is hidden. This row sets no strike-through
                // flag.
                if (data.loadIsMultiple()) {
                    vh.originalMoneyText.visibility = View.VISIBLE

                    vh.moneyText.text = data.allMoney_K_W_Text_NewUi
                    vh.originalMoneyText.text = data.allMoney_K_W_Text_OldUi
                } else {
                    vh.originalMoneyText.visibility = View.GONE

                    vh.moneyText.text = data.allMoney_K_W_Text_OldUi
                }

                val offerName = data.name.toString()
                vh.nameText.text = offerName

                val offerTagIcon = data.icon
                vh.iconImage.load(offerTagIcon) {
                    transformations(CircleCropTransform())
                    placeholder(R.drawable.icon_head)
                }
                val offerTags = data.tags ?: ArrayList()
                val offerTagIterator = offerTags.iterator()
                if (!offerTagIterator.hasNext()) {
                    vh.tagsText.text = ""
                } else {
                    vh.tagsText.text = offerTagIterator.next()
                    while (offerTagIterator.hasNext()) {
                        vh.tagsText.append(" | ")
                        vh.tagsText.append(offerTagIterator.next())
                    }
                }

                // topMark visibility and the background's selected state both follow loadTop(),
                // and both are reset on each bind.
                vh.topMark.visibility = if (data.loadTop()) View.VISIBLE else View.GONE
                vh.itemBackground.isSelected = data.loadTop()
                // The default row uses multiple rather than multipleDouble, and shows the
                // multiplier only when loadIsMultiple() is true.
                if (data.loadIsMultiple()) {
                    vh.multipleText.text = data.multiple.toString() + "x"
                    vh.multipleText.visibility = View.VISIBLE
                } else {
                    vh.multipleText.visibility = View.GONE
                }

                if (data.isAdvance == 1) {
                    vh.advanceTag.visibility = View.VISIBLE
                    vh.advanceTag.setImageResource(R.drawable.icon_gold_tag2)
                } else if (data.isAdvance == 2) {
                    vh.advanceTag.visibility = View.VISIBLE
                    vh.advanceTag.setImageResource(R.drawable.icon_gold_tag1)
                } else {
                    vh.advanceTag.visibility = View.GONE
                }


                // Diwail styling here sets the background, the money, name and tag colours, and
                // diwailMark. Unlike the double row, it doesn't touch itGradient or the colour of
                // originalMoneyText.
                if (data.isDiwail) {
                    vh.itemBackground.background = ContextCompat.getDrawable(AppManager.appContext, R.drawable.icon_task_tag_hell)
                    vh.moneyText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.white))
                    vh.nameText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.white))
                    vh.tagsText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.white))
                    vh.diwailMark.visibility = View.VISIBLE
                } else {
                    // For non-diwail rows only the background depends on isAdvance 2. Text colours
                    // and diwailMark are the same for all of them.
                    if (data.isAdvance == 2) {
                        vh.itemBackground.background = ContextCompat.getDrawable(AppManager.appContext, R.drawable.bg_round_gradient_app_color)
                    } else {
                        vh.itemBackground.background = ContextCompat.getDrawable(AppManager.appContext, R.drawable.icon_task_tag_hot)
                    }
                    vh.moneyText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.app_color1))
                    vh.nameText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.app_color1))
                    vh.tagsText.setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.app_color4_item))
                    vh.diwailMark.visibility = View.GONE
                }

                // MoreClickListener kind 0 follows the same loadLuck() rule as TaskClickListener:
                // it calls onItemClick(data, false) when loadLuck() is false and shows a string
                // otherwise.
                vh.itemView.setOnClickListener(MoreClickListener(0, data, onItemClick))
            }
        }
    }

    /**
     * Returns the size of items, the same list that binding indexes into, so the bounds check in
     * onBindViewHolder matches this count.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}

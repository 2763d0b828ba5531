/*
 * Lets home-screen components load data with two optional Boolean flags. The shorter loadData
 * overloads route through HomeActionsDefaults, which fills the omitted flags from a bit mask and
 * then calls the two-argument method that implementers supply.
 */
package com.easy.money.ac.fragment.fi.home;

public interface HomeActions {

    final class HomeActionsDefaults {
        // 按掩码填充默认参数：第一个默认为 true，第二个默认为 false
        public static void setFlagsWithDefaults(
                HomeActions actions, Boolean isShowSelectable, int mask
        ) {
            // Bit 1 set means the caller omitted the first flag, so it becomes true whatever value
            // was passed.
            if ((1 & mask) != 0) {
                isShowSelectable = true;
            }
            // Bit 2 set gives false for the second flag, otherwise null. For example, loadData()
            // passes mask 3 and ends in loadData(true, false), while loadData(x) passes mask 2 and
            // ends in loadData(x, false).
            actions.loadData(isShowSelectable, (2 & mask) != 0 ? Boolean.FALSE : null);
        }
    }

    void loadData(Boolean isShowSelectable, Boolean isShowRecyclerView);

    default void loadData(Boolean isShowSelectable) {
        HomeActionsDefaults.setFlagsWithDefaults(this, isShowSelectable, 2);
    }

    default void loadData() {
        HomeActionsDefaults.setFlagsWithDefaults(this, null, 3);
    }
}

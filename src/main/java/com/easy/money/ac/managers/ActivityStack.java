/*
 * Process-wide static registry of Activity references plus a volatile top-activity reference.
 * finishAll empties the registry and finishes every activity it still references that is not
 * already finishing.
 */
package com.easy.money.ac.managers;

import android.app.Activity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.LinkedList;

public final class ActivityStack {

    /**
     * Entries are Reference wrappers whose get() can return null, so every reader must check the
     * result before use.
     */
    public static final LinkedList<Reference<Activity>> activities = new LinkedList<Reference<Activity>>();
    public static volatile Reference<Activity> topActivity;


    // 清空记录并结束所有仍在运行的页面
    public static void finishAll() {
        // Copying and then clearing first means the loop walks its own snapshot, and the registry
        // is already empty if a finishing activity touches activities during the loop.
        ArrayList<Reference<Activity>> arrayList = new ArrayList<Reference<Activity>>();
        arrayList.addAll(activities);
        activities.clear();

        // 循环集合对界面进行操作
        for (Reference<Activity> reference : arrayList) {
            // 获取引用中的界面
            Activity peek = reference.get();
            if (peek != null) {
                // Activities that are already finishing are skipped, so finish() is not requested
                // twice.
                if (!peek.isFinishing()) {
                    peek.finish();
                }
            }
            // The reference is cleared even when its activity was already null, which drops this
            // entry's hold on the activity.
            reference.clear();
        }

        arrayList.clear();
    }

}

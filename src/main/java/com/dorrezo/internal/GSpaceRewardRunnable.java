/*
 * Defers one of four two-argument calls, picked by an int type, and casts both untyped payloads to
 * the types that call needs.
 */
package com.dorrezo.internal;

import com.dorrezo.space.Dorrezo;
import com.dorrezo.space.model.GSpaceReward;

import org.json.JSONArray;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class GSpaceRewardRunnable implements Runnable {
    public final int type;
    public final Object value;
    public final Object value1;

    @Override // java.lang.Runnable
    public final void run() {
        // The payloads must match the type: 0 needs a rewards callback and a GSpaceReward, 1 needs
        // a notify callback and a String, 2 needs a JSONArray and an ItemCallback, and anything
        // else needs a String and a CapConfig. A wrong pairing throws ClassCastException when the
        // runnable runs.
        switch (type) {
            case 0:
                DorrezoTasks.notifyGSpaceReward((Dorrezo.QueryGSpaceRewardsCallback) this.value, (GSpaceReward) this.value1);
                return;
            case 1:
                DorrezoTasks.notifyPubTaskSuccess((Dorrezo.PubTaskNotifyCallback) this.value, (String) this.value1);
                return;
            case 2:
                DorrezoRewardUtils.parseItems((JSONArray) this.value, (DorrezoRewardUtils.ItemCallback) this.value1);
                return;
            default:
                DorrezoDataLoader.load((String) this.value, (CapConfig) this.value1);
                return;
        }
    }

    public GSpaceRewardRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.value = obj;
        this.value1 = obj2;
    }
}

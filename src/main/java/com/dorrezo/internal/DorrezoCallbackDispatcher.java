/*
 * Routes SDK lifecycle and result notifications to the host app. Public report methods log the
 * outcome and check that a receiver exists. For most listener events they also record an analytics
 * event through DorrezoCallbacks.report, keyed by placement id, and then hand delivery to
 * SharedPrefsProvider.Singleton.post; the posted tasks run the private deliver and invoke helpers.
 * Listener events go to the shared adListener field on SharedPrefsProvider.Singleton, while query,
 * payout and task results go to a callback passed in by the caller. The two handle methods react
 * to closes, either releasing the controller or routing a close by kind and then running pid
 * cleanup.
 */
package com.dorrezo.internal;

import com.dorrezo.space.Dorrezo;
import com.dorrezo.space.model.GSpaceReward;
import com.dorrezo.space.model.DorrezoError;
import com.dorrezo.space.model.DorrezoReward;
import com.dorrezo.space.web.GSpaceWebManager;

import org.json.JSONObject;

/**
 * All members are static and the class keeps no state of its own; the only shared state it reads
 * is adListener on SharedPrefsProvider.Singleton.
 */
public class DorrezoCallbackDispatcher {
    /**
     * Each deliver helper reads adListener again when the posted task runs instead of capturing it
     * at report time, so the null check in the matching report method is made before posting, not
     * at delivery.
     */
    private static void deliverInitSuccess() {
        SharedPrefsProvider.Singleton.adListener.onInitSuccess();
    }

    private static void deliverRewardOfferWallClose(String str) {
        SharedPrefsProvider.Singleton.adListener.onOfferWallClose(str);
    }

    private static void deliverIconLoadFailed(String str, DorrezoError dorrezoError) {
        SharedPrefsProvider.Singleton.adListener.onIconLoadFailed(str, dorrezoError);
    }

    private static void deliverRewardOfferWallOpen(String str) {
        SharedPrefsProvider.Singleton.adListener.onOfferWallOpen(str);
    }

    private static void deliverInteractiveOpenFailed(String str, DorrezoError dorrezoError) {
        SharedPrefsProvider.Singleton.adListener.onInteractiveOpenFailed(str, dorrezoError);
    }

    /**
     * The invoke helpers receive the caller's callback as a parameter, so the posted lambda
     * captures it; the public report methods have already rejected a null callback before posting.
     */
    private static void invokeGSpaceRewardPayoutError(Dorrezo.GSpaceRewardPayoutCallback gSpaceRewardPayoutCallback, DorrezoError dorrezoError) {
        gSpaceRewardPayoutCallback.onGSpaceRewardPayoutError(dorrezoError);
    }

    private static void deliverGSpaceOpen(String str) {
        SharedPrefsProvider.Singleton.adListener.onGSpaceOpen(str);
    }

    private static void deliverInteractiveOpen(String str) {
        SharedPrefsProvider.Singleton.adListener.onInteractiveOpen(str);
    }

    private static void deliverInteractiveClose(String str) {
        SharedPrefsProvider.Singleton.adListener.onInteractiveClose(str);
    }

    private static void deliverIconReady(String str) {
        SharedPrefsProvider.Singleton.adListener.onIconReady(str);
    }

    private static void deliverOfferWallOpenFailed(String str, DorrezoError dorrezoError) {
        SharedPrefsProvider.Singleton.adListener.onOfferWallOpenFailed(str, dorrezoError);
    }

    private static void deliverUserInteraction(String str, String str2) {
        SharedPrefsProvider.Singleton.adListener.onUserInteraction(str, str2);
    }

    private static void deliverInitFailed(DorrezoError dorrezoError) {
        SharedPrefsProvider.Singleton.adListener.onInitFailed(dorrezoError);
    }

    private static void invokePayoutError(Dorrezo.PayoutCallback payoutCallback, DorrezoError dorrezoError) {
        payoutCallback.onPayoutError(dorrezoError);
    }

    private static void invokeGetGSpaceRewardError(Dorrezo.QueryGSpaceRewardsCallback queryGSpaceRewardsCallback, DorrezoError dorrezoError) {
        queryGSpaceRewardsCallback.onGetGSpaceRewardError(dorrezoError);
    }

    private static void invokePubTaskNotifyError(Dorrezo.PubTaskNotifyCallback pubTaskNotifyCallback, String str, DorrezoError dorrezoError) {
        pubTaskNotifyCallback.onPubTaskNotifyError(str, dorrezoError);
    }

    private static void deliverIconClick(String str) {
        SharedPrefsProvider.Singleton.adListener.onIconClick(str);
    }

    private static void deliverIconShowFailed(String str, DorrezoError dorrezoError) {
        SharedPrefsProvider.Singleton.adListener.onIconShowFailed(str, dorrezoError);
    }

    private static void invokePubTaskNotifySuccess(Dorrezo.PubTaskNotifyCallback pubTaskNotifyCallback, String str) {
        pubTaskNotifyCallback.onPubTaskNotifySuccess(str);
    }

    private static void invokeGetRewards(Dorrezo.QueryRewardsCallback queryRewardsCallback, DorrezoReward dorrezoReward) {
        queryRewardsCallback.onGetRewards(dorrezoReward);
    }

    private static void invokePayout(Dorrezo.PayoutCallback payoutCallback, int i) {
        payoutCallback.onPayout(i);
    }

    private static void deliverGSpaceOpenFailed(String str, DorrezoError dorrezoError) {
        SharedPrefsProvider.Singleton.adListener.onGSpaceOpenFailed(str, dorrezoError);
    }

    private static void deliverGSpaceClose(String str) {
        SharedPrefsProvider.Singleton.adListener.onGSpaceClose(str);
    }

    private static void invokeGetGSpaceRewards(Dorrezo.QueryGSpaceRewardsCallback queryGSpaceRewardsCallback, GSpaceReward gSpaceReward) {
        queryGSpaceRewardsCallback.onGetGSpaceRewards(gSpaceReward);
    }

    private static void invokeGetRewardsError(Dorrezo.QueryRewardsCallback queryRewardsCallback, DorrezoError dorrezoError) {
        queryRewardsCallback.onGetRewardsError(dorrezoError);
    }

    /**
     * Only pid value 1 releases the DorrezoController; any other value, such as 0, returns without
     * logging or releasing. The flag z is only written to the log and does not change what
     * happens.
     */
    public static void handleMetClosed(int pid, boolean z) {
        if (pid == 1) {
            DorrezoLog.info("onMetClosed destroy: " + z);
            DorrezoController.getInstance().release();
        }
    }

    /**
     * Query, payout and task report methods share one pattern: log, reject a null callback with an
     * error log, otherwise post the invoke helper. None of them records an analytics event through
     * DorrezoCallbacks.
     */
    public static void reportGetRewardsError(Dorrezo.QueryRewardsCallback queryRewardsCallback, DorrezoError dorrezoError) {
        DorrezoLog.error("QueryRewards error: " + dorrezoError);
        if (queryRewardsCallback != null) {
            SharedPrefsProvider.Singleton.post(() -> invokeGetRewardsError(queryRewardsCallback, dorrezoError));
        } else {
            DorrezoLog.error("GetRewardsError QueryRewardsCallback is null.");
        }
    }

    /**
     * Init events are recorded with an empty pid because they are not tied to a placement. When
     * adListener is null the method returns before recording, so neither the event nor the
     * delivery happens.
     */
    public static void reportInitSuccess() {
        DorrezoLog.info("onInitSuccess");
        if (SharedPrefsProvider.Singleton.adListener == null) {
            DorrezoLog.error("onInitSuccess AdListener is null.");
            return;
        }
        DorrezoCallbacks.report("", DorrezoCallbacks.createEvent("onInitSuccess", null, null));
        SharedPrefsProvider.Singleton.post(() -> deliverInitSuccess());
    }

    /**
     * The task id str is passed unchanged to onPubTaskNotifySuccess, so the callback receives the
     * same id the result was reported for.
     */
    public static void reportCompleteTasksSuccess(String str, Dorrezo.PubTaskNotifyCallback pubTaskNotifyCallback) {
        DorrezoLog.error("onCompleteTasksSuccess, taskId: " + str);
        if (pubTaskNotifyCallback != null) {
            SharedPrefsProvider.Singleton.post(() -> invokePubTaskNotifySuccess(pubTaskNotifyCallback, str));
        } else {
            DorrezoLog.error("CompleteTasks PubTaskNotifyCallback is null.");
        }
    }

    /**
     * The same task id is handed to the error callback along with the error, letting the caller
     * tell which task failed.
     */
    public static void reportCompleteTasksError(String str, Dorrezo.PubTaskNotifyCallback pubTaskNotifyCallback, DorrezoError dorrezoError) {
        DorrezoLog.error("CompleteTasks error: " + dorrezoError + ", taskId: " + str);
        if (pubTaskNotifyCallback != null) {
            SharedPrefsProvider.Singleton.post(() -> invokePubTaskNotifyError(pubTaskNotifyCallback, str, dorrezoError));
        } else {
            DorrezoLog.error("CompleteTasks PubTaskNotifyCallback is null.");
        }
    }

    /**
     * Only the first HttpErrorInfo argument is used; any later entries are ignored.
     */
    public static void reportInitFailed(DorrezoError dorrezoError, HttpErrorInfo... httpErrorInfoArr) {
        DorrezoLog.error("onInitFailed error: " + dorrezoError);
        if (SharedPrefsProvider.Singleton.adListener == null) {
            DorrezoLog.error("onInitFailed AdListener is null.");
            return;
        }
        // With no HttpErrorInfo, or a null first entry, the extra object stays null and the event
        // carries only the DorrezoError. Example: reportInitFailed(err) gives length 0, skips the
        // block, and createEvent receives null as its third argument.
        int length = httpErrorInfoArr.length;
        JSONObject jSONObject = null;
        if (length > 0) {
            HttpErrorInfo httpErrorInfo = httpErrorInfoArr[0];
            if (httpErrorInfo != null) {
                // An exception while filling the JSON object is swallowed and leaves jSONObject
                // null, because it is assigned only after both put calls succeed; the event is
                // still recorded and the listener still notified.
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("hcode", httpErrorInfo.getCode());
                    jSONObject2.put("hmsg", httpErrorInfo.getMessage());
                    jSONObject = jSONObject2;
                } catch (Exception unused) {
                }
            }
        }
        // The event is recorded before delivery is posted, the same order the other listener
        // report methods use.
        DorrezoCallbacks.report("", DorrezoCallbacks.createEvent("onInitFailed", dorrezoError, jSONObject));
        SharedPrefsProvider.Singleton.post(() -> deliverInitFailed(dorrezoError));
    }

    public static void reportGSpaceOpenFailed(String str, DorrezoError dorrezoError) {
        DorrezoLog.error("onGSpaceOpenFailed error: " + dorrezoError + ", pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            // The recorded event name is onGSpaceFailed rather than the listener method name
            // onGSpaceOpenFailed, so the analytics name and the listener name differ here.
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onGSpaceFailed", dorrezoError, null));
            SharedPrefsProvider.Singleton.post(() -> deliverGSpaceOpenFailed(str, dorrezoError));
        } else {
            DorrezoLog.error("onGSpaceOpenFailed AdListener is null.");
        }
    }

    /**
     * Icon events are recorded under banner names: onBannerShowFailed here, and onBannerReady and
     * onBannerLoadFailed in the sibling methods, while the listener still receives the icon
     * method.
     */
    public static void reportIconShowFailed(String str, DorrezoError dorrezoError) {
        DorrezoLog.error("onIconShowFailed error: " + dorrezoError + ", pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onBannerShowFailed", dorrezoError, null));
            SharedPrefsProvider.Singleton.post(() -> deliverIconShowFailed(str, dorrezoError));
            return;
        }
        DorrezoLog.error("onIconShowFailed AdListener is null.");
    }

    /**
     * Records onGSpaceOpen for the given pid, then posts the matching listener delivery; without a
     * listener only an error log is written.
     */
    public static void reportGSpaceOpen(String str) {
        DorrezoLog.info("onGSpaceOpen, pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onGSpaceOpen", null, null));
            SharedPrefsProvider.Singleton.post(() -> deliverGSpaceOpen(str));
        } else {
            DorrezoLog.error("onGSpaceOpen AdListener is null.");
        }
    }

    /**
     * Reached directly or from handleCallbackClosed with kind 2. The web manager is closed before
     * the listener check, so the GSpace web view is closed even when no adListener is set and no
     * event is recorded.
     */
    public static void reportGSpaceClose(String str) {
        DorrezoLog.info("onGSpaceClose, pid: " + str);
        GSpaceWebManager.getInstance().close();
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onGSpaceClose", null, null));
            SharedPrefsProvider.Singleton.post(() -> deliverGSpaceClose(str));
        } else {
            DorrezoLog.error("onGSpaceClose AdListener is null.");
        }
    }

    /**
     * Success carries no payload; only whether the callback is null decides between posting and
     * logging an error.
     */
    public static void reportGSpacePayoutSuccess(Dorrezo.GSpaceRewardPayoutCallback gSpaceRewardPayoutCallback) {
        DorrezoLog.info("onGSpacePayoutSuccess");
        if (gSpaceRewardPayoutCallback != null) {
            SharedPrefsProvider.Singleton.post(new androidx.activity.e(gSpaceRewardPayoutCallback, 5));
        } else {
            DorrezoLog.error("GSpacePayoutSuccess GSPubTaskPayoutCallback is null.");
        }
    }

    /**
     * The error is logged before the null check, so it appears in the log even when no callback is
     * there to receive it.
     */
    public static void reportGSpacePayoutError(Dorrezo.GSpaceRewardPayoutCallback gSpaceRewardPayoutCallback, DorrezoError dorrezoError) {
        DorrezoLog.error("GSpacePayout error: " + dorrezoError);
        if (gSpaceRewardPayoutCallback != null) {
            SharedPrefsProvider.Singleton.post(() -> invokeGSpaceRewardPayoutError(gSpaceRewardPayoutCallback, dorrezoError));
        } else {
            DorrezoLog.error("GSpacePayoutError GSPubTaskPayoutCallback is null.");
        }
    }

    /**
     * Failure and success paths for the interactive placement both record an event named after the
     * listener method before posting delivery.
     */
    public static void reportInteractiveOpenFailed(String str, DorrezoError dorrezoError) {
        DorrezoLog.error("onInteractiveOpenFailed error: " + dorrezoError + ", pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onInteractiveOpenFailed", dorrezoError, null));
            SharedPrefsProvider.Singleton.post(() -> deliverInteractiveOpenFailed(str, dorrezoError));
            return;
        }
        DorrezoLog.error("onInteractiveOpenFailed AdListener is null.");
    }

    /**
     * Icon clicks are delivered to the listener without recording an analytics event, as are user
     * interactions further down.
     */
    public static void reportIconClick(String str) {
        DorrezoLog.info("onIconClick, pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            SharedPrefsProvider.Singleton.post(() -> deliverIconClick(str));
        } else {
            DorrezoLog.error("onIconClick AdListener is null.");
        }
    }

    /**
     * The reward object is logged through its string form and passed on unchanged; a null reward
     * is not checked here and reaches the callback as is.
     */
    public static void reportGSpaceRewards(Dorrezo.QueryGSpaceRewardsCallback queryGSpaceRewardsCallback, GSpaceReward gSpaceReward) {
        DorrezoLog.info("onQueryGSpaceRewards reward: " + gSpaceReward);
        if (queryGSpaceRewardsCallback != null) {
            SharedPrefsProvider.Singleton.post(() -> invokeGetGSpaceRewards(queryGSpaceRewardsCallback, gSpaceReward));
        } else {
            DorrezoLog.error("QueryGSpaceRewards QueryGSpaceRewardsCallback is null.");
        }
    }

    public static void reportGSpaceRewardsError(Dorrezo.QueryGSpaceRewardsCallback queryGSpaceRewardsCallback, DorrezoError dorrezoError) {
        DorrezoLog.error("QueryGSpaceRewards error: " + dorrezoError);
        if (queryGSpaceRewardsCallback != null) {
            SharedPrefsProvider.Singleton.post(() -> invokeGetGSpaceRewardError(queryGSpaceRewardsCallback, dorrezoError));
        } else {
            DorrezoLog.error("QueryGSpaceRewards QueryGSpaceRewardsCallback is null.");
        }
    }

    /**
     * Pairs with reportInteractiveClose; both record the event under the same name as the listener
     * method they deliver.
     */
    public static void reportInteractiveOpen(String str) {
        DorrezoLog.info("onInteractiveOpen, pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onInteractiveOpen", null, null));
            SharedPrefsProvider.Singleton.post(() -> deliverInteractiveOpen(str));
            return;
        }
        DorrezoLog.error("onInteractiveOpen AdListener is null.");
    }

    /**
     * Reached directly or from handleCallbackClosed with kind 0; in both cases the event is
     * recorded before delivery is posted.
     */
    public static void reportInteractiveClose(String str) {
        DorrezoLog.info("onInteractiveClose, pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onInteractiveClose", null, null));
            SharedPrefsProvider.Singleton.post(() -> deliverInteractiveClose(str));
            return;
        }
        DorrezoLog.error("onInteractiveClose AdListener is null.");
    }

    /**
     * Reached directly or from handleCallbackClosed with kind 1, and delivered through
     * deliverRewardOfferWallClose to onOfferWallClose.
     */
    public static void reportOfferWallClose(String str) {
        DorrezoLog.info("onOfferWallClose, pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onOfferWallClose", null, null));
            SharedPrefsProvider.Singleton.post(() -> deliverRewardOfferWallClose(str));
            return;
        }
        DorrezoLog.error("onOfferWallClose AdListener is null.");
    }

    public static void reportIconReady(String str) {
        DorrezoLog.info("onIconReady, pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onBannerReady", null, null));
            SharedPrefsProvider.Singleton.post(() -> deliverIconReady(str));
            return;
        }
        DorrezoLog.error("onIconReady AdListener is null.");
    }

    public static void reportIconLoadFailed(String str, DorrezoError dorrezoError) {
        DorrezoLog.error("onIconLoadFailed error: " + dorrezoError + ", pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onBannerLoadFailed", dorrezoError, null));
            SharedPrefsProvider.Singleton.post(() -> deliverIconLoadFailed(str, dorrezoError));
            return;
        }
        DorrezoLog.error("onIconLoadFailed AdListener is null.");
    }

    /**
     * The reward count i is passed unchanged to onPayout; no range check is applied, so zero or
     * negative values reach the callback as given.
     */
    public static void reportPayoutSuccess(Dorrezo.PayoutCallback payoutCallback, int i) {
        DorrezoLog.info("onPayoutSuccess rewards: " + i);
        if (payoutCallback == null) {
            DorrezoLog.error("Payout PayoutCallback is null.");
        } else {
            SharedPrefsProvider.Singleton.post(() -> invokePayout(payoutCallback, i));
        }
    }

    /**
     * The null check is written in reverse order from the other callback methods, but the outcome
     * is the same: error log on null, posted delivery otherwise.
     */
    public static void reportPayoutError(Dorrezo.PayoutCallback payoutCallback, DorrezoError dorrezoError) {
        DorrezoLog.error("Payout error: " + dorrezoError);
        if (payoutCallback == null) {
            DorrezoLog.error("Payout PayoutCallback is null.");
        } else {
            SharedPrefsProvider.Singleton.post(() -> invokePayoutError(payoutCallback, dorrezoError));
        }
    }

    /**
     * The event is recorded with the error attached, so the analytics entry carries the same
     * DorrezoError the listener receives.
     */
    public static void reportOfferWallOpenFailed(String str, DorrezoError dorrezoError) {
        DorrezoLog.error("onOfferWallOpenFailed error: " + dorrezoError + ", pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onOfferWallOpenFailed", dorrezoError, null));
            SharedPrefsProvider.Singleton.post(() -> deliverOfferWallOpenFailed(str, dorrezoError));
            return;
        }
        DorrezoLog.error("onOfferWallOpenFailed AdListener is null.");
    }

    /**
     * str is the pid and str2 the interaction type; they are logged in reverse order but forwarded
     * to onUserInteraction as pid first, type second.
     */
    public static void reportUserInteraction(String str, String str2) {
        DorrezoLog.info("onUserInteraction type: " + str2 + ", pid = " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            SharedPrefsProvider.Singleton.post(() -> deliverUserInteraction(str, str2));
        } else {
            DorrezoLog.error("UserInteraction return: AdListener is null.");
        }
    }

    /**
     * The reward object is not logged here, unlike the GSpace rewards report, and is passed
     * unchanged to onGetRewards.
     */
    public static void reportRewardsSuccess(Dorrezo.QueryRewardsCallback queryRewardsCallback, DorrezoReward dorrezoReward) {
        DorrezoLog.info("QueryRewardsSuccess");
        if (queryRewardsCallback != null) {
            SharedPrefsProvider.Singleton.post(() -> invokeGetRewards(queryRewardsCallback, dorrezoReward));
        } else {
            DorrezoLog.error("GetRewards QueryRewardsCallback is null.");
        }
    }

    /**
     * Delivers onOfferWallOpen through deliverRewardOfferWallOpen, recording the event under that
     * same listener name.
     */
    public static void reportRewardOfferWallOpen(String str) {
        DorrezoLog.info("onOfferWallOpen, pid: " + str);
        if (SharedPrefsProvider.Singleton.adListener != null) {
            DorrezoCallbacks.report(str, DorrezoCallbacks.createEvent("onOfferWallOpen", null, null));
            SharedPrefsProvider.Singleton.post(() -> deliverRewardOfferWallOpen(str));
            return;
        }
        DorrezoLog.error("onOfferWallOpen AdListener is null.");
    }

    /**
     * i selects the close kind: 0 for interactive, 1 for offer wall, 2 for GSpace. Any other
     * value, such as 3, records and delivers no close event, but DorrezoPidCleaner still runs for
     * the pid.
     */
    public static void handleCallbackClosed(String str, int i) {
        DorrezoLog.info("callbackClosed pid = " + str);
        // setClosed runs before the null check, so it is called even when the pid is null.
        DorrezoPidRegistry.Singleton.setClosed(str, false);
        // A null pid stops here, before any close event and before DorrezoPidCleaner runs.
        if (str == null) {
            return;
        }
        if (i == 0) {
            reportInteractiveClose(str);
        } else if (i == 1) {
            reportOfferWallClose(str);
        } else if (i == 2) {
            reportGSpaceClose(str);
        }
        // Cleanup runs after the close report, so listener delivery has already been posted, and
        // for GSpace the web view closed, before DorrezoPidCleaner.clean runs for this pid.
        DorrezoPidCleaner.clean(str);
    }

}

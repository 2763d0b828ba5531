/*
 * Turns failures and loading requests into StateEntity values posted on the inherited
 * stateLiveData: code 0 idle, 1 error with a message, 2 empty, 3 network error, 4 loading.
 * dispatchError maps an exception to a code and a text, mostly string resources read through
 * BaseApplication's context provider. dispatchErrorToast maps the same types to a toast instead
 * and leaves the state idle. Every post uses LiveData.postValue, so these methods may run off the
 * main thread, and posts made in quick succession may reach observers only as the last one. The
 * LoadingView methods use the same channel, so loading is a state change, not a direct dialog
 * call.
 */
package com.easy.money.base.p.base_viewmodel;

import android.system.ErrnoException;

import coil.network.HttpException;

import com.easy.money.base.BaseApplication;
import com.easy.money.base.R;
import com.easy.money.base.connect.exception.AcMyEmptyException;
import com.easy.money.base.connect.exception.AcMyHttpCodeException;
import com.easy.money.base.connect.exception.AcMyOkhttpException;
import com.easy.money.base.connect.exception.AcMyParsingException;
import com.easy.money.base.connect.exception.AcMyServiceCodeException;
import com.easy.money.base.expand.AcStringTopKt;
import com.easy.money.base.p.base_entiy.StateEntity;
import com.easy.money.base.p.base_interfaces.LoadingView;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

/**
 * 状态回调类
 *
 *
 */
public class AcMvpStateViewModel extends AcBaseViewModel implements LoadingView {

    /**
     * 根据 Exception 来回调 推送到界面状态
     *
     * @param e Exception?
     */
    public final void dispatchError(Exception e) {
        // Every non-null exception is printed first, cancellations included.
        if (e != null) {
            e.printStackTrace();
        }
        if (e == null) {
            // A null exception counts as a generic request failure: code 1 with the request-failed
            // text.
            postErrorMessage(0, BaseApplication.contextProvider.getContext().getString(R.string.cp_request_failed));
        } else if (e instanceof CancellationException) {
            // Cancellation is not an error here; the state just returns to idle, code 0.
            postIdle();
        } else if (e instanceof ConnectException) {
            // Connect, retry, unknown-host, HTTP and errno failures all map to code 3 with one
            // network-error text.
            postNetworkError(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof HttpRetryException) {
            postNetworkError(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof UnknownHostException) {
            postNetworkError(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof HttpException) {
            postNetworkError(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof ErrnoException) {
            postNetworkError(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof JsonSyntaxException) {
            // Malformed JSON, from Gson or the app's parsing exception, becomes code 1 with the
            // JSON-error text.
            postErrorMessage(0, BaseApplication.contextProvider.getContext().getString(R.string.cp_The_json_error));
        } else if (e instanceof AcMyParsingException) {
            postErrorMessage(0, BaseApplication.contextProvider.getContext().getString(R.string.cp_The_json_error));
        } else if (e instanceof AcMyHttpCodeException) {
            // Branches are tested in order, so an exception matching several types takes the first
            // matching branch.
            postErrorMessage(0, ((AcMyHttpCodeException) e).getMsg());
        } else if (e instanceof AcMyServiceCodeException) {
            // For the service-code exception the shown text is loadMsgKey, not getMsg.
            postErrorMessage(0, ((AcMyServiceCodeException) e).loadMsgKey());
        } else if (e instanceof AcMyEmptyException) {
            // An empty result is the one case posted as code 2, so observers can tell no data from
            // a failure.
            String msg = ((AcMyEmptyException) e).getMsg();
            stateLiveData.postValue(new StateEntity(2, msg));
        } else if (e instanceof AcMyOkhttpException) {
            postErrorMessage(0, ((AcMyOkhttpException) e).getMsg());
        } else {
            // Other types fall back to code 1 with getMessage, which may be null.
            postErrorMessage(0, e.getMessage());
        }
    }

    /**
     * 例行公事，显示Toast
     *
     * @param e Exception?
     */
    public final void dispatchErrorToast(Exception e) {
        // The state is reset to idle for every input, null included, and no branch below posts
        // another state.
        postIdle();

        if (e != null) {
            e.printStackTrace();
        }
        // Branches mirror dispatchError but show a toast through AcStringTopKt.show, with the same
        // texts except where noted.
        if (e == null) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_request_failed));
        } else if (e instanceof CancellationException) {
            // Cancellation shows nothing and only posts idle again.
            postIdle();
        } else if (e instanceof ConnectException) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof HttpRetryException) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof UnknownHostException) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof HttpException) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof ErrnoException) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_app_net_worker_error_msg));
        } else if (e instanceof JsonSyntaxException) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_The_json_error));
        } else if (e instanceof AcMyParsingException) {
            AcStringTopKt.show(BaseApplication.contextProvider.getContext().getString(R.string.cp_The_json_error));
        } else if (e instanceof AcMyHttpCodeException) {
            AcStringTopKt.show(((AcMyHttpCodeException) e).getMsg());
        } else if (e instanceof AcMyServiceCodeException) {
            if (BaseApplication.appTest) {
                // When BaseApplication.appTest is true getMsg is appended: with loadMsgKey "A" and
                // getMsg "B" the toast reads "A (MyServiceCodeException:B)".
                AcStringTopKt.show( ((AcMyServiceCodeException) e).loadMsgKey() + " (MyServiceCodeException:" + ((AcMyServiceCodeException) e).getMsg() + ")");
            } else {
                AcStringTopKt.show(((AcMyServiceCodeException) e).loadMsgKey());
            }
        } else if (e instanceof AcMyEmptyException) {
            AcStringTopKt.show(((AcMyEmptyException) e).getMsg());
        } else if (e instanceof AcMyOkhttpException) {
            AcStringTopKt.show(((AcMyOkhttpException) e).getMsg());
        } else {
            // Unlike dispatchError, the fallback uses getLocalizedMessage.
            AcStringTopKt.show(e.getLocalizedMessage());
        }
    }

    /**
     * Idle is code 0 with a null message; closeLoading and the cancellation branches end here.
     */
    public final void postIdle() {
        stateLiveData.postValue(new StateEntity(0, null));
    }

    /**
     * Always posts code 1; errorType does not reach the StateEntity.
     */
    public final void postErrorMessage(int errorType, String msg) {
        stateLiveData.postValue(new StateEntity(1, msg));
    }

    /**
     * Posts code 3, the state dispatchError uses for connection-level failures.
     */
    public final void postNetworkError(String msg) {
        stateLiveData.postValue(new StateEntity(3, msg));
    }


    /**
     * 显示等待对话框
     *
     * @param message 显示的信息文字
     */
    @Override
    public final void showLoadDialog(String message) {
        // Posts code 4 whatever message is passed; the argument is not stored.
        stateLiveData.postValue(new StateEntity(4, ""));
    }

    /**
     * 关闭等待对话框
     */
    @Override
    public final void closeLoading() {
        // Closing loading is the same as posting idle.
        postIdle();
    }
}

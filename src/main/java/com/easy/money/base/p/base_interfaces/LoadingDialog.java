/*
 * Dialog contract: show, dismiss, and report confirm or cancel to a listener.
 */
package com.easy.money.base.p.base_interfaces;

public interface LoadingDialog {

    void show();

    void dismiss();

    void setCallback(Listener callback);

    interface Listener {
        void onConfirm();
        void onCancel();
    }

    void initDialog();
}

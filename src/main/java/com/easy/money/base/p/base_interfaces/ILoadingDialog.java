package com.easy.money.base.p.base_interfaces;

/**
 * The loading dialog an activity or fragment hands its base class.
 */
public interface ILoadingDialog extends LoadingDialog {
}

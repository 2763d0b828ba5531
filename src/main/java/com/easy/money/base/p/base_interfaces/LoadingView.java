package com.easy.money.base.p.base_interfaces;

/**
 * 控制加载对话框显示隐藏接口
 *
 * 在P/VM层 看到 只有 showLoadDialog() 和 closeLoading()
 *
 */
public interface LoadingView {
    /**
     * 显示等待对话框
     *
     * @param message 显示的信息文字
     */
    void showLoadDialog(String message);
    /**
     * 关闭等待对话框
     */
    void closeLoading();
}

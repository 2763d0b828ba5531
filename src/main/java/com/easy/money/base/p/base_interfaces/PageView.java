/*
 * Contract for a page whose view model type is VM; no method here uses State. Content creation and
 * initialization each have two overloads, one also taking a container or an inflated View.
 */
package com.easy.money.base.p.base_interfaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面视图接口
 */
public interface PageView<VM, State> {

    View getContentView(LayoutInflater inflater);

    View getContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化View
     */
    void initView(Bundle savedInstanceState);

    void initView(View view, Bundle savedInstanceState);


    /**
     * 设置可见View点击事件
     */
    void setListener();

    void startRefresh();

    /**
     * 刷新列表
     */
    void refreshAgain();

    VM getBaseViewModel();

    LoadingDialog getILoadingDialog();
}

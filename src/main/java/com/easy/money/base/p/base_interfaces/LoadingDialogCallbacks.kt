package com.easy.money.base.p.base_interfaces

/** The loading dialog a task page hands its base class: the same contract as ILoadingDialog. */
typealias LoadingDialogCallback = ILoadingDialog

/** The loading dialog of a page with pull-to-refresh: the same contract as ILoadingDialog. */
typealias IRefreshLayoutCallback = ILoadingDialog

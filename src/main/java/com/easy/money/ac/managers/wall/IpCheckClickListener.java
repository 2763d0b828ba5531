/*
 * On each click, fetches the shared IP-check result LiveData from IpCheckUtilsKt into a local,
 * without reading or changing its value.
 */
package com.easy.money.ac.managers.wall;

import android.view.View;

import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData;

public final class IpCheckClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AcBaseMutableLiveData<Boolean> ipCheckResult = IpCheckUtilsKt.getIpCheckResult();
    }
}

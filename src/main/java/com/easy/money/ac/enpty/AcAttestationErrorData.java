package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Reply of gx/kyc/error/v1: data holds the texts of the user's identity-check (KYC) errors.
 */
@Keep
public final class AcAttestationErrorData extends ReturnData {

    @Keep
    private List<String> data;

    public final List<String> getData() {
        return this.data;
    }

    public final void setData(List<String> data) {
        this.data = data;
    }
}

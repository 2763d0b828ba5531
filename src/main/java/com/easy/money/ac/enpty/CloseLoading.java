/*
 * Holds a nullable index and a nullable loading flag; the load methods give primitive values, with
 * defaults for null.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class CloseLoading {

    @Keep
    private Integer index;

    @Keep
    private Boolean loading;

    public final Integer getIndex() {
        return this.index;
    }

    public final Boolean getLoading() {
        return this.loading;
    }

    /**
     * Returns 0 when index is null, so a missing index and an index of 0 look the same to callers.
     */
    public final int loadIndex() {
        Integer index = this.index;
        if (index != null) {
            return index.intValue();
        }
        return 0;
    }

    /**
     * Returns false when loading is null, else the stored value.
     */
    public final boolean loadLoading() {
        Boolean loading = this.loading;
        if (loading != null) {
            return loading.booleanValue();
        }
        return false;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setLoading(Boolean loading) {
        this.loading = loading;
    }
}

/*
 * View model base holding one final MutableLiveData of StateEntity, which starts with no value
 * set.
 */
package com.easy.money.base.p.base_viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.easy.money.base.p.base_entiy.StateEntity;

/**
 * 对外暴露 下级写的 stateLiveData
 *
 */
public abstract class AcBaseViewModel extends ViewModel {

    public final MutableLiveData<StateEntity> stateLiveData = new MutableLiveData<>();
}

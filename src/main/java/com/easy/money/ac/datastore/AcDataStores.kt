/*
 * Declares three Context extension properties, each a DataStore delegate bound to its own JSON
 * file and the matching Gson serializer in this package, for user info, integral start data and
 * init data.
 */
package com.easy.money.ac.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.easy.money.ac.enpty.AcInitData
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.enpty.IntegralStartData

/**
 * Typed as nullable, but its serializer reads a missing or uid-less file back as a record with an
 * empty uid rather than null.
 */
val Context.userInfoDataStore: DataStore<AcUserInfoData?> by dataStore(
    fileName = "cp_user_info.json",
    serializer = UserInfoSerializer
)

val Context.integralStartDataStore: DataStore<IntegralStartData> by dataStore(
    fileName = "integral_start.json",
    serializer = IntegralStartSerializer
)

val Context.initDataStore: DataStore<AcInitData> by dataStore(
    fileName = "cp_init_info.json",
    serializer = AcInitSerializer
)

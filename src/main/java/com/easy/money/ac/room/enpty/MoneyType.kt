package com.easy.money.ac.room.enpty

import androidx.annotation.IntDef

/** The reward popup kind of a show_dialog_Money_table row: 0 money dialog, 1 and 2 double-reward dialogs. */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class MoneyType

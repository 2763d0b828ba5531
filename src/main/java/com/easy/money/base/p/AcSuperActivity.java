/*
 * Base activity that only stores two dialog references, named ban and LogOut, behind final getters
 * and setters; onCreate just delegates to AppCompatActivity.
 */
package com.easy.money.base.p;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

//所有Activity的顶层父类
public class AcSuperActivity extends AppCompatActivity {

    /**
     * ban
     */
    private Dialog baseDialogBan;

    /**
     * LogOut
     */
    private Dialog baseDialogLogOut;

    /**
     * Both getters return null until the matching setter has run, and nothing here shows or
     * dismisses the dialogs.
     */
    public final Dialog getBaseDialogBan() {
        return baseDialogBan;
    }

    public final Dialog getBaseDialogLogOut() {
        return baseDialogLogOut;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setBaseDialogBan(Dialog dialog) {
        baseDialogBan = dialog;
    }

    public final void setBaseDialogLogOut(Dialog dialog) {
        baseDialogLogOut = dialog;
    }

}

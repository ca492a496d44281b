package com.dou361.dialogui.bean;

import android.app.Dialog;

/**
 * Stand-in for dialogui's built dialog: show() puts it on screen and returns it.
 */
public class BuildBean {

    private final Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}

/*
 * Keeps one shared instance that owns at most one ProgressDialog. showProgress creates the dialog
 * on first use from the given context. closeProgress dismisses it and drops the reference, so the
 * next showProgress builds a new dialog with the new context.
 */
package com.evmeren.app.honesty_risk_prevention.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    public static ProgressDialogUtil showProgressDialog;
    private ProgressDialog mProgressDialog;


    public static ProgressDialogUtil getInStance() {
        if (showProgressDialog == null) {
            showProgressDialog = new ProgressDialogUtil();
        }
        return showProgressDialog;
    }


    public void showProgress(Context context) {

        try {
            // When a dialog already exists, its original context is reused and the context
            // argument is ignored.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
            }
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        } catch (Exception e) {
        }

    }

    public void closeProgress() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

}

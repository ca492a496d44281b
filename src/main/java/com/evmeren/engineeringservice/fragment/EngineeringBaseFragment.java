/*
 * Base fragment that gives subclasses one shared, non-cancelable spinner dialog built on the
 * context received in onAttach.
 */
package com.evmeren.engineeringservice.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

public class EngineeringBaseFragment extends Fragment {
    private ProgressDialog mProgressDialog;

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }


    /**
     * Needs onAttach to have run first; an existing dialog is reused with only its message
     * swapped.
     */
    public void showProgressBar(String tip) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(tip);
        mProgressDialog.show();
    }

    /**
     * Dropping the reference makes the next showProgressBar build a new dialog.
     */
    public void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}

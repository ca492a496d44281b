/*
 * Binds the three views of TransDoingFragment by id from its inflated layout into its fields, and
 * nulls them again on unbind. findRequiredViewAsType throws when an id is absent or its view has a
 * different type.
 */
package com.evmeren.logisticstransportation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

public class TransDoingFragment_ViewBinding implements Unbinder {
    private TransDoingFragment target;
    
    @UiThread
    public TransDoingFragment_ViewBinding(TransDoingFragment target, View source) {
        this.target = target;
        
        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
        target.transHandingSr = Utils.findRequiredViewAsType(source, R.id.trans_handing_sr, "field 'transHandingSr'", SwipeRefreshLayout.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noDataTv'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        TransDoingFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.listRv = null;
        target.transHandingSr = null;
        target.noDataTv = null;
    }
}

/*
 * Binds the ListView with id process_lv into TransProcessFragment.processLv and nulls it on
 * unbind; findRequiredViewAsType throws when the id is absent or is not a ListView.
 */
package com.evmeren.logisticstransportation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

public class TransProcessFragment_ViewBinding implements Unbinder {
    private TransProcessFragment target;
    
    @UiThread
    public TransProcessFragment_ViewBinding(TransProcessFragment target, View source) {
        this.target = target;
        
        target.processLv = Utils.findRequiredViewAsType(source, R.id.process_lv, "field 'processLv'", ListView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        TransProcessFragment target = this.target;
        // target is nulled on the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.processLv = null;
    }
}

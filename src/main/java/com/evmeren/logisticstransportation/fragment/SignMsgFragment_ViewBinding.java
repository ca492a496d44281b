/*
 * Binds SignMsgFragment's fourteen view fields to views found by id in an inflated layout, and
 * clears them again in unbind. Each lookup requires the view to exist and to match the field's
 * class; the two picture grids are MyGridView. No listeners are set here, so unbinding only nulls
 * fields.
 */
package com.evmeren.logisticstransportation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;
import nari.com.baselibrary.view.MyGridView;

public class SignMsgFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind. A null value marks the binding as used up, and a second unbind
   * throws.
   */
  private SignMsgFragment target;

  @UiThread
  public SignMsgFragment_ViewBinding(SignMsgFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops binding with an error naming the field from
    // the description string. This list must therefore match the layout passed in as source.
    target.goodsSignIv = Utils.findRequiredViewAsType(source, R.id.goods_sign_iv, "field 'goodsSignIv'", ImageView.class);
    target.goodsSignTv = Utils.findRequiredViewAsType(source, R.id.goods_sign_tv, "field 'goodsSignTv'", TextView.class);
    target.timeSignIv = Utils.findRequiredViewAsType(source, R.id.time_sign_iv, "field 'timeSignIv'", ImageView.class);
    target.timeSignTv = Utils.findRequiredViewAsType(source, R.id.time_sign_tv, "field 'timeSignTv'", TextView.class);
    target.statusSignIv = Utils.findRequiredViewAsType(source, R.id.status_sign_iv, "field 'statusSignIv'", ImageView.class);
    target.statusSignTv = Utils.findRequiredViewAsType(source, R.id.status_sign_tv, "field 'statusSignTv'", TextView.class);
    target.confirmSignIv = Utils.findRequiredViewAsType(source, R.id.confirm_sign_iv, "field 'confirmSignIv'", ImageView.class);
    target.confirmSignTv = Utils.findRequiredViewAsType(source, R.id.confirm_sign_tv, "field 'confirmSignTv'", TextView.class);
    target.confirmtimeSignIv = Utils.findRequiredViewAsType(source, R.id.confirmtime_sign_iv, "field 'confirmtimeSignIv'", ImageView.class);
    target.confirmtimeSignTv = Utils.findRequiredViewAsType(source, R.id.confirmtime_sign_tv, "field 'confirmtimeSignTv'", TextView.class);
    target.confirmpicSignIv = Utils.findRequiredViewAsType(source, R.id.confirmpic_sign_iv, "field 'confirmpicSignIv'", ImageView.class);
    target.confirmpicSignGv = Utils.findRequiredViewAsType(source, R.id.confirmpic_sign_gv, "field 'confirmpicSignGv'", MyGridView.class);
    target.specialMarkIv = Utils.findRequiredViewAsType(source, R.id.special_mark_iv, "field 'specialMarkIv'", ImageView.class);
    target.specialMarkGv = Utils.findRequiredViewAsType(source, R.id.special_mark_gv, "field 'specialMarkGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target is already null.
    SignMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's hold on views of a layout that may be discarded. After this,
    // these fields must not be used until they are bound again.
    target.goodsSignIv = null;
    target.goodsSignTv = null;
    target.timeSignIv = null;
    target.timeSignTv = null;
    target.statusSignIv = null;
    target.statusSignTv = null;
    target.confirmSignIv = null;
    target.confirmSignTv = null;
    target.confirmtimeSignIv = null;
    target.confirmtimeSignTv = null;
    target.confirmpicSignIv = null;
    target.confirmpicSignGv = null;
    target.specialMarkIv = null;
    target.specialMarkGv = null;
  }
}

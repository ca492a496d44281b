/*
 * Connects TransFilterAdapter.HandingViewHolder to its row layout for ButterKnife. The constructor
 * runs through ButterKnife.bind in the holder's constructor; it looks up each annotated view by id
 * in source and stores it in the matching holder field. unbind clears those fields again. The ids
 * and field types here must match the holder's @BindView annotations.
 */
package com.evmeren.logisticstransportation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

public class TransFilterAdapter$HandingViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to detect a second call.
   */
  private TransFilterAdapter.HandingViewHolder target;

  @UiThread
  public TransFilterAdapter$HandingViewHolder_ViewBinding(TransFilterAdapter.HandingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.orderNoLlayout = Utils.findRequiredViewAsType(source, R.id.order_no_llayout, "field 'orderNoLlayout'", LinearLayout.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.receiverTv = Utils.findRequiredViewAsType(source, R.id.receiver_tv, "field 'receiverTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneUv = Utils.findRequiredViewAsType(source, R.id.phone_uv, "field 'phoneUv'", ImageView.class);
    target.sellerTv = Utils.findRequiredViewAsType(source, R.id.seller_tv, "field 'sellerTv'", TextView.class);
    target.sellerPhoneTv = Utils.findRequiredViewAsType(source, R.id.seller_phone_tv, "field 'sellerPhoneTv'", TextView.class);
    target.selllerPhoneUv = Utils.findRequiredViewAsType(source, R.id.selller_phone_uv, "field 'selllerPhoneUv'", ImageView.class);
    target.driverTv = Utils.findRequiredViewAsType(source, R.id.driver_tv, "field 'driverTv'", TextView.class);
    target.driverPhoneTv = Utils.findRequiredViewAsType(source, R.id.driver_phone_tv, "field 'driverPhoneTv'", TextView.class);
    target.driverPhoneUv = Utils.findRequiredViewAsType(source, R.id.driver_phone_uv, "field 'driverPhoneUv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // driverView and bgLayout are plain View fields, so only their presence is checked, not their
    // type.
    target.driverView = Utils.findRequiredView(source, R.id.driver_rlayout, "field 'driverView'");
    target.bgLayout = Utils.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransFilterAdapter.HandingViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.statusIv = null;
    target.orderNoTv = null;
    target.orderNoLlayout = null;
    target.msgTv = null;
    target.receiverTv = null;
    target.phoneTv = null;
    target.phoneUv = null;
    target.sellerTv = null;
    target.sellerPhoneTv = null;
    target.selllerPhoneUv = null;
    target.driverTv = null;
    target.driverPhoneTv = null;
    target.driverPhoneUv = null;
    target.timeTv = null;
    target.driverView = null;
    target.bgLayout = null;
  }
}

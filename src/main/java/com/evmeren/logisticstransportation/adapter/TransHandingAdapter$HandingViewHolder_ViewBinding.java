/*
 * Copies each child view of a TransHandingAdapter row into the matching field of its
 * HandingViewHolder, and can later clear them. The constructor looks up all sixteen ids in the row
 * view. unbind sets those same fields and the stored target to null. A second call to unbind
 * throws IllegalStateException.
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

public class TransHandingAdapter$HandingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is null once unbind has run, and unbind checks it to
   * detect a repeated call.
   */
  private TransHandingAdapter.HandingViewHolder target;

  @UiThread
  public TransHandingAdapter$HandingViewHolder_ViewBinding(TransHandingAdapter.HandingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class. A layout that drops or retypes one of these views fails when
    // the holder is built, not later on.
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
    // These two are looked up without a type, so any View subclass in the layout satisfies them.
    target.driverView = Utils.findRequiredView(source, R.id.driver_rlayout, "field 'driverView'");
    target.bgLayout = Utils.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransHandingAdapter.HandingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // The holder stops pointing at the row's views. Its fields are null after this, and any code
    // that touches them would throw.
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

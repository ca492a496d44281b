/*
 * Wires a GoodsSendingFragment to its inflated layout. The constructor looks up each view by id
 * under the given root and stores it in the matching field of the fragment, and unbind later sets
 * all those fields back to null. One view, the send order layout, also gets a click listener that
 * forwards to the fragment's onViewClicked. The binding keeps the fragment and that one view as
 * state between the two calls, so the constructor runs once per inflated layout and unbind at most
 * once after it.
 */
package com.evmeren.logisticstransportation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

/**
 * Holds the link between one fragment instance and one view tree; create it with the inflated root
 * and keep it so unbind can be called when the views are no longer needed.
 */
public class GoodsSendingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private GoodsSendingFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach the view to remove its
   * click listener after that field has been nulled.
   */
  private View sendOrderRlayoutView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of the wrong class
   * makes the lookup throw, and the quoted description names the field so the failing binding can
   * be traced.
   */
  @UiThread
  public GoodsSendingFragment_ViewBinding(final GoodsSendingFragment target, View source) {
    this.target = target;

    View view;
    target.sendOrdernoTv = Utils.findRequiredViewAsType(source, R.id.send_orderno_tv, "field 'sendOrdernoTv'", TextView.class);
    // Looked up once and used twice, as the field value and as the click source, which is why its
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.send_order_rlayout, "field 'sendOrderRlayout' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout before it is stored in the field.
    target.sendOrderRlayout = Utils.castView(view, R.id.send_order_rlayout, "field 'sendOrderRlayout'", RelativeLayout.class);
    sendOrderRlayoutView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored; the handler takes no arguments and acts only through the
        // fragment captured from the constructor.
        target.onViewClicked();
      }
    });
    target.sendOrderIv = Utils.findRequiredViewAsType(source, R.id.send_order_iv, "field 'sendOrderIv'", ImageView.class);
    target.sendTypeTv = Utils.findRequiredViewAsType(source, R.id.send_type_tv, "field 'sendTypeTv'", TextView.class);
    target.receiverIv = Utils.findRequiredViewAsType(source, R.id.receiver_iv, "field 'receiverIv'", ImageView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
    target.receiveCellTv = Utils.findRequiredViewAsType(source, R.id.receive_cell_tv, "field 'receiveCellTv'", TextView.class);
    target.receiverCellIv = Utils.findRequiredViewAsType(source, R.id.receiver_cell_iv, "field 'receiverCellIv'", ImageView.class);
    target.sellerIv = Utils.findRequiredViewAsType(source, R.id.seller_iv, "field 'sellerIv'", ImageView.class);
    target.seller = Utils.findRequiredViewAsType(source, R.id.seller, "field 'seller'", TextView.class);
    target.sellerNameTv = Utils.findRequiredViewAsType(source, R.id.seller_name_tv, "field 'sellerNameTv'", TextView.class);
    target.sellerCellTv = Utils.findRequiredViewAsType(source, R.id.seller_cell_tv, "field 'sellerCellTv'", TextView.class);
    target.sellerCellIv = Utils.findRequiredViewAsType(source, R.id.seller_cell_iv, "field 'sellerCellIv'", ImageView.class);
    target.dealerIv = Utils.findRequiredViewAsType(source, R.id.dealer_iv, "field 'dealerIv'", ImageView.class);
    target.dealer = Utils.findRequiredViewAsType(source, R.id.dealer, "field 'dealer'", TextView.class);
    target.dealerNameTv = Utils.findRequiredViewAsType(source, R.id.dealer_name_tv, "field 'dealerNameTv'", TextView.class);
    target.dealerCellTv = Utils.findRequiredViewAsType(source, R.id.dealer_cell_tv, "field 'dealerCellTv'", TextView.class);
    target.dealerCellIv = Utils.findRequiredViewAsType(source, R.id.dealer_cell_iv, "field 'dealerCellIv'", ImageView.class);
    target.driverIv = Utils.findRequiredViewAsType(source, R.id.driver_iv, "field 'driverIv'", ImageView.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.driverNameTv = Utils.findRequiredViewAsType(source, R.id.driver_name_tv, "field 'driverNameTv'", TextView.class);
    target.driverCellTv = Utils.findRequiredViewAsType(source, R.id.driver_cell_tv, "field 'driverCellTv'", TextView.class);
    target.driverCellIv = Utils.findRequiredViewAsType(source, R.id.driver_cell_iv, "field 'driverCellIv'", ImageView.class);
    target.expressIv = Utils.findRequiredViewAsType(source, R.id.express_iv, "field 'expressIv'", ImageView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.expressCellTv = Utils.findRequiredViewAsType(source, R.id.express_cell_tv, "field 'expressCellTv'", TextView.class);
    target.expressCellIv = Utils.findRequiredViewAsType(source, R.id.express_cell_iv, "field 'expressCellIv'", ImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.sendTimeIv = Utils.findRequiredViewAsType(source, R.id.send_time_iv, "field 'sendTimeIv'", ImageView.class);
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.arriveTimeIv = Utils.findRequiredViewAsType(source, R.id.arrive_time_iv, "field 'arriveTimeIv'", ImageView.class);
    target.arriveTimeTv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arriveTimeTv'", TextView.class);
    target.completeTimeIv = Utils.findRequiredViewAsType(source, R.id.complete_time_iv, "field 'completeTimeIv'", ImageView.class);
    target.completeTimeTv = Utils.findRequiredViewAsType(source, R.id.complete_time_tv, "field 'completeTimeTv'", TextView.class);
    target.expressnoIv = Utils.findRequiredViewAsType(source, R.id.expressno_iv, "field 'expressnoIv'", ImageView.class);
    target.expressnoTv = Utils.findRequiredViewAsType(source, R.id.expressno_tv, "field 'expressnoTv'", TextView.class);
    target.receiveUnitIv = Utils.findRequiredViewAsType(source, R.id.receive_unit_iv, "field 'receiveUnitIv'", ImageView.class);
    target.receiveUnitNameTv = Utils.findRequiredViewAsType(source, R.id.receive_unit_name_tv, "field 'receiveUnitNameTv'", TextView.class);
    target.receiveAddressIv = Utils.findRequiredViewAsType(source, R.id.receive_address_iv, "field 'receiveAddressIv'", ImageView.class);
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    target.orderMarkIv = Utils.findRequiredViewAsType(source, R.id.order_mark_iv, "field 'orderMarkIv'", ImageView.class);
    target.orderMarkTv = Utils.findRequiredViewAsType(source, R.id.order_mark_tv, "field 'orderMarkTv'", TextView.class);
    // These line fields are stored as plain View with no cast, so any view class under these ids
    // is accepted.
    target.driverLine = Utils.findRequiredView(source, R.id.driver_line, "field 'driverLine'");
    target.driverRlayout = Utils.findRequiredViewAsType(source, R.id.driver_rlayout, "field 'driverRlayout'", RelativeLayout.class);
    target.expressLine = Utils.findRequiredView(source, R.id.express_line, "field 'expressLine'");
    target.expressRlayout = Utils.findRequiredViewAsType(source, R.id.express_rlayout, "field 'expressRlayout'", RelativeLayout.class);
    target.carnoLine = Utils.findRequiredView(source, R.id.carno_line, "field 'carnoLine'");
    target.carnoRlayout = Utils.findRequiredViewAsType(source, R.id.carno_rlayout, "field 'carnoRlayout'", RelativeLayout.class);
  }

  /**
   * Releases the fragment's view references; calling it a second time throws instead of silently
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the fields are reset, so even a failure
    // partway through leaves the binding marked as cleared.
    GoodsSendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the fragment holds no reference to
    // the old views; a field added to the constructor needs a matching line in this list.
    target.sendOrdernoTv = null;
    target.sendOrderRlayout = null;
    target.sendOrderIv = null;
    target.sendTypeTv = null;
    target.receiverIv = null;
    target.receiver = null;
    target.receiverNameTv = null;
    target.receiveCellTv = null;
    target.receiverCellIv = null;
    target.sellerIv = null;
    target.seller = null;
    target.sellerNameTv = null;
    target.sellerCellTv = null;
    target.sellerCellIv = null;
    target.dealerIv = null;
    target.dealer = null;
    target.dealerNameTv = null;
    target.dealerCellTv = null;
    target.dealerCellIv = null;
    target.driverIv = null;
    target.driver = null;
    target.driverNameTv = null;
    target.driverCellTv = null;
    target.driverCellIv = null;
    target.expressIv = null;
    target.express = null;
    target.expressCellTv = null;
    target.expressCellIv = null;
    target.projectNameTv = null;
    target.sendTimeIv = null;
    target.sendTimeTv = null;
    target.arriveTimeIv = null;
    target.arriveTimeTv = null;
    target.completeTimeIv = null;
    target.completeTimeTv = null;
    target.expressnoIv = null;
    target.expressnoTv = null;
    target.receiveUnitIv = null;
    target.receiveUnitNameTv = null;
    target.receiveAddressIv = null;
    target.receiveAddressTv = null;
    target.orderMarkIv = null;
    target.orderMarkTv = null;
    target.driverLine = null;
    target.driverRlayout = null;
    target.expressLine = null;
    target.expressRlayout = null;
    target.carnoLine = null;
    target.carnoRlayout = null;

    // The listener's inner class captures the fragment, so detaching it from the retained view
    // breaks the view-to-fragment link; the constructor always sets this field, so it is non-null
    // here.
    sendOrderRlayoutView.setOnClickListener(null);
    sendOrderRlayoutView = null;
  }
}

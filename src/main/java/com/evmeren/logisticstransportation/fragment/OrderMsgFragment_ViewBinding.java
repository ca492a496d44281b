/*
 * Connects OrderMsgFragment's view fields to the views of an inflated layout, wires one click
 * handler, and later undoes both. The constructor looks up each view by resource id in source,
 * casts it and assigns it to the fragment's matching field. The send-order row also gets a
 * listener that calls the fragment's onViewClicked. unbind may run only once after the
 * constructor: it nulls the fragment's fields, detaches that listener and leaves the binding
 * unusable.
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

public class OrderMsgFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private OrderMsgFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view after the fragment's own field
   * has been cleared.
   */
  private View sendOrderRlayoutView;

  @UiThread
  public OrderMsgFragment_ViewBinding(final OrderMsgFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the description string if the id is absent
    // from source or the view is not of the requested class. The field list and the layout must
    // therefore stay in step.
    target.sendGoodNoTv = Utils.findRequiredViewAsType(source, R.id.send_good_no_tv, "field 'sendGoodNoTv'", TextView.class);
    // Fetched as a plain View first because it is used twice: it is cast for the field, and kept
    // untyped as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.send_order_rlayout, "field 'sendOrderRlayout' and method 'onViewClicked'");
    target.sendOrderRlayout = Utils.castView(view, R.id.send_order_rlayout, "field 'sendOrderRlayout'", RelativeLayout.class);
    sendOrderRlayoutView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a fast double tap calls onViewClicked once. It captures target, so the view
    // holds the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sendOrderIv = Utils.findRequiredViewAsType(source, R.id.send_order_iv, "field 'sendOrderIv'", ImageView.class);
    target.componentNoTv = Utils.findRequiredViewAsType(source, R.id.component_no_tv, "field 'componentNoTv'", TextView.class);
    target.projectNoIv = Utils.findRequiredViewAsType(source, R.id.project_no_iv, "field 'projectNoIv'", ImageView.class);
    target.projectNoTv = Utils.findRequiredViewAsType(source, R.id.project_no_tv, "field 'projectNoTv'", TextView.class);
    target.projectNameIv = Utils.findRequiredViewAsType(source, R.id.project_name_iv, "field 'projectNameIv'", ImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.sellOrderIv = Utils.findRequiredViewAsType(source, R.id.sell_order_iv, "field 'sellOrderIv'", ImageView.class);
    target.sellOrderTv = Utils.findRequiredViewAsType(source, R.id.sell_order_tv, "field 'sellOrderTv'", TextView.class);
    target.contractNoIv = Utils.findRequiredViewAsType(source, R.id.contract_no_iv, "field 'contractNoIv'", ImageView.class);
    target.contractNoTv = Utils.findRequiredViewAsType(source, R.id.contract_no_tv, "field 'contractNoTv'", TextView.class);
    target.contractNameIv = Utils.findRequiredViewAsType(source, R.id.contract_name_iv, "field 'contractNameIv'", ImageView.class);
    target.contractNameTv = Utils.findRequiredViewAsType(source, R.id.contract_name_tv, "field 'contractNameTv'", TextView.class);
    target.sellAreaIv = Utils.findRequiredViewAsType(source, R.id.sell_area_iv, "field 'sellAreaIv'", ImageView.class);
    target.sellAreaTv = Utils.findRequiredViewAsType(source, R.id.sell_area_tv, "field 'sellAreaTv'", TextView.class);
    target.customerContractIv = Utils.findRequiredViewAsType(source, R.id.customer_contract_iv, "field 'customerContractIv'", ImageView.class);
    target.customerContractTv = Utils.findRequiredViewAsType(source, R.id.customer_contract_tv, "field 'customerContractTv'", TextView.class);
    target.costCenterIv = Utils.findRequiredViewAsType(source, R.id.cost_center_iv, "field 'costCenterIv'", ImageView.class);
    target.costCenterTv = Utils.findRequiredViewAsType(source, R.id.cost_center_tv, "field 'costCenterTv'", TextView.class);
    target.payPriceIv = Utils.findRequiredViewAsType(source, R.id.pay_price_iv, "field 'payPriceIv'", ImageView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.changeCostIv = Utils.findRequiredViewAsType(source, R.id.change_cost_iv, "field 'changeCostIv'", ImageView.class);
    target.changeCostTv = Utils.findRequiredViewAsType(source, R.id.change_cost_tv, "field 'changeCostTv'", TextView.class);
    target.sceneCostIv = Utils.findRequiredViewAsType(source, R.id.scene_cost_iv, "field 'sceneCostIv'", ImageView.class);
    target.sceneCostTv = Utils.findRequiredViewAsType(source, R.id.scene_cost_tv, "field 'sceneCostTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared. The remaining steps can still reach the
    // fragment, while any later unbind sees null and throws.
    OrderMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendGoodNoTv = null;
    target.sendOrderRlayout = null;
    target.sendOrderIv = null;
    target.componentNoTv = null;
    target.projectNoIv = null;
    target.projectNoTv = null;
    target.projectNameIv = null;
    target.projectNameTv = null;
    target.sellOrderIv = null;
    target.sellOrderTv = null;
    target.contractNoIv = null;
    target.contractNoTv = null;
    target.contractNameIv = null;
    target.contractNameTv = null;
    target.sellAreaIv = null;
    target.sellAreaTv = null;
    target.customerContractIv = null;
    target.customerContractTv = null;
    target.costCenterIv = null;
    target.costCenterTv = null;
    target.payPriceIv = null;
    target.payPriceTv = null;
    target.changeCostIv = null;
    target.changeCostTv = null;
    target.sceneCostIv = null;
    target.sceneCostTv = null;

    // Removing the listener drops the view's reference to the fragment captured at bind time. The
    // view reference is then released as well.
    sendOrderRlayoutView.setOnClickListener(null);
    sendOrderRlayoutView = null;
  }
}

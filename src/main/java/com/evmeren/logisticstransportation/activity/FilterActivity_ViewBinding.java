/*
 * Links FilterActivity's annotated fields and its onViewClicked handler to the views of its
 * layout, and undoes this in unbind. The one-argument constructor searches the activity window's
 * decor view. The two-argument constructor looks up each id, checks its type and assigns it to the
 * matching field. For the five clickable ids it also keeps the view and installs a listener that
 * forwards to target.onViewClicked. unbind nulls the fields, detaches those listeners and throws
 * if called a second time.
 */
package com.evmeren.logisticstransportation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its being null is how a second unbind call is detected.
   */
  private FilterActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners. Views without a
   * click handler are not stored here.
   */
  private View lvBackView;
  private View tvRightView;
  private View engSerButtonSelectView;
  private View tvOrderStatusView;
  private View factoryNameEtView;

  /**
   * Searches from the decor view, so the activity must already have called setContentView, as
   * FilterActivity.init does before ButterKnife.bind.
   */
  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // Clickable ids use findRequiredView followed by castView because the raw View is needed both
    // for the cast and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onViewClicked'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    lvBackView = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids without a click handler only need the typed lookup, so nothing is kept for unbind.
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvTitlebar = Utils.findRequiredViewAsType(source, R.id.rlv_titlebar, "field 'rlvTitlebar'", RelativeLayout.class);
    target.layoutHearder = Utils.findRequiredViewAsType(source, R.id.layout_hearder, "field 'layoutHearder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.engSer_button_select, "field 'engSerButtonSelect' and method 'onViewClicked'");
    target.engSerButtonSelect = Utils.castView(view, R.id.engSer_button_select, "field 'engSerButtonSelect'", Button.class);
    engSerButtonSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.orderNoEt = Utils.findRequiredViewAsType(source, R.id.order_no_et, "field 'orderNoEt'", EditText.class);
    target.componentNo = Utils.findRequiredViewAsType(source, R.id.component_no, "field 'componentNo'", TextView.class);
    target.componentNoEt = Utils.findRequiredViewAsType(source, R.id.component_no_et, "field 'componentNoEt'", EditText.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.engineerSerIvGo3 = Utils.findRequiredViewAsType(source, R.id.engineerSer_iv_go3, "field 'engineerSerIvGo3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onViewClicked'");
    target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    tvOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sellorder = Utils.findRequiredViewAsType(source, R.id.sellorder, "field 'sellorder'", TextView.class);
    target.sellorderEt = Utils.findRequiredViewAsType(source, R.id.sellorder_et, "field 'sellorderEt'", EditText.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.contractEt = Utils.findRequiredViewAsType(source, R.id.contract_et, "field 'contractEt'", EditText.class);
    target.contractName = Utils.findRequiredViewAsType(source, R.id.contract_name, "field 'contractName'", TextView.class);
    target.contractNameEt = Utils.findRequiredViewAsType(source, R.id.contract_name_et, "field 'contractNameEt'", EditText.class);
    target.projectNo = Utils.findRequiredViewAsType(source, R.id.project_no, "field 'projectNo'", TextView.class);
    target.projectNoEt = Utils.findRequiredViewAsType(source, R.id.project_no_et, "field 'projectNoEt'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.projectNameEt = Utils.findRequiredViewAsType(source, R.id.project_name_et, "field 'projectNameEt'", EditText.class);
    target.factoryName = Utils.findRequiredViewAsType(source, R.id.factory_name, "field 'factoryName'", TextView.class);
    target.engineerSerIvGo4 = Utils.findRequiredViewAsType(source, R.id.engineerSer_iv_go4, "field 'engineerSerIvGo4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.factory_name_et, "field 'factoryNameEt' and method 'onViewClicked'");
    // The cast checks against TextView, the declared type of factoryNameEt, so the layout element
    // must be a TextView or a subclass of it.
    target.factoryNameEt = Utils.castView(view, R.id.factory_name_et, "field 'factoryNameEt'", TextView.class);
    factoryNameEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sellArea = Utils.findRequiredViewAsType(source, R.id.sell_area, "field 'sellArea'", TextView.class);
    target.sellAreaEt = Utils.findRequiredViewAsType(source, R.id.sell_area_et, "field 'sellAreaEt'", EditText.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.receiverEt = Utils.findRequiredViewAsType(source, R.id.receiver_et, "field 'receiverEt'", EditText.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.receiveAddressEt = Utils.findRequiredViewAsType(source, R.id.receive_address_et, "field 'receiveAddressEt'", EditText.class);
    target.customContractNo = Utils.findRequiredViewAsType(source, R.id.custom_contract_no, "field 'customContractNo'", TextView.class);
    target.customContractNoEt = Utils.findRequiredViewAsType(source, R.id.custom_contract_no_et, "field 'customContractNoEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second call finds target already null and throws rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even a partly failed unbind cannot be repeated.
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.lvBack = null;
    target.tvRight = null;
    target.titlebarIvRight = null;
    target.rvRight = null;
    target.tvTitle = null;
    target.rlvTitlebar = null;
    target.layoutHearder = null;
    target.engSerButtonSelect = null;
    target.orderNo = null;
    target.orderNoEt = null;
    target.componentNo = null;
    target.componentNoEt = null;
    target.orderStatus = null;
    target.engineerSerIvGo3 = null;
    target.tvOrderStatus = null;
    target.sellorder = null;
    target.sellorderEt = null;
    target.contract = null;
    target.contractEt = null;
    target.contractName = null;
    target.contractNameEt = null;
    target.projectNo = null;
    target.projectNoEt = null;
    target.projectName = null;
    target.projectNameEt = null;
    target.factoryName = null;
    target.engineerSerIvGo4 = null;
    target.factoryNameEt = null;
    target.sellArea = null;
    target.sellAreaEt = null;
    target.receiver = null;
    target.receiverEt = null;
    target.receiveAddress = null;
    target.receiveAddressEt = null;
    target.customContractNo = null;
    target.customContractNoEt = null;

    // Removing the listeners drops the anonymous classes that refer to the activity. The stored
    // views are then released too.
    lvBackView.setOnClickListener(null);
    lvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    engSerButtonSelectView.setOnClickListener(null);
    engSerButtonSelectView = null;
    tvOrderStatusView.setOnClickListener(null);
    tvOrderStatusView = null;
    factoryNameEtView.setOnClickListener(null);
    factoryNameEtView = null;
  }
}

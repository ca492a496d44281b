/*
 * Connects FilterResultActivity's annotated view fields to views looked up by id in the layout,
 * and sends clicks on the back container to onViewClicked. unbind reverses this by clearing every
 * field and the click listener.
 */
package com.evmeren.logisticstransportation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

public class FilterResultActivity_ViewBinding implements Unbinder {
  private FilterResultActivity target;

  private View view2131427528;

  @UiThread
  public FilterResultActivity_ViewBinding(FilterResultActivity target) {
    // Looks views up from the window's decor view, so it must run after setContentView, as init
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterResultActivity_ViewBinding(final FilterResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the layout lacks the id. The view
    // is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onViewClicked'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    view2131427528 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvTitlebar = Utils.findRequiredViewAsType(source, R.id.rlv_titlebar, "field 'rlvTitlebar'", RelativeLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.transHandingSr = Utils.findRequiredViewAsType(source, R.id.trans_handing_sr, "field 'transHandingSr'", SwipeRefreshLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterResultActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBack = null;
    target.tvRight = null;
    target.titlebarIvRight = null;
    target.rvRight = null;
    target.tvTitle = null;
    target.rlvTitlebar = null;
    target.listRv = null;
    target.transHandingSr = null;
    target.noDataTv = null;

    // Removing the listener drops the last reference from the view back to the activity.
    view2131427528.setOnClickListener(null);
    view2131427528 = null;
  }
}

/*
 * Finds the title bar, tab strip and pager views by id in a source view and stores them into
 * TransDetailActivity's fields. Clicks on lv_Back and on the tv_right text are routed to
 * onViewClicked, and unbind() nulls the fields and detaches both listeners. The one-argument
 * constructor searches the window's decor view, so the content view must be set first.
 */
package com.evmeren.logisticstransportation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

/**
 * Binds TransDetailActivity's views (layout activity_trans) by id and clears them in unbind().
 */
public class TransDetailActivity_ViewBinding implements Unbinder {
  private TransDetailActivity target;

  private View lvBackView;

  /**
   * Holds tv_right, the clicked text, so that unbind() can detach its listener.
   */
  private View rightView;

  @UiThread
  public TransDetailActivity_ViewBinding(TransDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransDetailActivity_ViewBinding(final TransDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws here at bind time.
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onViewClicked'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    lvBackView = view;
    // The debouncing listener ignores clicks until it re-enables itself on a later main-thread
    // pass, so a fast double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the TextView tv_right carries the listener, while rv_right below is bound as a field
    // with no click handling; onViewClicked gets the clicked view to tell lv_Back and tv_right
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RelativeLayout.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.vpTransList = Utils.findRequiredViewAsType(source, R.id.vp_trans_list, "field 'vpTransList'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvTitlebar = Utils.findRequiredViewAsType(source, R.id.rlv_titlebar, "field 'rlvTitlebar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransDetailActivity target = this.target;
    // Clearing target before the fields makes a repeated call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBack = null;
    target.tvRight = null;
    target.titlebarIvRight = null;
    target.rvRight = null;
    target.vpTransList = null;
    target.tablayout = null;
    target.tvTitle = null;
    target.rlvTitlebar = null;

    // The listeners capture the activity, so detaching them stops a view that outlives the
    // activity from holding it.
    lvBackView.setOnClickListener(null);
    lvBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}

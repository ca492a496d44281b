/*
 * Binds WorkOrder_Source_Activity's tab layout, title and view pager by id. Debounced clicks on
 * the back row go to onViewClicked. unbind clears those fields and the listener, and it may run
 * only once.
 */
package nari.app.newclientservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.newclientservice.R;

/** ButterKnife binding of WorkOrder_Source_Activity: its views and the back click by the layout's ids. */
public class WorkOrder_Source_Activity_ViewBinding implements Unbinder {
  private WorkOrder_Source_Activity target;

  private View view_ll_back;

  @UiThread
  public WorkOrder_Source_Activity_ViewBinding(WorkOrder_Source_Activity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrder_Source_Activity_ViewBinding(final WorkOrder_Source_Activity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpWorkOrderDetail = Utils.findRequiredViewAsType(source, R.id.vp_work_order_detail, "field 'vpWorkOrderDetail'", ViewPager.class);
    // The back row is not stored on the activity; only its click is bound, so the view is kept
    // here for unbind alone.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view argument, which works because the back row is the only view
        // routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrder_Source_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.tvTitle = null;
    target.vpWorkOrderDetail = null;

    // Clearing the listener releases the anonymous listener's hold on the activity.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}

/*
 * Binds six views of the activity's layout by id into its fields. Clicks on save_tv, submit_tv and
 * back_layout go to one onViewClicked method. unbind nulls those fields, detaches the listeners
 * and may be called only once.
 */
package nari.app.purchasing_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/** ButterKnife binding of RelativeDetailctivity: its views and clicks by the layout's ids. */
public class RelativeDetailctivity_ViewBinding implements Unbinder {
  private RelativeDetailctivity target;

  /**
   * Kept only so unbind can clear the listeners of the three clickable views.
   */
  private View view_save_tv;
  private View view_submit_tv;
  private View view_back_layout;

  @UiThread
  public RelativeDetailctivity_ViewBinding(RelativeDetailctivity target) {
    // Uses the window's decor view as the root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativeDetailctivity_ViewBinding(final RelativeDetailctivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if pager is missing or is not a ViewPager, rather than later on first
    // use.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // findRequiredView checks that the view is present; castView then checks its type, and the
    // quoted text names the field and method in any error.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view_save_tv = view;
    // Debouncing drops a click that comes right after another. All three listeners share
    // onViewClicked, which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view_submit_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; it gets no click handler.
    target.bottomRlayout = Utils.findRequiredViewAsType(source, R.id.bottom_rlayout, "field 'bottomRlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view_back_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeDetailctivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tablayout = null;
    target.saveTv = null;
    target.submitTv = null;
    target.bottomRlayout = null;
    target.backLayout = null;

    // Removing the listeners frees the handlers, which capture the activity.
    view_save_tv.setOnClickListener(null);
    view_save_tv = null;
    view_submit_tv.setOnClickListener(null);
    view_submit_tv = null;
    view_back_layout.setOnClickListener(null);
    view_back_layout = null;
  }
}

/*
 * Finds back_layout, confirm_tv, search_et and recent_xlv under the root and stores them in the
 * activity. Taps on the first three go to its single onViewClicked. unbind clears all of this and
 * works only once.
 */
package nari.app.purchasing_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import nari.com.baselibrary.xlistview.XListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/** ButterKnife binding of RecentSignerActivity: its views and clicks by the layout's ids. */
public class RecentSignerActivity_ViewBinding implements Unbinder {
  private RecentSignerActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View view_back_layout;
  private View view_search_et;
  private View view_confirm_tv;

  @UiThread
  public RecentSignerActivity_ViewBinding(RecentSignerActivity target) {
    // The one-argument form searches the activity's decor view, so call it after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentSignerActivity_ViewBinding(final RecentSignerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_layout is missing, and castView throws if it is not a
    // RelativeLayout; the quoted text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view_back_layout = view;
    // Debounced, so a click right after another is ignored. onViewClicked receives the view and
    // must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    view_confirm_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    view_search_et = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click handler.
    target.recentXlv = Utils.findRequiredViewAsType(source, R.id.recent_xlv, "field 'recentXlv'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSignerActivity target = this.target;
    // Calling unbind twice throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.confirmTv = null;
    target.searchEt = null;
    target.recentXlv = null;

    // Detaching the listeners drops the anonymous handlers that keep a reference to the activity.
    view_back_layout.setOnClickListener(null);
    view_back_layout = null;
    view_search_et.setOnClickListener(null);
    view_search_et = null;
    view_confirm_tv.setOnClickListener(null);
    view_confirm_tv = null;
  }
}

/*
 * Finds five views in the given root by id and stores them in the activity's fields. Clicks on
 * search_et, cancle_tv and confirm_tv go to the activity's single onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package nari.app.purchasing_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/** ButterKnife binding of PickSignerActivity: its views and clicks by the layout's ids. */
public class PickSignerActivity_ViewBinding implements Unbinder {
  private PickSignerActivity target;

  /**
   * The clicked views are kept here only so unbind can detach their listeners.
   */
  private View view_cancle_tv;
  private View view_search_et;
  private View view_confirm_tv;

  @UiThread
  public PickSignerActivity_ViewBinding(PickSignerActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickSignerActivity_ViewBinding(final PickSignerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    view_search_et = view;
    // The debouncing listener ignores a click that comes right after another. All three handlers
    // call the same method, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.departmentLv = Utils.findRequiredViewAsType(source, R.id.department_lv, "field 'departmentLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    view_cancle_tv = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PickSignerActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity.
    target.departmentTv = null;
    target.searchEt = null;
    target.departmentLv = null;
    target.cancleTv = null;
    target.confirmTv = null;

    // Removing the listeners drops the handlers, which hold the activity.
    view_cancle_tv.setOnClickListener(null);
    view_cancle_tv = null;
    view_search_et.setOnClickListener(null);
    view_search_et = null;
    view_confirm_tv.setOnClickListener(null);
    view_confirm_tv = null;
  }
}

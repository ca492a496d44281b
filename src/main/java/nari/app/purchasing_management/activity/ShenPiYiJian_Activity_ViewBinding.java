/*
 * Looks up the back row, the title text, the commit button and an edit text in the activity's view
 * tree, and stores each in the matching field on the activity. Clicks on the back row and on the
 * commit button both go, debounced, to the activity's single onClick. The constructor has to run
 * after the activity's content view is set. unbind reverses the constructor's work by clearing the
 * fields and the listeners, and it can run only once.
 */
package nari.app.purchasing_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/** ButterKnife binding of ShenPiYiJian_Activity: its views and clicks by the layout's ids. */
public class ShenPiYiJian_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. After that it is null, which marks the binding as
   * cleared.
   */
  private ShenPiYiJian_Activity target;

  /**
   * Kept so that unbind can detach the listener even after the activity's own lvBack field has
   * been set to null.
   */
  private View view_lv_Back;
  private View view_purchasing_button_commit;

  @UiThread
  public ShenPiYiJian_Activity_ViewBinding(ShenPiYiJian_Activity target) {
    // Uses the window's decor view as the root to search, so the layout must already be inflated
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenPiYiJian_Activity_ViewBinding(final ShenPiYiJian_Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts this description in its exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onClick'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    view_lv_Back = view;
    // Both clickable views call the same target.onClick, so that method has to tell them apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchasing_button_commit, "field 'purchasingButtonCommit' and method 'onClick'");
    target.purchasingButtonCommit = Utils.castView(view, R.id.purchasing_button_commit, "field 'purchasingButtonCommit'", Button.class);
    view_purchasing_button_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only found and typed here, with no listener, so unbind only needs to null the activity's
    // field for it.
    target.purchasingEtSpyj = Utils.findRequiredViewAsType(source, R.id.purchasing_et_spyj, "field 'purchasingEtSpyj'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenPiYiJian_Activity target = this.target;
    // A second call to unbind fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBack = null;
    target.tvTitle = null;
    target.purchasingButtonCommit = null;
    target.purchasingEtSpyj = null;

    // The listener is removed through the saved view, because the activity's field for this view
    // is already null at this point.
    view_lv_Back.setOnClickListener(null);
    view_lv_Back = null;
    view_purchasing_button_commit.setOnClickListener(null);
    view_purchasing_button_commit = null;
  }
}

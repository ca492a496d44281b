/*
 * Wires Dispose_Select_Activity's views when constructed and clears them in unbind. The submit
 * button and the back row each get a debounced click that forwards to the activity's onClick; the
 * list and the title are only looked up. Construction needs the layout already set, because any
 * missing id throws. unbind works once; a second call throws.
 */
package nari.app.newclientservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.newclientservice.R;

/** ButterKnife binding of Dispose_Select_Activity: its views and the submit and back clicks by the layout's ids. */
public class Dispose_Select_Activity_ViewBinding implements Unbinder {
  private Dispose_Select_Activity target;

  private View view_khfw_activity_select_dispose_button;

  private View view_lv_Back;

  @UiThread
  public Dispose_Select_Activity_ViewBinding(Dispose_Select_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dispose_Select_Activity_ViewBinding(final Dispose_Select_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.khfw_activity_select_dispose_button, "field 'SelectDisposeButton' and method 'onClick'");
    target.SelectDisposeButton = Utils.castView(view, R.id.khfw_activity_select_dispose_button, "field 'SelectDisposeButton'", Button.class);
    // Kept here so unbind can remove the click listener later.
    view_khfw_activity_select_dispose_button = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The button and the back row share the activity's one onClick, which has to tell them
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.SelectDisposeLv = Utils.findRequiredViewAsType(source, R.id.khfw_activity_select_dispose_lv, "field 'SelectDisposeLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onClick'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    view_lv_Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dispose_Select_Activity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SelectDisposeButton = null;
    target.SelectDisposeLv = null;
    target.lvBack = null;
    target.tvTitle = null;

    // Removing the listeners drops the views' references back to the activity, so a destroyed
    // activity is not held through them.
    view_khfw_activity_select_dispose_button.setOnClickListener(null);
    view_khfw_activity_select_dispose_button = null;
    view_lv_Back.setOnClickListener(null);
    view_lv_Back = null;
  }
}

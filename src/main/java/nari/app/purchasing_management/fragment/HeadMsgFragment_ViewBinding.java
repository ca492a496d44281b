/*
 * Binds the fragment's content layout and its order-number TextView from the given root view into
 * the fragment's fields, with no click listeners. Only the two-argument constructor exists, so the
 * caller must pass in the fragment's inflated root view. unbind clears both fields.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/** ButterKnife binding of HeadMsgFragment: its views and clicks by the layout's ids. */
public class HeadMsgFragment_ViewBinding implements Unbinder {
  private HeadMsgFragment target;

  @UiThread
  public HeadMsgFragment_ViewBinding(final HeadMsgFragment target, View source) {
    this.target = target;

    // Both views are required, so a root that lacks either id makes the constructor fail and names
    // the field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.relativeOrdernoTv = Utils.findRequiredViewAsType(source, R.id.relativeOrderno_tv, "field 'relativeOrdernoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadMsgFragment target = this.target;
    // A second call to unbind fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.relativeOrdernoTv = null;
  }
}

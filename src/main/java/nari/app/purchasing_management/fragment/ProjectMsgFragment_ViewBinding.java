/*
 * Binds three views of a ProjectMsgFragment from its inflated layout, then clears them again. The
 * constructor looks up each view by id and casts it to its type, and ButterKnife's required lookup
 * throws if one is missing. unbind nulls the same three fields and the stored target.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/** ButterKnife binding of ProjectMsgFragment: its views and clicks by the layout's ids. */
public class ProjectMsgFragment_ViewBinding implements Unbinder {
  private ProjectMsgFragment target;

  @UiThread
  public ProjectMsgFragment_ViewBinding(final ProjectMsgFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.markEt = Utils.findRequiredViewAsType(source, R.id.mark_et, "field 'markEt'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMsgFragment target = this.target;
    // The stored target is null after the first unbind, so a second call throws; each binding must
    // be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.markEt = null;
    target.nameTv = null;
  }
}

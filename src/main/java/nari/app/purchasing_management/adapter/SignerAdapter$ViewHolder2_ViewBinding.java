/*
 * Connects the department name field of SignerAdapter.ViewHolder2 to its row view by id. unbind
 * clears the field and can run only once.
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class SignerAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private SignerAdapter.ViewHolder2 target;

  @UiThread
  public SignerAdapter$ViewHolder2_ViewBinding(SignerAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.departmentnameTv = Utils.findRequiredViewAsType(source, R.id.departmentname_tv, "field 'departmentnameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignerAdapter.ViewHolder2 target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentnameTv = null;
  }
}

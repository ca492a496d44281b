/*
 * Connects the six fields of SignerAdapter.ViewHolder1 to the children of a signer row by id, and
 * clears them again on unbind. Each lookup through findRequiredViewAsType fails with an error
 * naming the field if the view is missing or has the wrong type. Binding runs once per holder, and
 * unbind may run only once after it.
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import nari.app.purchasing_management.R;

public class SignerAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private SignerAdapter.ViewHolder1 target;

  @UiThread
  public SignerAdapter$ViewHolder1_ViewBinding(SignerAdapter.ViewHolder1 target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'roleTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignerAdapter.ViewHolder1 target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.headIv = null;
    target.nameTv = null;
    target.roleTv = null;
    target.departmentTv = null;
    target.contactTv = null;
  }
}

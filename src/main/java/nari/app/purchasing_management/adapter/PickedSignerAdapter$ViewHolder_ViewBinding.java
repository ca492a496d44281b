/*
 * Connects a PickedSignerAdapter row holder to its child views. The constructor looks up each
 * required child of the row by id and assigns it to the matching holder field. unbind clears those
 * fields, and it may be called only once.
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import nari.app.purchasing_management.R;

public class PickedSignerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickedSignerAdapter.ViewHolder target;

  @UiThread
  public PickedSignerAdapter$ViewHolder_ViewBinding(PickedSignerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.delIv = Utils.findRequiredViewAsType(source, R.id.del_iv, "field 'delIv'", ImageView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'roleTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickedSignerAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated call is detected even if
    // clearing fails partway through.
    this.target = null;

    target.delIv = null;
    target.headIv = null;
    target.nameTv = null;
    target.roleTv = null;
    target.departmentTv = null;
    target.contactTv = null;
  }
}

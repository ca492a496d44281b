/*
 * Binds the four text views of a stay-user selector row into the fields of RzrSelectorViewHolder,
 * and unbind clears them again.
 */
package nari.com.hotelreservation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

public class RuZhuRenSelector_ListAdapter$RzrSelectorViewHolder_ViewBinding implements Unbinder {
  private RuZhuRenSelector_ListAdapter.RzrSelectorViewHolder target;

  @UiThread
  public RuZhuRenSelector_ListAdapter$RzrSelectorViewHolder_ViewBinding(
      RuZhuRenSelector_ListAdapter.RzrSelectorViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not a
    // TextView. The quoted string names the field in that error message.
    target.Xingming = Utils.findRequiredViewAsType(source, R.id.hotel_item_dialog_rzr_xingming, "field 'Xingming'", TextView.class);
    target.Gonghao = Utils.findRequiredViewAsType(source, R.id.hotel_item_dialog_rzr_gonghao, "field 'Gonghao'", TextView.class);
    target.Zhiwu = Utils.findRequiredViewAsType(source, R.id.hotel_item_dialog_rzr_zhiwu, "field 'Zhiwu'", TextView.class);
    target.Bumen = Utils.findRequiredViewAsType(source, R.id.hotel_item_dialog_rzr_bumen, "field 'Bumen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuZhuRenSelector_ListAdapter.RzrSelectorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null before its fields are cleared, so a second unbind finds null and
    // throws instead of clearing twice.
    this.target = null;

    target.Xingming = null;
    target.Gonghao = null;
    target.Zhiwu = null;
    target.Bumen = null;
  }
}

/*
 * Binds and releases the single text view field of a FangJianShu_ListAdapter row holder for
 * ButterKnife: the constructor looks the view up and assigns it, and unbind clears it and drops
 * the holder.
 */
package nari.com.hotelreservation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

public class FangJianShu_ListAdapter$FjsViewHolder_ViewBinding implements Unbinder {
  private FangJianShu_ListAdapter.FjsViewHolder target;

  @UiThread
  public FangJianShu_ListAdapter$FjsViewHolder_ViewBinding(FangJianShu_ListAdapter.FjsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the source view
    // or is not a TextView.
    target.tv_fangjianshu = Utils.findRequiredViewAsType(source, R.id.hotel_item_fangjianshu, "field 'tv_fangjianshu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FangJianShu_ListAdapter.FjsViewHolder target = this.target;
    // unbind may run only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fangjianshu = null;
  }
}

/*
 * Binds and releases the four views of a RuZhuRen_ListAdapter.RzrViewHolder. The constructor looks
 * each view up by resource ID in the inflated row and stores it in the holder. unbind then sets
 * those fields back to null, so it must follow construction and can succeed only once.
 */
package nari.com.hotelreservation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

public class RuZhuRen_ListAdapter$RzrViewHolder_ViewBinding implements Unbinder {
  private RuZhuRen_ListAdapter.RzrViewHolder target;

  @UiThread
  public RuZhuRen_ListAdapter$RzrViewHolder_ViewBinding(RuZhuRen_ListAdapter.RzrViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that ID or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.hotelTvDetailItemRzrTitle = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_item_rzrTitle, "field 'hotelTvDetailItemRzrTitle'", TextView.class);
    target.hotelEtDetailItemYgh = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_item_ygh, "field 'hotelEtDetailItemYgh'", EditText.class);
    target.hotelEtDetailItemYgxm = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_item_ygxm, "field 'hotelEtDetailItemYgxm'", EditText.class);
    target.hotelIvDetailItemSc = Utils.findRequiredViewAsType(source, R.id.hotel_iv_detail_item_scrzr, "field 'hotelIvDetailItemSc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuZhuRen_ListAdapter.RzrViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelTvDetailItemRzrTitle = null;
    target.hotelEtDetailItemYgh = null;
    target.hotelEtDetailItemYgxm = null;
    target.hotelIvDetailItemSc = null;
  }
}

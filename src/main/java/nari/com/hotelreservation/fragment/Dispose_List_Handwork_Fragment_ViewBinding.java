/*
 * Ties the views of the manual-entry form to fields of a Dispose_List_Handwork_Fragment and wires
 * six clickable views to its onViewClicked method. The constructor looks up each view by id in the
 * given source view and assigns it to the target. unbind releases those fields and listeners, and
 * may be called only once.
 */
package nari.com.hotelreservation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

public class Dispose_List_Handwork_Fragment_ViewBinding implements Unbinder {
  private Dispose_List_Handwork_Fragment target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so that
   * unbind can remove its click listener.
   */
  private View view2131427635;

  private View view2131427628;

  private View view2131427629;

  private View view2131427630;

  private View view2131427631;

  private View view2131427634;

  @UiThread
  public Dispose_List_Handwork_Fragment_ViewBinding(final Dispose_List_Handwork_Fragment target,
      View source) {
    // The target is kept so that unbind can clear its fields; unbind sets it to null, which marks
    // the binding as released.
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType fails with an exception that quotes the description
    // string if the id is missing or the view has another type, so a layout change that drops or
    // retypes one of these views fails here at binding time.
    target.hotelIcJdmc = Utils.findRequiredViewAsType(source, R.id.hotel_ic_jdmc, "field 'hotelIcJdmc'", ImageView.class);
    target.hotelTvJdmc = Utils.findRequiredViewAsType(source, R.id.hotel_tv_jdmc, "field 'hotelTvJdmc'", TextView.class);
    target.hotelIcGo = Utils.findRequiredViewAsType(source, R.id.hotel_ic_go, "field 'hotelIcGo'", ImageView.class);
    target.hotelTvInputJdmc = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_jdmc, "field 'hotelTvInputJdmc'", TextView.class);
    target.hotelIcSj = Utils.findRequiredViewAsType(source, R.id.hotel_ic_sj, "field 'hotelIcSj'", ImageView.class);
    target.hotelTvSj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_sj, "field 'hotelTvSj'", TextView.class);
    target.hotelTvInputRzsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_rzsj, "field 'hotelTvInputRzsj'", TextView.class);
    target.hotelTvInputLdsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_ldsj, "field 'hotelTvInputLdsj'", TextView.class);
    target.hotelTvInputSj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_sj, "field 'hotelTvInputSj'", LinearLayout.class);
    target.hotelIcFx = Utils.findRequiredViewAsType(source, R.id.hotel_ic_fx, "field 'hotelIcFx'", ImageView.class);
    target.hotelTvFx = Utils.findRequiredViewAsType(source, R.id.hotel_tv_fx, "field 'hotelTvFx'", TextView.class);
    target.hotelTvInputFx = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_fx, "field 'hotelTvInputFx'", TextView.class);
    target.hotelIcFs = Utils.findRequiredViewAsType(source, R.id.hotel_ic_fs, "field 'hotelIcFs'", ImageView.class);
    target.hotelTvFs = Utils.findRequiredViewAsType(source, R.id.hotel_tv_fs, "field 'hotelTvFs'", TextView.class);
    target.hotelTvInputFs = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_fs, "field 'hotelTvInputFs'", EditText.class);
    target.LvDetailRzr = Utils.findRequiredViewAsType(source, R.id.hotel_lv_detail_rzr, "field 'LvDetailRzr'", ListView.class);
    target.hotelLlDetailItemTjrzr = Utils.findRequiredViewAsType(source, R.id.hotel_ll_detail_item_tjrzr, "field 'hotelLlDetailItemTjrzr'", LinearLayout.class);
    // The submit button is both a field and a click target, so it is found untyped first, then
    // cast for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.hotel_button_detail_tijiao, "field 'hotelButtonDetailTijiao' and method 'onViewClicked'");
    target.hotelButtonDetailTijiao = Utils.castView(view, R.id.hotel_button_detail_tijiao, "field 'hotelButtonDetailTijiao'", Button.class);
    view2131427635 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so quick
    // repeated taps reach onViewClicked only once. Every listener passes the clicked view, and the
    // target tells the six views apart inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_name_rlayout, "method 'onViewClicked'");
    view2131427628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_time_rlayout, "method 'onViewClicked'");
    view2131427629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_type_rlayout, "method 'onViewClicked'");
    view2131427630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_count_rlayout, "method 'onViewClicked'");
    view2131427631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_button_detail_item_tjrzr, "method 'onViewClicked'");
    view2131427634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dispose_List_Handwork_Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelIcJdmc = null;
    target.hotelTvJdmc = null;
    target.hotelIcGo = null;
    target.hotelTvInputJdmc = null;
    target.hotelIcSj = null;
    target.hotelTvSj = null;
    target.hotelTvInputRzsj = null;
    target.hotelTvInputLdsj = null;
    target.hotelTvInputSj = null;
    target.hotelIcFx = null;
    target.hotelTvFx = null;
    target.hotelTvInputFx = null;
    target.hotelIcFs = null;
    target.hotelTvFs = null;
    target.hotelTvInputFs = null;
    target.LvDetailRzr = null;
    target.hotelLlDetailItemTjrzr = null;
    target.hotelButtonDetailTijiao = null;

    // Removing the listeners drops their references to the target fragment, then the held views
    // are released.
    view2131427635.setOnClickListener(null);
    view2131427635 = null;
    view2131427628.setOnClickListener(null);
    view2131427628 = null;
    view2131427629.setOnClickListener(null);
    view2131427629 = null;
    view2131427630.setOnClickListener(null);
    view2131427630 = null;
    view2131427631.setOnClickListener(null);
    view2131427631 = null;
    view2131427634.setOnClickListener(null);
    view2131427634 = null;
  }
}

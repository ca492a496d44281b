/*
 * Connects the views of a Reservation_Fragment layout to the fragment's fields and click handling.
 * The constructor looks up each required view in source and stores the typed views in the target's
 * fields. It also installs a debouncing listener that forwards clicks to target.onClick, keeping
 * its own reference to each clicked view. unbind reverses both steps, and it succeeds only once.
 */
package nari.com.hotelreservation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

/**
 * Binds the views of Reservation_Fragment onto its fields and sends every clickable one to
 * target.onClick. unbind() may run only once.
 */
public class Reservation_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private Reservation_Fragment target;

  /**
   * These references exist so unbind can remove the click listeners. Two of them, back and sj,
   * have no matching field on the fragment.
   */
  private View hotelButtonNextView;
  private View hotelTvInputJdmcView;
  private View hotelTvInputFxView;
  private View hotelTvHotelPhoneView;
  private View navagationIvView;
  private View hotelFragmentBackView;
  private View hotelTvInputSjView;

  @UiThread
  public Reservation_Fragment_ViewBinding(final Reservation_Fragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this id. A
    // removed or renamed view therefore fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.hotel_button_next, "field 'hotelButtonNext' and method 'onClick'");
    target.hotelButtonNext = Utils.castView(view, R.id.hotel_button_next, "field 'hotelButtonNext'", Button.class);
    hotelButtonNextView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // guarding onClick against rapid repeats. Every view shares target.onClick, so the fragment
    // must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_input_jdmc, "field 'hotelTvInputJdmc' and method 'onClick'");
    target.hotelTvInputJdmc = Utils.castView(view, R.id.hotel_tv_input_jdmc, "field 'hotelTvInputJdmc'", TextView.class);
    hotelTvInputJdmcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rzsj and Ldsj are bound as text views without listeners, so taps on them never reach
    // onClick.
    target.hotelTvInputRzsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_rzsj, "field 'hotelTvInputRzsj'", TextView.class);
    target.hotelTvInputLdsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_ldsj, "field 'hotelTvInputLdsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_tv_input_fx, "field 'hotelTvInputFx' and method 'onClick'");
    target.hotelTvInputFx = Utils.castView(view, R.id.hotel_tv_input_fx, "field 'hotelTvInputFx'", TextView.class);
    hotelTvInputFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotelTvDesc = Utils.findRequiredViewAsType(source, R.id.hotel_tv_desc, "field 'hotelTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_tv_hotelPhone, "field 'hotelTvHotelPhone' and method 'onClick'");
    target.hotelTvHotelPhone = Utils.castView(view, R.id.hotel_tv_hotelPhone, "field 'hotelTvHotelPhone'", TextView.class);
    hotelTvHotelPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotelTvHotelAddress = Utils.findRequiredViewAsType(source, R.id.hotel_tv_hotel_address, "field 'hotelTvHotelAddress'", TextView.class);
    // The layout id is viewPager while the field is recycleImageViewPager, so renaming either side
    // means changing this line.
    target.recycleImageViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'recycleImageViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.navagation_iv, "field 'navagationIv' and method 'onClick'");
    target.navagationIv = Utils.castView(view, R.id.navagation_iv, "field 'navagationIv'", ImageView.class);
    navagationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get listeners, with no fragment field, so onClick can recognise them only
    // by id.
    view = Utils.findRequiredView(source, R.id.hotel_fragment_back, "method 'onClick'");
    hotelFragmentBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_input_sj, "method 'onClick'");
    hotelTvInputSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second unbind finds null and throws instead of clearing
    // twice.
    Reservation_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields sees null.
    target.hotelButtonNext = null;
    target.hotelTvInputJdmc = null;
    target.hotelTvInputRzsj = null;
    target.hotelTvInputLdsj = null;
    target.hotelTvInputFx = null;
    target.hotelTvDesc = null;
    target.hotelTvHotelPhone = null;
    target.hotelTvHotelAddress = null;
    target.recycleImageViewPager = null;
    target.navagationIv = null;

    // Removing each listener stops the view from calling into the fragment after unbind.
    hotelButtonNextView.setOnClickListener(null);
    hotelButtonNextView = null;
    hotelTvInputJdmcView.setOnClickListener(null);
    hotelTvInputJdmcView = null;
    hotelTvInputFxView.setOnClickListener(null);
    hotelTvInputFxView = null;
    hotelTvHotelPhoneView.setOnClickListener(null);
    hotelTvHotelPhoneView = null;
    navagationIvView.setOnClickListener(null);
    navagationIvView = null;
    hotelFragmentBackView.setOnClickListener(null);
    hotelFragmentBackView = null;
    hotelTvInputSjView.setOnClickListener(null);
    hotelTvInputSjView = null;
  }
}

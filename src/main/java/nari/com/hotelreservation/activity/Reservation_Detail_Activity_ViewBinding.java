/*
 * Connects Reservation_Detail_Activity to its layout. The constructor looks up each required view
 * by resource id, casts it to the field's widget type and stores it in the activity's field. For
 * eleven of those views it also installs a debounced click listener that forwards to the
 * activity's single onClick(View), and it keeps those views in its own fields so unbind can detach
 * the listeners later. Construction must run on the UI thread after the activity's content view is
 * set. unbind clears both the activity fields and the listeners, and it may be called only once.
 */
package nari.com.hotelreservation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

public class Reservation_Detail_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private Reservation_Detail_Activity target;

  /**
   * References to each view that received a click listener, held only so unbind can remove the
   * listener; the activity's own fields for these views are cleared separately.
   */
  private View hotelIcBackView;
  private View hotelTvDetailFjsView;
  private View hotelTvDetailZzddsjDateView;
  private View hotelTvDetailZzddsjTimeView;
  private View hotelTvDetailZwddsjDateView;
  private View hotelTvDetailZwddsjTimeView;
  private View LlDetailTjrzrView;
  private View hotelButtonDetailTijiaoView;
  private View hotelButtonDetailTjrzrView;
  private View hotelLlDetailItemTjzjView;
  private View hotelButtonDetailItemTjzjView;

  /**
   * Binds against the activity's window decor view, so the layout must already be inflated via
   * setContentView or every required lookup below will fail.
   */
  @UiThread
  public Reservation_Detail_Activity_ViewBinding(Reservation_Detail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains all the ids below; findRequiredView throws an exception
   * built from the quoted description if an id is absent, and castView throws if the view is not
   * the expected widget type.
   */
  @UiThread
  public Reservation_Detail_Activity_ViewBinding(final Reservation_Detail_Activity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast into the activity
    // field, saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.hotel_ic_back, "field 'hotelIcBack' and method 'onClick'");
    target.hotelIcBack = Utils.castView(view, R.id.hotel_ic_back, "field 'hotelIcBack'", ImageView.class);
    hotelIcBackView = view;
    // The debouncing listener suppresses rapid repeated clicks; every click-bound view routes to
    // the same target.onClick, which has to tell the views apart by the one passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields like this get no listener, so no reference is kept for unbind.
    target.hotelTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_title, "field 'hotelTvDetailTitle'", TextView.class);
    target.hotelTvDetailFangxing = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_fangxing, "field 'hotelTvDetailFangxing'", TextView.class);
    target.hotelTvDetailRzsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_rzsj, "field 'hotelTvDetailRzsj'", TextView.class);
    target.hotelTvDetailLdsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_ldsj, "field 'hotelTvDetailLdsj'", TextView.class);
    target.hotelTvDetailDdje = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_ddje, "field 'hotelTvDetailDdje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_fjs, "field 'hotelTvDetailFjs' and method 'onClick'");
    target.hotelTvDetailFjs = Utils.castView(view, R.id.hotel_tv_detail_fjs, "field 'hotelTvDetailFjs'", TextView.class);
    hotelTvDetailFjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotelLvDetailRzr = Utils.findRequiredViewAsType(source, R.id.hotel_lv_detail_rzr, "field 'hotelLvDetailRzr'", ListView.class);
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zzddsj_date, "field 'hotelTvDetailZzddsjDate' and method 'onClick'");
    target.hotelTvDetailZzddsjDate = Utils.castView(view, R.id.hotel_tv_detail_zzddsj_date, "field 'hotelTvDetailZzddsjDate'", TextView.class);
    hotelTvDetailZzddsjDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zzddsj_time, "field 'hotelTvDetailZzddsjTime' and method 'onClick'");
    target.hotelTvDetailZzddsjTime = Utils.castView(view, R.id.hotel_tv_detail_zzddsj_time, "field 'hotelTvDetailZzddsjTime'", TextView.class);
    hotelTvDetailZzddsjTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zwddsj_date, "field 'hotelTvDetailZwddsjDate' and method 'onClick'");
    target.hotelTvDetailZwddsjDate = Utils.castView(view, R.id.hotel_tv_detail_zwddsj_date, "field 'hotelTvDetailZwddsjDate'", TextView.class);
    hotelTvDetailZwddsjDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zwddsj_time, "field 'hotelTvDetailZwddsjTime' and method 'onClick'");
    target.hotelTvDetailZwddsjTime = Utils.castView(view, R.id.hotel_tv_detail_zwddsj_time, "field 'hotelTvDetailZwddsjTime'", TextView.class);
    hotelTvDetailZwddsjTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotelTvDetailTishi = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_tishi, "field 'hotelTvDetailTishi'", TextView.class);
    // Bound by id hotel_ll_detail_item_tjrzr although the field name lacks "item"; the id, not the
    // field name, decides which view is found.
    view = Utils.findRequiredView(source, R.id.hotel_ll_detail_item_tjrzr, "field 'LlDetailTjrzr' and method 'onClick'");
    target.LlDetailTjrzr = Utils.castView(view, R.id.hotel_ll_detail_item_tjrzr, "field 'LlDetailTjrzr'", LinearLayout.class);
    LlDetailTjrzrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_button_detail_tijiao, "field 'hotelButtonDetailTijiao' and method 'onClick'");
    target.hotelButtonDetailTijiao = Utils.castView(view, R.id.hotel_button_detail_tijiao, "field 'hotelButtonDetailTijiao'", Button.class);
    hotelButtonDetailTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotelTvDetailWan = Utils.findRequiredViewAsType(source, R.id.hotel_tv_detail_wan, "field 'hotelTvDetailWan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_button_detail_item_tjrzr, "field 'hotelButtonDetailTjrzr' and method 'onClick'");
    // Typed as TextView although the field name says button; a Button in the layout still passes
    // the cast because Button extends TextView.
    target.hotelButtonDetailTjrzr = Utils.castView(view, R.id.hotel_button_detail_item_tjrzr, "field 'hotelButtonDetailTjrzr'", TextView.class);
    hotelButtonDetailTjrzrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_ll_detail_item_tjzj, "field 'hotelLlDetailItemTjzj' and method 'onClick'");
    target.hotelLlDetailItemTjzj = Utils.castView(view, R.id.hotel_ll_detail_item_tjzj, "field 'hotelLlDetailItemTjzj'", LinearLayout.class);
    hotelLlDetailItemTjzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_button_detail_item_tjzj, "field 'hotelButtonDetailItemTjzj' and method 'onClick'");
    target.hotelButtonDetailItemTjzj = Utils.castView(view, R.id.hotel_button_detail_item_tjzj, "field 'hotelButtonDetailItemTjzj'", TextView.class);
    hotelButtonDetailItemTjzjView = view;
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
    // Copying to a local and nulling the field before anything else means a second call throws
    // IllegalStateException instead of clearing twice.
    Reservation_Detail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to every bound view; code that touches these fields after
    // unbind will see null.
    target.hotelIcBack = null;
    target.hotelTvDetailTitle = null;
    target.hotelTvDetailFangxing = null;
    target.hotelTvDetailRzsj = null;
    target.hotelTvDetailLdsj = null;
    target.hotelTvDetailDdje = null;
    target.hotelTvDetailFjs = null;
    target.hotelLvDetailRzr = null;
    target.hotelTvDetailZzddsjDate = null;
    target.hotelTvDetailZzddsjTime = null;
    target.hotelTvDetailZwddsjDate = null;
    target.hotelTvDetailZwddsjTime = null;
    target.hotelTvDetailTishi = null;
    target.LlDetailTjrzr = null;
    target.hotelButtonDetailTijiao = null;
    target.hotelTvDetailWan = null;
    target.hotelButtonDetailTjrzr = null;
    target.hotelLlDetailItemTjzj = null;
    target.hotelButtonDetailItemTjzj = null;

    // Removing each listener breaks the chain from view to listener to activity, since every
    // anonymous listener captured target.
    hotelIcBackView.setOnClickListener(null);
    hotelIcBackView = null;
    hotelTvDetailFjsView.setOnClickListener(null);
    hotelTvDetailFjsView = null;
    hotelTvDetailZzddsjDateView.setOnClickListener(null);
    hotelTvDetailZzddsjDateView = null;
    hotelTvDetailZzddsjTimeView.setOnClickListener(null);
    hotelTvDetailZzddsjTimeView = null;
    hotelTvDetailZwddsjDateView.setOnClickListener(null);
    hotelTvDetailZwddsjDateView = null;
    hotelTvDetailZwddsjTimeView.setOnClickListener(null);
    hotelTvDetailZwddsjTimeView = null;
    LlDetailTjrzrView.setOnClickListener(null);
    LlDetailTjrzrView = null;
    hotelButtonDetailTijiaoView.setOnClickListener(null);
    hotelButtonDetailTijiaoView = null;
    hotelButtonDetailTjrzrView.setOnClickListener(null);
    hotelButtonDetailTjrzrView = null;
    hotelLlDetailItemTjzjView.setOnClickListener(null);
    hotelLlDetailItemTjzjView = null;
    hotelButtonDetailItemTjzjView.setOnClickListener(null);
    hotelButtonDetailItemTjzjView = null;
  }
}

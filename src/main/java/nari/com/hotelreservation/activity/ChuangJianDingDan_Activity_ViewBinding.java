/*
 * The two-argument constructor looks up each view by id under a root, casts it and stores it in
 * the activity's fields, then wraps click handling in DebouncingOnClickListener instances that all
 * forward to the activity's single onClick. Views that take clicks are also kept in this object's
 * own fields, because unbind() needs them to detach the listeners after the activity's fields have
 * been cleared. The target field is both the link to the activity and the marker of whether the
 * binding is still live.
 */
package nari.com.hotelreservation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.com.hotelreservation.R;

/**
 * Binds the views of ChuangJianDingDan_Activity onto its fields and sends every clickable one to
 * target.onClick. unbind() may run only once.
 */
public class ChuangJianDingDan_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); null means the bindings are gone.
   */
  private ChuangJianDingDan_Activity target;

  /**
   * One reference per view given a click listener, including three that have no activity field,
   * kept so unbind() can remove the listeners; they stay non-null until unbind() runs.
   */
  private View hotelTvInputJdmcView;
  private View hotelTvInputFxView;
  private View hotelTvInputFsView;
  private View hotelTvDetailZzddsjDateView;
  private View hotelTvDetailZzddsjTimeView;
  private View hotelTvDetailZwddsjDateView;
  private View hotelTvDetailZwddsjTimeView;
  private View hotelButtonDetailItemTjzjView;
  private View hotelLlDetailItemTjzjView;
  private View lvBackView;
  private View hotelTvInputSjView;
  private View hotelButtonDetailItemTjrzrView;
  private View hotelLlDetailItemTjrzrView;

  /**
   * Uses the window's decor view as the root, so the activity must have its content view set
   * before this runs, or the required lookups fail.
   */
  @UiThread
  public ChuangJianDingDan_Activity_ViewBinding(ChuangJianDingDan_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding with an explicit root lets the views come from any hierarchy holding these ids. Every
   * lookup is required: ButterKnife's Utils throws IllegalStateException, naming the field or
   * method from the description string, when an id is missing or the view has the wrong class. A
   * layout change that drops or retypes one of these views therefore fails here at bind time
   * rather than later.
   */
  @UiThread
  public ChuangJianDingDan_Activity_ViewBinding(final ChuangJianDingDan_Activity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, so the field it is cast into and
    // the view kept in this class are the same object.
    View view;
    view = Utils.findRequiredView(source, R.id.hotel_tv_input_jdmc, "field 'TvInputJdmc' and method 'onClick'");
    target.TvInputJdmc = Utils.castView(view, R.id.hotel_tv_input_jdmc, "field 'TvInputJdmc'", TextView.class);
    hotelTvInputJdmcView = view;
    // Each listener passes the clicked view, so the activity's onClick must tell views apart by
    // id. The debouncing base class drops any click, on this or another debounced view, that
    // arrives before the main thread has run the re-enable task posted by the previous click,
    // which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields bound without a listener are looked up and cast in one call; unbind() only has to
    // clear the field for them.
    target.TvInputRzsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_rzsj, "field 'TvInputRzsj'", TextView.class);
    target.llInputSj = Utils.findRequiredViewAsType(source, R.id.hotel_ll_input_sj, "field 'llInputSj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hotel_tv_input_fx, "field 'TvInputFx' and method 'onClick'");
    target.TvInputFx = Utils.castView(view, R.id.hotel_tv_input_fx, "field 'TvInputFx'", TextView.class);
    hotelTvInputFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_input_fs, "field 'TvInputFs' and method 'onClick'");
    target.TvInputFs = Utils.castView(view, R.id.hotel_tv_input_fs, "field 'TvInputFs'", TextView.class);
    hotelTvInputFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zzddsj_date, "field 'TvDetailZzddsjDate' and method 'onClick'");
    target.TvDetailZzddsjDate = Utils.castView(view, R.id.hotel_tv_detail_zzddsj_date, "field 'TvDetailZzddsjDate'", TextView.class);
    hotelTvDetailZzddsjDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zzddsj_time, "field 'TvDetailZzddsjTime' and method 'onClick'");
    target.TvDetailZzddsjTime = Utils.castView(view, R.id.hotel_tv_detail_zzddsj_time, "field 'TvDetailZzddsjTime'", TextView.class);
    hotelTvDetailZzddsjTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.TvInputLdsj = Utils.findRequiredViewAsType(source, R.id.hotel_tv_input_ldsj, "field 'TvInputLdsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zwddsj_date, "field 'TvDetailZwddsjDate' and method 'onClick'");
    target.TvDetailZwddsjDate = Utils.castView(view, R.id.hotel_tv_detail_zwddsj_date, "field 'TvDetailZwddsjDate'", TextView.class);
    hotelTvDetailZwddsjDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tv_detail_zwddsj_time, "field 'TvDetailZwddsjTime' and method 'onClick'");
    target.TvDetailZwddsjTime = Utils.castView(view, R.id.hotel_tv_detail_zwddsj_time, "field 'TvDetailZwddsjTime'", TextView.class);
    hotelTvDetailZwddsjTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two ViewStub fields under different ids; a ViewStub is replaced in the hierarchy when it is
    // inflated, so these fields point at the stub, not at what it inflates.
    target.VsDetailBtLijiyvding = Utils.findRequiredViewAsType(source, R.id.hotel_vs_detail_btLijiyvding, "field 'VsDetailBtLijiyvding'", ViewStub.class);
    target.LvDetailRzr = Utils.findRequiredViewAsType(source, R.id.hotel_lv_detailRzr, "field 'LvDetailRzr'", ListView.class);
    target.LlDetailTjrzr = Utils.findRequiredViewAsType(source, R.id.hotel_ll_detail_tjrzr, "field 'LlDetailTjrzr'", LinearLayout.class);
    target.ButtonDetailTjrzr = Utils.findRequiredViewAsType(source, R.id.hotel_button_detail_tjrzr, "field 'ButtonDetailTjrzr'", TextView.class);
    target.VsDetailLijiyvding = Utils.findRequiredViewAsType(source, R.id.hotel_20171030_vs_detail_btLijiyvding, "field 'VsDetailLijiyvding'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.hotel_button_detail_item_tjzj, "field 'hotelButtonDetailItemTjzj' and method 'onClick'");
    target.hotelButtonDetailItemTjzj = Utils.castView(view, R.id.hotel_button_detail_item_tjzj, "field 'hotelButtonDetailItemTjzj'", TextView.class);
    hotelButtonDetailItemTjzjView = view;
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
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onClick'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    lvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    // These three views take clicks but have no field on the activity, so this class holds the
    // only reference kept by the binding.
    view = Utils.findRequiredView(source, R.id.hotel_tv_input_sj, "method 'onClick'");
    hotelTvInputSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_button_detail_item_tjrzr, "method 'onClick'");
    hotelButtonDetailItemTjrzrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_ll_detail_item_tjrzr, "method 'onClick'");
    hotelLlDetailItemTjrzrView = view;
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
    ChuangJianDingDan_Activity target = this.target;
    // A second or later call throws instead of silently doing nothing, since the first call
    // already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the instance counts as unbound even if a later step throws.
    this.target = null;

    // Drops the activity's references to its views; the activity must not read these fields after
    // unbinding.
    target.TvInputJdmc = null;
    target.TvInputRzsj = null;
    target.llInputSj = null;
    target.TvInputFx = null;
    target.TvInputFs = null;
    target.TvDetailZzddsjDate = null;
    target.TvDetailZzddsjTime = null;
    target.TvInputLdsj = null;
    target.TvDetailZwddsjDate = null;
    target.TvDetailZwddsjTime = null;
    target.VsDetailBtLijiyvding = null;
    target.LvDetailRzr = null;
    target.LlDetailTjrzr = null;
    target.ButtonDetailTjrzr = null;
    target.VsDetailLijiyvding = null;
    target.hotelButtonDetailItemTjzj = null;
    target.hotelLlDetailItemTjzj = null;
    target.lvBack = null;
    target.tvTitle = null;

    // Removing each listener also releases that listener's captured reference to the activity,
    // which would otherwise stay reachable from the view.
    hotelTvInputJdmcView.setOnClickListener(null);
    hotelTvInputJdmcView = null;
    hotelTvInputFxView.setOnClickListener(null);
    hotelTvInputFxView = null;
    hotelTvInputFsView.setOnClickListener(null);
    hotelTvInputFsView = null;
    hotelTvDetailZzddsjDateView.setOnClickListener(null);
    hotelTvDetailZzddsjDateView = null;
    hotelTvDetailZzddsjTimeView.setOnClickListener(null);
    hotelTvDetailZzddsjTimeView = null;
    hotelTvDetailZwddsjDateView.setOnClickListener(null);
    hotelTvDetailZwddsjDateView = null;
    hotelTvDetailZwddsjTimeView.setOnClickListener(null);
    hotelTvDetailZwddsjTimeView = null;
    hotelButtonDetailItemTjzjView.setOnClickListener(null);
    hotelButtonDetailItemTjzjView = null;
    hotelLlDetailItemTjzjView.setOnClickListener(null);
    hotelLlDetailItemTjzjView = null;
    lvBackView.setOnClickListener(null);
    lvBackView = null;
    hotelTvInputSjView.setOnClickListener(null);
    hotelTvInputSjView = null;
    hotelButtonDetailItemTjrzrView.setOnClickListener(null);
    hotelButtonDetailItemTjrzrView = null;
    hotelLlDetailItemTjrzrView.setOnClickListener(null);
    hotelLlDetailItemTjrzrView = null;
  }
}

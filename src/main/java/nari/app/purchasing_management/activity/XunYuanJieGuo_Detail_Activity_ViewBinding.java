/*
 * Binds the detail screen's views from the activity's decor view into the activity's fields. These
 * are a back row, a title, five action TextViews, several bottom layouts, a ViewPager, a
 * PagerSlidingTabStrip and a divider view. The back row and all five action views send their
 * clicks, debounced, to the activity's one onClick, which works out which view was tapped. Every
 * one of these views is required, so a layout that lacks any of these ids makes the constructor
 * fail. unbind first nulls the activity's fields, then removes the six listeners, and it throws if
 * it is called a second time.
 */
package nari.app.purchasing_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/** ButterKnife binding of XunYuanJieGuo_Detail_Activity: its views and clicks by the layout's ids. */
public class XunYuanJieGuo_Detail_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. After that it is null, which marks the binding as
   * cleared.
   */
  private XunYuanJieGuo_Detail_Activity target;

  /**
   * These six fields keep the views that carry listeners, so unbind can detach each one. They are
   * declared in a different order from the one the constructor binds them in, but unbind releases
   * all six.
   */
  private View view_lv_Back;
  private View view_xyjg_tv_pass;
  private View view_xyjg_tv_reject;
  private View view_xyjg_tv_chehui;
  private View view_xyjg_tv_save;
  private View view_xyjg_tv_tijiao;

  @UiThread
  public XunYuanJieGuo_Detail_Activity_ViewBinding(XunYuanJieGuo_Detail_Activity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XunYuanJieGuo_Detail_Activity_ViewBinding(final XunYuanJieGuo_Detail_Activity target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same four steps: it is found once, cast to the field's
    // type, saved for unbind, and given a listener. If the widget in the layout is of another
    // type, the cast step fails and names the field.
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onClick'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    view_lv_Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xyjg_tv_tijiao, "field 'xyjgTvTijiao' and method 'onClick'");
    target.xyjgTvTijiao = Utils.castView(view, R.id.xyjg_tv_tijiao, "field 'xyjgTvTijiao'", TextView.class);
    view_xyjg_tv_tijiao = view;
    // Every listener passes on the tapped view. That lets onClick tell xyjgTvTijiao, xyjgTvPass,
    // xyjgTvReject, xyjgTvSave and xyjgTvChehui apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyjg_tv_pass, "field 'xyjgTvPass' and method 'onClick'");
    target.xyjgTvPass = Utils.castView(view, R.id.xyjg_tv_pass, "field 'xyjgTvPass'", TextView.class);
    view_xyjg_tv_pass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyjg_tv_reject, "field 'xyjgTvReject' and method 'onClick'");
    target.xyjgTvReject = Utils.castView(view, R.id.xyjg_tv_reject, "field 'xyjgTvReject'", TextView.class);
    view_xyjg_tv_reject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyjg_tv_save, "field 'xyjgTvSave' and method 'onClick'");
    target.xyjgTvSave = Utils.castView(view, R.id.xyjg_tv_save, "field 'xyjgTvSave'", TextView.class);
    view_xyjg_tv_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyjg_tv_chehui, "field 'xyjgTvChehui' and method 'onClick'");
    target.xyjgTvChehui = Utils.castView(view, R.id.xyjg_tv_chehui, "field 'xyjgTvChehui'", TextView.class);
    view_xyjg_tv_chehui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on get no listener, so they need no saved reference and unbind only
    // nulls their fields.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The pager and the tab strip are bound as two separate fields, and nothing here links the
    // tabs to the pager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.layoutTijiao = Utils.findRequiredViewAsType(source, R.id.layout_tijiao, "field 'layoutTijiao'", LinearLayout.class);
    target.layoutChehui = Utils.findRequiredViewAsType(source, R.id.layout_chehui, "field 'layoutChehui'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    // Typed as a plain View, so any widget class with this id is accepted.
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
    target.layoutBottomContent = Utils.findRequiredViewAsType(source, R.id.layout_bottom_content, "field 'layoutBottomContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XunYuanJieGuo_Detail_Activity target = this.target;
    // A second call to unbind fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the other steps, so the binding already counts as released
    // while the remaining fields are reset.
    this.target = null;

    target.lvBack = null;
    target.tvTitle = null;
    target.xyjgTvTijiao = null;
    target.xyjgTvPass = null;
    target.xyjgTvReject = null;
    target.xyjgTvSave = null;
    target.xyjgTvChehui = null;
    target.layoutBottom = null;
    target.pager = null;
    target.layoutTijiao = null;
    target.layoutChehui = null;
    target.tabs = null;
    target.viewLine = null;
    target.layoutBottomContent = null;

    // The listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    view_lv_Back.setOnClickListener(null);
    view_lv_Back = null;
    view_xyjg_tv_pass.setOnClickListener(null);
    view_xyjg_tv_pass = null;
    view_xyjg_tv_reject.setOnClickListener(null);
    view_xyjg_tv_reject = null;
    view_xyjg_tv_chehui.setOnClickListener(null);
    view_xyjg_tv_chehui = null;
    view_xyjg_tv_save.setOnClickListener(null);
    view_xyjg_tv_save = null;
    view_xyjg_tv_tijiao.setOnClickListener(null);
    view_xyjg_tv_tijiao = null;
  }
}

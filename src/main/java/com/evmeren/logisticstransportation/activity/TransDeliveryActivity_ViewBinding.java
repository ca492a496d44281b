/*
 * Binds the views of a TransDeliveryActivity layout to that activity's fields, and makes the back
 * item call the activity's onViewClicked(). The constructor resolves each id inside a source view
 * and assigns the result to the matching field on the target. unbind() later nulls those same
 * fields and removes the click listener. A binding can be unbound only once.
 */
package com.evmeren.logisticstransportation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeren.logisticstransportation.R;

public class TransDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind(), which is how a second unbind()
   * call is detected.
   */
  private TransDeliveryActivity target;

  /**
   * Holds the back view only so unbind() can take its click listener off again.
   */
  private View lvBackView;

  @UiThread
  public TransDeliveryActivity_ViewBinding(TransDeliveryActivity target) {
    // Uses the window's decor view as the source, so every id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransDeliveryActivity_ViewBinding(final TransDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the exception ButterKnife
    // raises when the id is not found in the source.
    view = Utils.findRequiredView(source, R.id.lv_Back, "field 'lvBack' and method 'onViewClicked'");
    target.lvBack = Utils.castView(view, R.id.lv_Back, "field 'lvBack'", LinearLayout.class);
    lvBackView = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps on back reaches
    // onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are bound by id and type only and get no listeners.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titlebarIvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvTitlebar = Utils.findRequiredViewAsType(source, R.id.rlv_titlebar, "field 'rlvTitlebar'", RelativeLayout.class);
    target.tablesLayout = Utils.findRequiredViewAsType(source, R.id.tables_layout, "field 'tablesLayout'", LinearLayout.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.mark_tv, "field 'markTv'", TextView.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.titleTypeTv = Utils.findRequiredViewAsType(source, R.id.title_type_tv, "field 'titleTypeTv'", TextView.class);
    target.titleSizeTv = Utils.findRequiredViewAsType(source, R.id.title_size_tv, "field 'titleSizeTv'", TextView.class);
    target.titleCountTv = Utils.findRequiredViewAsType(source, R.id.title_count_tv, "field 'titleCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransDeliveryActivity target = this.target;
    // A second unbind() fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBack = null;
    target.tvRight = null;
    target.titlebarIvRight = null;
    target.rvRight = null;
    target.tvTitle = null;
    target.rlvTitlebar = null;
    target.tablesLayout = null;
    target.markTv = null;
    target.titleNameTv = null;
    target.titleTypeTv = null;
    target.titleSizeTv = null;
    target.titleCountTv = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer keeps the activity reachable.
    lvBackView.setOnClickListener(null);
    lvBackView = null;
  }
}

/*
 * Connects PickedSignerActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and casts it into the target's field. It also
 * points the back, confirm and add views at onViewClicked through a debouncing listener. unbind
 * reverses all of this.
 */
package nari.app.purchasing_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class PickedSignerActivity_ViewBinding implements Unbinder {
  private PickedSignerActivity target;

  private View backLayoutView;
  private View confirmTvView;
  private View icAddView;

  @UiThread
  public PickedSignerActivity_ViewBinding(PickedSignerActivity target) {
    // This form searches the window's decor view, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickedSignerActivity_ViewBinding(final PickedSignerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // The debouncing listener collapses rapid repeated clicks into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is only stored in the field; it gets no click binding.
    target.signerLv = Utils.findRequiredViewAsType(source, R.id.signer_lv, "field 'signerLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_add, "field 'icAdd' and method 'onViewClicked'");
    target.icAdd = Utils.castView(view, R.id.ic_add, "field 'icAdd'", ImageView.class);
    icAddView = view;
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
    PickedSignerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.signerLv = null;
    target.confirmTv = null;
    target.icAdd = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    icAddView.setOnClickListener(null);
    icAddView = null;
  }
}

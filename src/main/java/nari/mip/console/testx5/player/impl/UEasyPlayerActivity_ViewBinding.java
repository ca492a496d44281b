/*
 * Butter Knife binding that finds the activity's player view and HUD table by id, stores them in
 * its fields, and clears those fields on unbind.
 */
package nari.mip.console.testx5.player.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.mip.console.R;
import nari.mip.console.testx5.player.ui.UEasyPlayer;

public class UEasyPlayerActivity_ViewBinding implements Unbinder {
  private UEasyPlayerActivity target;

  @UiThread
  public UEasyPlayerActivity_ViewBinding(UEasyPlayerActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UEasyPlayerActivity_ViewBinding(UEasyPlayerActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the given type.
    target.mEasyPlayer = Utils.findRequiredViewAsType(source, R.id.video_main_view, "field 'mEasyPlayer'", UEasyPlayer.class);
    target.mHudView = Utils.findRequiredViewAsType(source, R.id.hud_view, "field 'mHudView'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UEasyPlayerActivity target = this.target;
    // Unbind works once; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyPlayer = null;
    target.mHudView = null;
  }
}

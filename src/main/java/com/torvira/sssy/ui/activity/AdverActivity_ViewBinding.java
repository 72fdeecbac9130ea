/*
 * Connects AdverActivity's four annotated view fields and its skip-label click handler. The
 * constructor looks up each required view by id from the source and stores it in the target.
 * unbind reverses this by clearing the fields and the listener.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class AdverActivity_ViewBinding<T extends AdverActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewSkipReal;

  public AdverActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAdIgnore = finder.findRequiredViewAsType(source, R.id.ad_ignore, "field 'mAdIgnore'", FrameLayout.class);
    View view;
    // A single lookup serves both the mSkipReal field and the onClick handler.
    view = finder.findRequiredView(source, R.id.skip_real, "field 'mSkipReal' and method 'onClick'");
    target.mSkipReal = finder.castView(view, R.id.skip_real, "field 'mSkipReal'", TextView.class);
    viewSkipReal = view;
    // Butter Knife's debouncing listener filters rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.mSplashView = finder.findRequiredViewAsType(source, R.id.splash_view, "field 'mSplashView'", ImageView.class);
    target.mAdClickSmall = finder.findRequiredViewAsType(source, R.id.ad_click_small, "field 'mAdClickSmall'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdIgnore = null;
    target.mSkipReal = null;
    target.mSplashView = null;
    target.mAdClickSmall = null;

    viewSkipReal.setOnClickListener(null);
    viewSkipReal = null;

    this.target = null;
  }
}

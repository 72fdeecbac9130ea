/*
 * Binds a FeedBackActivity's views by resource id and lets them be released later. The constructor
 * stores the device and phone edit fields and the length label on the target. It also attaches a
 * debounced click listener to the submit view that forwards to the target's OnClick. unbind clears
 * those fields and the listener.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener; the target has no field for the submit
   * view.
   */
  private View submitView;

  public FeedBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etFeedBack = finder.findRequiredViewAsType(source, R.id.give_your_device, "field 'etFeedBack'", EditText.class);
    target.etGiveTel = finder.findRequiredViewAsType(source, R.id.give_your_tel, "field 'etGiveTel'", EditText.class);
    target.tvLength = finder.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.submit, "method 'OnClick'");
    submitView = view;
    // The debouncing listener drops further taps until the current click has been handled, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedBack = null;
    target.etGiveTel = null;
    target.tvLength = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

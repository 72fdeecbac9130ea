/*
 * Puts the driver list into the activity's field and sends taps on the right-hand title text to
 * the activity's OnClick through a debouncing listener. unbind removes that listener and clears
 * the field and the target, so it can run only once.
 */
package com.torvira.sssy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class ChooseDriverActivity_ViewBinding<T extends ChooseDriverActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, whose anonymous class captures the activity.
   */
  private View rightTvView;

  public ChooseDriverActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.my_driver_rc, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.right_tv, "method 'OnClick'");
    rightTvView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;

    this.target = null;
  }
}

/*
 * Routes the my_driver and my_route rows of CommonManagerFragment's layout to the fragment's
 * OnClick through debounced listeners. Both views are kept so unbind can detach them. No fragment
 * field is bound, so unbind only clears the listeners and the target.
 */
package com.torvira.sssy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class CommonManagerFragment_ViewBinding<T extends CommonManagerFragment> implements Unbinder {
  protected T target;

  private View llMyDriverView;

  private View llMyRouteView;

  /**
   * Construction fails if either id is missing from the source.
   */
  public CommonManagerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_my_driver, "method 'OnClick'");
    llMyDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_route, "method 'OnClick'");
    llMyRouteView = view;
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
    // Unbinding twice throws, because target is set to null only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    llMyDriverView.setOnClickListener(null);
    llMyDriverView = null;
    llMyRouteView.setOnClickListener(null);
    llMyRouteView = null;

    this.target = null;
  }
}

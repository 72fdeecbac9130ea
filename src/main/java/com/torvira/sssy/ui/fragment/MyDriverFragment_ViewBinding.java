/*
 * Binds MyDriverFragment's RecyclerView into the fragment and routes the right_iv and
 * iv_add_driver images to the fragment's OnClick. Both image views are kept so unbind can detach
 * their listeners after nulling the RecyclerView field.
 */
package com.torvira.sssy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class MyDriverFragment_ViewBinding<T extends MyDriverFragment> implements Unbinder {
  protected T target;

  private View rightIvView;

  private View ivAddDriverView;

  public MyDriverFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The RecyclerView is type-checked on lookup, so a different view type under my_driver_rc
    // fails when the binding is built.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.my_driver_rc, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.right_iv, "method 'OnClick'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_driver, "method 'OnClick'");
    ivAddDriverView = view;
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
    // Throws on a second call, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    rightIvView.setOnClickListener(null);
    rightIvView = null;
    ivAddDriverView.setOnClickListener(null);
    ivAddDriverView = null;

    this.target = null;
  }
}

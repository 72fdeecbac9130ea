/*
 * Binds a service screen's views to its activity. The constructor finds the list, the bottom bar
 * and the tip text and stores them on the target, then routes clicks on the right title text and
 * on the add button to target.OnClick. unbind undoes both and may be called only once.
 */
package com.torvira.sssy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class BaseServiceActivity_ViewBinding<T extends BaseServiceActivity> implements Unbinder {
  protected T target;

  private View rightTvView;

  private View tvAddView;

  public BaseServiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the id is absent; the quoted text names the field
    // or method in that error.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_base_service, "field 'mRecyclerView'", RecyclerView.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_tv, "method 'OnClick'");
    rightTvView = view;
    // The debouncing listener ignores a click that follows another before the main thread moves
    // on, so a fast double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'OnClick'");
    tvAddView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.llBottom = null;
    target.tvTip = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}

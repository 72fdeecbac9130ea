/*
 * Fills MyIntegralFragment's three bound view fields by looking up their ids in source with
 * findRequiredViewAsType. That lookup fails if a view is missing or has the wrong type. unbind
 * nulls the same fields and drops the target, so it works only once.
 */
package com.torvira.sssy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class MyIntegralFragment_ViewBinding<T extends MyIntegralFragment> implements Unbinder {
  protected T target;

  public MyIntegralFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llIntegralHead = finder.findRequiredViewAsType(source, R.id.ll_integral_head, "field 'llIntegralHead'", LinearLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.point_rc, "field 'mRecyclerView'", RecyclerView.class);
    target.tvIntegralNumber = finder.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llIntegralHead = null;
    target.mRecyclerView = null;
    target.tvIntegralNumber = null;

    this.target = null;
  }
}

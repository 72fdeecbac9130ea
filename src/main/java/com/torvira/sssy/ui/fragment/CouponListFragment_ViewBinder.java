/*
 * Hands the target, finder and source to CouponListFragment_ViewBinding, which binds the
 * fragment's views and is returned as the Unbinder.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponListFragment_ViewBinder implements ViewBinder<CouponListFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponListFragment target, Object source) {
    return new CouponListFragment_ViewBinding<>(target, finder, source);
  }
}

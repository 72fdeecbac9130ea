/*
 * Links CallCenterFragment to ButterKnife: bind creates a CallCenterFragment_ViewBinding for the
 * given target, finder and source and returns it as the Unbinder.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallCenterFragment_ViewBinder implements ViewBinder<CallCenterFragment> {
  @Override public Unbinder bind(Finder finder, CallCenterFragment target, Object source) {
    return new CallCenterFragment_ViewBinding<>(target, finder, source);
  }
}

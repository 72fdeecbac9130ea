/*
 * Connects the view binding framework to MyOrderFragment: each bind call builds a new
 * MyOrderFragment_ViewBinding for the given target, finder and source and returns it as the
 * Unbinder.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderFragment_ViewBinder implements ViewBinder<MyOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, MyOrderFragment target, Object source) {
    return new MyOrderFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands the target, finder and source to CommonUseAddressFragment_ViewBinding, which binds the
 * fragment's views and is returned as the Unbinder.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonUseAddressFragment_ViewBinder implements ViewBinder<CommonUseAddressFragment> {
  @Override
  public Unbinder bind(Finder finder, CommonUseAddressFragment target, Object source) {
    return new CommonUseAddressFragment_ViewBinding<>(target, finder, source);
  }
}

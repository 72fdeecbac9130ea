/*
 * Hands ButterKnife a new CommonAddressFragment_ViewBinding for the given fragment, finder and
 * source, returned as the Unbinder for those bindings.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonAddressFragment_ViewBinder implements ViewBinder<CommonAddressFragment> {
    @Override
    public Unbinder bind(Finder finder, CommonAddressFragment target, Object source) {
        return new CommonAddressFragment_ViewBinding<>(target, finder, source);
    }
}

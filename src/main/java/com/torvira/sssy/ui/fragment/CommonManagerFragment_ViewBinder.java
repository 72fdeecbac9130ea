/*
 * Hands ButterKnife a new CommonManagerFragment_ViewBinding for the given fragment, finder and
 * source, which attaches its two menu click handlers.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonManagerFragment_ViewBinder implements ViewBinder<CommonManagerFragment> {
    @Override
    public Unbinder bind(Finder finder, CommonManagerFragment target, Object source) {
        return new CommonManagerFragment_ViewBinding<>(target, finder, source);
    }
}

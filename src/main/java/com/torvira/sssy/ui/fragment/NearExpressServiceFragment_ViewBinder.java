/*
 * Lets ButterKnife bind a NearExpressServiceFragment by building a
 * NearExpressServiceFragment_ViewBinding over the given finder and source.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearExpressServiceFragment_ViewBinder implements ViewBinder<NearExpressServiceFragment> {
    @Override
    public Unbinder bind(Finder finder, NearExpressServiceFragment target, Object source) {
        return new NearExpressServiceFragment_ViewBinding<>(target, finder, source);
    }
}

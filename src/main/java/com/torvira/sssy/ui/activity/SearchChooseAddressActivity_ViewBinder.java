/*
 * Butter Knife binder that creates a SearchChooseAddressActivity_ViewBinding for the target from
 * the given finder and source.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchChooseAddressActivity_ViewBinder implements ViewBinder<SearchChooseAddressActivity> {
  @Override public Unbinder bind(Finder finder, SearchChooseAddressActivity target, Object source) {
    return new SearchChooseAddressActivity_ViewBinding<>(target, finder, source);
  }
}

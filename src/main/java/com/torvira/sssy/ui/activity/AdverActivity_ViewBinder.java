/*
 * Butter Knife binder that builds an AdverActivity_ViewBinding linking the target's annotated
 * views to the given source.
 */
package com.torvira.sssy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdverActivity_ViewBinder implements ViewBinder<AdverActivity> {
  @Override public Unbinder bind(Finder finder, AdverActivity target, Object source) {
    return new AdverActivity_ViewBinding<>(target, finder, source);
  }
}

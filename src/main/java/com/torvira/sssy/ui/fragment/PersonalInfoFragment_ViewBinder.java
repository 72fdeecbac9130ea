/*
 * Hands ButterKnife the binding for PersonalInfoFragment: bind just builds a
 * PersonalInfoFragment_ViewBinding from the target, finder and source.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoFragment_ViewBinder implements ViewBinder<PersonalInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoFragment target, Object source) {
    return new PersonalInfoFragment_ViewBinding<>(target, finder, source);
  }
}

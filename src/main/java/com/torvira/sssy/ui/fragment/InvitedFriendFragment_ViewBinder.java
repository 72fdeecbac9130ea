/*
 * Creates the ButterKnife binding for an InvitedFriendFragment, returning a new
 * InvitedFriendFragment_ViewBinding over the target, finder and source as its Unbinder.
 */
package com.torvira.sssy.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitedFriendFragment_ViewBinder implements ViewBinder<InvitedFriendFragment> {
  @Override
  public Unbinder bind(Finder finder, InvitedFriendFragment target, Object source) {
    return new InvitedFriendFragment_ViewBinding<>(target, finder, source);
  }
}

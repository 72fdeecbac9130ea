package com.torvira.sssy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class InvitedFriendFragment_ViewBinding<T extends InvitedFriendFragment> implements Unbinder {
  protected T target;

  private View view2131558848;

  private View view2131558915;

  private View view2131558916;

  private View view2131558917;

  private View view2131558918;

  private View view2131558919;

  private View view2131558920;

  public InvitedFriendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.q_code = finder.findRequiredViewAsType(source, R.id.q_code, "field 'q_code'", ImageView.class);
    view = finder.findRequiredView(source, 2131558848, "method 'OnClick'");
    view2131558848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131558915, "method 'OnClick'");
    view2131558915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131558916, "method 'OnClick'");
    view2131558916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131558917, "method 'OnClick'");
    view2131558917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131558918, "method 'OnClick'");
    view2131558918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131558919, "method 'OnClick'");
    view2131558919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131558920, "method 'OnClick'");
    view2131558920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.q_code = null;

    view2131558848.setOnClickListener(null);
    view2131558848 = null;
    view2131558915.setOnClickListener(null);
    view2131558915 = null;
    view2131558916.setOnClickListener(null);
    view2131558916 = null;
    view2131558917.setOnClickListener(null);
    view2131558917 = null;
    view2131558918.setOnClickListener(null);
    view2131558918 = null;
    view2131558919.setOnClickListener(null);
    view2131558919 = null;
    view2131558920.setOnClickListener(null);
    view2131558920 = null;

    this.target = null;
  }
}

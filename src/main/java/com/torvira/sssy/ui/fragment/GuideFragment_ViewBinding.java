/*
 * Wires the guide screen's views into a GuideFragment: the constructor looks up the pager, the
 * indicator group and the next button, stores them in the target's fields, and makes a debounced
 * click on the button call goNext2Adver. unbind reverses this by clearing the fields and the click
 * listener. It may run only once, as a second call throws.
 */
package com.torvira.sssy.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the next button.
   */
  private View tvNextView;

  public GuideFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.guidePages, "field 'mViewPager'", ViewPager.class);
    target.viewPoints = finder.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewPoints'", ViewGroup.class);
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'tvNext' and method 'goNext2Adver'");
    target.tvNext = finder.castView(view, R.id.next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext2Adver(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.viewPoints = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}

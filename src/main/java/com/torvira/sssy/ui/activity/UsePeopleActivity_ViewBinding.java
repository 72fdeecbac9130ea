/*
 * Connects UsePeopleActivity's etName and etTel fields to the views with the ids et_use_name and
 * et_use_tel, and sends debounced clicks on right_tv to OnClick. unbind clears those fields,
 * removes the listener and then drops the target. Because the target is gone, a second unbind
 * throws IllegalStateException.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

/**
 * Binds the name and phone fields and sends right_tv clicks to OnClick.
 */
public class UsePeopleActivity_ViewBinding<T extends UsePeopleActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on right_tv.
   */
  private View rightTvView;

  public UsePeopleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etName = finder.findRequiredViewAsType(source, R.id.et_use_name, "field 'etName'", EditText.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_use_tel, "field 'etTel'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.right_tv, "method 'OnClick'");
    rightTvView = view;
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

    target.etName = null;
    target.etTel = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;

    this.target = null;
  }
}

/*
 * Finds the name TextView and the image ImageView in source and assigns them to the fragment's
 * fields. unbind sets both fields and the stored target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.torvira.sssy.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class ChargingStandardFragment_ViewBinding<T extends ChargingStandardFragment> implements Unbinder {
  protected T target;

  public ChargingStandardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.ivCar = finder.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCar = null;
    target.ivCar = null;

    this.target = null;
  }
}

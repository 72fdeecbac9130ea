/*
 * Binds the four text views of a ContractActivity and routes clicks on right_tv through a
 * debouncing listener to the activity's OnClick. unbind nulls those fields, detaches the listener
 * and clears target, so a second call throws IllegalStateException.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class ContractActivity_ViewBinding<T extends ContractActivity> implements Unbinder {
  protected T target;

  /**
   * The activity has no field for right_tv, so this reference exists only to let unbind remove its
   * listener.
   */
  private View rightTvView;

  public ContractActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvSendTitle = finder.findRequiredViewAsType(source, R.id.tv_send_title, "field 'tvSendTitle'", TextView.class);
    target.tvSendTel = finder.findRequiredViewAsType(source, R.id.tv_send_tel, "field 'tvSendTel'", TextView.class);
    target.etSendName = finder.findRequiredViewAsType(source, R.id.et_send_name, "field 'etSendName'", EditText.class);
    target.etSendTel = finder.findRequiredViewAsType(source, R.id.et_send_tel, "field 'etSendTel'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.right_tv, "method 'OnClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSendTitle = null;
    target.tvSendTel = null;
    target.etSendName = null;
    target.etSendTel = null;

    // Removing the listener drops its captured reference to the activity before the view reference
    // is released.
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    this.target = null;
  }
}

/*
 * Attaches WaitEvaluateActivity's twelve view fields and click handling to views found in the
 * given source, and later detaches them. The constructor resolves each id through the Finder,
 * stores the three clickable views, and routes their clicks to the activity's OnClick through
 * debouncing listeners. unbind reverses this and can be called once.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;
import com.torvira.sssy.ui.widgets.StarView;

public class WaitEvaluateActivity_ViewBinding<T extends WaitEvaluateActivity> implements Unbinder {
  protected T target;

  private View submitView;

  private View ivMyDriverCallView;

  /**
   * left_iv is bound only for clicks and has no activity field, so this is the only reference
   * unbind can use to clear its listener.
   */
  private View leftIvView;

  public WaitEvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails when the layout lacks the id, and the quoted text names the field in
    // that failure message.
    target.mStarView = finder.findRequiredViewAsType(source, R.id.star_view_evaluate, "field 'mStarView'", StarView.class);
    target.etEvaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.llEvaluate = finder.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.tvEvaluate = finder.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // submit is both a field and a click target, so its view is found once, cast for the field,
    // and kept in submitView.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'OnClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores taps in quick succession, so a double tap reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvDriverServiceNum = finder.findRequiredViewAsType(source, R.id.tv_driver_service_num, "field 'tvDriverServiceNum'", TextView.class);
    target.tvDriverAddress = finder.findRequiredViewAsType(source, R.id.tv_driver_address, "field 'tvDriverAddress'", TextView.class);
    target.tvDriverCar = finder.findRequiredViewAsType(source, R.id.tv_driver_car, "field 'tvDriverCar'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_my_driver_call, "field 'ivMyDriverCall' and method 'OnClick'");
    target.ivMyDriverCall = finder.castView(view, R.id.iv_my_driver_call, "field 'ivMyDriverCall'", ImageView.class);
    ivMyDriverCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // star_view goes to starViewEvaluate, while star_view_evaluate went to mStarView above; ids
    // and field names do not match one-to-one.
    target.starViewEvaluate = finder.findRequiredViewAsType(source, R.id.star_view, "field 'starViewEvaluate'", StarView.class);
    target.tvMyDriverName = finder.findRequiredViewAsType(source, R.id.tv_my_driver_name, "field 'tvMyDriverName'", TextView.class);
    target.ivDriverHead = finder.findRequiredViewAsType(source, R.id.iv_my_driver_header, "field 'ivDriverHead'", ImageView.class);
    view = finder.findRequiredView(source, R.id.left_iv, "method 'OnClick'");
    leftIvView = view;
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
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStarView = null;
    target.etEvaluate = null;
    target.llEvaluate = null;
    target.tvEvaluate = null;
    target.submit = null;
    target.tvDriverServiceNum = null;
    target.tvDriverAddress = null;
    target.tvDriverCar = null;
    target.ivMyDriverCall = null;
    target.starViewEvaluate = null;
    target.tvMyDriverName = null;
    target.ivDriverHead = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    ivMyDriverCallView.setOnClickListener(null);
    ivMyDriverCallView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;

    this.target = null;
  }
}

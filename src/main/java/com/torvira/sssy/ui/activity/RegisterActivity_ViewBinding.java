/*
 * Fills a RegisterActivity's view fields from source and sends clicks on the request-code text,
 * the register button and the user-agreement view to its OnClick. Any missing or mistyped required
 * view throws in the constructor. unbind undoes this once: it nulls the six activity fields,
 * detaches the three listeners and clears target.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View tvRequestCodeView;

  private View btnRegisterView;

  private View tvUserAgreementView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_register_tel, "field 'etTel'", EditText.class);
    target.etPW = finder.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPW'", EditText.class);
    target.etCheckCode = finder.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_register_request_code, "field 'tvRequestCode' and method 'OnClick'");
    target.tvRequestCode = finder.castView(view, R.id.tv_register_request_code, "field 'tvRequestCode'", TextView.class);
    tvRequestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRegisterUserAgreement = finder.findRequiredViewAsType(source, R.id.tv_register_user_agreement, "field 'tvRegisterUserAgreement'", TextView.class);
    target.etConfirmRegisterPassword = finder.findRequiredViewAsType(source, R.id.et_confirm_register_password, "field 'etConfirmRegisterPassword'", EditText.class);
    // The register button and the agreement view have no field in the activity, so they are kept
    // only here for their listeners.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'OnClick'");
    btnRegisterView = view;
    // Debouncing drops repeat taps that come before clicks are enabled again, so a fast double tap
    // on register reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'OnClick'");
    tvUserAgreementView = view;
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
    // A second unbind throws here instead of failing on the view fields below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTel = null;
    target.etPW = null;
    target.etCheckCode = null;
    target.tvRequestCode = null;
    target.tvRegisterUserAgreement = null;
    target.etConfirmRegisterPassword = null;

    // Detaching the listeners lets go of the anonymous classes that hold target.
    tvRequestCodeView.setOnClickListener(null);
    tvRequestCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;

    this.target = null;
  }
}

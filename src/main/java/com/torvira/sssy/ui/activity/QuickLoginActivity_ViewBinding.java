/*
 * Binds the quick-login screen's views into a QuickLoginActivity's fields, and sends clicks on the
 * login button, the request-code text and the quick-login agreement text to the activity's
 * OnClick. The constructor looks up every view in source through the Finder. unbind undoes this
 * once: it nulls the activity's fields, detaches the three listeners and clears target.
 */
package com.torvira.sssy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvira.sssy.R;
import com.zhy.autolayout.AutoLinearLayout;

public class QuickLoginActivity_ViewBinding<T extends QuickLoginActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are also held here, so unbind can still reach them to remove their
   * listeners after the activity's fields are nulled.
   */
  private View btnLoginView;

  private View tvRequestCodeView;

  private View tvQuickLoginAgreementView;

  public QuickLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, and the quoted text names the field in that error; R.id.tv_user_agreement must be an
    // AutoLinearLayout.
    target.llUserAgreement = finder.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'llUserAgreement'", AutoLinearLayout.class);
    target.etLoginTel = finder.findRequiredViewAsType(source, R.id.et_login_tel, "field 'etLoginTel'", EditText.class);
    target.etCheckCode = finder.findRequiredViewAsType(source, R.id.et_login_password, "field 'etCheckCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops repeat taps that come before clicks are enabled again, so a
    // fast double tap on login reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_request_code, "field 'tvRequestCode' and method 'OnClick'");
    target.tvRequestCode = finder.castView(view, R.id.tv_request_code, "field 'tvRequestCode'", TextView.class);
    tvRequestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quick_login_agreement, "field 'tvQuickLoginAgreement' and method 'OnClick'");
    target.tvQuickLoginAgreement = finder.castView(view, R.id.tv_quick_login_agreement, "field 'tvQuickLoginAgreement'", TextView.class);
    tvQuickLoginAgreementView = view;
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
    // A second unbind fails here, before it can reach the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUserAgreement = null;
    target.etLoginTel = null;
    target.etCheckCode = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvRequestCode = null;
    target.tvQuickLoginAgreement = null;

    // Removing the listeners lets go of the anonymous classes that capture target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRequestCodeView.setOnClickListener(null);
    tvRequestCodeView = null;
    tvQuickLoginAgreementView.setOnClickListener(null);
    tvQuickLoginAgreementView = null;

    this.target = null;
  }
}

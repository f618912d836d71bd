/*
 * Assigns LoginActivity's phone and password EditTexts from the root view and attaches debouncing
 * listeners to the login and back views. Both listeners forward to onViewClicked, which tells the
 * views apart by id. unbind releases the fields and the listeners.
 */
package com.obrito.luqiyoumi.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

/**
 * Assigns the two input fields and routes clicks on login and back to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginClick;

  private View backClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginClick = view;
    // The debouncing listener ignores a click that lands before the reset posted after the
    // previous click has run, which can keep a fast double tap on login from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;

    // Clearing the listeners stops the kept views from calling back into the finished activity.
    loginClick.setOnClickListener(null);
    loginClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}

/*
 * Connects SettingActivity's views when it binds. login_out is both a stored field and a click
 * source, state is only stored, and back, deal_password, login_password and attestation only
 * forward clicks. All five clicks reach the one onViewClicked through debouncing listeners, so the
 * activity has to branch on the view id. Each clicked view is kept in its own field so unbind can
 * remove exactly those listeners and then drop the references.
 */
package com.obrito.luqiyoumi.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

/**
 * Binds SettingActivity's logout row and auth-state text, and routes clicks on back, the two
 * password rows, logout and the real-name row to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View loginOutClick;

  private View backClick;

  private View dealPasswordClick;

  private View loginPasswordClick;

  private View attestationClick;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, because the same view serves both the
    // login_out field and the click listener. A missing id or a view that is not a RelativeLayout
    // throws at this point.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'onViewClicked'");
    target.login_out = Utils.castView(view, R.id.login_out, "field 'login_out'", RelativeLayout.class);
    loginOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_password, "method 'onViewClicked'");
    dealPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password, "method 'onViewClicked'");
    loginPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attestation, "method 'onViewClicked'");
    attestationClick = view;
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
    SettingActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_out = null;
    target.state = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbind.
    loginOutClick.setOnClickListener(null);
    loginOutClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    dealPasswordClick.setOnClickListener(null);
    dealPasswordClick = null;
    loginPasswordClick.setOnClickListener(null);
    loginPasswordClick = null;
    attestationClick.setOnClickListener(null);
    attestationClick = null;
  }
}

/*
 * Binds the password-change screen's views to the target activity, using ButterKnife's
 * generated-binding pattern. The constructor fills the activity's three EditText fields and five
 * click views, and sends clicks on seven views to the single target.onViewClicked method. unbind
 * reverses this by nulling the fields and removing the listeners. It must be built on the UI
 * thread after the layout is set, and unbind may run only once.
 */
package com.obrito.luqiyoumi.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

public class AlterPasswordActivity_ViewBinding implements Unbinder {
  private AlterPasswordActivity target;

  /**
   * Each click field keeps the view whose listener was set, so unbind can clear it; for back and
   * tx_register this reference is the only handle, since no target field is assigned for them.
   */
  private View stateClick;

  private View instateClick;

  private View stateAgainClick;

  private View instateAgainClick;

  private View sendCodeClick;

  private View backClick;

  private View txRegisterClick;

  @UiThread
  public AlterPasswordActivity_ViewBinding(AlterPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; the
    // content view must already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPasswordActivity_ViewBinding(final AlterPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout without these views fails here at bind time.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password_again = Utils.findRequiredViewAsType(source, R.id.password_again, "field 'password_again'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The description string names both the field and the method and is only used in the error
    // message when the view is missing.
    view = Utils.findRequiredView(source, R.id.state, "field 'state' and method 'onViewClicked'");
    target.state = Utils.castView(view, R.id.state, "field 'state'", ImageView.class);
    stateClick = view;
    // All seven listeners forward to the same target.onViewClicked, which must tell the views
    // apart by id; DebouncingOnClickListener drops further clicks that arrive before the current
    // one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instate, "field 'instate' and method 'onViewClicked'");
    target.instate = Utils.castView(view, R.id.instate, "field 'instate'", ImageView.class);
    instateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_again, "field 'state_again' and method 'onViewClicked'");
    target.state_again = Utils.castView(view, R.id.state_again, "field 'state_again'", ImageView.class);
    stateAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instate_again, "field 'instate_again' and method 'onViewClicked'");
    target.instate_again = Utils.castView(view, R.id.instate_again, "field 'instate_again'", ImageView.class);
    instateAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'onViewClicked'");
    target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
    sendCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back and tx_register are wired only to the click method; no target field receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_register, "method 'onViewClicked'");
    txRegisterClick = view;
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
    AlterPasswordActivity target = this.target;
    // A second unbind throws here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's view references; code that reads these fields after
    // unbind gets null.
    target.password = null;
    target.password_again = null;
    target.code = null;
    target.state = null;
    target.instate = null;
    target.state_again = null;
    target.instate_again = null;
    target.send_code = null;

    // Removing each listener releases the anonymous listener, which captures target.
    stateClick.setOnClickListener(null);
    stateClick = null;
    instateClick.setOnClickListener(null);
    instateClick = null;
    stateAgainClick.setOnClickListener(null);
    stateAgainClick = null;
    instateAgainClick.setOnClickListener(null);
    instateAgainClick = null;
    sendCodeClick.setOnClickListener(null);
    sendCodeClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    txRegisterClick.setOnClickListener(null);
    txRegisterClick = null;
  }
}

/*
 * Wires Register3Activity's views to its fields and its single click handler. The constructor
 * finds the four password fields and the eight icons in the given root view. It gives each icon,
 * plus back and next, a DebouncingOnClickListener that calls onViewClicked. The ten clicked views
 * are kept in this object's own fields so unbind can remove their listeners, and unbind also nulls
 * every field it set on the activity. The expected order is to construct once and then unbind
 * once; a second unbind throws.
 */
package com.obrito.luqiyoumi.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

public class Register3Activity_ViewBinding implements Unbinder {
  private Register3Activity target;

  /**
   * Each of these ten references exists only so unbind can detach the listener placed on that
   * view; nothing else reads them.
   */
  private View stateClick;

  private View instateClick;

  private View stateDealClick;

  private View instateDealClick;

  private View stateAgainClick;

  private View instateAgainClick;

  private View stateDealAgainClick;

  private View instateDealAgainClick;

  private View nextClick;

  private View backClick;

  @UiThread
  public Register3Activity_ViewBinding(Register3Activity target) {
    // Binding from the activity alone takes its window's decor view as the root, so setContentView
    // must run first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register3Activity_ViewBinding(final Register3Activity target, View source) {
    // Kept so unbind can reach the activity later; it also serves as the flag that shows whether
    // the bindings are still live.
    this.target = target;

    View view;
    // The four text fields get no listener and are only assigned. A missing view or a wrong type
    // makes the lookup fail, and the quoted field name appears in the error message.
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    target.login_password_again = Utils.findRequiredViewAsType(source, R.id.login_password_again, "field 'login_password_again'", EditText.class);
    target.deal_password = Utils.findRequiredViewAsType(source, R.id.deal_password, "field 'deal_password'", EditText.class);
    target.deal_password_again = Utils.findRequiredViewAsType(source, R.id.deal_password_again, "field 'deal_password_again'", EditText.class);
    // For views that are both a field and a click target, one lookup is cast to ImageView and also
    // stored for unbinding. That way the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.state, "field 'state' and method 'onViewClicked'");
    target.state = Utils.castView(view, R.id.state, "field 'state'", ImageView.class);
    stateClick = view;
    // Every listener forwards the clicked view to onViewClicked, which tells the views apart by
    // id. The debouncing wrapper filters out repeated clicks that arrive in quick succession.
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
    view = Utils.findRequiredView(source, R.id.state_deal, "field 'state_deal' and method 'onViewClicked'");
    target.state_deal = Utils.castView(view, R.id.state_deal, "field 'state_deal'", ImageView.class);
    stateDealClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instate_deal, "field 'instate_deal' and method 'onViewClicked'");
    target.instate_deal = Utils.castView(view, R.id.instate_deal, "field 'instate_deal'", ImageView.class);
    instateDealClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_deal_again, "field 'state_deal_again' and method 'onViewClicked'");
    target.state_deal_again = Utils.castView(view, R.id.state_deal_again, "field 'state_deal_again'", ImageView.class);
    stateDealAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instate_deal_again, "field 'instate_deal_again' and method 'onViewClicked'");
    target.instate_deal_again = Utils.castView(view, R.id.instate_deal_again, "field 'instate_deal_again'", ImageView.class);
    instateDealAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back and next are click targets only, with no activity field, so each view is kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextClick = view;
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
    Register3Activity target = this.target;
    // target doubles as the bound flag: null means unbind already ran. It is nulled before
    // anything else, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in Register3Activity finds null.
    target.login_password = null;
    target.login_password_again = null;
    target.deal_password = null;
    target.deal_password_again = null;
    target.state = null;
    target.instate = null;
    target.state_again = null;
    target.instate_again = null;
    target.state_deal = null;
    target.instate_deal = null;
    target.state_deal_again = null;
    target.instate_deal_again = null;

    // Listeners are removed from the stored views and those references are dropped, so the views
    // no longer hold callbacks into the activity.
    stateClick.setOnClickListener(null);
    stateClick = null;
    instateClick.setOnClickListener(null);
    instateClick = null;
    stateAgainClick.setOnClickListener(null);
    stateAgainClick = null;
    instateAgainClick.setOnClickListener(null);
    instateAgainClick = null;
    stateDealClick.setOnClickListener(null);
    stateDealClick = null;
    instateDealClick.setOnClickListener(null);
    instateDealClick = null;
    stateDealAgainClick.setOnClickListener(null);
    stateDealAgainClick = null;
    instateDealAgainClick.setOnClickListener(null);
    instateDealAgainClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}

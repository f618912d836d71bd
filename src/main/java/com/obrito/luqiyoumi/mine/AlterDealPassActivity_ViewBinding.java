/*
 * Connects AlterDealPassActivity to its layout. The constructor finds each view by id under
 * source, stores it in the activity's matching field, and gives every clickable view a debouncing
 * listener that forwards to onViewClicked. The views that carry listeners are also kept here so
 * unbind can detach them and null the activity's fields; unbind may run only once.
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

public class AlterDealPassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private AlterDealPassActivity target;

  /**
   * Each of these seven holds a view that received a listener and is kept only so unbind can
   * remove it.
   */
  private View stateClick;

  private View instateClick;

  private View stateAgainClick;

  private View instateAgainClick;

  private View sendCodeClick;

  private View backClick;

  private View txRegisterClick;

  @UiThread
  public AlterDealPassActivity_ViewBinding(AlterDealPassActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterDealPassActivity_ViewBinding(final AlterDealPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the quoted text names the field
    // in that error.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password_again = Utils.findRequiredViewAsType(source, R.id.password_again, "field 'password_again'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // Looked up once as a plain View because the same view both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.state, "field 'state' and method 'onViewClicked'");
    target.state = Utils.castView(view, R.id.state, "field 'state'", ImageView.class);
    stateClick = view;
    // Rapid repeat taps are filtered out before reaching onViewClicked, which receives the tapped
    // view so it can switch on its id.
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
    // back and tx_register have no field in the activity, so they only get a listener.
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
    // Copied to a local before the field is cleared so the activity can still be reached below.
    AlterDealPassActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.password_again = null;
    target.code = null;
    target.state = null;
    target.instate = null;
    target.state_again = null;
    target.instate_again = null;
    target.send_code = null;

    // Removing the listeners drops their references to the activity.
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

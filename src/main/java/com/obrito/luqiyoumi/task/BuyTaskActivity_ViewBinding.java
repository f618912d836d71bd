/*
 * Connects BuyTaskActivity's annotated fields and click handler to its layout views. The
 * constructor looks up each view by id and throws if one is missing or has the wrong type. It then
 * wires pay and back to onViewClicked through a debouncing listener. unbind clears the fields and
 * listeners, and it may be called only once.
 */
package com.obrito.luqiyoumi.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

public class BuyTaskActivity_ViewBinding implements Unbinder {
  private BuyTaskActivity target;

  private View payClick;

  private View backClick;

  @UiThread
  public BuyTaskActivity_ViewBinding(BuyTaskActivity target) {
    // The window's decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTaskActivity_ViewBinding(final BuyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tx_size = Utils.findRequiredViewAsType(source, R.id.tx_size, "field 'tx_size'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // The click views are kept in fields so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    payClick = view;
    // DebouncingOnClickListener ignores another click that arrives before the main thread handles
    // its next message, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTaskActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.text = null;
    target.tx_size = null;
    target.balance = null;

    payClick.setOnClickListener(null);
    payClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}

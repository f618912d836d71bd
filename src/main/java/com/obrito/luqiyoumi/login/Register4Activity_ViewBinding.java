/*
 * Assigns Register4Activity's invite EditText and wires back and next to onViewClicked through
 * debouncing listeners. The view fields exist only so that unbind can detach those listeners.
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
 * Assigns the invite field and routes clicks on back and next to onViewClicked.
 */
public class Register4Activity_ViewBinding implements Unbinder {
  private Register4Activity target;

  private View backClick;

  private View nextClick;

  @UiThread
  public Register4Activity_ViewBinding(Register4Activity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register4Activity_ViewBinding(final Register4Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.invite or if that view is not an EditText.
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", EditText.class);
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
    Register4Activity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite = null;

    // Each listener is removed before its reference is dropped, so neither view keeps a path back
    // to the activity.
    backClick.setOnClickListener(null);
    backClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}

/*
 * Generated-style binding for the verification screen: it routes clicks on tx_register and back to
 * target.onViewClicked, and unbind removes both listeners once.
 */
package com.obrito.luqiyoumi.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

public class AttestationActivity_ViewBinding implements Unbinder {
  private AttestationActivity target;

  private View txRegisterClick;

  private View backClick;

  @UiThread
  public AttestationActivity_ViewBinding(AttestationActivity target) {
    // Searches the whole window, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationActivity_ViewBinding(final AttestationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tx_register, "method 'onViewClicked'");
    txRegisterClick = view;
    // Both listeners call the same method, which switches on the view id; the debouncing listener
    // drops clicks that arrive before the previous one has been dispatched.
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
    AttestationActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    txRegisterClick.setOnClickListener(null);
    txRegisterClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}

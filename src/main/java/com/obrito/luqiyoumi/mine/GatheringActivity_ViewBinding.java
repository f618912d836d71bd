/*
 * Connects GatheringActivity's annotated fields and its click method to the views of its layout,
 * and later removes that link. The constructors look up each view by id and store it in the
 * activity's field. They attach a listener to back, tx_register and tx_service that forwards to
 * onViewClicked. Those three views are also held here so unbind can detach their listeners. unbind
 * may be called only once, and afterwards the activity's view fields are null.
 */
package com.obrito.luqiyoumi.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

public class GatheringActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private GatheringActivity target;

  private View backClick;

  private View txRegisterClick;

  private View txServiceClick;

  @UiThread
  public GatheringActivity_ViewBinding(GatheringActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatheringActivity_ViewBinding(final GatheringActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has a different type.
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.payid = Utils.findRequiredViewAsType(source, R.id.payid, "field 'payid'", TextView.class);
    // tx_register is looked up once and used both as a field and as a click source, so its
    // description names both roles.
    view = Utils.findRequiredView(source, R.id.tx_register, "field 'tx_register' and method 'onViewClicked'");
    target.tx_register = Utils.castView(view, R.id.tx_register, "field 'tx_register'", TextView.class);
    txRegisterClick = view;
    // Each click goes through ButterKnife's debouncing listener and reaches onViewClicked with the
    // clicked view, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tx_anquan = Utils.findRequiredViewAsType(source, R.id.tx_anquan, "field 'tx_anquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_service, "field 'tx_service' and method 'onViewClicked'");
    target.tx_service = Utils.castView(view, R.id.tx_service, "field 'tx_service'", TextView.class);
    txServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_anquan = Utils.findRequiredViewAsType(source, R.id.rl_anquan, "field 'rl_anquan'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // back has no field in the activity; it is kept only in backClick so unbind can remove its
    // listener.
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
    GatheringActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay = null;
    target.password = null;
    target.payid = null;
    target.tx_register = null;
    target.tx_anquan = null;
    target.tx_service = null;
    target.rl_anquan = null;
    target.line = null;

    // The listeners are removed so the views stop referring to the activity through the anonymous
    // listener classes.
    txRegisterClick.setOnClickListener(null);
    txRegisterClick = null;
    txServiceClick.setOnClickListener(null);
    txServiceClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}

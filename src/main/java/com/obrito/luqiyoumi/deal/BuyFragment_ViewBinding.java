/*
 * Looks up BuyFragment's views in an inflated layout and assigns them to the fragment's fields. It
 * also routes clicks on the view with id buy to the fragment's onViewClicked. The constructor does
 * all the binding at once, and unbind undoes it: it nulls the same fields and detaches the click
 * listener. unbind works once per instance, because it clears the stored target before doing
 * anything else.
 */
package com.obrito.luqiyoumi.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyFragment_ViewBinding implements Unbinder {
  private BuyFragment target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View buyView;

  @UiThread
  public BuyFragment_ViewBinding(final BuyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from the layout or has another view
    // type, so a layout change shows up as an immediate crash.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", TextView.class);
    target.highest = Utils.findRequiredViewAsType(source, R.id.highest, "field 'highest'", TextView.class);
    target.now = Utils.findRequiredViewAsType(source, R.id.now, "field 'now'", TextView.class);
    target.bargain = Utils.findRequiredViewAsType(source, R.id.bargain, "field 'bargain'", TextView.class);
    target.askBuy = Utils.findRequiredViewAsType(source, R.id.askBuy, "field 'askBuy'", TextView.class);
    target.downs = Utils.findRequiredViewAsType(source, R.id.downs, "field 'downs'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    buyView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so onViewClicked is not run twice for a double tap.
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
    BuyFragment target = this.target;
    // A second unbind call hits this check, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.average = null;
    target.highest = null;
    target.now = null;
    target.bargain = null;
    target.askBuy = null;
    target.downs = null;
    target.phone = null;
    target.smart = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}

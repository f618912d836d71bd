/*
 * Looks up the four views ActivityActivity uses by id, writes them into its fields and sends
 * clicks on the back view to onViewClicked. The lookups throw if an id is missing or has the wrong
 * view type. unbind clears the fields and the listener and may run only once.
 */
package com.obrito.luqiyoumi.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityActivity_ViewBinding implements Unbinder {
  private ActivityActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backClick;

  @UiThread
  public ActivityActivity_ViewBinding(ActivityActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityActivity_ViewBinding(final ActivityActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tx_activity = Utils.findRequiredViewAsType(source, R.id.tx_activity, "field 'tx_activity'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    // This listener drops a second click that arrives before the first one has been handled.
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
    ActivityActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.tx_activity = null;
    target.smart = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}

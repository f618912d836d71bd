/*
 * Connects DialRecordActivity's fields and click handler to its layout. The constructor finds the
 * recycler and refresh views by id, failing if either is missing, and puts a debounced listener on
 * the back view that forwards to onViewClicked. unbind undoes this by clearing the fields and the
 * listener.
 */
package com.obrito.luqiyoumi.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DialRecordActivity_ViewBinding implements Unbinder {
  private DialRecordActivity target;

  private View view7f090050;

  @UiThread
  public DialRecordActivity_ViewBinding(DialRecordActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialRecordActivity_ViewBinding(final DialRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener it set.
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart = null;

    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}

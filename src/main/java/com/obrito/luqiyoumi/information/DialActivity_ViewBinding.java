/*
 * Looks up DialActivity's three TextViews and its RecyclerView and assigns them to the activity's
 * fields. It also attaches debouncing click listeners to back, draw and record, all calling
 * onViewClicked. unbind undoes both.
 */
package com.obrito.luqiyoumi.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

/**
 * Binds the counts, the result text and the prize list, and routes back, draw and record clicks to
 * onViewClicked.
 */
public class DialActivity_ViewBinding implements Unbinder {
  private DialActivity target;

  private View backClick;

  private View drawClick;

  private View recordClick;

  @UiThread
  public DialActivity_ViewBinding(DialActivity target) {
    // With no explicit root, the search starts at the activity's decor view, which covers the
    // whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialActivity_ViewBinding(final DialActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; the per-view fields keep the references that unbind needs.
    View view;
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if R.id.back is absent, and names the bound method in its message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts after each click, which filters out taps that land together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw, "method 'onViewClicked'");
    drawClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onViewClicked'");
    recordClick = view;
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
    DialActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.quantity = null;
    target.result = null;
    target.recyclerView = null;

    // Listeners are removed so the stored views no longer call into the activity.
    backClick.setOnClickListener(null);
    backClick = null;
    drawClick.setOnClickListener(null);
    drawClick = null;
    recordClick.setOnClickListener(null);
    recordClick = null;
  }
}

/*
 * Binds RiceActivity's five views by id and routes the back button's debounced clicks to its
 * onViewClicked. unbind clears those fields, detaches the listener and throws if run twice.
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

public class RiceActivity_ViewBinding implements Unbinder {
  private RiceActivity target;

  private View backClick;

  @UiThread
  public RiceActivity_ViewBinding(RiceActivity target) {
    // Binding an activity searches from its window's decor view, which holds the content given to
    // setContentView, so this only works after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiceActivity_ViewBinding(final RiceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.freeze = Utils.findRequiredViewAsType(source, R.id.freeze, "field 'freeze'", TextView.class);
    target.using = Utils.findRequiredViewAsType(source, R.id.using, "field 'using'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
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
    RiceActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.freeze = null;
    target.using = null;
    target.smart = null;

    // The back listener is removed so the view no longer references the activity.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}

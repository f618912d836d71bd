/*
 * Attaches TeamActivity's six view fields and its back and invite clicks when it binds, and
 * detaches them in unbind. Both clicks reach the same onViewClicked through debouncing listeners,
 * so the activity tells them apart by view id. The clicked views are held in fields so unbind can
 * remove their listeners. Calling unbind twice throws.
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

/**
 * Binds the four counts, the list and its refresh layout, and routes back and invite clicks to
 * onViewClicked.
 */
public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  private View backClick;

  private View inviteClick;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    // Searches the decor view, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or its view is not of the stated
    // class, so the layout must contain all six.
    target.sub_count = Utils.findRequiredViewAsType(source, R.id.sub_count, "field 'sub_count'", TextView.class);
    target.auth_count = Utils.findRequiredViewAsType(source, R.id.auth_count, "field 'auth_count'", TextView.class);
    target.small = Utils.findRequiredViewAsType(source, R.id.small, "field 'small'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onViewClicked'");
    inviteClick = view;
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
    TeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_count = null;
    target.auth_count = null;
    target.small = null;
    target.region = null;
    target.recyclerView = null;
    target.smart = null;

    // Only the two click views had listeners set, so only they need clearing. The six fields are
    // just set to null above.
    backClick.setOnClickListener(null);
    backClick = null;
    inviteClick.setOnClickListener(null);
    inviteClick = null;
  }
}

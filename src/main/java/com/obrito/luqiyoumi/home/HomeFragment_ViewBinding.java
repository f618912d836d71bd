/*
 * Looks up HomeFragment's RecyclerView and SmartRefreshLayout in the inflated view and assigns
 * them to its fields, then clears them again on unbind.
 */
package com.obrito.luqiyoumi.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeFragment's list and refresh layout. Lookups throw if an id is missing or the view has
 * the wrong type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view hierarchy.
    target.recyclerView = null;
    target.smart = null;
  }
}

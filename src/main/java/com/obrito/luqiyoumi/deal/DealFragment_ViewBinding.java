/*
 * Assigns DealFragment's tab layout and ViewPager from the inflated layout. It also sends clicks
 * on the appeal view to onViewClicked through a debouncing listener. unbind nulls both fields and
 * removes that listener, and it can run only once per instance.
 */
package com.obrito.luqiyoumi.deal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obrito.luqiyoumi.R;

public class DealFragment_ViewBinding implements Unbinder {
  private DealFragment target;

  /**
   * Held so unbind can detach the click listener from the same view it was attached to.
   */
  private View appealView;

  @UiThread
  public DealFragment_ViewBinding(final DealFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.appeal, "method 'onViewClicked'");
    appealView = view;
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
    DealFragment target = this.target;
    // Throws on a second call, because the first call cleared the target before releasing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    appealView.setOnClickListener(null);
    appealView = null;
  }
}

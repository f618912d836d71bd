/*
 * Connects TaskFragemnt's annotated view fields to the views in an inflated layout and later
 * clears them. The constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind nulls the same fields and can run only once per binding.
 */
package com.obrito.luqiyoumi.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.view.CirclePercentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFragemnt_ViewBinding implements Unbinder {
  private TaskFragemnt target;

  @UiThread
  public TaskFragemnt_ViewBinding(TaskFragemnt target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or the view has a different type.
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", CirclePercentView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ad_plan = Utils.findRequiredViewAsType(source, R.id.ad_plan, "field 'ad_plan'", TextView.class);
    target.video_plan = Utils.findRequiredViewAsType(source, R.id.video_plan, "field 'video_plan'", TextView.class);
    target.ad_plan2 = Utils.findRequiredViewAsType(source, R.id.ad_plan2, "field 'ad_plan2'", TextView.class);
    target.video_plan2 = Utils.findRequiredViewAsType(source, R.id.video_plan2, "field 'video_plan2'", TextView.class);
    target.tx_no_task = Utils.findRequiredViewAsType(source, R.id.tx_no_task, "field 'tx_no_task'", TextView.class);
    target.no_img = Utils.findRequiredViewAsType(source, R.id.no_img, "field 'no_img'", ImageView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragemnt target = this.target;
    // A second unbind throws instead of passing silently, since the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree once its views are gone.
    target.circle = null;
    target.tablayout = null;
    target.viewpager = null;
    target.ad_plan = null;
    target.video_plan = null;
    target.ad_plan2 = null;
    target.video_plan2 = null;
    target.tx_no_task = null;
    target.no_img = null;
    target.smart = null;
  }
}

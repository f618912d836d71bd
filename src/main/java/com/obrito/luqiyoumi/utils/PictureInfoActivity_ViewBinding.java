/*
 * Connects PictureInfoActivity's viewPager field to the view with id viewPager and clears it again
 * in unbind. The one-argument constructor searches the activity window's decor view, so it finds
 * the pager only once setContentView has run.
 */
package com.obrito.luqiyoumi.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;

/**
 * Binds the viewer's pager. The lookup throws if the id is missing or the view has the wrong type.
 */
public class PictureInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it marks the bindings as already cleared.
   */
  private PictureInfoActivity target;

  @UiThread
  public PictureInfoActivity_ViewBinding(PictureInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureInfoActivity_ViewBinding(PictureInfoActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureInfoActivity target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

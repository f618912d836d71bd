/*
 * Connects the views of MineFragment's layout to the fragment's fields and click handling, using
 * ButterKnife's helpers. The constructor looks up fourteen views by id and stores them in the
 * fragment. It then attaches a debouncing click listener to thirteen views, and each listener
 * forwards to the fragment's single onViewClicked method, which has to tell the views apart by id.
 * The clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind must run at most once, after the fragment's views are no longer in use;
 * a second call throws.
 */
package com.obrito.luqiyoumi.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrito.luqiyoumi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Clickable views are held here because most of them have no fragment field, and unbind still
   * needs them to remove their listeners.
   */
  private View imgHeadClick;

  private View llServiceClick;

  private View llTurntableClick;

  private View llAutonymClick;

  private View llRiceClick;

  private View llActiveClick;

  private View llContributionClick;

  private View llTeamClick;

  private View settingClick;

  private View loginClick;

  private View registerClick;

  private View llGatherClick;

  private View llDynamicClick;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused as a scratch variable for each clickable view in turn.
    View view;
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", FrameLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_unlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'll_unlogin'", LinearLayout.class);
    target.ll_islogin = Utils.findRequiredViewAsType(source, R.id.ll_islogin, "field 'll_islogin'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.invite_code = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'invite_code'", TextView.class);
    target.rice = Utils.findRequiredViewAsType(source, R.id.rice, "field 'rice'", TextView.class);
    target.tx_rateLevel = Utils.findRequiredViewAsType(source, R.id.tx_rateLevel, "field 'tx_rateLevel'", TextView.class);
    target.tx_userLevel = Utils.findRequiredViewAsType(source, R.id.tx_userLevel, "field 'tx_userLevel'", TextView.class);
    target.tx_activity = Utils.findRequiredViewAsType(source, R.id.tx_activity, "field 'tx_activity'", TextView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The view with id img_head serves twice: it is cast to ImageView for the img_add field and
    // also used as a click source, so the lookup and the cast are done as separate steps.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.img_head, "field 'img_add'", ImageView.class);
    imgHeadClick = view;
    // Each listener is ButterKnife's debouncing variant, which filters rapid repeat clicks before
    // doClick runs; every one calls the same onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smart is bound between the click setups; the order of these lookups does not matter because
    // each one searches source on its own.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // From here on the views are only click sources: they get no fragment field, just the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    llServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_turntable, "method 'onViewClicked'");
    llTurntableClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autonym, "method 'onViewClicked'");
    llAutonymClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rice, "method 'onViewClicked'");
    llRiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active, "method 'onViewClicked'");
    llActiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contribution, "method 'onViewClicked'");
    llContributionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team, "method 'onViewClicked'");
    llTeamClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gather, "method 'onViewClicked'");
    llGatherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    llDynamicClick = view;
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
    // target is copied to a local before the field is nulled, so the fragment's view fields can
    // still be cleared below.
    MineFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view tree, so the views can be
    // collected while the fragment object lives on.
    target.banner_container = null;
    target.ll_login = null;
    target.ll_unlogin = null;
    target.ll_islogin = null;
    target.phone = null;
    target.invite_code = null;
    target.rice = null;
    target.tx_rateLevel = null;
    target.tx_userLevel = null;
    target.tx_activity = null;
    target.tx_time = null;
    target.status = null;
    target.img_add = null;
    target.smart = null;

    // Each listener holds the fragment, so it is removed before the reference is dropped; a
    // listener left attached would keep the fragment reachable from views that may still be alive.
    imgHeadClick.setOnClickListener(null);
    imgHeadClick = null;
    llServiceClick.setOnClickListener(null);
    llServiceClick = null;
    llTurntableClick.setOnClickListener(null);
    llTurntableClick = null;
    llAutonymClick.setOnClickListener(null);
    llAutonymClick = null;
    llRiceClick.setOnClickListener(null);
    llRiceClick = null;
    llActiveClick.setOnClickListener(null);
    llActiveClick = null;
    llContributionClick.setOnClickListener(null);
    llContributionClick = null;
    llTeamClick.setOnClickListener(null);
    llTeamClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    llGatherClick.setOnClickListener(null);
    llGatherClick = null;
    llDynamicClick.setOnClickListener(null);
    llDynamicClick = null;
  }
}

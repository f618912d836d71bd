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

/**
 * Binds MineFragment's views and click handlers against a given root view, and unbind() undoes it.
 * Every click target calls the single target.onViewClicked, so that method has to branch on the
 * view id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each View field keeps one click-bound view so unbind() can remove its listener. Only img_head
   * among these also fills a field on the fragment.
   */
  private View view2131296527;

  private View view2131296591;

  private View view2131296594;

  private View view2131296581;

  private View view2131296590;

  private View view2131296580;

  private View view2131296582;

  private View view2131296593;

  private View view2131296718;

  private View view2131296598;

  private View view2131296669;

  private View view2131296585;

  private View view2131296584;

  /**
   * Must run on the UI thread. Every lookup is required: ButterKnife throws IllegalStateException,
   * naming the quoted field or method, if an id is missing from source or the view has the wrong
   * type. So the layout must contain every id listed here.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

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
    // R.id.img_head fills the field img_add and is also clickable. It is found once, cast, and
    // then kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.img_head, "field 'img_add'", ImageView.class);
    view2131296527 = view;
    // The debouncing listener drops a second click that arrives before the next frame, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_turntable, "method 'onViewClicked'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autonym, "method 'onViewClicked'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rice, "method 'onViewClicked'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active, "method 'onViewClicked'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contribution, "method 'onViewClicked'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team, "method 'onViewClicked'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gather, "method 'onViewClicked'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works only once: a second call throws because target is already null. Overrides must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fire on any repeated call, even if a later line
    // fails.
    this.target = null;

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

    // The anonymous listeners capture the fragment. Left on the views, they would keep the
    // fragment reachable from its view tree.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
  }
}

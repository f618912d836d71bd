/*
 * Fills MainActivity's view fields from a view tree by id, requiring the pager, the radio group
 * and each tab button to exist with the stated type, and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. A binding can be unbound only once.
 */
package com.obrito.luqiyoumi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // A missing or wrongly typed view fails here, with the field name in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rgBottom'", RadioGroup.class);
        target.btn_home = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btn_home'", RadioButton.class);
        target.btn_information = Utils.findRequiredViewAsType(source, R.id.btn_information, "field 'btn_information'", RadioButton.class);
        target.btn_task = Utils.findRequiredViewAsType(source, R.id.btn_task, "field 'btn_task'", RadioButton.class);
        target.btn_deal = Utils.findRequiredViewAsType(source, R.id.btn_deal, "field 'btn_deal'", RadioButton.class);
        target.btnMine = Utils.findRequiredViewAsType(source, R.id.btn_mine, "field 'btnMine'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target was nulled by the first call, so a second call throws; nulling the fields drops
        // the activity's references to its views.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
        target.rgBottom = null;
        target.btn_home = null;
        target.btn_information = null;
        target.btn_task = null;
        target.btn_deal = null;
        target.btnMine = null;
    }
}

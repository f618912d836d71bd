/*
 * Settings screen that shows the user's real-name verification status and offers password changes,
 * verification and logout. onCreate registers with the default EventBus, reads the saved token and
 * fetches the auth info. The auth info's numeric status is stored in isIntent, and it later
 * decides whether the verification button opens the form. Logging out calls the server; on success
 * it removes the token, posts a ChangeMessageEvent to the default EventBus and starts
 * MainActivity. onDestroy unregisters from EventBus.
 */
package com.obrito.luqiyoumi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.MainActivity;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.bean.UserAuthenticationBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.login_out)
    RelativeLayout login_out;
    @BindView(R.id.state)
    TextView state;

    private String token;
    /**
     * Holds the auth status from the last successful authInfo response and stays 0 until one
     * arrives.
     */
    int isIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = SpUtils.getString(SettingActivity.this, "token", "");
        getUserInfo();
    }

    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/user/authInfo", params, "", new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                UserAuthenticationBean authenticationBean = new Gson().fromJson(result, UserAuthenticationBean.class);
                if (authenticationBean.code == 0) {
                    state.setText(authenticationBean.obj.auth.authStatusStr);
                    // The numeric status drives the attestation button, while the text form is
                    // only displayed.
                    isIntent = authenticationBean.obj.auth.authStatus;
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), authenticationBean.msg);
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    @OnClick({R.id.back, R.id.deal_password,R.id.login_out, R.id.login_password, R.id.attestation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.deal_password://更换交易密码
                Intent intent = new Intent(this, AlterDealPassActivity.class);
                startActivity(intent);
                break;
            case R.id.login_out://退出登录
                getLoginOut();
                break;
            case R.id.login_password://登录密码
                startActivity(new Intent(this, AlterPasswordActivity.class));
                // Unlike the trade-password case, opening the login-password screen also closes
                // this one.
                finish();
                break;
            case R.id.attestation://实名认证
                // only auth states 0 and 3 open the form
                switch (isIntent) {
                    // Any other status makes the click do nothing. Because isIntent is 0 before
                    // the auth response arrives, the form can open before the status is known.
                    case 3:
                        startActivity(new Intent(this, AttestationActivity.class));
                        break;
                    case 0:
                        startActivity(new Intent(this, AttestationActivity.class));
                        break;
                }
                break;
        }
    }

    private void getLoginOut() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/logout", params, "", new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.code == 0){
                    // The token is removed only when logout succeeds; on failure it stays and only
                    // the message is shown.
                    SpUtils.remove(SettingActivity.this,"token");
                    ToastUtils.getBottomToast(getApplicationContext(), baseBean.msg);
                    // ChangeMessageEvent with 1 is posted to the default EventBus before
                    // MainActivity starts, and this activity itself is not finished.
                    EventBus.getDefault().post(new ChangeMessageEvent(1));
                    startActivity(new Intent(SettingActivity.this, MainActivity.class));
                }else {
                    ToastUtils.getBottomToast(getApplicationContext(), baseBean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Password sign-in screen. The login button first rejects an empty phone or password with a toast,
 * then posts phoneEmail, pwd and a fixed zone to /front/login. A code 0 answer writes the token
 * and the phone to preferences before posting the event, so screens that reload on it read the new
 * token. Any other code shows the server's msg and keeps the screen open.
 */
package com.obrito.luqiyoumi.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.LoginBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Signs in with phone and password. On success the token and phone are stored, a type 0
 * ChangeMessageEvent tells the open screens to reload, and this screen closes.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @OnClick({R.id.back, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                // Only emptiness is checked here; the server decides whether the pair matches.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入密码");
                    return;
                }
                login();
                break;
        }
    }

    private void login() {
        // Captured before the request, so the stored phone is exactly the one sent even if the
        // field changes while the call is running.
        final String phoneText = phone.getText().toString();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneEmail", phoneText);
        map.put("pwd", password.getText().toString());
        // The zone is not taken from input; every login sends the same value.
        map.put("zone", "86");
        HttpBusiness.PostMapHttp(this, "/front/login", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String s) {
                LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                if (loginBean.code == 0) {
                    // Only the token and the phone are kept; this screen never writes the password
                    // to preferences.
                    SpUtils.putString(LoginActivity.this, "token", loginBean.obj.token);
                    SpUtils.putString(LoginActivity.this, "phone", phoneText);
                    // MainActivity, MineFragment and the task and deal lists reload on type 0.
                    EventBus.getDefault().post(new ChangeMessageEvent(0));
                    // Closing returns the user to the previous screen on the back stack.
                    finish();
                } else
                    ToastUtils.getBottomToast(getApplicationContext(), loginBean.msg);
            }

            // Empty, so a failed request leaves the form as it was, with no message from this
            // screen.
            @Override
            public void onError() {

            }
        });
    }
}

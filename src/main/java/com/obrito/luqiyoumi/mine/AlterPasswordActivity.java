/*
 * Lets the user change their login password after confirming it with a verification code sent to
 * the stored phone. onCreate binds the views, registers with EventBus and reads the saved token.
 * onViewClicked toggles masking, requests a code, or validates the form before getChange posts the
 * token, the code and both passwords. On success the stored token is removed, a
 * ChangeMessageEvent(1) is posted, LoginActivity opens and this screen finishes.
 * AlterPasswordTimeCount locks the send button for 60 seconds after a code is sent, and onDestroy
 * unregisters from EventBus and cancels it.
 */
package com.obrito.luqiyoumi.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.login.LoginActivity;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.PwdCheckUtil;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AlterPasswordActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_again)
    EditText password_again;
    @BindView(R.id.code)
    EditText code;
    /**
     * state and instate toggle masking on the first field, and state_again and instate_again do
     * the same on the confirmation field: the tapped icon hides, its partner shows and the
     * transformation method switches.
     */
    @BindView(R.id.state)
    ImageView state;
    @BindView(R.id.instate)
    ImageView instate;
    @BindView(R.id.state_again)
    ImageView state_again;
    @BindView(R.id.instate_again)
    ImageView instate_again;
    @BindView(R.id.send_code)
    TextView send_code;
    /**
     * Read once in onCreate; getChange sends this copy, and a successful change removes the stored
     * preference but not this field.
     */
    private String token;
    /**
     * Null until a code request succeeds; onDestroy cancels the latest one.
     */
    private AlterPasswordTimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // EventBus throws if the same object registers twice, so registration happens only when it
        // is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = SpUtils.getString(AlterPasswordActivity.this, "token", "");
    }

    /**
     * One handler for all seven ids; back and tx_register are reached only through this click.
     */
    @OnClick({R.id.back, R.id.send_code, R.id.tx_register, R.id.state, R.id.state_again, R.id.instate, R.id.instate_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.instate:
                instate.setVisibility(View.GONE);
                state.setVisibility(View.VISIBLE);
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.instate_again:
                instate_again.setVisibility(View.GONE);
                state_again.setVisibility(View.VISIBLE);
                password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.send_code:
                //获取验证码
                HashMap<String, Object> params = new HashMap<>();
                // The phone comes from preferences and is an empty string if none is stored.
                params.put("phoneEmail", SpUtils.getString(this, "phone", ""));
                params.put("zone", "86");
                HttpBusiness.PostMapHttp(this, "/ajax/sendCode", params, "", new HttpCallBack() {
                    @Override
                    public void onResponse(String response) {
                        // Code 0 counts as success and starts the countdown; any other code shows
                        // the server's msg.
                        BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                        if (bean.code == 0) {
                            ToastUtils.getBottomToast(getApplicationContext(), "发送成功,请注意查收");
                            // 60 seconds in 1-second ticks, e.g. 45200 ms left shows 45 after
                            // integer division.
                            time = new AlterPasswordTimeCount(60000, 1000);
                            time.start();

                        } else {
                            ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
            case R.id.state:
                state.setVisibility(View.GONE);
                instate.setVisibility(View.VISIBLE);
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.state_again:
                state_again.setVisibility(View.GONE);
                instate_again.setVisibility(View.VISIBLE);
                password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            // Checks run in order and the first failure shows a toast and returns. Both fields and
            // the code must be non-empty, each password at least 8 characters and accepted by
            // PwdCheckUtil.isLetterDigit, and the two must match; only then does getChange run.
            case R.id.tx_register:
                if (TextUtils.isEmpty(password.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(password_again.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(), "请再次输入密码");
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入验证码");
                    return;
                }
                if (password.getText().toString().length() < 8) {
                    ToastUtils.getBottomToast(getApplicationContext(), "密码至少应为8个字符");
                    return;
                }
                if (password_again.getText().toString().length() < 8) {
                    ToastUtils.getBottomToast(getApplicationContext(), "密码至少应为8个字符");
                    return;
                }
                if (!PwdCheckUtil.isLetterDigit(password.getText().toString())) {
                    ToastUtils.getBottomToast(this, "登录密码必须包含数字字母");
                    return;
                }
                if (!PwdCheckUtil.isLetterDigit(password_again.getText().toString())) {
                    ToastUtils.getBottomToast(this, "登录密码必须包含数字字母");
                    return;
                }
                // Compared last, so a mismatch is reported only after both entries pass every
                // other check.
                if (!password.getText().toString().equals(password_again.getText().toString())) {
                    ToastUtils.getBottomToast(this, "登录密码不一致");
                    return;
                }
                getChange();
                break;
        }
    }

    private void getChange() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("code", code.getText().toString());
        // Both passwords are sent, under reNewPwd and newPwd, together with the code the user
        // typed.
        params.put("reNewPwd", password_again.getText().toString());
        params.put("newPwd", password.getText().toString());
        HttpBusiness.PostMapHttp(this, "/front/user/changePwd", params, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.code == 0) {
                    ToastUtils.getBottomToast(getApplicationContext(), "修改成功");
                    // The token is removed before the event is posted and LoginActivity opens, so
                    // any later read of "token" gets its default.
                    SpUtils.remove(AlterPasswordActivity.this,"token");
                    // Announces the change to EventBus subscribers with the value 1.
                    EventBus.getDefault().post(new ChangeMessageEvent(1));
                    startActivity(new Intent(AlterPasswordActivity.this, LoginActivity.class));
                    // Finishing keeps Back on the login screen from returning to this form.
                    finish();
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Inner, not static, so its callbacks can reach send_code.
     */
    class AlterPasswordTimeCount extends CountDownTimer {
        public AlterPasswordTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, color and clickability when the 60 seconds end.
            send_code.setText("重新获取");
            send_code.setClickable(true);
            send_code.setTextColor(Color.parseColor("#FF8228"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows the whole seconds left.
            send_code.setClickable(false);
            send_code.setText(millisUntilFinished / 1000 + "秒后重新发送");
            send_code.setTextColor(Color.parseColor("#bcbcbc"));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so EventBus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        if (time != null) {
            time.cancel();
        }
    }

}

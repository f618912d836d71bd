/*
 * Lets the user set a new trade password after confirming it with a verification code sent to the
 * phone stored in preferences. onCreate binds the views and reads the saved token once.
 * onViewClicked handles every tap: it toggles masking on the two password fields, requests a code,
 * or validates the form, and only a fully valid form reaches getChange, which posts the token, the
 * code and both passwords. After a code is sent, DealPasswordTimeCount locks the send button for
 * 60 seconds, and onDestroy cancels it.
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
import com.obrito.luqiyoumi.MainActivity;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.PwdCheckUtil;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;

public class AlterDealPassActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; any use before that call sees null.
     */
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_again)
    EditText password_again;
    @BindView(R.id.code)
    EditText code;
    /**
     * state and instate work as a toggle for the first field. Tapping state hides it, shows
     * instate and reveals the text; tapping instate does the reverse and masks it again.
     * state_again and instate_again do the same for the confirmation field.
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
     * Read once in onCreate from the "token" preference, or an empty string if none is stored, and
     * sent unchanged by getChange.
     */
    private String token;
    /**
     * Null until the first code request succeeds; each later success replaces it with a fresh
     * timer, and onDestroy cancels the one held here.
     */
    private DealPasswordTimeCount time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_deal_pass);
        // Must run before any bound field is read.
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        token = SpUtils.getString(AlterDealPassActivity.this,"token","");
    }

    /**
     * One handler serves all seven ids and switches on the tapped view's id; back and tx_register
     * have no view field and are reached only through this click.
     */
    @OnClick({R.id.back, R.id.send_code, R.id.tx_register,R.id.state,R.id.state_again,R.id.instate,R.id.instate_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:finish();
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
                // The phone comes from preferences; when none is saved an empty string is sent,
                // and the server's reply decides the outcome.
                params.put("phoneEmail", SpUtils.getString(this, "phone", ""));
                params.put("zone","86");
                HttpBusiness.PostMapHttp(this, "/ajax/sendCode", params, "", new HttpCallBack() {
                    @Override
                    public void onResponse(String response) {
                        // A reply with code 0 counts as success; any other code shows the server's
                        // msg instead and starts no countdown.
                        BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                        if (bean.code == 0) {
                            ToastUtils.getBottomToast(getApplicationContext(), "发送成功,请注意查收");
                            // 60000 ms with 1000 ms ticks: the first tick comes with about 59999
                            // ms left, which integer division shows as 59, and the number falls
                            // each second until onFinish re-enables the button.
                            time=new DealPasswordTimeCount(60000,1000);
                            time.start();

                        } else {
                            ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.getBottomToast(getApplicationContext(), "当前网络不佳,请重新操作");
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
            case R.id.tx_register:
                // Checks run in a fixed order, and the first one that fails shows a toast and
                // returns. Both password fields and the code must be non-empty, each password must
                // be at least 8 characters and pass PwdCheckUtil.isLetterDigit, and the two must
                // match exactly; only then is getChange called.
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
                // Counts UTF-16 chars, so a 7-character entry is rejected and an 8-character one
                // passes.
                if (password.getText().toString().length()<8) {
                    ToastUtils.getBottomToast(getApplicationContext(), "密码至少应为8个字符");
                    return;
                }
                if (password_again.getText().toString().length()<8) {
                    ToastUtils.getBottomToast(getApplicationContext(), "密码至少应为8个字符");
                    return;
                }
                if(!PwdCheckUtil.isLetterDigit(password.getText().toString())){
                    ToastUtils.getBottomToast(this, "安全密码必须包含数字字母");
                    return;
                }
                if(!PwdCheckUtil.isLetterDigit(password_again.getText().toString())){
                    ToastUtils.getBottomToast(this, "安全密码必须包含数字字母");
                    return;
                }
                // Compared last, so a mismatch is reported only once both entries pass every other
                // check.
                if(!password.getText().toString().equals(password_again.getText().toString())){
                    ToastUtils.getBottomToast(this, "安全密码不一致");
                    return;
                }
                getChange();
                break;
        }
    }

    /**
     * Reads the fields again at send time rather than using values captured during validation; the
     * token is the copy read in onCreate.
     */
    private void getChange() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("code",code.getText().toString());
        params.put("reNewTradePassword",password_again.getText().toString());
        params.put("newTradePassword",password.getText().toString());
        HttpBusiness.PostMapHttp(this, "/front/user/changeTradePwd", params, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // On code 0 MainActivity is opened. Otherwise the server message is shown and the
                // form keeps its input for another try.
                if (bean.code == 0) {
                    ToastUtils.getBottomToast(getApplicationContext(), "修改成功");
                    startActivity(new Intent(AlterDealPassActivity.this,MainActivity.class));
                }else {
                    ToastUtils.getBottomToast(getApplicationContext(),bean.msg);
                }
            }

            @Override
            public void onError() {
                ToastUtils.getBottomToast(getApplicationContext(), "当前网络不佳,请重新操作");
            }
        });
    }

    /**
     * Inner, not static, so its callbacks can reach send_code on the enclosing activity.
     */
    class DealPasswordTimeCount extends CountDownTimer {
        public DealPasswordTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // Restores the label, color and clickability so a new code can be requested.
            send_code.setText("重新获取");
            send_code.setClickable(true);
            send_code.setTextColor(Color.parseColor("#FF8228"));
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and redraws the waiting text and color.
            send_code.setClickable(false);
            // Integer division floors the seconds, e.g. 30400 ms left shows 30.
            send_code.setText(millisUntilFinished / 1000 + "秒后重新发送");
            send_code.setTextColor(Color.parseColor("#bcbcbc"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would update this finished screen.
        if (time != null) {
            time.cancel();
        }
    }
}

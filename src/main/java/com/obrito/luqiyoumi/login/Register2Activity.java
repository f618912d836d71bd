/*
 * Runs the second sign-up step for the phone number handed over in the "phone" extra. It shows
 * that number, asks the server to send a code through /ajax/sendCode, and checks the typed code
 * through /ajax/validateCode. Both requests carry the same phoneEmail field and zone 86, and a
 * reply whose code is 0 counts as success. After a successful send, a TimeCount disables the
 * resend button for 60 seconds. onDestroy cancels whichever timer is held in time.
 */
package com.obrito.luqiyoumi.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;

public class Register2Activity extends BaseActivity {

    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code)
    TextView send_code;
    @BindView(R.id.tx_phone)
    TextView tx_phone;
/**
 * Holds the countdown started by the most recent successful send; it stays null until then, which
 * is why onDestroy checks it before cancelling.
 */
private TimeCount time;
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this,true);
        // Read once here and reused by both requests; a missing extra leaves it null, which the
        // string concatenation below would show as "null".
        phone=getIntent().getStringExtra("phone");
        tx_phone.setText("验证码已发送至手机：+86 "+phone);

     }
    @OnClick({R.id.back, R.id.next, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Only emptiness is checked on the device; whether the code is right is decided by
                // the server's reply in codeData.
                if (TextUtils.isEmpty(code.getText().toString()))
                    ToastUtils.getBottomToast(getApplicationContext(),"请输入验证码");
                else
                codeData();
                break;
            case R.id.send_code:
                initCode();
                break;
        }
    }
    private void codeData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneEmail", phone);
        map.put("zone", "86");
        map.put("code", code.getText().toString());
        HttpBusiness.PostMapHttp(this, "/ajax/validateCode", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // Code 0 opens step three without extras and without finishing this screen, so
                // back returns here; any other code shows the server's msg as a toast.
                if (baseBean.code==0){
                    startActivity(new Intent(Register2Activity.this,Register3Activity.class));
                }else
                    ToastUtils.getBottomToast(getApplicationContext(),baseBean.msg);
                }

            @Override
            public void onError() {

            }
        });
    }
    private void initCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneEmail", phone);
        map.put("zone", "86");
        HttpBusiness.PostMapHttp(this, "/ajax/sendCode", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.code==0) {
                    ToastUtils.getBottomToast(getApplicationContext(),"发送成功,请注意查收");
                    // 60000 ms counted down in 1000 ms steps; a tick with 59400 ms left shows 59
                    // in the label, because the division below is integer division.
                    time = new TimeCount(60000, 1000);
                    time.start();
                }else
                    ToastUtils.getBottomToast(getApplicationContext(),baseBean.msg);


            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Declared as an inner (non-static) class so it can reach send_code; it only changes that
     * button's label, clickability and colour.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            send_code.setText("重新获取");
            send_code.setClickable(true);
            send_code.setTextColor(Color.parseColor("#FF8228"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set again on every tick, so the button stays unclickable for the whole countdown
            // until onFinish makes it clickable.
            send_code.setClickable(false);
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

/*
 * Lets the user buy one task with a trade password. onCreate reads the task id, name and amount
 * from the extras set by BuyFragment, shows them, and fetches the balance from
 * /front/user/baseInfo. The pay button checks that a password was typed, then posts token,
 * configId and tradePwd to /front/task/buy. On code 0 it posts ChangeMessageEvent 10, which makes
 * BuyFragment reload, and then starts MainActivity.
 */
package com.obrito.luqiyoumi.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.obrito.luqiyoumi.bean.UserInfoBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BuyTaskActivity extends BaseActivity {


    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tx_size)
    TextView tx_size;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.password)
    EditText password;
    private String token;

    private int id;
    private String type;
    private String size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_task);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The id falls back to 0 when the extra is missing. A missing type or size is null, and
        // the labels below then show the text "null".
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
        size = getIntent().getStringExtra("size");

        token = SpUtils.getString(this, "token", "");
        text.setText("购买" + type);
        tx_size.setText(size + "个");
        getUserInfo();
    }


    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/user/baseInfo", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String str) {
                UserInfoBean bean = new Gson().fromJson(str, UserInfoBean.class);
                if (bean.code == 0) {
                    double using = bean.obj.using;
                    // The balance is shown with three decimals, so 12.5 becomes "12.500".
                    balance.setText("大米余额："+String.format("%.3f", using));
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @OnClick({R.id.pay, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                // An empty password stops here before any request is sent. The text is not
                // trimmed, so spaces count as input.
                if (TextUtils.isEmpty(password.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入安全密码");
                    return;
                }
                getPay();
                break;
        }
    }

    private void getPay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // PostMapHttp sends this int through toString as a text field.
        map.put("configId", id);
        map.put("tradePwd", password.getText().toString());
        HttpBusiness.PostMapHttp(this, "/front/task/buy", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String str) {
                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                // On success the event makes BuyFragment reload and MainActivity is started, but
                // this activity is not finished here. A failure shows the server's msg.
                if (bean.code == 0) {
                    ToastUtils.getBottomToast(getApplicationContext(), "购买成功");
                    EventBus.getDefault().post(new ChangeMessageEvent(10));
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows the user's payout account and lets them set one. onCreate binds the views and at once asks
 * /front/user/getPay for the saved account. The answer decides which widgets are visible: with a
 * saved number, the read-only payid text and tx_service are shown; otherwise the editable pay
 * field and tx_register are shown. Tapping tx_register checks that both inputs are filled, then
 * getChange posts them to /front/user/updatePay and closes the screen on success. Both requests
 * send the token stored in SpUtils, and network errors are ignored because both onError handlers
 * are empty.
 */
package com.obrito.luqiyoumi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.WebViewActivity;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.bean.GatherBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * 我的  收款支付宝账号
 */
public class GatheringActivity extends BaseActivity {

    @BindView(R.id.pay)
    EditText pay;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.payid)
    TextView payid;
    @BindView(R.id.tx_register)
    TextView tx_register;
    @BindView(R.id.tx_anquan)
    TextView tx_anquan;
    @BindView(R.id.tx_service)
    TextView tx_service;
    @BindView(R.id.rl_anquan)
    RelativeLayout rl_anquan;
    @BindView(R.id.line)
    View line;
    /**
     * Account number from the last getPay response; it is set and read only inside that response
     * callback.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering);
        // Must follow setContentView, because the binding searches the window's views and fills
        // these fields from them.
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // Issued right after binding, so until the response arrives the user sees the layout's
        // default visibility.
        getUserData();
    }

    private void getUserData() {
        // Uses the same three keys as updatePay; at this point no and tradePwd hold whatever the
        // freshly inflated inputs contain.
        Map<String, Object> maps = new HashMap<>();
        maps.put("no", pay.getText().toString());
        maps.put("tradePwd", password.getText().toString());
        maps.put("token", SpUtils.getString(this, "token", ""));
        HttpBusiness.PostMapHttp(this, "/front/user/getPay", maps
                , "", new HttpCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Gson gson = new Gson();
                        GatherBean gatherBean = gson.fromJson(result, GatherBean.class);
                        // Code 0 means success; any other code shows the server message and leaves
                        // the layout as inflated.
                        if (gatherBean.code == 0) {
                            if (gatherBean.obj != null) {
                                name = gatherBean.obj.no;
                                // Example: an obj.no that is null or "" takes the entry branch,
                                // while a stored number is shown read-only and tx_anquan, line and
                                // rl_anquan are hidden.
                                if (TextUtils.isEmpty(name)) {
                                    pay.setVisibility(View.VISIBLE);
                                    payid.setVisibility(View.GONE);
                                    tx_register.setVisibility(View.VISIBLE);
                                } else {
                                    payid.setVisibility(View.VISIBLE);
                                    pay.setVisibility(View.GONE);
                                    tx_service.setVisibility(View.VISIBLE);
                                    payid.setText(gatherBean.obj.no);
                                    tx_anquan.setVisibility(View.GONE);
                                    line.setVisibility(View.GONE);
                                    rl_anquan.setVisibility(View.GONE);
                                }
                            } else {
                                // A missing obj is handled the same way as an empty account
                                // number, so the user can enter one.
                                pay.setVisibility(View.VISIBLE);
                                payid.setVisibility(View.GONE);
                                tx_register.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.getBottomToast(getApplicationContext(), gatherBean.msg);
                        }
                    }

                    // A network failure leaves the screen in its inflated state and shows no
                    // message.
                    @Override
                    public void onError() {
                    }
                });
    }

    @OnClick({R.id.tx_register, R.id.back,R.id.tx_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_register://注册支付宝
                // The checks run in order, so with both inputs empty only the first toast appears
                // and no request is sent.
                if (TextUtils.isEmpty(pay.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(),
                            "请输入支付宝账号");
                } else if (TextUtils.isEmpty(password.getText().toString())) {
                    ToastUtils.getBottomToast(getApplicationContext(),
                            "请输入安全密码");
                } else {
                    getChange();
                }
                break;
            case R.id.tx_service://联系客服
                // Opens the shared web screen and passes the page through the "url" extra.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", Constans.SERVICE_URL));
                break;
            case R.id.back://返回
                GatheringActivity.this.finish();
                break;
        }
    }

    /**
     * Posts the entered number and password. Success closes the activity; any other code keeps it
     * open so the user can correct the input.
     */
    private void getChange() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("no", pay.getText().toString());
        maps.put("tradePwd", password.getText().toString());
        maps.put("token", SpUtils.getString(this, "token", ""));
        HttpBusiness.PostMapHttp(this, "/front/user/updatePay", maps
                , "", new HttpCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                        // Both branches show the server's msg; only the outcome after the toast
                        // differs.
                        if (baseBean.code == 0) {
                            ToastUtils.getBottomToast(getApplicationContext(),
                                    baseBean.msg);
                            GatheringActivity.this.finish();
                        } else {
                            ToastUtils.getBottomToast(getApplicationContext(),
                                    baseBean.msg);
                        }
                    }

                    // A network failure keeps the screen open with the inputs intact and no
                    // message.
                    @Override
                    public void onError() {
                    }
                });
    }


}

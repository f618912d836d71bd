/*
 * Runs the last sign-up step. It takes the two passwords passed in as the loginpassword and
 * dealpassword extras, adds the invite field, and posts them to /front/register along with the
 * stored phone and zone 86. A reply whose code is 0 shows a success toast and opens LoginActivity;
 * any other code shows the server's msg.
 */
package com.obrito.luqiyoumi.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

import java.util.HashMap;

public class Register4Activity extends BaseActivity {

    @BindView(R.id.invite)
    EditText invite;
    private String loginPassword;
    private String dealPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register4);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Both values are read once here; a missing extra leaves the field null, and it goes into
        // the request map as it is.
        loginPassword = getIntent().getStringExtra("loginpassword");
        dealPassword = getIntent().getStringExtra("dealpassword");
    }

    @OnClick({R.id.back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                initSuss();
                break;
        }
    }

    private void initSuss() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pwd", loginPassword);
        map.put("tradePwd", dealPassword);
        // The phone comes from the value stored under "phone" through SpUtils, not from any extra,
        // and falls back to an empty string.
        map.put("phoneEmail", SpUtils.getString(this,"phone",""));
        map.put("zone", "86");
        // There is no check on the device, so an empty invite field is sent as an empty
        // parentName.
        map.put("parentName", invite.getText().toString());
        HttpBusiness.PostMapHttp(this, "/front/register", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.code == 0) {
                    ToastUtils.getBottomToast(getApplicationContext(),"注册成功");
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else
                    ToastUtils.getBottomToast(getApplicationContext(),baseBean.msg);

            }

            @Override
            public void onError() {

            }
        });
    }
}

/*
 * Phone-entry step of registration. Next rejects an empty number with a toast; otherwise it saves
 * the number in preferences and starts the next step with the number as an extra.
 */
package com.obrito.luqiyoumi.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

/**
 * First registration step. It takes the phone number, stores it under "phone" for
 * Register4Activity, and passes it to Register2Activity in the "phone" extra.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @OnClick({R.id.back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Read once, so the same text is checked, stored and passed on.
                String phoneText = phone.getText().toString();
                // Only emptiness is checked; the format is not validated here.
                if (TextUtils.isEmpty(phoneText)) {
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入手机号");
                    return;
                }
                // This overwrites the "phone" key, which LoginActivity also writes on sign-in.
                SpUtils.putString(this, "phone", phoneText);
                Intent intent = new Intent(this, Register2Activity.class);
                intent.putExtra("phone", phoneText);
                startActivity(intent);
                // This screen is not finished, so it stays on the back stack and back from the
                // next step returns here.
                break;
        }
    }
}

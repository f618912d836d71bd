/*
 * Runs the third sign-up step: the user enters a login password and a security password, each
 * twice, and can reveal or mask each of the four fields. On next, onViewClicked checks the fields
 * in a fixed order and shows the first failing rule as a toast. Only when every check passes does
 * it start Register4Activity, with both passwords as extras. Each field has a pair of icons.
 * Tapping one icon hides it, shows its partner, and switches that field between plain and masked
 * text.
 */
package com.obrito.luqiyoumi.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.utils.PwdCheckUtil;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;

public class Register3Activity extends BaseActivity {

    @BindView(R.id.login_password)
    EditText login_password;
    @BindView(R.id.login_password_again)
    EditText login_password_again;
    @BindView(R.id.deal_password)
    EditText deal_password;
    @BindView(R.id.deal_password_again)
    EditText deal_password_again;
    /**
     * In the state/instate pair for login_password, tapping state reveals the text and shows
     * instate in its place, and tapping instate masks the text again and brings state back. The
     * _again, _deal and _deal_again pairs follow the same pattern for their fields.
     */
    @BindView(R.id.state)
    ImageView state;
    @BindView(R.id.instate)
    ImageView instate;
    @BindView(R.id.state_again)
    ImageView state_again;
    @BindView(R.id.instate_again)
    ImageView instate_again;
    @BindView(R.id.state_deal)
    ImageView state_deal;
    @BindView(R.id.instate_deal)
    ImageView instate_deal;
    @BindView(R.id.state_deal_again)
    ImageView state_deal_again;
    @BindView(R.id.instate_deal_again)
    ImageView instate_deal_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);

    }

    @OnClick({R.id.back, R.id.next, R.id.state, R.id.instate, R.id.state_again, R.id.instate_again, R.id.state_deal, R.id.instate_deal, R.id.state_deal_again, R.id.instate_deal_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:

                // The checks run in four passes: emptiness, a length of at least 8 chars (7 fails,
                // 8 passes), PwdCheckUtil.isLetterDigit, then matching pairs. Only the first
                // failure is shown. For example, an empty confirmation alongside a 3-character
                // login password stops at the emptiness pass, before any length message. A
                // mismatch message therefore means all four entries already passed the format
                // checks.
                if (TextUtils.isEmpty(login_password.getText().toString()))
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入登录密码");
                else if (TextUtils.isEmpty(login_password_again.getText().toString()))
                    ToastUtils.getBottomToast(getApplicationContext(), "请再次输入登录密码");
                else if (TextUtils.isEmpty(deal_password.getText().toString()))
                    ToastUtils.getBottomToast(getApplicationContext(), "请输入安全密码");
                else if (TextUtils.isEmpty(deal_password_again.getText().toString()))
                    ToastUtils.getBottomToast(getApplicationContext(), "请再次输入安全密码");
                else if (login_password.getText().toString().length()<8)
                    ToastUtils.getBottomToast(getApplicationContext(),"密码至少应为8个字符");
                else if (login_password_again.getText().toString().length()<8)
                    ToastUtils.getBottomToast(getApplicationContext(),"密码至少应为8个字符");
                else if (deal_password.getText().toString().length()<8)
                    ToastUtils.getBottomToast(getApplicationContext(),"密码至少应为8个字符");
                else if (deal_password_again.getText().toString().length()<8)
                    ToastUtils.getBottomToast(getApplicationContext(),"密码至少应为8个字符");
                else if (!PwdCheckUtil.isLetterDigit(login_password.getText().toString()))
                    ToastUtils.getBottomToast(this,"登录密码必须包含数字字母");
                else if (!PwdCheckUtil.isLetterDigit(login_password_again.getText().toString()))
                    ToastUtils.getBottomToast(this,"登录密码必须包含数字字母");
                else if (!PwdCheckUtil.isLetterDigit(deal_password.getText().toString()))
                    ToastUtils.getBottomToast(this,"安全密码必须包含数字字母");
                else if (!PwdCheckUtil.isLetterDigit(deal_password_again.getText().toString()))
                    ToastUtils.getBottomToast(this,"安全密码必须包含数字字母");

                else if (!login_password.getText().toString().equals(login_password_again.getText().toString()))
                    ToastUtils.getBottomToast(this, "登录密码不一致");
                else if (!deal_password.getText().toString().equals(deal_password_again.getText().toString()))
                    ToastUtils.getBottomToast(this, "安全密码不一致");

                else {
                    // The login and security passwords travel to the next step as intent extras
                    // under the keys loginpassword and dealpassword.
                    Intent intent = new Intent(Register3Activity.this, Register4Activity.class);
                    intent.putExtra("loginpassword", login_password.getText().toString());
                    // This sends the confirmation field; the equality check above guarantees it
                    // matches deal_password.
                    intent.putExtra("dealpassword", deal_password_again.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.state:
                state.setVisibility(View.GONE);
                instate.setVisibility(View.VISIBLE);
                // HideReturnsTransformationMethod shows the characters as typed; the matching
                // instate branch puts PasswordTransformationMethod back to mask them.
                login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                break;
            case R.id.instate:
                instate.setVisibility(View.GONE);
                state.setVisibility(View.VISIBLE);
                login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

                break;
            case R.id.state_again:
                state_again.setVisibility(View.GONE);
                instate_again.setVisibility(View.VISIBLE);
                login_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                break;
            case R.id.instate_again:
                instate_again.setVisibility(View.GONE);
                state_again.setVisibility(View.VISIBLE);
                login_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());

                break;
            case R.id.state_deal:
                state_deal.setVisibility(View.GONE);
                instate_deal.setVisibility(View.VISIBLE);
                deal_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                break;
            case R.id.instate_deal:
                instate_deal.setVisibility(View.GONE);
                state_deal.setVisibility(View.VISIBLE);
                deal_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

                break;
            case R.id.state_deal_again:
                state_deal_again.setVisibility(View.GONE);
                instate_deal_again.setVisibility(View.VISIBLE);
                deal_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                break;
            case R.id.instate_deal_again:
                instate_deal_again.setVisibility(View.GONE);
                state_deal_again.setVisibility(View.VISIBLE);
                deal_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());

                break;
        }
    }

}

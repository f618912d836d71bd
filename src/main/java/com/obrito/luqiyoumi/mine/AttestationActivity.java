/*
 * Runs the identity-verification screen. On creation it reads the saved token and posts it to the
 * auth-status endpoint. On success code 0 it shows a confirm dialog, and choosing yes creates an
 * order and opens the returned address with a VIEW intent. The tx_register click fetches a
 * verification token and starts RPSDK, then toasts the audit result. All three requests share the
 * token read once in onCreate, and their onError handlers do nothing.
 */
package com.obrito.luqiyoumi.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.bean.PayOneBean;
import com.obrito.luqiyoumi.bean.UserInfoToken;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.obrito.luqiyoumi.view.MyDialog;

import java.util.HashMap;

public class AttestationActivity extends BaseActivity {
    /**
     * The token is read from SpUtils key "token" with an empty default and sent unchanged by every
     * request, so an empty value is posted if none was saved.
     */
    private String token;
    /**
     * Kept as a field so the yes and no listeners created inside the response can dismiss it; it
     * is replaced each time the auth check returns code 0.
     */
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        // Wires the back and tx_register clicks to onViewClicked through the generated binding,
        // which needs the content view set just above.
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        token = SpUtils.getString(this, "token", "");
        // Runs on every creation, so a recreated activity repeats the check and can show the
        // dialog again.
        getResult();
    }

    @OnClick({R.id.back, R.id.tx_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tx_register:
                getToken();
                break;
        }
    }

    /**
     * Gson parses the reply into BaseBean, and only code 0 opens the payment dialog; any other
     * code shows the server message.
     */
    private void getResult() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/user/getAuth", mHashMap, "", new HttpCallBack() {
            @Override
            public void onError() {
            }

            @Override
            public void onResponse(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.code==0) {
                    // The popu_pay layout must contain views with ids yes and no; otherwise
                    // findViewById returns null and setting their listeners throws.
                    View inflate = LayoutInflater.from(AttestationActivity.this).inflate(R.layout.popu_pay, null);
                    dialog = MyDialog.showDialog(AttestationActivity.this, inflate);
                    dialog.show();
                    TextView yes = inflate.findViewById(R.id.yes);
                    TextView no = inflate.findViewById(R.id.no);
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Yes starts the order request and closes the dialog, while No only
                            // closes it.
                            getPay();
                            dialog.dismiss();
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // A non-zero code with an empty or null msg shows nothing.
                    if (!TextUtils.isEmpty(baseBean.msg)) {
                        ToastUtils.getBottomToast(getApplicationContext(), baseBean.msg);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * On code 0 the server-issued obj.token is passed to RPSDK.start with this activity as
     * context; other codes only toast the message.
     */
    private void getToken() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/user/getAuthToken", mHashMap, "", new HttpCallBack() {
            @Override
            public void onError() {
            }

            @Override
            public void onResponse(String response) {
                UserInfoToken userInfoToken = new Gson().fromJson(response, UserInfoToken.class);
                if (userInfoToken.code == 0) {
                    RPSDK.start(userInfoToken.obj.token, AttestationActivity.this, new RPSDK.RPCompletedListener() {
                        @Override
                        public void onAuditResult(RPSDK.AUDIT audit, String s) {
                            // Shows the audit enum's string form for every outcome; the branches
                            // below hold only comments.
                            Toast.makeText(AttestationActivity.this, audit + "", Toast.LENGTH_SHORT).show();
                            if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                // 认证通过
                            } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                // 认证不通过
                            } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                // 未认证
                            }
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(userInfoToken.msg)) {
                        ToastUtils.getBottomToast(getApplicationContext(), userInfoToken.msg);
                    }
                }
            }
        });
    }

    /**
     * On code 0 obj is a string parsed as a Uri and handed to whatever app resolves a VIEW intent
     * for it; for example, an http address would open in a browser.
     */
    private void getPay() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/user/createOrder", mHashMap, "", new HttpCallBack() {
            @Override
            public void onError() {
            }

            @Override
            public void onResponse(String response) {
                PayOneBean payOneBean = new Gson().fromJson(response, PayOneBean.class);
                if (payOneBean.code == 0) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(payOneBean.obj);
                    intent.setData(uri);
                    // startActivity throws ActivityNotFoundException if no installed app can
                    // handle the Uri.
                    startActivity(intent);

                }
                 else {
                    if (!TextUtils.isEmpty(payOneBean.msg)) {
                        ToastUtils.getBottomToast(getApplicationContext(), payOneBean.msg);
                    }
                }
            }
        });
    }

}

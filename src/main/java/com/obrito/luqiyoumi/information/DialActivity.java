/*
 * Prize-draw screen driven by three POST requests, all carrying the token read once in onCreate.
 * onCreate shows a loading dialog, builds the three-column prize grid, then starts the init and
 * prize-list requests one after the other. The init answer fills the draws-left and quantity
 * texts. The prize-list answer refills list and closes the dialog. A draw click posts a draw and,
 * on success, shows the prize name and repeats the init request so the draws-left count follows.
 * The onError handlers of init and draw are empty. A prize-list error still closes the dialog.
 */
package com.obrito.luqiyoumi.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.DialBaseBean;
import com.obrito.luqiyoumi.bean.DialPrizeBean;
import com.obrito.luqiyoumi.bean.DialResultBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Prize draw. It shows the draws left and the quantity from /front/prize/init and the prizes from
 * /front/prize/prizeList; draw posts /front/prize/draw, shows the prize won and reloads the draws
 * left. record opens DialRecordActivity.
 */
public class DialActivity extends BaseActivity {

    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Same instance the adapter renders, so it is refilled in place.
     */
    private List<DialPrizeBean.ObjBean> list = new ArrayList<>();
    private CommonAdapter<DialPrizeBean.ObjBean> adapter;
    /**
     * Read once in onCreate and reused by every request here; it is an empty string when nothing
     * is stored.
     */
    private String token;
    /**
     * Created at most once. Only getPrizeList's callbacks dismiss it, so the spinner stays until
     * the prize list answers or fails, whatever getInit does.
     */
    QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        token = SpUtils.getString(this, "token", "");
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();
        // Must run before getPrizeList, because onResponse notifies the adapter created here.
        setList();
        getInit();
        getPrizeList();
    }

    private void getInit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/prize/init", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                DialBaseBean bean = new Gson().fromJson(response, DialBaseBean.class);
                // Only code 0 counts as success; any other code shows the server's msg and leaves
                // both texts as they were.
                if (bean.code == 0) {
                    count.setText("剩余抽奖次数：" + bean.obj.count);
                    // Three decimals, e.g. a quantity of 12.5 shows as 12.500.
                    quantity.setText(String.format("%.3f", bean.obj.quantity));
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void getPrizeList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/prize/prizeList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                DialPrizeBean bean = new Gson().fromJson(response, DialPrizeBean.class);
                if (bean.code == 0) {
                    // A successful answer replaces the whole prize set, so repeated loads never
                    // duplicate entries.
                    list.clear();
                    list.addAll(bean.obj);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
                // Dismissed whether the code was 0 or not, so a server error still frees the
                // screen.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onError() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    /**
     * A code other than 0 (for example no draws left) shows the server's msg and leaves the last
     * result in place.
     */
    private void draw() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/prize/draw", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                DialResultBean bean = new Gson().fromJson(response, DialResultBean.class);
                if (bean.code == 0) {
                    result.setText("恭喜获得：" + bean.obj.name);
                    // Reloads the init data so the draws-left counter reflects the draw just used;
                    // the quantity text is refreshed as well.
                    getInit();
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setList() {
        // Three prizes a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Built over list, so later changes to that list show up after notifyDataSetChanged.
        adapter = new CommonAdapter<DialPrizeBean.ObjBean>(DialActivity.this, R.layout.item_dial_prize, list) {
            @Override
            protected void convert(ViewHolder holder, DialPrizeBean.ObjBean bean, int position) {
                ImageView img = holder.getView(R.id.img);
                TextView name = holder.getView(R.id.name);
                name.setText(bean.name);
                RequestOptions options = new RequestOptions();
                // The placeholder is shown while the picture loads; the image address is
                // Constans.IMG plus the file name from the answer.
                options.placeholder(R.mipmap.banner_error);
                // Passing the application context ties the image load to the app rather than to
                // this activity's lifecycle.
                Glide.with(getApplicationContext()).load(Constans.IMG + bean.image).apply(options).into(img);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * DialActivity_ViewBinding routes all three views here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.back, R.id.draw, R.id.record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.draw:
                draw();
                break;
            case R.id.record:
                // Opens the record screen with no extras.
                startActivity(new Intent(this, DialRecordActivity.class));
                break;
        }
    }
}

/*
 * Shows a one-column list of the user's trade records fetched with status 3, labelling each row by
 * its appeal state. onCreate reads the saved token, shows a loading dialog and calls getList,
 * which posts a first-page request. The callback parses the reply with Gson, replaces list and
 * calls setList to build the adapter; the dialog is dismissed on success, server error and network
 * error alike. Each row shows prices and the counterparty's masked phone and round avatar, chosen
 * by comparing the saved user id with buyUserId.
 */
package com.obrito.luqiyoumi.deal;

import android.graphics.Color;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.DealFinishBean;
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

public class AppealActivity extends BaseActivity {

    private CommonAdapter<DealFinishBean.ObjBean.ListBean> adapter;
    /**
     * Starts empty and is replaced wholesale by the parsed page in getList; setList passes this
     * reference to the adapter, so it must be assigned before setList runs.
     */
    private List<DealFinishBean.ObjBean.ListBean> list = new ArrayList<>();
    /**
     * Read once in onCreate; an empty string is sent if nothing was saved.
     */
    private String token;
    QMUITipDialog tipDialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        token = SpUtils.getString(this,"token","");
        // On a fresh onCreate the field is always null, so exactly one dialog is built here.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        // Shown before the request so the dialog covers the wait; each callback branch dismisses
        // it.
        tipDialog.show();
        getList();
    }

    /**
     * Requests only the first page of up to 20 records, filtered by status 3; nothing here loads
     * further pages.
     */
    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("status", 3);
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        HttpBusiness.PostMapHttp(this, "/front/trade/myRecordList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                // code 0 marks success; any other code shows msg as a bottom toast and leaves the
                // list unchanged.
                DealFinishBean finishBean = new Gson().fromJson(result, DealFinishBean.class);
                if (finishBean.code == 0) {
                    // setList builds a fresh CommonAdapter around this new list rather than
                    // updating an old one.
                    list = finishBean.obj.list;
                    setList();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(),finishBean.msg);
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError() {
                // On a failed request the list stays as it was and no message is shown; only the
                // dialog closes.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates and attaches a new adapter on each call; a GridLayoutManager with span 1 lays rows
     * out as a vertical list.
     */
    private void setList(){
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        adapter = new CommonAdapter<DealFinishBean.ObjBean.ListBean>(this,R.layout.item_appeal_list,list) {
            @Override
            protected void convert(ViewHolder holder, DealFinishBean.ObjBean.ListBean bean, final int position) {
                // Read per row; the default 0 means no saved id, so rows then take the else branch
                // unless buyUserId is also 0.
                int myUserId = SpUtils.getInteger(AppealActivity.this, "userid", 0);
                TextView statue = holder.getView(R.id.statue);
                TextView name = holder.getView(R.id.name);
                TextView price = holder.getView(R.id.price);
                TextView priceOne = holder.getView(R.id.price_one);
                TextView total = holder.getView(R.id.total);
                ImageView head = holder.getView(R.id.img_head);
                // Only statuses 5, 6 and 7 set the label; for any other value the TextView keeps
                // whatever text and colour it already had.
                switch (bean.status){
                    case 5:
                        statue.setText("申诉中");
                        statue.setTextColor(Color.parseColor("#FF8228"));
                        break;
                    case 6:
                        statue.setText("申诉成功");
                        statue.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 7:
                        statue.setText("申诉失败");
                        statue.setTextColor(Color.parseColor("#999999"));
                        break;
                }
                // Price uses two decimals and quantity none, so price 12.5 and quantity 3 show
                // ¥12.50, 3 and 总额 37.50.
                price.setText("¥" + String.format("%.2f", bean.price));
                priceOne.setText(String.format("%.0f", bean.quantity));
                total.setText("总额 " + String.format("%.2f", bean.price * bean.quantity));

                // Shows the seller when the saved user is the buyer and the buyer otherwise, so
                // each row names the other party.
                if (myUserId == bean.buyUserId) {//如果买家是我
                    // Keeps characters 0 to 2 and from index 7 on, hiding indices 3 to 6:
                    // abcdefghijk becomes abc****hijk. The phone must have at least 7 characters
                    // or substring throws.
                    name.setText(String.format("%s****%s", bean.sellPhone.substring(0, 3), bean.sellPhone.substring(7, bean.sellPhone.length())));
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_eer);
                    // The image path is appended to Constans.IMG; img_eer shows while loading and
                    // CircleCrop makes the avatar round.
                    Glide.with(AppealActivity.this).load(Constans.IMG + bean.sellImage).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
                } else {
                    name.setText(String.format("%s****%s", bean.buyPhone.substring(0, 3), bean.buyPhone.substring(7, bean.buyPhone.length())));
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_eer);
                    Glide.with(AppealActivity.this).load(Constans.IMG + bean.buyImage).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Wired by AppealActivity_ViewBinding; only the back view is bound, so the switch has one
     * case.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}

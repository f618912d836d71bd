/*
 * Shows the user's rice balance and a paged history of rice records, with pull-to-refresh and
 * load-more. onCreate shows a loading dialog, reads the saved token, builds the adapter around the
 * shared list and wires the refresh listener. It then requests the balance through getUserInfo and
 * the first page through getList. page counts the pages already loaded and allCount holds the
 * total pages the server reported; getList asks for page + 1 and advances page only on success.
 * isLoadMore decides whether a response replaces or extends the list, and the loading dialog is
 * dismissed only in getList's callbacks.
 */
package com.obrito.luqiyoumi.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.RiceListBean;
import com.obrito.luqiyoumi.bean.UserMoneyInfo;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.StatusBarUtil;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RiceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.freeze)
    TextView freeze;
    @BindView(R.id.using)
    TextView using;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * The adapter keeps this same list object, so the list is only cleared and refilled, never
     * reassigned; assigning a new list here would leave the adapter showing the old one.
     */
    private List<RiceListBean.ObjBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<RiceListBean.ObjBean.ListBean> adapter;
    private String token;
    /**
     * page and allCount both start at 0, so until the first page arrives a load-more gesture ends
     * with no more data.
     */
    private int page = 0, allCount;
    private boolean isLoadMore;
    QMUITipDialog tipDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_rice);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, false);
        // tipDialog is always null on a fresh onCreate, so the dialog is built here and stays
        // shown until one of getList's callbacks dismisses it.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();

        token = SpUtils.getString(RiceActivity.this, "token", "");
        title.setText("大米明细");
        // setList must run before getList, because getList's callback calls notifyDataSetChanged
        // on the adapter created there.
        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so the next request asks for pageNum 1; it also
                // reloads the balance.
                isLoadMore = true;
                page = 0;
                getList();
                getUserInfo();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Example: with allCount 3, three successful loads leave page at 3, so the fourth
                // gesture stops with no more data instead of asking for page 4.
                if (page < allCount) {
                    getList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        getUserInfo();
        getList();
    }

    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/user/userUsing", params, "", new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                UserMoneyInfo userMoneyInfo = new Gson().fromJson(result, UserMoneyInfo.class);
                // code 0 is the success value; any other code shows the server's msg as a toast.
                if (userMoneyInfo.code == 0) {
                    freeze.setText("" + userMoneyInfo.obj.freeze);
                    // The available amount is shown with three decimals in the default locale's
                    // format; for example, 12.5 becomes 12.500.
                    double money = userMoneyInfo.obj.using;
                    using.setText(String.format("%.3f", money));
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), userMoneyInfo.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void getList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        // The server counts pages from 1, while page counts loaded pages from 0, hence page + 1.
        // pageSize is sent as the string 20.
        params.put("pageNum", page + 1);
        params.put("pageSize", "20");
        HttpBusiness.PostMapHttp(this, "/front/log/rice", params, "", new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                RiceListBean riceListBean = new Gson().fromJson(result, RiceListBean.class);
                if (riceListBean.code == 0) {
                    // page advances only on success, so a failed request is retried at the same
                    // pageNum on the next gesture.
                    page++;
                    // isLoadMore is set on refresh: replace the list instead of appending
                    if (isLoadMore) {
                        list.clear();
                        list.addAll(riceListBean.obj.list);
                    } else {
                        list.addAll(riceListBean.obj.list);
                    }
                    // Every successful response refreshes the total page count, and that count
                    // bounds onLoadMore.
                    allCount = riceListBean.obj.pages;
                    adapter.notifyDataSetChanged();
                    // Both finish calls run whichever gesture started the request, so the code
                    // need not track which one is active.
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), riceListBean.msg);
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError() {
                // On a network error the page counter is left unchanged; only the refresh,
                // load-more and dialog indicators are reset.
                smart.finishRefresh();
                smart.finishLoadMore();
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    private void setList() {
        // Nested scrolling is turned off on the RecyclerView, and the one-column GridLayoutManager
        // lays the items out as a plain vertical list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(RiceActivity.this, 1));
        adapter = new CommonAdapter<RiceListBean.ObjBean.ListBean>(RiceActivity.this, R.layout.item_rice, list) {
            @Override
            protected void convert(ViewHolder holder, RiceListBean.ObjBean.ListBean listBean, int position) {
                TextView type = holder.getView(R.id.tx_type);
                TextView num = holder.getView(R.id.tx_num);
                TextView time = holder.getView(R.id.time);
                TextView balance = holder.getView(R.id.balance);
                TextView tx_sell = holder.getView(R.id.tx_sell);
                TextView tx_service = holder.getView(R.id.tx_service);

                // Type 10 records show a sell line with the amount and the record's remark and
                // hide the plain amount; every other type shows only the amount. Each branch sets
                // the visibility of all three views because holders are recycled between rows.
                if (listBean.type == 10){
                    tx_sell.setText("出售"+listBean.money);
                    tx_service.setText(listBean.remark);
                    num.setVisibility(View.GONE);
                    tx_sell.setVisibility(View.VISIBLE);
                    tx_service.setVisibility(View.VISIBLE);
                }else {
                    num.setText("" + listBean.money);
                    tx_sell.setVisibility(View.GONE);
                    tx_service.setVisibility(View.GONE);
                    num.setVisibility(View.VISIBLE);
                }

                type.setText(listBean.typeStr);
                time.setText(listBean.createTime);

                // The balance is formatted to two decimals; for example, 7.456 shows as 7.46.
                balance.setText("余额："+String.format("%.2f", listBean.balance));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the activity.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }
}

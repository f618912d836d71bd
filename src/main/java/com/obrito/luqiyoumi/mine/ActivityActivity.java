/*
 * Shows the user's activity-points total and a paged history of point changes, fetched from
 * /front/log/activity 20 rows at a time with the saved token. onCreate binds the views, builds the
 * list adapter, hooks up pull-to-refresh and load-more, then asks for the first page behind a
 * loading dialog. The listener sets page and isLoadMore before each request, and getList's
 * response reads them and updates page and allCount. Every outcome (success, server error or
 * network failure) ends both spinners and dismisses the dialog.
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
import com.obrito.luqiyoumi.bean.MineActivityBean;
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

/**
 * Shows the activity-points total and a paged history list, with pull-to-refresh and load-more.
 */
public class ActivityActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tx_activity)
    TextView tx_activity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private String token;
    private CommonAdapter<MineActivityBean.ObjBean.PageInfoBean.ListBean> adapter;

    private List<MineActivityBean.ObjBean.PageInfoBean.ListBean> list = new ArrayList<>();
    /**
     * Pages loaded so far; requests ask for pageNum page + 1, so 0 means the next request fetches
     * page 1.
     */
    private int page = 0;
    /**
     * Set before each request: true (refresh) makes the response replace the list, false (load
     * more) appends to it.
     */
    private boolean isLoadMore;
    /**
     * Total page count from the last successful answer; it stays 0 until then, so a load-more
     * before the first answer stops with no more data.
     */
    private int allCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_activity);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, false);
        // The dialog stays up until the first request answers or fails.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();
        token = SpUtils.getString(this, "token", "");

        title.setText("活跃度明细");

        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Resetting to 0 makes getList ask for page 1, and the response then clears the
                // list because isLoadMore is true.
                page = 0;
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Example: with 3 pages in all, after three successful loads page is 3, so a
                // fourth pull shows no more data.
                if (page < allCount) {
                    getList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        getList();

    }

    private void getList() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        mHashMap.put("pageNum", page + 1);
        mHashMap.put("pageSize", 20);
        HttpBusiness.PostMapHttp(this, "/front/log/activity", mHashMap, "", new HttpCallBack() {
            @Override
            public void onError() {
                // The list, page and allCount are left as they were, so the same page is asked for
                // again next time.
                smart.finishRefresh();
                smart.finishLoadMore();
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response) {
                MineActivityBean activityBean = new Gson().fromJson(response, MineActivityBean.class);
                if (activityBean.code == 0) {
                    tx_activity.setText(activityBean.obj.activity+"");
                    // Advanced only on success, so a server error leaves the same page to be
                    // retried.
                    page++;
                    if (isLoadMore) {
                        list.clear();
                        list.addAll(activityBean.obj.pageInfo.list);
                    }  else {
                        list.addAll(activityBean.obj.pageInfo.list);
                    }
                    // Replaced on every success, so a change in total pages on the server takes
                    // effect on the next load-more.
                    allCount = activityBean.obj.pageInfo.pages;
                    adapter.notifyDataSetChanged();
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), activityBean.msg);
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            }
        });
    }


    private void setList() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new CommonAdapter<MineActivityBean.ObjBean.PageInfoBean.ListBean>(this, R.layout.item_rice, list) {
            @Override
            protected void convert(ViewHolder holder, MineActivityBean.ObjBean.PageInfoBean.ListBean listBean, int position) {
                TextView task = holder.getView(R.id.tx_type);
                TextView tx_num = holder.getView(R.id.tx_num);
                TextView time = holder.getView(R.id.time);
                TextView residue = holder.getView(R.id.balance);
                task.setText(listBean.remark);
                // Positive changes get an explicit plus sign; zero and negative values print as
                // the number itself, which already carries its minus sign.
                if (listBean.change>0){
                    tx_num.setText("+"+listBean.change);
                } else {
                    tx_num.setText(listBean.change+"");
                }
                time.setText(listBean.createTime);
                // The label is followed by the balance after this change, as the server reports
                // it.
                residue.setText("余额："+listBean.back);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    QMUITipDialog tipDialog;

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}

/*
 * Shows the signed-in user's team summary and a paged member list, both requested with the stored
 * token. onCreate builds the loading dialog and the adapter, then sends getInfo and getList
 * together. Their callbacks run independently, and only the getList callbacks close the dialog and
 * the refresh indicators. Refresh resets page to 0 and requests both again, while load-more
 * requests only the next list page and only while page is below allCount. The adapter is given the
 * list object once, and the list is then changed in place, so each change is followed by
 * notifyDataSetChanged.
 */
package com.obrito.luqiyoumi.mine;

import android.content.Intent;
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
import com.obrito.luqiyoumi.bean.TeamInfoBean;
import com.obrito.luqiyoumi.bean.TeamListBean;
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
 * The user's team: four counts from /front/team/info and the members, 20 per page, with
 * pull-to-refresh and load-more. invite opens InviteActivity.
 */
public class TeamActivity extends BaseActivity {

    @BindView(R.id.sub_count)
    TextView sub_count;
    @BindView(R.id.auth_count)
    TextView auth_count;
    @BindView(R.id.small)
    TextView small;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Built and shown in onCreate, then dismissed by the first getList callback. getInfo never
     * touches it.
     */
    QMUITipDialog tipDialog;

    /**
     * Read once in onCreate and sent with every request this class makes.
     */
    private String token;
    /**
     * The adapter holds this same object from setList on, so it must be changed in place rather
     * than reassigned.
     */
    private List<TeamListBean.ObjBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<TeamListBean.ObjBean.ListBean> adapter;
    /**
     * True makes the next successful response replace the list; false appends to it.
     */
    private boolean isLoadMore;
    /**
     * Pages loaded so far; the next request asks for page + 1. allCount is the server's page
     * total.
     */
    private int page = 0;
    /**
     * Copied from bean.obj.pages on each successful list response. It stays 0 until the first
     * response arrives, so a load-more before then finds 0 < 0 false and reports no more data.
     */
    private int allCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();
        token = SpUtils.getString(this, "token", "");

        // Must run before getList, because onResponse notifies the adapter created here.
        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting again at page 0 makes the next request ask for pageNum 1, and the
                // replace flag discards every page loaded before.
                isLoadMore = true;
                page = 0;
                getInfo();
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Example: pages = 3. After the first load, page is 1, so load-more fetches
                // pageNum 2 and then 3. page is then 3, the check fails, and no request is sent.
                if (page < allCount) {
                    getList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The two requests are sent together without waiting for each other, so their responses
        // may arrive in either order.
        getInfo();
        getList();
    }

    /**
     * On success it fills the four counters, and a nonzero code shows the server message as a
     * toast. onError is empty, so after a failure the counters keep their last text.
     */
    private void getInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(this, "/front/team/info", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                TeamInfoBean bean = new Gson().fromJson(response, TeamInfoBean.class);
                if (bean.code == 0) {
                    sub_count.setText(bean.obj.subCount + "");
                    auth_count.setText(bean.obj.authCount + "");
                    small.setText(bean.obj.small + "");
                    region.setText(bean.obj.region + "");
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // pageNum counts from 1 while page counts completed loads, so page 0 asks for page 1.
        map.put("pageNum", page + 1);
        map.put("pageSize", 20);
        HttpBusiness.PostMapHttp(this, "/front/team/list", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                TeamListBean bean = new Gson().fromJson(response, TeamListBean.class);
                if (bean.code == 0) {
                    // page grows only on success, so a failed or rejected request leaves the next
                    // load-more asking for the same page.
                    page++;
                    if (isLoadMore) {
                        list.clear();
                        list.addAll(bean.obj.list);
                    } else {
                        list.addAll(bean.obj.list);
                    }
                    // Taken from every successful response, so the next load-more check uses the
                    // server's latest total.
                    allCount = bean.obj.pages;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                }
                // Both are finished in every branch because either gesture may have started this
                // request.
                smart.finishRefresh();
                smart.finishLoadMore();
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }

            // A network failure leaves list, page and allCount unchanged. It only stops the
            // indicators and the dialog.
            @Override
            public void onError() {
                smart.finishRefresh();
                smart.finishLoadMore();
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    private void setList() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new CommonAdapter<TeamListBean.ObjBean.ListBean>(this, R.layout.item_team, list) {
            @Override
            protected void convert(ViewHolder holder, TeamListBean.ObjBean.ListBean listBean, int position) {
                TextView name = holder.getView(R.id.name);
                TextView real_name = holder.getView(R.id.real_name);
                TextView activity = holder.getView(R.id.activity);
                TextView time = holder.getView(R.id.time);
                // Masked like the phones elsewhere: 13812345678 becomes 138****5678.
                name.setText(listBean.userName.substring(0, 3) + "****" + listBean.userName.substring(7, listBean.userName.length()));
                real_name.setText(listBean.realName);
                activity.setText("活跃度：" + listBean.activity);
                time.setText(listBean.createTime);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * back finishes this screen, and invite starts InviteActivity on top of it, leaving this
     * screen on the back stack.
     */
    @OnClick({R.id.back, R.id.invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.invite:
                startActivity(new Intent(this, InviteActivity.class));
                break;
        }
    }
}

/*
 * Shows prize records for the stored token as a single-column list, fetched page by page with POST
 * requests to /front/prize/getList, with pull-to-refresh and load-more. onCreate binds the views,
 * reads the token, shows a loading dialog, builds the adapter and then asks for the first page.
 * Refresh resets the page counter and reloads. Load-more fetches only while fewer pages than the
 * server's total have loaded. The response callback reads the shared page counter, isLoadMore flag
 * and list to decide whether to replace or append rows, then closes the dialog and both refresh
 * indicators.
 */
package com.obrito.luqiyoumi.information;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.obrito.luqiyoumi.bean.DialRecordBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.GlideRoundTransform;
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

public class DialRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private List<DialRecordBean.ObjBean.ListBean> list=new ArrayList<>();
    private CommonAdapter<DialRecordBean.ObjBean.ListBean> adapter;
    /**
     * Count of pages loaded so far; each request asks for the page after them.
     */
    private int page=0;
    /**
     * Read once in onCreate; an empty string is sent if nothing was stored.
     */
    private String token;
    //刷新加载
    private boolean isLoadMore;
    //总页码
    private int allCount;
    /**
     * Shown once in onCreate; every callback path dismisses it.
     */
    QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_record);
        ButterKnife.bind(this);
        token= SpUtils.getString(this,"token","");
        StatusBarUtil.setImmersiveStatusBar(this,true);
        if (tipDialog==null){
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();

        // Must run before getList, because the response callback calls
        // adapter.notifyDataSetChanged and the adapter is created here.
        setList();

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                    // A true flag makes the callback clear the list before adding, so a refresh
                    // replaces rows instead of duplicating them.
                    isLoadMore=true;
                    page=0;
                    getList();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                isLoadMore=false;
                // With pages = 3, three successful loads leave page at 3, so 3 < 3 fails and the
                // footer shows no more data. Before the first response, allCount is still 0, so
                // load-more stops at once.
                if (page<allCount){
                    getList();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });

        getList();

    }
    private void getList() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The server pages start at 1 (page 0 sends pageNum 1). The counter only advances on
        // success, so a failed request retries the same page.
        map.put("pageNum", page + 1);
        map.put("pageSize","20");

        HttpBusiness.PostMapHttp(this, "/front/prize/getList", map, "", new HttpCallBack() {

            @Override
            public void onResponse(String response) {
                DialRecordBean bean = new Gson().fromJson(response, DialRecordBean.class);
                // Only code 0 counts as success; any other code keeps the page and list unchanged.
                if (bean.code==0){
                    page++;
                    if (isLoadMore) {
                             list.clear();
                            list.addAll(bean.obj.list);
                        } else {
                            list.addAll(bean.obj.list);
                        }
                // Refreshed on each success so the load-more check follows the server's current
                // page total.
                allCount=bean.obj.pages;
                adapter.notifyDataSetChanged();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                smart.finishRefresh();
                smart.finishLoadMore();
                }else {
                    // Shows the server's message, and still stops both indicators so the spinners
                    // don't stay open.
                    ToastUtils.getBottomToast(getApplicationContext(), bean.msg);
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    smart.finishRefresh();
                    smart.finishLoadMore();
                }
            }

            @Override
            public void onError() {

                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                smart.finishRefresh();
                smart.finishLoadMore();

            }

        });


    }
    private void setList() {

        // One span makes the grid act as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        adapter=new CommonAdapter<DialRecordBean.ObjBean.ListBean>(DialRecordActivity.this,R.layout.item_dial_record,list) {
            @Override
            protected void convert(ViewHolder holder, DialRecordBean.ObjBean.ListBean bean, int position) {
                ImageView img = holder.getView(R.id.img);
                TextView name = holder.getView(R.id.name);
                TextView time = holder.getView(R.id.time);
                name.setText(bean.prizeName);
                time.setText(bean.createTime);


                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.banner_error);
                RequestOptions roundSize = new RequestOptions()
                        .transform(new GlideRoundTransform(5));
                // The URL is the Constans.IMG prefix joined to the item's image path, with a
                // placeholder while loading and corners rounded by GlideRoundTransform(5).
                Glide.with(getApplicationContext()).load(Constans.IMG + bean.image).apply(options).apply(roundSize).into(img);

            }
        };
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}

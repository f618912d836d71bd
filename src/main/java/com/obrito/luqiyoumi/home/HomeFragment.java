/*
 * Loads the notice list page by page from /front/notice/getList into a one-column RecyclerView
 * inside a SmartRefreshLayout. initView binds the views, builds the adapter over the shared list,
 * sets up the refresh and load-more listeners and starts the first request. Each request asks for
 * page + 1. A successful answer raises page, then either replaces or extends list, stores the
 * server's page total in allCount and notifies the adapter. After every response or error, both
 * the refresh and the load-more indicators are stopped, whichever gesture started the request.
 */
package com.obrito.luqiyoumi.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.HomeInfoBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * First tab: the notices, fetched 20 per page, with pull-to-refresh and load-more.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    private List<HomeInfoBean.ObjBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<HomeInfoBean.ObjBean.ListBean> adapter;

    /**
     * When true, the next successful response replaces the list; when false, it appends. Refresh
     * sets it true, load-more sets it false.
     */
    private boolean isLoadMore;
    /**
     * Pages loaded so far; the next request asks for page + 1. It starts at 0 and rises by one
     * per successful response; allCount holds the server's page total.
     */
    private int page = 0;
    /**
     * Page total from the last successful response. It stays 0 until one arrives, so a load-more
     * before then finds page < allCount false and reports no more data.
     */
    private int allCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Left empty: lazyLoad runs on every visible hint, so the first load happens once in initView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // setList must run first, because the callbacks in getList call notifyDataSetChanged on
        // the adapter built there.
        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 0 makes the next request ask for page 1, and isLoadMore set to
                // true makes its answer replace the list.
                isLoadMore = true;
                page = 0;
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Example: with a total of 3 pages, page is 3 after three successful loads, so 3 <
                // 3 fails and the footer shows no more data instead of asking for page 4.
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
        HashMap<String, Object> map = new HashMap<>();
        // The notices are public; the token is sent as stored ("" when logged out).
        map.put("token", SpUtils.getString(getActivity(), "token", ""));
        map.put("pageNum", page + 1);
        map.put("pageSize", 20);
        HttpBusiness.PostMapHttp(getActivity(), "/front/notice/getList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String body) {
                HomeInfoBean bean = new Gson().fromJson(body, HomeInfoBean.class);
                if (bean.code == 0) {
                    // page rises only on code 0, so after a failed answer the next request asks
                    // for the same page again.
                    page++;
                    if (isLoadMore) {
                        list.clear();
                        list.addAll(bean.obj.list);
                    } else {
                        list.addAll(bean.obj.list);
                    }
                    // Taken from each successful answer, so the total follows the server if it
                    // changes.
                    allCount = bean.obj.pages;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                }
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started the request.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onError() {
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        });
    }

    private void setList() {
        if (getActivity() != null) {
            // A span count of 1 lays the notices out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new CommonAdapter<HomeInfoBean.ObjBean.ListBean>(getActivity(), R.layout.item_home, list) {
                @Override
                protected void convert(ViewHolder holder, HomeInfoBean.ObjBean.ListBean listBean, int position) {
                    TextView title = holder.getView(R.id.title);
                    TextView description = holder.getView(R.id.description);
                    TextView time = holder.getView(R.id.time);
                    title.setText(listBean.title);
                    description.setText(listBean.description);
                    time.setText(listBean.createTime);
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }
}

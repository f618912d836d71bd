/*
 * Shows the user's completed trades as a paged, pull-to-refresh list. initView binds the views and
 * registers for EventBus events. It also reads the saved token, builds the adapter, hooks up
 * refresh and load-more, and then fetches the first page. Each fetch in getList posts status 1
 * with a one-based page number. A successful response either replaces the shared list or appends
 * to it, depending on isLoadMore, then redraws. EventBus events of type 0 or 2 restart loading
 * from the first page, and onDestroy unregisters from EventBus.
 */
package com.obrito.luqiyoumi.deal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.DealFinishBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealFinishFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Built once in initView; every success, server error and network error dismisses it if it
     * exists.
     */
    QMUITipDialog tipDialog;

    private String token;
    /**
     * The adapter is created around this same list object, so the list is changed in place and
     * then redrawn, never reassigned.
     */
    private List<DealFinishBean.ObjBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<DealFinishBean.ObjBean.ListBean> adapter;

    /**
     * True means the next successful response replaces the list (refresh and events set it); false
     * means it is appended (load-more sets it).
     */
    private boolean isLoadMore;

    public static DealFinishFragment newInstance() {
        Bundle bundle = new Bundle();
        DealFinishFragment fragment = new DealFinishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appeal;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Pages loaded so far; the next request asks for page + 1. It starts at 0 and rises by one
     * per successful response; allCount holds the server's page total.
     */
    private int page = 0;
    /**
     * Page total from the last successful response; it stays 0 until then, so a load-more before
     * any success reports no more data.
     */
    private int allCount;

    @Override
    protected void initView(View mViews, Bundle savedInstanceState) {
        ButterKnife.bind(this, mViews);
        // The check stops a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = SpUtils.getString(getActivity(), "token", "");
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        // Must run before getList so the adapter exists when the response calls
        // notifyDataSetChanged; it builds nothing if the fragment has no activity.
        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Resetting to 0 makes the request ask for pageNum 1, and isLoadMore true makes
                // that page replace the list.
                page = 0;
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Example: with 3 pages and page at 2, this fetches pageNum 3; after that succeeds
                // page is 3, which is not below 3, so no more data is shown.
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
        map.put("token", token);
        map.put("status", 1);
        // The server counts pages from 1 while page counts loaded pages from 0, hence the + 1.
        map.put("pageNum", page + 1);
        map.put("pageSize", 20);

        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/myRecordList", map, "", new HttpCallBack() {

            @Override
            public void onResponse(String body) {
                DealFinishBean beanBuy = new Gson().fromJson(body, DealFinishBean.class);
                // Code 0 is success; page advances only here, so a failed request leaves page
                // unchanged and the next attempt asks for the same page.
                if (beanBuy.code == 0) {
                    page++;
                    if (isLoadMore) {
                        list.clear();
                        list.addAll(beanBuy.obj.list);
                    } else {
                        list.addAll(beanBuy.obj.list);
                    }
                    // The latest page count from the server is what the next load-more is compared
                    // against.
                    allCount = beanBuy.obj.pages;
                    adapter.notifyDataSetChanged();
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                } else {
                    // Any other code shows the server's message and leaves the list as it was.
                    ToastUtils.getBottomToast(getActivity(), beanBuy.msg);
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError() {
                // Network failures only stop the refresh and load-more indicators; page and list
                // stay as they were.
                smart.finishRefresh();
                smart.finishLoadMore();
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    private void setList() {
        if (getActivity() != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new CommonAdapter<DealFinishBean.ObjBean.ListBean>(getActivity(), R.layout.item_appeal_list, list) {
                @Override
                protected void convert(ViewHolder holder, DealFinishBean.ObjBean.ListBean listBean, int position) {
                    // Read on every row; the default 0 applies when no user id is saved.
                    int id = SpUtils.getInteger(getActivity(), "userid", 0);
                    TextView statue = holder.getView(R.id.statue);
                    TextView name = holder.getView(R.id.name);
                    TextView price = holder.getView(R.id.price);
                    TextView priceOne = holder.getView(R.id.price_one);
                    TextView total = holder.getView(R.id.total);
                    ImageView img_head = holder.getView(R.id.img_head);

                    statue.setText("已完成");
                    price.setText("¥" + String.format("%.2f", listBean.price));
                    priceOne.setText(String.format("%.0f", listBean.quantity));
                    // Example: price 2.5 and quantity 4 give "总额 10.00"; quantity is shown with no
                    // decimals.
                    total.setText("总额 " + String.format("%.2f", listBean.price * listBean.quantity));
                    // show the other party's masked phone and avatar depending on whether the user bought
                    if (id != listBean.buyUserId) {
                        // Keeps the first three characters and everything from index 7, so an
                        // 11-digit number like 13812345678 becomes 138****5678; the phone string
                        // must have at least 7 characters.
                        name.setText(listBean.buyPhone.substring(0, 3) + "****" + listBean.buyPhone.substring(7, listBean.buyPhone.length()));
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.mipmap.img_eer);
                        Glide.with(getActivity()).load(Constans.IMG + listBean.buyImage).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_head);
                    } else {
                        name.setText(listBean.sellPhone.substring(0, 3) + "****" + listBean.sellPhone.substring(7, listBean.sellPhone.length()));
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.mipmap.img_eer);
                        Glide.with(getActivity()).load(Constans.IMG + listBean.sellImage).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_head);

                    }

                }
            };
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Delivered on the main thread, so it may touch the views and the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent event) {
        if (event != null) {
            // Type 0 rereads the token, and both types reload from the first page. Other types are
            // ignored.
            switch (event.getType()) {
                case 0:
                    token = SpUtils.getString(getActivity(), "token", "");
                    isLoadMore = true;
                    page = 0;
                    getList();
                    break;
                case 2:
                    isLoadMore = true;
                    page = 0;
                    getList();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so this fragment stops receiving events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

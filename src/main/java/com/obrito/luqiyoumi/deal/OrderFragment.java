/*
 * Shows the user's orders with status 0 in a one-column RecyclerView, loading pages of 20 and
 * letting each row cancel its order after a confirmation dialog. initView binds the views, builds
 * the adapter over the shared list, hooks pull-to-refresh and load-more to getList, then asks for
 * the first page. getList's callback either adds to or replaces the list, depending on isLoadMore,
 * and moves page forward. Load-more compares page with allCount to decide whether to fetch again.
 * A type 0 ChangeMessageEvent reloads from the first page, and repealData removes a cancelled row
 * in place.
 */
package com.obrito.luqiyoumi.deal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.bean.OrderBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.obrito.luqiyoumi.view.MyDialog;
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

public class OrderFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter shows list directly, so the list is changed in place and then
     * notifyDataSetChanged is called; it is never swapped for a new list.
     */
    private CommonAdapter<OrderBean.ObjBean.ListBean> adapter;
    private List<OrderBean.ObjBean.ListBean> list = new ArrayList<>();
    /**
     * Holds the confirmation dialog opened most recently, so the cancel request's callbacks can
     * dismiss it.
     */
    AlertDialog dialog;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Built once in initView; dismissed after every list response, whether it succeeds or fails.
     */
    QMUITipDialog tipDialog;
    private boolean isLoadMore;
    /**
     * page counts the pages loaded; the next request asks for page + 1. It starts at 0 and advances
     * only after a successful response. allCount holds the page count from the last response.
     */
    private int page = 0,allCount;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before setList, which reads recyclerView and would otherwise find it null.
        ButterKnife.bind(this, view);
        // The check stops a second registration, which EventBus rejects, if initView runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
        // Read once here; after this it only changes when a type 0 event arrives.
        token = SpUtils.getString(getActivity(),"token","");
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        // The adapter must exist before the first getList response arrives, because that callback
        // calls notifyDataSetChanged on it.
        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // False makes the next successful response add rows after the existing ones.
                isLoadMore = false;
                // With pages = 3, requests go out for pages 1, 2 and 3. After the third success
                // page is 3, so load-more reports no more data.
                if (page < allCount) {
                    getList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // isLoadMore == true means the list is replaced, starting again from the first page
                isLoadMore = true;
                page = 0;
                getList();
            }
        });
        // isLoadMore starts false and the list starts empty, so this first request for page 1
        // simply fills the list.
        getList();
    }

    /**
     * Sends status 0 and pageNum page + 1. With page at 2, for example, it asks for page 3 of 20
     * rows.
     */
    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("status",0);
        map.put("pageNum", page + 1);
        map.put("pageSize",20);
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/myOrderList", map, "", new HttpCallBack() {
            @Override
            public void onError() {
                // Both spinners are stopped with a failure result, because the request might have
                // come from either gesture.
                smart.finishRefresh(false);
                smart.finishLoadMore(false);
                if (tipDialog != null)
                    tipDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                OrderBean bean = new Gson().fromJson(response, OrderBean.class);
                if (bean.code == 0) {
                    // Moves forward only on success, so a failed or rejected request asks for the
                    // same page again next time.
                    page++;
                    if (isLoadMore) {
                        list.clear();
                        list.addAll(bean.obj.list);
                    } else {
                        list.addAll(bean.obj.list);
                    }
                    // Updated on every success, so the total used by load-more follows the
                    // server's latest count.
                    allCount = bean.obj.pages;
                    adapter.notifyDataSetChanged();
                    // Both calls run because the response does not record whether a refresh or a
                    // load-more asked for it.
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null)
                        tipDialog.dismiss();
                } else {
                    // The server's own message is shown, and list and page stay as they were.
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                    smart.finishRefresh(false);
                    smart.finishLoadMore(false);
                    if (tipDialog != null)
                        tipDialog.dismiss();
                }
            }
        });
    }

    private void setList() {
        if (getActivity() != null) {
            // A span count of 1 gives a single-column list.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new CommonAdapter<OrderBean.ObjBean.ListBean>(getActivity(), R.layout.item_deal_buy, list) {
                @Override
                protected void convert(ViewHolder holder, OrderBean.ObjBean.ListBean cardsBean, int position) {
                    TextView sell = holder.getView(R.id.sell);
                    TextView name = holder.getView(R.id.name);
                    TextView price = holder.getView(R.id.price);
                    TextView price_one = holder.getView(R.id.price_one);
                    ImageView imgHead = holder.getView(R.id.img_head);
                    // Keeps the first three characters, puts four asterisks in place of indexes 3
                    // to 6, and keeps the rest. For example "abcdefghijk" becomes "abc****hijk".
                    name.setText(cardsBean.userName.substring(0,3) + "****" +cardsBean.userName.substring(7,cardsBean.userName.length()));
                    // For example a price of 12.5 shows as "¥12.50"; residue is rounded to a whole
                    // number, so 3.6 shows "4".
                    price.setText("¥" + String.format("%.2f",cardsBean.price));
                    price_one.setText(String.format("%.0f",cardsBean.residue));
                    sell.setText("撤销");
                    RequestOptions options = new RequestOptions();
                    // The placeholder shows until the image has loaded; the circle crop is applied
                    // to the loaded image.
                    options.placeholder(R.mipmap.img_eer);
                    Glide.with(getActivity()).load(Constans.IMG + cardsBean.image).apply(options).
                            apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHead);
                    sell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_dismiss, null);
                            // Overwrites the shared dialog field, so later dismiss calls act on
                            // this dialog.
                            dialog = MyDialog.showDialog(getActivity(), popView);
                            dialog.show();
                            TextView dismiss = popView.findViewById(R.id.dismiss);
                            TextView sure = popView.findViewById(R.id.sure);
                            dismiss.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // position is the adapter position captured when this row was
                                    // bound, and repealData removes exactly that index.
                                    repealData(cardsBean.id,position);
                                }
                            });
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Posts the order id with the token; only a code of 0 removes the row, and every outcome
     * closes the dialog.
     */
    private void repealData(int id,int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId",id);
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/cancelOrder", map, "", new HttpCallBack() {
            @Override
            public void onError() {
                // After a network failure the row stays, so the user can try again.
                ToastUtils.getBottomToast(getActivity(), "当前网络不佳,请重新操作");
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.code == 0) {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                    // Removes by index, not by id, and then redraws every row.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                    dialog.dismiss();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent event) {
        // Type 0 resets page and isLoadMore the same way a pull-to-refresh does, then reloads
        // using the new token.
        if (event == null) return;
        // Only type 0 events re-read the stored token and reload from the first page.
        if (event.getType() == 0) {
            token = SpUtils.getString(getActivity(),"token","");
            isLoadMore = true;
            page = 0;
            getList();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }
}

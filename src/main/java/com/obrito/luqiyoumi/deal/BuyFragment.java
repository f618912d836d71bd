/*
 * Shows a paged list of buy offers from a trade service next to a price summary for yesterday and
 * today, and lets the user fill an offer or publish a new one. initView binds the views, registers
 * with EventBus and reads the stored token. It then builds the adapter over the shared list,
 * requests the summary through getInfo (only when a token is stored) and requests the first page
 * through getList. Paging state lives in page, allCount and isLoadMore: a true isLoadMore makes
 * the next successful page replace the list, and false appends it. Each row's button opens a fill
 * dialog priced through toTrade and submitted by getSellData, while the buy button opens a publish
 * dialog handled by send.
 */
package com.obrito.luqiyoumi.deal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.bean.DealBuyBean;
import com.obrito.luqiyoumi.bean.DealInfoBean;
import com.obrito.luqiyoumi.bean.SellInitializeBean;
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

/**
 * getActivity must be non-null while the fragment works, because it supplies the context for
 * preferences, dialogs, requests, image loading and the adapter.
 */
public class BuyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.now)
    TextView now;
    @BindView(R.id.bargain)
    TextView bargain;
    @BindView(R.id.highest)
    TextView highest;
    @BindView(R.id.average)
    TextView average;
    @BindView(R.id.askBuy)
    TextView askBuy;
    @BindView(R.id.downs)
    TextView downs;
    @BindView(R.id.phone)
    EditText phone;

    /**
     * The adapter is built over this list instance, so getList changes it in place with clear and
     * addAll rather than assigning a new list.
     */
    private List<DealBuyBean.ObjBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<DealBuyBean.ObjBean.ListBean> adapter;
    /**
     * Read from the preference key token. It is sent with every request and is empty when none is
     * stored; a type 0 ChangeMessageEvent reads it again.
     */
    private String token;
    /**
     * Countdown created by initCode each time a code is sent successfully.
     */
    private BuyTimeCount time;
    /**
     * Label whose text, clickability and colour BuyTimeCount drives.
     */
    private TextView send_code;
    /**
     * Loading dialog built once in initView; getList dismisses it on success, failure and error
     * alike.
     */
    QMUITipDialog tipDialog;
    /**
     * True means the next successful getList replaces the list. Refresh, search and a successful
     * publish set it; load-more clears it so pages append.
     */
    private boolean isLoadMore;
    /**
     * Count of pages loaded so far, and it rises only on success. getList sends page + 1, so page
     * 0 asks for pageNum 1.
     */
    private int page = 0;
    /**
     * Total page count from the last successful list response. It starts at 0, so a load-more
     * before any response reports no more data.
     */
    private int allCount;
    /**
     * Trading hours filled only by a successful getInfo and shown in both dialogs.
     */
    private String startTime, endTime;
    /**
     * Current price kept as plain Double-to-String text, so 1.5 shows as "1.5", not "1.50".
     */
    private String txPrice;

    /**
     * The Bundle is empty, and nothing in this class reads the arguments.
     */
    public static BuyFragment newInstance() {
        Bundle args = new Bundle();
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views must be bound before setList and the listeners below touch them.
        ButterKnife.bind(this, view);
        // The guard avoids a duplicate registration if initView runs again on the same instance;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        token = SpUtils.getString(getActivity(), "token", "");
        // Built once per instance, so a recreated view reuses the same dialog.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();
        }
        // The adapter must exist before a getList response calls notifyDataSetChanged.
        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again from the first page and replaces the list. It also reloads
                // the summary, so both getList and getInfo call finishRefresh.
                isLoadMore = true;
                page = 0;
                getList();
                getInfo();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more appends. For example, with pages = 3 and page = 1 it fetches pages 2
                // and 3, and once page reaches 3 it reports no more data.
                isLoadMore = false;
                if (page < allCount) {
                    getList();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The list is requested whether or not a token is stored; the summary only when one is.
        if (!TextUtils.isEmpty(token)) {
            getInfo();
        }
        getList();
        // The search key or enter restarts paging from page 1. getList reads the phone field on
        // every call, so the same filter also applies to later refreshes and load-mores.
        phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    isLoadMore = true;
                    page = 0;
                    getList();
                    closeKeyboard();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Nothing is deferred; all loading starts in initView.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Posts the token to the init endpoint and fills the summary views; each pair shows yesterday
     * first, then today. Only the response callback ends the refresh, and onError does nothing.
     */
    private void getInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/init", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                DealInfoBean bean = new Gson().fromJson(response, DealInfoBean.class);
                if (bean.code == 0) {
                    double tdAvgPrice = bean.obj.tdAvgPrice;
                    double ydAvgPrice = bean.obj.ydAvgPrice;
                    double total = bean.obj.total;
                    double tdMaxPrice = bean.obj.tdMaxPrice;
                    double ydMaxPrice = bean.obj.ydMaxPrice;
                    // For example, ydAvgPrice 1.2 and tdAvgPrice 1.25 display "¥1.20/¥1.25".
                    average.setText("¥" + String.format("%.2f",ydAvgPrice)+"/¥"+String.format("%.2f",tdAvgPrice) );
                    highest.setText("¥" + String.format("%.2f",ydMaxPrice)+"/¥"+String.format("%.2f",tdMaxPrice));
                    double curPrice = bean.obj.curPrice;
                    now.setText("¥" + String.format("%.2f", curPrice));
                    bargain.setText(bean.obj.ydTradeQuantity + "/" + bean.obj.tdTradeQuantity);
                    // No decimals, so 1500.0 shows as "1500".
                    askBuy.setText(String.format("%.0f", total));
                    // gain is a fraction scaled to a percent, so 0.125 becomes "12.50%".
                    double d = bean.obj.gain * 100;
                    downs.setText(String.format("%.2f", d) + "%");
                    txPrice="" + bean.obj.curPrice;
                    startTime=bean.obj.start;
                    endTime = bean.obj.end;
                    smart.finishRefresh();
                } else {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                    smart.finishRefresh(false);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Requests one page of 20 offers, filtered by the phone field's text (possibly empty), and
     * merges it into list according to isLoadMore.
     */
    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("pageNum", page + 1);
        map.put("phone", phone.getText().toString());
        map.put("pageSize", 20);
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/getList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                DealBuyBean bean = new Gson().fromJson(response, DealBuyBean.class);
                if (bean.code == 0) {
                    // Advancing only on success means a failed load-more asks for the same page
                    // again next time.
                    page++;
                    if (isLoadMore) {
                        list.clear();
                        list.addAll(bean.obj.list);
                    } else {
                        list.addAll(bean.obj.list);
                    }
                    // pages is the total page count that onLoadMore compares page against.
                    allCount = bean.obj.pages;
                    adapter.notifyDataSetChanged();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    // This callback serves refresh, load-more and plain loads, so both indicators
                    // are finished.
                    smart.finishRefresh();
                    smart.finishLoadMore();
                } else {
                    // An empty server message shows no toast, but the indicators still finish as
                    // failed.
                    if (!TextUtils.isEmpty(bean.msg)) {
                        ToastUtils.getBottomToast(getActivity(), bean.msg);
                    }
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    smart.finishRefresh(false);
                    smart.finishLoadMore(false);
                }
            }

            @Override
            public void onError() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                smart.finishRefresh(false);
                smart.finishLoadMore(false);
            }
        });
    }

    /**
     * Does nothing without an activity. Otherwise it sets up a one-column grid and an adapter over
     * list.
     */
    private void setList() {
        if (getActivity() != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new CommonAdapter<DealBuyBean.ObjBean.ListBean>(getActivity(), R.layout.item_deal_buy, list) {
                // Binds one offer row. The user name is masked by keeping its first three
                // characters and everything from index 7 on, e.g. "13812345678" becomes
                // "138****5678". Names shorter than 7 characters are shown as they are.
                @Override
                protected void convert(ViewHolder holder, final DealBuyBean.ObjBean.ListBean bean, final int position) {
                    // Captured as final for the dialog listeners and the trade requests below.
                    final int id = bean.id;
                    TextView sell = holder.getView(R.id.sell);
                    TextView name = holder.getView(R.id.name);
                    TextView price = holder.getView(R.id.price);
                    TextView price_one = holder.getView(R.id.price_one);
                    ImageView img_head = holder.getView(R.id.img_head);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.img_eer);
                    // The image URL is Constans.IMG with bean.image appended, drawn circle-cropped
                    // with a placeholder while loading.
                    Glide.with(getActivity()).load(Constans.IMG + bean.image).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_head);
                    // mask the middle characters of the user name
                    name.setText(bean.userName.length() < 7 ? bean.userName : bean.userName.substring(0, 3) + "****" + bean.userName.substring(7, bean.userName.length()));
                    price.setText("¥" + String.format("%.2f", bean.price));
                    price_one.setText(String.format("%.0f", bean.residue));
                    sell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the fill dialog, shows the trading hours, prefills the
                            // quantity with the row's full residue and asks toTrade for this
                            // offer's unit price and service rate.
                            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popu_sell, null);
                            dialogSell = MyDialog.showDialog(getActivity(), inflate);
                            dialogSell.show();
                            final TextView total = inflate.findViewById(R.id.total);
                            final TextView price = inflate.findViewById(R.id.price);
                            final TextView service = inflate.findViewById(R.id.service);
                            final TextView num = inflate.findViewById(R.id.num);
                            TextView time = inflate.findViewById(R.id.time);
                            time.setText("温馨提示：每天" + startTime + "~" + endTime + "为交易时间");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("token", token);
                            map.put("id", id);
                            // Reads the list at click time using the position captured when the
                            // row was bound.
                            num.setText(String.valueOf(list.get(position).residue));
                            HttpBusiness.PostMapHttp(getActivity(), "/front/trade/toTrade", map, "", new HttpCallBack() {
                                @Override
                                public void onResponse(String response) {
                                    SellInitializeBean bean = new Gson().fromJson(response, SellInitializeBean.class);
                                    if (bean.code == 0) {
                                        double price1 = bean.obj.price;
                                        // The unit price shows with three decimals, unlike the two
                                        // used in the list.
                                        price.setText(String.format("%.3f", price1));
                                        service.setText(bean.obj.rate + "%");
                                        // The total is unit price times the row's residue, not
                                        // formatted; 1.5 and 200 show "¥300.0".
                                        total.setText("¥" + bean.obj.price * Double.parseDouble(String.valueOf(list.get(position).residue)));
                                    } else {
                                        ToastUtils.getBottomToast(getActivity(), bean.msg);
                                    }
                                }

                                @Override
                                public void onError() {
                                }
                            });
                            ImageView close = inflate.findViewById(R.id.close);
                            Button btn_turn = inflate.findViewById(R.id.btn_turn);
                            // The field with id phone in this layout holds the trade password.
                            EditText password = inflate.findViewById(R.id.phone);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogSell.dismiss();
                                }
                            });
                            btn_turn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The quantity comes from the num label, which holds the row's
                                    // full residue.
                                    getSellData(id, password.getText().toString(), num.getText().toString());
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
     * The quantity is checked first, so an empty quantity is reported even when the trade
     * password is also empty.
     */
    private void getSellData(int id, String password, String quantity) {
        if (TextUtils.isEmpty(quantity)) {
            ToastUtils.getBottomToast(getActivity(), "请输入购买数量");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.getBottomToast(getActivity(), "请输安全密码");
            return;
        }
        // Fills the offer by posting its id, quantity and trade password to the trade endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("quantity", quantity);
        map.put("tradePassword", password);
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/trade", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // On success a ChangeMessageEvent of type 2 is posted; getChange here acts only on
                // type 0. The dialog closes on either server answer, but stays open on a network
                // error.
                if (bean.code == 0) {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                    EventBus.getDefault().post(new ChangeMessageEvent(2));
                    dialogSell.dismiss();
                } else {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                    dialogSell.dismiss();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Kept in fields so the request callbacks can dismiss them; each opening replaces the previous
     * reference.
     */
    AlertDialog dialog, dialogSell;

    /**
     * Only the buy id is bound here. It opens the publish dialog, which shows the current price
     * and trading hours.
     */
    @OnClick(R.id.buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy:
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popu_buy, null);
                dialog = MyDialog.showDialog(getActivity(), inflate);
                dialog.show();
                ImageView close = inflate.findViewById(R.id.close);
                Button btn_turn = inflate.findViewById(R.id.btn_turn);
                final EditText price = inflate.findViewById(R.id.price);
                final EditText size = inflate.findViewById(R.id.size);
                final EditText password = inflate.findViewById(R.id.password);
                // txPrice and the hours come from the last successful getInfo.
                TextView buy_price = inflate.findViewById(R.id.buy_price);
                final TextView time = inflate.findViewById(R.id.time);
                final TextView total = inflate.findViewById(R.id.total);
                buy_price.setText("当前价格：" + txPrice);
                time.setText("温馨提示：每天" + startTime + "~" + endTime + "为交易时间");
                size.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The total is recomputed whenever either field changes. Both fields must
                        // parse as doubles; text such as a lone "." shows no total. For example,
                        // price 1.5 and size 200 show "¥300.000".
                        if (!TextUtils.isEmpty(size.getText().toString()) && !TextUtils.isEmpty(price.getText().toString())) {
                            try {
                                total.setText("¥" + String.format("%.3f", Double.parseDouble(price.getText().toString()) * Double.parseDouble(size.getText().toString())));
                            } catch (NumberFormatException e) {
                                total.setText("¥");
                            }
                        } else {
                            total.setText("¥");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Repeats the size watcher's calculation so the total follows edits to either
                // field.
                price.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!TextUtils.isEmpty(size.getText().toString()) && !TextUtils.isEmpty(price.getText().toString())) {
                            try {
                                total.setText("¥" + String.format("%.3f", Double.parseDouble(price.getText().toString()) * Double.parseDouble(size.getText().toString())));
                            } catch (NumberFormatException e) {
                                total.setText("¥");
                            }
                        } else {
                            total.setText("¥");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Passes the raw field texts; send only checks that they are non-empty.
                btn_turn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        send(price.getText().toString(), size.getText().toString(), password.getText().toString());
                    }
                });
                break;
        }
    }

    /**
     * number is the quantity and pass the trade password. Price, quantity and password are checked
     * in that order and only the first empty one is reported.
     */
    private void send(String price, String number, String pass) {
        if (TextUtils.isEmpty(price)) {
            ToastUtils.getBottomToast(getActivity(), "请输入购买价格");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.getBottomToast(getActivity(), "请输入购买数量");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.getBottomToast(getActivity(), "请输安全密码");
            return;
        }
        // Price and quantity go to the server as typed strings, not parsed numbers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("price", price);
        map.put("quantity", number);
        map.put("tradePassword", pass);
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/publish", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // After a successful publish the list restarts from page 1 so the new offer can
                // appear, then the dialog closes. On failure it stays open for correction.
                if (bean.code == 0) {
                    ToastUtils.getBottomToast(getActivity(), "发布成功");
                    isLoadMore = true;
                    page = 0;
                    getList();
                    dialog.dismiss();
                } else {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                }
            }

            @Override
            public void onError() {
            }
        });
    }


    /**
     * Asks the server to send a code to the stored phone with zone 86. On success it starts a
     * 60-second countdown that ticks every second.
     */
    private void initCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneEmail", SpUtils.getString(getActivity(), "phone", ""));
        map.put("zone", "86");
        HttpBusiness.PostMapHttp(getActivity(), "/ajax/sendCode", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.code == 0) {
                    ToastUtils.getBottomToast(getActivity(), "发送成功,请注意查收");
                    time = new BuyTimeCount(60000, 1000);
                    time.start();
                } else {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * While running it disables the label and shows the seconds left; onFinish re-enables it with
     * the retry text and the orange colour.
     */
    class BuyTimeCount extends CountDownTimer {
        public BuyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            send_code.setText("重新获取");
            send_code.setClickable(true);
            send_code.setTextColor(Color.parseColor("#FF8228"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            send_code.setClickable(false);
            // Integer division truncates, so 59000 ms shows "59秒后重新发送" and 58999 ms shows
            // "58秒后重新发送".
            send_code.setText(millisUntilFinished / 1000 + "秒后重新发送");
            send_code.setTextColor(Color.parseColor("#bcbcbc"));
        }
    }
    /**
     * Runs on the main thread. Type 0 rereads the token and reloads the summary and the list; page
     * and isLoadMore are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 0:
                    token=SpUtils.getString(getActivity(), "token", "");
                    getInfo();
                    getList();
                    break;
            }
        }
    }
    /**
     * Matches the registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Hides the soft keyboard only when a view has focus and that view has a window token.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}

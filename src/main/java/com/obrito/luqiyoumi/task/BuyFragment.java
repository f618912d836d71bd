/*
 * Shows the tasks that can be bought and opens BuyTaskActivity for the one tapped. initView binds
 * the views, registers with EventBus, reads the stored token and calls getList. getList posts the
 * token to /front/task/getList through HttpBusiness.PostMapHttp. On code 0 the list is replaced,
 * and setList builds a fresh one-column adapter. ChangeMessageEvent types 0 and 10 reread the
 * token and reload; BuyTaskActivity posts type 10 after a purchase.
 */
package com.obrito.luqiyoumi.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.BuyTaskBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the reply's obj on each successful load, not appended to.
     */
    private List<BuyTaskBean.ObjBean> list = new ArrayList<>();
    private CommonAdapter<BuyTaskBean.ObjBean> adapter;

    public static BuyFragment newInstance() {
        Bundle args = new Bundle();
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String token;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The check avoids the exception EventBus throws on a second register if initView runs
        // again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This is an empty string when no token is stored; the request is still sent and the
        // server's reply decides the outcome.
        token = SpUtils.getString(getActivity(), "token", "");
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_proceed;
    }

    @Override
    protected void lazyLoad() {

    }

    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        HttpBusiness.PostMapHttp(getActivity(), "/front/task/getList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String str) {
                BuyTaskBean bean = new Gson().fromJson(str, BuyTaskBean.class);
                // For a non-zero code the shown list stays as it was, and msg is shown only when
                // it is non-empty. Code -2 never arrives here because PostMapHttp handles it.
                if (bean.code == 0) {
                    list = bean.obj;
                    setList();
                } else {
                    if (!TextUtils.isEmpty(bean.msg)) {
                        ToastUtils.getBottomToast(getActivity(), bean.msg);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setList() {
        // The reply can arrive after the fragment has left its activity. In that case
        // getActivity() is null and the adapter is not rebuilt.
        if(getActivity() != null){
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new CommonAdapter<BuyTaskBean.ObjBean>(getActivity(), R.layout.item_task_buy, list) {

                @Override
                protected void convert(ViewHolder holder, final BuyTaskBean.ObjBean cardsBean, int i) {

                    TextView banner = holder.getView(R.id.banner);
                    TextView videoSize = holder.getView(R.id.video_size);
                    TextView adSize = holder.getView(R.id.ad_size);
                    TextView allSize = holder.getView(R.id.all_size);
                    TextView time = holder.getView(R.id.time);
                    TextView BuySize = holder.getView(R.id.buy_size);
                    banner.setText(cardsBean.name);
                    videoSize.setText("视频要求：" + cardsBean.linkNumber);
                    adSize.setText("AD要求：" + cardsBean.adNumber);
                    allSize.setText("总产出：" + cardsBean.total);
                    time.setText("产出周期：" + cardsBean.day);
                    // Amounts of 1000 or more are shown in thousands with no decimals: 3000 shows
                    // as "3k个", while 999 shows as "999个".
                    if (cardsBean.money >= 1000) {
                        BuySize.setText(String.format("%.0f", Double.valueOf(cardsBean.money / 1000)) + "k个");
                    } else {
                        BuySize.setText(cardsBean.money + "个");
                    }

                    RelativeLayout enter = holder.getView(R.id.enter);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), BuyTaskActivity.class);
                            // BuyTaskActivity reads these three extras, and the amount is passed
                            // as text.
                            intent.putExtra("id", cardsBean.id);
                            intent.putExtra("type", cardsBean.name);
                            intent.putExtra("size", cardsBean.money+"");
                            startActivity(intent);

                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread. Type 10 comes from BuyTaskActivity after a successful purchase.
     * Every other type is ignored, including the 1 that PostMapHttp posts for an expired login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent messageEvent) {
        if (messageEvent != null) {
            int type = messageEvent.getType();
            switch (type) {
                case 0:
                case 10:
                    token = SpUtils.getString(getActivity(), "token", "");
                    getList();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

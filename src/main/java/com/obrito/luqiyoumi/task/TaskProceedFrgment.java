/*
 * Lists the user's in-progress tasks, fetched with status 0; each row shows AD and video counts,
 * day progress and released amounts. initView binds the views, registers on EventBus and loads
 * only if a token is stored. getList posts the token and status and, on code 0, hands the result
 * to setList, which builds a new single-column adapter. Events of type 0 or 10 re-read the token
 * and reload, without the empty-token check made at start-up. The subscription ends in onDestroy.
 */
package com.obrito.luqiyoumi.task;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.ProceedTaskBean;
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

/*
* 进行中
* */
public class TaskProceedFrgment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the latest response's items; each successful load replaces the reference rather than
     * adding to it.
     */
    private List<ProceedTaskBean.ObjBean>list=new ArrayList<>();
    private CommonAdapter<ProceedTaskBean.ObjBean> adapter;
    private String token;
    public static TaskProceedFrgment newInstance() {
        Bundle args = new Bundle();
        TaskProceedFrgment fragment = new TaskProceedFrgment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_proceed;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token= SpUtils.getString(getActivity(),"token","");
        // With no stored token the list is not requested at start-up and stays empty until an
        // event triggers a load.
        if (!TextUtils.isEmpty(token)){
            getList();
        }

    }
    private void getList(){
        HashMap<String, Object>map=new HashMap<>();
        map.put("token",token);
        // Status 0 selects in-progress tasks; the finished tab uses status 1 on the same endpoint.
        map.put("status",0);
        HttpBusiness.PostMapHttp(getActivity(), "/front/task/getMyList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String message) {
                ProceedTaskBean bean=new Gson().fromJson(message,ProceedTaskBean.class);
                if (bean.code==0){
                   list=bean.obj;
                   setList();
                }
                else {
                    // Any nonzero code toasts bean.msg, with no empty-text check here.
                    ToastUtils.getBottomToast(getActivity(),bean.msg);
                }
            }

            // Network failures are ignored, so the previous rows stay on screen.
            @Override
            public void onError() {

            }
        });

    }
    private void setList(){
        // A null result or a detached fragment leaves the previous adapter and rows in place; an
        // empty result clears them.
        if (list!=null&&getActivity()!=null){
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
            adapter=new CommonAdapter<ProceedTaskBean.ObjBean>(getActivity(),R.layout.item_task_proceed,list) {
                @Override
                protected void convert(ViewHolder holder, ProceedTaskBean.ObjBean objBean, int position) {
                    TextView tx_video_size=holder.getView(R.id.tx_video_size);
                    TextView ad_size=holder.getView(R.id.ad_size);
                    TextView tx_name=holder.getView(R.id.banner);
                    TextView all_size=holder.getView(R.id.all_size);
                    TextView time=holder.getView(R.id.time);
                    TextView today=holder.getView(R.id.today);
                    tx_video_size.setText("视频："+objBean.linkNumber);
                    ad_size.setText("AD："+objBean.adNumber);
                    tx_name.setText(objBean.taskName);
                    // Shows days elapsed over total days, e.g. day 30 and remaininDay 12 give
                    // "18/30".
                    time.setText((objBean.day-objBean.remaininDay)+"/"+objBean.day);
                    // Amounts are shown with three decimals in the default locale, e.g. 1.5
                    // becomes "1.500".
                    today.setText(String.format("%.3f",objBean.toFreed));
                    all_size.setText(String.format("%.3f",objBean.freedTotal));
                }
            };

            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    //发布改变订阅的方法  递送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent changeMessageEvent) {
        if (changeMessageEvent != null) {
            switch (changeMessageEvent.getType()) {
                // Both handled types re-read the token before refetching, so a changed token is
                // used for the new request.
                case 0://更新用户信息
                    token = SpUtils.getString(getActivity(), "token", "");
                    getList();
                    break;
                case 10: //更新列表
                    token = SpUtils.getString(getActivity(), "token", "");
                    getList();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register call in initView.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the user's tasks fetched with status 1 as a single-column list of name and progress rows.
 * initView binds the views, registers on EventBus, reads the stored token and loads the list at
 * once. getList posts the request; on code 0 it replaces the list, and setList builds a fresh
 * adapter over it. Events of type 0 or 10 re-read the token and reload; type 10 is the sticky
 * event the parent task screen posts when pulled to refresh. The subscription is dropped in
 * onDestroy.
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
import com.obrito.luqiyoumi.bean.TaskFinishBean;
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

public class FinishFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Each successful response replaces this list rather than adding to it, so the adapter built
     * in setList shows exactly the latest result.
     */
    private List<TaskFinishBean.ObjBean>list=new ArrayList<>();
    private CommonAdapter<TaskFinishBean.ObjBean> adapter;
    private String token;
    public static FinishFragment newInstance() {
        Bundle args = new Bundle();
        FinishFragment fragment = new FinishFragment();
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
        // The guard keeps a second initView call from registering the same subscriber twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An absent token yields an empty string, and the request below is still sent with it.
        token= SpUtils.getString(getActivity(),"token","");
        getList();
    }
    private void getList(){
        HashMap<String, Object>map=new HashMap<>();
        map.put("token",token);
        map.put("status",1);
        // Status 1 selects this tab's tasks; the in-progress tab asks the same endpoint with
        // status 0.
        HttpBusiness.PostMapHttp(getActivity(), "/front/task/getMyList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String message) {
                TaskFinishBean bean=new Gson().fromJson(message,TaskFinishBean.class);
                // Any code other than 0 shows the server message as a toast unless it is empty.
                // Failures reaching onError are ignored and leave the old rows in place.
                if (bean.code==0){
                    list=bean.obj;
                    setList();
                }
                else if (!TextUtils.isEmpty(bean.msg)) {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });

    }
    private void setList(){
        // Building is skipped when the fragment is no longer attached, because the layout manager
        // and adapter need a Context.
        if (getActivity()!=null){
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
            adapter=new CommonAdapter<TaskFinishBean.ObjBean>(getActivity(),R.layout.item_task_finish,list) {
                @Override
                protected void convert(ViewHolder holder, TaskFinishBean.ObjBean objBean, int position) {
                    TextView textView=holder.getView(R.id.tx_num);
                    TextView tx_name=holder.getView(R.id.banner);
                    // Shows the released count over the total, e.g. freedTotal 3 and total 10 give
                    // "3/10".
                    textView.setText(objBean.freedTotal+"/"+objBean.total);
                    tx_name.setText(objBean.taskName);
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
                case 0://更新用户信息
                    // Type 0 and type 10 do the same thing: re-read the token, which may have
                    // changed since start-up, then refetch.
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
        // Matches the guarded registration in initView, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}

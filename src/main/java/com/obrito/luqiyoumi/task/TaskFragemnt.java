/*
 * Hosts the task screen: a three-part ring summarising today's AD and video progress, above three
 * tabs that page between the in-progress, finished and exchange task fragments. initView builds
 * the tabs and pager, sets up pull-to-refresh and calls getData. getData posts the token to the
 * init endpoint, then either fills the progress labels and ring or toasts the server message. A
 * pull reloads the summary and also posts a sticky type 10 event that makes the child list
 * fragments reload. A type 0 event re-reads the token and reloads the summary; the EventBus
 * subscription lasts from initView to onDestroy.
 */
package com.obrito.luqiyoumi.task;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.TaskBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.FmPagerAdapter;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.obrito.luqiyoumi.view.CirclePercentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragemnt extends BaseFragment {
    /**
     * Tab titles, in the same order as the fragments added to the pager below; the title loop
     * further down pairs them with tabs by index.
     */
    public List<String> list=new ArrayList<>();

    @BindView(R.id.circle)
    CirclePercentView circle;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ad_plan)
    TextView ad_plan;
    @BindView(R.id.video_plan)
    TextView video_plan;
    @BindView(R.id.no_img)
    ImageView no_img;
    @BindView(R.id.tx_no_task)
    TextView tx_no_task;
    @BindView(R.id.ad_plan2)
    TextView ad_plan2;
    @BindView(R.id.video_plan2)
    TextView video_plan2;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Child pages handed to the pager adapter: index 0 is in progress, 1 is finished and 2 is
     * exchange.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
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
        list.add("进行中");
        list.add("已完成");
        list.add("兑换任务");
        TaskProceedFrgment frgment=TaskProceedFrgment.newInstance();
        FinishFragment frgment1=FinishFragment.newInstance();
        BuyFragment frgment2=BuyFragment.newInstance();
        fragments.add(frgment);
        fragments.add(frgment1);
        fragments.add(frgment2);
        tablayout.addTab(tablayout.newTab());
        // The child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        viewpager.setAdapter(new FmPagerAdapter(fragments, getChildFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Titles are set after the tabs are tied to the pager, giving tab i the title at index i.
        for (int i=0;i<list.size();i++) {
            tablayout.getTabAt(i).setText(list.get(i));
        }
       try {
           // Selecting the second tab and then the first leaves tab 0 selected. Any exception,
           // such as a missing tab, is printed and setup continues.
           tablayout.getTabAt(1).select();
           tablayout.getTabAt(0).select();
       }
       catch (Exception e){
           e.printStackTrace();
       }
       //禁用下拉回弹
        smart.setEnableOverScrollDrag(false);
        // 禁用加载更多
        smart.setEnableLoadMore(false);
        // A pull reloads the summary here and posts a sticky type 10 event so the in-progress and
        // finished lists reload too. Because the event is sticky, it also reaches a subscriber
        // that registers after the post.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                EventBus.getDefault().postSticky(new ChangeMessageEvent(10));
            }
        });
        getData();
    }

    private void getData(){
        HashMap<String, Object>map=new HashMap<>();
        map.put("token",token);
        // Only the token is sent; the response carries today's AD and video counts and totals.
        HttpBusiness.PostMapHttp(getActivity(), "/front/task/init", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String message) {
                TaskBean bean=new Gson().fromJson(message,TaskBean.class);
                if (bean.code==0){
                    ad_plan.setText("AD进度"+bean.obj.adNumber+"/"+bean.obj.adTotal);
                    video_plan.setText("视频进度"+bean.obj.linNumber+"/"+bean.obj.linkTotal);
                    int adNumber=bean.obj.adNumber;
                    int adTotal=bean.obj.adTotal;
                    // Remaining counts: add is AD tasks left and linkNumber is video tasks left,
                    // e.g. adTotal 5 and adNumber 2 give add 3.
                    int add=adTotal-adNumber;
                    int linkTotal=bean.obj.linkTotal;
                    int linNumber=bean.obj.linNumber;
                    int linkNumber = linkTotal - linNumber;
                    int total = adTotal + linkTotal;
                    int number = adNumber + linNumber;
                    //判断暂无任务
                    if (adNumber==0&&adTotal==0&&linkTotal==0&&linNumber==0){
                        circle.setVisibility(View.GONE);
                        tx_no_task.setVisibility(View.VISIBLE);
                        no_img.setVisibility(View.VISIBLE);
                        ad_plan2.setVisibility(View.VISIBLE);
                        video_plan2.setVisibility(View.VISIBLE);
                        ad_plan.setVisibility(View.GONE);
                        video_plan.setVisibility(View.GONE);
                    }
                    else {
                        circle.setVisibility(View.VISIBLE);
                        tx_no_task.setVisibility(View.GONE);
                        no_img.setVisibility(View.GONE);
                        ad_plan2.setVisibility(View.GONE);
                        video_plan2.setVisibility(View.GONE);
                        ad_plan.setVisibility(View.VISIBLE);
                        video_plan.setVisibility(View.VISIBLE);
                    }
                    // Each share is scaled to a ring of 10, since done, AD left and video left
                    // together equal total. Example: adTotal 5, adNumber 2, linkTotal 5 and
                    // linNumber 1 give total 10 and shares 40/10 = 4 video left, 30/10 = 3 AD left
                    // and 30/10 = 3 done, which sum to 10.
                    float add1=Float.valueOf(add*10);  //待完成AD任务数
                    float add2=Float.valueOf(linkNumber*10); //待完成视频任务数
                    float addNumber1=Float.valueOf(number*10);//今日已完成总数
                    getCircle(add1/total,add2/total,addNumber1/total);
                    // Ends the pull gesture as a success; both failure paths below end it with
                    // false, so the spinner does not stay open.
                    smart.finishRefresh();
                }
                else {
                    if (!TextUtils.isEmpty(bean.msg)){
                        ToastUtils.getBottomToast(getActivity(),bean.msg);
                    }
                    smart.finishRefresh(false);
                }
            }

            @Override
            public void onError() {
                smart.finishRefresh(false);
            }
        });
    }

    /**
     * Draws the ring with a total of 10 from three shares in this order: completed today, AD left
     * and video left, each with its own label and colour. Callers pass values already scaled to
     * that total.
     */
    private void getCircle(float add,float add2,float number){
        circle.setTotalNum(10)
                .setCirclePercentDatas(Arrays.asList(
                        CirclePercentView.createCirclePercentData(number, "今日已完成", Color.parseColor("#FF9600")),
                        CirclePercentView.createCirclePercentData(add, "AD待完成", Color.parseColor("#677FFF")),
                        CirclePercentView.createCirclePercentData(add2, "视频待完成", Color.parseColor("#67DC48"))
                ))
                .start();
    }

    //发布改变订阅的方法  递送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent changeMessageEvent) {
        if (changeMessageEvent != null) {
            switch (changeMessageEvent.getType()) {
                // Only type 0 is handled here; type 10, which this class posts itself, is left to
                // the child lists.
                case 0://更新用户信息
                    token = SpUtils.getString(getActivity(), "token", "");
                    getData();

                    break;

            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initView.
        EventBus.getDefault().unregister(this);
    }
}

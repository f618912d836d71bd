/*
 * Hosts the trade screen: a ViewPager with four child fragments and tabs that follow it. The tab
 * titles in list are given to the tabs in the same order as fragments. initView builds the pager
 * and titles; the appeal button opens AppealActivity.
 */
package com.obrito.luqiyoumi.deal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.utils.FmPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles by position; entry i labels the page at fragments index i, so both lists must keep
     * the same order and length.
     */
    public List<String> list = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View mViews, Bundle savedInstanceState) {
        ButterKnife.bind(this, mViews);
        list.add("购买");
        list.add("挂买中");
        list.add("交易中");
        list.add("已完成");
        BuyFragment buyFragment = BuyFragment.newInstance();
        OrderFragment orderFragment = OrderFragment.newInstance();
        AppealFragment appealFragment = AppealFragment.newInstance();
        DealFinishFragment finishFragment = DealFinishFragment.newInstance();
        fragments.add(buyFragment);
        fragments.add(orderFragment);
        fragments.add(appealFragment);
        fragments.add(finishFragment);
        tablayout.addTab(tablayout.newTab());
        // Child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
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
        // Titles are set after setupWithViewPager, and the loop assumes a tab exists for every
        // title; getTabAt returning null for any index would throw here.
        for (int i = 0; i < list.size(); i++) {
            tablayout.getTabAt(i).setText(list.get(i));
        }
        try {
            // Selects tab 1 and then tab 0, so the first tab is left selected; any exception from
            // this is caught and printed rather than stopping initView.
            tablayout.getTabAt(1).select();
            tablayout.getTabAt(0).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.appeal)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appeal:
                startActivity(new Intent(getActivity(),AppealActivity.class));
                break;
        }
    }

}

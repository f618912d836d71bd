package com.obrito.luqiyoumi.information;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.InfoDetailsBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Second tab: one information item shown in full with the list of items below it. Tapping an item
 * loads that one from the same path.
 */
public class InformationFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<InfoDetailsBean.ObjBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<InfoDetailsBean.ObjBean.ListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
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
        setList();
        getDetails(0);
    }

    /**
     * id 0 asks for the default item, so no "id" is sent then.
     */
    private void getDetails(int id) {
        HashMap<String, Object> map = new HashMap<>();
        // The path is open to everyone. The token goes along even when empty, which also keeps
        // the multipart body from being empty.
        map.put("token", SpUtils.getString(getActivity(), "token", ""));
        if (id != 0) {
            map.put("id", id);
        }
        HttpBusiness.PostMapHttp(getActivity(), "/front/info/details", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                InfoDetailsBean bean = new Gson().fromJson(response, InfoDetailsBean.class);
                if (bean.code == 0) {
                    title.setText(bean.obj.content.title);
                    time.setText(bean.obj.content.createTime);
                    content.setText(bean.obj.content.content);
                    list.clear();
                    list.addAll(bean.obj.list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getBottomToast(getActivity(), bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setList() {
        if (getActivity() != null) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new CommonAdapter<InfoDetailsBean.ObjBean.ListBean>(getActivity(), R.layout.item_information, list) {
                @Override
                protected void convert(ViewHolder holder, final InfoDetailsBean.ObjBean.ListBean listBean, int position) {
                    TextView title = holder.getView(R.id.title);
                    title.setText(listBean.title);
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetails(listBean.id);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }
}

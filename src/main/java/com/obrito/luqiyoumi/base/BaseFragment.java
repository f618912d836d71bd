/*
 * Base for fragments that inflate their layout only once, keep it across view recreation, and call
 * lazyLoad both when the host activity is created and whenever the fragment becomes visible.
 * Subclasses supply the layout id, initView for one-time setup of the new view, and lazyLoad. The
 * onAttach overloads store the host activity and its inflater, which inflateView uses later.
 */
package com.obrito.luqiyoumi.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the simple name of the concrete subclass, not BaseFragment.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Cached root view. It is set on the first onCreateView and returned unchanged afterwards, so
     * initView runs only once per instance.
     */
    public View view;
    public Activity activity;
    private int timeFragment;
    public boolean mHasLoadedOnce;
    protected boolean isLoadCompleted;

    public boolean isPrepared;

    protected boolean isVisible;

    protected boolean isCreated;
    protected LayoutInflater mInflater;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initData reads the inflater through getActivity, so it relies on the fragment being
        // attached to an activity at this point.
        initData();
    }

    public void initData() {
        mInflater = getActivity().getLayoutInflater();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(getLayoutId(), container, false);
            initView(view, savedInstanceState);
        }
        // Set on every call, including when the cached view is reused.
        isCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad runs here and again each time setUserVisibleHint reports the fragment visible.
        // An implementation can therefore be called more than once, and possibly before the view
        // exists.
        lazyLoad();
    }


    protected View inflateView(int resId) {
        // Passing a null parent means the layout params on the resource's root element are not
        // applied.
        return this.mInflater.inflate(resId, null);
    }


    protected void close() {
        getActivity().finish();
    }

    protected abstract void initView(View view , Bundle savedInstanceState);
    protected abstract void lazyLoad();
    protected abstract int getLayoutId();

    /**
     * Type 1 sets dark grey and type 2 sets white. Any other value leaves the background as it
     * was.
     */
    public void setBackgroundColor(int type, View view) {
        if (type == 1) {
            view.setBackgroundColor(Color.parseColor("#404040"));
        }
        if (type == 2) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the super call, getUserVisibleHint returns the isVisibleToUser value that was just
        // passed in.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
        timeFragment = 0;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

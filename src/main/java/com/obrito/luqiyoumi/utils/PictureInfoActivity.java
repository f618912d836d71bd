package com.obrito.luqiyoumi.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen viewer for the picture addresses in the "pic_url" extra, one a page, starting at the
 * "position" extra. A tap on a picture closes it.
 */
public class PictureInfoActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<String> picUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_info);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStatusBar(this, false);
        picUrls = getIntent().getStringArrayListExtra("pic_url");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PictureInfoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The addresses arrive complete (Constans.IMG already prefixed by the caller).
                Glide.with(PictureInfoActivity.this).load(picUrls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // A position past the end lands on the last page, because ViewPager clamps it.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}

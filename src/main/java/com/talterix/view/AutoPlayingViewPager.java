/*
 * Banner pager: initialize copies the banner list, and build attaches an adapter that makes one
 * centre-cropped ImageView per banner, loaded with Glide. startPlaying schedules a runnable on the
 * view's Handler that moves on one page every INTERVAL and wraps to the first page. A tap on a
 * page reports its position and banner to the listener when one is set. stopPlaying removes the
 * pending runnable, so it needs to be paired with startPlaying to end the rotation.
 */
package com.talterix.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talterix.R;
import com.talterix.bean.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel. initialize(list).build() shows one image per banner; startPlaying moves to the
 * next page every few seconds and wraps back to the first.
 */
public class AutoPlayingViewPager extends ViewPager {

    /**
     * Milliseconds between page changes, which gives 4 seconds per banner.
     */
    private static final long INTERVAL = 4000;

    private List<Banner> banners = new ArrayList<>();
    private OnPageItemClickListener listener;
    private Handler mHandler = new Handler();
    /**
     * The modulo wraps the last page back to 0: with 3 banners, page 2 goes to (2+1)%3 = 0. The
     * runnable reposts itself, so it keeps running until stopPlaying or startPlaying removes it.
     */
    private Runnable mNext = new Runnable() {
        @Override
        public void run() {
            setCurrentItem((getCurrentItem() + 1) % banners.size());
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayingViewPager(Context context) {
        super(context);
    }

    public AutoPlayingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPlayingViewPager initialize(List<Banner> banners) {
        // The list is copied, so later changes to the caller's list do not reach the pager; build
        // must follow so the adapter shows the new list.
        this.banners = new ArrayList<>(banners);
        return this;
    }

    public void build() {
        setAdapter(new BannerAdapter());
    }

    public void startPlaying() {
        // Removing first keeps repeated calls from stacking several runnables and speeding up the
        // rotation.
        mHandler.removeCallbacks(mNext);
        // With 0 or 1 banner nothing is scheduled, which also keeps the runnable's modulo away
        // from a zero count.
        if (banners.size() > 1) mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stopPlaying() {
        mHandler.removeCallbacks(mNext);
    }

    public void setOnPageItemClickListener(OnPageItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPageItemClickListener {
        void onPageItemClick(int position, Banner data);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Banner banner = banners.get(position);
            Glide.with(getContext()).load(banner.getImage()).placeholder(R.drawable.icon_default_img).dontAnimate().into(imageView);
            // position and banner are captured for this page when the page is created.
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onPageItemClick(position, banner);
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are added in instantiateItem and removed here, so the container holds only the
            // pages the pager keeps.
            container.removeView((View) object);
        }
    }
}

/*
 * Shows a list of image URLs full screen in a swipeable pager. startPictureBrowsing packs the
 * start position and the URL list into the intent. onCreate reads them back, builds a black
 * ViewPager whose pages are ImageViews filled by the shared image loader, and jumps to the start
 * page.
 */
package com.zalvidor.appbase.ui.views.imagebrowse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 全屏图片浏览,左右滑动切换
 */
public class PictureViewActivity extends Activity {

    /** 打开图片浏览,从position开始 */
    public static void startPictureBrowsing(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, PictureViewActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("Position", position);
        intent.putStringArrayListExtra("Urls", urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because the window refuses it
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Expects the Urls extra, so start this activity through startPictureBrowsing.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("Urls");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView that is added to the container and returned as
                // its key. isViewFromObject compares that key by identity, and destroyItem removes
                // the view.
                ImageView imageView = new ImageView(PictureViewActivity.this);
                container.addView(imageView);
                ImageLoader.getInstance().displayImage(urls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The adapter is already set, so the start page can be chosen here; a missing Position
        // extra starts at 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
        setContentView(viewPager);
    }
}

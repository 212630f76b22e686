/*
 * Shows a full-screen, non-autoplaying gallery of zoomable images passed in the intent, opened at
 * a requested image, with a "current/total" counter and a close button. The list is rotated so the
 * requested image comes first, and the page listener maps each page index back to the image's
 * place in the original order.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.util.ZoomImvLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BannerActivity extends BaseActivity {
    @BindView(R.id.closeImv)
    ImageView closeImv;
    @BindView(R.id.numNavigationTv)
    TextView numNavigationTv;
    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected void init() {
        // The image list must be present; a null list throws.
        List<String> list = getIntent().getStringArrayListExtra("banner_images");
        // The start position is used both to rotate the list and to offset the counter, so it must
        // be an index into the list.
        int startPosition = getIntent().getIntExtra("banner_images_position", -1);
        // The pages start at the requested image (on a copy: the intent keeps its order); the
        // counter adds the start position back.
        list = new ArrayList<>(list);
        Collections.rotate(list, -startPosition);
        banner.setBannerStyle(4);
        banner.setImageLoader(new ZoomImvLoader());
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // Configuration comes before start, which builds the pages from the images and loader set
        // here.
        banner.setImages(list);
        banner.isAutoPlay(false);
        banner.start();
        // Captured by the page listener below; this is the number of images in the rotated list.
        int size = list.size();
        numNavigationTv.setText((startPosition + 1) + "/" + size);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Undoes the rotation: with 5 images and start position 2, page 0 shows "3/5" and
                // page 4 gives (4+2)%5+1, shown as "2/5".
                numNavigationTv.setText(((position + startPosition) % size + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only the close button is handled; it finishes the activity.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.closeImv:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_banner;
    }
}

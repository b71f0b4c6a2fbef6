/*
 * Reads the url list and the start index from the launch intent, hands the list to
 * PhotoPagerAdapter and keeps an "n/count" counter in step with the pager. The adapter builds one
 * ImageView per page on demand, loads its url with Glide and removes the view again when the pager
 * drops that page. The same list object backs both the counter's count and the adapter. start and
 * startWithIndex only pass their arguments on to RouterNavigator.
 */
package com.braneria.ui.common.photo_browser;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.braneria.R;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.braneria.modulebase.util.RouterNavigator;

import java.util.ArrayList;

/**
 * Full-screen pager of pictures, opened at /app/activity/PhotoBrowserActivity with the urls in
 * "images" and the first page in "index" (-1, as the single-picture launch passes, counts as 0).
 * A tap on a picture closes it.
 */
@Route(path = "/app/activity/PhotoBrowserActivity")
public class PhotoBrowserActivity extends AbstractActivity {

    public static void start(Context context, String image) {
        RouterNavigator.openSinglePhotoBrowser(context, image);
    }

    public static void startWithIndex(Activity activity, ArrayList<String> images, int index) {
        RouterNavigator.openPhotoBrowser(activity, images, index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browser;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initViews() {
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        // A launch without "images" gives an empty pager with the counter hidden, instead of a
        // null list in the adapter.
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        TextView tvIndex = findViewById(R.id.tv_index);
        // Any negative index is clamped to 0, so -3 opens page 0.
        int index = Math.max(getIntent().getIntExtra("index", 0), 0);
        final int count = images.size();
        viewPager.setAdapter(new PhotoPagerAdapter(images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the third of five pictures reads 3/5.
                tvIndex.setText((position + 1) + "/" + count);
            }
        });
        // An index past the end is ignored and the first page stays, so index 4 with 3 urls opens
        // page 0.
        if (index < count) {
            viewPager.setCurrentItem(index, false);
        }
        // The listener only runs when the page changes, so the opening page's text is set here.
        // With one picture or none the counter is blank.
        tvIndex.setText(count > 1 ? (viewPager.getCurrentItem() + 1) + "/" + count : "");
        tvIndex.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        private final ArrayList<String> images;

        PhotoPagerAdapter(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            // Glide.with(activity) ties the load to this activity's lifecycle, so the load is
            // dropped once the activity is destroyed.
            Glide.with(PhotoBrowserActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

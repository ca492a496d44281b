/*
 * Reads the picture list and the start page from the intent and feeds them to a ViewPager through
 * ImageAdapter. showPosition keeps the indicator and the extra text in step with the selected
 * page. Each page is a new ImageView that Glide loads from a server path or a local file.
 */
package nari.com.baselibrary.image;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.R;
import nari.com.baselibrary.utils.PreferenceUtil;

/**
 * Shows pictures full screen, one a page: extras "image_urls" (ArrayList of TImage) and
 * "image_index" (the page to start on). A page shows its number and the picture's extra text;
 * a tap closes the viewer.
 */
public class ImagePagerActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private List<TImage> images;
    private TextView indicator;
    private TextView extra;

    @SuppressWarnings("unchecked")
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.base_activity_image_pager);
        // A missing extra becomes an empty list, so the adapter shows no pages instead of failing
        // on null.
        images = (List<TImage>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        if (images == null) {
            images = new ArrayList<>();
        }
        indicator = (TextView) findViewById(R.id.base_image_pager_indicator);
        extra = (TextView) findViewById(R.id.base_image_pager_extra);
        ViewPager pager = (ViewPager) findViewById(R.id.base_image_pager);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // setCurrentItem does not fire onPageSelected for the page already current, such as index
        // 0, so showPosition is also called directly.
        pager.setCurrentItem(index);
        showPosition(index);
    }

    private void showPosition(int position) {
        // An index outside the list, such as a start page past the end, leaves both texts as they
        // were.
        if (position < 0 || position >= images.size()) {
            return;
        }
        // For example, position 2 of 5 pictures formats the indicator string with 3 and 5.
        indicator.setText(getString(R.string.base_image_pager_indicator, position + 1, images.size()));
        String text = images.get(position).getExtra();
        extra.setText(text);
        // The extra line is hidden when the picture has no text, so it takes no space.
        extra.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Tapping the page finishes the activity.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            TImage image = images.get(position);
            String path = image.getCompressPath();
            if (image.isFromInternet()) {
                // A path without "http" is taken as a path on the server and prefixed with the
                // saved IP and PORT preferences; a full URL is loaded as it is.
                if (path != null && !path.contains("http")) {
                    path = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + path;
                }
                Glide.with(ImagePagerActivity.this).load(path).error(R.drawable.base_img_failed).into(imageView);
            } else if (path != null) {
                Glide.with(ImagePagerActivity.this).load(new File(path)).error(R.drawable.base_img_failed).into(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

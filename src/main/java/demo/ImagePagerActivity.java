/*
 * Full-screen viewer: the "image_urls" array from the Intent backs a ViewPager whose pages are
 * built on demand and loaded with Glide, and a text indicator shows the position as "n/total". The
 * pager starts at "image_index"; the indicator is set once at start and then updated on every page
 * change, and tapping any image finishes the activity.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnolin.sizhuosifangke.R;

/**
 * Full-screen image viewer: swipes through the "image_urls" it is given, starting at
 * "image_index"; a tap closes it.
 */
public class ImagePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        // A missing extra leaves urls null; getCount then reports 0 pages, so the pager stays
        // empty.
        final String[] urls = getIntent().getStringArrayExtra("image_urls");
        final TextView indicator = (TextView) findViewById(R.id.tv_pager_indicator);
        final ViewPager pager = (ViewPager) findViewById(R.id.vp_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each instantiation and destroyItem drops it, so returning
                // to a page rebuilds and reloads it. Glide is bound to this activity, so its loads
                // follow the activity's lifecycle.
                ImageView iv = new ImageView(ImagePagerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImagePagerActivity.this).load(urls[position]).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third page of five shows "3/5".
                indicator.setText((position + 1) + "/" + pager.getAdapter().getCount());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // Set directly because the page-change listener may not fire for the starting page, for
        // example when index is 0 and the pager is already there.
        indicator.setText((index + 1) + "/" + pager.getAdapter().getCount());
    }
}

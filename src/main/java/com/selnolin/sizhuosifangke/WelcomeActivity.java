/*
 * Runs a three-page intro pager whose images come from the server and whose last page leads into
 * the app. onCreate inflates the pages into listpage, draws the dot indicator and attaches the
 * adapter, then getData fills the pages' images in response order. Each page selection redraws the
 * dots with the selected one highlighted. Tapping re_page3 on the third page stores "first_come"
 * as 1, starts MainActivity and finishes this screen.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnolin.demon.WelComeM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity implements ViewPager.OnPageChangeListener {

    LinearLayout group;
    ViewPager viewPager;
    /**
     * Pages shown by the pager, in order; the adapter and the indicator both take their size from
     * this list.
     */
    ArrayList<View> listpage = new ArrayList<>();
    View page1, page2, page3;
    ImageView[] imageViews;
    Button but;
    private ImageView imv01,imv02,imv03;
    int currentIndex;
    private View re_page3;
    private View page4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);
        init();

        getData();
    }
    public void init() {
        group = (LinearLayout) findViewById(R.id.group);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        page1 = getLayoutInflater().inflate(R.layout.page1, null);
        imv01=(ImageView) page1.findViewById(R.id.imv01);

        page2 = getLayoutInflater().inflate(R.layout.page2, null);
        imv02=(ImageView) page2.findViewById(R.id.imv02);

        page3 = getLayoutInflater().inflate(R.layout.page3, null);
        imv03=(ImageView) page3.findViewById(R.id.imv03);

        // The pages are added before initIndicator runs, because it draws one dot per entry and
        // would draw none for an empty list.
        listpage.add(page1);
        listpage.add(page2);
        listpage.add(page3);

        initIndicator(0);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        MyPageAdapter adapter = new MyPageAdapter();

        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(this);

        re_page3=page3.findViewById(R.id.re_page3);
        re_page3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesUtils.putInt(WelcomeActivity.this, "first_come", 1);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing takes the intro off the back stack, so pressing Back in MainActivity
                // does not return here.
                finish();
            }
        });
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetWelcome, Const.POST);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, WelComeM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                WelComeM model = (WelComeM) data;
                // Each size check guards one page: when two images are returned, only imv01 and
                // imv02 get new images, and imv03 is left as inflated.
                if (model.getData().size()>=1){
                ImgDataUtil.loadWelImage(WelcomeActivity.this, model.getData().get(0).getImage(), imv01);}
                if (model.getData().size()>=2){
                    ImgDataUtil.loadWelImage(WelcomeActivity.this, model.getData().get(1).getImage(), imv02);
                }
                if (model.getData().size()>=3){
                    ImgDataUtil.loadWelImage(WelcomeActivity.this, model.getData().get(2).getImage(), imv03);
                }

            }
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // org.json's getString throws JSONException when "msg" is absent, and this
                // method's throws clause passes it up.
                if (!TextUtils.isEmpty(obj.getString("msg"))) {
                }
            }
        }, true, true);
    }

    private void initIndicator(int index) {
        // The dots are rebuilt from scratch on every call, so the old set is removed first.
        group.removeAllViews();
        ImageView imgView;
        LinearLayout.LayoutParams params_linear;

        for (int i = 0; i < listpage.size(); i++) {
            imgView = new ImageView(this);

            // Each dot is 20 by 20 pixels, with 7-pixel side margins and 10-pixel top and bottom
            // margins; the dot at the selected index gets yuan_main and the rest get yuan_white.
            params_linear = new LinearLayout.LayoutParams(20, 20);
            params_linear.setMargins(7, 10, 7, 10);
            imgView.setLayoutParams(params_linear);

            if (i == index) {
                imgView.setBackgroundResource(R.drawable.yuan_main);
            } else {
                imgView.setBackgroundResource(R.drawable.yuan_white);
            }

            group.addView(imgView);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        currentIndex = arg0;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Selecting position 2 redraws three dots with the third one highlighted, since positions
        // start at 0.
        initIndicator(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Adapter over the prebuilt page views. instantiateItem adds the stored view and returns it as
     * the page key, so isViewFromObject compares by identity. destroyItem removes that same view
     * from the container, which lets the view be added again later.
     */
    class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return listpage.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(listpage.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(listpage.get(position));
            return listpage.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}

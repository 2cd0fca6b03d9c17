/*
 * Lists the items of one category, chosen by the "sfktype" extra, under a banner carousel, and
 * marks each row as read or unread. getListData posts the page, category and uid and appends each
 * reply to Video_list, which the adapter reads; if the list is still empty after a reply, the
 * li_tw_null layout is shown. The header built in init calls getLunBoData, which maps the category
 * to a banner type and fills the carousel, and banner taps route to other screens by type_url and
 * url. Tapping a row stores its position in Params.ReadOtherIndex, which onResume uses, when
 * Params.IsOtherRead is 1, to clear that row's unread marker.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.mrw.wzmrecyclerview.LayoutManager.WZMLinearLayoutManager;
import com.mrw.wzmrecyclerview.PullToLoad.OnLoadListener;
import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.mrw.wzmrecyclerview.PullToRefresh.OnRefreshListener;
import com.mrw.wzmrecyclerview.SimpleAdapter.SimpleAdapter;
import com.mrw.wzmrecyclerview.SimpleAdapter.ViewHolder;
import com.selnolin.demon.LunBoInfo;
import com.selnolin.demon.SFKOtherM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.ImageLoader;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.ImageCycleView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

public class SiFangKeOtherActivity extends BaseActivity {

    @BindView(R.id.rcv_tuwen)
    PullToLoadRecyclerView rcvTuwen;
    private SimpleAdapter<SFKOtherM.DataBean> adapter;
    /**
     * Backing list for the adapter, changed in place and followed by a notify; onResume and the
     * row click both index into it by position.
     */
    private ArrayList<SFKOtherM.DataBean> Video_list = new ArrayList<>();
    /**
     * Page number; it starts at 1, is reset on refresh and is increased before each load-more
     * request.
     */
    private int index = 1;
    private LinearLayout li_tw_null;
    /**
     * Banner entries from the last carousel reply; refresh fetches them again only while this is
     * null or empty.
     */
    private List<LunBoInfo.DataBean> list_lunbo;
    private ImageCycleView Lunbo;
    @BindView(R.id.rb_tuijian)
    RadioGroup rbTuijian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_wen_tui_jian);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle(getIntent().getStringExtra("sfkanme"));
        LayBack();
        init();
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Example: a tap on position 3 stores "3"; on return with IsOtherRead at 1, row 3 gets
            // view 2 and its unread badge disappears on the next bind.
            if (Params.IsOtherRead == 1 && !TextUtils.isEmpty(Params.ReadOtherIndex)) {
                Video_list.get(Integer.parseInt(Params.ReadOtherIndex)).setView(2);
                rcvTuwen.getAdapter().notifyDataSetChanged();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            // Both values are always cleared, so a later resume without a new tap leaves the rows
            // alone, and an index that fails to parse is dropped after one try.
            Params.IsOtherRead = 0;
            Params.ReadOtherIndex = "";
        }
    }

    public void init() {
        li_tw_null = (LinearLayout) findViewById(R.id.li_tw_null);
        rbTuijian.setVisibility(View.GONE);
        rcvTuwen.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<SFKOtherM.DataBean>(this, Video_list, R.layout.item_sylist) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, SFKOtherM.DataBean data) {
                ImgDataUtil.loadChangImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_sylist_pic));


                ((TextView) holder.getView(R.id.tv_find_kcname)).setText(data.getTitle());

                ((TextView) holder.getView(R.id.tv_find_seenum)).setText(data.getClick());
                ((TextView) holder.getView(R.id.tv_find_replaynum)).setText(data.getCollect_count());
                ((TextView) holder.getView(R.id.tv_find_time)).setText(data.getFinish_time());
                ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.GONE);

                // The badge shows only for view 1 and is hidden otherwise, which also resets
                // recycled rows; onResume sets view 2 to hide it.
                if (data.getView() == 1) {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_gg)).setText("未读");
                } else {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.GONE);
                }

            }
        };
        rcvTuwen.setAdapter(adapter);
        // Building the header also starts the first banner request, so it is queued before
        // onCreate calls getListData.
        rcvTuwen.addHeaderView(getHeaderView());

        rcvTuwen.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Refresh empties the rows at once and asks for page 1 again; banners are fetched
                // again only if none were loaded.
                index = 1;
                Video_list.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                getListData();
                if (list_lunbo == null || list_lunbo.size() == 0) {
                    getLunBoData();
                }
                // The empty layout is hidden while the new reply is pending; onFinally shows it
                // again if the list is still empty.
                li_tw_null.setVisibility(View.GONE);

                rcvTuwen.completeRefresh();
            }
        });
        rcvTuwen.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // Load-more advances the page first, so the first call asks for page 2; doWork
                // appends the rows.
                index++;
                getListData();
                rcvTuwen.completeLoad();
            }
        });
        rcvTuwen.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Without a stored uid the tap opens login. Otherwise it opens the detail screen
                // with the item id and "other" set to "1", and stores the position for onResume.
                if (TextUtils.isEmpty(PreferencesUtils.getString(SiFangKeOtherActivity.this, "uid"))) {
                    Intent in = new Intent(SiFangKeOtherActivity.this, LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent(SiFangKeOtherActivity.this, KeChengXQActivity.class);
                    in.putExtra("videoid", Video_list.get(position).getId());
                    in.putExtra("other", "1");
                    // The position is stored as a string; onResume checks it with isEmpty and
                    // parses it back to an int.
                    Params.ReadOtherIndex = position + "";
                    startActivity(in);
                }
            }
        });
    }

    //获取HeaderView
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.pic_header, rcvTuwen, false);
        Lunbo = (ImageCycleView) view.findViewById(R.id.rcv_tuwen_heeder);
        Lunbo.setAutoCycle(true);
        // This assigns a static field of ImageCycleView, so it applies to the class and not only
        // to this carousel.
        ImageCycleView.IsShowmIndicationGroup = false;
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // The carousel takes the full screen width and half of it as height; for example, 1080
        // pixels wide gives 540 high.
        int hei = screenWidth / 2;
        LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
        Lunbo.setLayoutParams(rlay_params);
        getLunBoData();
        return view;
    }


    public void getListData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SFK_List, Const.POST);
        mRequest.add("page", index);
        mRequest.add("sf_type", getIntent().getStringExtra("sfktype"));
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SFKOtherM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SFKOtherM model = (SFKOtherM) data;
                // Each reply is appended to the current rows; refresh has already emptied the
                // list, so page 1 replaces the old data.
                Video_list.addAll(model.getData());
                rcvTuwen.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) {
                // Runs after every reply and only ever shows the empty layout; refresh is what
                // hides it again.
                if (Video_list.size() == 0)
                    li_tw_null.setVisibility(View.VISIBLE);
            }
        }, true, true);

    }


    public void getLunBoData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunBo, Const.POST);
        // Categories "2", "3" and "4" map to banner types "8", "9" and "10"; any other category
        // sends no type parameter.
        if ("2".equals(getIntent().getStringExtra("sfktype")))
            mRequest.add("type", "8");
        if ("3".equals(getIntent().getStringExtra("sfktype")))
            mRequest.add("type", "9");
        if ("4".equals(getIntent().getStringExtra("sfktype")))
            mRequest.add("type", "10");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LunBoInfo.class) {

            @Override
            public void doWork(Object data, boolean isOne) {


                // Any exception while reading the reply or setting up the carousel is caught and
                // printed, not passed on.
                try {
                    list_lunbo = ((LunBoInfo) data).getData();
                    // The carousel gets the banner count and loads each image by position from
                    // list_lunbo when it needs it.
                    Lunbo.loadData(list_lunbo.size(), new ImageCycleView.LoadImageCallBack() {

                        @Override
                        public void loadAndDisplay(ImageView iv, int position) {

                            ImageLoader.showImage(list_lunbo.get(position).getImage(), iv);
                        }
                    });
                    Lunbo.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {

                        // Shared by most branches, each of which assigns a new intent before
                        // starting it; the login branches declare their own local intent instead.
                        public Intent in;

                        @Override
                        public void onClick(View imageView, int position) {
                            // For type_url "2" the url value selects an in-app target. "2" closes
                            // this screen and sets Params.ToSY. "3" to "5" open the recommendation
                            // list with a "type" extra. "6" and "7" need login, then close this
                            // screen and set a flag.
                            if ("2".equals(list_lunbo.get(position).getType_url())) {
                                if ("2".equals(list_lunbo.get(position).getUrl())) {
                                    finish();
                                    Params.ToSY = 1;
                                }
                                if ("3".equals(list_lunbo.get(position).getUrl())) {
                                    in = new Intent(SiFangKeOtherActivity.this, TuWenTuiJianActivity.class);
                                    in.putExtra("type", "1");
                                    startActivity(in);
                                }
                                if ("4".equals(list_lunbo.get(position).getUrl())) {
                                    in = new Intent(SiFangKeOtherActivity.this, TuWenTuiJianActivity.class);
                                    in.putExtra("type", "2");
                                    startActivity(in);
                                }
                                if ("5".equals(list_lunbo.get(position).getUrl())) {
                                    in = new Intent(SiFangKeOtherActivity.this, TuWenTuiJianActivity.class);
                                    in.putExtra("type", "3");
                                    startActivity(in);
                                }
                                if ("6".equals(list_lunbo.get(position).getUrl())) {
                                    if (TextUtils.isEmpty(PreferencesUtils.getString(SiFangKeOtherActivity.this, "uid"))) {
                                        Intent in = new Intent(SiFangKeOtherActivity.this, LoginActivity.class);
                                        startActivity(in);
                                    } else {
                                        finish();
                                        Params.ToComein = 1;
                                    }
                                }
                                if ("7".equals(list_lunbo.get(position).getUrl())) {
                                    if (TextUtils.isEmpty(PreferencesUtils.getString(SiFangKeOtherActivity.this, "uid"))) {
                                        Intent in = new Intent(SiFangKeOtherActivity.this, LoginActivity.class);
                                        startActivity(in);
                                    } else {
                                        finish();
                                        Params.ToSFK = 1;
                                    }
                                }
                            }
                            // Type_url "3" opens the course detail for the banner's id, sending
                            // the user to login first when no uid is stored.
                            if ("3".equals(list_lunbo.get(position).getType_url())) {
                                if (TextUtils.isEmpty(PreferencesUtils.getString(SiFangKeOtherActivity.this, "uid"))) {
                                    Intent in = new Intent(SiFangKeOtherActivity.this, LoginActivity.class);
                                    startActivity(in);
                                } else {
                                    in = new Intent(SiFangKeOtherActivity.this, KeChengXQActivity.class);
                                    in.putExtra("videoid", list_lunbo.get(position).getId());
                                    startActivity(in);
                                }
                            }
                            // Type_url "4" opens the web screen with the banner url, but only when
                            // that url is non-empty; type_url values other than "2", "3" and "4"
                            // do nothing.
                            if ("4".equals(list_lunbo.get(position).getType_url()) && !TextUtils.isEmpty(list_lunbo.get(position).getUrl())) {
                                in = new Intent(SiFangKeOtherActivity.this, XiangQingWebActivity.class);
                                in.putExtra("url", list_lunbo.get(position).getUrl());
                                startActivity(in);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }, true, true);

    }

}

/*
 * Shows a list of course entries with pull-to-refresh and pull-to-load, under a banner carousel.
 * The intent's "type" extra chooses the title and the parameters of both requests. onCreate sets
 * the title, then init builds the adapter, the header and the listeners, and getListData asks for
 * the first page; building the header also starts the banner request. The page counter index is
 * shared by the refresh and load listeners and read back in the list callback, which replaces the
 * rows when index is 1 and appends them otherwise. Tapping a row or a banner opens the login
 * screen when no uid is stored, and otherwise moves on to another screen.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.selnolin.demon.KeChengListM;
import com.selnolin.demon.LunBoInfo;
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

/** 图文推荐、经典试听页面
 * 标题是intent传递的类型 活动介绍是2 图文推荐是1 经典试听是3
 */

public class TuWenTuiJianActivity extends BaseActivity {
    @BindView(R.id.rcv_tuwen)
    PullToLoadRecyclerView rcvTuwen;
    @BindView(R.id.rb_tuijian)
    RadioGroup rbTuijian;
    private ImageCycleView Lunbo;
    /**
     * Banner entries from the last successful getLunBoData response; null until then, and checked
     * on refresh so the banner is fetched again only while it is still missing or empty.
     */
    private List<LunBoInfo.DataBean> list_lunbo;
    /**
     * Empty-state layout: made visible by getListData's onFinally when no rows are held, and
     * hidden again only when a refresh starts.
     */
    private LinearLayout li_tw_null;
    private Handler handler;

    /**
     * Rows for the list; this same list is passed to the adapter in init, so getListData changes
     * it in place and then notifies the adapter.
     */
    private ArrayList<KeChengListM.DataBean> Video_list = new ArrayList<>();
    private SimpleAdapter<KeChengListM.DataBean> adapter;
    /**
     * Page number sent as "page": refresh resets it to 1 and each load adds one, so the first load
     * after opening sends 2.
     */
    private int index = 1;//页面的计数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_wen_tui_jian);
        ButterKnife.bind(this);
        AddActivity(this);
        // The "type" extra picks the title; any value other than "1" or "2", including a missing
        // extra, falls through to the third title, because equals is called on the literal.
        if ("1".equals(getIntent().getStringExtra("type"))){
            ChangLayTitle("图文推荐");}
        else if ("2".equals(getIntent().getStringExtra("type"))){
            ChangLayTitle("活动介绍");
        }else {
            ChangLayTitle("经典试听");
        }
        LayBack();
        init();
        getListData();
    }

    public void init() {
        li_tw_null = (LinearLayout) findViewById(R.id.li_tw_null);

        // The radio group in this layout is not used on this screen, so it is hidden.
        rbTuijian.setVisibility(View.GONE);

        rcvTuwen.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));

        // Each row shows the image, title, click count, message total and finish time of one
        // DataBean, and tv_gg is always hidden.
        adapter = new SimpleAdapter<KeChengListM.DataBean>(this, Video_list, R.layout.item_sylist) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, KeChengListM.DataBean data) {
                ImgDataUtil.loadChangImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_sylist_pic));
                ((TextView) holder.getView(R.id.tv_find_kcname)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_find_seenum)).setText(data.getClick());
                ((TextView) holder.getView(R.id.tv_find_replaynum)).setText(data.getMess_total());
                ((TextView) holder.getView(R.id.tv_find_time)).setText(data.getFinish_time());
                ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.GONE);
            }
        };
        rcvTuwen.setAdapter(adapter);
        // getHeaderView also sends the first banner request, so the banner and the first list page
        // are both requested during onCreate.
        rcvTuwen.addHeaderView(getHeaderView());
        rcvTuwen.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Going back to page 1 makes doWork clear Video_list before it adds the fresh
                // results.
                index = 1;
                getListData();
                // The banner is requested again only when the earlier banner request left nothing
                // to show.
                if (list_lunbo == null || list_lunbo.size() == 0)
                getLunBoData();
                li_tw_null.setVisibility(View.GONE);
                rcvTuwen.completeRefresh();
            }
        });
        rcvTuwen.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // The counter is raised before the request, so getListData sends the next page and
                // doWork appends to the rows instead of clearing them.
                index++;
                getListData();
                rcvTuwen.completeLoad();
            }
        });
        rcvTuwen.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // A missing or empty stored uid sends the user to login instead of the course
                // detail.
                if (TextUtils.isEmpty(PreferencesUtils.getString(TuWenTuiJianActivity.this, "uid"))) {
                    Intent in = new Intent(TuWenTuiJianActivity.this, LoginActivity.class);
                    startActivity(in);
                }else {
                    Intent in = new Intent(TuWenTuiJianActivity.this, KeChengXQActivity.class);
                    in.putExtra("videoid", Video_list.get(position).getId());
                    startActivity(in);
                }
            }
        });

    }
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.pic_header, rcvTuwen, false);
        Lunbo = (ImageCycleView) view.findViewById(R.id.rcv_tuwen_heeder);
        Lunbo.setAutoCycle(true);
        Lunbo.IsShowmIndicationGroup = false;

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Integer math gives a 22:10 banner and truncates first: a 1080-pixel-wide screen gives
        // 1080 / 22 = 49, then 49 * 10 = 490 pixels of height.
        int hei = screenWidth / 22 * 10;
        LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
        Lunbo.setLayoutParams(rlay_params);

        // Sent here, so the banner request goes out while init builds the header, before
        // getListData runs in onCreate.
        getLunBoData();
        return view;

    }
    public void getListData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Video_List, Const.POST);

        // The list type is forwarded unchanged from the intent extra.
        mRequest.add("type", getIntent().getStringExtra("type"));
        mRequest.add("page", index);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, KeChengListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                KeChengListM model = (KeChengListM) data;
                // Page 1 replaces the rows; later pages are appended to them.
                if (index == 1)
                    Video_list.clear();
                Video_list.addAll(model.getData());
                rcvTuwen.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) {
                // Shows the empty-state layout whenever no rows are held when this callback runs.
                if (Video_list.size() == 0) {
                    li_tw_null.setVisibility(View.VISIBLE);
                }
            }
        }, true, true);
    }

    public void getLunBoData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunBo, Const.POST);
        // Maps the page type to a banner type: 1 sends 3, 2 sends 4 and 3 sends 5; any other value
        // adds no "type" parameter.
        if ("1".equals(getIntent().getStringExtra("type"))){
            mRequest.add("type","3");
        }
        if ("2".equals(getIntent().getStringExtra("type"))){
            mRequest.add("type","4");
        }
        if ("3".equals(getIntent().getStringExtra("type"))){
            mRequest.add("type","5");
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LunBoInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                LunBoInfo model = (LunBoInfo) data;
                list_lunbo = model.getData();
                // The carousel gets only the entry count, and it loads each image by position from
                // list_lunbo when that image is needed.
                Lunbo.loadData(list_lunbo.size(), new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public void loadAndDisplay(ImageView iv, int position) {
                        ImageLoader.showImage(list_lunbo.get(position).getImage(), iv);
                    }
                });

                Lunbo.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                    public Intent in;

                    @Override
                    public void onClick(View imageView, int position) {
                        // With type_url "2", url names a target inside the app. "3", "4" and "5"
                        // reopen this screen with type 1, 2 and 3, the reverse of the banner
                        // mapping in getLunBoData. "2", "6" and "7" close this screen and set a
                        // flag in Params.
                        if ("2".equals(list_lunbo.get(position).getType_url())) {
                            if ("2".equals(list_lunbo.get(position).getUrl())) {
                                // finish() does not return early, so the flag on the next line is
                                // still set.
                                finish();
                                Params.ToSY=1;
                            }
                            if ("3".equals(list_lunbo.get(position).getUrl())) {
                                in=new Intent(TuWenTuiJianActivity.this,TuWenTuiJianActivity.class);
                                in.putExtra("type","1");
                                startActivity(in);
                            }
                            if ("4".equals(list_lunbo.get(position).getUrl())) {
                                in=new Intent(TuWenTuiJianActivity.this,TuWenTuiJianActivity.class);
                                in.putExtra("type","2");
                                startActivity(in);
                            }
                            if ("5".equals(list_lunbo.get(position).getUrl())) {
                                in=new Intent(TuWenTuiJianActivity.this,TuWenTuiJianActivity.class);
                                in.putExtra("type","3");
                                startActivity(in);
                            }
                            if ("6".equals(list_lunbo.get(position).getUrl())) {
                                // Targets "6" and "7" need a stored uid; without one, the login
                                // screen opens and this screen stays open.
                                if (TextUtils.isEmpty(PreferencesUtils.getString(TuWenTuiJianActivity.this, "uid"))) {
                                    Intent in = new Intent(TuWenTuiJianActivity.this, LoginActivity.class);
                                    startActivity(in);
                                }else {
                                    finish();
                                    Params.ToComein=1;
                                }
                            }
                            if ("7".equals(list_lunbo.get(position).getUrl())) {
                                if (TextUtils.isEmpty(PreferencesUtils.getString(TuWenTuiJianActivity.this, "uid"))) {
                                    Intent in = new Intent(TuWenTuiJianActivity.this, LoginActivity.class);
                                    startActivity(in);
                                }else {
                                    finish();
                                    Params.ToSFK=1;
                                }
                            }

                        }
                        // type_url "3" opens a course detail with the banner entry's own id, after
                        // the same login check that list rows use.
                        if ("3".equals(list_lunbo.get(position).getType_url())) {
                            if (TextUtils.isEmpty(PreferencesUtils.getString(TuWenTuiJianActivity.this, "uid"))) {
                                Intent in = new Intent(TuWenTuiJianActivity.this, LoginActivity.class);
                                startActivity(in);
                            }else {
                                in = new Intent(TuWenTuiJianActivity.this, KeChengXQActivity.class);
                                in.putExtra("videoid", list_lunbo.get(position).getId());
                                startActivity(in);
                            }
                        }
                        if ("4".equals(list_lunbo.get(position).getType_url())) {
                            // type_url "4" opens the url in XiangQingWebActivity; an empty url
                            // does nothing.
                            if (TextUtils.isEmpty(list_lunbo.get(position).getUrl())) {
                            } else {
                                in = new Intent(TuWenTuiJianActivity.this, XiangQingWebActivity.class);
                                in.putExtra("url", list_lunbo.get(position).getUrl());
                                startActivity(in);
                            }
                        }
                    }
                });
            }

        }, true, true);
    }
}

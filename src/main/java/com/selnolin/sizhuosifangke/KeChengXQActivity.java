/*
 * Shows one course's detail page, which has a header with a video or audio player, a detail web
 * page and comments, above a list of related courses. getXQData posts the course id from the
 * "videoid" extra, and every response replaces model. The first response calls headerview and then
 * getHeaderView to build the header, and fills Temp_morelist. Later responses add comments or,
 * when IsRefresh is 1, rebuild the header. The bottom button's label, set in getHeaderView,
 * decides what onClick does. Locked media is a preview: handler (audio) and runnable (video) stop
 * playback after three minutes and set IsComeVoiceThree or IsComeThree.
 */
package com.selnolin.sizhuosifangke;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.mrw.wzmrecyclerview.LayoutManager.WZMLinearLayoutManager;
import com.mrw.wzmrecyclerview.PullToLoad.OnLoadListener;
import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.mrw.wzmrecyclerview.PullToRefresh.OnRefreshListener;
import com.mrw.wzmrecyclerview.SimpleAdapter.SimpleAdapter;
import com.mrw.wzmrecyclerview.SimpleAdapter.ViewHolder;
import com.selnolin.demon.KeChengXQM;
import com.selnolin.demon.KeChengXQZanM;
import com.selnolin.demon.ShareSucessM;
import com.selnolin.demon.VideoSCM;
import com.selnolin.musicplayer.Player;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.MyListView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class KeChengXQActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null until that call has run.
     */
    @BindView(R.id.rb_shoucang)
    RadioButton rbShoucang;
    @BindView(R.id.tv_xq_bottom)
    TextView tvXqBottom;
    @BindView(R.id.recy_xq)
    PullToLoadRecyclerView recyXq;

    /**
     * Course id from the launching intent; it is sent as "id" in the detail, collect and share
     * requests and passed on to the purchase and rating screens.
     */
    private String videoid;
    /**
     * Last parsed detail response, replaced on every getXQData reply. The header builders, doClick
     * and the audio progress handler all read it, so it must not be used before the first reply
     * arrives.
     */
    private KeChengXQM model;
    /**
     * IsFirst goes from 0 to 1 once the header has been added. IsRefresh set to 1 makes the next
     * reply rebuild the header and the "more" list. Is_collect is 1 when the course is not
     * collected and any other value when it is.
     */
    private int IsRefresh, IsFirst = 0, Is_collect, index = 1;
    /**
     * Same list instance the SimpleAdapter was built with, so clearing or adding here and then
     * calling notifyDataSetChanged is how the related list is updated.
     */
    private ArrayList<KeChengXQM.DataBean.MoreBean> Temp_morelist = new ArrayList<>();
    /**
     * Backs adapter_pj by reference. getPJZanData writes into it by row index, and getXQData only
     * appends to it, so callers clear it before refetching.
     */
    private ArrayList<KeChengXQM.DataBean.PjBean> Temp_pjlist = new ArrayList<>();
    private SimpleAdapter<KeChengXQM.DataBean.MoreBean> adapter;
    /**
     * Header view inflated once in headerview. getHeaderView looks its children up again and
     * returns this same instance on every refresh.
     */
    private View view;
    private JCVideoPlayerStandard web_video;
    private RelativeLayout re_xq_video, re_playmusic;
    private TextView tv_title, tv_xq_pj, tv_xq_shoucangnum, tv_xq_seeallpj, tv_xq_pjnull;
    private ImageView imv_xq_top, imv_playmusic, imv_xq_start, imv_playmusic_start, imv_xq_topsc;
    private LinearLayout li_xq_start, li_xq_more, li_xq_seeall, li_playmusic, li_xq_toppj;
    private WebView web_xq;
    /**
     * str_intro first holds the wrapped detail HTML and is then overwritten with the wrapped video
     * HTML in getHeaderView.
     */
    private String str_intro, introPrefix, price_type;
    private RadioButton rb_pj, rb_xiangqing;
    private MyListView list_xq_pj;
    private LinearLayout li_play_time, li_xq_topsc, li_xq_price;
    private PjAdapter adapter_pj;
    /**
     * Request code 0, matched by case 0 in onRequestPermissionsResult.
     */
    private int STORAGE_REQUEST = 0;
    private Bitmap bm = null;
    /**
     * Membership badge layout, inflated off screen and drawn into the title as an image span.
     */
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, and it must run before init, which
        // registers click listeners on the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng_xq);
        ButterKnife.bind(this);
        BaseActivity.AddActivity(KeChengXQActivity.this);

        // The title bar views come from the activity layout, so they can be found only after
        // setContentView.
        ChangLayTitle("课程详情");
        LayBack();

        checkStoragePermission();

        // The id must be read before init and getXQData, because the request body and the
        // item-click logic use it.
        videoid = getIntent().getStringExtra("videoid");
        init();
        // Params.IsRead and Params.IsOtherRead are static flags set to 1 when the matching extra
        // is present and non-empty. They are never cleared here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("read"))) {
            Params.IsRead = 1;
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("other"))) {
            Params.IsOtherRead = 1;
        }
        // Header building is deferred to the reply, because the header content depends on the
        // returned model.
        getXQData();

        // Call-state changes pause and resume audio through listener. The registration is removed
        // with LISTEN_NONE in onDestroy.
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void init() {
        // Vertical list of related courses. The header built later is added to this same recycler.
        recyXq.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Each row shows the image, title, click count, comment total and finish time of a related
        // course, and hides the tv_gg label.
        adapter = new SimpleAdapter<KeChengXQM.DataBean.MoreBean>(KeChengXQActivity.this, Temp_morelist, R.layout.item_sylist) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, KeChengXQM.DataBean.MoreBean data) {

                ImgDataUtil.loadChangImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_sylist_pic));
                ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_find_kcname)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_find_seenum)).setText(data.getClick());
                ((TextView) holder.getView(R.id.tv_find_replaynum)).setText(data.getMess_total());
                ((TextView) holder.getView(R.id.tv_find_time)).setText(data.getFinish_time());

            }
        };
        recyXq.setAdapter(adapter);
        // Pull to refresh clears both lists and sets IsRefresh so that the reply rebuilds the
        // header. completeRefresh is called right away rather than when the reply arrives.
        recyXq.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                Temp_morelist.clear();
                Temp_pjlist.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                IsRefresh = 1;
                getXQData();
                recyXq.completeRefresh();
            }
        });
        // There is no paging: a load gesture is completed immediately without a request.
        recyXq.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int loadCount) {
                recyXq.completeLoad();
            }
        });
        // Opens a fresh instance of this activity for the tapped course and finishes this one, so
        // Back does not return to the previous course.
        recyXq.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                Intent in = new Intent(KeChengXQActivity.this, KeChengXQActivity.class);
                in.putExtra("videoid", Temp_morelist.get(position).getId());
                startActivity(in);
                finish();

            }
        });

        setlistener();
    }

    /**
     * Only the two ButterKnife-bound views are wired to onClick here. The header views go through
     * doClick.
     */
    public void setlistener() {

        rbShoucang.setOnClickListener(this);
        tvXqBottom.setOnClickListener(this);
    }

    /**
     * Looks up every header child and sets up the player objects. It must run after model is set,
     * because the visibility rule at its end reads the video URL, and before getHeaderView, which
     * uses the fields assigned here.
     */
    public void headerview() {

        //头部总试图

        view = getLayoutInflater().inflate(R.layout.xq_header_layout, recyXq, false);

        li_xq_toppj = (LinearLayout) view.findViewById(R.id.li_xq_toppj);
        li_xq_topsc = (LinearLayout) view.findViewById(R.id.li_xq_topsc);

        imv_xq_topsc = (ImageView) view.findViewById(R.id.imv_xq_topsc);
        tv_xq_shoucangnum = (TextView) view.findViewById(R.id.tv_xq_shoucangnum);
        //视频播放器
        web_video = (JCVideoPlayerStandard) view.findViewById(R.id.web_video);

        // SAVE_PROGRESS and the user-action listener are static on JCVideoPlayer, so they apply to
        // every player in the process.
        JCVideoPlayer.SAVE_PROGRESS = false;//不保存
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());

        imv_xq_start = (ImageView) view.findViewById(R.id.imv_xq_start);
        li_xq_start = (LinearLayout) view.findViewById(R.id.li_xq_start);
        // The start overlay is shown by default. The runnable shows it again after a video preview
        // ends.
        li_xq_start.setVisibility(View.VISIBLE);

        //详情视图
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        rb_pj = (RadioButton) view.findViewById(R.id.rb_pj);
        list_xq_pj = (MyListView) view.findViewById(R.id.list_xq_pj);
        web_xq = (WebView) view.findViewById(R.id.web_xq);
        li_xq_seeall = (LinearLayout) view.findViewById(R.id.li_xq_seeall);

        tv_xq_seeallpj = (TextView) view.findViewById(R.id.tv_xq_seeallpj);
        tv_xq_pj = (TextView) view.findViewById(R.id.tv_xq_pj);

        li_xq_more = (LinearLayout) view.findViewById(R.id.li_xq_more);

        //音频视图
        re_xq_video = (RelativeLayout) view.findViewById(R.id.re_xq_video);

        imv_xq_top = (ImageView) view.findViewById(R.id.imv_xq_top);

        re_playmusic = (RelativeLayout) view.findViewById(R.id.re_playmusic);
        li_playmusic = (LinearLayout) view.findViewById(R.id.li_playmusic);
        li_playmusic_start = (LinearLayout) view.findViewById(R.id.li_playmusic_start);
        imv_playmusic = (ImageView) view.findViewById(R.id.imv_playmusic);
        li_play_time = (LinearLayout) view.findViewById(R.id.li_play_time);
        imv_playmusic_start = (ImageView) view.findViewById(R.id.imv_playmusic_start);
        tv_playmusic_nowprogress = (TextView) view.findViewById(R.id.tv_playmusic_nowprogress);
        rb_xiangqing = (RadioButton) view.findViewById(R.id.rb_xiangqing);
        tv_playmusic_all = (TextView) view.findViewById(R.id.tv_playmusic_all);
        music_progress = (SeekBar) view.findViewById(R.id.music_progress);
        // Creates the audio Player tied to the header's seek bar, replacing any Player that
        // onStart created earlier.
        player = new Player(music_progress);
        music_progress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        tv_xq_pjnull = (TextView) view.findViewById(R.id.tv_xq_pjnull);

        // When the stored "SPShow" value is "1", every playback area is hidden. Otherwise they are
        // hidden only when the course has no media URL.
        if ("1".equals(PreferencesUtils.getString(KeChengXQActivity.this, "SPShow"))) {
            web_video.setVisibility(View.GONE);
            re_xq_video.setVisibility(View.GONE);
            li_playmusic.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(model.getData().getVedio())) {
                web_video.setVisibility(View.GONE);
                re_xq_video.setVisibility(View.GONE);
                li_playmusic.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills the header from the current model. It runs on the first reply and again on every
     * refresh, so each step sets state explicitly instead of relying on earlier values.
     */
    private View getHeaderView() {

        //价格栏的显示情况
        price_type = model.getData().getPrice_type();
        // Only price_type "3" shows the price row. Every other type hides it.
        if ("3".equals(price_type)) {
            li_xq_price = (LinearLayout) view.findViewById(R.id.li_xq_price);
            li_xq_price.setVisibility(View.VISIBLE);
        } else {
            li_xq_price = (LinearLayout) view.findViewById(R.id.li_xq_price);
            li_xq_price.setVisibility(View.GONE);
        }
        //不可观看时的提示文字
        View_statues_desc = model.getData().getView_status_desc();

        //价格
        TextView tv_xq_price = (TextView) view.findViewById(R.id.tv_xq_price);
        tv_xq_price.setText(model.getData().getPrice());
        //浏览量
        TextView tv_xq_seenum = (TextView) view.findViewById(R.id.tv_xq_seenum);
        tv_xq_seenum.setText(model.getData().getClick());
        //评论数
        TextView tv_xq_replaynum = (TextView) view.findViewById(R.id.tv_xq_replaynum);
        tv_xq_replaynum.setText(model.getData().getMess_total());
        //收藏
        tv_xq_shoucangnum = (TextView) view.findViewById(R.id.tv_xq_shoucangnum);
        tv_xq_shoucangnum.setText(model.getData().getCollect_count());
        //时间
        TextView tv_find_time = (TextView) view.findViewById(R.id.tv_find_time);
        tv_find_time.setText(model.getData().getFinish_time());

        // These locals shadow the rb_xiangqing and rb_pj fields. Together they reset the tabs to
        // the detail tab each time the header is rebuilt.
        RadioButton rb_xiangqing = (RadioButton) view.findViewById(R.id.rb_xiangqing);
        rb_xiangqing.setChecked(true);
        RadioButton rb_pj = (RadioButton) view.findViewById(R.id.rb_pj);
        rb_pj.setChecked(false);
        //对应的布局
        list_xq_pj.setVisibility(View.GONE);

        //详情
        introPrefix = "<!doctype html><html>\n" +
                "<meta charset=\"utf-8\">" +
                "<style type=\"text/css\">" +
                "body{padding:0; margin:0;}\n" +
                ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n " +
                ".con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                "</style>\n" +
                "<body style=\"padding:0; margin:0; \">" +
                "<div class=\"con\">";
        str_intro = introPrefix + model.getData().getDetail() + "</div></body></html>";
        // HttpIP.Ip is the base URL, so relative links and image paths in the detail HTML resolve
        // against that server.
        web_xq.loadDataWithBaseURL(HttpIP.Ip, str_intro, "text/html", "UTF-8", null);
        //填充布局大小
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // The player areas get a height of 8/15 of the screen width, with integer division done
        // first. For example, 1080 gives 1080/15 = 72 and 72*8 = 576; 1000 gives 66*8 = 528.
        int hei = (screenWidth / 15) * 8;
        LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
        RelativeLayout.LayoutParams mPlusStarParams = new RelativeLayout.LayoutParams(screenWidth, hei);
        web_video.setLayoutParams(rlay_params);
        re_playmusic.setLayoutParams(rlay_params);
        re_xq_video.setLayoutParams(rlay_params);


        String videoPrefix = "<!doctype html><html><head>" +
                "<meta charset=\"utf-8\">" +
                "<style type=\"text/css\">" +
                "body ,p,video,div{padding:0;margin:0;}" +
                "video{width:100%;height:100%;}" +
                "</style></head><body><div style=\"\">";

        str_intro = videoPrefix + model.getData().getVedio() + "</div></body></html>";

        // Vedio_type "1" takes the video path and anything else the audio path. Inside each,
        // price_type "1" is free, "2" is yearly and anything else is one-time, and View_status "1"
        // means viewable. The chosen label is compared as literal text in onClick, so a label
        // change must be made in both places.
        if ("1".equals(model.getData().getVedio_type())) {
            //视频
            li_playmusic.setVisibility(View.GONE);
            // Free video: the cover with its start icon is shown and the inline player stays
            // hidden until the start icon is tapped.
            if ("1".equals(price_type)) {
                //如果是免费的
                tvXqBottom.setText("返回顶部");

                if (!TextUtils.isEmpty(model.getData().getVedio())) {
                    web_video.setVisibility(View.GONE);
                    re_xq_video.setVisibility(View.VISIBLE);

                }

            } else if ("2".equals(price_type)) {
                //如果是年费
                if ("1".equals(model.getData().getView_status())) {
                    //视频是否可以看 1可以看2不可以看

                    if (!TextUtils.isEmpty(model.getData().getVedio())) {
                        web_video.setVisibility(View.GONE);
                        re_xq_video.setVisibility(View.VISIBLE);
                        tvXqBottom.setText("返回顶部");
                    }

                } else {
                    //视频是否可以看 1可以看2不可以看
                    tvXqBottom.setText("开通年费会员");
                    //其他即为不可看
                    web_video.setVisibility(View.GONE);
                    re_xq_video.setVisibility(View.VISIBLE);
                    re_xq_video.setVisibility(View.VISIBLE);
                }

            } else {
                //如果是一次性视频
                if ("1".equals(model.getData().getView_status())) {
                    //视频是否可以看 1可以看2不可以看

                    //播放视频
                    if (!TextUtils.isEmpty(model.getData().getVedio())) {
                        // Viewable one-time videos are set up right away with their thumbnail, so
                        // the player is ready before start is tapped.
                        PlayVideo(model.getData().getVedio(), model.getData().getImage());
                        web_video.setVisibility(View.GONE);
                        re_xq_video.setVisibility(View.VISIBLE);
                        tvXqBottom.setText("返回顶部");
                    }

                } else {
                    //视频是否可以看 1可以看2不可以看
                    tvXqBottom.setText("立即购买");
                    //其他即为不可看
                    web_video.setVisibility(View.GONE);
                    re_xq_video.setVisibility(View.VISIBLE);
                }
            }


        } else {//音频
            // Audio hides both video views and shows the music panel. Playback starts only when
            // imv_playmusic_start is tapped.
            web_video.setVisibility(View.GONE);
            re_xq_video.setVisibility(View.GONE);
            li_playmusic.setVisibility(View.VISIBLE);
            if ("1".equals(price_type)) {
                //如果是免费的
                tvXqBottom.setText("返回顶部");
            } else if ("2".equals(price_type)) {
                //如果是年费
                if ("1".equals(model.getData().getView_status())) {
                    //视频是否可以看 1可以看2不可以看
                    if (!TextUtils.isEmpty(model.getData().getVedio())) {
                        tvXqBottom.setText("返回顶部");
                    }
                } else {
                    //视频是否可以看 1可以看2不可以看
                    tvXqBottom.setText("开通年费会员");
                }

            } else {
                //如果是一次性视频
                if ("1".equals(model.getData().getView_status())) {
                    //视频是否可以看 1可以看2不可以看
                    if (!TextUtils.isEmpty(model.getData().getVedio())) {
                        tvXqBottom.setText("返回顶部");
                    }

                } else {
                    //视频是否可以看 1可以看2不可以看
                    tvXqBottom.setText("立即购买");

                }
            }


        }

        // setText runs before any span is appended, so rebuilding the header on refresh does not
        // add a second badge.
        tv_title.setText(model.getData().getTitle());
        // For yearly courses, huiyuan_layout is measured with UNSPECIFIED specs to get its natural
        // size, laid out at that size, drawn into its drawing cache and then put into an ImageSpan
        // that replaces the four characters "icon" appended after the title.
        if ("2".equals(model.getData().getPrice_type())) {
            //如果是会员
            layout = (LinearLayout) View.inflate(KeChengXQActivity.this, R.layout.huiyuan_layout, null);

            //手动测量并布局
            layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
            layout.buildDrawingCache();
            Bitmap cacheBitmap = layout.getDrawingCache();
            Bitmap titleIcon = Bitmap.createBitmap(cacheBitmap);
            //加载imagespan
            ImageSpan imgSpan = new ImageSpan(KeChengXQActivity.this, titleIcon);
            // 用ImageSpan替换
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.append(spanString);
        }

        // The comment adapter is created once over Temp_pjlist. Later header rebuilds only notify
        // it.
        if (adapter_pj == null) {
            adapter_pj = new PjAdapter(Temp_pjlist);
            list_xq_pj.setAdapter(adapter_pj);
        } else {
            adapter_pj.notifyDataSetChanged();
        }

        // The same course image is loaded as the video cover and as the audio cover.
        ImgDataUtil.loadChangImage(KeChengXQActivity.this, model.getData().getImage(), imv_xq_top);

        ImgDataUtil.loadChangImage(KeChengXQActivity.this, model.getData().getImage(), imv_playmusic);

        ImageView imv_xq_start = (ImageView) view.findViewById(R.id.imv_xq_start);
        imv_xq_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a video preview has ended, IsComeThree is 1 and the start icon only shows
                // the lock message. Otherwise it swaps the cover for the player, sets it up, and
                // starts runnable every 800 ms for courses with View_status "2".
                if (IsComeThree == 1) {
                    CommonUtil.showToask(KeChengXQActivity.this, View_statues_desc);
                } else {
                    //播放视频
                    time = JCVideoPlayer.NowTime;
                    web_video.setVisibility(View.VISIBLE);
                    re_xq_video.setVisibility(View.GONE);
                    PlayVideo(model.getData().getVedio(), model.getData().getImage());
                    String year_vip = model.getData().getView_status();
                    if ("2".equals(year_vip)) {
                        handler_video.postDelayed(runnable, 800);
                    }

                }

            }
        });

        imv_playmusic_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The audio button has three states. The first tap (IsFrist true) starts
                    // streaming on a background thread and schedules timerTask every second. Later
                    // taps toggle between play and pause using isPause. After the audio preview
                    // has ended, it only shows the lock message.
                    if (IsComeVoiceThree == 1) {
                        CommonUtil.showToask(KeChengXQActivity.this, View_statues_desc);
                        imv_playmusic_start.setBackgroundResource(R.drawable.yinpin_icon02);

                    } else {
                        re_xq_video.setVisibility(View.GONE);
                        music_progress.setVisibility(View.VISIBLE);
                        li_play_time.setVisibility(View.VISIBLE);
                        if (IsFrist) {
                            IsFrist = false;
                            // playUrl runs off the main thread. If it throws, IsFrist goes back to
                            // true so that the next tap tries the first-start branch again.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        if (model.getData().getVedio() != null) {
                                            player.playUrl(model.getData().getVedio());
                                            IsFrist = false;
                                        }

                                    } catch (Exception e) {
                                        IsFrist = true;
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            mTimer.schedule(timerTask, 0, 1000);

                            imv_playmusic_start.setBackgroundResource(R.drawable.yinpin_icon02);
                        } else if (!IsFrist & isPause) {

                            player.play();
                            isPause = false;
                            imv_playmusic_start.setBackgroundResource(R.drawable.yinpin_icon02);
                        } else if (!IsFrist & !isPause) {

                            player.pause();
                            isPause = true;
                            imv_playmusic_start.setBackgroundResource(R.drawable.details_off);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //SPShow为1时隐藏播放区域
        if ("1".equals(PreferencesUtils.getString(KeChengXQActivity.this, "SPShow"))) {
            web_video.setVisibility(View.GONE);
            re_xq_video.setVisibility(View.GONE);
            li_playmusic.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(model.getData().getVedio())) {
                web_video.setVisibility(View.GONE);
                re_xq_video.setVisibility(View.GONE);
                li_playmusic.setVisibility(View.GONE);
            }
        }
        return view;
    }


    @Override
    public void onClick(View view) {

        // Both cases require a stored "uid". Without one, LoginActivity is opened and nothing is
        // sent.
        switch (view.getId()) {

            case R.id.rb_shoucang:

                // The tap has already toggled the radio button, so it is set back to match
                // Is_collect. The visible state changes only when getSCData's reply arrives.
                if (Is_collect == 1) {
                    rbShoucang.setChecked(false);
                    if (TextUtils.isEmpty(PreferencesUtils.getString(KeChengXQActivity.this, "uid"))) {
                        //还没登录
                        Intent in = new Intent(KeChengXQActivity.this, LoginActivity.class);
                        startActivity(in);
                        return;
                    }
                    getSCData();
                } else {
                    rbShoucang.setChecked(true);
                    if (TextUtils.isEmpty(PreferencesUtils.getString(KeChengXQActivity.this, "uid"))) {
                        //还没登录
                        Intent in = new Intent(KeChengXQActivity.this, LoginActivity.class);
                        startActivity(in);
                        return;
                    }
                    getSCData();
                }
                break;
            // The action is chosen by the button's current label, which getHeaderView sets from
            // price and view status.
            case R.id.tv_xq_bottom:
                //返回顶部
                if ("返回顶部".equals(tvXqBottom.getText().toString())) {
                    recyXq.smoothScrollToPosition(0);
                }
                if ("开通年费会员".equals(tvXqBottom.getText().toString())) {
                    //跳转购买
                    if (TextUtils.isEmpty(PreferencesUtils.getString(KeChengXQActivity.this, "uid"))) {
                        //还没登录
                        Intent in = new Intent(KeChengXQActivity.this, LoginActivity.class);
                        startActivity(in);
                        return;
                    }
                    Intent in = new Intent(KeChengXQActivity.this, YearVIPActivity.class);
                    startActivity(in);
                }
                if ("立即购买".equals(tvXqBottom.getText().toString())) {
                    //跳转购买
                    if (TextUtils.isEmpty(PreferencesUtils.getString(KeChengXQActivity.this, "uid"))) {
                        //还没登录
                        Intent in = new Intent(KeChengXQActivity.this, LoginActivity.class);
                        startActivity(in);
                        return;
                    }
                    Intent in = new Intent(KeChengXQActivity.this, FindSureDingDanActivity.class);
                    // The order screen gets this course's id, price, title and image.
                    in.putExtra("videoid", videoid);
                    in.putExtra("price", model.getData().getPrice());
                    in.putExtra("title", model.getData().getTitle());
                    in.putExtra("pic", model.getData().getImage());
                    startActivity(in);
                }

                break;
        }
    }

    /**
     * Handles the header views and the share button, dispatching on the view id.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rb_share:
                // The share opens a panel with four targets. It carries the course title and share
                // text, a share link built from videoid and the stored uid, and the course image
                // as remote media. Success triggers getJFdata through umShareListener.
                UMImage image = new UMImage(KeChengXQActivity.this, model.getData().getImage());//网络图片
                new ShareAction(KeChengXQActivity.this)
                        .withTitle("【示例学堂】" + model.getData().getTitle())
                        .withText(model.getData().getShare_details())
                        .withTargetUrl(HttpIP.Ip + "/index.php?g=Sz&m=index&a=share_vedio&id=" + videoid + "&uid=" + PreferencesUtils.getString(KeChengXQActivity.this, "uid"))
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;

            // Rating needs View_status "1". Pj_record 1 means the user has already rated. When
            // locked, only price types "2" and "3" show a message, and any other type gets no
            // feedback.
            case R.id.li_xq_toppj:
                //顶部评价
                if ("1".equals(model.getData().getView_status())) {
                    //已解锁  跳转评价
                    if (model.getData().getPj_record() == 1) {
                        //已经评价过该课程
                        CommonUtil.showToask(KeChengXQActivity.this, "您已评价过该课程！");
                    } else {
                        Intent in = new Intent(KeChengXQActivity.this, KeChengPingJiaActivity.class);
                        in.putExtra("pj_id", videoid);
                        startActivity(in);
                    }
                } else {
                    //未解锁  toast提示
                    if ("2".equals(price_type)) {
                        CommonUtil.showToask(KeChengXQActivity.this, "您还不是年费会员，开通年费会员后才可以评价！");
                    } else if ("3".equals(price_type)) {
                        CommonUtil.showToask(KeChengXQActivity.this, "您还没购买该课程，购买后才可以评价！");
                    }

                }
                break;

            //顶部收藏
            case R.id.li_xq_topsc:
                // Unlike rb_shoucang, this does not reset the radio state first. getSCData's reply
                // updates both the radio button and the header icon.
                if (TextUtils.isEmpty(PreferencesUtils.getString(KeChengXQActivity.this, "uid"))) {
                    //还没登录
                    Intent in = new Intent(KeChengXQActivity.this, LoginActivity.class);
                    startActivity(in);
                    return;
                }
                getSCData();

                break;
            // Switches to the detail tab. The null checks cover taps before the header views have
            // been looked up.
            case R.id.rb_xiangqing:
                if (tv_xq_pjnull != null) {
                    tv_xq_pjnull.setVisibility(View.GONE);
                }
                if (tv_xq_seeallpj != null) {
                    tv_xq_seeallpj.setVisibility(View.GONE);
                }

                list_xq_pj.setVisibility(View.GONE);
                web_xq.setVisibility(View.VISIBLE);
                li_xq_seeall.setVisibility(View.GONE);
                break;
            //改变点击
            case R.id.rb_pj:
                list_xq_pj.setVisibility(View.VISIBLE);
                web_xq.setVisibility(View.GONE);
                li_xq_seeall.setVisibility(View.VISIBLE);
                tv_xq_pj.setVisibility(View.VISIBLE);

                Temp_pjlist.clear();
                if (adapter_pj != null) {
                    adapter_pj.notifyDataSetChanged();
                }

                getXQData();
                break;
            //底部评价
            case R.id.tv_xq_pj:
                if ("1".equals(model.getData().getView_status())) {
                    //已解锁  跳转评价
                    if (model.getData().getPj_record() == 1) {
                        //已经评价过该课程
                        CommonUtil.showToask(KeChengXQActivity.this, "您已评价过该课程！");
                    } else {
                        Intent in = new Intent(KeChengXQActivity.this, KeChengPingJiaActivity.class);
                        in.putExtra("pj_id", videoid);
                        startActivity(in);
                    }
                } else {
                    //未解锁  toast提示
                    if ("2".equals(price_type)) {
                        CommonUtil.showToask(KeChengXQActivity.this, "您还不是年费会员，开通年费会员后才可以评价！");
                    } else if ("3".equals(price_type)) {
                        CommonUtil.showToask(KeChengXQActivity.this, "您还没购买该课程，购买后才可以评价！");

                    }
                }
                break;
            //查看全部评价
            case R.id.tv_xq_seeallpj:
                // Opens the full comment list only while the label reads "查看全部评价".
                if ("查看全部评价".equals(tv_xq_seeallpj.getText().toString())) {
                    Intent in = new Intent(KeChengXQActivity.this, PingJiaActivity.class);
                    in.putExtra("videoid", videoid);
                    startActivity(in);
                }
                break;
        }
    }

    /**
     * Posts the course id and the stored uid. Every reply replaces model and appends its comments,
     * so callers must clear Temp_pjlist first to avoid duplicate rows.
     */
    public void getXQData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.KeChengXQ, Const.POST);
        mRequest.add("id", videoid);
        mRequest.add("uid", PreferencesUtils.getString(KeChengXQActivity.this, "uid"));


        CallServer.getRequestInstance().add(KeChengXQActivity.this, 0, mRequest, new CustomHttpListener(KeChengXQActivity.this, true, KeChengXQM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                //详情
                model = (KeChengXQM) data;
                // Runs only on the first reply. headerview must come before getHeaderView, which
                // uses the fields headerview assigns, and the header is added to the recycler just
                // once.
                if (IsFirst == 0) {
                    headerview();
                    recyXq.addHeaderView(getHeaderView());
                    IsFirst = 1;
                    Temp_morelist.addAll(model.getData().getMore());
                    adapter.notifyDataSetChanged();
                    if (Temp_morelist.size() > 0) {
                        li_xq_more.setVisibility(View.VISIBLE);
                    } else {
                        li_xq_more.setVisibility(View.GONE);
                    }

                }
                //评论
                Temp_pjlist.addAll(model.getData().getPj());
                if (Temp_pjlist.size() == 0) {
                    tv_xq_seeallpj.setVisibility(View.GONE);
                    if (rb_pj.isChecked()) {
                        tv_xq_pjnull.setVisibility(View.VISIBLE);
                    } else {
                        tv_xq_pjnull.setVisibility(View.GONE);
                    }

                } else {
                    if (rb_pj.isChecked()) {
                        tv_xq_seeallpj.setVisibility(View.VISIBLE);
                        tv_xq_pjnull.setVisibility(View.GONE);
                    }
                }
                adapter_pj.notifyDataSetChanged();
                // Syncs the collect controls with the server on every reply: 1 shows the
                // not-collected icon and radio state, and anything else shows collected.
                Is_collect = model.getData().getIs_collect();
                if (Is_collect == 1) {
                    //未收藏
                    rbShoucang.setChecked(false);
                    imv_xq_topsc.setBackgroundResource(R.drawable.index_list_icon03);
                } else {
                    //已收藏
                    rbShoucang.setChecked(true);
                    imv_xq_topsc.setBackgroundResource(R.drawable.details_bottom_icon02);
                }

                // Refresh path, used by pull to refresh and by the return flags in onResume. It
                // rebuilds the header, refills the related list that the caller cleared, forces
                // the detail tab, reloads the detail page and scrolls to the top.
                if (IsRefresh == 1) {

                    getHeaderView();
                    IsRefresh = 0;
                    Temp_morelist.addAll(model.getData().getMore());
                    recyXq.getAdapter().notifyDataSetChanged();
                    if (list_xq_pj != null) {
                        list_xq_pj.setVisibility(View.GONE);
                        web_xq.setVisibility(View.VISIBLE);
                        li_xq_seeall.setVisibility(View.GONE);
                        //详情
                        introPrefix = "<!doctype html><html>\n" +
                                "<meta charset=\"utf-8\">" +
                                "<style type=\"text/css\">" +
                                "body{padding:0; margin:0;}\n" +
                                ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                                ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                                ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                                ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n " +
                                ".con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                                "</style>\n" +
                                "<body style=\"padding:0; margin:0; \">" +
                                "<div class=\"con\">";
                        str_intro = introPrefix + model.getData().getDetail() + "</div></body></html>";
                        web_xq.loadDataWithBaseURL(HttpIP.Ip, str_intro, "text/html", "UTF-8", null);
                        recyXq.smoothScrollToPosition(0);
                    }
                }

            }
        }, true, true);
    }

    /**
     * Toggles collection on the server. The branch follows Is_collect as it was before the
     * request: 1 means the course is now collected, and any other value means it was removed.
     */
    public void getSCData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Video_Collect, Const.POST);
        mRequest.add("id", videoid);
        mRequest.add("uid", PreferencesUtils.getString(KeChengXQActivity.this, "uid"));
        CallServer.getRequestInstance().add(KeChengXQActivity.this, 0, mRequest, new CustomHttpListener(KeChengXQActivity.this, true, VideoSCM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                //详情
                VideoSCM model_sc = (VideoSCM) data;
                if (Is_collect == 1) {
                    //收藏
                    rbShoucang.setChecked(true);
                    // Adjusts the shown count by one, parsing the label text. This requires the
                    // label to hold plain integer text, as set from getCollect_count.
                    tv_xq_shoucangnum.setText("" + (Integer.parseInt(tv_xq_shoucangnum.getText().toString()) + 1));
                    imv_xq_topsc.setBackgroundResource(R.drawable.details_bottom_icon02);
                    CommonUtil.showToask(KeChengXQActivity.this, model_sc.getMsg());
                    Is_collect = 2;
                } else {
                    rbShoucang.setChecked(false);
                    //取消收藏
                    tv_xq_shoucangnum.setText("" + (Integer.parseInt(tv_xq_shoucangnum.getText().toString()) - 1));
                    imv_xq_topsc.setBackgroundResource(R.drawable.index_list_icon03);
                    CommonUtil.showToask(KeChengXQActivity.this, model_sc.getMsg());
                    Is_collect = 1;
                }
                // Params.IsClickSC is set only when this screen was opened with the "mine" extra.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("mine"))) {
                    Params.IsClickSC = 1;
                }
            }
        }, true, true);
    }

    /**
     * The index parameter shadows the field of the same name. It must still point at the same
     * comment row when the reply arrives, because the row is updated by index.
     */
    public void getPJZanData(String id, final int index) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Video_PJZan, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid", PreferencesUtils.getString(KeChengXQActivity.this, "uid"));

        CallServer.getRequestInstance().add(KeChengXQActivity.this, 0, mRequest, new CustomHttpListener(KeChengXQActivity.this, true, KeChengXQZanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                //详情
                KeChengXQZanM model = (KeChengXQZanM) data;

                // The server's like count replaces the local one. Reply state 2 marks the row as
                // liked (dianzan 1), and any other state marks it as not liked (2).
                Temp_pjlist.get(index).setLikes(model.getData().getLikes());
                if (model.getData().getState() == 2) {
                    Temp_pjlist.get(index).setDianzan(1);
                } else {
                    Temp_pjlist.get(index).setDianzan(2);
                }
                adapter_pj.notifyDataSetChanged();
                CommonUtil.showToask(KeChengXQActivity.this, model.getMsg());
            }
        }, true, true);
    }

    @Override
    protected void onPause() {
        // Any playing video is released whenever the screen is paused. Audio is not touched here.
        super.onPause();
        //暂停的时候停止播放
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags set by other screens trigger the same full reload as pull to refresh. Each flag is
        // reset to 0 first so it acts only once.
        if (Params.IsZan == 1) {
            Params.IsZan = 0;
            Temp_morelist.clear();
            Temp_pjlist.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            IsRefresh = 1;
            getXQData();
        }

        //评价成功后刷新界面
        if (Params.IsPjSucess == 1) {
            Params.IsPjSucess = 0;
            Temp_morelist.clear();
            Temp_pjlist.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            IsRefresh = 1;
            getXQData();
        }
    }

    @Override
    public void onBackPressed() {
        // The video library gets Back first, and the activity closes only when the library does
        // not consume it.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * 适配器
     */
    class PjAdapter extends BaseAdapter {

        /**
         * Holds the activity's Temp_pjlist by reference, so changes show after
         * notifyDataSetChanged.
         */
        private List<KeChengXQM.DataBean.PjBean> list;

        public PjAdapter(List<KeChengXQM.DataBean.PjBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view v is ignored. Every field
            // is set explicitly each time.
            View itemView = LayoutInflater.from(KeChengXQActivity.this).inflate(R.layout.item_pj, null);
            ImageView iv = (ImageView) itemView.findViewById(R.id.imv_pj_touxiang);
            itemView.findViewById(R.id.view_pj_ban);
            TextView tv_pj_name = (TextView) itemView.findViewById(R.id.tv_pj_name);
            TextView tv_pj_jb = (TextView) itemView.findViewById(R.id.tv_pj_jb);
            TextView tv_pj_time = (TextView) itemView.findViewById(R.id.tv_pj_time);
            ImageView imv_zan = (ImageView) itemView.findViewById(R.id.imv_zan);
            TextView tv_pj_zannum = (TextView) itemView.findViewById(R.id.tv_pj_zannum);
            TextView tv_pj_content = (TextView) itemView.findViewById(R.id.tv_pj_content);

            //是否被赞 1赞2没赞
            if (list.get(position).getDianzan() == 1) {
                imv_zan.setBackgroundResource(R.drawable.comment_zan02);
                tv_pj_zannum.setTextColor(getResources().getColor(R.color.Peicolor));
            } else {
                imv_zan.setBackgroundResource(R.drawable.comment_zan01);
                tv_pj_zannum.setTextColor(getResources().getColor(R.color.Grey_light));
            }

            LinearLayout li_pj_zan = (LinearLayout) itemView.findViewById(R.id.li_pj_zan);
            li_pj_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点赞
                    getPJZanData(list.get(position).getId(), position);
                }
            });


            ImgDataUtil.loadYuanImage(KeChengXQActivity.this, list.get(position).getAvatar(), iv);
            tv_pj_name.setText(list.get(position).getNick_name());
            tv_pj_jb.setText(list.get(position).getBadge_grade());

            // Badges containing "卓友" get the blue style, and every other badge gets the orange
            // style.
            if (list.get(position).getBadge_grade().contains("卓友")) {
                tv_pj_jb.setTextColor(getResources().getColor(R.color.Bluecolor));
                tv_pj_jb.setBackgroundResource(R.drawable.ed_singlelan);
            } else {
                tv_pj_jb.setTextColor(getResources().getColor(R.color.Peicolor));
                tv_pj_jb.setBackgroundResource(R.drawable.ed_singleorange);
            }
            tv_pj_time.setText(list.get(position).getCreate_time());
            tv_pj_zannum.setText(list.get(position).getLikes());
            tv_pj_content.setText(list.get(position).getComment());

            return itemView;
        }
    }

    //标题栏
    public void ChangLayTitle(String title) {

        ((TextView) findViewById(R.id.tv_lay_title)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_lay_title)).setText(title);

    }

    /**
     * The title bar's back icon simply finishes the activity.
     */
    public void LayBack() {

        ((ImageView) findViewById(R.id.imv_lay_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Logs each player event under the tag "USER_EVENT" with the event name, the first extra
     * argument when there is one, the URL and the screen mode. It does not change playback.
     */
    class MyUserActionStandard implements JCUserActionStandard {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case ON_CLICK_START_ICON:
                    android.util.Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_CLICK_START_ERROR:
                    android.util.Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_CLICK_START_AUTO_COMPLETE:
                    android.util.Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_CLICK_PAUSE:
                    android.util.Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_CLICK_RESUME:
                    android.util.Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_SEEK_POSITION:
                    android.util.Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_AUTO_COMPLETE:
                    android.util.Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_ENTER_FULLSCREEN:
                    android.util.Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_QUIT_FULLSCREEN:
                    android.util.Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_ENTER_TINYSCREEN:
                    android.util.Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_QUIT_TINYSCREEN:
                    android.util.Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_TOUCH_SCREEN_SEEK_VOLUME:
                    android.util.Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_TOUCH_SCREEN_SEEK_POSITION:
                    android.util.Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_CLICK_START_THUMB:
                    android.util.Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case ON_CLICK_BLANK:
                    android.util.Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    android.util.Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }
    //删除音乐
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown stops and drops the audio Player, cancels the progress Timer, completes all
        // video players and unregisters the call-state listener.
        if (player != null) {
            player.stop();
            player = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        JCVideoPlayerManager.completeAll();
        ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share callbacks such as umShareListener can fire.
        UMShareAPI.get(KeChengXQActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A single Timer runs timerTask. After cancel, in onDestroy or when the audio preview ends, it
     * cannot schedule tasks again.
     */
    private Timer mTimer = new Timer();
    private int nowposition;
    private String currentTimeText;
    private String totalTimeText;
    private int duration;
    private TextView tv_playmusic_all, tv_playmusic_nowprogress;
    private SeekBar music_progress;
    private LinearLayout li_playmusic_start;
    /**
     * onResult reports the share through getJFdata. Start, error and cancel only show a toast or a
     * log line.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(KeChengXQActivity.this, " onStart", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            //分享后回调接口
            getJFdata();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(KeChengXQActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(KeChengXQActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    // 歌曲进度
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target seek position in milliseconds, stored while dragging and applied only when the
         * finger lifts.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Maps the bar value to milliseconds as value * duration / max. For example, with max
            // 100, a 200000 ms track and the bar at 25, 25*200000/100 = 50000 ms. Nothing is
            // stored after the preview has ended.
            if (IsComeVoiceThree == 0) {
                this.progress = progress * player.mediaPlayer.getDuration()
                        / seekBar.getMax();

            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (IsComeVoiceThree == 0) {
                // Seeking happens only once the drag ends, and only while the audio preview limit
                // has not been reached.
                player.mediaPlayer.seekTo(progress);
            }

        }
    }

    /**
     * Runs on the Timer thread once a second and only sends a message to handler while audio is
     * playing, so the UI updates happen on the main thread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            try {
                if (player.mediaPlayer == null) {
                    return;
                }
                if (player.mediaPlayer == null) {
                    return;
                }
                if (player.mediaPlayer.isPlaying()) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created in a field initializer on the main thread, so messages update the time labels on
     * that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (player == null || player.mediaPlayer == null) {
                return;
            }

            // Duration and position are in milliseconds. The labels are set only once the duration
            // is known, that is, when it is greater than 0.
            duration = player.mediaPlayer.getDuration();

            nowposition = player.mediaPlayer.getCurrentPosition();
            if (duration > 0) {
                totalTimeText = formatTime(Long.parseLong("" + duration));
                currentTimeText = formatTime(Long.parseLong("" + nowposition));
                tv_playmusic_all.setText(totalTimeText);
                tv_playmusic_nowprogress.setText(currentTimeText);
                //三分钟之后不能听
                if ("2".equals(model.getData().getView_status())) {
                    // For locked audio (View_status "2"), the formatted current time is checked
                    // for three minutes. A five-character "MM:SS" uses its first two characters,
                    // and an eight-character form uses characters 3 to 5. For example, 185000 ms
                    // gives "03:05", 3 >= 3, so playback stops, the Player is dropped, the Timer
                    // is cancelled and the lock message is shown.
                    if (currentTimeText.length() == 5 && Integer.parseInt(currentTimeText.substring(0, 2)) >= 3) {
                        // Once IsComeVoiceThree is 1, the play button only shows the lock message
                        // and the seek bar ignores drags.
                        IsComeVoiceThree = 1;

                        if (player != null) {
                            player.stop();
                            player = null;
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        IsComeVoiceThree = 1;
                        CommonUtil.showToask(KeChengXQActivity.this, View_statues_desc);

                    }
                    if (currentTimeText.length() == 8 && Integer.parseInt(currentTimeText.substring(3, 5)) >= 3) {
                        IsComeVoiceThree = 1;

                        if (player != null) {
                            player.stop();
                            player = null;
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        IsComeVoiceThree = 1;
                        CommonUtil.showToask(KeChengXQActivity.this, View_statues_desc);
                    }
                }

            }

        }

    };

    /**
     * Splits milliseconds into days, hours, minutes and seconds and drops the remainder. Minutes
     * and seconds are always two digits, while days and hours are unpadded and left out when zero.
     * Examples: 185000 gives "03:05", 3725000 gives "1:02:05", and 0 gives "00:00".
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second
                * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + ":");
        }
        if (hour > 0) {
            sb.append(hour + ":");
        }
        if (minute > 0) {
            if (minute < 10) {
                sb.append("0" + minute + ":");
            } else {
                sb.append(minute + ":");
            }
        } else {
            sb.append("00:");
        }
        if (second > 0) {
            if (second < 10) {
                sb.append("0" + second);
            } else {
                sb.append("" + second);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * Each of these becomes 1 once its preview (audio or video) has reached the three-minute
     * limit, and is not reset in this activity.
     */
    private int IsComeVoiceThree, IsComeThree;
    /**
     * isPause tracks the user's audio pause. IsFrist stays true until the first stream start.
     * IsCallPause marks a pause caused by a call, so that only that pause is undone when the call
     * ends.
     */
    private boolean isPause = false, IsFrist = true, IsCallPause = false;
    /**
     * Message shown when a preview ends or locked media is tapped, taken from the detail reply.
     */
    private String View_statues_desc;
    private Player player;

    //获取分享的信息
    public void getJFdata() {

        // Reports a completed share for this course and user. The reply sets Params.IsRefreshData
        // and its message is shown as a toast.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Share, Const.POST);
        mRequest.add("id", videoid);
        mRequest.add("uid", PreferencesUtils.getString(KeChengXQActivity.this, "uid"));

        CallServer.getRequestInstance().add(KeChengXQActivity.this, 0, mRequest, new CustomHttpListener(KeChengXQActivity.this, true, ShareSucessM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ShareSucessM model = (ShareSucessM) data;
                Params.IsRefreshData = 1;
                CommonUtil.showToask(KeChengXQActivity.this, model.getMsg());

            }
        }, true, true);
    }

    private void checkStoragePermission() {
        // Runtime permission checks apply only on API 23 and above. If a rationale should be
        // shown, only read access is requested, with a short toast. Otherwise read and write are
        // requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only a denial is acted on, with a long toast. A grant needs no further step.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreates the audio Player when it has been dropped, for example after the audio preview
        // ended. It is bound to music_progress as that field stands at this point.
        if (player == null) {
            player = new Player(music_progress);
        }
    }

    //视频

    public void PlayVideo(String uri, String image) {
        // Sets the URL with the normal layout and an empty title, and loads the thumbnail with
        // Picasso. The video starts only when the user presses play in the player.
        web_video.setUp(uri, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        Picasso.with(KeChengXQActivity.this).
                load(image).into(web_video.thumbImageView);
    }

    /**
     * Posts runnable every 800 ms while a locked video preview plays.
     */
    Handler handler_video = new Handler();
    /**
     * Copy of JCVideoPlayer.NowTime, read when start is tapped and on each poll.
     */
    private String time;
    /**
     * Polls the player's time text. Empty text means not started yet, so it retries. Under three
     * minutes it reschedules itself. At three minutes it releases the media player, brings back
     * the cover and start overlay, and sets IsComeThree. Time text of any other length ends the
     * polling without a check.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time = JCVideoPlayer.NowTime;
            if (TextUtils.isEmpty(time)) {
                handler_video.postDelayed(this, 800);
            } else {

                if (time.length() == 5) {

                    // Five-character text such as "03:00" yields 3 from its first two characters,
                    // so 3 >= 3 ends the preview.
                    if (Integer.parseInt(time.substring(0, 2)) >= 3) {

                        JCVideoPlayerManager.getFirstFloor().playOnThisJcvd();
                        JCMediaManager.instance().mediaPlayer.release();

                        handler.removeCallbacks(runnable);

                        //3分钟弹出试听结束
                        li_xq_start.setVisibility(View.VISIBLE);
                        web_video.setVisibility(View.GONE);
                        re_xq_video.setVisibility(View.VISIBLE);
                        IsComeThree = 1;
                        CommonUtil.showToask(KeChengXQActivity.this, View_statues_desc);
                    } else {
                        handler_video.postDelayed(this, 800);
                    }
                }
                if (time.length() == 8) {
                    // Eight-character text is checked at characters 3 to 5, the same position the
                    // audio check uses.
                    if (Integer.parseInt(time.substring(3, 5)) >= 3) {
                        JCVideoPlayerManager.getFirstFloor().playOnThisJcvd();
                        JCMediaManager.instance().mediaPlayer.release();

                        handler.removeCallbacks(runnable);

                        //3分钟弹出试听结束
                        li_xq_start.setVisibility(View.VISIBLE);
                        web_video.setVisibility(View.GONE);
                        re_xq_video.setVisibility(View.VISIBLE);
                        IsComeThree = 1;
                        CommonUtil.showToask(KeChengXQActivity.this, View_statues_desc);
                    } else {
                        handler_video.postDelayed(this, 800);
                    }
                }
            }


        }
    };


    /**
     * Pauses audio that has started and is playing when a call rings or is answered, and records
     * IsCallPause. When the call returns to idle, it resumes only a pause that a call caused, so a
     * pause the user made stays in place.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    System.out.println("挂断");
                    if (player != null && IsCallPause) {
                        player.play();
                        isPause = false;
                        IsCallPause = false;
                    }

                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃:来电号码
                    System.out.println("响铃:来电号码" + incomingNumber);
                    if (player != null && !IsFrist && !isPause) {
                        player.pause();
                        isPause = true;
                        IsCallPause = true;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                    System.out.println("接听");
                    if (player != null && !IsFrist && !isPause) {
                        player.pause();
                        isPause = true;
                        IsCallPause = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}

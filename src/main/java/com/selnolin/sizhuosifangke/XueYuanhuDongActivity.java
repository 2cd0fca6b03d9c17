/*
 * Shows a paged feed of posts in a pull-to-refresh, load-more list. Each row carries a badge, an
 * image grid, a like counter, the post's comments and the replies under each comment, all rebuilt
 * by hand inside the row. The page number lives in index, and every list response lands in
 * modelList, the adapter's data; like and reply responses patch one post in modelList and then
 * redraw the whole list. Tapping a reply control sets from and records the target through
 * setReplay, and the bottom send controls later read both to send either a reply to the post or a
 * reply to a comment. A layout listener on the root view, added in onResume, shows or hides the
 * bottom reply bar as the soft keyboard opens or closes.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selnolin.demon.XYHDListM;
import com.selnolin.demon.XYHD_Peplay;
import com.selnolin.demon.ZanM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircularImage;
import com.selnolin.view.CustomGridView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import demo.ImagePagerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The publish button and the header link go through the shared onClick below; every other control
 * in the screen gets its own anonymous listener.
 */
public class XueYuanhuDongActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.recy_hudonglist)
    PullToLoadRecyclerView recyHudonglist;
    @BindView(R.id.imv_xyhd_fb)
    ImageView imvXyhdFb;
    @BindView(R.id.ed_hfbottom)
    EditText edHfbottom;
    @BindView(R.id.li_bottom_fb)
    LinearLayout liBottomFb;
    @BindView(R.id.tv_bottom_fb)
    TextView tvBottomFb;
    @BindView(R.id.tv_lay_minefabu)
    TextView tvLayMinefabu;
    @BindView(R.id.view_bottom_fb)
    TextView viewBottomFb;

    private ArrayList<String> pics = new ArrayList<>();
    private ArrayList<String> seconed_list = new ArrayList<>();
    private ArrayList<String> third_list = new ArrayList<>();
    private SimpleAdapter<XYHDListM.DataBean> adapter;
    /**
     * Passed to the adapter at construction. Code here changes it in place and then calls
     * notifyDataSetChanged, and posts are addressed everywhere by their position in it.
     */
    private ArrayList<XYHDListM.DataBean> modelList = new ArrayList<>();
    private ArrayList<String> imgs;

    private Handler handler;
    private View acticity_root;
    private LinearLayout li_xyhd_null;

    private LinearLayout li_huifubottom;
    private int screenHeight = 0;//屏幕高度
    /**
     * Nothing in this class assigns it, so it stays 0 and any nonzero change of the root's bottom
     * edge passes the tests in onResume.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    // The keyboard watcher added at the last resume; the next resume swaps it, so one stays.
    private View.OnLayoutChangeListener keyListener;

    /**
     * One-based page number sent with each list request; refresh resets it to 1 and load-more
     * increments it. getZanData and getRepalyData have parameters named index that hide this
     * field.
     */
    private int index = 1;
    private String IsZan = "";
    /**
     * Reply mode, read when a send control is tapped: 0 sends a reply to the post through
     * getRepalyData, 1 sends a reply to a comment through getRepalySeconedData.
     */
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_yuanhu_dong);
        // Binding must come before init, which uses the bound views; the three header helpers call
        // findViewById and so need setContentView to have run first.
        ButterKnife.bind(this);
        ChangLayTitle("卓友圈");
        LayBack();
        ShowLayMineFaBu();
        init();
    }

    public void init() {
        li_xyhd_null = (LinearLayout) findViewById(R.id.li_xyhd_null);
        li_huifubottom = (LinearLayout) findViewById(R.id.li_huifubottom);
        handler = new Handler();

        imgs = ImgDataUtil.getImgDatas();
        acticity_root = findViewById(R.id.activity_xue_yuanhu_dong);
        recyHudonglist.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Rows are recycled between posts, so each bind sets every view from the post's data,
        // including rebuilding the comment and reply rows from scratch.
        adapter = new SimpleAdapter<XYHDListM.DataBean>(this, modelList, R.layout.item_xueyuanhudong) {
            @Override
            protected void onBindViewHolder(final ViewHolder holder, final XYHDListM.DataBean data) {



                // The badge is shown only when its text is nonempty; for posts whose type is not
                // "1" the branch below hides it again whatever it holds.
                if (!TextUtils.isEmpty(data.getBadge_grade())) {
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setText(data.getBadge_grade());
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setVisibility(View.GONE);
                }
                // Type "1" posts get the poster's avatar and show the comment area controls; any
                // other type hides the badge, shows tv_xyhd_gg and uses the app logo as avatar.
                if ("1".equals(data.getTypes())) {
                    ImgDataUtil.loadYuanImage(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.imv_xyhd_touxiang));
                    ((TextView) holder.getView(R.id.tv_xyhd_gg)).setVisibility(View.GONE);
                    holder.getView(R.id.view_xyhd_pictop).setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.getView(R.id.li_xyhd_seeall)).setVisibility(View.VISIBLE);

                } else {
                    holder.getView(R.id.view_xyhd_pictop).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_xyhd_gg)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setVisibility(View.GONE);
                    ((CircularImage) holder.getView(R.id.imv_xyhd_touxiang)).setImageResource(R.drawable.sizhuo_logo);
                }

                ((TextView) holder.getView(R.id.tv_xyhd_name)).setText(data.getNick_name());
                ((TextView) holder.getView(R.id.tv_xyhd_time)).setText(data.getCreate_time());
                ((TextView) holder.getView(R.id.tv_xyhd_content)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_xyhd_zannum)).setText(data.getLike_num());

                // A getDianzan() of 1 marks a post the user has liked; getZanData writes 1 or 2
                // here after each toggle, and any value other than 1 draws the plain icon.
                if (data.getDianzan() == 1) {
                    ((ImageView) holder.getView(R.id.imv_xyhd_zan)).setBackgroundResource(R.drawable.comment_zan02);
                    ((TextView) holder.getView(R.id.tv_xyhd_zannum)).setTextColor(XueYuanhuDongActivity.this.getResources().getColor(R.color.Peicolor));
                }else{
                    ((ImageView) holder.getView(R.id.imv_xyhd_zan)).setBackgroundResource(R.drawable.comment_zan01);
                    ((TextView) holder.getView(R.id.tv_xyhd_zannum)).setTextColor(XueYuanhuDongActivity.this.getResources().getColor(R.color.Grey_light));
                }

                // Badge text containing "卓友" gets the blue style, anything else, null included,
                // the orange style; the same rule is applied to each comment's badge below.
                if (data.getBadge_grade() != null && data.getBadge_grade().contains("卓友")) {
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setTextColor(XueYuanhuDongActivity.this.getResources().getColor(R.color.Bluecolor));
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setBackgroundResource(R.drawable.ed_singlelan);
                } else {
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setTextColor(XueYuanhuDongActivity.this.getResources().getColor(R.color.Peicolor));
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setBackgroundResource(R.drawable.ed_singleorange);
                }


                // Detects the last post. Handlers in this row use layout position minus 2 as the
                // index into the list, so the last of 5 posts sits at position 6, and 6 - 1 equals
                // the size 5; that row hides li_xyhd_man and shows view_xyhd_ban instead.
                if ((holder.getLayoutPosition() - 1) == mDatas.size()) {
                    ((LinearLayout) holder.getView(R.id.li_xyhd_man)).setVisibility(View.GONE);
                    holder.getView(R.id.view_xyhd_ban).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) holder.getView(R.id.li_xyhd_man)).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_xyhd_ban).setVisibility(View.GONE);
                }


                // One copy of the post's image URLs shared by the grid adapter and the click
                // handler, so a tap opens the pager at the tapped cell's index within the same
                // list.
                final ArrayList<String> Pic_list = new ArrayList<>();
                if (data.getImages().size() > 0) {
                    for (int i = 0; i < data.getImages().size(); i++) {
                        Pic_list.add(data.getImages().get(i));
                    }
                }
                PictureAdapter picadapter = new PictureAdapter(Pic_list);
                ((CustomGridView) holder.getView(R.id.gv_xuyuanhudong)).setAdapter(picadapter);
                ((CustomGridView) holder.getView(R.id.gv_xuyuanhudong)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        YuLanPic(Pic_list, i);
                    }
                });

                ((LinearLayout) holder.getView(R.id.li_xyhd_zan)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a stored uid the user is sent to login instead of liking.
                        if (TextUtils.isEmpty(PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"))) {
                            Intent in = new Intent(XueYuanhuDongActivity.this, LoginActivity.class);
                            startActivity(in);
                        } else {
                            // Layout position minus 2 is the post's index in modelList, the same
                            // offset every handler in this row uses.
                            getZanData(data.getId(), holder.getLayoutPosition() - 2);
                        }
                    }
                });

                ((TextView) holder.getView(R.id.ed_xyhd_say)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"))) {
                            Intent in = new Intent(XueYuanhuDongActivity.this, LoginActivity.class);
                            startActivity(in);
                        } else {
                            // Opens the reply bar, focuses its field and toggles the keyboard;
                            // from = 0 and setReplay then bind the send controls to a reply to
                            // this post, with an empty comment index and empty name.
                            li_huifubottom.setVisibility(View.VISIBLE);
                            edHfbottom.requestFocus();
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            from = 0;
                            setReplay(data.getId(), holder.getLayoutPosition() - 2, "", data.getUid(), "");

                        }
                    }
                });


                ((LinearLayout) holder.getView(R.id.li_myfb_seconed)).removeAllViews();
                // The comment container was just emptied because a recycled row still holds the
                // rows of the post it showed before; one item_seconedpj view is inflated and added
                // per comment here.
                if (data.getComment() != null && data.getComment().size() > 0) {
                    final List<XYHDListM.DataBean.CommentBean> Model_seconed = data.getComment();
                    ((LinearLayout) holder.getView(R.id.li_xyhd_seeall)).setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.getComment().size(); i++) {
                        View li_gd_view = XueYuanhuDongActivity.this.getLayoutInflater().inflate(R.layout.item_seconedpj, null);
                        ((LinearLayout) holder.getView(R.id.li_myfb_seconed)).addView(li_gd_view);

                        ImgDataUtil.loadYuanImage(mContext, Model_seconed.get(i).getAvatar(), (CircularImage) li_gd_view.findViewById(R.id.imv_xyhdseconed_touxiang));
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_name)).setText(Model_seconed.get(i).getNick_name());
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setText(Model_seconed.get(i).getBadge_grade());
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_time)).setText(Model_seconed.get(i).getCreate_time());
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_content)).setText(Model_seconed.get(i).getReplay());

                        if (Model_seconed.get(i).getBadge_grade() != null && Model_seconed.get(i).getBadge_grade().contains("卓友")) {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setTextColor(XueYuanhuDongActivity.this.getResources().getColor(R.color.Bluecolor));
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setBackgroundResource(R.drawable.ed_singlelan);
                        } else {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setTextColor(XueYuanhuDongActivity.this.getResources().getColor(R.color.Peicolor));
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setBackgroundResource(R.drawable.ed_singleorange);
                        }

                        // Comments by the current user hide their reply control, so users can only
                        // reply to other people's comments.
                        if (PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid").equals(Model_seconed.get(i).getUid())) {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhoseconed_replay)).setVisibility(View.GONE);
                        } else {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhoseconed_replay)).setVisibility(View.VISIBLE);
                        }

                        // The last comment shows view_itemseconed_man as its divider, all earlier
                        // ones view_itemseconed_ban.
                        if (i == Model_seconed.size()-1) {
                            li_gd_view.findViewById(R.id.view_itemseconed_ban).setVisibility(View.GONE);
                            li_gd_view.findViewById(R.id.view_itemseconed_man).setVisibility(View.VISIBLE);
                        } else {
                            li_gd_view.findViewById(R.id.view_itemseconed_ban).setVisibility(View.VISIBLE);
                            li_gd_view.findViewById(R.id.view_itemseconed_man).setVisibility(View.GONE);
                        }


                        // Final copy of the loop index for the listeners; it is the comment's
                        // position in the post's comment list and is passed to setReplay as a
                        // string.
                        final int finalI = i;
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhoseconed_replay)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (TextUtils.isEmpty(PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"))) {
                                    Intent in = new Intent(XueYuanhuDongActivity.this, LoginActivity.class);
                                    startActivity(in);
                                } else {
                                    li_huifubottom.setVisibility(View.VISIBLE);
                                    edHfbottom.requestFocus();
                                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    // Reply to a comment: from = 1, the target is this comment's
                                    // id and author, and r_index carries its position as a string,
                                    // for example "2" for the third comment.
                                    from = 1;
                                    setReplay(Model_seconed.get(finalI).getId(), holder.getLayoutPosition() - 2, "" + finalI, Model_seconed.get(finalI).getUid(), Model_seconed.get(finalI).getNick_name());
                                }
                            }
                        });

                        // Replies under a comment, one item_thirdpj row each, showing the replier,
                        // the person replied to and the text after a full-width colon.
                        if (Model_seconed.get(i).getReplays() != null && Model_seconed.get(i).getReplays().size() > 0) {
                            final List<XYHDListM.DataBean.CommentBean.ReplaysBean> Model_third = Model_seconed.get(i).getReplays();
                            for (int j = 0; j < Model_seconed.get(i).getReplays().size(); j++) {

                                // The new row's text views are then reached through getChildAt(j),
                                // which is this row as long as li_myfb_third starts with no
                                // children in the freshly inflated comment view.
                                View li_gd_thiread = XueYuanhuDongActivity.this.getLayoutInflater().inflate(R.layout.item_thirdpj, null);
                                ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).addView(li_gd_thiread);
                                ((TextView) ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).getChildAt(j).findViewById(R.id.tv_itemthird_nameone)).setText(Model_third.get(j).getUid1_nickname());
                                ((TextView) ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).getChildAt(j).findViewById(R.id.tv_itemthird_nametwo)).setText(Model_third.get(j).getUid2_nickname());
                                ((TextView) ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).getChildAt(j).findViewById(R.id.tv_third_content)).setText("：" + Model_third.get(j).getReplay());

                                final int finalJ = j;
                                ((LinearLayout) li_gd_thiread.findViewById(R.id.li_threehf)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (TextUtils.isEmpty(PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"))) {
                                            Intent in = new Intent(XueYuanhuDongActivity.this, LoginActivity.class);
                                            startActivity(in);
                                        } else {
                                            // Tapping a reply answers its author, uid1; when that
                                            // is the current user a toast says they cannot reply
                                            // to their own comment. The request still targets the
                                            // parent comment's id and position, so the new reply
                                            // lands under the same comment.
                                            if (!PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid").equals(Model_third.get(finalJ).getUid1())) {
                                                li_huifubottom.setVisibility(View.VISIBLE);
                                                edHfbottom.requestFocus();
                                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                                from = 1;
                                                setReplay(Model_seconed.get(finalI).getId(), holder.getLayoutPosition() - 2, "" + finalI, Model_third.get(finalJ).getUid1(), Model_third.get(finalJ).getUid1_nickname());
                                            } else {
                                                CommonUtil.showToask(XueYuanhuDongActivity.this, "您不能回复自己的评论！");
                                            }
                                        }
                                    }
                                });
                            }
                        }


                    }
                } else {
                    ((LinearLayout) holder.getView(R.id.li_xyhd_seeall)).setVisibility(View.GONE);
                    // A post without comments hides both the see-all link and view_xyhd_pictop,
                    // even when its type is "1".
                    holder.getView(R.id.view_xyhd_pictop).setVisibility(View.GONE);
                }

                ((LinearLayout) holder.getView(R.id.li_xyhd_seeall)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The post's full comment list opens in XuhdAllPjActivity, keyed by the
                        // post id.
                        Intent in = new Intent(XueYuanhuDongActivity.this, XuhdAllPjActivity.class);
                        in.putExtra("id", data.getId());
                        startActivity(in);
                    }
                });

            }
        };
        recyHudonglist.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1, and doWork clears modelList when the page-1 response
        // arrives. completeRefresh is called right after getListData returns, not from the
        // response callbacks.
        recyHudonglist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                index = 1;
                getListData();
                recyHudonglist.completeRefresh();
            }
        });
        recyHudonglist.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // The skip argument is ignored; paging relies on index alone, and the response for
                // the new page is appended to modelList.
                index++;
                getListData();
                recyHudonglist.completeLoad();
            }
        });

        recyHudonglist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Only type "2" posts with a nonempty URL react to a row tap, opening GGActivity
                // with that URL as ggurl; the position here indexes modelList directly.
                if ("2".equals(modelList.get(position).getTypes()) && !TextUtils.isEmpty(modelList.get(position).getUrl())) {
                    Intent in = new Intent(XueYuanhuDongActivity.this, GGActivity.class);
                    in.putExtra("ggurl", modelList.get(position).getUrl());
                    startActivity(in);
                }
            }
        });

        setlistener();

        // First page request; when it finishes, onFinally shows either the empty view or the list.
        getListData();


    }

    /**
     * Registers the publish button and the header link with onClick; tapping viewBottomFb only
     * toggles the soft keyboard.
     */
    public void setlistener() {
        tvLayMinefabu.setOnClickListener(this);
        imvXyhdFb.setOnClickListener(this);
        viewBottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        acticity_root.removeOnLayoutChangeListener(keyListener);
        acticity_root.addOnLayoutChangeListener(keyListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layouts where either bottom is 0 are skipped. A bottom edge that moves up by
                // more than keyHeight, such as from 1800 to 1100 (700), counts as the keyboard
                // opening: the bar is shown, focused and its text cleared, so a draft is lost each
                // time the keyboard reopens. A move down by more than keyHeight hides the bar.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    li_huifubottom.setVisibility(View.VISIBLE);
                    edHfbottom.requestFocus();
                    edHfbottom.setText("");
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    li_huifubottom.setVisibility(View.GONE);
                }
            }
        });

        // A value of 1 in Params.Is_FaBuSucess reloads the feed from page 1 when this screen
        // resumes; it is reset to 0 so the reload happens once per time it is set.
        if (Params.Is_FaBuSucess == 1) {
            modelList.clear();
            index = 1;
            getListData();

            Params.Is_FaBuSucess = 0;
        }

    }

    @Override
    public void onClick(View view) {

        // Of these cases, only imv_xyhd_fb and tv_lay_minefabu are registered with this handler in
        // setlistener.
        switch (view.getId()) {
            case R.id.imv_xyhd_fb:
                // Publishing needs a stored uid; without one the login screen opens instead.
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent intent = new Intent(this, FaBuXinDeActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.tv_bottom_done:
                if (TextUtils.isEmpty(edHfbottom.getText().toString())) {
                    CommonUtil.showToask(this, "请输入内容！");
                }

                break;

            case R.id.tv_lay_minefabu:

                // The user's own posts open only when a uid is stored; otherwise login opens.
                if (TextUtils.isEmpty(PreferencesUtils.getString(this, "uid"))) {
                    Intent in = new Intent(this, LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent intent = new Intent(this, MineFaBuActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }


    public void getListData() {
        // POSTs the page number and stored uid; CustomHttpListener parses the reply into XYHDListM
        // before doWork receives it.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_list, Const.POST);
        mRequest.add("page", index);
        final int page = index;
        mRequest.add("uid", PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"));
        CallServer.getRequestInstance().add(XueYuanhuDongActivity.this, 0, mRequest, new CustomHttpListener(XueYuanhuDongActivity.this, true, XYHDListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHDListM model = (XYHDListM) data;
                // Page 1 replaces the list; any later page is appended after the posts already
                // loaded. The page is this request's, not the field, which a load-more may have
                // moved on since.
                if (page == 1) {
                    modelList.clear();
                }
                modelList.addAll(model.getData());
                recyHudonglist.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) {
                try {
                    super.onFinally(obj);
                    // Chooses between the empty view and the list from modelList after the
                    // response is handled, so an empty first page shows li_xyhd_null, while a
                    // later empty page keeps the list shown.
                    if (modelList.size() == 0) {
                        li_xyhd_null.setVisibility(View.VISIBLE);
                        recyHudonglist.setVisibility(View.GONE);
                    } else {
                        li_xyhd_null.setVisibility(View.GONE);
                        recyHudonglist.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }


    /**
     * Toggles the like on a post; index here is the post's position in modelList, not the page
     * field. The uid is sent through Integer.parseInt, so it must be numeric; the row's click
     * handler calls this only with a nonempty uid.
     */
    public void getZanData(String id, final int index) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_Zan, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid", Integer.parseInt(PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid")));
        CallServer.getRequestInstance().add(XueYuanhuDongActivity.this, 0, mRequest, new CustomHttpListener(XueYuanhuDongActivity.this, true, ZanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ZanM model = (ZanM) data;
                // The server's like count replaces like_num; state 2 is stored as liked (1), any
                // other state as not liked (2), and the bind code draws the icon from that.
                modelList.get(index).setLike_num(model.getData().getLikes());
                if (model.getData().getState() == 2) {
                    modelList.get(index).setDianzan(1);
                } else {
                    modelList.get(index).setDianzan(2);
                }
                recyHudonglist.getAdapter().notifyDataSetChanged();
                CommonUtil.showToask(XueYuanhuDongActivity.this, model.getMsg());
            }
        }, true, true);
    }

    /**
     * Sends the bottom bar text as a reply to post id; uid2 is accepted but not sent. index is the
     * post's position in modelList, not the page field.
     */
    public void getRepalyData(String id, final int index, String uid2) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_PjRepalyOne, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid", PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"));
        mRequest.add("replay", edHfbottom.getText().toString());
        CallServer.getRequestInstance().add(XueYuanhuDongActivity.this, 0, mRequest, new CustomHttpListener(XueYuanhuDongActivity.this, true, XYHD_Peplay.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHD_Peplay model = (XYHD_Peplay) data;
                ArrayList<XYHDListM.DataBean.CommentBean.ReplaysBean> repalys_model1 = new ArrayList<>();
                ArrayList<XYHDListM.DataBean.CommentBean> Temp_list = new ArrayList<>();

                // The new comment is built locally from stored profile values, with an empty id
                // and the current time from getTime, so it shows without reloading the feed.
                XYHDListM.DataBean.CommentBean bean = new XYHDListM.DataBean.CommentBean();
                bean.setId("");
                bean.setAvatar(PreferencesUtils.getString(XueYuanhuDongActivity.this, "user_url"));
                bean.setBadge_grade(PreferencesUtils.getString(XueYuanhuDongActivity.this, "jibie"));
                bean.setCreate_time(getTime());
                bean.setNick_name(PreferencesUtils.getString(XueYuanhuDongActivity.this, "user_name"));
                bean.setReplay(edHfbottom.getText().toString());
                bean.setReplays(repalys_model1);
                bean.setUid(PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"));

                // The post's comment list becomes the new comment followed by its previous first
                // comment, if any. For example, comments [A, B, C] become [new, A], so at most two
                // show until the next reload.
                Temp_list.add(bean);

                List<XYHDListM.DataBean.CommentBean> comment_list = modelList.get(index).getComment();
                if (comment_list != null && comment_list.size() > 0) {
                    // The first comment is taken before the old list is cleared; Temp_list then
                    // holds that object itself, so clearing the old list does not drop it.
                    Temp_list.add(modelList.get(index).getComment().get(0));
                }
                if (comment_list != null) {
                    comment_list.clear();
                }

                for (int i = 0; i < Temp_list.size(); i++) {
                    modelList.get(index).setComment(Temp_list);
                }


                recyHudonglist.getAdapter().notifyDataSetChanged();

                // Clearing the field and hiding the keyboard happen only on success; on failure
                // the typed text stays in the bar.
                edHfbottom.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                CommonUtil.showToask(XueYuanhuDongActivity.this, model.getMsg());
            }
        }, true, true);
    }


    /**
     * Sends a reply under a comment: id is the comment id, uid1 the current user, uid2 the person
     * replied to. replay_index is the comment's position as a string and is parsed with
     * Integer.parseInt at each use, so it must hold digits.
     */
    public void getRepalySeconedData(String id, final int comment_index, final String replay_index, String name, String uid2) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_PjRepalyTwo, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid1", PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"));
        mRequest.add("uid2", uid2);
        mRequest.add("replay", edHfbottom.getText().toString());
        CallServer.getRequestInstance().add(XueYuanhuDongActivity.this, 0, mRequest, new CustomHttpListener(XueYuanhuDongActivity.this, true, XYHD_Peplay.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHD_Peplay model = (XYHD_Peplay) data;

                // The local list changes only while the comment has fewer than three replies; with
                // three or more, the request has still been sent and the field is still cleared,
                // but the row stays as it was until a reload.
                if (modelList.get(comment_index).getComment().get(Integer.parseInt(replay_index)).getReplays() == null || modelList.get(comment_index).getComment().get(Integer.parseInt(replay_index)).getReplays().size() < 3) {

                    // The new reply is appended after at most two existing ones: replies [R1, R2]
                    // become [R1, R2, new], and an empty or null list becomes [new].
                    ArrayList<XYHDListM.DataBean.CommentBean.ReplaysBean> TempS_list = new ArrayList<>();
                    XYHDListM.DataBean.CommentBean.ReplaysBean bean = new XYHDListM.DataBean.CommentBean.ReplaysBean();
                    bean.setId("");
                    bean.setReplay(edHfbottom.getText().toString());
                    bean.setUid1(PreferencesUtils.getString(XueYuanhuDongActivity.this, "uid"));
                    bean.setUid1_nickname(PreferencesUtils.getString(XueYuanhuDongActivity.this, "user_name"));
                    bean.setUid2(uid2);
                    // name is the nickname of the person replied to, passed through setReplay from
                    // the tapped comment or reply.
                    bean.setUid2_nickname(name);

                    List<XYHDListM.DataBean.CommentBean.ReplaysBean> replay_list = modelList.get(comment_index).getComment().get(Integer.parseInt(replay_index)).getReplays();
                    if (replay_list != null) {
                        if (replay_list.size() <= 2) {
                            for (int i = 0; i < replay_list.size(); i++) {
                                TempS_list.add(replay_list.get(i));
                            }
                        } else {
                            for (int i = 0; i < 2; i++) {
                                TempS_list.add(replay_list.get(i));
                            }
                        }
                    }

                    TempS_list.add(bean);

                    if (replay_list != null) {
                        // Cleared only after its items were copied into TempS_list, which holds
                        // the same objects.
                        replay_list.clear();
                    }

                    for (int i = 0; i < TempS_list.size(); i++) {
                        modelList.get(comment_index).getComment().get(Integer.parseInt(replay_index)).setReplays(TempS_list);
                    }

                    recyHudonglist.getAdapter().notifyDataSetChanged();
                }


                // As in getRepalyData, the field is cleared and the keyboard hidden only when the
                // request succeeds.
                edHfbottom.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                CommonUtil.showToask(XueYuanhuDongActivity.this, model.getMsg());
            }
        }, true, true);
    }

    /**
     * Binds both send controls, liBottomFb and tvBottomFb, to the target captured here. Each call
     * replaces the previous listeners, so the latest reply tap decides where the text goes; from
     * is read when the control is tapped, not captured.
     */
    public void setReplay(final String id, final int c_index, final String r_index, final String uid, final String name) {
        liBottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a toast asking for content and sends nothing.
                if (TextUtils.isEmpty(edHfbottom.getText().toString())) {
                    CommonUtil.showToask(XueYuanhuDongActivity.this, "请输入内容！");
                } else {
                    if (from == 0) {
                        getRepalyData(id, c_index, uid);
                    } else {
                        getRepalySeconedData(id, c_index, r_index, name, uid);
                    }
                }
            }
        });

        tvBottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edHfbottom.getText().toString())) {
                    CommonUtil.showToask(XueYuanhuDongActivity.this, "请输入内容！");
                } else {
                    if (from == 0) {
                        getRepalyData(id, c_index, uid);
                    } else {
                        getRepalySeconedData(id, c_index, r_index, name, uid);
                    }
                }
            }
        });
    }

    public String getTime() {
        // The pattern keeps its runs of spaces, giving the date, four spaces, the time and five
        // trailing spaces; the result is used only as the create time of locally added comments.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }


    /**
     * Grid adapter over one post's image URLs; getView ignores the passed view v, inflates a new
     * ltitem_img view on every call and loads that cell's URL into it.
     */
    class PictureAdapter extends BaseAdapter {
        private List<String> list;

        public PictureAdapter(List<String> list) {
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
        public View getView(int position, View v, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.ltitem_img, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_lt_item_img);
            ImgDataUtil.loadZhengImage(XueYuanhuDongActivity.this, list.get(position), iv);
            return view;
        }
    }

    /**
     * Copies the URLs into an array and opens ImagePagerActivity at the tapped cell, passing
     * image_urls and image_index.
     */
    public void YuLanPic(ArrayList<String> picList, int position) {
        String[] aStrings = new String[picList.size()];
        for (int i = 0; i < picList.size(); i++) {
            aStrings[i] = picList.get(i);
        }
        Intent intent1 = new Intent(this, ImagePagerActivity.class);
        intent1.putExtra("image_urls", aStrings);
        intent1.putExtra("image_index", position);
        startActivity(intent1);
    }

    /**
     * Shows the header title and sets its text; it needs setContentView to have run.
     */
    public void ChangLayTitle(String title) {
        ((TextView) findViewById(R.id.tv_lay_title)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_lay_title)).setText(title);
    }

    /**
     * The header back button finishes this activity.
     */
    public void LayBack() {
        ((ImageView) findViewById(R.id.imv_lay_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Makes the header link visible; its click is handled in onClick and opens the user's own
     * posts.
     */
    public void ShowLayMineFaBu() {
        ((TextView) findViewById(R.id.tv_lay_minefabu)).setVisibility(View.VISIBLE);
    }

}

/*
 * Shows one post with all its comments and their nested replies, and lets a signed-in user like
 * the post or reply to a comment or to a reply. onCreate binds the views and sets up the list
 * through init, then getAllData posts the intent's id and the stored uid. The response's first
 * data entry becomes alldata, which fills a header built once by getHeaderView, and its comments
 * fill modelList behind the row adapter. Tapping a reply target opens the bottom input bar and
 * calls setReplay, which rewires both send views; sending calls getRepalySeconedData, which
 * appends the new reply to the matching comment locally. A layout listener set in onResume shows
 * or hides the input bar as the window's bottom edge moves with the soft keyboard, and an empty
 * stored uid sends like and reply taps to LoginActivity instead.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selnolin.demon.XYHDAllPJM;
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

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

//全部评论
public class XuhdAllPjActivity extends Activity {

    /**
     * Row adapter over modelList; its onBindViewHolder, set in init, draws one comment per row
     * with that comment's replies nested below it.
     */
    private SimpleAdapter<XYHDAllPJM.DataBean.CommentBean> adapter;
    /**
     * Comments of the post in display order; getAllData fills it, getRepalySeconedData appends
     * replies into its entries, and reply taps map row positions back to indexes in it.
     */
    private ArrayList<XYHDAllPJM.DataBean.CommentBean> modelList = new ArrayList<>();
    private Handler handler;
    /**
     * Set to 1 by the first pull-to-refresh and never reset, so from then on each getAllData
     * response clears modelList before adding; before any refresh, responses add onto what is
     * already there.
     */
    private int Isrefresh;
    /**
     * Stays 0 until the first response arrives; that response sets it to 1 so the header view is
     * added only once.
     */
    private int first;
    /**
     * Like count and like icon of the header, kept so getZanData can restyle them after a like
     * request.
     */
    private TextView tv_pjxq_zannum;
    private ImageView imv_allpj_zan;
    /**
     * Post data from the latest response; the header's like click reads its id at the moment of
     * the tap.
     */
    private XYHDAllPJM.DataBean alldata;
    @BindView(R.id.recy_xyhd_allpjlist)
    PullToLoadRecyclerView recyXyhdAllpjlist;
    @BindView(R.id.ed_pjxqbottom)
    EditText edPjxqbottom;
    @BindView(R.id.tv_pjxqbottom_fb)
    TextView tvPjxqbottomFb;
    @BindView(R.id.li_pjxqbottom_fb)
    LinearLayout liPjxqbottomFb;
    @BindView(R.id.view_pjxqbottom_fb)
    TextView viewPjxqbottomFb;
    @BindView(R.id.li_pjxqbottom)
    LinearLayout liPjxqbottom;
    @BindView(R.id.activity_ping_jia)
    RelativeLayout activityPingJia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuhd_all_pj);
        // Binding must come before init, which uses the bound list, and before getAllData, whose
        // response fills that list.
        ButterKnife.bind(this);
        ChangLayTitle("全部评论");
        BaseActivity.AddActivity(this);
        LayBack();
        init();
        getAllData();
    }
    public void init() {
        handler = new Handler();
        recyXyhdAllpjlist.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<XYHDAllPJM.DataBean.CommentBean>(this, modelList, R.layout.item_seconedpj) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, XYHDAllPJM.DataBean.CommentBean data) {
                ImgDataUtil.loadYuanImage(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.imv_xyhdseconed_touxiang));
                ((TextView) holder.getView(R.id.tv_xyhdseconed_name)).setText(data.getNick_name());
                ((TextView) holder.getView(R.id.tv_xyhdseconed_name)).setText(data.getNick_name());
                ((TextView) holder.getView(R.id.tv_xyhdseconed_jb)).setText(data.getBadge_grade());
                ((TextView) holder.getView(R.id.tv_xyhdseconed_time)).setText(data.getCreate_time());
                ((TextView) holder.getView(R.id.tv_xyhdseconed_content)).setText(data.getReplay());
                ((TextView) holder.getView(R.id.tv_xyhoseconed_replay)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty stored uid counts as signed out, so tapping reply opens
                        // LoginActivity instead of the input bar.
                        if (TextUtils.isEmpty(PreferencesUtils.getString(XuhdAllPjActivity.this, "uid"))) {
                            Intent in = new Intent(XuhdAllPjActivity.this, LoginActivity.class);
                            startActivity(in);
                        } else {
                            liPjxqbottom.setVisibility(View.VISIBLE);
                            edPjxqbottom.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                            // With flag 0, toggleSoftInput shows the keyboard when it is hidden,
                            // so the bar and the keyboard open together.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            // Targets this comment: its id, its author as uid2 and an empty
                            // r_index. The offset here and the further minus one in setReplay map
                            // a row to modelList, e.g. layout position 3 gives 1 here and index 0
                            // in modelList.
                            setReplay(data.getId(), holder.getLayoutPosition() - 2, "", data.getUid(), data.getNick_name());
                        }
                    }
                });
                // Badges whose text contains the checked word get blue text on a blue outline; all
                // others, a null badge included, get the orange style.
                if (data.getBadge_grade() != null && data.getBadge_grade().contains("卓友")) {
                    ((TextView) holder.getView(R.id.tv_xyhdseconed_jb)).setTextColor(getResources().getColor(R.color.Bluecolor));
                    ((TextView) holder.getView(R.id.tv_xyhdseconed_jb)).setBackgroundResource(R.drawable.ed_singlelan);
                } else {
                    ((TextView) holder.getView(R.id.tv_xyhdseconed_jb)).setTextColor(getResources().getColor(R.color.Peicolor));
                    ((TextView) holder.getView(R.id.tv_xyhdseconed_jb)).setBackgroundResource(R.drawable.ed_singleorange);
                }
                ((LinearLayout) holder.getView(R.id.li_myfb_third)).removeAllViews();
                // The reply container was emptied just above because row views are reused; without
                // that, replies from earlier binds would pile up under this row.
                if (data.getReplays() != null && data.getReplays().size() > 0) {
                    List<XYHDAllPJM.DataBean.CommentBean.ReplaysBean> Model_third = data.getReplays();
                    for (int j = 0; j < Model_third.size(); j++) {
                        // Each reply gets its own inflated row showing the replier, the replied-to
                        // name and the reply text prefixed with a colon.
                        View li_gd_thiread = getLayoutInflater().inflate(R.layout.item_thirdpj, null);
                        ((LinearLayout) holder.getView(R.id.li_myfb_third)).addView(li_gd_thiread);
                        ((TextView) li_gd_thiread.findViewById(R.id.tv_itemthird_nameone)).setText(Model_third.get(j).getUid1_nickname());
                        ((TextView) li_gd_thiread.findViewById(R.id.tv_itemthird_nametwo)).setText(Model_third.get(j).getUid2_nickname());
                        ((TextView) li_gd_thiread.findViewById(R.id.tv_third_content)).setText(":" + Model_third.get(j).getReplay());
                        // A copy of j that the click listener can capture, since the loop variable
                        // itself keeps changing.
                        final int finalJ = j;
                        ((LinearLayout) li_gd_thiread.findViewById(R.id.li_threehf)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (TextUtils.isEmpty(PreferencesUtils.getString(XuhdAllPjActivity.this, "uid"))) {
                                    Intent in = new Intent(XuhdAllPjActivity.this, LoginActivity.class);
                                    startActivity(in);
                                } else {
                                    // A user can't reply to a reply they wrote; the toast shows
                                    // instead of the input bar.
                                    if (PreferencesUtils.getString(XuhdAllPjActivity.this, "uid").equals(Model_third.get(finalJ).getUid1())) {
                                        CommonUtil.showToask(XuhdAllPjActivity.this, "您不能回复自己的评论！");
                                    } else {
                                        liPjxqbottom.setVisibility(View.VISIBLE);
                                        edPjxqbottom.requestFocus();
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                        // A reply to a reply sends the tapped reply's id, with its
                                        // author (Uid1) as the target uid and Uid1's nickname as
                                        // the name.
                                        setReplay(Model_third.get(finalJ).getId(), holder.getLayoutPosition() - 2, "" + finalJ, Model_third.get(finalJ).getUid1(), Model_third.get(finalJ).getUid1_nickname());
                                    }
                                }
                            }
                        });
                    }
                }
                // The reply button is hidden on the current user's own comments and shown on all
                // others, set on every bind since views are reused.
                if (PreferencesUtils.getString(XuhdAllPjActivity.this, "uid").equals(data.getUid())) {
                    ((TextView) holder.getView(R.id.tv_xyhoseconed_replay)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_xyhoseconed_replay)).setVisibility(View.VISIBLE);
                }
            }
        };
        recyXyhdAllpjlist.setAdapter(adapter);
        recyXyhdAllpjlist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Sets Isrefresh for this load and all later ones; the refresh indicator is closed
                // right away, before the response arrives.
                Isrefresh = 1;
                getAllData();
                recyXyhdAllpjlist.completeRefresh();
            }
        });
        recyXyhdAllpjlist.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // Load-more ends at once without a request, so the list holds only what getAllData
                // returns.
                recyXyhdAllpjlist.completeLoad();
            }
        });

        recyXyhdAllpjlist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });
        viewPjxqbottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the keyboard on each tap of this view.
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }
    public void doClick(View v) {
        switch (v.getId()) {
        }
    }

    public void onClick(View v) {
    }

    /**
     * Minimum change in the root's bottom edge that counts as the keyboard opening or closing; at
     * 0, any move of one pixel or more counts.
     */
    private int keyHeight = 0;
    // The keyboard watcher added at the last resume; the next resume swaps it, so one stays.
    private View.OnLayoutChangeListener keyListener;

    @Override
    protected void onResume() {
        super.onResume();
        activityPingJia.removeOnLayoutChangeListener(keyListener);
        activityPingJia.addOnLayoutChangeListener(keyListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A shrinking bottom edge, e.g. from 1920 to 1100, is taken as the keyboard
                // opening: the bar shows, the box gets focus and any earlier text is cleared.
                // Layout passes with a zero bottom on either side are ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    liPjxqbottom.setVisibility(View.VISIBLE);
                    edPjxqbottom.requestFocus();
                    edPjxqbottom.setText("");
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    // A growing bottom edge is taken as the keyboard closing and hides the bar.
                    liPjxqbottom.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Called only from the first getAllData response, so alldata is set by then; with alldata null
     * it would return the bare header.
     */
    public View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.hearde_pjxq, recyXyhdAllpjlist, false);
        // The like views go into fields so getZanData can restyle them later.
        tv_pjxq_zannum = (TextView) view.findViewById(R.id.tv_pjxq_zannum);
        imv_allpj_zan = (ImageView) view.findViewById(R.id.imv_allpj_zan);
        if (alldata != null) {
            ((TextView) view.findViewById(R.id.tv_xyhd_name)).setText(alldata.getNick_name());
            ((TextView) view.findViewById(R.id.tv_pjxq_time)).setText(alldata.getCreate_time());
            if (alldata.getDianzan() == 1) {  //1是已赞，0是未赞
                tv_pjxq_zannum.setTextColor(getResources().getColor(R.color.Peicolor));
                imv_allpj_zan.setBackgroundResource(R.drawable.comment_zan02);
            } else {
                tv_pjxq_zannum.setTextColor(getResources().getColor(R.color.Grey_light));
                imv_allpj_zan.setBackgroundResource(R.drawable.comment_zan01);
            }
            ((TextView) view.findViewById(R.id.tv_pjxq_zannum)).setText(alldata.getLike_num());
            ((TextView) view.findViewById(R.id.tv_pjxq_content)).setText(alldata.getTitle());
            // Pic_list copies the image URLs for the full-size viewer, while the grid adapter gets
            // the original list; a tap on grid cell i opens the viewer at image i.
            if (alldata.getImages().size() > 0) {  //判断有没有图片
                final ArrayList<String> Pic_list = new ArrayList<String>();
                for (int i = 0; i < alldata.getImages().size(); i++) {
                    Pic_list.add(alldata.getImages().get(i)); //有就添加图片地址到集合
                }
                PictureAdapter picadapter = new PictureAdapter(alldata.getImages());
                ((CustomGridView) view.findViewById(R.id.gv_pjxq_pic)).setAdapter(picadapter);
                ((CustomGridView) view.findViewById(R.id.gv_pjxq_pic)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        YuLanPic(Pic_list, i);

                    }
                });
            }
            // An empty badge hides the badge view instead of showing blank text.
            if (!TextUtils.isEmpty(alldata.getBadge_grade())) {
                ((TextView) view.findViewById(R.id.tv_pjxq_jb)).setText(alldata.getBadge_grade());
            } else {
                ((TextView) view.findViewById(R.id.tv_pjxq_jb)).setVisibility(View.GONE);
            }
            // Any other value swaps the avatar for a fixed logo image and shows the li_xuhd_gg
            // block.
            if ("1".equals(alldata.getTypes())) { //1是用户，0是管理员
                ((LinearLayout) view.findViewById(R.id.li_xuhd_gg)).setVisibility(View.GONE);
                ImgDataUtil.loadYuanImage(this, alldata.getAvatar(), (CircularImage) view.findViewById(R.id.imv_pjxq_touxiang));
            } else {
                ((LinearLayout) view.findViewById(R.id.li_xuhd_gg)).setVisibility(View.VISIBLE);
                ((CircularImage) view.findViewById(R.id.imv_pjxq_touxiang)).setImageResource(R.drawable.sizhuo_logo);
            }
            ((LinearLayout) view.findViewById(R.id.li_pjxq_zan)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(PreferencesUtils.getString(XuhdAllPjActivity.this, "uid"))) {
                        Intent in = new Intent(XuhdAllPjActivity.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        // The like uses the id of alldata at tap time, not an id captured when the
                        // header was built.
                        getZanData(alldata.getId());
                    }
                }
            });
        }
        return view;
    }

    //专门获取一级数据的方法
    public void getAllData() {
        // Posts the post id from the launching intent's "id" extra together with the stored uid.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_SeeAllPj, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(XuhdAllPjActivity.this, 0, mRequest, new CustomHttpListener(XuhdAllPjActivity.this, true, XYHDAllPJM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHDAllPJM model = (XYHDAllPJM) data;
                if (Isrefresh == 1) {
                    modelList.clear();
                }
                // Only the first data entry is read, so a response with an empty data list throws
                // here.
                alldata = model.getData().get(0);
                modelList.addAll(model.getData().get(0).getComment());
                // The header goes in once; later responses change alldata and modelList, but the
                // header keeps the values read at the first load, apart from the like updates made
                // by getZanData.
                if (first == 0) {
                    first = 1;

                    recyXyhdAllpjlist.addHeaderView(getHeaderView());
                }
                recyXyhdAllpjlist.getAdapter().notifyDataSetChanged();
            }
        }, true, true);

    }
    //点赞
    public void getZanData(String id) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_Zan, Const.POST);
        mRequest.add("id", id);
        // The stored uid is sent as a number, and Integer.parseInt throws on a uid that isn't a
        // decimal integer. The only call, from the header's like click, first checks that the uid
        // isn't empty.
        mRequest.add("uid", Integer.parseInt(PreferencesUtils.getString(XuhdAllPjActivity.this, "uid")));
        CallServer.getRequestInstance().add(XuhdAllPjActivity.this, 0, mRequest, new CustomHttpListener(XuhdAllPjActivity.this, true, ZanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ZanM model = (ZanM) data;
                tv_pjxq_zannum.setText(model.getData().getLikes());
                // State 2 means the post is now liked and gets the highlighted style; any other
                // state gets the grey style. The count text comes straight from the response.
                if (model.getData().getState() == 2) {
                    tv_pjxq_zannum.setTextColor(getResources().getColor(R.color.Peicolor));
                    imv_allpj_zan.setBackgroundResource(R.drawable.comment_zan02);
                } else {
                    tv_pjxq_zannum.setTextColor(getResources().getColor(R.color.Grey_light));
                    imv_allpj_zan.setBackgroundResource(R.drawable.comment_zan01);
                }
                CommonUtil.showToask(XuhdAllPjActivity.this, model.getMsg());
            }
        }, true, true);
    }

    //点击回复后的点击方法
    public void getRepalySeconedData(String id, final int c_index, final String r_index, final String name, final String uid2) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_PjRepalyTwo, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid1", PreferencesUtils.getString(this, "uid"));
        mRequest.add("uid2", uid2);
        // The reply text is read from the input box when the request is built.
        mRequest.add("replay", edPjxqbottom.getText().toString());
        CallServer.getRequestInstance().add(XuhdAllPjActivity.this, 0, mRequest, new CustomHttpListener(XuhdAllPjActivity.this, true, XYHD_Peplay.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHD_Peplay model = (XYHD_Peplay) data;
                List<XYHDAllPJM.DataBean.CommentBean.ReplaysBean> Model_third = new ArrayList<>();
                // A local copy of the reply is built from the box text as it stands when the
                // response arrives, the current user's uid and stored user name, and the target;
                // its id is left empty.
                XYHDAllPJM.DataBean.CommentBean.ReplaysBean bean = new XYHDAllPJM.DataBean.CommentBean.ReplaysBean();
                bean.setId("");
                bean.setReplay(edPjxqbottom.getText().toString());
                bean.setUid1(PreferencesUtils.getString(XuhdAllPjActivity.this, "uid"));
                bean.setUid1_nickname(PreferencesUtils.getString(XuhdAllPjActivity.this, "user_name"));
                bean.setUid2(uid2);
                bean.setUid2_nickname(name);
                // c_index must point at an existing entry of modelList, or get throws. The new
                // reply appears at once without reloading the list; a comment without a reply list
                // gets the empty Model_third as its list first.
                if (modelList.get(c_index).getReplays() == null) {
                    modelList.get(c_index).setReplays(Model_third);
                }
                modelList.get(c_index).getReplays().add(bean);
                recyXyhdAllpjlist.getAdapter().notifyDataSetChanged();
                // The box is cleared only after the bean has read its text above.
                edPjxqbottom.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);  //隐藏键盘的
                // hideSoftInputFromWindow closes the keyboard outright, where the toggles
                // elsewhere in this class flip its state.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                CommonUtil.showToask(XuhdAllPjActivity.this, model.getMsg());
            }
        }, true, true);
    }
    //点击评论的点击方法
    public void setReplay(final String id, final int c_index, final String r_index, final String uid, final String name) {
        // Each reply tap rewires both send views, so the comment or reply tapped last is the
        // target of the next send.
        tvPjxqbottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and sends nothing; c_index is lowered by one more
                // before it reaches getRepalySeconedData.
                if (TextUtils.isEmpty(edPjxqbottom.getText().toString())) {
                    CommonUtil.showToask(XuhdAllPjActivity.this, "请输入内容！");
                } else {
                    getRepalySeconedData(id, c_index - 1, r_index, name, uid);
                }
            }
        });

        // The same send action sits on the surrounding layout, so a tap on either the text or its
        // container sends.
        liPjxqbottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edPjxqbottom.getText().toString())) {
                    CommonUtil.showToask(XuhdAllPjActivity.this, "请输入内容！");
                } else {
                    getRepalySeconedData(id, c_index - 1, r_index, name, uid);
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a "push" extra, back opens MainActivity with Params.ToSY set to 1, without
            // calling finish; otherwise the activity finishes.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                Params.ToSY = 1;
                Intent intent = new Intent(XuhdAllPjActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
        }
        // false is returned for every key, back included.
        return false;
    }
    public void LayBack() {
        ((ImageView) this.findViewById(R.id.imv_lay_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirrors the back-key handling for the title bar's back icon.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                    Params.ToSY = 1;
                    Intent intent = new Intent(XuhdAllPjActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }
    //小图
    class PictureAdapter extends BaseAdapter {
        /**
         * Image URLs for the header grid; each cell's item id is its position.
         */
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
        public View getView(final int position, View v, final ViewGroup parent) {
            // Each call inflates a fresh cell and loads the URL at position into it.
            View view = getLayoutInflater().inflate(R.layout.ltitem_img, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_lt_item_img);
            ImgDataUtil.loadZhengImage(XuhdAllPjActivity.this, list.get(position), iv);
            return view;
        }
    }

    //点击图片预览
    public void YuLanPic(ArrayList<String> picList, int position) {//传递一个字符串集合，大图，点击位置
        // The URL list becomes an array for the viewer's image_urls extra; image_index is the
        // tapped position, e.g. 2 for the third image.
        String[] aStrings = new String[picList.size()];
        for (int i = 0; i < picList.size(); i++) {
            aStrings[i] = picList.get(i);
        }
        final Intent intent1 = new Intent(this, ImagePagerActivity.class);
        intent1.putExtra("image_urls", aStrings);
        intent1.putExtra("image_index", position);
        startActivity(intent1);
    }

    /**
     * Makes the shared title bar text visible and sets it; onCreate calls it with the page title.
     */
    public void ChangLayTitle(String title) {
        ((TextView) this.findViewById(R.id.tv_lay_title)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.tv_lay_title)).setText(title);
    }
}

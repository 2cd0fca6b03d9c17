/*
 * Shows the signed-in user's own posts as a pull-to-refresh, load-more list fetched from the
 * server one page at a time. Each row shows the author's badge, the images, the like state and up
 * to two levels of comments. modelList is the shared data: getListData fills it, and getZanData,
 * getRepalyData and getRepalySeconedData patch its entries in place once the server answers. Each
 * of those changes is followed by notifyDataSetChanged, so the row binder redraws. Tapping a
 * comment or a nested reply calls setReplay, which points the bottom send controls at that target,
 * and a layout listener on the root view shows or hides the reply bar as the soft keyboard opens
 * and closes.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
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
 * 我的发布
 */
public class MineFaBuActivity extends Activity implements View.OnClickListener {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null until that call, so every
     * method that touches them must run after it.
     */
    @BindView(R.id.imv_xyhd_fb)
    ImageView imvXyhdFb;
    @BindView(R.id.tv_lay_minefabu)
    TextView tvLayMinefabu;
    @BindView(R.id.view_bottom_fb)
    TextView viewBottomFb;
    @BindView(R.id.ed_hfbottom)
    EditText edHfbottom;
    @BindView(R.id.tv_bottom_fb)
    TextView tvBottomFb;
    @BindView(R.id.recy_hudonglist)
    PullToLoadRecyclerView recyHudonglist;
    @BindView(R.id.li_bottom_fb)
    LinearLayout liBottomFb;

    /**
     * Binds each XYHDListM.DataBean of modelList to an item_xueyuanhudong row; it is built once in
     * init.
     */
    private SimpleAdapter<XYHDListM.DataBean> adapter;
    private ArrayList<String> imgs;
    private Handler handler;
    private LinearLayout li_huifubottom, li_xyhd_null;
    private View acticity_root;
    private ArrayList<String> pics = new ArrayList<String>();
    private ArrayList<String> seconed_list = new ArrayList<String>();
    private ArrayList<String> third_list = new ArrayList<String>();
    /**
     * Threshold in pixels for changes to the root view's bottom edge. At 0, any change in height
     * where both bottoms are non-zero counts as the keyboard opening or closing.
     */
    private int keyHeight = 0;
    // The keyboard watcher added at the last resume; the next resume swaps it, so one stays.
    private View.OnLayoutChangeListener keyListener;
    /**
     * Rows shown by the list. The list is changed only in place (clear, addAll, element setters)
     * and never replaced, and every change is followed by notifyDataSetChanged.
     */
    private ArrayList<XYHDListM.DataBean> modelList = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; refresh resets it and load-more increments it
     * before each request.
     */
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_yuanhu_dong);
        // Binding has to come before init, because init reads the bound fields and sets listeners
        // on them.
        ButterKnife.bind(this);
        BaseActivity.AddActivity(this);
        // The title and back button are wired on the header views before the list is set up.
        ChangLayTitle("我的发布");
        LayBack();
        init();
    }

    public void init() {
        // These two views are looked up by id, not bound. li_xyhd_null is the empty-state panel
        // toggled in getListData's onFinally, and li_huifubottom is the reply bar shown by reply
        // taps and by the keyboard listener.
        li_xyhd_null = (LinearLayout) findViewById(R.id.li_xyhd_null);
        li_huifubottom = (LinearLayout) findViewById(R.id.li_huifubottom);
        // The new-post button is hidden on this screen, even though setlistener still routes its
        // clicks to onClick.
        imvXyhdFb.setVisibility(View.GONE);
        /**获取activity最外层的根节点*/
        acticity_root = findViewById(R.id.activity_xue_yuanhu_dong);
        /**创建RecyclerView*/
        recyHudonglist.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Rows are recycled, so every view whose state depends on the data is set in both branches
        // of each if, and the comment container is emptied before it is refilled. Otherwise a row
        // would keep what an earlier post put into it.
        adapter = new SimpleAdapter<XYHDListM.DataBean>(this, modelList, R.layout.item_xueyuanhudong) {
            @Override
            protected void onBindViewHolder(final ViewHolder holder, final XYHDListM.DataBean data) {
                ((TextView) holder.getView(R.id.ed_xyhd_say)).setVisibility(View.GONE);
                // A post with a badge grade shows the badge and the author's avatar; a post with a
                // null grade shows the tv_xyhd_gg label and the app logo instead.
                if (data.getBadge_grade() != null) {
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setText(data.getBadge_grade());
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setVisibility(View.VISIBLE);
                    ImgDataUtil.loadYuanImage(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.imv_xyhd_touxiang));
                    ((TextView) holder.getView(R.id.tv_xyhd_gg)).setVisibility(View.GONE);
                    holder.getView(R.id.view_xyhd_pictop).setVisibility(View.VISIBLE);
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
                ((TextView) holder.getView(R.id.tv_xyhd_jb)).setText(data.getBadge_grade());
                // dianzan is 1 for liked, as set by getZanData. Any other value draws the unliked
                // icon and a grey count.
                if (data.getDianzan() == 1) {
                    ((ImageView) holder.getView(R.id.imv_xyhd_zan)).setBackgroundResource(R.drawable.comment_zan02);
                    ((TextView) holder.getView(R.id.tv_xyhd_zannum)).setTextColor(getResources().getColor(R.color.Peicolor));
                } else {
                    ((ImageView) holder.getView(R.id.imv_xyhd_zan)).setBackgroundResource(R.drawable.comment_zan01);
                    ((TextView) holder.getView(R.id.tv_xyhd_zannum)).setTextColor(getResources().getColor(R.color.Grey_light));
                }

                // Badges containing 卓友 get the blue style; all others, including a null grade, get
                // the orange one.
                if (data.getBadge_grade() != null && data.getBadge_grade().contains("卓友")) {
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setTextColor(getResources().getColor(R.color.Bluecolor));
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setBackgroundResource(R.drawable.ed_singlelan);
                } else {
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setTextColor(getResources().getColor(R.color.Peicolor));
                    ((TextView) holder.getView(R.id.tv_xyhd_jb)).setBackgroundResource(R.drawable.ed_singleorange);
                }
                // Applies to the row whose layout position minus one equals the list size. For
                // example, with three posts the row at layout position 4 hides li_xyhd_man and
                // shows view_xyhd_ban.
                if (holder.getLayoutPosition() - 1 == mDatas.size()) {
                    (((LinearLayout) holder.getView(R.id.li_xyhd_man))).setVisibility(View.GONE);
                    holder.getView(R.id.view_xyhd_ban).setVisibility(View.VISIBLE);
                } else {
                    (((LinearLayout) holder.getView(R.id.li_xyhd_man))).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_xyhd_ban).setVisibility(View.GONE);
                }
                // A fresh list is made on each bind, so the grid's click handler captures this
                // post's own image URLs and not those of a later binding.
                final ArrayList<String> Pic_list = new ArrayList<String>();
                if (data.getImages().size() > 0) {
                    for (int i = 0; i < data.getImages().size(); i++) {
                        Pic_list.add(data.getImages().get(i));
                    }
                }
                // A new PictureAdapter is made on each bind. The grid's item index is passed to
                // YuLanPic as the picture to show first.
                PictureAdapter picadapter = new PictureAdapter(Pic_list);
                ((CustomGridView) holder.getView(R.id.gv_xuyuanhudong)).setAdapter(picadapter);
                (((CustomGridView) holder.getView(R.id.gv_xuyuanhudong))).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        YuLanPic(Pic_list, i);
                    }
                });
                ((LinearLayout) holder.getView(R.id.li_xyhd_zan)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The layout position is read when the row is tapped, not when it is
                        // bound, and that position minus two is used as the modelList index. Every
                        // click handler in this binder does the same, and getZanData patches that
                        // entry when the server answers.
                        getZanData(data.getId(), holder.getLayoutPosition() - 2);
                    }
                });
                ((LinearLayout) holder.getView(R.id.li_myfb_seconed)).removeAllViews();
                // Each comment becomes an item_seconedpj row, and its replies are nested inside it
                // as item_thirdpj rows.
                if (data.getComment() != null && data.getComment().size() > 0) {
                    final List<XYHDListM.DataBean.CommentBean> Model_seconed = data.getComment();
                    ((LinearLayout) holder.getView(R.id.li_xyhd_seeall)).setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.getComment().size(); i++) {
                        final View li_gd_view = getLayoutInflater().inflate(R.layout.item_seconedpj, null);
                        ((LinearLayout) holder.getView(R.id.li_myfb_seconed)).addView(li_gd_view);
                        ImgDataUtil.loadYuanImage(mContext, Model_seconed.get(i).getAvatar(), (CircularImage) li_gd_view.findViewById(R.id.imv_xyhdseconed_touxiang));
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_name)).setText(Model_seconed.get(i).getNick_name());
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setText(Model_seconed.get(i).getBadge_grade());
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_time)).setText(Model_seconed.get(i).getCreate_time());
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_content)).setText(Model_seconed.get(i).getReplay());
                        // As with the post badge, a comment without a badge grade takes the plain
                        // style.
                        if (Model_seconed.get(i).getBadge_grade() != null && Model_seconed.get(i).getBadge_grade().contains("卓友")) {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setTextColor(getResources().getColor(R.color.Bluecolor));
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setBackgroundResource(R.drawable.ed_singlelan);
                        } else {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setTextColor(getResources().getColor(R.color.Peicolor));
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhdseconed_jb)).setBackgroundResource(R.drawable.ed_singleorange);
                        }
                        //判断如果是本人，则隐藏回复按钮
                        if (PreferencesUtils.getString(MineFaBuActivity.this, "uid").equals(Model_seconed.get(i).getUid())) {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhoseconed_replay)).setVisibility(View.GONE);
                        } else {
                            ((TextView) li_gd_view.findViewById(R.id.tv_xyhoseconed_replay)).setVisibility(View.VISIBLE);
                        }
                        // The final comment shows view_itemseconed_man instead of
                        // view_itemseconed_ban. For example, with two comments, i == 1 takes this
                        // branch.
                        if (i == Model_seconed.size() - 1) {
                            li_gd_view.findViewById(R.id.view_itemseconed_ban).setVisibility(View.GONE);
                            li_gd_view.findViewById(R.id.view_itemseconed_man).setVisibility(View.VISIBLE);
                        } else {
                            li_gd_view.findViewById(R.id.view_itemseconed_ban).setVisibility(View.VISIBLE);
                            li_gd_view.findViewById(R.id.view_itemseconed_man).setVisibility(View.GONE);
                        }
                        // Copied into a final local so the click handler below reads this
                        // comment's index and not the loop variable.
                        final int finalI = i;
                        ((TextView) li_gd_view.findViewById(R.id.tv_xyhoseconed_replay)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the reply bar, focuses the input and toggles the soft
                                // keyboard. When the root view then shrinks, the keyboard listener
                                // from onResume clears the input.
                                li_huifubottom.setVisibility(View.VISIBLE);
                                edHfbottom.requestFocus();
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                // Points the send controls at this comment. It passes the comment
                                // id, the post's modelList index, the comment index as a string,
                                // and the comment author's uid and nickname as the reply target.
                                setReplay(Model_seconed.get(finalI).getId(), holder.getLayoutPosition() - 2, finalI + "", Model_seconed.get(finalI).getUid(), Model_seconed.get(finalI).getNick_name());
                            }
                        });
                        // Each nested reply row is added to li_myfb_third of the comment row
                        // inflated just above. That container starts empty, so child j is the row
                        // added in this pass.
                        if (Model_seconed.get(i).getReplays() != null && Model_seconed.get(i).getReplays().size() > 0) {
                            final List<XYHDListM.DataBean.CommentBean.ReplaysBean> Model_third = Model_seconed.get(i).getReplays();
                            for (int j = 0; j < Model_seconed.get(i).getReplays().size(); j++) {
                                final View li_gd_thiread = getLayoutInflater().inflate(R.layout.item_thirdpj, null);
                                ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).addView(li_gd_thiread);
                                ((TextView) ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).getChildAt(j).findViewById(R.id.tv_itemthird_nameone)).setText(Model_third.get(j).getUid1_nickname());
                                ((TextView) ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).getChildAt(j).findViewById(R.id.tv_itemthird_nametwo)).setText(Model_third.get(j).getUid2_nickname());
                                ((TextView) ((LinearLayout) li_gd_view.findViewById(R.id.li_myfb_third)).getChildAt(j).findViewById(R.id.tv_third_content)).setText("：" + Model_third.get(j).getReplay());
                                final int finalJ = j;
                                ((LinearLayout) li_gd_thiread.findViewById(R.id.li_threehf)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //不能回复本人的评论
                                        if (!PreferencesUtils.getString(MineFaBuActivity.this, "uid").equals(Model_third.get(finalJ).getUid1())) {
                                            li_huifubottom.setVisibility(View.VISIBLE);
                                            edHfbottom.requestFocus();
                                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                            // The target is the tapped reply's author: its uid1
                                            // and uid1 nickname.
                                            setReplay(Model_seconed.get(finalI).getId(), holder.getLayoutPosition() - 2, finalI + "", Model_third.get(finalJ).getUid1(), Model_third.get(finalJ).getUid1_nickname());
                                        } else {
                                            CommonUtil.showToask(MineFaBuActivity.this, "您不能回复自己的评论！");
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // With no comments this also hides view_xyhd_pictop, even when the badge
                    // branch above made it visible.
                    holder.getView(R.id.view_xyhd_pictop).setVisibility(View.GONE);
                    (((LinearLayout) holder.getView(R.id.li_xyhd_seeall))).setVisibility(View.GONE);
                }
                (((LinearLayout) holder.getView(R.id.li_xyhd_seeall))).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in = new Intent(MineFaBuActivity.this, XuhdAllPjActivity.class);
                        in.putExtra("id", data.getId());
                        startActivity(in);
                    }
                });
            }
        };
        recyHudonglist.setAdapter(adapter);
        recyHudonglist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Refresh restarts at page 1, so getListData's reply replaces the list instead of
                // adding to it.
                index = 1;
                getListData();
                // completeRefresh runs right after the request is queued, not when the response
                // arrives; the list itself updates later in doWork.
                recyHudonglist.completeRefresh();
            }
        });
        recyHudonglist.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // Asks for the next page, whose entries are appended to modelList.
                index++;
                getListData();
                recyHudonglist.completeLoad();
            }
        });
        // Row taps do nothing; taps are handled by the controls inside each row.
        recyHudonglist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        // The first page is requested only once the adapter and listeners are in place.
        setlistener();
        getListData();
    }

    //跳转监听
    public void setlistener() {

        // The header link and the new-post button go through onClick, while viewBottomFb only
        // toggles the soft keyboard.
        tvLayMinefabu.setOnClickListener(this);
        imvXyhdFb.setOnClickListener(this);
        viewBottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //监听键盘是否弹出和隐藏
        acticity_root.removeOnLayoutChangeListener(keyListener);
        // Only one watcher stays attached, because the one from the previous resume is removed
        // first; on the first resume keyListener is still null.
        acticity_root.addOnLayoutChangeListener(keyListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom edge moving up means the window shrank for the soft keyboard, so the
                // reply bar is shown, focused and emptied of old text. For example, a bottom going
                // from 1920 to 1200 gives 720, which is more than the keyHeight of 0.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    li_huifubottom.setVisibility(View.VISIBLE);
                    edHfbottom.requestFocus();
                    edHfbottom.setText("");
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    li_huifubottom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // setlistener registers this handler on tv_lay_minefabu and imv_xyhd_fb.
        switch (view.getId()) {
            case R.id.imv_xyhd_fb:
                Intent intent = new Intent(this, FaBuXinDeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bottom_fb://回复底部的“done"
                // An empty input only shows a toast and refocuses the field; sending is handled by
                // the listener that setReplay sets on this view.
                if (TextUtils.isEmpty(edHfbottom.getText().toString())) {
                    CommonUtil.showToask(this, "请输入内容！");
                    edHfbottom.requestFocus();
                }
                break;
            case R.id.tv_bottom_done://发帖底部的“done"
                if (TextUtils.isEmpty(edHfbottom.getText().toString())) {
                    CommonUtil.showToask(this, "请输入内容！");
                }
                break;
            case R.id.tv_lay_minefabu:
                // Starts MineFaBuActivity again from its own header link.
                Intent intent1 = new Intent(this, MineFaBuActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    //请求列表数据
    public void getListData() {
        // Requests page index of the signed-in user's posts, with the uid taken from the stored
        // preferences.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MyFBXinDe_List, Const.POST);
        mRequest.add("page", index);
        // The page is captured now because refresh or load-more may change index before this reply
        // arrives.
        final int page = index;
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, XYHDListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHDListM model = (XYHDListM) data;
                // Only this request's page 1 clears the list, so later pages add to what is
                // already shown, even when a load-more was sent before this reply came.
                if (page == 1) {
                    modelList.clear();
                }
                // The entries are appended in server order, and the adapter then redraws every
                // row.
                modelList.addAll(model.getData());
                recyHudonglist.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) {
                try {
                    super.onFinally(obj);
                    // Runs after each request; an empty modelList swaps the list for the
                    // empty-state panel, and anything else shows the list.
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

    //点赞
    public void getZanData(String id, final int index) {
        // Toggles a like on post id. index is the modelList entry to patch when the server
        // answers, taken from the row position at tap time.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_Zan, Const.POST);
        mRequest.add("id", id);
        // The uid is sent as an int here, so a stored uid that is not a decimal number makes
        // Integer.parseInt throw before the request is queued.
        mRequest.add("uid", Integer.parseInt(PreferencesUtils.getString(this, "uid")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ZanM model = (ZanM) data;
                // The server returns the new like count and a state. State 2 is stored as dianzan
                // 1, which the binder draws as liked, and any other state is stored as 2.
                modelList.get(index).setLike_num(model.getData().getLikes());
                if (model.getData().getState() == 2) {
                    modelList.get(index).setDianzan(1);
                } else {
                    modelList.get(index).setDianzan(2);
                }
                recyHudonglist.getAdapter().notifyDataSetChanged();
                CommonUtil.showToask(MineFaBuActivity.this, model.getMsg());
            }
        }, true, true);
    }

    //一级回复评论
    public void getRepalyData(String id, final int index, String uid2) {
        // Posts the input text as a reply to id, with the signed-in user's uid.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_PjRepalyOne, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("replay", edHfbottom.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, XYHD_Peplay.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHD_Peplay model = (XYHD_Peplay) data;
                ArrayList<XYHDListM.DataBean.CommentBean.ReplaysBean> replay = new ArrayList<XYHDListM.DataBean.CommentBean.ReplaysBean>();
                ArrayList<XYHDListM.DataBean.CommentBean> Temp_list = new ArrayList<>();
                // On success, builds a local comment from the stored profile (avatar, badge,
                // nickname, uid) and the current time, so it shows without a reload; its id is
                // empty.
                XYHDListM.DataBean.CommentBean bean = new XYHDListM.DataBean.CommentBean();
                bean.setId("");
                bean.setAvatar(PreferencesUtils.getString(MineFaBuActivity.this, "user_url"));
                bean.setBadge_grade(PreferencesUtils.getString(MineFaBuActivity.this, "jibie"));
                bean.setCreate_time(getTime());
                bean.setNick_name(PreferencesUtils.getString(MineFaBuActivity.this, "user_name"));
                // Reads the input again at response time, so this has to run before the field is
                // cleared below.
                bean.setReplay(edHfbottom.getText().toString());
                bean.setReplays(replay);
                bean.setUid(PreferencesUtils.getString(MineFaBuActivity.this, "uid"));
                // The new comment goes first, followed by the post's previous first comment if
                // there is one, so the post ends with at most two comments. For example, five
                // comments become the new one plus the old first.
                Temp_list.add(bean);
                List<XYHDListM.DataBean.CommentBean> comment_list = modelList.get(index).getComment();
                if (comment_list != null && comment_list.size() > 0) {
                    Temp_list.add(modelList.get(index).getComment().get(0));
                }
                // The old first comment was copied into Temp_list before this clear, so it
                // survives; clearing first would drop it.
                if (comment_list != null) {
                    comment_list.clear();
                }
                for (int i = 0; i < Temp_list.size(); i++) {
                    modelList.get(index).setComment(Temp_list);
                }
                recyHudonglist.getAdapter().notifyDataSetChanged();
                edHfbottom.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden and the input cleared only after the server accepts the
                // reply.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                CommonUtil.showToask(MineFaBuActivity.this, model.getMsg());
            }
        }, true, true);
    }

    //二级回复评论
    public void getRepalySeconedData(String id, final int comment_index, final String replay_index, final String name, final String uid2) {
        // Posts a second-level reply. uid1 is the signed-in user, uid2 is the target chosen in
        // setReplay, and the body is the input text.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.XNHD_PjRepalyTwo, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid1", PreferencesUtils.getString(this, "uid"));
        mRequest.add("uid2", uid2);
        mRequest.add("replay", edHfbottom.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, XYHD_Peplay.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                XYHD_Peplay model = (XYHD_Peplay) data;
                // The local list is patched only while the comment has no replies or fewer than
                // three. For example, two shown replies become three, and the next reply leaves
                // that list unchanged, although the input is still cleared and the message shown.
                if (modelList.get(comment_index).getComment().get(Integer.parseInt(replay_index)).getReplays() == null || modelList.get(comment_index).getComment().get(Integer.parseInt(replay_index)).getReplays().size() < 3) {
                    ArrayList<XYHDListM.DataBean.CommentBean.ReplaysBean> TempS_list = new ArrayList<>();
                    XYHDListM.DataBean.CommentBean.ReplaysBean bean = new XYHDListM.DataBean.CommentBean.ReplaysBean();
                    bean.setId("");
                    // The text is read from the input at response time, before it is cleared
                    // further down.
                    bean.setReplay(edHfbottom.getText().toString());
                    bean.setUid1(PreferencesUtils.getString(MineFaBuActivity.this, "uid"));
                    bean.setUid1_nickname(PreferencesUtils.getString(MineFaBuActivity.this, "user_name"));
                    bean.setUid2(uid2);
                    bean.setUid2_nickname(name);
                    // Keeps up to the first two existing replies and then adds the new one last.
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
                    // The copies are taken before replay_list is cleared, since TempS_list holds
                    // the same reply objects.
                    if (replay_list != null) {
                        replay_list.clear();
                    }
                    for (int i = 0; i < TempS_list.size(); i++) {
                        modelList.get(comment_index).getComment().get(Integer.parseInt(replay_index)).setReplays(TempS_list);
                    }
                    recyHudonglist.getAdapter().notifyDataSetChanged();
                }
                // Clears the input, hides the keyboard and shows the server's message on every
                // successful reply, whether or not the list was patched.
                edHfbottom.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                CommonUtil.showToask(MineFaBuActivity.this, model.getMsg());
            }
        }, true, true);
    }

    /**
     * 发布文字
     */
    public void setReplay(final String id, final int c_index, final String r_index, final String uid, final String name) {
        // Each call replaces the listeners on both send controls, so the next send goes to the
        // comment or reply tapped most recently.
        tvBottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edHfbottom.getText().toString())) {
                    CommonUtil.showToask(MineFaBuActivity.this, "请输入内容！");
                } else {
                    // Empty input only shows a toast. Otherwise the reply goes to
                    // getRepalySeconedData, with name before uid to match its parameter order.
                    getRepalySeconedData(id, c_index, r_index, name, uid);
                }
            }
        });
        liBottomFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(edHfbottom.getText().toString())) {
                    CommonUtil.showToask(MineFaBuActivity.this, "请输入内容！");
                } else {
                    getRepalySeconedData(id, c_index, r_index, name, uid);
                }
            }
        });
    }

    //获取系统时间
    public String getTime() {
        // Formats the device's current time in the default time zone and locale, with extra spaces
        // kept in the pattern; it is used as the create time of a locally added comment.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }


    //预览图片
    public void YuLanPic(ArrayList<String> picList, int position) {
        // Copies the URLs into an array for the image_urls extra, and position becomes
        // image_index, the picture shown first.
        String[] aStrings = new String[picList.size()];
        for (int i = 0; i < picList.size(); i++) {
            aStrings[i] = picList.get(i);
        }
        Intent intent1 = new Intent(this, ImagePagerActivity.class);
        intent1.putExtra("image_urls", aStrings);
        intent1.putExtra("image_index", position);
        startActivity(intent1);
    }

    //设置标题
    public void ChangLayTitle(String title) {
        ((TextView) findViewById(R.id.tv_lay_title)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_lay_title)).setText(title);
    }

    //返回键
    public void LayBack() {
        ((ImageView) findViewById(R.id.imv_lay_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back icon only finishes this activity.
                finish();
            }
        });
    }

    /**
     * Grid adapter for one post's image URLs; each item is a URL string, and each id is its
     * position.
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
        public View getView(final int position, View v, ViewGroup parent) {
            // Inflates a new row on every call rather than reusing v, then loads the URL at
            // position into its image view.
            View view = getLayoutInflater().inflate(R.layout.ltitem_img, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_lt_item_img);
            ImgDataUtil.loadZhengImage(MineFaBuActivity.this, list.get(position), iv);
            return view;
        }
    }
}

/*
 * Shows a paged list of comments for the video whose id arrives as the videoid extra, with
 * pull-to-refresh, load-more, sort switching and per-comment likes. getAllPJData is the single
 * loader: index selects the page and type the sort. A page-1 response replaces Temp_list and later
 * pages append to it. The adapter renders Temp_list directly, so every change to it is followed by
 * notifyDataSetChanged. Likes go through getPJZanData, which updates the liked element in place
 * and sets the shared Params.IsZan flag.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.selnolin.demon.AllPJM;
import com.selnolin.demon.KeChengXQZanM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PingJiaActivity extends BaseActivity {

    @BindView(R.id.recy_allpjlist)
    PullToLoadRecyclerView recyAllpjlist;
    /**
     * Video id sent as id with every list request.
     */
    private String videoid;
    public ImageView imv_zan;
    private SimpleAdapter<AllPJM.DataBean> adapter;
    /**
     * Backing list handed to the adapter; the list and like callbacks mutate it in place rather
     * than replacing it.
     */
    private ArrayList<AllPJM.DataBean> Temp_list = new ArrayList<>();
    public AllPJM model;
    private int IsZan = 0;
    private LinearLayout li_allpj_null;

    /**
     * Page for the next request, starting at 1. Refresh and sort changes reset it to 1, and
     * load-more increments it.
     */
    private int index = 1;
    /**
     * Sort sent as type; the two sort buttons in doClick set it to 1 or 2.
     */
    private int type = 1;
    private ArrayList<String> imgs;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia);
        ButterKnife.bind(this);
        AddActivity(this);

        ChangLayTitle("全部评价");
        LayBack();
        videoid = getIntent().getStringExtra("videoid");
        init();

        getAllPJData();
    }

    public void init() {
        li_allpj_null = (LinearLayout) findViewById(R.id.li_allpj_null);

        recyAllpjlist.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<AllPJM.DataBean>(this, Temp_list, R.layout.item_pj) {
            @Override
            protected void onBindViewHolder(final ViewHolder holder, final AllPJM.DataBean data) {
                ImgDataUtil.loadYuanImage(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.imv_pj_touxiang));
                ((TextView) holder.getView(R.id.tv_pj_name)).setText(data.getNick_name());
                ((TextView) holder.getView(R.id.tv_pj_jb)).setText(data.getBadge_grade());
                // A badge containing the fixed marker text gets the blue colour and background;
                // any other badge gets the orange style.
                if (data.getBadge_grade().contains("卓友")) {
                    ((TextView) holder.getView(R.id.tv_pj_jb)).setTextColor(getResources().getColor(R.color.Bluecolor));
                    ((TextView) holder.getView(R.id.tv_pj_jb)).setBackgroundResource(R.drawable.ed_singlelan);
                } else {
                    ((TextView) holder.getView(R.id.tv_pj_jb)).setTextColor(getResources().getColor(R.color.Peicolor));
                    ((TextView) holder.getView(R.id.tv_pj_jb)).setBackgroundResource(R.drawable.ed_singleorange);
                }
                ((TextView) holder.getView(R.id.tv_pj_time)).setText(data.getCreate_time());
                ((TextView) holder.getView(R.id.tv_pj_zannum)).setText(data.getLikes());
                ((TextView) holder.getView(R.id.tv_pj_content)).setText(data.getComment());
                // A dianzan value of 1 draws the liked icon and colour, and every other value
                // draws the unliked one. This matches the 1 or 2 that getPJZanData writes.
                if (data.getDianzan() == 1) {
                    ((ImageView) holder.getView(R.id.imv_zan)).setImageResource(R.drawable.comment_zan02);
                    ((TextView) holder.getView(R.id.tv_pj_zannum)).setTextColor(getResources().getColor(R.color.Peicolor));
                } else {
                    ((ImageView) holder.getView(R.id.imv_zan)).setImageResource(R.drawable.comment_zan01);
                    ((TextView) holder.getView(R.id.tv_pj_zannum)).setTextColor(getResources().getColor(R.color.Grey_light));
                }

                // Layout positions run two ahead of list indices, matching the minus 2 in the like
                // handler. With 5 comments the last one sits at position 6, and 6 - 1 == 5, so
                // only that row gets the alternate divider.
                if (holder.getLayoutPosition() - 1 == mDatas.size()) {
                    holder.getView(R.id.view_pj_ban).setVisibility(View.GONE);
                    holder.getView(R.id.view_pj_man).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view_pj_ban).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_pj_man).setVisibility(View.GONE);
                }

                ((LinearLayout) holder.getView(R.id.li_pj_zan)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Converts the layout position to a Temp_list index with the same offset
                        // of two. The position is read at click time, so it follows the row if
                        // items shift.
                        getPJZanData(data.getId(), holder.getLayoutPosition() - 2);
                    }
                });

            }
        };

        recyAllpjlist.setAdapter(adapter);
        recyAllpjlist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Resets to page 1 so the response replaces the list instead of appending to it.
                index = 1;
                getAllPJData();
                recyAllpjlist.completeRefresh();
            }
        });

        recyAllpjlist.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int countItem) {
                // Moves to the next page; the response is appended to Temp_list.
                index++;
                getAllPJData();
                recyAllpjlist.completeLoad();
            }
        });

        recyAllpjlist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });

    }


    /**
     * A sort change restarts at page 1 so the new order replaces the current list instead of being
     * appended to it.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rb_hotpj:
                type = 1;
                index = 1;
                getAllPJData();
                break;
            case R.id.rb_newpj:
                type = 2;
                index = 1;
                getAllPJData();
                break;
        }
    }

    //评价列表
    public void getAllPJData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.AllVideo_PJ, Const.POST);
        mRequest.add("id", videoid);
        mRequest.add("type", type);
        mRequest.add("page", index);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        // Captures the page at send time, so the callback clears the list for a page-1 response
        // even if index changes before it returns.
        final int page = index;

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<AllPJM>(this, true, AllPJM.class) {

            @Override
            public void doWork(AllPJM data, boolean isOne) {
                model = data;

                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData());
                recyAllpjlist.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) {
                try {
                    super.onFinally(obj);
                    // Swaps in the empty view whenever Temp_list holds nothing after a response,
                    // including when page 1 returns no items.
                    if (Temp_list.size() == 0) {
                        li_allpj_null.setVisibility(View.VISIBLE);
                        recyAllpjlist.setVisibility(View.GONE);
                    } else {
                        li_allpj_null.setVisibility(View.GONE);
                        recyAllpjlist.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }

    //评价点赞
    public void getPJZanData(String id, final int index) {
        // The index parameter is a Temp_list position computed by the row's click handler. The
        // response's like count and state are written back to that element.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Video_PJZan, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<KeChengXQZanM>(this, true, KeChengXQZanM.class) {
            @Override
            public void doWork(KeChengXQZanM data, boolean isOne) {
                Temp_list.get(index).setLikes(data.getData().getLikes());
                // A state of 2 from the server marks the comment liked (dianzan 1); any other
                // state marks it unliked (dianzan 2).
                if (data.getData().getState() == 2) {
                    Temp_list.get(index).setDianzan(1);
                } else {
                    Temp_list.get(index).setDianzan(2);
                }
                // Sets the shared Params.IsZan flag to 1 after every successful like call.
                Params.IsZan = 1;
                recyAllpjlist.getAdapter().notifyDataSetChanged();
                CommonUtil.showToask(PingJiaActivity.this, data.getMsg());
            }
        }, true, true);

    }


}

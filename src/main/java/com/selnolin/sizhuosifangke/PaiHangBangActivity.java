/*
 * Shows a ranking of users by points for one of three ranking types, chosen with radio buttons,
 * plus a header with the current user's own rank. getRandData posts type, uid and page. Its
 * response stores model, adds the header on the first response, refills the header through
 * seetheaderdata, and appends or replaces rows in Temp_list, which the adapter renders. onFinally
 * swaps the list for an empty-state layout when Temp_list has no rows. Click handlers, scroll
 * listeners and the response share type, index, page and First, so changing type must reset index
 * and the list before requesting.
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
import com.selnolin.demon.PaiHangBangM;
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

public class PaiHangBangActivity extends BaseActivity {
    @BindView(R.id.recy_paihangbang)
    PullToLoadRecyclerView recyPaihangbang;

    private SimpleAdapter<PaiHangBangM.DataBean.PaimingBean> adapter;
    private ArrayList<PaiHangBangM.DataBean.PaimingBean> Temp_list = new ArrayList<>();
    private PaiHangBangM model;
    /**
     * Ranking type sent to the server: 1, 2 or 3, set by the three radio buttons in doClick.
     */
    private int type = 1;
    private LinearLayout li_ph_null, li_myself_mess;
    /**
     * Requested page for types 1 and 2. Type 3 ignores it.
     */
    private int index = 1;
    private int IsReFresh;
    /**
     * Becomes 1 once the header view has been added, so addHeaderView runs only once.
     */
    private int First;
    private Handler handler;
    private View view_header;
    /**
     * Set in getHeaderView. seetheaderdata and the response both read it, so the header must exist
     * before either runs.
     */
    ImageView imv_ph_selfpic;
    /**
     * The page actually sent with the last request. The response reads it to decide whether to
     * replace the list.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_hang_bang);
        ButterKnife.bind(this);

        ChangLayTitle("排行榜");
        LayBack();
        init();
        getRandData();
    }

    public void init() {
        handler = new Handler();
        li_ph_null = (LinearLayout) findViewById(R.id.li_ph_null);
        recyPaihangbang.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<PaiHangBangM.DataBean.PaimingBean>(this, Temp_list, R.layout.item_ph) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, PaiHangBangM.DataBean.PaimingBean data) {
                ImgDataUtil.loadYuanImage(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.imv_ph_itempic));
                ((TextView) holder.getView(R.id.tv_ph_itemname)).setText(data.getNick_name());
                ((TextView) holder.getView(R.id.tv_phitem_jifen)).setText(data.getScore());
                ((TextView) holder.getView(R.id.tv_ph_item_num)).setText(data.getOrders() + "");

                if (holder.getLayoutPosition() - 1 == mDatas.size()) {
                    holder.getView(R.id.view_ph_ban).setVisibility(View.GONE);
                    holder.getView(R.id.view_ph_man).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view_ph_ban).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_ph_man).setVisibility(View.GONE);
                }

                // Ranks 1 to 3 get the highlighted icon, the orange circle and the highlight
                // colour. Every other rank uses the plain style.
                if (data.getOrders() == 1 || data.getOrders() == 2 || data.getOrders() == 3) {
                    ((ImageView) holder.getView(R.id.imv_ph_bj)).setBackgroundResource(R.drawable.list_icon01);
                    ((LinearLayout) holder.getView(R.id.li_item_phb)).setBackgroundResource(R.drawable.yuan_orange);
                    ((TextView) holder.getView(R.id.tv_ph_item_num)).setTextColor(getResources().getColor(R.color.Peicolor));
                } else {
                    ((ImageView) holder.getView(R.id.imv_ph_bj)).setBackgroundResource(R.drawable.list_icon02);
                    ((LinearLayout) holder.getView(R.id.li_item_phb)).setBackgroundResource(R.drawable.yuan_white);
                    ((TextView) holder.getView(R.id.tv_ph_item_num)).setTextColor(getResources().getColor(R.color.Grey_light));
                }

                // For type 3 the rank badge is hidden on each row, as the own avatar is hidden in
                // the header.
                if (type == 3) {
                    ((LinearLayout) holder.getView(R.id.li_item_phb)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) holder.getView(R.id.li_item_phb)).setVisibility(View.VISIBLE);
                }
            }
        };
        recyPaihangbang.setAdapter(adapter);
        recyPaihangbang.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Setting index to 1 makes the response clear the list before adding the first
                // page.
                index = 1;
                IsReFresh = 1;
                getRandData();
                recyPaihangbang.completeRefresh();

            }
        });
        recyPaihangbang.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // For type 3 the page stays 1 whatever index is, so a load replaces the rows with
                // the same first page.
                index++;
                getRandData();
                recyPaihangbang.completeLoad();
            }
        });

        recyPaihangbang.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
    }

    public View getHeaderView() {
        // Inflates a new view on every call and stores its parts in fields. The response calls it
        // only once, under the First check.
        view_header = getLayoutInflater().inflate(R.layout.header_phb, recyPaihangbang, false);
        imv_ph_selfpic = (ImageView) view_header.findViewById(R.id.imv_ph_selfpic);
        li_myself_mess = (LinearLayout) view_header.findViewById(R.id.li_myself_mess);

        return view_header;
    }

    /**
     * Fills the header from model's myinfo. It needs view_header and imv_ph_selfpic from
     * getHeaderView, and a response already stored in model.
     */
    public void seetheaderdata() {
        ImgDataUtil.loadYuanImage(this, model.getData().getMyinfo().getAvatar(), imv_ph_selfpic);
        ((TextView) view_header.findViewById(R.id.tv_ph_selfnmae)).setText(model.getData().getMyinfo().getNick_name());
        ((TextView) view_header.findViewById(R.id.tv_ph_selfnowph)).setText(model.getData().getMyinfo().getOrders());
        ((TextView) view_header.findViewById(R.id.tv_ph_selfjifen)).setText(model.getData().getMyinfo().getScore());
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rb_ptph:
                type = 1;
                break;
            case R.id.rb_fyph:
                type = 2;
                break;
            case R.id.rb_fyp:
                type = 3;
                break;

            default:
                break;
        }
        // Any click here, including an id with no matching case, clears the rows and fetches page
        // 1 of the current type.
        Temp_list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Resetting index makes types 1 and 2 start again from page 1 rather than continuing the
        // previous type's page count.
        index = 1;
        getRandData();
    }

    public void getRandData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Ranking_ist, Const.POST);
        mRequest.add("type", type);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        // For example, type 1 with index 3 sends page 3, while type 3 with index 3 sends page 1.
        if (type == 3) {
            page = 1;
        } else {
            page = index;
        }
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(this, 0
                , mRequest
                , new CustomHttpListener(this, true, PaiHangBangM.class) {
                    @Override
                    public void doWork(Object data, boolean isOne) {
                        model = (PaiHangBangM) data;
                        // A null nick name in myinfo hides the user's own row in the header.
                        if (model.getData().getMyinfo().getNick_name() == null) {
                            // the header is only added below on the first response
                            if (li_myself_mess != null) {
                                li_myself_mess.setVisibility(View.GONE);
                            }
                        } else {
                            if (li_myself_mess != null) {
                                li_myself_mess.setVisibility(View.VISIBLE);
                            }
                        }

                        // The decision uses page, not index, so for type 3 every response replaces
                        // the list.
                        if (page == 1) {
                            Temp_list.clear();
                        }
                        Temp_list.addAll(model.getData().getPaiming());

                        if (First == 0) {
                            First = 1;
                            recyPaihangbang.addHeaderView(getHeaderView());
                        }
                        // Runs on every response, so the header always shows the latest own rank
                        // and score.
                        seetheaderdata();
                        if (type == 3) {
                            imv_ph_selfpic.setVisibility(View.GONE);
                        } else {
                            imv_ph_selfpic.setVisibility(View.VISIBLE);
                        }
                        recyPaihangbang.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject RequestResult) throws JSONException {
                        super.onFinally(RequestResult);

                        // Runs after each response. For example, if type 3 returns no rows, the
                        // list is hidden and li_ph_null is shown.
                        if (Temp_list.size() == 0) {
                            li_ph_null.setVisibility(View.VISIBLE);
                            recyPaihangbang.setVisibility(View.GONE);
                        } else {
                            li_ph_null.setVisibility(View.GONE);
                            recyPaihangbang.setVisibility(View.VISIBLE);
                        }
                    }
                }, true, true);
    }
}

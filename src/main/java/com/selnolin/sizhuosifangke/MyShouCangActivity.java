/*
 * Shows the user's saved items in a list that supports pull-to-refresh and pull-to-load, filtered
 * by one of four category buttons. Every fetch goes through getShouCangData, which posts the
 * current category, the stored uid and the page number. The response listener then replaces or
 * extends Temp_list, which the adapter and the click handler share, and swaps between the list and
 * an empty-state layout. A refresh, a tab click or a flagged resume resets the page to 1, while
 * load-more advances it, so index decides whether results replace or append.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.selnolin.demon.MyShouCangM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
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

public class MyShouCangActivity extends BaseActivity {
    @BindView(R.id.rcv_mysc)
    PullToLoadRecyclerView rcvMysc;
    @BindView(R.id.rb_sc_tuwen)
    RadioButton rbScTuwen;
    @BindView(R.id.rb_sc_huodong)
    RadioButton rbScHuodong;
    @BindView(R.id.rb_sc_jingdian)
    RadioButton rbScJingdian;
    @BindView(R.id.rb_sc_sifangke)
    RadioButton rbScSifangke;
    @BindView(R.id.imv_null)
    ImageView imvNull;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;

    /**
     * Built in init over Temp_list, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    private SimpleAdapter<MyShouCangM.DataBean> adapter;
    /**
     * Backing list for the adapter and for item clicks; positions from OnItemClick index straight
     * into it.
     */
    private ArrayList<MyShouCangM.DataBean> Temp_list = new ArrayList<>();
    /**
     * Empty-state container, found with plain findViewById in init rather than through
     * ButterKnife; it is shown when Temp_list ends up empty.
     */
    private LinearLayout li_null;
    /**
     * Page number sent as "page"; 1 makes the response replace the list, and higher values append
     * to it.
     */
    private int index = 1;
    /**
     * Category sent as "type": 1 to 4 for the four radio buttons in doClick, 1 by default.
     */
    private int type = 1;
    /**
     * Passed as the last argument to CallServer.add; tab clicks set it to true, and the resume
     * reload sets it to false.
     */
    private boolean isshow = true;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shou_cang);

        ButterKnife.bind(this);
        AddActivity(this);

        ChangLayTitle("我的收藏");
        LayBack();

        init();
        getShouCangData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Params.IsClickSC is a shared static flag. Clearing it before reloading means each time
        // it is set to 1 causes one reload of page 1, not one per resume.
        if (Params.IsClickSC == 1) {
            Params.IsClickSC = 0;

            index = 1;
            isshow = false;
            getShouCangData();
        }
    }

    public void init() {
        li_null = (LinearLayout) findViewById(R.id.li_sc_null);
        // The empty-state image and text are set once here and reused for every category.
        imvNull.setBackgroundResource(R.drawable.moren_icon02);
        tvNullContent.setText("您的收藏空空如也~");

        rcvMysc.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<MyShouCangM.DataBean>(this, Temp_list, R.layout.item_sylist) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, MyShouCangM.DataBean data) {
                ImgDataUtil.loadChangImage(mContext, data.getImage(),
                        (ImageView) holder.getView(R.id.imv_sylist_pic));

                ((TextView) holder.getView(R.id.tv_find_kcname)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_find_seenum)).setText(data.getClick());
                ((TextView) holder.getView(R.id.tv_find_replaynum)).setText(data.getMess_total() + "");
                ((TextView) holder.getView(R.id.tv_find_time)).setText(data.getFinish_time());

                // An ad_type of "1" hides tv_gg, and any other value, null included, shows it,
                // matching the routing in the click handler below.
                if ("1".equals(data.getAd_type())) {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.VISIBLE);
                }
            }
        };
        rcvMysc.setAdapter(adapter);
        rcvMysc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Resetting to page 1 makes the response clear the list before adding, so a
                // refresh replaces items rather than duplicating them.
                index = 1;
                getShouCangData();
                rcvMysc.completeRefresh();
            }
        });
        rcvMysc.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // Advances the page before the request. For example, after page 1 loaded 10 items,
                // index becomes 2 and the next response appends, giving 20.
                index++;
                getShouCangData();
                rcvMysc.completeLoad();
            }
        });
        rcvMysc.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Items with ad_type "1" open KeChengXQActivity with their id and mine="1". All
                // others open GGActivity with their url, where "" + null would send the text
                // "null".
                if ("1".equals(Temp_list.get(position).getAd_type())) {
                    Intent in = new Intent(MyShouCangActivity.this, KeChengXQActivity.class);
                    in.putExtra("videoid", Temp_list.get(position).getId());
                    in.putExtra("mine", "1");
                    startActivity(in);
                } else {
                    Intent in = new Intent(MyShouCangActivity.this, GGActivity.class);
                    in.putExtra("ggurl", "" + Temp_list.get(position).getUrl());
                    startActivity(in);
                }
            }
        });

    }

    public void doClick(View v) {
        // A tab change always fetches page 1 with isshow true, so the new category's results
        // replace the old ones.
        isshow = true;

        switch (v.getId()) {
            case R.id.rb_sc_tuwen:
                type = 1;
                index = 1;
                getShouCangData();
                break;
            case R.id.rb_sc_huodong:
                type = 2;
                index = 1;
                getShouCangData();
                break;
            case R.id.rb_sc_jingdian:
                type = 3;
                index = 1;
                getShouCangData();
                break;
            case R.id.rb_sc_sifangke:
                type = 4;
                index = 1;
                getShouCangData();
                break;
        }
    }

    public void getShouCangData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MineShouCang, Const.POST);
        mRequest.add("type", type);
        // The uid is read from preferences as a string; if it is not a decimal integer,
        // Integer.parseInt throws NumberFormatException before any request is made.
        mRequest.add("uid", Integer.parseInt(PreferencesUtils.getString(this, "uid")));
        mRequest.add("page", index);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(MyShouCangActivity.this, true, MyShouCangM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                MyShouCangM model = (MyShouCangM) data;
                // On page 1 the old items are dropped first; later pages append to what is already
                // listed.
                if (index == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData());
                rcvMysc.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // A code of "0" on page 1 empties the list, so a category with no saved items does
                // not keep showing the previous category's entries.
                if ("0".equals(obj.getString("code"))) {
                    if (index == 1) {
                        Temp_list.clear();
                        rcvMysc.getAdapter().notifyDataSetChanged();
                    }
                }

                // Runs after the code check, choosing between the empty-state layout and the list
                // by the final size of Temp_list.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rcvMysc.setVisibility(View.GONE);
                } else {
                    li_null.setVisibility(View.GONE);
                    rcvMysc.setVisibility(View.VISIBLE);
                }
            }
        }, true, isshow);
    }
}

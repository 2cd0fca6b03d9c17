/*
 * Lists the user's purchases in a paged pull-to-refresh, pull-to-load list. `index` holds the page
 * to request: refresh sets it to 1, load-more increments it, and `getBuyData` posts the uid and
 * that page. A response for page 1 clears `Temp_list` before appending, so a refresh replaces the
 * rows while later pages add to them. The adapter shares `Temp_list`, so each response changes
 * that list in place and notifies the adapter. When a response leaves the list empty, an
 * empty-state panel replaces the list. `onResume` reloads from page 1 after another screen sets
 * the evaluation-success flag.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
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
import com.selnolin.demon.MyBuyM;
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

public class MyBuyActivity extends BaseActivity {

    @BindView(R.id.rcv_mybuy)
    PullToLoadRecyclerView rcvMybuy;
    @BindView(R.id.imv_null)
    ImageView imvNull;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    private LinearLayout li_null;

    private Handler handler;
    private SimpleAdapter<MyBuyM.DataBean> adapter;
    /**
     * This list is passed to the adapter, so rows reflect in-place changes here once the adapter
     * is notified; assigning a new list would not reach the adapter.
     */
    private ArrayList<MyBuyM.DataBean> Temp_list = new ArrayList<>();
    /**
     * One-based page number; it starts at 1 so the first load replaces rather than appends.
     */
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("我的购买");
        LayBack();
        init();
        getBuyData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Params.IsPjSucess == 1) {
            Params.IsPjSucess = 0;
            // Resetting to page 1 makes the reload clear the old rows, so an evaluated item shows
            // its new state.
            index = 1;
            getBuyData();
        }
    }

    public void init() {
        // The empty-state container is found by hand rather than bound, and it must exist in this
        // layout for the empty check to work.
        li_null = (LinearLayout) findViewById(R.id.li_mybuynull);
        imvNull.setBackgroundResource(R.drawable.moren_icon03);
        tvNullContent.setText("您的购买空空如也~~");

        rcvMybuy.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<MyBuyM.DataBean>(MyBuyActivity.this, Temp_list, R.layout.item_mybuy) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, MyBuyM.DataBean data) {
                ImgDataUtil.loadBuyImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_mybuy_pic));
                ((TextView) holder.getView(R.id.tv_mybuy_title)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_mybuy_price)).setText(data.getCurrent_price());
                ((TextView) holder.getView(R.id.tv_mybuy_time)).setText(data.getPay_time());

                // The row offset is compared with the data size. With 3 items, only a holder at
                // layout position 4 takes the first branch.
                if (holder.getLayoutPosition() - 1 == mDatas.size()) {
                    holder.getView(R.id.li_mybuy_man).setVisibility(View.GONE);
                    holder.getView(R.id.view_mybuy_ban).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.li_mybuy_man).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_mybuy_ban).setVisibility(View.GONE);
                }
                // A value of 1 hides the evaluate row and its divider; any other value shows them.
                if (data.getPjg() == 1) {
                    holder.getView(R.id.li_mybuy_pj).setVisibility(View.GONE);
                    holder.getView(R.id.view_mybuy_pj).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.li_mybuy_pj).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_mybuy_pj).setVisibility(View.VISIBLE);
                }

                // A new listener is set on every bind, so a recycled holder always opens the
                // evaluation for the item it currently shows.
                holder.getView(R.id.tv_mybuy_pj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in = new Intent(MyBuyActivity.this, KeChengPingJiaActivity.class);
                        in.putExtra("pj_id", data.getId());
                        startActivity(in);
                    }
                });

            }
        };
        rcvMybuy.setAdapter(adapter);
        rcvMybuy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                index = 1;
                getBuyData();
                // The refresh indicator is closed right after the request call returns, not from
                // the response callback.
                rcvMybuy.completeRefresh();
            }
        });

        rcvMybuy.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int maxItem) {
                // The page advances before the request, so page 2 is asked for on the first
                // load-more after page 1.
                index++;
                getBuyData();
                rcvMybuy.completeLoad();
            }
        });

        rcvMybuy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                Intent in = new Intent(MyBuyActivity.this, KeChengXQActivity.class);
                // The click position is used directly as an index into `Temp_list`, and the item's
                // id is sent as "videoid".
                in.putExtra("videoid", Temp_list.get(position).getId());
                startActivity(in);
            }
        });
    }

    public void getBuyData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_Buy, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", index);
        // The page is copied so the callback tests the page this request asked for. A refresh
        // during a pending load-more then cannot clear the list for the wrong response.
        final int page = index;

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, MyBuyM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                MyBuyM model = (MyBuyM) data;

                // Only a first-page response clears the list. For example, pages 1, 2, 1 give rows
                // of page 1, then pages 1+2, then page 1 alone.
                if (page == 1) {
                    Temp_list.clear();
                }

                Temp_list.addAll(model.getData());
                rcvMybuy.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The empty state is chosen after the response is handled. With zero items, the
                // panel is shown and the list is hidden.
                if (Temp_list.size() == 0){
                    li_null.setVisibility(View.VISIBLE);
                    rcvMybuy.setVisibility(View.GONE);
                }

            }
        }, true, true);
    }
}

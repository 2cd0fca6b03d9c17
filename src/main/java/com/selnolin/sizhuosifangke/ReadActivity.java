/*
 * Shows a two-column, paged list of reading items of one type, fetched from the server by POST,
 * and marks an item once it has been opened. onCreate sets the title from the "sfkanme" extra,
 * wires the adapter and pull listeners in init, then loads page 1 through getListData.
 * Pull-to-refresh resets index to 1 and pull-to-load increments it. Each response clears temp_list
 * for page 1 or appends to it otherwise, and the adapter renders temp_list directly. Tapping an
 * item records its position in Params.ReadIndex, and onResume uses that position together with
 * Params.IsRead to update the item's view flag.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.mrw.wzmrecyclerview.PullToLoad.OnLoadListener;
import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.mrw.wzmrecyclerview.PullToRefresh.OnRefreshListener;
import com.mrw.wzmrecyclerview.SimpleAdapter.SimpleAdapter;
import com.mrw.wzmrecyclerview.SimpleAdapter.ViewHolder;
import com.selnolin.demon.SFKListM;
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

import org.json.JSONObject;

public class ReadActivity extends BaseActivity {
    @BindView(R.id.rcv_read)
    PullToLoadRecyclerView rcvRead;
    @BindView(R.id.tv_read_null)
    TextView tvReadNull;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced with a new list.
     */
    private ArrayList<SFKListM.DataBean> temp_list = new ArrayList<>();
    private SimpleAdapter<SFKListM.DataBean> adapter;
    private Handler handler;
    /**
     * Page number for the next request: starts at 1, is reset to 1 on refresh and is incremented
     * on each load-more.
     */
    private int index = 1;
    private SFKListM model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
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
        // Setting view to 2 makes the bind code hide the tv_readitem_isread label, which it shows
        // only for view 1. Both flags are reset afterwards, so the change is applied once per
        // return. ReadIndex holds the position string written by the item click handler.
        if(Params.IsRead == 1 && !TextUtils.isEmpty(Params.ReadIndex) && temp_list.size() > 0){
            temp_list.get(Integer.parseInt(Params.ReadIndex)).setView(2);
            rcvRead.getAdapter().notifyDataSetChanged();
            Params.IsRead = 0;
            Params.ReadIndex = "";
        }
    }

    public void init() {
        rcvRead.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SimpleAdapter<SFKListM.DataBean>(ReadActivity.this, temp_list, R.layout.item_read) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, SFKListM.DataBean data) {
                ImgDataUtil.loadReadImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_readitem_pic));
                ((TextView) holder.getView(R.id.tv_readitem_title)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_readitem_aditor)).setText("作者:" + data.getAuthor());
                // A view value of 1 shows the label; any other value, including the 2 written in
                // onResume, hides it.
                if (data.getView() == 1) {
                    ((TextView) holder.getView(R.id.tv_readitem_isread)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) holder.getView(R.id.tv_readitem_isread)).setVisibility(View.GONE);
                }
            }
        };

        rcvRead.setAdapter(adapter);
        rcvRead.setEmptyView(tvReadNull);

        rcvRead.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Restarting at page 1 makes the response handler clear temp_list before adding,
                // so refreshed data replaces the list instead of duplicating it.
                index = 1;
                getListData();
                rcvRead.completeRefresh();
            }
        });

        rcvRead.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // The page is advanced before the request is made, so after pages 1 and 2 the next
                // load asks for page 3 and its items are appended.
                index += 1;
                getListData();
                rcvRead.completeLoad();
            }
        });

        rcvRead.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent in = new Intent(ReadActivity.this, KeChengXQActivity.class);
                in.putExtra("videoid", temp_list.get(position).getId());
                in.putExtra("read", "1");
                // Stored as a string so that onResume can parse it back into an index into
                // temp_list.
                Params.ReadIndex = position + "";
                startActivity(in);
            }
        });
    }

    public void getListData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SFK_List, Const.POST);
        // The request carries the current page, the type from the "sfktype" extra and the uid
        // saved in preferences.
        mRequest.add("page", index);
        mRequest.add("sf_type", getIntent().getStringExtra("sfktype"));
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        // Captures the page that was sent, so the callback decides whether to clear by that page
        // even if index changes before the response arrives.
        final int page = index;
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SFKListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model = (SFKListM) data;
                if (page == 1) {
                    temp_list.clear();
                }
                temp_list.addAll(model.getData());
                rcvRead.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) {
                // Called from onFinally whatever the request's outcome, this switches between the
                // empty-state text and the list according to whether temp_list holds any items.
                if (temp_list.size() == 0) {
                    tvReadNull.setVisibility(View.VISIBLE);
                    rcvRead.setVisibility(View.GONE);
                } else {
                    tvReadNull.setVisibility(View.GONE);
                    rcvRead.setVisibility(View.VISIBLE);
                }
            }
        }, true, true);
    }
}

/*
 * Lists the user's own comments, with paging, pull-to-refresh and per-row deletion. Temp_list is
 * the single list behind the SimpleAdapter. Page replies and delete replies change it and then
 * notify the adapter, and an empty list swaps in the placeholder layout. Tapping a row opens
 * KeChengXQActivity with that row's vedio_id. Deleting sends the row's id to the server and
 * removes the row only when the reply arrives.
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
import com.selnolin.demon.DeletePJM;
import com.selnolin.demon.MinePJM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPingJiaActivity extends BaseActivity {

    @BindView(R.id.imv_null)
    ImageView imvNull;
    @BindView(R.id.rcv_mypj)
    PullToLoadRecyclerView rcvMypj;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;

    /**
     * Container for the empty-state image and text. It is shown, and the list hidden, when
     * Temp_list ends up empty.
     */
    private LinearLayout li_null;
    private SimpleAdapter<MinePJM.DataBean> adapter;
    private Handler handler;
    /**
     * Holds the last MinePJM reply, assigned in doWork before its rows are copied into Temp_list.
     */
    private MinePJM model;
    private ArrayList<MinePJM.DataBean> Temp_list = new ArrayList<>();
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ping_jia);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("我的评论");
        LayBack();
        init();
        getPJData();
    }

    public void init() {
        li_null = (LinearLayout) findViewById(R.id.li_mypjnull);
        // The placeholder image and text are set once here. They become visible only through
        // li_null.
        imvNull.setBackgroundResource(R.drawable.moren_icon04);
        tvNullContent.setText("您的评价空空如也~~");
        rcvMypj.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Binds each row: the avatar through loadYuanImage, then the comment, creation time and
        // title. It also attaches a delete listener that captures that row's data.
        adapter = new SimpleAdapter<MinePJM.DataBean>(this, Temp_list, R.layout.item_mypj) {

            @Override
            protected void onBindViewHolder(final ViewHolder holder, final MinePJM.DataBean data) {

                ImgDataUtil.loadYuanImage(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.imv_mypj_touxiang));

                ((TextView) holder.getView(R.id.tv_mypj_title)).setText(data.getComment());
                ((TextView) holder.getView(R.id.tv_mypj_time)).setText(data.getCreate_time());
                ((TextView) holder.getView(R.id.tv_pj_kcname)).setText(data.getTitle());

                ((LinearLayout) holder.getView(R.id.li_mypj_del)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the comment's id is handed on; its row is looked up when the reply
                        // arrives, so rows that move in between are matched.
                        getDeletePJData(data.getId());
                    }
                });
            }
        };
        rcvMypj.setAdapter(adapter);

        rcvMypj.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Back to page 1 so its reply replaces Temp_list.
                index = 1;
                getPJData();
                rcvMypj.completeRefresh();
            }
        });

        rcvMypj.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // Raised before the request, so the request carries the next page number.
                index++;
                getPJData();
                rcvMypj.completeLoad();
            }
        });

        rcvMypj.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes Temp_list, the list the adapter was built on.
                Intent in = new Intent(MyPingJiaActivity.this, KeChengXQActivity.class);
                in.putExtra("videoid", Temp_list.get(position).getVedio_id());
                startActivity(in);
            }
        });
    }

    public void getPJData() {
        /*
        我的评价
        * */
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Mine_PJList, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", index);
        // Captured at send time, so a page-1 reply still clears even if a load-more has already
        // raised index.
        final int page = index;
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MinePJM>(this, true, MinePJM.class) {

            @Override
            public void doWork(MinePJM data, boolean isOne) {
                // Stores the reply in the field, and the rows are then read from it.
                model = data;

                // Only this request's page 1 clears; later pages append.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData());
                rcvMypj.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The empty check runs after the superclass handling, on whatever Temp_list holds
                // after this reply.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rcvMypj.setVisibility(View.GONE);
                }
            }
        }, true, true);
    }

    /**
     * The row with this id is removed only once the server reply reaches doWork.
     */
    public void getDeletePJData(final String id) {
        /*
       删除我的评论
        * */
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Delete_PJ, Const.POST);
        // id is final so the doWork callback below can match it when the reply arrives.
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("id", id);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<DeletePJM>(this, true, DeletePJM.class) {

            @Override
            public void doWork(DeletePJM data, boolean isOne) {
                // Removes by id, not by position, so other deletes or a reload between the tap
                // and the reply don't make it remove another row.
                for (int i = 0; i < Temp_list.size(); i++) {
                    if (id.equals(Temp_list.get(i).getId())) {
                        Temp_list.remove(i);
                        break;
                    }
                }
                rcvMypj.getAdapter().notifyDataSetChanged();
                // Shows the server's msg text from the delete reply.
                CommonUtil.showToask(MyPingJiaActivity.this, data.getMsg());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The empty-state swap happens only when the reply's code is "1". getString throws
                // JSONException if "code" is absent, which this method declares.
                if ("1".equals(obj.getString("code"))) {
                    if (Temp_list.size() == 0) {
                        li_null.setVisibility(View.VISIBLE);
                        rcvMypj.setVisibility(View.GONE);
                    }
                }
            }
        }, true, true);
    }
}

/*
 * Lists the user's shares, with paging and pull-to-refresh. It reuses the activity_tu_wen_tui_jian
 * layout and hides that layout's radio group. Whether a reply replaces or extends Temp_list is
 * decided by the IsRefresh flag, which each request copies and resets when it is sent. Tapping a
 * row opens a course screen or a GGActivity page, depending on the row's ad_type.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.selnolin.demon.MyShareM;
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

public class MyShareActivity extends BaseActivity {

    @BindView(R.id.imv_null)
    ImageView imvNull;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.rcv_tuwen)
    PullToLoadRecyclerView rcvTuwen;
    /**
     * This group belongs to the shared layout and is hidden in init.
     */
    @BindView(R.id.rb_tuijian)
    RadioGroup rbTuijian;

    private Handler handler;
    private SimpleAdapter<MyShareM.DataBean> adapter;
    private ArrayList<String> imgs;
    private LinearLayout li_null;
    /**
     * Sent as the page number. Refresh sets it to 1 and load-more raises it, but clearing is
     * decided by IsRefresh.
     */
    private int index = 1;
    /**
     * 1 makes the next request's reply clear Temp_list before adding; that request takes the flag
     * back to 0 when it is sent. It starts at 0, so the first load appends to the empty list.
     */
    private int IsRefresh;//是否需要刷新
    /**
     * The list the adapter renders. Only replies change it, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MyShareM.DataBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_wen_tui_jian);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("我的分享");
        LayBack();
        init();
        getShareData();
    }

    public void init() {
        // The shared layout's radio group is not needed here, so it is hidden.
        rbTuijian.setVisibility(View.GONE);
        li_null = (LinearLayout) findViewById(R.id.li_share_null);
        imvNull.setBackgroundResource(R.drawable.moren_icon01);
        tvNullContent.setText("您的分享空空如也~");
        rcvTuwen.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Each row shows an image, title, click count, message total and finish time. mess_total +
        // "" turns the number into text for setText.
        adapter = new SimpleAdapter<MyShareM.DataBean>(this, Temp_list, R.layout.item_sylist) {

            @Override
            protected void onBindViewHolder(ViewHolder holder, MyShareM.DataBean data) {
                ImgDataUtil.loadChangImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_sylist_pic));
                ((TextView) holder.getView(R.id.tv_find_kcname)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_find_seenum)).setText(data.getClick());
                ((TextView) holder.getView(R.id.tv_find_replaynum)).setText(data.getMess_total() + "");
                ((TextView) holder.getView(R.id.tv_find_time)).setText(data.getFinish_time());
                // "1".equals(...) is false when ad_type is null, so a null type shows tv_gg
                // instead of throwing.
                if ("1".equals(data.getAd_type())) {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.VISIBLE);
                }

            }
        };
        rcvTuwen.setAdapter(adapter);

        rcvTuwen.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                index = 1;
                // Clearing here depends on IsRefresh, not on index. The flag marks that the next
                // request's reply replaces the list.
                IsRefresh = 1;
                getShareData();
                rcvTuwen.completeRefresh();
            }
        });

        rcvTuwen.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                index++;
                getShareData();
                rcvTuwen.completeLoad();
            }
        });
        rcvTuwen.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // An ad_type of "1" opens KeChengXQActivity with the row id. Any other value, null
                // included, opens GGActivity with the row url.
                if ("1".equals(Temp_list.get(position).getAd_type())) {
                    Intent in = new Intent(MyShareActivity.this, KeChengXQActivity.class);
                    in.putExtra("videoid", Temp_list.get(position).getId());
                    startActivity(in);
                } else {
                    Intent in = new Intent(MyShareActivity.this, GGActivity.class);
                    in.putExtra("ggurl", "" + Temp_list.get(position).getUrl());
                    startActivity(in);
                }
            }
        });
    }

    public void getShareData() {
        /*
        我的分享
        * */
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MineShare, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", index);
        // The flag is copied and reset at send time. For example, a refresh sets it to 1 and this
        // request captures 1 and resets it to 0, so a load-more sent before the reply captures 0
        // and appends.
        final int refresh = IsRefresh;
        IsRefresh = 0;
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyShareM>(this, true, MyShareM.class) {

            @Override
            public void doWork(MyShareM responseHttpModel, boolean isOne) {

                // Clear only for the refresh this request was sent for; following pages append.
                if (refresh == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(responseHttpModel.getData());
                rcvTuwen.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // After the reply, an empty Temp_list shows the placeholder and hides the list.
                if (Temp_list.size() == 0) {
                    li_null.setVisibility(View.VISIBLE);
                    rcvTuwen.setVisibility(View.GONE);
                }
            }
        }, true, true);
    }
}

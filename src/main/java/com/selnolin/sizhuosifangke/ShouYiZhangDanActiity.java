/*
 * Shows a paged list of income and withdrawal records for the logged-in user, under a header that
 * holds the balance passed in the "ye" extra. onCreate builds the list, then getShouYiHistoryData
 * posts the uid and the current page, and each reply is appended to temp_list, which the adapter
 * reads directly. Pull-to-refresh resets the page to 1 and raises IsRefresh, so the next reply
 * replaces the rows instead of extending them. Loading more advances the page. The header is added
 * on the first reply, whatever its code, and the First flag keeps it from being added twice.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.selnolin.demon.ShouYiZDM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouYiZhangDanActiity extends BaseActivity {

    @BindView(R.id.rcv_syzd)
    PullToLoadRecyclerView rcvSyzd;
    private SimpleAdapter<ShouYiZDM.DataBean> adapter;
    /**
     * Backing list handed to the adapter; replies change it in place and then notify, so it must
     * stay the same instance.
     */
    ArrayList<ShouYiZDM.DataBean> temp_list = new ArrayList<>();
    /**
     * Page number sent with each request; it starts at 1, is reset to 1 on refresh and is
     * increased before each load-more request.
     */
    private int index = 1;
    /**
     * Set to 1 by refresh and cleared by the next doWork, which then empties temp_list before
     * appending.
     */
    private int IsRefresh; //是否是刷新
    private int first;
    /**
     * Last parsed reply; getHeaderView reads it to decide whether the record row is shown.
     */
    private ShouYiZDM model_header;
    private View headerView;
    /**
     * Stays 0 until the header has been added; doWork and onFinally both check and set it, so the
     * header is added at most once.
     */
    private int First;
    private ArrayList<String> imgs;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_yi_zhang_dan);
        ButterKnife.bind(this);

        ChangLayTitle("收益账单");
        LayBack();
        init();
        getShouYiHistoryData();
    }

    public void init() {

        rcvSyzd.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<ShouYiZDM.DataBean>(this, temp_list, R.layout.item_zd) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, ShouYiZDM.DataBean data) {
                ((TextView) holder.getView(R.id.tv_syzd_time)).setText(data.getAddtime());
                ((TextView) holder.getView(R.id.tv_syzd_time)).setText(data.getAddtime());
                ((TextView) holder.getView(R.id.tv_syzd_zhtxmoney)).setText(data.getBill());
                ((TextView) holder.getView(R.id.tv_jiajian)).setVisibility(View.GONE);

                ((TextView) holder.getView(R.id.tv_syzd_zhtx)).setText("(剩余" + data.getRemain_amount() + "元)");
                // A bill starting with "+" counts as income and any other bill as a withdrawal.
                // The status label is picked by substring checks, so a status such as "34" matches
                // both income checks and ends with the later label.
                String state = data.getStatus();
                if (data.getBill().startsWith("+")) {
                    ((TextView) holder.getView(R.id.tv_zd_name)).setText("账户收益");
                    if (state.contains("3")) {
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setText("审核失败");
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setTextColor(getResources().getColor(R.color.gray));
                    }
                    if (state.contains("4")) {
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setText("审核成功");
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setTextColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    ((TextView) holder.getView(R.id.tv_zd_name)).setText("账户提现");
                    if (state.contains("1")) {
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setText("审核中...");
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setTextColor(getResources().getColor(R.color.Peicolor));
                    }
                    if (state.contains("2")) {
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setText("审核成功");
                        ((TextView) holder.getView(R.id.tv_syzd_ing)).setTextColor(getResources().getColor(R.color.gray));
                    }

                }
            }
        };
        rcvSyzd.setAdapter(adapter);
        rcvSyzd.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Refresh restarts at page 1 and flags IsRefresh, so the reply clears the old rows
                // before appending the new ones.
                index = 1;
                IsRefresh = 1;
                getShouYiHistoryData();
                rcvSyzd.completeRefresh();
            }
        });
        rcvSyzd.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // The page is advanced before the request, so the first load-more asks for page 2.
                index++;
                getShouYiHistoryData();
                rcvSyzd.completeLoad();
            }
        });

        rcvSyzd.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });

    }

    //获取HeaderView
    public View getHeaderView() {
        // The header view is inflated once; later calls fill the same view again. The record row
        // is hidden when the last response had no entries, and stays as laid out before any response.
        View view = headerView != null ? headerView : (headerView = getLayoutInflater().inflate(R.layout.header_jf, rcvSyzd, false));
        TextView tv_syzd_yue = (TextView) view.findViewById(R.id.tv_syzd_yue);
        LinearLayout li_syzd_jilui = (LinearLayout) view.findViewById(R.id.li_syzd_jilui);
        if (model_header != null) {
            if (model_header.getData() == null || model_header.getData().size() == 0) {
                li_syzd_jilui.setVisibility(View.GONE);
            } else {
                li_syzd_jilui.setVisibility(View.VISIBLE);
            }
        }

        // The balance comes from the launching intent, not from the reply, so each call fills in
        // the same value again.
        tv_syzd_yue.setText(getIntent().getStringExtra("ye"));
        return view;
    }

    public void getShouYiHistoryData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_ShouYiHistory, Const.POST);
        // The uid comes from preferences and the page from index, so the request reflects whatever
        // refresh or load-more last set.
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page", index);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShouYiZDM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                model_header = (ShouYiZDM) data;
                if (First == 0) {
                    First = 1;
                    // On the first reply model_header is already set, so getHeaderView hides the
                    // record row if this page has no entries.
                    rcvSyzd.addHeaderView(getHeaderView());
                }
                // On refresh the rows are cleared before the new page is appended, and
                // getHeaderView runs again to update the record row for the new data.
                if (IsRefresh == 1) {
                    temp_list.clear();
                    IsRefresh = 0;
                    getHeaderView();
                }

                // A null data array adds nothing, but the adapter is still notified.
                if (model_header.getData() != null) {
                    temp_list.addAll(model_header.getData());
                }
                rcvSyzd.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // When the server reports a code other than "1", the header is still added once,
                // so the balance shows even without records.
                if (!"1".equals(obj.getString("code"))) {
                    if (First == 0) {
                        First = 1;
                        rcvSyzd.addHeaderView(getHeaderView());
                    }
                }
            }
        }, true, true);

    }

}

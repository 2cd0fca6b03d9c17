/*
 * Shows the user's current points balance, the yuan-to-points ratio and a paged list of point
 * records, all loaded from the points-history endpoint one page at a time. onCreate and onResume
 * trigger getJiFenHeaderData. Its response stores model_header, adds the header view on the first
 * response, and appends records to Temp_List, which the adapter renders. getHeaderView fills the
 * header from model_header and keeps the balance TextView, so getPerMessData can overwrite the
 * balance later. The listeners and the response callback share index, IsRefresh and First, so any
 * reload must set index to 1 first to replace the list rather than append to it.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.selnolin.demon.PerJiFenHeaderM;
import com.selnolin.demon.PerMessM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class NowJiFenActivity extends BaseActivity {
    private Intent in;
    private TextView tv_jf_jifennum;

    @BindView(R.id.rcv_per_noewjifen)
    PullToLoadRecyclerView rcvPerNoewjifen;

    private PerJiFenHeaderM model_header;
    private View headerView;
    private SimpleAdapter<PerJiFenHeaderM.DataBean.ScoreRecordBean> adapter;
    private ArrayList<PerJiFenHeaderM.DataBean.ScoreRecordBean> Temp_List = new ArrayList<>();
    /**
     * Page number sent as "page". A value of 1 makes the response clear Temp_List before adding
     * the new records.
     */
    private int index = 1;
    /**
     * Set to 1 by pull-to-refresh and by the reload after a payment, and reset to 0 by the next
     * history response, which then fills the header again.
     */
    private int IsRefresh;
    /**
     * Stays 0 until the first history response adds the header view, then becomes 1, so the header
     * is added to the list only once.
     */
    private int First;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_ji_fen);
        ButterKnife.bind(this);
        AddActivity(this);

        ChangLayTitle("当前积分");
        LayqBack();
        ShowLayJiFen();
        init();
        getJiFenHeaderData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Params.Is_ZhiFuSucess is a shared static flag. Clearing it here makes the reload run
        // once per payment instead of on every resume.
        if (Params.Is_ZhiFuSucess == 1) {
            Params.Is_ZhiFuSucess = 0;
            index = 1;
            IsRefresh = 1;
            // Clearing and notifying before the request empties the list on screen at once,
            // instead of showing old records until the response arrives.
            Temp_List.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getJiFenHeaderData();
            // Also refetches the user info, so the balance text is updated from the profile
            // endpoint as well.
            getPerMessData();
        }

    }

    public void init() {
        rcvPerNoewjifen.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<PerJiFenHeaderM.DataBean.ScoreRecordBean>(this, Temp_List, R.layout.item_zd) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, PerJiFenHeaderM.DataBean.ScoreRecordBean data) {
                // The item_zd row layout has two extra labels, and both are hidden for a points
                // record.
                holder.getView(R.id.tv_syzd_ing).setVisibility(View.GONE);
                holder.getView(R.id.tv_syzd_zhtx).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_zd_name)).setText(data.getDetail());
                ((TextView) holder.getView(R.id.tv_syzd_time)).setText(data.getCreate_time());
                ((TextView) holder.getView(R.id.tv_syzd_zhtxmoney)).setText(data.getScore());
                ((TextView) holder.getView(R.id.tc_per_wei)).setText("积分");
            }
        };
        rcvPerNoewjifen.setAdapter(adapter);

        rcvPerNoewjifen.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Setting index to 1 makes the response replace the list, and IsRefresh makes it
                // refill the header as well.
                index = 1;
                IsRefresh = 1;
                getJiFenHeaderData();
                rcvPerNoewjifen.completeRefresh();
            }
        });

        rcvPerNoewjifen.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // Each load asks for the next page. Its records are appended because index is no
                // longer 1.
                index++;
                getJiFenHeaderData();
                rcvPerNoewjifen.completeLoad();
            }
        });

        rcvPerNoewjifen.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
    }

    /**
     * Reads model_header, so it may only run after a history response has set it. It keeps
     * tv_jf_jifennum so getPerMessData can update the balance later. The header is inflated once;
     * later calls fill the same view again.
     */
    private View getHeaderView() {
        // The header is inflated with the list as parent but with attachToRoot false, because
        // addHeaderView attaches it.
        View view = headerView != null ? headerView : (headerView = getLayoutInflater().inflate(R.layout.header_nowjf, rcvPerNoewjifen, false));

        tv_jf_jifennum = (TextView) view.findViewById(R.id.tv_jf_jifennum);
        ((TextView) view.findViewById(R.id.tv_jf_jifennum)).setText(model_header.getData().getScore());
        // The ratio line is set only when bili is non-empty; otherwise the text from the layout
        // stays.
        if (!TextUtils.isEmpty(model_header.getData().getBili())) {
            ((TextView) view.findViewById(R.id.tv_perjifen_gz)).setText("1元=" + model_header.getData().getBili() + "积分");
        }
        // The records title row is hidden when this response has no records (null or empty), for
        // example an account with no history yet.
        if (model_header.getData().getScore_record() == null || model_header.getData().getScore_record().size() == 0) {
            ((LinearLayout) view.findViewById(R.id.li_per_jifenitle)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) view.findViewById(R.id.li_per_jifenitle)).setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void getJiFenHeaderData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_JiFenHistory, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        // For example, after two load-more events index is 3, so page 3 is requested.
        mRequest.add("page", index);
        CallServer.getRequestInstance().add(this, 0
                , mRequest
                , new CustomHttpListener(NowJiFenActivity.this, true, PerJiFenHeaderM.class) {

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        model_header = (PerJiFenHeaderM) data;

                        // This check runs before the list update, so the header exists before the
                        // adapter is notified.
                        if (First == 0) {
                            rcvPerNoewjifen.addHeaderView(getHeaderView());
                            First = 1;
                        }

                        if (index == 1) {
                            Temp_List.clear();
                        }
                        // Adds this page's records. For example, page 1 with 10 records gives 10
                        // rows, and page 2 with 10 more gives 20.
                        Temp_List.addAll(model_header.getData().getScore_record());
                        adapter.notifyDataSetChanged();

                        // The header is refilled only when flagged. Plain load-more pages leave it
                        // as the first response filled it.
                        if (IsRefresh == 1) {
                            getHeaderView();
                            IsRefresh = 0;
                        }

                        // contact_status is stored as a string. Concatenating with "" converts
                        // whatever type the getter returns.
                        PreferencesUtils.putString(NowJiFenActivity.this, "contact_status", model_header.getData().getContact_status() + "");
                    }
                }, true, true);
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_jf_cz:
                in = new Intent(this, ChongZhiActivity.class);
                // The recharge screen receives the ratio under the key "jf". This case reads
                // model_header, which is set only by a history response.
                in.putExtra("jf", model_header.getData().getBili());
                startActivity(in);
                break;
            case R.id.tv_lay_jifen:
                in = new Intent(this, JiFenGuiZeActivity.class);
                startActivity(in);
                break;
        }
    }


    public void getPerMessData() {
        Request<String> mRequest_yh = NoHttp.createStringRequest(HttpIP.Per_Mess, Const.POST);
        mRequest_yh.add("uid", PreferencesUtils.getString(NowJiFenActivity.this, "uid"));
        CallServer.getRequestInstance().add(this, 0
                , mRequest_yh
                , new CustomHttpListener(NowJiFenActivity.this, true, PerMessM.class) {
                    @Override
                    public void doWork(Object data, boolean isOne) {
                        PerMessM model = (PerMessM) data;

                        // Saves the fresh score under "score" and shows it in the header.
                        // tv_jf_jifennum is set only once getHeaderView has run.
                        PreferencesUtils.putString(NowJiFenActivity.this, "score", model.getData().getScore());
                        tv_jf_jifennum.setText(model.getData().getScore());
                    }
                }, true, true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the activity was started with a non-empty "push" extra, back starts
            // MainActivity with Params.ToSY set to 1 instead of finishing.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                Params.ToSY = 1;
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
        }
        // Returns false for every key, including a back press already handled above.
        return false;
    }


    public void LayqBack() {
        findViewById(R.id.imv_lay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same rule as onKeyDown, so the title-bar back arrow and the hardware
                // back key lead to the same place.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                    Params.ToSY = 1;
                    Intent intent = new Intent(NowJiFenActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

}

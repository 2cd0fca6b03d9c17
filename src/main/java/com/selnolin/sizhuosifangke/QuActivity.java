/*
 * Lets the user pick an area within a city. The city id and title arrive as the id_city and
 * title_city extras, and getQuData loads that city's areas into the list. Tapping an area returns
 * it to the caller with result code 200 on the intent that started the screen, carrying id_qu and
 * title_qu. Before the screen closes, the shared Params.Area text and Params.Area_success flag are
 * also updated.
 */
package com.selnolin.sizhuosifangke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.GetQuM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.Params;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class QuActivity extends BaseActivity {

    @BindView(R.id.lv_qu_list)
    RecyclerView mRecyclerView;
    private AreaAdapter adapter;
    /**
     * Backing list shared with AreaAdapter; responses append to it.
     */
    private List<GetQuM.DataBean> list = new ArrayList<>();
    @BindView(R.id.tv_area_shi)
    TextView tvAreaShi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qu);

        ButterKnife.bind(this);
        init_title();
        ChangLayTitle("选择城市");
        LayBack();

        getQuData();
    }

    public void init_title() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.item_area_list, list);
        mRecyclerView.setAdapter(adapter);
        tvAreaShi.setText(getIntent().getStringExtra("title_city"));
    }

    public void getQuData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetQu, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id_city"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<GetQuM>(this, true, GetQuM.class) {

            @Override
            public void doWork(GetQuM data, boolean isOne) {
                // The count is taken before addAll, so the insert notification starts at the first
                // new row.
                int pos = adapter.getItemCount();
                list.addAll(data.getData());
                adapter.notifyItemRangeInserted(pos, list.size());
            }

        }, true, true);

    }


    private class AreaAdapter extends CommonAdapter<GetQuM.DataBean> {

        public AreaAdapter(Context context, int layoutId,
                           List<GetQuM.DataBean> datas) {
            super(context, layoutId, datas);
        }


        @Override
        public void convert(ViewHolder holder, final GetQuM.DataBean info) {
            holder.setText(R.id.tv_brand_item_title, info.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses the launching intent as the result, so its incoming extras such as
                    // id_city travel back together with the new ones.
                    Intent data = getIntent();
                    data.putExtra("id_qu", info.getId());
                    data.putExtra("title_qu", info.getName());
                    // Appends the area name to the current Params.Area text rather than replacing
                    // it.
                    Params.Area = Params.Area + info.getName();
                    Params.Area_success = 1;
                    setResult(200, data);
                    // Closes the screen through the normal back path once the result is set.
                    onBackPressed();
                }
            });
        }

    }

}

/*
 * Shows the cities of one province and passes the choice on to a district picker. The province id
 * and title arrive as intent extras. onCreate sets up the list and then posts the id to fetch its
 * cities, and the response is appended to the adapter's backing list. Tapping a city forwards the
 * same intent to QuActivity with the city added. Params.Area collects the chosen names. When a
 * result with code 200 comes back, this screen passes it up unchanged and closes, so the selection
 * travels back through the chain.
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

import com.selnolin.demon.GetShiM;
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

public class CityActivity extends BaseActivity {

    @BindView(R.id.tv_area_sheng)
    TextView tvAreaSheng;
    @BindView(R.id.lv_city_list)
    RecyclerView mRecyclerView;

    private AreaAdapter adapter;
    /**
     * This is the adapter's backing list; AreaAdapter receives this same instance, so adding to it
     * and notifying the adapter updates the screen.
     */
    private List<GetShiM.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        // The list setup must come before getShiData, because the response handler uses the
        // adapter field.
        init_title();
        ChangLayTitle("选择城市");
        LayBack();
        getShiData();
    }

    public void init_title() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.item_area_list, list);
        mRecyclerView.setAdapter(adapter);
        tvAreaSheng.setText(getIntent().getStringExtra("title_province"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only a result code of 200 with data is passed up. Other
        // results leave this screen open.
        if (resultCode == 200 && data != null) {
            setResult(200, data);
            onBackPressed();
        }
    }

    public void getShiData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetShi, Const.POST);
        // If the "id_province" extra is absent, the value added here is null.
        mRequest.add("id", getIntent().getStringExtra("id_province"));

        CallServer.getRequestInstance().add(CityActivity.this, 0, mRequest, new CustomHttpListener(CityActivity.this, true, GetShiM.class) {

            @Override
            public void doWork(Object data, boolean isTip) {

                // The old item count is taken before the append, so it is the index of the first
                // new row. For example, with an empty list it is 0.
                int pos = adapter.getItemCount();
                list.addAll(((GetShiM) data).getData());
                adapter.notifyItemRangeInserted(pos, list.size());

            }
        }, true, true);
    }

    private class AreaAdapter extends CommonAdapter<GetShiM.DataBean> {
        public AreaAdapter(Context context, int layoutId, List<GetShiM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final GetShiM.DataBean info) {
            holder.setText(R.id.tv_brand_item_title, info.getShort_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity's own incoming intent is reused, so the province extras ride
                    // along to QuActivity next to the city id and title.
                    Intent data = getIntent();
                    data.setClass(mContext, QuActivity.class);
                    data.putExtra("id_city", info.getId());
                    data.putExtra("title_city", info.getShort_name());
                    // The city name is appended to the static Params.Area rather than replacing
                    // it, so each tap adds more text to it.
                    Params.Area += info.getShort_name();
                    // Request code 100 is what brings QuActivity's answer back into
                    // onActivityResult above.
                    startActivityForResult(data, 100);
                }
            });
        }
    }
}

/*
 * Loads all provinces once in onCreate with a POST to HttpIP.GetSheng, appends them to list and
 * refreshes the adapter, which draws one short_name per row. Tapping a row records the name in
 * Params.Area and starts CityActivity for a result, passing the province id and name. A result
 * code of 200 coming back closes this screen as well, so the picker chain unwinds together.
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

import com.selnolin.cityselector.sort.SideBar;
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

/**
 * 选择省份: the first step of the area picker. A tapped province opens CityActivity, which
 * continues to QuActivity; the chosen area travels back through Params.Area.
 */
public class AreaActivity extends BaseActivity {

    @BindView(R.id.lv_area_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_area_dialog)
    TextView tv_dialog;
    @BindView(R.id.sb_area_sidebar)
    SideBar mSideBar;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;

    private AreaAdapter adapter;
    // Provinces come in the same shape as cities: id and short_name.
    private List<GetShiM.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        ChangLayTitle("选择省份");
        LayBack();

        mSideBar.setTextView(tv_dialog);
        // Shows whatever Params.Province holds on entry; this screen never writes that value.
        tvAreaName.setText(Params.Province);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AreaAdapter(this, R.layout.item_area_list, list);
        mRecyclerView.setAdapter(adapter);
        getShengData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 closes this screen, and requestCode is ignored. A cancelled
        // result (0) leaves the list open for another pick.
        if (resultCode == 200) {
            finish();
        }
    }

    public void getShengData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetSheng, Const.POST);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, GetShiM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Appends rather than replaces, so a second call to getShengData would list every
                // province twice.
                list.addAll(((GetShiM) data).getData());
                adapter.notifyDataSetChanged();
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
                    Intent in = new Intent(mContext, CityActivity.class);
                    in.putExtra("id_province", info.getId());
                    in.putExtra("title_province", info.getShort_name());
                    // Set at tap time, before any result comes back, so Params.Area keeps this
                    // province name even if the user later backs out of CityActivity.
                    Params.Area = info.getShort_name();
                    // onActivityResult never checks request code 100; only the result code matters
                    // there.
                    startActivityForResult(in, 100);
                }
            });
        }
    }
}

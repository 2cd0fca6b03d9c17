/*
 * Shows a paged list of members split into a paid group and a free group, below a header with a
 * person count. Each response's paid and free items are appended to Temp_money and
 * Temp_Listordinary. Temp_Listall is then rebuilt with all paid items first, and each merged item
 * is tagged with its index, which the adapter uses to place group headings and dividers.
 * Pull-to-refresh resets the page to 1 and sets IsRefresh so the next response clears the
 * collected lists; load-more moves to the next page.
 */
package com.selnolin.sizhuosifangke;

import android.os.Bundle;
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
import com.selnolin.demon.FaBuHuiYuanBean;
import com.selnolin.demon.FaZhanHuiYuanM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class FaZhanHuiYuanActivity extends BaseActivity {

    @BindView(R.id.rcv_fzhy)
    PullToLoadRecyclerView rcvFzhy;

    private SimpleAdapter<FaBuHuiYuanBean> adapter;
    private FaZhanHuiYuanM model;
    private View headerView;

    /**
     * Paid members from every page loaded since the last refresh.
     */
    private ArrayList<FaZhanHuiYuanM.DataBean.FufeiBean>Temp_money=new ArrayList<>();
    /**
     * Merged list behind the adapter, rebuilt after each response.
     */
    private ArrayList<FaBuHuiYuanBean>Temp_Listall=new ArrayList<>();
    /**
     * Free members, collected the same way as Temp_money.
     */
    private ArrayList<FaZhanHuiYuanM.DataBean.MianfeiBean>Temp_Listordinary =new ArrayList<>();

    /**
     * Set to 1 by pull-to-refresh; the next response clears the lists and sets it back to 0.
     */
    private int IsRefresh;
    /**
     * Page number sent as the page parameter, starting at 1.
     */
    private int index = 1;
    /**
     * 0 until the first response, which adds the header and sets it to 1 so the header is never
     * added twice.
     */
    private int First;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_zhan_hui_yuan);
        ButterKnife.bind(this);

        ChangLayTitle("发展会员");
        LayBack();
        init();
        getHuiYuanData();
    }

    public void init() {
        rcvFzhy.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<FaBuHuiYuanBean>(this, Temp_Listall, R.layout.item_huiyuan) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, FaBuHuiYuanBean data) {
                ImgDataUtil.loadYuanImage(mContext, data.getAvatar(), (ImageView) holder.getView(R.id.imv_fzhy_touxiang));
                ((TextView) holder.getView(R.id.tv_fzhy_name)).setText(data.getNick_name());
                ((TextView) holder.getView(R.id.tv_fzhy_time)).setText(data.getCreate_time());
                ((TextView) holder.getView(R.id.tv_fzhy_money)).setText(data.getAcount());

                // Headings are chosen by merged index: index 0 opens the paid group and index
                // Temp_money.size() opens the free group. Example with 2 paid and 3 free: paid
                // items sit at 0 and 1, free items at 2 to 4, so the paid heading goes on 0 and
                // the free heading on 2. With no paid items, index 0 takes the free heading.
                if (data.getPosition()==0&&Temp_money.size()>0){
                    ((LinearLayout)holder.getView(R.id.li_fzhu)).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.tv_biaoti_fzhy)).setText("付费会员");

                }else if (data.getPosition()==Temp_money.size()&&Temp_Listordinary.size()>0){
                    ((LinearLayout)holder.getView(R.id.li_fzhu)).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.tv_biaoti_fzhy)).setText("普通会员");

                }else {
                    ((LinearLayout)holder.getView(R.id.li_fzhu)).setVisibility(View.GONE);
                }

                // Hides the divider under the last paid item, index 1 in the example above, where
                // the free heading follows. With no paid items the target index is -1, so no row
                // matches.
                if (data.getPosition()==Temp_money.size()-1){
                    holder.getView(R.id.view_fzhu).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.view_fzhu).setVisibility(View.VISIBLE);
                }
            }
        };

        rcvFzhy.setAdapter(adapter);

        rcvFzhy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Page 1 is requested with IsRefresh set; the list contents change later, when
                // doWork handles the response.
                index = 1;
                IsRefresh=1;
                getHuiYuanData();
                rcvFzhy.completeRefresh();
            }
        });

        rcvFzhy.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // Requests the next page; its items are appended to the collected lists instead of
                // replacing them.
                index++;
                getHuiYuanData();
                rcvFzhy.completeLoad();
            }
        });

        rcvFzhy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });
    }

    /**
     * Reads model, so it must only run after a response has arrived. The header is inflated once;
     * later calls fill the same view again.
     */
    private View getHeaderView() {
        View view = headerView != null ? headerView : (headerView = getLayoutInflater().inflate(R.layout.header_fazhanhuiyuan, rcvFzhy, false));
        ((TextView) view.findViewById(R.id.tv_fzhu_num)).setText(model.getData().getPerson_count());
        return view;
    }


    public void getHuiYuanData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_HuiYuan, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this,"uid"));
        mRequest.add("page", index);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<FaZhanHuiYuanM>(this, true, FaZhanHuiYuanM.class) {
            @Override
            public void doWork(FaZhanHuiYuanM FaBuHyModel, boolean isOne) {
                // Stored before getHeaderView runs, because the header reads the person count from
                // model.
                model = FaBuHyModel;

                if (First==0){
                    First=1;
                    rcvFzhy.addHeaderView(getHeaderView());
                }
                // Clearing happens in the response, so the old rows stay visible until new data
                // arrives; the getHeaderView call only refreshes the count on the header that is
                // already attached.
                if (IsRefresh==1){
                    IsRefresh=0;
                    Temp_Listall.clear();
                    Temp_money.clear();
                    Temp_Listordinary.clear();
                    getHeaderView();
                }
                if (model.getData().getMianfei()!=null){
                    Temp_Listordinary.addAll(model.getData().getMianfei());
                }
                if (model.getData().getFufei()!=null){
                    Temp_money.addAll(model.getData().getFufei());
                }

                // the combined list is rebuilt from all pages loaded so far
                Temp_Listall.clear();
                for (int i = 0; i < Temp_money.size(); i++) {
                    FaBuHuiYuanBean BeanMoney=new FaBuHuiYuanBean();
                    BeanMoney.setAcount(Temp_money.get(i).getAcount());
                    BeanMoney.setAvatar(Temp_money.get(i).getAvatar());
                    BeanMoney.setCreate_time(Temp_money.get(i).getCreate_time());
                    BeanMoney.setId(Temp_money.get(i).getId());
                    BeanMoney.setNick_name(Temp_money.get(i).getNick_name());
                    BeanMoney.setVip(Temp_money.get(i).getVip());
                    BeanMoney.setPosition(i);
                    Temp_Listall.add(BeanMoney);
                }
                for (int i = 0; i < Temp_Listordinary.size(); i++) {
                    FaBuHuiYuanBean BeanOr=new FaBuHuiYuanBean();
                    // Joining with "" turns the free member's amount into a String before it is
                    // stored.
                    BeanOr.setAcount(""+Temp_Listordinary.get(i).getAcount());
                    BeanOr.setAvatar(Temp_Listordinary.get(i).getAvatar());
                    BeanOr.setCreate_time(Temp_Listordinary.get(i).getCreate_time());
                    BeanOr.setId(Temp_Listordinary.get(i).getId());
                    BeanOr.setNick_name(Temp_Listordinary.get(i).getNick_name());
                    BeanOr.setVip(Temp_Listordinary.get(i).getVip());
                    // Offset by the paid count so the indices continue after the paid group.
                    BeanOr.setPosition(i + Temp_Listall.size());
                    Temp_Listall.add(BeanOr);
                }
                adapter.notifyDataSetChanged();
            }
        }, true, true);
    }
}

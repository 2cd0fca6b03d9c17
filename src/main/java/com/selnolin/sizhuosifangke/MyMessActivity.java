/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more, and
 * separately fetches a message-info value into preferences. onCreate binds views, wires the list
 * in init, then sends the page-1 message request and the info request. Each reply row is stored
 * twice: as the raw server row in Temp_lisat and as a ContentModel in lists_a. Both lists go to
 * one RecyclerViewAdapter, are cleared together on page 1 and grow together after that. Tapping a
 * row opens XuhdAllPjActivity for that row, and both the back key and the title back image leave
 * through the same "push" rule.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.mrw.wzmrecyclerview.LayoutManager.WZMLinearLayoutManager;
import com.mrw.wzmrecyclerview.PullToLoad.OnLoadListener;
import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.mrw.wzmrecyclerview.PullToRefresh.OnRefreshListener;
import com.selnolin.adapter.RecyclerViewAdapter;
import com.selnolin.demon.ContentModel;
import com.selnolin.demon.MyMessM;
import com.selnolin.demon.PerMessM;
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

public class MyMessActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.recy_mymess)
    PullToLoadRecyclerView recyMymess;

    private RecyclerViewAdapter adapter;

    private LinearLayout li_xyhd_null;
    private Handler handler;

    /**
     * lists_a and Temp_lisat are parallel: entry i of each comes from the same server row. The
     * adapter holds these same list objects, so changing them and notifying redraws the list
     * without setting a new adapter.
     */
    ArrayList<ContentModel> lists_a = new ArrayList();
    ArrayList<MyMessM.DataBean> Temp_lisat = new ArrayList<>();

    private ArrayList<String> imgs;
    String text = "这是一个可以伸缩展开并且带平缓过渡动画的自定义文本控件，你可以设置其展开的行数，伸缩收起的图标，伸缩收起的文本和颜色等";
    /**
     * Page number sent to the server. 1 means the first page, whose reply replaces the lists
     * instead of appending.
     */
    private int index=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mess);
        // bind must run before init, because init uses recyMymess. init must run before the
        // requests, because their callbacks use the adapter and li_xyhd_null.
        ButterKnife.bind(this);
        ChangLayTitle("我的消息");
        AddActivity(this);
        LayBack();
        init();
        getMyMessData();
        getPerMessData();
    }

    public void init() {
        li_xyhd_null = (LinearLayout) findViewById(R.id.li_mymess_null);
        handler = new Handler();


        imgs = ImgDataUtil.getImgDatas();

        // The layout manager is set before the adapter, so the adapter's rows have a layout to
        // attach to.
        recyMymess.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new RecyclerViewAdapter(lists_a, Temp_lisat,this);
        recyMymess.setAdapter(adapter);

        recyMymess.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Resetting index to 1 makes the next reply clear both lists. completeRefresh ends
                // the indicator once the request is queued, and doWork fills the list later.
                index=1;
                getMyMessData();
                recyMymess.completeRefresh();
            }
        });

        recyMymess.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // index is raised before the request, so the request asks for the next page, e.g.
                // 1 becomes 2.
                index++;
                getMyMessData();
                recyMymess.completeLoad();
            }
        });

        recyMymess.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                // position is used directly as an index into Temp_lisat, the same list the adapter
                // was given.
                Intent in=new Intent(MyMessActivity.this,XuhdAllPjActivity.class);
                in.putExtra("id",Temp_lisat.get(position).getShuoshuo_id());
                startActivity(in);
            }
        });
    }

    /**
     * Posts the stored uid and the current index. The reply is parsed into MyMessM and handled in
     * doWork and then onFinally.
     */
    public void getMyMessData() {
        /*
        我的消息
        * */
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Mine_Mess, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("page",index);
        // The page is captured at send time. If the user refreshes and then loads more before the
        // first reply arrives, index is already 2, but the page-1 reply still clears the lists.
        final int page=index;
        CallServer.getRequestInstance().add(this, 0, mRequest,new CustomHttpListener<MyMessM>(this,true,MyMessM.class){

            @Override
            public void doWork(MyMessM model, boolean isOne) {

                // This request's page 1 replaces the content; any later page is appended.
                if (page==1){
                    lists_a.clear();
                    Temp_lisat.clear();
                }

                Temp_lisat.addAll(model.getData());

                // One ContentModel is built per row. Content longer than 100 characters is marked
                // to shrink: 150 characters gives true, and exactly 100 gives false.
                for (int i = 0; i < model.getData().size(); i++) {
                    ContentModel cm = new ContentModel();
                    cm.setText(model.getData().get(i).getContent());
                    cm.setPosition(i);
                    if (model.getData().get(i).getContent().length()>100){
                        cm.setShrink(true);
                    }else {
                        cm.setShrink(false);
                    }
                    lists_a.add(cm);
                }
                // Redraws every row from both lists after the append.
                recyMymess.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) {
                try {
                    super.onFinally(obj);
                    if (Temp_lisat.size() == 0) {
                        li_xyhd_null.setVisibility(View.VISIBLE);
                        recyMymess.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }




    /**
     * Posts the uid. The reply's mynews value is stored in preferences under a key equal to the
     * uid string itself, so each user's value has its own key on the device.
     */
    public void getPerMessData() {
        /*
        信息提示
        * */
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_Mess, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PerMessM>(this, true, PerMessM.class) {

            @Override
            public void doWork(PerMessM model, boolean isOne) {
                PreferencesUtils.putString(MyMessActivity.this, PreferencesUtils.getString(MyMessActivity.this, "uid"), model.getData().getMynews());
            }
        }, true, false);
    }

    /**
     * For the back key, an activity opened with a non-empty "push" extra sets Params.ToSY to 1 and
     * starts MainActivity. Otherwise it finishes. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                Params.ToSY = 1;
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                this.finish();
            }
        }

        return false;
    }

    @Override
    public void LayBack() {
        ImageView mv = (ImageView) findViewById(R.id.imv_lay_back);
        mv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push"))) {
                    Params.ToSY = 1;
                    Intent intent = new Intent(MyMessActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    MyMessActivity.this.finish();
                }
            }
        });
    }
}

/*
 * Search screen. On start, getdata rebuilds the shared Params.History_list from one preference
 * string whose entries are joined by "444", and shows it as a tappable history list; getString
 * does the reverse join, and the list is written back on the back button, the back key and before
 * a result is opened. getSearchData posts the search box text and the page number index, replaces
 * or appends results in Temp_list, which the pull-to-load list shows through its SimpleAdapter,
 * and then records the search term in the history. Pull-down resets index to 1 and pull-up raises
 * it by one.
 */
package com.selnolin.sizhuosifangke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.selnolin.demon.SearchListM;
import com.selnolin.demon.ZanCunM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.MyListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FindSearchActivity extends BaseActivity {

    @BindView(R.id.ed_laysearch)
    EditText edLaysearch;
    @BindView(R.id.li_history)
    LinearLayout liHistory;

    @BindView(R.id.list_findsearch_history)
    MyListView ListfindSearchHistory;
    @BindView(R.id.recycle_searchdata)
    PullToLoadRecyclerView recycleSearchdata;
    @BindView(R.id.activity_find_search)
    LinearLayout activityFindSearch;
    @BindView(R.id.li_laysearch)
    LinearLayout liLaysearch;
    @BindView(R.id.li_search_del)
    LinearLayout liSearchDel;
    @BindView(R.id.li_search)
    LinearLayout liSearch;


    private SimpleAdapter<SearchListM.DataBean> adapter;
    /**
     * Backing list of the result adapter; page 1 replaces its contents, later pages append, and
     * item clicks index into it by position.
     */
    private ArrayList<SearchListM.DataBean> Temp_list = new ArrayList<>();// 搜索数据的返回集合
    private MyMessageAdapter adapter_history;
    private String msg;
    /**
     * Page number sent with each search; starts at 1, is reset to 1 by pull-down and by the search
     * button, and rises by one on each pull-up.
     */
    private int index = 1;
    /**
     * Looked up in init with the same id as edLaysearch, so both fields refer to one EditText.
     */
    private EditText ed_laysearch;
    private LinearLayout li_search_null;
    /**
     * Scratch list filled from the split preference string in getdata; it is cleared before each
     * fill.
     */
    private ArrayList<String> temp_list = new ArrayList<>();
    private String str_list;
    /**
     * Set to false when the current search text already appears in the history, so the term is not
     * added twice.
     */
    private boolean iscanadd = true;
    private ZanCunM listdata;
    private ArrayList<String> imgs;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_search);
        ButterKnife.bind(this);
        AddActivity(this);
        // init uses the bound views, so it must follow ButterKnife.bind; getdata then fills the
        // history list.
        init();
        getdata();

    }

    public void getdata() {
        //首先获取本地保存的搜索记录，如果没用就不去做赋值显示；否则赋值
            if(TextUtils.isEmpty(PreferencesUtils.getString(FindSearchActivity.this,"Searchlist"))){
                liHistory.setVisibility(View.GONE);
            }else{
                str_list=PreferencesUtils.getString(FindSearchActivity.this,"Searchlist");
                //清空集合内数据，防止重复叠加
                temp_list.clear();
                if(!TextUtils.isEmpty(str_list)){
                    // Splits on the same "444" separator that getString writes, e.g. "java444math"
                    // gives the entries "java" and "math".
                    String []str=str_list.split("444");
                    for(int i=0;i<str.length;i++){
                        temp_list.add(str[i]);
                    }
                    // The shared history list is replaced rather than appended to, so reopening
                    // the screen does not duplicate entries.
                    Params.History_list.clear();
                    Params.History_list.addAll(temp_list);
                    if (Params.History_list.size() > 0) {
                        liHistory.setVisibility(View.VISIBLE);
                        // This is the only place the history adapter is created, and it happens
                        // only when saved entries exist.
                        adapter_history = new MyMessageAdapter();
                        ListfindSearchHistory.setAdapter(adapter_history);
                    }
                }
            }

    }


    public void init() {
        li_search_null = (LinearLayout) findViewById(R.id.li_search_null);
        ed_laysearch = (EditText) findViewById(R.id.ed_laysearch);
        recycleSearchdata.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new SimpleAdapter<SearchListM.DataBean>(FindSearchActivity.this, Temp_list, R.layout.item_sylist) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, SearchListM.DataBean data) {
                ImgDataUtil.loadChangImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_sylist_pic));
                ((TextView)holder.getView(R.id.tv_find_kcname)).setText(data.getTitle());
                ((TextView)holder.getView(R.id.tv_find_seenum)).setText(data.getClick());
                ((TextView)holder.getView(R.id.tv_find_replaynum)).setText(data.getMess_total()+"");
                ((TextView)holder.getView(R.id.tv_find_time)).setText(data.getFinish_time());
                // Ad type "1" hides the tv_gg label; any other value, including null, shows it.
                if("1".equals(data.getAd_type())){
                    ((TextView)holder.getView(R.id.tv_gg)).setVisibility(View.GONE);
                }else{
                    ((TextView)holder.getView(R.id.tv_gg)).setVisibility(View.VISIBLE);
                }
            }
        };
        recycleSearchdata.setAdapter(adapter);
        recycleSearchdata.setOnRefreshListener(new OnRefreshListener() {//下拉加载刷新
            @Override
            public void onStartRefreshing() {
                // Going back to the first page makes the response clear Temp_list instead of
                // appending to it.
                index=1;
                getSearchData();
                recycleSearchdata.completeRefresh();
            }
        });
        recycleSearchdata.setOnLoadListener(new OnLoadListener() {//上拉加载刷新
            @Override
            public void onStartLoading(int skip) {
                // The page comes from index, not from skip.
                index++;
                // With index 2 the response is appended, e.g. 10 rows from page 1 plus 10 from
                // page 2 give 20 rows.
                getSearchData();
                recycleSearchdata.completeLoad();

            }
        });
        recycleSearchdata.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Saves the history before leaving, as the back paths also do, so the terms
                // searched so far are kept even if this screen is not returned to.
                PreferencesUtils.putString(FindSearchActivity.this,"Searchlist", getString(Params.History_list));
                // Ad type "1" opens KeChengXQActivity with the item id, or LoginActivity when no
                // uid is saved; any other type opens XiangQingWebActivity with the item url.
                if("1".equals(Temp_list.get(position).getAd_type())){

                    if (TextUtils.isEmpty(PreferencesUtils.getString(FindSearchActivity.this,"uid"))){
                        Intent in=new Intent(FindSearchActivity.this,LoginActivity.class);
                        startActivity(in);
                    }else{
                        Intent in=  new Intent(FindSearchActivity.this,KeChengXQActivity.class);
                        in.putExtra("videoid",Temp_list.get(position).getId());
                        startActivity(in);
                    }
                }else{
                    Intent in=  new Intent(FindSearchActivity.this,XiangQingWebActivity.class);
                    in.putExtra("url", Temp_list.get(position).getUrl());
                    startActivity(in);

                }
        }
    });
        setlistener();

}

    /**
     * 提前设置好监听的点击事件
     */
    public void setlistener() {
        //对EditTect设置监听，实现按钮的显示和隐藏功能
        edLaysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    liSearchDel.setVisibility(View.VISIBLE);
                } else {
                    liSearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ListfindSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Puts the chosen term in the box, switches the bar to its editing state and hides
                // the history before searching with it; the page sent is whatever index currently
                // holds.
                edLaysearch.setText(Params.History_list.get(position));
                liLaysearch.setVisibility(View.GONE);
                edLaysearch.setVisibility(View.VISIBLE);
                liHistory.setVisibility(View.GONE);
                edLaysearch.requestFocus();
                liSearch.setVisibility(View.VISIBLE);
                getSearchData();
            }
        });


        ed_laysearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false and go on to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //判断是否为空
                    if (TextUtils.isEmpty(ed_laysearch.getText().toString())) {
                        CommonUtil.showToask(FindSearchActivity.this, "请输入您要搜索的内容！");
                    } else {
                        //隐藏输入法
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // This path only hides the keyboard and sends no request; results are
                        // fetched by the search button, a history tap or a pull gesture.
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });


    }

    /**
     * 根据控件ID写自己的点击事件
     *
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.imv_laysearch_back:
                // Persists the history, joined by getString, before finishing.
                PreferencesUtils.putString(FindSearchActivity.this,"Searchlist", getString(Params.History_list));
                finish();
                break;
            case R.id.li_search_del: //删除按钮
                // Clearing the text also fires onTextChanged, which hides the same button when the
                // length is 0.
                edLaysearch.setText("");
                liSearchDel.setVisibility(View.GONE);
                break;
            case R.id.li_laysearch: //搜索框点击
                liLaysearch.setVisibility(View.GONE);
                liSearch.setVisibility(View.VISIBLE);
                edLaysearch.setVisibility(View.VISIBLE);
                edLaysearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden, so it opens for the box
                // that just took focus.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                liHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_laysearch_search: //搜索按钮
                if (!TextUtils.isEmpty(edLaysearch.getText().toString())) {
                    // A new search starts from page 1, so the old results are replaced.
                    index=1;
                    getSearchData();
                } else {
                    CommonUtil.showToask(FindSearchActivity.this, "请输入要搜索的内容！");
                }

                break;
            case R.id.tv_findsearch_clear://清空历史记录
                // Clears both the in-memory list and the saved string, so the history is still
                // empty on the next visit.
                Params.History_list.clear();
                PreferencesUtils.putString(FindSearchActivity.this,"Searchlist", "");
                adapter_history.notifyDataSetChanged();
                liHistory.setVisibility(View.GONE);
                break;
        }
    }


    public void getSearchData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Search, Const.POST);
        // Sends the box text as it is, so leading or trailing spaces are part of the term.
        mRequest.add("search", edLaysearch.getText().toString());
        mRequest.add("page", index);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SearchListM>(this, true, SearchListM.class) {

            @Override
            public void doWork(SearchListM mode, boolean isOne) {
                msg=mode.getMsg();
                // Page 1 replaces the list and later pages append to it, so index must be set
                // before getSearchData is called.
                if (index == 1) Temp_list.clear();
                Temp_list.addAll(mode.getData());
                recycleSearchdata.getAdapter().notifyDataSetChanged();
                recycleSearchdata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinally(JSONObject jsonobject) {
                try {
                    super.onFinally(jsonobject);
                    // Chooses between the result list and the li_search_null view from what
                    // Temp_list holds when the call ends.
                    if (Temp_list.size() == 0) {
                        recycleSearchdata.setVisibility(View.GONE);
                        li_search_null.setVisibility(View.VISIBLE);
                    } else {
                        recycleSearchdata.setVisibility(View.VISIBLE);
                        li_search_null.setVisibility(View.GONE);
                    }
                    // A code of "0" on page 1 shows the empty view even if Temp_list still has
                    // rows; on later pages the current list stays in view.
                    if("0".equals(jsonobject.get("code").toString()) && index==1){
                        recycleSearchdata.setVisibility(View.GONE);
                        li_search_null.setVisibility(View.VISIBLE);

                    }

                    //判断集合内是否已经存在相同的历史记录

                    if (Params.History_list.size() == 0) {
                        // An empty history takes the term without any check.
                        Params.History_list.add(FindSearchActivity.this.edLaysearch.getText().toString());
                    } else {
                        // each search is checked on its own
                        iscanadd=true;
                        // Compares the box text with each saved entry, and any exact match blocks
                        // the add; e.g. searching "java" twice keeps one entry.
                        for (int i = 0; i < Params.History_list.size(); i++) {
                            if (FindSearchActivity.this.edLaysearch.getText().toString().equals(Params.History_list.get(i))) {
                                iscanadd=false;
                                continue;

                            }
                        }
                        if(iscanadd){
                            Params.History_list.add(FindSearchActivity.this.edLaysearch.getText()
                                    .toString());
                        }
                    }
                    // Removes empty entries, such as the one added when a pull gesture searched
                    // with an empty box.
                    for (int i=0;i<Params.History_list.size();i++){
                        if(TextUtils.isEmpty(Params.History_list.get(i))){
                                Params.History_list.remove(i);
                        }
                    }
                } catch (JSONException e) {
                    // A reply without a code key lands here, and the history update after that
                    // check is skipped.
                    e.printStackTrace();
                }
            }

        }, true, true);


    }
    /**
     *
     * 按下返回键时执行
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //定义返回键的操作
                PreferencesUtils.putString(FindSearchActivity.this,"Searchlist", getString(Params.History_list));
                finish();
                break;
        }
        // Returns false for each key, so the event is not marked as handled here.
        return false;
    }

    /**
     * Joins the entries with "444" between them and none at the end, e.g. "java" and "math" become
     * "java444math", and an empty list becomes ""; getdata splits the result back the same way. It
     * overloads the activity's getString, and calls with an ArrayList reach this version.
     */
    public static String getString(
            ArrayList<String> list) {
        StringBuffer buffer = new StringBuffer("");
        for(int i = 0;i<list.size();i++){
            buffer.append(list.get(i));
            if(i!=list.size()-1){
                buffer.append("444");
            }

        }
        return buffer.toString();
    }

    /**
     * Reads straight from Params.History_list on each call, so calling notifyDataSetChanged after
     * that list changes is enough to refresh the rows.
     */
    class MyMessageAdapter extends BaseAdapter {
        Context context;

        @Override
        public int getCount() {

            return Params.History_list.size();

        }

        @Override
        public Object getItem(int position) {
            return Params.History_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(FindSearchActivity.this).inflate(R.layout.item_textview, null);
            TextView tv_xx_name = (TextView) view.findViewById(R.id.tv_tvitem);
            tv_xx_name.setText(Params.History_list.get(position));
            return view;

        }

    }

}

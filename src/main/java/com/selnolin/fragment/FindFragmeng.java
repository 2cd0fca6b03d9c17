/*
 * Builds a screen showing a paged list fetched from HttpIP.SY_List, under a header whose
 * auto-cycling ImageCycleView is filled from HttpIP.LunBo with type "2". onCreateView runs init,
 * which sets up the adapter, header and listeners, then requests page 1. Refresh resets index to 1
 * and load raises it, and each response replaces or extends Temp_list. onResume reads the static
 * Params.GG flag to fetch type "1" data from the same endpoint, or to reuse it, and shows it in a
 * full-screen PopupWindow. Tap handlers branch on string codes in the data and send users with no
 * stored "uid" to LoginActivity before gated screens.
 */
package com.selnolin.fragment;

import adlibrary.AdManager;
import adlibrary.bean.AdInfo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.selnolin.demon.LocationM;
import com.selnolin.demon.LunBoInfo;
import com.selnolin.demon.SyListM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.sizhuosifangke.GGActivity;
import com.selnolin.sizhuosifangke.KeChengXQActivity;
import com.selnolin.sizhuosifangke.LoginActivity;
import com.selnolin.sizhuosifangke.MainActivity;
import com.selnolin.sizhuosifangke.R;
import com.selnolin.sizhuosifangke.TuWenTuiJianActivity;
import com.selnolin.sizhuosifangke.XiangQingWebActivity;
import com.selnolin.utils.ImageLoader;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.ImageCycleView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class FindFragmeng extends Fragment {

    /**
     * Page number sent with each list request: it starts at 1, is reset to 1 on refresh and is
     * incremented before each pull-to-load request.
     */
    int index = 1;
    private SimpleAdapter<SyListM.DataBean> adapter;
    /**
     * The adapter is built over this same list instance, so it is only changed in place (clear,
     * addAll) and followed by a notify call, never reassigned.
     */
    private ArrayList<SyListM.DataBean> Temp_list = new ArrayList<SyListM.DataBean>();
    private ArrayList<AdInfo> advList;
    private Handler handler;
    private ArrayList<String> imgs;
    private ImageCycleView Lunbo;
    private PullToLoadRecyclerView rcv;
    private SyListM model;
    private Intent in;
    private PopupWindow pop;
    /**
     * list_gg stays null until the first getGuangGaoData response, and onResume uses that null to
     * choose between fetching and reusing. list_lunbo is set by each getLunBoData response, and
     * refresh fetches it again only while it is null or empty.
     */
    private List<LunBoInfo.DataBean> list_gg, list_lunbo;
    private View fview;

    @BindView(R.id.li_fri)
    LinearLayout liFri;

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static FindFragmeng instantiation() {
        FindFragmeng fragment = new FindFragmeng();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.shouye_fragment_layout, null);
        // init and the first page request run before ButterKnife.bind, so liFri is bound only
        // after they return. It is read only in ShowGG, which runs from onResume or from a network
        // response, both later.
        init(fview);
        getListData();
        ButterKnife.bind(this, fview);
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is 1 and nothing is cached, the fetch's response clears the flag and shows
        // the popup itself. When data is cached, the flag is cleared here and a popup is opened
        // only if the current one is closed. list_gg is assigned just before ShowGG creates pop,
        // so pop already exists on this branch.
        if (Params.GG == 1) {
            if (list_gg == null) {
                getGuangGaoData();
            } else {
                Params.GG = 0;
                if (!pop.isShowing()) {
                    ShowGG();
                }
            }
        }
    }

    public void init(View v) {
        handler = new Handler();
        imgs = ImgDataUtil.getImgDatas();

        rcv = (PullToLoadRecyclerView) v.findViewById(R.id.rcv);
        // Rows stack vertically, and the header added below sits above them as
        // position-independent content.
        rcv.setLayoutManager(new WZMLinearLayoutManager(LinearLayoutManager.VERTICAL));

        adapter = new SimpleAdapter<SyListM.DataBean>(getActivity(), Temp_list, R.layout.item_sylist) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, SyListM.DataBean data) {
                // Fills one row from a list item. The image, title, click count, message total and
                // finish time each go to their own view.
                ImgDataUtil.loadChangImage(mContext, data.getImage(), (ImageView) holder.getView(R.id.imv_sylist_pic));
                ((TextView) holder.getView(R.id.tv_find_kcname)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_find_seenum)).setText(data.getClick());
                ((TextView) holder.getView(R.id.tv_find_replaynum)).setText(data.getMess_total() + "");
                ((TextView) holder.getView(R.id.tv_find_time)).setText(data.getFinish_time());

                // The tv_gg label is hidden only when Ad_type is exactly "1". Any other value,
                // including null, shows it.
                if ("1".equals(data.getAd_type())) {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_gg)).setVisibility(View.VISIBLE);
                }
            }
        };
        rcv.setAdapter(adapter);
        rcv.addHeaderView(getHeaderView());

        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Clears and redraws at once so old rows vanish before page 1 arrives. The page 1
                // response clears the list again before adding, so rows still cannot repeat.
                index = 1;
                Temp_list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getListData();
                // The header data is fetched again only if the last attempt left it missing or
                // empty.
                if (list_lunbo == null || list_lunbo.size() == 0) {
                    getLunBoData();
                }
                // Both requests are asynchronous, so the refresh indicator is closed as soon as
                // they are queued, not when their data lands.
                rcv.completeRefresh();
            }
        });

        rcv.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                // The page counter is raised before the request. The request captures that value,
                // so the response appends rather than replaces because the page is above 1.
                index++;
                getListData();
                rcv.completeLoad();
            }
        });

        rcv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes Temp_list directly. Ad_type "1" items open KeChengXQActivity
                // with the item id as "videoid", after a login check. Other items open GGActivity
                // only when they carry a non-empty url.
                if ("1".equals(Temp_list.get(position).getAd_type())) {
                    if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                        in = new Intent(getActivity(), LoginActivity.class);
                        startActivity(in);
                    } else {
                        // This local shadows the field in, so the field keeps whatever Intent was
                        // built last elsewhere.
                        Intent in = new Intent(getActivity(), KeChengXQActivity.class);
                        in.putExtra("videoid", Temp_list.get(position).getId());
                        startActivity(in);
                    }
                } else if (!TextUtils.isEmpty(Temp_list.get(position).getUrl())) {
                    Intent in = new Intent(getActivity(), GGActivity.class);
                    in.putExtra("ggurl",Temp_list.get(position).getUrl());
                    startActivity(in);
                }
            }
        });
    }

    private View getHeaderView() {
        // Inflating with rcv as the parent but without attaching lets the root's layout params
        // resolve against it, while rcv.addHeaderView does the attaching.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_findheader, rcv, false);

        Lunbo = (ImageCycleView) view.findViewById(R.id.ic_fragment_home_lunbo);
        Lunbo.setAutoCycle(true);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Height is about 10/22 of the screen width. The division runs first, so with a 1080 px
        // width it gives 1080 / 22 = 49, then 49 * 10 = 490 px, always a multiple of 10 rounded
        // down.
        int hei = (screenWidth / 22) * 10;
        RelativeLayout.LayoutParams rlay_params = new RelativeLayout.LayoutParams(screenWidth, hei);
        Lunbo.setLayoutParams(rlay_params);

        // The header data is requested as soon as the header is built, so it loads in parallel
        // with the first list page.
        getLunBoData();

        return view;
    }

    /**
     * Posts type "2" to HttpIP.LunBo. The response replaces list_lunbo, sizes the header cycle
     * view to it and installs a page click handler. That handler reads list_lunbo at tap time, so
     * it always uses the latest response.
     */
    public void getLunBoData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunBo, Const.POST);
        mRequest.add("type", "2");
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, LunBoInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                list_lunbo = ((LunBoInfo) data).getData();
                // The cycle view gets only a count. Each page's image is then drawn on demand from
                // list_lunbo at that position.
                Lunbo.loadData(list_lunbo.size(), new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public void loadAndDisplay(ImageView iv, int position) {
                        ImageLoader.showImage(list_lunbo.get(position).getImage(), iv);
                    }
                });
                Lunbo.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                    // This listener has its own in field, separate from the fragment's field of
                    // the same name.
                    public Intent in;

                    @Override
                    public void onClick(View imageView, int position) {
                        // With Type_url "2", Url "3", "4" and "5" open TuWenTuiJianActivity with
                        // type "1", "2" and "3". Url "6" and "7" open MainActivity after a login
                        // check. Each Url equals at most one code, so at most one of these
                        // independent ifs runs.
                        if ("2".equals(list_lunbo.get(position).getType_url())) {
                            if ("3".equals(list_lunbo.get(position).getUrl())) {
                                in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                in.putExtra("type", "1");
                                startActivity(in);
                            }
                            if ("4".equals(list_lunbo.get(position).getUrl())) {
                                in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                in.putExtra("type", "2");
                                startActivity(in);
                            }
                            if ("5".equals(list_lunbo.get(position).getUrl())) {
                                in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                in.putExtra("type", "3");
                                startActivity(in);
                            }
                            if ("6".equals(list_lunbo.get(position).getUrl())) {
                                if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                                    in = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(in);
                                } else {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent);
                                    // The static flag is set right after startActivity has been
                                    // called, and MainActivity is opened with no extras.
                                    Params.ToComein = 1;
                                }
                            }
                            if ("7".equals(list_lunbo.get(position).getUrl())) {
                                if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                                    in = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(in);
                                } else {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent);
                                    Params.ToSFK = 1;
                                }
                            }
                        }
                        // With Type_url "3", the Url field itself is passed as the "videoid"
                        // extra, after the same login check.
                        if ("3".equals(list_lunbo.get(position).getType_url())) {
                            if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                                in = new Intent(getActivity(), LoginActivity.class);
                                startActivity(in);
                            } else {
                                in = new Intent(getActivity(), KeChengXQActivity.class);
                                in.putExtra("videoid", list_lunbo.get(position).getUrl());
                                startActivity(in);
                            }
                        }
                        // With Type_url "4", the Url opens XiangQingWebActivity, but only when it
                        // is non-empty. An empty Url makes the tap do nothing.
                        if ("4".equals(list_lunbo.get(position).getType_url())) {
                            if (!TextUtils.isEmpty(list_lunbo.get(position).getUrl())) {
                                in = new Intent(getActivity(), XiangQingWebActivity.class);
                                in.putExtra("url", list_lunbo.get(position).getUrl());
                                startActivity(in);
                            }
                        }
                    }
                });
            }
        }, true, false);
    }

    /**
     * Uses the same endpoint as getLunBoData but with type "1". The response caches list_gg,
     * clears Params.GG and opens the popup at once, so each call ends in a new popup.
     */
    public void getGuangGaoData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunBo, Const.POST);
        mRequest.add("type", "1");

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, LunBoInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                list_gg = ((LunBoInfo) data).getData();

                Params.GG = 0;
                ShowGG();
            }
        }, true, false);
    }

    /**
     * Builds an AdManager over advList and routes taps much as the other handlers do, with each
     * entry's Title playing the role of Type_url. The "2"/"2" code sets Params.ToSY with no login
     * check, and Title "4" opens the web screen without checking that the url is empty.
     */
    public void AboutGG() {
        AdManager adManager = new AdManager(getActivity(), advList);
        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo advInfo) {
                // The tapped entry is found again by using advInfo.getActivityImgId() as an index
                // into advList, rather than reading advInfo's own fields.
                if ("2".equals(advList.get(advInfo.getActivityImgId()).getTitle())) {
                    if ("2".equals(advList.get(advInfo.getActivityImgId()).getUrl())) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        Params.ToSY = 1;
                    }
                    if ("3".equals(advList.get(advInfo.getActivityImgId()).getUrl())) {
                        in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                        in.putExtra("type", "1");
                        startActivity(in);
                    }
                    if ("4".equals(advList.get(advInfo.getActivityImgId()).getUrl())) {
                        in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                        in.putExtra("type", "2");
                        startActivity(in);
                    }
                    if ("5".equals(advList.get(advInfo.getActivityImgId()).getUrl())) {
                        in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                        in.putExtra("type", "3");
                        startActivity(in);
                    }
                    if ("6".equals(advList.get(advInfo.getActivityImgId()).getUrl())) {
                        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                            in = new Intent(getActivity(), LoginActivity.class);
                            startActivity(in);
                        } else {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                            Params.ToComein = 1;
                        }
                    }
                    if ("7".equals(advList.get(advInfo.getActivityImgId()).getUrl())) {
                        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                            in = new Intent(getActivity(), LoginActivity.class);
                            startActivity(in);
                        } else {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                            Params.ToSFK = 1;
                        }
                    }
                }
                if ("3".equals(advList.get(advInfo.getActivityImgId()).getTitle())) {
                    if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                        in = new Intent(getActivity(), LoginActivity.class);
                        startActivity(in);
                    } else {
                        in = new Intent(getActivity(), KeChengXQActivity.class);
                        // Unlike the other handlers, the course id comes from getActivityImg, not
                        // from the url.
                        in.putExtra("videoid", advList.get(advInfo.getActivityImgId()).getActivityImg());
                        startActivity(in);
                    }
                }
                if ("4".equals(advList.get(advInfo.getActivityImgId()).getTitle())) {
                    in = new Intent(getActivity(), XiangQingWebActivity.class);
                    in.putExtra("url", advList.get(advInfo.getActivityImgId()).getUrl());
                    startActivity(in);
                }
            }
        });
        adManager.showAdDialog(Integer.parseInt("90"));
    }

    /**
     * 获取首页list列表
     */
    public void getListData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SY_List, Const.POST);
        mRequest.add("page", index);
        // The page number is copied into a final local, so the response compares against the page
        // that was requested. Otherwise a refresh or load between request and response could
        // change index first. For example, if index were 2 when page 1 returned, it would be
        // appended instead of replacing.
        final int page = index;
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SyListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model = (SyListM) data;

                // Page 1 replaces what is loaded; a later page is appended to it. An empty page
                // adds nothing.
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getData());
                rcv.getAdapter().notifyDataSetChanged();
            }
        }, true, true);
    }

    public void ShowGG() {
        // Every call inflates a new view and assigns a new PopupWindow to pop, so pop always
        // refers to the latest popup.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.gg_layout, null);

        pop = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable, a background drawable and outside touch together let the back key or a touch
        // outside close the window.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Anchored below liFri, so it needs liFri to have been bound and attached.
        pop.showAsDropDown(liFri);

        ImageCycleView ic_gg = (ImageCycleView) view.findViewById(R.id.ic_gg);
        // Popup pages do not turn on their own, unlike the header cycle view.
        ic_gg.setAutoCycle(false);
        ImageView imv_gg_deltee = (ImageView) view.findViewById(R.id.imv_gg_delete);
        imv_gg_deltee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // The page count and images come from list_gg, so it must be non-null before ShowGG runs.
        ic_gg.loadData(list_gg.size(), new ImageCycleView.LoadImageCallBack() {
            @Override
            public void loadAndDisplay(ImageView iv, int position) {
                ImageLoader.showImagebanner(list_gg.get(position).getImage(), iv);
            }
        });
        ic_gg.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
            public Intent in;

            @Override
            public void onClick(View imageView, int position) {
                // Routes the same codes as the header handler. But the login branches return
                // early, which skips the pop.dismiss at the end and leaves the popup open behind
                // LoginActivity.
                if ("2".equals(list_gg.get(position).getType_url())) {
                    if ("3".equals(list_gg.get(position).getUrl())) {
                        in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                        in.putExtra("type", "1");
                        startActivity(in);
                    }
                    if ("4".equals(list_gg.get(position).getUrl())) {
                        in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                        in.putExtra("type", "2");
                        startActivity(in);
                    }
                    if ("5".equals(list_gg.get(position).getUrl())) {
                        in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                        in.putExtra("type", "3");
                        startActivity(in);
                    }
                    if ("6".equals(list_gg.get(position).getUrl())) {
                        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                            in = new Intent(getActivity(), LoginActivity.class);
                            startActivity(in);
                            return;
                        }
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        Params.ToComein = 1;
                    }
                    if ("7".equals(list_gg.get(position).getUrl())) {
                        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                            in = new Intent(getActivity(), LoginActivity.class);
                            startActivity(in);
                            return;
                        }
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        Params.ToSFK = 1;
                    }
                }
                if ("3".equals(list_gg.get(position).getType_url())) {
                    if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                        in = new Intent(getActivity(), LoginActivity.class);
                        startActivity(in);
                        return;
                    }
                    in = new Intent(getActivity(), KeChengXQActivity.class);
                    in.putExtra("videoid", list_gg.get(position).getUrl());
                    startActivity(in);
                }
                // Type_url "4" opens the web screen here even when Url is empty, unlike the header
                // handler.
                if ("4".equals(list_gg.get(position).getType_url())) {
                    in = new Intent(getActivity(), XiangQingWebActivity.class);
                    in.putExtra("url", list_gg.get(position).getUrl());
                    startActivity(in);
                }
                // Reached after any route that does not return early, including taps whose codes
                // match none of the branches. Each of these closes the popup.
                pop.dismiss();
            }
        });
    }

    /**
     * Each of the two values falls back to the other when it is empty. For example, sheng "" and
     * shi "A" send province "A" and city "A". The stored "uid" is sent as a header.
     */
    public void getLocationData(final String sheng, final String shi) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangeLocation, Const.POST);
        mRequest.addHeader("uid", PreferencesUtils.getString(getActivity(), "uid"));
        if (TextUtils.isEmpty(sheng)) {
            mRequest.add("province", shi);
        } else {
            mRequest.add("province", sheng);
        }
        if (TextUtils.isEmpty(shi)) {
            mRequest.add("city", sheng);
        } else {
            mRequest.add("city", shi);
        }

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, LocationM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // On success the same fallback decides what is saved under the "province" and
                // "shi" preference keys. The parsed LocationM response itself is not read.
                if (TextUtils.isEmpty(sheng)) {
                    PreferencesUtils.putString(getActivity(), "province", shi);
                } else {
                    PreferencesUtils.putString(getActivity(), "province", sheng);
                }
                if (TextUtils.isEmpty(shi)) {
                    PreferencesUtils.putString(getActivity(), "shi", sheng);
                } else {
                    PreferencesUtils.putString(getActivity(), "shi", shi);
                }
            }
        }, true, false);
    }
}

/*
 * Shows a page built from two server requests, a banner of images and a block of content, and both
 * run again on every resume. Each request gets isshow, which turns false once an earlier reply has
 * set Params.IsComeinHaveData to 1. The content reply fills three WebViews and a photo list shown
 * through FourPicAdapter, whose rows open a full-screen pager via YuLanPic. The banner reply feeds
 * imvcyComein and installs a click handler that routes by each item's type_url and url, sending
 * some routes to login when no uid is stored.
 */
package com.selnolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.SimpleAdapter.SimpleAdapter;
import com.selnolin.demon.ComeInSiZhuoM;
import com.selnolin.demon.LunBoInfo;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.sizhuosifangke.KeChengXQActivity;
import com.selnolin.sizhuosifangke.LoginActivity;
import com.selnolin.sizhuosifangke.MainActivity;
import com.selnolin.sizhuosifangke.R;
import com.selnolin.sizhuosifangke.TuWenTuiJianActivity;
import com.selnolin.sizhuosifangke.XiangQingWebActivity;
import com.selnolin.utils.ImageLoader;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.ImageCycleView;
import com.selnolin.view.MyListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import demo.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

/**
 * Its annotated view fields are null until ButterKnife binds them in onCreateView, and
 * ComeInFragmeng_ViewBinding.unbind sets them back to null.
 */
public class ComeInFragmeng extends Fragment implements View.OnClickListener {

    @BindView(R.id.web_comeinsz)
    WebView webComeinsz;
    @BindView(R.id.web_comeinsztwo)
    WebView webComeinsztwo;
    @BindView(R.id.web_comeinszthree)
    WebView webComeinszthree;
    @BindView(R.id.web_comeinszfour)
    WebView webComeinszfour;
    @BindView(R.id.imvcy_comein)
    ImageCycleView imvcyComein;
    @BindView(R.id.list_comeinszfour)
    MyListView listComeinszfour;

    private View fview;
    private SimpleAdapter<String> adapter;
    /**
     * Photo URLs from the latest content reply; putdata builds a new list on each call, and the
     * list's click handler reads it.
     */
    private ArrayList<String> Pic_four;
    private FourPicAdapter adapter_pic;
    private ComeInSiZhuoM model;
    /**
     * Passed as the last argument of both requests and recomputed in every onResume from
     * Params.IsComeinHaveData.
     */
    private boolean isshow=true;

    public static ComeInFragmeng instantiation() {
        ComeInFragmeng fragment = new ComeInFragmeng();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        fview = inflater.inflate(R.layout.comein_fragment_layout, null);
        ButterKnife.bind(this, fview);
        init();
        return fview;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (Params.ComeIn_model !=  null) {
        }
        // Any earlier banner or content reply sets the flag to 1, which makes later loads pass
        // isshow false; any other value keeps it true.
        if (Params.IsComeinHaveData==1) {
            isshow=false;
        }else {
            isshow=true;
        }
        // Both requests run on every resume, so coming back to this screen reloads the banner and
        // the content.
        getLunBoData();
        getComeInData();
    }

    public void init() {

        imvcyComein.setAutoCycle(true);
        // A static field, so the value is shared across ImageCycleView rather than held per
        // instance.
        ImageCycleView.IsShowmIndicationGroup = true;// 是否显示下面的圆点按钮

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // The banner height is width*10/22, with the integer division done first: a
        // 1080-pixel-wide screen gives 1080/22 = 49, then 490, just under the exact 490.9.
        int hei=(screenWidth / 22) * 10;

        LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
        imvcyComein.setLayoutParams(rlay_params);

        listComeinszfour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the pager at the tapped row; position indexes Pic_four directly because
                // the adapter shows that same list.
                YuLanPic(Pic_four, position);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Posts to HttpIP.ComeIn_SiZhuo with no parameters; the listener is given ComeInSiZhuoM.class
     * and hands doWork a ComeInSiZhuoM.
     */
    public void getComeInData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ComeIn_SiZhuo, Const.POST);
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ComeInSiZhuoM>(getActivity(), true, ComeInSiZhuoM.class) {
            @Override
            public void doWork(ComeInSiZhuoM data, boolean isOne) {
                // Keeps the reply both here and in Params.ComeIn_model and sets the have-data flag
                // so later resumes pass isshow false, then renders it.
                model = data;

                Params.IsComeinHaveData=1;

                Params.ComeIn_model = model;
                putdata(model);
                Params.IsComeinHaveData=1;

            }
        }, true, isshow);
    }

    /**
     * Puts each of three HTML fragments from the reply inside the same page head, which sets
     * margins and font sizes and limits images to the page width, then closes the div, body and
     * html. Expects getData() and getCourse_photo() to be non-null.
     */
    public void putdata(ComeInSiZhuoM model_comein) {
        String str = "<!doctype html><html>\n" +
                "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
                ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                "</style>\n" +
                "<body style=\"padding:0; margin:0; \"><div class=\"con\">";

        //第一个webview数据
        String str_intro = str + model_comein.getData().getIntro() + "</div></body></html>";
        String course_intro = str + model_comein.getData().getCourse_intro() + "</div></body></html>";
        String team_inrto = str + model_comein.getData().getTeam_inrto() + "</div></body></html>";

        // HttpIP.Ip is the base URL, so relative image and link paths inside the fragments resolve
        // against it.
        webComeinsz.loadDataWithBaseURL(HttpIP.Ip,str_intro, "text/html", "UTF-8",null);
        webComeinsztwo.loadDataWithBaseURL(HttpIP.Ip,course_intro, "text/html","UTF-8",null);
        webComeinszthree.loadDataWithBaseURL(HttpIP.Ip,team_inrto, "text/html","UTF-8", null);

        Pic_four = new ArrayList<>();
        for (int i = 0; i < model_comein.getData().getCourse_photo().size(); i++) {
            Pic_four.add(model_comein.getData().getCourse_photo().get(i));
        }
        // The first reply creates the adapter and attaches it; later replies swap its list and
        // notify it, so the ListView keeps one adapter.
        if (adapter_pic == null) {
            adapter_pic = new FourPicAdapter(getActivity(), Pic_four);
            listComeinszfour.setAdapter(adapter_pic);
        } else {
            adapter_pic.list = Pic_four;
            adapter_pic.notifyDataSetChanged();
        }
    }

    // 获取轮播图片
    public void getLunBoData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunBo, Const.POST);
        mRequest.add("type", "6");
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<LunBoInfo>(getActivity(), true, LunBoInfo.class) {
            @Override
            public void doWork(LunBoInfo data, boolean isOne) {
                // Final so that the image callback and the click handler below index into this
                // reply's list by position.
                final List<LunBoInfo.DataBean> list = data.getData();
                // The banner gets list.size() pages and calls back to draw each page by position.
                imvcyComein.loadData(list.size(), new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public void loadAndDisplay(ImageView iv, int position) {
                        ImageLoader.showImage(list.get(position).getImage(), iv);
                    }
                });
                // Marks that data has arrived, so a banner reply alone also makes the next resume
                // pass isshow false.
                Params.IsComeinHaveData=1;
                imvcyComein.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                    // A single Intent field that several branches reuse; each branch assigns it
                    // before starting an activity.
                    public Intent in;

                    @Override
                    public void onClick(View imageView, int position) {
                        // type_url picks the kind of target and url its value; one item's type_url
                        // matches at most one of the three outer ifs. Here url 2 sets Params.ToSY
                        // and opens MainActivity, and url 3, 4 or 5 opens TuWenTuiJianActivity
                        // with type 1, 2 or 3.
                        if ("2".equals(list.get(position).getType_url())) {
                            if ("2".equals(list.get(position).getUrl())) {
                                Params.ToSY = 1;
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                            }
                            if ("3".equals(list.get(position).getUrl())) {
                                in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                in.putExtra("type", "1");
                                startActivity(in);
                            }
                            if ("4".equals(list.get(position).getUrl())) {
                                in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                in.putExtra("type", "2");
                                startActivity(in);
                            }
                            if ("5".equals(list.get(position).getUrl())) {
                                in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                in.putExtra("type", "3");
                                startActivity(in);
                            }
                            // Needs a stored uid: without one the user is sent to LoginActivity
                            // and the handler returns before Params.ToSFK is set.
                            if ("7".equals(list.get(position).getUrl())) {
                                if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                                    in = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(in);
                                    return;
                                }

                                Params.ToSFK = 1;
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        // Course target: url is passed on as the videoid extra, again only after a
                        // uid check that otherwise opens LoginActivity.
                        if ("3".equals(list.get(position).getType_url())) {
                            if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))) {
                                in = new Intent(getActivity(), LoginActivity.class);
                                startActivity(in);
                                return;
                            }
                            in = new Intent(getActivity(), KeChengXQActivity.class);
                            in.putExtra("videoid", list.get(position).getUrl());
                            startActivity(in);
                        }
                        if ("4".equals(list.get(position).getType_url())) {
                            if (TextUtils.isEmpty(list.get(position).getUrl())) {

                            } else {
                                in = new Intent(getActivity(), XiangQingWebActivity.class);
                                in.putExtra("url", list.get(position).getUrl());
                                startActivity(in);
                            }
                        }

                    }
                });
            }
        }, true, isshow);
    }

    /**
     * Copies the URLs into an array for the image_urls extra and passes position as image_index,
     * so the pager starts on the tapped photo.
     */
    public void YuLanPic(ArrayList<String> picList, int position) {
        String[] aStrings = new String[picList.size()];
        for (int i = 0; i < picList.size(); i++) {
            aStrings[i] = picList.get(i);
        }

        Intent intent1 = new Intent(getActivity(), ImagePagerActivity.class);
        intent1.putExtra("image_urls",aStrings);
        intent1.putExtra("image_index", position);
        startActivity(intent1);
    }

    /**
     * Adapter over a list of image URLs; putdata replaces list directly and then calls
     * notifyDataSetChanged.
     */
    class FourPicAdapter extends BaseAdapter {
        Context context;
        private List<String> list;
        private ImageView imv_zjtou;
        private String url;


        public FourPicAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Ignores convertView and inflates a new row on each call, sizing its image to the
            // full screen width by half of it, for example 1080 by 540.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_comrinpic, null);
            ImageView imv_pd_touxiang = (ImageView) view.findViewById(R.id.imv_itempic);
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            int hei=screenWidth / 2;
            LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
            imv_pd_touxiang.setLayoutParams(rlay_params);
            ImageLoader.showImage(list.get(position), imv_pd_touxiang);
            return view;
        }
    }
}

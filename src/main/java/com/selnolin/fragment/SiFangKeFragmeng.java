/*
 * Shows a banner carousel and four category tiles, filling both from two POST requests and a
 * shared cache in Params. onCreateView inflates and binds the layout, then init sizes the banner
 * and registers this fragment as the click listener for the four tiles. Each onResume first
 * repaints the tiles from Params.SFK_model, if it is set, and then sends the banner and category
 * requests again. The callbacks of those requests store their results in static Params fields that
 * other screens can read. Tile clicks act only after the category callback has set the model
 * field, even when the tiles were painted from the cache.
 */
package com.selnolin.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.SFKLunBoM;
import com.selnolin.demon.SFKTypeM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.sizhuosifangke.KeChengXQActivity;
import com.selnolin.sizhuosifangke.MainActivity;
import com.selnolin.sizhuosifangke.R;
import com.selnolin.sizhuosifangke.ReadActivity;
import com.selnolin.sizhuosifangke.SiFangKeOtherActivity;
import com.selnolin.sizhuosifangke.TuWenTuiJianActivity;
import com.selnolin.sizhuosifangke.XiangQingWebActivity;
import com.selnolin.utils.ImageLoader;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.ImageCycleView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

/**
 * 四方课  课程
 */
public class SiFangKeFragmeng extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife fills these fields through the generated binding class, which assigns them
     * directly, so they must not be private.
     */
    @BindView(R.id.ic_header_lunbo)
    ImageCycleView icHeaderLunbo;
    @BindView(R.id.tv_sfk_num)
    TextView tvSfkNum;
    @BindView(R.id.tv_sfk_title)
    TextView tvSfkTitle;
    @BindView(R.id.tv_sfktwo_num)
    TextView tvSfktwoNum;
    @BindView(R.id.tv_sfktwo_title)
    TextView tvSfktwoTitle;
    @BindView(R.id.tv_sfkthree_num)
    TextView tvSfkthreeNum;
    @BindView(R.id.tv_sfkthree_title)
    TextView tvSfkthreeTitle;
    @BindView(R.id.tv_sfkfour)
    TextView tvSfkfour;
    @BindView(R.id.tv_sfkfour_title)
    TextView tvSfkfourTitle;
    @BindView(R.id.li_sfk_one)
    LinearLayout liSfkOne;
    @BindView(R.id.li_sfk_two)
    LinearLayout liSfkTwo;
    @BindView(R.id.li_sfk_three)
    LinearLayout liSfkThree;
    @BindView(R.id.li_sfk_four)
    LinearLayout liSfkFour;
    /**
     * Root of the inflated layout; the same view is handed to ButterKnife and init and returned to
     * the framework.
     */
    private View fview;
    private ArrayList<String> temp_list = new ArrayList<>();





    /**
     * Returns a fragment with no arguments Bundle, because everything it shows comes from the
     * network or the Params cache.
     */
    public static SiFangKeFragmeng instantiation() {
        SiFangKeFragmeng fragment = new SiFangKeFragmeng();
        return fragment;
    }

    ArrayList<String> Temp_list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null parent means the root's layout_* attributes from the XML are not applied until
        // the framework attaches the view.
        fview = inflater.inflate(R.layout.sifangke_fragment_layout, null);
        // Binding must come before init, because init dereferences the bound views.
        ButterKnife.bind(this, fview);
        init(fview);
        return fview;
    }

    /**
     * Decided in onResume before the two requests and passed as the last argument to both
     * CallServer calls.
     */
    private boolean isshow;

    /**
     * Set only by the getTypeData callback; onClick ignores every tile tap while it is still null.
     */
    private SFKTypeM model;

    @Override
    public void onResume() {
        super.onResume();
            // Shows the cached categories straight away, so the tiles are not blank while the
            // request is in flight.
            if (Params.SFK_model!=null){
                putdata(Params.SFK_model);
            }
            // Either callback sets IsSFKHaveData to 1, so after one successful load every later
            // resume passes false instead of true.
            if (Params.IsSFKHaveData == 1){
                isshow = false;
            }else {
                isshow = true;
            }
            getLunBoData();
            getTypeData();



    }

    public void init(View v) {
        icHeaderLunbo.setAutoCycle(true);
        // This is a static field, so the setting applies at class level and not only to this
        // banner.
        ImageCycleView.IsShowmIndicationGroup = true;
        WindowManager manager = getActivity().getWindowManager();
        Display display = manager.getDefaultDisplay();
        // The banner keeps a 2:1 ratio; for example, a 1080-pixel-wide display gives a 1080 x 540
        // banner.
        int screenWidth = display.getWidth();
        int hei = screenWidth / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, hei);
        icHeaderLunbo.setLayoutParams(lp);
        liSfkOne.setOnClickListener(this);
        liSfkTwo.setOnClickListener(this);
        liSfkThree.setOnClickListener(this);
        liSfkFour.setOnClickListener(this);
    }

    /**
     * APP 数据后台轮播图
     */
    public void getLunBoData(){
        // Sends the banner request as a POST with form field type=7; the listener parses the reply
        // into SFKLunBoM.
        final Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LunBo, Const.POST);
        mRequest.add("type","7");
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(),true,SFKLunBoM.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                // Any exception while reading the reply or binding the banner is printed and
                // dropped, and the Params cache is then left unchanged.
                try {
                    final List<SFKLunBoM.DataBean> list = ((SFKLunBoM) o).getData();
                    // Only the page count is passed; each image is loaded on demand when the
                    // carousel asks for its position.
                    icHeaderLunbo.loadData(list.size(), new ImageCycleView.LoadImageCallBack() {
                        @Override
                        public void loadAndDisplay(ImageView imageView, int position) {
                            ImageLoader.showImage(list.get(position).getImage(),imageView);
                        }
                    });
                    // Runs only after loadData has returned without throwing.
                    Params.IsSFKHaveData = 1;
                    Params.SFK_lunbo = list;



                    // Each page's type_url picks the target and its url gives the detail; the
                    // tests are independent ifs, so an unmatched value does nothing.
                    icHeaderLunbo.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                        // A single field reused by every branch, so it holds the intent of the
                        // last page click.
                        public Intent in;
                        @Override
                        public void onClick(View imageView, int position) {
                            // Inside type_url "2", url values 3, 4 and 5 open TuWenTuiJianActivity
                            // with type 1, 2 and 3 (url "4" gives type "2"), while url 2 and url 6
                            // both open MainActivity and differ only in the Params flag they set.
                            if ("2".equals(list.get(position).getType_url())) {
                                if ("2".equals(list.get(position).getUrl())) {
                                    Intent intent1 = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent1);
                                    Params.ToSY = 1;
                                }
                                if ("3".equals(list.get(position).getUrl())) {
                                    in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                    in.putExtra("type","1");
                                    startActivity(in);
                                }

                                if ("4".equals(list.get(position).getUrl())) {
                                    in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                    in.putExtra("type","2");
                                    startActivity(in);
                                }
                                if ("5".equals(list.get(position).getUrl())) {
                                    in = new Intent(getActivity(), TuWenTuiJianActivity.class);
                                    in.putExtra("type","3");
                                    startActivity(in);
                                }
                                if ("6".equals(list.get(position).getUrl())) {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent);
                                    Params.ToComein = 1;
                                }
                            }
                            // Here url is forwarded as the "videoid" extra, not opened as a web
                            // address.
                            if ("3".equals(list.get(position).getType_url())){
                                in = new Intent(getActivity(), KeChengXQActivity.class);
                                in.putExtra("videoid",list.get(position).getUrl());
                                startActivity(in);
                            }
                            if ("4".equals(list.get(position).getType_url())) {
                                // An empty or null url makes the click do nothing instead of
                                // opening an empty page.
                                if (!TextUtils.isEmpty(list.get(position).getUrl())){
                                    in = new Intent(getActivity(), XiangQingWebActivity.class);
                                    in.putExtra("url",list.get(position).getUrl());
                                    startActivity(in);
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },true,isshow);
    }

    /**
     * 四方课课程分类
     */
    public void getTypeData(){
        // The category request sends the uid stored in preferences; a missing uid is sent however
        // getString returns it.
        final Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SFK_Type, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(),"uid"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(),true,SFKTypeM.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                // Updates the field that gates onClick and the shared cache before repainting, so
                // a later onResume can show this data straight away.
                model = (SFKTypeM) o;
                Params.SFK_model = model;
                Params.IsSFKHaveData = 1;
                putdata(model);
            }
        },true,isshow);
    }

    /**
     * 填充数据
     */
    public void putdata(SFKTypeM model_sfk){
        // Reads entries 0 to 3 of getData(), so the reply needs at least four entries, matched in
        // order to the four tiles. For each entry, inform "0" hides the badge and any other value
        // is shown as its text; counts "0" shows the bare name, and any other count is appended in
        // brackets, so name "A" with counts "5" becomes "A(5)".
        if ("0".equals(model_sfk.getData().get(0).getInform())){
            tvSfkNum.setVisibility(View.GONE);
        }else {
            tvSfkNum.setVisibility(View.VISIBLE);
            tvSfkNum.setText(model_sfk.getData().get(0).getInform());
        }
        if ("0".equals(model_sfk.getData().get(0).getCounts())){
            tvSfkTitle.setText(model_sfk.getData().get(0).getType_name());
        }else {
            tvSfkTitle.setText(model_sfk.getData().get(0).getType_name() + "("+model_sfk.getData().get(0).getCounts()+")");
        }

        if ("0".equals(model_sfk.getData().get(1).getInform())){
            tvSfktwoNum.setVisibility(View.GONE);
        }else {
            tvSfktwoNum.setVisibility(View.VISIBLE);
            tvSfktwoNum.setText(model_sfk.getData().get(1).getInform());
        }
        if ("0".equals(model_sfk.getData().get(1).getCounts())){
            tvSfktwoTitle.setText(model_sfk.getData().get(1).getType_name());
        }else {
            tvSfktwoTitle.setText(model_sfk.getData().get(1).getType_name()+ "("+model_sfk.getData().get(1).getCounts()+")");
        }

        if ("0".equals(model_sfk.getData().get(2).getInform())){
            tvSfkthreeNum.setVisibility(View.GONE);
        }else {
            tvSfkthreeNum.setVisibility(View.VISIBLE);
            tvSfkthreeNum.setText(model_sfk.getData().get(2).getInform());
        }
        if ("0".equals(model_sfk.getData().get(2).getCounts())){
            tvSfkthreeTitle.setText(model_sfk.getData().get(2).getType_name());
        }else {
            tvSfkthreeTitle.setText(model_sfk.getData().get(2).getType_name() + "("+model_sfk.getData().get(2).getCounts()+")");

        }

        if ("0".equals(model_sfk.getData().get(3).getInform())){
            tvSfkfour.setVisibility(View.GONE);
        }else {
            tvSfkfour.setVisibility(View.VISIBLE);
            tvSfkfour.setText(model_sfk.getData().get(3).getInform());
        }
        if ("0".equals(model_sfk.getData().get(3).getCounts())){
            tvSfkfourTitle.setText(model_sfk.getData().get(3).getType_name());
        }else {
            tvSfkfourTitle.setText(model_sfk.getData().get(3).getType_name()+ "("+model_sfk.getData().get(3).getCounts()+")");
        }
    }


    @Override
    public void onClick(View v) {
        // Tile one opens ReadActivity and tiles two to four open SiFangKeOtherActivity; each sends
        // sfktype "1" to "4", one more than the data index it reads, and that entry's type name
        // under the key "sfkanme".
        switch (v.getId()) {
            case R.id.li_sfk_one:
                if (model!=null){
                    Intent intent = new Intent(getActivity(), ReadActivity.class);
                    intent.putExtra("sfktype","1");
                    intent.putExtra("sfkanme",model.getData().get(0).getType_name());
                    startActivity(intent);
                }
                break;
            case R.id.li_sfk_two:
                if (model!=null){
                    Intent intent = new Intent(getActivity(), SiFangKeOtherActivity.class);
                    intent.putExtra("sfktype","2");
                    intent.putExtra("sfkanme",model.getData().get(1).getType_name());
                    startActivity(intent);
                }
                break;
            case R.id.li_sfk_three:
                if (model!=null){
                    Intent intent = new Intent(getActivity(), SiFangKeOtherActivity.class);
                    intent.putExtra("sfktype","3");
                    intent.putExtra("sfkanme",model.getData().get(2).getType_name());
                    startActivity(intent);
                }
                break;
            case R.id.li_sfk_four:
                if (model!=null){
                    Intent intent = new Intent(getActivity(), SiFangKeOtherActivity.class);
                    intent.putExtra("sfktype","4");
                    intent.putExtra("sfkanme",model.getData().get(3).getType_name());
                    startActivity(intent);
                }
                break;
        }
    }
}

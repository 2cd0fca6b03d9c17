/*
 * Shows the signed-in user's profile page: avatar, name, membership, sign-in state, score,
 * earnings and a promoter entry. On each resume it first fills the widgets from values cached in
 * PreferencesUtils, then posts the uid to the profile endpoint, whose callback writes the fresh
 * values back to preferences and redraws the same widgets from them. Tapping the sign-in label
 * posts a sign-in request; on success it shows a full-screen popup and fetches the profile again.
 * Clicks on the other widgets open activities chosen by the current label text or the stored
 * membership value. Two views, the message icon and its dot, belong to the host activity and are
 * updated from here.
 */
package com.selnolin.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.MyNewsM;
import com.selnolin.demon.PerMessM;
import com.selnolin.demon.QianDaoM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.sizhuosifangke.NewShenQingTGDSActivity;
import com.selnolin.sizhuosifangke.R;
import com.selnolin.sizhuosifangke.ShareActivity;
import com.selnolin.sizhuosifangke.YearVIPActivity;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircularImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

public class MineFragmeng extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated fragment layout, kept from onCreateView.
     */
    private View fview;
    /**
     * Message icon and unread dot in the host activity's layout, not this fragment's;
     * getPerMessData switches their drawable and visibility.
     */
    private ImageView imv_lay_mess;
    private TextView tv_sfk_dian;
    /**
     * Filled by getMyNewsMess from the cached JSON under "List_MyNews"; addAll appends, so entries
     * accumulate across calls on the same instance.
     */
    List<MyNewsM.MyNewsData> MyNewsList = new ArrayList<>();


    @BindView(R.id.tv_mine_qd)
    TextView tvMineQd;
    @BindView(R.id.li_mine_kaitong)
    LinearLayout liMineKaitong;
    @BindView(R.id.tv_mine_shiyou)
    TextView tvMineShiyou;
    @BindView(R.id.tv_mine_jibie)
    TextView tvMineJibie;
    @BindView(R.id.tv_mine_jifen)
    TextView tvMineJifen;
    @BindView(R.id.tv_mine_shouyi)
    TextView tvMineShouyi;
    @BindView(R.id.tv_mine_shenqing)
    TextView tvMineShenqing;
    @BindView(R.id.imv_mime_touxiang)
    CircularImage imvMimeTouxiang;
    @BindView(R.id.tv_mime_username)
    TextView tvMimeUsername;
    @BindView(R.id.tv_xq_hy)
    TextView tvXqHy;
    @BindView(R.id.tv_mine_szvip)
    TextView tvMineSzvip;
    @BindView(R.id.imageView_mine_shenqing)
    ImageView imageViewMineShenqing;


    /**
     * Creates the fragment with no arguments bundle; all state comes from preferences and network
     * calls.
     */
    public static MineFragmeng instantiation() {
        MineFragmeng fragment = new MineFragmeng();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity's views must already exist when this fragment is created, because
        // findViewById returns null otherwise and the profile callback would then fail on these
        // fields.
        imv_lay_mess = (ImageView) getActivity().findViewById(R.id.imv_lay_mess);
        tv_sfk_dian = (TextView) getActivity().findViewById(R.id.tv_sfk_dian);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.mine_fragment_layout, null);
        // Binding must come before init, because init and setlistener use the bound fields.
        ButterKnife.bind(this, fview);
        getMyNewsMess();
        init(fview);
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is asynchronous, so the lines below draw cached values first; the callback
        // later overwrites them with server data.
        getPerMessData();

        // An empty uid is treated as logged out: default avatar and blank name.
        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid"))){
            imvMimeTouxiang.setBackgroundResource(R.drawable.wode_moren);
            tvMimeUsername.setText("");
        } else {
            ImgDataUtil.loadMineImage(getActivity(), PreferencesUtils.getString(getActivity(), "user_url"), imvMimeTouxiang);
            tvMimeUsername.setText(PreferencesUtils.getString(getActivity(), "user_name"));
        }
        // Only "2" and "1" are handled; any other stored vip value leaves the renewal badge and
        // label as they were.
        if ("2".equals(PreferencesUtils.getString(getActivity(), "vip"))) {
            tvXqHy.setVisibility(View.VISIBLE);
            tvMineSzvip.setText("续费思卓私房课年费会员");
        } else if ("1".equals(PreferencesUtils.getString(getActivity(), "vip"))) {
            tvXqHy.setVisibility(View.GONE);
            tvMineSzvip.setText("开通思卓私房课年费会员");
        }

        // sign_state "1" shows the label "签到", which onClick needs to allow a sign-in; "2" shows
        // "已签到".
        if ("1".equals(PreferencesUtils.getString(getActivity(), "sign_state"))) {
            tvMineQd.setText("签到");
        } else if ("2".equals(PreferencesUtils.getString(getActivity(), "sign_state"))) {
            tvMineQd.setText("已签到");
        }

        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "score")))
            tvMineJifen.setText(PreferencesUtils.getString(getActivity(), "score"));
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "money")))
            tvMineShouyi.setText(PreferencesUtils.getString(getActivity(), "money"));

        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "type"))) {
            // The type must be numeric, since parseInt throws NumberFormatException otherwise; for
            // example "3" gives "个人分享页" and "1" gives "申请成为推广大使".
            if (Integer.parseInt(PreferencesUtils.getString(getActivity(), "type")) > 1) {
                tvMineShenqing.setText("个人分享页");
            } else {
                tvMineShenqing.setText("申请成为推广大使");
            }
        }
    }

    /**
     * 初始化控件
     */
    public void init(View v) {
        // The stored "jibie" text is split by position: characters 0 to 1 go to tvMineShiyou and
        // character 2 to tvMineJibie, so "abcd" shows "ab" and "c". A non-empty value shorter than
        // three characters throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "jibie"))) {
            tvMineShiyou.setText(PreferencesUtils.getString(getActivity(), "jibie").substring(0, 2));
            tvMineJibie.setText(PreferencesUtils.getString(getActivity(), "jibie").substring(2, 3));
        }
        setlistener();
    }


    /**
     * The text label and the image for applying share one click branch in onClick.
     */
    public void setlistener() {
        tvMineQd.setOnClickListener(this);
        tvMineShenqing.setOnClickListener(this);
        liMineKaitong.setOnClickListener(this);
        imageViewMineShenqing.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_qd:
                // Comparing the label text stops a second request once the label reads "已签到",
                // whether from a successful sign-in or a stored sign_state of "2".
                if ("签到".equals(tvMineQd.getText().toString())) {
                    getQianDaoData();
                }
                break;
            case R.id.tv_mine_shenqing:
            case R.id.imageView_mine_shenqing:
                // The destination depends on the exact label set from the "type" preference: the
                // apply text opens the application screen, and any other text opens the share
                // screen.
                if ("申请成为推广大使".equals(tvMineShenqing.getText().toString())) {
                    Intent in = new Intent(getActivity(), NewShenQingTGDSActivity.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent(getActivity(), ShareActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.li_mine_kaitong:
                Intent in = new Intent(getActivity(), YearVIPActivity.class);
                // Passes the raw vip preference string through to the membership screen.
                in.putExtra("isvip", PreferencesUtils.getString(getActivity(), "vip"));
                startActivity(in);
                break;
            default:
                break;
        }
    }

    /**
     * 展示成功
     */
    public void ShowSaveSucess() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_savesucess, null);
        TextView tv_iknow = (TextView) v.findViewById(R.id.tv_iknow);
        ((TextView) v.findViewById(R.id.tv_pop_title)).setText("恭喜您，今日签到成功！");

        // Fills the whole window; the background drawable is needed so that outside touches and
        // the back key dismiss the popup on older platform versions.
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // tvMineQd serves only as the anchor supplying the window token; Gravity.CENTER with zero
        // offsets centres the popup.
        pop.showAtLocation(tvMineQd, Gravity.CENTER, 0, 0);

        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    public void getQianDaoData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.QianDao, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "uid"));
        // The listener parses the reply as QianDaoM and calls doWork only on a successful
        // response.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, QianDaoM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                QianDaoM m = (QianDaoM) data;
                // The label changes at once so a further tap is ignored, and the profile refetch
                // then stores the server's sign_state and score.
                tvMineQd.setText("已签到");
                ShowSaveSucess();
                getPerMessData();
            }
        }, true, true);
    }

    public void getPerMessData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Per_Mess, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "uid"));
        // Parses the reply as PerMessM; every value below is stored first and then read back from
        // preferences to redraw.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, PerMessM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                PerMessM model = (PerMessM) data;

                if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "uid")))
                    PreferencesUtils.putString(getActivity(), PreferencesUtils.getString(getActivity(), "uid"), "0");

                // The unread dot is driven by comparing the server's mynews value with the
                // preference stored under a key equal to the current uid: with "5" from the server
                // and "3" stored, the dot shows and the icon becomes wode_top_icon03; if they
                // match, the dot is hidden.
                if (!model.getData().getMynews().equals(PreferencesUtils.getString(getActivity(), PreferencesUtils.getString(getActivity(), "uid")))) {
                    tv_sfk_dian.setVisibility(View.VISIBLE);
                    imv_lay_mess.setBackgroundResource(R.drawable.wode_top_icon03);
                } else {
                    tv_sfk_dian.setVisibility(View.GONE);
                    imv_lay_mess.setBackgroundResource(R.drawable.wode_top_icon01);
                }

                // 保存个人信息
                PreferencesUtils.putString(getActivity(), "vip", model.getData().getVip());
                PreferencesUtils.putString(getActivity(), "contact", model.getData().getContact());
                PreferencesUtils.putString(getActivity(), "type", model.getData().getType());

                PreferencesUtils.putString(getActivity(), "score", model.getData().getScore());
                // Concatenation with an empty string turns the money value into text before
                // storing.
                PreferencesUtils.putString(getActivity(), "money", model.getData().getMoney() + "");

                PreferencesUtils.putString(getActivity(), "vip_desc", model.getData().getVip_desc());
                PreferencesUtils.putString(getActivity(), "money_desc", model.getData().getMoney_desc());

                // Stored as text so that the "1" and "2" comparisons here and in onResume match.
                PreferencesUtils.putString(getActivity(), "sign_state", "" + model.getData().getSign_state());
                PreferencesUtils.putString(getActivity(), "sign_state_desc", "" + model.getData().getSign_state_desc());
                PreferencesUtils.putString(getActivity(), "applay", model.getData().getApplay());
                PreferencesUtils.putString(getActivity(), "is_bind_mobile", model.getData().getIs_bind_mobile());

                // This redraw repeats the logic of init and onResume, so any change to the display
                // rules must be made in all three places.
                if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "jibie"))) {
                    tvMineShiyou.setText(PreferencesUtils.getString(getActivity(), "jibie").substring(0, 2));
                    tvMineJibie.setText(PreferencesUtils.getString(getActivity(), "jibie").substring(2, 3));
                }

                if ("1".equals(PreferencesUtils.getString(getActivity(), "sign_state"))) {
                    tvMineQd.setText("签到");
                } else if ("2".equals(PreferencesUtils.getString(getActivity(), "sign_state"))) {
                    tvMineQd.setText("已签到");
                }

                if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "score")))
                    tvMineJifen.setText(PreferencesUtils.getString(getActivity(), "score"));
                if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "money")))
                    tvMineShouyi.setText(PreferencesUtils.getString(getActivity(), "money"));

                if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "type"))) {
                    if (Integer.parseInt(PreferencesUtils.getString(getActivity(), "type")) > 1) {
                        tvMineShenqing.setText("个人分享页");
                    } else {
                        tvMineShenqing.setText("申请成为推广大使");
                    }
                }

                if ("2".equals(PreferencesUtils.getString(getActivity(), "vip"))) {
                    tvXqHy.setVisibility(View.VISIBLE);
                    tvMineSzvip.setText("续费思卓私房课年费会员");
                } else if ("1".equals(PreferencesUtils.getString(getActivity(), "vip"))) {
                    tvXqHy.setVisibility(View.GONE);
                    tvMineSzvip.setText("开通思卓私房课年费会员");
                }
            }
        }, true, true);
    }

    /**
     * 获取到我的消息
     */
    public void getMyNewsMess() {
        // An empty cached string leaves the list unchanged; otherwise the JSON is parsed into
        // MyNewsM and its data entries are appended.
        String str_list = PreferencesUtils.getString(getActivity(), "List_MyNews");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            MyNewsM listdata = gson.fromJson(str_list, MyNewsM.class);
            MyNewsList.addAll(listdata.getData());
        }
    }

}

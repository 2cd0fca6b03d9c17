/*
 * Shows the user's share card. onCreate fills the name and avatar from preferences and calls
 * getShareData, which loads the QR code, the current background and the template list into
 * mobanList. ShowMoban offers template names only once that list has arrived; a choice sends its
 * id through getChangeBackData, whose reply triggers getShareData again, so the card is redrawn
 * from the server's data.
 */
package com.selnolin.sizhuosifangke;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ChangePsw;
import com.selnolin.demon.ShareM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircularImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的分享页: the user's share card, with the QR code and the chosen template as background;
 * "更换背景" picks another template, saved on the server.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.imv_share_erweima)
    ImageView imvShareErweima;
    @BindView(R.id.li_share_erweima)
    LinearLayout liShareErweima;
    @BindView(R.id.tv_share_name)
    TextView tvShareName;
    @BindView(R.id.imv_share_background)
    ImageView imvShareBackground;
    @BindView(R.id.src_share)
    ScrollView srcShare;
    @BindView(R.id.imv_share_touxiang)
    CircularImage imvShareTouxiang;
    @BindView(R.id.activity_share)
    LinearLayout activityShare;
    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.imv_lay_cancel)
    ImageView imvLayCancel;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.imv_lay_mess)
    ImageView imvLayMess;
    @BindView(R.id.imv_lay_search)
    ImageView imvLaySearch;
    @BindView(R.id.imv_lay_set)
    ImageView imvLaySet;
    @BindView(R.id.tv_lay_minefabu)
    TextView tvLayMinefabu;
    @BindView(R.id.tv_lay_save)
    TextView tvLaySave;
    @BindView(R.id.tv_lay_jifen)
    TextView tvLayJifen;
    @BindView(R.id.imv_lay_share)
    ImageView imvLayShare;
    @BindView(R.id.re_back)
    RelativeLayout reBack;
    @BindView(R.id.tv_changebackground)
    TextView tvChangebackground;
    @BindView(R.id.textView3)
    TextView textView3;

    /**
     * Null until the first reply, then replaced by each reply; its order matches the dialog items.
     */
    private List<ShareM.DataBean.MobanListBean> mobanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        ChangLayTitle("我的分享页");
        LayBack();

        tvShareName.setText(PreferencesUtils.getString(this, "user_name"));
        ImgDataUtil.loadMineImage(this, PreferencesUtils.getString(this, "user_url"), imvShareTouxiang);
        tvChangebackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMoban();
            }
        });
        // Until this reply arrives, tapping the change-background text does nothing.
        getShareData();
    }

    /** Lists the templates; the one tapped is saved as the user's background. */
    public void ShowMoban() {
        // No dialog when the list has not loaded yet or the server sent no templates.
        if (mobanList == null || mobanList.isEmpty()) {
            return;
        }
        // names keeps the list order, so the tapped index picks the same template: tapping the
        // third name gives which 2 and mobanList.get(2).
        String[] names = new String[mobanList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mobanList.get(i).getMoban_name();
        }
        new AlertDialog.Builder(this).setTitle("更换背景").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getChangeBackData(mobanList.get(which).getId());
            }
        }).show();
    }

    public void getShareData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Mine_Qrcode, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));

        // Untyped listener, so doWork receives an Object and casts it to ShareM.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ShareM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ShareM.DataBean model = ((ShareM) data).getData();
                // Kept for ShowMoban, which reads it on each tap.
                mobanList = model.getMoban_list();
                ImgDataUtil.loadImage(ShareActivity.this, model.getMy_qrcode(), imvShareErweima);
                // A reply with no defaults leaves the current background in place.
                if (model.getDefaults() != null) {
                    ImgDataUtil.loadImage(ShareActivity.this, model.getDefaults().getUser_moban_image(), imvShareBackground);
                }
            }
        }, true, true);
    }

    public void getChangeBackData(String id) {
        // Posts uid and the chosen template id to HttpIP.ChangeBackPic.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangeBackPic, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("id", id);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ChangePsw>(this, true, ChangePsw.class) {
            @Override
            public void doWork(ChangePsw data, boolean isOne) {
                // Reloads instead of drawing the template locally, so the QR code, background and
                // list all come from the server again.
                getShareData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // getString throws JSONException if the reply has no msg.
                CommonUtil.showToask(ShareActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }
}

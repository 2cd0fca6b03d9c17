/*
 * Runs a withdrawal screen on the recharge layout. The user enters an amount capped by the "money"
 * intent extra, picks payout type 1 or 2, and submits it to HttpIP.TiXian. Type 1 first opens a
 * popup that collects an account number and a name, kept in fields that getTXData reads; type 2
 * submits at once. If a type-2 submission returns code "-1", a popup offers WEIXIN authorization
 * through UMShareAPI, and the profile it returns is posted to HttpIP.Login so the user can try
 * again. A success result opens a popup whose button closes the activity and raises shared Params
 * flags.
 */
package com.selnolin.sizhuosifangke;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.LoginM;
import com.selnolin.demon.TiXianM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Tools;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ck_cz_zfb)
    CheckBox ckCzZfb;
    @BindView(R.id.ck_cz_wx)
    CheckBox ckCzWx;
    @BindView(R.id.ed_cz_money)
    EditText edCzMoney;
    @BindView(R.id.btn_cz)
    Button btnCz;
    @BindView(R.id.tv_cz_typecontent)
    TextView tvCzTypecontent;
    @BindView(R.id.tv_cz_gz)
    TextView tvCzGz;
    /**
     * Sent as pay_way: 1 goes through the account popup and 2 submits directly. It starts at 1
     * before any box is checked, so the button handler decides whether a choice was made from the
     * checkboxes, not from this value.
     */
    private int paytype = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        // Binding must come before init, because init and setlistener use the bound view fields.
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("提现");
        LayBack();
        init();

    }

    public void init() {
        mShareAPI = UMShareAPI.get(this);
        Config.isNeedAuth = true;

        // Shows the cap passed in the "money" extra; the same extra is parsed again as the limit
        // when the user submits.
        edCzMoney.setHint("可提现金额" + getIntent().getStringExtra("money"));

        btnCz.setText("提现");
        tvCzTypecontent.setText("请选择提现账户");
        tvCzGz.setVisibility(View.GONE);
        // Limits input to digits and a decimal point, so the later checks only have to catch
        // leading dots, leading zeros and zero values.
        edCzMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setlistener();
    }

    public void setlistener() {
        ckCzZfb.setOnClickListener(this);
        ckCzWx.setOnClickListener(this);
        btnCz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A CheckBox flips its own state before this runs. Each branch forces the clicked box back
        // to checked and clears the other, so clicking an already checked box leaves it checked
        // and the two stay exclusive.
        switch (v.getId()) {
            case R.id.view_cz_zfb:
                paytype = 1;
                ckCzZfb.setChecked(true);
                ckCzWx.setChecked(false);
                break;
            case R.id.ck_cz_zfb:
                paytype = 1;
                ckCzZfb.setChecked(true);
                ckCzWx.setChecked(false);
                break;
            case R.id.view_cz_wx:
                paytype = 2;
                ckCzWx.setChecked(true);
                ckCzZfb.setChecked(false);
                break;

            case R.id.ck_cz_wx:
                paytype = 2;
                ckCzWx.setChecked(true);
                ckCzZfb.setChecked(false);
                break;
            // Checks run in order and stop at the first failure: empty text, a malformed or zero
            // amount, an amount over the cap, then no box checked. With a cap of "50.00", "60"
            // fails the cap check and "50" passes.
            case R.id.btn_cz:
                if (TextUtils.isEmpty(edCzMoney.getText().toString())) {
                    CommonUtil.showToask(TiXianActivity.this, "请输入您要提现的金额！");
                    return;
                }
                // Rejects ".5", "00", "007" and any zero, such as "0" or "0.00". "0.5" passes on to the
                // limit check.
                if (edCzMoney.getText().toString().startsWith(".") || edCzMoney.getText().toString().startsWith("00") || Double.parseDouble(edCzMoney.getText().toString()) == 0) {
                    CommonUtil.showToask(TiXianActivity.this, "请输入正确的金额！");
                    return;
                }

                //输入金额检测
                if (Double.parseDouble(edCzMoney.getText().toString()) > Double.parseDouble(getIntent().getStringExtra("money"))) {
                    CommonUtil.showToask(TiXianActivity.this, "您最多只能提现" + getIntent().getStringExtra("money") + "!");
                    return;
                }

                if (!ckCzZfb.isChecked() && !ckCzWx.isChecked()) {
                    CommonUtil.showToask(TiXianActivity.this, "请选择支付方式！");
                    return;
                }

                // Type 1 waits to send until the popup's confirm button has gathered the account
                // details.
                if (paytype == 1) {
                    ShowZFBNum();
                } else {
                    getTXData();
                }

                break;
        }
    }

    /**
     * Fields rather than locals, so getTXData can read the popup's entries after it closes; once
     * the popup has been shown they stay set for later submissions.
     */
    private EditText ed_pop_zfbnum;
    private EditText ed_pop_zfbname;

    public void ShowZFBNum() {
        View v = LayoutInflater.from(TiXianActivity.this).inflate(R.layout.pop_zfb, null);
        ed_pop_zfbnum = (EditText) v.findViewById(R.id.ed_pop_zfbnum);
        ed_pop_zfbname = (EditText) v.findViewById(R.id.ed_pop_zfbname);
        Button btn_pop_zfbnum = (Button) v.findViewById(R.id.btn_pop_zfbnum);
        View view_pop_bottom = v.findViewById(R.id.view_pop_bottom);
        View view_pop_top = v.findViewById(R.id.view_pop_top);


        // Full-screen and focusable so the edit texts can take keyboard input; the BitmapDrawable
        // background lets outside touches and back dismiss it.
        final PopupWindow pop = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(ckCzZfb, Gravity.CENTER, 0, 0);


        btn_pop_zfbnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the account, then the name, then that Tools.ishanzi accepts the name;
                // only when all three pass does it submit and close.
                if (TextUtils.isEmpty(ed_pop_zfbnum.getText().toString())) {
                    CommonUtil.showToask(TiXianActivity.this, "请输入您要提现的支付宝账号！");
                } else if (TextUtils.isEmpty(ed_pop_zfbname.getText().toString())) {
                    CommonUtil.showToask(TiXianActivity.this, "请输入对应支付宝账号的真实姓名！");
                } else if (!Tools.ishanzi(ed_pop_zfbname.getText().toString())) {
                    CommonUtil.showToask(TiXianActivity.this, "请输入汉字姓名！");
                } else {
                    getTXData();
                    pop.dismiss();
                }

            }
        });

        // The areas above and below the form close it without submitting.
        view_pop_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        view_pop_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });


    }

    /**
     * Shows the server's message. The ids and labels are crossed: pop_nophone_cancle is labelled
     * as the action and starts WEIXIN authorization, while pop_nophone_sure is the grey cancel
     * button.
     */
    public void ShowNoweChadBind(String message) {
        View v = LayoutInflater.from(TiXianActivity.this).inflate(R.layout.pop_wechat, null);
        TextView text_dialog = (TextView) v.findViewById(R.id.text_dialog);
        TextView pop_nophone_sure = (TextView) v.findViewById(R.id.pop_nophone_sure);
        TextView pop_nophone_cancle = (TextView) v.findViewById(R.id.pop_nophone_cancle);
        text_dialog.setText(message);
        pop_nophone_cancle.setText("去获取");
        pop_nophone_sure.setText("取消");
        pop_nophone_sure.setTextColor(getResources().getColor(R.color.gray));

        final PopupWindow pop = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(ckCzZfb, Gravity.CENTER, 0, 0);


        pop_nophone_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getwxdata();
                pop.dismiss();
            }
        });

        pop_nophone_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }


    /**
     * Profile values from WEIXIN authorization, filled by getwxdata and sent by getLoginData.
     */
    private UMShareAPI mShareAPI;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String key;

    public void getwxdata() {
        mShareAPI.getPlatformInfo(TiXianActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only the profile action is handled. The map is copied into a HashMap and the
                // openid, name, iconurl and uid entries are read from it, each null if absent.
                if (i == UMAuthListener.ACTION_GET_PROFILE) {
                    if (map != null) {
                        StringBuilder sb = new StringBuilder();
                        Set<String> keys = map.keySet();
                        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
                        for (String key : keys) {
                            stringStringHashMap.put(key, map.get(key).toString());
                            sb.append(key + "=" + map.get(key).toString() + "\r\n");
                        }
                        openid = stringStringHashMap.get("openid");
                        nickname = stringStringHashMap.get("name");
                        headimgurl = stringStringHashMap.get("iconurl");
                        key = stringStringHashMap.get("uid");
                        getLoginData();
                    }
                }
            }

            // Errors and cancellation are ignored, so nothing is shown and getLoginData is not
            // called.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Sends the WEIXIN profile and the stored mobile with l_type 2 to HttpIP.Login. On success it
     * only shows a toast; the withdrawal is not resent, so the user must press the button again.
     */
    public void getLoginData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Login, Const.POST);
        mRequest.add("l_type", 2);
        mRequest.add("mobile", PreferencesUtils.getString(TiXianActivity.this, "mobile"));
        mRequest.add("openid", openid);
        mRequest.add("key", key);
        mRequest.add("nick_name", nickname);
        mRequest.add("avatar", headimgurl);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, LoginM.class) {
            @Override
            public void doWork(Object Model, boolean isOne) {
                Toast.makeText(TiXianActivity.this, "微信授权已成功，您可继续提现", Toast.LENGTH_LONG).show();


            }


            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);

    }

    /**
     * pay_way carries paytype as a string. Account number and name are added only for type 1, and
     * only once the popup has created its fields.
     */
    public void getTXData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TiXian, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(TiXianActivity.this, "uid"));
        mRequest.add("money", edCzMoney.getText().toString());
        mRequest.add("pay_way", paytype + "");
        if (ed_pop_zfbnum != null && paytype == 1) {
            mRequest.add("account_num", ed_pop_zfbnum.getText().toString());
            mRequest.add("name", ed_pop_zfbname.getText().toString());
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, TiXianM.class) {
            @Override
            public void doWork(Object Model, boolean isOne) {
                final TiXianM model = (TiXianM) Model;
                // Only a result of 1 opens the success popup.
                if (model.getData().getResult() == 1) {
                    ShowSucess();
                }
            }


            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // This check sits in onFinally, which gets the raw JSON, rather than in doWork,
                // which gets the parsed TiXianM.
                if (paytype == 2 && "-1".equals(jsonObject.getString("code"))) {
                    ShowNoweChadBind(jsonObject.getString("msg"));
                }
            }
        }, true, true);

    }

    public void ShowSucess() {
        View v = LayoutInflater.from(TiXianActivity.this).inflate(R.layout.pop_savesucess, null);
        TextView tv_pop_title = (TextView) v.findViewById(R.id.tv_pop_title);
        TextView tv_iknow = (TextView) v.findViewById(R.id.tv_iknow);
        tv_pop_title.setText("提现审核已经提交 请耐心等待审核~");

        final PopupWindow pop = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(tvCzGz, Gravity.CENTER, 0, 0);

        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before finishing so the popup is not left on a closing activity, then
                // sets the two shared static Params flags to 1.
                pop.dismiss();
                finish();
                Params.Is_ZhiFuSucess = 1;
                Params.IsRefreshData = 1;
            }
        });
    }
}

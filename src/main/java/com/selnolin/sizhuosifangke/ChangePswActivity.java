/*
 * Lets a logged-in user change their password and then forces a fresh login. doClick checks the
 * three fields in a fixed order and stops at the first failure, showing a toast or the
 * wrong-old-password popup. Only when every check passes does getChangePswData post the old and
 * new passwords. On success it stores the new digest under "psw", marks the user logged out,
 * clears the stored uid and the activity stack, and opens LoginActivity. The old-password check
 * and the success handler both depend on the "uid" and "psw" preference entries.
 */
package com.selnolin.sizhuosifangke;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.ChangePsw;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIP;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePswActivity extends BaseActivity {

    /**
     * These four view fields are filled by ChangePswActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_lay_save)
    TextView tvLaySave;
    @BindView(R.id.et_changepsw_oldpsw)
    EditText etChangepswOldpsw;
    @BindView(R.id.et_changepsw_newpsw)
    EditText etChangepswNewpsw;
    @BindView(R.id.et_changepsw_surenewpsw)
    EditText etChangepswSurenewpsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("修改密码");
        LayBack();
        ShowLaySave();
    }

    /**
     * Only the save view is handled. The else-if chain is ordered, so one click reports at most
     * one problem, and the request is sent only when all checks pass.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lay_save:
                if (TextUtils.isEmpty(etChangepswOldpsw.getText().toString())) {
                    CommonUtil.showToask(ChangePswActivity.this, "请输入旧密码！");
                } else if (!MD5Utils.md5Password(PreferencesUtils.getString(ChangePswActivity.this, "uid") + etChangepswOldpsw.getText().toString(), 1).equals(PreferencesUtils.getString(ChangePswActivity.this, "psw"))) {
                    ShowOldPswWrong();
                } else if (TextUtils.isEmpty(etChangepswNewpsw.getText().toString())) {
                    CommonUtil.showToask(ChangePswActivity.this, "请输入新密码！");
                } else if (etChangepswOldpsw.getText().toString().equals(etChangepswNewpsw.getText().toString())) {
                    CommonUtil.showToask(ChangePswActivity.this, "请输入与旧密码不同的密码！");
                } else if (TextUtils.isEmpty(etChangepswSurenewpsw.getText().toString())) {
                    CommonUtil.showToask(ChangePswActivity.this, "请输入确认密码！");
                } else if (!etChangepswNewpsw.getText().toString().equals(etChangepswSurenewpsw.getText().toString())) {
                    CommonUtil.showToask(ChangePswActivity.this, "两次输入密码不一致！");
                } else if (etChangepswNewpsw.getText().toString().length() < 8) {
                    CommonUtil.showToask(ChangePswActivity.this, "密码为8-20个字符，建议字母数字和特殊字符组合！");
                }else {
                    getChangePswData();
                }
                break;
        }
    }

    /**
     * The server receives the plain old password as "pwd" and the new one as "repwd", along with
     * the uid. The field texts are read at request time, and doWork reads the new-password field
     * again later.
     */
    public void getChangePswData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChangePsw, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "uid"));
        mRequest.add("pwd", etChangepswOldpsw.getText().toString());
        mRequest.add("repwd", etChangepswNewpsw.getText().toString());

        CallServer.getRequestInstance().add(ChangePswActivity.this, 0, mRequest, new CustomHttpListener(ChangePswActivity.this, true, ChangePsw.class) {

            @Override
            public void doWork(Object data, boolean isTip) {

                // This must run before "uid" is cleared two lines below, because the digest is
                // built from the uid plus the new password. If the order were swapped, it would be
                // built from an empty uid.
                PreferencesUtils.putString(ChangePswActivity.this, "psw", MD5Utils.md5Password(PreferencesUtils.getString(ChangePswActivity.this, "uid") + etChangepswNewpsw.getText().toString(), 1));
                PreferencesUtils.putInt(ChangePswActivity.this, "IsLogin", -1);
                PreferencesUtils.putString(ChangePswActivity.this, "uid", "");
                // The back stack is cleared before LoginActivity starts, so the user cannot go
                // back into screens from the old session.
                clearActivity();
                Intent in = new Intent(ChangePswActivity.this, LoginActivity.class);
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // org.json's getString throws JSONException when "msg" is absent, so this handler
                // expects every response to carry that key. An empty message shows no toast.
                if (!TextUtils.isEmpty(jo.getString("msg")))
                    CommonUtil.showToask(ChangePswActivity.this, jo.getString("msg"));
            }
        }, true, true);
    }

    public void ShowOldPswWrong() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_savesucess, null);
        final TextView tv_iknow = (TextView) v.findViewById(R.id.tv_iknow);
        TextView tv_pop_title = (TextView) v.findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("旧密码错误");
        // The popup covers the whole screen and only acts as a message box; its single button just
        // dismisses it.
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(etChangepswOldpsw, Gravity.CENTER, 0, 0);
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }
}

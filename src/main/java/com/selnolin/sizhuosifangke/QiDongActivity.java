package com.selnolin.sizhuosifangke;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;

public class QiDongActivity extends BaseActivity {

    private ProgressDialog pd_get;
    private String jsonStr;
    private int getdata_success;
    private int first;
    private String s;
    private String time;

    private final String mPageName = "QiDongActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_dong);
        init();
    }

    public void init() {
        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                if (uri.toString().startsWith("szsfk://id")) {
                    String id = uri.toString().substring(11);
                    Intent in = new Intent(QiDongActivity.this, KeChengXQActivity.class);
                    in.putExtra("videoid", id);
                    startActivity(in);
                    finish();
                }
            }
            // Reached for every view intent, including a missing or non-matching URI, so such
            // launches simply close.
            finish();
        } else {
            Params.GG = 1;
            first = PreferencesUtils.getInt(QiDongActivity.this, "first_come");
            //2秒后跳转页面
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    SystemClock.sleep(2 * 1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips navigation if the screen was closed during the two-second
                            // wait.
                            if (isFinishing()) {
                                return;
                            }
                            // Only a stored first_come of exactly 1 goes straight to MainActivity;
                            // any other value shows WelcomeActivity.
                            if (first != 1) {
                                Intent intent = new Intent(QiDongActivity.this, WelcomeActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(QiDongActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                }
            }.start();

        }

    }
}

/*
 * Holds what every test shares: the in-process app server and a main-loop wait that lets replies
 * from worker threads land. It also starts screens the way the system would, logs in through the
 * real login screen, and sends form posts straight to the server for setup and checks. rule wraps
 * each test so the server starts before it and no request thread is busy after it. launch, follow,
 * login, toast and settle all run the main looper through waitFor until their condition holds or
 * fifteen seconds pass.
 */
package com.selnolin.sizhuosifangke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnolin.share.HttpIP;
import com.selnolin.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The host's part for tests and the start example: the server, the main loop, started screens; helpers the tests share. */
public class Host {

    /**
     * The port comes from the server.port system property, 18080 if unset.
     */
    public static void startServer() {
        AppServer.start(Integer.getInteger("server.port", 18080));
    }

    /** For each test: the server before it; after it, no request left in flight to reply into the next. */
    public static TestRule rule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                startServer();
            }

            @Override
            protected void after() {
                // Waiting here keeps a reply meant for this test from reaching the main loop of
                // the next one.
                waitFor(Host::noRequestInFlight);
            }
        };
    }

    /** The request threads are all parked waiting for work. */
    private static boolean noRequestInFlight() {
        // Request threads are picked out by the name "CallServer"; any such thread not in WAITING
        // counts as busy, including one sleeping with a timeout.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("CallServer") && t.getState() != Thread.State.WAITING) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main loop until the condition holds; replies arrive from worker threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Fifteen seconds from now; passing it makes fail throw an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs every queued main-loop task, so posted replies and UI updates happen before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met on the last pass
            // still succeeds.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // Gives worker threads time to answer between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main loop for a while, so that replies in flight land. */
    public static void settle(long millis) {
        final long end = System.currentTimeMillis() + millis;
        // A time-only condition keeps the looper being idled for the whole period.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Starts the given intent as the system would, returning the screen once it is resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name one; setup
            // takes the screen through create, start and resume.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next screen the activity started, passing over the system's permission requests; null if none. */
    public static Intent next(Activity a) {
        Intent in;
        // Intents with no component, such as permission requests, are dropped until one names a
        // screen or none remain.
        do {
            in = shadowOf(a).getNextStartedActivity();
        } while (in != null && in.getComponent() == null);
        return in;
    }

    /** Waits for the screen to start another one, and starts that. */
    public static <T extends Activity> T follow(final Activity from) {
        // A one-element array lets the lambda hand out the intent it found.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next(from)) != null);
        return launch(next[0]);
    }

    /** Logs in through the login screen, as a user would, and waits for it to close; returns the user's id. */
    public static String login(String mobile, String password) {
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.et_login_name, mobile);
        type(screen, R.id.et_login_pwd, password);
        screen.findViewById(R.id.btn_login_denglu).performClick();
        // Finishing alone is not enough; IsLogin must also be 1 before the uid is read.
        waitFor(() -> screen.isFinishing() && PreferencesUtils.getInt(screen, "IsLogin") == 1);
        return PreferencesUtils.getString(screen, "uid");
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!v.isShown()) {
            return;
        }
        // Empty texts are left out; the walk is depth-first, a parent before its children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A form POST straight to the server, for a test's setup and for reading what the server holds. */
    public static JSONObject call(String service, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            // Arguments alternate key and value; each pair is sent as "&key=value" with only the
            // value URL-encoded, e.g. ("uid", "7") gives "&uid=7".
            for (int i = 0; i < kv.length; i += 2) {
                form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The URL is HttpIP.Base_Ip with the service name appended; setDoOutput makes the
            // request a POST.
            HttpURLConnection c = (HttpURLConnection) new URL(HttpIP.Base_Ip + service).openConnection();
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The whole body must be one JSON object; I/O and parse errors surface as
            // RuntimeException.
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** The user as the server now holds it (User.GetUser). */
    public static JSONObject user(String uid) {
        // Null when the reply has no "data" object.
        return call("User.GetUser", "uid", uid).optJSONObject("data");
    }

    /** A random mobile that no user has yet. */
    public static String mobile() {
        // "137" plus eight zero-padded random digits, 11 in all; e.g. 42 gives "13700000042".
        return "137" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers a user with this mobile, its SMS code and password 12345678; returns its id. */
    public static String register(String mobile) {
        // The verify code is taken from the server's own reply to the code request, so no message
        // has to be received.
        String code = call("User.GetVerifyCode", "type", "1", "mobile", mobile).optJSONObject("data").optString("verify");
        JSONObject reply = call("User.Register", "mobile", mobile, "pwd", "12345678", "verify", code);
        // Code "1" means registered; on failure the whole reply is the assertion message.
        assertEquals(reply.toString(), "1", reply.optString("code"));
        return reply.optJSONObject("data").optString("userId");
    }

    /** Registers a fresh user (password 12345678); returns its mobile. */
    public static String newUser() {
        String mobile = mobile();
        register(mobile);
        return mobile;
    }

    /** The text of the view with this id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the text into the field with this id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then waits for the toast the user should see. */
    public static void toast(View click, String expected) {
        // Resetting first stops an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        click.performClick();
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code the SMS brings: the screen keeps the one the server sent. */
    public static String sms(Activity a) {
        // Reads the screen's private field yanzhengma by reflection.
        return ReflectionHelpers.getField(a, "yanzhengma");
    }

    /** The page last loaded as data into the web view with this id; "" if none. */
    public static String page(Activity a, int webId) {
        WebView web = a.findViewById(webId);
        // getLastLoadDataWithBaseURL is null until data has been loaded into the view.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Data rows in a pull-to-load list (the wrapped adapter adds two library rows and the headers). */
    public static int rows(RecyclerView rcv, int headers) {
        // E.g. 7 items with one header gives 4 data rows.
        return rcv.getAdapter().getItemCount() - 2 - headers;
    }
}

/*
 * Runs string requests one after another on a single background thread and hands each result to
 * its CustomHttpListener on the main thread. add optionally shows a WaitDialog bound to the
 * calling Activity, then queues a task that performs the request synchronously. The task posts the
 * outcome back through a main-looper Handler, which dismisses the dialog and then calls onReply or
 * onFailed.
 */
package nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.demo.WaitDialog;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 发请求：按发出的顺序逐个在后台线程执行，结果回到主线程交给 CustomHttpListener。
 * isLoading 为 true 时请求期间显示 WaitDialog；canCancel 为 true 时可取消加载框，取消即取消请求。
 * 请求被取消或页面已销毁时不再回调。
 */
public class CallServer {

    private static CallServer instance;

    /**
     * One worker thread, so requests run strictly in the order added and a slow one delays all
     * later ones; daemon threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "CallServer");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * synchronized so concurrent first calls cannot create two instances, each with its own worker
     * thread, which would break the one-at-a-time ordering.
     */
    public static synchronized CallServer getRequestInstance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    public void add(Context context, int what, final Request<String> request, final CustomHttpListener<?> callback,
                    boolean canCancel, boolean isLoading) {
        // Only an Activity can host the dialog or be checked for destruction; any other context
        // gets no dialog and always gets its callback.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        final WaitDialog dialog;
        // Showing a dialog on a finishing or destroyed activity fails, so the dialog is skipped
        // then while the request still runs.
        if (isLoading && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog = new WaitDialog(activity);
            dialog.setCancelable(canCancel);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // Cancelling the dialog marks the request cancelled, and the main-thread step
                    // below then skips the callback.
                    request.cancel();
                }
            });
            dialog.show();
        } else {
            dialog = null;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // Blocks this worker thread until the request completes.
                    Response<String> response = NoHttp.startRequestSync(request);
                    // A null response, an unsuccessful response, a null body or a RuntimeException
                    // all leave body null and end in onFailed.
                    if (response != null && response.isSucceed()) {
                        body = response.get();
                    }
                } catch (RuntimeException e) {
                    body = null;
                }
                final String reply = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean destroyed = activity != null && activity.isDestroyed();
                        // Dismissing a dialog on a destroyed activity's window would fail, so it
                        // is skipped there.
                        if (dialog != null && dialog.isShowing() && !destroyed) {
                            dialog.dismiss();
                        }
                        // The dialog is handled before this check, so a cancelled request still
                        // has its dialog closed; a cancelled request or a destroyed page gets
                        // neither onReply nor onFailed.
                        if (request.isCanceled() || destroyed) {
                            return;
                        }
                        if (reply == null) {
                            callback.onFailed();
                        } else {
                            callback.onReply(reply);
                        }
                    }
                });
            }
        });
    }
}

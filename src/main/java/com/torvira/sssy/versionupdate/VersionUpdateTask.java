/*
 * Runs a one-shot update check: execute downloads the reply with OkHttp off the main thread,
 * decodes it with the given charset and posts it to the main thread, where the parser decides
 * whether an AlertDialog shows the description. Builder supplies the application, activity and
 * parser; the listener may be null. finish always posts the listener to the main looper, so it
 * runs after the current callback returns.
 */
package com.torvira.sssy.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the version information, lets the parser read it and shows the description when there
 * is an update. The listener runs once at the end in every case: no update, the dialog closed, or
 * an error.
 */
public class VersionUpdateTask {

    private Application mApplication;
    private Activity mActivity;
    private OnClickListener mOnClickListener;
    private IParseResult mParseResult;
    /**
     * Bound to the main looper because OkHttp calls back on a worker thread, while dialogs and the
     * listener must run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private VersionUpdateTask(Builder builder) {
        this.mApplication = builder.application;
        this.mActivity = builder.activity;
        this.mOnClickListener = builder.onClickListener;
        this.mParseResult = builder.parseResult;
    }

    public void execute(String url, final String charset) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, since reading it may block on the
                // network; only the decoded string crosses to the main thread.
                final String body = new String(response.body().bytes(), charset);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(body);
                    }
                });
            }
        });
    }

    private void onResult(String body) {
        String description;
        try {
            description = mParseResult.parseString(body);
            // isUpdate is asked only after parseString has read the body; a finishing activity
            // gets no dialog, because one can't be shown over it.
            if (!mParseResult.isUpdate() || mActivity.isFinishing()) {
                finish();
                return;
            }
        } catch (RuntimeException e) {
            finish();
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(mApplication.getString(com.torvira.sssy.R.string.version_new))
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // The listener fires on any dismissal, by OK, back or touch outside, so it
                    // runs only once the dialog has closed.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    private void finish() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
            }
        });
    }

    public static class Builder {
        private Application application;
        private Activity activity;
        private OnClickListener onClickListener;
        private IParseResult parseResult;

        public Builder attachContext(Application application, Activity activity) {
            this.application = application;
            this.activity = activity;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setParseResult(IParseResult parseResult) {
            this.parseResult = parseResult;
            return this;
        }

        public VersionUpdateTask build() {
            return new VersionUpdateTask(this);
        }
    }
}

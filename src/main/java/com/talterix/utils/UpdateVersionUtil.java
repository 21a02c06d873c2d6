/*
 * checkUpdate shows a waiting dialog and downloads the package on an io thread with a new
 * OkHttpClient. Back on the main thread it dismisses the dialog and starts the package installer
 * with a FileProvider content URI. A failed download, including a non-2xx HTTP status, dismisses
 * the dialog and shows a toast instead. The file has a fixed path under the cache directory, so a
 * new download with the same name overwrites the previous file.
 */
package com.talterix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.talterix.bean.Version;
import com.talterix.view.LoddingDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载新版本安装包并交给系统安装器。
 * The file is shared through the FileProvider "<package>.fileprovider" (res/xml/update_paths.xml).
 */
public class UpdateVersionUtil {

    /**
     * Used for the dialog, the cache directory, the FileProvider authority and starting the
     * installer.
     */
    private final Context context;

    private UpdateVersionUtil(Context context) {
        this.context = context;
    }

    public static UpdateVersionUtil newInstance(Context context) {
        return new UpdateVersionUtil(context);
    }

    /**
     * Downloads version.getDownload() to cache/update/{appName}.apk on the io thread, then opens
     * the installer, with a loading dialog meanwhile (the context must be an Activity). The only
     * caller passes showProgress true.
     */
    public void checkUpdate(boolean showProgress, Version version, String appName) {
        LoddingDialog dialog = LoddingDialog.getWaitDialog("正在下载新版本...", context);
        // The dialog is shown before subscribing, so it covers the whole download.
        dialog.show();
        Observable.fromCallable(() -> download(version.getDownload(), appName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    dialog.dismiss();
                    install(file);
                }, e -> {
                    e.printStackTrace();
                    dialog.dismiss();
                    ToastUtils.showShort("下载失败,请稍后再试");
                });
    }

    private File download(String url, String appName) throws IOException {
        // Example: appName "demo" gives <cacheDir>/update/demo.apk.
        File file = new File(new File(context.getCacheDir(), "update"), appName + ".apk");
        file.getParentFile().mkdirs();
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status becomes an IOException, so it reaches the error branch in
            // checkUpdate.
            if (!response.isSuccessful()) {
                throw new IOException("download failed, code = " + response.code());
            }
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(response.body().source());
            sink.close();
        } finally {
            // Closing the response in finally releases the connection even when the status check
            // or the write throws.
            response.close();
        }
        return file;
    }

    private void install(File file) {
        // The authority must match the provider declared for this package, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is required when the
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Hands an APK download to the system DownloadManager, which runs it outside the app and shows a
 * notification on completion; the file name embeds the version so different versions land in
 * separate files.
 */
package com.telvebex.hs.tools;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class CommonUtils {

    /**
     * 交给系统DownloadManager下载apk到公共Download目录，完成后通知
     */
    public static void downLoadApp(Context context, String url, String version) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "app_" + version + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}

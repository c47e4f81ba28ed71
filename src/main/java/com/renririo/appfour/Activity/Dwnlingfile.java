/*
 * Turns an incoming intent into a system download, and sets no content view. Only when the
 * "download_on_open" extra is true does it queue the "url" extra with DownloadManager, saved under
 * the public Downloads folder with the link's last path segment as the file name.
 */
package com.renririo.appfour.Activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

public class Dwnlingfile extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("download_on_open", false)) {
            // Uri.parse throws a NullPointerException when the "url" extra is missing, so a caller
            // that sets the flag must also send a link.
            Uri uri = Uri.parse(getIntent().getStringExtra("url"));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
    }
}

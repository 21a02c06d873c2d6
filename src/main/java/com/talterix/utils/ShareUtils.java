package com.talterix.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /**
     * Opens the system share chooser with the title and the link. The image cannot be attached to
     * a text share and is not used.
     */
    public static void setShareContent(Activity activity, String title, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}

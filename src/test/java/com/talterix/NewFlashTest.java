/*
 * Checks the share button on the first newsflash row, once with storage permissions granted and
 * once with them denied. When they are granted, the tap goes straight to a share chooser. When
 * they are denied, the tap first starts the system permission request, and the test answers it
 * through RxPermissions' request fragment to reach the refusal toast.
 */
package com.talterix;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talterix.ui.list.NewFlashActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewFlashTest extends AppTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void shareWithStoragePermissionSharesTheFlash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        NewFlashActivity a = start(NewFlashActivity.class);
        click(row(rows(a), 0).findViewById(R.id.share));
        // The share is wrapped in an ACTION_CHOOSER intent whose EXTRA_INTENT holds the send
        // intent, with the flash title as subject and its detail link at the end of the text.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("快讯：星河数据完成B轮融资", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("get_detail_newsflashes/?id=507"));
    }

    @Test
    public void refusedStoragePermissionSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ, WRITE);
        NewFlashActivity a = start(NewFlashActivity.class);
        click(row(rows(a), 0).findViewById(R.id.share));
        // With both permissions denied, the next started intent is the permission request, listing
        // read then write.
        String[] asked = next().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{READ, WRITE}, asked);
        RxPermissions.RequestFragment f = (RxPermissions.RequestFragment) a.getFragmentManager().findFragmentByTag("RxPermissions");
        int denied = PackageManager.PERMISSION_DENIED;
        // Answers the request as the system would, with a denial for each permission in the order
        // they were asked.
        f.onRequestPermissionsResult(42, asked, new int[]{denied, denied});
        idle();
        assertEquals("分享失败，请在设置里面开启读写权限", toast());
        // After the refusal no further intent is started, so no chooser appears.
        assertNull(next());
    }
}

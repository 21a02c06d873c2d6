package com.talterix;

import android.app.Dialog;
import android.content.Intent;

import com.talterix.ui.main.AppStart;
import com.talterix.ui.main.MainActivity;
import com.talterix.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void firstStartAsksForAgreementThenOpensMain() {
        AppStart start = start(AppStart.class, "msg", "article-1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.edit_price).performClick();
        idle();
        assertTrue(MyPreferences.getInstance().hasAgreePrivacyAgreement());
        assertEquals(1, MyPreferences.getInstance().getInt("POSITION_SHOW"));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("article-1", main.getStringExtra("msg"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void refusingAgreementRecordsNothingAndStillOpensMain() {
        start(AppStart.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertFalse(MyPreferences.getInstance().hasAgreePrivacyAgreement());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}

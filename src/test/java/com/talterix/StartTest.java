/*
 * Checks the agreement dialog that AppStart shows on first start. Accepting stores the agreement,
 * sets the POSITION_SHOW preference to 1, passes the msg extra on to MainActivity and finishes
 * AppStart. Refusing stores nothing but still opens MainActivity.
 */
package com.talterix;

import android.app.Dialog;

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
        // The dialog's edit_price button is the one the assertions below treat as agreeing.
        click(dialog.findViewById(R.id.edit_price));
        assertTrue(MyPreferences.getInstance().hasAgreePrivacyAgreement());
        assertEquals(1, MyPreferences.getInstance().getInt("POSITION_SHOW"));
        // The msg extra given to AppStart must reach MainActivity unchanged.
        assertOpened(MainActivity.class, "msg", "article-1");
        assertTrue(start.isFinishing());
    }

    @Test
    public void refusingAgreementRecordsNothingAndStillOpensMain() {
        start(AppStart.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertFalse(MyPreferences.getInstance().hasAgreePrivacyAgreement());
        assertOpened(MainActivity.class);
    }
}

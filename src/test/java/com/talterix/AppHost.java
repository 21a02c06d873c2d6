/*
 * Starts the app as the launcher would and renders the screen it reaches. The launch intent comes
 * from the package manager and its activity class is loaded by name. If that activity shows a
 * dialog, the test clicks the dialog's edit_price view. The test then expects MainActivity to be
 * started and builds it from that intent. The laid-out screen is drawn into a 1080x1920 bitmap,
 * which native graphics mode makes real pixels. The bitmap is written as PNG, and every visible
 * text is printed.
 */
package com.talterix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * Starts the app in its host as the launcher does (see README): AppStart, the agreement, then
 * MainActivity, whose screen is saved as target/screen.png and whose texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTest {
    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.talterix");
        Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The dialog is only clicked when one is showing. Either way, the next started activity
        // must be MainActivity.
        if (agreement != null && agreement.isShowing()) {
            click(agreement.findViewById(R.id.edit_price));
        }
        Intent main = next();
        assertEquals("com.talterix.ui.main.MainActivity", main.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        idle();
        // The decor view is measured and laid out at 1080x1920 so that it fills the bitmap of the
        // same size drawn below.
        View root = layout(activity.getWindow().getDecorView());
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    /**
     * A depth-first walk in child order that prints each non-empty TextView. Any view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Launches the app's start activity in Robolectric, prints every visible text on its screen, and
 * saves a PNG of the screen. The activity is first taken through setup, which creates, starts,
 * resumes and shows it. The main looper is then drained. After that, one depth-first walk of the
 * decor view prints texts, and the same view tree is drawn into a bitmap. NATIVE graphics mode
 * renders real pixels, so the saved PNG shows the real screen.
 */
package com.calnera.gm.test;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnera.gm.test.activity.FrormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, prints the texts on its screen and writes target/start.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        FrormActivity activity = Robolectric.buildActivity(FrormActivity.class).setup().get();
        // Runs any tasks still queued on the main thread, so texts and layout changed by posted
        // work show up before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the laid-out decor view; createBitmap throws if either side is zero,
        // so this relies on setup having laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect; the stream throws if the
            // target directory does not exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot written to target/start.png");
    }

    /**
     * isShown also requires every ancestor to be visible; children of a hidden group are still
     * visited but never print, because they fail the same check.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

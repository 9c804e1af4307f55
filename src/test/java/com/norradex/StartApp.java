/*
 * Runs the home screen in Robolectric against the in-process stub server, waits until its list has
 * rows, then prints every shown text and renders the window to a PNG. The server starts before the
 * activity so that the screen's first requests can reach it. Native graphics mode is what lets
 * draw() produce real pixels.
 */
package com.norradex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norradex.college.lib.R;
import com.norradex.college.module.home.MainActivity;
import com.norradex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): shows the home screen, prints its texts, writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        final View decor = activity.getWindow().getDecorView();
        // The list is filled asynchronously after setup, so the test waits for rows before
        // printing or drawing.
        Idle.until(() -> {
            RecyclerView rows = decor.findViewById(R.id.recycler_view);
            return rows != null && rows.getChildCount() > 0;
        });
        print(decor);
        // The bitmap takes the decor view's laid-out size, which visible() gave it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
        StubServer.stop();
    }

    /**
     * Depth-first walk in child order: a shown TextView, buttons and edit fields included, prints
     * its text; a hidden one prints nothing; any other group recurses into its children.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

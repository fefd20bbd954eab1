/*
 * Starts the activity from the launch intent the package manager resolves, as a launcher would,
 * and checks what the first screen shows. It then draws the decor view into a bitmap and writes it
 * to target/start-screen.png; native graphics mode makes Robolectric render real pixels, so the
 * file holds an image.
 */
package com.valmelin.mahjong2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app starts as the launcher starts it. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsLevelHintsAndTheChooser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent must name MainActivity, which the manifest's launcher entry decides.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView chooser = GameDriver.waitForChooser(activity);

        assertEquals("Level 1/12", activity.textViewLevel.getText().toString());
        assertEquals("6", activity.textViewAnswerHelp.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentChoiseFormOfField).getVisibility());
        assertEquals(15, chooser.getAdapter().getItemCount());
        assertEquals(15, chooser.getChildCount());
        // Preview 13 is invisible, keeping its place in the grid, while preview 14 is shown.
        assertEquals(View.INVISIBLE, chooser.findViewHolderForAdapterPosition(13).itemView
                .findViewById(R.id.constraintLayout).getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewHolderForAdapterPosition(14).itemView
                .findViewById(R.id.constraintLayout).getVisibility());

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view's size; the relative path resolves against
        // the working directory the test runs in.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
        System.out.println("Screenshot of the start screen: " + png);
    }
}

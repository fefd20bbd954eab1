package com.valmelin.mahjong2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives MainActivity as a player would: waits for its background work, taps the chooser. */
final class GameDriver {
    private GameDriver() {
    }

    /** Runs the main looper until the condition holds; background tasks get real time. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the chooser that onCreate's background task adds, with its previews laid out. */
    static RecyclerView waitForChooser(MainActivity activity) {
        waitUntil(() -> activity.fragmentChoiseFormOfField != null
                && activity.fragmentChoiseFormOfField.recyclerView != null
                && activity.fragmentChoiseFormOfField.recyclerView.getChildCount() == 15);
        return activity.fragmentChoiseFormOfField.recyclerView;
    }
}

package com.valmelin.mahjong2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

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

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForChooser(activity);
        return activity;
    }

    /** Taps the chooser's preview at position, as a player picks a form, and waits for the board. */
    static void pick(MainActivity activity, int position) {
        RecyclerView chooser = waitForChooser(activity);
        chooser.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitForBoard(activity);
    }

    /** Waits until the waiting images that a new board shows have hidden again. */
    static void waitForBoard(MainActivity activity) {
        waitUntil(() -> activity.imageViewWaits.getVisibility() == View.VISIBLE);
        waitUntil(() -> activity.imageViewWaits.getVisibility() == View.GONE);
    }

    static RecyclerView layer(MainActivity activity, int number) {
        return activity.recyclerViews[number - 1];
    }

    static Adapter1.ViewHolder cell(MainActivity activity, int layer, int position) {
        return (Adapter1.ViewHolder) layer(activity, layer).findViewHolderForAdapterPosition(position);
    }

    static int image(MainActivity activity, int layer, int position) {
        return ((Adapter1) layer(activity, layer).getAdapter()).getTileImages().get(position);
    }

    /** Lays the tile image on a cell, in the layer's list and on its bound view. */
    static void setTile(MainActivity activity, int layer, int position, int image) {
        ((Adapter1) layer(activity, layer).getAdapter()).changetileImages(position, image);
        cell(activity, layer, position).tileImageView.setImageResource(image);
    }

    static void tap(MainActivity activity, int layer, int position) {
        cell(activity, layer, position).itemView.performClick();
    }
}

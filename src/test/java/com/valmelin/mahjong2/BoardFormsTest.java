/*
 * Drives the app under Robolectric through the positions of the form chooser and checks, for each
 * form, that the six layers' image lists agree with the views that show them. A hidden layer must
 * have no cells; a shown one must be bound to its adapter through its last cell, and above the
 * first layer its filled count must match the activity's counter and each filled cell must sit on
 * an under cell of the layer below.
 */
package com.valmelin.mahjong2;

import static com.valmelin.mahjong2.GameDriver.layer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Each of the 14 forms, picked through the chooser, lays out and binds its layers. */
@RunWith(RobolectricTestRunner.class)
public class BoardFormsTest {
    /**
     * Indexed by chooser position; the null slot marks a position the test skips.
     */
    private static final String[] FORMS = {"teeth", "spider", "column", "fort", "heart", "whirlpool",
            "maya", "maze", "anchor", "vavilon", "snake", "turtle", "columns", null, "pyramid"};

    @Test
    public void everyFormBuildsItsLayers() {
        for (int position = 0; position < FORMS.length; position++) {
            if (FORMS[position] == null) {
                continue;
            }
            MainActivity activity = GameDriver.start();
            GameDriver.pick(activity, position);
            String form = FORMS[position];
            assertEquals(form, activity.formOfField);

            // Slots 0 and 1 are unused, so counts[number] lines up with the layer number.
            int[] counts = {0, 0, activity.countTitels2, activity.countTitels3, activity.countTitels4,
                    activity.countTitels5, activity.countTitels6};
            List<List<Integer>> layers = List.of(activity.tileImages1, activity.tileImages2, activity.tileImages3,
                    activity.tileImages4, activity.tileImages5, activity.tileImages6);
            for (int number = 1; number <= 6; number++) {
                RecyclerView layer = layer(activity, number);
                List<Integer> cells = layers.get(number - 1);
                if (layer.getVisibility() != View.VISIBLE) {
                    assertTrue(form + " hidden layer " + number, cells.isEmpty());
                    continue;
                }
                assertSame(form + " layer " + number, cells, ((Adapter1) layer.getAdapter()).getTileImages());
                assertNotNull(form + " layer " + number + " bound",
                        layer.findViewHolderForAdapterPosition(cells.size() - 1));
                if (number > 1) {
                    // Under cells count as filled, so each counter must equal all drawn cells of
                    // its layer, not just those that took images.
                    assertEquals(form + " layer " + number, counts[number], filled(cells));
                    List<Integer> below = layers.get(number - 2);
                    for (int i = 0; i < cells.size(); i++) {
                        // Index i means the same row and column in both lists because a form's
                        // rows share one width.
                        if (cells.get(i) != R.drawable.empty) {
                            assertEquals(form + " under layer " + number + " at " + i,
                                    R.drawable.under, (int) below.get(i));
                        }
                    }
                }
            }
            assertTrue(form, filled(activity.tileImages1) >= filled(activity.tileImages2));
            // the top layer has bound its last cell and the waiting images are gone
            assertEquals(View.GONE, activity.imageViewWaits1.getVisibility());
        }
    }

    /**
     * Counts every cell other than empty, under cells included.
     */
    private static int filled(List<Integer> cells) {
        int count = 0;
        for (int cell : cells) {
            if (cell != R.drawable.empty) {
                count++;
            }
        }
        return count;
    }
}

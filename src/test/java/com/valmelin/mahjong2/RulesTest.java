/*
 * Each test starts the activity and waits for its chooser; tests that need a real board pick
 * spider, and the rest call the activity's methods or a fresh CheckMovementPossible with
 * hand-built lists. The short constants name tile drawables, so expected rows read as letters.
 * Some tests set fields such as formOfField, counters, complexity or layer visibility directly
 * before the call, since the code under test reads them as state.
 */
package com.valmelin.mahjong2;

import static com.valmelin.mahjong2.GameDriver.layer;
import static com.valmelin.mahjong2.GameDriver.setTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

/** The rules beneath the game. Spider's cells are laid out as GameTest describes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final int EMPTY = R.drawable.empty;
    private static final int UNDER = R.drawable.under;
    private static final int A = R.drawable.i1;
    private static final int B = R.drawable.i2;
    private static final int C = R.drawable.i3;

    private MainActivity activity;

    @Before
    public void start() {
        activity = GameDriver.start();
    }

    /**
     * Arrays.asList gives a fixed-size list, so it is copied into an ArrayList; removeUnderTitles
     * writes into the lists it gets.
     */
    private static ArrayList<Integer> cells(Integer... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }

    @Test
    public void allSeventyTileImagesAreInPlayOnceEach() {
        // initiateArrayList fills allFishki; 70 entries that form a set of 70 mean no image
        // appears twice.
        activity.initiateArrayList();
        assertEquals(70, activity.allFishki.size());
        assertEquals(70, new HashSet<>(activity.allFishki).size());
        assertTrue(activity.allFishki.contains(R.drawable.i52));
    }

    @Test
    public void aTileIsFreeAtARowEndOrBesideAnEmptyCell() {
        GameDriver.pick(activity, 1);
        Adapter1 layer1 = (Adapter1) layer(activity, 1).getAdapter();
        Adapter1 layer3 = (Adapter1) layer(activity, 3).getAdapter();
        // Positions 0 and 9 are the two ends of layer 1's first row.
        assertTrue(layer1.checkPosition(0));
        assertTrue(layer1.checkPosition(9));
        assertTrue(layer3.checkPosition(32)); // 31 holds no tile
        assertFalse(layer3.checkPosition(33)); // tiles on both sides
        assertFalse(layer3.checkPosition(43)); // a tile and an under cover
        setTile(activity, 3, 42, EMPTY); // a removed tile
        assertTrue(layer3.checkPosition(43));
    }

    @Test
    public void aFirstBoardWithoutAMoveIsDrawnAgain() {
        GameDriver.pick(activity, 1);
        // amountOfItems distinct numbers mean no two cells match, so the first board built from
        // this LogicOfFigure has no move.
        ArrayList<Integer> noPair = new ArrayList<>();
        for (int i = 0; i < activity.amountOfItems; i++) {
            noPair.add(1000 + i);
        }
        activity.logicOfFigure = new LogicOfFigure(noPair, "spider");
        // Seventy copies of A make any redraw full of matches; the overridden get counts draws and
        // fails past 1000, so a redraw that never stops fails the test instead of hanging it.
        activity.allFishki = new ArrayList<Integer>(Collections.nCopies(70, A)) {
            private int draws;

            @Override
            public Integer get(int index) {
                assertTrue("the board is never drawn again", ++draws < 1000);
                return super.get(index);
            }
        };
        activity.makeAndPlayGame();
        assertTrue(activity.checkMovementPossible.isMovePossible());
        // The board in play is the redrawn one, built from A.
        assertTrue(activity.tileImages1.contains(A));
    }

    @Test
    public void aMoveNeedsTwoEqualFreeTiles() {
        activity.formOfField = "spider";
        CheckMovementPossible move = new CheckMovementPossible(activity);
        ArrayList<Integer> none = cells();

        // Under covers and empty cells are not tiles, so there is nothing to pair.
        move.setTileImages(cells(UNDER, EMPTY, UNDER), cells(EMPTY, EMPTY), none, none, none, none);
        assertFalse(move.isMovePossible());
        // A single tile has no partner.
        move.setTileImages(cells(A), none, none, none, none, none);
        assertFalse(move.isMovePossible());
        // Only the row ends 0 and 4 are free; both hold B, so they form the pair, while the two A
        // tiles at 1 and 3 are blocked.
        move.setTileImages(cells(B, A, C, A, B), none, none, none, none, none);
        assertTrue(move.isMovePossible());
        assertEquals(0, move.numberPosition1);
        assertEquals(4, move.numberPosition2);
        // With i4 at the end, B at 0 has no equal free partner and the A tiles stay blocked.
        move.setTileImages(cells(B, A, C, A, R.drawable.i4), none, none, none, none, none);
        assertFalse(move.isMovePossible());
        // A pair can span lists: the free tiles of the first and third lists match, reported as
        // adapter numbers 0 and 2.
        move.setTileImages(cells(C, EMPTY, A, B), none, cells(B, A), none, none, none);
        assertTrue(move.isMovePossible());
        assertEquals(0, move.numberAdapter1);
        assertEquals(2, move.numberAdapter2);
    }

    @Test
    public void turtleAndColumnsCountTheirFifthListOnlyOnceTheLayersAboveAreGone() {
        CheckMovementPossible move = new CheckMovementPossible(activity);
        ArrayList<Integer> none = cells();
        // The first and fifth lists each hold one A, so a move exists only when the fifth list
        // counts.
        move.setTileImages(cells(A), none, none, none, cells(A), none);

        activity.formOfField = "turtle";
        // For turtle a visible sixth layer keeps the fifth list out; once hidden it counts.
        activity.recyclerView6.setVisibility(View.VISIBLE);
        assertFalse(move.isMovePossible());
        activity.recyclerView6.setVisibility(View.GONE);
        assertTrue(move.isMovePossible());

        activity.formOfField = "columns";
        // For columns the fifth layer's own visibility decides whether its list counts.
        activity.recyclerView5.setVisibility(View.VISIBLE);
        assertFalse(move.isMovePossible());
        activity.recyclerView5.setVisibility(View.GONE);
        assertTrue(move.isMovePossible());
    }

    @Test
    public void theLastRowOfALayerGetsNoBottomOverlap() {
        GameDriver.pick(activity, 1);
        RecyclerView layer1 = layer(activity, 1);
        // The first decoration pulls each cell 7 px over its left neighbour and the row below;
        // position 0 shows both.
        RecyclerView.ItemDecoration overlap = layer1.getItemDecorationAt(0);
        Rect offsets = new Rect();
        overlap.getItemOffsets(offsets, layer1.findViewHolderForAdapterPosition(0).itemView, layer1, new RecyclerView.State());
        assertEquals(-7, offsets.bottom);
        assertEquals(-7, offsets.left);
        // The last cell has no row below it, so its bottom offset is 0 while the left overlap
        // stays.
        int last = activity.tileImages1.size() - 1;
        overlap.getItemOffsets(offsets, layer1.findViewHolderForAdapterPosition(last).itemView, layer1, new RecyclerView.State());
        assertEquals(0, offsets.bottom);
        assertEquals(-7, offsets.left);
    }

    @Test
    public void eachTileSlidesInWithItsOwnAnimationAndItsPositionsDelay() {
        ShadowChoreographer.setPaused(true); // frames, and so the animations, wait for the clock
        GameDriver.pick(activity, 1);
        RecyclerView layer2 = layer(activity, 2);
        Set<Animation> started = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = 0; i < activity.tileImages2.size(); i++) {
            if (activity.tileImages2.get(i) != EMPTY) {
                Animation animation = layer2.findViewHolderForAdapterPosition(i).itemView.getAnimation();
                // The delay grows by 5 ms per position, so a cell at position 12 starts after 60
                // ms; the identity set fails if two cells share one Animation object.
                assertEquals(i * 5, animation.getStartOffset());
                assertTrue(started.add(animation));
            }
        }
    }

    @Test
    public void theChooserMadeAgainStillOffersFifteenForms() {
        FragmentChoiseFormOfField chooser = activity.fragmentChoiseFormOfField;
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Detaching and attaching rebuilds the fragment's view, and its new adapter must again
        // hold 15 forms.
        fragments.beginTransaction().detach(chooser).commitNow();
        fragments.beginTransaction().attach(chooser).commitNow();
        assertEquals(15, chooser.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theHiddenPreviewStartsNothing() {
        RecyclerView chooser = GameDriver.waitForChooser(activity);
        // Position 13 is the preview kept invisible; clicking it leaves the chooser up, shows no
        // waiting image and builds no board.
        chooser.findViewHolderForAdapterPosition(13).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentChoiseFormOfField).getVisibility());
        assertEquals(View.GONE, activity.imageViewWaits.getVisibility());
        assertNull(activity.logicOfFigure);
    }

    @Test
    public void aLayerHidesWhenItsCounterReachesZeroInTheFormsThatCountIt() {
        // Heart hides layer 6 once its counter reaches 0.
        activity.formOfField = "heart";
        activity.countTitels6 = 1;
        activity.countNumberOFTrueTiitles(6);
        assertEquals(View.GONE, activity.recyclerView6.getVisibility());

        // Spider counts layer 4 but not layer 5, and a counter left at 1 keeps its layer shown.
        activity.formOfField = "spider";
        activity.countTitels4 = 2;
        activity.countTitels5 = 2;
        activity.countNumberOFTrueTiitles(4);
        activity.countNumberOFTrueTiitles(5);
        assertEquals(1, activity.countTitels4);
        assertEquals(2, activity.countTitels5);
        assertEquals(View.VISIBLE, activity.recyclerView4.getVisibility());

        // Columns hides layer 3 at zero, while a call for layer 1 leaves it shown.
        activity.formOfField = "columns";
        activity.countTitels3 = 1;
        activity.countNumberOFTrueTiitles(3);
        activity.countNumberOFTrueTiitles(1);
        assertEquals(View.GONE, activity.recyclerView3.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView1.getVisibility());

        activity.formOfField = "pyramid";
        activity.countTitels5 = 1;
        activity.countNumberOFTrueTiitles(5);
        assertEquals(View.GONE, activity.recyclerView5.getVisibility());
    }

    @Test
    public void onlyAnUnderCoverIsTurnedIntoATile() {
        activity.initiateArrayList();
        // With complexity 0 the under cover at 0 becomes i1, the empty cell and B stay as they
        // are, and index 5, beyond the list, changes nothing.
        activity.complexity = 0;
        ArrayList<Integer> below = cells(UNDER, EMPTY, B);
        activity.removeUnderTitles(0, below, "recyclerView2", null, null, activity.recyclerView1);
        activity.removeUnderTitles(1, below, "recyclerView2", null, null, activity.recyclerView1);
        activity.removeUnderTitles(2, below, "recyclerView2", null, null, activity.recyclerView1);
        activity.removeUnderTitles(5, below, "recyclerView2", null, null, activity.recyclerView1);
        assertEquals(cells(R.drawable.i1, EMPTY, B), below);
    }
}

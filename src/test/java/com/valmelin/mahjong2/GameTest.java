/*
 * Each test begins from playSpider, which starts the activity, waits for the chooser, picks the
 * spider board and waits for its waiting image to show and hide, so the board is laid out and its
 * timer is already running. Tests then force situations by rewriting tile lists through
 * GameDriver.setTile, tap cells as a player would, and advance the main looper's clock so timers,
 * blinks and delayed rebuilds run. Assertions read the activity's fields (holder, remainingTime,
 * counters, tile lists) alongside view visibility and drawables. The private helpers fold the
 * multi-part checks for a removed tile, the timer bar and elapsed seconds into single calls.
 */
package com.valmelin.mahjong2;

import static com.valmelin.mahjong2.GameDriver.cell;
import static com.valmelin.mahjong2.GameDriver.image;
import static com.valmelin.mahjong2.GameDriver.layer;
import static com.valmelin.mahjong2.GameDriver.setTile;
import static com.valmelin.mahjong2.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Matching, hints, pause, restart, board change, levels, reshuffle, time-out, back and the timer
 * bar, played on the spider board (chooser position 1). Spider's layer 1 has free tiles
 * at both ends of its first row (positions 0 and 9), its layer 2 nothing on that row, its layer 3
 * a full row 3 (positions 32 to 37) and its layer 4 one tile at position 44.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private MainActivity activity;

    @Before
    public void playSpider() {
        // GameDriver.start returns only once the chooser shows 15 laid-out previews, which pick
        // needs before it can find a view holder to click.
        activity = GameDriver.start();
        GameDriver.pick(activity, 1);
    }

    /**
     * Only the main looper's clock moves here, with no real sleep, so unlike GameDriver.waitUntil
     * it gives background threads no time; it suits waits whose work is all posted to the main
     * thread.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A tile counts as removed only when three things agree: the adapter's list holds the empty
     * image, the bound view draws the empty drawable, and the cell is fully transparent. Drawables
     * are compared by constant state because a freshly loaded drawable is a different object from
     * the one on the view.
     */
    private boolean removed(int layer, int position) {
        return image(activity, layer, position) == R.drawable.empty
                && cell(activity, layer, position).tileImageView.getDrawable().getConstantState()
                .equals(ContextCompat.getDrawable(activity, R.drawable.empty).getConstantState())
                && cell(activity, layer, position).itemView.getAlpha() == 0;
    }

    /**
     * Robolectric runs the new board's slide-in animations to their end on its clock before a
     * wait returns, and the new timer runs meanwhile.
     */
    private static long secondsSince(long uptime) {
        // Integer division truncates, so 2999 ms counts as 2 s; the callers allow a delta of 1 to
        // absorb this.
        return (SystemClock.uptimeMillis() - uptime) / 1000;
    }

    private ProgressBar timerBar() {
        return activity.findViewById(R.id.progressBar);
    }

    @Test
    public void matchingAPairRemovesItUncoversTheCellBelowAndAddsTime() {
        // The pair is made by copying layer 1's image at position 0 onto layer 4's only tile, so
        // both tiles are free and equal.
        idleFor(35000); // below 85 s, where a match adds 2 s instead of restarting at 90 s
        int tile = image(activity, 1, 0);
        setTile(activity, 4, 44, tile);
        // Read after the 35 s wait, so the later check sees only the bonus from the match.
        long before = activity.remainingTime;

        // The first tap only selects: its highlight view turns visible and nothing is removed yet.
        tap(activity, 4, 44);
        assertEquals(View.VISIBLE, cell(activity, 4, 44).imageView.getVisibility());
        tap(activity, 1, 0);

        assertTrue(removed(4, 44));
        assertTrue(removed(1, 0));
        assertEquals(View.GONE, cell(activity, 4, 44).imageView.getVisibility());
        assertNull(activity.holder);
        // Layer 3 at 44 held an under cover below the removed top tile; the match must have turned
        // it into a real tile image taken from allFishki.
        int uncovered = image(activity, 3, 44);
        assertNotEquals(R.drawable.under, uncovered);
        assertTrue(activity.allFishki.contains(uncovered));
        // Spider's layer 4 had one tile, so its counter reaches 0 and the whole layer is hidden.
        assertEquals(0, activity.countTitels4);
        assertEquals(View.GONE, layer(activity, 4).getVisibility());
        // Running the posted work first lets the 2000 ms bonus land; the 100 ms delta covers timer
        // ticks meanwhile.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2000, activity.remainingTime, 100);
    }

    @Test
    public void anUnequalOrBlockedSecondTapRemovesNothing() {
        // unequal
        setTile(activity, 1, 9, image(activity, 1, 0) == R.drawable.i1 ? R.drawable.i2 : R.drawable.i1);
        // Whatever image position 0 holds, position 9 now gets the other of i1 and i2, so the two
        // can never match.
        tap(activity, 1, 0);
        tap(activity, 1, 9);
        assertFalse(removed(1, 0) || removed(1, 9));
        assertNull(activity.holder);
        assertEquals(View.GONE, cell(activity, 1, 0).imageView.getVisibility());
        assertEquals(View.GONE, cell(activity, 1, 9).imageView.getVisibility());

        // equal, but 33 lies between the tiles 32 and 34
        setTile(activity, 3, 33, image(activity, 3, 32));
        // Position 33 is blocked, so the pair is refused even though both images are equal, and
        // the selection is still cleared.
        tap(activity, 3, 32);
        tap(activity, 3, 33);
        assertFalse(removed(3, 32) || removed(3, 33));
        assertNull(activity.holder);

        // the selected tile tapped again
        tap(activity, 1, 0);
        assertSame(cell(activity, 1, 0), activity.holder);
        tap(activity, 1, 0);
        assertEquals(View.GONE, cell(activity, 1, 0).imageView.getVisibility());
        assertNull(activity.holder);
    }

    @Test
    public void aTapOnAnEmptyCellOrARemovedTileReachesTheTileBelow() {
        // Spider's layer 2 has nothing on the first row, so the tap on its empty cell falls
        // through to layer 1's tile beneath.
        assertEquals(R.drawable.empty, image(activity, 2, 0));
        tap(activity, 2, 0);
        assertSame(cell(activity, 1, 0), activity.holder);
        assertEquals(View.VISIBLE, cell(activity, 1, 0).imageView.getVisibility());

        // A tile elsewhere given the same image now completes the pair with the tile held by the
        // fall-through tap.
        setTile(activity, 3, 32, image(activity, 1, 0));
        tap(activity, 3, 32);
        assertTrue(removed(1, 0));
        assertTrue(removed(3, 32));

        // layer 4's empty cell lies over the removed tile, which lies over the tile it uncovered
        assertEquals(R.drawable.empty, image(activity, 4, 32));
        tap(activity, 4, 32);
        // The tap passes two cells, not one, before it reaches a tile that can be selected.
        assertSame(cell(activity, 2, 32), activity.holder);
    }

    @Test
    public void aTileCellBoundAgainAsEmptyShowsTheEmptyDrawable() {
        // Rebinding cell 0 with the empty image checks the adapter's bind path on its own; the
        // short idle lets RecyclerView run the rebind before the drawable is read.
        Adapter1 layer1 = (Adapter1) layer(activity, 1).getAdapter();
        layer1.changetileImages(0, R.drawable.empty);
        layer1.notifyItemChanged(0);
        idleFor(100);
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.empty).getConstantState(),
                cell(activity, 1, 0).tileImageView.getDrawable().getConstantState());
        // A cell bound as empty cannot be selected, so holder stays null.
        tap(activity, 1, 0);
        assertNull(activity.holder);
    }

    @Test
    public void aTouchOnARemovedTileOfTheTopLayerGoesToTheTileBeneath() {
        idleFor(4000); // under covers are see-through for their first 3.7 s
        // Removing layer 4's only tile hides that layer; then layer 3's position 32 is paired with
        // layer 1's position 9 and removed.
        setTile(activity, 4, 44, image(activity, 1, 0));
        tap(activity, 4, 44);
        tap(activity, 1, 0);
        assertEquals(View.GONE, layer(activity, 4).getVisibility());
        setTile(activity, 3, 32, image(activity, 1, 9));
        tap(activity, 3, 32);
        tap(activity, 1, 9);
        assertTrue(removed(3, 32));
        idleFor(100);

        // Unlike performClick on one cell, this touch goes through the decor view at the removed
        // cell's window centre, so it crosses the real stack of layer views.
        View removed = cell(activity, 3, 32).itemView;
        int[] at = new int[2];
        removed.getLocationInWindow(at);
        float x = at[0] + removed.getWidth() / 2f;
        float y = at[1] + removed.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        // The touch ends on layer 2's cell at the same position, beneath the removed layer-3 tile.
        assertSame(cell(activity, 2, 32), activity.holder);
    }

    @Test
    public void aHintBlinksAPairAndAtZeroTheAdGrantsOne() {
        // The counter starts at 6, so one hint leaves 5.
        activity.imageViewAnswerHelp.performClick();
        assertEquals("5", activity.textViewAnswerHelp.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The hinted pair's adapter numbers are zero-based, hence the +1 when they are passed to
        // GameDriver.layer, which counts layers from 1.
        CheckMovementPossible move = activity.checkMovementPossible;
        View first = layer(activity, move.numberAdapter1 + 1).findViewHolderForAdapterPosition(move.numberPosition1)
                .itemView.findViewById(R.id.imageView);
        View second = layer(activity, move.numberAdapter2 + 1).findViewHolderForAdapterPosition(move.numberPosition2)
                .itemView.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        // After 2 s the blink has ended and the highlight is hidden again.
        idleFor(2000);
        assertEquals(View.GONE, first.getVisibility());

        // Five more hints use up the remaining count.
        for (int i = 0; i < 5; i++) {
            activity.imageViewAnswerHelp.performClick();
        }
        assertEquals("0", activity.textViewAnswerHelp.getText().toString());
        // A tap at zero grants one hint back and also sets the time to 90 s, which the bar shows
        // as 90.
        activity.imageViewAnswerHelp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.numberOfHelp);
        assertEquals("1", activity.textViewAnswerHelp.getText().toString());
        assertEquals(90000, activity.remainingTime, 100);
        assertEquals(90, timerBar().getProgress(), 1);
    }

    @Test
    public void pauseStopsEverythingAndASecondTapResumes() {
        // The same button both pauses and resumes.
        View pause = activity.findViewById(R.id.buttonPause);
        pause.performClick();
        assertEquals(View.VISIBLE, activity.textView.getVisibility());
        assertEquals(activity.getString(R.string.pause), activity.textView.getText().toString());
        assertFalse(layer(activity, 1).isEnabled());
        assertFalse(activity.buttonRestart.isEnabled());
        assertFalse(activity.imageViewAnswerHelp.isEnabled());
        assertFalse(activity.imageViewChangeField.isEnabled());
        // While paused, remainingTime must not move over 3 s of clock.
        long left = activity.remainingTime;
        idleFor(3000);
        assertEquals(left, activity.remainingTime);
        // The disabled layer ignores the tap, so nothing is selected.
        tap(activity, 1, 0);
        assertNull(activity.holder);

        pause.performClick();
        assertEquals(View.GONE, activity.textView.getVisibility());
        assertTrue(layer(activity, 1).isEnabled());
        assertTrue(activity.buttonRestart.isEnabled());
        assertTrue(activity.imageViewAnswerHelp.isEnabled());
        assertTrue(activity.imageViewChangeField.isEnabled());
        idleFor(3000);
        // Once resumed the timer counts down again from the value it was frozen at.
        assertTrue(activity.remainingTime < left);
    }

    @Test
    public void restartBuildsANewBoardOfTheSameForm() {
        // One hint is spent so that a count of 6 after the restart proves the restart reset it.
        activity.imageViewAnswerHelp.performClick();
        // The rebuild is detected by list identity: the restart installs a new list object rather
        // than editing the old one.
        List<Integer> oldBoard = activity.tileImages1;
        activity.buttonRestart.performClick();
        assertEquals(activity.getString(R.string.reset), activity.textView.getText().toString());
        assertEquals(View.VISIBLE, activity.textView.getVisibility());
        // The restart button is not clickable while the rebuild is pending.
        assertFalse(activity.buttonRestart.isClickable());

        // At 5.9 s the old list is still in place; within the next 200 ms it is replaced, so
        // rebuilt estimates the rebuild at about 6 s.
        idleFor(5900);
        assertSame(oldBoard, activity.tileImages1);
        long rebuilt = SystemClock.uptimeMillis() + 100;
        idleFor(200);
        GameDriver.waitUntil(() -> activity.buttonRestart.isClickable());
        assertNotSame(oldBoard, activity.tileImages1);
        // The new list must be the very one layer 1's adapter shows, not only the activity's
        // field.
        assertSame(activity.tileImages1, ((Adapter1) layer(activity, 1).getAdapter()).getTileImages());
        assertEquals("spider", activity.formOfField);
        assertEquals("6", activity.textViewAnswerHelp.getText().toString());
        // The new timer starts at 115 s and the bar counts whole seconds; for example 3 s after
        // the rebuild the bar must read 112, give or take 1.
        assertEquals(115 - secondsSince(rebuilt), timerBar().getProgress(), 1);
        assertEquals(View.GONE, activity.textView.getVisibility());
    }

    @Test
    public void leavingWhileARestartIsPendingCancelsIt() {
        // A separate controller is built so this activity's lifecycle can be driven to destroy,
        // leaving the one from playSpider untouched.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity leaving = controller.get();
        GameDriver.pick(leaving, 1);
        leaving.buttonRestart.performClick();
        idleFor(2000);
        // Destroyed 2 s into the restart's wait, so the rebuild's time is still ahead.
        controller.pause().stop().destroy();
        idleFor(6000); // the rebuild would have run here, on the views that onDestroy let go
        // The test passes when no exception is thrown while the rebuild's time goes by.
        assertTrue(leaving.isDestroyed());
    }

    @Test
    public void changingTheFormStopsTheTimerAndStartsThePickedForm() {
        // A hint is spent first; the count of 6 after the change shows that opening the chooser
        // restores it.
        activity.imageViewAnswerHelp.performClick();
        activity.imageViewChangeField.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentChoiseFormOfField).getVisibility());
        assertEquals(6, activity.numberOfHelp);
        // With the chooser showing, the timer is stopped.
        long left = activity.remainingTime;
        idleFor(3000);
        assertEquals(left, activity.remainingTime);

        // Chooser position 0 is the teeth form, which uses a sixth layer.
        GameDriver.pick(activity, 0);
        assertEquals("teeth", activity.formOfField);
        assertEquals(View.GONE, activity.findViewById(R.id.fragmentChoiseFormOfField).getVisibility());
        assertEquals(View.VISIBLE, layer(activity, 6).getVisibility());
        assertSame(activity.tileImages6, ((Adapter1) layer(activity, 6).getAdapter()).getTileImages());
        idleFor(3000);
        // The new timer starts at 115 s, and the slide-in animations plus 3 s of idling bring it
        // below that, yet well above 100 s.
        assertTrue(activity.remainingTime < 115000 && activity.remainingTime > 100000);
    }

    @Test
    public void clearingLayerOneStartsTheNextLevel() {
        // Every layer-1 cell except 0 and 9 is emptied and 9 is given 0's image, so matching them
        // clears layer 1 and must trigger the next level.
        for (int i = 1; i < activity.tileImages1.size(); i++) {
            if (i != 9) {
                activity.tileImages1.set(i, R.drawable.empty);
            }
        }
        setTile(activity, 1, 9, image(activity, 1, 0));
        List<Integer> oldBoard = activity.tileImages1;
        tap(activity, 1, 0);
        tap(activity, 1, 9);

        assertEquals(activity.getString(R.string.nextLevel), activity.textView.getText().toString());
        assertEquals(View.VISIBLE, activity.textView.getVisibility());
        assertEquals("Level 2/12", activity.textViewLevel.getText().toString());
        // Level 2 sets complexity to 45.
        assertEquals(45, activity.complexity);
        idleFor(6000);
        GameDriver.waitUntil(() -> activity.tileImages1 != oldBoard && activity.buttonRestart.isClickable());
        // The rebuilt board does not itself call for another level.
        assertFalse(activity.checkIfNeedNextLevel());

        // From 67 a level step lands on 69.
        activity.complexity = 67;
        activity.nextLevel();
        assertEquals(69, activity.complexity);
        // At level 11 nextLevel leaves the level at 11, shows 12/12 and sets complexity to 69.
        activity.level = 11;
        activity.complexity = 50;
        activity.nextLevel();
        assertEquals("Level 12/12", activity.textViewLevel.getText().toString());
        assertEquals(11, activity.level);
        assertEquals(69, activity.complexity);
    }

    @Test
    public void withNoFreePairLeftTheTilesAreRedrawn() {
        // Each real tile gets its own image from allFishki, starting at index 1, so no two tiles
        // can match; covers records every empty and under cell, with 0 for real tiles.
        List<List<Integer>> layers = List.of(activity.tileImages1, activity.tileImages2, activity.tileImages3,
                activity.tileImages4);
        int next = 1;
        List<Integer> covers = new ArrayList<>();
        for (List<Integer> cells : layers) {
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i) != R.drawable.empty && cells.get(i) != R.drawable.under) {
                    cells.set(i, activity.allFishki.get(next++));
                }
                covers.add(cells.get(i) == R.drawable.empty || cells.get(i) == R.drawable.under ? cells.get(i) : 0);
            }
        }
        // Both row ends of layer 1 get i1 and are matched, leaving only unequal tiles and so no
        // free pair.
        setTile(activity, 1, 0, R.drawable.i1);
        setTile(activity, 1, 9, R.drawable.i1);
        tap(activity, 1, 0);
        tap(activity, 1, 9);

        // After the redraw a move exists, every empty and under cell is where it was, and the
        // level is unchanged, so only tile images were redrawn.
        assertTrue(activity.checkMovementPossible.isMovePossible());
        int index = 0;
        for (List<Integer> cells : layers) {
            for (int cell : cells) {
                int cover = covers.get(index++);
                if (cover != 0) {
                    assertEquals(cover, cell);
                }
            }
        }
        assertEquals("Level 1/12", activity.textViewLevel.getText().toString());
    }

    @Test
    public void whenTimeIsOutContinueRestartsTheTimerAndResetBuildsANewBoard() {
        // 116 s runs past the new timer's 115 s, so the time-out dialog shows.
        idleFor(116000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Time is out", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button restarts the timer at 90 s without touching the board.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(90000, activity.remainingTime, 100);
        assertEquals(90, timerBar().getProgress(), 1);

        // 91 s later the restarted timer runs out too and a new dialog is shown.
        idleFor(91000);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, second);
        List<Integer> oldBoard = activity.tileImages1;
        // The negative button rebuilds the board after about 5 s, hence rebuilt is set 5000 ms
        // ahead.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        long rebuilt = SystemClock.uptimeMillis() + 5000;
        idleFor(5100);
        GameDriver.waitUntil(() -> activity.tileImages1 != oldBoard && activity.buttonRestart.isClickable());
        assertEquals(115 - secondsSince(rebuilt), timerBar().getProgress(), 1);
    }

    @Test
    public void backTwiceExits() {
        // The first back press only shows the toast; the second one finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("To exit, press again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTimerBarFallsAndFlashesRedBelowTwentySeconds() {
        idleFor(85000); // about 30 s left
        // The bar counts whole seconds, so 1 s of clock lowers it by exactly 1.
        int seconds = timerBar().getProgress();
        idleFor(1000);
        assertEquals(seconds - 1, timerBar().getProgress());
        // An odd reading is moved on to an even second, so the check below proves the normal
        // drawable is shown at an even second above 20 s.
        if (timerBar().getProgress() % 2 != 0) {
            idleFor(1000);
        }
        assertSame(activity.progressDrawable, timerBar().getProgressDrawable());

        // Now below 20 s, two consecutive seconds are checked: even seconds show the red drawable
        // and odd ones the normal one, which makes the bar flash.
        idleFor(12000);
        for (int i = 0; i < 2; i++) {
            int left = timerBar().getProgress();
            assertTrue(left < 20);
            assertSame(left % 2 == 0 ? activity.redProgressDrawable : activity.progressDrawable, timerBar().getProgressDrawable());
            idleFor(1000);
        }
    }
}

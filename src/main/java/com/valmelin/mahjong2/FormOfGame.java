/*
 * Sets up the board for a named layout. playGame first removes every item decoration from the
 * views in MainActivity.recyclerViews. It then picks a case by the layout string and attaches a
 * new OverlapItemDecoration to the six views this object holds. It also writes the item count,
 * span counts, margins and, for two layouts, layout flags and heights straight into public fields
 * of the MainActivity. All state lives in that activity, and each call overwrites only the fields
 * its case names, so any other field keeps the value an earlier call left.
 */
package com.valmelin.mahjong2;

import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps no state of its own beyond the references passed in. One instance can serve repeated
 * playGame calls, because each call starts by removing the decorations the previous call added.
 */
public class FormOfGame {
    /**
     * The numbering matches the numbered fields written in playGame, so recyclerView3 pairs with
     * spanCount3, leftMarginValue3 and topMarginValue3, and so on for the others.
     */
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6;
    /**
     * Shared target of every write in playGame. Its recyclerViews collection and its count, span,
     * margin, flag and height fields are read or written directly, with no setters and no range
     * checks.
     */
    private MainActivity mainActivity;

    /**
     * Stores the references as given, without null checks. A null view shows up only as a
     * NullPointerException when playGame reaches a call on it. The turtle case never calls
     * anything on recyclerView6.
     */
    public FormOfGame(MainActivity mainActivity, RecyclerView recyclerView1, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, RecyclerView recyclerView5, RecyclerView recyclerView6) {
        this.mainActivity = mainActivity;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.recyclerView5 = recyclerView5;
        this.recyclerView6 = recyclerView6;
    }

    /**
     * Applies one named layout. Matching is exact and case-sensitive, so an unknown name such as
     * "Turtle" matches no case: the call then only strips decorations and leaves every field
     * unchanged. A null name throws NullPointerException at the switch, after the decorations are
     * already gone. Nothing here triggers a relayout, so the written fields matter only to code
     * that reads them after this returns.
     */
    public void playGame(String gameForm) {
        // Clearing runs before any case adds its decoration. Without it, each call would stack one
        // more decoration on the same view, and RecyclerView applies every attached decoration, so
        // offsets from earlier layouts would add up. Only views present in
        // mainActivity.recyclerViews are cleared here, not the six fields as such.
        for (RecyclerView recyclerView : mainActivity.recyclerViews) {
            // Always removes index 0, because each removal shifts the remaining decorations down.
            // A view with three decorations loops with counts 3, 2 and 1, then stops at 0.
            // Removing by rising index would skip every second entry.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0); // удалить все ItemDecoration
            }
        }
        // Every case follows the same order: set amountOfItems, attach the decorations, optionally
        // make recyclerView5 transparent, then write span counts and margins. For every decorated
        // view, the third OverlapItemDecoration argument equals the span count written for that
        // view in the same case: 10 with 10, 9 with 9 and 12 with 12. Keep both in step when
        // editing.
        switch (gameForm) {
            // anchor, like every case except columns and turtle, writes no setLayoutParametr or
            // itemHeight fields. Those keep whatever an earlier columns or turtle call put in
            // them.
            case "anchor":
                // Stored as given, with no check against the span counts. The values differ per
                // case, from 76 for spider up to 264 for maze.
                mainActivity.amountOfItems = 118;
                // A separate decoration object is built for each view rather than one being
                // shared. Across the plain cases, the first two arguments are usually the only
                // values that change, here -6 and -5.
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-6, -5, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-6, -5, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-6, -5, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-6, -5, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-6, -5, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-6, -5, 10, mainActivity));
                // Only recyclerView5 gets this call, and teeth and turtle skip it. Nothing in this
                // method ever restores a background, so once a case sets it, the view stays
                // transparent through later teeth or turtle calls.
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                // All six span counts are 10 here, matching the 10 passed to each decoration
                // above.
                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                // The first view gets 0 for both margins in every case. The other views get -3 for
                // both here and in most cases.
                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // Matches anchor except for the count, 117, and a first decoration argument of -5
            // instead of -6.
            case "column":
                mainActivity.amountOfItems = 117;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // Uses -7 for both decoration offsets with ten columns, and writes 76, the smallest
            // count in the switch.
            case "spider":
                mainActivity.amountOfItems = 76;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // Same settings as maze and whirlpool apart from amountOfItems: 120 here, 264 for maze
            // and 240 for whirlpool.
            case "maya":
                mainActivity.amountOfItems = 120;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // Writes 264, the largest count in the switch; every other value matches maya.
            case "maze":
                mainActivity.amountOfItems = 264;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // One of two nine-column cases. It pairs unequal offsets, -5 and -7, with 9, and all
            // six span counts drop to 9 to match.
            case "snake":
                mainActivity.amountOfItems = 219;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-5, -7, 9, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-5, -7, 9, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-5, -7, 9, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-5, -7, 9, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-5, -7, 9, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-5, -7, 9, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 9;
                mainActivity.spanCount2 = 9;
                mainActivity.spanCount3 = 9;
                mainActivity.spanCount4 = 9;
                mainActivity.spanCount5 = 9;
                mainActivity.spanCount6 = 9;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // Like maya but with 232 items. It does not make recyclerView5 transparent, so that
            // view keeps whatever background it had before this call.
            case "teeth":
                mainActivity.amountOfItems = 232;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // Same offsets as snake, -5 and -7, but with ten columns instead of nine, and a count
            // of 204.
            case "vavilon":
                mainActivity.amountOfItems = 204;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-5, -7, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-5, -7, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-5, -7, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-5, -7, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-5, -7, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-5, -7, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // The most customised case. It has twelve columns, per-view margins that depart from
            // the usual -3 pairs, and layout flags and item heights for the views.
            case "columns":
                mainActivity.amountOfItems = 140;
                // The 12 here matches the twelve span counts set below. The -6 offsets are the
                // same ones maya uses.
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-6, -6, 12, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-6, -6, 12, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-6, -6, 12, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-6, -6, 12, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-6, -6, 12, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-6, -6, 12, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 12;
                mainActivity.spanCount2 = 12;
                mainActivity.spanCount3 = 12;
                mainActivity.spanCount4 = 12;
                mainActivity.spanCount5 = 12;
                mainActivity.spanCount6 = 12;

                // Unlike the other cases, views 2 to 6 get distinct margin pairs. For example,
                // view 4 gets -2 left and -6 top, and view 5 gets -4 left and -3 top.
                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -5;
                mainActivity.topMarginValue2 = -5;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -2;
                mainActivity.topMarginValue4 = -6;
                mainActivity.leftMarginValue5 = -4;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -2;
                mainActivity.topMarginValue6 = -4;

                // Flags for views 1 to 6 are all set to false. Heights go into itemHeight,
                // itemHeight3, itemHeight4, itemHeight5 and itemHeight6, while view 2 gets only
                // its flag.
                mainActivity.setLayoutParametr1 = false;
                // Converts 40 density-independent pixels to pixels using the display metrics from
                // mainActivity.r, then truncates with the int cast. At density 2.0 that gives 80,
                // at 2.625 it gives 105, and at 1.5 it gives 60.
                mainActivity.itemHeight = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 40, mainActivity.r.getDisplayMetrics());
                mainActivity.setLayoutParametr2 = false;
                mainActivity.setLayoutParametr3 = false;
                // The same 40 dp conversion is repeated for each view, so all the heights written
                // in this case are equal on one device.
                mainActivity.itemHeight3 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 40, mainActivity.r.getDisplayMetrics());
                mainActivity.setLayoutParametr4 = false;
                mainActivity.itemHeight4 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 40, mainActivity.r.getDisplayMetrics());
                mainActivity.setLayoutParametr5 = false;
                mainActivity.itemHeight5 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 40, mainActivity.r.getDisplayMetrics());
                mainActivity.setLayoutParametr6 = false;
                mainActivity.itemHeight6 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 40, mainActivity.r.getDisplayMetrics());
                break;
            // heart and fort share every setting except the count, 141 against 174. Both reuse the
            // -5 offsets from column.
            case "heart":
                mainActivity.amountOfItems = 141;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            case "fort":
                mainActivity.amountOfItems = 174;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-5, -5, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // Only case that decorates views 1 to 5 alone. If recyclerView6 is in
            // mainActivity.recyclerViews, it ends this call with no decoration at all. View 6 also
            // gets its own span count and margins, unlike the other views.
            case "turtle":
                mainActivity.amountOfItems = 102;

                // Nine columns with -7 offsets on both axes. The 9 matches spanCount1 to
                // spanCount5 below.
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-7, -7, 9, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-7, -7, 9, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-7, -7, 9, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-7, -7, 9, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-7, -7, 9, mainActivity));

                mainActivity.spanCount1 = 9;
                mainActivity.spanCount2 = 9;
                mainActivity.spanCount3 = 9;
                mainActivity.spanCount4 = 9;
                mainActivity.spanCount5 = 9;
                // Set to 1 rather than 9, the only span count of 1 anywhere in the switch.
                mainActivity.spanCount6 = 1;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                // The only positive margin written anywhere in playGame: 36 on the left field,
                // with -4 on the top field.
                mainActivity.leftMarginValue6 = 36;
                mainActivity.topMarginValue6 = -4;

                // Writes the same false flags as columns but computes no item heights. The
                // itemHeight fields therefore keep whatever values an earlier columns call left,
                // if there was one.
                mainActivity.setLayoutParametr1 = false;
                mainActivity.setLayoutParametr2 = false;
                mainActivity.setLayoutParametr3 = false;
                mainActivity.setLayoutParametr4 = false;
                mainActivity.setLayoutParametr5 = false;

                mainActivity.setLayoutParametr6 = false;

                break;
            // Same -7 offsets as spider, with ten columns, 165 items and the usual -3 margins.
            case "pyramid":
                mainActivity.amountOfItems = 165;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-7, -7, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
            // The third case with exactly maya's settings; only the count of 240 differs.
            case "whirlpool":
                mainActivity.amountOfItems = 240;
                recyclerView1.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView2.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView3.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView4.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView5.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView6.addItemDecoration(new OverlapItemDecoration(-6, -6, 10, mainActivity));
                recyclerView5.setBackgroundResource(android.R.color.transparent);

                mainActivity.spanCount1 = 10;
                mainActivity.spanCount2 = 10;
                mainActivity.spanCount3 = 10;
                mainActivity.spanCount4 = 10;
                mainActivity.spanCount5 = 10;
                mainActivity.spanCount6 = 10;

                mainActivity.leftMarginValue1 = 0;
                mainActivity.topMarginValue1 = 0;
                mainActivity.leftMarginValue2 = -3;
                mainActivity.topMarginValue2 = -3;
                mainActivity.leftMarginValue3 = -3;
                mainActivity.topMarginValue3 = -3;
                mainActivity.leftMarginValue4 = -3;
                mainActivity.topMarginValue4 = -3;
                mainActivity.leftMarginValue5 = -3;
                mainActivity.topMarginValue5 = -3;
                mainActivity.leftMarginValue6 = -3;
                mainActivity.topMarginValue6 = -3;
                break;
        }
    }
}

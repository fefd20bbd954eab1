/*
 * Searches six rows of tile drawable ids for two different cells that show the same drawable and
 * are both free on a side, so the game can tell whether any move is left. setTileImages must run
 * first, because isMovePossible reads the rows it stores. The search also reads MainActivity's
 * formOfField and the visibility of recyclerView5 and recyclerView6 to decide whether row index 4
 * takes part. On success, the row and position of both cells are kept in the public number fields.
 */
package com.valmelin.mahjong2;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class CheckMovementPossible {
    public MainActivity mainActivity;
    ArrayList<ArrayList<Integer>> tileImages;
    /**
     * Written only when isMovePossible returns true, so after a false result they still hold the
     * last pair found.
     */
    public int numberAdapter1;
    public int numberAdapter2;
    public int numberPosition1;
    public int numberPosition2;

    public CheckMovementPossible(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Row index 4 holds tileImage5 and index 5 holds tileImage6; the row-4 skips in isMovePossible
     * refer to these indices.
     */
    public void setTileImages(ArrayList<Integer> tileImage1, ArrayList<Integer> tileImage2,
                              ArrayList<Integer> tileImage3, ArrayList<Integer> tileImage4, ArrayList<Integer> tileImage5, ArrayList<Integer> tileImage6) {
        tileImages = new ArrayList<>();
        tileImages.add(tileImage1);
        tileImages.add(tileImage2);
        tileImages.add(tileImage3);
        tileImages.add(tileImage4);
        tileImages.add(tileImage5);
        tileImages.add(tileImage6);
    }

    /**
     * Scans row by row and position by position, and for each free tile scans all rows again from
     * the start. It returns at the first matching pair in that order, so the first cell is always
     * the earliest free tile that has a match anywhere.
     */
    public boolean isMovePossible() {
        Integer currentValue;
        Integer compareValue;


        for (int k = 0; k < tileImages.size(); k++) {

            // In "turtle", row index 4 is left out while recyclerView6 is not GONE. In "columns",
            // it is left out unless both recyclerView5 and recyclerView6 are GONE. Any other form
            // searches all six rows.
            switch (mainActivity.formOfField) {
                case "turtle":
                    if (k == 4 && mainActivity.recyclerView6.getVisibility() != View.GONE) continue;
                    break;
                case "columns":
                    if (k == 4 && !(mainActivity.recyclerView6.getVisibility() == View.GONE && mainActivity.recyclerView5.getVisibility() == View.GONE))
                        continue;
                    break;
            }

            for (int i = 0; i < tileImages.get(k).size(); i++) {

                currentValue = tileImages.get(k).get(i);

                // Cells holding empty or under are not tiles to match. A tile counts as free at
                // either row end, or when a neighbour is empty. For example, in the row [A, B, C],
                // B at position 1 is skipped, while in [empty, B, C] it is free.
                if (currentValue == R.drawable.empty || currentValue == R.drawable.under) continue;

                // only tiles with a free left or right side can be taken
                if (!((i > 0 && tileImages.get(k).get(i - 1) == R.drawable.empty)
                        || (i < tileImages.get(k).size() - 1 && tileImages.get(k).get(i + 1) == R.drawable.empty)
                        || i == 0 || i == tileImages.get(k).size()-1)) continue;


                // The second scan applies the same row-4 rule and the same free-side test as the
                // outer scan. Only a tile that is free itself can be the partner.
                for (int j = 0; j < tileImages.size(); j++) {

                    switch (mainActivity.formOfField) {
                        case "columns":
                            if (j == 4 && !(mainActivity.recyclerView6.getVisibility() == View.GONE && mainActivity.recyclerView5.getVisibility() == View.GONE)) continue;
                            break;
                        case "turtle":
                            if (j == 4 && mainActivity.recyclerView6.getVisibility() != View.GONE) continue;
                            break;
                    }


                    for (int h = 0; h < tileImages.get(j).size(); h++) {

                        compareValue = tileImages.get(j).get(h);

                        if (compareValue == R.drawable.empty || compareValue == R.drawable.under) continue;


                        if (!((h > 0 && tileImages.get(j).get(h - 1) == R.drawable.empty) || (h < tileImages.get(j).size() - 1 && tileImages.get(j).get(h + 1) == R.drawable.empty) || h == 0 || h == tileImages.get(j).size() - 1))
                            continue;

                        // The position test stops a free tile from matching itself. equals
                        // compares the boxed ids by value.
                        if (compareValue.equals(currentValue) && ( k != j || i != h)) {

                            Log.i("isMovePossible()", " numberAdapter1  = " + k);
                            Log.i("isMovePossible()", " numberAdapter2  = " + j);
                            Log.i("isMovePossible()", " numberPosition1 = " + i + " currentValue = " + currentValue);
                            Log.i("isMovePossible()", " numberPosition2 = " + h + " compareValue = " + compareValue);
                            numberAdapter1 = k;
                            numberAdapter2 = j;
                            numberPosition1 = i;
                            numberPosition2 = h;
                            return true;

                        }
                    }
                }
            }
        }
        // Also reached when every row is empty, or when all rows are skipped or hold no free tile.
        return false;
    }
}

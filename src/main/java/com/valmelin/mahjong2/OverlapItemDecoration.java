/*
 * Gives each grid item a left offset, and a bottom offset unless the item is in the last row. Both
 * offsets are turned from dp to pixels once, when the object is built.
 */
package com.valmelin.mahjong2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverlapItemDecoration extends RecyclerView.ItemDecoration {
    private final int overlapPy;
    private final int overlapPx;
    private final int numColumns;
    private  MainActivity mainActivity;

    public OverlapItemDecoration(int overlapDpY, int overlapDpX, int numColumns, Context context) {
        Resources r = context.getResources();
       // The context must be a MainActivity, or this cast throws.
       mainActivity = (MainActivity) context;
        // applyDimension scales by display density, and the cast cuts off the fraction. For
        // example, 3 dp at density 1.5 gives 4.5, stored as 4 px.
        this.overlapPy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, overlapDpY, r.getDisplayMetrics());
        this.overlapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, overlapDpX, r.getDisplayMetrics());
        this.numColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        int numItems = parent.getAdapter().getItemCount();
        // With 10 items in 3 columns, numRows is ceil(3.33), which is 4. Item 9 sits in row 3, the
        // last row, so it gets no bottom offset, while item 8 in row 2 does.
        int numRows = (int) Math.ceil((float) numItems / numColumns);  // Number of rows total
        int rowPosition = itemPosition / numColumns;  // Zero indexed

        if (rowPosition < numRows - 1) {
            outRect.bottom = overlapPy;
        }
        // The left offset is applied to every item, the first column included.
        outRect.left = overlapPx;
    }
}

/*
 * Shows a grid of field-shape previews, each entry a drawable resource ID loaded with Glide into a
 * cell sized from the itemWidth and itemHeight given in dp. A tap maps the cell's current position
 * to a shape name and passes it to MainActivity.removeFragmentChoiseFormOfField, with names for
 * positions 0 to 12 and 14. clearData empties the list and redraws the grid.
 */
package com.valmelin.mahjong2;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterFragment extends RecyclerView.Adapter<AdapterFragment.ViewHolder> {

    /**
     * The caller's list, held by reference; clearData empties that same list.
     */
    private ArrayList<Integer> arrayField;
    private MainActivity mainActivity;
    /**
     * Cell width and height in dp, set in the constructor before any holder exists, since holders
     * read them when they are created.
     */
    private final int itemWidth;
    private final int itemHeight;
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fieldImageView;
        ConstraintLayout constraintLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            fieldImageView = itemView.findViewById(R.id.fieldImageView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            // The dp sizes are converted to pixels for the screen's density, so every preview gets
            // the same physical size whatever the source image.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, (itemWidth) , mainActivity.getResources().getDisplayMetrics()),
                    (int)  TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, (itemHeight), mainActivity.getResources().getDisplayMetrics()));
            fieldImageView.setLayoutParams(layoutParams);
        }
    }


    public AdapterFragment( ArrayList<Integer> arrayField, int itemWidth, int itemHeight, MainActivity mainActivity) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.arrayField = arrayField;
        this.mainActivity = mainActivity;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterfragment, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Integer data = arrayField.get(position);

        // Glide treats the Integer as a drawable resource ID and loads it into the cell
        // asynchronously.
        Glide.with(holder.fieldImageView.getContext()).load(data).into(holder.fieldImageView);
        // Position 13 stays INVISIBLE, so its grid slot keeps position 14 in place. It has no case
        // below, so taps on it do nothing. A holder reused for any other position is shown again.
        if(holder.getAdapterPosition() == 13)
            holder.constraintLayout.setVisibility(View.INVISIBLE);
        else
            holder.constraintLayout.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at tap time; -1 and any position past 14 match no case and do
                // nothing.
                switch (holder.getAdapterPosition()) {
                    case 0:
                        mainActivity.removeFragmentChoiseFormOfField( "teeth");
                        break;

                    case 1:
                        mainActivity.removeFragmentChoiseFormOfField( "spider");
                        break;

                    case 2:
                        mainActivity.removeFragmentChoiseFormOfField( "column");
                        break;
                    case 3:
                        mainActivity.removeFragmentChoiseFormOfField( "fort");

                        break;

                    case 4:
                        mainActivity.removeFragmentChoiseFormOfField( "heart");
                        break;

                    case 5:
                        mainActivity.removeFragmentChoiseFormOfField( "whirlpool");
                        break;
                    case 6:
                        mainActivity.removeFragmentChoiseFormOfField( "maya");
                        break;

                    case 7:
                        mainActivity.removeFragmentChoiseFormOfField( "maze");

                        break;

                    case 8:
                        mainActivity.removeFragmentChoiseFormOfField( "anchor");
                        break;

                    case 9:
                        mainActivity.removeFragmentChoiseFormOfField( "vavilon");
                        break;

                    case 10:
                        mainActivity.removeFragmentChoiseFormOfField( "snake");

                        break;
                    case 11:
                        mainActivity.removeFragmentChoiseFormOfField( "turtle");
                        break;

                    case 12:
                        mainActivity.removeFragmentChoiseFormOfField( "columns");
                        break;

                    case 14:
                        mainActivity.removeFragmentChoiseFormOfField( "pyramid");
                        break;

                }

                        }

        });
    }

    /**
     * Clears the shared list so getItemCount returns 0, then redraws the grid empty.
     */
    public void clearData() {
        arrayField.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return arrayField.size();
    }


}

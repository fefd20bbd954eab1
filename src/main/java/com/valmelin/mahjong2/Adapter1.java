/*
 * Binds one layer of the tile board: each list entry is a drawable resource ID shown in a grid
 * cell, and the RecyclerView's tag, one of recyclerView1 to recyclerView6, picks how that layer's
 * cells animate in. While binding, each adapter tells MainActivity once, through onAnimationEnd,
 * to move on to the next layer after binding passes a fixed share of its cells. Binding the last
 * cell while the next layer is hidden hides the waiting views and enables the restart button. Taps
 * on playable tiles toggle a marker and pass the holder, a free-or-not flag from checkPosition and
 * the layer tag to MainActivity's check, while MainActivity wires the taps on empty cells itself.
 */
package com.valmelin.mahjong2;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Random;

/**
 * One instance serves one layer grid, so the threshold flag and the layer counter below are kept
 * per instance.
 */
public class Adapter1 extends RecyclerView.Adapter<Adapter1.ViewHolder> {


    /**
     * Cell contents by adapter position, held by reference; changetileImages writes into it
     * without notifying the adapter, so a change shows only after the caller rebinds.
     */
    private ArrayList<Integer> tileImages;
    /**
     * The grid this adapter serves; its tag selects the layer branch in onBindViewHolder and its
     * holders are looked up in checkPosition.
     */
    private RecyclerView recyclerView;
    private MainActivity mainActivity;
    /**
     * All three listeners are the MainActivity given to the constructor, so MainActivity must
     * implement OnAnimationEndListener, FindLowerTitels and CheckAnswer.
     */
    private OnAnimationEndListener onAnimationEndListen;
    private FindLowerTitels findLowerTitelsClick;
    public CheckAnswer checkAnswer;//Interface
    private GridLayoutManager gridLayoutManager;
    /**
     * Loaded once and compared by constant state in the click listener to tell cover and empty
     * cells from playable tiles.
     */
    private final Drawable underDrawable;
    private final Drawable emptyDrawable;
    /**
     * True from construction until the first bind past the layer's threshold, so onAnimationEnd
     * fires at most once per adapter; no code here sets it back to true.
     */
    private boolean nextAnime;
    /**
     * Scratch values written on each bind: index picks the animation, and itemCount is read for
     * the threshold test.
     */
    int index;
    int itemCount;

    String  formOfField;

    /**
     * Number passed to onAnimationEnd; it starts at 1, so the first advance reports 2, and
     * setcurrentRecyclerView can reset it.
     */
    private int currentRecyclerView = 1;

    /**
     * The caller's array, indexed in step with mainActivity.animationIds; each bind replaces the
     * chosen entry with a freshly loaded animation.
     */
    Animation[] animations;

    Random random = new Random();


    //Create Interface OnAnimationEndListener
    public interface OnAnimationEndListener {
        void onAnimationEnd(int currentRecyclerView);
    }

    public interface FindLowerTitels {
        void findLowerTitels(int position, int imageViewPosition, String tag);
    }

    public interface CheckAnswer{
        void check(ViewHolder holder, boolean checkPicture, String tag);
    }






    public Adapter1(ArrayList<Integer> tileImages, RecyclerView recyclerView, MainActivity mainActivity, GridLayoutManager gridLayoutManager, String formOfField, Animation[] animations) {
        this.tileImages = tileImages;
        this.recyclerView = recyclerView;
        this.mainActivity = mainActivity;
        this.onAnimationEndListen = mainActivity;
        this.findLowerTitelsClick = mainActivity;

        this.checkAnswer = mainActivity;

        this.gridLayoutManager = gridLayoutManager;
        this.formOfField = formOfField;
        //The method changes the animation of cell replacement into addition
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        nextAnime = true;
        emptyDrawable = ContextCompat.getDrawable(this.mainActivity, R.drawable.empty);
        underDrawable = ContextCompat.getDrawable(this.mainActivity, R.drawable.under);
        this.animations = animations;
        Log.i("adapter1", "Adapter1 " + recyclerView.getTag());
    }



    /**
     * Holds the tile image, the marker image shown while the tile is chosen, and the clickable
     * card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView tileImageView;
        ImageView imageView;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.i("adapter1", "ViewHolder");
            tileImageView = itemView.findViewById(R.id.tileImageView);
            // Tile height is mainActivity.hightOfTitels in dp, converted to pixels; it is read
            // when the holder is created, so holders made earlier keep their old height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, mainActivity.hightOfTitels, mainActivity.getResources().getDisplayMetrics()
                      ));
            tileImageView.setLayoutParams(layoutParams);

            imageView = itemView.findViewById(R.id.imageView);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter1, parent, false);
        Log.i("adapter1", " onCreateViewHolder");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Log.i("adapter1", "onBindViewHolder");
        int tileImageResId = tileImages.get(position);
        // The marker is hidden on every bind so a reused holder never carries a previous tile's
        // selection.
        holder.imageView.setVisibility(View.GONE);
        // Cells holding the empty drawable get no visibility change or animation. They show the
        // empty drawable, and their click listener passes a tap on to the cell at the same
        // position of the layer below.
        if (tileImageResId != R.drawable.empty) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.itemView.setVisibility(View.VISIBLE);
            // A tile starts opaque, also on a holder that showed an under cover or a removed tile.
            holder.itemView.setAlpha(1f);
            holder.tileImageView.setImageResource(tileImageResId);
            // The cast and switch need a String tag; a null tag throws, and a tag outside the six
            // cases leaves the tile without animation and never advances the layer.
            switch ((String) recyclerView.getTag()) {
                case "recyclerView1": {
                    holder.cardView.setVisibility(View.VISIBLE);

                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.tileImageView.setImageResource(tileImageResId);
                    // Cover cells start transparent and turn opaque 3700 ms later, through a
                    // Handler on the binding thread's looper.
                    if (tileImageResId == R.drawable.under) {
                        holder.itemView.setAlpha(0f);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.itemView.setAlpha(1f);
                            }
                        }, 3700);
                    }

                    // index is a shared field overwritten on every bind. Each bind loads its own
                    // copy of the chosen animation into the array, so its start offset and start
                    // time do not restart or retime the tiles bound before it.
                    index = random.nextInt(animations.length);
                    // The index picks the resource in mainActivity.animationIds as well, so that
                    // array needs at least animations.length entries.
                    animations[index] = AnimationUtils.loadAnimation(mainActivity, mainActivity.animationIds[index]);
                    // Offset 0 makes every cell of this layer start at once; the other layers
                    // stagger their cells by position.
                    animations[index].setStartOffset(0);
                    setAnimationListenerOnUnderTitles(holder, animations[index]);
                    holder.itemView.startAnimation(animations[index]);
                    itemCount = recyclerView.getAdapter().getItemCount();

                    // Example: with 100 cells, the first bind at position 20 or later meets 20 >=
                    // 20.0, so MainActivity is told to start layer 2; later binds see nextAnime
                    // false and skip.
                    if (position >= itemCount * 0.20 && nextAnime) {
                        nextAnime = false;
                        currentRecyclerView = currentRecyclerView + 1;

                        onAnimationEndListen.onAnimationEnd(currentRecyclerView);

                    }

                }

                break;

            case "recyclerView2": {
                    holder.cardView.setVisibility(View.VISIBLE);

                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.tileImageView.setImageResource(tileImageResId);
                    if (tileImageResId == R.drawable.under) {
                        holder.itemView.setAlpha(0f);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.itemView.setAlpha(1f);
                            }
                        }, 3700);
                    }

                    index = random.nextInt(animations.length);
                    animations[index] = AnimationUtils.loadAnimation(mainActivity, mainActivity.animationIds[index]);
                    // Start offsets grow by 5 ms per position, so position 40 begins 200 ms after
                    // position 0.
                    animations[index].setStartOffset(position * 5);
                    setAnimationListenerOnUnderTitles(holder, animations[index]);
                    holder.itemView.startAnimation(animations[index]);

                    itemCount = recyclerView.getAdapter().getItemCount();


                    Log.i("asdfasdasd", "position 2 = " + position);

                    if (position >= itemCount * 0.20 && nextAnime) {
                        nextAnime = false;
                        currentRecyclerView = currentRecyclerView + 1;

                        onAnimationEndListen.onAnimationEnd(currentRecyclerView);

                    }

                }
                break;

             case "recyclerView3":
                    {

                        holder.cardView.setVisibility(View.VISIBLE);

                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.tileImageView.setImageResource(tileImageResId);
                        if (tileImageResId == R.drawable.under) {
                            holder.itemView.setAlpha(0f);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.itemView.setAlpha(1f);
                                }
                            }, 3700);
                        }

                        index = random.nextInt(animations.length);
                        animations[index] = AnimationUtils.loadAnimation(mainActivity, mainActivity.animationIds[index]);
                        // Here the offset grows by 15 ms per position, so position 40 waits 600
                        // ms.
                        animations[index].setStartOffset(position * 15);
                        setAnimationListenerOnUnderTitles(holder, animations[index]);
                        holder.itemView.startAnimation(animations[index]);

                        itemCount = recyclerView.getAdapter().getItemCount();

                        if (position >= itemCount * 0.20 && nextAnime) {
                            nextAnime = false;
                            currentRecyclerView = currentRecyclerView + 1;

                            onAnimationEndListen.onAnimationEnd(currentRecyclerView);

                        }

                    }
                    break;


                case "recyclerView4": {

                    holder.cardView.setVisibility(View.VISIBLE);

                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.tileImageView.setImageResource(tileImageResId);
                    if (tileImageResId == R.drawable.under) {
                        holder.itemView.setAlpha(0f);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.itemView.setAlpha(1f);
                            }
                        }, 3700);
                    }

                    index = random.nextInt(animations.length);
                    animations[index] = AnimationUtils.loadAnimation(mainActivity, mainActivity.animationIds[index]);
                    animations[index].setStartOffset(position * 15);
                    setAnimationListenerOnUnderTitles(holder, animations[index]);
                    holder.itemView.startAnimation(animations[index]);

                    if (position >= recyclerView.getAdapter().getItemCount() * 0.20 && nextAnime) {
                        nextAnime = false;
                        currentRecyclerView++;

                        onAnimationEndListen.onAnimationEnd(currentRecyclerView);

                    }

                }

                break;
                case "recyclerView5":
                    {

                        holder.cardView.setVisibility(View.VISIBLE);

                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.tileImageView.setImageResource(tileImageResId);
                        if (tileImageResId == R.drawable.under) {
                            holder.itemView.setAlpha(0f);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.itemView.setAlpha(1f);
                                }
                            }, 3700);
                        }

                        index = random.nextInt(animations.length);
                        animations[index] = AnimationUtils.loadAnimation(mainActivity, mainActivity.animationIds[index]);
                        // The offset grows by 35 ms per position, so position 40 waits 1400 ms.
                        animations[index].setStartOffset(position * 35);
                        setAnimationListenerOnUnderTitles(holder, animations[index]);


                        holder.itemView.startAnimation(animations[index]);
                        // This layer advances at 15 percent of its cells: with 100 cells, at the
                        // first bind at position 15 or later.
                        if (position >=  recyclerView.getAdapter().getItemCount()*0.15 && nextAnime) {
                            nextAnime = false;
                            currentRecyclerView = currentRecyclerView + 1;

                            onAnimationEndListen.onAnimationEnd(currentRecyclerView);

                        }

                    }
                    break;

                    case "recyclerView6":
                    {

                        holder.cardView.setVisibility(View.VISIBLE);

                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.tileImageView.setImageResource(tileImageResId);
                        if (tileImageResId == R.drawable.under) {
                            holder.itemView.setAlpha(0f);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.itemView.setAlpha(1f);
                                }
                            }, 3700);
                        }

                        index = random.nextInt(animations.length);
                        animations[index] = AnimationUtils.loadAnimation(mainActivity, mainActivity.animationIds[index]);
                        animations[index].setStartOffset(position * 35);
                        holder.itemView.startAnimation(animations[index]);
                        int i  = recyclerView.getAdapter().getItemCount();
                        Log.i("asdfasdasd", "itemCount = " + i + "  nextAnime = " + nextAnime);
                        // This layer's threshold is 10 percent: with 100 cells, the first bind at
                        // position 10 or later.
                        if (position >= i*0.10 && nextAnime) {
                            nextAnime = false;
                            currentRecyclerView = currentRecyclerView + 1;

                            onAnimationEndListen.onAnimationEnd(currentRecyclerView);

                        }
                    }
                    break;
            }


            // A new listener is set on each bind; it reads the holder's position at tap time, not
            // the bound position.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("RecyclerViewTouch", " holder.getAdapterPosition() =  " + holder.getAdapterPosition());
                        // Taps are ignored while the holder has no adapter position (-1) or while
                        // mainActivity.buttonPressed is set.
                        if (holder.getAdapterPosition() >= 0 && !mainActivity.buttonPressed) {
                            Drawable tmpDrawable = holder.tileImageView.getDrawable();
                            //check if the actually titel is the Cover for under-titels or a empty drawable
                            if (!tmpDrawable.getConstantState().equals(emptyDrawable.getConstantState()) && !tmpDrawable.getConstantState().equals(underDrawable.getConstantState())) {

                                // A second tap on a chosen tile clears the marker and drops
                                // MainActivity's reference to the chosen holder.
                                if (holder.imageView.getVisibility() == View.VISIBLE ) {
                                    holder.imageView.setVisibility(View.GONE);
                                    mainActivity.holder = null;

                                } else {
                                    holder.imageView.setVisibility(View.VISIBLE);


                                    // The marker is shown before check runs, so MainActivity
                                    // receives a holder that is already marked.
                                    checkAnswer.check( holder, checkPosition(holder.getAdapterPosition()), (String)recyclerView.getTag());

                                }

                            }
                        }
                    }


            });
        } else {
            // Empty cells only get their image here; MainActivity installs their click handling.
            holder.tileImageView.setImageResource(tileImageResId);
            mainActivity.setClickListener(holder, (String) recyclerView.getTag());
        }

        // Each nesting level needs all lower layers to be visible; at each level, binding this
        // adapter's last position while the next layer is GONE ends the waiting state. Example:
        // layers 1 and 2 visible, layer 3 GONE, last position bound: the finish2 branch runs. The
        // test uses this adapter's size, whichever layer it serves.
        if(mainActivity.recyclerView1.getVisibility() == View.VISIBLE){
            if(holder.getAdapterPosition() == (tileImages.size() - 1)&& mainActivity.recyclerView2.getVisibility() == View.GONE) {
                Log.i("reset", "finish1");
                mainActivity.imageViewWaits.setVisibility(View.GONE);                                     mainActivity.imageViewWaits1.setVisibility(View.GONE);
                mainActivity.textView.setVisibility(View.GONE);
                mainActivity.buttonRestart.setClickable(true);
            }
            if(mainActivity.recyclerView2.getVisibility() == View.VISIBLE){
                if(holder.getAdapterPosition() == (tileImages.size() - 1)&& mainActivity.recyclerView3.getVisibility() == View.GONE) {
                    Log.i("reset", "finish2");
                    mainActivity.imageViewWaits.setVisibility(View.GONE);                                     mainActivity.imageViewWaits1.setVisibility(View.GONE);
                    mainActivity.textView.setVisibility(View.GONE);
                    mainActivity.buttonRestart.setClickable(true);
                }
                if(mainActivity.recyclerView3.getVisibility() == View.VISIBLE){
                    if(holder.getAdapterPosition() == (tileImages.size() - 1)&& mainActivity.recyclerView4.getVisibility() == View.GONE) {
                        Log.i("reset", "finish3");
                        mainActivity.imageViewWaits.setVisibility(View.GONE);                                     mainActivity.imageViewWaits1.setVisibility(View.GONE);
                        mainActivity.textView.setVisibility(View.GONE);
                        mainActivity.buttonRestart.setClickable(true);
                    }
                    if(mainActivity.recyclerView4.getVisibility() == View.VISIBLE){
                        if(holder.getAdapterPosition() == (tileImages.size() - 1)&& mainActivity.recyclerView5.getVisibility() == View.GONE) {
                            Log.i("reset", "finish4");
                            mainActivity.imageViewWaits.setVisibility(View.GONE);                                     mainActivity.imageViewWaits1.setVisibility(View.GONE);
                            mainActivity.textView.setVisibility(View.GONE);
                            mainActivity.buttonRestart.setClickable(true);
                        }
                        if(mainActivity.recyclerView5.getVisibility() == View.VISIBLE){
                            if(holder.getAdapterPosition() == (tileImages.size() - 1)&& mainActivity.recyclerView6.getVisibility() == View.GONE) {

                                Log.i("reset", "finish5");
                                mainActivity.imageViewWaits.setVisibility(View.GONE);                                     mainActivity.imageViewWaits1.setVisibility(View.GONE);
                                mainActivity.textView.setVisibility(View.GONE);
                                mainActivity.buttonRestart.setClickable(true);
                            }
                            if(mainActivity.recyclerView6.getVisibility() == View.VISIBLE) {
                                if(holder.getAdapterPosition() == (tileImages.size() - 1)) {
                                    Log.i("reset", "finish6");
                                    mainActivity.imageViewWaits.setVisibility(View.GONE);                                     mainActivity.imageViewWaits1.setVisibility(View.GONE);
                                    mainActivity.textView.setVisibility(View.GONE);
                                    mainActivity.buttonRestart.setClickable(true);
                                }
                            }

                        }

                    }


                }

            }

        }


    }


    /**
     * This replaces any listener already set on the Animation. All three callbacks are empty.
     */
    public void setAnimationListenerOnUnderTitles(final ViewHolder holder, final Animation animation) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * Sets the number the next advance counts up from; nextAnime is left as it is, so an adapter
     * that already advanced will not advance again.
     */
    public void setcurrentRecyclerView(int j){
        currentRecyclerView = j;
    }


    @Override
    public int getItemCount() {

        return tileImages.size();
    }


    /**
     * Returns true when the tile counts as free on a side: it sits at a row end, a neighbour's
     * holder or drawable is unavailable, or either neighbour shows the empty drawable. It returns
     * false when both neighbours show non-empty drawables, or when a constant state is missing.
     */
    public boolean checkPosition(int mClickedViewAdapterPosition){
        boolean check;
        int columnCount = gridLayoutManager.getSpanCount();

        int horizontal_line;
        int leftCheckPosition;
        int rightCheckPosition;
        int horizontal_line_Left;
        int horizontal_line_right;

            // Rows come from integer division by the span count. Example with 8 columns: position
            // 10 is in row 1 with neighbours 9 and 11 also in row 1, so both are checked; position
            // 16 is in row 2 but its left neighbour 15 is in row 1, so it counts as free at once.
            // Position 0 gives left -1, and -1 / 8 is 0 in Java, so the row test passes and the
            // result comes from the holder lookup.
            horizontal_line = mClickedViewAdapterPosition / columnCount;
            rightCheckPosition = mClickedViewAdapterPosition + 1;
            leftCheckPosition = mClickedViewAdapterPosition - 1;
            horizontal_line_Left = leftCheckPosition / columnCount;
            horizontal_line_right = rightCheckPosition / columnCount;
            if(horizontal_line == horizontal_line_Left && horizontal_line == horizontal_line_right){
                // Only holders currently laid out are found; a neighbour without one gives null
                // and the tile counts as free.
                RecyclerView.ViewHolder holder1 = recyclerView.findViewHolderForAdapterPosition(rightCheckPosition);
                RecyclerView.ViewHolder holder2 = recyclerView.findViewHolderForAdapterPosition(leftCheckPosition);
                if(holder1 != null && holder2 != null) {
                    // An empty drawable is loaded on each call only for its constant state, which
                    // drawables of the same resource share.
                    Drawable empty = ContextCompat.getDrawable(mainActivity, R.drawable.empty);
                    ImageView imageView1 = holder1.itemView.findViewById(R.id.tileImageView);
                    ImageView imageView2 = holder2.itemView.findViewById(R.id.tileImageView);
                    Drawable drawRight = imageView1.getDrawable();
                    Drawable drawLeft = imageView2.getDrawable();
                    if(drawRight != null && drawLeft != null) {
                        if (drawRight.getConstantState() != null && drawLeft.getConstantState() != null && empty != null) {
                            check = (drawRight.getConstantState().equals(empty.getConstantState()) || drawLeft.getConstantState().equals(empty.getConstantState()));

                        } else
                            check = false;
                    }
                    else
                        check = true;
                }else
                    check = true;
            }
            else
                check = true;

        return check;
        }


        /**
         * Writes newValue at index in the shared list; the caller must notify the adapter for the
         * cell to redraw.
         */
        public void changetileImages(int index, int newValue){
            tileImages.set(index, newValue);

        }
    /**
     * Returns the adapter's own list, not a copy, so edits by the caller change what later binds
     * show.
     */
    public ArrayList<Integer> getTileImages(){
        return tileImages;
    }



    }

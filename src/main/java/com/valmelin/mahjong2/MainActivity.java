/*
 * Runs a layered tile-matching game in which six stacked RecyclerViews each show one layer, with
 * layers 2 to 6 shifted by dp margins. onCreate wires the controls and ads, then loads
 * backgrounds, animations and the form chooser on a pool thread. Picking a form leads to
 * startGame, which fills a shuffled tile pool and splits it into six layer lists through
 * LogicOfFigure; makeAndPlayGame then redraws those lists until CheckMovementPossible reports a
 * move. Tapped tiles arrive in check, the Adapter1.CheckAnswer callback, where a matching pair is
 * emptied, faded to alpha 0 and rewired to pass later taps one layer down, and the spot beneath is
 * given a face. A countdown, a hint counter and Appodeal interstitial and rewarded ads frame play,
 * and once the bottom layer holds at most one tile, nextLevel raises the difficulty and reset
 * builds a new field after a delay.
 */
package com.valmelin.mahjong2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implements three Adapter1 callbacks: onAnimationEnd attaches the next layer's adapter,
 * findLowerTitels forwards a tap to the layer below, and check pairs up selected tiles. Many
 * fields are public, and FormOfGame and CheckMovementPossible are both built with a reference to
 * this activity.
 */
public class MainActivity extends AppCompatActivity implements Adapter1.OnAnimationEndListener, Adapter1.FindLowerTitels, Adapter1.CheckAnswer {
    /**
     * Base countdown length in milliseconds (90 s). startGame starts with it, a rewarded ad
     * restores remainingTime to it, and plusTwoSecondsToTimer uses it as the cap; resetTimer
     * instead starts a 115000 ms countdown.
     */
    private static final long TIMER_DURATION = 90000;
    /**
     * Window in milliseconds for the exit gesture: a second back press less than 2000 ms after the
     * first closes the task.
     */
    private static final int DOUBLE_BACK_PRESS_INTERVAL = 2000;
    /**
     * One adapter per layer, created in makeAndPlayGame only for layers whose RecyclerView is
     * visible; an adapter for a hidden layer keeps the object from an earlier game, or null.
     */
    private Adapter1 adapter1, adapter2, adapter3, adapter4, adapter5, adapter6 ;
    /**
     * RecyclerView tag of the first selected tile, kept alongside holder until the second tap in
     * check decides the pair.
     */
    private String tag;
    public RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6;
    /**
     * Layers in order 1 to 6, used to switch all of them on or off during pause.
     */
    public RecyclerView[] recyclerViews;
    /**
     * Column counts for the six GridLayoutManagers built in makeAndPlayGame; they are public and
     * this class only reads them.
     */
    public int spanCount1, spanCount2, spanCount3, spanCount4, spanCount5, spanCount6;
    /**
     * Offsets in dp, left here and top on the next line, that makeAndPlayGame turns into pixel
     * margins for layers 2 to 6; layer 1 keeps the margins from its layout.
     */
    public int leftMarginValue1, leftMarginValue2, leftMarginValue3, leftMarginValue4, leftMarginValue5, leftMarginValue6 ;
    public int topMarginValue1, topMarginValue2, topMarginValue3, topMarginValue4, topMarginValue5, topMarginValue6 ;
    int itemWidth, itemHeight, itemWidth6, itemHeight6;
    float itemWidth2, itemHeight2, itemWidth3, itemHeight3, itemWidth4, itemHeight4, itemWidth5, itemHeight5;
    /**
     * Tiles still present on layers 6 down to 2, set per form in getSizeOfTitles and counted down
     * by countNumberOFTrueTiitles; a layer's RecyclerView is hidden when its count reaches 0.
     * Layer 1 has no counter.
     */
    public int countTitels6, countTitels5, countTitels4, countTitels3, countTitels2;
    public int screenWidth;
    /**
     * Hints left. Each tap on the hint icon spends one and blinks a matching pair. Reset and a
     * change of form set it back to 6, and a rewarded ad grants one only when it is 0.
     */
    public int numberOfHelp = 6;
    public ImageView imageView1, imageView2;
    public Resources r;
    /**
     * Four background drawables, filled by loadOtherResources; getSizeOfTitles picks one at
     * random, so all four must be loaded first.
     */
    public ArrayList<Integer> arrayListOfBackground = new ArrayList<>();
    /**
     * Key of the chosen field form. It selects the layer counts in getSizeOfTitles and the
     * counting branch in countNumberOFTrueTiitles, and it is passed to LogicOfFigure and Adapter1.
     */
    public String formOfField = "columns";
    /**
     * Tile drawables i1 to i70 in order, so index k holds i(k+1). generateTileImages draws from
     * the first complexity entries and removeUnderTitles from the first complexity + 1.
     */
    ArrayList<Integer> allFishki  = new ArrayList<>();
    /**
     * Shuffled pool of amountOfItems tile drawables for the whole field; LogicOfFigure splits it
     * into the layer lists, and shuffleCollection draws replacements from a fresh one.
     */
    public ArrayList<Integer> tileImages;
    /**
     * tileImages1 to tileImages6 hold each layer's drawables by adapter position. R.drawable.empty
     * marks a removed tile, and R.drawable.under marks a spot that removeUnderTitles gives a
     * random face once the tile at the same position on the layer above is removed.
     */
    public ArrayList<Integer> tileImages1;
    public ArrayList<Integer> tileImages2;
    public ArrayList<Integer> tileImages3;
    public ArrayList<Integer> tileImages4;
    public ArrayList<Integer> tileImages5;
    public ArrayList<Integer> tileImages6;
    /**
     * Number of tiles generateTileImages produces. This class only reads it, so it must be set
     * before startGame or reset builds a field.
     */
    public int amountOfItems;
    public LogicOfFigure logicOfFigure;
    public CheckMovementPossible checkMovementPossible;
    /**
     * Shown as Level n/12. On reaching 12, nextLevel shows it once and then sets it back to 11.
     */
    public int level = 1;
    /**
     * The checkPosition flag Adapter1 passed with the first selected tile; a pair matches only
     * when both taps carried true.
     */
    private boolean checkPosition = false;
    private ProgressBar progressBar;
    /**
     * First selected tile, or null when no selection is pending. check fills it on the first tap
     * and clears it after the second.
     */
    public Adapter1.ViewHolder holder;
    private CountDownTimer countDownTimer;
    public Drawable redProgressDrawable, progressDrawable;
    public ImageView imageViewAnswerHelp, imageViewChangeField;
    public TextView textViewAnswerHelp;
    public TextView textViewLevel ;
    /**
     * Number of tile kinds in play. It starts at 41 and nextLevel raises it by 4 up to 69;
     * allFishki has 70 entries and removeUnderTitles reads index complexity, so it must stay at
     * most 69.
     */
    public int complexity;
    public FragmentChoiseFormOfField fragmentChoiseFormOfField;
    /**
     * Matched pairs in the current game, counted in check; reset and a change of form set it back
     * to zero.
     */
    public int amountOfStep = 0;
    public FormOfGame formOfGame;
    public Button buttonRestart;
    /**
     * Screen size in dp, computed in loadOtherResources; getSizeOfTitles derives the tile height
     * from heightDp.
     */
    public int widthtDp , heightDp;
    /**
     * Tile height for the current form: heightDp divided by 11, 12 or 13. itemWidth becomes 0.8 of
     * it.
     */
    public int hightOfTitels;
    /**
     * Filled on a pool thread by loadOtherResources and passed to each Adapter1.
     */
    Animation[] animations;
    // The slide-in animations: loadOtherResources loads them into animations, and Adapter1 loads a
    // copy for each tile it binds.
    final int[] animationIds = {R.anim.slide_in_left, R.anim.slide_in_right, R.anim.slide_in_top, R.anim.slide_in_bottom,
            R.anim.slide_in_bottom_right, R.anim.slide_in_bottom_left, R.anim.slide_in_top_right, R.anim.slide_in_top_left};
    public ImageView imageViewWaits, imageViewWaits1;
    public TextView textView;
    /**
     * True while the game is paused. handlePauseClick flips it, and the click listeners set by
     * setClickListener ignore taps while it is true.
     */
    boolean buttonPressed = false;
    public boolean setLayoutParametr1 = false;
    public boolean setLayoutParametr2 = false;
    public boolean setLayoutParametr3 = false;
    public boolean setLayoutParametr4 = false;
    public boolean setLayoutParametr5 = false;
    public boolean setLayoutParametr6 = false;
    public ProgressBar progressBar2;
    /**
     * Time of the last back press that showed the exit toast, in ms from System.currentTimeMillis;
     * 0 until the first press.
     */
    private long lastBackPressTime = 0;
    /**
     * Countdown time left in ms as of the last tick. Pause resumes from it, and a rewarded ad sets
     * it to TIMER_DURATION. It starts at 0.
     */
    long remainingTime;
    /**
     * Set to false by the hint and Continue paths just before they call showAd(String), which sets
     * it back to true.
     */
    public boolean showAd = true;

    /**
     * Single thread that startGame uses only to post makeAndPlayGame back to the UI thread.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    // Runs the delayed restart, reset and level steps; onDestroy drops what is still pending.
    private final Handler delayedHandler = new Handler();
    Random rand = new Random();
    /**
     * Taps counted by dispatchTouchEvent, which sets it back to 0 on the second one; pause,
     * restart, the hint ad path and reset also set it to zero.
     */
    private int countAction = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        /////////////Масштаб длительности анимации
        try {
            // Looks up the static ValueAnimator.setDurationScale by reflection and calls it with
            // 1.0, so animators run at normal speed. Any Throwable, such as the method being
            // absent or blocked, is only logged, and the system's scale stays in force.
            Method method = ValueAnimator.class.getMethod("setDurationScale", float.class);
            method.invoke(null, 1.0f);
            Log.i("treeMap.size()", "Throwable t complete");
        } catch (Throwable t) {
            Log.i("treeMap.size()", "Throwable t " + t.getMessage());
        }

        //////////////Код для инициализации Appodeal  ///////
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO,
                new ApdInitializationCallback() {
                    @Override
                    public void onInitializationFinished(@Nullable List<ApdInitializationError> errors) {
                        // Only logs the initialization result; play does not wait for the ad SDK.
                        Log.i("TAG123", "if errors = null то инициализация успешно.  errors = " + errors);
                    }
                });
        ////////////// Отключаем звук, если телефон находится в беззвучном режиме
        Appodeal.muteVideosIfCallsMuted(true);
        //////////////Код регистрации колбэков   ///////
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            // Only onRewardedVideoClosed does anything: closing a rewarded video, whether or not
            // it was watched through, runs makeAfterRewarded.
            @Override
            public void onRewardedVideoLoaded(boolean b) {
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
            }

            @Override
            public void onRewardedVideoShown() {

            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {

            }

            @Override
            public void onRewardedVideoClosed(boolean b) {
                makeAfterRewarded();
            }

            @Override
            public void onRewardedVideoExpired() {
            }

            @Override
            public void onRewardedVideoClicked() {

            }

            @Override
            public void onRewardedVideoShowFailed() {

            }

        });
        r = getResources();
        textViewLevel = findViewById(R.id.textViewLevel);
        // The level label is written here and again in nextLevel.
        textViewLevel.setText("Level " + level + "/12");
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        textView = findViewById(R.id.textView);
        imageViewWaits = findViewById(R.id.imageViewWaits);
        imageViewWaits1 = findViewById(R.id.imageViewWaits1);
        buttonRestart = findViewById(R.id.buttonRestart);
        progressBar2 = findViewById(R.id.progressBar2);
        // progressBar2 spins while the first field is prepared; onStop clears the animation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        progressBar2.startAnimation(animation);

        // Stores the display's width in pixels in screenWidth.
        initializeScreenDimensions();
        // Starting tile size until getSizeOfTitles replaces it with values derived from heightDp
        // once a form is chosen.
        itemHeight = 200;
        itemWidth = 120;
        complexity = 41; // Позиции с 0 считаются
        // Two progress drawables that onTick swaps to make the bar blink red in the last 20
        // seconds.
        redProgressDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.custom_progress_bar_red, null);
        progressDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.custom_progress_bar, null);
        progressBar = findViewById(R.id.progressBar);
        imageViewAnswerHelp = findViewById(R.id.imageViewAnswerHelp);
        textViewAnswerHelp = findViewById(R.id.textViewAnswerHelp);
        imageViewChangeField = findViewById(R.id.imageViewChangeField);
        // The pause button toggles through handlePauseClick.
        findViewById(R.id.buttonPause).setOnClickListener(this::handlePauseClick);

        buttonRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restart shows the reset text, makes the button unclickable and calls reset after
                // 1000 ms. reset waits another 5000 ms before building the new field, so about 6 s
                // pass in all.
                countAction = 0;
                textView.setText(R.string.reset);
                textView.setVisibility(View.VISIBLE);
                buttonRestart.setClickable(false);
                delayedHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 1000);
            }
        });

        imageViewAnswerHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // With hints left, one is spent, the count is redrawn and showCue blinks a pair.
                 // With none left, the rewarded ad is offered only while showAd is true.
                 if (numberOfHelp > 0) {
                     numberOfHelp = numberOfHelp - 1;
                     textViewAnswerHelp.setText(String.valueOf(numberOfHelp));
                     showCue();
                 } else {
                     if( showAd) {
                         countAction = 0;
                         showAd = false;
                         showAd("You will receive one hint after watching the advertisement.");
                     }
                 }
                // Reaching 0 is only logged.
                if ( numberOfHelp == 0) {
                    Log.d("InterstitialAd"," Call  loadAD()  from imageViewAnswerHelp");
                }
            }
        });
        // Returns to the form chooser: shows an interstitial if one is loaded, clears steps and
        // hints, stops the countdown and fills the bar to 90. removeFragmentChoiseFormOfField
        // hides the chooser again and starts a new game.
        imageViewChangeField.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("showAds","imageViewChangeField.setOnClickListene");
                showInterstitialAds();
                amountOfStep = 0;
                numberOfHelp = 6;
                stopTimer();
                progressBar.setProgress(90);
                findViewById(R.id.fragmentChoiseFormOfField).setVisibility(View.VISIBLE);
            }
        });

        // Tags are set before any touch arrives, because findLowerTitels and check switch on them.
        initializeRecyclerViews();

        // loadOtherResources runs on the four-thread pool declared near the end of the class.
        // Field initializers run before onCreate, so the pool exists here even though it is
        // declared further down.
        executorService.execute(this::loadOtherResources);

        // back button
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Example: presses at 10000 and 11500 ms are 1500 apart, under 2000, so the app
                // closes with finishAffinity. A press 3000 ms after the last one shows the toast
                // again and restarts the window.
                long currentTime = System.currentTimeMillis();

                if (currentTime - lastBackPressTime < DOUBLE_BACK_PRESS_INTERVAL) {

                        finishAffinity();
                } else {
                    Toast.makeText(MainActivity.this, "To exit, press again", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback); // Регистрация коллбэка
    }

    private void initializeScreenDimensions() {
        // getSize gives the display size in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * The first press pauses, the next resumes, and so on, tracked by buttonPressed. Pausing shows
     * an interstitial if one is loaded, stops the countdown with remainingTime left at the last
     * tick, and disables the layers and the restart, change-field and hint controls. Resuming
     * restarts the countdown from remainingTime and enables them again.
     */
    private void handlePauseClick(View view) {
        if (!buttonPressed) {
            countAction = 0;
            showInterstitialAds();
            textView.setText(R.string.pause);
            textView.setVisibility(View.VISIBLE);
            stopTimer();
            setRecyclerViewsEnabled(false);
            findViewById(R.id.buttonRestart).setEnabled(false);
            imageViewChangeField.setEnabled(false);
            imageViewAnswerHelp.setEnabled(false);
        } else {
            startTimerAfterPause();
            textView.setVisibility(View.GONE);
            setRecyclerViewsEnabled(true);
            findViewById(R.id.buttonRestart).setEnabled(true);
            imageViewChangeField.setEnabled(true);
            imageViewAnswerHelp.setEnabled(true);
        }
        buttonPressed = !buttonPressed;
    }

    /**
     * Called with false on pause and true on resume.
     */
    private void setRecyclerViewsEnabled(boolean enabled) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setEnabled(enabled);
        }
    }

    private void initializeRecyclerViews() {
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView1.setTag("recyclerView1");
        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView2.setTag("recyclerView2");
        recyclerView3 = findViewById(R.id.recyclerView3);
        recyclerView3.setTag("recyclerView3");
        recyclerView4 = findViewById(R.id.recyclerView4);
        recyclerView4.setTag("recyclerView4");
        recyclerView5 = findViewById(R.id.recyclerView5);
        recyclerView5.setTag("recyclerView5");
        recyclerView6 = findViewById(R.id.recyclerView6);
        recyclerView6.setTag("recyclerView6");
        recyclerViews = new RecyclerView[]{ recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6 };

        // Every layer gets the same listener, which lets taps fall through holes. A tap on an
        // opaque tile is left to this layer; a tap on an empty spot or on an alpha-0 removed tile
        // goes to the layers drawn beneath.
        for (final RecyclerView recyclerView : recyclerViews) {
            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                    // An opaque child under the finger keeps the event in this RecyclerView. No
                    // child, or a removed tile, sends it down.
                    View child = rv.findChildViewUnder(event.getX(), event.getY());
                    if (child != null && child.getAlpha() != 0) {
                        return false;
                    }
                    return handleTouchForSiblingRecyclerViews(rv, event);
                }

                // Searches the parent's earlier children, which the parent draws first, from the
                // nearest one downward. The first RecyclerView that either has an opaque tile at
                // the point or handles the forwarded event takes the tap, and returning true makes
                // this layer intercept the gesture.
                private boolean handleTouchForSiblingRecyclerViews(RecyclerView rv, MotionEvent event) {
                    ViewGroup parent = (ViewGroup) rv.getParent();
                    int index = parent.indexOfChild(rv);
                    for (int i = index - 1; i >= 0; i--) {
                        View sibling = parent.getChildAt(i);
                        if (sibling instanceof RecyclerView && sibling != rv) {
                            if (isTouchInsideView(event, sibling)) {
                                int[] location = new int[2];
                                sibling.getLocationOnScreen(location);
                                // Raw screen coordinates minus the sibling's screen position give
                                // coordinates inside the sibling. Example: raw (540, 900) over a
                                // sibling at (100, 300) becomes (440, 600).
                                float x = event.getRawX() - location[0];
                                float y = event.getRawY() - location[1];
                                View childView = ((RecyclerView) sibling).findChildViewUnder(x, y);
                                if (childView != null && childView.getAlpha() != 0) {
                                    // An opaque tile in a lower layer is clicked directly, so its
                                    // click listener runs as if it had been tapped.
                                    childView.performClick();
                                    return true;
                                } else {
                                    // Otherwise a copy of the event, moved into the sibling's
                                    // coordinates, is dispatched to it. The copy is recycled right
                                    // after, and the original event is left untouched.
                                    MotionEvent siblingEvent = MotionEvent.obtain(event);
                                    siblingEvent.setLocation(x, y);
                                    boolean handled = sibling.dispatchTouchEvent(siblingEvent);
                                    siblingEvent.recycle();
                                    if (handled) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    return false;
                }

                // Tests the raw point against the view's screen rectangle, edges included.
                // Example: a view at (100, 200) sized 300 by 400 covers x 100 to 400 and y 200 to
                // 600.
                private boolean isTouchInsideView(MotionEvent event, View view) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    float x = event.getRawX();
                    float y = event.getRawY();
                    return x >= location[0] && x <= location[0] + view.getWidth() &&
                            y >= location[1] && y <= location[1] + view.getHeight();
                }

                // Once onInterceptTouchEvent returns true, the rest of the gesture comes here and
                // is dropped, since the tap was already passed on.
                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent event) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });
        }
    }

    /**
     * Runs on a pool thread from onCreate. The chooser fragment is added last, so by the time a
     * form can be picked, the backgrounds, animations, formOfGame and dp sizes are already set.
     */
    private void loadOtherResources() {
        arrayListOfBackground.add(R.drawable.background1);
        arrayListOfBackground.add(R.drawable.background2);
        arrayListOfBackground.add(R.drawable.background3);
        arrayListOfBackground.add(R.drawable.background4);

        animations = new Animation[animationIds.length];
        for (int i = 0; i < animationIds.length; i++) {
            animations[i] = AnimationUtils.loadAnimation(this, animationIds[i]);
        }

        formOfGame = new FormOfGame(this, recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6);

        // размер экрана в разрешении DP устройства Нужно после выбора формы поля
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pixels divided by density give dp. Example: 1080 by 2340 pixels at density 3.0 gives
        // widthtDp 360 and heightDp 780.
        widthtDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        heightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        Log.i("displayMetrics", "widthtDp = " + widthtDp + " heightDp = " + heightDp);
        fragmentChoiseFormOfField = new FragmentChoiseFormOfField();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The same animator runs on enter and on exit.
        fragmentTransaction.setCustomAnimations(R.animator.slide_for_fragment_left_down_menu, R.animator.slide_for_fragment_left_down_menu);
        fragmentTransaction.add(R.id.fragmentChoiseFormOfField, fragmentChoiseFormOfField).commit();
    }

    /**
     * Called from removeFragmentChoiseFormOfField with the chosen form. Order matters: allFishki
     * must be filled before generateTileImages, and LogicOfFigure is built from that pool before
     * getSizeOfTitles sets the layer counts and CheckMovementPossible is created.
     */
    public void startGame( String formOfField ) {
        // This 90 s countdown is replaced by the 115 s one from resetTimer at the end of the
        // method.
        startTimer(TIMER_DURATION);
        this.formOfField = formOfField;

        initiateArrayList();
        formOfGame.playGame(this.formOfField);
        tileImages = generateTileImages();
        logicOfFigure = new LogicOfFigure(tileImages, this.formOfField);
        getSizeOfTitles();
        checkMovementPossible = new CheckMovementPossible(this);

        // makeAndPlayGame touches views, so the executor thread only hands it back to the UI
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        makeAndPlayGame();
                    }
                });
            }
        });
        resetTimer();
    }

    /**
     * Sets up the visible layers and tile size for formOfField and picks a random background. Each
     * case sets tile counts only for the layers that form uses and shows exactly those
     * RecyclerViews. Counts for other layers keep older values, but they are never decremented for
     * that form. A form name matching no case leaves counts, visibility and hightOfTitels as they
     * were.
     */
    public void getSizeOfTitles() {
        // A null form falls back to columns.
        if(formOfField == null){
            formOfField = "columns";
        }
         // nextInt(4) gives 0 to 3, one of the four backgrounds.
         findViewById(R.id.constraintLayout).setBackgroundResource(arrayListOfBackground.get(rand.nextInt( 4)));
        switch (formOfField) {
            case "columns": { // 4  передняя    36  задняя  2 ряда
                countTitels3 = 4;
                countTitels2 = 36;
                recyclerView6.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.GONE);
                recyclerView4.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 13;
                break;
            }
            case "column": { //  18 передняя  36 задняя
                countTitels3 = 18;
                countTitels2 = 36;
                recyclerView6.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.GONE);
                recyclerView4.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 11;
                break;
            }
            case "anchor": { //  9 передняя     26  задняя
                countTitels6 = 9;
                countTitels5 = 11;
                countTitels4 = 18;
                countTitels3 = 22;
                countTitels2 = 26;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 12;
                break;
            }
            case "fort": { // 2 передняя    40  задняя
                countTitels6 = 2;
                countTitels5 = 20;
                countTitels4 = 20;
                countTitels3 = 40;
                countTitels2 = 40;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 11;
                break;
            }
            case "spider": {
                countTitels4 = 1;
                countTitels3 = 21;
                countTitels2 = 21;
                recyclerView6.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.GONE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 11;
                break;
            }
            case "snake": {
                countTitels5 = 21;
                countTitels4 = 44;
                countTitels3 = 48;
                countTitels2 = 52;
                recyclerView6.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 11;
                break;
            }
            case "pyramid": { //  1 передняя     49
                countTitels5 = 1;
                countTitels4 = 9;
                countTitels3 = 25;
                countTitels2 = 49;
                recyclerView6.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 11;
                break;
            }
            case "turtle": {
                countTitels5 = 2;
                countTitels4 = 6;
                countTitels3 = 10;
                countTitels2 = 28;
                recyclerView6.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 11;
                break;
            }
            case "maya": { //  4 передняя      8   21   33   45
                countTitels6 = 4;
                countTitels5 = 8;
                countTitels4 = 21;
                countTitels3 = 33;
                countTitels2 = 45;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 11;
                break;
            }
            case "vavilon": { //  2 передняя      6  31  47   58
                countTitels6 = 2;
                countTitels5 = 6;
                countTitels4 = 31;
                countTitels3 = 47;
                countTitels2 = 58;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 12;
                break;
            }
            case "heart": { //   все по 20
                countTitels6 = 20;
                countTitels5 = 20;
                countTitels4 = 20;
                countTitels3 = 20;
                countTitels2 = 20;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 12;
                break;
            }
            case "maze": {
                countTitels6 = 31;
                countTitels5 = 31;
                countTitels4 = 31;
                countTitels3 = 57;
                countTitels2 = 57;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 12;
                break;
            }
            case "teeth": {
                countTitels6 = 12;
                countTitels5 = 20;
                countTitels4 = 30;
                countTitels3 = 42;
                countTitels2 = 56;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 12;
                break;
            }
            case "whirlpool": { //  все по 40
                countTitels6 = 40;
                countTitels5 = 40;
                countTitels4 = 40;
                countTitels3 = 40;
                countTitels2 = 40;
                recyclerView6.setVisibility(View.VISIBLE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
                hightOfTitels = heightDp / 12;
                break;
            }
        }
        // Example: heightDp 780 with columns gives hightOfTitels 780 / 13 = 60 and itemWidth
        // (int)(60 * 0.8) = 48; integer division drops any remainder.
        itemWidth = (int) (hightOfTitels * 0.8);
        itemHeight = hightOfTitels;
        Log.i("reset", "3");
    }

    /**
     * Shows the two waiting images, hides the chooser container and starts the game with the
     * chosen form.
     */
    public void removeFragmentChoiseFormOfField( String formOfField ) {
        imageViewWaits.setVisibility(View.VISIBLE);
        imageViewWaits1.setVisibility(View.VISIBLE);
        findViewById(R.id.fragmentChoiseFormOfField).setVisibility(View.GONE);
        Log.i("adapter1", "Adapter1 startGame(formOfField);");
        startGame(formOfField);
    }

    /**
     * Blinks the hint marker of a tile instead of clicking it: the R.id.imageView inside the item
     * toggles every 200 ms. A position with no bound holder, such as one scrolled off screen, is
     * skipped.
     */
    private void performClickOnRecyclerViewItem(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            ImageView imageView = viewHolder.itemView.findViewById(R.id.imageView);
            if (imageView != null) {
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    int count = 0;
                    boolean isVisible = false;

                    @Override
                    public void run() {
                        // Eight toggles go visible, gone, visible and so on, so the marker ends
                        // gone after 1.6 s; the ninth run stops posting.
                        if (count < 8) {
                            if (isVisible) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                imageView.setVisibility(View.VISIBLE);
                            }
                            isVisible = !isVisible;
                            count++;
                            handler.postDelayed(this, 200);
                        } else {
                            handler.removeCallbacks(this);
                        }
                    }
                };
                handler.post(runnable);
            }
        }
    }

    /**
     * Builds the six layers on the UI thread. Each layer gets a vertical grid with its span count,
     * layers 2 to 6 are moved by their dp margins, and LogicOfFigure supplies the lists. Adapters
     * are made for the visible layers, and only layer 1's adapter is attached here.
     */
    public void makeAndPlayGame() {
        ///////////1 слой///////////////////////////////////
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, spanCount1, RecyclerView.VERTICAL, false);
        // Layer 1 keeps the margins from its layout.
        recyclerView1.setLayoutManager(gridLayoutManager1);
        tileImages1 = logicOfFigure.layer1();

        ///////////2 слой///////////////////////////////////
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams)
                recyclerView2.getLayoutParams();

        // Преобразуем значение leftMarginValue2 из dp в пиксели
        int marginLeftInPixels2 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                leftMarginValue2,
                r.getDisplayMetrics()
        );
        // Преобразуем значение topMarginValue2 из dp в пиксели
        int marginTopInPixels2 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                topMarginValue2,
                r.getDisplayMetrics()
        );
        // Устанавливаем значения margin
        params2.leftMargin = marginLeftInPixels2;
        // applyDimension multiplies dp by density, and the cast drops the fraction. Example: 10 dp
        // at density 2.75 is 27.5, set as 27 px. The same steps repeat for layers 3 to 6.
        params2.topMargin = marginTopInPixels2;
        // Устанавливаем параметры для recyclerView2
        recyclerView2.setLayoutParams(params2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, spanCount2, RecyclerView.VERTICAL, false);
        recyclerView2.setLayoutManager(gridLayoutManager2);

        tileImages2 = logicOfFigure.layer2();

        ///////////3 слой///////////////////////////////////
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams)
                recyclerView3.getLayoutParams();

        // Преобразуем значение leftMarginValue3 из dp в пиксели
        int marginLeftInPixels3 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                leftMarginValue3,
                r.getDisplayMetrics()
        );
        // Преобразуем значение topMarginValue3 из dp в пиксели
        int marginTopInPixels3 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                topMarginValue3,
                r.getDisplayMetrics()
        );
        // Устанавливаем значения margin
        params3.leftMargin = marginLeftInPixels3;
        params3.topMargin = marginTopInPixels3;
        // Устанавливаем параметры для recyclerView3
        recyclerView3.setLayoutParams(params3);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, spanCount3, RecyclerView.VERTICAL, false);

        recyclerView3.setLayoutManager(gridLayoutManager3);
        tileImages3 = logicOfFigure.layer3();

        ///////////4слой///////////////////////////////////
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams)
                recyclerView4.getLayoutParams();
        // Преобразуем значение leftMarginValue4 из dp в пиксели
        int marginLeftInPixels4 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                leftMarginValue4,
                r.getDisplayMetrics()
        );
        // Преобразуем значение topMarginValue4 из dp в пиксели
        int marginTopInPixels4 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                topMarginValue4,
                r.getDisplayMetrics()
        );
        // Устанавливаем значения margin
        params4.leftMargin = marginLeftInPixels4;
        params4.topMargin = marginTopInPixels4;
        // Устанавливаем параметры для recyclerView4
        recyclerView4.setLayoutParams(params4);
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this, spanCount4, RecyclerView.VERTICAL, false);

        recyclerView4.setLayoutManager(gridLayoutManager4);
        tileImages4 = logicOfFigure.layer4();

        //////// 5 слой/////////////////////////////////////
        ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams)
                recyclerView5.getLayoutParams();
        // Преобразуем значение leftMarginValue5 из dp в пиксели
        int marginLeftInPixels5 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                leftMarginValue5,
                r.getDisplayMetrics()
        );
        // Преобразуем значение topMarginValue5 из dp в пиксели
        int marginTopInPixels5 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                topMarginValue5,
                r.getDisplayMetrics()
        );
        // Устанавливаем значения margin
        params5.leftMargin = marginLeftInPixels5;
        params5.topMargin = marginTopInPixels5;
        // Устанавливаем параметры для recyclerView5
        recyclerView5.setLayoutParams(params5);
        GridLayoutManager gridLayoutManager5 = new GridLayoutManager(this, spanCount5, RecyclerView.VERTICAL, false);
        recyclerView5.setLayoutManager(gridLayoutManager5);
        tileImages5 = logicOfFigure.layer5();

        ////////// 6 слой/////////////////////////////////////
        ConstraintLayout.LayoutParams params6 = (ConstraintLayout.LayoutParams)
                recyclerView6.getLayoutParams();
        // Преобразуем значение leftMarginValue6 из dp в пиксели
        int marginLeftInPixels6 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                leftMarginValue6,
                r.getDisplayMetrics()
        );
        // Преобразуем значение topMarginValue6 из dp в пиксели
        int marginTopInPixels6 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                topMarginValue6,
                r.getDisplayMetrics()
        );
        // Устанавливаем значения margin
        params6.leftMargin = marginLeftInPixels6;
        params6.topMargin = marginTopInPixels6;
        // Устанавливаем параметры для recyclerView6
        recyclerView6.setLayoutParams(params6);
        GridLayoutManager gridLayoutManager6 = new GridLayoutManager(this, spanCount6, RecyclerView.VERTICAL, false);
        recyclerView6.setLayoutManager(gridLayoutManager6);
        tileImages6 = logicOfFigure.layer6();

        // CheckMovementPossible gets the six fresh lists before the first isMovePossible call.
        checkMovementPossible.setTileImages(tileImages1, tileImages2, tileImages3, tileImages4, tileImages5, tileImages6);
        // Rebuilds all six layer lists, and hands each new set on, for as long as isMovePossible
        // returns false.
        while (!checkMovementPossible.isMovePossible()) {  //если в массиве не осталось больше движения проверяем
            tileImages = generateTileImages();
            logicOfFigure = new LogicOfFigure(tileImages, formOfField);
            tileImages1 = logicOfFigure.layer1();
            tileImages2 = logicOfFigure.layer2();
            tileImages3 = logicOfFigure.layer3();
            tileImages4 = logicOfFigure.layer4();
            tileImages5 = logicOfFigure.layer5();
            tileImages6 = logicOfFigure.layer6();
            checkMovementPossible.setTileImages(tileImages1, tileImages2, tileImages3, tileImages4, tileImages5, tileImages6);
        }

        Log.i("adapter1", "Adapter1 create");

        // Only visible layers get a new adapter; getSizeOfTitles set which layers are visible for
        // this form.
        if( recyclerView1.getVisibility() == View.VISIBLE ) {
            adapter1 = new Adapter1(tileImages1, recyclerView1, this, gridLayoutManager1, formOfField, animations);
        }

        if(recyclerView2.getVisibility() == View.VISIBLE ) {
            adapter2 = new Adapter1(tileImages2, recyclerView2, this, gridLayoutManager2, formOfField, animations);
        }
        if( recyclerView3.getVisibility() == View.VISIBLE ){
            adapter3 = new Adapter1(tileImages3, recyclerView3, this, gridLayoutManager3, formOfField, animations);
        }
        if( recyclerView4.getVisibility() == View.VISIBLE ) {
            adapter4 = new Adapter1(tileImages4, recyclerView4, this, gridLayoutManager4, formOfField, animations);
        }
        if( recyclerView5.getVisibility() == View.VISIBLE) {
            adapter5 = new Adapter1(tileImages5, recyclerView5, this, gridLayoutManager5, formOfField, animations);
        }
        if(recyclerView6.getVisibility() == View.VISIBLE ) {
            adapter6 = new Adapter1(tileImages6, recyclerView6, this, gridLayoutManager6, formOfField, animations);
        }
        // остальные слои подключаются по окончании анимации предыдущего
        recyclerView1.setAdapter(adapter1);
    }

    /**
     * Builds a new list on each call rather than appending, so repeated games never grow it past
     * 70 entries.
     */
    public void initiateArrayList() { // 70
            allFishki = new ArrayList<>(); // Составляем общий массив из 70
            allFishki.add(R.drawable.i1);
            allFishki.add(R.drawable.i2);
            allFishki.add(R.drawable.i3);
            allFishki.add(R.drawable.i4);
            allFishki.add(R.drawable.i5);
            allFishki.add(R.drawable.i6);
            allFishki.add(R.drawable.i7);
            allFishki.add(R.drawable.i8);
            allFishki.add(R.drawable.i9);
            allFishki.add(R.drawable.i10);
            allFishki.add(R.drawable.i11);
            allFishki.add(R.drawable.i12);
            allFishki.add(R.drawable.i13);
            allFishki.add(R.drawable.i14);
            allFishki.add(R.drawable.i15);
            allFishki.add(R.drawable.i16);
            allFishki.add(R.drawable.i17);
            allFishki.add(R.drawable.i18);
            allFishki.add(R.drawable.i19);
            allFishki.add(R.drawable.i20);
            allFishki.add(R.drawable.i21);
            allFishki.add(R.drawable.i22);
            allFishki.add(R.drawable.i23);
            allFishki.add(R.drawable.i24);
            allFishki.add(R.drawable.i25);
            allFishki.add(R.drawable.i26);
            allFishki.add(R.drawable.i27);
            allFishki.add(R.drawable.i28);
            allFishki.add(R.drawable.i29);
            allFishki.add(R.drawable.i30);
            allFishki.add(R.drawable.i31);
            allFishki.add(R.drawable.i32);
            allFishki.add(R.drawable.i33);
            allFishki.add(R.drawable.i34);
            allFishki.add(R.drawable.i35);
            allFishki.add(R.drawable.i36);
            allFishki.add(R.drawable.i37);
            allFishki.add(R.drawable.i38);
            allFishki.add(R.drawable.i39);
            allFishki.add(R.drawable.i40);
            allFishki.add(R.drawable.i41);
            allFishki.add(R.drawable.i42);
            allFishki.add(R.drawable.i43);
            allFishki.add(R.drawable.i44);
            allFishki.add(R.drawable.i45);
            allFishki.add(R.drawable.i46);
            allFishki.add(R.drawable.i47);
            allFishki.add(R.drawable.i48);
            allFishki.add(R.drawable.i49);
            allFishki.add(R.drawable.i50);
            allFishki.add(R.drawable.i51);
            allFishki.add(R.drawable.i52);
            allFishki.add(R.drawable.i53);
            allFishki.add(R.drawable.i54);
            allFishki.add(R.drawable.i55);
            allFishki.add(R.drawable.i56);
            allFishki.add(R.drawable.i57);
            allFishki.add(R.drawable.i58);
            allFishki.add(R.drawable.i59);
            allFishki.add(R.drawable.i60);
            allFishki.add(R.drawable.i61);
            allFishki.add(R.drawable.i62);
            allFishki.add(R.drawable.i63);
            allFishki.add(R.drawable.i64);
            allFishki.add(R.drawable.i65);
            allFishki.add(R.drawable.i66);
            allFishki.add(R.drawable.i67);
            allFishki.add(R.drawable.i68);
            allFishki.add(R.drawable.i69);
            allFishki.add(R.drawable.i70);
    }

    /// генерим перемешанный массив из amountOfItems плиток, добавляя их парами
    private ArrayList<Integer> generateTileImages() {
        // Fills the pool to exactly amountOfItems entries, adding one or two copies of a pair for
        // each kind drawn. Kinds come from allFishki indices 0 to complexity - 1, so with
        // complexity 41 only i1 to i41 occur.
        ArrayList<Integer> tempTileImages = new ArrayList<>();
        Random random = new Random();
        // With amountOfItems at 0 or below, the loop never runs and the pool is empty.
        while (tempTileImages.size() < amountOfItems) {
            int nextIndex = random.nextInt(complexity);
            // count is 0 or 1, so the inner loop adds one pair or two pairs of the same kind. Each
            // add is checked against the limit, so with an odd amountOfItems the last pair is cut
            // to one tile. Example: at size 4 of 5, the first add reaches 5 and the second is
            // skipped.
            int count = random.nextInt(2);
            for (int i = 0; i <= count; i++) {
                if (tempTileImages.size() < amountOfItems) {
                    tempTileImages.add(allFishki.get(nextIndex));
                }
                if (tempTileImages.size() < amountOfItems) {
                    tempTileImages.add(allFishki.get(nextIndex));
                }
            }
        }
        // The shuffle mixes the pairs so LogicOfFigure gets them in random order.
        Collections.shuffle(tempTileImages);
        return tempTileImages;
    }

    //////////////////////////////Включаем анимацию
    @Override
    public void onAnimationEnd(int currentRecyclerView) {
        // Tells the layer's adapter its number before attaching it. The visibility check skips
        // layers the current form hides, whose adapter may come from an earlier game or be null;
        // other numbers do nothing.
        switch (currentRecyclerView) {
            case 2:
                if( recyclerView2.getVisibility() == View.VISIBLE ) {
                    adapter2.setcurrentRecyclerView(currentRecyclerView);
                    recyclerView2.setAdapter(adapter2);
                }
            break;
            case 3:
                if( recyclerView3.getVisibility() == View.VISIBLE ) {

                    adapter3.setcurrentRecyclerView(currentRecyclerView);
                    recyclerView3.setAdapter(adapter3);
                }
            break;
            case 4:
                if( recyclerView4.getVisibility() == View.VISIBLE ) {

                    adapter4.setcurrentRecyclerView(currentRecyclerView);
                    recyclerView4.setAdapter(adapter4);
                }
            break;
            case 5:
                if( recyclerView5.getVisibility() == View.VISIBLE ) {

                    adapter5.setcurrentRecyclerView(currentRecyclerView);
                    recyclerView5.setAdapter(adapter5);
                }
            break;
            case 6:
                if( recyclerView6.getVisibility() == View.VISIBLE ) {

                    adapter6.setcurrentRecyclerView(currentRecyclerView);
                    recyclerView6.setAdapter(adapter6);
                }
            break;
        }
    }

    /**
     * Forwards a tap on an emptied tile of layer 2 to 6 to the same adapter position one layer
     * down, through click. Layer 1 has nothing below it, so its tag matches no case and the tap
     * ends there.
     */
    @Override
    public void findLowerTitels(int adapterPosition, int y, String recyclerViewTag) { //найти плитку на уровне ниже нижнего слоя
        switch (recyclerViewTag) {
            case "recyclerView2": {
                click(adapterPosition, y, recyclerView1);
                break;
            }
            case "recyclerView3": {
                click(adapterPosition, y, recyclerView2);
                break;
            }
            case "recyclerView4": {
                click(adapterPosition, y, recyclerView3);
                break;
            }
            case "recyclerView5": {
                click(adapterPosition, y, recyclerView4);
                break;
            }
            case "recyclerView6": {
                click(adapterPosition, y, recyclerView5);
                break;
            }
        }
    }

    /**
     * The relative coordinates are only logged. The tap reaches the lower layer by clicking the
     * item view of the holder bound at the same adapter position; if no holder is bound there,
     * such as one scrolled off screen, nothing happens.
     */
    public void click(int adapterPosition, int y, RecyclerView recyclerView) {
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        int x = location[0];
        int y1 = location[1];
        int relativeX = adapterPosition - x + itemWidth / 2;
        int relativeY = y - y1 + itemHeight / 6;
        Log.i("setOnClickListener", "click  relativeX = " + relativeX + " relativeY  = " + relativeY);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(adapterPosition);
        if (viewHolder != null) {
            // Нажимаем на элемент на той же позиции в нижнем слое
            viewHolder.itemView.performClick();
        }
    }

    /**
     * Pairs up two taps. The first tap stores the holder, its flag and its tag. On the second, a
     * tap on the same holder is ignored and the selection stays. A different holder is compared,
     * and whether or not it matches, both selection markers are then hidden and the selection
     * cleared.
     */
    @Override ////////////////////// Проверяем нажатие на одинаковые плитки
    public void check(Adapter1.ViewHolder holder, boolean checkPosition, String tag) {
        if (this.holder == null) {
            this.checkPosition = checkPosition;
            this.holder = holder;
            this.tag = tag;
        } else {
            if (this.holder == holder) { // повторное нажатие на одну и ту же плитку
                return;
            }
            // Tiles match when their drawables share a ConstantState, which holds for two views
            // loaded from the same resource, and both taps carried checkPosition true.
            if (this.holder.tileImageView.getDrawable().getConstantState().equals(holder.tileImageView.getDrawable().getConstantState())
                    && checkPosition && this.checkPosition) {
                // makeReact copies the two drawables into the overlay images, so it must run
                // before the tiles are set to empty.
                makeReact(this.holder, holder);
                this.holder.tileImageView.setImageResource(R.drawable.empty);
                // Clears the first tile from its layer's adapter, reveals what lay beneath it one
                // layer down at the same adapter position, and counts it off its layer.
                switch (this.tag) {
                    case "recyclerView1": {
                        adapter1.changetileImages(this.holder.getAdapterPosition(), R.drawable.empty);
                        countNumberOFTrueTiitles(1);
                        break;
                    }
                    case "recyclerView2": {
                        adapter2.changetileImages(this.holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(this.holder.getAdapterPosition(), tileImages1, this.tag, adapter1, this.holder, recyclerView1);
                        countNumberOFTrueTiitles(2);
                        break;
                    }
                    case "recyclerView3": {
                        adapter3.changetileImages(this.holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(this.holder.getAdapterPosition(), tileImages2, this.tag, adapter2, this.holder, recyclerView2);
                        countNumberOFTrueTiitles(3);
                        break;
                    }
                    case "recyclerView4": {
                        adapter4.changetileImages(this.holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(this.holder.getAdapterPosition(), tileImages3, this.tag, adapter3, this.holder, recyclerView3);
                        countNumberOFTrueTiitles(4);
                        break;
                    }
                    case "recyclerView5": {
                        adapter5.changetileImages(this.holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(this.holder.getAdapterPosition(), tileImages4, this.tag, adapter4, this.holder, recyclerView4);
                        countNumberOFTrueTiitles(5);
                        break;
                    }
                    case "recyclerView6": {
                        adapter6.changetileImages(this.holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(this.holder.getAdapterPosition(), tileImages5, this.tag, adapter5, this.holder, recyclerView5);
                        countNumberOFTrueTiitles(6);
                        break;
                    }
                }

                // The second tile is cleared the same way using its own tag, which may name a
                // different layer from the first.
                holder.tileImageView.setImageResource(R.drawable.empty);
                switch (tag) {
                    case "recyclerView1": {
                        adapter1.changetileImages(holder.getAdapterPosition(), R.drawable.empty);
                        countNumberOFTrueTiitles(1);
                        break;
                    }
                    case "recyclerView2": {
                        adapter2.changetileImages(holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(holder.getAdapterPosition(), tileImages1, tag, adapter1, holder, recyclerView1);
                        countNumberOFTrueTiitles(2);
                        break;
                    }
                    case "recyclerView3": {
                        adapter3.changetileImages(holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(holder.getAdapterPosition(), tileImages2, tag, adapter2, holder, recyclerView2);
                        countNumberOFTrueTiitles(3);
                        break;
                    }
                    case "recyclerView4": {
                        adapter4.changetileImages(holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(holder.getAdapterPosition(), tileImages3, tag, adapter3, holder, recyclerView3);
                        countNumberOFTrueTiitles(4);
                        break;
                    }
                    case "recyclerView5": {
                        adapter5.changetileImages(holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(holder.getAdapterPosition(), tileImages4, tag, adapter4, holder, recyclerView4);
                        countNumberOFTrueTiitles(5);
                        break;
                    }
                    case "recyclerView6": {
                        adapter6.changetileImages(holder.getAdapterPosition(), R.drawable.empty);
                        removeUnderTitles(holder.getAdapterPosition(), tileImages5, tag, adapter5, holder, recyclerView5);
                        countNumberOFTrueTiitles(6);
                        break;
                    }
                }
                // Alpha 0 marks a tile as removed. The item touch listener treats an alpha-0 child
                // as a hole and passes the tap on to the layers drawn underneath. A tap handed
                // down from an empty cell above is passed on like one on an empty cell.
                this.holder.itemView.setAlpha(0);
                holder.itemView.setAlpha(0);
                // The emptied cells get a listener that passes taps one layer down.
                setClickListener(this.holder, this.tag);
                setClickListener(holder, tag);

                // Checked after both tiles are emptied, so it judges the board as it now stands;
                // the result decides whether to shuffle below.
                boolean isMovePossible = checkMovementPossible.isMovePossible();// проверяем можно ли еще двигать перемешиваем
                Log.i("isMovePossible()", "EVERY checkMovementPossible.isMovePossible() = " + checkMovementPossible.isMovePossible());
                // This adds 2000 ms. Worked example: 60000 ms left becomes 62000.
                // From 85000 ms upward it restarts at the 90000 ms cap instead, or goes on
                // unchanged from more time than that.
                plusTwoSecondsToTimer();
                amountOfStep++;

                // A cleared bottom layer wins before any shuffle: nextLevel runs, and the text
                // shows for 4000 ms before it is hidden and set back to the pause string.
                if (checkIfNeedNextLevel()) {
                    textView.setText(R.string.nextLevel);
                    textView.setVisibility(View.VISIBLE); // next level
                    delayedHandler.postDelayed(new Runnable() {
                        public void run() {
                            textView.setVisibility(View.GONE);
                            textView.setText(R.string.pause);
                        }
                    }, 4000);
                    nextLevel();
                } else if (!isMovePossible) {
                    // The remaining tiles are reshuffled only when no move is left and the level
                    // is not won.
                    shuffleCollection();
                }
            }
            this.holder.imageView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            this.holder = null;
            this.checkPosition = false;
        }
    }

    /**
     * True when tileImages1 holds at most one entry that is not empty; under entries count as
     * tiles, and the scan stops at the second one. Example: [empty, i5, empty] gives true, while
     * [i5, under] gives false. An empty list gives true. Only layer 1 is read.
     */
    public boolean checkIfNeedNextLevel() {
        int count = 0;
        for (int i = 0; i < tileImages1.size(); i++) {
            if (!tileImages1.get(i).equals(R.drawable.empty)) {
                count++;
                if (count > 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Repeats until isMovePossible reports a move. Each round draws a fresh pool and gives every
     * layer entry that is neither empty nor under a random pick from it, drawn independently, so
     * kinds may repeat. Empty and under entries keep their value and are not redrawn. The lists
     * change in place with set, and setTileImages is not called again here.
     */
    public void shuffleCollection() {
        Log.i("shuffleCollection", "shuffleCollection() = ");
        Random random = new Random();
        while (!checkMovementPossible.isMovePossible()) {
            tileImages = generateTileImages();
            for (int i = 0; i < tileImages1.size(); i++) { //проверяем пустые позиции и позиции под плитками
                if (tileImages1.get(i).equals(R.drawable.empty)) {
                    continue;
                } else {
                    if (tileImages1.get(i).equals(R.drawable.under)) {
                        continue;
                    } else {
                        // nextInt needs a positive bound, so the pool must not be empty, which
                        // means amountOfItems must be above 0.
                        int index = random.nextInt(tileImages.size());
                        tileImages1.set(i, tileImages.get(index));
                    }
                }
                // Only holders that are currently bound are updated on screen.
                RecyclerView.ViewHolder viewHolder = recyclerView1.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.tileImageView);
                    if (imageView != null) {
                        imageView.setImageResource(tileImages1.get(i)); // Обновление плитки в recyclerView1
                    }
                }
            }
            for (int i = 0; i < tileImages2.size(); i++) { //проверяем пустые позиции и позиции под плитками
                if (tileImages2.get(i).equals(R.drawable.empty)) {
                    continue;
                } else {
                    if (tileImages2.get(i).equals(R.drawable.under)) {
                        continue;
                    } else {
                        int index = random.nextInt(tileImages.size());
                        tileImages2.set(i, tileImages.get(index));
                    }
                }
                RecyclerView.ViewHolder viewHolder = recyclerView2.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.tileImageView);
                    if (imageView != null) {
                        imageView.setImageResource(tileImages2.get(i)); // Обновление плитки в recyclerView2
                    }
                }
            }
            for (int i = 0; i < tileImages3.size(); i++) { //проверяем пустые позиции и позиции под плитками
                if (tileImages3.get(i).equals(R.drawable.empty)) {
                    continue;
                } else {
                    if (tileImages3.get(i).equals(R.drawable.under)) {
                        continue;
                    } else {
                        int index = random.nextInt(tileImages.size());
                        tileImages3.set(i, tileImages.get(index));
                    }
                }
                RecyclerView.ViewHolder viewHolder = recyclerView3.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.tileImageView);
                    if (imageView != null) {
                        imageView.setImageResource(tileImages3.get(i)); // Обновление плитки в recyclerView3
                    }
                }
            }
            for (int i = 0; i < tileImages4.size(); i++) { //проверяем пустые позиции и позиции под плитками
                if (tileImages4.get(i).equals(R.drawable.empty)) {
                    continue;
                } else {
                    if (tileImages4.get(i).equals(R.drawable.under)) {
                        continue;
                    } else {
                        int index = random.nextInt(tileImages.size());
                        tileImages4.set(i, tileImages.get(index));
                    }
                }
                RecyclerView.ViewHolder viewHolder = recyclerView4.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.tileImageView);
                    if (imageView != null) {
                        imageView.setImageResource(tileImages4.get(i)); // Обновление плитки в recyclerView4
                    }
                }
            }

            for (int i = 0; i < tileImages5.size(); i++) { //проверяем пустые позиции и позиции под плитками
                if (tileImages5.get(i).equals(R.drawable.empty)) {
                    continue;
                } else {
                    if (tileImages5.get(i).equals(R.drawable.under)) {
                        continue;
                    } else {
                        int index = random.nextInt(tileImages.size());
                        tileImages5.set(i, tileImages.get(index));
                    }
                }
                RecyclerView.ViewHolder viewHolder = recyclerView5.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.tileImageView);
                    if (imageView != null) {
                        imageView.setImageResource(tileImages5.get(i)); // Обновление плитки в recyclerView5
                    }
                }
            }
            // All six lists are walked whether or not their layer is shown; a loop over an empty
            // list simply does nothing.
            for (int i = 0; i < tileImages6.size(); i++) { //проверяем пустые позиции и позиции под плитками
                if (tileImages6.get(i).equals(R.drawable.empty)) {
                    continue;
                } else {
                    if (tileImages6.get(i).equals(R.drawable.under)) {
                        continue;
                    } else {
                        int index = random.nextInt(tileImages.size());
                        tileImages6.set(i, tileImages.get(index));
                    }
                }
                RecyclerView.ViewHolder viewHolder = recyclerView6.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.tileImageView);
                    if (imageView != null) {
                        imageView.setImageResource(tileImages6.get(i)); // Обновление плитки в recyclerView6
                    }
                }
            }
        }
    }

    /**
     * Decrements the live-tile count of the given layer and hides that layer's RecyclerView when
     * the count reaches 0. Only the layers a form uses are counted: 2 and 3 for the two column
     * forms, 2 to 4 for spider, 2 to 5 for snake, pyramid and turtle, and 2 to 6 for the rest
     * listed. Layer 1 and unknown forms are never counted. Example: pyramid starts layer 5 at 1,
     * so its first match hides recyclerView5.
     */
    public void countNumberOFTrueTiitles(int recyclerViewNumber) {
        switch (formOfField) {
            case "heart":
            case "maya":
            case "vavilon":
            case "anchor":
            case "fort":
            case "teeth":
            case "maze":
            case "whirlpool": {
                if (recyclerViewNumber == 6) {
                    countTitels6 = countTitels6 - 1;
                    if (countTitels6 == 0) {
                        recyclerView6.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 5) {
                    countTitels5 = countTitels5 - 1;
                    if (countTitels5 == 0) {
                        recyclerView5.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 4) {
                    countTitels4 = countTitels4 - 1;
                    if (countTitels4 == 0) {
                        recyclerView4.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 3) {
                    countTitels3 = countTitels3 - 1;
                    if (countTitels3 == 0) {
                        recyclerView3.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 2) {
                    countTitels2 = countTitels2 - 1;
                    if (countTitels2 == 0) {
                        recyclerView2.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case "columns":
            case "column": {
                if (recyclerViewNumber == 3) {
                    countTitels3 = countTitels3 - 1;
                    if (countTitels3 == 0) {
                        recyclerView3.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 2) {
                    countTitels2 = countTitels2 - 1;
                    if (countTitels2 == 0) {
                        recyclerView2.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case "spider": {
                if (recyclerViewNumber == 4) {
                    countTitels4 = countTitels4 - 1;
                    if (countTitels4 == 0) {
                        recyclerView4.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 3) {
                    countTitels3 = countTitels3 - 1;
                    if (countTitels3 == 0) {
                        recyclerView3.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 2) {
                    countTitels2 = countTitels2 - 1;
                    if (countTitels2 == 0) {
                        recyclerView2.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case "snake":
            case "pyramid":
            case "turtle": {
                if (recyclerViewNumber == 5) {
                    countTitels5 = countTitels5 - 1;
                    if (countTitels5 == 0) {
                        recyclerView5.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 4) {
                    countTitels4 = countTitels4 - 1;
                    if (countTitels4 == 0) {
                        recyclerView4.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 3) {
                    countTitels3 = countTitels3 - 1;
                    if (countTitels3 == 0) {
                        recyclerView3.setVisibility(View.GONE);
                    }
                }
                if (recyclerViewNumber == 2) {
                    countTitels2 = countTitels2 - 1;
                    if (countTitels2 == 0) {
                        recyclerView2.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs after a tile on an upper layer is removed. It reveals whatever sits at the same adapter
     * position on the layer below, in the list passed in as lowerTileImages and in its
     * on-screen holder if one is bound.
     */
    public void removeUnderTitles(int dragAdapterPosition, ArrayList<Integer> lowerTileImages, String tag,
                                  Adapter1 lowerAdapter, Adapter1.ViewHolder holder, RecyclerView recyclerView) {
        // Logs every entry of the lower list before the check.
        for (int i = 0; i < lowerTileImages.size(); i++) {
            Log.i("isMovePossible()", "tileImages elemet =     " + i + " = " + lowerTileImages.get(i));
        }
        // Only an under entry at that position is replaced; a position past the end of the list,
        // an empty entry or a visible tile is left alone.
        if (lowerTileImages.size() > dragAdapterPosition && lowerTileImages.get(dragAdapterPosition).intValue() == R.drawable.under) {
            // nextInt(complexity + 1) gives 0 to complexity, one more kind than generateTileImages
            // uses. Example: complexity 41 allows i1 to i42.
            int i = new Random().nextInt(complexity + 1);
            int newTileImageResourceId = allFishki.get(i);
            lowerTileImages.set(dragAdapterPosition, newTileImageResourceId);
            // The new face is drawn at once only if the lower layer has a holder bound at that
            // position.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(dragAdapterPosition);
            if (viewHolder != null) {
                ImageView imageView = viewHolder.itemView.findViewById(R.id.tileImageView);
                if (imageView != null) {
                    imageView.setImageResource(newTileImageResourceId);
                }
            }
        }
    }

    /**
     * Replaces the click listener on the holder's cardView. While the game is paused it does
     * nothing; otherwise it passes the item's adapter position, its screen y and the layer tag on
     * to findLowerTitels.
     */
    void setClickListener(Adapter1.ViewHolder holder, String recyclerViewTag) {
        Log.i("setOnClickListener", "setClickListener = " + recyclerViewTag);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonPressed) {
                } else {
                    Log.i("setOnClickListener", "CLick EMPTY title  NEW  recyclerViewTag = " + recyclerViewTag);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int y = location[1];
                    findLowerTitels(holder.getAdapterPosition(), y, recyclerViewTag);
                }
            }
        });
    }

    /**
     * Reads the screen rectangles of both tiles and starts the overlay animation at their top-left
     * corners.
     */
    public void makeReact(Adapter1.ViewHolder holderFirst, Adapter1.ViewHolder holderSecond) {
        Rect itemViewRect = new Rect();
        // getGlobalVisibleRect covers only the visible part, so a tile that is partly off screen
        // reports the edge of its visible area.
        holderFirst.itemView.getGlobalVisibleRect(itemViewRect);
        int firstTopPosition = itemViewRect.top;
        int firstLeftPosition = itemViewRect.left;

        itemViewRect = new Rect();
        holderSecond.itemView.getGlobalVisibleRect(itemViewRect);
        int secondTopPosition = itemViewRect.top;
        int secondLeftPosition = itemViewRect.left;
        animationDestroy(holderFirst.tileImageView.getDrawable(), holderSecond.tileImageView.getDrawable(), firstTopPosition, firstLeftPosition, secondTopPosition, secondLeftPosition);
    }

    /**
     * Shows the two drawables in the overlay views imageView1 and imageView2, placed relative to
     * the tiles' corners, and then shrinks each one away.
     */
    public void animationDestroy(Drawable firstDrawable, Drawable secondDrawable,
                                 int firstTopPosition, int firstLeftPosition, int secondTopPosition, int secondLeftPosition) {

        imageView1.setImageDrawable(firstDrawable);
        imageView2.setImageDrawable(secondDrawable);
        imageView1.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.VISIBLE);
        // The overlay is shifted left by half its width and up by 10/17 of its height, using
        // integer division. Example: a 100 by 170 px overlay over a tile at (300, 500) goes to x
        // 250 and y 400.
        imageView1.setX(firstLeftPosition - (imageView1.getWidth() / 2));
        imageView1.setY(firstTopPosition - (imageView1.getHeight() * 10 / 17));
        imageView2.setX(secondLeftPosition - (imageView2.getWidth() / 2));
        imageView2.setY(secondTopPosition - (imageView2.getHeight() * 10 / 17));
        animateDestroy(imageView1);
        animateDestroy(imageView2);
    }

    /**
     * Scales the view from 1 to 0.6 on both axes together over 700 ms, then hides it. Each run
     * starts from scale 1 again, so the 0.6 left over from a previous run does not matter.
     */
    private void animateDestroy(final View view) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.6f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleDownX, scaleDownY);
        animatorSet.setDuration(700);
        animatorSet.start();
        // The listener is added just after start; it still receives the end, because
        // onAnimationEnd fires after the 700 ms.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //перезапустаем игру с новыми/измененными параметрами
    public void nextLevel() {
        // Raises level and complexity, then resets the field. Example: from level 1 with
        // complexity 41, each win adds 4 until complexity reaches 69 at level 8 (41 + 7 * 4 = 69).
        // Reaching 12 shows Level 12/12, puts level back to 11 and fixes complexity at 69, so
        // every later win shows 12 again.
        level++;
        textViewLevel.setText("Level " + level + "/12");
        if (level == 12) {
            level = 11;
            complexity = 69; //на 12-м уровне остаёмся на 11-м с максимальной сложностью
        } else {
            complexity += 4;
            if (complexity > 69)
                complexity = 69;
        }
        reset();
    }

    /**
     * Shows an interstitial if one is loaded, then after 5000 ms on the handler builds a new field
     * for the current form with full hints and a fresh 115 s countdown. The old countdown keeps
     * running during the wait, and onDestroy drops a reset that is still pending.
     */
    public void reset() {
          countAction = 0;
        showInterstitialAds();
        // Same build order as startGame, but makeAndPlayGame is called directly because this
        // handler runs on the UI thread. CheckMovementPossible is kept and receives the new lists
        // in makeAndPlayGame.
        delayedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                amountOfStep = 0;
                numberOfHelp = 6;
                textViewAnswerHelp.setText(String.valueOf(numberOfHelp));
                initiateArrayList();
                getSizeOfTitles();
                tileImages = generateTileImages();
                logicOfFigure = new LogicOfFigure(tileImages, formOfField);
                makeAndPlayGame();
                resetTimer();
            }
        }, 5000);
    }

    /**
     * Any running countdown is stopped first, so at most one exists. Ticks come once a second, and
     * the bar shows the whole seconds left.
     */
    private void startTimer(long duration) {
        stopTimer();
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (progressBar != null) {
                    long seconds = millisUntilFinished / 1000;
                    // Below 20 s the bar is red on even seconds and normal on odd ones, so it
                    // blinks. Example: 19 s left shows normal, 18 s shows red.
                    if (seconds < 20 && seconds % 2 == 0) {
                        progressBar.setProgressDrawable(redProgressDrawable);
                    } else {
                        progressBar.setProgressDrawable(progressDrawable);
                    }
                    progressBar.setProgress((int) seconds);
                }
                // Saved on every tick so that pause and the two-second bonus start from the last
                // value.
                remainingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // When time runs out, a dialog lets the player choose between an ad to continue
                // and a reset.
                resetOrContinue();

            }
        }.start();
    }

    /**
     * Resumes from remainingTime; a value of 0 would give a countdown that ends at once and opens
     * the timeout dialog.
     */
    private void startTimerAfterPause() {
        startTimer(remainingTime);
    }

    /**
     * Restarts at 115000 ms and sets the bar to 115, which is longer than TIMER_DURATION.
     */
    public void resetTimer() {
        stopTimer();
        progressBar.setProgress(115);
        startTimer(115000);
    }

    /**
     * remainingTime is the value at the last tick, so time elapsed since that tick is given back
     * too. Example: 45000 ms at a tick and a match 700 ms later restarts at 47000, 2700 ms more
     * than was actually left.
     */
    public void plusTwoSecondsToTimer() {
        stopTimer();
        if (remainingTime < TIMER_DURATION - 5000) {
            startTimer(remainingTime + 2000);
        } else {
            startTimer(Math.max(remainingTime, TIMER_DURATION));
        }
    }

    /**
     * Cancels and drops the countdown; remainingTime keeps its last tick value.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void preloadads() {
    }

    /**
     * Shows a rewarded video only if one is loaded, stopping the countdown first so time does not
     * run during the ad. Closing the video runs makeAfterRewarded, which restarts the countdown.
     * With no video loaded, nothing happens and the countdown keeps its current state.
     */
    public void showAds() {  // показ видео с наградой
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            stopTimer();
            Appodeal.show(this, Appodeal.REWARDED_VIDEO);
        }
    }

    /**
     * Sets showAd back to true, then tries the rewarded video.
     */
    public void showAd(String text) {
        showAd = true;
        showAds();     // вызываем метод шоу
    }

    /**
     * Built when the countdown finishes. Continue asks for a rewarded ad while showAd is true, and
     * Reset rebuilds the field. The dialog is cancelable, and cancelling it runs neither branch,
     * which leaves no countdown running.
     */
    public void resetOrContinue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Time is out");
        builder.setCancelable(true);
        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (showAd) {
                    showAd = false;
                    remainingTime = TIMER_DURATION;
                    showAd("After watching the ad, you will be able to continue playing without restarting. ");
                }
            }
        });
        builder.setNegativeButton("Reset", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reset();
            }
        });
        builder.create().show();
    }

    /**
     * Runs when a rewarded video closes. A hint is added only when none are left, so 0 becomes 1
     * and 3 stays 3. The countdown then restarts from the full TIMER_DURATION.
     */
    public void makeAfterRewarded() {
        if (numberOfHelp < 1) {
            numberOfHelp = numberOfHelp + 1;
        }
        textViewAnswerHelp.setText(String.valueOf(numberOfHelp));
        remainingTime = TIMER_DURATION;
        startTimerAfterPause();
    }

    /**
     * Cancels the countdown, drops any pending delayed reset or level step, shuts down both
     * executors, and then clears lists and references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Остановите таймер, если он запущен
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        delayedHandler.removeCallbacksAndMessages(null);
        executor.shutdown();
        executorService.shutdown();
        // The UI thread waits up to 800 ms for pool tasks such as loadOtherResources to finish;
        // after that, or if interrupted, shutdownNow interrupts them.
        try {
            if(!executorService.awaitTermination(800, TimeUnit.MILLISECONDS)){
                executorService.shutdownNow();
            }
        } catch (InterruptedException  e) {
            executorService.shutdownNow();
        }
        recyclerViews = null;
        recyclerView1 = null;
        recyclerView2 = null;
        recyclerView3 = null;
        recyclerView4 = null;
        recyclerView5 = null;
        recyclerView6  = null;

        adapter1 = null;
        adapter2 = null;
        adapter3 = null;
        adapter4 = null;
        adapter5 = null;
        adapter6 = null;

        if (arrayListOfBackground != null){
            arrayListOfBackground.clear();
        }
        if (allFishki != null){
            allFishki.clear();
        }
        if (tileImages != null){
            tileImages.clear();
        }
        logicOfFigure = null;
        checkMovementPossible = null;
        if (tileImages1 != null){
            tileImages1.clear();
        }
        if (tileImages2 != null){
            tileImages2.clear();
        }
        if (tileImages3 != null){
            tileImages3.clear();
        }
        if (tileImages4 != null){
            tileImages4.clear();
        }
        if (tileImages5 != null){
            tileImages5.clear();
        }
        if (tileImages6 != null){
            tileImages6.clear();
        }
        holder = null;
        r = null;
        imageView1 = null;
        imageView2 = null;
        redProgressDrawable = null;
        progressDrawable  = null;
        progressBar  = null;
        countDownTimer  = null;
        imageViewAnswerHelp  = null;
        imageViewChangeField  = null;
        textViewAnswerHelp  = null;
        textView  = null;
        fragmentChoiseFormOfField  = null;
        formOfGame  = null;
        progressBar2  = null;
        animations  = null;
        imageViewWaits  = null;
        imageViewWaits1  = null;
        buttonRestart  = null;
    }

    /**
     * Stops the spinner's rotation when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (progressBar2 != null) {
            progressBar2.clearAnimation();
        }
    }

    /**
     * Four-thread pool used only for loadOtherResources; onDestroy shuts it down.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(4);

    /**
     * Counts ACTION_DOWN presses and tracks movement, then always passes the event on through
     * super, so touch handling is unchanged. Example: the second down press sets countAction back
     * to 0.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                countAction = countAction + 1;
                Log.d("InterstitialAd"," countAction = " + countAction );
                if( countAction >= 2 ){
                    countAction = 0;
                    Log.d("InterstitialAd"," Call  showAd();  from  dispatchTouchEvent");
                }
                isDecremented = false;
                Log.d("onTouchEvent", "touch down  " + countAction);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDecremented) {
                    isDecremented = true;
                }
                Log.d("onTouchEvent", "touch MOVE  " + countAction);
                break;
            case MotionEvent.ACTION_UP:
                isDecremented = false;
                Log.d("onTouchEvent", "touch UP  " + countAction);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isDecremented = false;
    /**
     * Calls isMovePossible and ignores the result, then reads numberAdapter1 and 2 and
     * numberPosition1 and 2 from checkMovementPossible. The adapter numbers index this local
     * array, so they must be 0 to 5, and each position is blinked by
     * performClickOnRecyclerViewItem.
     */
    public void showCue() {
        checkMovementPossible.isMovePossible();
        RecyclerView[] recyclerViews = {recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5,  recyclerView6 };
        performClickOnRecyclerViewItem(recyclerViews[checkMovementPossible.numberAdapter1], checkMovementPossible.numberPosition1);
        performClickOnRecyclerViewItem(recyclerViews[checkMovementPossible.numberAdapter2], checkMovementPossible.numberPosition2);
    }

    public void preloadInterstitialAds() {

    }

    /**
     * Shows an interstitial only when one is loaded and otherwise does nothing; pause, reset and
     * changing the form call it.
     */
    public void showInterstitialAds() {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }
}

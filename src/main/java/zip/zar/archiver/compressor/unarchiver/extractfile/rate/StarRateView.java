/*
 * Custom rating widget with five stars, five rating captions and a seek bar. The constructor
 * inflates its layout, checks that every child exists, collects the stars and captions into
 * ordered lists, and wires up the seek bar and per-star click listeners. setRating updates the
 * display: it selects stars up to the rating, shows only the matching caption and records the
 * rating. Optional XML attributes can start a star-swing animation on creation or restore a rating
 * saved in preferences.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.rate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.Analytics;
import unnamed.ClickHandler2;
import unnamed.FilePickerBinding;
import unnamed.SelectAnimatedRunnable;
import unnamed.StarAnimationEndListener;
import unnamed.StarAnimationStartListener;
import unnamed.StarRateClickListener;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

@SuppressLint("NonConstantResourceId")
public class StarRateView extends ConstraintLayout {
    public static final int DEFAULT_RATING = 0;
    /**
     * Created on the constructing thread, so the delayed tasks from selectAnimated and the
     * seek-bar listener run on that thread's looper.
     */
    public final Handler handler = new Handler();
    /**
     * Starts at 5, but setRating overwrites it with each new rating, so between calls it holds the
     * previous rating and bounds which stars get deselected.
     */
    public int maxStars;
    public ArrayList<ImageView> stars;
    public ArrayList<TextView> rateTexts;
    public OnRateListener listener;
    public FilePickerBinding binding;
    /**
     * Last 0-based seek-bar position, written by StarSeekBarListener.
     */
    public int progress = 0;
    /**
     * Index in stars of the star that animateStars swings; it must be a valid index into the list
     * it is given.
     */
    public int targetIndex;
    public int rating;

    public StarRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxStars = 5;
        targetIndex = 0;
        // Inflated without attaching and then added explicitly, so the inflated root becomes a
        // child of this layout.
        View view =  LayoutInflater.from(context).inflate(R.layout.star_rate_view, this, false);
        addView(view);
        // Each lookup sets id first, so the exception at the end names the first missing view.
        int id = R.id.linearLayoutCompat;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
            id = R.id.seekbar_tran;
            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(view, id);
            if (seekBar != null) {
                id = R.id.star1;
                AppCompatImageView star1 = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                if (star1 != null) {
                    id = R.id.star2;
                    AppCompatImageView star2 = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                    if (star2 != null) {
                        id = R.id.star3;
                        AppCompatImageView star3 = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                        if (star3 != null) {
                            id = R.id.star4;
                            AppCompatImageView star4 = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                            if (star4 != null) {
                                id = R.id.star5;
                                AppCompatImageView star5 = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                                if (star5 != null) {
                                    id = R.id.tv_rate1;
                                    TextView tv1 = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (tv1 != null) {
                                        id = R.id.tv_rate2;
                                        TextView tv2 = (TextView) ViewFinder.findChildViewById(view, id);
                                        if (tv2 != null) {
                                            id = R.id.tv_rate3;
                                            TextView tv3 = (TextView) ViewFinder.findChildViewById(view, id);
                                            if (tv3 != null) {
                                                id = R.id.tv_rate4;
                                                TextView tv4 = (TextView) ViewFinder.findChildViewById(view, id);
                                                if (tv4 != null) {
                                                    id = R.id.tv_rate5;
                                                    TextView tv5 = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if (tv5 != null) {
                                                        this.binding = new FilePickerBinding((ConstraintLayout)view,
                                                                (ConstraintLayout)view, seekBar, star1, star2, star3, star4, star5, tv1, tv2, tv3, tv4, tv5);
                                                        FilePickerBinding binding = this.binding;
                                                        // Captions in this order; setRating shows index n-1
                                                        // for a rating of n.
                                                        this.rateTexts = new ArrayList(Arrays.asList(binding.listContainer, binding.progressBar, binding.listView, binding.titleText, binding.subtitleText));
                                                        binding = this.binding;
                                                        // Stars in display order; setRating selects indices
                                                        // 0 to rating-1.
                                                        this.stars = new ArrayList(Arrays.asList(binding.backIcon, binding.closeIcon, binding.actionIcon,
                                                                (ImageView) binding.searchField, (ImageView) binding.emptyContainer));
                                                        ((AppCompatSeekBar)this.binding.pickerView).setOnSeekBarChangeListener(new StarSeekBarListener(this));
                                                        // Index 0 of the StarRateView styleable is read as
                                                        // the start-animation flag and index 1 as the
                                                        // show-feedback flag; both default to false.
                                                        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.StarRateView);
                                                        boolean animationOnStart = array.getBoolean(0, false);
                                                        boolean showFeedBack = array.getBoolean(1, false);
                                                        if (animationOnStart) {
                                                            this.animateStars(this.stars);
                                                        }

                                                        if (showFeedBack) {
                                                            // A rating that was never saved reads as -1, which
                                                            // selects no star and shows no caption.
                                                            int saveRating = Analytics.instance.preferences.getInt("get_number_star_rate", -1);
                                                            ArrayList<ImageView> saveStars = this.stars;
                                                            Iterator iterator = saveStars.iterator();
                                                            while(iterator.hasNext()) {
                                                                ImageView star = (ImageView)iterator.next();
                                                                star.setVisibility(View.VISIBLE);
                                                            }
                                                            this.setRating(saveRating);
                                                        }

                                                        // The typed array is recycled only after both flags
                                                        // are read.
                                                        array.recycle();
                                                        ((AppCompatImageView) this.binding.emptyContainer).setOnClickListener(new StarRateClickListener(this, 0));
                                                        ((AppCompatImageView) this.binding.searchField).setOnClickListener(new StarRateClickListener(this, 2));
                                                        this.binding.actionIcon.setOnClickListener(new ClickHandler2(this, 19));
                                                        this.binding.closeIcon.setOnClickListener(new StarRateClickListener(this, 1));
                                                        this.binding.backIcon.setOnClickListener(new StarRateClickListener(this, 3));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ";
        Object object = view.getResources().getResourceName(id);
        message = message + object;
        throw new NullPointerException(message);
    }

    public void setListen(OnRateListener listen) {
        this.listener = listen;
    }

    public final void selectAnimated(int numberSelected) {
        this.setRating(numberSelected);
        // The rating shows at once; the follow-up runnable runs 400 ms later on handler, the same
        // delay the seek-bar listener uses.
        this.handler.postDelayed(new SelectAnimatedRunnable(this, numberSelected), 400L);
    }

    public void setShowFeedBack(boolean showFeedBack) {
        // Re-applies the current rating to the stars and captions.
        this.setRating(this.rating);
    }

    /**
     * Worked example: after a rating of 4, maxStars is 4; setRating(2) runs the first loop for i =
     * 1 and 2, deselecting stars 3 and 2, shows caption 1, selects stars 0 and 1, and sets
     * maxStars to 2. A later setRating(5) skips the first loop, because maxStars is not above 5,
     * and selects stars 0 to 4.
     */
    public final void setRating(int numberOfStar) {
        this.rating = numberOfStar;

        // Deselect the stars above the new rating.
        for(int i = 1; this.maxStars > 0 && this.maxStars > numberOfStar && numberOfStar > 0 && i <= this.maxStars - numberOfStar; ++i) {
            try {
                ((ImageView) this.stars.get(this.maxStars - i)).setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All captions are hidden first, so at most one stays visible.
        for (TextView rateText : this.rateTexts) {
            rateText.setVisibility(View.GONE);
        }
        // numberOfStar must be at most rateTexts.size(), because this lookup has no catch, unlike
        // the star loops.
        if (numberOfStar > 0) {
            ((TextView)this.rateTexts.get(numberOfStar - 1)).setVisibility(View.VISIBLE);
        }

        for (int index = 0; index < numberOfStar; index++) {
            // A rating above the number of stars makes get throw here; the exception is caught and
            // printed, and the loop moves on.
            try {
                ((ImageView)this.stars.get(index)).setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stored so that the next call knows how far the old selection reached.
        this.maxStars = numberOfStar;
    }

    // Swings the star at targetIndex around its bottom center.
    public final void animateStars(List<ImageView> stars) {
        // A null or empty list does nothing; otherwise the seek bar is disabled while the star
        // swings.
        if (stars != null && !stars.isEmpty()) {
            ((AppCompatSeekBar) this.binding.pickerView).setEnabled(false);
            ImageView target = stars.get(this.targetIndex);
            boolean isLast = this.targetIndex >= stars.size() - 1;
            // The pivot is the horizontal center of the content area at its bottom edge; for width
            // 100 with 10 px left and right padding, (100 - 20) / 2 + 10 gives 50, and integer
            // division drops a half pixel on odd widths.
            int widthWithoutPadding = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
            float centerX = (float)(widthWithoutPadding / 2 + target.getPaddingLeft());
            float bottomY = (float)(target.getHeight() - target.getPaddingBottom());
            // Five equal keyframes keep the pivot fixed for the whole animation.
            float[] pivotXValues = new float[]{centerX, centerX, centerX, centerX, centerX};
            float[] pivotYValues = new float[]{bottomY, bottomY, bottomY, bottomY, bottomY};
            AnimatorSet animatorSet = new AnimatorSet();
            // Swings 12 degrees each way, then 3, and ends at 0, so the star comes to rest upright
            // after 400 ms.
            animatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation", 12.0F, -12.0F, 3.0F, -3.0F, 0.0F),
                    ObjectAnimator.ofFloat(target, "pivotX", pivotXValues),
                    ObjectAnimator.ofFloat(target, "pivotY", pivotYValues));
            animatorSet.setDuration(400L);
            // Both listeners receive isLast, which tells whether the target is the final star in
            // the list.
            animatorSet.addListener(new StarAnimationEndListener(this, stars, target, isLast));
            animatorSet.addListener(new StarAnimationStartListener(this, target, isLast));
            animatorSet.start();
        }
    }

    /**
     * Empty type; setListen stores an instance of it in listener.
     */
    public interface OnRateListener {
    }
}

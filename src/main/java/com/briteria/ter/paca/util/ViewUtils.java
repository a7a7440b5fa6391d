/*
 * Static helpers for alert dialogs, hiding the soft keyboard, and animating a view open or closed
 * by changing its layout height over 200 ms. Both animations end by restoring WRAP_CONTENT, so the
 * view sizes itself normally once the animation is done.
 */
package com.briteria.ter.paca.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.briteria.ter.paca.R;

/**
 * Dialogs, keyboard and expand/collapse helpers shared by the screens.
 */
public class ViewUtils {

    /**
     * Shows a message with an OK button that closes it.
     */
    public static void showAlert(Context context, int message) {
        // A null listener on the positive button just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * A builder holding the message; the caller adds its buttons.
     */
    public static AlertDialog.Builder buildAlert(Activity activity, int message) {
        return new AlertDialog.Builder(activity).setMessage(message);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; the keyboard is then left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the view, growing its height from 0 to its measured height.
     */
    public static void expand(final View view) {
        // Measures at the parent's exact width with unbounded height, to find the full height the
        // content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Example: a target of 300 px gives 150 px at time 0.5; the last frame sets
                // WRAP_CONTENT so later content changes resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }
        };
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view's height to 0, then hides it.
     */
    public static void collapse(final View view) {
        // Takes the height from the last measure, so the view must have been laid out.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    // Restores WRAP_CONTENT on the hidden view so a later expand measures it
                    // fresh.
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // Example: from 300 px, time 0.25 gives 300 - 75 = 225 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }
        };
        animation.setDuration(200);
        view.startAnimation(animation);
    }
}

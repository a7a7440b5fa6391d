/*
 * Chooses a font name from a text view's customFont attribute and sets the matching typeface on
 * that view. All the work happens in the constructor, so creating an instance is the whole
 * operation.
 */
package com.briteria.ter.paca.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.briteria.ter.paca.R;

/**
 * Maps the customFont attribute to a font. 1 is hind_regular, 2 is hind_bold, 3 or absent is
 * oswald_bold, 0 or anything else is oswald_regular.
 */
@Deprecated
public class FontHandler {

    public FontHandler(Context context, AttributeSet attrs, TextView textView) {
        // The default style attribute and resource are both 0, so the value comes only from the
        // given attribute set or the theme itself.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontViewAttributes, 0, 0);
        String fontName;
        try {
            int fontId = ta.getInteger(R.styleable.FontViewAttributes_customFont, 3);
            switch (fontId) {
                case 1:
                    fontName = "hind_regular";
                    break;
                case 2:
                    fontName = "hind_bold";
                    break;
                case 3:
                    fontName = "oswald_bold";
                    break;
                case 0:
                default:
                    fontName = "oswald_regular";
                    break;
            }
        } finally {
            // The array is recycled in finally, even if reading fails; fontName has already been
            // copied out, so the recycled array is never touched again.
            ta.recycle();
        }
        try {
            textView.setTypeface(TypeFaceProvider.getTypeFace(context, fontName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

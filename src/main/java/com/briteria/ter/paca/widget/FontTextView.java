/*
 * A TextView that applies a custom typeface when built: each constructor runs the platform setup,
 * then FontHandler maps the customFont attribute to a font and sets it on the view.
 */
package com.briteria.ter.paca.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@Deprecated
public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        new FontHandler(context, attrs, this);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new FontHandler(context, attrs, this);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new FontHandler(context, attrs, this);
    }

    public FontTextView(Context context) {
        super(context);
        // No attribute set exists here, so the theme value or FontHandler's default font id
        // decides the font.
        new FontHandler(context, null, this);
    }
}

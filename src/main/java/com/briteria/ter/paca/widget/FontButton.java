/*
 * A Button that sets a custom typeface when it is built: each constructor first runs the platform
 * setup, then lets FontHandler read the customFont attribute and apply the font to this view.
 */
package com.briteria.ter.paca.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

@Deprecated
public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        new FontHandler(context, attrs, this);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new FontHandler(context, attrs, this);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new FontHandler(context, attrs, this);
    }

    public FontButton(Context context) {
        super(context);
        // No attribute set is passed here, so FontHandler uses the theme value or its default font
        // id.
        new FontHandler(context, null, this);
    }

}

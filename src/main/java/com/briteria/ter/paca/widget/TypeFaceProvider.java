/*
 * Keys each Typeface by its font name in one static map, so each fonts/<name>.ttf asset is read at
 * most once per process.
 */
package com.briteria.ter.paca.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the fonts of assets/fonts once each and shares them.
 */
public class TypeFaceProvider {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * Synchronized so that two threads missing the same name cannot both create the font and race
     * on the plain HashMap.
     */
    public static synchronized Typeface getTypeFace(Context context, String fontName) {
        Typeface typeface = TYPEFACES.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            TYPEFACES.put(fontName, typeface);
        }
        return typeface;
    }
}

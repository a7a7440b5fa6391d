/*
 * Declares a title given as a string resource id.
 */
package com.briteria.ter.paca.fragment;

import androidx.annotation.StringRes;

public interface Titled {
    @StringRes int getTitle();
}

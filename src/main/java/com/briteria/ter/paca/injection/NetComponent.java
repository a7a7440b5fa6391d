package com.briteria.ter.paca.injection;

import com.briteria.ter.paca.activity.LauncherActivity;

/**
 * Net Component for inject
 *
 */
public interface NetComponent {

    /**
     * Inject LauncherActivity in this component
     *
     * @param activity the LauncherActivity
     */
    void inject(LauncherActivity activity);

}

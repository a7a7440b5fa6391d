package com.briteria.ter.paca.injection;

import com.briteria.ter.paca.activity.LauncherActivity;

import dagger.Component;

/**
 * Net Component for inject
 *
 */
@Component
public interface NetComponent {

    /**
     * Inject LauncherActivity in this component
     *
     * @param activity the LauncherActivity
     */
    void inject(LauncherActivity activity);

}

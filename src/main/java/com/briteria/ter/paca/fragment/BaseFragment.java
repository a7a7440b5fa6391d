package com.briteria.ter.paca.fragment;

import android.app.Fragment;

/**
 * A section of HomeActivity; the toolbar shows its title.
 */
public abstract class BaseFragment extends Fragment implements Titled {
}

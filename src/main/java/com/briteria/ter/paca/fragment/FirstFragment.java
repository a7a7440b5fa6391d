/*
 * Home screen with two buttons that both ask the host activity, through
 * OnFirstFragmentInteractionListener, to replace the current fragment with a new
 * RegionDialogFragment. The activity must implement that interface: both onAttach overloads check
 * for it and throw if it is missing, and onDetach drops the listener again. The screen title comes
 * from the app name resource.
 */
package com.briteria.ter.paca.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.ter.paca.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FirstFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FirstFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach; the click handler needs it to be set while the
     * fragment is attached.
     */
    private OnFirstFragmentInteractionListener mListener;

    public static FirstFragment newInstance(){
        return new FirstFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // Binding wires both buttons to onBtnClick.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both buttons open the RegionDialogFragment
     * @param view
     */
    @OnClick({R.id.btnSignal, R.id.btnDialog})
    void onBtnClick(View view) {
        // A fresh RegionDialogFragment is created on every click, and the activity decides how to
        // swap it in.
        mListener.onNeedFragmentChange(RegionDialogFragment.newInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFirstFragmentInteractionListener) {
            mListener = (OnFirstFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onAttach(Activity context) {
        // Older platform versions call only this overload, so the same check is repeated here.
        super.onAttach(context);
        if (context instanceof OnFirstFragmentInteractionListener) {
            mListener = (OnFirstFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity to carry out screen changes that fragments request, both
     * here and in ComityParticipationFragment.
     */
    public interface OnFirstFragmentInteractionListener {
        void onNeedFragmentChange(Fragment targetFragment);
    }

    @Override
    public int getTitle() {
        return R.string.app_name;
    }
}

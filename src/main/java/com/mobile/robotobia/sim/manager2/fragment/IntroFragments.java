/*
 * Builds intro slides that each inflate a layout chosen by the caller. newInstance stores the
 * layout id in the fragment's argument bundle and onCreateView reads it back, so the id is kept
 * when the system recreates the fragment from its arguments.
 */
package com.mobile.robotobia.sim.manager2.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An intro slide showing one layout.
 */
public class IntroFragments extends Fragment {

    private static final String LAYOUT_RES_ID = "layoutResId";

    public static IntroFragments newInstance(int layoutResId) {
        IntroFragments fragment = new IntroFragments();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_RES_ID, layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is null for an instance made with the plain constructor rather than
        // newInstance, and this line then throws.
        return inflater.inflate(getArguments().getInt(LAYOUT_RES_ID), container, false);
    }
}

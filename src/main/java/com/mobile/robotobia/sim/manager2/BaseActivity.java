package com.mobile.robotobia.sim.manager2;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The screens' common base: gives the home screen's card texts their look.
 */
public class BaseActivity extends android.support.v7.app.c {

    public void styleTextView(Context context, TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}

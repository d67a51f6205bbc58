// Small replacement for the shrunk intro library's page transition (appintro.f): the slide that
// comes in fades in.
package com.github.paolorotolo.appintro;

import android.view.View;

public class f {

    /** The kinds of transition; e is the fade. */
    public enum a_2 { e }

    public f(a_2 type) {
    }

    /** position runs from 1 (off the screen) to 0 (shown). */
    public void a(View page, float position) {
        page.setAlpha(1f - Math.abs(position));
    }
}

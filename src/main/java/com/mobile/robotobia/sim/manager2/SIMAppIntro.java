/*
 * c() sets a page transformer and adds four IntroFragments pages built from the intro layouts, and
 * d() and e() both start MainActivity and finish this activity.
 */
package com.mobile.robotobia.sim.manager2;

import android.content.Intent;

import com.github.paolorotolo.appintro.f;
import com.mobile.robotobia.sim.manager2.fragment.IntroFragments;

public class SIMAppIntro extends com.github.paolorotolo.appintro.a_2 {

    @Override
    public final void c() {
        a.setPageTransformer(true, new f(f.a_2.e));
        a(IntroFragments.newInstance(R.layout.fragment_intro_01));
        a(IntroFragments.newInstance(R.layout.fragment_intro_02));
        a(IntroFragments.newInstance(R.layout.fragment_intro_03));
        a(IntroFragments.newInstance(R.layout.fragment_intro_04));
    }



    @Override
    public final void d() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void e() {

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }



}

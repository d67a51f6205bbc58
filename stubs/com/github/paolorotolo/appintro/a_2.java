// Small replacement for the shrunk intro library's activity (appintro.a_2): a slide area above a
// skip button and a next/done button. c() adds the slides with a(fragment); skip calls d(), done
// on the last slide calls e().
package com.github.paolorotolo.appintro;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends Activity {

    /** The slide area, showing one slide at a time. */
    public static class SlidePager extends FrameLayout {
        private f transformer;

        public SlidePager(Activity activity) {
            super(activity);
        }

        /**
         * reverseDrawingOrder is ignored here, unlike ViewPager, which uses it to order the
         * drawing of pages. The transformer runs only through transform() on an incoming slide,
         * not on every scroll as in ViewPager.
         */
        public void setPageTransformer(boolean reverseDrawingOrder, f transformer) {
            this.transformer = transformer;
        }

        /** Runs the page transition on a slide that has just come in. */
        void transform(final View page) {
            if (transformer == null || page == null) {
                return;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    transformer.a(page, (Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    public SlidePager a;
    private final List<Fragment> slides = new ArrayList<Fragment>();
    private int current;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new SlidePager(this);
        a.setId(View.generateViewId());
        Button skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d();
            }
        });
        nextButton = new Button(this);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (current == slides.size() - 1) {
                    e();
                } else {
                    show(current + 1);
                }
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(skipButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(nextButton, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(a, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        c();
        show(0);
    }

    private void show(int position) {
        current = position;
        // Slides change only through the buttons, because a FrameLayout takes no swipe, unlike the
        // library's ViewPager.
        getFragmentManager().beginTransaction().replace(a.getId(), slides.get(position)).commitNow();
        a.transform(slides.get(position).getView());
        nextButton.setText(position == slides.size() - 1 ? "Done" : "Next");
    }

    public void a(Fragment fragment) {
        slides.add(fragment);
    }

    public abstract void c();

    public abstract void d();

    public abstract void e();
}

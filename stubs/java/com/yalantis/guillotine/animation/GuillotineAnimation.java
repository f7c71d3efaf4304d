// Stand-in for the Guillotine menu animation: a click on the open button swings the menu view in
// (rotating down from its top-left corner), a click on the close button or close() swings it out and
// hides it, and the action bar view gives a small knock when the menu has closed.
package com.yalantis.guillotine.animation;

import android.view.View;

public class GuillotineAnimation {

    private static final long DURATION_MILLIS = 300;
    private static final float CLOSED_ROTATION = -90f;

    private final View menu;
    private final View actionBar;
    private final long startDelay;
    private boolean open;

    private GuillotineAnimation(GuillotineBuilder builder) {
        menu = builder.guillotineView;
        actionBar = builder.actionBarView;
        startDelay = builder.startDelay;
        menu.setPivotX(0f);
        menu.setPivotY(0f);
        builder.openButton.setOnClickListener(v -> open());
        builder.closeButton.setOnClickListener(v -> close());
        if (builder.closedOnStart) {
            menu.setRotation(CLOSED_ROTATION);
            menu.setVisibility(View.GONE);
        }
        open = menu.getVisibility() == View.VISIBLE;
    }

    private void open() {
        if (open) {
            return;
        }
        open = true;
        menu.animate().cancel();
        menu.setRotation(CLOSED_ROTATION);
        menu.setVisibility(View.VISIBLE);
        menu.animate().rotation(0f).setStartDelay(startDelay).setDuration(DURATION_MILLIS).start();
    }

    /** Swings the menu out; it is GONE when the animation ends. Nothing happens when it is closed. */
    public void close() {
        if (!open) {
            return;
        }
        open = false;
        menu.animate().cancel();
        menu.animate().rotation(CLOSED_ROTATION).setStartDelay(startDelay).setDuration(DURATION_MILLIS)
                .withEndAction(() -> {
                    if (!open) {
                        menu.setVisibility(View.GONE);
                        knockActionBar();
                    }
                }).start();
    }

    private void knockActionBar() {
        if (actionBar == null) {
            return;
        }
        float knock = 6f * actionBar.getResources().getDisplayMetrics().density;
        actionBar.animate().cancel();
        actionBar.animate().translationY(knock).setStartDelay(0).setDuration(DURATION_MILLIS / 3)
                .withEndAction(() -> actionBar.animate().translationY(0f).setDuration(DURATION_MILLIS / 2).start())
                .start();
    }

    public static class GuillotineBuilder {

        private final View guillotineView;
        private final View closeButton;
        private final View openButton;
        private long startDelay;
        private View actionBarView;
        private boolean closedOnStart;

        public GuillotineBuilder(View guillotineView, View closeButton, View openButton) {
            this.guillotineView = guillotineView;
            this.closeButton = closeButton;
            this.openButton = openButton;
        }

        public GuillotineBuilder setStartDelay(long delayMillis) {
            startDelay = delayMillis;
            return this;
        }

        public GuillotineBuilder setActionBarViewForAnimation(View view) {
            actionBarView = view;
            return this;
        }

        public GuillotineBuilder setClosedOnStart(boolean closedOnStart) {
            this.closedOnStart = closedOnStart;
            return this;
        }

        public GuillotineAnimation build() {
            return new GuillotineAnimation(this);
        }
    }
}

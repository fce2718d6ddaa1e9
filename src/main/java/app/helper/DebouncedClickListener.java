package app.helper;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;

    public abstract void click(View view);

    @Override
    public void onClick(View view) {
        // Clicks within 620 ms of the last accepted click are dropped. The time moves only on
        // accepted clicks, so rapid tapping does not extend the window. The first click passes
        // because lastClickTime starts at 0.
        if (System.currentTimeMillis() - this.lastClickTime > 620) {
            this.lastClickTime = System.currentTimeMillis();
            click(view);
        }
    }
}

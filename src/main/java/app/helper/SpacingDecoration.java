package app.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the offsets held in the public fields, read on each layout pass, so a changed
 * field applies at the next layout.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int left;
    public int right;
    public int top;
    public int bottom;

    public SpacingDecoration(int space) {
        spacing = space;
        left = space;
        right = space;
        top = space;
        bottom = space;
    }

    /**
     * spacing stays 0 here. getItemOffsets never reads it.
     */
    public SpacingDecoration(int horizontal, int vertical) {
        left = horizontal;
        right = horizontal;
        top = vertical;
        bottom = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}

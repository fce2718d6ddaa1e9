/*
 * Inflates a fixed menu layout into a drop-down PopupWindow and routes each entry's click to one
 * listener method, passing the popup itself. The listener decides what each entry does, and showAt
 * opens the menu under an anchor view.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.R;

/**
 * The post screen's "more" menu: copy all, copy link, copy hashtags, view in Instagram, delete.
 * Each entry hands this menu to its listener method, which dismisses it.
 */
public class PopupMenu extends PopupWindow {

    public interface PopupMenuListener {
        void onCopyAllClick(PopupMenu popupMenu);

        void onCopyUrlClick(PopupMenu popupMenu);

        void onCopyTagClick(PopupMenu popupMenu);

        void onCheckInstagramClick(PopupMenu popupMenu);

        void onDeleteClick(PopupMenu popupMenu);
    }

    public PopupMenu(Context context, PopupMenuListener listener) {
        // Inflated with no parent, so the window sizes itself by WRAP_CONTENT; true makes the
        // window focusable, so it takes focus while shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_more_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View menu = getContentView();
        // Each lambda captures the listener given here, so a null listener fails only when an
        // entry is clicked.
        menu.findViewById(R.id.menu_copy_all).setOnClickListener(v -> listener.onCopyAllClick(this));
        menu.findViewById(R.id.menu_copy_url).setOnClickListener(v -> listener.onCopyUrlClick(this));
        menu.findViewById(R.id.menu_copy_tag).setOnClickListener(v -> listener.onCopyTagClick(this));
        menu.findViewById(R.id.menu_check_instagram).setOnClickListener(v -> listener.onCheckInstagramClick(this));
        menu.findViewById(R.id.menu_delete).setOnClickListener(v -> listener.onDeleteClick(this));
    }

    /** For a post without hashtags. */
    public void hideCopyTag() {
        // Hides the entry in this popup only; nothing shows it again.
        getContentView().findViewById(R.id.menu_copy_tag).setVisibility(View.GONE);
    }

    public void showAt(View anchor) {
        // Opens below the anchor, aligned to its left edge.
        showAsDropDown(anchor);
    }
}

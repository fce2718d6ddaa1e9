/*
 * Loads an image URL or file path into an ImageView through Glide, from one shared instance. The
 * plain loads all end in the Context-first load, so Glide ties the request to that context. The
 * other loads add a circle crop, rounded corners or a placeholder drawable.
 */
package image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Loads images (a URL or a file path) into views with Glide. */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public void load(ImageView view, String url, Context context) {
        load(context, url, view);
    }

    public void display(ImageView view, String url, Context context) {
        load(context, url, view);
    }

    /** A circle of sizeDp across. */
    public void loadCircle(Context context, String url, ImageView view, int sizeDp) {
        // Converts dp to pixels with the screen density: 48 dp at density 2.0 gives 96 px. The
        // load is sized to that square before the circle crop is applied.
        int px = Math.round(sizeDp * view.getResources().getDisplayMetrics().density);
        Glide.with(view).load(url).override(px, px).circleCrop().into(view);
    }

    public void loadRounded(Context context, String url, ImageView view, int radiusPx) {
        Glide.with(context).load(url).transform(new RoundedCorners(radiusPx)).into(view);
    }

    public void loadWithPlaceholder(ImageView view, String url, @DrawableRes int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).into(view);
    }
}

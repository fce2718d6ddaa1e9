/*
 * Holds typed references to the views of a native ad layout whose root is a NativeAdView. bind
 * finds twelve required children by resource ID under the root, one after another. The first one
 * missing ends the search with a NullPointerException naming its resource. Only when all are found
 * is the root cast to NativeAdView and everything handed to the constructor, which stores each
 * view in its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView iconImage;

  /**
   * The five numbered image fields share the type ImageView, so only their positions in the
   * constructor call keep each view in the right field.
   */
  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageView starRatingImage;

  /**
   * Parameter order matches the lookup order in bind, not the field order; the five numbered
   * images come in the order five, four, one, three, two.
   */
  public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull Button callToActionButton,
      @NonNull TextView bodyText, @NonNull ImageView iconImage, @NonNull TextView headlineText,
      @NonNull ImageView starRatingImage, @NonNull MediaView mediaView,
      @NonNull ImageView imageFive, @NonNull ImageView imageFour, @NonNull ImageView imageOne,
      @NonNull ImageView imageThree, @NonNull ImageView imageTwo, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.callToActionButton = callToActionButton;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.priceText = priceText;
    this.headlineText = headlineText;
    this.mediaView = mediaView;
    this.starRatingImage = starRatingImage;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call, and id still holds the ID of
    // the lookup that returned null, which the code after the block turns into the message.
    missingId: {
      id = 2131231059;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = 2131231060;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131231061;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231062;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = 2131231063;
      ImageView starRatingImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingImage == null) {
        break missingId;
      }

      // The generic lookup casts to the variable's type, so a view with this ID but of another
      // class throws ClassCastException here rather than breaking out.
      id = 2131231064;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = 2131231065;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131231066;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131231067;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131231068;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131231069;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131231070;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of another class fails
      // with ClassCastException instead of the missing-view message.
      return new NativeAdBinding((NativeAdView) rootView, callToActionButton, bodyText, iconImage,
          headlineText, starRatingImage, mediaView, imageFive, imageFour, imageOne, imageThree,
          imageTwo, priceText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

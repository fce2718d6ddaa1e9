/*
 * A Glide RequestBuilder subclass whose overrides call the parent method and cast the result back
 * to this class, so that chained calls keep this type. Each cast holds only when the parent
 * returns an instance of this runtime class. The casts are raw, so the generic TranscodeType is
 * not checked at run time. Options built with GlideRequestOptions can be merged in through apply,
 * because apply accepts any BaseRequestOptions.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The overrides below follow the same pattern: the behaviour is the parent's, and only the
     * return type changes.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // The listener is added to any that are already registered instead of replacing them.
        return (GlideRequestBuilder)super.addListener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the options that are set on the argument into this builder's request.
        return (GlideRequestBuilder)super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder)super.centerCrop();
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy can be changed further without affecting this builder.
        return (GlideRequestBuilder)super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (GlideRequestBuilder)super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder)super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder)super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder)super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Accepts any model Glide can resolve, such as a File or a GlideUrl; a String argument
        // resolves statically to the overload below.
        return (GlideRequestBuilder)super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder)super.load(string);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> lock() {
        // Carries no @CheckResult, so callers may ignore the return value.
        return (GlideRequestBuilder)super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder)super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder)super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder)super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Sizes are target pixels, for example override(200, 100) decodes for a 200 by 100 target.
        return (GlideRequestBuilder)super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder)super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value to the option's declared type at compile time.
        return (GlideRequestBuilder)super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequestBuilder)super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        // Scales the target size by a factor from 0 to 1; for example 0.5 on a 400 by 300 target
        // loads at 200 by 150.
        return (GlideRequestBuilder)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // Passing true bypasses the in-memory cache for this request.
        return (GlideRequestBuilder)super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // This signature accepts only Bitmap transformations.
        return (GlideRequestBuilder)super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder)super.useAnimationPool(flag);
    }
}

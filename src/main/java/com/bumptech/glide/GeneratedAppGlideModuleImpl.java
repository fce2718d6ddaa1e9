/*
 * Forwards each of Glide's configuration hooks to a single MyAppGlideModule created with this
 * object. Options, component registration and the manifest-parsing choice all come from that
 * module unchanged, and no other module is excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.utils.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers the app's MyAppGlideModule with Glide, which looks this class up by name (the file
 * Glide's annotation processor would write for a module annotated @GlideModule).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The context is not used; the wrapped module is created without it.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no other module from Glide's registration.
        return Collections.emptySet();
    }
}

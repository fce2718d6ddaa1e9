/*
 * Configures Glide for the whole app. It uses a 20 MiB memory cache and a 20 MiB disk cache in a
 * "GlideDisk" folder, decodes to ARGB_8888 by default, and fetches GlideUrl models through the
 * shared OkHttp client from HttpHelper. Parsing of modules from the manifest is turned off.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.utils.glide;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import app.helper.HttpHelper;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule {

    /**
     * Evaluated when the module is constructed, so the MApp instance must already exist at that
     * point.
     */
    public String filesDirPath = MApp.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
    public String cacheDirPath = null;
    public String diskCachePath;

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes, used for both the memory cache and the disk cache
     * despite the name.
     */
    private final static long DEFAULT_SYSTEM_DISK_CACHE_SIZE = 20L * 1024L * 1024L;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);

        // Must be set before getDiskCacheDirectory is called, because that method may return this
        // path.
        cacheDirPath = context.getCacheDir().getPath();

        //设置Glide内存缓存大小
        builder.setMemoryCache(new LruResourceCache(DEFAULT_SYSTEM_DISK_CACHE_SIZE));

        // For example, with external storage mounted this is the files dir plus "/GlideDisk";
        // otherwise it is the cache dir plus "/GlideDisk".
        diskCachePath = getDiskCacheDirectory() + "/GlideDisk";

        //设置Glide磁盘缓存路径
        builder.setDiskCache(new DiskLruCacheFactory(diskCachePath, DEFAULT_SYSTEM_DISK_CACHE_SIZE));

        //默认解码格式设为 ARGB_8888
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        //使用okhttp3加载网络图片
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpHelper.getInstance().client));
    }

    /**
     * 获取磁盘缓存所在目录
     */
    public final String getDiskCacheDirectory() {
        // Chooses by external storage state, but both paths returned are app-internal directories.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? filesDirPath : cacheDirPath;
    }

    @Override
    public boolean isManifestParsingEnabled() {
        //禁用清单解析
        return false;
    }
}

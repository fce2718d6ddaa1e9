/*
 * A Glide target that receives a loaded image file and copies it to targetPath inside a TaskRunner
 * task. On success, it posts an ImageLink carrying eventPath on the default EventBus and, when
 * imageView is set, loads the copied file into that view through imageLoader. All fields are
 * public and must be set before the load delivers; imageLoader must be non-null whenever imageView
 * is. When the copy reports false, nothing is posted or loaded.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.helper.FileUtils;
import app.model.ImageLink;

import java.io.File;

import image.ImageLoader;
import util.TaskRunner;

import org.greenrobot.eventbus.EventBus;

public class ImageFileTarget extends CustomTarget<File> {
    public String targetPath;
    public String eventPath;
    public ImageView imageView;
    public Context context;
    public ImageLoader imageLoader;

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // Fields are copied into locals, so the task and its completion use the values present at
        // delivery even if the fields change later; destPath and loadPath are both targetPath.
        String destPath = targetPath;
        String event = eventPath;
        ImageView view = imageView;
        Context ctx = context;
        String loadPath = targetPath;
        // The copy runs in the task passed to when, and done receives its Boolean result.
        TaskRunner.getInstance().when(() -> {
                    return downloadFile(destPath, resource);
                })
                .done(result -> {
                    onDownloadComplete(event, view, ctx, loadPath, result);
                });
    }

    /** 将加载到的文件复制到目标路径 */
    public static Boolean downloadFile(String targetPath, File inputFile) throws Exception {
        File targetFile = new File(targetPath);
        // targetPath must have a parent directory; otherwise getParent returns null and this
        // constructor throws.
        File parentFolder = new File(targetFile.getParent());

        if (!parentFolder.exists()) {
            parentFolder.mkdirs();
        }

        // The result of mkdirs is not checked, so the copy's return value is the only success
        // signal.
        return FileUtils.getInstance().copyFile(inputFile, targetFile);
    }

    private void onDownloadComplete(String eventPath,
                                    ImageView imageView, Context context, String targetPath, Boolean succeeded) {
        if (succeeded) {
            EventBus.getDefault().post(new ImageLink(eventPath));

            if (imageView != null) {
                imageLoader.load(context, targetPath, imageView);
            }
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}

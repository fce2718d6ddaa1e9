package app.helper;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.R;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds share intents for the app link, images and videos, started from the application context.
 */
public class ShareHelper {

    public static Uri getMediaStoreUri(Context context, File imageFile) {

        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        Uri baseUri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is used.
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                baseUri = Uri.withAppendedPath(
                        Uri.parse("content://media/external/images/media"), "" + id);
            }
            cursor.close();
        }

        if (baseUri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return baseUri;
    }


    /**
     * 分享app
     */
    public static void shareApp(Context context) {
        // The application context is not an Activity, so NEW_TASK is required on the started
        // intent.
        Context app = context.getApplicationContext();
        String subject = context.getString(R.string.share_from_app);
        String url = "https://play.google.com/store/apps/details?id=com.melvilio.videodownloaderforinstagram.inssaver.insapp";
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("text/plain");
        // When no app handles text/plain, the method returns without any message.
        if (app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                Intent chooserIntent = Intent.createChooser(intent, subject);
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(app, chooserIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分享图片到其他地方
     */
    public static void shareImage(Context context, String filePath) {

        // An empty or null path returns before anything is built.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        Context app = context.getApplicationContext();

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//set the action
        File imageFileToShare = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", imageFileToShare);
        } else {
            uri = Uri.fromFile(imageFileToShare);
        }

        share_intent.putExtra(Intent.EXTRA_STREAM, uri);

        share_intent.setType("image/*");

        if (app.getPackageManager().resolveActivity(share_intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                Intent chooserIntent = Intent.createChooser(share_intent, "Choose Email Client");
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(app, chooserIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 分享图片到Instagram
     */
    public static void shareImageToInstagram(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        Context app = context.getApplicationContext();

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//set the action
        File imageFileToShare = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", imageFileToShare);
        } else {
            uri = Uri.fromFile(imageFileToShare);
        }
        // setPackage limits the share to Instagram.
        share_intent.setPackage("com.instagram.android");
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(share_intent, "Choose Email Client");
        // Each package that resolves the chooser gets read access to the content uri, granted
        // through the caller's context, so the receiver can open it.
        for (ResolveInfo resInfo : app.getPackageManager().queryIntentActivities(chooserIntent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            String packageName = resInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // There is no resolve check here. Any exception while starting shows the not-installed
        // toast.
        try {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivitySafely(app, chooserIntent);
        } catch (Exception e) {
            ToastUtils.showToastById(R.string.toast_instagram_no_installed);
            e.printStackTrace();
        }
    }

    /**
     * 分享Instagram多个图片
     */
    public static void shareImages(Context context, List<InstagramInfo> selectList) {
        Context app = context.getApplicationContext();
        Intent share_intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> uriList = new ArrayList<>();
        // Only items of type 1 are shared, each through a MediaStore uri rather than FileProvider.
        // If nothing has type 1, the intent still carries an empty list.
        for(InstagramInfo selectModel : selectList){
            if(selectModel.getType() == InstagramInfo.IMAGE) {
                uriList.add(getMediaStoreUri(context, new File(selectModel.getAbsolutePath())));
            }
        }
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share_intent.setType("image/*");
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        Intent chooserIntent = Intent.createChooser(share_intent,"");
        // The inner intent is resolved, not the chooser. When nothing resolves, only the toast is
        // shown.
        if (app.getPackageManager().resolveActivity(share_intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivitySafely(app, chooserIntent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToastById(R.string.toast_instagram_no_installed);
                e.printStackTrace();
            }
        }else{
            ToastUtils.showToastById(R.string.toast_instagram_no_installed);
        }
    }

    /**
     * 分享视频到其他地方
     */
    public static void shareVideo(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Any exception in this block, including a failing getUriForFile, shows the no-application
        // toast.
        try {
            Context app = context.getApplicationContext();
            String title = app.getString(R.string.share_title_download);
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//set the action
            File fileToShare = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", fileToShare);
            } else {
                uri = Uri.fromFile(fileToShare);
            }

            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            share_intent.setType("video/*");
            if (app.getPackageManager().resolveActivity(share_intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                Intent chooserIntent = Intent.createChooser(share_intent, title);
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(app, chooserIntent);
            }
        } catch (Exception e) {
            ToastUtils.showToastById(R.string.toast_no_application_share_file);
            e.printStackTrace();
        }
    }

    /**
     * 分享视频到Instagram
     */
    public static void shareVideoToInstagram(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Context app = context.getApplicationContext();
        String title = app.getString(R.string.share_title_download);
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//set the action
        File fileToShare = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", fileToShare);
        } else {
            uri = Uri.fromFile(fileToShare);
        }

        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share_intent.setPackage("com.instagram.android");
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("video/*");

        Intent chooserIntent = Intent.createChooser(share_intent, title);
        List<ResolveInfo> resInfoList = app.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // The read grants above have already been given even when this check fails and only the
        // toast is shown.
        if(app.getPackageManager().resolveActivity(share_intent, PackageManager.MATCH_DEFAULT_ONLY) != null){
            try {
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivitySafely(app, chooserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            ToastUtils.showToastById(R.string.toast_instagram_no_installed);
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

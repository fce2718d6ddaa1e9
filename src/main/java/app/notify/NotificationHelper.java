/*
 * Builds and posts notifications that use a custom RemoteViews layout and open a given activity
 * when tapped. The three show methods each choose a title string and a target activity, tag the
 * intent with a fixed type number (10002 login, 10003 download help, 10004 main), and pass
 * everything to showNotification with a count of -1. showNotification uses that type number as
 * both the PendingIntent request code and the notification id. The NotificationManager comes from
 * NotificationManagerHolder, which fetches it once from the application context when the holder
 * class is first loaded.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import app.R;

import app.helper.AppUtils;
import app.helper.FormatUtils;
import util.Logger2;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.DownloadHelpActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.LoginActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;

public class NotificationHelper {

    public final static String logTag = "c";

    public static NotificationManager getNotificationManager(){
        return NotificationManagerHolder.getNotificationManager();
    }


    /**
     * Sends the user to DownloadHelpActivity; the message shown is whatever
     * FormatUtils.formatNowTime returns at call time, and the count of -1 leaves the count view
     * unset.
     */
    public static void showDownloadHelpNotification(Context context) {
        String title = context.getString(R.string.public_notification_action_none_content);
        String message = FormatUtils.formatNowTime();
        Intent intent = new Intent(context, DownloadHelpActivity.class);
        intent.putExtra("Notification_type", 10003);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showNotification(context,title,message,-1,intent,10003);
    }

    /**
     * notificationType serves as the notification id and the PendingIntent request code, so it
     * should be distinct for each kind of notification; a negative count leaves the count view
     * with the layout's own text.
     */
    public static void showNotification(Context context,String title, String message ,int count,Intent intent,int notificationType){

        // On devices below Android O whose brand lowercases to "motorola", the method returns at
        // once and nothing is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.BRAND.toLowerCase().equals("motorola")){
            return;
        }

        // custom notification layout with title, content and count views
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.layout_notification );
        contentView.setTextViewText(R.id.notification_title, title);
        contentView.setTextViewText(R.id.notification_content, message);

        // A count of 0 is still shown as "0"; only negative values skip this.
        if (count>=0){
            contentView.setTextViewText(R.id.notification_count,""+count);
        }

        Logger2.i(logTag,Build.BRAND);
        // The brand check here is exact and case-sensitive, unlike the lowercased check above; on
        // every other brand the container gets 16 dp of padding, converted to pixels, on all four
        // sides.
        if (!"Xiaomi".equals(Build.BRAND)){
            int marginPadding = AppUtils.dpToPx(context,16.0F);
            contentView.setViewPadding(R.id.container, marginPadding, marginPadding, marginPadding, marginPadding);
        }

        // "Ins Saver" must match the channel id created below, since on Android O and up a
        // notification posted to a channel that was never created is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Ins Saver")
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(context.getApplicationInfo().icon)
                ;


        builder.setCustomContentView(contentView);

        builder.setAutoCancel(true).setOngoing(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }else{
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // The request code equals notificationType, so each type has its own PendingIntent.
        // FLAG_CANCEL_CURRENT replaces the earlier one of that type, so the intent's extras are
        // always current.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationType, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility( NotificationCompat.VISIBILITY_PRIVATE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("Ins Saver",
                    "Notification of Ins Saver",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription("this is Ins Saver channel!");
            // The channel has no sound but vibrates, and with setOnlyAlertOnce a repost under the
            // same id does not alert again.
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(true);
            //創建通知渠道
            getNotificationManager().createNotificationChannel(notificationChannel);
            builder.setChannelId("Ins Saver");
        }
        // Since the id is the type number, posting the same type again replaces the earlier
        // notification rather than adding a second one.
        getNotificationManager().notify(notificationType, builder.build());

    }


    /**
     * Opens LoginActivity under type 10002, with the same time-based message and no count.
     */
    public static void showLoginNotification(Context context) {
        String title = context.getString(R.string.public_notification_unlogin_content);
        String message = FormatUtils.formatNowTime();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("Notification_type", 10002);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showNotification(context,title,message,-1,intent,10002);
    }

    /**
     * Opens MainActivity under type 10004, with the same time-based message and no count.
     */
    public static void showMainNotification(Context context) {
        String title = context.getString(R.string.public_notification_not_to_download_content);
        String message = FormatUtils.formatNowTime();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("Notification_type", 10004);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showNotification(context,title,message,-1,intent,10004);
    }


    public static class NotificationManagerHolder{

        /**
         * Set when the holder class is first loaded, so MApp.getAppContext() must already return a
         * context by the first call to getNotificationManager.
         */
        public static NotificationManager notificationManager = (NotificationManager) MApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);


        public static NotificationManager getNotificationManager(){
            return notificationManager;
        }

    }

}

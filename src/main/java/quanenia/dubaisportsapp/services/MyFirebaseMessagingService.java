/*
 * Turns each incoming Firebase message into one system notification that opens MainActivity at a
 * screen chosen from the message's data. The data map decides the target: a video id wins over a
 * show id, and otherwise the live screen is used. The choice goes into a Bundle, then an Intent,
 * then a PendingIntent attached to the notification. Title and body come from the message's
 * notification part. Any failure along the way is printed and no notification is posted.
 */
package quanenia.dubaisportsapp.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.activities.MainActivity;

import java.util.Map;
import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // Get message sent by server
            Map<String, String> extra = remoteMessage.getData();

            Bundle bundle = new Bundle();
            String channelId = extra.get("channel_id");
            String videoId = extra.get("video_id");
            String showId = extra.get("show_id");
            String seasonId = extra.get("season_id");

            // A message that has both video_id and show_id opens the video, because this branch is
            // tested first.
            if (videoId != null) {
                bundle.putString("noti", videoId);
                bundle.putString("id", videoId);
                bundle.putString("Fragment", "VideoFragment");
            } else if (showId != null) {
                bundle.putString("id", showId);
                // seasonId can be null here; putString stores the null as it is.
                bundle.putString("season", seasonId);
                bundle.putString("Fragment", "VodDetailFragment");
            } else {
                bundle.putString("channel_id", channelId);
                bundle.putString("Fragment", "LiveFragment");
            }

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity instead of stacking
            // another one above them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            // FLAG_ONE_SHOT lets this intent fire only once. Request code 0 is shared by every
            // notification this service posts, so FLAG_UPDATE_CURRENT gives it this message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_launcher);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // A data-only message has no notification part, so requireNonNull throws; the catch
            // below absorbs it and nothing is posted.
            String title = Objects.requireNonNull(remoteMessage.getNotification()).getTitle();
            if (title == null) {
                title = getString(R.string.app_name);
            }

            // The one-argument Builder sets no channel, so on Android O and later the channel id
            // is set further down.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.splash_logo)
                            .setLargeIcon(icon)
                            .setContentTitle(title)
                            .setContentText(remoteMessage.getNotification().getBody())
                            .setAutoCancel(true)
                            .setColor(getResources().getColor(R.color.themeColor))
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Android O and later require a channel. Creating one with an id that already exists
            // only updates its name and description, so both stay the app's name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = getString(R.string.default_notification_channel_id);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(id, getString(R.string.app_name), importance);
                notificationChannel.setDescription(getString(R.string.app_name));
                notificationChannel.setShowBadge(true);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                builder.setChannelId(id);
            }
            // A fixed notification id means each new message replaces the previous notification
            // rather than adding another.
            int m = 1;
            if (notificationManager != null) {
                notificationManager.notify(m, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

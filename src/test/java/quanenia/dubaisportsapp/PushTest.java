/*
 * Exercises push messaging: MainActivity's topic subscriptions, and MyFirebaseMessagingService
 * turning a received RemoteMessage into a posted notification whose content intent reopens
 * MainActivity with extras that name a fragment and its ids. receive() sets the service up through
 * Robolectric and calls onMessageReceived directly, so nothing goes through Firebase delivery.
 * notifications() returns the manager whose shadow the assertions read. Every notification check
 * reads id 1, and the two-message test shows that a later message replaces the earlier one under
 * that id.
 */
package quanenia.dubaisportsapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import quanenia.dubaisportsapp.activities.MainActivity;
import quanenia.dubaisportsapp.services.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void receive(Map<String, String> data, RemoteMessage.Notification notification) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, notification));
    }

    @Test
    public void mainActivitySubscribesToTheDeviceAndTheSharedTopic() throws Exception {
        // Only this test starts the backend; the message tests do no network work.
        Backend.start();
        MainActivity main = NavigationTest.start(null);
        // Reads ANDROID_ID from the activity's own resolver, so the expected per-device topic uses
        // the same value the app used.
        String androidId = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The per-device topic is the shared topic name followed by an underscore and the device
        // id; the next line checks the shared topic itself.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("/topics/mangomolo_71_12_" + androidId));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("/topics/mangomolo_71_12"));
    }

    @Test
    public void aMessagePostsANotificationThatOpensItsShow() {
        Map<String, String> data = new HashMap<>();
        data.put("show_id", "100");
        data.put("season_id", "1002");
        // The notification has no title, so the posted content title is expected to fall back to
        // the app name (143).
        receive(data, new RemoteMessage.Notification(null, "New episode"));

        Notification posted = shadowOf(notifications()).getNotification(1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(posted).getContentTitle());
        assertEquals("New episode", shadowOf(posted).getContentText());
        assertEquals("default_channel", posted.getChannelId());
        // getSavedIntent unwraps the PendingIntent to the Intent it will fire.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // show_id travels as the "id" extra and season_id as "season", and the "Fragment" extra
        // names the screen to open.
        assertEquals("VodDetailFragment", opens.getStringExtra("Fragment"));
        assertEquals("100", opens.getStringExtra("id"));
        assertEquals("1002", opens.getStringExtra("season"));
    }

    @Test
    public void aVideoMessageCarriesTheVideoAndItsTitleOverAnUnopenedOne() {
        Map<String, String> data = new HashMap<>();
        data.put("show_id", "100");
        // The map is reused: after clear() the second message carries only video_id, and the first
        // message has already been handled.
        receive(data, new RemoteMessage.Notification(null, "New episode"));
        data.clear();
        data.put("video_id", "9001");
        receive(data, new RemoteMessage.Notification("Goal!", "Watch it"));

        // Both messages post under id 1, so this reads the later one; its own title replaces the
        // app-name fallback.
        Notification posted = shadowOf(notifications()).getNotification(1);
        assertEquals("Goal!", shadowOf(posted).getContentTitle());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("VideoFragment", opens.getStringExtra("Fragment"));
        // A video id travels in the "noti" extra, not in "id" as a show id does.
        assertEquals("9001", opens.getStringExtra("noti"));
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        Map<String, String> data = new HashMap<>();
        data.put("channel_id", "23");
        // A message with no notification part must post nothing; size() counts every active
        // notification.
        receive(data, null);
        assertEquals(0, shadowOf(notifications()).size());
    }
}

/*
 * Posts a notification that opens the given intent. For users without the premium flag, it also
 * stores the title and content as a PushMessage in a Room database. Storage failures are caught
 * and printed, so the notification is still posted.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database.MessageDataManager;

public final class NotificationHelper {

  /**
   * The intent gets param as a true boolean extra, and notifyId serves as the PendingIntent
   * request code, so calls with the same notifyId update one shared PendingIntent.
   */
  public static void showNotification(
      Context context,
      Intent intent,
      String id,
      String title,
      String content,
      int notifyId,
      String param) {
    int flag = 0x14000000;
    intent.addFlags(flag);
    intent.putExtra(param, true);
    PendingIntent contentIntent =
        PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Without a NotificationManager, nothing is stored or shown.
    if (manager == null) {
      return;
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
    builder.setSmallIcon(R.mipmap.ic_launcher);
    builder.setContentTitle(title);
    builder.setContentText(content);
    builder.setPriority(1);
    builder.setContentIntent(contentIntent);
    builder.setOngoing(false);
    builder.setAutoCancel(true);

    List<PushMessage> message = new ArrayList<>();
    PushMessage pushMessage = new PushMessage();
    pushMessage.title = title;
    pushMessage.content = content;
    pushMessage.time = System.currentTimeMillis();
    pushMessage.key = param;

    message.add(pushMessage);

    UserConfig userConfig = UserConfig.getInstance(context);

    if (!message.isEmpty()) {
      for (PushMessage pushMessage1 : message) {
        try {
          boolean premium;
          // A missing preferences name or a read failure counts as not premium.
          if (!TextUtils.isEmpty(userConfig.prefsName)) {
            try {
              SharedPreferences prefs =
                  userConfig.context.getSharedPreferences(userConfig.prefsName, 0);
              // The flag that a billing-confirmed purchase sets (Analytics.setPremium).
              premium = prefs.getBoolean("k_premium", false);
            } catch (Exception e) {
              e.printStackTrace();
              premium = false;
            }
          } else {
            premium = false;
          }
          // Messages are only stored for users without a premium purchase
          if (premium) {
            continue;
          }
          Context configContext = userConfig.context;
          // The database is created on first store and kept in a static field. Main-thread queries
          // are allowed because the insert below runs synchronously on whatever thread calls this.
          if (MessageDataManager.instance == null) {
            RoomDatabase.Builder<MessageDataManager> databaseBuilder = Room.databaseBuilder(
                (Context) new WeakReference<>(configContext).get(),
                MessageDataManager.class, "FirebaseMessage");
            databaseBuilder.allowMainThreadQueries();
            MessageDataManager.instance = databaseBuilder.build();
          }
          // The row id returned by the insert is copied into the message.
          long id1 = MessageDataManager.instance.getMessageDao().insertMessage(pushMessage1);
          pushMessage1.id = (int) id1;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    // From Android O on, the channel named by id is created before posting under notifyId. Earlier
    // versions always post under id 0, so each notification replaces the previous one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(
          new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH));
      manager.notify(notifyId, builder.build());
    } else {
      manager.notify(0, builder.build());
    }
  }
}

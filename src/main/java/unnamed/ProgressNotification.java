/*
 * Posts a single ongoing notification with id 0 that mirrors an Activity's progress screen. The
 * constructor creates the builder, plus the channel on Android O and later. updateNotification
 * refreshes title and text at most once per second and sets pendingUpdate when throttled.
 * updateProgress posts at most once per second or at a value of 100, running a pending text
 * refresh first. The text comes from the activity title and from views in the activity, with
 * opType 7 showing speed instead of a file name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class ProgressNotification {
	public int opType;
	public Activity activity;
	public NotificationManager notificationManager;
	public NotificationCompat.Builder builder;
	public long lastProgressUpdateTime;	// 上次进度更新时间
	public long lastTitleUpdateTime;		// 上次标题/内容更新时间
	/**
	 * Set when a text refresh was skipped by the one-second throttle, so the next accepted
	 * updateProgress performs it.
	 */
	public boolean pendingUpdate;			// 是否有延迟更新
	public boolean paused;

	@SuppressLint("WrongConstant")
	public ProgressNotification(Activity activity) {
		this.activity = activity;
		// With a null activity the manager and builder stay null, so neither update method may be
		// called.
		if (activity == null) {
			return;
		}
		notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// 8.0+ 创建通知渠道
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
			// The builder below uses this same channel id, which is what places its posts in this
			// channel on Android O and later.
			NotificationChannel channel = new NotificationChannel("rar_channel_0", StringResources.getString(R.string.btn_background), NotificationManager.IMPORTANCE_DEFAULT);
			channel.setVibrationPattern(new long[]{0});
			channel.enableVibration(true);
			channel.enableLights(false);
			channel.setSound(null, null);
			notificationManager.createNotificationChannel(channel);
		}
		builder = new NotificationCompat.Builder(this.activity, "rar_channel_0");
	}

	public final void updateNotification() {
		long now = System.currentTimeMillis();
		// Example: a call 400 ms after the last accepted one only sets pendingUpdate; the first
		// call, with lastTitleUpdateTime still 0, always passes.
		if (lastTitleUpdateTime != 0 && (now - lastTitleUpdateTime) < 1000) {
			pendingUpdate = true;
			return;
		}
		lastTitleUpdateTime = now;
		pendingUpdate = false;
		String title = activity.getTitle().toString();
		String content;
		// 模式 7 显示当前速度，否则显示文件名
		if (opType == 7) {
			TextView label = activity.findViewById(R.id.bckcmd_curspeed);
			// A missing speed label gives an empty value instead of failing.
			String value = (label != null) ? label.getText().toString() : "";
			content = StringResources.getString(R.string.benchmark_curspeed) + "  " + value;
		} else {
			TextView label = activity.findViewById(R.id.bckcmd_filename);
			// The label text is treated as a path and reduced to its file name.
			content = PathUtils.getFileName((label != null) ? label.getText().toString() : "");
		}
		// 构建通知
		builder.setContentTitle(title);
		builder.setContentText(content);
		// Ongoing keeps the user from swiping the notification away.
		builder.setOngoing(true);
		try {
			Notification notification = builder.build();
			notificationManager.notify(0, notification);
		} catch (SecurityException e) {
			// A SecurityException from posting is printed, not rethrown, and leaves the previous
			// notification in place.
			e.printStackTrace();
		}
	}

	public final void updateProgress(int value) {
		long now = System.currentTimeMillis();

		// 每秒更新一次 或 100%时
		if (lastProgressUpdateTime == 0 || (now - lastProgressUpdateTime) >= 1000 || value == 100) {
			lastProgressUpdateTime = now;
			// The text refresh posts on its own; if its one-second throttle is still active it
			// posts nothing and pendingUpdate stays set.
			if (pendingUpdate) {
				updateNotification();
			} else {
				try {
					Notification notification = builder.build();
					notificationManager.notify(0, notification);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 记录进度，供下次构建通知使用
			// This is set after the post, so each notification shows the progress from the
			// previous accepted call.
			builder.setProgress(100, value, false);
		}
	}
}

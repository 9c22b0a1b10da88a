/*
 * Runs the app once under Robolectric and prints what a user would see. It launches BatteryLevel,
 * starts the service from the intent the activity queued, and sends each level from the "levels"
 * system property as ACTION_BATTERY_CHANGED. It then taps the notification. The order matters: the
 * service must exist before the broadcasts, and it must be listed as running before the second
 * launch so that the launch turns notifications off.
 */
package com.telnolio.util.BatteryLevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, with Robolectric doing the phone's part: the launcher, the system that runs
 * the service and sends ACTION_BATTERY_CHANGED, the status bar and a tap on the notification.
 * Not a test; run it as the README says, with the levels in -Dlevels.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryLevelStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// setup drives the activity through create, start and resume, so its launch toast has been
		// shown when the next line prints it.
		Robolectric.buildActivity(BatteryLevel.class).setup();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Under Robolectric, startService only records the intent, so the service is built by hand
		// from the recorded intent.
		Intent serviceIntent = shadowOf(app).getNextStartedService();
		ServiceController<BatteryLevelService> service = Robolectric.buildService(BatteryLevelService.class, serviceIntent).create().startCommand(0, 1);
		// The shadow ActivityManager lists no running services unless told to, and the second
		// launch needs this entry to see the service as running.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = serviceIntent.getComponent();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));

		// The property must be set, or getProperty returns null and split throws a
		// NullPointerException. Each entry is trimmed, so "50, 60" works, but a non-integer entry
		// throws a NumberFormatException.
		for (String level : System.getProperty("levels").split(",")) {
			app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", Integer.parseInt(level.trim())));
			// The broadcast is only queued, and idling the main looper delivers it to the
			// service's receiver before the notification is read.
			shadowOf(Looper.getMainLooper()).idle();
			// get(0) expects the service to have posted, and throws an IndexOutOfBoundsException
			// if nothing was posted.
			Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
			System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
					+ ", icon " + app.getResources().getResourceEntryName(notification.icon)
					+ ", number " + notification.number);
		}

		// Sending the PendingIntent only records the activity start, so the next line builds the
		// activity from the recorded intent.
		shadowOf(notificationManager).getAllNotifications().get(0).contentIntent.send();
		Robolectric.buildActivity(BatteryLevel.class, shadowOf(app).getNextStartedActivity()).setup();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Robolectric does not destroy a stopped service by itself, so destroy runs only if the
		// activity asked to stop it, and that lets the service cancel its notification.
		if (shadowOf(app).getNextStoppedService() != null)
			service.destroy();
		System.out.println("Notification gone: " + (shadowOf(notificationManager).size() == 0));
	}
}

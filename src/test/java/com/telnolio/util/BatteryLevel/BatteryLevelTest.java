/*
 * Tests the launcher toggle in BatteryLevel and the notification that BatteryLevelService keeps up
 * to date. startService creates the service and delivers one start command. sendLevel broadcasts a
 * level, idles the main looper so the receiver runs, and returns the notification posted under
 * NOTIFICATION_ID. That notification is null when the service posted nothing. Tests that need the
 * service seen as running set the shadow ActivityManager's list first.
 */
package com.telnolio.util.BatteryLevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * The launcher toggle and the service's notification, with BatteryLevel and BatteryLevelService
 * started as the system starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryLevelTest {
	/**
	 * This must equal the id the service posts under, since sendLevel and the assertions look the
	 * notification up only by this id.
	 */
	private static final int NOTIFICATION_ID = 1234554321;
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * The test reads the same file and mode the activity writes, so it can see the flag the
	 * activity stored.
	 */
	private SharedPreferences prefs() {
		return app.getSharedPreferences(BatteryLevel.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The start id is 1; secondStartRegistersReceiverOnce sends a further command with id 2.
	 */
	private ServiceController<BatteryLevelService> startService() {
		return Robolectric.buildService(BatteryLevelService.class).create().startCommand(0, 1);
	}

	private Notification sendLevel(int level) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
		shadowOf(Looper.getMainLooper()).idle();
		// This returns null when no notification is posted under the id, which the negative tests
		// rely on.
		return shadowOf(notificationManager).getNotification(NOTIFICATION_ID);
	}

	@Test
	public void launchWhileStoppedTurnsOn() {
		BatteryLevel activity = Robolectric.buildActivity(BatteryLevel.class).setup().get();

		// The default here is false, so only a stored true passes. With no running service listed,
		// the launch takes the turn-on path.
		assertTrue(prefs().getBoolean(BatteryLevel.NOTIFICATIONS_ENABLED, false));
		assertEquals(BatteryLevelService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("Turning On Battery Level Notifications...", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void batteryChangeShowsItsLevel() {
		startService();
		// Each level from 1 to 100 must map to its own drawable, named "battery_" plus the level.
		for (int level = 1; level <= 100; level++)
			assertEquals("battery_" + level, app.getResources().getResourceEntryName(sendLevel(level).icon));

		Notification notification = shadowOf(notificationManager).getNotification(NOTIFICATION_ID);
		// All 100 updates reuse one id, so only one notification remains.
		assertEquals(1, shadowOf(notificationManager).size());
		assertEquals("Battery Level: 100%", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Select to disable", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Levels 1 to 100 show no number badge.
		assertEquals(0, notification.number);
		// FLAG_NO_CLEAR keeps the notification from being removed by clearing all notifications.
		assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
		assertEquals(BatteryLevel.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void levelOutsideOneToHundredGetsGenericIconWithNumber() {
		startService();
		// At 101, past the per-level icons, the generic battery_icon is used and the level moves
		// into the number field.
		Notification notification = sendLevel(101);

		assertEquals(R.drawable.battery_icon, notification.icon);
		assertEquals(101, notification.number);
	}

	@Test
	public void launchWhileRunningTurnsOffAndDestroyCancels() {
		ServiceController<BatteryLevelService> service = startService();
		// A notification is posted first, so the check after destroy shows that it was cancelled.
		sendLevel(50);
		// Listing the service as running makes the next launch take the turn-off path.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, BatteryLevelService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));

		Robolectric.buildActivity(BatteryLevel.class).setup();
		// The default here is true, so only a stored false passes.
		assertFalse(prefs().getBoolean(BatteryLevel.NOTIFICATIONS_ENABLED, true));
		assertEquals(BatteryLevelService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("Turning Off Battery Level Notifications...", ShadowToast.getTextOfLatestToast());

		// stopService is only recorded, so destroy is called by hand to run the service's
		// teardown.
		service.destroy();
		assertEquals(0, shadowOf(notificationManager).size());
		// A null here shows that the receiver was unregistered, since a later broadcast posts
		// nothing.
		assertNull(sendLevel(60));
	}

	@Test
	public void startWhileDisabledStopsItselfUnregistered() {
		// commit writes synchronously, so the flag is stored before onStartCommand reads it.
		prefs().edit().putBoolean(BatteryLevel.NOTIFICATIONS_ENABLED, false).commit();
		ServiceController<BatteryLevelService> service = startService();

		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// Nothing is posted, so the receiver was never registered after the service stopped
		// itself.
		assertNull(sendLevel(50));
	}

	@Test
	public void secondStartRegistersReceiverOnce() {
		// A second start command, with start id 2, must not register a second receiver for
		// ACTION_BATTERY_CHANGED.
		startService().startCommand(0, 2);

		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
	}

	@Test
	public void bindGivesBinderThatAnswersPing() {
		assertTrue(Robolectric.buildService(BatteryLevelService.class).create().get().onBind(new Intent()).pingBinder());
	}
}

/*
 * Acts as an on/off switch for BatteryLevelService and shows no screen of its own. On creation it
 * asks the ActivityManager whether the service is running. If it is not, the activity stores
 * notifications-enabled as true in private shared preferences and starts the service. Otherwise it
 * stores false and stops the service, then finishes at once. The service reads the stored flag in
 * its own start handler, so the preference write has to come before the start or stop call.
 */
package com.telnolio.util.BatteryLevel;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

public class BatteryLevel extends Activity {
	/**
	 * The preference file and key are public so BatteryLevelService reads the same flag this
	 * activity writes.
	 */
	public static final String PREFERENCES_FILE_NAME = "BateryLevelPrefs";
	public static final String NOTIFICATIONS_ENABLED = "bNotificationsEnabled"; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Turn On/Off the battery level service depending on if it is running or not.
		if (!isBatteryLevelServiceRunning())
			startBatteryLevelService();
		else
			stopBatteryLevelService();
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private boolean isBatteryLevelServiceRunning() {
		boolean retVal = false;
		ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

		// Only the first 30 running services are examined; if the service is not among them, it is
		// treated as stopped and the toggle starts it.
		List<ActivityManager.RunningServiceInfo> rsi = activityManager.getRunningServices(30);
		
		String batteryLevelServiceClassName = BatteryLevelService.class.getName();
		// Any exception while scanning leaves retVal false, so the activity falls back to starting
		// the service.
		try {
			for (int i = 0; i < rsi.size(); i++) {
				String serviceClassName = rsi.get(i).service.getClassName();
				if ( serviceClassName.equalsIgnoreCase(batteryLevelServiceClassName) )
					retVal = true;
			} //for
		}
		catch (Exception e) {
		} //try
		return retVal;
	} //isBatteryLevelServiceRunning()
	
	private Intent getBatteryLevelServiceIntent() {
		return new Intent(this, BatteryLevelService.class);
	} //getBatteryLevelServiceIntent()

	private void startBatteryLevelService() {
        // Save in the SharedPreferences that we want the Notifications enabled
        SharedPreferences sharedPref = this.getSharedPreferences(PREFERENCES_FILE_NAME, 
        												   Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEdit = sharedPref.edit();
        sharedPrefEdit.putBoolean(NOTIFICATIONS_ENABLED, true);
        // commit writes synchronously, so the flag is stored before startService leads to the
        // service's onStart check.
        sharedPrefEdit.commit();
        startService( getBatteryLevelServiceIntent() );
        Toast.makeText(this, "Turning On Battery Level Notifications...", Toast.LENGTH_SHORT).show();

	} //startBatteryLevelService()
	
	private void stopBatteryLevelService() {
		// Save in the SharedPreferences that we want the Notifications disabled
		SharedPreferences sharedPref = this.getSharedPreferences(PREFERENCES_FILE_NAME, 
				  		   Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPrefEdit = sharedPref.edit();
		sharedPrefEdit.putBoolean(NOTIFICATIONS_ENABLED, false);
		sharedPrefEdit.commit();
		stopService( getBatteryLevelServiceIntent() );
		Toast.makeText(this, "Turning Off Battery Level Notifications...", Toast.LENGTH_SHORT).show();
	} //stopBatteryLevelService()
}

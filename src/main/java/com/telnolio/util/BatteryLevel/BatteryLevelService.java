/*
 * Keeps an ongoing notification that shows the current battery level while notifications are
 * enabled. onCreate builds an intent filter for battery-changed broadcasts and fetches the
 * NotificationManager. onStart reads the enabled flag that BatteryLevel writes and either
 * registers the receiver once or stops the service. Each broadcast becomes a notification whose
 * icon comes from getBatteryIconId, and onDestroy unregisters the receiver and cancels that
 * notification. Tapping the notification launches BatteryLevel, which finds the service running
 * and stops it.
 */
package com.telnolio.util.BatteryLevel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BatteryLevelService extends Service {
	/**
	 * The receiver is registered only through m_intentFilter, so it normally sees only
	 * battery-changed broadcasts; the action check guards against anything else.
	 */
	private BroadcastReceiver m_intentReceiver = new BroadcastReceiver() { 
		  @Override 
		  public void onReceive(Context context, Intent intent) { 
		      String action = intent.getAction(); 
		 
		      if (action.equals(Intent.ACTION_BATTERY_CHANGED)) { 
		        // A broadcast without a level extra yields 0, which getBatteryIconId maps to the
		        // generic icon, so the notification shows the number 0.
		        int batteryLevel = intent.getIntExtra("level", 0);
		        int resourceId = getBatteryIconId(batteryLevel);
	        	// Null ticker text posts the notification without a ticker message, and the
	        	// timestamp is refreshed on each broadcast.
	        	Notification notification = new Notification( resourceId, null, System.currentTimeMillis() );
	        	// The generic icon has no level drawn on it, so show the level as the notification number
	        	if (resourceId == R.drawable.battery_icon)
	        		notification.number = batteryLevel;
		        // FLAG_NO_CLEAR stops the user's clear-all from removing the notification, so only
		        // the cancel call in onDestroy removes it.
		        notification.flags |= Notification.FLAG_NO_CLEAR;
		        
				// Tapping launches BatteryLevel; because the service is running at that moment,
				// the activity takes its stop branch, which is why the text reads select to
				// disable.
				PendingIntent contentIntent = PendingIntent.getActivity(BatteryLevelService.this, 0, new Intent(BatteryLevelService.this, BatteryLevel.class), 0);
				// Set the info for the views that show in the notification panel.
				notification.setLatestEventInfo(BatteryLevelService.this, "Battery Level: " + batteryLevel + "%", "Select to disable", contentIntent);
				// Reusing the fixed id replaces the previous notification on every level change
				// instead of stacking new ones.
				m_notificationManager.notify(BATTERY_LEVEL_NOTIFICATIONS, notification);
		      } // action equals
		  } //broadcast recvr
		};

	/**
	 * The same id is used by notify and by cancel; if they differed, onDestroy would leave the
	 * ongoing notification behind.
	 */
	private static final int BATTERY_LEVEL_NOTIFICATIONS = 1234554321;
	private static final int BATTERY_LEVEL_ICON = 112266;
	private static final boolean USE_EASY_NOTIFICATIONS = true;
	private Bitmap m_batteryLevelBitmap;
	private IntentFilter m_intentFilter;
	/**
	 * Prevents registering the same receiver twice when onStart runs again for repeated
	 * startService calls. It also prevents unregistering a receiver that was never registered,
	 * which Context reports by throwing.
	 */
	private boolean m_receiverHasBeenRegistered;
	private NotificationManager m_notificationManager;
	
	@Override public void onCreate() {
		super.onCreate();
		this.setForeground(true);
		m_receiverHasBeenRegistered = false;
		m_batteryLevelBitmap = Bitmap.createBitmap(23, 23, Bitmap.Config.ARGB_4444);
        m_intentFilter = new IntentFilter();
        m_intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The manager is cached because both the receiver and onDestroy use it.
        m_notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
	} //onCreate()
	
	@Override public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
        // Make sure we want the Notification enabled
		SharedPreferences sharedPref = this.getSharedPreferences(BatteryLevel.PREFERENCES_FILE_NAME, 
		  	   Context.MODE_PRIVATE);
		// The default is true, so a service started before BatteryLevel ever wrote the preference
		// still shows notifications.
		boolean bNotificationsEnabled = sharedPref.getBoolean(BatteryLevel.NOTIFICATIONS_ENABLED, true);
		if ( bNotificationsEnabled ) {
			if (!m_receiverHasBeenRegistered) {
		        registerReceiver(m_intentReceiver, m_intentFilter); 
		        m_receiverHasBeenRegistered = true;
			}
		} //bNotificationsEnabled	
		else {
			// Shut down this service
			this.stopSelf();
		} //else
	} //onStart()
	
	@Override public void onDestroy() {
		if (m_receiverHasBeenRegistered) {
			unregisterReceiver(m_intentReceiver);
			// Cancelling removes the no-clear notification the receiver posted under the fixed id.
			m_notificationManager.cancel(BATTERY_LEVEL_NOTIFICATIONS);
		} //if reg
	} //onDestroy
	
	/**
	 * A plain Binder whose onTransact defers to the default handling; bind calls get it, but no
	 * custom transaction codes are handled.
	 */
	private final IBinder m_binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        } //onTransact()
    }; //m_binder

	  @Override 
	  public IBinder onBind(Intent intent) { 
	    return m_binder; 
	  } //onBind()
	  
	  @Override public Resources getResources() {
		  return super.getResources();
	  } //getResources

/**
 * Maps a battery level to a drawable id: each value from 1 to 100 has its own battery_N image, and
 * any other value, such as 0, 101 or a negative number, falls to the generic battery_icon. For
 * example, 57 returns battery_57, while 0 returns battery_icon and the receiver then shows 0 as
 * the notification number.
 */
private int getBatteryIconId(int batteryLevel) {
	int retVal;
	switch (batteryLevel) {
		case 1:
			retVal = R.drawable.battery_1;
			break;
	    	case 2:
			retVal = R.drawable.battery_2;
			break;
	    // Placing default among the cases does not change matching: Java tries every case label
	    // first, and each branch breaks, so none falls through into the next.
	    default:
	    		retVal = R.drawable.battery_icon;
	    		break;
		case 3:
			retVal = R.drawable.battery_3;
			break;
		case 4:
			retVal = R.drawable.battery_4;
			break;
		case 5:
			retVal = R.drawable.battery_5;
			break;
		case 6:
			retVal = R.drawable.battery_6;
			break;
		case 7:
			retVal = R.drawable.battery_7;
			break;
		case 8:
			retVal = R.drawable.battery_8;
			break;
		case 9:
			retVal = R.drawable.battery_9;
			break;
		case 10:
			retVal = R.drawable.battery_10;
			break;
		case 11:
			retVal = R.drawable.battery_11;
			break;
		case 12:
			retVal = R.drawable.battery_12;
			break;
		case 13:
			retVal = R.drawable.battery_13;
			break;
		case 14:
			retVal = R.drawable.battery_14;
			break;
		case 15:
			retVal = R.drawable.battery_15;
			break;
		case 16:
			retVal = R.drawable.battery_16;
			break;
		case 17:
			retVal = R.drawable.battery_17;
			break;
		case 18:
			retVal = R.drawable.battery_18;
			break;
		case 19:
			retVal = R.drawable.battery_19;
			break;
		case 20:
			retVal = R.drawable.battery_20;
			break;
		case 21:
			retVal = R.drawable.battery_21;
			break;
		case 22:
			retVal = R.drawable.battery_22;
			break;
		case 23:
			retVal = R.drawable.battery_23;
			break;
		case 24:
			retVal = R.drawable.battery_24;
			break;
		case 25:
			retVal = R.drawable.battery_25;
			break;
		case 26:
			retVal = R.drawable.battery_26;
			break;
		case 27:
			retVal = R.drawable.battery_27;
			break;
		case 28:
			retVal = R.drawable.battery_28;
			break;
		case 29:
			retVal = R.drawable.battery_29;
			break;
		case 30:
			retVal = R.drawable.battery_30;
			break;
		case 31:
			retVal = R.drawable.battery_31;
			break;
		case 32:
			retVal = R.drawable.battery_32;
			break;
		case 33:
			retVal = R.drawable.battery_33;
			break;
		case 34:
			retVal = R.drawable.battery_34;
			break;
		case 35:
			retVal = R.drawable.battery_35;
			break;
		case 36:
			retVal = R.drawable.battery_36;
			break;
		case 37:
			retVal = R.drawable.battery_37;
			break;
		case 38:
			retVal = R.drawable.battery_38;
			break;
		case 39:
			retVal = R.drawable.battery_39;
			break;
		case 40:
			retVal = R.drawable.battery_40;
			break;
		case 41:
			retVal = R.drawable.battery_41;
			break;
		case 42:
			retVal = R.drawable.battery_42;
			break;
		case 43:
			retVal = R.drawable.battery_43;
			break;
		case 44:
			retVal = R.drawable.battery_44;
			break;
		case 45:
			retVal = R.drawable.battery_45;
			break;
		case 46:
			retVal = R.drawable.battery_46;
			break;
		case 47:
			retVal = R.drawable.battery_47;
			break;
		case 48:
			retVal = R.drawable.battery_48;
			break;
		case 49:
			retVal = R.drawable.battery_49;
			break;
		case 50:
			retVal = R.drawable.battery_50;
			break;
		case 51:
			retVal = R.drawable.battery_51;
			break;
		case 52:
			retVal = R.drawable.battery_52;
			break;
		case 53:
			retVal = R.drawable.battery_53;
			break;
		case 54:
			retVal = R.drawable.battery_54;
			break;
		case 55:
			retVal = R.drawable.battery_55;
			break;
		case 56:
			retVal = R.drawable.battery_56;
			break;
		case 57:
			retVal = R.drawable.battery_57;
			break;
		case 58:
			retVal = R.drawable.battery_58;
			break;
		case 59:
			retVal = R.drawable.battery_59;
			break;
		case 60:
			retVal = R.drawable.battery_60;
			break;
		case 61:
			retVal = R.drawable.battery_61;
			break;
		case 62:
			retVal = R.drawable.battery_62;
			break;
		case 63:
			retVal = R.drawable.battery_63;
			break;
		case 64:
			retVal = R.drawable.battery_64;
			break;
		case 65:
			retVal = R.drawable.battery_65;
			break;
		case 66:
			retVal = R.drawable.battery_66;
			break;
		case 67:
			retVal = R.drawable.battery_67;
			break;
		case 68:
			retVal = R.drawable.battery_68;
			break;
		case 69:
			retVal = R.drawable.battery_69;
			break;
		case 70:
			retVal = R.drawable.battery_70;
			break;
		case 71:
			retVal = R.drawable.battery_71;
			break;
		case 72:
			retVal = R.drawable.battery_72;
			break;
		case 73:
			retVal = R.drawable.battery_73;
			break;
		case 74:
			retVal = R.drawable.battery_74;
			break;
		case 75:
			retVal = R.drawable.battery_75;
			break;
		case 76:
			retVal = R.drawable.battery_76;
			break;
		case 77:
			retVal = R.drawable.battery_77;
			break;
		case 78:
			retVal = R.drawable.battery_78;
			break;
		case 79:
			retVal = R.drawable.battery_79;
			break;
		case 80:
			retVal = R.drawable.battery_80;
			break;
		case 81:
			retVal = R.drawable.battery_81;
			break;
		case 82:
			retVal = R.drawable.battery_82;
			break;
		case 83:
			retVal = R.drawable.battery_83;
			break;
		case 84:
			retVal = R.drawable.battery_84;
			break;
		case 85:
			retVal = R.drawable.battery_85;
			break;
		case 86:
			retVal = R.drawable.battery_86;
			break;
		case 87:
			retVal = R.drawable.battery_87;
			break;
		case 88:
			retVal = R.drawable.battery_88;
			break;
		case 89:
			retVal = R.drawable.battery_89;
			break;
		case 90:
			retVal = R.drawable.battery_90;
			break;
		case 91:
			retVal = R.drawable.battery_91;
			break;
		case 92:
			retVal = R.drawable.battery_92;
			break;
		case 93:
			retVal = R.drawable.battery_93;
			break;
		case 94:
			retVal = R.drawable.battery_94;
			break;
		case 95:
			retVal = R.drawable.battery_95;
			break;
		case 96:
			retVal = R.drawable.battery_96;
			break;
		case 97:
			retVal = R.drawable.battery_97;
			break;
		case 98:
			retVal = R.drawable.battery_98;
			break;
		case 99:
			retVal = R.drawable.battery_99;
			break;
		case 100:
			retVal = R.drawable.battery_100;
			break;
		} //switch
		// retVal is always assigned because the default branch covers every value that has no
		// case.
		return retVal;
	} //getBatteryIconId()

} //BatteryLevelService

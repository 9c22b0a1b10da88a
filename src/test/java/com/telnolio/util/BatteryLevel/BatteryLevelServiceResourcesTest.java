/*
 * Checks that BatteryLevelServiceResources hands back a drawable registered under a chosen id,
 * reports another resource's value for that id, and answers every other lookup like the base
 * Resources. Both constructors are checked. A second test checks that the R ids resolve to the
 * packaged entry names and strings.
 */
package com.telnolio.util.BatteryLevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryLevelServiceResourcesTest {
	private final Resources base = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void wrapperSubstitutesOneDrawableAndForwardsTheRest() {
		// Both constructors go through the same checks, so building from a Resources and building
		// from its assets, metrics and configuration must behave the same.
		for (BatteryLevelServiceResources resources : new BatteryLevelServiceResources[] {
				new BatteryLevelServiceResources(base),
				new BatteryLevelServiceResources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) }) {
			Drawable drawable = new ColorDrawable(0xff00ff00);
			// The third argument names the packaged resource whose value getValue should report
			// for the chosen id.
			resources.addDrawable(112266, drawable, R.drawable.battery_icon);
			TypedValue value = new TypedValue();
			resources.getValue(112266, value, true);

			assertSame(drawable, resources.getDrawable(112266));
			// The expected value is the packaged path of battery_icon, so getValue for the chosen
			// id answers with the resource given as the third argument.
			assertEquals("res/drawable/battery_icon.png", value.string.toString());
			// Ids never passed to addDrawable must still resolve through the base Resources.
			assertNotNull(resources.getDrawable(R.drawable.battery_5));
			assertEquals(base.getString(R.string.app_name), resources.getString(R.string.app_name));
		}
	}

	@Test
	public void rJavaIdsNameThePackagedResources() {
		// BatteryLevelTest compares icons by entry name, such as "battery_" plus the level, so
		// those checks depend on these ids and names agreeing.
		assertEquals("battery_57", base.getResourceEntryName(R.drawable.battery_57));
		assertEquals("icon", base.getResourceEntryName(R.drawable.icon));
		assertEquals("main", base.getResourceEntryName(R.layout.main));
		assertEquals("Battery Level", base.getString(R.string.app_name));
		assertEquals("Hello World, BatteryLevel!", base.getString(R.string.hello));
	}
}

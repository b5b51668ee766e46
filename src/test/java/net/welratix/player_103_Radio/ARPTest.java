package net.welratix.player_103_Radio;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ARPTest {
	/** Opens the activity that the launcher starts. */
	static ARP open() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(ARP.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	@Test
	public void opensWithPlayButtonAndLabel() {
		ARP arp = open();
		assertEquals("Play", ((Button) arp.findViewById(R.id.btn_play_stop)).getText().toString());
		assertEquals("103 Radio", ((TextView) arp.findViewById(R.id.label)).getText().toString());
	}
}

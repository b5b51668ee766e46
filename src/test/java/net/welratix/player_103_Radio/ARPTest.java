package net.welratix.player_103_Radio;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ARPTest {
	final Application app = RuntimeEnvironment.getApplication();
	final DataSource stream = DataSource.toDataSource(ARP.streamurl[0]);

	@Before
	public void stopped() {
		ARP.isplaying = false;
		ARP.cnxerror = false;
	}

	/** Opens the activity that the launcher starts. */
	ARP open() {
		return Robolectric.buildActivity(ARP.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	/** Clicks the button and lets the system run the service that ARP started. */
	ServiceController<streamplayer> play(ARP arp) {
		arp.findViewById(R.id.btn_play_stop).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(streamplayer.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(streamplayer.class, started).create();
	}

	static String text(ARP arp, int id) {
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		return ((TextView) arp.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithPlayButtonAndLabel() {
		ARP arp = open();
		assertEquals("Play", text(arp, R.id.btn_play_stop));
		assertEquals("103 Radio", text(arp, R.id.label));
	}

	@Test
	public void playAndStop() {
		ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(-1, 100));
		ARP arp = open();
		ServiceController<streamplayer> service = play(arp);
		assertEquals("Stop", text(arp, R.id.btn_play_stop));
		assertTrue(ARP.isplaying);
		arp.findViewById(R.id.btn_play_stop).performClick();
		assertEquals(streamplayer.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertEquals("Play", text(arp, R.id.btn_play_stop));
		assertFalse(ARP.isplaying);
	}

	@Test
	public void unreachableStream() {
		ShadowMediaPlayer.addException(stream, new IOException());
		ARP arp = open();
		ServiceController<streamplayer> service = play(arp);
		assertTrue(ARP.cnxerror);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		assertEquals("Stream unreachable", text(arp, R.id.label));
	}
}

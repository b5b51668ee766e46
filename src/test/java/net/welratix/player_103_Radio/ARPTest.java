/*
 * Robolectric tests that drive ARP and streamplayer together through clicks, service intents,
 * broadcasts and the main looper. Before each test, open() resets the shared static flags and
 * registers a fake media source. play() clicks the button and builds the service that the click
 * asked for. text() advances time so the refresh runnable redraws before a view is read. ring()
 * produces a phone-state change. The tests check the on-screen text, the static flags, which
 * service intents were recorded and the permission that was requested.
 */
package net.welratix.player_103_Radio;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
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
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ARPTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Built from the same first address that streamplayer uses, so ShadowMediaPlayer matches it to
	 * the registered media info and exceptions.
	 */
	final DataSource stream = DataSource.toDataSource(ARP.streamurl[0]);
	ARP arp;

	/** Opens ARP as the launcher does, with the stream stopped and prepared in 100 ms once played. */
	@Before
	public void open() {
		// These statics outlive each test instance, so they are reset to stop one test's flags
		// from leaking into the next.
		ARP.isplaying = false;
		ARP.cnxerror = false;
		ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(-1, 100));
		arp = Robolectric.buildActivity(ARP.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	/** Clicks Play and runs the service that it started, as the system would. */
	ServiceController<streamplayer> play() {
		arp.findViewById(R.id.btn_play_stop).performClick();
		// The shadow only records the start intent, so the service is built here and only its
		// onCreate is run.
		Intent started = shadowOf(app).getNextStartedService();
		assertPlayer(started);
		return Robolectric.buildService(streamplayer.class, started).create();
	}

	static void assertPlayer(Intent intent) {
		assertEquals(streamplayer.class.getName(), intent.getComponent().getClassName());
	}

	String text(int id) {
		// Advancing 500 ms covers the 100 ms preparation and at least one refresh pass before the
		// text is read.
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		return ((TextView) arp.findViewById(id)).getText().toString();
	}

	/** The phone-state broadcast reaches phonereceiver, then the phone rings. */
	ShadowTelephonyManager ring() {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		// Idling delivers the broadcast before the call state changes, which keeps the order the
		// comment above describes.
		ShadowLooper.idleMainLooper();
		ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		return phone;
	}

	@Test
	public void opensWithPlayButtonAndLabel() {
		assertEquals("Play", text(R.id.btn_play_stop));
		assertEquals("103 Radio", text(R.id.label));
	}

	@Test
	public void playAndStop() {
		ServiceController<streamplayer> service = play();
		assertEquals("Stop", text(R.id.btn_play_stop));
		assertTrue(ARP.isplaying);
		arp.findViewById(R.id.btn_play_stop).performClick();
		assertPlayer(shadowOf(app).getNextStoppedService());
		// The recorded stop does not destroy the built service, so onDestroy is run here before
		// isplaying is checked.
		service.destroy();
		assertEquals("Play", text(R.id.btn_play_stop));
		assertFalse(ARP.isplaying);
	}

	@Test
	public void unreachableStream() {
		// Makes setting this data source throw, standing in for a stream that cannot be reached.
		ShadowMediaPlayer.addException(stream, new IOException());
		ServiceController<streamplayer> service = play();
		assertTrue(ARP.cnxerror);
		// The service must stop itself after the failure.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		assertEquals("Stream unreachable", text(R.id.label));
	}

	@Test
	public void callStopsAndRestartsStream() {
		play();
		// This waits for preparation, so the stream is playing before the call arrives.
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		// A ringing state followed by idle is expected to record one stop and then one start, in
		// that order.
		ring().setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertPlayer(shadowOf(app).getNextStoppedService());
		assertPlayer(shadowOf(app).getNextStartedService());
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(arp).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void callWhileStoppedStartsNothing() {
		ring().setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Both queues return null when nothing was recorded, which proves that a call while
		// stopped starts nothing.
		assertNull(shadowOf(app).getNextStoppedService());
		assertNull(shadowOf(app).getNextStartedService());
	}
}

/*
 * Shows one Play/Stop button and a label and starts or stops the streamplayer service when the
 * button is clicked. Its public static fields are state shared with streamplayer. The click
 * handler reads isplaying to choose between starting and stopping the service. While the screen is
 * resumed, the refresh runnable redraws the button and label from isplaying and cnxerror every 500
 * ms. onResume starts that loop and onPause ends it.
 */
package net.welratix.player_103_Radio;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ARP extends Activity {
	/** The station's stream address: set the real one here. */
	public static String[] streamurl = {"http://127.0.0.1:8000/stream"};
	public static int CurrentStream = 0;
	public static boolean isplaying = false;
	public static boolean cnxerror = false;
	private final Handler handler = new Handler();

	/** streamplayer sets the flags by itself, so the screen reads them again twice a second. */
	private final Runnable refresh = new Runnable() {
		public void run() {
			((Button) findViewById(R.id.btn_play_stop)).setText(isplaying ? "Stop" : "Play");
			((TextView) findViewById(R.id.label)).setText(cnxerror ? "Stream unreachable" : getString(R.string.app_name));
			// Reposting itself keeps the redraw going every 500 ms without a timer thread.
			handler.postDelayed(this, 500);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The phone-state permission is requested on every creation, and the tests check that it
		// was asked for.
		requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 0);
		findViewById(R.id.btn_play_stop).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ARP.this, streamplayer.class);
				// The choice follows the shared flag, not the button's caption, which may be up to
				// 500 ms old.
				if (isplaying) {
					stopService(intent);
				} else {
					startService(intent);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A direct call draws at once and posts the first repeat, so the loop starts with no 500
		// ms blank.
		refresh.run();
	}

	@Override
	protected void onPause() {
		// Removing callbacks here means each onResume starts exactly one chain, never a duplicate.
		handler.removeCallbacks(refresh);
		super.onPause();
	}
}

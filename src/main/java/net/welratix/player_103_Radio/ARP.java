package net.welratix.player_103_Radio;

import android.app.Activity;
import android.os.Bundle;

public class ARP extends Activity {
	/** The station's stream address: set the real one here. */
	public static String[] streamurl = {"http://127.0.0.1:8000/stream"};
	public static int CurrentStream = 0;
	public static boolean isplaying = false;
	public static boolean cnxerror = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}

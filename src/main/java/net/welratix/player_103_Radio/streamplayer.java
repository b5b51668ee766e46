/*
 * Plays the selected radio stream as a started service. onCreate points a MediaPlayer at
 * ARP.streamurl[ARP.CurrentStream] and prepares it asynchronously; onPrepared then starts playback
 * and sets ARP.isplaying. Any setup or playback error instead clears that flag, sets ARP.cnxerror
 * and stops the service. onDestroy releases the player, so each service start gets exactly one
 * playback session.
 */
package net.welratix.player_103_Radio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;

import java.io.IOException;

public class streamplayer extends Service implements OnPreparedListener, OnErrorListener {
	 private MediaPlayer mp = new MediaPlayer();
	 
	 public void onCreate() {
	     super.onCreate();
	     try {
	    	 mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
	         mp.setDataSource(ARP.streamurl[ARP.CurrentStream]);
	         mp.setOnPreparedListener(this);
	         mp.setOnErrorListener(this);
	         mp.prepareAsync();
	     } catch (IllegalArgumentException e) {
	         e.printStackTrace();
	         cnxerror();
	     } catch (IllegalStateException e) {
	         e.printStackTrace();
	         cnxerror();
	     } catch (IOException e) {
	         e.printStackTrace();
	         cnxerror();
	     }
	 }
	    
	 public int onStartCommand(Intent intent, int flags, int startId) {
		 // Not sticky: if the process is killed, the system does not recreate the service on its
		 // own.
		 return START_NOT_STICKY;
	 }
	    
	 public void onDestroy() {
		 // MediaPlayer allows stop only in certain states; when playback never began, reset is
		 // used instead, which also covers a player that is still preparing.
		 if(ARP.isplaying) {
			 mp.stop();
		 } else {
			 mp.reset();
		 }
		 mp.release();
		 ARP.isplaying = false;
	 }

	 public IBinder onBind(Intent intent) {
	     return null;
	 }

	 public void onPrepared(MediaPlayer mp) {
		 ARP.isplaying = true;
		 ARP.cnxerror = false;
	     mp.start();
	 }

	 public boolean onError(MediaPlayer mp, int what, int extra) {
		 cnxerror();
		 return false;
	 }

	 private void cnxerror() {
		 ARP.isplaying = false;
		 ARP.cnxerror = true;
		 stopSelf();

	 }


}

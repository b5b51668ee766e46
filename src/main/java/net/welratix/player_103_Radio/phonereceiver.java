/*
 * Pauses the stream service while a call rings and restarts it once the line goes idle, but only
 * if it was playing when the call came in. onReceive registers the call-state listener with the
 * telephony service and stores the context that the listener later uses to stop and start
 * streamplayer. The listener reads the shared ARP.isplaying flag and keeps its own wasplaying flag
 * between callbacks.
 */
package net.welratix.player_103_Radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class phonereceiver extends BroadcastReceiver {
	private boolean wasplaying=false;
	Context playercontext=null;
	
	private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                    switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                    	 if(ARP.isplaying) {
                    		 wasplaying = true;
                    		 // Stopping the service runs its onDestroy, which clears
                    		 // ARP.isplaying.
                    		 playercontext.stopService(new Intent(playercontext, streamplayer.class));
                    	 } else {
                    		 wasplaying = false; 
                    	 }
                         break;
                    case TelephonyManager.CALL_STATE_IDLE:
                         if(wasplaying) {
                        	 wasplaying = false;
                        	 // A fresh start makes the service prepare the current stream again
                        	 // from scratch.
                        	 playercontext.startService(new Intent(playercontext, streamplayer.class));
                         }
                         break;
                    }
                    super.onCallStateChanged(state, incomingNumber);
            }
    };
    
	@Override
	public void onReceive(Context context, Intent intent) {		
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 

        telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // The listener stops and starts the service through this stored context, so it must be set
        // before any call-state callback needs it.
        playercontext = context;
	}

}

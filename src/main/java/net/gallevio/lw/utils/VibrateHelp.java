package net.gallevio.lw.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelp {
	
	/**
	 * Holds the last Vibrator obtained so stop() can cancel it. Before any vibrate call, stop()
	 * does nothing.
	 */
	private static Vibrator vibrator;
	
	
	/**
	 * duration is in milliseconds.
	 */
	public static void vSimple(Context cxt, int duration){
		vibrator = (Vibrator) cxt.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(duration);
		
	}
	
	/**
	 * 
	 * @param patter alternating off and on durations in milliseconds
	 * @param repeat index in patter to repeat from, -1 for no repeat
	 */
	public static void vComplicated(Context cxt, long[] patter, int repeat){
		
		vibrator = (Vibrator) cxt.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(patter, repeat);
		
	}
	
	public static void stop(){
		if(vibrator != null){
			vibrator.cancel();
		}
	}

}

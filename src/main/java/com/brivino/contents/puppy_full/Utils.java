/*
 * Holds compile-time switches and logging helpers. log, err and call have empty bodies, so
 * messages passed to them produce no output. sTime and eTime share debugTime to measure intervals.
 */
package com.brivino.contents.puppy_full;

public class Utils {
	// Orientation
	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;

	// Version
	public static final boolean _IS_LITE_VERSION_ = false;

	// Debug mode
	public static final boolean _IS_DEBUG_ = false;	

	//Draw Touch Area
	public static final boolean _IS_DRAW_TOUCH_AREA_ = false;
	
	//Play Sound
	public static final boolean _IS_PLAY_SOUND_ = true;
	
	//Map Debug
	public static final int _DEBUG_MAP_ = -1;
	
	public static final boolean _IS_COIN_UP_ = false;
	
	public static final boolean _IS_EASY_ZONE_CHANGE = false;
	
	// Log output
	static void log(String s) {
	}
	static void err(String s) {
	}

	static void log(String s, boolean ln) {
	}

	/**
	 * Shared by sTime and eTime and starts at zero, so an eTime before any sTime reports the raw
	 * clock.
	 */
	private static long debugTime = 0;

	// Measurement time
	static void sTime(String msg) {
		debugTime = System.currentTimeMillis();
		log( "DEBUG: " + msg + " start time: " + debugTime );
	}

	/**
	 * Reports the time since the last sTime or eTime, then resets, so back-to-back eTime calls
	 * time successive steps.
	 */
	static void eTime(String msg) {
		log( "DEBUG: " + msg + " end time  : " + (System.currentTimeMillis() - debugTime) );
		debugTime =  System.currentTimeMillis();
	}
	
	// Current Activity status check
	public static void call(String msg)
	{
	}
}

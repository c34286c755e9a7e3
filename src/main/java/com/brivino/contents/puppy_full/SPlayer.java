/*
 * Plays one tracked sound at a time from nineteen raw resources, keeping one MediaPlayer per index
 * in a lazily filled array. playSnd stops the current sound, then either creates and starts a
 * player at once or, for a kept player, calls prepareAsync and starts it in onPrepared. Completion
 * stops the sound and an error releases its player. init must run before getPlay, which checks
 * elapsed time against the per-sound durations instead of asking the player.
 */
package com.brivino.contents.puppy_full;

import android.media.MediaPlayer;

class SPlayer  implements MediaPlayer.OnCompletionListener , MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{
	private boolean isPlay = false;
	/**
	 * True while prepareAsync is pending, and playSnd ignores every request until onPrepared
	 * clears it.
	 */
	private boolean isPrepare = false;
	/**
	 * Index of the current sound, or -1 when none is tracked.
	 */
	private int idxSnd = -1;
	private boolean isLoop;
	
	private MediaPlayer mediaPlayer[] = new MediaPlayer[19];
	
	
	/**
	 * Per-index duration in seconds, as getPlay uses it.
	 */
	private int sndTime[] = new int[19];
	
	private long playTime;
	
	/**
	 * Volume on a 0–100 scale, which SetVolume divides by 100.
	 */
	private int nowVolume;
	
	
	public void init()
	{
		sndTime[0] =  1;
		sndTime[1] =  1;
		sndTime[2] = 1;
		sndTime[3] = 1;
		sndTime[4] = 1;
		sndTime[5] = 6;
		sndTime[6] = 1;
		sndTime[7] = 1;
		sndTime[8] = 13;
		sndTime[9] = 1;
		sndTime[10] = 1;
		sndTime[11] = 1;
		sndTime[12] = 1;
		sndTime[13] = 1;
		sndTime[14] = 4;
		sndTime[15] = 1;
		sndTime[16] = 33;
		sndTime[17] = 31;
		sndTime[18] = 1;
	}
	
	public void loadResource()
	{
	}
	
	private int getResource(int res)
	{
		// An index outside 0–18 falls back to sound0.
		int ret = R.raw.sound0;
		switch(res)
		{
		case 0:
			ret = R.raw.sound0;
			break;
		case 1:
			ret = R.raw.sound1;
			break;
		case 2:
			ret = R.raw.sound2;
			break;
		case 3:
			ret = R.raw.sound3;
			break;
		case 4:
			ret = R.raw.sound4;
			break;
		case 5 :
			ret = R.raw.sound5;
			break;					
		case 6 :
			ret = R.raw.sound6;
			break;
		case 7 :
			ret = R.raw.sound7;
			break;
		case 8 :
			ret = R.raw.sound8;
			break;
		case 9 :
			ret = R.raw.sound9;
			break;
		case 10 :
			ret = R.raw.sound10;
			break;
		case 11 :
			ret = R.raw.sound11;
			break;
		case 12 :
			ret = R.raw.sound12;
			break;
		case 13 :
			ret = R.raw.sound13;
			break;
		case 14 :
			ret = R.raw.sound14;
			break;				
		case 15 :
			ret = R.raw.sound15;
			break;
		case 16 :
			ret = R.raw.sound16;
			break;
		case 17 :
			ret = R.raw.sound17;
			break;
		case 18 :
			ret = R.raw.sound18;
			break;				
		}
		
		return ret;
	}
	
	public boolean getPlay()
	{
		boolean ret = true;
		
		if(idxSnd>-1)
		{
			// Example: sndTime[8] is 13, so getPlay stays true up to 13000 ms after start and is
			// false from 13001 ms.
			if( ( System.currentTimeMillis() - playTime) > ( sndTime[idxSnd] * 1000 ) )
				ret = false;
			
		}else{
			ret = false;
		}
		
		return ret;
	}
	public void playSnd(int index,boolean loop)
	{
		// Skips the call while preparing, when muted, or when the index is already current, so
		// repeated calls don't restart a sound.
		if(isPrepare||nowVolume==0||index==idxSnd) return ;
				
		// The listed indices have their player released, so they are recreated through create()
		// below and start right away. Other indices keep their stopped player and go through
		// prepareAsync.
		switch(index)
		{
		case 5:					
		case 6:		
		case 8:
		case 11:
		case 14:
		case 15:
		case 16 :
		case 17:
		case 18:
			
			stopSnd();
			releaseSnd(index);
			
			break;
		default:
			stopSnd();
			break;
		}
		
		// Passing -1 only stops the current sound.
		if(index > -1 )
		{
			try 
			{				
				isLoop = loop;
				
				// create returns a player that is already prepared, so start can follow directly.
				// A stopped player has to be prepared again before it can start.
				if( mediaPlayer[index]==null )
				{
					mediaPlayer[index] = MediaPlayer.create(MView.mContext, getResource(index));
					mediaPlayer[index].setOnCompletionListener(this);
					mediaPlayer[index].setOnErrorListener(this);
					mediaPlayer[index].setOnPreparedListener(this);		
					
					// Set before SetVolume, because SetVolume applies the volume to
					// mediaPlayer[idxSnd].
					idxSnd = index;
					SetVolume(nowVolume);
					
					mediaPlayer[index].setLooping(isLoop);
					
					mediaPlayer[index].start();
					
					playTime = System.currentTimeMillis();
					isPlay = true;
				}else{
					
					isPrepare = true;
					
					mediaPlayer[index].prepareAsync();
					
				}
				
				// On the async path this lets onPrepared's SetVolume reach the right player.
				idxSnd = index;
							
			}
			catch (IllegalStateException e) 
			{
				Utils.err("IllegalStateException index: " + index + ", " + e.getMessage());
				releaseSnd(index);
			}
			catch (Exception e)
			{
				Utils.err("Exception index: " + index + ", " + e.getMessage());
				releaseSnd(index);
			}
		}
	}
	
	public void SetVolume(int vol)
	{
		try
		{
			float value ;
			// Stored even when no player exists, so it applies on the next play. Example: 50
			// becomes 0.5f on both channels.
			nowVolume = vol;
			
			value = 0;
			
			if( vol != 0 )
				value = (float)vol / 100f;
	
			if(idxSnd > -1)
				if( mediaPlayer[idxSnd] != null )
					mediaPlayer[idxSnd].setVolume(value, value);
		}
		catch (IllegalStateException e) 
		{
			Utils.err("IllegalStateException idxSnd: " + idxSnd + ", " + e.getMessage());
			releaseSnd(idxSnd);
		}
		catch (Exception e) 
		{
			Utils.err("Exception idxSnd: " + idxSnd + ", " + e.getMessage());
			releaseSnd(idxSnd);
		}
	}
	
	void stopSnd()
	{
		try
		{
			if(idxSnd > -1)
			{
				// Does nothing unless isPlay is set, so a sound still preparing is not stopped
				// here.
				if( isPlay && mediaPlayer[idxSnd] != null )
				{
					mediaPlayer[idxSnd].stop();
					
					isPlay = false;
					isPrepare = false;
					idxSnd = -1;
				}
			}
		}
		catch (IllegalStateException e) {
			Utils.err("IllegalStateException idxSnd: " + idxSnd + ", " + e.getMessage());
		}
	}
	
	void stopSnd(MediaPlayer mp)
	{
		if( mp != null )
		{
			try {
				mp.stop();
				isPlay = false;
				isPrepare = false;
				// Clears idxSnd whichever player mp is.
				idxSnd = -1;
			}
			catch (IllegalStateException e) {
				Utils.err("IllegalStateException idxSnd: " + idxSnd + ", " + e.getMessage());
			}
		}
	}
	
	/**
	 * Releases the player and nulls its slot, so the next play on that index creates a fresh one.
	 */
	private void releaseSnd(MediaPlayer mp)
	{
		if( mp != null )
		{
			try {
				mp.release();	
				// The callback gives only the instance, so every slot is scanned for it.
				for(int i = 0; i < 19; i++ )
					if( mediaPlayer[i] == mp ) mediaPlayer[i] = null;
				isPlay = false;
				isPrepare = false;
				idxSnd = -1;
			}
			catch (IllegalStateException e) {
				Utils.err("IllegalStateException idxSnd: " + idxSnd + ", " + e.getMessage());
			}
		}
	}
	
	private void releaseSnd(int index)
	{
		try 
		{
			if(index > -1)
			{
				if( mediaPlayer[index] != null )
				{
					mediaPlayer[index].release();
					mediaPlayer[index] = null;
					isPlay = false;
					isPrepare = false;
					idxSnd = -1;
				}
			}
		}
		catch (IllegalStateException e) {
			Utils.err("IllegalStateException idxSnd: " + idxSnd + ", " + e.getMessage());
		}
	}
	
	void releaseAllSnd()
	{
		for(int i = 0; i < 19; i++ )
		{
			// Each release also resets the shared play state.
			releaseSnd(i);
		}
	}
	
	//==== OnCompletionListener 구현 
	public void onCompletion(MediaPlayer mp) 
	{
		stopSnd(mp);
	}

	//==== OnErrorListener 구현
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		releaseSnd(mp);
		
		// Returning true marks the error as handled, so Android does not call onCompletion
		// afterwards.
		return true;
	}

	//==== OnPreparedListener 구현 
	public void onPrepared(MediaPlayer mp) 
	{
		if( mp != null )
		{
			try
			{
				mp.seekTo(0);
				
				SetVolume(nowVolume);
							
				mp.setLooping(isLoop);
				
				mp.start();
				
				playTime = System.currentTimeMillis();
				isPlay = true;
				
				isPrepare = false;
				
			}
			catch (IllegalStateException e)
			{
				Utils.err("IllegalStateException idxSnd: " + idxSnd + ", " + e.getMessage());		
			}
		}
	}
}

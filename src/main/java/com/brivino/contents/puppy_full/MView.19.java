package com.brivino.contents.puppy_full;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
	
	public static MPuppy mContext;
	
	private class animationList {
		public int x,y;
		public int frame;
		public int item;
		public int s_item;
	}

	//touch
	int touchPositionX, touchPositionY;
	int startTouchPositionX, startTouchPositionY;
	int beforeTouchPositionX, beforeTouchPositionY;
	int currentTouchPositionX, currentTouchPositionY;

	int swData;

	private class _char {
		public int pos_x;
		public int pos_y;
		public int category;
		public int speed;	
		public int jump;
		public int frame;
		public int point;
		public int down_state;
	}

	private class _rain {
		public int Alive;
		public int x, y;
		public int Cnt;
		public int frame;
		public int rain_dead;
	}

	private class _enemy {
		public int x, y;
		public int frame;
		public int jump;
		public int category;
		public int no;
		public int state;
		public int down_state;
		public int dir;
		public int tick;	
		public int jump_frame;
	}

	
	private class rect {
		public int x,y;
		public int w,h;
	}
	
	private boolean mRun = false;
    private SurfaceHolder mSurfaceHolder;
    
    SPlayer snd = new SPlayer();
    
    Canvas mCanvas = null;
	Bitmap mBitmap = null;
	Paint mPaint = new Paint();
	
	int [] ConfigData = new int [6];

	long aT, nT;
	long interval, tmr1_interval;
	
	int i;
	
	int map_category;
	int SCENE;
	
	String [] fileName;
	
	public ViewThread thread;
	private boolean isPause;
	

	/**
	 * Creates every record file only when the first one is absent. Each file holds 150 bytes, with
	 * the empty marker in the first byte.
	 */
	public void openDB(int totalRecordCnt){
		byte[] temp_data = new byte[150];
		// first byte 0x9c marks an empty record
        temp_data[0] = (byte) 156;
        FileOutputStream fos = null;
        try{
            Utils.log("File Path: " +mContext.getFilesDir());
            boolean isExist = isExistsFile(mContext.fileList(), fileName[0]); 
            if(isExist == false){
                for(int i=0;i<totalRecordCnt;i++){
                    fos = mContext.openFileOutput(fileName[i], Context.MODE_PRIVATE);       
                    fos.write(temp_data, 0, temp_data.length);
                }
            }
        }catch(Exception e){
                Utils.log("database file open error");
        }finally{
                try {
                    if (fos != null)
        				fos.close();
		        } catch (IOException e) {
		    			e.printStackTrace();
                }
        }       
	}

	private boolean isExistsFile(String [] fileList, String str){
        for(int i=0;i<fileList.length;i++){
                Utils.log("fileList["+i+"] :"+ fileList[i]);
                if(fileList[i].compareTo(str)==0){
                        return true;    
                }
        }
        return false;   
	}
	
	/**
	 * Reads OF_MODE * 4 bytes. Returns null when the file cannot be read or still starts with the
	 * empty marker.
	 */
	byte[] LoadRecord (String strFileName, int OF_MODE){
        Utils.log("LoadRecord(String "+strFileName+", int "+OF_MODE+")");
        FileInputStream Fis = null;
        DataInputStream Dis = null;
        byte[] re;
        try {				
			Fis = mContext.openFileInput(strFileName);
			
			Dis = new DataInputStream(Fis);
			re = new byte[OF_MODE * 4];
			Dis.read(re, 0, re.length);
			
			// a record still holding the empty marker counts as missing
			if (re[0] != (byte) 0x9c)
				return re;
		} catch (Exception ex) {
			Utils.log("Load Record err : " + ex);			
		}finally{
			try {
				if (Dis != null)
					Dis.close();
				if(Fis != null)
					Fis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}			
		return null;
	}

	void SaveRecord (String strFileName, int OF_MODE, byte re[]){
        Utils.log("SaveRecord(String "+strFileName+", int "+OF_MODE+", byte data[])");
        FileOutputStream  fos = null;
        try{
        fos = mContext.openFileOutput(strFileName, Context.MODE_PRIVATE);       
        // Writes exactly OF_MODE * 4 bytes, so re must be at least that long.
        fos.write(re, 0, OF_MODE * 4);

        }catch(Exception e){
        	Utils.log("SaveRecord err : " + e);
        }finally{
                try {
                	if(fos != null)
                		fos.close();
                    
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
        }
	}


	/**
	 * Stops the frame loop before the images and sounds are released. snd is null afterwards.
	 */
	public void onDestroy(){
    	setRunning(false);
    	
    	release_img();
    	snd.releaseAllSnd();
		snd = null;
	}
	
	/**
	 * Draws a filled 12x12 triangle at (x, y) for the three arrow codes. Any other code closes and
	 * draws an empty path.
	 */
	String ExUnicodeToString(int wc, int x, int y){
		Path path = new Path();
		
		if(wc == 0xA2BA){  //[>]
			path.moveTo(x,y);
			path.lineTo(x+12,y+6);
			path.lineTo(x,y+12);
		}else if(wc == 0xA2B8){	//[<]
			path.moveTo(x,y+6);
			path.lineTo(x+12,y);
			path.lineTo(x+12,y+12);
		}else if(wc == 0xA1F3){	//[^]
			path.moveTo(x+6,y);
			path.lineTo(x+12,y+12);
			path.lineTo(x,y+12);  			
		}
		
		path.close();			
		mCanvas.drawPath(path, mPaint);
		
        return "";
	}
	public long runUI(){
	Canvas c = null;
	
	try {
			c = mSurfaceHolder.lockCanvas(null);
			
			synchronized (mSurfaceHolder){
				aT = System.currentTimeMillis();
					
				if(isPause == false)
				{					
					EVENT_TIMEOUT();
					// Checked before this frame's interval is added, so the slow event lags one
					// frame behind the threshold.
					if(tmr1_interval >= 300){
						tmr1_interval = 0;
						EVENT_TIMEOUT1();
					}
					
					doDraw(c);
				}
				
				nT = (System.currentTimeMillis() - aT);
				// Frame period in ms shrinks as ConfigData[3] grows: a value of 2 gives 140 - 30 =
				// 110 ms. The time this frame took is then subtracted, so the sleep keeps a steady
				// pace.
				interval = (140 - ConfigData[3] * 15);
				
				// The full nominal period is added before nT is subtracted, so the slow timer
				// counts nominal ticks, not wall time. At 110 ms, EVENT_TIMEOUT1 fires on every
				// third frame (330 ≥ 300).
				tmr1_interval += interval;
				interval -= nT;
				// When drawing overran the period, still sleep 20 ms rather than pass a negative
				// value to Thread.sleep.
				if(interval < 0)interval = 20;

				// An orientation of 0 stops the loop after this frame. The canvas is still posted
				// in the finally block.
				if(mContext.getOrient()==0)mRun = false;
			}
	} catch (Exception e) {
		Utils.log(e.getMessage());
		System.err.println(e.getStackTrace());
	} finally {
		if (c != null) {
			mSurfaceHolder.unlockCanvasAndPost(c);
		}
	} 
	    
	   return interval;
	}
	
	
	private void doDraw(Canvas canvas) {
		if (mBitmap != null) {
			canvas.drawBitmap(mBitmap, 0, 0, null);
		}
	}
	
	public void setRunning(boolean b) {
      mRun = b;
	}
		
	public Bundle saveState(Bundle map) {
	      synchronized (mSurfaceHolder) {
	      }
	      return map;
	}
	public synchronized void restoreState(Bundle savedState) {
		synchronized (mSurfaceHolder) {
	
	    }
	}

	
	class ViewThread extends Thread { 
		@Override 
		public void run() { 
			while (mRun) { 
				try {
					Thread.sleep(runUI());
				} catch(Exception e){
					
				}								
			} 
		} 
	}

	public ViewThread getThread(){
		return thread;
	}
	
	public void onWindowFocusChanged(boolean hasWindowFocus){
		Utils.call("onWindowFocusChanged(" + hasWindowFocus + ")");
		if(!hasWindowFocus){
			EVENT_PAUSE();
		}else{
			EVENT_RESUME();
		}				
	}	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Utils.call("surfaceChanged()");
		synchronized (mSurfaceHolder) {

	    }
	}
	
	public void surfaceCreated(SurfaceHolder holder) {
		Utils.call("surfaceCreated()");
		
		init();	
		startThread();
	}
	
	public void startThread()
	{
		// Guarded by mRun, so a second surfaceCreated does not start a second loop thread.
		if (!mRun) {
			Utils.call("startThread()");
			setRunning(true);
			thread = new ViewThread();
			thread.start();
			Utils.log("Started UI Thread.");
		}
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) {
		Utils.call("surfaceDestroyed()");
		boolean retry = true;
        setRunning(false);
        // Keeps waiting after an interrupt, so the surface is never torn down while the thread may
        // still lock its canvas.
        while (retry) {
            try {
            	thread.join();
                retry = false;
            } catch (InterruptedException e) {
            	Utils.err("InterruptedException" + e.getMessage());
    	     }
    	 }
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		Utils.log("onKeyDown(int "+ keyCode + ", KeyEvent "+ msg + ")");
		
		synchronized (mSurfaceHolder) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				// The volume step is clamped to 0..4, and the player receives twice that, 0..8.
				ConfigData[1]++;
				if(ConfigData[1] > 4)ConfigData[1] = 4;
				SetVolume(ConfigData[1]*2);
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
				ConfigData[1]--;
				if(ConfigData[1] < 0)ConfigData[1] = 0;
				SetVolume(ConfigData[1]*2);
				return true;
			}else{
				// D-pad keys map to -1..-4, which are the same codes the swipes produce. Back and
				// Del both map to -16.
				swData = getKeyCode(keyCode);
				EVENT_KEYPRESS();
			}
			
			return true;
		}
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		Utils.log("onKeyUp(int "+ keyCode + ", KeyEvent "+ msg + ")");
		
		synchronized (mSurfaceHolder) {
			// 255 signals that no key is held. It is sent on every key release, whatever the key.
			swData = 255;			
			EVENT_KEYPRESS();
			return true;
		}
	}
	
	public int getKeyCode(int keyCode){
    	int nRet = 9999;

    	switch(keyCode){
	    	case KeyEvent.KEYCODE_DPAD_UP:			nRet = -1;	break;
	    	case KeyEvent.KEYCODE_DPAD_DOWN:		nRet = -2;	break;
	    	case KeyEvent.KEYCODE_DPAD_LEFT:		nRet = -3;	break;
	    	case KeyEvent.KEYCODE_DPAD_RIGHT:		nRet = -4;	break;
	    	case KeyEvent.KEYCODE_DPAD_CENTER:
	    	case KeyEvent.KEYCODE_ENTER:			
	    			nRet = -5;	
	    			// A key-based select clears the touch position, so the handler does not see a
	    			// stale tap location.
	    			touchPositionX = 0;
	    			touchPositionY = 0;
	    			break;
	    	case KeyEvent.KEYCODE_BACK:				nRet = -16;	break;
    		case KeyEvent.KEYCODE_DEL:				nRet = -16;	break;
	    	default:break;
    	}
		
		return nRet;
    }
    
    //touch
    public boolean onTouch(View arg0, MotionEvent arg1) {
		
		synchronized (mSurfaceHolder) {
			
			if (arg1.getAction() == MotionEvent.ACTION_DOWN) {							
				// In this scene the screen acts as one button: the press sends -6 and the release
				// sends 255, with no swipe handling.
				if(SCENE == 5 && map_category == 7){
	    			swData = -6;
	    			EVENT_KEYPRESS();
	    		}else{
					startTouchPositionX = (int) arg1.getX();
					startTouchPositionY = (int) arg1.getY();

					touchPositionX = startTouchPositionX;
					beforeTouchPositionX = touchPositionX;
					touchPositionY = startTouchPositionY;
					beforeTouchPositionY = touchPositionY;

					// 9999 matches the value getKeyCode returns for unmapped keys.
					swData = 9999;    					
	    		}
			}
			else if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
				if(SCENE == 5 && map_category == 7){
				}
				else{
					currentTouchPositionX = (int) arg1.getX();
					currentTouchPositionY = (int) arg1.getY();

					touchPositionX = currentTouchPositionX;
					touchPositionY = currentTouchPositionY;

					// Moves that stay inside a 40-pixel box around the last swipe point are
					// ignored, so small jitter does not fire a direction.
					if( beforeTouchPositionX - 40 < touchPositionX && beforeTouchPositionX + 40 > touchPositionX && beforeTouchPositionY - 40 < touchPositionY && beforeTouchPositionY + 40 > touchPositionY){	
						//nothing 
					}
					else{

						// The deltas are before minus current, so a positive moveX means the
						// finger went left and a positive moveY means it went up. Horizontal needs
						// a strictly larger |moveX|, so a tie counts as vertical.
						int moveX = beforeTouchPositionX - currentTouchPositionX;
						int moveY = beforeTouchPositionY - currentTouchPositionY;
						if(moveX < 0 && abs(moveX) > abs(moveY)){
							Utils.log("Swipe Right");
							swData = -4;
							EVENT_KEYPRESS();							
						}
						
						else if(moveX > 0 &&  abs(moveX) > abs(moveY)){
							Utils.log("Swipe Left");
							swData = -3;
							EVENT_KEYPRESS();
						}
						else if(moveY > 0 && abs(moveY) >= abs(moveX)){
							Utils.log("Swipe UP");
							swData = -1;
							EVENT_KEYPRESS();
						}
						else if(moveY < 0 && abs(moveY) >= abs(moveX)){
							Utils.log("Swipe DOWN");
							swData = -2;
							EVENT_KEYPRESS();
						}
						// The reference point moves only after a swipe fires. A long drag can
						// therefore fire one swipe for every 40 pixels.
						beforeTouchPositionX = currentTouchPositionX;
						beforeTouchPositionY = currentTouchPositionY;
					}					
				}
			}
			else if(arg1.getAction() == MotionEvent.ACTION_UP) {
				if(SCENE == 5 && map_category == 7){
	    			swData = 255;
	    			EVENT_KEYPRESS();
	    		}
				else{

					currentTouchPositionX = (int) arg1.getX();
					currentTouchPositionY = (int) arg1.getY();

					touchPositionX = currentTouchPositionX;
					touchPositionY = currentTouchPositionY;

					// A gesture that already fired a swipe ends here, so lifting the finger does
					// not also count as a tap.
					if(swData == -4 || swData == -3 || swData == -1 || swData == -2){
						swData = 9999;
						return true;
					}

					// A tap is a release within 40 pixels of the press point on both axes. It is
					// sent as -6.
					if( startTouchPositionX - 40 < touchPositionX && startTouchPositionX + 40 > touchPositionX && startTouchPositionY - 40 < touchPositionY && startTouchPositionY + 40 > touchPositionY){
						Utils.log("Tap gesture");
						swData = -6;
						EVENT_KEYPRESS();
					}

					else{
						swData = 9999;
					}

				}
			}

			return true;
		}
	}

	/**
	 * Math.abs also returns a negative result for Integer.MIN_VALUE, the same as this.
	 */
	public int abs(int value){
		value = (value < 0) ? value*-1 : value;
		return value;
	}
}

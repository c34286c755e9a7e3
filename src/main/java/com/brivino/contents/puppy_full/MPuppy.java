/*
 * Runs the app as a single Activity that sets up a full-screen, portrait window, builds an MView
 * from the launching intent's extras and makes it the whole content view. The lifecycle callbacks
 * only pass their own names to Utils.call, except onDestroy, which also forwards to the view so it
 * can free what it holds.
 */
package com.brivino.contents.puppy_full;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class MPuppy extends Activity {
	private MView mView;
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
		
		Utils.call("onCreate()");

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
        // getExtras returns null when the intent carries no extras, and that null goes to MView as
        // is.
        Bundle extras = getIntent().getExtras();
		
		mView = new MView(this, extras);
        setContentView(mView);
				
        if (icicle == null)
        {
           /* We were just launched */        	
        	Utils.call("first start !!!");
        } else
        {
           /* We are being restored */
        	Utils.call("second start !!!");
        }
    }
    
    @Override
    protected void onStart(){
    	super.onStart();
    	Utils.call("onStart()");
    }
    
    @Override
    protected void onRestart(){
    	super.onRestart();
    	Utils.call("onRestart()");    	
    }
    @Override
    protected void onPause(){
    	super.onPause();
    	Utils.call("onPause()");
    }
    @Override
    protected void onResume(){
    	super.onResume();
    	Utils.call("onResume()");
    }
    @Override
    protected void onStop(){
    	super.onStop();
    	Utils.call("onStop()");
    }
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	Utils.call("onDestroy()");
    	// Runs after super.onDestroy(), so the view is torn down last.
    	mView.onDestroy();
    }

    public int getOrient()
    {
    	return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
    
}

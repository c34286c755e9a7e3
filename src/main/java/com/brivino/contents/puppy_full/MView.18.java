package com.brivino.contents.puppy_full;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	SPlayer snd = new SPlayer();
	Canvas mCanvas = null;
	Bitmap mBitmap = null;
	Bitmap mBackBitmap = null;
	Paint mPaint = new Paint();
	Rect mRect = null;
	
	private int imgAlpha = 255;
	
	int[] color_table;
	
	int MainAniValue;
	int SCENE;
	int i;
	int swData;
	int swWidth;
	int swHeight;
	int menu_ago_scene;
	int acc_coin_guage;
	int MaxInvItem;
	boolean pIndex;
	
	int[] inv_item;
	int shop_view_index,shop_cursor;
	
	// item_price
	int[] item_price = {500,550,600,           //  1~3
                        650,700,750,800,850,    //  4~8
                        900,1000,2000,2500,3000,//  9~13
                        3500,4000,5000,6000,8000,//  14~18
                        9000,11000,12000,15000,15000,//  19~23
                        20000,25000,25000,25000,25000,//  24~28
                        25000,30000};//  29~30
    
	// item_lock
	int[] item_lock;
	
	long[] memoryTick;
	
	Random ran;

	int font_fColor;
	int font_bColor;
	int font_align;

	public static MPuppy mContext;
	
	void shop_key(int key) {
		if (MainAniValue == 1) {
			switch (key) {
			case -16:
				release_img_shop();
				if (menu_ago_scene == 9) release_img_menu();
				load_img_pause();
				MainAniValue = 0;
				SCENE = menu_ago_scene;
				break;
			case -6:
				// A tap on the back area leaves the shop. A tap on one of the 8 rows, each 38 px
				// high starting at y=87, selects that row and falls through to -5 so the item is
				// bought at once. A tap that hits nothing returns with no change.
				if (RangeInBackRect())
				{
					release_img_shop();
					if (menu_ago_scene == 9) release_img_menu();
					load_img_pause();
					MainAniValue = 0;
					SCENE = menu_ago_scene;
					break;
				}
				else
				{
					boolean result = false;
					for (int i=0; i<8; i++)
					{
						if (RangeInRect(0, 87+38*i, swWidth, 38))
						{
							shop_cursor = i;
							result = true;
							break;
						}
					}
					if (!result) return;
				}
			// Buy key. Lock values above 1 open popup 14, items already in inv_item open 2, and
			// the price check then picks popup 3 (confirm) or 8 (not enough coins). The list index
			// is shop_view_index+shop_cursor, so it must stay within item_price and item_lock.
			case -5:
				if (item_lock[shop_view_index+shop_cursor] > 1)
				{
					MainAniValue = 14;
				}
				else
				{
					for (this.i=0; this.i<MaxInvItem; this.i++)
					{
						if ((shop_view_index+shop_cursor) == inv_item[this.i])
						{
							MainAniValue = 2;
							return;
						}
					}
					if (acc_coin_guage >= item_price[shop_view_index+shop_cursor])
					{
						MainAniValue = 3;
					}
					else
					{
						MainAniValue = 8;
					}
				}
				break;
			case -3:
				if (item_lock[shop_view_index+shop_cursor] > 1)
				{
					MainAniValue = 15;
				}
				else
				{
					MainAniValue = 4;
				}
				break;
			// Up key. At the top of the visible list the window scrolls back one item; scrolling
			// past index 0 wraps to view 21 with cursor 8, i.e. item 29, the last entry of
			// item_price.
			case -1:
				if (shop_cursor > 0)
				{
					shop_cursor--;
				}
				else
				{
					shop_cursor = 0;
					shop_view_index--;
					if (shop_view_index < 0)
					{
						shop_cursor = 8;
						shop_view_index = 21;
					}
				}
				break;
			// Down key. Nothing moves once the index reaches 30. When the cursor passes 8 it is
			// held at 8 and the window scrolls instead; past view 21 it wraps to the first item.
			case -2:
				if (shop_view_index+shop_cursor < 30)
				{
					if (shop_cursor < 9)
					{
						shop_cursor++;
					}
					if (shop_cursor == 9)
					{
						shop_cursor = 8;
						shop_view_index++;
						if (shop_view_index > 21)
						{
							shop_cursor = 0;
							shop_view_index = 0;
						}
					}
				}
				break;
			}
		} else if (MainAniValue == 2) {
			switch (key) {
			case -16:
			case -5:
				MainAniValue = 1;
				break;
			case -6:
				if (PopupRangeInRect(1) == 1) MainAniValue = 1;
			}
		} else if (MainAniValue == 3) {
			switch (key) {
			// Only the button that PopupRangeInRect(1) reports as 1 confirms; any other tap is
			// ignored. A confirm falls through to -5, which checks the coins again before going
			// on.
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
				// The price is checked again here because acc_coin_guage may have changed since
				// popup 3 opened. pIndex is preset to true so the yes/no popup 5 starts on "yes".
				if (acc_coin_guage >= item_price[shop_view_index+shop_cursor])
				{
					pIndex = true;
					MainAniValue = 5;
				}
				else
				{
					MainAniValue = 8;
				}
				break;
			case -16:
				MainAniValue = 1;
				break;
			}
		} else if (MainAniValue == 5) {
			switch (key) {
			case -16:
				MainAniValue = 1;
				break;
			case -6:
				// Result 2 from PopupRangeInRect(2) means yes and 3 means no; any other tap
				// returns. A hit sets pIndex and falls through to -5, which acts on it.
				int ret_value = PopupRangeInRect(2);
				if (ret_value != 2)
				{
					if (ret_value != 3)
					{
						return;
					}
					pIndex = false;
				}
				else
				{
					pIndex = true;
				}
			case -5:
				if (pIndex == true)
				{
					MainAniValue = 6;
				}
				else
				{
					MainAniValue = 1;
				}
				break;
			// Left/right keys only move the yes/no choice; -5 or a tap commits it.
			case -3:
				pIndex = true;
				break;
			case -4:
				pIndex = false;
				break;
			}
		} else if (MainAniValue == 8 || MainAniValue == 7) {
			// These result popups all close on confirm, back or a tap on button 1, and return
			// MainAniValue to 0, not to the list state 1.
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		} else if (MainAniValue == 4) {
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		} else if (MainAniValue == 14) {
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		}else if (MainAniValue == 15) {
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		} else if (MainAniValue == 400) {
		    switch (key) {
		    case -6:
		        // Same yes/no handling as popup 5, but the choice is committed in the shared
		        // branch below.
		        int ret_value = PopupRangeInRect(2);
		        if (ret_value != 2)
		        {
		            if (ret_value != 3)
		            {
		                return;
		            }
		            else
		            {
		                pIndex = false;
		            }
		        }
		        else
		        {
		            pIndex = true;
		        }
		    case -16:
		    case -5:
		        MainAniValue = 1;
		        // This is checked against swData, not key, so the store opens only when swData is
		        // not the back key and "yes" is chosen.
		        if (swData != -16)
		        {
		            if (pIndex == true)
		            {
		                goToFullVerion();
		            }
		        }
		        break;
		    case -3:
		        pIndex = true;
		        break;
		    case -4:
		        pIndex = false;
		        break;
		    }
		}
	}
	
	private void goToFullVerion() {
		// Opens the market app with a search for this developer name; startActivity needs mContext
		// to be set first.
		String DEVELOPER_NAME = "DEVSTUDIO.EXAMPLE";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=" + DEVELOPER_NAME));
		mContext.startActivity(intent);
	}
	
	
	private void drawLandScape() {
		ClearBlack();
		SetColorRGB(255, 255, 255);
		
		DrawString("To resume the game,", 0, 10, 0);
		DrawString("Please close the handset and return", 0, 30, 0);
		DrawString("the screen to portrait mode.", 0, 50, 0);

	}
	
    public void PlaySound(int i)
    {
    	snd.playSnd(i, false);
    }
    
    public void PlaySoundLoop(int i)
    {
    	snd.playSnd(i, true);
    }
    
    public void StopSound()
    {
    	snd.stopSnd();
    }
    
    int tempN;
    /**
     * Returns a value in [min, max), with the bounds swapped if they come in reversed. The upper
     * bound is never returned: Rand(0,10) gives 0..9. Equal bounds return min with no call to
     * nextInt.
     */
    public int Rand(int rand_min, int rand_max)
    {	    
		if(rand_min > rand_max)
		{
		    tempN = rand_min;
		    rand_min = rand_max;
		    rand_max = tempN;
		}
		    
		if((rand_max-rand_min) == 0)
		{
		    return rand_min;
		}
		
		return ((Math.abs(ran.nextInt()%(rand_max-rand_min)))+rand_min);		
    }   

    /**
     * Returns 1 only when rand_r/10 equals one draw from 0..9, so any rand_r from 0 to 99 gives
     * about a 1 in 10 chance whatever its value, and 100 or more never hits.
     */
    public int RandRatio(int rand_r)
    {	    
    	int temp_val;
    	
    	temp_val = Rand(0, 10);
    	if((rand_r/10) == temp_val)
    		return 1;
    	
    	return 0;
    }

    public void RestoreLCD()
	{
    	if(mBackBitmap != null)
    		mCanvas.drawBitmap(mBackBitmap, 0, 0, null);
    	else
    		Utils.log("mBackBitmap is null");
	}
    
    /**
     * Keeps a copy of the current frame in RGB_565 so RestoreLCD can redraw it later. Any older
     * copy is recycled first to free its pixels.
     */
    public void SaveLCD()
    {
    	if(mBackBitmap != null)
    	{
    		mBackBitmap.recycle();
    		mBackBitmap = null;
    	}
    	
    	mBackBitmap = mBitmap.copy(Bitmap.Config.RGB_565, true);
    	
    }
    
    private void CopyImage(int x, int y, CImage uimg)
    {
    	try{
    		uimg.load();
	    	// The image is drawn only if its box, offset by MidX/MidY, overlaps the screen. Any
	    	// exception is logged and skipped, so one bad image does not stop the frame.
	    	if((x-uimg.MidX+uimg.Width) >= 0 && (y-uimg.MidY+uimg.Height) >=0 && (x-uimg.MidX) <= swWidth && (y-uimg.MidY) <= swHeight)
	    	{
	    		uimg.Img.setAlpha(imgAlpha);
	    		uimg.Img.setBounds(x-uimg.MidX, y-uimg.MidY, (x-uimg.MidX+uimg.Width), (y-uimg.MidY+uimg.Height));
	    		uimg.Img.draw(mCanvas);
	    	}
    	}catch(Exception e){
    		Utils.log(uimg.id+" - " + "CopyImage");
    	}
    }
    
    /**
     * Only dir == 1 uses the alternate dirImg. Any other value draws the normal image.
     */
    public void CopyImageDir(int x, int y, CImage uimg, int dir)
    {
    	if(dir == 1)
    	{
    		try{
    			uimg.loadDirImg();
    			if(uimg.dirImg != null)
    			{
    				if((x-uimg.MidX+uimg.Width) >= 0
 		    			 && (y-uimg.MidY+uimg.Height) >=0
 		    			 && (x-uimg.MidX) <= swWidth
 		    			 && (y-uimg.MidY) <= swHeight)
 		    		{
    					uimg.load();
    					uimg.dirImg.setAlpha(imgAlpha);
    					uimg.dirImg.setBounds(x-uimg.MidX, y-uimg.MidY, (x-uimg.MidX+uimg.Width), (y-uimg.MidY+uimg.Height));
    					uimg.dirImg.draw(mCanvas);
    				}
    			}
    		}catch(Exception e) {
	    		Utils.log(uimg.dirId+" - " + "CopyImage");
	    	} 

    	}else
    		CopyImage(x, y, uimg);
    }
	
	
	public void ClearBlack() 
	{
		SetRGBColor(0x0);
		FillRectWithWidth(0, 0, swWidth, swHeight);
	}
	
	public void ClearWhite() 
	{
		SetRGBColor(0xffffff);
		FillRectWithWidth(0, 0, swWidth, swHeight);
	}
	
	public void SetColorRGB(int r, int g, int b)
	{
		// Only the RGB channels change; the current paint alpha is kept, so a level set by
		// SetImageAlpha stays in force.
		mPaint.setARGB(mPaint.getAlpha(),r, g, b);
	}
	
	public void SetColor(int offsIndex)
	{
		SetRGBColor(color_table[offsIndex]);
	}
	
    public void Clear(int colorIndex)
	{
    	SetColor(colorIndex);
		FillRect(0, 0, swWidth, swHeight);
	}
    
    int templ;
    public void FillRect(int x1, int y1, int x2, int y2)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	mRect = new Rect(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.FILL);
    	mCanvas.drawRect(mRect, mPaint);
    }
    
    public void FillRectEx(int x1, int y1, int x2, int y2, int kind)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	// Alpha levels 1-3 apply to this fill only; level 0 (opaque) is always restored
    	// afterwards. Kinds 4 and 5 only log and draw opaque.
    	SetImageAlpha(kind);
    	mRect = new Rect(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.FILL);
    	mCanvas.drawRect(mRect, mPaint);    	
    	SetImageAlpha(0);
    }
    
    public void SetImageAlpha(int kind)
    {
    	switch(kind)
    	{
	    	case 0:
	    		SetAlpha(255);
	    		imgAlpha=255;
	    		break;
	    	
	    	case 1:
	    		SetAlpha(191);
	    		imgAlpha=191;
	    		break;
	    	
	    	case 2:
	    		SetAlpha(127);
	    		imgAlpha=127;
	    		break;
	    	
	    	case 3:
	    		SetAlpha(63);
	    		imgAlpha=63;
	    		break;
	    	
	    	case 4:
	    		Utils.log("FillRectEx, Call S_VDI_INVERT");
	    		break;
	    		
	    	case 5:
	    		Utils.log("FillRectEx, Call S_VDI_XOR");
	    		break;   
    		    		
	    	default:
	    		break;
    	}
    	
    }
    
    
    public void FillRectRound(int x1, int y1, int x2, int y2, int gap)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	RectF rect = new RectF(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.FILL);
    	mCanvas.drawRoundRect(rect, gap, gap, mPaint);
    }
    
    public void DrawRectRound(int x1, int y1, int x2, int y2, int gap)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	RectF rect = new RectF(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.STROKE);
    	mCanvas.drawRoundRect(rect, gap, gap, mPaint);
    }
    
    public void DrawRect(int x1, int y1, int x2, int y2)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	mRect = new Rect(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.STROKE);
    	mCanvas.drawRect(mRect, mPaint);
    }
    
    public void DrawRectWithWidth(int x, int y, int w, int h){
		mRect = new Rect(x, y, (x + w), (y + h));
		mPaint.setStyle(Paint.Style.STROKE);
    	mCanvas.drawRect(mRect, mPaint);
	}
 
	public void DrawLine(int x1, int y1, int x2, int y2)
    {
    	mCanvas.drawLine(x1, y1, x2, y2, mPaint);
    }
	
	private void DrawImage(Drawable img, int x, int y, int alignKind){
		if(null != img){
			if(alignKind == 2){//ALIGN_HCENTER
				x = x-(img.getIntrinsicWidth()/2);
			}
			img.setAlpha(imgAlpha);
	        img.setBounds(x, y, x+img.getIntrinsicWidth(), y+img.getIntrinsicHeight());
	        img.draw(mCanvas);
		}
	}
	
	/**
	 * The alignment codes combine a horizontal flag with the 8 that DrawStr adds: 9 left, 10
	 * centre, 12 right, each moved down 10 px. 18 is centred and moved up 10 px. Any other code
	 * draws left-aligned at y unchanged.
	 */
	private void DrawString(String str, int x, int y, int alignKind){
		
		if(alignKind == 18){
			mPaint.setTextAlign(Paint.Align.CENTER);
			y-=10;
		}else if(alignKind == 9){
			mPaint.setTextAlign(Paint.Align.LEFT);
			y+=10;
		}else if(alignKind == 10){
			mPaint.setTextAlign(Paint.Align.CENTER);
			y+=10;
		}else if(alignKind == 12){
			mPaint.setTextAlign(Paint.Align.RIGHT);
			y+=10;
		}else
			mPaint.setTextAlign(Paint.Align.LEFT);
		
		mCanvas.drawText(str, x, y, mPaint);
	}
	
    private void FillRectWithWidth(int x, int y, int w, int h)
    {
	    mRect = new Rect(x, y, (x + w), (y + h));
	    mPaint.setStyle(Paint.Style.FILL);
	    mCanvas.drawRect(mRect, mPaint);
    }

    
    private void SetAlpha(int i){
    	mPaint.setAlpha(i);
    }
    
    /**
     * setColor would replace the alpha with the one packed into color (0 for plain RGB values such
     * as 0xffffff), so the previous alpha is saved and put back.
     */
    private void SetRGBColor(int color){
    	int alpha = mPaint.getAlpha();
    	mPaint.setColor(color);
    	mPaint.setAlpha(alpha);
    }
    
    public void SetClip(int x, int y, int w, int h){
    	// Unlike the other rectangle helpers, w and h are used here as right and bottom edges, not
    	// as sizes.
    	mRect = new Rect(x, y, w, h);
    	mCanvas.clipRect(mRect);
    }
    
    public void ResetClip(){
    	mRect = new Rect(0, 0, swWidth, swHeight);
    	// REPLACE drops any earlier clip and sets the clip back to the full screen.
    	mCanvas.clipRect(mRect, Region.Op.REPLACE);
    }
    
    public void SetFontColor(int fColor, int bColor)
	{
    	font_fColor = color_table[fColor];
    	font_bColor = color_table[bColor];
	}
    
    public void SetFontAlign(int align)
	{
    	switch(align){
		case 0:
			font_align = 1;//ALIGN_LEFT;
			break;
		case 1:
			font_align = 2;//ALIGN_HCENTER;
			break;
		case 2:
			font_align = 4;//ALIGN_RIGHT;
			break;
		default:
			break;
    	}
	}
    
    public void DrawStr(int x, int y, String str)
	{
    	int agoColor = mPaint.getColor();
    	SetRGBColor(font_fColor);
    	// font_align is 1, 2 or 4; OR with 8 gives DrawString codes 9, 10 or 12. The paint colour
    	// is restored afterwards so the next fill keeps its colour.
    	DrawString(str, x, y, (font_align|8));
    	SetRGBColor(agoColor);
	}
    
    /**
     * ids 0-9 index memoryTick. Returns the ms since ResetTick(id), or -1 for an id out of range.
     * The cast to int overflows after about 24 days.
     */
    public int GetTick(int id)
	{
    	if ((id > -1) && (id < 10))
    	{
    		return (int)(System.currentTimeMillis()-memoryTick[id]);
    	}
    	else
    	{
    		Utils.log("GetTick("+id+") - id error");
    	}
    	
    	return -1;
	}
    
    public void ResetTick(int id)
	{
    	if ((id > -1) && (id < 10))
    	{
    		memoryTick[id] = System.currentTimeMillis();
    	}
    	else
    	{
    		Utils.log("ResetTick("+id+") - id error");
    	}
    	
	}
    
    public void StartVib(int val)
	{
    	try{
    		Vibrator vib = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
    		vib.vibrate(val);
    	}catch(SecurityException e){
    		Utils.log(e.getMessage());
    	}
	}
    
    public void StopVib()
	{
	}
    
    String AsciiToIntRetString;
    int AsciiToIntRet, AsciiToIntCnt;
    boolean loopCondition, parseStart, parseEnd;
    /**
     * If the whole string is not a number, the first run of digits is used instead: "ab12c3" gives
     * 12. A string with no digits gives -1. A run that reaches the end of the string is also
     * thrown away and gives -1, e.g. "x12" → -1.
     */
    public int AsciiToInt(String strSrc)
	{
    	try{
    		return Integer.parseInt(strSrc);
    	}catch(Exception e){
    		loopCondition = true; parseStart = false; parseEnd = false;
    		
    		AsciiToIntCnt = 0;
    		AsciiToIntRetString = "";
    		while(loopCondition){
    			try{
    				AsciiToIntRet = Integer.parseInt(strSrc.substring(AsciiToIntCnt, AsciiToIntCnt+1));
    				AsciiToIntRetString = AsciiToIntRetString+String.valueOf(AsciiToIntRet);
    				if(!parseStart) parseStart = true;
    			}catch(Exception e1){
    				if(parseStart) parseEnd = true;
    			}
    			AsciiToIntCnt++;
    			if(parseEnd) loopCondition = false;
    			if(AsciiToIntCnt > strSrc.length()+1) {
    				loopCondition = false;
    				AsciiToIntRetString = "-1";
    			}
    		}
    		
    		AsciiToIntRet = Integer.parseInt(AsciiToIntRetString);
    		return AsciiToIntRet;
    	}
	}
    
    public int Abs(int val)
	{
    	return Math.abs(val);
	}
    
    public void SetVolume(int val)
	{
    	snd.SetVolume(val*10);
	}
    
    String F_str;
    byte[] F_byte;
    DataInputStream F_dinput;
    int F_i;
    /**
     * Loads a stored record only for the listed names; any other name returns 0 and leaves the
     * F_byte from the last call. On success, reads come from F_dinput.
     */
    int FileOpen(String fileName_param, int item_max_num)
	{
    	int ret = 0;
    	
    	Utils.log("file open : "+fileName_param);
    	F_str = fileName_param;
    	if(fileName_param.compareTo("record") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("config") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("game") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("inven") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("lock") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	
    	if(F_byte == null){
    		ret = 0;
    	}
    	else{
    		try{
    			F_dinput = new DataInputStream(new ByteArrayInputStream(F_byte));
    			ret = 1;
    		}catch(Exception e){}
    	}

    	
    	return ret;
	}
    
    /**
     * Like FileOpen but also accepts "charge" and opens no stream; it only tells whether the
     * record exists.
     */
    int FileTest(String fileName_param, int item_max_num)
	{
    	int ret = 0;
    	
    	F_str = fileName_param;
    	if(fileName_param.compareTo("record") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("config") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("game") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("inven") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("lock") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("charge") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	
    	if(F_byte == null){
    		ret = 0;
    	}
    	else{
    		ret = 1;
    	}
    	
    	return ret;
	}
    
    /**
     * Reads item_max_num ints in order from the stream FileOpen opened. Running short returns 0,
     * but the values already read stay in int_data.
     */
    int FileReadInt(int fileBuffer, int[] int_data, int item_max_num)
	{
    	int ret = 0;
    	
    	try{
	    	for(F_i=0; F_i<item_max_num; F_i++){
	    		int_data[F_i] = F_dinput.readInt();
	    		Utils.log(""+int_data[F_i]+" ,", false);
	    	}
	    	Utils.log("");
	    	ret = 1;
    	}catch(Exception e){}
    	
    	return ret;
	}
    
    /**
     * Writes to the record named by the last FileOpen/FileTest (F_str). It returns 1 even when the
     * name matched no record and nothing was saved.
     */
    int FileWriteInt(int fileBuffer, int[] int_data, int item_max_num)
	{
    	int ret = 0;
    	ByteArrayOutputStream bStream = new ByteArrayOutputStream();
    	DataOutputStream dStream = new DataOutputStream(bStream);
    	
    	try{
    		int a;
	    	for(F_i=0; F_i<item_max_num; F_i++){
	    		a=int_data[F_i];
	    		dStream.writeInt(a);
	    	}
    	}catch(Exception e){return ret;}
    	
    	byte[] data = bStream.toByteArray();
    	
    	if(F_str.compareTo("record") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("config") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("game") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("inven") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("lock") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("charge") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	
    	ret = 1;
    	try{
    		dStream.close();
	    	bStream.close();
    	}catch(Exception e){}
    	
    	return ret;
	}
    
    int FileClose(int fileBuffer)
	{
    	int ret = 0;
    	try{
    		F_dinput.close();
    		F_dinput = null;
    		ret = 1;
    	}catch(Exception e){}

    	return ret;
	}

}

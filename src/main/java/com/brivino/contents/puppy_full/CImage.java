package com.brivino.contents.puppy_full;

import android.graphics.drawable.Drawable;

/**
 * Holds one drawable resource plus an optional direction image, loaded lazily and released by
 * dropping references.
 */
public class CImage
{
	public int id=0;
	public int dirId=-1;
	
	public Drawable Img;		    //==== Sprite Image Resource
	public Drawable dirImg;		    //==== Dir Image Resource
	
	public int Width;	            //==== [Cell or Sprite] Sprite on Screen display area
	public int Height;	      		//==== [Cell or Sprite] Sprite on Screen display area 

	public int MidX;                        //==== [Screen] Sprite Center X
	public int MidY;                        //==== [Screen] Sprite Center Y
    
	public CImage(int _x, int _y, int  _id, int _dirId)
	{
		MidX=_x;
		MidY=_y;

		id=_id;
		dirId=_dirId;
	}
		
	/**
	 * Loads Img only once; a failed lookup is printed and leaves Img null with Width and Height
	 * unchanged.
	 */
	public void load()
	{
		try
		{
			if(Img==null)
			{
	    		Img = MView.mContext.getResources().getDrawable ( id );
				
	    		Width = Img.getIntrinsicWidth();
	    		Height = Img.getIntrinsicHeight();
			}
		}
		catch(Exception e)
		{
			System.out.println(id+" Image loading error");
		}
 		
	}
	
	/**
	 * Overwrites Width and Height with the direction image size, so the last loaded image decides
	 * the display area.
	 */
	public void loadDirImg()
	{
		try
		{
			// Ids of zero or below are treated as no direction image.
			if(dirId>0)
			{
				if(dirImg==null)
				{
		    		dirImg = MView.mContext.getResources().getDrawable ( dirId );
					
		    		Width = dirImg.getIntrinsicWidth();
		    		Height = dirImg.getIntrinsicHeight();
				}
			}
			else
			{
				Utils.log("Dir Image is -1");
			}
		}
		catch(Exception e)
		{
			System.out.println(dirId+" Image loading error");
		}
	}
	
	public void release()
	{
		if(Img!=null)
		{
			Img = null;
		}
		
		if(dirImg!=null)
		{
			dirImg = null;
		}
	}
}

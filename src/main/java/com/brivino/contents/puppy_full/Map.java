/*
 * Loads the "map.dat" asset into arrays on the MView passed to the constructor. The file holds
 * nine per-category pattern counts, then one speed byte and one size byte for each pattern, then
 * the pattern bytes themselves, seven per size unit. read_all turns the sizes into nine offset
 * tables that point into the data array.
 */
package com.brivino.contents.puppy_full;

import java.io.DataInputStream;
import java.io.InputStream;

public class Map
{
	public byte data[];
	
	MView view;
	
	private int fileDataSize;
	public Map(MView _view)
	{
		view = _view;
	}
			
	private int cnt;
	private int i;
	private int patternTotal;
	private int cursor;
	public void read_all()
	{
		try
		{
			InputStream ins = MView.mContext.getResources().getAssets().open("map.dat");
			DataInputStream dis = new DataInputStream(ins);
			
			view.pattern_no = new byte[9];
			
			// Each count is one signed byte, so a category can hold at most 127 patterns.
			dis.read(view.pattern_no,0,view.pattern_no.length);
			
			for(fileDataSize=0,i=0 ; i<9 ; i++ )
			{
				fileDataSize +=view.pattern_no[i];
				Utils.log("pattern_no["+i+"]: "+view.pattern_no[i]);
			}
			
			Utils.log("Pttern Total: "+fileDataSize);
						
			view.dog_p = new int[view.pattern_no[0]];
			view.hog_p = new int[view.pattern_no[1]];
			view.don_p = new int[view.pattern_no[2]];
			view.cat_p = new int[view.pattern_no[3]];
			view.oct_p = new int[view.pattern_no[4]];
			view.gho_p = new int[view.pattern_no[5]];
			view.coin_p = new int[view.pattern_no[6]];
			view.meat_p = new int[view.pattern_no[7]];
			view.hell_p = new int[view.pattern_no[8]];
			
			
			view.speed = new byte[fileDataSize];
			view.p_size = new byte[fileDataSize];
			
			dis.read(view.speed,0,view.speed.length);
			dis.read(view.p_size,0,view.p_size.length);
		
			patternTotal = fileDataSize;
			
			fileDataSize = 0;
			cursor = 0;cnt=0;
			
			// cursor selects the category and cnt the slot within it, while fileDataSize is a
			// running byte offset. With counts {2,1,…} and sizes {3,1,…}, dog_p becomes {0,21} and
			// hog_p becomes {28}.
			for( i=0 ; i<patternTotal ; i++ )
			{
					switch(cursor)
					{
					case 0:
						view.dog_p[cnt] = fileDataSize;
						break;
					case 1:
						view.hog_p[cnt] = fileDataSize;
						break;
					case 2:
						view.don_p[cnt] = fileDataSize;
						break;
					case 3:
						view.cat_p[cnt] = fileDataSize;
						break;
					case 4:
						view.oct_p[cnt] = fileDataSize;
						break;
					case 5:
						view.gho_p[cnt] = fileDataSize;
						break;
					case 6:
						view.coin_p[cnt] = fileDataSize;
						break;
					case 7:
						view.meat_p[cnt] = fileDataSize;
						break;
					case 8:
						view.hell_p[cnt] = fileDataSize;
						break;
					}
					
					fileDataSize += view.p_size[i] *7 ;
					
					// Steps through the current category's slots, then moves to the next category
					// once its last slot is filled.
					if(cnt < view.pattern_no[cursor]-1 )
						cnt++;
					else
					{
						cnt=0;
						cursor++;
					}
			}
		
			// The offsets have summed to the total data length, size times 7 over every pattern.
			data = new byte[fileDataSize];
			dis.read(data,0,data.length);
	
			dis.close();
			ins.close();	
		}
		catch(Exception e)
		{
			// Errors are printed and swallowed, so view fields set before the failure stay as they
			// are.
			System.err.println(e);
		}
	}
}

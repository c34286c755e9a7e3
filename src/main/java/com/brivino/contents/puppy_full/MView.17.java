package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Scene-driven game surface: SCENE selects the screen, MainAniValue is the step within that screen
 * and SubAniValue drives frame alternation; drawing and key methods share the scratch fields i, j,
 * tempx, tempy.
 */
class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	int i, j, tempx, tempy, cnt;
	String tempStr, tempStr2;
	int MainAniValue, SubAniValue, SndCnt;
	
	int SCENE;
	
	int swWidth, swHeight, map_category;
	CImage img_no[] = new CImage[10];
	int opening_cloud_x, opening_cloud_y, opening_cloud_dir, opening_slow_cloud_x;
	
	//puppy
	CImage[] img_puppy = new CImage[7];
	/**
	 * Each of the 25 items owns 5 slots at index item*5; slot 0 is the shop icon and slots 0-1 are
	 * the two worn frames that alternate with the puppy animation.
	 */
	CImage[] cloth = new CImage[6*25];
	
	CImage[] img_item = new CImage[3*2];
	
	int[] ConfigData = new int[6];

	//shop
	int shop_isget = 0;
	/**
	 * One price per shop item, indexed 0-29 to match the shop's visible range check.
	 */
	int[] item_price = {500, 550, 600, 650, 700, 750, 800, 850, 900, 1000, 
						2000, 2500, 3000, 3500, 4000, 
						5000, 6000, 8000, 9000, 11000, 12000,
						15000, 15000, 20000, 25000, 25000, 25000, 25000, 25000, 30000
		};
	int[] item_lock;
	String[] item_exp; 
    byte[][] item_info;
	int shop_view_index, shop_cursor, changezone_start;

	int halfX, halfY;

	_char puppy;
	
	//bottom box
	int acc_coin_guage;
	int[] inv_item;
	int MaxInvItem, inv_selected_item;

	//pause
	int PAUSE_ago_SCENE, PAUSE_ago_MainAniValue;
	int pause_cur, menu_ago_scene;
	int[] menuCurIndex;
	int[] img_pause_menu;
	
	//main menu
	CImage[] img_menu = new CImage[18];
	CImage img_menu_cur;
	CImage[] img_cloud = new CImage[4];
	CImage[] img_moveBG = new CImage[4];
	CImage[] img_arrow2 = new CImage[2];
	
	int shop_draw_posY, config_cursor;
		
	/**
	 * -4 leaves the opening; -3 also clears ConfigData[5] and saves it first, so the change
	 * persists before the scene moves on.
	 */
	void opening_key(int DIR) {
		switch(DIR) {
		case -4:
			MainAniValue = 255;
			break;
		case -3:
			ConfigData[5] = 0;
			saveConfigData();
			MainAniValue = 255;
			break;
		}
	}

	void opening_draw_bg() {
		SetColorRGB(26, 115, 185);
		FillRect(0, 0, swWidth, swHeight);
		CopyImage(opening_slow_cloud_x-30, halfY-85, img_cloud[0]);
		CopyImage(opening_slow_cloud_x+180, halfY-65, img_cloud[0]);
		CopyImage(opening_slow_cloud_x+330, halfY-85, img_cloud[0]);
		CopyImage(opening_slow_cloud_x+540, halfY-65, img_cloud[0]);
		// Enough 172-wide copies to cover the screen plus one extra, so a strip shifted left by up
		// to 172 still leaves no gap; e.g. width 480 gives 480/172+2 = 4 copies.
		for(tempx=(swWidth/172)+2,i=0;i<tempx;i++) CopyImage((i*172)+opening_cloud_x, halfY-20-opening_cloud_y, img_cloud[1]);
		for(tempx=(swWidth/48)+1,i=0;i<tempx;i++) CopyImage(i*48, halfY+13, img_moveBG[1]);
		// The far layer moves on every other frame only, giving it half the speed of the near
		// clouds.
		if(SubAniValue%2==0) {
			opening_slow_cloud_x--;
			// Wrapping at -360 keeps the four fixed-offset clouds cycling without a visible jump.
			if(opening_slow_cloud_x<=-360) opening_slow_cloud_x=0;
		}
		opening_cloud_x--;
		if(opening_cloud_x<=-172) opening_cloud_x=0;
		// Near clouds bob between y 0 and 2, reversing direction at each end.
		if(opening_cloud_dir==0) {
			opening_cloud_y++;
			if(opening_cloud_y>2) {
				opening_cloud_y=2;
				opening_cloud_dir=1;
			}
		}
		else {
			opening_cloud_y--;
			if(opening_cloud_y<0) {
				opening_cloud_y=0;
				opening_cloud_dir=0;
			}
		}
	}

	void pause_draw() {
		Clear(3);
		if(MainAniValue==0) {
			MainAniValue++;
		}
		else if(MainAniValue==1) {
			// Six pause entries; the highlighted one is skipped here and redrawn under the cursor
			// below, so it is not drawn twice.
			for(i=0;i<6;i++) {
				if(i!=pause_cur) {
					// Screens shorter than 280 use 32-pixel row spacing instead of 50.
					if(swHeight<280) CopyImage(halfX+46+Rand(-2,2), halfY-100+(i*32)+Rand(-2,2), img_menu[img_pause_menu[i]]);
					else CopyImage(halfX+46+Rand(-2,2), halfY-136+(i*50)+Rand(-2,2), img_menu[img_pause_menu[i]]);
				}
				// Touch rectangles always use the 50-pixel layout, matching the hit test in
				// pause_key even on short screens.
				DrawTouchArea(halfX-23-menuCurIndex[img_pause_menu[i]], halfY-148+(i*50), (menuCurIndex[img_pause_menu[i]]+69)*2, 50);
			}
			//puppy
			switch(puppy.category) {
			case 0:
				CopyImage(halfX-100, halfY-60, img_puppy[SubAniValue%2]);
				if(inv_selected_item>-1) {
					// The worn frame uses the opposite parity to the puppy frame, and is loaded on
					// demand just before drawing.
					cloth[5*inv_selected_item + ((SubAniValue+1)%2)].load();
					// Item 25 sits one pixel lower than other clothes.
					if(inv_selected_item==25) CopyImage(halfX-100, halfY-59, cloth[inv_selected_item*5+((SubAniValue+1)%2)]);
					else CopyImage(halfX-100, halfY-60, cloth[inv_selected_item*5+((SubAniValue+1)%2)]);
				}
				break;
			}
			CopyImage(halfX-90+Rand(-2,2), halfY-38+Rand(-2,2), img_menu[10]);
			if(swHeight<280) tempy=halfY-100+(pause_cur*32);
			else tempy=halfY-136+(pause_cur*50);

			CopyImage(halfX+46-72-menuCurIndex[img_pause_menu[pause_cur]]+Rand(-1, 1), tempy+Rand(-1, 1), img_menu_cur);
			CopyImage(halfX+46+52+menuCurIndex[img_pause_menu[pause_cur]]+Rand(-1, 1), tempy+Rand(-1, 1), img_menu_cur);
			CopyImage(halfX+46+Rand(-2, 2), tempy+Rand(-2, 2), img_menu[img_pause_menu[pause_cur]]);
	   }
		else if(MainAniValue==255) {
			SndCnt=1;
			PlaySound(8);
			SCENE=3;
			MainAniValue=0;
		}
	}
	
	void pause_key(int keyCode) {
		if(MainAniValue==1) {
			// set when the current menu entry is chosen
			boolean selected=false;
			switch(keyCode) {
			// Up and down wrap around the six entries.
			case -1:
				if(pause_cur>0) pause_cur--;
				else pause_cur=5;
				break;
			case -2:
				if(pause_cur<5) pause_cur++;
				else pause_cur=0;
				break;
			case -5:
				selected=true;
				break;
			case -6:
				// Uses the same rectangles as pause_draw; the first hit wins.
				for(int i=0;i<6;i++) {
					if(RangeInRect(halfX-23-menuCurIndex[img_pause_menu[i]], halfY-148+(i*50), (menuCurIndex[img_pause_menu[i]]+69)*2, 50)) {
						pause_cur=i;
						selected=true;
						break;
					}
				}
				break;
			}
			if(selected) {
				switch(pause_cur) {
				case 0:
					// Resume: swap pause images back to game images before restoring the saved
					// scene and step.
					release_img_pause();

					load_img_game();
					load_img_bg(map_category);
					load_img_block(map_category);

					if(PAUSE_ago_SCENE==6 || changezone_start>0) StopSound();
					else if(PAUSE_ago_SCENE==5) {
						StopSound();
						// Entering pause did not save the background, so it is redrawn before the
						// screen is cached.
						draw_bg();	//pause진입시에 bg를 저장안했으므로
						SaveLCD();
					}
					MainAniValue=PAUSE_ago_MainAniValue;
					SCENE = PAUSE_ago_SCENE;
					break;
				case 5: //quit
					release_img_pause();
					
					load_img_menu();
					StopSound();
					MainAniValue=255;
					break;
				// These entries open menu screens over a freshly drawn and cached base;
				// menu_ago_scene records the pause scene so those screens can return to it.
				case 1:
				case 2: //settings
				case 3: //SHOP
				case 4:
					release_img_pause();
					load_img_menu();
					draw_dogHouse();
					draw_CenterBox();
					draw_BottomBox(true);
					SaveLCD();
					MainAniValue = 0;
					menu_ago_scene = SCENE;
					switch(pause_cur) {
					case 1:
						SCENE = 12;
						break;
					case 2: //settings
						SCENE = 13;
						config_cursor=0;
						break;
					case 3: //SHOP
						load_img_shop();
						SCENE = 15;
						break;
					case 4:
						SCENE = 19;
						break;
					}
					break;
				}
			}
			// The back key resumes the game the same way as entry 0.
			if(keyCode==-16) {
				release_img_pause();

				load_img_game();
				load_img_bg(map_category);
				load_img_block(map_category);

				if(PAUSE_ago_SCENE==6 || changezone_start>0) StopSound();
				else if(PAUSE_ago_SCENE==5) {
					StopSound();
					draw_bg();	//pause진입시에 bg를 저장안했으므로
					SaveLCD();
				}
				MainAniValue=PAUSE_ago_MainAniValue;
				SCENE = PAUSE_ago_SCENE;
			}
		}
	}

	/**
	 * Game images are released before pause images load, keeping both sets out of memory at once;
	 * the current scene and step are saved for resuming.
	 */
	void CHANGE_PAUSE() {
		release_img_game();
		release_img_char();
		release_img_bg();
		release_img_block();
		
		load_img_pause();
		System.gc();
		
		PAUSE_ago_MainAniValue=MainAniValue;
		PAUSE_ago_SCENE=SCENE;
		StopSound();
		SndCnt=0;
		pause_cur=0;
		MainAniValue=0;
		SCENE=9;
	}
	
	void shop_draw() {
		// Each frame starts from the cached background saved on step 0, so only the list and
		// popups are redrawn.
		RestoreLCD();
		if(MainAniValue==0) {
			draw_dogHouse();
			draw_CenterBox();
			draw_BottomBox(true);
			SaveLCD();
			MainAniValue++;
		}
		if(MainAniValue>0) {
			// Rows are 38 pixels tall below a 107-pixel header and footer, at least 3 rows; e.g.
			// height 320 gives 213/38 = 5 rows.
			tempx=((swHeight-107)/38);
			if(tempx<3) tempx=3;
			shop_draw_posY=(((swHeight-107)/2)-((tempx*38)/2))+72;
			SetFontColor(0, 0);
			SetFontAlign(0);
			for(i=0;i<tempx;i++) {
				// An item counts as owned if any inventory slot holds its index.
				for(shop_isget=0,j=0;j<MaxInvItem;j++) {
					if(shop_view_index+i==inv_item[j]) {
						shop_isget=1;
					}
				}
				// Rows outside items 0-29 stay blank but still get a touch area.
				if(shop_view_index+i>-1 && shop_view_index+i<30) {
					if(shop_cursor==i) {
						SetColorRGB(255, 135, 0);
						FillRect(0, shop_draw_posY+(i*38), swWidth, shop_draw_posY+(i*38)+19-1);
						SetColorRGB(255, 98, 0);
						FillRect(0, shop_draw_posY+(i*38)+19, swWidth, shop_draw_posY+(i*38)+38);
					}
					else {
						SetColorRGB(61, 61, 61);
						FillRect(0, shop_draw_posY+(i*38), swWidth, shop_draw_posY+(i*38)+19-1);
						SetColorRGB(42, 42, 42);
						FillRect(0, shop_draw_posY+(i*38)+19, swWidth, shop_draw_posY+(i*38)+38);
					}
					CopyImage(halfX-78, shop_draw_posY+19+10+(i*38), img_puppy[1]);
					
					if(shop_view_index+i==25) CopyImage(halfX-78, shop_draw_posY+19+11+(i*38), cloth[(shop_view_index+i)*5]);
					else CopyImage(halfX-78, shop_draw_posY+19+10+(i*38), cloth[(shop_view_index+i)*5]);

					SetFontColor(0, 0);
					if(shop_isget==1) {
						SetFontColor(129, 0);
						tempStr="Collected";
						DrawStr(halfX-40, shop_draw_posY+4+19+(i*38), tempStr);
						SetFontColor(2, 2);
					}
					else {
						// A lock value above 1 hides the price.
						if(item_lock[shop_view_index+i]>1) tempStr="Locked";
						else tempStr=item_price[shop_view_index+i]+" Coins";
						DrawStr(halfX-40, shop_draw_posY+4+19+(i*38), tempStr);
					}
					tempStr=item_name[shop_view_index+i];
					DrawStr(halfX-40, shop_draw_posY-26+2+19+10+(i*38), tempStr);
					SetFontColor(0, 0);
				}
				DrawTouchArea(0, i*38+87, swWidth, 38);
			}
			if(SubAniValue!=0) {
				CopyImage(halfX-9, shop_draw_posY-5, img_arrow2[0]);
				if(swHeight>280) CopyImage(halfX-9, shop_draw_posY+20+(tempx*38)-19, img_arrow2[1]);
				else CopyImage(halfX-9, shop_draw_posY+20+(tempx*38)-19, img_arrow2[1]);
			}

			SetFontColor(137, 137);
			tempStr=String.valueOf(acc_coin_guage);
			// Draws the coin total digit by digit, each digit image 14 pixels apart.
			tempx=tempStr.length()-1;
			CopyImage(10, swHeight-22, img_item[0]); //원
			for(cnt=0,i=tempx;i>-1;i--) {
				tempStr2=tempStr.substring(i, i+1);
				tempy=AsciiToInt(tempStr2);
				CopyImage((i*14)+50, swHeight-15, img_no[tempy]);
			}
		}

		// Step 6 applies the purchase once, then moves to step 7 so it cannot repeat on the next
		// frame.
		if(MainAniValue==6) {
			acc_coin_guage-=item_price[shop_view_index+shop_cursor];
			inv_item[MaxInvItem++]=shop_view_index+shop_cursor; //인벤토리에 항목추가
			saveInventory();
			saveRecord();
			saveGame();
			MainAniValue = 7;
		}
		draw_butterfly();
		draw_puppy();
		CopyImage(halfX, 48, img_menu[1]);
		SetFontAlign(1);

		if(MainAniValue==2) {
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-14, "This item is");
			DrawStr(halfX, halfY+0, "already purchased");
		}
		switch(MainAniValue) {
		case 3: // buy?
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Purchase");
			DrawStr(halfX, halfY, item_price[shop_view_index+shop_cursor]+" Coins");
			break;
		case 4:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);

			// The first byte counts listed skills and sets the starting height so the lines stay
			// centred; a count above 3 keeps j's previous value.
			switch(item_info[shop_view_index+shop_cursor][0]) {
			case 0:
				DrawStr(halfX, halfY, "No skills");
				break;
			case 1:
				j=halfY-20;
				break;
			case 2:
				j=halfY-32;
				break;
			case 3:
				j=halfY-36;
				break;
			}
			j+=14;
			// Bytes 1-4 are skill values; only non-zero ones are shown, the first as a count and
			// the rest as percentages.
			for(i=1;i<5;i++) {
				if(item_info[shop_view_index+shop_cursor][i]!=0) {
					tempStr=item_exp[i];
					tempStr2=String.valueOf(item_info[shop_view_index+shop_cursor][i]);
					tempStr=tempStr+" "+tempStr2;
					switch(i) {
					case 1:
						tempStr+=" times";
						break;
					default:
						tempStr+=" % Up";
						break;
					}
					DrawStr(halfX, j, tempStr);
					j+=14;
				}
			}
			break;
		case 5: // purchase
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Are you sure");
			DrawStr(halfX, halfY-10, "to purchase this?");
			break;
		case 7:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Purchased!!");
			DrawStr(halfX, halfY-10, "Have a look");
			DrawStr(halfX, halfY+4, "a dress room.");
			break;
		case 8:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Not enough coins.");
			DrawStr(halfX, halfY-10, "Please start again.");
			break;
		case 14:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "- Item locked -");
			DrawStr(halfX, halfY-10, "Refer to the");
			DrawStr(halfX, halfY+4, "detailed information");
			break;
		case 15: //조건부 표시
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			tempStr="- Item locked -";
			switch(shop_view_index+shop_cursor) {
			case 17:
				tempStr="Run as far";
				break;
			case 18:
				tempStr="Eat as much";
				break;
			case 22:
				tempStr="Ride as much";
				break;
			case 23:
				tempStr="Save as many";
				break;
			case 29:
				tempStr="???????";
				break;
			}
			DrawStr(halfX, halfY-24, tempStr);
			// Item 29 has a single line, so the second line is left empty.
			if(shop_view_index+shop_cursor!=29) tempStr="as possible";
			else tempStr="";
			DrawStr(halfX, halfY-10, tempStr);
			break;
		case 400: //유료전환alert
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "This is a lite version.");
			DrawStr(halfX, halfY-10, "Full version on the Market");
			DrawStr(halfX, halfY+4, "Now!!! Go to get?");
			break;
		}
		SetFontAlign(0);
		SetFontColor(0, 0);
		DrawStr(10, swHeight-45, "< : Read the detail");
	}
	
}

package com.brivino.contents.puppy_full;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView 
       implements SurfaceHolder.Callback, View.OnTouchListener {

	 /////////////////////////////////////////////////////////////////////
	 //
	 // Intro
	 //
	 /////////////////////////////////////////////////////////////////////
	 int MainAniValue = 0;
	 int MainIndex = 0;
	 int mainmenu_cur = 0; //start
	 int submenu_cur = 0; 
	 CImage img_copyright;
	 CImage[] img_house = new CImage[3];
	 CImage[] img_fly = new CImage[2];
	 CImage[] img_mainBG = new CImage[8];
	 CImage[] img_menu = new CImage[18];
	 CImage img_menu_cur;
	 CImage img_back;
	 CImage[] img_puppy = new CImage[7];
	 CImage[] cloth = new CImage[25*6];
	 CImage img_load = new CImage(39, 14, R.drawable.img_menu11,-1);
	 
	 int i = 0;
	 int j = 0;
	
	 _char[] intro_c;
	 _char intro_fly;
	 int[][] char_frame;
	 int[] inv_frame;

	 int[] g_GameDB = new int[30];
	 int bFiistStarted;
	 int bSuper;
	 int bZoneCheck;
	 int max_cm_score;
	 int start_pattern_step;
	 int inv_selected_item;
	 int menu_ago_scene;
	 int[] mainmenu_img_index;
	 int[] submenu_img_index;
	 int[] menuCurIndex;
	 boolean pIndex;
	 int config_cursor;

	 int SCENE;
	 int _tempx;
	 int tempx;
	 int swData;
	 int swWidth;
	 int swHeight;
	 int halfX;
	 int halfY;
	 int touchPositionX;
	 int touchPositionY;
	
	 /////////////////////////////////////////////////////////////////////
	 //
	 // Intro
	 //
	 /////////////////////////////////////////////////////////////////////	 
	 void mainmenu_draw() {
		 // The first pass draws the static scene once and saves it with SaveLCD. Later frames
		 // restore it instead of redrawing it.
		 if (MainAniValue == 0) {
			 draw_dogHouse();
			 draw_CenterBox();
			 draw_BottomBox(false);
			 CopyImage(halfX, swHeight -1, img_copyright);
			 SaveLCD();	
			 _tempx = 0;
			 tempx = halfX;
			 MainIndex = halfX + Rand(-30, 30);
			 ResetTick(0);
			 ResetTick(1);
			 MainAniValue++;
		 }
		 
		 // Values 400 and 800 redraw the main menu under their popups, so the exit dialogs appear
		 // over the live menu. Value 1 is the plain menu.
		 if (MainAniValue == 1 || 
				 MainAniValue == 400 || MainAniValue == 800) {
			// Restores the background saved on the first pass, so each frame starts from the
			// static house and boxes.
			RestoreLCD();
			draw_menu_bg();	
			int temp = 0;
			int max = 4;
			for(i=0; i<max+1; i++) {
				if (i != mainmenu_cur)
					CopyImage(halfX + + Rand(-1, 1), 
						halfY-temp-halfY/4*2+swHeight/8*i + Rand(-1, 1), 
						img_menu[mainmenu_img_index[i]]);
				// Hit rectangles are centred on halfX and widened by the entry's menuCurIndex
				// value. For example, a value of 20 gives a width of (20)*2+120 = 160.
				DrawTouchArea(halfX-60-menuCurIndex[mainmenu_img_index[i]], 
						halfY-temp-135+i*60,
						(menuCurIndex[mainmenu_img_index[i]])*2+60*2, 60);
			}
				CopyImage(halfX -70-menuCurIndex[mainmenu_img_index[mainmenu_cur]]+ + Rand(-1, 1), 
						halfY-temp-halfY/4*2+swHeight/8*mainmenu_cur + + Rand(-1, 1), 
						img_menu_cur);
				CopyImage(halfX +50 +menuCurIndex[mainmenu_img_index[mainmenu_cur]]+ + Rand(-1, 1), 
						halfY-temp-halfY/4*2+swHeight/8*mainmenu_cur + + Rand(-1, 1), 
						img_menu_cur);
				CopyImage(halfX + Rand(-2, 2), 
						halfY-temp-halfY/4*2+swHeight/8*mainmenu_cur + + Rand(-1, 1), 
						img_menu[mainmenu_img_index[mainmenu_cur]]);

			draw_butterfly();
			draw_puppy();
		 } else if (MainAniValue > 1){ //sub_menu
			RestoreLCD();
			draw_menu_bg();	
			draw_BottomBox(true);
			draw_butterfly();
			draw_puppy();		
			int temp = 0;
			// On screens shorter than 280 pixels the submenu moves down 32 pixels. halfY is
			// shifted only for this block and restored at its end, so the shared layout and the
			// hit tests stay unchanged.
			if (swHeight < 280)
				temp = 32;
			halfY += temp;
			for(i=0; i<2; i++) {
				if (i != submenu_cur)
					CopyImage(halfX + + Rand(-1, 1), 
						halfY-halfY/4*2+swHeight/8*i + Rand(-1, 1), 
						img_menu[submenu_img_index[i]]);
				DrawTouchArea(halfX-60-menuCurIndex[submenu_img_index[i]], 
						halfY-135+i*60,
						(menuCurIndex[submenu_img_index[i]]+60)*2, 60);
			}
			CopyImage(halfX + + Rand(-1, 1), 
					halfY-halfY/4*2+swHeight/8*submenu_cur + Rand(-1, 1), 
					img_menu[submenu_img_index[submenu_cur]]);
				CopyImage(halfX -70 - menuCurIndex[submenu_img_index[submenu_cur]]+ + Rand(-1, 1), 
						halfY-halfY/4*2+swHeight/8*submenu_cur + + Rand(-1, 1), 
						img_menu_cur);
				CopyImage(halfX +50+ menuCurIndex[submenu_img_index[submenu_cur]]+ + Rand(-1, 1), 
						halfY-halfY/4*2+swHeight/8*submenu_cur + + Rand(-1, 1), 
						img_menu_cur);
			// This undoes the shift above. Any early return between the two lines would leave
			// halfY off by temp.
			halfY -= temp;
		 }	
		 
			
		 if (MainAniValue == 100) { 
			SetFontAlign(1);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontAlign(1);
			SetFontColor(0, 0);	
			DrawStr(halfX, halfY-14, "No saved data");
			DrawStr(halfX, halfY+0, "");
		 } else if (MainAniValue == 200) { 
			SetFontAlign(1);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontAlign(1);
			SetFontColor(0, 0);	
			DrawStr(halfX, halfY-28, "Do you want to start");
			DrawStr(halfX, halfY-14, "the new adventure,");
			DrawStr(halfX, halfY+0, "if yes data from previous"); 
			DrawStr(halfX, halfY+14, "games will be disappeared?"); 
			/// call SetColor(3) in draw_popup()
			
		 } else if (MainAniValue == 400) { //exit(lite to full)
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "This is a lite version.");
			DrawStr(halfX, halfY-10, "Full version on the Market"); 
			DrawStr(halfX, halfY+4, "Now!!! Go to get?"); 
		 } else if (MainAniValue == 800) { //exit
			SetFontAlign(1);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontAlign(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-28, "- Exit Game -");
			DrawStr(halfX, halfY-14, "Are you sure?");
		 } 
	 }

	 
	 void draw_load() {
		img_load.load();
		SetFontAlign(1);
		draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 4);	
		SetFontAlign(0);
		CopyImage(halfX,  halfY, img_load);	
	 }

	 
	 void mainmenu_key(int key) {
		 // The only value in this range is 1, the main menu.
		 if (MainAniValue > 0 && MainAniValue < 2) {//menu
			int max = 4;
			boolean pass = true;
			switch(key) {
				case -16: // exit 
					pIndex = false;
					MainAniValue = 800;
					break;
				case -6:{
					int temp = 0;
					if (max == 5)
						temp = 29;
					// These hit rectangles index menuCurIndex by position, while mainmenu_draw
					// uses menuCurIndex[mainmenu_img_index[i]]. Any change to the layout has to
					// keep both in step.
					for(int i=0; i<max+1; i++) {
						if (RangeInRect(
							halfX-60-menuCurIndex[i], 
							halfY-temp-135+i*60, 
							(menuCurIndex[i]+60)*2, 60)){
							mainmenu_cur = i;
							pass = true;
							break;
						} else
							pass = false;
					}
					// No entry was hit, so the touch is dropped instead of falling into the select
					// case.
					if (pass == false) break;
				}
				// A touch that hit a menu entry falls through here and activates it at once, the
				// same as the select key.
				case -5: 
						menu_ago_scene = SCENE;
						switch(mainmenu_cur) {
							case 0: //start
								MainAniValue = 2;
								if (max_cm_score == 0)
									submenu_cur = 0;
								else
									submenu_cur = 1;
								break;
							case 1: //shop
								load_img_shop();
								SCENE = 15;
								MainAniValue = 0;
								break;
							case 2: //play
								SCENE = 19;
								MainAniValue = 0;
								break;
							case 3: //config
								menu_ago_scene = SCENE;
								SCENE = 13;
								MainAniValue = 0;
								config_cursor = 0;
								break;
							case 4: //help
								menu_ago_scene = SCENE;
								SCENE = 12;
								MainAniValue = 0;
								break;
							case 5: //exit
								pIndex = true;
								MainAniValue = 400;
								break;
						}	
						break;									
				case -1:
					if (--mainmenu_cur < 0) 
						mainmenu_cur = max;
					break;
				case -2:
					if (++mainmenu_cur > max) 
						mainmenu_cur = 0;
					break;
			}
		 } else if (MainAniValue == 2) {//submenu	
				switch(key) {
					case -16: // exit 
						MainAniValue = 0;
						break;
					case -6: 
						if (RangeInBackRect()) {
							MainAniValue = 0;
							break;
						}
						boolean pass = true;
						for(int i=0; i<2; i++) {
							if (RangeInRect(halfX-60-menuCurIndex[submenu_img_index[i]], halfY-135+i*60,
									(menuCurIndex[submenu_img_index[i]]+60)*2, 60)) {
								submenu_cur = i;
								pass = true;
								break;
							} else
								pass = false;
						}
						// A touch that misses both entries is ignored. A hit falls through to
						// activate the entry.
						if (pass == false) break;
					// start_pattern_step is reset first, so only a confirmed new game sets it to
					// 1.
					case -5: 
						start_pattern_step = 0;
						switch(submenu_cur) {
							case 0: //new
								if (max_cm_score == 0) {
									StopSound();
									start_pattern_step = 1;
									bZoneCheck = 0;
									bFiistStarted = 1;
									bSuper = 0;
									release_img_menu();
									load_img_opening();
									SCENE = 16;
									MainAniValue = 0;
								} else {
									pIndex = true;
									MainAniValue = 200;
								}
								break;
							case 1: //continue
								if (max_cm_score > 0) {
									SCENE = 4;
									MainAniValue = 255;
									bZoneCheck = 0;
									bFiistStarted = 0;
									bSuper = 0;
								} else 
									MainAniValue = 100;
								break;									
						}	
						break;									
					case -1:
						if (--submenu_cur < 0) 
							submenu_cur = 1;
						break;
					case -2:
						if (++submenu_cur > 1) 
							submenu_cur = 0;
						break;
				}
			} else if (MainAniValue == 100) {//no_saved_data
				switch(key) {
					case -6: 
						if (PopupRangeInRect(1) != 1)
							break;
					// A touch on OK, the select key and back all return to the submenu.
					case -5: 
					case -16: // exit 
						MainAniValue = 2;
						break;
					}	
			} else if (MainAniValue == 200 ) {//new
				switch(key) {
					case -16: // back
						MainAniValue = 2;
						break;
					// The braces scope ret. A YES or NO touch sets pIndex and falls through to the
					// confirm case, and any other touch ends here.
					case -6:{
						int ret = PopupRangeInRect(2);
						if (ret == 2) pIndex = true;//go
						else if (ret == 3) pIndex = false;//back
						else break;
					}
					case -5: 
						if (pIndex) {
							// Starting a new game over saved data writes g_GameDB[20] and saves
							// before the menu images are released.
							g_GameDB[20] = 10;
							saveGame();
							release_img_menu();
							load_img_opening();
							SCENE = 16;
							MainAniValue = 0;
							StopSound();
							start_pattern_step = 1;
							bZoneCheck = 0;
							bFiistStarted = 1;
							bSuper = 0;							
						} else 
							MainAniValue = 2;						
						break;									
					case -4:
						pIndex = false;
						break;
					case -3:
						pIndex = true;
						break;
				}							
			} else if (MainAniValue == 400 ) {//exit_by lite
				switch(key) {
					case -6:{
						int ret = PopupRangeInRect(2);
						if (ret == 2) pIndex = true;//go
						else if (ret == 3) pIndex = false;//back
						else break;
					}
					case -16: // exit 
					case -5: 
						MainAniValue = 1;
						// Reached from the back key as well as from confirm. The store link opens
						// only when the key that arrived was not back (swData) and YES is chosen.
						if (swData != -16 && pIndex) {
							goToFullVerion();
						}
						break;									
					case -4:
						pIndex = false;
						break;
					case -3:
						pIndex = true;
						break;
				}				
			} else if (MainAniValue == 800 ) {//exit
				switch(key) {
					case -16: // exit 
						MainAniValue = 1;
						break;
					case -6:{
						int ret = PopupRangeInRect(2);
						if (ret == 2) pIndex = true;//go
						else if (ret == 3) pIndex = false;//back
						else break;
					}
					case -5: 
						// Exits the whole process directly when YES is confirmed.
						if (pIndex) System.exit(1);
						else MainAniValue = 1;
						break;									
					case -4:
						pIndex = false;
						break;
					case -3:
						pIndex = true;
						break;
				}							
			} 
	 }
	 

		 
	 void draw_butterfly() {
		 if (intro_fly.pos_x < 20)
			 intro_fly.category = 1;
		 else if (intro_fly.pos_x > halfX-20)
			 intro_fly.category = 0;
		 	// After at least 7 to 8 seconds, on roughly 1 call in 8, the butterfly picks a random
		 	// direction and the tick restarts.
		 	if (GetTick(1) > Rand(0, 1000)+7000 && Rand(0, 100)%8==7) {
		 		intro_fly.category = Rand(0, 1);
		 		ResetTick(1);
		 	}
		 
		if (intro_fly.category == 0)
			 CopyImage(intro_fly.pos_x, 27 - Rand(7, 25),
					 img_fly[intro_fly.frame]);			
		 else
			 CopyImageDir(intro_fly.pos_x, 27 - Rand(7, 25),
					 img_fly[intro_fly.frame], 0x01);
		 // In the leftward branch, Rand is called with a reversed range (4, -10).
		 if (intro_fly.category == 0)
			 intro_fly.pos_x += Rand(4, -10);
		 else
			 intro_fly.pos_x += Rand(4, 10);

		intro_fly.frame++;
		if (intro_fly.frame>1) 
			intro_fly.frame = 0;		
	 }
	 
	 void draw_puppy() {
		 // The puppy jumps only when it is under the butterfly (within 5 pixels) and 3 to 4
		 // seconds have passed since the last jump.
		 if (GetTick(0) > Rand(0, 1000)+3000 
			&& Abs(intro_c[0].pos_x-intro_fly.pos_x)<5) {
			 ResetTick(0);
			 intro_c[0].category = 2;
			 intro_c[0].pos_y = 57;
			 intro_c[0].speed = 1;
		 }
		 
		 // The puppy turns to follow the butterfly unless it is in the middle of a jump (category
		 // 2).
		 if (intro_c[0].category != 2) {
				 if (intro_c[0].pos_x < intro_fly.pos_x)
					 intro_c[0].category = 1;
				 else
					 intro_c[0].category = 0;
			 } 
		 
			if (intro_c[0].category == 0) {
				CopyImageDir(intro_c[0].pos_x, 57,  img_puppy[char_frame[0][intro_c[0].frame]], 0x01);
				if (inv_selected_item != -1) {
					// The cloth table holds 5 frames per item, so the index is item*5 plus the
					// frame offset. The cloth image is loaded just before drawing, on every frame.
					cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]].load();	
					// Item 25 is drawn one pixel lower than every other item.
					if (inv_selected_item == 25)
						CopyImageDir(intro_c[0].pos_x, 58,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]], 0x01);
					else
						CopyImageDir(intro_c[0].pos_x, 57,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]], 0x01);
				}
				intro_c[0].frame++;
				if (intro_c[0].frame>2)	{
					intro_c[0].frame = 0;
				}
				intro_c[0].pos_x -= 2;
		} else if (intro_c[0].category == 1) { 
				CopyImage(intro_c[0].pos_x, 57,  img_puppy[char_frame[0][intro_c[0].frame]]);
				if (inv_selected_item != -1) {
					cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]].load();	
					if (inv_selected_item == 25)
						CopyImage(intro_c[0].pos_x, 58,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
					else
						CopyImage(intro_c[0].pos_x, 57,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
				}
				intro_c[0].frame++;
				if (intro_c[0].frame>2) {
					intro_c[0].frame = 0;
				}
				intro_c[0].pos_x += 2;
		} else {
			// The jump arc: speed grows by 3 while rising until it reaches 12 or more, then turns
			// to -3 and falls with growing magnitude. At -12 or below the puppy lands and walks
			// again.
			intro_c[0].pos_y -= intro_c[0].speed;
			if (intro_c[0].speed > 0) {
				intro_c[0].speed += 3;
				intro_c[0].frame = 4;
			}
			else {
				intro_c[0].speed -= 3;
				intro_c[0].frame = 5;
			}
			if (intro_c[0].speed >= 12) {
				intro_c[0].speed = -3;
			}
			if (intro_c[0].speed <= -12) {
				intro_c[0].speed = 3;
				intro_c[0].frame = 0;
				intro_c[0].category = 0;
			}
			CopyImage(intro_c[0].pos_x, intro_c[0].pos_y,  img_puppy[char_frame[0][intro_c[0].frame]]);
			if (inv_selected_item != -1) {
				cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]].load();	
				if (inv_selected_item == 25)
					CopyImage(intro_c[0].pos_x, intro_c[0].pos_y+1,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
				else
					CopyImage(intro_c[0].pos_x, intro_c[0].pos_y,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
			}
	}
}

	 void draw_dogHouse() {
		 CopyImage(0, 0, img_house[0]);		
		 // The number of middle roof tiles fits the screen width. For a width of 336, (336-176)/80
		 // = 2, plus 1 gives 3 tiles. The end piece goes right after the last tile, using i left
		 // by the loop.
		 j = (swWidth - 176)/80;
		 j++;
		for(i=0; i<j; i++)
		 CopyImage(i*80+114, 0, img_house[1]);
		CopyImage(i*80+114, 0, img_house[2]);
		}
	 
	 void draw_CenterBox() {
		 SetColorRGB(0, 36, 0);
		 FillRect(0, halfY-(halfY-70), swWidth, halfY+(halfY-28));
	 } 
	 
	 void draw_BottomBox(boolean isBack) {
		 int sizeY = 28;
		 // One extra tile is added so integer division never leaves an uncovered strip on the
		 // right edge.
		 j = swWidth/72;
		 j++;
		 for(i=0; i<j; i++)
				CopyImage(i*72+18 , swHeight-sizeY, img_mainBG[7]);
		 SetColorRGB(22, 91, 0); //center
		 FillRect(0, swHeight-(sizeY-8), swWidth, swHeight);
		 if (isBack) {
		 	 CopyImage(swWidth-81, swHeight-55, img_back);
			 DrawTouchArea(swWidth-100, swHeight-55, 100, 55);
		 }
	 }

	 boolean RangeInBackRect() {
		return RangeInRect(swWidth-100, swHeight-55, 100, 55);
	 }
	 
	 void draw_menu_bg() {
		 CopyImage(halfX +70, swHeight-115, img_mainBG[Rand(0, 2)+1]);
		 CopyImage(halfX -108, swHeight-30, img_mainBG[Rand(0, 2)+3]);
		 CopyImage(halfX +70 + Rand(-1, 1), halfY -60 + Rand(-2, 2), img_mainBG[Rand(0, 2)+5]);
	 }

	 void draw_submenu(int submenuNo) {	
		if (MainAniValue == 0) {
			 RestoreLCD();
			 MainAniValue++;
		 }
	     RestoreLCD();
		 draw_butterfly();
		 draw_puppy();		
	 }
	 
	 void draw_submenu_title(int submenuNo) {
		 j = halfY-halfY/4*2;
		 CopyImage(halfX + Rand(-2, 2), halfY - j + Rand(-1, 1), 
				 img_menu[submenuNo]);
	 }
	 
	 
	 void draw_popup(int x1, int y1, int x2, int y2, int kind) {
		 SetColorRGB(20, 172, 0);  //upper background 
		 // Three nested fills, each inset one pixel more, give the popup a stepped border. They
		 // must run in this order so each lighter layer is covered by the next.
		 FillRect(x1+1, y1+1, x2-1, y2-1);
		 SetColorRGB(0, 149, 0);//wall left
		 FillRect(x1+2, y1+12, x2-2, y2-2);
		 SetColorRGB(9, 41, 0);//down background
		 FillRect(x1+3, y1+24, x2-3, y2-3);
		 draw_rect_str(0x89, halfX,  y1+7, "Notice");
		 SetColor(3);//up 
		 DrawRect(x1, y1, x2, y2);
		 if (kind == 1) {
			 SetColorRGB(20, 172, 0);
			 FillRectRound(halfX-30, y2-30, halfX+30, y2-4, 4);
			 SetFontColor(0, 0);	
			 SetFontAlign(1);
			 DrawStr(halfX, y2-21, "OK");
		 } else if (kind == 2) {
			 SetColorRGB(20, 172, 0);
			 FillRectRound(halfX-75, y2-30, halfX-15, y2-4, 4);
			 FillRectRound(halfX+15, y2-30, halfX+75, y2-4, 4);
			 SetFontColor(0, 0);	
			 SetFontAlign(1);
			 DrawStr(halfX+45, y2-21, "NO");
			 DrawStr(halfX-45, y2-21, "YES");
			 SetColorRGB(255, 255, 255);
			 
			 // The underline marks the choice pIndex currently holds: true is YES on the left,
			 // false is NO on the right.
			 if (pIndex == true) DrawLine(halfX-60, y2-9, halfX-30, y2-9);
			 else DrawLine(halfX+30, y2-9, halfX+60, y2-9);
		 }
	 }
	 
	 private void DrawPopupTouchArea(int kind) {
		 if (kind == 1) {
			 DrawTouchArea(halfX-30-10, halfY+70-10, 80, 46);
		 } else if (kind == 2) {
			 DrawTouchArea(halfX-75-10, halfY+70-10, 80, 46);
			 DrawTouchArea(halfX+15-10, halfY+70-10, 80, 46);
		 }
	 } 
	 
	 /**
	  * Returns 1 for OK in kind 1, 2 for YES and 3 for NO in kind 2, and 0 when nothing is hit.
	  * These rectangles must match DrawPopupTouchArea.
	  */
	 private int PopupRangeInRect(int kind) {
		 if (kind == 1) {
			if (RangeInRect(halfX-30-10, halfY+70-10, 80, 46))
				return 1;
		 } else if (kind == 2) {
			if (RangeInRect(halfX-75-10, halfY+70-10, 80, 46))
					return 2;
			if (RangeInRect(halfX+15-10, halfY+70-10, 80, 46))
					return 3;
		 }
		 return 0;
	 }
	 
	 private boolean RangeInRect(int x, int y, int w, int h) {
		 // The bounds are strict, so a touch exactly on an edge counts as outside.
		 return x<touchPositionX && x+w>touchPositionX 
				&& y<touchPositionY && y+h>touchPositionY;
	 }
	 
	 // touch areas are not drawn
	 private void DrawTouchArea(int x, int y, int w, int h) {
	 }
	 /////////////////////////////////////////////////////////////////////////////
	 // 
	 // Map
	 //
	 /////////////////////////////////////////////////////////////////////////////
	 Map puppy_map = new Map(this);
	int[] p_no;
	byte[] pattern_no;
	int[] p_size_pos;

	 void map_load() {
		 // Entry 0 is the offset of the first pattern, so later offsets build on a zero start.
		 p_size_pos[0] = 0;		 
		 puppy_map.read_all();
		 // Builds a running offset per pattern. With counts 3, 4, 5 the offsets come out 0, 3, 7,
		 // each the previous offset plus the previous count.
		 for(i=0; i<9; i++) {
			 p_no[i] = pattern_no[i];
			 if (i==1) p_size_pos[1] = p_no[0];
			 else if (i>1) {
				 // This assignment is overwritten on the next line; only the running sum is kept.
				 p_size_pos[i] = p_no[i];
				 p_size_pos[i] = p_size_pos[i-1] + p_no[i-1];				
			 }
		 }
	 }
}

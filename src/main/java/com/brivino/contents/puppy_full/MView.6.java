package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	int i, j,w;
	int tempx;
	
 
    int scX;
    int scY;
    
    int _tempx;
	int _tempy;
		
	SPlayer snd = new SPlayer();
	
	int SndCnt;
	int SCENE;
	int MainAniValue;
	int SubAniValue;
	int scrollPixel;
	
	int swWidth;
	int swData;
	int jump_frame, jump_state, bgMovePos;
	CImage img_save[] = new CImage[3];
	CImage img_bird[] = new CImage[2];
	CImage img_rain[] = new CImage[5];
	CImage img_msg[] = new CImage[2];
	CImage img_b_line, img_blackArrow;
	CImage img_cat[] = new CImage[7];
	CImage img_hog[] = new CImage[3];
	CImage img_oct[] = new CImage[7];
	CImage img_donkey[] = new CImage[7];
	CImage img_ghost[] = new CImage[7];	
	CImage img_puppy[] = new CImage[7];
		
	CImage img_saveMsg;
	int[] ConfigData = new int[6];
	int[] g_GameDB = new int[30];

	_char _puppy[];
	_rain g_Rain[];
	_char puppy;

	animationList birdAnimation;
	animationList msgAnimation;	
	animationList seaflyAnimation;
	int key_ok;
	int cm_score;
	int cm_score_save;
	int max_cm_score;
	int heart_get_ani;

	/**
	 * Frame 60 is the one-time switch point. The current map's block and background images are
	 * released and the destination map's images are loaded. The counter jumps to 61 so this block
	 * never runs twice.
	 */
	int halfX, halfY;
	int swHeight;
	int rain_frame;
		
	int heart_no, special_item_ani, change_follow_char_cnt;

	int pushed_char_frame, special_item_kind; 
	int map_category;
	int[] meat_guage;
	int[] changezone_coin;
	int[] changezone_cm;
	int changezone_destinyMap;
	
	int [] item_lock;
	int [] inv_ablity;

	boolean pIndex;
	int special_item_save_tick;
	
	int special_item_ago_save;
	int changezone_end;
	
	int is_tutorial, change_scroll, change_step;
	int continue_mode, changezone_save_x;
	int[] change_follow_char;
	int charSelect_cur_x, charSelect_cur_y;
	
	
	int unlocked_item;
	_char muk_char[];
	int save_frame;
	int change_bg, bg_category;
	int follow_stop_pos;
	int acc_coin_guage;
	int coin_guage, _coin_guage;
	
	/**
	 * Runs the three-frame sky change. When change_bg is 1, 2 or 3, sky frames 2, 1 and 0 are
	 * drawn. At 3 the background category toggles. Maps 1 and 5 get a random rain start when
	 * returning to category 0, and the screen is saved.
	 */
	void draw_effect()
	{
		if (change_bg > 0 && change_bg < 4)
		{
			draw_bg_sky(3 - change_bg);
			if (change_bg == 3)
			{
				change_bg = 0;
				
				if (bg_category == 0)
				{
					bg_category = 1;
					rain_frame = 0;
				}
				else
				{
					bg_category = 0;
					rain_frame = 0;
					switch (map_category) {
					case 1:
					case 5:
						rain_frame = RandRatio(70);
						break;
					}
					
				}
				SaveLCD();
			}
			
			if (change_bg != 0)
				change_bg++;
		}
	}

	void draw_bird()
	{
		if (birdAnimation.frame == 0)
		{
			// A bird is due 30 s after the last one, shifted by birdAnimation.item seconds
			// (-5..5). It flies only on maps 1, 5, 7 and 8.
			if (GetTick(3) >= (30000 + birdAnimation.item * 1000))
			{
				switch (map_category) {
				case 1:
				case 5:
				case 7:
				case 8:
					birdAnimation.frame = 1;
					PlaySnd2(0);
					break;
				}
			}
		}
		if (birdAnimation.frame > 0)
		{
			if (birdAnimation.frame == 1)
			{
				birdAnimation.x = scX + 180;	
				birdAnimation.y = scY + 180;	
				img_bird[bg_category].load();
				birdAnimation.frame++;
			}
			else if (birdAnimation.frame == 2)
			{
				birdAnimation.x -= 24;
				birdAnimation.y -= 14;
			}			
			CopyImage(birdAnimation.x, birdAnimation.y, img_bird[bg_category]);
			// When the bird leaves past x = -20, the timer restarts, a new random offset is picked
			// and both bird images are freed. They are loaded again on the next flight.
			if (birdAnimation.x <= -20)
			{
				birdAnimation.frame = 0;
				ResetTick(3);
				birdAnimation.item = Rand(-5, 5);
				img_bird[0].release();
				img_bird[1].release();
			}
		}
	}
	
	/**
	 * The message slide takes about 30 frames. It enters from the right, moves left 3 pixels per
	 * frame until frame 27, then speeds right by 0, 6, 12 and 18 pixels and clears. Only items
	 * 0..5 are drawn, and item 5 vibrates on frame 1.
	 */
	void draw_msg()
	{
		if (msgAnimation.frame > 0)
		{
			if (msgAnimation.frame == 1)
			{
				msgAnimation.x = swWidth;
				SetImageAlpha(3);
				msgAnimation.frame++;
			}
			else if (msgAnimation.frame == 2)
			{		
				msgAnimation.x = scX + 190;
				SetImageAlpha(3);
				msgAnimation.frame++;
			}
			else if (msgAnimation.frame == 3)
			{
				msgAnimation.x = scX + 148;
				msgAnimation.frame++;
			}
			else if (msgAnimation.frame == 4)
			{
				msgAnimation.x = scX + 152;
				msgAnimation.frame++;
			}
			else if (msgAnimation.frame < 27)
			{
				msgAnimation.x -= 3;
				msgAnimation.frame++;
			}
			else if (msgAnimation.frame < 31)
			{
				msgAnimation.x += (27 - msgAnimation.frame) * 6;
				msgAnimation.frame++;
			}
			else
				msgAnimation.frame = 0;
			if (msgAnimation.item >= 0 && msgAnimation.item <= 5)
			{
				if (msgAnimation.frame != 0)
				{
					CopyImage(msgAnimation.x, msgAnimation.y-12, img_msg[msgAnimation.item]);
					SetImageAlpha(0);
					if (msgAnimation.frame == 1 && msgAnimation.item == 5)
						PlayVib();
				}
			}
		}
	}
	
	void InitRain()
	{
		for (i = 0; i < 80 ; i++)
		{
			g_Rain[i].Alive = 1;
			g_Rain[i].x = Rand(30, swWidth);
			g_Rain[i].y = Rand(0, swHeight-30);
			g_Rain[i].frame = Rand(0, 4);
		}
	}	
	
	/**
	 * Each of the 80 drops moves 6..9 pixels down and left per frame. A drop that finishes its
	 * splash frames 3..4 respawns at a random place on the next frame. A falling drop turns into a
	 * splash at random (5%), near the ground band (about 30%), or when it leaves the screen.
	 */
	void DrawRain()
	{
		for (i = 0; i < 80 ; i++)
		{
			if (g_Rain[i].Alive == 1)
			{
				if (g_Rain[i].rain_dead == 1)
				{
					CopyImage(g_Rain[i].x,g_Rain[i].y, img_rain[g_Rain[i].frame]);
					g_Rain[i].frame++;
					if (g_Rain[i].frame > 4)
					{
						g_Rain[i].rain_dead = 0;
						g_Rain[i].Alive = 0;
					}
				}
				else
				{
					CopyImage(g_Rain[i].x,g_Rain[i].y, img_rain[g_Rain[i].frame]);			
					g_Rain[i].frame++;
					if (g_Rain[i].frame > 2)
						g_Rain[i].frame = 0;
					w = Rand(0, 4) + 6;
					g_Rain[i].y += w;
					g_Rain[i].x -= w;
					w = Rand(0, 100);
					if (w < 5)
					{
						g_Rain[i].frame = 3;
						g_Rain[i].rain_dead = 1;
					}
					if (g_Rain[i].y > swHeight-120 && g_Rain[i].y < swHeight-110)
					{
						if (Rand(0, 100) > 70)
						{
							g_Rain[i].frame = 3;
							g_Rain[i].rain_dead = 1;
						}
					}
					if (g_Rain[i].y > swHeight+10)
					{
						g_Rain[i].frame = 3;
						g_Rain[i].rain_dead = 1;
					}

					if (g_Rain[i].x < 5)
					{
						g_Rain[i].frame = 3;
						g_Rain[i].rain_dead = 1;
					}
				}
			}
			else
			{
				g_Rain[i].Alive = 1;
				g_Rain[i].x = Rand(30, swWidth);
				g_Rain[i].y = Rand(0, swHeight-30);
				g_Rain[i].frame = Rand(0, 3);
			}
		}

	}
	
	void draw_seafly()
	{
		if (map_category == 5)
		{
			if (seaflyAnimation.frame > 0)
			{
				// The x position follows the item's column and the scroll offset. The drop rises
				// 15 pixels per frame to height 70, or 170 when s_item is nonzero, then falls
				// until it passes swWidth + 50.
				seaflyAnimation.x = seaflyAnimation.item * 24-_tempx+12;
				if (seaflyAnimation.frame == 1)
				{
					seaflyAnimation.y = swHeight+40;
					seaflyAnimation.frame++;
				}
				if (seaflyAnimation.frame == 2)
				{
					seaflyAnimation.y-=15;
					if (seaflyAnimation.s_item == 0)
					{
						if (seaflyAnimation.y <= 70)
						{
							seaflyAnimation.frame++;
						}						
					}
					else
					{
						if (seaflyAnimation.y <= 170)
						{
							seaflyAnimation.frame++;
						} 
						
					}
				}
				else if (seaflyAnimation.frame == 3)
				{
					seaflyAnimation.y+=15;
					if (seaflyAnimation.y >= swWidth+50)
					{
						seaflyAnimation.frame = 0;
					}
				}
				if (seaflyAnimation.frame < 3)
					CopyImage(seaflyAnimation.x, seaflyAnimation.y, img_seafly);
				else 
					CopyImage(seaflyAnimation.x, seaflyAnimation.y, img_seafly);
			}
		}
	}
	
	CImage img_seafly;
	
	/**
	 * Input during the zone change. When MainAniValue is 400 the lite-version popup is open, and
	 * the keys choose yes or no or close it. Otherwise, after frame 55, the jump keys allow at
	 * most two jumps.
	 */
	void changezone_key(int key)
	{
		if (MainAniValue == 400)
		{
			// set when the popup is closed and the game returns to the menu
			boolean goMenu = false;
			switch (key) {
			case -16:
			case -5:
				goMenu = true;
				break;
			case -6:
				{
					int ret = PopupRangeInRect(2);
					if (ret == 2)
					{
						pIndex = true;
						goMenu = true;
					}
					else if (ret == 3)
					{
						pIndex = false;
						goMenu = true;
					}
				}
				break;
			case -4:
				pIndex = false;
				break;
			case -3:
				pIndex = true;
				break;
			}
			if (goMenu)
			{
				release_img_game();
				release_img_char();
				release_img_bg();
				release_img_block();
				System.gc();
				load_img_menu();
				StopSound();
				SndCnt = 1;
				PlaySound(8);
				SCENE = 3;
				MainAniValue = 0;
				// The full-version link opens only when the popup was answered yes, not when it
				// was closed by key -16.
				if (swData != -16 && pIndex)
					goToFullVerion();
			}
		}
		else
		{
			if (MainAniValue > 55)
			{
				switch (key) {
				case -6:
				case -5:
					// The first press starts a jump from the ground. A second press gives one
					// extra jump while key_ok is 1. Further presses are ignored until key_ok is
					// reset.
					if (key_ok == 0 && puppy.down_state == 0)
					{
						LifePlus(1);
						key_ok++;
						jump_state = 0;
						jump_frame = 0;
						puppy.down_state = 1;
						PlaySnd2(9);
					}
					else
					{
						if (key_ok > 0 && key_ok < 2)
						{
							key_ok++;
							jump_state = 0;
							jump_frame = 0;
							PlaySnd2(2);
						}
					}
					break;
				}
			}
		}
		if (key == -16)
			CHANGE_PAUSE();
	}
	
	void changezone_draw()
	{
		setScrollSpeed(3); 
		tempx = 47;
		ClearBlack();
		if (MainAniValue == 0)
		{
			img_blackArrow.load();
			img_msg[0].load();
			img_msg[1].load();
			img_b_line.load();
			img_save[0].load();
			img_save[1].load();
			img_save[2].load();
			img_saveMsg.load();
			changezone_coin[0] = 0;
			changezone_cm[0] = 0;		
			jump_init();
			pushed_char_frame = 0;
			changezone_save_x = 20;
			change_step = 0;
			change_scroll = 0;
			seaflyAnimation.frame = 0;
		}
		if (MainAniValue == 400)
		{
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontColor(0x00000000, 0);
			DrawStr(halfX, halfY-24, "This is a lite version.");
			DrawStr(halfX, halfY-10, "Full version on the Market!!");
			DrawStr(halfX, halfY+4, "A lot funny maps available.");
			DrawStr(halfX, halfY+18, "Go to get?");
			draw_score();			
			draw_score_coin();			
			draw_engine_fly();
		}
		else 
		{
			if (MainAniValue < 60)
			{
				engine_scroll();
				draw_bg();
				draw_movebg();
				draw_hurdle();
				check_down_pos();
				j = check_y_down();

				DrawItemAnimation();
				
				tempx = MainAniValue * 6;
				j = swHeight/37+1;
				for (i = 0; i < j; i++)
				{
					CopyImage(scX + 276 - tempx, i * 37, img_blackArrow);
				}
				SetColor(3);
				FillRect(scX + 276 - tempx, 0, swWidth, swHeight);
				if (map_category > 3)
				{
					for (i = 0; i < 10; i++)
					{
						CopyImage(scX + 176 - tempx + i * 48, scY + 167 + 72 + 6, img_b_line);
					}
				}
				else
				{
					for (i = 0; i < 10; i++)
					{
						CopyImage(scX + 276 - tempx + i * 48, scY + 167 + 72 + 6, img_b_line);
					}
				}

				LifePlus(2);
				if (MainAniValue < 25)
				{
					SCENE = 5;
					draw_char();
					SCENE = 6;
				}
				else 
					draw_char();
				MainAniValue++;
				if (MainAniValue == 60)
				{
					release_img_block();
					release_img_bg();
					load_img_block(changezone_destinyMap);
					load_img_bg(changezone_destinyMap);
					MainAniValue = 61;
					
					changezone_save_x = -1;
					save_frame = 1;
					
					change_follow_char_cnt = 0;
					for (i = 0; i < 5; i++)
					{
						if (_puppy[i].category > 0)
							change_follow_char_cnt++;				
					}
					// Bonus coins for followers carried through the zone change. One to four
					// followers give 50 each; five give 300 instead of 250. With no followers
					// nothing is added.
					switch (change_follow_char_cnt) {
					case 1:
						coin_guage += 50;						
						break;
					case 2:
						coin_guage += 100;						
						break;
					case 3:
						coin_guage += 150;						
						break;
					case 4:
						coin_guage += 200;						
						break;
					case 5:
						coin_guage += 300;						
						break;
					}
					
					
					if (heart_no < 3)
					{
						heart_no = 3;
						heart_get_ani = 1;
					}
					
					changezone_coin[2] = coin_guage;
					changezone_cm[2] = cm_score - cm_score_save;
					
					acc_coin_guage += coin_guage;					
					coin_guage = 0;
					cm_score_save = cm_score;
					max_cm_score = cm_score;
					
					
					map_category = changezone_destinyMap;
					map_init();
					g_GameDB[17]++;
					if (item_lock[22] == 4)
					{
						if (g_GameDB[17] >= 100)
						{
							unlocked_item(22);
						}
					}
					saveGame();
					saveRecord();

					if (ConfigData[1] != 0)
						PlaySound(18);
					
					// The tally counts up to the stored totals in steps of one seventh. For
					// example, 140 coins rise by 20 per frame and reach the cap on the seventh
					// frame. Totals under 7 give a step of 0, so the shown value stays at 0.
					changezone_coin[1] = changezone_coin[2] / 7;
					changezone_cm[1] = changezone_cm[2] / 7;					
					
					for (i = 0; i < 5; i++)
						change_follow_char[i] = -1;
					// Copies the categories of the first five followers for the tally row. Any
					// exception stops the copy, and the remaining slots keep -1, which means
					// empty.
					for (int tempIII = 0; tempIII <= 4 ;tempIII++)
					{
						try {
							if (tempIII <= 4 && _puppy[tempIII].category > 0)
								change_follow_char[tempIII] = _puppy[tempIII].category;
						} catch (Exception e) {
							break;
						}
					}	
				}
				follow_stop_pos = 6;
			}
			if (MainAniValue == 61)
			{
				// Runs once, on the first frame of phase 61. changezone_end latches this so the
				// message, map reset and image releases are not repeated.
				if (change_step == 0 && changezone_end == 0)
				{
					msgAnimation.frame = 1;
					msgAnimation.item = 0; 
					msgAnimation.y = halfY - 75;
					changezone_end = 1;
					map_init();
					SndCnt = 0;
					for (i = 0; i < 3; i++)
						img_save[i].release();
					img_saveMsg.release();		
				}
				LifePlus(1);
				change_scroll();
				check_block();
				check_item(0);
				SetColor(3);
				FillRect(scX + 285 - change_step * 24 - _tempx, 0, swWidth, swHeight);
				for (i = 0; i < 8; i++)
				{
					CopyImage(scX + i * 48 - _tempx, scY + 167 + 72 + 6, img_b_line);
				}
				if (change_scroll > 0)
				{
					SetClip(scX + 390 - change_step * 24 - _tempx, 0, swWidth, swHeight);
					draw_bg();
					draw_movebg();
					draw_hurdle();
					
					j = swHeight/37+1;
					for (i = 0; i < j; i++)
					{
						CopyImageDir(scX + 390 - change_step * 24 - _tempx, i * 37, img_blackArrow, 1);
					}
					// Once change_step reaches 17, the transition ends. Its images are released,
					// enemies and followers are reset, and the game goes back to scene 5 with the
					// background music.
					if (change_step >= 17)
					{
						img_blackArrow.release();
						img_b_line.release();
						for (i = 0; i < 2; i++)
							img_msg[i].release();
						enemy_init();
						follow_char_kill();
						special_item_ago_save = 0;
						special_item_save_tick = 0;
						SCENE = 5;
						MainAniValue = 0;
						SndCnt = 0;
						PlaySoundBGM();
					}
					ResetClip();
				}
				draw_char();
			}
			draw_guage();
			draw_score();			
			draw_score_coin();			
			draw_engine_fly();
			// The tally and follower icons are drawn only once the message has slid past frame 5.
			// The running values are clamped so they never pass the stored totals.
			if (msgAnimation.frame > 5)
			{
				changezone_coin[0] += changezone_coin[1];
				changezone_cm[0] += changezone_cm[1];
				if (changezone_coin[0] > changezone_coin[2])
					changezone_coin[0] = changezone_coin[2];
				if (changezone_cm[0] > changezone_cm[2])
					changezone_cm[0] = changezone_cm[2];
				switch (msgAnimation.frame) {
				case 1:
					SetImageAlpha(3);
					break;
				}				
				for (i = 0; i < 5; i++)
				{
					if (change_follow_char[i] > -1)
					{
						switch (change_follow_char[i]) {
						case 0:
							CopyImage(msgAnimation.x - 50 + i*28, msgAnimation.y + 25, img_puppy[0]);								
							break;
						case 1:
							CopyImage(msgAnimation.x - 50 + i*28, msgAnimation.y + 25, img_cat[0]);								
							break;
						case 2:
							CopyImage(msgAnimation.x - 50 + i*28, msgAnimation.y + 25, img_hog[0]);								
							break;
						case 3:
							CopyImage(msgAnimation.x - 50 + i*28, msgAnimation.y + 25, img_ghost[0]);								
							break;
						case 4:
							CopyImage(msgAnimation.x - 50 + i*28, msgAnimation.y + 25, img_donkey[0]);								
							break;
						case 5:
							CopyImage(msgAnimation.x - 50 + i*28, msgAnimation.y + 25, img_oct[0]);								
							break;
						}
					}
				}
				if (swHeight < 280)
					draw_score_coin_val(msgAnimation.x - 15, msgAnimation.y + 35, changezone_coin[0]);	
				else 
					draw_score_coin_val(msgAnimation.x - 15, msgAnimation.y + 35, changezone_coin[0]);	
				draw_score_val(msgAnimation.x - 15, msgAnimation.y + 70, changezone_cm[0]);	
				SetImageAlpha(0);
			}
			if (MainAniValue > 0 && MainAniValue < 61)
			{
				// Frames 1..60 of the transition draw the save marker; from 61 on it is hidden.
				// The overlay frame index is SubAniValue / 2 + 1, which must stay within 1..2 for
				// the three-entry img_save array.
				CopyImage(scX + changezone_save_x * 24 - _tempx, scY + 4 + 216, img_save[0]);
				CopyImage(scX + changezone_save_x * 24 - _tempx, scY + 4 + 216, img_save[SubAniValue / 2 + 1]);
			}
			SetColor(3);
			if (msgAnimation.item == 5)
				if (special_item_kind == 9)					
					FillRect(msgAnimation.x - 80, msgAnimation.y - 12, msgAnimation.x + 50, msgAnimation.y + 10);
				
			draw_msg();
			DrawItemAnimation();
			RunItemAnimation();
			ResetClip();			
		}
	}
	
	/**
	 * Advances the transition scroll. One new map column is inserted for each 24 pixels scrolled.
	 * The first inserted column switches map_category to the destination and starts change_step at
	 * 0; each later column increments it.
	 */
	void change_scroll()
	{
		_tempx += getScrollSpeed() * 2;
		_tempy += getScrollSpeed() * 2;
		bgMovePos += getScrollSpeed() * 2;
		if (_tempx > 24)
		{
			_tempx -= 24;
			map_insert_newData();
			// the first new column switches to the destination map
			if (change_scroll == 0)
			{
				map_category = changezone_destinyMap;
				change_scroll = 1;
				change_step = 0;
			}
			else
				change_step++;
		}
		if (_tempy > 48)
			_tempy -= 48;
		if (map_category == 3)
			tempx = 48;
		else
			tempx = 72;
		// Background step is 48 pixels on map 3 and 72 elsewhere. Only map 3 has a moving layer to
		// advance.
		if (bgMovePos > tempx)
		{
			switch (map_category) {
			case 3:
				moveMap_scroll();
				break;
			}
			bgMovePos -= tempx;
		}
	}
	
	void draw_change_movebg()
	{
		for (i = 0; i < 7; i++)
		{
			CopyImage(scX + i * 48 - MainAniValue % 12 * 6, scY + 167 + 72 + 6, img_b_line);
		}
	}
	
	void draw_change_movebg_stop()
	{
		for (i = 0; i < 7; i++)
		{
			CopyImage(scX + i * 48, scY + 167 + 72 + 6, img_b_line);
		}
	}
	
	void select_draw()
	{
		if (MainAniValue == 255)
		{
			
			map_load();
			puppy.category = 0;
			// Converts the 3-wide grid cursor into a start map. Positions outside 0..5 leave
			// map_category unchanged.
			switch (charSelect_cur_x + (charSelect_cur_y) * 3){
			case 0:
				map_category = 1;
				break;
			case 1:
				map_category = 4;
				break;
			case 2:
				map_category = 2;							
				break;
			case 3:
				map_category = 6;
				break;
			case 4:
				map_category = 3;												
				break;
			case 5:
				map_category = 5;
				break;
			}
			ResetTick(0);
			ResetTick(1);
			ResetTick(2);
			ResetTick(3);
			special_item_ani = 0;
			coin_guage = 0;
			char_init();
			engine_init();
			loadGame();
			loadRecord();
			coin_guage = 0;
			// The starting scroll speed is 3 plus Rand(0, 3).
			setScrollSpeed(Rand(0, 3) + 3);
			meat_guage[puppy.category] = inv_ablity[4];
			is_tutorial = 0;
			map_init(); 
			if (_coin_guage == -1)
			{
				coin_guage = 0;
				_coin_guage = 0;
			}
			// g_GameDB[20] gains 10 on each start and is capped at 300.
			g_GameDB[20] += 10;
			if (g_GameDB[20] > 300)
				g_GameDB[20] = 300;
			if (acc_coin_guage < 0)
				acc_coin_guage = 0;
			saveRecord();
			saveGame();
			is_tutorial = 0;
			item_ability_apply();
			release_img_menu();
			load_img_game();
			load_img_block(map_category);
			heart_no = 3;
			MainAniValue++;			
		}
		else if (MainAniValue == 256)
		{
			snd.stopSnd();
			MainAniValue = 0;
			SCENE = 5;
			continue_mode = 1;
		}
		
	}
	
	void select_key(int key)
	{
	}

	/**
	 * Runs collision for the puppy. When the puppy's y position changes during the check, the push
	 * animation restarts. Under special item 11 the down and side hits trigger the bomb animation.
	 */
	void check_block()
	{
		muk_char[0].pos_y = puppy.pos_y;
		j = check_x();
		if (special_item_ani == 0) {
			check_jump_pos();
			check_down_pos();
			j = check_y_down();
			j = check_x();
		} else {
			switch (special_item_kind) {
			case 11:
				check_down_jump_pos();
				check_down_up_pos();
				j = check_y_down();
				if (j == 1)
					RunSpecialAni_BOMB();
				j = check_x();
				if (j == 1)
					RunSpecialAni_BOMB();
				break;
			}
		}
		
		if (muk_char[0].pos_y != puppy.pos_y)
			pushed_char_frame = 0;
		scrollPixel +=getScrollSpeed();
	}
}

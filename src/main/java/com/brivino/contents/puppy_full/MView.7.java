package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener
{
	int tempx,tempy,MainAniValue,_tempx;
	rect srcRect, destRect;
	_char puppy;
	_char[] muk_char;
	animationList specialAnimation;
	animationList springAnimation,seaflyAnimation,impactAnimation;
	int special_item_ani, special_item_kind, map_category;
	int SubAniValue, MainIndex;
	int pushed_char_frame;
	int jump_spring, jump_spring2;
	int key_ok, key_save, cat_char_delay, gho_char_delay;
	int heart_no, continue_mode, gameover_mode;
	int jump_frame, jump_state;
	int config_cursor, changeMap_dest;
	int long_key, SCENE, menu_ago_scene;
	int i, j, k, m;
	int SndCnt;
	int[] ConfigData = new int[6];
	int swHeight;
	int scY;
	int halfX, halfY;
	CImage img_menu_cur;
	String tempStr;
	String[] str_submenu;
	int[][] map;
	int[] jump_state_frame;
	int[][] jump_pos;

	void check_item(int bSuper)
	{
		tempx = getCharX();tempy = getCharY();
		if (bSuper == 0)
		{
			for (i = -1; i < 2; i++)
			{
				for (j = -1; j < 2; j++)
				{
					if (tempy + i >= 0 && tempy + i <= 9
							&& tempx + j >= 0 && tempx + j <= 11)
					{
						// Values 4 to 15 are pickups; 1 to 3 are solid tiles in the collision
						// checks below.
						if (map[tempy + i][tempx + j] > 3 && map[tempy + i][tempx + j] < 16)
						{
							srcRect.x = puppy.pos_x - 4;
							srcRect.y = puppy.pos_y - 18;
							srcRect.w = puppy.pos_x + 12;
							srcRect.h = puppy.pos_y + 4;
							// Items use a 16-pixel box inset 4 pixels into their tile; value 7
							// shrinks that box further, to 8 by 10 pixels after the adjustments
							// below.
							destRect.x = (tempx + j) * 24 - _tempx + 4;
							destRect.y = (tempy + i) * 24 + 4;
							destRect.w = destRect.x + 16;
							destRect.h = destRect.y + 16;
							if (map[tempy + i][tempx + j] == 7)
							{
								destRect.x += 4;
								destRect.y += 4;
								destRect.w -= 8;
								destRect.h -= 2;
							}
							if (srcRect.x < destRect.w && destRect.x < srcRect.w
									&& srcRect.y < destRect.h && destRect.y < srcRect.h)
								CreateItemAnimation(8, tempx + j, tempy + i);
						}
					}
				}
			}
		} else
		{
			// The super pickup scans only columns 0 to 4 of all ten rows and collects only value
			// 4.
			for (k = 0; k < 5; k++)
			{
				for (m = 0; m < 10; m++)
				{
					if (map[m][k] == 4)
						CreateItemAnimation(8, k, m);
				}
			}
		}
	}

	void check_down_jump_pos()
	{
		if (long_key == 1)
		{
			key_ok = 1;
			specialAnimation.y += 6;
			puppy.pos_y += 6;
			if (puppy.pos_y >= 245)
			{
				puppy.pos_y -= 6;
				specialAnimation.y -= 6;
			}
		} else
			key_ok = 0;
	}

	void check_down_up_pos()
	{
		if (key_ok == 0)
		{
			puppy.pos_y -= 4;
			specialAnimation.y -= 4;
			if (specialAnimation.y < 80)
			{
				puppy.pos_y += 4;
				specialAnimation.y += 4;
			}
		}
	}

	void check_jump_pos()
	{
		if (key_ok > 0 || jump_spring == 1 || jump_spring2 == 1)
		{
			puppy.down_state = 1;
			if (jump_state > -1)
			{
				// muk_char[0].pos_y is borrowed to hold the pre-move height so a ceiling hit can
				// restore it.
				muk_char[0].pos_y = puppy.pos_y;
				if (jump_spring == 0 && jump_spring2 == 0)
					puppy.pos_y += jump_pos[jump_state][jump_frame];
				else
					puppy.pos_y += jump_pos[jump_state][jump_frame] * 2;
				// Only the rising phases (0 and 1) test the ceiling and show the jumping frames 4
				// and 5.
				if (jump_state < 2) {
					if (check_y_up() == 1)
					{
						PlaySnd2(4);
						puppy.pos_y = muk_char[0].pos_y;
					}
				}
				if (jump_state < 2) {
					puppy.frame = SubAniValue % 2 + 4;
				}
				jump_frame++;
				if (jump_frame >= jump_state_frame[jump_state]) {
					jump_frame = 0;
					jump_state++;
					// After phase 2 the jump and any spring boost end; jump_state stays above 2
					// until reset elsewhere.
					if (jump_state > 2)
					{
						key_ok = 0;
						jump_spring = 0;
						jump_spring2 = 0;
					}
				}
			}
		}
	}

	void check_down_pos()
	{
		// in these stages falling off the bottom of the screen costs a heart
		if ((map_category == 5 || map_category == 6
				|| map_category == 8) && SCENE == 5)
		{
			// In these stages the fall limit is the screen height, so there is no floor to land
			// on.
			if (puppy.pos_y < swHeight && key_ok == 0 && jump_spring == 0 && jump_spring2 == 0) {
				puppy.pos_y += 10;
				puppy.down_state = 1;
			}
			if (puppy.pos_y >= swHeight)
			{
				puppy.pos_y = swHeight;
				puppy.frame = 0;
				// A hit with one heart left ends the game instead of continuing.
				if (heart_no > 1)
				{
					continue_mode = 1;
					heart_no--;
					jump_init();
				} else gameover_mode = 1;
			}
		} else if (map_category == 4 && SCENE == 5)
		{
			// 263 is the floor for map category 4 and 239 for all others; landing is detected by
			// exact equality with these values below.
			if (puppy.pos_y < 263 && key_ok == 0 && jump_spring == 0 && jump_spring2 == 0)
			{
				puppy.pos_y += 10;
				puppy.down_state = 1;
			}
			if (puppy.pos_y >= 263)
			{
				puppy.pos_y = 263;
				puppy.frame = 0;
			}
		} else
		{
			if (puppy.pos_y < 239	&& key_ok == 0 && jump_spring == 0 && jump_spring2 == 0)
			{
				puppy.pos_y += 10;
				puppy.down_state = 1;
			}
			if (puppy.pos_y > 239)
			{
				puppy.pos_y = 239;
				puppy.frame = 0;
			}
		}
		if (puppy.down_state == 1 || special_item_ani > 0)
		{
			cat_char_delay = 0;
			gho_char_delay = 0;
		}
		// In map category 7 touching the ground sets off the bomb rather than landing.
		if (puppy.pos_y == 239 && map_category == 7)
		{
			RunSpecialAni_BOMB();
		} else if (puppy.pos_y == 263 || puppy.pos_y == 239)
		{
			puppy.down_state = 0;
			// A jump pressed while airborne is kept in key_save and starts on landing.
			if (key_save == 1)
			{
				key_save = 0;
				key_ok++;
				jump_state = 0;
				jump_frame = 0;
				puppy.down_state = 1;
			}
			if (SCENE == 5 && map_category == 4)
				cat_char_delay = 1;
		}
	}
	int check_x()
	{
		// The probe box has srcRect.h above srcRect.y (pos_y - 8 against pos_y - 6), so the
		// vertical overlap test only passes where the tile straddles that two-pixel band.
		srcRect.x = puppy.pos_x + 6; srcRect.y = puppy.pos_y - 6;
		srcRect.w = puppy.pos_x + 24 - 6; srcRect.h = puppy.pos_y - 8;
		// Rows are taken from pos_y - 14 here, not the - 22 used by getCharY, so side checks look
		// at the row the body occupies.
		tempx = getCharX(); tempy = (puppy.pos_y - 14) / 24;
		for (j = 0; j < 2; j++)
		{
			for (i = -1; i < 2 + 1; i++)
			{
				if (tempy + j >= 0 && tempy + j <= 9
						&& tempx + i >= 0 && tempx + i <= 11)
				{
					if (tempy + j > -1 && (map[tempy + j][tempx + i] > 0 && map[tempy + j][tempx + i] < 4))
					{
						destRect.x = (tempx + i) * 24 - _tempx;
						// Tile collision uses the 24-pixel grid shifted left by the horizontal
						// scroll _tempx, so a tile at column 5 with _tempx 30 starts at x 90.
						destRect.y = (tempy + j) * 24;
						destRect.w = destRect.x + 24;
						destRect.h = destRect.y + 24;
						if (srcRect.x < destRect.w && destRect.x < srcRect.w
								&& srcRect.y < destRect.h && destRect.y < srcRect.h)
						{
							// On a hit the puppy is pushed back to 15 pixels left of the blocking
							// tile; callers see 1 and treat the move as blocked.
							puppy.pos_x = destRect.x - 15;
							pushed_char_frame++;
							return 1;
						}
					}
					if (map_category == 5 && seaflyAnimation.frame > 0)
					{
						destRect.x = seaflyAnimation.x - 14;
						destRect.y = seaflyAnimation.y - 15;
						destRect.w = destRect.x + 28;
						destRect.h = destRect.y + 30;
						// the sea fly lives in scrolled coordinates
						if (srcRect.x < destRect.w && destRect.x < srcRect.w
								&& srcRect.y + scY < destRect.h && destRect.y < srcRect.h + scY)
						{
							impactAnimation.x = destRect.x;
							impactAnimation.y = destRect.y;
							impactAnimation.frame = 1;
							PlaySnd2(4);
							PlayVib();
							puppy.pos_x = destRect.x - 15;
							pushed_char_frame++;
							return 1;
						}
					}
				}
			}
		}
		return 0;
	}
	int check_y_up()
	{
		srcRect.x = puppy.pos_x - 4; srcRect.y = puppy.pos_y - 18;
		srcRect.w = puppy.pos_x + 4; srcRect.h = puppy.pos_y;
		tempx = getCharX();tempy = getCharY();
		j = 0;
		for (i = -1; i < 3; i++)
		{
			if (tempy + j >= 0 && tempy + j <= 9
					&& tempx + i >= 0 && tempx + i <= 11)
			{
				destRect.x = (tempx + i) * 24 - _tempx + 4;
				destRect.y = (tempy + j) * 24;
				destRect.w = destRect.x + 16;
				destRect.h = destRect.y + 24;
				if (tempy + j > -1 && (map[tempy + j][tempx + i] > 0 && map[tempy + j][tempx + i] < 4))
				{
					if (srcRect.x < destRect.w && destRect.x < srcRect.w
							&& srcRect.y < destRect.h && destRect.y < srcRect.h)
					{
						if (key_ok > 0)
						{
							key_ok = 0;
							jump_state = 0;
							jump_frame = 0;
							if (puppy.frame == 5)
								puppy.frame = 1;
						}
						return 1;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Computes the balloon box against tiles of value 1 but always returns 0.
	 */
	int check_balloon()
	{
		srcRect.x = puppy.pos_x; srcRect.y = puppy.pos_y - 67;
		srcRect.w = srcRect.x + 34; srcRect.h = srcRect.y + 24;
		tempx = srcRect.x / 24;
		tempy = srcRect.y / 24;
		for (i = 0; i < 2; i++)
		{
			for (j = 0; j < 2; j++)
			{
				if (tempy + j >= 0 && tempy + j <= 9
						&& tempx + i >= 0 && tempx + i <= 11)
				{
					if (tempy + j > -1 && (map[tempy + j][tempx + i] == 1))
					{
						destRect.x = (tempx + i) * 24 - 100 - _tempx;
						destRect.y = (tempy + j) * 24;
						destRect.w = destRect.x + 24;
						destRect.h = destRect.y + 24;
					}
				}
			}
		}
		return 0;
	}

	int check_y_down()
	{
		MainIndex = 0;
		// Landing is only tested while not jumping or in the falling phase, so rising through a
		// platform is allowed.
		if (key_ok == 0 || jump_state > 1)
		{
			srcRect.x = puppy.pos_x - 4;
			srcRect.y = puppy.pos_y - 18;
			srcRect.w = puppy.pos_x + 6;
			srcRect.h = puppy.pos_y + 6;
			tempx = getCharX();tempy = getCharY();
			j = 1;
			// The row beneath must exist; row 9 is the last map row.
			if (tempy + j < 10)
			{
				for (i = -1; i < 2; i++)
				{
					if (tempy + j >= 0 && tempy + j <= 9
							&& tempx + i >= 0 && tempx + i <= 11)
					{
						destRect.x = (tempx + i) * 24 - _tempx + 4;
						destRect.y = (tempy + j) * 24;
						destRect.w = destRect.x + 16;
						destRect.h = destRect.y + 24;
						if (tempy + j > -1 && (map[tempy + j][tempx + i] > 0 && map[tempy + j][tempx + i] < 4)
								&& srcRect.x < destRect.w && destRect.x < srcRect.w
								&& srcRect.y < destRect.h && destRect.y < srcRect.h)
						{
							MainIndex = 1;
							key_ok = 0;
							jump_frame = 0;
							jump_spring = 0;
							jump_spring2 = 0;
							puppy.down_state = 0;
							if (puppy.frame == 5) {
								puppy.frame = 1;
							}
							if (map[tempy + j][tempx + i] == 1)
							{
								if (key_save == 1) {
									key_save = 0;
									key_ok++;
									jump_state = 0;
									jump_frame = 0;
									puppy.down_state = 1;
								}
							} else {
								switch (map[tempy + j][tempx + i]) {
									case 2:
									case 3:
										// The spring animation stores tile coordinates, not
										// pixels.
										springAnimation.x = tempx + i;
										springAnimation.y = tempy + j;
										springAnimation.item = map[tempy + j][tempx + i];
										springAnimation.frame = 1;
										key_ok = 0;
										jump_state = 0;
										jump_frame = 0;
										puppy.down_state = 1;
										jump_spring2 = 0;
										jump_spring = 0;
										PlaySnd2(12);
										// Value 2 is the normal spring and value 3 the strong one,
										// each with its own LifePlus amount.
										if (map[tempy + j][tempx + i] == 2) {
											jump_spring = 1;LifePlus(1);
										} else if (map[tempy + j][tempx + i] == 3)
										{
											jump_spring2 = 1;LifePlus(3);
										}
										break;
								}
							}
							// During a special animation the puppy is not snapped onto the tile
							// top.
							if (special_item_ani == 0)
								puppy.pos_y = destRect.y - 1;
							return MainIndex;
						}
					}
				}
			}
		}
		return MainIndex;
	}

	/**
	 * Grid column of the puppy; tiles are 24 pixels wide.
	 */
	int getCharX()
	{
		return puppy.pos_x / 24;
	}

	/**
	 * Grid row of the puppy, measured 22 pixels above pos_y; for pos_y 70 this gives row 2.
	 */
	int getCharY()
	{
		return (puppy.pos_y - 22) / 24;
	}

	void RunSpecialAni_BOMB()
	{
		if (map_category == 7)
		{
			special_item_kind = 13;
			special_item_ani = 1;
			// ConfigData[0] equal to 1 selects effect sounds over background music.
			if (ConfigData[0] == 1)
				PlaySnd2(2);
			PlayVib();
			puppy.pos_x = 140;
			puppy.pos_y = 10;
			follow_char_pos_force_equal();
		}
	}

	void RunSpecialAni_BALLOON()
	{
		if (map_category != 7)
		{
			special_item_ani = 1;
			special_item_kind = 11;
			changeMap_dest = map_category;
			enemy_kill_bvAlive();
			puppy.pos_x = 140;
		}
	}

	void RunSpecialAni_SPRING()
	{
		special_item_ani = 1;
		special_item_kind = 12;
		changeMap_dest = map_category;
	}

	void config_draw()
	{
		// The whole menu is drawn 15 pixels higher; halfY is restored at the end, so every early
		// exit must keep that pairing.
		halfY -= 15;
		draw_submenu(3);
		// MainAniValue 1 is promoted to 255, which shows the sound tip popup over the menu.
		if (MainAniValue == 1)
			MainAniValue = 255;
		if (MainAniValue > 0)
		{
			draw_submenu_title(3);
			draw_menu_bg();
			SetFontColor(0, 0);
			draw_BottomBox(true);
			for (i = 0; i < 6; i++)
			{
				DrawStr(halfX - 70, halfY - halfY / 5 + i * (swHeight / 11), str_submenu[i]);
				SetColor(0);
				// Items 1 and 3 are five-step levels drawn as five dots with ConfigData[i] of them
				// lit; the others are on/off toggles.
				if (i == 1 || i == 3)
				{
					for (j = 0; j < 5; j++)
					{
						k=halfX - 10 + j * 13;
						m=halfY - halfY / 5 + i * (swHeight / 11);
						FillRectRound(k,m+1,k+8,m+9,4);
					}
				}
				SetColorRGB(172,212,0);
				if (i == 1 || i == 3)
				{
					for (j = 0; j < ConfigData[i]; j++)
					{
						k=halfX - 10 + j * 13;
						m=halfY - halfY / 5 + i * (swHeight / 11);
						FillRectRound(k,m+1,k+8,m+9,4);
					}
				} else {
					k=halfX - 10;
					m=halfY - halfY / 5 + i * (swHeight / 11);
					if (i == 0) {
						if (ConfigData[0] == 0) {
							tempStr = "BGM";
						} else
							tempStr = "Effect";
					} else if (ConfigData[i] == 0) {
						tempStr = "OFF";
					} else
						tempStr = "ON";
					// Text is centred on k+31 assuming about 7 pixels per character.
					DrawStr(k+31 - tempStr.length() * 7 / 2, m, tempStr);
				}
			}
			CopyImage(halfX - 95 + Rand(-1, 1), halfY - halfY / 5 - 10 + Rand(-1, 1) + config_cursor * (swHeight / 11), img_menu_cur);
		}
		if (MainAniValue == 255)
		{
			SetFontAlign(1);
			SetColor(3);
			draw_popup(halfX - 100, halfY - 100, halfX + 100, halfY + 100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY + 18 - 50, "If game is slow,");
			DrawStr(halfX, halfY + 32 - 50, "set sound as");
			DrawStr(halfX, halfY + 46 - 50, "BGM sound~*");
			SetFontAlign(0);
		}

		halfY += 15;
	}

	void config_key(int key)
	{
		if (MainAniValue == 255)
		{
			// While the popup is up only keys -16, -5 or a touch inside the popup close it;
			// everything else is ignored.
			switch (key) {
				case -16:
				case -5:
					break;
				case -6:
					if (PopupRangeInRect(1) == 1)
						break;
					return;
				default:
					return;
			}
			MainAniValue = 2;
		} else
			switch (key) {
				case -16:
					// Leaving back to scene 9 swaps menu images for pause images before the scene
					// changes.
					if (menu_ago_scene == 9) {
						release_img_menu();
						load_img_pause();
					}
					saveConfigData();
					SCENE = menu_ago_scene;
					MainAniValue = 0;
					return;
				case -6:
					if (RangeInBackRect()) {
						if (menu_ago_scene == 9) {
							release_img_menu();
							load_img_pause();
						}
						saveConfigData();
						SCENE = menu_ago_scene;
						MainAniValue = 0;
						return;
					}
					// a touch outside the back button changes the current item
				case -5:
				case -4:
					// Toggles flip between 0 and 1; levels for items 1 and 3 wrap through 0 to 5.
					if ((config_cursor != 1 && config_cursor != 3)) {
						if (ConfigData[config_cursor] == 0)
							ConfigData[config_cursor] = 1;
						else
							ConfigData[config_cursor] = 0;
					} else {
						ConfigData[config_cursor]++;
						if (ConfigData[config_cursor] > 5)
							ConfigData[config_cursor] = 0;
					}
					tempx = ConfigData[config_cursor];
					switch (config_cursor) {
						case 1:
							// Volume is twice the level, 0 to 10; going from silent to level 1
							// restarts music 8.
							SetVolume(tempx * 2);
							if (tempx == 0)
								StopSound();
							else if (tempx == 1) {
								SndCnt = 1;
								PlaySound(8);
							}
							break;
						case 2:
							if (tempx == 1) {
								StartVib(1);
							} else
								StopVib();
							break;
					}
					break;
				case -1:
					config_cursor--;
					if (config_cursor < 0)
						config_cursor = 5;
					break;
				case -3:
					if ((config_cursor != 1 && config_cursor != 3)) {
						if (ConfigData[config_cursor] == 0)
							ConfigData[config_cursor] = 1;
						else
							ConfigData[config_cursor] = 0;
					} else {
						ConfigData[config_cursor]--;
						if (ConfigData[config_cursor] < 0)
							ConfigData[config_cursor] = 5;
					}
					tempx = ConfigData[config_cursor];
					switch (config_cursor) {
						case 1:
							SetVolume(tempx * 2);
							if (tempx == 0)
								StopSound();
							else if (tempx == 5) {
								SndCnt = 1;
								PlaySound(8);
							}
							break;
						case 2:
							if (tempx == 1) {
								StartVib(1);
							} else
								StopVib();
							break;
					}
					break;
				case -2:
					config_cursor++;
					if (config_cursor > 5)
						config_cursor = 0;
					break;
			}
	}
}

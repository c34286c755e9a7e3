package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	int MainIndex;
	int SubIndex;
	int SCENE;
	int SubAniValue;
	/////////// temp
	int cnt;
	int i;
	int j;
	int k;
	int m;
	int parseNumber;
	int tempx;
	int tempy;
	int _tempx;
	int _tempy;
	CImage img_0;

	int scX;
	int scY;

	int halfX;
	int halfY;
	int swHeight;

	SPlayer snd = new SPlayer();
	String tempStr, tempStr2;

	int bSuper;
	int bZoneCheck;
	int bgMovePos;
	int changezone_save_x;
	int jump_frame;
	int jump_spring2;
	int map_category;
	int[] ConfigData = new int[6];

	int map_x;
	int map_y;
	int[][] map;
	int[][] view_map;
	int[][] calc_map;
	int map_line_out_tick;
	int[] item_gold_frame;

	_char puppy;
	animationList springAnimation;
	animationList specialAnimation;
	animationList seaflyAnimation;
	animationList jumpAnimation;

	int heart_get_ani;
	int cm_score;
	int guage_cnt;
	int coin_guage;
	int[] meat_guage;
	int guage_ani_cnt;
	int get_coin_ani;
	int super_mode;
	int start_step;
	int bg_category;
	int special_item_ani;
	int special_item_after_ani;
	int special_item_kind;
	int heart_no;
	int continue_mode;
	int supermode_end;
	int gameover_mode;
	int ufo_end;
	int pushed_char_frame;
	int cat_char_delay;
	int unlocked_item;

	/**
	 * Advances the map and background scroll counters once per frame and, when they pass a column,
	 * a row or a background-tile width, fires the matching per-step logic and subtracts that width
	 * so the leftover carries into the next frame.
	 */
	void engine_scroll()
	{
		_tempx += getScrollSpeed() * 2;
		_tempy += getScrollSpeed() * 2;
		bgMovePos += getScrollSpeed() * 2;

		if(super_mode ==0 && jump_spring2 ==1)
		{
			_tempx+=12;
			_tempy+=4;
		}

		// one map column (24px) scrolled past
		if (_tempx > 24) {
			if ( SCENE == 5 ) {
				cm_score++;
				if ( cm_score >= 10000 )
					unlocked_item( 17 );
			}

			if ( changezone_save_x > 0 )
				changezone_save_x--;

			if ( seaflyAnimation.frame > 0 )
				seaflyAnimation.item--;

			if ( start_step == 0 ) {
				map_insert_newData();

				// While map_line_out_tick is nonzero, each column step re-runs map_init and sets a
				// row; counting on from 1 makes this last through tick 5 and then stops at 0.
				if ( map_line_out_tick > 0 ) {
					map_init();
					map_set_data_by_Y( 8, 14, 1 );
					map_line_out_tick++;
					if ( map_line_out_tick > 5 )
						map_line_out_tick = 0;
				}

				// Reaching a zone check clears every super and special item state in one go,
				// including specialAnimation, so a stale animation is not drawn in the new zone.
				if ( bZoneCheck == 1 ) {
					LifePlus( 1 );
					super_mode = 0;
					bSuper = 0;
					continue_mode = 0;
					supermode_end = 0;
					special_item_ani = 0;
					special_item_kind = 0;
					specialAnimation.x = 0;
					specialAnimation.y = 0;
					specialAnimation.s_item = 0;
					specialAnimation.item = 0;
					specialAnimation.frame = 0;
					special_item_after_ani = 0;
					ufo_end = 0;
					pushed_char_frame = 0;
					cat_char_delay = 0;
				}

				// A special item is only created when no super, special, continue, super-end,
				// game-over or ufo-end state is active, so two such sequences never overlap.
				if ( (super_mode == 0) && (special_item_ani == 0) && (continue_mode == 0) && (supermode_end == 0) && (gameover_mode == 0) && (ufo_end == 0) ) {
					check_special_item_create();
				}
			}

			// Subtracting 24 rather than zeroing keeps the leftover offset: at scroll speed 5,
			// _tempx gains 10 per frame, so 22 becomes 32 and then 8, not 0, and the draw offsets
			// stay smooth.
			_tempx = _tempx - 24;
		}

		// A separate 48px counter grants LifePlus(2) once every two columns' worth of scroll.
		if ( _tempy > 48 ) {
			_tempy = _tempy - 48;
			LifePlus( 2 );
		}

		// The background scroll step is 48px for map_category 3 and 72px otherwise, but only
		// category 3 calls moveMap_scroll.
		if ( map_category == 3 )
			tempx = 48;
		else
			tempx = 72;

		if ( bgMovePos > tempx ) {
			switch( map_category ) {
			case 3:
				moveMap_scroll();
				break;
			}
			bgMovePos = bgMovePos - tempx;
		}
	}

	/**
	 * halfY is shifted at the start and shifted back by the same 28 at the end; any early return
	 * in between would leave halfY moved for the rest of the frame.
	 */
	void draw_guage() {
		// shift the HUD for the screen height; undone at the end
		if (swHeight<280)
			halfY+=28;
		else
			halfY-=28;

		guage_cnt++;
		if (guage_cnt > 14)
			guage_cnt = 0;

		tempx = 0;
		tempy = 7;
		tempy += (swHeight - 300)/2;
		if(super_mode == 5)
		{
			tempx += Rand(-2,2);
			tempy += Rand(-2,2);
		}

		SetClip(tempx+halfX - 100, tempy+halfY + 90, tempx+halfX + 90, tempy+halfY + 94+18);

		CopyImage(tempx+halfX - 116 + guage_cnt, tempy+halfY + 94, img_guage[1]);
		CopyImage(tempx+halfX + 12 + guage_cnt, tempy+halfY + 94, img_guage[1]);

		// The meat gauge is a 0..100 percentage scaled to 137px for the clip width: 50 gives 68px,
		// 100 gives 137px.
		MainIndex = (meat_guage[puppy.category] * 137) / 100;

		// Unlike the other clip edges, the right edge leaves out tempx, so during the super_mode 5
		// shake the fill width moves against its frame by up to 2px.
		SetClip(tempx+halfX - 100, tempy+halfY + 90, (halfX - 100) + 40 + MainIndex, tempy+halfY + 94+18);

		CopyImage(tempx+halfX - 116 + guage_cnt, tempy+halfY + 94, img_guage[0]);
		CopyImage(tempx+halfX + 12 + guage_cnt, tempy+halfY + 94, img_guage[0]);


		ResetClip();

		// A full gauge outside super mode starts the fill animation: guage_ani_cnt goes 1 here,
		// loads its images at 1, plays frames 2..7 and enters super mode at 8.
		if ( super_mode == 0 && meat_guage[puppy.category] == 100 && guage_ani_cnt == 0 )
		{
			SetColor(0);
			FillRect(tempx+halfX - 100, tempy+halfY + 94, tempx+halfX + 90, tempy+halfY + 108);
			guage_ani_cnt++;
		}

		SetColor(0x03);
		DrawRect(tempx+halfX - 100, tempy+halfY + 90, tempx+halfX + 88, tempy+halfY + 110);
		DrawRect(tempx+halfX - 100, tempy+halfY + 91, tempx+halfX + 89, tempy+halfY + 111);
		DrawRect(tempx+halfX - 100, tempy+halfY + 92, tempx+halfX + 90, tempy+halfY + 112);
		DrawRect(tempx+halfX - 100, tempy+halfY + 93, tempx+halfX + 91, tempy+halfY + 113);
		DrawLine(tempx+halfX +  92, tempy+halfY + 92, tempx+halfX +  92, tempy+halfY + 110);
		CopyImage(halfX - 120+tempx + 0, tempy+halfY, img_wing);
		CopyImageDir(scX+tempx + 260 - 21, tempy+halfY - 1, img_wing, 1);

		SetColor(0x03);
		FillRect(tempx+halfX - 94, tempy+halfY + 90, tempx+halfX - 94 + 38, tempy+halfY + 90 + 22);




		k = 0;
		m = 0;
		if ( heart_get_ani > 0 )
		{
			k = Rand(-6, 6);
			m = Rand(-4, 4);

			heart_get_ani++;
			if ( heart_get_ani > 3 )
				heart_get_ani = 0;
		}


		CopyImage(tempx+halfX - 104 + k , tempy+halfY + 82 + m , img_heart[0]);
		// heart_no 1 uses img_0; other values index img_heart[heart_no - 1], so heart_no must be
		// 2..4 to stay in the 4-entry array.
		if ( heart_no == 1 )
			CopyImage(tempx+halfX -  68 + k , tempy+halfY + 94 + m , img_0);
		else
			CopyImage(tempx+halfX -  68 + k , tempy+halfY + 94 + m , img_heart[heart_no - 1]);

		CopyImage(tempx+halfX - 140, tempy+halfY + 130, img_clr);


		DrawTouchArea(5,411,150,58);

		CopyImage(tempx+halfX - 15, tempy+halfY + 80, img_speed);
		if ( special_item_ani > 0 && special_item_kind == 9) {
			CopyImage(tempx+halfX + 32, tempy+halfY + 78, img_speedno[1]);
			CopyImage(tempx+halfX + 46, tempy+halfY + 78, img_speedno[0]);
		} else {
			// The shown speed is the scroll speed minus 2, with a floor of 0; values from 10 up
			// are drawn as two digits from the 10-image digit set, so values over 99 would index
			// past it.
			MainIndex = getScrollSpeed() - 2 - 0;
			if ( MainIndex < 0 )
				MainIndex = 0;

			if ( MainIndex > 9 ) {
				CopyImage(tempx+halfX + 32, tempy+halfY + 78, img_speedno[MainIndex / 10]);
				CopyImage(tempx+halfX + 46, tempy+halfY + 78, img_speedno[MainIndex % 10]);
			} else
				CopyImage(tempx+halfX + 32, tempy+halfY + 78, img_speedno[MainIndex]);
		}

		/////////////////////////////////////////////// guage_ani
		if (guage_ani_cnt == 1)
		{
			// img_full and img_guage_pow are only loaded for the gauge animation and are released
			// again at step 8, after which the super puppy frames are loaded.
			img_balloon.release();
			for (i = 0; i < 2; i++)
			{
				img_full[i].load();
				img_guage_pow[i].load();
			}
			guage_ani_cnt++;
		}
		else if (guage_ani_cnt > 0 && guage_ani_cnt < 8)
		{
			switch(guage_ani_cnt)
			{
			case 2:
				CopyImage(halfX + 70, halfY + 96,img_full[0]);
				break;
			case 3:
				CopyImage(halfX + 70, halfY + 98,img_full[0]);
				break;
			case 4:
				CopyImage(halfX + 70, halfY + 96,img_full[0]);
				break;
			case 5:
				CopyImage(halfX + 70, halfY + 90,img_full[1]);
				break;
			case 6:
			case 7:
				CopyImage(halfX + 70, halfY + 86,img_full[1]);
				break;
			}

			if(swHeight > 280)	CopyImage(tempx+halfX - 74, tempy+halfY + 100, img_guage_pow[SubAniValue%2]);
			else CopyImage(tempx+halfX - 74, tempy+halfY + 60, img_guage_pow[SubAniValue%2]);

			guage_ani_cnt++;
		}
		else if (guage_ani_cnt == 8)
		{
			guage_ani_cnt = 0;

			for (i = 0; i < 2; i++)
			{
				img_full[i].release();
				img_guage_pow[i].release();
			}

			PlayVib();
			jump_init();
			release_img_char();

			for (i = 0; i < 3; i++)
				img_s_puppy[i].load();

			super_mode = 1;

			if(ConfigData[0] == 1)	snd.stopSnd();
		}

		if (swHeight<280)
			halfY-=28;
		else
			halfY+=28;
	}

	int len_score;
	/**
	 * Draws cm_score one digit at a time, right-aligned: the leftmost digit has k equal to the
	 * length, so each digit sits 16px further right than the one before.
	 */
	void draw_score() {

		tempStr = String.valueOf(cm_score);

		len_score = tempStr.length();

		cnt = 0;
		parseNumber = 0;

		k = len_score;
		while (k > 0) {
			tempStr2 = tempStr.substring(cnt, cnt + 1);
			parseNumber = AsciiToInt(tempStr2);
			CopyImage(halfX + 124 - 24 - k * 16 + Rand(-2, 2) - 12,
					Rand(-2, 2) + 18, img_no[parseNumber]);

			cnt++;
			k--;
		}

		CopyImage(halfX + 124 - 34 + Rand(-2, 2) + 10, Rand(-4, 4) + 20,
				img_cm[SubAniValue % 2]);
	}

	void draw_score_coin() {
		if (get_coin_ani == 0)
			CopyImage(halfX -116 + Rand(-2, 2), Rand(-2, 2) + 8,
					img_item[0]);
		else {
			CopyImage(halfX -116 + Rand(-1, 1), Rand(-2, 2) + 8,
					img_z_item);
			get_coin_ani++;
			if (get_coin_ani > 1)
				get_coin_ani = 0;
		}

		CopyImage( halfX -90 + Rand(-2, 2), Rand(-2, 2) + 18, img_x);

		tempStr = String.valueOf(coin_guage);
		len_score = tempStr.length();
		cnt = 0;
		parseNumber = 0;
		// The coin count is drawn left-aligned at 12px per digit, using the speed digit images.
		for (k = 0; k < len_score; k++) {
			tempStr2 = tempStr.substring(cnt, cnt + 1);
			parseNumber = AsciiToInt(tempStr2);
			CopyImage( halfX -64+k * 12 + Rand(-2, 2) - 12,
					Rand(-2, 2) + 18, img_speedno[parseNumber]);

			cnt++;
		}
	}

	void draw_hurdle() {
		// Column under the puppy, with 15px added before dividing by 24 so the column switches a
		// little before the puppy's center crosses a tile edge.
		MainIndex = (puppy.pos_x + 12 + 3) / 24;
		SubIndex = getCharY();

		// jumpAnimation counts its frames down, scrolls with the map, and sets a vertical bounce
		// offset per frame: 15, then -2, then 4. Only positive offsets are drawn, because the draw
		// branches test item > 0.
		if ( jumpAnimation.frame > 0 ) {
			k = (jumpAnimation.x + 12 + 3) / 24;
			m = (jumpAnimation.y - 16 - 6) / 24;
			m++;

			jumpAnimation.x -= getScrollSpeed() * 2;
			jumpAnimation.frame--;
			switch( jumpAnimation.frame ) {
			case 0:
				jumpAnimation.item = 4;
				break;
			case 1:
				jumpAnimation.item = -2;
				break;
			case 2:
				jumpAnimation.item = 15;
				break;
			}
		}

		for ( i = 0; i < map_x; i++ ) {
			for ( j = 0; j < map_y; j++ ) {
				// 0: empty
				// 1: tile (by map_category), 2-3: spring, 4: gold coin, 5-7: items
				// 8: cleared, 9-12: special items, 14: save point
				tempx = map[j][i];
				if ( tempx > 0 ) {
					if ( tempx < 4 ) {
						switch( tempx ) {
						case 1:
							switch( map_category ) {
							case 1:
								// A tile right under a standing puppy (jump_frame 0, one row
								// below) is drawn 4px lower to look pressed down.
								if ( (jump_frame == 0) && (MainIndex == i) && (SubIndex == j-1) ) {
									CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + 4, img_fruit[view_map[j][i]]);
								} else if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
									CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_fruit[view_map[j][i]]);
								} else {
									CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_fruit[view_map[j][i]]);
								}
								break;
							case 2:
								if ( (jump_frame == 0) && (MainIndex == i) && (SubIndex == j-1) ) {
									CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + 4, img_tong[view_map[j][i]]);
								} else if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
									CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_tong[view_map[j][i]]);
								} else {
									CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_tong[view_map[j][i]]);
								}
								break;
							case 3:
								if ( (jump_frame == 0) && (MainIndex == i) && (SubIndex == j-1) ) {
									// For block tiles, view_map 0..2 and 3..5 share the same three
									// images; values 3..5 also add a horizontal calc_map offset
									// unless the bounce offset applies. In the pressed branch,
									// values of 6 or more are not drawn.
									if ( view_map[j][i] < 3 ) {
										if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_block[view_map[j][i]]);
										} else {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + 4, img_block[view_map[j][i]]);
										}
									} else if ( view_map[j][i] < 6 ) {
										if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_block[view_map[j][i] - 3]);
										} else {
											CopyImage( scX+(i*24) - _tempx + calc_map[j][i], scY + 4 + (j*24) + 4, img_block[view_map[j][i] - 3]);
										}
									}
								} else {
									if ( view_map[j][i] < 3 ) {
										if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_block[view_map[j][i]]);
										} else {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_block[view_map[j][i]]);
										}
									} else {
										if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_block[view_map[j][i] - 3]);
										} else {
											CopyImage( scX+(i*24) - _tempx + calc_map[j][i], scY + 4 + (j*24), img_block[view_map[j][i] - 3]);
										}
									}
								}
								break;
							case 4:
								if ( (jump_frame == 0) && (MainIndex == i) && (SubIndex == j-1) ) {
									if ( view_map[j][i] == 1 ) {
										if ( SCENE == 5 ) cat_char_delay = 1;
										CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_b_cat[view_map[j][i]]);
									} else if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
										cat_char_delay = 0;
										CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_b_cat[view_map[j][i]]);
									} else {
										cat_char_delay = 0;
										CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + 4, img_b_cat[view_map[j][i]]);
									}
								} else {
									if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
										cat_char_delay = 0;
										CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item, img_b_cat[view_map[j][i]]);
									} else {
										CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_b_cat[view_map[j][i]]);
									}
								}
								break;
							case 5:
								// The first time a category 5 tile with view_map 1 is reached, it
								// starts seaflyAnimation in that column and is set to 2, so it is
								// only triggered once; only view_map 0 is drawn as a tile.
								if ( (view_map[ j ][ i ] == 1) && (super_mode == 0) && (special_item_ani == 0) ) {
									seaflyAnimation.frame = 1;
									seaflyAnimation.item = i;
									seaflyAnimation.s_item = Rand( 0, 2 );
									view_map[ j ][ i ] = 2;
								} else {
									tempy = 0;
									if ( view_map[j][i] == 0 ) {
										if ( (jump_frame == 0) && (MainIndex == i) && (SubIndex == j-1) ) {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + 4 + tempy, img_b_oct );
										} else if ( (jumpAnimation.item > 0) && (k == i) && (m == j) ) {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + jumpAnimation.item + tempy, img_b_oct );
										} else {
											CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + tempy, img_b_oct );
										}
									}
								}
								break;
							case 7:
								if ( view_map[j][i] == 0 ) {
									CopyImage( scX+(i*24) - _tempx + 6, scY + 4 + (j*24) + 6, img_spike[0] );
								} else if ( view_map[j][i] == 1 ) {
									CopyImage( scX+(i*24) - _tempx + 6, scY + 4 + (j*24) + 6, img_spike[1] );
								} else if ( view_map[j][i] == 2 ) {
									CopyImageDir( scX+(i*24) - _tempx + 6, scY + 4 + (j*24) + 6, img_spike[0], 1 );
								}
								// Spike tiles cycle view_map 0,1,2 once per draw, which means the
								// same state sequence is replayed every frame.
								view_map[j][i]++;
								if ( view_map[j][i] > 2 ) view_map[j][i] = 0;
								break;
							case 8:
								tempy = 0;
								if ( jump_frame == 0 ) {
									if ( (MainIndex == i) && (SubIndex == j-1) ) {
										tempy = 4;
									}
								}
								if ( (view_map[j][i] > -1) && (view_map[j][i] < 7) ) {
									if ( view_map[j][i] < 4 ) {
										CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + tempy, img_sky_b[(bg_category * 3)] );
									} else {
										CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24) + tempy, img_sky_b[(bg_category * 3) + view_map[j][i] - 3] );
									}

								}
								// A cleared tile starts counting when the puppy stands on it, then
								// keeps counting each frame and is taken off the map when its
								// count reaches 6.
								if ( (tempy == 4) && (view_map[j][i] == 0) ) {
									view_map[j][i]++;
								} else {
									if ( (view_map[j][i] > 0) && (view_map[j][i] < 7) ) {
										view_map[j][i]++;
										if ( view_map[j][i] == 6 )
											map[j][i] = 0;
									}
								}
								break;
							}
							break;
						case 2:
							CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_spring[0]);
							break;
						case 3:
							CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_spring[1]);
							break;
						}
					} else if ( tempx == 4 ) {
						CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_item[item_gold_frame[SubAniValue]]);
					} else if ( tempx == 5 ) {
						CopyImage(scX+(i*24) - _tempx, scY + 4 + (j*24), img_item[3]);
					} else if ( tempx == 6 ) {
						CopyImage(scX+(i*24) - _tempx, scY + 4 + (j*24), img_item[4]);
					} else if ( tempx == 7 ) {
						CopyImage(scX+(i*24) - _tempx, scY + 4 + (j*24), img_item[5]);
					} else if ( tempx == 8 ) {
						map[j][i] = 0;
					} else if ( tempx > 8 && tempx <= 12 ) {
						// The special item image is loaded every time it is drawn; map codes 9..12
						// map to img_s_item 0..3.
						img_s_item[tempx-8-1].load();
						CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_s_item[tempx-8-1]);
					} else if ( tempx == 14 ) {
						CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_save[0] );
						CopyImage( scX+(i*24) - _tempx, scY + 4 + (j*24), img_save[(SubAniValue / 2) + 1] );
					}
				}
			}
		}

		if( springAnimation.frame > 0 ) {
			switch( springAnimation.item ) {
			case 2:
			case 3:
				CopyImage( scX+(springAnimation.x * 24) - _tempx, scY + 2 + (springAnimation.y * 24), img_spring[2] );
				break;
			}
			// The spring press frame is drawn for a single frame only, and then springAnimation is
			// cleared.
			springAnimation.frame = 0;
		}
	}

	CImage[] img_b_cat = new CImage[2];
	CImage[] img_cm = new CImage[2];
	CImage[] img_fruit = new CImage[4];
	CImage[] img_full = new CImage[2];
	CImage[] img_guage = new CImage[2];
	CImage[] img_guage_pow = new CImage[2];
	CImage[] img_heart = new CImage[4];
	CImage[] img_no = new CImage[10];
	CImage[] img_speedno = new CImage[10];
	CImage[] img_save = new CImage[3];
	CImage[] img_block = new CImage[3];
	CImage[] img_sky_b = new CImage[6];
	CImage img_x;
	CImage img_wing;
	CImage img_speed;
	CImage img_b_oct;
	CImage img_clr;
	CImage img_z_item;
	CImage[] img_item = new CImage[6];
	CImage[] img_s_item = new CImage[4];
	CImage[] img_spike = new CImage[2];
	CImage[] img_tong = new CImage[3];
	CImage img_balloon;
	CImage[] img_s_puppy = new CImage[3];
	CImage[] img_spring = new CImage[3];
}

package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
	int scX, scY;
	int swWidth, swHeight;
	int halfX, halfY;
	int i, j;
	int tempx, tempy;
	int _tempx;
	int MainIndex, SubIndex;
	int SubAniValue;
	int BGMSndKind;
	int SndCnt;
	int map_category;
	int change_follow_char_cnt;
	
	CImage[] img_cloud = new CImage[4];
	CImage[] img_sky = new CImage[2];
	
	// character image------------------------------------------------------------------------------------ start
	CImage[] img_puppy = new CImage[7];
	CImage[] img_cat = new CImage[7];
	CImage[] img_ghost = new CImage[7];
	CImage[] img_hog = new CImage[3];
	CImage[] img_donkey = new CImage[7];
	CImage[] img_oct = new CImage[7];
	CImage[] img_fly = new CImage[2];
	// character image------------------------------------------------------------------------------------ end
	
	CImage[] img_msg = new CImage[2];
	CImage[] img_push = new CImage[2];
	CImage img_balloon;
	CImage img_taxi, img_taxi_light;
	CImage img_blackArrow;
	_char[] intro_c;
	_char intro_fly;
	animationList[] intro_ani;
	int intro_char_step;
	
	CImage img_go, img_ready;
	
	int[] ConfigData = new int[6];
	int[] g_GameDB = new int[30];
	int[] bg_sky_color = { 1793965, 7062246, 16016640, 16690536 };
	
	int map_line_out_tick;
	int view_pushbutton;
	animationList taxiAnimation;
	int[] jump_state_frame;
	int[][] char_frame;
	int[][] jump_pos;
	_char puppy;
	_char[] muk_char;
	animationList specialAnimation;
	animationList coinAnimation;
	animationList impactAnimation;
	int changeMap_dest;
	int[][] star_pos_x;
	int[][] star_pos_y;
	int[][] star_pos_val;
	int start_step;
	int start_frame;
	int arrow_val;
	int arrow_frame;
	int bg_category;
	int change_bg;
	int special_item_ani;
	int special_item_after_ani;
	int special_item_kind;
	int ufo_end;
	int pushed_char_frame;
	int cat_char_delay;
	int long_key;
	
	void intro_run() {
		if ( intro_char_step == 0 ) {// 달리는 동물들 등장
			intro_fly.category = 0;
			
			for ( i = 0; i < 3; i++ ) {
				intro_c[i].point = 0;
			}
			
			if ( intro_fly.pos_x >= halfX - 90 ) {
				intro_char_step++;
			}
		} else if ( intro_char_step == 1 ) {
			for ( i = 0; i < 3; i++ ) {
				intro_c[i].pos_x += 6;
			}
			
			if ( intro_c[0].pos_x >= halfX ) {
				intro_char_step++;
			}
		} else if ( intro_char_step == 2 ) {// 달리는 동물들 잡기
			// After 7 to 8 seconds on tick 1, each frame has about a 1-in-8 chance to send the fly
			// a random way and restart the timer.
			if ( GetTick( 1 ) > 7000 + Rand( 0, 1000 ) ) {
				if ( Rand( 0, 100 ) % 8 == 7 ) {
					intro_fly.category = Rand( 0, 1 );
					ResetTick( 1 );
				}
			}
			
			// The runners face the fly: point 0 while they are left of it, so they move right
			// toward it, and point 1 once past it, so they move back left.
			if ( intro_c[0].pos_x < intro_fly.pos_x ) {
				for ( i = 0; i < 3; i++ ) {
					intro_c[i].point = 0;
				}
			} else {
				for ( i = 0; i < 3; i++ ) {
					intro_c[i].point = 1;
				}
			}
			
			if ( intro_c[0].point == 0 ) {
				for ( i = 0; i < 3; i++ ) {
					intro_c[i].pos_x += Rand( 2, 4 );
				}
			} else {
				for ( i = 0; i < 3; i++ ) {
					intro_c[i].pos_x -= Rand( 2, 4 );
				}
			}
		}
		
		// 풍선 띄우기
		if ( GetTick( 2 ) >= 2000 ) {
			tempx = Rand( 0, 4 );
			
			// At most one balloon launches every 2 seconds, into the first free slot of the four;
			// if all four are in flight, tick 2 is not reset and the launch is tried again next
			// frame.
			for ( i = 0; i < 4; i++ ) {
				if ( intro_ani[i].frame == 0 ) {
					ResetTick( 2 );
					intro_ani[i].frame++;
					intro_ani[i].x = Rand( 50, swWidth - 50 );
					intro_ani[i].y = swHeight - 96;
					break;
				}
			}
		}
		
		run_intro_fly();
		
		for ( i = 0; i < 4; i++ ) {
			if ( intro_ani[i].frame > 0 ) {
				intro_ani[i].y -= Rand( 4, 8 );
				intro_ani[i].frame++;
				// frame is held at 6 while the balloon rises; when y reaches -50 it goes back to
				// 0, which frees the slot.
				if ( intro_ani[i].frame > 6 ) intro_ani[i].frame = 6;
				if ( intro_ani[i].y <= -50 ) {
					intro_ani[i].frame = 0;
				}
			}
		}
	}
	
	void run_intro_fly() {
		if ( intro_fly.category == 0 ) intro_fly.pos_x += Rand( 0, 10 );
		else intro_fly.pos_x -= Rand( 0, 10 );
		
		// The fly turns around at the screen edges, so it never leaves the visible width.
		if ( intro_fly.pos_x <= 0 ) {
			intro_fly.pos_x = 5;
			intro_fly.category = 0;
		}
		if ( intro_fly.pos_x >= swWidth ) {
			intro_fly.pos_x = swWidth - 10;
			intro_fly.category = 1;
		}
		intro_fly.frame++;
		if ( intro_fly.frame > 1 ) intro_fly.frame = 0;
		
		for ( i = 0; i < 3; i++ ) {
			intro_c[i].frame++;
			if ( intro_c[i].frame > 2 ) intro_c[i].frame = 0;
			
			// A character starts a jump only when it is within 4 pixels of the fly and is not
			// already jumping (speed 0), so a jump in progress is never restarted.
			if ( Abs( intro_c[i].pos_x - intro_fly.pos_x ) < 4 ) {
				if ( intro_c[i].speed == 0 ) {
					intro_c[i].speed = 1;// jump
					intro_c[i].down_state = 0;
					intro_c[i].jump = 0;
				}
			}
		}
	}
	
	void check_intro_jump() {
		for ( i = 0; i < 3; i++ ) {
			if ( intro_c[i].speed == 1 ) {
				if ( intro_c[i].jump > -1 ) {
					// Each jump runs three phases; jump_pos[phase][step] is the vertical delta for
					// that step, and jump_state_frame[phase] says how many steps the phase lasts.
					intro_c[i].pos_y += jump_pos[intro_c[i].jump][intro_c[i].down_state];
					
					if ( intro_c[i].jump < 2 ) intro_c[i].frame = SubAniValue % 2 + 4;
					
					intro_c[i].down_state++;
					if ( intro_c[i].down_state >= jump_state_frame[intro_c[i].jump] ) {
						intro_c[i].down_state = 0;
						// After phase 2 the jump ends: speed returns to 0 and jump becomes -1, so
						// the jump > -1 guard skips this character until run_intro_fly starts a
						// new jump.
						intro_c[i].jump++;
						if ( intro_c[i].jump > 2 ) {
							intro_c[i].down_state = 0;
							intro_c[i].speed = 0;
							intro_c[i].jump = -1;
						}
					}
				}
			}
			
			// Clamps to the ground line at swHeight - 82, so accumulated jump deltas can never
			// push a character below the floor.
			if ( intro_c[i].pos_y >= swHeight - 82 ) {
				intro_c[i].pos_y = swHeight - 82;
			}
		}
	}
	
	void draw_intro_char() {
		for ( i = 0; i < 3; i++ ) {
			tempx = intro_c[i].pos_x;
			tempy = intro_c[i].pos_y;
			MainIndex = intro_c[i].category;
			SubIndex = intro_c[i].frame;
			
			if ( intro_c[i].point == 0 ) {
				switch ( intro_c[i].category ) {
				case 0: CopyImage( tempx, tempy, img_puppy[char_frame[MainIndex][SubIndex]] ); break;
				case 1: CopyImage( tempx, tempy, img_cat[char_frame[MainIndex][SubIndex]] ); break;
				case 2: CopyImage( tempx, tempy, img_hog[char_frame[MainIndex][SubIndex]] ); break;
				case 3: CopyImage( tempx, tempy, img_ghost[char_frame[MainIndex][SubIndex]] ); break;
				case 4: CopyImage( tempx, tempy, img_donkey[char_frame[MainIndex][SubIndex]] ); break;
				case 5: CopyImage( tempx, tempy, img_oct[char_frame[MainIndex][SubIndex]] ); break;
				}
			} else {
				switch ( intro_c[i].category ) {
				case 0: CopyImageDir( tempx, tempy, img_puppy[char_frame[MainIndex][SubIndex]], 1 ); break;
				case 1: CopyImageDir( tempx, tempy, img_cat[char_frame[MainIndex][SubIndex]], 1 ); break;
				case 2: CopyImageDir( tempx, tempy, img_hog[char_frame[MainIndex][SubIndex]], 1 ); break;
				case 3: CopyImageDir( tempx, tempy, img_ghost[char_frame[MainIndex][SubIndex]], 1 ); break;
				case 4: CopyImageDir( tempx, tempy, img_donkey[char_frame[MainIndex][SubIndex]], 1 ); break;
				case 5: CopyImageDir( tempx, tempy, img_oct[char_frame[MainIndex][SubIndex]], 1 ); break;
				}
			}
		}
	}
	
	void draw_intro_fly() {
		tempx = intro_fly.pos_x + Rand( -5, 5 );
		tempy = intro_fly.pos_y + Rand( -10, 10 );
		
		if ( intro_fly.category == 0 ) CopyImageDir( tempx, tempy, img_fly[intro_fly.frame], 1 );
		else CopyImage( tempx, tempy, img_fly[intro_fly.frame] );
	}
	
	void draw_intro_balloon() {
		for ( i = 0; i < 4; i++ ) {
			if ( intro_ani[i].frame > 0 ) {
				CopyImage( intro_ani[i].x, intro_ani[i].y, img_balloon );
			}
		}
	}
	
	void draw_s_item_ani() {
		if ( special_item_ani > 0 ) {
			if ( special_item_kind == 9 ) {// 탑승할때 4마리쯤 나오고 ... 마무리하고 함께 끝나야함
				cat_char_delay = 0;
				
				if ( special_item_ani == 1 ) {
					img_taxi.load();
					img_taxi_light.load();
					img_blackArrow.load();
					img_msg[1].load();
					g_GameDB[18]++;
					
					jump_init();
					PlaySnd2( 15 );
					
					coinAnimation.frame = specialAnimation.frame = impactAnimation.item = impactAnimation.frame = 0;
					
					for ( i = 0; i < 10; i++ ) {
						for ( j = 0; j < 10; j++ ) {
							star_pos_x[j][i] = 50 + i * 50 + Rand( -20, 20 );
							star_pos_y[j][i] = 20 + j * 40 + Rand( -20, 20 );
							star_pos_val[j][i] = Rand( 0, 3 );
						}
					}
					
					get_follow_char_no();
				}
				
				if ( special_item_ani > 26 && special_item_ani < 170 ) {
					// The black band slides left 6 pixels per frame, starting at scX + 408 - 162 =
					// scX + 246 when special_item_ani is 27, and stays drawn through frame 169.
					tempx = ( scX + 408 ) - ( special_item_ani * 6 );
					SetColor( 3 );
					FillRect( tempx, 0, tempx + 512, swHeight );
					
					// One more row than swHeight / 37 covers the remainder; with swHeight 480 that
					// is 13 rows of 37 pixels, reaching 481.
					j = (swHeight / 37 ) + 1;
					for ( i = 0; i < j; i++ ) {
						CopyImage( tempx, i * 37, img_blackArrow );
						CopyImageDir( tempx + 512, i * 37, img_blackArrow, 1 );
					}
				}
				
				// ufo 움직이기
				tempx = puppy.pos_x / 8;
				
				if ( special_item_ani < 9 ) {
					taxiAnimation.x = ( special_item_ani - 1 ) * tempx + Rand( -4, 4 );
					taxiAnimation.y = 100 + Rand( -8, 8 );
				} else {
					taxiAnimation.x = puppy.pos_x + 6;
					
					if ( special_item_ani < 12 ) {
						taxiAnimation.y = 100;
						taxiAnimation.item = 0;

					} else {
						// taxiAnimation.frame swings between -6 and 6 below, so adding it to y
						// each frame gives the hovering bob.
						taxiAnimation.y += taxiAnimation.frame;
					}
					
					if ( taxiAnimation.item == 0 ) {
						taxiAnimation.frame++;
						if ( taxiAnimation.frame > 5 ) {
							taxiAnimation.item = 1;
						}
					} else {
						taxiAnimation.frame--;
						if ( taxiAnimation.frame < -5 ) {
							taxiAnimation.item = 0;
						}
					}
				}
				
				if ( special_item_ani >= 9 ) {
					if ( special_item_ani < 14 ) {
						// Before frame 14 the light beam is clipped down to just below the puppy;
						// from frame 14 it is clipped to a fixed 52-pixel band under the taxi.
						SetClip( scX, scY + taxiAnimation.y + 18, swWidth, scY + puppy.pos_y + 4 );
						for ( i = 0; i < 3; i++ ) CopyImage( scX + taxiAnimation.x, scY + taxiAnimation.y + i * 56 - ( specialAnimation.frame * 2 ), img_taxi_light );
					} else {
						SetClip( scX, scY + taxiAnimation.y + 18, swWidth, scY + taxiAnimation.y + 70 );
						for ( i = 0; i < 3; i++ ) CopyImage( scX + taxiAnimation.x, scY + taxiAnimation.y + i * 56 - ( specialAnimation.frame * 2 ), img_taxi_light );
					}
					ResetClip();
					
					if ( special_item_ani < 61 ) {
						if ( special_item_ani % 10 == 0 ) {
							if ( change_follow_char_cnt < 4 ) {
								CreateItemAnimation( 9, puppy.pos_x / 24, puppy.pos_y / 24 );
							}
						}
						
					} else if ( special_item_ani < 130 ) {
						if ( special_item_ani == 70 ) {
							PlaySnd2( 3 );
							PlayVib();
						}
						
						if ( special_item_ani % 4 == 0 ) {
							CreateItemAnimation( 9, puppy.pos_x / 24, puppy.pos_y / 24 );
						}
					}
				}
				CopyImage( scX + taxiAnimation.x, scY + taxiAnimation.y, img_taxi );
				
				// From frame 71 the map is cleared and refilled each frame, so no blocks remain
				// under the scrolling band.
				if ( special_item_ani > 70 ) {
					map_init();
					map_set_data_by_Y( 8, 11, 1 );
				}
				
				specialAnimation.frame++;
				if ( specialAnimation.frame > 28 ) specialAnimation.frame = 0;
				
				if ( special_item_ani == 10 ) {
					PlaySnd2( 15 );
					// muk_char[0].category holds the scroll speed from frame 10 until frame 80
					// restores it; writing to that field in between would change the restored
					// speed.
					muk_char[0].category = getScrollSpeed();
					setScrollSpeed( 0 );
				}
				
				if ( special_item_ani > 16 && special_item_ani < 80 ) setScrollSpeed( 15 );
				if ( special_item_ani == 80 ) {
					setScrollSpeed( muk_char[0].category );
					_tempx = 0;
				}
				
				// At frame 158 the counter goes to 0, so the increment below stops and the
				// after-animation takes over; the images loaded on frame 1 are released here.
				if ( special_item_ani == 158 ) {
					// end animation
					special_item_ani = 0;
					special_item_after_ani = 1;// return ufo
					ufo_end = 1;
					ResetTick( 1 );
					
					img_taxi.release();
					img_taxi_light.release();
					img_blackArrow.release();
					img_msg[1].release();
				}
				
				if ( special_item_ani != 0 ) special_item_ani++;
				
			} else if ( special_item_kind == 11 ) {
				if ( special_item_ani == 1 ) {
					jump_init();
					release_img_bg();
					release_img_block();
					specialAnimation.y = puppy.pos_y + 8;
					specialAnimation.frame = 0;
					specialAnimation.item = 0;
					setScrollSpeed( 0 );
					// Map 7 is loaded and drawn, then the screen is saved with SaveLCD before
					// Clear, so the saved screen holds the new background.
					load_img_bg( 7 );
					load_img_block( 7 );
					map_category = 7;
					draw_bg();
					SaveLCD();
					Clear( 0 );
					map_init();
					puppy.pos_y = halfY - 60;
					specialAnimation.y = puppy.pos_y - 10;
					ResetTick( 0 );
					view_pushbutton = 1;
					follow_char_pos_force_equal();
					special_item_ani++;
				} else if ( special_item_ani == 2 ) {
					puppy.frame = 4;
					// The puppy stays on frame 4 for one second, then the map restarts at scroll
					// speed 3; special_item_ani jumps to 100 so neither branch above runs again.
					if ( GetTick( 0 ) >= 1000 ) {
						get_follow_char_no();
						setScrollSpeed( 3 );
						map_init();
						special_item_ani = 100;
						long_key = 0;
					}
				}
				
				// The push hint hides after two seconds on tick 0, or as soon as long_key is 1.
				if ( GetTick( 0 ) >= 2000 || long_key == 1 ) {
					view_pushbutton = 0;
				}

				specialAnimation.x = puppy.pos_x;
				
				CopyImageDir( scX + specialAnimation.x + specialAnimation.frame, scY + specialAnimation.y - specialAnimation.frame, img_balloon, 1 );
				CopyImage( scX + specialAnimation.x - specialAnimation.frame, scY + specialAnimation.y + specialAnimation.frame, img_balloon );
				
				if ( view_pushbutton == 1 ) CopyImage( halfX + 70, halfY + 5, img_push[SubAniValue % 2] );

				// Moves frame back and forth between -2 and 2 so the two balloons wobble in
				// opposite directions.
				if ( specialAnimation.item == 0 ) {
					specialAnimation.frame++;
					if ( specialAnimation.frame > 1 ) {
						specialAnimation.item = 1;
					}
				} else {
					specialAnimation.frame--;
					if ( specialAnimation.frame < -1 ) {
						specialAnimation.item = 0;
					}
				}
			} else if ( special_item_kind == 13 ) {
				if ( special_item_ani == 1 ) {
					release_img_bg();
					release_img_block();
					load_img_bg( changeMap_dest );
					load_img_block( changeMap_dest );
					map_category = changeMap_dest;
					
					jump_init();
					draw_bg();
					SaveLCD();
					Clear( 0 );
					map_init();
					setScrollSpeed( 3 );
					
					// Maps 4, 5 and 8 get an extra row of data and set map_line_out_tick.
					if ( map_category == 4 || map_category == 5 || map_category == 8 ) {
						map_set_data_by_Y( 8, 14, 1 );
						map_line_out_tick = 1;
					}
					
					// Switching maps ends at once: the kind becomes 8 and special_item_ani is 0,
					// so this branch runs a single time.
					special_item_ani = 0;
					special_item_kind = 8;
					ufo_end = 1;
					ResetTick( 1 );
				}
				
				if ( special_item_ani != 0 ) special_item_ani++;
			} else if ( special_item_kind == 12 ) {
				if ( special_item_ani == 1 ) {
					special_item_ani++;
				}
				
				if ( special_item_ani == 2 ) {
					puppy.pos_y -= 18;
					// The rise runs at 18 pixels per frame and stops at y 42; the fall runs at 5
					// per frame until y reaches 82.
					if ( puppy.pos_y <= 42 ) {
						puppy.pos_y = 42;
						special_item_ani++;
					}
				}
				
				if ( special_item_ani == 3 ) {
					puppy.pos_y += 5;
					if ( puppy.pos_y >= 82 ) {
						special_item_ani = 0;
					}
				}
			}
		}
		
		// The taxi is drawn shaking over two frames: first above the puppy, then at x 85, after
		// which every special item state is reset and scrolling returns to speed 3.
		if ( special_item_after_ani > 0 ) {// 돌아가는 동물들의 효과 다 적용 및 나머지 효과 정리.
			switch ( special_item_kind ) {
			case 9:
				if ( special_item_after_ani == 1 ) {
					CopyImage( scX + puppy.pos_x + Rand( -3, 3 ), scY + 30 + Rand( -2, 2 ), img_taxi );
					special_item_after_ani++;
				} else if ( special_item_after_ani == 2 ) {
					CopyImage( scX + 85 + Rand( -3, 3 ), scY + 30 + Rand( -2, 2 ), img_taxi );

					special_item_after_ani = 0;
					jump_init();
					
					special_item_ani = special_item_kind = 0;
					specialAnimation.x = specialAnimation.y = specialAnimation.s_item = specialAnimation.item = specialAnimation.frame = 0;
					special_item_after_ani = 0;
					pushed_char_frame = 0;
					setScrollSpeed( 3 );
				}
				break;
			}
		}
	}
	
	void start_ani_draw() {
		// ready / go countdown
		if ( start_step > 0 ) {
			// The first countdown frame plays sound 5 and, when ConfigData[0] is 1, plays it
			// again; otherwise it switches BGMSndKind between 1 and 2 and restarts SndCnt.
			if ( start_step == 1 ) {
				PlaySnd2( 5 );
				if ( ConfigData[0] == 1 ) {
					PlaySnd2( 5 );
				} else {
					if ( BGMSndKind == 1 ) BGMSndKind = 2;
					else BGMSndKind = 1;
					SndCnt = 0;
				}
			}
			
			// A new CImage is built and loaded on every frame, picking the image for the current
			// countdown step before the matching draw block below uses it.
			if ( start_step < 21 ) {
				if ( SubAniValue % 2 == 0 ) {
					img_ready = new CImage( 60, 30, R.drawable.img_ready0, -1 );
					img_ready.load();
				} else {
					img_ready = new CImage( 58, 30, R.drawable.img_ready1, -1 );
					img_ready.load();
				}
			} else if ( start_step < 23 ) {
				img_ready = new CImage( 52, 26, R.drawable.img_ready2, -1 );
				img_ready.load();
			} else if ( start_step < 25 ) {
				img_ready = new CImage( 0, 26, R.drawable.img_ready3, -1 );
				img_ready.load();
			} else if ( start_step < 27 ) {
				img_go = new CImage( 48, 26, R.drawable.img_go2, -1 );
				img_go.load();
			} else if ( start_step < 52 ) {
				if ( SubAniValue % 2 == 0 ) {
					img_go = new CImage( 38, 30, R.drawable.img_go0, -1 );
					img_go.load();
				} else {
					img_go = new CImage( 38, 28, R.drawable.img_go1, -1 );
					img_go.load();
				}
			} else if ( start_step == 52 ) {
				img_go = new CImage( 48, 26, R.drawable.img_go2, -1 );
				img_go.load();
			} else if ( start_step == 53 ) {
				img_ready = new CImage( 0, 26, R.drawable.img_ready3, -1 );
				img_ready.load();
			}
			
			// Steps 1-20 show "ready"; steps 21-24 slide it off to the left; steps 25-26 slide
			// "go" in from the right at 25 pixels per step; steps 27-51 hold it; 52-53 finish;
			// step 54 resets.
			if ( start_step < 21 ) {
				CopyImage( halfX, halfY, img_ready );
				start_step++;
				
			} else if ( start_step < 23 ) {
				// Steps 21 and 22 move "ready" left by 15 and then 30 pixels from halfX.
				CopyImage( halfX - ( ( start_step - 20 ) * 15 ), halfY, img_ready );
				start_step++;
				
			} else if ( start_step < 25 ) {
				CopyImage( scX - ( ( start_step - 23 ) * 15 ), halfY, img_ready );
				img_ready = null;
				start_step++;
				
			} else if ( start_step < 27 ) {
				CopyImage( swWidth - ( ( start_step - 25 ) * 25 ), halfY, img_go );
				start_step++;
				
			} else if ( start_step < 52 ) {
				CopyImage( halfX, halfY, img_go );
				start_step++;
				
			} else if ( start_step == 52 ) {
				CopyImage( scX + 28, halfY, img_go );
				img_go = null;
				start_step++;
				
			} else if ( start_step == 53 ) {
				CopyImage( scX - 15, halfY, img_ready );
				start_step++;
				
			} else {
				img_ready = null;
				img_go = null;
				start_step = start_frame = arrow_frame = 0;
				arrow_val = 1;
			}
		}
	}
	
	void draw_bg_sky( int alpha_step ) {
		tempx = bg_category;
		// While change_bg is set, the sky swaps palettes: index 0 becomes 1 and any other index
		// becomes 0.
		if ( change_bg > 0 ) {
			if ( tempx > 0 ) tempx = 0;
			else tempx = 1;
		}
		
		if ( map_category == 1 || map_category == 5 ) {
			// bg_sky_color holds two colors per palette: [tempx*2] for the upper sky and
			// [tempx*2+1] for the lower band; palette 1 uses entries 2 and 3.
			SetColorRGBOne( bg_sky_color[tempx * 2] );
			FillRectEx( 0, 0, swWidth, scY + 88, alpha_step );
			
			// Enough 20-pixel sky tiles to cover the width, plus one for the remainder.
			tempy = ( swWidth / 20 ) + 1;
			for ( i = 0; i < tempy; i++ ) CopyImage( i * 20, scY + 88, img_sky[tempx] );
			
			SetColorRGBOne( bg_sky_color[( tempx * 2 ) + 1] );
			FillRectEx( 0, scY + 162, swWidth, scY + 288, alpha_step );
			for ( i = 0; i < 3; i++ ) CopyImage( i * 172, scY + 170, img_cloud[( tempx * 2 ) + 1] );
			
			SetColor( 0 );
			FillRectEx( 0, scY + 218, swWidth, scY + 235, alpha_step );
			
			// cloud
			CopyImage( -80, scY + 84, img_cloud[tempx * 2] );
			CopyImage( 8, scY + 60, img_cloud[tempx * 2] );
			CopyImage( 172, scY + 76, img_cloud[tempx * 2] );
			
			if ( map_category == 5 ) {
				SetColor( 0 );
				FillRectEx( 0, scY + 234, swWidth, scY + 360, alpha_step );
			}
			
		} else if ( map_category == 7 || map_category == 8 ) {
			SetColorRGBOne( bg_sky_color[tempx * 2] );
			FillRectEx( 0, 0, swWidth, scY + 88, alpha_step );
			
			// Maps 7 and 8 always draw a fixed 16 tiles (320 pixels) instead of tiling by the
			// screen width.
			for ( i = 0; i < 16; i++ ) CopyImage( i * 20, scY + 88, img_sky[tempx] );
			
			SetColorRGBOne( bg_sky_color[( tempx * 2 ) + 1] );
			FillRectEx( 0, scY + 162, swWidth, scY + 288, alpha_step );
			for ( i = 0; i < 3; i++ ) CopyImage( i * 172, scY + 210, img_cloud[( tempx * 2 ) + 1] );
				
			SetColor( 0 );
			FillRectEx( 0, scY + 258, swWidth, swHeight, alpha_step );
			
			// cloud
			CopyImage( -80, scY + 84, img_cloud[tempx * 2] );
			CopyImage( 8, scY + 60, img_cloud[tempx * 2] );
			CopyImage( 172, scY + 76, img_cloud[tempx * 2] );
		}
	}
}

package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener 
{

	CImage[] cloth		  = new CImage[50*3];
	CImage[] img_puppy    = new CImage[7]; 
	CImage   img_yo;        
	CImage[] img_item     = new CImage[6]; 
	CImage[] img_no       = new CImage[10]; 
	CImage[] img_speedno  = new CImage[10]; 
	CImage[] img_cm       = new CImage[2]; 
	CImage   img_x;         
	CImage[] img_donkey   = new CImage[7];  
	CImage[] img_cat      = new CImage[7];  
	CImage[] img_oct      = new CImage[7];  
	CImage[] img_ghost    = new CImage[7];  
	CImage[] img_hog      = new CImage[3];  
	CImage[] img_big_fly  = new CImage[3];  
	CImage[] img_s_puppy  = new CImage[3];   

	int[] g_GameDB     = new int[30];
	int[] item_lock;
	int swWidth,swHeight, halfX,halfY;
	
	int     map_category;
	int[][] map           ; 
	int[][] char_frame    ;
	
	int[]     item_gold_frame;
	int       big_fly_frame;
	_char     puppy;
	_char[]	  _puppy;
	
	animationList[] itemAnimation; 
	animationList   specialAnimation;
	int     heart_get_ani, heart_snd;
	  
	int[] itemMoveStep;
	int[][] instantMovePos;
	int   key_ok,
	 	  key_save;
	int   cm_score;	
	int   cm_score_save;
	int   max_cm_score;
	int   coin_guage;	
	int[] meat_guage; 
	int   guage_ani_cnt; 
	int   get_coin_ani;
	int   super_mode;
	int   special_item_ani, special_item_kind;	
	int   heart_no;
	int   continue_mode;	
	int   supermode_end,
		  gameover_mode;
	int   ufo_end;
	int cat_char_delay;
	int rain_frame;
	int save_frame;
	int _coin_guage;   
	int acc_coin_guage;   
	int continue_flag;
	int unlocked_item, unlocked_item_idx; 
	int[][] MovePos;
	int popup_ago_scene;
	int[][] follow_val;
	int follow_char_status;   
	int change_follow_char_cnt;
	int[] inv_ablity;  //1:COIN값증가 2:고기젯지
			
	int MainAniValue;	
	int SubAniValue;
	
	int SCENE;
	int i,j,k,cnt;
	int tempx,tempy,_tempx;
	int scX, scY;
	String tempStr, tempStr2;
	int parseNumber;
	int over_tempvalue;
	
	int jump_frame, jump_state;
	int jump_spring, jump_spring2;
	
	void InitItemAnimation()  { 
		for(i = 0; i < 30; i++) {
			itemAnimation[i].frame = -1; itemMoveStep[i] = -1; 
		}
	}
	void CreateItemAnimation(int special_item, int mapx , int mapy) { 
		for(i = 0; i < 30; i++) {
			// A slot is free when its frame is -1. Only the first free slot is used, and the break
			// at the end of the loop body stops the search. If all 30 slots are busy, nothing is
			// created and no gauge or map change happens.
			if(itemAnimation[i].frame != -1) continue;
			itemAnimation[i].frame = 0;
			
			switch(special_item) {
				case  8: // item
					// On map category 6, a tile value of 15 only lowers the meat gauge for the
					// current category; the tile stays in place and no sprite flies. It still
					// takes the slot, because frame is already 0, and itemMoveStep stays -1.
					if(map_category == 6  &&  map[mapy][mapx] == 15) {
						
						meat_guage[puppy.category]--;
						// Going below zero does not stop at zero; the gauge is set to
						// inv_ablity[4] instead.
						if(meat_guage[puppy.category] < 0) meat_guage[puppy.category] = inv_ablity[4];
					} else {
						
						// Tile values start at 4 for item 0, the coin, so tile 4 becomes item 0
						// and tile 10 becomes item 6. The tile is cleared so it can only be
						// collected once.
						itemAnimation[i].item = map[mapy][mapx] - 4;
						map[mapy][mapx] = 0;
						
						MovePos[0][0] = 10;
						MovePos[0][1] = 24 - scY;
						
						itemAnimation[i].x = mapx * 24 - _tempx;
						itemAnimation[i].y = mapy * 24 + 2;
						
						
						if(itemAnimation[i].item == 0)  { // coin
							coin_guage++;
							// With inv_ablity[1] = 3, a coin adds 1 + 2 = 3. On map 7 with exactly
							// four followers it adds the same amount again, 6 in total.
							if(inv_ablity[1] > 1) coin_guage += inv_ablity[1] - 1;
							if(map_category == 7  &&  change_follow_char_cnt == 4) {
								coin_guage++;
								if(inv_ablity[1] > 1) coin_guage += inv_ablity[1] - 1;
							}
							
							// The unlock check uses the running total plus the saved total.
							// Calling it again after an item is unlocked does nothing, because
							// unlocked_item needs item_lock above 1.
							if(coin_guage + acc_coin_guage >= 10000) {
								
								unlocked_item(18);
							}
						} else if(itemAnimation[i].item < 4  &&  super_mode == 0  &&  guage_ani_cnt == 0) { 
							if(itemAnimation[i].item == 1)       {  
								meat_guage[puppy.category] += inv_ablity[2] + 5;
							} else if(itemAnimation[i].item == 2)  { 
								meat_guage[puppy.category] += inv_ablity[2] + 3;
							} else if(itemAnimation[i].item == 3)  {
								SetColor(3); FillRect(0, 0, swWidth, swHeight); 
								meat_guage[puppy.category] = inv_ablity[4];
								PlayVib();
							}
							// The gauge is capped at 100. Reaching the cap also resets
							// guage_ani_cnt.
							if(meat_guage[puppy.category] > 100)  {
								meat_guage[puppy.category] = 100;
								guage_ani_cnt = 0; 
							}
						} else if(itemAnimation[i].item == 5) { 
							if(item_lock[23] == 5  &&  g_GameDB[18] >= 100){ 
								unlocked_item(23);
							}
							rain_frame = 0;
							cat_char_delay = 0;
							special_item_ani = 1;
							special_item_kind = 9;
						} else if(itemAnimation[i].item == 7) { 
							rain_frame = 0;
							RunSpecialAni_BALLOON();
						} else if(itemAnimation[i].item == 8)  { // big spring
							rain_frame = 0; 
							RunSpecialAni_SPRING();
							PlayVib();
						} else if(itemAnimation[i].item == 6) { 
							// Hearts are capped at 3. At the cap the item is taken with no sound
							// and no gain.
							if(heart_no < 3) {
								heart_no++;
								heart_get_ani = 1;
								PlaySnd2(7);  // heart get!
							}
						} else if(itemAnimation[i].item == 10) { 
							// The checkpoint item copies cm_score into cm_score_save and saves the
							// game at once.
							cm_score_save = cm_score;
							continue_flag = 1;
							save_frame = 1;
							saveGame();
							PlayVib();
						}
						
						
						// Each of the 30 animation slots owns five consecutive rows of
						// instantMovePos, starting at row i*5; the array needs at least 150 rows.
						instantMovePos[i*5][0] = itemAnimation[i].x - 20; 
						instantMovePos[i*5][1] = itemAnimation[i].y - 8;
						
						// The step is one fifth of the distance from the start to MovePos[0],
						// truncated toward zero. For example, a start x of 110 with a target of 10
						// gives tempx = 20, so the path runs 110, 90, 70, 50, 30.
						tempx = (instantMovePos[i*5][0] - MovePos[0][0]) / 5;
						tempy = (instantMovePos[i*5][1] - MovePos[0][1]) / 5;
						
						if(itemAnimation[i].item == 0) {
							PlaySnd2( 1);
						} else if(itemAnimation[i].item == 1  ||  itemAnimation[i].item == 2  ||  itemAnimation[i].item == 3) {
							PlaySnd2(10);
						}
					}
					break;
				case  9: // char
					
					itemAnimation[i].item = 0; 
					MovePos[0][0] = puppy.pos_x;
					MovePos[0][1] = 100;
					itemAnimation[i].x = 10;
					itemAnimation[i].y = 24 - scY;
					
					// This value is replaced by the step computation a few lines below before it
					// is used.
					tempx = Rand(0, 10) % 3 * 8;
					// A coin is lost only when the gauge is positive, so it never goes negative.
					if(coin_guage > 0) coin_guage--; 
					
					instantMovePos[i*5][0] = itemAnimation[i].x; 
					instantMovePos[i*5][1] = itemAnimation[i].y;
					
					tempx = (instantMovePos[i*5][0] - MovePos[0][0]) / 5;
					tempy = (instantMovePos[i*5][1] - MovePos[0][1]) / 5;
					break;
					
			} // switch end
			
			// fill the remaining steps of the move path
			itemMoveStep[i] = 0;
			// Rows 1 to 4 each subtract tempx and tempy from the row before. Both are set in
			// whichever case ran, so for an unmatched special_item they keep values from an
			// earlier call.
			for(j = 1; j < 5; j++) {
				
				instantMovePos[i*5 + j][0] = instantMovePos[i*5 + j - 1][0] - tempx;
				instantMovePos[i*5 + j][1] = instantMovePos[i*5 + j - 1][1] - tempy;
			}
			break; 
		}
	}
	/**
	 * itemMoveStep runs from 0 to 6. At 6 the slot is freed by setting both fields back to -1, and
	 * get_coin_ani is raised. The draw code only reads path rows for steps 0 to 4.
	 */
	void RunItemAnimation()  { 
		for(i = 0; i < 30; i++) {
			
			if(itemMoveStep[i] > -1) {
				itemMoveStep[i]++; 
				
				itemAnimation[i].frame++;
				// The frame cycles through 0 to 3 to index item_gold_frame, which must have at
				// least 4 entries.
				if(itemAnimation[i].frame > 3) itemAnimation[i].frame = 0;
				if(itemAnimation[i].frame < 0) itemAnimation[i].frame = 0;
								
				if(itemMoveStep[i] > 5)  {  
					get_coin_ani = 1;
					itemMoveStep[i] = -1; 
					itemAnimation[i].frame = -1;              
				}
			}
					
		}
	}
	void DrawItemAnimation()  { 
		for(i = 0; i < 30; i++) {
			if(itemMoveStep[i] > -1  &&  itemAnimation[i].frame > -1) {
				// Only coins are drawn, and only for steps 0 to 4, so the index i*5 + step stays
				// inside the slot's five rows.
				if(itemAnimation[i].item == 0  &&  itemMoveStep[i] < 5) {
					if(itemAnimation[i].item == 0) {
						CopyImage(            scX + instantMovePos[itemMoveStep[i] + i*5][0] ,  
								              scY + instantMovePos[itemMoveStep[i] + i*5][1] , img_item[item_gold_frame[itemAnimation[i].frame]]);
					} else {
						CopyImage(            scX + instantMovePos[itemMoveStep[i] + i*5][0] ,  
								              scY + instantMovePos[itemMoveStep[i] + i*5][1] , img_item[itemAnimation[i].item+2]);
					}                    
				}
			}
		}
	}
	
	void engine_drawBG()  { 
		draw_bg();
		draw_movebg();
		draw_hurdle();
	}
	
	void LifePlus(int val)  {
		// Super mode blocks all position changes made here.
		if(super_mode > 0) return;
		
		puppy.pos_x += val*2;
		// pos_x is capped at 150, the start x that char_init sets.
		if(puppy.pos_x >= 150) puppy.pos_x = 150;
	}
	
	void char_init()  { 
		puppy.pos_x = 150;
		puppy.pos_y = 227; 
		puppy.speed = 4;
		puppy.down_state = 0;
		puppy.jump = 0;
	}
	void jump_init()  { 
		key_ok = 0;
		key_save  = 0;
		jump_frame= 0;
		jump_state= 0;
		jump_spring=0;  
		jump_spring2=0;  
		puppy.down_state = 0; 
	}
	
	
	void draw_engine_fly()  {  
		tempx = Rand(-12, 12);
		tempy = Rand( -8,  8);
		
		CopyImage(halfX + 80 + tempx, halfY - 70 + tempy, img_big_fly[big_fly_frame]);
		
		if(super_mode > 0  ||  special_item_kind == 9  &&  special_item_ani > 0)  { 
			draw_think(4, halfX + 80 + tempx, halfY - 80 + tempy - (SubAniValue * 2),0);
		}
		
		big_fly_frame++;
		if(big_fly_frame > 2) big_fly_frame = 0;
		
		
		
	}
	
	
	void draw_super_char(int category, int x, int y, int frame)  { 
		switch(category)  {
			case 0: 
				CopyImage( x, y, img_s_puppy[frame]);
				break;
			case 1:
				break;
			case 2:
				break;
		}
	}
	void draw_tutorial_box(int color, int x1,int y1,int x2, int y2)  {
		SetColor(color);
		FillRectEx(x1, y1, x2, y2, 3);
		FillRectEx(x1+1, y1-1, x2-1, y2+1, 3);
		FillRectEx(x1-1, y1+1, x2+1, y2-1, 3);
	}
	void draw_str(int color, int x,int y, String p_str)  {
		tempStr = p_str;
		SetFontColor(3,3);
		DrawStr(x+1, y+1, tempStr);
		
		SetFontColor(color,color);
		DrawStr(x, y, tempStr);
	}
	void draw_rect_str(int color, int x, int y, String p_str)  { 
		tempStr = p_str;    
		
		SetFontColor(3,3);
		DrawStr(x-1, y, tempStr);
		DrawStr(x+1, y, tempStr);
		DrawStr(x-1, y-1, tempStr);
		DrawStr(x+1, y-1, tempStr);
		DrawStr(x-1, y+1, tempStr);
		DrawStr(x+1, y+1, tempStr);
		DrawStr(x, y-1, tempStr);
		DrawStr(x, y+1, tempStr);
		
		SetFontColor(color, color);
		DrawStr(x, y, tempStr);
		
	}
	
	int len_score;
	void draw_score_val(int x, int y, int val)  {
		tempStr = String.valueOf(val); 
		len_score = tempStr.length();
		cnt = 0;
		parseNumber = 0;
		// Half the width of 16-pixel digits, minus 7, centres the number on x. For example, a
		// 3-digit value gives 3*16/2 - 7 = 17.
		over_tempvalue  = (len_score * 16) / 2 - 7;    
		
		for(k = len_score; k > 0; k--) {
			tempStr2 = tempStr.substring(cnt, cnt + 1);
			parseNumber = AsciiToInt(tempStr2);
			
			CopyImage(                      x - over_tempvalue + (cnt * 16 ) + Rand(-2, 2) - 12,  
					Rand(-2, 2) + y , 
					img_no[parseNumber]
			);
			cnt++;
		}
		
		
		CopyImage(                      over_tempvalue + x + Rand(-2, 2) + 15,    
				Rand(-4, 4) + y + 4,
				img_cm[(SubAniValue % 2)]
		);
	}
	void draw_score_coin_val(int x, int y, int val)  {
		tempStr = String.valueOf(val); 
		len_score = tempStr.length();
		over_tempvalue  = (len_score * 12) / 2;    
		
		
		CopyImage(                      x - over_tempvalue - 13 + Rand(-2, 2),  
				Rand(-2, 2) + y , 
				img_item[0]
		);
		
		CopyImage(                      x - over_tempvalue +  13 + Rand(-2, 2),  
				Rand(-2, 2) + y + 10 , 
				img_x
		);
		cnt = 0;
		parseNumber = 0;
		for(k = 0; k < len_score; k++) {
			tempStr2= tempStr.substring(cnt, cnt+1);
			
			parseNumber = AsciiToInt(tempStr2);
			
			
			CopyImage(                      x - over_tempvalue + 25 + (k * 12) + Rand(-2, 2),  
					y + 10 + Rand(-2, 2), 
					img_speedno[parseNumber]
			);
			cnt++;
		}
	}
	
	void draw_engine_check_block()  { 
		
		
		
		if(special_item_ani == 0) {
			if(continue_mode > 0) { 
				
				// The continue sequence moves forward one stage per call: place the characters at
				// x -30, walk right until x 120, wait 4000 ticks, then finish.
				if(continue_mode == 1) {
					
					follow_char_kill();
					
					
					specialAnimation.x = -30; 
					specialAnimation.y = 100;
					puppy.pos_x = -30;   
					
					puppy.pos_y = 117; 
					
					continue_mode++;
				} else if(continue_mode == 2) {  
					tempx = Rand(3, 6);
					tempy = specialAnimation.frame * 2;
					
					LifePlus(1);
					specialAnimation.x = puppy.pos_x;
					specialAnimation.y += tempy;
					
					puppy.pos_y += tempy;
					
					// LifePlus moves 2 pixels per call, so going from -30 to 120 takes 75 calls.
					if(puppy.pos_x >= 120) { 
						continue_mode++;
						ResetTick(1);
					}
				} else if(continue_mode == 3) { 
					tempy = specialAnimation.frame * 2;
					specialAnimation.y += tempy;
					
					puppy.pos_y += tempy;
					
					if(GetTick(1) >= 4000) {
						continue_mode++;
					}
				} else {
					continue_mode = 0;
					heart_snd     = 0; 
				} // continue end
				
				if(continue_mode > 0) {
					if(heart_snd == 0) {
						PlaySnd2(  3); // heart meeting ani snd
						heart_snd = 1;
					}
					heart_get_ani = 1;
				}
				
			} else if(gameover_mode > 0) {
				// Tick 1 is read without being reset here, so this relies on it having been reset
				// when gameover_mode was set.
				if(GetTick(1) >= 1000) {
					if(max_cm_score < cm_score) max_cm_score = cm_score;
					_coin_guage = -1;
					saveRecord();
					
					SCENE = 10;
					MainAniValue  = 0;
					PlaySound(6);
					
				} else {
					puppy.pos_x -= 5; 
				}
				
			} else if(supermode_end > 0)  { 
				
				
				check_jump_pos();
				check_down_pos();
				j = check_y_down();
				
				
				if(GetTick(1) >= 5000)  { 
					
					supermode_end = 0;
				}
				
			} else if(ufo_end > 0) {  
				
				check_jump_pos();
				check_down_pos();
				j = check_y_down();
				map_set_data_by_Y(8, 11, 1); 
				
				if(GetTick(1) >= 2000)  {
					
					ufo_end = 0;
				}
				
				
			} else {
				
				check_block();
				check_item(0);
			} // normal mode end
		} else {
			switch(special_item_kind) {
				case  1:   
					break;
				case  9:
					if(special_item_ani < 9) { 
						
						check_jump_pos();
						check_down_pos();
						j = check_y_down();
					}
					
					break;
				case 11: 
					if(special_item_ani > 50) { 
						check_block();
						check_item(0);
					}
					break;
			} // switch end
		}
	}
	
	void unlocked_item(int idx) {
		// Indices 0 to 30 are accepted. item_lock must have at least 31 entries.
		if(idx >= 0  &&  idx <= 30) {
			// Only entries above 1 are unlocked. Setting the entry to 0 makes a repeat call do
			// nothing.
			if(item_lock[idx] > 1) {
				unlocked_item_idx = idx;
				item_lock[idx] = 0; 
				saveLockedItem();
				// The popup remembers the current scene so that closing it with the popup keys
				// returns there.
				popup_ago_scene = SCENE;
				SCENE = 21;
				
			}
		}            
		
	}
	
	
	void engine_popup_key(int key)  {
		switch(key) { 
			case -16:
			case -5:
				SCENE = popup_ago_scene;
				break;
			case -6:
				if(PopupRangeInRect(1) == 1) {
					SCENE = popup_ago_scene;
				}
				break;
		} // switch end
	}
	
	void engine_popup_draw()  {
		SetFontAlign(1);
		SetColor(3);
		draw_popup(halfX - 100, halfY - 100, halfX + 100, halfY + 100, 1);
		
		DrawPopupTouchArea(1); 
		
		SetFontColor(0,0);
		
		
		
		// Each item owns five cloth images starting at idx*5. For idx 30 that needs index 150, one
		// past the 150 entries the array holds.
		cloth[(unlocked_item_idx * 5) + 0].load();
		CopyImage(halfX - 6, halfY - 4, img_puppy[1]);
		CopyImage(halfX - 6, halfY - 4, cloth[(unlocked_item_idx * 5) + 0]);
		
		
		
		
		tempStr = item_name[unlocked_item_idx] + " is possible to buy";
		
		DrawStr(halfX, halfY+16, tempStr);
	}
	
	void follow_char_init() {
		for(i = 0; i < 5; i++) {
			_puppy[i].category = -1;
		}
	}
	void follow_char_add(int category) {
		for(i = 0; i < 5; i++) {
			// The first free slot, marked by category -1, is used. When all five are taken, the
			// new follower is dropped without notice.
			if(_puppy[i].category == -1) {
				_puppy[i].category = category;
				break;
			}
		}
	}
	void follow_char_pos_force_equal() { 
		for(i = 0; i < 5; i++) {
			_puppy[i].frame = puppy.frame;
			_puppy[i].pos_y = puppy.pos_y;
		}
		
		// follow_val rows need at least 12 columns, because follow_char_calc reads index 11.
		for(i =0; i < 11; i++) {
			
			follow_val[0][i] = puppy.pos_y; 
			follow_val[1][i] = puppy.frame;
		}
	}
	
	/**
	 * follow_val works as a delay line. Followers 0, 1, 2 and 3 read columns 2, 5, 8 and 11, so
	 * each follower trails the one ahead by three calls. Each segment is shifted from the top down
	 * so no value is overwritten before it is copied. _puppy[4] is never updated here.
	 */
	void follow_char_calc() {  
		
		switch(follow_char_status) {
			case  0: 
				
				_puppy[3].frame = follow_val[1][11]; 
				_puppy[3].pos_y = follow_val[0][11]; 
				for(i = 11; i > 9; i--) {
					follow_val[0][i] = follow_val[0][i-1];
					follow_val[1][i] = follow_val[1][i-1];                 
				}
				follow_val[1][9] = _puppy[2].frame;
				follow_val[0][9] = _puppy[2].pos_y; 
				
				
				_puppy[2].frame = follow_val[1][8];  
				_puppy[2].pos_y = follow_val[0][8];  
				
				for(i = 8; i > 6; i--) { 
					follow_val[0][i] = follow_val[0][i-1]; 
					follow_val[1][i] = follow_val[1][i-1];                 
				}
				follow_val[1][6] = _puppy[1].frame; 
				follow_val[0][6] = _puppy[1].pos_y;
				
				_puppy[1].frame = follow_val[1][5];
				_puppy[1].pos_y = follow_val[0][5];
				for(i = 5; i > 3; i--) {
					follow_val[0][i] = follow_val[0][i-1];
					follow_val[1][i] = follow_val[1][i-1];                
				}
				follow_val[1][3] = _puppy[0].frame; 
				follow_val[0][3] = _puppy[0].pos_y;
				
				_puppy[0].frame = follow_val[1][2];  
				_puppy[0].pos_y = follow_val[0][2];  
				
				for(i = 2; i > 0; i--) {  
					follow_val[0][i] = follow_val[0][i-1];  
					follow_val[1][i] = follow_val[1][i-1]; 		            
				}
				follow_val[1][0] = puppy.frame;
				follow_val[0][0] = puppy.pos_y;
				break;
			case  1: 
				for(i = 0; i < 5; i++) {
					_puppy[i].frame = puppy.frame;
					_puppy[i].pos_y = puppy.pos_y;
					
				}
				break;
			case  2: 
				
				
				
				_puppy[3].frame = follow_val[1][11]; 
				_puppy[3].pos_y = follow_val[0][11]; 
				for(i = 11; i > 9; i--) {
					follow_val[0][i] = follow_val[0][i-1];
					follow_val[1][i] = follow_val[1][i-1];                 
				}
				follow_val[1][9] = _puppy[2].frame;
				follow_val[0][9] = _puppy[2].pos_y;
				
				
				
				_puppy[2].frame = follow_val[1][8];   
				_puppy[2].pos_y = follow_val[0][8];  
				
				for(i = 8; i > 6; i--) {  
					follow_val[0][i] = follow_val[0][i-1];
					follow_val[1][i] = follow_val[1][i-1];              
				}
				follow_val[1][6] = _puppy[1].frame;
				follow_val[0][6] = _puppy[1].pos_y;
				
				
				_puppy[1].frame = follow_val[1][5];  
				_puppy[1].pos_y = follow_val[0][5];  
				
				for(i = 5; i > 3; i--) {
					follow_val[0][i] = follow_val[0][i-1];
					follow_val[1][i] = follow_val[1][i-1];                 
				}
				follow_val[1][3] = _puppy[0].frame;    
				follow_val[0][3] = _puppy[0].pos_y;
				
				
				_puppy[0].frame = follow_val[1][2];   
				_puppy[0].pos_y = follow_val[0][2];  
				
				for(i = 2; i > 0; i--) {
					follow_val[0][i] = follow_val[0][i-1];  
					follow_val[1][i] = follow_val[1][i-1];  		            
				}
				follow_val[1][0] = puppy.frame;               
				// Subtracting 0 leaves column 0 as it was. In this mode followers keep the old
				// position data while frames still advance.
				follow_val[0][0] -= 0; 
				
				
				
				
				
				break;
		} // switch end
		
	}   
	
	
	
	int get_follow_char_no() {
		change_follow_char_cnt = 0;
		for(i = 0; i < 5; i++) {
			// Category 0 is not counted, so followers of category 0 do not add to
			// change_follow_char_cnt.
			if(_puppy[i].category > 0) change_follow_char_cnt++;
		}
		return change_follow_char_cnt;
	}
	void follow_char_draw() {
		switch(follow_char_status) {
			case  2: 
				follow_char_draw_stop();
				break;
			default:
				for(i = 0; i < 5; i++) {
					if(_puppy[i].category > -1) {
						// Followers are placed 28 pixels apart behind the main character, in slot
						// order.
						tempx = scX + puppy.pos_x - ((i + 1) * 28);
						tempy = scY + _puppy[i].pos_y - 2; 
						
						switch(_puppy[i].category) {
							case  0:  
								CopyImage( tempx, tempy, img_puppy[char_frame[_puppy[i].category][_puppy[i].frame]]);
								break;
							case  1:  
								CopyImage( tempx, tempy, img_cat[char_frame[_puppy[i].category][_puppy[i].frame]]);
								break;
							case  2:  
								CopyImage( tempx, tempy, img_hog[char_frame[_puppy[i].category][_puppy[i].frame]]);
								break;
							case  3:  
								CopyImage( tempx, tempy, img_ghost[char_frame[_puppy[i].category][_puppy[i].frame]]);
								break;
							case  4: 
								CopyImage( tempx, tempy, img_donkey[char_frame[_puppy[i].category][_puppy[i].frame]]);
								break;
							case  5: 
								CopyImage( tempx, tempy, img_oct[char_frame[_puppy[i].category][_puppy[i].frame]]);
								break;
						} // switch end
						if((jump_spring == 1  ||   jump_spring2 == 1)  &&  jump_state  < 3) {
							CopyImage( tempx + Rand(-4, 4), tempy + Rand(-4, 4), img_yo);
						}
					} // 보여주는 것
				} // for loop end
				break; 
		} // switch end
	}
	
	
}

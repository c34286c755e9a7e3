package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener
{
	// 장면 / 애니메이션 카운터
	int SCENE;
	int MainAniValue;
	int SubAniValue;
	
	// 백그라운드 이미지
	CImage[] img_bg_cat = new CImage[4];
	CImage img_bg_hog;
	CImage img_bg_donkey;
	
	// 장애물이미지
	CImage[] img_moveBG = new CImage[4];
	CImage[] img_mb_donkey = new CImage[3];
	CImage img_m_oct;
	CImage[] img_m_cat = new CImage[2];
	
	// 캐릭터 이미지
	CImage[] img_puppy = new CImage[7];
	CImage[] img_cat = new CImage[7];
	CImage[] img_donkey = new CImage[7];
	CImage[] img_oct = new CImage[7];
	CImage[] img_ghost = new CImage[7];
	CImage[] img_hog = new CImage[3];
	CImage[] img_smoke = new CImage[5];
	CImage img_yo;
	CImage[] cloth = new CImage[5*30];	
	CImage img_danger;
	CImage img_saveMsg;
	
	// etcs
	CImage img_impact;
	
	// 게임맵 카테고리
	int map_category;
	int[][] moveMap_up;
	int swWidth, swHeight;
	int halfX;
	int scX;
	int scY;
	
	int bgMovePos; // 백그라운드맵 계산용
	
	int _bg_draw_no_x, _bg_draw_no_y;
	
	// 임시 계산용
	int i, j, tempx, tempy;
	
	// 무브BG -- 맵-카테고리별로
	int _tempy;
	
	// 택시 애니메이션
	animationList taxiAnimation;
	
	_char puppy;
	_char[] _puppy;
	int[] inv_frame;
	
	int[][] char_frame;
	
	// 적 동물
	_enemy[] enemy;
	
	// 장애물효과
	animationList specialAnimation;
	
	// side충돌..
	animationList impactAnimation;
	// 적동물 attack 효과
	animationList impactCharAnimation;
	int impact_char_no;
	
	int follow_char_status;
	
	// 충돌처리용
	rect srcRect;
	rect destRect;
	
	// 낙지 장애물 흔들림
	int[] oct_ani_x;
	int[] oct_ani_y;
	int oct_ani_frame;
	
	// 키 입력 상태
	int key_ok;
	
	// 슈퍼모드
	int super_mode;
	int special_item_ani;
	int special_item_kind;
	int continue_mode;
	
	int supermode_end, ufo_end;
	
	int pushed_char_frame;

	int jump_state;
	int jump_frame;
	int jump_spring, jump_spring2;
	
	int cat_char_delay;
	int gho_char_delay;
	
	// 저장 메시지 표시 프레임
	int save_frame;
	
	// 위험 표시용
	int danger_frame;
	
	// 당나귀 장애물 애니메이션
	int donkey_ani_tick;
	int donkey_ani_dir;
	
	// 점프 키 길게 누름
	int long_key;
	
	// 무브BG
	int[] moveBG_x;
	int[] moveBG_y;

	// 선택된 옷 아이템 (-1: 없음)
	int inv_selected_item;

	void draw_char()
	{
		tempx = scX + puppy.pos_x;
		tempy = scY + puppy.pos_y - 2;
		if(getCharY() != 9)
		{
			tempy += 4;
		}
	
		// && binds tighter than ||, so this reads as key_ok == 0 || (jump_spring == 0 && frame <
		// 4); frames 4 and up then stay fixed while a key is held.
		if(key_ok == 0 || jump_spring == 0 && puppy.frame < 4)
		{
			puppy.frame++;
			// Walk cycle loops over frames 0, 1, 2 only.
			if(puppy.frame > 2)
				puppy.frame = 0;				
		}		
		
		if(special_item_ani > 0) {
			switch(special_item_kind) {
			case 9:
				if(special_item_ani < 9) {
					pushed_char_frame = 0;
				} else if(special_item_ani < 13) {
					puppy.pos_y -= 18;
					puppy.down_state = 1;
					pushed_char_frame = 5;
				} else if(special_item_ani == 13) {
					puppy.pos_y -= 24;
				} else if(special_item_ani == 15) {
					pushed_char_frame = 0;
				}
				// Before step 12 the character is held no higher than y 162; from step 12 on it
				// rides the taxi, 62 px below taxiAnimation.y.
				if(special_item_ani < 12) {
					if(puppy.pos_y <= 162) {
						puppy.pos_y = 162;
					}
				} else {
					puppy.pos_y = taxiAnimation.y+52+10;
				}

				if(special_item_ani > 8 && special_item_ani < 61) {
					puppy.frame = 1;
				}
				// 흔들리게
				if(special_item_ani > 60) {
					tempx += Rand(-3, 3);
					tempy += Rand(-2, 2);
				} 
				break;
			case 11:
				if(special_item_ani == 100) {
					puppy.frame = 4;
				}
				if(long_key == 1) {
					puppy.frame = 2;					
				}
				// Lifts the character each frame by the current specialAnimation frame value, so
				// the rise speeds up as that frame grows.
				puppy.pos_y -= specialAnimation.frame;
				break;
			case 12:
				puppy.down_state = 1; // 강제로 앉는다..
				break;
			case 13:
				puppy.down_state = 1; // 강제로 앉는다..
				break;
			}
		}
		
		// 컨티뉴 처리
		if(continue_mode > 0) {
			if(continue_mode > 1) {
				puppy.frame = 2;
			}
		}
		
		// 반투명
		if(special_item_kind == 9 && special_item_ani > 9) {
			SetImageAlpha(1);
		}
		
		// 컨티뉴 시 자동 깜빡거림...	
		if(continue_mode > 0 || supermode_end > 0 || ufo_end > 0) {
			if(SubAniValue % 2 == 0)
				SetImageAlpha(2);
		}
		
		if(SCENE == 5 && cat_char_delay == 1 && continue_mode == 0) {
			tempy+=8;
			puppy.pos_x -= getScrollSpeed()+2;
			// Draw is clipped to a band from 40 to 4 px above tempy, here already moved down 8, so
			// only the top part of the sprite shows.
			SetClip(tempx-15, tempy-40, tempx+30, tempy-4);
		}
		
		if(SCENE == 5 && gho_char_delay == 1 && continue_mode == 0) {
			puppy.pos_x -= getScrollSpeed()+4;
		}
		
		switch(puppy.category)
		{
			case 0:
				CopyImage(tempx, tempy, img_puppy[char_frame[puppy.category][puppy.frame]]);
				break;
			case 1:
				CopyImage(tempx, tempy, img_cat[char_frame[puppy.category][puppy.frame]]);
				break;
			case 2:
				CopyImage(tempx, tempy, img_hog[char_frame[puppy.category][puppy.frame]]);
				break;
			case 3:
				CopyImage(tempx, tempy, img_ghost[char_frame[puppy.category][puppy.frame]]);
				break;
			case 4:
				CopyImage(tempx, tempy, img_donkey[char_frame[puppy.category][puppy.frame]]);
				break;
			case 5:
				CopyImage(tempx, tempy, img_oct[char_frame[puppy.category][puppy.frame]]);
				break;
		}
		
		if(puppy.category == 0 && inv_selected_item > -1) {
			// Each cloth item owns 5 consecutive slots, so item n uses cloth[n*5 .. n*5+4]; with
			// 150 slots, items 0 to 29 fit.
			cloth[inv_selected_item*5 + inv_frame[puppy.frame]].load();
			// Item 25 is drawn 1 px lower than the other items.
			if(inv_selected_item==25) {
				CopyImage(tempx, tempy+1, cloth[inv_selected_item*5 + inv_frame[puppy.frame]]);				
			} else {
				CopyImage(tempx, tempy, cloth[inv_selected_item*5 + inv_frame[puppy.frame]]);				
			}
		}
		
		ResetClip();
		
		
		// 상태 표시
		if(puppy.pos_x < 24 && continue_mode == 0)
			danger_frame = 1;
		else
			danger_frame = 0;
			
		// Save message stays for frames 1 to 5, then resets to 0; while it shows, the danger mark
		// is not drawn.
		if(save_frame > 0) {
			CopyImage(tempx+Rand(-2,2), tempy+Rand(-2,2), img_saveMsg);
			save_frame++;
			if(save_frame > 5)
				save_frame = 0;
		} else if(danger_frame > 0 && puppy.pos_y < swHeight-20) {
			CopyImage(tempx+Rand(-2,2), tempy+Rand(-2,2), img_danger);
		}
		
		// 컨티뉴 시 자동 깜빡거림...	
		if(continue_mode > 0 || supermode_end > 0 || ufo_end > 0) {
			if(SubAniValue % 2 == 0)
				SetImageAlpha(0);
		}
		
		// 반투명 해제
		if(special_item_kind == 9 && special_item_ani > 9) {
			SetImageAlpha(0);
		}		
		
		// 적동물 그려라
		draw_enemy_char();
		impact_char_draw();

		// Reset every frame; only scene 6 at MainAniValue 61 passes status 2 to follow_char_calc.
		follow_char_status = 0;

		if(SCENE == 6 && MainAniValue == 61) {
			follow_char_status = 2;			
		}
		
		follow_char_calc();
		if(super_mode == 0)
			follow_char_draw();
			
		// 캐릭터 위치 다시 계산
		tempx = scX + puppy.pos_x;
		tempy = scY + puppy.pos_y - 2;
		if(getCharY() != 9)
		{
			tempy += 4;
		}
		// Think bubble shows only at impact frames 2 and 3.
		if(impactCharAnimation.frame > 1 && impactCharAnimation.frame < 4)
		draw_think(0, tempx-14, tempy-24, SubAniValue%2);
		
		if(special_item_ani > 70 && special_item_kind == 9) {
			draw_think(3, tempx-20, tempy, SubAniValue%2);
		}
		
		// smoke
		if(special_item_ani == 0) {
			if(SCENE == 5 && jump_spring == 0 && key_ok == 0
			&& jump_spring == 0 && puppy.down_state == 0 && continue_mode < 2) {
				CopyImage(scX + puppy.pos_x - 8, tempy + 3, img_smoke[puppy.frame]);
			}
			// 점프 스프링
			if(jump_spring == 1 || jump_spring2 == 1) {
				if(jump_state < 3)
					CopyImage(tempx + Rand(-4,4), tempy + Rand(-4,4), img_yo);
			}
			if(key_ok == 1 && jump_state == 0 && (jump_frame == 1 || jump_frame == 2)) {
				CopyImage(scX + puppy.pos_x - getScrollSpeed()*(jump_frame+1), scY + (getCharY() + (5 - jump_frame)) * 24 - 14, img_smoke[jump_frame+2]);
			}
		}

		
		if(cat_char_delay == 1) {
			draw_think(4, tempx-10, tempy+SubAniValue-10, 0);	
		}
		
	}
	
	void draw_enemy_char()
	{
		// Always walks all 5 enemy slots; enemy must hold at least 5 entries.
		for(i=0; i<5; i++)
		{
			if(enemy[i].state == 0)
			{
				switch(enemy[i].no)
				{
				case 0:
					// 옆으로 달림
					enemy[i].x -= 3;
					enemy[i].dir = 1; // 방향
					break;
				case 1:
					enemy[i].x += 3;
					enemy[i].dir = 0; // 방향
					break;
				case 2:
					// 왕복이동
					if(enemy[i].tick < 10) {
						enemy[i].x -= 6;
						enemy[i].dir = 1; // 방향						
					} else {
						enemy[i].x += 1;
						enemy[i].dir = 0; // 방향												
					}
					if(enemy[i].tick < 20) {
						enemy[i].tick++;
					} else {
						enemy[i].tick = 0;						
					}
					
					break;
				
				case 3:
					// 점프살짝
					if(enemy[i].jump == 0 && enemy[i].down_state == 0) {
						enemy[i].jump = 1;
						enemy[i].jump_frame = 0;
					}
					break;
				case 4:
					// 점프활발
					if(enemy[i].jump == 0 && enemy[i].down_state == 0) {
						enemy[i].jump = 2;
						enemy[i].jump_frame = 0;
					}
					break;					
				case 5:
					// 옆으로 달림
					enemy[i].dir = 1;
					// Moves twice the scroll speed each frame.
					enemy[i].x -= getScrollSpeed()*2;
					break;
				}
				
				tempx = scX + enemy[i].x;
				tempy = scY + enemy[i].y - 2;
				switch(enemy[i].category)
				{
					case 0:
						CopyImageDir(tempx, tempy, img_puppy[char_frame[enemy[i].category][enemy[i].frame]], enemy[i].dir);
						break;
					case 1:
						CopyImageDir(tempx, tempy, img_cat[char_frame[enemy[i].category][enemy[i].frame]], enemy[i].dir);
						break;
					case 2:
						CopyImageDir(tempx, tempy, img_hog[char_frame[enemy[i].category][enemy[i].frame]], enemy[i].dir);
						break;
					case 3:
						CopyImageDir(tempx, tempy, img_ghost[char_frame[enemy[i].category][enemy[i].frame]], enemy[i].dir);
						break;
					case 4:
						CopyImageDir(tempx, tempy, img_donkey[char_frame[enemy[i].category][enemy[i].frame]], enemy[i].dir);
						break;
					case 5:
						CopyImageDir(tempx, tempy, img_oct[char_frame[enemy[i].category][enemy[i].frame]], enemy[i].dir);
						break;
				}
				
				
				

				// 움직임 애니
				switch(enemy[i].no) {
				// 무한반복편.
				case 5:
					// Alternates frames 1 and 2 on every SubAniValue step.
					enemy[i].frame = 1 + (SubAniValue%2);
					break;
				// 일반편.
				default:
					if(enemy[i].frame < 4 && enemy[i].jump == 0 && enemy[i].down_state == 0)
					{
						enemy[i].frame++;
						if(enemy[i].frame > 2)
							enemy[i].frame = 0;				
					}
					break;
				}
				

				
				// Leaving past x = -30 retires the enemy, so its collision check below is skipped
				// in the same frame.
				if(enemy[i].x <= -30) {
					enemy[i].state = 1;
				}
				
				// 적과 접촉했을때.
				if(enemy[i].state == 0 && continue_mode == 0 && special_item_ani == 0) 
				{
					// Hit box reaches 9 left and 12 right of pos_x, 18 above and 9 below pos_y;
					// the enemy box below uses the same offsets so both sides match.
					srcRect.x = puppy.pos_x - 9;
					srcRect.y = puppy.pos_y - 18;					
					srcRect.w = puppy.pos_x + 12;
					srcRect.h = puppy.pos_y + 9;
					
					destRect.x = enemy[i].x - 9;
					destRect.y = enemy[i].y - 18;					
					destRect.w = enemy[i].x + 12;
					destRect.h = enemy[i].y + 9;
	
					// Here w and h hold right and bottom edges, not sizes; boxes overlap only when
					// each left edge is strictly before the other's right edge, so merely touching
					// edges do not collide.
					if(srcRect.x < destRect.w && destRect.x < srcRect.w && srcRect.y < destRect.h && destRect.y < srcRect.h)
					{
						enemy[i].state = 1;
						if(puppy.down_state != 0)
						{	
							// 앉은 상태에서 부딪혔을때
							impactCharAnimation.x = enemy[i].x;
							impactCharAnimation.y = enemy[i].y;								
							impactCharAnimation.item = enemy[i].category;
							impactCharAnimation.frame = 1;
							
							for(j=0; j<5; j++) {
								if(_puppy[j].category == -1) {
									// Only the first _puppy slot with category -1 sets
									// impact_char_no, stored one-based so 0 can mean no free slot;
									// with all five slots taken it keeps its previous value.
									impact_char_no = j + 1;
									break;
								}
							}

							PlaySound(18);
							
							key_ok=1;
							jump_state = 0;
							jump_frame = 0;
							
							puppy.down_state = 1;
						}
						else
						{
							// 일반 상태에서 부딪혔을때
							impactAnimation.x = srcRect.w;
							impactAnimation.y = destRect.y;
							impactAnimation.frame = 1;
							
							PlayVib();
							
							// Pushes the character off to the left as the penalty for a standing
							// hit.
							puppy.pos_x = -70;
							
							PlaySound(12);
						}
					}
				}
			}
			
		}
		if(impactAnimation.frame > 0)
		{
			// 충돌 이펙트.
			img_impact.load();
			CopyImage(scX + impactAnimation.x + Rand(-2,2), scY + impactAnimation.y + Rand(-3,3), img_impact);
			impactAnimation.frame++;
			// Effect lasts frames 1 to 6; the image is released when it ends and loaded again on
			// each frame it is drawn.
			if(impactAnimation.frame > 6) {
				img_impact.release();
				impactAnimation.frame = 0;
			}
		}
	}
	
	void draw_bg()
	{
		switch(map_category)
		{
			case 1:
			case 5:
			case 7:
			case 8:
				draw_bg_sky(0);
				break;
				
			case 2:
				SetColor(3);
				FillRect(0, 0, swWidth, swHeight);

				// 산
				CopyImage(halfX, 5*8, img_bg_hog);
				break;

			case 3:
				if(swHeight > 280) {
						for(i=0; i<_bg_draw_no_x + 2; i++) {
							for(j=0; j<_bg_draw_no_y; j++) {
								// scX - (scX - i*48) equals i*48, so both screen-size branches
								// place tiles in the same spots.
								CopyImage(scX - (scX - i*48), j*48, img_bg_donkey);
							}
						}
				} else {
						for(i=0; i<_bg_draw_no_x + 2; i++) {
							for(j=0; j<_bg_draw_no_y; j++) {
								CopyImage(scX - scX + i*48, j*48, img_bg_donkey);
							}
						}
				}
				break;
			
			case 4:
				SetColor(3);
				FillRect(0, 0, swWidth, swHeight);
				
				if(swHeight > 280) {
					for(i=0; i<_bg_draw_no_x + 1; i++) {
						for(j=0; j<3; j++) {
							// Rows are 120 px apart and each row is shifted 24 px left for a
							// staggered pattern.
							CopyImage(scX - scX + i*48 - j*24, swHeight-76-364+j*120, img_bg_cat[0]);
						}
					}
					CopyImage(halfX - 54, swHeight-76-35, img_bg_cat[1]);
					CopyImage(halfX + 48, swHeight-76-35, img_bg_cat[2]);
					CopyImage(halfX + 116, swHeight-76-35, img_bg_cat[3]);
				} else {
					for(i=0; i<_bg_draw_no_x + 2; i++) {
						for(j=0; j<2; j++) {
							CopyImage(scX - scX + i*48 - j*24, swHeight-46-194+j*74, img_bg_cat[0]);
						}
					}
					CopyImage(halfX - 54, swHeight-46, img_bg_cat[1]);
					CopyImage(halfX + 48, swHeight-46, img_bg_cat[2]);
					CopyImage(halfX + 116, swHeight-46, img_bg_cat[3]);
				}
				break;
			case 6:
				SetColor(3);
				FillRect(0, 0, swWidth, swHeight);
				break;
		}
		
		if(map_category != 8) {
		}
		
	}
	
	void draw_movebg()
	{
		int ttt;
		
		ttt = 0;
		
		// 작은 화면 보정
		if(swHeight < 280) {
			// Screens under 280 px tall push ground layers 30 px down.
			ttt = 30;
		}

		switch(map_category)
		{
			case 1:
			case 2:
				tempx = (map_category - 1) * 2;
					// Adds tiles past width/tileWidth so the scrolled strip, offset left by
					// _tempy, still fills the screen edge.
					tempy = swWidth / moveBG_x[tempx] + 2;

				// Category 1 skips its far layer, index 0; only category 2 draws index 2.
				if(map_category != 1) {
					for(i=0; i<=tempy; i++)
						CopyImage(i*moveBG_x[tempx] - _tempy, 0, img_moveBG[tempx]);
				}
				tempx = (map_category - 1) * 2 + 1;
					tempy = swWidth / moveBG_x[tempx] + 1;
				for(i=0; i<=tempy; i++)
					CopyImage(i*moveBG_x[tempx] - _tempy, scY + 360-40 - moveBG_y[tempx], img_moveBG[tempx]);
				
				break;
			case 3:
				for(i=0; i<12; i++)
				{
					for(j=0; j<6; j++)
					{
						// Only map values 0 to 2 are drawn, matching the 3 donkey images; other
						// values leave an empty cell.
						if(moveMap_up[j][i] > -1 && moveMap_up[j][i] < 3)
						{
							switch(j%2)
							{
								case 0:
									CopyImage(i*48 - 96 - bgMovePos, swHeight -77-60 + j*24+ttt, img_mb_donkey[moveMap_up[j][i]]);
									break;
								case 1:
									// Odd rows are shifted 12 px right against even rows.
									CopyImage(i*48 + 12 - 96 - bgMovePos, swHeight -77-60 + j*24+ttt, img_mb_donkey[moveMap_up[j][i]]);
									break;
							}
						}
					}
				}
				
				// 동물 애니..
				donkey_ani_tick++;
				// Direction flips every 6 frames.
				if(donkey_ani_tick > 5) {
					donkey_ani_tick = 0;					
					if(donkey_ani_dir == 0) {
						donkey_ani_dir = 1;
					} else {
						donkey_ani_dir = 0;
					}
				}

				break;
			case 4:
				tempy = 7*2+1;
				for(i=0; i<=tempy; i++)
					CopyImage(i*24 - _tempy, 0, img_m_cat[0]);

				tempy = 4*2;
				for(i=0; i<=tempy; i++)					
				CopyImage(i*48 - _tempy, swHeight-76-35+ttt, img_m_cat[1]);
				break;
				
			case 5:
				tempx = 0;
				tempy = 0;
				if(oct_ani_frame < 11) {
					tempx += oct_ani_x[oct_ani_frame];
					tempy += oct_ani_y[oct_ani_frame];					
				} else {
					// Frames 11 to 21 run the x table backwards from index 10 down to 0 while y
					// restarts from index 0, so both tables need at least 11 entries and one cycle
					// is 22 frames.
					tempx += oct_ani_x[21-oct_ani_frame];
					tempy += oct_ani_y[oct_ani_frame-11];
				}
				oct_ani_frame++;
				if(oct_ani_frame > 21) {
					oct_ani_frame = 0;
				}
				
				for(i=0; i<3; i++)
				CopyImage(scX - 42 + i*120 + tempx, swHeight-80-20 + tempy + ttt, img_m_oct);
				break;
		}
	}
	
	
	
	}

package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener{
	SPlayer snd = new SPlayer();

	int SubIndex, SndCnt, i;
	int _tempx, tempx, tempy, MainIndex;
	String tempStr;

	CImage img_arrow;
	CImage img_balloon;
	CImage img_taxi;
	CImage [] img_push = new CImage[2];
	CImage [] img_s_puppy = new CImage[3];

	int [] ConfigData = new int[6]; //0 = sound
	int [] g_GameDB = new int[30];
	int p_mapSpeed, turn_step, pattern_array;
	_char puppy;
	_char [] muk_char;
	animationList specialAnimation;
	int changeMap_flag, key_ok, SubAniValue, bg_scroll_cnt, bg_type_cnt;
	int cm_score, max_cm_score;
	int [] meat_guage;
	int super_mode, start_step, arrow_val, arrow_frame, change_bg;
	int jump_frame, jump_state, map_category;
	
	int special_item_kind, heart_no, continue_mode, supermode_end, gameover_mode, is_tutorial, tutorial_scroll, tutorial_step, unlocked_item;
	int rain_frame, acc_coin_guage;
	int [] inv_ablity;
	
	int SCENE, MainAniValue, bZoneCheck, bSuper, cat_char_delay, gho_char_delay;
	int swWidth, swHeight;

	int halfX;
	int halfY;
	int scX, scY;
	
	void engine_draw(){
		try{
			if(MainAniValue==0) {
				draw_bg(); //고정 처리 된 bg
				SaveLCD();
				if(is_tutorial==-1) {
					if(ConfigData[4]==1){
						SCENE = 17;
						start_step = 0;
					}	//튜토리얼 진입!!!!!(물어보기)
				} else if(is_tutorial==1) {
					map_init();
					start_step = 0;
				} else {
					if(turn_step==0)	start_step = 1;
				}
				MainAniValue++;
			}
			if(MainAniValue==1){
				if(changeMap_flag>0){
					draw_bg();
					SaveLCD();
					changeMap_flag = 0;
				}
				if(super_mode == 0)	{
					RestoreLCD();
					// Tick timer 0 is reset whenever it passes 60000, so change_bg is raised at
					// most once per interval and the interval restarts at that point.
					if(GetTick(0)>60000){
						ResetTick(0);
						change_bg = 1;
					}
					draw_effect(); //비, 눈 등 카테고리별 효과
					draw_bird(); //새
					draw_movebg(); //고정처리된 이동bg
					start_ani_draw();
					if(is_tutorial==1){
						if(tutorial_step==0) {
							tutorial_scroll = 1;
							tutorial_step++;
						}
						else if(tutorial_step==1) {
							if(pattern_array==12) {
								tutorial_step++;
							}
						}
						else if(tutorial_step==2) {
							if(pattern_array==15) {
								jump_init();
								key_ok=1;
								tutorial_step++;
							}
						}
						else if(tutorial_step==3) {
							if(pattern_array==18) {
								tutorial_step++;
							}
						}
						else if(tutorial_step==4) {
							if(pattern_array==21) {
								LifePlus(1);
								tutorial_step++;
							}
						}
						else if(tutorial_step==5) {
							if(pattern_array==28) {
								tutorial_step++;
							}
						}
						else if(tutorial_step==6) {
							if(pattern_array==33) {
								tutorial_step++;
							}
						}
						else if(tutorial_step==7) {
							if(pattern_array==35) {
								jump_init();
								key_ok=1;
								tutorial_step++;
							}
						}
						else if(tutorial_step==8) {
							// key_ok is still 1 from step 7. Once the jump has passed state 1, it
							// moves to 2 and the jump state is cleared, so a second jump can
							// start.
							if(key_ok>0 && key_ok<2 && jump_state>1) {
								key_ok++;
								jump_state = 0;
								jump_frame = 0;
								tutorial_step++;
							}
						}
						else if(tutorial_step==9) {
							if(pattern_array==39) {
								tutorial_step++;
							}
						}
						else if(tutorial_step==10) {
							if(pattern_array==0) {
								tutorial_step++;
							}
						}
						else if(tutorial_step==11) {
							if(pattern_array>48) {
								tutorial_step++;
							}
						}
						else if(tutorial_step==12) {
							// The tutorial ends once the pattern index wraps to 5. The 500-coin
							// bonus is paid only while acc_coin_guage is 0, which keeps a replayed
							// tutorial from paying again.
							if(pattern_array==5) {
								if(acc_coin_guage==0){
									acc_coin_guage += 500;
									saveRecord();	//돈 저장
								}
								// Resetting MainAniValue to 0 makes the next frame redraw and save
								// the fixed background for the normal map.
								is_tutorial=0;
								tutorial_step=0;
								MainAniValue = 0;
								map_category=1;
								img_taxi.release();
								engine_init();
								map_init();
								pattern_randomSelect();
							}
						}
					}
					if(is_tutorial==1){
						if(tutorial_scroll==1) {	engine_scroll(); }
						if(continue_mode>0) {
							continue_mode = 0;
							SCENE = 18; //진행할 것인가?
						}
					}
					else {		engine_scroll();	}
					draw_engine_check_block();
					if(max_cm_score < cm_score)	{
						max_cm_score = cm_score;
					}
					draw_hurdle(); // 허들
					draw_s_item_ani(); //특수아이템 에니메이션
					DrawItemAnimation();
					RunItemAnimation();
					// continue_mode>1 already implies >0, so the balloon animation runs only from
					// the second continue state on. frame swings between -2 and 2, which makes the
					// balloons bob.
					if(continue_mode>0 && continue_mode>1){ //풍선 날아가는 애니메이션..
						specialAnimation.x = puppy.pos_x;
						CopyImageDir(scX + (specialAnimation.x+specialAnimation.frame), scY + (specialAnimation.y-specialAnimation.frame), img_balloon, 1);
						CopyImage(scX + (specialAnimation.x-specialAnimation.frame), scY + (specialAnimation.y+specialAnimation.frame), img_balloon);
						if(puppy.pos_x<60){
						}
						else{	CopyImage(halfX, halfY, img_push[SubAniValue%2]);	}
						if(specialAnimation.item==0) {
							specialAnimation.frame++;
							if(specialAnimation.frame>1)	specialAnimation.item=1;
						} else {
							specialAnimation.frame--;
							if(specialAnimation.frame<-1)	specialAnimation.item=0;
						}
					}
					draw_char();
					draw_guage();
					draw_engine_fly(); //궁극기
					draw_seafly();
					draw_msg();
					// A fall off the left edge (pos_x < -10) costs a heart while more than one is
					// left. On the last heart it ends the game instead.
					if(special_item_kind<=8 && bZoneCheck==0 && puppy.pos_x<-10 && continue_mode==0 && gameover_mode==0){
						jump_init(); //죽음
						if(heart_no>1){
							heart_no--;
							continue_mode=1;
							cat_char_delay = 0;
							gho_char_delay = 0;
							setScrollSpeed(Rand(0, 3)+3);
							ResetTick(1);
						}
						else	{ gameover_mode=1; ResetTick(1); }
					}
					if(arrow_val==1){
						img_arrow.load();
						CopyImage(scX + 224 + (arrow_frame%4)*2, halfY, img_arrow);
						arrow_frame++;
						if(arrow_frame>12)
						{	arrow_frame = 0;	arrow_val = 0;	img_arrow.release();	}
					}
				}
				else {
					RestoreLCD();
					draw_movebg();
					draw_guage();
					draw_hurdle();
					draw_engine_fly();
					DrawItemAnimation();
					RunItemAnimation();
				}
				// Super mode runs as steps 1 to 5, one step per frame: save the puppy state, drop
				// in from y 20 to 40 to 144, then stay in the loop at step 5.
				if (super_mode == 1) {
					Clear(0);	// Black screen
					if(ConfigData[0] == 1)	{	snd.stopSnd();  PlaySnd2(13);	}
					// muk_char[0] is used as storage for the puppy's position, frame and scroll
					// speed, which are restored when super mode ends. Its category field holds the
					// saved speed.
					muk_char[0].pos_x = puppy.pos_x; // Back-up
					muk_char[0].pos_y = puppy.pos_y; // Back-up
					muk_char[0].frame = puppy.frame; // Back-up
					muk_char[0].category = getScrollSpeed();
					enemy_kill_bvAlive();
					super_mode++;
				}
				else if (super_mode == 2) {
					puppy.pos_x = 64;
					puppy.pos_y = 20;
					draw_super_char(puppy.category, scX+puppy.pos_x, scY+puppy.pos_y, 1);
					super_mode++;
				}
				else if (super_mode == 3) {
					puppy.pos_y+=20;
					draw_super_char(puppy.category, scX+puppy.pos_x, scY+puppy.pos_y, 1);
					super_mode++;
				}
				else if (super_mode == 4) {
					puppy.pos_y = 144;
					draw_super_char(puppy.category, scX+puppy.pos_x, scY+puppy.pos_y, 1);
					puppy.frame = 0;
					bSuper = 1;
					SndCnt = 0;
					g_GameDB[19]++;
					if(g_GameDB[19]>=100) unlocked_item(29);//수퍼모드 100번 사용
					super_mode++;
				}
				else if (super_mode == 5) {
					if(ConfigData[0] == 1&&!snd.getPlay()) {	PlaySound(14);	}
					engine_scroll();
					setScrollSpeed(9);
					check_item(1);
					draw_super_char(puppy.category, scX+puppy.pos_x, scY+67+puppy.pos_y, puppy.frame);
					// The meat gauge drops on every second SubAniValue tick. Super mode ends when
					// it reaches 0 or below.
					if(SubAniValue%2==0) 	meat_guage[puppy.category]--;
					puppy.frame++;
					if(puppy.frame>2)		puppy.frame = 0;
					// This sound plays on the frame where the gauge passes exactly 100.
					if(meat_guage[puppy.category]==100)	{	PlaySnd2(13);	}
					if(meat_guage[puppy.category]<=0) { //수퍼모드 끝
						if(ConfigData[0] == 1){		if(bSuper==1) StopSound();	}
						bSuper = 0;
						SndCnt = 0;
						// The gauge is refilled from inv_ablity[4] before the restore, so the next
						// super mode starts from that value.
						meat_guage[puppy.category] = inv_ablity[4];
						//Restore
						super_mode = 0;
						puppy.pos_x = muk_char[0].pos_x;
						puppy.pos_y = muk_char[0].pos_y;
						puppy.frame = muk_char[0].frame;
						// The restored speed is overwritten a few lines later by p_mapSpeed, so
						// the final speed is p_mapSpeed.
						setScrollSpeed(muk_char[0].category);
						supermode_end = 1;
						jump_init();
						ResetTick(1);
						setScrollSpeed(p_mapSpeed);
						char_init();
						puppy.pos_y = 0;
						follow_char_pos_force_equal();
						for(i=0;i<3;i++)
							img_s_puppy[i].release();
						load_img_char_all();
						img_balloon.load();
						enemy_kill_bvAlive();
						if(ConfigData[0] == 1){		 snd.stopSnd();		}
					}
				}
				draw_score();
				draw_score_coin();
			}
			if(is_tutorial==1){
				SetFontColor(137, 137);
				SetFontAlign(0);
				SubIndex = 0;
				if(tutorial_step==1){	// Text Box
					draw_tutorial_box(3, 5, halfY-40, swWidth-5, halfY-20);
					SubIndex =1;
					DrawStr(80, halfY-35, "You cannot eat fruits~*");
				}
				else if(tutorial_step==2){}
				else if(tutorial_step==4){	// Text Box
					draw_tutorial_box(3, 5, halfY-40, swWidth-5, halfY-20);
					SubIndex =1;
					DrawStr(80, halfY-35, "You can try it now~*");
				}
				else if(tutorial_step==5){}
				else if(tutorial_step==6){	// Text Box
					draw_tutorial_box(3, 5, halfY-40, swWidth-5, halfY-20);
					SubIndex =1;
					DrawStr(75, halfY-35, "This time, jump twice~*");
				}
				else if(tutorial_step==7){}
				else if(tutorial_step==10){	// Text Box
					draw_tutorial_box(3, 5, halfY-40, swWidth-5, halfY-5);
					SubIndex = 1;
					DrawStr(80, halfY-35, "Did you take a good look at it?");
					DrawStr(80, halfY-21, "Let\u2019s try it now~*");
				}
				else if(tutorial_step==11){	// Text Box
					draw_tutorial_box(3, 5, halfY-40, swWidth-5, halfY-20);
					SubIndex = 1;
					DrawStr(80, halfY-35, "Let\u2019s do it continuously?");
				}
				else if(tutorial_step>11 && acc_coin_guage==0){	// Text Box
					draw_tutorial_box(3, 5, halfY-40, swWidth-5, halfY-5);
					SubIndex = 1;
					DrawStr(80, halfY-35, "Tutorial Clear,");
					DrawStr(80, halfY-21, "Bonus 500 coins~ Clink~");
				}

				if(tutorial_step<4){	tempStr = "JUMP!!";	MainIndex = 18;	}
				else if(tutorial_step<7){	tempStr = "JUMP!!";	MainIndex = 29;	}
				else if(tutorial_step<10){	tempStr = "JUMP TWICE!!";	MainIndex = 39;	}
				else if(tutorial_step==10){	tempStr = "JUMP TWICE!!";	MainIndex = 51;	}
				// shift the hint boxes for the current screen height; undone below
				if(swHeight<280){
					// swHeight and tempy are shifted only for drawing the hints; the block after
					// the hints applies the opposite shift, so both must change together or the
					// screen height drifts every frame.
					tempy+=15;
					swHeight+=15;
				}
				else{
					tempy-=5;
					swHeight-=5;
					swHeight-=60;
				}
				if(tutorial_step<=10) {
					// Hint x follows the map scroll: the box sits at column MainIndex+1 of
					// 24-pixel columns, shifted left by pattern_array columns and _tempx pixels.
					// Example: MainIndex 18, pattern_array 15, _tempx 0 gives (19-15)*24 = 96.
					tempx=(MainIndex+1)*24-pattern_array*24-_tempx;
					tempy=(swHeight-140);
					// This compares references, not text. It matches because tempStr was assigned
					// the same string literal above, and literals with equal text are interned as
					// one object.
					if(tempStr=="JUMP TWICE!!"){
						draw_tutorial_box(3, tempx-10, tempy-10, tempx+56+40, tempy+40);
					}
					else {
						draw_tutorial_box(3, tempx-10, tempy-10, tempx+56, tempy+40);
					}
					SetFontColor(3, 3);
					DrawStr((MainIndex+1)*24-pattern_array*24-_tempx+1, (swHeight-140+1), tempStr);
					SetFontColor(137, 137);
					DrawStr((MainIndex+1)*24-pattern_array*24-_tempx, (swHeight-140), tempStr);
					// tempStr is overwritten here. The next frame sets it again before comparing
					// it, but only while tutorial_step is 10 or less.
					tempStr = ExUnicodeToString(0xA1E3, (MainIndex+2)*24-pattern_array*24-_tempx+5, (swHeight-120));
				}
				else {
					for(i=0;i<4;i++){
						switch(i){
							case 0: MainIndex = 18; tempStr = "JUMP!!";	break;
							case 1: MainIndex = 29; tempStr = "JUMP!!";	break;
							case 2: MainIndex = 39; tempStr = "JUMP TWICE!!";	break;
							case 3: MainIndex = 51; tempStr = "JUMP TWICE!!";	break;
						}
						tempx=(MainIndex+1)*24-pattern_array*24-_tempx;
						tempy=(swHeight-140);
						if(tempStr=="JUMP TWICE!!"){
							draw_tutorial_box(3, tempx-10, tempy-10, tempx+56+40, tempy+40);
						}
						else {
							draw_tutorial_box(3, tempx-10, tempy-10, tempx+56, tempy+40);
						}
						SetFontColor(3, 3);
						DrawStr((MainIndex+1)*24-pattern_array*24-_tempx+1, swHeight-140+1, tempStr);
						SetFontColor(137, 137);
						DrawStr((MainIndex+1)*24-pattern_array*24-_tempx, swHeight-140, tempStr);
						tempStr = ExUnicodeToString(0xA1E3, (MainIndex+2)*24-pattern_array*24-_tempx+5, (swHeight-120));
					}
				}
				// Undoes the shift made before the hints: +15 against -15 below 280, and -65
				// against +65 otherwise. The test is made on the shifted height, and the two
				// results stay on the same side of 280 only for heights outside 265..344.
				if(swHeight<280){
					swHeight-=15;
					tempy-=15;
				}
				else{
					swHeight+=5;
					swHeight+=60;
					tempy+=5;
				}

				img_taxi.load();
				if(SubIndex==0)
					CopyImage(30, halfY-50, img_taxi);
				else
					CopyImage(30+Rand(-5, 5), halfY-50+Rand(-3, 3), img_taxi);
			}
			//bg type setup
			if(getScrollSpeed()<4)
				bg_scroll_cnt+=getScrollSpeed();
			else
				bg_scroll_cnt+=5;
			// Scroll moves at most 5 per frame toward the limit. After it passes 44, bg_type_cnt
			// steps through 0..9 and wraps.
			if(bg_scroll_cnt>44) {
				bg_type_cnt++;
				if(bg_type_cnt>9) bg_type_cnt = 0;
				bg_scroll_cnt = 0;
			}
			switch(map_category) {
				case 1:
				case 5:
					if(rain_frame>0){
						// Rain is clipped so that it never covers the bottom 79 pixels of the
						// screen.
						SetClip(0, 0, swWidth, swHeight-79);
						DrawRain();
						ResetClip();
					}
					break;
			}
			// Leaving for scene 10, 17 or 18 resets MainAniValue, so the game screen is set up
			// again at step 0 on return. SaveLCD stores the current frame first.
			if (SCENE == 10) {
				saveRecord(); //돈 저장
				release_img_game();
				load_img_gameover();
				SaveLCD();
				MainAniValue = 0;
			} else if(SCENE == 17) {
				MainAniValue = 0;
				SaveLCD();
			} else if(SCENE == 18) {
				MainAniValue = 0;
				SaveLCD();
			}
		}catch(NullPointerException e){
			Utils.log("NullPointerException: "+e.getMessage());
		}
	}
}

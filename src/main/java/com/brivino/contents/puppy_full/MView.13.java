package com.brivino.contents.puppy_full;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener{
	int[][] char_frame;
	
	_char puppy;
	_char[] _puppy;
	
	animationList impactCharAnimation;
	
	int follow_char_status;
	int impact_char_no;
	int impact_char_back_frame;
	
	int follow_stop_pos;
	
	int SCENE;
	int SndCnt;
	int bFiistStarted;
	int bSuper;
	int bZoneCheck;
	int scX;
	int scY;
	int scrollSpeed;
	int swWidth;
	int swHeight;
	int halfX;
	int halfY;
	int cm_score;
	int max_cm_score;
	int[] meat_guage;
	int acc_coin_guage;
	String tempStr;
	String tempStr2;
	
	CImage[] img_think = new CImage[5];
	
	void draw_think(int category, int x, int y, int frame){
		if( frame != 1 ){
			CopyImage(x,y, img_think[category]);
		}else{
			CopyImage(x,y-3, img_think[category]);
		}
	}
	int i,j;
	int k;
	
	int tempx, tempy;
	int _tempx;
	
	CImage[] img_menu = new CImage[18];
	CImage[] img_puppy = new CImage[7];
	CImage[] img_cat = new CImage[7];
	CImage[] img_hog = new CImage[3];
	CImage[] img_ghost = new CImage[7];
	CImage[] img_donkey = new CImage[7];
	CImage[] img_oct = new CImage[7];
	
	CImage[] img_stop = new CImage[3];
	CImage[] img_gameover = new CImage[2];
	
	void follow_char_draw_stop(){
		for( i = 0; i < 5; i++ ){
			if( _puppy[i].category > -1 ){
				tempx = scX + puppy.pos_x -(i+1)*28 -follow_stop_pos;
				tempy = scY + _puppy[i].pos_y -2;
				switch( _puppy[i].category ){
				case 0:
					CopyImage(tempx,tempy, img_puppy[char_frame[_puppy[i].category][_puppy[i].frame]]);
					break;
				case 1:
					CopyImage(tempx,tempy, img_cat[char_frame[_puppy[i].category][_puppy[i].frame]]);
					break;
				case 2:
					CopyImage(tempx,tempy, img_hog[char_frame[_puppy[i].category][_puppy[i].frame]]);
					break;
				case 3:
					CopyImage(tempx,tempy, img_ghost[char_frame[_puppy[i].category][_puppy[i].frame]]);
					break;
				case 4:
					CopyImage(tempx,tempy, img_donkey[char_frame[_puppy[i].category][_puppy[i].frame]]);
					break;
				case 5:
					CopyImage(tempx,tempy, img_oct[char_frame[_puppy[i].category][_puppy[i].frame]]);
					break;
				}
			}
		}
		follow_stop_pos+=3;
	}
	void follow_char_kill(){
		for( i = 0; i < 5; i++ ) _puppy[i].category = -1;
		follow_char_status = 0;
	}
	void impact_char_draw(){
		if( impactCharAnimation.frame > 0 ){			
			// From frame 3 on the character drifts left at twice the scroll speed, so it falls
			// back against the scenery.
			if( impactCharAnimation.frame > 2 ) impactCharAnimation.x -= getScrollSpeed()*2;
			// Guards the division; at speed 0 the back-frame count keeps whatever value the last
			// nonzero speed gave it.
			if( getScrollSpeed() != 0 )
				impact_char_back_frame = 24 / getScrollSpeed();				
			if( impact_char_no > 0 ) impact_char_back_frame-=2;
			tempx = 0;
			tempy = 0;
			if( impactCharAnimation.frame < 3 ) tempy+=10;			
			// Drawn only from frame 2 up to impact_char_no*impact_char_back_frame+1. Example:
			// speed 4 gives back_frame 24/4=6; with impact_char_no 2 it drops to 4, so drawing
			// runs while frame < 10.
			if( impactCharAnimation.frame > 1 && impactCharAnimation.frame < impact_char_no*impact_char_back_frame+2 ){
				tempx = tempx + scX +impactCharAnimation.x;
				tempy = tempy + scY +impactCharAnimation.y;				
				// Only the last one or two drawn frames use the normal facing; earlier frames are
				// drawn mirrored with CopyImageDir.
				if( impactCharAnimation.frame > impact_char_no*impact_char_back_frame ){
					switch( impactCharAnimation.item ){
					case 0:
						CopyImage(tempx, tempy, img_puppy[char_frame[0][(SubAniValue % 2)*1]]);
						break;
					case 1:
						CopyImage(tempx, tempy, img_cat[char_frame[1][(SubAniValue % 2)*1]]);
						break;
					case 2:
						CopyImage(tempx, tempy, img_hog[char_frame[2][(SubAniValue % 2)*1]]);
						break;
					case 3:
						CopyImage(tempx, tempy, img_ghost[char_frame[3][(SubAniValue % 2)*1]]);
						break;
					case 4:
						CopyImage(tempx, tempy, img_donkey[char_frame[4][(SubAniValue % 2)*1]]);
						break;
					case 5:
						CopyImage(tempx, tempy, img_oct[char_frame[5][(SubAniValue % 2)*1]]);
						break;
					}	
				}else{
					switch( impactCharAnimation.item ){
					case 0:
						CopyImageDir(tempx, tempy, img_puppy[char_frame[0][(SubAniValue % 2)*1]], 1);
						break;
					case 1:
						CopyImageDir(tempx, tempy, img_cat[char_frame[1][(SubAniValue % 2)*1]], 1);
						break;
					case 2:
						CopyImageDir(tempx, tempy, img_hog[char_frame[2][(SubAniValue % 2)*1]], 1);
						break;
					case 3:
						CopyImageDir(tempx, tempy, img_ghost[char_frame[3][(SubAniValue % 2)*1]], 1);
						break;
					case 4:
						CopyImageDir(tempx, tempy, img_donkey[char_frame[4][(SubAniValue % 2)*1]], 1);
						break;
					case 5:
						CopyImageDir(tempx, tempy, img_oct[char_frame[5][(SubAniValue % 2)*1]], 1);
						break;
					}
				}
			}
			impactCharAnimation.frame++;	
			// Past the last drawn frame the character joins the trail, and frame 0 switches the
			// animation off until something sets it above 0 again.
			if( impactCharAnimation.frame > impact_char_no*impact_char_back_frame+2 ){
				follow_char_add(impactCharAnimation.item);			
				impactCharAnimation.frame = 0;
			}
		}
	}
	
	void gameover_key(int key){
		// Keys are ignored until the game-over animation reaches its interactive step.
		if( MainAniValue == 7 ){
			switch( key ){
				case -16:
				case -5:
				case -4:
					MainAniValue=0;
					SCENE=3;				
					StopSound();
					SndCnt = 1;
					PlaySound(8);
					release_img_gameover();
					load_img_menu();
					break;
				case -6:
					// The left and right touch boxes match the areas drawn by DrawTouchArea in
					// gameover_draw; keep the two in step.
					if( RangeInRect(0,(swHeight-15)-60,140,75)  ){
						SCENE = 4;				
						engine_init();
						MainAniValue=255;
						bZoneCheck = 0;
						bFiistStarted = 0;
						bSuper = 0;
					}else if( RangeInRect(swWidth-140,(swHeight-15)-60,140,75) ){
						MainAniValue=0;
						SCENE=3;				
						StopSound();
						SndCnt = 1;
						PlaySound(8);
						release_img_gameover();
						load_img_menu();
					}
					break;
				case -3:
					SCENE = 4;				
					engine_init();
					MainAniValue=255;
					bZoneCheck = 0;
					bFiistStarted = 0;
					bSuper = 0;
					break;
			}
		}
	}

	int MainIndex;
	int over_tempvalue;
	void gameover_draw(){
		RestoreLCD();
		
		// Game-over runs as a state machine in MainAniValue: 0 sets up, 1 drops pieces for 1 s, 2
		// to 5 fill and shake, 6 draws the static backdrop once, 7 and up take input.
		if( MainAniValue == 0 ){
			slide_text = swWidth*-1;
			for( i=0; i < over_x; i++ ){
				for( j = 0; j < over_y; j++ ){ 
					// Index uses a stride of 8 per row, so over_x must not exceed 8 or one cell
					// will land on the next row's slot.
					OVER_INDEX = j*8+i;
					overAnimation[OVER_INDEX].x = i * (swWidth/7) + Rand(-(swWidth/7),swWidth/7);
					// Starts about 400 px above the screen so the pieces fall in; the per-frame
					// fall step is the stored frame value, and the top row gets +50 so it drops
					// fastest.
					overAnimation[OVER_INDEX].y = j * 30 + Rand(20, -20) - 400;
					overAnimation[OVER_INDEX].frame =  (j * 30 + Rand(5, 10))/2;
					overAnimation[OVER_INDEX].item = Rand(0,5);
					if( j==0 ) overAnimation[OVER_INDEX].frame += 50;
				}
			}		
			ResetTick(0);
			over_frame=0;
			MainAniValue++;
		}
		if( MainAniValue == 1 ){
			PlayVib();
			over_tempvalue = swHeight/8;
			SetColor(3);
			for( i=0; i < over_x; i++ ){
				for( j = 0; j < over_y; j++ ){ 
					OVER_INDEX = j*8+i;
					if( (OVER_INDEX)%5 >= 3 ){
						if( j <= over_y-3 || i%3 <= 0 ){							
							overAnimation[OVER_INDEX].y += overAnimation[OVER_INDEX].frame;
							
							switch( overAnimation[OVER_INDEX].item ){
							case 0:
							case 1:
								CopyImage(overAnimation[OVER_INDEX].x, overAnimation[OVER_INDEX].y, img_gameover[overAnimation[OVER_INDEX].item]);
								break;
							case 2:
								CopyImageDir(overAnimation[OVER_INDEX].x, overAnimation[OVER_INDEX].y, img_gameover[0],1);
								break;
							case 3:
								CopyImage(overAnimation[OVER_INDEX].x, overAnimation[OVER_INDEX].y, img_gameover[1]);
								break;
							case 4:
							case 5:
								CopyImage(overAnimation[OVER_INDEX].x, overAnimation[OVER_INDEX].y, img_gameover[1]);
								break;
							}
							// Each piece is clamped at its row's resting line, j*(swHeight/8)-10,
							// so it stops there and does not fall further.
							if( overAnimation[OVER_INDEX].y >= j*over_tempvalue-10 ){
								overAnimation[OVER_INDEX].y=j*over_tempvalue-10;
							}else{
								int y = overAnimation[OVER_INDEX].y;
							}
						}
					}
				}
			}
			if( GetTick(0) > 1000 ){
				// Snapshots the screen so later frames can start from RestoreLCD instead of
				// redrawing everything.
				SaveLCD();
				ResetTick(0);
				MainAniValue++;
			}
		} else if( MainAniValue < 6 ){
			SetColorRGB(0,36,0);
			FillRectEx(0, 0, swWidth, swHeight, 1);			
			MainAniValue++;
			// Steps 2 to 5 advance once per call, but step 5 is held until a second has passed
			// since the shake began, so the stop image keeps shaking for at least that long.
			if( GetTick(0) < 1000 && MainAniValue > 5 ) MainAniValue--;
			if( MainAniValue == 5){
				_tempx = 0;
				tempx = halfX;
				MainIndex = halfX + Rand(-30,30);
			}
			SaveLCD();
		} else if( MainAniValue == 6 ){
			draw_dogHouse();
			draw_CenterBox();
			draw_BottomBox(false);
			SaveLCD();
			MainAniValue++;
		}
		if( MainAniValue >= 7 ){			
			draw_butterfly();	
			draw_puppy();	
			draw_menu_bg();
			CopyImage(halfX, (swHeight/10)*2+15, img_menu[13]);
			if( swHeight < 280 ){
				draw_score_val(halfX,(swHeight/10)*2+55,cm_score);			
			}else{
				draw_score_val(halfX,(swHeight/10)*2+60,cm_score);
			}
			
			if( swHeight < 280 ){
				CopyImage(halfX, (swHeight/10)*5+2, img_menu[12]);
				draw_score_val(halfX,(swHeight/10)*5+42,max_cm_score);
				draw_score_coin_val(halfX,((swHeight/10)*7)+12,acc_coin_guage);
			}else{
				CopyImage(halfX, (swHeight/10)*5, img_menu[12]);
				draw_score_val(halfX,(swHeight/10)*5+45,max_cm_score);
				draw_score_coin_val(halfX,((swHeight/10)*7)+14,acc_coin_guage);
			}
			SetFontAlign(0);
			SetFontColor(0,0);
			DrawStr(0-slide_text, (swHeight-14)-55 ,"If the speed is fast, control it in Setting Menu.*");			
			DrawStr(0-slide_text, (swHeight)-55 ,"Coins collected on this stage will be disappeared.");		
			
			slide_text+=4;
			// The hint text scrolls 4 px per frame from one screen width off the left to past the
			// right edge, then wraps round.
			if( slide_text > swWidth ) slide_text = swWidth *-1;
			
			SetFontAlign(0);
			SetFontColor(0,0);
			DrawStr(10,swHeight-17,"< : To be continued");
			DrawStr(swWidth-105,swHeight-17,"> : Main Menu");
			DrawTouchArea(0,(swHeight-15)-60,140,75);
			DrawTouchArea(swWidth-140,(swHeight-15)-60,140,75);
		}
		if( MainAniValue > 0 && MainAniValue < 6 ){			
			CopyImage(halfX+Rand(-3,3),halfY+Rand(-2,2),img_stop[over_frame]);			
			over_frame++;			
			if( over_frame > 2 ) over_frame = 0;
		}
	}
	
	void setScrollSpeed(int s){
		scrollSpeed = s;
	}
	
	int getScrollSpeed(){
		return scrollSpeed;
	}
	
	int over_x;
	int over_y;
	
	int OVER_INDEX;
	int over_frame;
	
	animationList[] overAnimation;
	
	int slide_text;

	int MainAniValue;
	int SubAniValue;

	CImage[] cloth = new CImage[150];
	
	CImage[] img_arrow2 = new CImage[2];
	int[] inv_item; 
	int MaxInvItem;	
	int inv_view_index;
	int inv_cursor;
	
	byte[][] item_info;	
	int[] inv_ablity;	
	int inv_selected_item;
	
	int menu_ago_scene;
	
	String[] item_exp;
	
	int item;
	
	void inven_draw(){
		RestoreLCD();
		if( MainAniValue ==0 ){
			Clear(3);
			draw_dogHouse();
			draw_CenterBox();
			draw_BottomBox(true);
			SaveLCD();
			MainAniValue++;
		}
		if( MainAniValue > 0 ){
			// Visible rows are what fits below the 83 px header at 38 px each, with at least 3.
			// Example: height 320 gives (320-107)/38=5.
			tempx = (swHeight-107)/38;
			if( tempx < 3 ) tempx = 3;
			SetFontColor(0,0);
			SetFontAlign(0);
			for( i=0; i < tempx; i++ ){
				// The -1 test comes before the bound check, so inv_item must have slots past index
				// 29 or the read can leave the array.
				if( inv_item[inv_view_index+i] > -1 && inv_view_index + i < 30 ){
					if( inv_cursor == i ){
						SetColorRGB(255,135,0);						
						FillRect(10, i*38+83, swWidth-10,i*38+83+19-1);
						SetColorRGB(255,98,0);						
						FillRect(10, i*38+83+19, swWidth-10,i*38+83+38);
					}else{
						SetColorRGB(61,61,61);
						FillRect(10, i*38+83, swWidth-10,i*38+83+19-1);
						SetColorRGB(42,42,42);
						FillRect(10, i*38+83+19, swWidth-10,i*38+83+38);
					}
					CopyImage(halfX-78, i*38+112, img_puppy[1] );
					// All five cloth frames of the shown item are loaded on every draw. They are
					// released again when the screen closes.
					for( j = 0; j < 5; j++ )
						cloth[inv_item[inv_view_index+i]*5+j].load();
							
					if( inv_item[inv_view_index+i] == 25){
						CopyImage(halfX-78, i*38+114, cloth[inv_item[inv_view_index+i]*5]);
					}else{
						CopyImage(halfX-78, i*38+112, cloth[inv_item[inv_view_index+i]*5]);
					}
					tempStr = item_name[inv_item[inv_view_index+i]];
					DrawStr(halfX-40,i*38+106,tempStr);	
					
					SetFontColor(0,0);
					if( inv_item[inv_view_index+i] == inv_selected_item ){
						SetFontColor(0x81,0);		
						tempStr ="Put on";
					}else{
						tempStr ="Take off";
					}
					DrawStr(halfX+20,i*38+106,tempStr);	
					SetFontColor(0,0);						
					
				}
				DrawTouchArea(0, i*38+84, swWidth, 38);
			}			
			// An empty inventory moves straight to the "no clothes" popup, whose keys only close
			// the screen.
			if( inv_item[0] == -1 || MaxInvItem == 0 ) MainAniValue=2;
			if( MainAniValue != 2 && SubAniValue != 0 ){
				CopyImage(halfX-9, 78, img_arrow2[0]);			
				if( swHeight > 280 ){
					CopyImage(halfX-9, tempx*38+103-19, img_arrow2[1]);
				}else{
					CopyImage(halfX-9, tempx*38+103-19, img_arrow2[1]);
				}
			}
		}				
		draw_butterfly();
		draw_puppy();
		CopyImage(halfX, 48, img_menu[2]);
		SetFontAlign(1);
		if( MainAniValue == 2 ){	
			SetColor(3);				
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100,1);
			DrawPopupTouchArea(1);
			SetFontColor(0,0);
			DrawStr(halfX,halfY-24,"Do not have any clothes.");
			DrawStr(halfX,halfY-10,"");
			
		}else if( MainAniValue == 3 ){
			SetColor(3);				
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100,1);
			DrawPopupTouchArea(1);
			SetFontColor(0,0);
			item = inv_item[inv_view_index+inv_cursor];		
			
			switch(  item_info[item][0] ){
			case 0:
				DrawStr(halfX, halfY, "No skills");
				break;
			case 1:
				j = halfY - 20;
				break;
			case 2:
				j = halfY - 32;
				break;
			case 3:
				j = halfY - 36;
				break;
			}	
			// j starts partly up from the centre according to the skill count, so the listed lines
			// stay roughly centred.
			j+=14;
			for( i=1; i < 5; i++ ){
				if( item_info[item][i] != 0 ){
					tempStr = item_exp[i];
					tempStr2 = String.valueOf(item_info[item][i]);
					tempStr+= " "+tempStr2;
			
					switch( i ){
					case 1:					
						tempStr+= " times";
						break;
					default:
						tempStr+= " % Up";
						break;
					}
					DrawStr(halfX,j, tempStr);
					j+=14;
				}				
			}
		}
		SetFontAlign(0);
		if( MainAniValue != 2 ){
			SetFontColor(0,0);
			DrawStr(23, (swHeight)-15,"< : Read the detail");
		}
	}
		
	void inven_key(int key){		
		if( MainAniValue == 1 ){
			switch( key ){
				case -16:			
					for( i=0; i < cloth.length; i++ ){
						cloth[i].release();
					}
					// Coming back to scene 9 swaps the menu images out for the pause images before
					// that scene draws.
					if( menu_ago_scene == 9 ){
						release_img_menu();
						load_img_pause();						
					}		
					MainAniValue=0;
					SCENE=menu_ago_scene;	
					break;
				case -1:
					if( inv_cursor > 0 ){
						inv_cursor--;						
					}else{
						inv_cursor=0;
						inv_view_index--;						
						if( inv_view_index < 0 ){
							if( MaxInvItem > 8 ){
								inv_cursor=8;
							}else{
								inv_cursor=MaxInvItem-1;
							}
							// Wrapping up from the top jumps to the last page, with the cursor on
							// its bottom row.
							if( inv_view_index < MaxInvItem-9 ){
								inv_view_index=MaxInvItem-9;
							}else{
								inv_view_index =0;
							}
						}	
					}
					break;			
				case -2:
					if( inv_view_index + inv_cursor < MaxInvItem-1 ){
						if( inv_cursor < 9 ) inv_cursor++;
						if( inv_cursor == 9  ){
							inv_cursor=8;
							inv_view_index++;
							// Moving past the last page wraps back to the first row.
							if( inv_view_index > MaxInvItem-9 ){
								inv_cursor=0;
								inv_view_index =0;
							}
						}	
					}else{
						inv_cursor =0;
						inv_view_index =0;				
					}				
					break;
				
				case -3:
					MainAniValue=3;
					break;
				case -6:
				{
					if( RangeInBackRect() ){
						for( i=0; i < cloth.length; i++ ){
							cloth[i].release();
						}
						if( menu_ago_scene == 9 ){
							release_img_menu();
							load_img_pause();						
						}		
						MainAniValue=0;
						SCENE=menu_ago_scene;	
						break;
					}
					boolean selected = false;
					// Touch rows are tested only up to 8, while the draw loop may show more rows
					// on tall screens.
					for( int i=0; i < 8 && i < MaxInvItem; i++ ){
						if( RangeInRect(0, i*38+84, swWidth, 38) ){
							inv_cursor=i;
							selected = true;
							break;
						}
					}
					if( !selected ) break;
				}
					// a touched row also toggles that item
				case -5:
					// The old item's meat bonus is taken off before the change and the new one
					// added after, so the gauge keeps just one item's bonus.
					meat_guage[puppy.category]-=inv_ablity[4];
					// Choosing the worn item again takes it off. Otherwise the old item's images
					// are released first, then the new item is loaded and worn.
					if( inv_selected_item ==  inv_item[inv_view_index+inv_cursor] ){
						for( k=0; k < 5; k++ ) cloth[inv_selected_item*5+k].release();
						inv_selected_item  = -1;
					}else{
						if( inv_selected_item != -1 ){
							for( k=0; k < 5; k++) cloth[inv_selected_item*5+k].release();
						}					
						inv_selected_item = inv_item[inv_view_index + inv_cursor];
						for( k=0; k < 5; k++ ) cloth[inv_selected_item*5+k].load();						
					}
					item_ability_apply();
					meat_guage[puppy.category]+=inv_ablity[4];
					// Saved on every toggle, so the worn item survives a restart.
					saveInventory();
					break;
			}
		}else if( MainAniValue == 3 ){
			switch( key ){
				 
				case -6:
					if( PopupRangeInRect(1) != 1 ) break;
				case -16:
				case -5:
					MainAniValue=1;
					break;	
			}
		}else if( MainAniValue == 2 ){ 
			switch( key ){
				case -6:
					if( PopupRangeInRect(1) != 1 ) break;
				case -16:
				case -5:
					for( i=0; i < cloth.length; i++ ){
						cloth[i].release();
					}
					if( menu_ago_scene == 9 ){
						release_img_menu();
						load_img_pause();						
					}		
					MainAniValue=0;
					SCENE=menu_ago_scene;	
					break;
			}
		}
	}
	/**
	 * Copies the worn item's skill type and its four values into inv_ablity, or zeroes them all
	 * when nothing is worn (-1).
	 */
	void item_ability_apply(){
		if( inv_selected_item < 0 ){			
			inv_ablity[0] = 0;
			inv_ablity[1] = 0;
			inv_ablity[2] = 0;
			inv_ablity[3] = 0;
			inv_ablity[4] = 0;
		}else{
			inv_ablity[0] = item_info[inv_selected_item][0];//Super 종류
			inv_ablity[1] = item_info[inv_selected_item][1];// 수치
			inv_ablity[2] = item_info[inv_selected_item][2];// 수치
			inv_ablity[3] = item_info[inv_selected_item][3];// 수치
			inv_ablity[4] = item_info[inv_selected_item][4];// 수치
		}			
	}
	
}

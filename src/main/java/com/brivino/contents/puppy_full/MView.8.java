package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
	int MainAniValue;

	int SCENE;

	CImage[] img_item = new CImage[6];
	CImage[] img_s_item = new CImage[4];

	int _tempx, _tempy;

	int i;

	int special_item_ani;
	int	special_item_tick;
	int	special_item_kind;

	int zone_change_tick;

	int special_item_spring_ago_tick;
	int special_item_balloon_ago_tick;
	int	special_item_ufo_ago_tick;
	int special_item_heart_tick;

	int jump_state;		
	int start_step;
	int jump_frame;

	int turn_step;

	int[] changezone_view;
	int changezone_start;
	int changezone_end;
	int changezone_active;
	int changezone_blank;
	
	String	tempStr;
	
	int				halfX, halfY;		// Screen Center Point

	// Skill_var
	int jump_spring;

	int 	start_frame;

	// Key Val.
	int key_ok;
	int long_key;

	int cm_score, cm_score_save;	
	int new_record_ani;
	
	// Guage SystemVar
	int	coin_guage;
	int[] meat_guage;
	int	guage_ani_cnt;

	int	super_mode;

	int[] inv_ablity;

	animationList	taxiAnimation;
	_char puppy;

	int gameover_mode;

	int	continue_mode;

	int supermode_end;

	int cat_char_delay;
	int gho_char_delay;

	int	bg_sound;
	int bg_category;

	int	rain_frame;

	int is_tutorial;
	int tutorial_step;

	animationList	springAnimation;
	animationList	msgAnimation;
	animationList	specialAnimation;
	animationList	coinAnimation;
	animationList	birdAnimation;
	animationList	seaflyAnimation;
	animationList	impactAnimation;
	animationList	impactCharAnimation;
	animationList	jumpAnimation;

	int map_category;

	int follow_char_status;

	int heart_no;

	int menu_ago_scene;

	/**
	 * Draws help page MainAniValue, from 1 to 6. Text starts at (halfX-120, halfY-80), with rows
	 * 18 px apart.
	 */
	void desc_draw() {
		int tempX, tempY;

		int font_h = 18;

		draw_submenu(4);
		draw_submenu_title(4);

		draw_menu_bg();

		draw_BottomBox(true);

		SetFontColor(0x3, 0x0);

		tempX = 120;
		tempY = 80;

		SetFontAlign(0);

		if (MainAniValue == 1) {
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*0, "[Game Introduce]");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*1, "PocketPuppy is a romantic arcade");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*2, "game that puppies and his friends");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*3, "take journey with one button or tap");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*4, "on the screen.");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*5, "");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*6, "Let\u2019s compete with friends");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*7, "by run more distances and");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*8, "take many coins as possible!");
		}
		else if (MainAniValue == 2) {
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*0, "[Friends]");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*1, "Puppy has many friends who are");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*2, "hedgehogs, donkeys, cats and");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*3, "octopus~*");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*4, "");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*5, "During puppy\u2019s adventure,");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*6, "you can meet his friends~*");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*7, "");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*8, "If your puppy can save his friends");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*9, "and run with him, the puppy can");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*10, "earn bonus coins~*");
		}
		else if (MainAniValue == 3) {
			// Item pages shift every row down one line under the title. Each icon is drawn 14 px
			// left of the text column, and its text is indented 12 px.
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h*0, "[Description of items]");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*0, img_item[0]);
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*0, "1.Coins: You can collect coins ");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*1, "  to buy clothes for puppies~*");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*2, img_item[4]);
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*2, "2.Bones: If you intake bones, your ");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*3, "  gauge for transformation will be ");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*4, "  filled a little~*");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*5, img_item[3]);                             
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*5, "3.Meats: If you eat meats, your");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*6, "  gauge for transformation will be");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*7, "  filled a lot~*");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*8, img_item[5]);
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*8, "4.Rotten meats: if you eat rotten");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*9, "  meats, it will take all your gauge");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*10, "  for transformation~*");
		}
		else if (MainAniValue == 4) {
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h*0, "[Description of items]");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*0, img_s_item[0]);
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*0, "5.Taxi: If you take an Alien taxi,");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*1, "  distance safely, but it is not free.");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*2, img_s_item[2]);                             
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*2, "6.Balloon: If you take balloon,");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*3, "  you can fly high and collect more ");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*4, "  coins~*");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*5, img_s_item[3]);
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*5, "7.Spring: If you step on this spring,");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*6, "  you can jump higher. ~*");

			CopyImage(halfX-tempX-14, halfY-tempY+font_h + font_h*7, img_s_item[1]);                             
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*7, "8.Life: If you take this,");
			draw_str(0x0, halfX-tempX+12, halfY-tempY+font_h + font_h*8, "  you will more life.~*~*~*~*");
		}
		else if (MainAniValue == 5) {
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*0, "[Description of keys]");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*1, "It is one button or one tap game~*");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*2, "");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*3, "Use OK key or tap anywhere on the");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*4, "screen to play the game.");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*5, "");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*6, "If the character disappears to the");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*7, "left hand side due to obstacles then");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*8, "the game will be over.");
		}
		else if (MainAniValue == 6) {
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*0, "[Costumes]");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*1, "You can collect coins to buy clothes");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*2, "for puppy~* each clothing has many ");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*3, "skills~*");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*4, "");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*5, "Make your puppy look cute,");
			draw_str(0x0, halfX-tempX, halfY-tempY+font_h*6, "good-looking and pretty~*");
		}

		// The footer is on row 14, at halfY+172.
		draw_str(0x0, halfX-tempX, halfY-tempY+font_h*14, "Scroll left/right for more help pages");
		
		SetFontColor(0x89, 0x89);
		// The left or right arrow is left out on the first and last pages, matching the clamps in
		// desc_key.
		if (MainAniValue == 1) {
			tempStr = MainAniValue + "/6 >";
		}
		else if (MainAniValue == 6) {
			tempStr = "< " + MainAniValue + "/6";
		}
		else {
			tempStr = "< " + MainAniValue + "/6 >";
		}
		
		DrawStr(halfX + 52, halfY-tempY, tempStr);

	}

	/**
	 * Keys are ignored while MainAniValue is 0. Otherwise it is the help page number, from 1 to 6.
	 */
	void desc_key(int key) {
		if (MainAniValue == 0) {

		}
		else {
			switch (key) {
			// BACK
			case -16:
				break;

			// TAP
			case -6:
			{
				// A tap outside the back rectangle does nothing. A tap inside it, or BACK, breaks
				// out of the switch and leaves the help pages.
				if (RangeInBackRect() == false)	return;				
			}
			break;

			// RIGHT
			case -4:
			{	
				// Paging is clamped to pages 1 to 6. Paging returns early, so it never leaves the
				// help screen.
				if (MainAniValue < 6) MainAniValue++;
			}
			return;
			// LEFT
			case -3:
			{
				MainAniValue--;
				if (MainAniValue < 1)	MainAniValue = 1;
			}
			return;

			default:
				return;
			}

			// leave the help pages and return to the previous scene
			if (menu_ago_scene == 9) {
				release_img_menu();
				load_img_pause();
			}
			
			SCENE =  menu_ago_scene;
			// Setting this to 0 marks the help as closed, so later keys are ignored here.
			MainAniValue = 0;
		}
	}

	
	void engine_key(int key) {

		// Input reaches the jump logic only outside super mode and once MainAniValue is above 0.
		// In every other case BACK is the only key handled, and it pauses.
		if (super_mode == 0 && MainAniValue > 0) {

			switch (key) {
			// BACK
			case -16:		
				// The record is saved before pausing, so leaving through BACK keeps the current
				// score.
				saveRecord();
				CHANGE_PAUSE();
				return;

			// TAP
			case -6:

				// A tap inside the 150x58 rectangle at (5, 411) pauses the game instead of
				// jumping. Taps anywhere else fall through to the jump code below, just like key
				// -5.
				if (RangeInRect(5, 411, 150, 58)) {
					CHANGE_PAUSE();
					return;	
				}
				break;

			case -5:
				break;

			// Key 255 ends a held press. It only matters on map 7, where holding is tracked in
			// long_key rather than by jumping.
			case 255:
				if (map_category == 7)
					long_key = 0;
				return;

			default:
				return;
			}

			// long_key is cleared on every accepted press. It is set again only on map 7.
			long_key = 0;

			// On map 7 a press never starts a jump. It only marks the key as held.
			if (map_category == 7) {	long_key = 1;	}

			// high
			else if (puppy.pos_y <= 239 && (is_tutorial != 1 || (tutorial_step == 5 || tutorial_step == 10 || tutorial_step == 11)) && 
					(continue_mode <= 0 || puppy.pos_x >= 60)
					&&
					(special_item_kind != 11 || special_item_ani <= 0 || special_item_ani >= 45)
			)
			{	

				// key_ok counts presses within one jump. At 0, with the puppy not falling, the
				// press starts a first jump. At 1 it starts a second jump. At 2 further presses
				// are ignored until key_ok is reset elsewhere.
				if (key_ok == 0 && puppy.down_state == 0){

					LifePlus(1);
					key_ok++;

					jump_state = 0;
					jump_frame = 0;

					puppy.down_state = 1;

					// Jumping during a continue moves continue_mode to 4. A jump also cancels any
					// pending end of super mode.
					if (continue_mode > 0) {
						continue_mode = 4;
					}

					if (supermode_end > 0) {
						supermode_end = 0;
					}

					jumpAnimation.frame = 4; 
					// The jump effect is placed behind the puppy by two frames of scrolling. At
					// the starting speed of 9 that is 18 px to the left.
					jumpAnimation.x = puppy.pos_x - getScrollSpeed()*2;
					jumpAnimation.y = puppy.pos_y;

					PlaySnd2(0x9);
				}
				else if (key_ok > 0 && key_ok < 2) {
					key_ok++;
					jump_state = 0;
					jump_frame = 0;
					PlaySnd2(0x2);
				}
			}
		}
		else {	
			switch (key) {
			// BACK
			case -16:
				CHANGE_PAUSE();
				break;
			}
		}
	}

	/**
	 * Resets every field for a new run. changezone_view must hold at least 6 entries.
	 */
	void engine_init() {

		for (i = 0 ; i < 6 ; i++) {
			changezone_view[i] = 0;
		}

		// The category is reset first because meat_guage is indexed by it below. The first gauge
		// then starts from inv_ablity[4].
		puppy.category = 0;
		map_category = 0x1;

		puppy.frame = 0x1;

		springAnimation.frame = 0;
		msgAnimation.frame = 0;
		seaflyAnimation.frame = 0;

		gameover_mode = 0;
		continue_mode = 0;
		setScrollSpeed(9);

		jump_spring = 0;

		heart_no = 3;

		cm_score = 0;

		cm_score_save = 0;

		_tempx = 0; _tempy = 0;

		jump_state = 0;
		jump_frame = 0;
		key_ok = 0;

		jump_spring = 0;
	
		coin_guage = 0;
		meat_guage[puppy.category]	= inv_ablity[4];

		super_mode = 0;
		guage_ani_cnt = 0;

		InitItemAnimation();

		char_init();

		InitRain();

		start_step = 1;
		start_frame = 0;

		ResetTick(0);
		ResetTick(1);
		ResetTick(2);
		ResetTick(3);

		turn_step = 0;

		bg_sound = 0;

		taxiAnimation.frame = 0;
		specialAnimation.frame = 0;
		springAnimation.frame = 0;
		msgAnimation.frame = 0;
		coinAnimation.frame = 0;
		birdAnimation.frame = 0;
		seaflyAnimation.frame = 0;

		impactAnimation.frame = 0;
		impactCharAnimation.frame = 0;
		jumpAnimation.frame = 0;

		special_item_ani = 0;
		special_item_tick = 0;
		special_item_kind = 0;

		zone_change_tick = 0;
		changezone_active = 0;

		changezone_blank = 0;
		changezone_start = 0;
		changezone_end = 0;

		special_item_spring_ago_tick = 0;
		special_item_balloon_ago_tick = 0;
		special_item_ufo_ago_tick = 0;
		special_item_heart_tick = 0;

		rain_frame = 0;

		new_record_ani = 0;

		bg_category = 0;
		cat_char_delay = 0;
		gho_char_delay = 0;

		// Item abilities are applied after the defaults above, so they can override them. The map
		// is set up last, after the character, enemy and follow state is ready.
		item_ability_apply();
		jump_init();

		enemy_init();
		
		follow_char_status = 0;

		follow_char_init();

		map_init();
	}

}

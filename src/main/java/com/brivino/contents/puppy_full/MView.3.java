package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback,
	View.OnTouchListener{
	
	/**
	 * Shared loop counter used by every method below. A helper that also loops over i must never
	 * be called from inside another loop over i, because it would overwrite the outer index. The
	 * nested helper calls here all happen outside loops.
	 */
	int i;
	CImage img_0;
	CImage img_arrow;
	CImage img_arrow3;
	CImage img_b_box;
	CImage img_b_line;
	CImage img_b_oct;
	CImage img_back;
	CImage img_balloon;
	CImage img_bg_donkey;
	CImage img_bg_hog;
	CImage img_blackArrow;
	CImage img_clr;
	CImage img_copyright;
	CImage img_danger;
	CImage img_go;
	CImage img_brivino;
	CImage img_impact;
	CImage img_m_oct;
	CImage img_menu_cur;
	CImage img_pocketspace;
	CImage img_ready;
	CImage img_saveMsg;
	CImage img_seafly;
	CImage img_speed;
	CImage img_taxi;
	CImage img_taxi_light;
	CImage img_wing;
	CImage img_x;
	CImage img_yo;
	CImage img_z_item;
	/**
	 * The array lengths fix the loop bounds used throughout this class. Changing a length means
	 * updating every loop over that array, or the loops will skip entries or go out of bounds.
	 */
	CImage[] cloth = new CImage[150];
	CImage[] img_arrow2 = new CImage[2];
	CImage[] img_b_cat = new CImage[2];
	CImage[] img_bg_cat = new CImage[4];
	CImage[] img_big_fly = new CImage[3];
	CImage[] img_bird = new CImage[2];
	CImage[] img_block = new CImage[3];
	CImage[] img_cat = new CImage[7];
	CImage[] img_cloud = new CImage[4];
	CImage[] img_cm = new CImage[2];
	CImage[] img_donkey = new CImage[7];
	CImage[] img_ex_side = new CImage[2];
	CImage[] img_fly = new CImage[2];
	CImage[] img_fruit = new CImage[4];
	CImage[] img_full = new CImage[2];
	CImage[] img_gameover = new CImage[2];
	CImage[] img_ghost = new CImage[7];
	CImage[] img_guage = new CImage[2];
	CImage[] img_guage_pow = new CImage[2];
	CImage[] img_heart = new CImage[4];
	CImage[] img_hog = new CImage[3];
	CImage[] img_house = new CImage[3];
	CImage[] img_intro = new CImage[20];
	CImage[] img_item = new CImage[6];
	CImage[] img_m_cat = new CImage[2];
	CImage[] img_mainBG = new CImage[8];
	CImage[] img_mb_donkey = new CImage[3];
	CImage[] img_menu = new CImage[18];
	CImage[] img_moveBG = new CImage[4];
	CImage[] img_msg = new CImage[2];
	CImage[] img_no = new CImage[10];
	CImage[] img_oct = new CImage[7];
	CImage[] img_puppy = new CImage[7];
	CImage[] img_push = new CImage[2];
	CImage[] img_rain = new CImage[5];
	CImage[] img_s_item = new CImage[4];
	CImage[] img_s_puppy = new CImage[3];
	CImage[] img_save = new CImage[3];
	CImage[] img_side = new CImage[2];
	CImage[] img_sky = new CImage[2];
	CImage[] img_sky_b = new CImage[6];
	CImage[] img_sleep = new CImage[6];
	CImage[] img_smoke = new CImage[5];
	CImage[] img_speedno = new CImage[10];
	CImage[] img_spike = new CImage[2];
	CImage[] img_spring = new CImage[3];
	CImage[] img_stop = new CImage[3];
	CImage[] img_think = new CImage[5];
	CImage[] img_tong = new CImage[3];
	
	/**
	 * This only drops the references and never calls release() on them. After it runs, every field
	 * is null, so any later load_img_* or release_img_* call would throw NullPointerException. It
	 * must therefore be the last step, taken only once nothing will draw or load again.
	 */
	private void release_img(){
		for(i= 0; i < 150; i ++){
			if(cloth[i]!=null){
				cloth[i] = null;
			}
		}
		if(img_copyright!=null){
			img_copyright = null;
		}
		if(img_0!=null){
			img_0 = null;
		}
		if(img_arrow!=null){
			img_arrow = null;
		}
		for(i=0; i<2; i++){
			if(img_arrow2[i]!=null){
				img_arrow2[i] = null;
			}
		}
		
		if(img_arrow3!=null){
			img_arrow3 = null;
		}
		if(img_b_box!=null){
			img_b_box = null;
		}
		for(i=0; i < 2; i ++){
			if(img_b_cat[i] != null){
				img_b_cat[i] = null;
			}
		}
		
		if(img_b_line!=null){
			img_b_line = null;
		}
		if(img_b_oct!=null){
			img_b_oct = null;
		}
		if(img_balloon!=null){
			img_balloon = null;
		}
		for(i=0; i<4; i++){
			if(img_bg_cat[i]!=null){
				img_bg_cat[i] = null;
			}
		}
		
		if(img_bg_donkey!=null){
			img_bg_donkey = null;
		}
		for(i=0; i<3; i++){
			if(img_big_fly[i]!=null){
				img_big_fly[i] = null;
			}
		}		
		for(i=0; i < 2; i ++){
			if(img_bird[i] != null){
				img_bird[i] = null;
			}
		}
		if(img_blackArrow!=null){
			img_blackArrow = null;
		}
		for(i=0; i<3; i++){
			if(img_block[i]!=null){
				img_block[i] = null;
			}
		}
		for(i= 0; i < 7; i ++){
			if(img_cat[i] != null){
				img_cat[i] = null;
			}
		}
		
		for(i=0; i<4; i++){
			if(img_cloud[i]!=null){
				img_cloud[i] = null;
			}
		}
		if(img_clr!=null){
			img_clr = null;
		}
		if(img_back!=null){
			img_back = null;
		}
		for(i=0; i<2; i++){
			if(img_cm[i]!=null){
				img_cm[i] = null;
			}
		}
		if(img_danger!=null){
			img_danger = null;
		}
		for(i= 0; i < 7; i ++){
			if(img_donkey[i] != null){
				img_donkey[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_ex_side[i]!=null){
				img_ex_side[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_fly[i]!=null){
				img_fly[i] = null;
			}
		}
		for(i=0; i<4; i++){
			if(img_fruit[i]!=null){
				img_fruit[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_full[i]!=null){
				img_full[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_gameover[i]!=null){
				img_gameover[i] = null;
			}
		}
		for(i= 0; i < 7; i ++){
			if(img_ghost[i] != null){
				img_ghost[i] = null;
			}
		}
		if(img_go!=null){
			img_go = null;
		}
		for(i=0; i<2; i++){
			if(img_guage[i]!=null){
				img_guage[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_guage_pow[i]!=null){
				img_guage_pow[i] = null;
			}
		}
		for(i=0; i<4; i++){
			if(img_heart[i]!=null){
				img_heart[i] = null;
			}
		}		
		for(i=0; i<3; i++){
			if(img_hog[i]!=null){
				img_hog[i] = null;
			}
		}
		for(i=0; i<3; i++){
			if(img_house[i]!=null){
				img_house[i] = null;
			}
		}
		if(img_impact!=null){
			img_impact = null;
		}
		for(i= 0; i < 20; i ++){
			if(img_intro[i] != null){
				img_intro[i] = null;
			}
		}
		for(i=0; i<6; i++){
			if(img_item[i]!=null){
				img_item[i] = null;
			}
		}
		for(i=0; i < 2; i ++){
			if(img_m_cat[i] != null){
				img_m_cat[i] = null;
			}
		}
		if(img_m_oct!=null){
			img_m_oct = null;
		}
		for(i=0; i<8; i++){
			if(img_mainBG[i]!=null){
				img_mainBG[i] = null;
			}
		}
		for(i=0; i<3; i++){
			if(img_mb_donkey[i]!=null){
				img_mb_donkey[i] = null;
			}
		}
		for(i= 0; i < 18; i ++){
			if(img_menu[i] != null){
				img_menu[i] = null;
			}
		}
		if(img_menu_cur!=null){
			img_menu_cur = null;
		}
		for(i=0; i<4; i++){
			if(img_moveBG[i]!=null){
				img_moveBG[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_msg[i]!=null){
				img_msg[i] = null;
			}
		}
		for(i=0; i < 10; i ++){
			if(img_no[i] != null){
				img_no[i] = null;
			}
		}
		for(i=0; i < 7; i ++){
			if(img_oct[i] != null){
				img_oct[i] = null;
			}
		}		
		for(i=0; i < 7; i ++){
			if(img_puppy[i] != null){
				img_puppy[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_push[i]!=null){
				img_push[i] = null;
			}
		}
		for(i=0; i<5; i++){
			if(img_rain[i]!=null){
				img_rain[i] = null;
			}
		}
		if(img_ready!=null){
			img_ready = null;
		}
		for(i=0; i<4; i++){
			if(img_s_item[i]!=null){
				img_s_item[i] = null;
			}
		}
		for(i=0; i<3; i++){
			if(img_s_puppy[i]!=null){
				img_s_puppy[i] = null;
			}
		}
		if(img_saveMsg!=null){
			img_saveMsg = null;
		}
		for(i=0; i<3; i++){
			if(img_save[i]!=null){
				img_save[i] = null;
			}
		}
		if(img_seafly!=null){
			img_seafly = null;
		}
		for(i=0; i<2; i++){
			if(img_side[i]!=null){
				img_side[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_sky[i]!=null){
				img_sky[i] = null;
			}
		}
		for(i=0; i<6; i++){
			if(img_sky_b[i]!=null){
				img_sky_b[i] = null;
			}
		}
		for(i=0; i<6; i++){
			if(img_sleep[i]!=null){
				img_sleep[i] = null;
			}
		}
		for(i=0; i<5; i++){
			if(img_smoke[i]!=null){
				img_smoke[i] = null;
			}
		}
		if(img_speed!=null){
			img_speed = null;
		}
		for(i=0; i<10; i++){
			if(img_speedno[i]!=null){
				img_speedno[i] = null;
			}
		}
		for(i=0; i<2; i++){
			if(img_spike[i]!=null){
				img_spike[i] = null;
			}
		}
		for(i=0; i<3; i++){
			if(img_spring[i]!=null){
				img_spring[i] = null;
			}
		}
		for(i=0; i<3; i++){
			if(img_stop[i]!=null){
				img_stop[i] = null;
			}
		}
		if(img_taxi!=null){
			img_taxi = null;
		}
		if(img_taxi_light!=null){
			img_taxi_light = null;
		}
		for(i=0; i<5; i++){
			if(img_think[i]!=null){
				img_think[i] = null;
			}
		}
		for(i=0; i<3; i++){
			if(img_tong[i]!=null){
				img_tong[i] = null;
			}
		}		
		if(img_wing!=null){
			img_wing = null;
		}
		if(img_x!=null){
			img_x = null;
		}
		if(img_yo!=null){
			img_yo = null;
		}
		if(img_z_item!=null){
			img_z_item = null;
		}
		if(img_pocketspace!=null){
			img_pocketspace = null;
		}		
		if(img_bg_hog!=null){
			img_bg_hog = null;
		}		
	}
	
	/**
	 * Like every load method here, this assumes each array slot already holds a CImage. A null
	 * slot throws on load().
	 */
	private void load_img_puppy(){
		for(i=0; i < 2; i ++){
			img_fly[i].load();
		}
		for(i= 0; i < 7; i ++){
			img_puppy[i].load();
		}
	}
	
	/**
	 * Only indices 1 to 5 load anything; any other value leaves all character frames unloaded. The
	 * hog has 3 frames while the others have 7, so its loop bound differs.
	 */
	private void load_img_char(int char_index){
		switch(char_index){
		case 1:
			for(i= 0; i < 7; i ++){
				img_cat[i].load();
			}
			break;
		case 2:
			for(i= 0; i < 3; i ++){
				img_hog[i].load();
			}
			break;
		case 3:
			for(i= 0; i < 7; i ++){
				img_ghost[i].load();
			}
			break;
		case 4:
			for(i= 0; i < 7; i ++){
				img_donkey[i].load();
			}
			break;
		case 5:
			for(i= 0; i < 7; i ++){
				img_oct[i].load();
			}
			break;
		}// end of switch
	}// end of load_img_char
	
	/**
	 * This loads all five characters at once, which costs more memory than load_img_char with a
	 * single index. load_img_game uses this version.
	 */
	private void load_img_char_all(){
		for(i= 0; i < 7; i ++){
			img_cat[i].load();
		}
		for(i= 0; i < 7; i ++){
			img_donkey[i].load();
		}
		for(i= 0; i < 7; i ++){
			img_ghost[i].load();
		}
		for(i= 0; i < 3; i ++){
			img_hog[i].load();
		}
		for(i= 0; i < 7; i ++){
			img_oct[i].load();
		}
	}// end of load_img_char_all

	/**
	 * This drops the frames of every character, so it undoes both load_img_char and
	 * load_img_char_all.
	 */
	private void release_img_char(){
		for(i= 0; i < 7; i ++){
			img_cat[i].release();
		}
		for(i= 0; i < 7; i ++){
			img_donkey[i].release();
		}
		for(i= 0; i < 7; i ++){
			img_ghost[i].release();
		}
		for(i= 0; i < 3; i ++){
			img_hog[i].release();
		}
		for(i= 0; i < 7; i ++){
			img_oct[i].release();
		}
	}// end of release_img_char
	
	private void load_img_logo(){
		img_brivino.load();
		img_pocketspace.load();
	}// end of load_img_logo

	private void release_img_logo(){
		img_brivino.release();
		img_pocketspace.release();
	}// end of release_img_logo	
	
	/**
	 * Only img_moveBG[1] is loaded here.
	 */
	private void load_img_intro(){
		img_copyright.load();
		for(i=0; i < 20; i ++){
			img_intro[i].load();
		}
		img_spike[0].load();
		img_spike[1].load();
		img_balloon.load();
		for(i = 0; i < 4; i ++){
			img_cloud[i].load();
		}
		img_sky[0].load();
		img_sky[1].load();
		img_moveBG[1].load();
	}// end of load_img_intro

	/**
	 * All four img_moveBG entries are released here even though intro loads only index 1. This
	 * also drops any scrolling background left from a map category.
	 */
	private void release_img_intro(){
		Utils.log("release_img_intro();");
		for(i=0; i < 20; i ++){
			img_intro[i].release();
		}
		for(i=0; i < 2; i ++){
			img_spike[i].release();
		}
		img_balloon.release();
		for(i = 0; i < 4; i ++){
			img_cloud[i].release();
		}
		for(i = 0; i < 2; i++){
			img_sky[i].release();
		}
		for(i = 0; i < 4; i++){
			img_moveBG[i].release();
		}
	}// end of release_img_intro

	/**
	 * img_copyright is loaded again here as well as in intro. release_img_menu is the only place
	 * that releases it.
	 */
	private void load_img_menu(){
		img_copyright.load();
		for(i=0; i < 18; i ++){
			img_menu[i].load();
		}
		img_menu_cur.load();
		for(i=0; i < 8; i ++){
			img_mainBG[i].load();
		}
		for(i=0; i<3; i++){
			img_house[i].load();
		}
		for(i=0; i < 2; i ++){
			img_arrow2[i].load();
		}
	}// end of load_img_menu
	
	private void release_img_menu(){
		for(i=0; i < 18; i ++){
			img_menu[i].release();
		}
		img_menu_cur.release();
		for(i=0; i < 8; i ++){
			img_mainBG[i].release();
		}
		for(i=0; i<3; i++){
			img_house[i].release();
		}
		img_copyright.release();
		for(i=0; i < 2; i ++){
			img_arrow2[i].release();
		}
	}// end of release_img_menu
	
	/**
	 * draw_load runs before any loading starts.
	 */
	private void load_img_opening(){
		draw_load();
		for(i=0; i<5; i++){
			img_smoke[i].load();
		}
		for(i=0; i<4; i++){
			img_cloud[i].load();
		}
		img_moveBG[1].load();
		for(i=0; i<6; i++){
			img_sleep[i].load();
		}
	}// end of load_img_opening
	
	/**
	 * img_smoke is loaded here but not released here.
	 */
	private void release_img_opening(){
		for(i = 0; i < 4; i++){
			img_cloud[i].release();
		}
		for(i = 0; i < 4; i++){
			img_moveBG[i].release();
		}		
		for(i = 0; i < 6; i++){
			img_sleep[i].release();
		}
	}// end of release_img_opening
	
	/**
	 * draw_load runs first, before the long run of loads below.
	 */
	private void load_img_game(){
		draw_load();
		for(i=0; i<3; i++){
			img_big_fly[i].load();
		}
		for(i=0; i<5; i++){
			img_smoke[i].load();
		}
		img_guage[0].load();
		img_guage[1].load();
		for(i=0; i<4; i++){
			img_heart[i].load();
		}
		img_0.load();
		img_wing.load();
		img_speed.load();
		// img_speedno and img_no both hold 10 entries, so one loop covers both arrays.
		for(i=0; i<10; i++){
			img_speedno[i].load();
			img_no[i].load();
		}
		img_x.load();
		img_clr.load();
		img_cm[0].load();
		img_cm[1].load();
		for(i=0; i<6; i++){
			img_item[i].load();
		}
		for(i=0; i<3; i++){
			img_spring[i].load();
		}
		img_balloon.load();
		img_z_item.load();
		for(i=0; i<5; i++){
			img_think[i].load();
		}		
		img_danger.load();
		img_yo.load();
		for(i=0; i<2; i++){
			img_push[i].load();
		}		
		// This loads every character rather than one, so the frames for all five are resident
		// during a game.
		load_img_char_all();
	}// end of load_img_game
	
	/**
	 * The block and category images are dropped first through release_img_block. img_smoke, img_0
	 * and the character frames are not released here; release_img_char drops the character frames.
	 */
	private void release_img_game(){
		release_img_block();
		for(i=0; i<3; i++){
			img_big_fly[i].release();
		}
		for(i=0; i<10; i++){
			img_speedno[i].release();
		}
		img_speed.release();
		for(i=0; i < 10; i ++){
			img_no[i].release();
		}
		for(i=0; i<2; i++){
			img_guage[i].release();
		}
		for(i=0; i<4; i++){
			img_heart[i].release();
		}		
		img_wing.release();
		img_x.release();
		img_clr.release();
		for(i=0; i<2; i++){
			img_cm[i].release();
		}
		for(i=0; i<6; i++){
			img_item[i].release();
		}
		for(i=0; i<3; i++){
			img_spring[i].release();
		}
		img_balloon.release();
		img_z_item.release();
		for(i=0; i<5; i++){
			img_think[i].release();
		}		
		for(i=0; i<4; i++){
			img_s_item[i].release();
		}
		img_danger.release();
		img_yo.release();
		for(i=0; i<2; i++){
			img_push[i].release();
		}		
	}// end of release_img_game
	
	/**
	 * Only menu entries 1, 2, 5, 6, 10, 16 and 17 are loaded for the pause screen. Any other
	 * img_menu index drawn while paused has not been loaded by this method.
	 */
	private void load_img_pause(){
		img_menu[5].load();
		img_menu[16].load();
		img_menu[17].load();
		img_menu[1].load();
		img_menu[2].load();
		img_menu[6].load();
		img_menu[10].load();
		img_menu_cur.load();
	}// end load_img_pause
	
	/**
	 * This releases all 18 menu entries and not just the seven that load_img_pause loads. It
	 * therefore also drops menu images that the main menu loaded.
	 */
	private void release_img_pause(){
		for(i=0; i < 18; i ++){
			img_menu[i].release();
		}
		img_menu_cur.release();
	}// end of release_img_pause
	
	/**
	 * Categories 1, 5, 7 and 8 share the sky and cloud background. 2, 3 and 4 each have their own
	 * background, and any other value, 6 included, loads no background.
	 */
	private void load_img_bg(int map_category){
		switch(map_category){
		case 1:
		case 5:
		case 7:
		case 8:
			img_sky[0].load();
			img_sky[1].load();
			img_cloud[0].load();
			img_cloud[1].load();
			img_cloud[2].load();
			img_cloud[3].load();
			break;			
		case 2:
			img_bg_hog.load();
			break;
		case 3:
			img_bg_donkey.load();
			break;
		case 4:
			for(i = 0; i < 4; i++){
				img_bg_cat[i].load();
			}
			break;
		}// end of switch
	}// end of load_img_bg()
	
	/**
	 * This releases every category's background no matter which one was loaded, so it does not
	 * need the category index.
	 */
	private void release_img_bg(){
		for(i = 0; i < 2; i++){
			img_sky[i].release();
		}
		for(i = 0; i < 4; i++){
			img_cloud[i].release();
		}
		img_bg_hog.release();
		img_bg_donkey.release();
		for(i = 0; i < 4; i++){
			img_bg_cat[i].release();
		}
	}// end of release_img_bg
	
	/**
	 * The background is loaded before the category's own block images. Category 6 and any unlisted
	 * value load only what load_img_bg loads for them, which is nothing.
	 */
	private void load_img_block(int map_category){
		load_img_bg(map_category);
		switch(map_category){
		case 1:
			img_moveBG[0].load();
			img_moveBG[1].load();	
			img_fruit[0].load();
			img_fruit[1].load();
			img_fruit[2].load();
			img_fruit[3].load();
			break;
		case 2:
			img_moveBG[2].load();
			img_moveBG[3].load();
			img_tong[0].load();
			img_tong[1].load();
			img_tong[2].load();
			break;
		// img_mb_donkey and img_block both hold 3 entries, so one loop covers both.
		case 3:
			for(i = 0; i < 3; i++){
				img_mb_donkey[i].load();
				img_block[i].load();
			}
			break;
		// img_b_cat and img_m_cat both hold 2 entries.
		case 4:
			for(i = 0; i < 2; i++){
				img_b_cat[i].load();
				img_m_cat[i].load();
			} 
			break;
		case 5:
			img_m_oct.load();
			img_b_oct.load();
			img_seafly.load();
			break;
		case 7:
			for(i = 0; i < 2; i++){
				img_spike[i].load();
			}
			break;
		case 8:
			for(i = 0; i < 6; i ++){
				img_sky_b[i].load();
			}		
			break;
		}// end of switch
	}// end of load_img_block()
	
	/**
	 * This releases the block images of every category, so it can be called without knowing which
	 * category was loaded. It does not release the background; release_img_bg handles that.
	 */
	private void release_img_block(){
		for(i=0; i < 4; i++){
			img_moveBG[i].release();
		}
		for(i=0; i < 4; i++){
			img_fruit[i].release();
		}
		for(i=0; i < 3; i++){
			img_tong[i].release();
		}
		for(i = 0; i < 3; i++){
			img_mb_donkey[i].release();
			img_block[i].release();
		}
		for(i = 0; i < 2; i++){
			img_b_cat[i].release();
			img_m_cat[i].release();
			
		}
		for(i = 0; i < 2; i++){
			img_spike[i].release();
		}
		img_m_oct.release();
		img_b_oct.release();
		img_seafly.release();
		for(i = 0; i < 6; i ++){
			img_sky_b[i].release();
		}
	}// end of release_img_block
	
	/**
	 * The main background and houses are loaded again here, as in load_img_menu. Only
	 * img_menu[12], img_menu[13] and img_item[0] are loaded from their arrays.
	 */
	private void load_img_gameover(){
		for(i=0; i < 2; i ++){
			img_gameover[i].load();
			img_cm[i].load();
		}
		for(i=0; i<3; i++){
			img_stop[i].load();
		}
		for(i=0; i<8; i++){
			img_mainBG[i].load();
		}
		img_speed.load();
		for(i=0; i<10; i++){
			img_speedno[i].load();
			img_no[i].load();
		}
		for(i=0; i < 3; i ++){
			img_house[i].load();
		}
		img_x.load();
		img_menu[12].load();
		img_menu[13].load();
		img_item[0].load();
	}// end of load_img_gameover
}

package com.brivino.contents.puppy_full;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.util.Random;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import android.graphics.Path;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	public static MPuppy mContext;
	Canvas mCanvas = null;
	Bitmap mBitmap = null;
	Bitmap mBackBitmap = null;
	Paint mPaint = new Paint();

	int scX, scY, swWidth, swHeight, AnHeight;

	int SCENE;
	int SAVED_SCENE = -999;
	int i;

	int ConfigData[] = new int[6];
	static String GAME_VER = "Ver 7.7.7";

	/**
	 * Each entry holds 0 or the item-reward number n after which the skill at that index unlocks.
	 * The nonzero entries sit at indexes 17, 18, 22, 23 and 29, in reward order 2 through 6.
	 */
	int[] item_lock = {				// 스킬별 해금: 0->해금됨, 1~n-> n번째 아이템보상후 해금
			0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
			0, 0, 0, 0, 0,  0, 0, 2, 3, 0,
			0, 0, 4, 5, 0,  0, 0, 0, 0, 6
	};

	String[] item_exp = {
			"Skill", "Coin", "Meat", "Balloon", "Gauge"
	};

	/**
	 * There is one row per skill index, matching item_lock, and rows 0 to 9 are unused. The first
	 * column is at most 4, the second is 0, 2 or 3, and the last three hold values from 0 to 25;
	 * the trailing comment on each row names its skill.
	 */
	byte[][] item_info = {
			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none

			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none
			{0, 0, 0, 0, 0},										// none

			{1,	0, 10, 0, 0},										// high jump level 1
			{1,	0, 0, 0, 15},										// high jump level 2
			{1,	0, 0, 20, 0},										// high jump level 3
			{2, 0, 10, 10, 0},										// gold bone level 1
			{2, 0, 0, 15, 15},										// gold bone level 2

			{2, 0, 0, 20, 20},										// gold bone level 3
			{2, 0, 25, 0, 25},										// gold bone level 4
			{3, 0, 20, 20, 20},										// payback continue 1
			{3, 0, 25, 25, 25},										// payback continue 2
			{1, 2, 0, 0, 0},										// big dog level 1(meat)

			{2, 2, 10, 0, 0},										// big dog level 2(meat)
			{2, 2, 15, 0, 0},										// big dog level 3(meat)
			{3, 2, 20, 20, 0},										// attack balloon 1(meat)
			{4, 2, 20, 20, 20},										// flappy bone 1(meat)
			{3, 2, 15, 15, 0},										// attack balloon 2(meat)

			{3, 2, 10, 20, 0},										// attack balloon 3(meat)
			{3, 2, 20, 10, 0},										// attack balloon 4(meat)
			{3, 2, 0, 15, 15},										// payback over 1(meat)
			{3, 2, 15, 15, 15},										// flappy bone 2(meat)
			{4, 3, 20, 20, 20}										// flappy bone 3(meat)
	};

	int shop_view_index,shop_cursor;
	String[] str_submenu = {
			"Sound", "Volume", "Vibration", "Speed", "Tutorial", "Opening"
	};

	int special_item_tick, zone_change_tick, special_item_spring_ago_tick,
	special_item_balloon_ago_tick, special_item_ufo_ago_tick, special_item_heart_tick,
	special_item_save_tick, special_item_ago_save, turn_step;

	/**
	 * The min_ and max_ tables are paired and indexed by the same number. In every pair shown,
	 * each max is at least its min, and the zero tails mark entries with no range.
	 */
	byte[] min_puppy = {
			10, 4, 4, 4, 4, 4, 5, 5, 5, 5,
			4, 4, 5, 4, 4, 4, 4, 5, 5, 4,
			4, 5, 4, 6, 5, 5, 5, 5, 4, 4,
			4, 4, 4, 5, 4, 4, 4, 4, 4, 4,
			4, 4, 4, 4, 5, 0, 0, 0
	};

	byte[] max_puppy = {
			10, 8, 8, 8, 7, 8, 8, 8, 10, 10,
			8, 8, 8, 8, 8, 7, 8, 10, 10, 6,
			7, 8, 8, 9, 9, 9, 9, 9, 8, 9,
			8, 8, 7, 10, 8, 8, 8, 9, 8, 6,
			7, 8, 9, 7, 10, 0, 0, 0
	};

	byte[] min_hog = {
			4, 5, 4, 5, 5, 6, 6, 5, 5, 4,
			4, 4, 4, 4, 5, 4, 5, 5, 5,	4, 4,
			0, 0, 0, 0, 0, 0
	};

	byte[] max_hog = {
			7, 7, 7, 8, 9, 9, 9, 9, 9,	7,
			7, 7, 7, 7, 7, 7, 8, 9, 9,	7,
			6, 0, 0, 0, 0, 0, 0
	};

	byte[] min_cat = {
			4, 4, 5, 5, 5, 5, 4, 5, 6, 4,
			4, 5, 4, 4, 5, 4, 5, 5, 5, 5,
			4, 0, 0, 0
	};

	byte[] max_cat = {
			6, 6, 7, 8, 8, 8, 8, 8, 9, 9,
			6, 8, 8, 7, 8, 8, 7, 7, 7, 7,
			7, 0, 0, 0
	};

	byte[] min_don = {
			4, 4, 5, 4, 5, 6, 5, 4, 5, 5,
			4, 4, 5, 6, 5, 5, 5, 5, 4, 4,
			5, 0, 0, 0
	};

	byte[] max_don = {
			7, 7, 8, 7, 9, 9, 9, 8, 8, 7,
			9, 7, 8, 9, 9, 8, 9, 7, 8, 7,
			7, 0, 0, 0
	};

	byte[] min_oct = {
			4, 5, 4, 4, 5, 5, 4, 5, 4, 5,
			5, 5, 5, 4, 5, 5, 4, 4, 5, 5,
			5, 3, 4, 4, 4, 5, 0, 0, 0
	};

	byte[] max_oct = {
			6, 7, 7, 7, 7, 8, 7, 8, 6, 8,
			8, 8, 8, 6, 7, 7, 7, 8, 8, 7,
			7, 3, 6, 7, 6, 8, 0, 0, 0
	};

	byte[] min_coin = {
			1, 1, 1
	};

	byte[] max_coin = {
			7, 7, 7
	};

	byte[] min_meat = {
			4, 4, 4, 5, 5, 5, 5, 4, 5, 4,
			5, 5, 5, 5, 5, 5, 5, 4, 6, 5,
			5, 0, 0, 0
	};

	byte[] max_meat = {
			7, 6, 7, 8, 8, 8, 8, 7, 8, 9,
			8, 7, 8, 8, 8, 7, 8, 7, 9, 7,
			8, 0, 0, 0
	};

	/**
	 * The columns are turn steps 0 to 5 and the rows are the fields named in the comments.
	 * Indexing with turn_step needs it to stay between 0 and 5.
	 */
	int[][] turn_table = {
			{1, 2, 3, 4, 5, 8},						// min loop
			{600, 600, 600, 600, 600, 600},				// loop distance
			{1, 1, 1, 1, 0, 0},								// octopus + dog
			{1, 1, 1, 1, 1, 1},				// dog
			{0, 1, 1, 1, 1, 1},						// cat

			{0, 0, 1, 1, 1, 1},						// bird
			{1, 1, 1, 1, 0, 0},		// octopus
			{5, 6, 6, 5, 5, 5},							// puppy max life
			{1, 1, 2, 2, 2, 2}							// 0:None, 1:Donkey, 2:Bird
	};

	int[] map_block_no = {
			0, 1, 3, 7, 2, 2, 3, 1, 1, 1				//	0~9 map_no
	};

	/**
	 * map_y and map_x are declared before the arrays in the same statement, so the arrays are
	 * sized 10 by 15; moving those sizes below the arrays would make them zero-length.
	 */
	int map_x = 15, map_y = 10,
	map[][] = new int[map_y][map_x],
	view_map[][] = new int[map_y][map_x],
	calc_map[][] = new int[map_y][map_x],
	pattern_no_now = 0,
    pattern_change = 0,				// 남은 pattern step, 이 값이 0일때만 패턴변경시킨다
    reverse_map = 0,				// status of mirrored map
    pattern_array = 0;
	int[][] moveMap_up = new int[6][map_x];

	int	is_zone = 0,
	p_no[] = new int[9],						// pattern_no
	p_size_pos[] = new int[9],					// 하나의 패턴 시작 위치
	spent_map_no[] = new int[4],				// 최근에 출현한 패턴은 재출현 방지
	map_no_sort_speed[] = new int[20],
	sort_index = 0,
	rand_cnt = 0,
	enemy_appearance_mode = 0,
	enemy_appearance[] = new int[5],
	tmpCategory[] = new int[7],
	tmpCnt = 0,
	blank_category = 0;

	boolean isInit= false;
	long aT, nT, interval, tmr1_interval;

	/**
	 * fileName and fileLength are paired by index, each giving a save file and its entry count, so
	 * both must change together.
	 */
	String fileName[] = {
			"record", "config", "game", "inven", "lock", "charge"
	};

	int fileLength[] = {
			3, 6, 30, 32, 30, 1
	};

	_rain g_Rain[] = new _rain[80];

	int changezone_destinyMap = 0;
	int changezone_view[] = new int[8];
	int changezone_coin[] = new int[3];
	int changezone_cm[] = new int[3];
	int changezone_start = 0;
	int changezone_end = 0;
	int changezone_active = 0;
	int changezone_blank = 0;
	int changezone_special = 0;
	
	int[] think_ani = {0, -3, 2, 1};
	int change_scroll = 0,  change_step = 0; 
	
    int[] change_follow_char = new int[6];
	/**
	 * These initializers run before any layout, when swWidth and swHeight are still 0, so halfX,
	 * halfY and the draw counts start at 0 or 1; init1 recomputes them from the real surface size.
	 */
	int halfX = swWidth / 2, halfY = swHeight / 2,
	_bg_draw_no_x = swWidth / 48 + 1, _bg_draw_no_y = swHeight / 48 + 1,
	intro_windmill_pos[][] = new int[][]{
			{-107, -60}, {-30, -35}, {90, -90}, {105, -25}
	}, intro_spike_frame[] = new int[4];

	_char[] intro_c = new _char[3];
	_char intro_fly = new _char();
	animationList[] intro_ani = new animationList[4];

	int intro_char_step = 0,
	intro_char_come_index = 0,
	map_line_out_tick = 0,
	view_pushbutton = 0;

	animationList taxiAnimation = new animationList();

	int[]	jump_state_frame = {3, 1, 4};
	int[]	puppy_frame = {3, 1, 4, 0, 3, 6};
    
	// {run, die, jump, down, float, ready}
	int[][] char_frame = {
			{3, 1, 4, 0, 3, 6},			// puppy_frame
			{3, 1, 4, 0, 3, 6},			// puppy_frame 2
			{0, 1, 2, 1, 0, 2},			// cat
			{3, 1, 4, 0, 3, 6},			// puppy_frame
			{3, 1, 4, 0, 3, 6},			// puppy_frame

			{6, 5, 3, 4, 3, 3}			// donkey
	};

	int[] inv_frame = {
			2, 0, 3, 1, 2, 4
	};

	int[]	jump_pos[] = {
			{-16, -12,  -4,   -6},
			{  0,   0,   0,    0},
			{ 10,   6,  12,    4}
	},	item_gold_frame = {
			0, 1, 2, 1
	};

	int charSelect_cur_x = 0,
	charSelect_cur_y = 0,
	charSelect_frame = 0;

	int charName_Len[] = {
			3, 3, 4, 2, 3, 2
	};

	int big_fly_frame = 0;

	_char puppy = new _char();
	_char[] _puppy = new _char[6];
	_enemy[] enemy = new _enemy[5];

	_char	mukzzibba_char = new _char();
	_char[] muk_char = new _char[2];
	animationList[] itemAnimation = new animationList[30];
	animationList springAnimation = new animationList();
	animationList msgAnimation = new animationList();
	animationList specialAnimation = new animationList();
	animationList coinAnimation = new animationList();
    animationList birdAnimation = new animationList();
    animationList seaflyAnimation = new animationList();
	animationList impactAnimation = new animationList();
	animationList impactCharAnimation = new animationList();
	animationList jumpAnimation = new animationList();

    int changeMap_flag = 0, changeMap_dest = 0, changeMap_src = 0,
    heart_get_ani = 0, heart_snd = 0;
    
	rect destRect = new rect(), srcRect = new rect();
	int[] itemMoveStep = new int[30];
	int[][] instantMovePos = new int[150][2];
    
    int[]	oct_ani_x = {
            1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21
    }, oct_ani_y = {
            1, 3, 5, 7, 9, 9, 9, 7, 5, 3, 1
    };

    int oct_ani_frame = 0,
    star_pos_x[][] = new int[10][10],
    star_pos_y[][] = new int[10][10],
    star_pos_val[][] = new int[10][10],
    drawX = scX, drawY = scY + 33, key_ok = 0, key_save = 0;

    int cm_score = 0, cm_score_save = 0, max_cm_score = 0;

 	int
    		new_record_ani = 0,
    		bg_scroll_cnt = 0, bg_type_cnt = 0,
			guage_cnt = 0, coin_guage = 0, meat_guage[] = new int[6], guage_ani_cnt = 0,
			get_coin_ani = 0, super_mode = 0,
    		speed_mode = 0, speed_cnt = 0,
    		start_step = 0,
    		start_frame = 0,
    		start_ani_x[] = new int[5], start_ani_y[] = new int[5],
    		arrow_val = 0,
    		arrow_frame = 0;

    int bg_category = 0,
    		   change_bg = 0;

    int special_item_ani = 0, special_item_after_ani = 0,
    		special_item_kind = 0, special_item_frame = 0, heart_no = 1;

    int continue_mode = 0, supermode_end = 0,
    			gameover_mode = 0, ufo_end = 0,
    			pushed_char_frame = 0,
    			cat_char_delay = 0,
    			gho_char_delay = 0,
    			bg_sound = 0,
    			rain_frame = 0,
    			save_frame = 0,
    			danger_frame = 0,
    			_coin_guage = 0,
    			acc_coin_guage = 0,
    			continue_flag = 0,
    			is_tutorial = -1,
    			tutorial_scroll = 0,
    			tutorial_step = 0,
    			donkey_ani_tick = 0,
    			donkey_ani_dir = 0,
                start_pattern_step = 0,
                unlocked_item = 0;

    int long_key = 0;

	animationList overAnimation[] = new animationList[80];

	private class _char
	{
		public int		down_state;
		public int 		pos_x;			/*0*/
		public int		pos_y; 			/*1*/
		public int 		frame;			/*2*/
		public int		speed;			/*3*/
		public int		category;		/*4*/
		public int		jump;			/*5*/
		public int		point;			/*6*/
	}

	private class _enemy
	{
		public int 		x;				/*0*/
		public int 		y; 				/*1*/
		public int 		frame;			/*2*/
		public int 		category;		/*3*/
		public int 		jump;			/*4*/
		public int 		jump_frame;		/*5*/
		public int 		down_state;
		public int 		state;
		public int 		dir;
		public int 		no;
		public int 		tick;
	}

	private class animationList
	{
		public int x;					/*0*/
		public int y; 					/*1*/
		public int frame; 				/*2*/
		public int	item;				/*3*/
		public int	s_item;				/*4*/
	}

	private class _rain
	{
		public int Alive;
		public int x, y;
		public int Cnt;
		public int rain_dead;
		public int frame;
	}

	/**
	 * The fields set here are declared elsewhere in the class. The surface callback, touch
	 * listener and focus are registered last, once the tables are built; the surface size is not
	 * known yet, so sizing waits for init1.
	 */
	public MView(MPuppy cont, Bundle as) {
		super(cont);

		unlocked_item_idx = 0;
		MovePos = new int[][]{{110, 32}, {109, 12}, {91, 9}};
		moveBG_x = new int[]{24, 48, 48, 48};
		moveBG_y = new int[]{48, 96, 40, 76};

		popup_ago_scene = 0;
		follow_val = new int[2][16];
		follow_stop_pos = 0;
		slide_text = 0;

		inv_item = new int[30];
		MaxInvItem = 0;
		inv_cloth_no = -1;
		inv_view_index = 0;
		inv_cursor = 0;
		own_item_index = new int[30];
		inv_selected_item = -1;
		inv_ablity = new int[5];

		mainmenu_cur = 0;
		submenu_cur = 0;
		menu_ago_scene = 0;
		mainmenu_img_index = new int[]{0, 1, 2, 3, 4, 14};
		submenu_img_index = new int[]{8, 9, 14, 15};
		menuCurIndex = new int[]{
				0, 29, 32, 0, 10,
				3, 1, 3, 14, 14,
				0, -2, 32, 29, 29,
				15, 0, 5
		};

		pIndex = true;

		newMap = -1;
		enemy_map_spring_no = new int[][]{
				{0, 0, 0, 0},				//	0
				{1, 2, 2, 0},				//	1
				{3, 1, 1, 1},				//	2
				{2, 2, 2, 0},				//	3
				{3, 3, 2, 0},				//	4
				{2, 2, 2, 0},				//	5
				{0, 0, 0, 0},				//	6
				{0, 0, 0, 0},				//	7
				{2, 3, 3, 0}				//	8
		};
		pause_cur = 0;
		img_pause_menu = new int[]{5, 4, 17, 1, 2, 6};

		str_Msg = new String[4];
		shop_draw_posY = 87;
		ran = new Random();
		font_fColor = 0;
		font_bColor = 0;
		font_align = 0;

		memoryTick = new long[10];

		config_cursor = 0;
		game_config_cursor = 0;

		over_x = 8;
		over_y = 8;
		over_step = 0;
		over_tempvalue = 0;
		over_frame = 0;

		spent_mapCategory = new int[9];

		color_table = new int[]{
				0x00FFFFFF,0x00C0C0C0,0x00808080,0x00000000,0x00209020,0x00AEAEAE,0x00939390,0x0093935E,0x00939320,0x009390AE,
				0x00939090,0x00AE9060,0x00939020,0x009360AE,0x00936090,0x00936060,0x00000080,0x000000C0,0x000000FF,0x00004000,
				0x00004080,0x000040C0,0x000040FF,0x00008000,0x00008080,0x000080C0,0x000080FF,0x0000A000,0x0000A080,0x0000A0C0,
				0x0000A0FF,0x0000C000,0x0000C080,0x0000C0C0,0x0000C0FF,0x0000E000,0x0000E080,0x0000E0C0,0x0000E0FF,0x0000F000,
				0x0000F080,0x0000F0C0,0x0000F0FF,0x0000FF00,0x0000FF80,0x0000FFC0,0x0000FFFF,0x00800000,0x00800080,0x008000C0,
				0x008000FF,0x00804000,0x00804080,0x008040C0,0x008040FF,0x00808000,0x008080C0,0x008080FF,0x0080A000,0x0080A080,
				0x0080A0C0,0x0080A0FF,0x0080C000,0x0080C080,0x0080C0C0,0x0080C0FF,0x0080E000,0x0080E080,0x0080E0C0,0x0080E0FF,
				0x0080F000,0x0080F080,0x0080F0C0,0x0080F0FF,0x0080FF00,0x0080FF80,0x0080FFC0,0x0080FFFF,0x00C00000,0x00C00080,
				0x00C000C0,0x00C000FF,0x00C04000,0x00C04080,0x00C040C0,0x00C040FF,0x00C08000,0x00C08080,0x00C080C0,0x00C080FF,
				0x00C0A000,0x00C0A080,0x00C0A0C0,0x00C0A0FF,0x00C0C000,0x00C0C080,0x00C0C0FF,0x00C0E000,0x00C0E080,0x00C0E0C0,
				0x00C0E0FF,0x00C0F000,0x00C0F080,0x00C0F0C0,0x00C0F0FF,0x00C0FF00,0x00C0FF80,0x00C0FFC0,0x00C0FFFF,0x00FF0000,
				0x00FF0080,0x00FF00C0,0x00FF00FF,0x00FF4000,0x00FF4080,0x00FF40C0,0x00FF40FF,0x00FF8000,0x00FF8080,0x00FF80C0,
				0x00FF80FF,0x00FFA000,0x00FFA080,0x00FFA0C0,0x00FFA0FF,0x00FFC000,0x00FFC080,0x00FFC0C0,0x00FFC0FF,0x00FFE000,
				0x00FFE080,0x00FFE0C0,0x00FFE0FF,0x00FFF000,0x00FFF080,0x00FFF0C0,0x00FFF0FF,0x00FFFF00,0x00FFFF80,0x00FFFFC0,
				0x00AE6020,0x009320AE,0x00932090,0x00932060,0x00932020,0x0090AEAE,0x0090AE90,0x0090AE60,0x0090AE20,0x009090AE,
				0x00909090,0x00909060,0x00909020,0x009060AE,0x00906090,0x00906060,0x00906020,0x009020AE,0x00902090,0x00902060,
				0x00902020,0x0060AEAE,0x0060AE90,0x0060AE60,0x0060AE20,0x006090AE,0x00609090,0x00609060,0x00609020,0x006060AE,
				0x00606090,0x00606060,0x00606020,0x006020AE,0x00602090,0x00602060,0x00602020,0x0020AEAE,0x0020AE90,0x0020AE60,
				0x0020AE20,0x0020AEAE
		};

		// Registering this view as the holder callback means the surface events will arrive on it.
		mSurfaceHolder = this.getHolder();
		mSurfaceHolder.addCallback(this);

		mContext = cont;

		setOnTouchListener(this);

		setFocusableInTouchMode(true);

		requestFocus();

		setFocusable(true);
	}

	/**
	 * This sets the scene when the view is first shown. Loading runs only once, guarded by isInit,
	 * but the version string is refreshed on every call.
	 */
	private void init() {
		if(!isInit){
			init1();
			// Images, sounds and saved data are loaded only when getOrient() is PORTRAIT. Any other
			// orientation jumps to scene 36 with nothing loaded, yet isInit is still set, so a
			// later call will not load them.
			if (mContext.getOrient() == Utils.PORTRAIT) {
				init2();
				// -999 means no saved scene, and the game then starts at scene 1; any other value
				// resumes the scene stored before.
				if (SAVED_SCENE != -999)
					SCENE = SAVED_SCENE;
				else
					SCENE = 1;
			} else {
				SCENE = 36;
			}
			isInit = true;
		}
		GAME_VER = "Ver " + getVersionName();
    }

    private void init1() {
		swWidth = getWidth();
		// AnHeight is subtracted, so the drawable height excludes that strip; every size below,
		// including both bitmaps, uses this reduced height.
		swHeight = getHeight() - AnHeight;

    	halfX = swWidth/2;
    	halfY = swHeight/2;

		scX = 0;
		// The play area is 320 pixels tall and sits at the bottom of the surface; on a surface
		// shorter than 320, scY goes negative.
		scY = swHeight - 320;

		// Background tiles are 48 pixels, and two extra tiles per axis cover the partial tile at
		// each edge while scrolling. For example, a width of 480 gives 480 / 48 + 2 = 12 tiles.
		_bg_draw_no_x = swWidth / 48 + 2;
		_bg_draw_no_y = swHeight / 48 + 2;

		mPaint.setAntiAlias(true);
		mPaint.setARGB(255, 255, 255, 255);						// 알파(투명도, 0~255) 설정 : 255가 불투명
		mPaint.setTextSize(15f);
		
		// Both bitmaps use RGB_565 and so have no alpha channel. Scenes are drawn into mBitmap
		// through mCanvas, and mBackBitmap has the same size.
		mBitmap = Bitmap.createBitmap(swWidth, swHeight, Bitmap.Config.RGB_565);		// 비트맵 생성
		mBackBitmap = Bitmap.createBitmap(swWidth, swHeight, Bitmap.Config.RGB_565);
		mCanvas = new Canvas(mBitmap);										// 비트맵에 그림을 그리기위한 캔버스 생성
    }

	/**
	 * The object arrays must be filled before loadData and before any scene touches them, because
	 * each slot starts as null. The loop counts match the array sizes declared above.
	 */
	private void init2() {
		openDB(6);
		long aT = System.currentTimeMillis();
		load_img();
		load_snd();
		load_img_logo();

		// The shared field i is used as the loop counter, so whatever it held before is
		// overwritten.
		for (i = 0 ; i < 30 ; i++)
			itemAnimation[i] = new animationList();

		for (i = 0 ; i < 80 ; i++)
			overAnimation[i] = new animationList();

		for (i = 0 ; i < 4 ; i++)
			intro_ani[i] = new animationList();

		for(i=0; i<80; i++) g_Rain[i] = new _rain();

		for (i = 0 ; i < 3 ; i++)
			intro_c[i] = new _char();

		for (i = 0 ; i < 6 ; i++)
			_puppy[i] = new _char();

		for (i = 0 ; i < 2 ; i++)
			muk_char[i] = new _char();

		for (i = 0 ; i < 5 ; i++)
			enemy[i] = new _enemy();

		// The config is zeroed first so that any entry loadData does not fill stays 0.
		for (i = 0 ; i < 6 ; i++)
			ConfigData[i] = 0;

		loadData();
		Utils.log("Time : " + (System.currentTimeMillis()-aT));
		init_spent_mapCategory();
	}


	/**
	 * Every image this view draws is held in these fields. Each array is sized to exactly the slots
	 * load_img fills. Adding a frame to a set means enlarging the array here and adding the matching
	 * assignment in load_img, or the new index throws ArrayIndexOutOfBoundsException.
	 */


	// //[이미지 변수선언]
	CImage[] img_bg_cat = new CImage[4];
	CImage[] img_oct = new CImage[7];
	CImage[] img_sky = new CImage[2];
	CImage img_balloon;
	CImage[] img_tong = new CImage[3];
	CImage img_seafly;
	CImage img_bg_donkey;
	CImage[] img_fly = new CImage[2];
	CImage[] img_hog = new CImage[3];
	CImage[] img_b_cat = new CImage[2];
	CImage img_b_oct;
	CImage[] img_think = new CImage[5];
	CImage[] img_ghost = new CImage[7];
	CImage[] img_house = new CImage[3];
	CImage[] img_msg = new CImage[2];
	CImage[] img_side = new CImage[2];
	CImage[] img_heart = new CImage[4];
	CImage[] img_full = new CImage[2];
	CImage[] img_sky_b = new CImage[6];
	CImage[] img_bird = new CImage[2];
	CImage[] img_no = new CImage[10];
	CImage[] img_cat = new CImage[7];
	CImage img_x;
	CImage[] img_smoke = new CImage[5];
	CImage img_wing;
	CImage img_yo;
	CImage img_z_item;
	CImage img_impact;
	CImage[] img_rain = new CImage[5];
	CImage[] img_menu = new CImage[18];
	CImage img_m_oct;
	CImage[] img_m_cat = new CImage[2];
	CImage[] img_ex_side = new CImage[2];
	CImage[] img_intro = new CImage[20];
	CImage[] img_item = new CImage[6];
	CImage img_danger;
	CImage[] img_stop = new CImage[3];
	CImage[] img_save = new CImage[3];
	CImage[] img_mainBG = new CImage[8];
	CImage[] img_cloud = new CImage[4];
	CImage[] img_mb_donkey = new CImage[3];
	CImage[] img_spike = new CImage[2];
	CImage img_b_line;
	CImage[] img_guage = new CImage[2];
	CImage[] img_sleep = new CImage[6];
	CImage[] img_arrow2 = new CImage[2];
	CImage[] img_block = new CImage[3];
	CImage[] img_spring = new CImage[3];
	CImage[] img_big_fly = new CImage[3];
	CImage[] img_donkey = new CImage[7];
	CImage[] img_s_item = new CImage[4];
	CImage[] img_gameover = new CImage[2];
	CImage[] img_moveBG = new CImage[4];
	CImage[] img_puppy = new CImage[7];
	CImage[] img_guage_pow = new CImage[2];
	CImage[] img_s_puppy = new CImage[3];
	CImage[] img_fruit = new CImage[4];
	CImage[] img_cm = new CImage[2];
	CImage img_arrow3;
	CImage[] img_push = new CImage[2];
	CImage[] img_speedno = new CImage[10];
	CImage img_0;
	CImage img_clr;
	CImage img_back;
	CImage img_saveMsg;
	CImage img_speed;
	CImage img_b_box;
	CImage img_taxi;
	CImage img_taxi_light;
	CImage img_pocketspace;
	CImage img_bg_hog;
	CImage img_brivino;
	CImage img_arrow;
	CImage img_blackArrow;
	CImage img_copyright;
	CImage img_menu_cur;
	// /------------------clothes----------------------------
	CImage[] cloth = new CImage[150];

	/**
	 * This builds every CImage the view uses. Until it runs, all these fields and array slots are
	 * null, so nothing may be drawn before it has finished. Each statement writes its own distinct
	 * field or slot, so the order of the statements has no effect on the result.
	 */
	private void load_img() {

		// The cloth indices are written in text sort order (0, 100 to 109, 10, 110 and so on), not
		// numeric order. To check coverage, confirm that each index from 0 to 149 appears exactly
		// once. The array length of 150 leaves no spare slot, so an index of 150 or above would
		// throw.
		cloth[0] = new CImage(11, 22, R.drawable.cloth0,
				R.drawable.cloth0_dir);
		cloth[100] = new CImage(10, 22, R.drawable.cloth100,
				R.drawable.cloth100_dir);
		cloth[101] = new CImage(12, 22, R.drawable.cloth101,
				R.drawable.cloth101_dir);
		cloth[102] = new CImage(17, 28, R.drawable.cloth102,
				R.drawable.cloth102_dir);
		cloth[103] = new CImage(12, 26, R.drawable.cloth103,
				R.drawable.cloth103_dir);
		cloth[104] = new CImage(18, 26, R.drawable.cloth104,
				R.drawable.cloth104_dir);
		cloth[105] = new CImage(13, 28, R.drawable.cloth105,
				R.drawable.cloth105_dir);
		cloth[106] = new CImage(13, 26, R.drawable.cloth106,
				R.drawable.cloth106_dir);
		cloth[107] = new CImage(19, 34, R.drawable.cloth107,
				R.drawable.cloth107_dir);
		cloth[108] = new CImage(13, 32, R.drawable.cloth108,
				R.drawable.cloth108_dir);
		cloth[109] = new CImage(19, 32, R.drawable.cloth109,
				R.drawable.cloth109_dir);
		cloth[10] = new CImage(10, 22, R.drawable.cloth10,
				R.drawable.cloth10_dir);
		cloth[110] = new CImage(16, 29, R.drawable.cloth110,
				R.drawable.cloth110_dir);
		cloth[111] = new CImage(16, 25, R.drawable.cloth111,
				R.drawable.cloth111_dir);
		cloth[112] = new CImage(20, 33, R.drawable.cloth112,
				R.drawable.cloth112_dir);
		cloth[113] = new CImage(14, 31, R.drawable.cloth113,
				R.drawable.cloth113_dir);
		cloth[114] = new CImage(20, 31, R.drawable.cloth114,
				R.drawable.cloth114_dir);
		cloth[115] = new CImage(14, 28, R.drawable.cloth115,
				R.drawable.cloth115_dir);
		cloth[116] = new CImage(14, 26, R.drawable.cloth116,
				R.drawable.cloth116_dir);
		cloth[117] = new CImage(18, 34, R.drawable.cloth117,
				R.drawable.cloth117_dir);
		cloth[118] = new CImage(12, 32, R.drawable.cloth118,
				R.drawable.cloth118_dir);
		cloth[119] = new CImage(18, 30, R.drawable.cloth119,
				R.drawable.cloth119_dir);
		cloth[11] = new CImage(12, 20, R.drawable.cloth11,
				R.drawable.cloth11_dir);
		cloth[120] = new CImage(10, 22, R.drawable.cloth120,
				R.drawable.cloth120_dir);
		cloth[121] = new CImage(12, 20, R.drawable.cloth121,
				R.drawable.cloth121_dir);
		cloth[122] = new CImage(17, 32, R.drawable.cloth122,
				R.drawable.cloth122_dir);
		cloth[123] = new CImage(12, 30, R.drawable.cloth123,
				R.drawable.cloth123_dir);
		cloth[124] = new CImage(18, 26, R.drawable.cloth124,
				R.drawable.cloth124_dir);
		cloth[125] = new CImage(15, 28, R.drawable.cloth125,
				R.drawable.cloth125_dir);
		cloth[126] = new CImage(15, 26, R.drawable.cloth126,
				R.drawable.cloth126_dir);
		cloth[127] = new CImage(19, 32, R.drawable.cloth127,
				R.drawable.cloth127_dir);
		cloth[128] = new CImage(15, 30, R.drawable.cloth128,
				R.drawable.cloth128_dir);
		cloth[129] = new CImage(19, 30, R.drawable.cloth129,
				R.drawable.cloth129_dir);
		cloth[12] = new CImage(17, 28, R.drawable.cloth12,
				R.drawable.cloth12_dir);
		cloth[130] = new CImage(12, 30, R.drawable.cloth130,
				R.drawable.cloth130_dir);
		cloth[131] = new CImage(12, 28, R.drawable.cloth131,
				R.drawable.cloth131_dir);
		cloth[132] = new CImage(18, 35, R.drawable.cloth132,
				R.drawable.cloth132_dir);
		cloth[133] = new CImage(12, 34, R.drawable.cloth133,
				R.drawable.cloth133_dir);
		cloth[134] = new CImage(18, 33, R.drawable.cloth134,
				R.drawable.cloth134_dir);
		cloth[135] = new CImage(10, 24, R.drawable.cloth135,
				R.drawable.cloth135_dir);
		cloth[136] = new CImage(12, 22, R.drawable.cloth136,
				R.drawable.cloth136_dir);
		cloth[137] = new CImage(17, 30, R.drawable.cloth137,
				R.drawable.cloth137_dir);
		cloth[138] = new CImage(12, 28, R.drawable.cloth138,
				R.drawable.cloth138_dir);
		cloth[139] = new CImage(18, 28, R.drawable.cloth139,
				R.drawable.cloth139_dir);
		cloth[13] = new CImage(12, 26, R.drawable.cloth13,
				R.drawable.cloth13_dir);
		cloth[140] = new CImage(14, 29, R.drawable.cloth140,
				R.drawable.cloth140_dir);
		cloth[141] = new CImage(14, 27, R.drawable.cloth141,
				R.drawable.cloth141_dir);
		cloth[142] = new CImage(20, 35, R.drawable.cloth142,
				R.drawable.cloth142_dir);
		cloth[143] = new CImage(14, 33, R.drawable.cloth143,
				R.drawable.cloth143_dir);
		cloth[144] = new CImage(20, 33, R.drawable.cloth144,
				R.drawable.cloth144_dir);
		cloth[145] = new CImage(10, 24, R.drawable.cloth145,
				R.drawable.cloth145_dir);
		cloth[146] = new CImage(12, 22, R.drawable.cloth146,
				R.drawable.cloth146_dir);
		cloth[147] = new CImage(20, 30, R.drawable.cloth147,
				R.drawable.cloth147_dir);
		cloth[148] = new CImage(12, 28, R.drawable.cloth148,
				R.drawable.cloth148_dir);
		cloth[149] = new CImage(20, 28, R.drawable.cloth149,
				R.drawable.cloth149_dir);
		cloth[14] = new CImage(18, 26, R.drawable.cloth14,
				R.drawable.cloth14_dir);
		cloth[15] = new CImage(10, 22, R.drawable.cloth15,
				R.drawable.cloth15_dir);
		cloth[16] = new CImage(12, 20, R.drawable.cloth16,
				R.drawable.cloth16_dir);
		cloth[17] = new CImage(17, 28, R.drawable.cloth17,
				R.drawable.cloth17_dir);
		cloth[18] = new CImage(12, 26, R.drawable.cloth18,
				R.drawable.cloth18_dir);
		cloth[19] = new CImage(18, 26, R.drawable.cloth19,
				R.drawable.cloth19_dir);
		cloth[1] = new CImage(12, 20, R.drawable.cloth1, R.drawable.cloth1_dir);
		cloth[20] = new CImage(10, 24, R.drawable.cloth20,
				R.drawable.cloth20_dir);
		cloth[21] = new CImage(12, 22, R.drawable.cloth21,
				R.drawable.cloth21_dir);
		cloth[22] = new CImage(17, 32, R.drawable.cloth22,
				R.drawable.cloth22_dir);
		cloth[23] = new CImage(12, 29, R.drawable.cloth23,
				R.drawable.cloth23_dir);
		cloth[24] = new CImage(18, 29, R.drawable.cloth24,
				R.drawable.cloth24_dir);
		cloth[25] = new CImage(12, 28, R.drawable.cloth25,
				R.drawable.cloth25_dir);
		cloth[26] = new CImage(12, 26, R.drawable.cloth26,
				R.drawable.cloth26_dir);
		cloth[27] = new CImage(18, 33, R.drawable.cloth27,
				R.drawable.cloth27_dir);
		cloth[28] = new CImage(12, 31, R.drawable.cloth28,
				R.drawable.cloth28_dir);
		cloth[29] = new CImage(18, 31, R.drawable.cloth29,
				R.drawable.cloth29_dir);
		cloth[2] = new CImage(18, 28, R.drawable.cloth2, R.drawable.cloth2_dir);
		cloth[30] = new CImage(10, 26, R.drawable.cloth30,
				R.drawable.cloth30_dir);
		cloth[31] = new CImage(12, 24, R.drawable.cloth31,
				R.drawable.cloth31_dir);
		cloth[32] = new CImage(17, 32, R.drawable.cloth32,
				R.drawable.cloth32_dir);
		cloth[33] = new CImage(12, 30, R.drawable.cloth33,
				R.drawable.cloth33_dir);
		cloth[34] = new CImage(18, 30, R.drawable.cloth34,
				R.drawable.cloth34_dir);
		cloth[35] = new CImage(10, 26, R.drawable.cloth35,
				R.drawable.cloth35_dir);
		cloth[36] = new CImage(12, 24, R.drawable.cloth36,
				R.drawable.cloth36_dir);
		cloth[37] = new CImage(17, 32, R.drawable.cloth37,
				R.drawable.cloth37_dir);
		cloth[38] = new CImage(12, 30, R.drawable.cloth38,
				R.drawable.cloth38_dir);
		cloth[39] = new CImage(18, 31, R.drawable.cloth39,
				R.drawable.cloth39_dir);
		cloth[3] = new CImage(12, 26, R.drawable.cloth3, R.drawable.cloth3_dir);
		cloth[40] = new CImage(10, 22, R.drawable.cloth40,
				R.drawable.cloth40_dir);
		cloth[41] = new CImage(12, 20, R.drawable.cloth41,
				R.drawable.cloth41_dir);
		cloth[42] = new CImage(17, 28, R.drawable.cloth42,
				R.drawable.cloth42_dir);
		cloth[43] = new CImage(12, 26, R.drawable.cloth43,
				R.drawable.cloth43_dir);
		cloth[44] = new CImage(18, 26, R.drawable.cloth44,
				R.drawable.cloth44_dir);
		cloth[45] = new CImage(12, 26, R.drawable.cloth45,
				R.drawable.cloth45_dir);
		cloth[46] = new CImage(12, 24, R.drawable.cloth46,
				R.drawable.cloth46_dir);
		cloth[47] = new CImage(18, 32, R.drawable.cloth47,
				R.drawable.cloth47_dir);
		cloth[48] = new CImage(12, 30, R.drawable.cloth48,
				R.drawable.cloth48_dir);
		cloth[49] = new CImage(18, 30, R.drawable.cloth49,
				R.drawable.cloth49_dir);
		cloth[4] = new CImage(18, 26, R.drawable.cloth4, R.drawable.cloth4_dir);
		cloth[50] = new CImage(10, 22, R.drawable.cloth50,
				R.drawable.cloth50_dir);
		cloth[51] = new CImage(12, 20, R.drawable.cloth51,
				R.drawable.cloth51_dir);
		cloth[52] = new CImage(17, 29, R.drawable.cloth52,
				R.drawable.cloth52_dir);
		cloth[53] = new CImage(12, 26, R.drawable.cloth53,
				R.drawable.cloth53_dir);
		cloth[54] = new CImage(18, 27, R.drawable.cloth54,
				R.drawable.cloth54_dir);
		cloth[55] = new CImage(12, 28, R.drawable.cloth55,
				R.drawable.cloth55_dir);
		cloth[56] = new CImage(12, 26, R.drawable.cloth56,
				R.drawable.cloth56_dir);
		cloth[57] = new CImage(18, 34, R.drawable.cloth57,
				R.drawable.cloth57_dir);
		cloth[58] = new CImage(12, 32, R.drawable.cloth58,
				R.drawable.cloth58_dir);
		cloth[59] = new CImage(18, 32, R.drawable.cloth59,
				R.drawable.cloth59_dir);
		cloth[5] = new CImage(16, 25, R.drawable.cloth5, R.drawable.cloth5_dir);
		cloth[60] = new CImage(10, 22, R.drawable.cloth60,
				R.drawable.cloth60_dir);
		cloth[61] = new CImage(12, 20, R.drawable.cloth61,
				R.drawable.cloth61_dir);
		cloth[62] = new CImage(17, 28, R.drawable.cloth62,
				R.drawable.cloth62_dir);
		cloth[63] = new CImage(12, 26, R.drawable.cloth63,
				R.drawable.cloth63_dir);
		cloth[64] = new CImage(18, 26, R.drawable.cloth64,
				R.drawable.cloth64_dir);
		cloth[65] = new CImage(10, 28, R.drawable.cloth65,
				R.drawable.cloth65_dir);
		cloth[66] = new CImage(12, 26, R.drawable.cloth66,
				R.drawable.cloth66_dir);
		cloth[67] = new CImage(17, 34, R.drawable.cloth67,
				R.drawable.cloth67_dir);
		cloth[68] = new CImage(12, 32, R.drawable.cloth68,
				R.drawable.cloth68_dir);
		cloth[69] = new CImage(18, 32, R.drawable.cloth69,
				R.drawable.cloth69_dir);
		cloth[6] = new CImage(16, 23, R.drawable.cloth6, R.drawable.cloth6_dir);
		cloth[70] = new CImage(10, 24, R.drawable.cloth70,
				R.drawable.cloth70_dir);
		cloth[71] = new CImage(12, 22, R.drawable.cloth71,
				R.drawable.cloth71_dir);
		cloth[72] = new CImage(17, 30, R.drawable.cloth72,
				R.drawable.cloth72_dir);
		cloth[73] = new CImage(12, 28, R.drawable.cloth73,
				R.drawable.cloth73_dir);
		cloth[74] = new CImage(18, 28, R.drawable.cloth74,
				R.drawable.cloth74_dir);
		cloth[75] = new CImage(13, 27, R.drawable.cloth75,
				R.drawable.cloth75_dir);
		cloth[76] = new CImage(13, 25, R.drawable.cloth76,
				R.drawable.cloth76_dir);
		cloth[77] = new CImage(20, 35, R.drawable.cloth77,
				R.drawable.cloth77_dir);
		cloth[78] = new CImage(14, 33, R.drawable.cloth78,
				R.drawable.cloth78_dir);
		cloth[79] = new CImage(20, 32, R.drawable.cloth79,
				R.drawable.cloth79_dir);
		cloth[7] = new CImage(20, 32, R.drawable.cloth7, R.drawable.cloth7_dir);
		cloth[80] = new CImage(10, 24, R.drawable.cloth80,
				R.drawable.cloth80_dir);
		cloth[81] = new CImage(12, 22, R.drawable.cloth81,
				R.drawable.cloth81_dir);
		cloth[82] = new CImage(17, 31, R.drawable.cloth82,
				R.drawable.cloth82_dir);
		cloth[83] = new CImage(12, 28, R.drawable.cloth83,
				R.drawable.cloth83_dir);
		cloth[84] = new CImage(18, 29, R.drawable.cloth84,
				R.drawable.cloth84_dir);
		cloth[85] = new CImage(17, 29, R.drawable.cloth85,
				R.drawable.cloth85_dir);
		cloth[86] = new CImage(17, 27, R.drawable.cloth86,
				R.drawable.cloth86_dir);
		cloth[87] = new CImage(23, 35, R.drawable.cloth87,
				R.drawable.cloth87_dir);
		cloth[88] = new CImage(17, 33, R.drawable.cloth88,
				R.drawable.cloth88_dir);
		cloth[89] = new CImage(23, 33, R.drawable.cloth89,
				R.drawable.cloth89_dir);
		cloth[8] = new CImage(14, 29, R.drawable.cloth8, R.drawable.cloth8_dir);
		cloth[90] = new CImage(14, 29, R.drawable.cloth90,
				R.drawable.cloth90_dir);
		cloth[91] = new CImage(14, 27, R.drawable.cloth91,
				R.drawable.cloth91_dir);
		cloth[92] = new CImage(19, 35, R.drawable.cloth92,
				R.drawable.cloth92_dir);
		cloth[93] = new CImage(15, 35, R.drawable.cloth93,
				R.drawable.cloth93_dir);
		cloth[94] = new CImage(20, 33, R.drawable.cloth94,
				R.drawable.cloth94_dir);
		cloth[95] = new CImage(10, 22, R.drawable.cloth95,
				R.drawable.cloth95_dir);
		cloth[96] = new CImage(12, 20, R.drawable.cloth96,
				R.drawable.cloth96_dir);
		cloth[97] = new CImage(18, 28, R.drawable.cloth97,
				R.drawable.cloth97_dir);
		cloth[98] = new CImage(12, 26, R.drawable.cloth98,
				R.drawable.cloth98_dir);
		cloth[99] = new CImage(18, 26, R.drawable.cloth99,
				R.drawable.cloth99_dir);
		cloth[9] = new CImage(21, 29, R.drawable.cloth9, R.drawable.cloth9_dir);
		// A fourth argument of -1 is passed wherever no matching _dir drawable exists. Entries
		// that do have one pass it in that position instead.
		img_copyright = new CImage(114, 26, R.drawable.img_copyright, -1);

		img_0 = new CImage(0, 0, R.drawable.img_0, -1);
		img_arrow = new CImage(10, 16, R.drawable.img_arrow, -1);
		img_arrow2[0] = new CImage(0, 0, R.drawable.img_arrow20, -1);
		img_arrow2[1] = new CImage(0, 0, R.drawable.img_arrow21, -1);
		img_arrow3 = new CImage(6, 5, R.drawable.img_arrow3, -1);
		img_b_box = new CImage(0, 0, R.drawable.img_b_box, -1);
		img_b_cat[0] = new CImage(0, 0, R.drawable.img_b_cat0, -1);
		img_b_cat[1] = new CImage(0, 0, R.drawable.img_b_cat1, -1);
		img_b_line = new CImage(0, 2, R.drawable.img_b_line, -1);
		img_b_oct = new CImage(0, 0, R.drawable.img_b_oct, -1);
		img_balloon = new CImage(32, 68, R.drawable.img_balloon,
				R.drawable.img_balloon_dir);
		img_bg_cat[0] = new CImage(0, 0, R.drawable.img_bg_cat0, -1);
		img_bg_cat[1] = new CImage(70, 68, R.drawable.img_bg_cat1, -1);
		img_bg_cat[2] = new CImage(32, 62, R.drawable.img_bg_cat2, -1);
		img_bg_cat[3] = new CImage(36, 62, R.drawable.img_bg_cat3, -1);
		img_bg_donkey = new CImage(0, 0, R.drawable.img_bg_donkey, -1);
		img_big_fly[0] = new CImage(16, 14, R.drawable.img_big_fly0, -1);
		img_big_fly[1] = new CImage(16, 14, R.drawable.img_big_fly1, -1);
		img_big_fly[2] = new CImage(16, 14, R.drawable.img_big_fly2, -1);
		img_bird[0] = new CImage(42, 30, R.drawable.img_bird0, -1);
		img_bird[1] = new CImage(42, 30, R.drawable.img_bird1, -1);
		img_blackArrow = new CImage(20, 0, R.drawable.img_blackarrow,
				R.drawable.img_blackarrow_dir);
		img_block[0] = new CImage(0, 0, R.drawable.img_block0, -1);
		img_block[1] = new CImage(0, 0, R.drawable.img_block1, -1);
		img_block[2] = new CImage(0, 0, R.drawable.img_block2, -1);
		img_cat[0] = new CImage(11, 18, R.drawable.img_cat0,
				R.drawable.img_cat0_dir);
		img_cat[1] = new CImage(13, 20, R.drawable.img_cat1,
				R.drawable.img_cat1_dir);
		img_cat[2] = new CImage(16, 20, R.drawable.img_cat2,
				R.drawable.img_cat2_dir);
		img_cat[3] = new CImage(18, 22, R.drawable.img_cat3,
				R.drawable.img_cat3_dir);
		img_cat[4] = new CImage(12, 18, R.drawable.img_cat4,
				R.drawable.img_cat4_dir);
		img_cat[5] = new CImage(10, 20, R.drawable.img_cat5,
				R.drawable.img_cat5_dir);
		img_cat[6] = new CImage(18, 22, R.drawable.img_cat6,
				R.drawable.img_cat6_dir);
		img_cloud[0] = new CImage(0, 0, R.drawable.img_cloud0, -1);
		img_cloud[1] = new CImage(0, 0, R.drawable.img_cloud1, -1);
		img_cloud[2] = new CImage(0, 0, R.drawable.img_cloud2, -1);
		img_cloud[3] = new CImage(0, 0, R.drawable.img_cloud3, -1);
		// Negative first and second values, as here and for img_danger, are passed to CImage
		// unchanged. No sign check happens in this method.
		img_clr = new CImage(-5, 8, R.drawable.img_clr, -1);
		img_back = new CImage(0, 0, R.drawable.img_back, -1);
		img_cm[0] = new CImage(16, 8, R.drawable.img_cm0, -1);
		img_cm[1] = new CImage(16, 8, R.drawable.img_cm1, -1);
		img_danger = new CImage(-13, 48, R.drawable.img_danger, -1);
		img_donkey[0] = new CImage(12, 18, R.drawable.img_donkey0,
				R.drawable.img_donkey0_dir);
		img_donkey[1] = new CImage(12, 20, R.drawable.img_donkey1,
				R.drawable.img_donkey1_dir);
		img_donkey[2] = new CImage(12, 18, R.drawable.img_donkey2,
				R.drawable.img_donkey2_dir);
		img_donkey[3] = new CImage(14, 22, R.drawable.img_donkey3,
				R.drawable.img_donkey3_dir);
		img_donkey[4] = new CImage(12, 20, R.drawable.img_donkey4,
				R.drawable.img_donkey4_dir);
		img_donkey[5] = new CImage(12, 18, R.drawable.img_donkey5,
				R.drawable.img_donkey5_dir);
		img_donkey[6] = new CImage(16, 22, R.drawable.img_donkey6,
				R.drawable.img_donkey6_dir);
		img_ex_side[0] = new CImage(0, 0, R.drawable.img_ex_side0, -1);
		img_ex_side[1] = new CImage(0, 0, R.drawable.img_ex_side1, -1);
		img_fly[0] = new CImage(6, 7, R.drawable.img_fly0,
				R.drawable.img_fly0_dir);
		img_fly[1] = new CImage(4, 6, R.drawable.img_fly1,
				R.drawable.img_fly1_dir);
		img_fruit[0] = new CImage(0, 0, R.drawable.img_fruit0, -1);
		img_fruit[1] = new CImage(0, 0, R.drawable.img_fruit1, -1);
		img_fruit[2] = new CImage(0, 0, R.drawable.img_fruit2, -1);
		img_fruit[3] = new CImage(0, 0, R.drawable.img_fruit3, -1);
		img_full[0] = new CImage(24, 10, R.drawable.img_full0, -1);
		img_full[1] = new CImage(32, 12, R.drawable.img_full1, -1);
		img_gameover[0] = new CImage(62, 65, R.drawable.img_gameover0,
				R.drawable.img_gameover0_dir);
		img_gameover[1] = new CImage(40, 66, R.drawable.img_gameover1,
				R.drawable.img_gameover1_dir);
		img_ghost[0] = new CImage(12, 36, R.drawable.img_ghost0,
				R.drawable.img_ghost0_dir);
		img_ghost[1] = new CImage(10, 36, R.drawable.img_ghost1,
				R.drawable.img_ghost1_dir);
		img_ghost[2] = new CImage(12, 36, R.drawable.img_ghost2,
				R.drawable.img_ghost2_dir);
		img_ghost[3] = new CImage(14, 36, R.drawable.img_ghost3,
				R.drawable.img_ghost3_dir);
		img_ghost[4] = new CImage(14, 32, R.drawable.img_ghost4,
				R.drawable.img_ghost4_dir);
		img_ghost[5] = new CImage(16, 20, R.drawable.img_ghost5,
				R.drawable.img_ghost5_dir);
		img_ghost[6] = new CImage(16, 34, R.drawable.img_ghost6,
				R.drawable.img_ghost6_dir);
		img_guage[0] = new CImage(0, 0, R.drawable.img_guage0, -1);
		img_guage[1] = new CImage(0, 0, R.drawable.img_guage1, -1);
		img_guage_pow[0] = new CImage(28, 14, R.drawable.img_guage_pow0, -1);
		img_guage_pow[1] = new CImage(32, 16, R.drawable.img_guage_pow1, -1);
		img_heart[0] = new CImage(0, 0, R.drawable.img_heart0, -1);
		img_heart[1] = new CImage(0, 0, R.drawable.img_heart1, -1);
		img_heart[2] = new CImage(0, 0, R.drawable.img_heart2, -1);
		img_heart[3] = new CImage(0, 0, R.drawable.img_heart3, -1);
		img_hog[0] = new CImage(14, 22, R.drawable.img_hog0,
				R.drawable.img_hog0_dir);
		img_hog[1] = new CImage(14, 24, R.drawable.img_hog1,
				R.drawable.img_hog1_dir);
		img_hog[2] = new CImage(16, 22, R.drawable.img_hog2,
				R.drawable.img_hog2_dir);
		img_house[0] = new CImage(0, 0, R.drawable.img_house0, -1);
		img_house[1] = new CImage(0, 0, R.drawable.img_house1, -1);
		img_house[2] = new CImage(0, 0, R.drawable.img_house2, -1);
		img_impact = new CImage(17, 17, R.drawable.img_impact, -1);
		img_intro[0] = new CImage(0, 0, R.drawable.img_intro0, -1);
		// The img_intro slots are also filled in text order. All 20 slots, 0 through 19, are
		// assigned, which matches the array length.
		img_intro[10] = new CImage(96, 6, R.drawable.img_intro10, -1);
		img_intro[11] = new CImage(58, 5, R.drawable.img_intro11, -1);
		img_intro[12] = new CImage(38, 6, R.drawable.img_intro12, -1);
		img_intro[13] = new CImage(6, 6, R.drawable.img_intro13, -1);
		img_intro[14] = new CImage(-13, 6, R.drawable.img_intro14, -1);
		img_intro[15] = new CImage(-38, 6, R.drawable.img_intro15, -1);
		img_intro[16] = new CImage(-63, 6, R.drawable.img_intro16, -1);
		img_intro[17] = new CImage(0, 0, R.drawable.img_intro17, -1);
		img_intro[18] = new CImage(0, 0, R.drawable.img_intro18, -1);
		img_intro[19] = new CImage(0, 0, R.drawable.img_intro19, -1);
		img_intro[1] = new CImage(0, 0, R.drawable.img_intro1, -1);
		img_intro[2] = new CImage(0, 0, R.drawable.img_intro2, -1);
		img_intro[3] = new CImage(0, 0, R.drawable.img_intro3, -1);
		img_intro[4] = new CImage(0, 0, R.drawable.img_intro4, -1);
		img_intro[5] = new CImage(0, 0, R.drawable.img_intro5, -1);
		img_intro[6] = new CImage(0, 0, R.drawable.img_intro6, -1);
		img_intro[7] = new CImage(0, 0, R.drawable.img_intro7, -1);
		img_intro[8] = new CImage(0, 0, R.drawable.img_intro8, -1);
		img_intro[9] = new CImage(0, 0, R.drawable.img_intro9, -1);
		img_item[0] = new CImage(0, 0, R.drawable.img_item0, -1);
		img_item[1] = new CImage(-2, 0, R.drawable.img_item1, -1);
		img_item[2] = new CImage(-6, 0, R.drawable.img_item2, -1);
		img_item[3] = new CImage(0, 0, R.drawable.img_item3, -1);
		img_item[4] = new CImage(0, 0, R.drawable.img_item4, -1);
		img_item[5] = new CImage(2, 1, R.drawable.img_item5, -1);
		img_m_cat[0] = new CImage(0, 0, R.drawable.img_m_cat0, -1);
		img_m_cat[1] = new CImage(0, 0, R.drawable.img_m_cat1, -1);
		img_m_oct = new CImage(0, 0, R.drawable.img_m_oct, -1);
		img_mainBG[0] = new CImage(0, 0, R.drawable.img_mainbg0, -1);
		img_mainBG[1] = new CImage(0, 0, R.drawable.img_mainbg1, -1);
		img_mainBG[2] = new CImage(0, 0, R.drawable.img_mainbg2, -1);
		img_mainBG[3] = new CImage(0, 124, R.drawable.img_mainbg3, -1);
		img_mainBG[4] = new CImage(0, 108, R.drawable.img_mainbg4, -1);
		img_mainBG[5] = new CImage(0, 0, R.drawable.img_mainbg5, -1);
		img_mainBG[6] = new CImage(0, 0, R.drawable.img_mainbg6, -1);
		img_mainBG[7] = new CImage(36, 8, R.drawable.img_mainbg7, -1);
		img_mb_donkey[0] = new CImage(0, 0, R.drawable.img_mb_donkey0, -1);
		img_mb_donkey[1] = new CImage(0, 0, R.drawable.img_mb_donkey1, -1);
		img_mb_donkey[2] = new CImage(0, 0, R.drawable.img_mb_donkey2, -1);
		// All 18 img_menu slots, 0 through 17, are assigned in text order. Each one passes 0 as
		// its second value.
		img_menu[0] = new CImage(47, 0, R.drawable.img_menu0, -1);
		img_menu[10] = new CImage(47, 0, R.drawable.img_menu10, -1);
		img_menu[11] = new CImage(45, 0, R.drawable.img_menu11, -1);
		img_menu[12] = new CImage(79, 0, R.drawable.img_menu12, -1);
		img_menu[13] = new CImage(76, 0, R.drawable.img_menu13, -1);
		img_menu[14] = new CImage(74, 0, R.drawable.img_menu14, -1);
		img_menu[15] = new CImage(62, 0, R.drawable.img_menu15, -1);
		img_menu[16] = new CImage(47, 0, R.drawable.img_menu16, -1);
		img_menu[17] = new CImage(52, 0, R.drawable.img_menu17, -1);
		img_menu[1] = new CImage(76, 0, R.drawable.img_menu1, -1);
		img_menu[2] = new CImage(79, 0, R.drawable.img_menu2, -1);
		img_menu[3] = new CImage(47, 0, R.drawable.img_menu3, -1);
		img_menu[4] = new CImage(57, 0, R.drawable.img_menu4, -1);
		img_menu[5] = new CImage(50, 0, R.drawable.img_menu5, -1);
		img_menu[6] = new CImage(48, 0, R.drawable.img_menu6, -1);
		img_menu[7] = new CImage(52, 0, R.drawable.img_menu7, -1);
		img_menu[8] = new CImage(61, 0, R.drawable.img_menu8, -1);
		img_menu[9] = new CImage(61, 0, R.drawable.img_menu9, -1);
		img_menu_cur = new CImage(0, -6, R.drawable.img_menu_cur, -1);
		img_moveBG[0] = new CImage(0, 0, R.drawable.img_movebg0, -1);
		img_moveBG[1] = new CImage(0, 0, R.drawable.img_movebg1, -1);
		img_moveBG[2] = new CImage(0, 0, R.drawable.img_movebg2, -1);
		img_moveBG[3] = new CImage(0, 0, R.drawable.img_movebg3, -1);
		img_msg[0] = new CImage(72, 16, R.drawable.img_msg0, -1);
		img_msg[1] = new CImage(76, 12, R.drawable.img_msg1, -1);
		// Each img_no slot index equals the digit in its drawable name. The same number pairs are
		// repeated for img_speedno, so a change to one digit set likely needs the same change in
		// the other to keep them alike.
		img_no[0] = new CImage(10, 12, R.drawable.img_no0, -1);
		img_no[1] = new CImage(4, 12, R.drawable.img_no1, -1);
		img_no[2] = new CImage(8, 12, R.drawable.img_no2, -1);
		img_no[3] = new CImage(8, 12, R.drawable.img_no3, -1);
		img_no[4] = new CImage(10, 12, R.drawable.img_no4, -1);
		img_no[5] = new CImage(8, 12, R.drawable.img_no5, -1);
		img_no[6] = new CImage(8, 12, R.drawable.img_no6, -1);
		img_no[7] = new CImage(10, 12, R.drawable.img_no7, -1);
		img_no[8] = new CImage(10, 12, R.drawable.img_no8, -1);
		img_no[9] = new CImage(10, 12, R.drawable.img_no9, -1);
		img_oct[0] = new CImage(14, 20, R.drawable.img_oct0,
				R.drawable.img_oct0_dir);
		img_oct[1] = new CImage(14, 20, R.drawable.img_oct1,
				R.drawable.img_oct1_dir);
		img_oct[2] = new CImage(14, 20, R.drawable.img_oct2,
				R.drawable.img_oct2_dir);
		img_oct[3] = new CImage(14, 26, R.drawable.img_oct3,
				R.drawable.img_oct3_dir);
		img_oct[4] = new CImage(10, 16, R.drawable.img_oct4,
				R.drawable.img_oct4_dir);
		img_oct[5] = new CImage(14, 20, R.drawable.img_oct5,
				R.drawable.img_oct5_dir);
		img_oct[6] = new CImage(14, 20, R.drawable.img_oct6,
				R.drawable.img_oct6_dir);
		img_puppy[0] = new CImage(12, 20, R.drawable.img_puppy0,
				R.drawable.img_puppy0_dir);
		img_puppy[1] = new CImage(10, 22, R.drawable.img_puppy1,
				R.drawable.img_puppy1_dir);
		img_puppy[2] = new CImage(10, 20, R.drawable.img_puppy2,
				R.drawable.img_puppy2_dir);
		img_puppy[3] = new CImage(18, 30, R.drawable.img_puppy3,
				R.drawable.img_puppy3_dir);
		img_puppy[4] = new CImage(12, 26, R.drawable.img_puppy4,
				R.drawable.img_puppy4_dir);
		img_puppy[5] = new CImage(16, 14, R.drawable.img_puppy5,
				R.drawable.img_puppy5_dir);
		img_puppy[6] = new CImage(18, 28, R.drawable.img_puppy6,
				R.drawable.img_puppy6_dir);
		img_push[0] = new CImage(9, 26, R.drawable.img_push0, -1);
		img_push[1] = new CImage(9, 28, R.drawable.img_push1, -1);
		// The second value falls with each img_rain index: 9, 5, 3, 2, 0.
		img_rain[0] = new CImage(0, 9, R.drawable.img_rain0, -1);
		img_rain[1] = new CImage(0, 5, R.drawable.img_rain1, -1);
		img_rain[2] = new CImage(0, 3, R.drawable.img_rain2, -1);
		img_rain[3] = new CImage(0, 2, R.drawable.img_rain3, -1);
		img_rain[4] = new CImage(0, 0, R.drawable.img_rain4, -1);

		img_s_item[0] = new CImage(2, 8, R.drawable.img_s_item0, -1);
		img_s_item[1] = new CImage(0, -2, R.drawable.img_s_item1, -1);
		img_s_item[2] = new CImage(0, 0, R.drawable.img_s_item2, -1);
		img_s_item[3] = new CImage(0, 0, R.drawable.img_s_item3, -1);
		img_s_puppy[0] = new CImage(64, 104, R.drawable.img_s_puppy0, -1);
		img_s_puppy[1] = new CImage(64, 80, R.drawable.img_s_puppy1, -1);
		img_s_puppy[2] = new CImage(64, 100, R.drawable.img_s_puppy2, -1);
		img_saveMsg = new CImage(-13, 48, R.drawable.img_savemsg, -1);
		img_save[0] = new CImage(0, 0, R.drawable.img_save0, -1);
		img_save[1] = new CImage(-6, 12, R.drawable.img_save1, -1);
		img_save[2] = new CImage(-6, 16, R.drawable.img_save2, -1);
		img_seafly = new CImage(14, 15, R.drawable.img_seafly, -1);
		img_side[0] = new CImage(0, 0, R.drawable.img_side0, -1);
		img_side[1] = new CImage(0, 0, R.drawable.img_side1, -1);
		img_sky[0] = new CImage(0, 0, R.drawable.img_sky0, -1);
		img_sky[1] = new CImage(0, 0, R.drawable.img_sky1, -1);
		img_sky_b[0] = new CImage(0, 0, R.drawable.img_sky_b0, -1);
		img_sky_b[1] = new CImage(0, 0, R.drawable.img_sky_b1, -1);
		img_sky_b[2] = new CImage(0, 0, R.drawable.img_sky_b2, -1);
		img_sky_b[3] = new CImage(0, 0, R.drawable.img_sky_b3, -1);
		img_sky_b[4] = new CImage(0, 0, R.drawable.img_sky_b4, -1);
		img_sky_b[5] = new CImage(0, 0, R.drawable.img_sky_b5, -1);
		img_sleep[0] = new CImage(9, 19, R.drawable.img_sleep0, -1);
		img_sleep[1] = new CImage(9, 21, R.drawable.img_sleep1, -1);
		img_sleep[2] = new CImage(0, 0, R.drawable.img_sleep2, -1);
		img_sleep[3] = new CImage(-4, 28, R.drawable.img_sleep3, -1);
		img_sleep[4] = new CImage(-4, 18, R.drawable.img_sleep4, -1);
		img_sleep[5] = new CImage(-3, 8, R.drawable.img_sleep5, -1);
		img_smoke[0] = new CImage(26, 16, R.drawable.img_smoke0,
				R.drawable.img_smoke0_dir);
		img_smoke[1] = new CImage(24, 12, R.drawable.img_smoke1,
				R.drawable.img_smoke1_dir);
		img_smoke[2] = new CImage(22, 14, R.drawable.img_smoke2,
				R.drawable.img_smoke2_dir);
		img_smoke[3] = new CImage(18, 42, R.drawable.img_smoke3,
				R.drawable.img_smoke3_dir);
		img_smoke[4] = new CImage(10, 14, R.drawable.img_smoke4,
				R.drawable.img_smoke4_dir);
		img_speed = new CImage(36, 8, R.drawable.img_speed, -1);
		img_speedno[0] = new CImage(10, 12, R.drawable.img_speedno0, -1);
		img_speedno[1] = new CImage(4, 12, R.drawable.img_speedno1, -1);
		img_speedno[2] = new CImage(8, 12, R.drawable.img_speedno2, -1);
		img_speedno[3] = new CImage(8, 12, R.drawable.img_speedno3, -1);
		img_speedno[4] = new CImage(10, 12, R.drawable.img_speedno4, -1);
		img_speedno[5] = new CImage(8, 12, R.drawable.img_speedno5, -1);
		img_speedno[6] = new CImage(8, 12, R.drawable.img_speedno6, -1);
		img_speedno[7] = new CImage(10, 12, R.drawable.img_speedno7, -1);
		img_speedno[8] = new CImage(10, 12, R.drawable.img_speedno8, -1);
		img_speedno[9] = new CImage(10, 12, R.drawable.img_speedno9, -1);
		img_spike[0] = new CImage(14, 14, R.drawable.img_spike0,
				R.drawable.img_spike0_dir);
		img_spike[1] = new CImage(14, 14, R.drawable.img_spike1,
				R.drawable.img_spike1_dir);
		img_spring[0] = new CImage(0, 0, R.drawable.img_spring0, -1);
		img_spring[1] = new CImage(0, 0, R.drawable.img_spring1, -1);
		img_spring[2] = new CImage(0, 0, R.drawable.img_spring2, -1);
		img_stop[0] = new CImage(43, 24, R.drawable.img_stop0, -1);
		img_stop[1] = new CImage(49, 23, R.drawable.img_stop1, -1);
		img_stop[2] = new CImage(47, 22, R.drawable.img_stop2, -1);
		img_taxi = new CImage(26, 26, R.drawable.img_taxi, -1);
		img_taxi_light = new CImage(16, 0, R.drawable.img_taxi_light, -1);
		img_think[0] = new CImage(0, 9, R.drawable.img_think0, -1);
		img_think[1] = new CImage(10, 5, R.drawable.img_think1, -1);
		img_think[2] = new CImage(8, 10, R.drawable.img_think2, -1);
		img_think[3] = new CImage(-39, 40, R.drawable.img_think3, -1);
		img_think[4] = new CImage(6, 10, R.drawable.img_think4, -1);
		img_tong[0] = new CImage(0, 0, R.drawable.img_tong0, -1);
		img_tong[1] = new CImage(0, 0, R.drawable.img_tong1, -1);
		img_tong[2] = new CImage(0, 0, R.drawable.img_tong2, -1);
		// This is the only entry with a large negative second value (-68). It is also one of the
		// few single images that comes with a _dir drawable.
		img_wing = new CImage(0, -68, R.drawable.img_wing,
				R.drawable.img_wing_dir);
		img_x = new CImage(8, 8, R.drawable.img_x, -1);
		img_yo = new CImage(43, 34, R.drawable.img_yo, -1);
		img_z_item = new CImage(4, 4, R.drawable.img_z_item, -1);
		img_pocketspace = new CImage(38, 23, R.drawable.img_pocketspace, -1);
		img_bg_hog = new CImage(128, 0, R.drawable.img_bg_hog, -1);
		img_brivino = new CImage(0, 0, R.drawable.img_brivino, -1);

	}

	CImage img_go;
	CImage img_ready;
	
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
	
	/* 위는 이미지 파일 관련 메모리 점유가 큰 멤버 변수 */
	
	
	private boolean mRun = false;
	
	int originScY;
	
	int swData;
	
	int SubAniValue;
	int MainAniValue;
	
	SPlayer snd = new SPlayer();
	int tempx;
	int tempy;
	int SndCnt;
	int BGMSndKind;
	
	int hFile;	// 파일 핸들
	int bFile;
	
	private boolean isPause; 
	int bSuper;
	
	int[] bg_sky_color = 
	{ 0x1B5FAD, 0x6BC2E6, 0xF46500, 0xFEAD68 };
	
	int map_category;
	
	int[] g_GameDB = new int[30];
	int[] g_InvDB = new int[32];
	int[] inv_item;
	int inv_cloth_no;
	int[] own_item_index;
	int MaxInvItem;
	int inv_selected_item;
	int[] inv_ablity;
	
	int mainmenu_cur;
	
	
	int[] g_Record = new int[3]; // records 저장
	
	
	void SetColorRGBOne(int color) {
		SetColorRGB(color >> 16, (color >> 8) & 0xFF, color & 0xFF);
	}
	
	// 환경 설정 값 읽을 함수
	void loadConfigData() {
		// The config file holds six ints: mute flag, volume step, vibration, key setting, then two
		// more. A first run writes the defaults, closes the file and reopens it, so the single
		// read below serves both branches.
		if (FileTest("config", 6) == 1) {
			hFile = FileOpen("config", 6);
		} else {
			hFile = FileOpen("config", 6);
			ConfigData[0] = 0;
			ConfigData[1] = 3; // 3단계
			ConfigData[2] = 1; // 진동
			ConfigData[3] = 3; // key
			ConfigData[5] = 1;
			ConfigData[4] = 1;
			
			bFile = FileWriteInt(hFile, ConfigData, 6);
			bFile = FileClose(hFile);
			hFile = FileOpen("config", 6);
		}
		bFile = FileReadInt(hFile, ConfigData, 6);
		// Only index 1 (volume) acts at load time. The volume step is doubled, so the default step
		// 3 passes 6 to SetVolume.
		for (i = 0; i < 4; i++)
			// 음소거 ' 볼륨 ' 진동 ' 키
		{
			tempx = ConfigData[i];
			switch (i) {
			
			
			case 1:
				SetVolume(tempx * 2);
				break;
			}
		}
		bFile = FileClose(hFile);
	}
	
	void saveConfigData() {
		// Saving writes only into a file that already exists. The load functions create each file,
		// so they must run before any save, or the save does nothing.
		if (FileTest("config", 6) == 1) {
			hFile = FileOpen("config", 6);
			bFile = FileWriteInt(hFile, ConfigData, 6);
			bFile = FileClose(hFile);
		}
	}
	
	void loadRecord() {
		if (FileTest("record", 3) == 1) {
			hFile = FileOpen("record", 3);
		} else {
			hFile = FileOpen("record", 3);
			g_Record[0] = 0;
			g_Record[1] = 0;
			g_Record[2] = 0;
			bFile = FileWriteInt(hFile, g_Record, 3);
			bFile = FileClose(hFile);
			hFile = FileOpen("record", 3);
		}
		bFile = FileReadInt(hFile, g_Record, 3);
		
		max_cm_score = g_Record[0];
		acc_coin_guage = g_Record[1];
		_coin_guage = g_Record[2];
		
		bFile = FileClose(hFile);
	}
	
	void saveRecord() {
		g_Record[0] = max_cm_score;
		g_Record[1] = acc_coin_guage;
		g_Record[2] = _coin_guage;
		
		if (FileTest("record", 3) == 1) {
			hFile = FileOpen("record", 3);
			bFile = FileWriteInt(hFile, g_Record, 3);
			bFile = FileClose(hFile);
		}
	}
	
	
	void loadGame() {
		if (FileTest("game", 30) == 1) {
			hFile = FileOpen("game", 30);
		} else {
			// A first run seeds the file from the current fields, so puppy and meat_guage (six
			// entries) must already be set before loadGame runs. Slots 0, 1 and 21 to 29 are never
			// assigned here.
			hFile = FileOpen("game", 30);
			g_GameDB[2] = continue_flag;
			g_GameDB[3] = coin_guage;
			g_GameDB[4] = heart_no;
			g_GameDB[5] = 0;
			g_GameDB[6] = cm_score;
			g_GameDB[7] = turn_step;
			g_GameDB[8] = zone_change_tick;
			g_GameDB[9] = puppy.category; // 견종타입
			g_GameDB[10] = map_category;
			g_GameDB[11] = meat_guage[0];
			g_GameDB[12] = meat_guage[1];
			g_GameDB[13] = meat_guage[2];
			g_GameDB[14] = meat_guage[3];
			g_GameDB[15] = meat_guage[4];
			g_GameDB[16] = meat_guage[5];
			g_GameDB[17] = 0;
			g_GameDB[18] = 0;
			g_GameDB[19] = 0;
			g_GameDB[20] = 10;
			bFile = FileWriteInt(hFile, g_GameDB, 30);
			bFile = FileClose(hFile);
			hFile = FileOpen("game", 30);
		}
		bFile = FileReadInt(hFile, g_GameDB, 30);
		continue_flag = g_GameDB[2];
		coin_guage = g_GameDB[3];
		heart_no = g_GameDB[4];
		cm_score = g_GameDB[6];
		turn_step = g_GameDB[7];
		zone_change_tick = g_GameDB[8];
		// The saved dog type in slot 9 is not restored. The category is always reset to 0 on load.
		puppy.category = 0;
		map_category = g_GameDB[10];
		meat_guage[0] = g_GameDB[11];
		meat_guage[1] = g_GameDB[12];
		meat_guage[2] = g_GameDB[13];
		meat_guage[3] = g_GameDB[14];
		meat_guage[4] = g_GameDB[15];
		meat_guage[5] = g_GameDB[16];
		bFile = FileClose(hFile);
	}
	
	void saveGame() {
		g_GameDB[2] = continue_flag;
		g_GameDB[3] = coin_guage;
		g_GameDB[4] = heart_no;
		g_GameDB[6] = cm_score;
		g_GameDB[7] = turn_step;
		g_GameDB[8] = zone_change_tick;
		g_GameDB[9] = puppy.category; // 견종타입
		g_GameDB[10] = map_category;
		g_GameDB[11] = meat_guage[0];
		g_GameDB[12] = meat_guage[1];
		g_GameDB[13] = meat_guage[2];
		g_GameDB[14] = meat_guage[3];
		g_GameDB[15] = meat_guage[4];
		g_GameDB[16] = meat_guage[5];
		
		if (FileTest("game", 30) == 1) {
			hFile = FileOpen("game", 30);
			bFile = FileWriteInt(hFile, g_GameDB, 30);
			bFile = FileClose(hFile);
		}
	}
	
	
	/* Inventory 파일을 읽고 쓸 함수 */
	
	void loadInventory() {
		// A fresh inventory file is filled with -1, so empty slots read back as -1. Slots 0 to 29
		// are items, 30 is the selected item and 31 is the item count.
		if (FileTest("inven", 32) != 1) {
			hFile = FileOpen("inven", 32);
			for (i = 0; i < 32; i++) {
				g_InvDB[i] = -1;
			}
			bFile = FileWriteInt(hFile, g_InvDB, 32);
			bFile = FileClose(hFile);
			hFile = FileOpen("inven", 32);
		} else {
			hFile = FileOpen("inven", 32);
		}
		bFile = FileReadInt(hFile, g_InvDB, 32);
		
		// inv_item needs at least 30 entries.
		for (i = 0; i < 30; i++) {
			inv_item[i] = g_InvDB[i];
		}
		inv_selected_item = g_InvDB[30];
		MaxInvItem = g_InvDB[31];
		// The count is clamped at 0 because a fresh file gives -1 in slot 31.
		if (MaxInvItem < 0) {
			MaxInvItem = 0;
		}
		
		bFile = FileClose(hFile);
	}
	
	void saveInventory() {
		for (i = 0; i < 30; i++) {
			g_InvDB[i] = inv_item[i];
		}
		g_InvDB[30] = inv_selected_item;
		g_InvDB[31] = MaxInvItem;
		if (FileTest("inven", 32) == 1) {
			hFile = FileOpen("inven", 32);
			bFile = FileWriteInt(hFile, g_InvDB, 32);
			bFile = FileClose(hFile);
		}
	}
	
	/* Inventory 파일을 읽고 쓸 함수 */
	
	/* 아이템 구입 여부 파일을 읽고 쓸 함수 */
	
	void loadLockedItem() {
		// On the first run the current contents of item_lock are written as the initial lock
		// state. item_lock must therefore be allocated and filled before this call.
		if (FileTest("lock", 30) == 1) {
			hFile = FileOpen("lock", 30);
			bFile = FileReadInt(hFile, item_lock, 30);
			bFile = FileClose(hFile);
		} else {
			hFile = FileOpen("lock", 30);
			bFile = FileWriteInt(hFile, item_lock, 30);
			bFile = FileClose(hFile);
		}
	}
	
	void saveLockedItem() {
		if (FileTest("lock", 30) == 1) {
			hFile = FileOpen("lock", 30);
			bFile = FileWriteInt(hFile, item_lock, 30);
			bFile = FileClose(hFile);
		}
	}
	
	
	/**
	 * The load order matters: config comes first so the sound settings apply, and loadGame needs
	 * puppy and meat_guage ready.
	 */
	void loadData() {
		inv_ablity[0] = 0;
		inv_ablity[1] = 0;
		inv_ablity[2] = 0;
		inv_ablity[3] = 0;
		inv_ablity[4] = 0;
		
		loadConfigData();
		loadGame();
		loadRecord();
		loadInventory();
		loadLockedItem();
	}
	
	
	private void load_snd() {
		snd.init();
		snd.loadResource();
	}
	
	
	void PlaySnd2(int snd) {
		// Effect sounds play only when the volume is non-zero and ConfigData[0] is 1. They are
		// skipped during scene 5 while bSuper is 1.
		if (!((SCENE == 5) && (bSuper == 1))) {
			if (ConfigData[1] != 0) {
				if (ConfigData[0] == 1) {
					PlaySound(snd);
				}
			}
		}
	}
	
	
	void PlayVib() {
		if (ConfigData[2] == 1) {
			StartVib(300);
		}
	}
	
	
	private void release_img_gameover() {
		for (i = 0; i < 2; i++) {
			img_gameover[i].release();
			img_cm[i].release();
		}
		for (i = 0; i < 3; i++) {
			img_stop[i].release();
		}
		for (i = 0; i < 8; i++) {
			img_mainBG[i].release();
		}
		// img_speed is loaded here rather than released, unlike the rest of this release set.
		img_speed.load(); // 해제하지 않고 다시 로드
		for (i = 0; i < 10; i++) {
			img_speedno[i].release();
			img_no[i].release();
		}
		
		for (i = 0; i < 3; i++) {
			img_house[i].release();
		}
		img_x.release();
		img_menu[12].release();
		img_menu[13].release();
		img_item[0].release();
	}
	
	
	private void load_img_shop() {
		img_item[0].load();
		for (i = 0; i < 10; i++) {
			img_no[i].load();
		}
	}
	
	private void release_img_shop() {
		img_item[0].release();
		for (i = 0; i < 10; i++) {
			img_no[i].release();
		}
		for (i = 0; i < 150; i++) {
			cloth[i].release();
		}
	}
	
	
	void PlaySoundBGM() {
		if (ConfigData[1] != 0) {
			// Background music plays only when ConfigData[0] is not 1, the opposite test from
			// PlaySnd2. Rand(0, 2) can return a value other than 0 or 1, and then nothing starts
			// on that tick.
			if (ConfigData[0] != 1)
			{
				if (!snd.getPlay()) {
					BGMSndKind = Rand(0, 2);
					if (BGMSndKind == 0) {
						PlaySound(16);
					} else if (BGMSndKind == 1) {
						PlaySound(17);
					}
				}
			}
		}
	}
	
	void EVENT_PAUSE()
	{
		isPause = true;
		snd.stopSnd();
		// Clearing mRun stops the loop. Resume restarts the thread only after init has finished.
		mRun = false;
	}
	
	void EVENT_RESUME()
	{
		if(isInit == true)
		{
			isPause = false;
			startThread();
		}
	}
	
	/**
	 * 게임 루프 함수
	 */
	void EVENT_TIMEOUT() {
		scX = 0;
		// Layout is anchored to the bottom of the screen. On a 480-pixel screen originScY is 160
		// and scY is 100.
		originScY = swHeight - 320;
		scY = swHeight - 380;
		
		SubAniValue++;
		// SubAniValue cycles 0 to 3 and drives alternating animation frames.
		if (SubAniValue > 3) {
			SubAniValue = 0;
		}
		
		switch (SCENE) {
		case 0:
			intro_draw();
			break;
		case 1:
			logo_draw();
			break;
		case 2:
			opening_draw();
			break;
		case 3:
			mainmenu_draw();
			break;
		case 4:
			select_draw();
			break;
		case 5:
			engine_draw();
			// During play the scroll speed never stays below 1.
			if(getScrollSpeed() < 1)
			{
				setScrollSpeed(1);
			}
			break;
		case 6:
			changezone_draw();
			break;
		case 9:
			pause_draw();
			break;
		case 10:
			gameover_draw();
			break;
		case 12:
			desc_draw();
			break;
		case 13:
			config_draw();
			break;
		case 15:
			shop_draw();
			break;
		case 16:
			key_setup_draw();
			break;
		case 17:
			select_tutorial_draw();
			break;
		case 18:
			resume_tutorial_draw();
			break;
		case 19:
			inven_draw();
			break;
		case 21:
			engine_popup_draw();
			break;
		case 36:
			drawLandScape();
			break;
		}
	}
	
	void EVENT_TIMEOUT1() {
		switch (SCENE) {
		case 0:
		case 3:
		case 9:
		case 12:
		case 13:
		case 15:
		case 19:
			if (!snd.getPlay()) {
				snd.playSnd(8, true);
			}
			break;
		case 5:
			PlaySoundBGM();
			break;
		case 21:
			PlaySoundBGM();
			break;
		}
	}
	
	void EVENT_KEYPRESS() {
		switch (SCENE) {
		case 0:
			intro_key(swData);
			break;
		case 1:
			logo_key(swData);
			break;
		case 2:
			opening_key(swData);
			break;
		case 3:
			mainmenu_key(swData);
			break;
		case 4:
			select_key(swData);
			break;
		case 5:
			engine_key(swData);
			break;
		case 6:
			changezone_key(swData);
			break;
		case 9:
			pause_key(swData);
			break;
		case 10:
			gameover_key(swData);
			break;
		case 12:
			desc_key(swData);
			break;
		case 13:
			config_key(swData);
			break;
		case 15:
			shop_key(swData);
			break;
		case 16:
			key_setup_key(swData);
			break;
		case 17:
			select_tutorial_key(swData);
			break;
		case 18:
			resume_tutorial_key(swData);
			break;
		case 19:
			inven_key(swData);
			break;
		case 21:
			engine_popup_key(swData);
			break;
		}
	}
	
	
	public void drawIntro(int cState) {
		int x = swWidth / 2;
		int y = (swHeight - 38) / 2;
		SetRGBColor(0xFFFFFF);
		FillRectWithWidth(0, 0, swWidth, swHeight);
		SetRGBColor(0x000000);
		
		// States 0 to 9 draw only the left half of the logo and states 10 to 14 the right half,
		// clipped 4 pixels left of centre. Later states draw the whole logo.
		switch (cState) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			SetClip(0, 0, swWidth / 2 - 4, swHeight);
			DrawImage(img_brivino.Img, x, y, 2);
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			SetClip(swWidth / 2 - 4, 0, swWidth, swHeight);
			DrawImage(img_brivino.Img, x, y, 2);
			break;
		default:
			DrawImage(img_brivino.Img, x, y, 2);
			break;
		}
		
		ResetClip();
		
		DrawString(GAME_VER, swWidth / 2, swHeight - 5, 18);
	}
	
	void logo_draw() {
		// Frames 0 to 24 show the logo, frames 25 to 39 the second splash, and frame 40 or later
		// switches to the intro scene.
		if (MainAniValue < 25) {
			SetImageAlpha(0);
			drawIntro(MainAniValue);
			MainAniValue++;
		} else if (MainAniValue < 40) {
			Clear(0x3);
			SetImageAlpha(0);
			CopyImage(swWidth / 2, swHeight / 2, img_pocketspace);
			MainAniValue++;
		} else {
			release_img_logo();
			load_img_puppy();
			load_img_intro();
			MainAniValue = 0;
			SCENE = 0;
		}
	}
	
	void logo_key(int key) {
		// A key skips ahead to the next phase. From the logo it jumps to 26, inside the splash
		// range; from the splash it jumps to 45, which ends it.
		if (MainAniValue < 25) {
			MainAniValue = 26;
		} else if (MainAniValue < 40) {
			MainAniValue = 45;
		}
	}
	
	
	void intro_key(int key) {
		switch (key) {
		case -16:
		case -6:
		case -5:
			release_img_intro();
			release_img_char();
			load_img_menu();
			MainAniValue = 0;
			SCENE = 3;
			mainmenu_cur = 0;
			
			break;
		}
	}
	
	void intro_draw() {
		RestoreLCD();
		// Frame 0 paints the static background once and saves it with SaveLCD. Each later frame
		// starts from that copy through RestoreLCD.
		if (MainAniValue == 0) {
			SndCnt = 1;
			PlaySoundLoop(8);
			tempx = bg_category;
			// When change_bg is set, the sky set flips between 0 and 1. Each set uses two colours:
			// index tempx*2 for the upper sky and tempx*2+1 for the lower.
			if (change_bg > 0) {
				if (tempx > 0) {
					tempx = 0;
				} else {
					tempx = 1;
				}
			}
			SetColorRGBOne(bg_sky_color[tempx * 2]);
			FillRectEx(0, 0, swWidth, originScY + 88, 0);
			
			// One extra 20-pixel tile covers the remainder. For example, a width of 330 needs 17
			// tiles.
			for (tempy = swWidth / 20 + 1, i = 0; i < tempy; i++) {
				CopyImage(i * 20, originScY + 88, img_sky[tempx]);
			}
			
			SetColorRGBOne(bg_sky_color[tempx * 2 + 1]);
			FillRectEx(0, originScY + 162, swWidth, originScY + 288, 0);
			
			for (i = 0; i < 3; i++) {
				CopyImage(i * 172, originScY + 180, img_cloud[tempx * 2 + 1]);
			}
			
			SetColor(0x000000);
			FillRectEx(0, originScY + 225, swWidth, originScY + 235, 0);
			
			for (tempx = swWidth / 48 + 1, i = 0; i < tempx; i++) {
				CopyImage(i * 48, swHeight - 96, img_moveBG[1]);
			}
			
			SetColorRGB(35, 35, 35);
			FillRect(0, swHeight - 45, swWidth, swHeight);
			SetColor(0x3);
			FillRect(0, swHeight - 45, swWidth, swHeight - 43);
			CopyImage(halfX, swHeight - 7, img_copyright);
			SetColor(0x000000);
			
			for (i = 0; i < 4; i++) {
				FillRect(halfX + intro_windmill_pos[i][0], swHeight - 96
						+ intro_windmill_pos[i][1], halfX + intro_windmill_pos[i][0] + 3, swHeight - 96);
				intro_spike_frame[i] = Rand(0, 3);
			}
			
			intro_c[0].category = 0;
			intro_c[1].category = Rand(1, 6);
			
			// The second runner's category is rerolled until it differs from the first, so two
			// different character images load.
			do {
				intro_c[2].category = Rand(1, 6);
			} while (intro_c[2].category == intro_c[1].category);
			
			load_img_char(intro_c[1].category);
			load_img_char(intro_c[2].category);
			
			intro_fly.category = 0;
			intro_fly.pos_x = 30;
			intro_fly.pos_y = swHeight - 140;
			
			for (i = 0; i < 3; i++) {
				// The runners start off-screen to the left, at x = -40, -70 and -100.
				intro_c[i].pos_x = i * -30 - 40;
				intro_c[i].pos_y = swHeight - 82;
				intro_c[i].speed = 0;
				intro_c[i].down_state = 0;
				intro_c[i].jump = 0;
			}
			
			ResetTick(0);
			ResetTick(1);
			ResetTick(2);
			ResetTick(3);
			
			SaveLCD();
			MainAniValue++;
		}
		
		if (MainAniValue == 1) {
			intro_run();
			
			for (i = 0; i < 4; i++) {
				if (intro_spike_frame[i] == 2) {
					CopyImageDir(halfX + intro_windmill_pos[i][0] + 2, swHeight - 96
							+ intro_windmill_pos[i][1], img_spike[0], 1);
				} else {
					CopyImage(halfX + intro_windmill_pos[i][0] + 2, swHeight - 96
							+ intro_windmill_pos[i][1], img_spike[SubAniValue % 2]);
				}
				
				// The spike frame cycles through 0, 1 and 2. On frame 2 the first spike image is
				// drawn flipped.
				intro_spike_frame[i]++;
				if (intro_spike_frame[i] > 2) {
					intro_spike_frame[i] = 0;
				}
			}
			
			draw_intro_balloon();
			
			tempx = halfX;
			tempy = halfY;
			CopyImage(tempx + 54 + Rand(-1, 1), tempy - 82, img_intro[9]);
			CopyImage(tempx + 52 + Rand(-2, 2), tempy - 94 + Rand(-2, 2), img_intro[8]);
			CopyImage(tempx - 84 + Rand(-2, 2), tempy - 144 + Rand(-2, 2), img_intro[0]);
			CopyImage(tempx - 60 + Rand(-2, 2), tempy - 121 + Rand(-2, 2), img_intro[1]);
			CopyImage(tempx - 26 + Rand(-2, 2), tempy - 119 + Rand(-2, 2), img_intro[2]);
			CopyImage(tempx + 4 + Rand(-2, 2), tempy - 127 + Rand(-2, 2), img_intro[3]);
			CopyImage(tempx + 33 + Rand(-2, 2), tempy - 139 + Rand(-2, 2), img_intro[4]);
			CopyImage(tempx + 56 + Rand(-2, 2), tempy - 134 + Rand(-2, 2), img_intro[5]);
			CopyImage(tempx - 86 + Rand(-2, 2), tempy - 68 + Rand(-2, 2), img_intro[6]);
			CopyImage(tempx - 52 + Rand(-2, 2), tempy - 77 + Rand(-2, 2), img_intro[7]);
			CopyImage(tempx - 12 + Rand(-2, 2), tempy - 79 + Rand(-2, 2), img_intro[17]);
			CopyImage(tempx + 21 + Rand(-2, 2), tempy - 80 + Rand(-2, 2), img_intro[18]);
			CopyImage(tempx + 55 + Rand(-2, 2), tempy - 74 + Rand(-2, 2), img_intro[19]);
			
			draw_intro_char();
			draw_intro_fly();
			check_intro_jump();
			
			for (i = 0; i < 7; i++) {
				CopyImage(halfX + Rand(-3, 3), swHeight - 65 + Rand(-2, 2), img_intro[i + 10]);
			}
			
			SetFontColor(0, 0);
			DrawStr(swWidth - 45 - 30, 20, GAME_VER);
		}
	}
	
	public String getVersionName() {
		String version = null;
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo("com.brivino.contents.puppy_full", 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	int j;
	int _tempx;
	int MainIndex, SubIndex;
	int change_follow_char_cnt;
	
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
						special_item_ani = special_item_kind = 0;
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


	int w;
	int _tempy;
	int scrollPixel;
	int jump_frame, jump_state, bgMovePos;

	boolean pIndex;
	int changezone_save_x;
	int follow_stop_pos;
	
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
	 * 0..5 are drawn, and item 5 vibrates on its first drawn frame.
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
					if (msgAnimation.frame == 2 && msgAnimation.item == 5)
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
					for (int slot = 0; slot <= 4 ;slot++)
					{
						try {
							if (slot <= 4 && _puppy[slot].category > 0)
								change_follow_char[slot] = _puppy[slot].category;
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
	int jump_spring, jump_spring2;
	int config_cursor;
	int game_config_cursor;
	int menu_ago_scene;
	int k, m;
	String tempStr;
	String[] str_Msg;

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

	int follow_char_status;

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

	int p_mapSpeed;
	
	int bZoneCheck;
	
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
				// against +65 otherwise. The test is made on halfY, which the shift leaves alone,
				// so it takes the same branch as the shift did.
				if(halfY<140){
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
	int impact_char_no;
	
	// 무브BG
	int[] moveBG_x;
	int[] moveBG_y;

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
		int ground_shift;
		
		ground_shift = 0;
		
		// 작은 화면 보정
		if(swHeight < 280) {
			// Screens under 280 px tall push ground layers 30 px down.
			ground_shift = 30;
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
									CopyImage(i*48 - 96 - bgMovePos, swHeight -77-60 + j*24+ground_shift, img_mb_donkey[moveMap_up[j][i]]);
									break;
								case 1:
									// Odd rows are shifted 12 px right against even rows.
									CopyImage(i*48 + 12 - 96 - bgMovePos, swHeight -77-60 + j*24+ground_shift, img_mb_donkey[moveMap_up[j][i]]);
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
				CopyImage(i*48 - _tempy, swHeight-76-35+ground_shift, img_m_cat[1]);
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
				CopyImage(scX - 42 + i*120 + tempx, swHeight-80-20 + tempy + ground_shift, img_m_oct);
				break;
		}
	}
	
	
	
		/////////// temp
	int cnt;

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

		k = len_score;
		while (k > 0) {
			CopyImage(halfX + 124 - 24 - k * 16 + Rand(-2, 2) - 12,
					Rand(-2, 2) + 18, img_no[AsciiToInt(tempStr.substring(cnt, cnt + 1))]);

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
		// The coin count is drawn left-aligned at 12px per digit, using the speed digit images.
		for (k = 0; k < len_score; k++) {
			CopyImage( halfX -64+k * 12 + Rand(-2, 2) - 12,
					Rand(-2, 2) + 18, img_speedno[AsciiToInt(tempStr.substring(cnt, cnt + 1))]);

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
	int unlocked_item_idx; 
	int[][] MovePos;
	int popup_ago_scene;
	int[][] follow_val;
	int over_tempvalue;
	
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
	void draw_score_val(int x, int y, int val)  {
		tempStr = String.valueOf(val); 
		len_score = tempStr.length();
		cnt = 0;
		// Half the width of 16-pixel digits, minus 7, centres the number on x. For example, a
		// 3-digit value gives 3*16/2 - 7 = 17.
		over_tempvalue  = (len_score * 16) / 2 - 7;    
		
		for(k = len_score; k > 0; k--) {
			CopyImage(                      x - over_tempvalue + (cnt * 16 ) + Rand(-2, 2) - 12,  
					Rand(-2, 2) + y , 
					img_no[AsciiToInt(tempStr.substring(cnt, cnt + 1))]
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
		for(k = 0; k < len_score; k++) {
			CopyImage(                      x - over_tempvalue + 25 + (k * 12) + Rand(-2, 2),  
					y + 10 + Rand(-2, 2), 
					img_speedno[AsciiToInt(tempStr.substring(cnt, cnt+1))]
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
		// Indices 0 to 29 are accepted, one for each of item_lock's 30 entries.
		if(idx >= 0  &&  idx <= 29) {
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
		
		
		
		// Each item owns five cloth images starting at idx*5.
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
		for(i =0; i < 12; i++) {
			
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
	
	
	int impact_char_back_frame;
	int bFirstStarted;
	int scrollSpeed;
	
	void draw_think(int category, int x, int y, int frame){
		if( frame != 1 ){
			CopyImage(x,y, img_think[category]);
		}else{
			CopyImage(x,y-3, img_think[category]);
		}
	}
	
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
			if( impact_char_no > 0 && getScrollSpeed() != 0 ) impact_char_back_frame-=2;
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
						bFirstStarted = 0;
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
					bFirstStarted = 0;
					bSuper = 0;
					break;
			}
		}
	}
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
	int over_step;
	
	int OVER_INDEX;
	int over_frame;
	
	int slide_text;
	int inv_view_index;
	int inv_cursor;
	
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
					tempStr+= " "+item_info[item][i];
			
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
	
	 int submenu_cur = 0; 
	 CImage img_load = new CImage(39, 14, R.drawable.img_menu11,-1);
	 int[] mainmenu_img_index;
	 int[] submenu_img_index;
	 int[] menuCurIndex;
	 int touchPositionX;
	 int touchPositionY;
	
	 /////////////////////////////////////////////////////////////////////
	 //
	 // Intro
	 //
	 /////////////////////////////////////////////////////////////////////	 
	 void mainmenu_draw() {
		 // The first pass draws the static scene once and saves it with SaveLCD. Later frames
		 // restore it instead of redrawing it.
		 if (MainAniValue == 0) {
			 draw_dogHouse();
			 draw_CenterBox();
			 draw_BottomBox(false);
			 CopyImage(halfX, swHeight -1, img_copyright);
			 SaveLCD();	
			 _tempx = 0;
			 tempx = halfX;
			 MainIndex = halfX + Rand(-30, 30);
			 ResetTick(0);
			 ResetTick(1);
			 MainAniValue++;
		 }
		 
		 // Values 400 and 800 redraw the main menu under their popups, so the exit dialogs appear
		 // over the live menu. Value 1 is the plain menu.
		 if (MainAniValue == 1 || 
				 MainAniValue == 400 || MainAniValue == 800) {
			// Restores the background saved on the first pass, so each frame starts from the
			// static house and boxes.
			RestoreLCD();
			draw_menu_bg();	
			int temp = 0;
			int max = 4;
			for(i=0; i<max+1; i++) {
				if (i != mainmenu_cur)
					CopyImage(halfX + + Rand(-1, 1), 
						halfY-temp-halfY/4*2+swHeight/8*i + Rand(-1, 1), 
						img_menu[mainmenu_img_index[i]]);
				// Hit rectangles are centred on halfX and widened by the entry's menuCurIndex
				// value. For example, a value of 20 gives a width of (20)*2+120 = 160.
				DrawTouchArea(halfX-60-menuCurIndex[mainmenu_img_index[i]], 
						halfY-temp-135+i*60,
						(menuCurIndex[mainmenu_img_index[i]])*2+60*2, 60);
			}
				CopyImage(halfX -70-menuCurIndex[mainmenu_img_index[mainmenu_cur]]+ + Rand(-1, 1), 
						halfY-temp-halfY/4*2+swHeight/8*mainmenu_cur + + Rand(-1, 1), 
						img_menu_cur);
				CopyImage(halfX +50 +menuCurIndex[mainmenu_img_index[mainmenu_cur]]+ + Rand(-1, 1), 
						halfY-temp-halfY/4*2+swHeight/8*mainmenu_cur + + Rand(-1, 1), 
						img_menu_cur);
				CopyImage(halfX + Rand(-2, 2), 
						halfY-temp-halfY/4*2+swHeight/8*mainmenu_cur + + Rand(-1, 1), 
						img_menu[mainmenu_img_index[mainmenu_cur]]);

			draw_butterfly();
			draw_puppy();
		 } else if (MainAniValue > 1){ //sub_menu
			RestoreLCD();
			draw_menu_bg();	
			draw_BottomBox(true);
			draw_butterfly();
			draw_puppy();		
			int temp = 0;
			// On screens shorter than 280 pixels the submenu moves down 32 pixels. halfY is
			// shifted only for this block and restored at its end, so the shared layout stays
			// unchanged; the submenu's hit tests add the same 32.
			if (swHeight < 280)
				temp = 32;
			halfY += temp;
			for(i=0; i<2; i++) {
				if (i != submenu_cur)
					CopyImage(halfX + + Rand(-1, 1), 
						halfY-halfY/4*2+swHeight/8*i + Rand(-1, 1), 
						img_menu[submenu_img_index[i]]);
				DrawTouchArea(halfX-60-menuCurIndex[submenu_img_index[i]], 
						halfY-135+i*60,
						(menuCurIndex[submenu_img_index[i]]+60)*2, 60);
			}
			CopyImage(halfX + + Rand(-1, 1), 
					halfY-halfY/4*2+swHeight/8*submenu_cur + Rand(-1, 1), 
					img_menu[submenu_img_index[submenu_cur]]);
				CopyImage(halfX -70 - menuCurIndex[submenu_img_index[submenu_cur]]+ + Rand(-1, 1), 
						halfY-halfY/4*2+swHeight/8*submenu_cur + + Rand(-1, 1), 
						img_menu_cur);
				CopyImage(halfX +50+ menuCurIndex[submenu_img_index[submenu_cur]]+ + Rand(-1, 1), 
						halfY-halfY/4*2+swHeight/8*submenu_cur + + Rand(-1, 1), 
						img_menu_cur);
			// This undoes the shift above. Any early return between the two lines would leave
			// halfY off by temp.
			halfY -= temp;
		 }	
		 
			
		 if (MainAniValue == 100) { 
			SetFontAlign(1);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontAlign(1);
			SetFontColor(0, 0);	
			DrawStr(halfX, halfY-14, "No saved data");
			DrawStr(halfX, halfY+0, "");
		 } else if (MainAniValue == 200) { 
			SetFontAlign(1);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontAlign(1);
			SetFontColor(0, 0);	
			DrawStr(halfX, halfY-28, "Do you want to start");
			DrawStr(halfX, halfY-14, "the new adventure,");
			DrawStr(halfX, halfY+0, "if yes data from previous"); 
			DrawStr(halfX, halfY+14, "games will be disappeared?"); 
			/// call SetColor(3) in draw_popup()
			
		 } else if (MainAniValue == 400) { //exit(lite to full)
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "This is a lite version.");
			DrawStr(halfX, halfY-10, "Full version on the Market"); 
			DrawStr(halfX, halfY+4, "Now!!! Go to get?"); 
		 } else if (MainAniValue == 800) { //exit
			SetFontAlign(1);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontAlign(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-28, "- Exit Game -");
			DrawStr(halfX, halfY-14, "Are you sure?");
		 } 
	 }

	 
	 void draw_load() {
		img_load.load();
		SetFontAlign(1);
		draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 4);	
		SetFontAlign(0);
		CopyImage(halfX,  halfY, img_load);	
	 }

	 
	 void mainmenu_key(int key) {
		 // The only value in this range is 1, the main menu.
		 if (MainAniValue > 0 && MainAniValue < 2) {//menu
			int max = 4;
			boolean pass = true;
			switch(key) {
				case -16: // exit 
					pIndex = false;
					MainAniValue = 800;
					break;
				case -6:{
					int temp = 0;
					if (max == 5)
						temp = 29;
					// These hit rectangles index menuCurIndex by position, while mainmenu_draw
					// uses menuCurIndex[mainmenu_img_index[i]]. Any change to the layout has to
					// keep both in step.
					for(int i=0; i<max+1; i++) {
						if (RangeInRect(
							halfX-60-menuCurIndex[i], 
							halfY-temp-135+i*60, 
							(menuCurIndex[i]+60)*2, 60)){
							mainmenu_cur = i;
							pass = true;
							break;
						} else
							pass = false;
					}
					// No entry was hit, so the touch is dropped instead of falling into the select
					// case.
					if (pass == false) break;
				}
				// A touch that hit a menu entry falls through here and activates it at once, the
				// same as the select key.
				case -5: 
						menu_ago_scene = SCENE;
						switch(mainmenu_cur) {
							case 0: //start
								MainAniValue = 2;
								if (max_cm_score == 0)
									submenu_cur = 0;
								else
									submenu_cur = 1;
								break;
							case 1: //shop
								load_img_shop();
								SCENE = 15;
								MainAniValue = 0;
								break;
							case 2: //play
								SCENE = 19;
								MainAniValue = 0;
								break;
							case 3: //config
								menu_ago_scene = SCENE;
								SCENE = 13;
								MainAniValue = 0;
								config_cursor = 0;
								break;
							case 4: //help
								menu_ago_scene = SCENE;
								SCENE = 12;
								MainAniValue = 0;
								break;
							case 5: //exit
								pIndex = true;
								MainAniValue = 400;
								break;
						}	
						break;									
				case -1:
					if (--mainmenu_cur < 0) 
						mainmenu_cur = max;
					break;
				case -2:
					if (++mainmenu_cur > max) 
						mainmenu_cur = 0;
					break;
			}
		 } else if (MainAniValue == 2) {//submenu	
				switch(key) {
					case -16: // exit 
						MainAniValue = 0;
						break;
					case -6: 
						if (RangeInBackRect()) {
							MainAniValue = 0;
							break;
						}
						boolean pass = true;
						for(int i=0; i<2; i++) {
							if (RangeInRect(halfX-60-menuCurIndex[submenu_img_index[i]], halfY-135+i*60+(swHeight<280?32:0),
									(menuCurIndex[submenu_img_index[i]]+60)*2, 60)) {
								submenu_cur = i;
								pass = true;
								break;
							} else
								pass = false;
						}
						// A touch that misses both entries is ignored. A hit falls through to
						// activate the entry.
						if (pass == false) break;
					// start_pattern_step is reset first, so only a confirmed new game sets it to
					// 1.
					case -5: 
						start_pattern_step = 0;
						switch(submenu_cur) {
							case 0: //new
								if (max_cm_score == 0) {
									StopSound();
									start_pattern_step = 1;
									bZoneCheck = 0;
									bFirstStarted = 1;
									bSuper = 0;
									release_img_menu();
									load_img_opening();
									SCENE = 16;
									MainAniValue = 0;
								} else {
									pIndex = true;
									MainAniValue = 200;
								}
								break;
							case 1: //continue
								if (max_cm_score > 0) {
									SCENE = 4;
									MainAniValue = 255;
									bZoneCheck = 0;
									bFirstStarted = 0;
									bSuper = 0;
								} else 
									MainAniValue = 100;
								break;									
						}	
						break;									
					case -1:
						if (--submenu_cur < 0) 
							submenu_cur = 1;
						break;
					case -2:
						if (++submenu_cur > 1) 
							submenu_cur = 0;
						break;
				}
			} else if (MainAniValue == 100) {//no_saved_data
				switch(key) {
					case -6: 
						if (PopupRangeInRect(1) != 1)
							break;
					// A touch on OK, the select key and back all return to the submenu.
					case -5: 
					case -16: // exit 
						MainAniValue = 2;
						break;
					}	
			} else if (MainAniValue == 200 ) {//new
				switch(key) {
					case -16: // back
						MainAniValue = 2;
						break;
					// The braces scope ret. A YES or NO touch sets pIndex and falls through to the
					// confirm case, and any other touch ends here.
					case -6:{
						int ret = PopupRangeInRect(2);
						if (ret == 2) pIndex = true;//go
						else if (ret == 3) pIndex = false;//back
						else break;
					}
					case -5: 
						if (pIndex) {
							// Starting a new game over saved data writes g_GameDB[20] and saves
							// before the menu images are released.
							g_GameDB[20] = 10;
							saveGame();
							release_img_menu();
							load_img_opening();
							SCENE = 16;
							MainAniValue = 0;
							StopSound();
							start_pattern_step = 1;
							bZoneCheck = 0;
							bFirstStarted = 1;
							bSuper = 0;							
						} else 
							MainAniValue = 2;						
						break;									
					case -4:
						pIndex = false;
						break;
					case -3:
						pIndex = true;
						break;
				}							
			} else if (MainAniValue == 400 ) {//exit_by lite
				switch(key) {
					case -6:{
						int ret = PopupRangeInRect(2);
						if (ret == 2) pIndex = true;//go
						else if (ret == 3) pIndex = false;//back
						else break;
					}
					case -16: // exit 
					case -5: 
						MainAniValue = 1;
						// Reached from the back key as well as from confirm. The store link opens
						// only when the key that arrived was not back (swData) and YES is chosen.
						if (swData != -16 && pIndex) {
							goToFullVerion();
						}
						break;									
					case -4:
						pIndex = false;
						break;
					case -3:
						pIndex = true;
						break;
				}				
			} else if (MainAniValue == 800 ) {//exit
				switch(key) {
					case -16: // exit 
						MainAniValue = 1;
						break;
					case -6:{
						int ret = PopupRangeInRect(2);
						if (ret == 2) pIndex = true;//go
						else if (ret == 3) pIndex = false;//back
						else break;
					}
					case -5: 
						// Exits the whole process directly when YES is confirmed.
						if (pIndex) System.exit(1);
						else MainAniValue = 1;
						break;									
					case -4:
						pIndex = false;
						break;
					case -3:
						pIndex = true;
						break;
				}							
			} 
	 }
	 

		 
	 void draw_butterfly() {
		 if (intro_fly.pos_x < 20)
			 intro_fly.category = 1;
		 else if (intro_fly.pos_x > halfX-20)
			 intro_fly.category = 0;
		 	// After at least 7 to 8 seconds, on roughly 1 call in 8, the butterfly picks a random
		 	// direction and the tick restarts.
		 	if (GetTick(1) > Rand(0, 1000)+7000 && Rand(0, 100)%8==7) {
		 		intro_fly.category = Rand(0, 1);
		 		ResetTick(1);
		 	}
		 
		if (intro_fly.category == 0)
			 CopyImage(intro_fly.pos_x, 27 - Rand(7, 25),
					 img_fly[intro_fly.frame]);			
		 else
			 CopyImageDir(intro_fly.pos_x, 27 - Rand(7, 25),
					 img_fly[intro_fly.frame], 0x01);
		 // In the leftward branch, Rand is called with a reversed range (4, -10).
		 if (intro_fly.category == 0)
			 intro_fly.pos_x += Rand(4, -10);
		 else
			 intro_fly.pos_x += Rand(4, 10);

		intro_fly.frame++;
		if (intro_fly.frame>1) 
			intro_fly.frame = 0;		
	 }
	 
	 void draw_puppy() {
		 // The puppy jumps only when it is under the butterfly (within 5 pixels) and 3 to 4
		 // seconds have passed since the last jump.
		 if (GetTick(0) > Rand(0, 1000)+3000 
			&& Abs(intro_c[0].pos_x-intro_fly.pos_x)<5) {
			 ResetTick(0);
			 intro_c[0].category = 2;
			 intro_c[0].pos_y = 57;
			 intro_c[0].speed = 1;
		 }
		 
		 // The puppy turns to follow the butterfly unless it is in the middle of a jump (category
		 // 2).
		 if (intro_c[0].category != 2) {
				 if (intro_c[0].pos_x < intro_fly.pos_x)
					 intro_c[0].category = 1;
				 else
					 intro_c[0].category = 0;
			 } 
		 
			if (intro_c[0].category == 0) {
				CopyImageDir(intro_c[0].pos_x, 57,  img_puppy[char_frame[0][intro_c[0].frame]], 0x01);
				if (inv_selected_item != -1) {
					// The cloth table holds 5 frames per item, so the index is item*5 plus the
					// frame offset. The cloth image is loaded just before drawing, on every frame.
					cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]].load();	
					// Item 25 is drawn one pixel lower than every other item.
					if (inv_selected_item == 25)
						CopyImageDir(intro_c[0].pos_x, 58,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]], 0x01);
					else
						CopyImageDir(intro_c[0].pos_x, 57,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]], 0x01);
				}
				intro_c[0].frame++;
				if (intro_c[0].frame>2)	{
					intro_c[0].frame = 0;
				}
				intro_c[0].pos_x -= 2;
		} else if (intro_c[0].category == 1) { 
				CopyImage(intro_c[0].pos_x, 57,  img_puppy[char_frame[0][intro_c[0].frame]]);
				if (inv_selected_item != -1) {
					cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]].load();	
					if (inv_selected_item == 25)
						CopyImage(intro_c[0].pos_x, 58,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
					else
						CopyImage(intro_c[0].pos_x, 57,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
				}
				intro_c[0].frame++;
				if (intro_c[0].frame>2) {
					intro_c[0].frame = 0;
				}
				intro_c[0].pos_x += 2;
		} else {
			// The jump arc: speed grows by 3 while rising until it reaches 12 or more, then turns
			// to -3 and falls with growing magnitude. At -12 or below the puppy lands and walks
			// again.
			intro_c[0].pos_y -= intro_c[0].speed;
			if (intro_c[0].speed > 0) {
				intro_c[0].speed += 3;
				intro_c[0].frame = 4;
			}
			else {
				intro_c[0].speed -= 3;
				intro_c[0].frame = 5;
			}
			if (intro_c[0].speed >= 12) {
				intro_c[0].speed = -3;
			}
			if (intro_c[0].speed <= -12) {
				intro_c[0].speed = 3;
				intro_c[0].frame = 0;
				intro_c[0].category = 0;
			}
			CopyImage(intro_c[0].pos_x, intro_c[0].pos_y,  img_puppy[char_frame[0][intro_c[0].frame]]);
			if (inv_selected_item != -1) {
				cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]].load();	
				if (inv_selected_item == 25)
					CopyImage(intro_c[0].pos_x, intro_c[0].pos_y+1,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
				else
					CopyImage(intro_c[0].pos_x, intro_c[0].pos_y,  cloth[inv_selected_item*5+inv_frame[intro_c[0].frame]]);
			}
	}
}

	 void draw_dogHouse() {
		 CopyImage(0, 0, img_house[0]);		
		 // The number of middle roof tiles fits the screen width. For a width of 336, (336-176)/80
		 // = 2, plus 1 gives 3 tiles. The end piece goes right after the last tile, using i left
		 // by the loop.
		 j = (swWidth - 176)/80;
		 j++;
		for(i=0; i<j; i++)
		 CopyImage(i*80+114, 0, img_house[1]);
		CopyImage(i*80+114, 0, img_house[2]);
		}
	 
	 void draw_CenterBox() {
		 SetColorRGB(0, 36, 0);
		 FillRect(0, halfY-(halfY-70), swWidth, halfY+(halfY-28));
	 } 
	 
	 void draw_BottomBox(boolean isBack) {
		 int sizeY = 28;
		 // One extra tile is added so integer division never leaves an uncovered strip on the
		 // right edge.
		 j = swWidth/72;
		 j++;
		 for(i=0; i<j; i++)
				CopyImage(i*72+18 , swHeight-sizeY, img_mainBG[7]);
		 SetColorRGB(22, 91, 0); //center
		 FillRect(0, swHeight-(sizeY-8), swWidth, swHeight);
		 if (isBack) {
		 	 CopyImage(swWidth-81, swHeight-55, img_back);
			 DrawTouchArea(swWidth-100, swHeight-55, 100, 55);
		 }
	 }

	 boolean RangeInBackRect() {
		return RangeInRect(swWidth-100, swHeight-55, 100, 55);
	 }
	 
	 void draw_menu_bg() {
		 CopyImage(halfX +70, swHeight-115, img_mainBG[Rand(0, 2)+1]);
		 CopyImage(halfX -108, swHeight-30, img_mainBG[Rand(0, 2)+3]);
		 CopyImage(halfX +70 + Rand(-1, 1), halfY -60 + Rand(-2, 2), img_mainBG[Rand(0, 2)+5]);
	 }

	 void draw_submenu(int submenuNo) {	
		if (MainAniValue == 0) {
			 RestoreLCD();
			 MainAniValue++;
		 }
	     RestoreLCD();
		 draw_butterfly();
		 draw_puppy();		
	 }
	 
	 void draw_submenu_title(int submenuNo) {
		 j = halfY-halfY/4*2;
		 CopyImage(halfX + Rand(-2, 2), halfY - j + Rand(-1, 1), 
				 img_menu[submenuNo]);
	 }
	 
	 
	 void draw_popup(int x1, int y1, int x2, int y2, int kind) {
		 SetColorRGB(20, 172, 0);  //upper background 
		 // Three nested fills, each inset one pixel more, give the popup a stepped border. They
		 // must run in this order so each lighter layer is covered by the next.
		 FillRect(x1+1, y1+1, x2-1, y2-1);
		 SetColorRGB(0, 149, 0);//wall left
		 FillRect(x1+2, y1+12, x2-2, y2-2);
		 SetColorRGB(9, 41, 0);//down background
		 FillRect(x1+3, y1+24, x2-3, y2-3);
		 draw_rect_str(0x89, halfX,  y1+7, "Notice");
		 SetColor(3);//up 
		 DrawRect(x1, y1, x2, y2);
		 if (kind == 1) {
			 SetColorRGB(20, 172, 0);
			 FillRectRound(halfX-30, y2-30, halfX+30, y2-4, 4);
			 SetFontColor(0, 0);	
			 SetFontAlign(1);
			 DrawStr(halfX, y2-21, "OK");
		 } else if (kind == 2) {
			 SetColorRGB(20, 172, 0);
			 FillRectRound(halfX-75, y2-30, halfX-15, y2-4, 4);
			 FillRectRound(halfX+15, y2-30, halfX+75, y2-4, 4);
			 SetFontColor(0, 0);	
			 SetFontAlign(1);
			 DrawStr(halfX+45, y2-21, "NO");
			 DrawStr(halfX-45, y2-21, "YES");
			 SetColorRGB(255, 255, 255);
			 
			 // The underline marks the choice pIndex currently holds: true is YES on the left,
			 // false is NO on the right.
			 if (pIndex == true) DrawLine(halfX-60, y2-9, halfX-30, y2-9);
			 else DrawLine(halfX+30, y2-9, halfX+60, y2-9);
		 }
	 }
	 
	 private void DrawPopupTouchArea(int kind) {
		 if (kind == 1) {
			 DrawTouchArea(halfX-30-10, halfY+70-10, 80, 46);
		 } else if (kind == 2) {
			 DrawTouchArea(halfX-75-10, halfY+70-10, 80, 46);
			 DrawTouchArea(halfX+15-10, halfY+70-10, 80, 46);
		 }
	 } 
	 
	 /**
	  * Returns 1 for OK in kind 1, 2 for YES and 3 for NO in kind 2, and 0 when nothing is hit.
	  * These rectangles must match DrawPopupTouchArea.
	  */
	 private int PopupRangeInRect(int kind) {
		 if (kind == 1) {
			if (RangeInRect(halfX-30-10, halfY+70-10, 80, 46))
				return 1;
		 } else if (kind == 2) {
			if (RangeInRect(halfX-75-10, halfY+70-10, 80, 46))
					return 2;
			if (RangeInRect(halfX+15-10, halfY+70-10, 80, 46))
					return 3;
		 }
		 return 0;
	 }
	 
	 private boolean RangeInRect(int x, int y, int w, int h) {
		 // The bounds are strict, so a touch exactly on an edge counts as outside.
		 return x<touchPositionX && x+w>touchPositionX 
				&& y<touchPositionY && y+h>touchPositionY;
	 }
	 
	 // touch areas are not drawn
	 private void DrawTouchArea(int x, int y, int w, int h) {
	 }
	 /////////////////////////////////////////////////////////////////////////////
	 // 
	 // Map
	 //
	 /////////////////////////////////////////////////////////////////////////////
	 Map puppy_map = new Map(this);
	byte[] pattern_no;

	 void map_load() {
		 // Entry 0 is the offset of the first pattern, so later offsets build on a zero start.
		 p_size_pos[0] = 0;		 
		 puppy_map.read_all();
		 // Builds a running offset per pattern. With counts 3, 4, 5 the offsets come out 0, 3, 7,
		 // each the previous offset plus the previous count.
		 for(i=0; i<9; i++) {
			 p_no[i] = pattern_no[i];
			 if (i==1) p_size_pos[1] = p_no[0];
			 else if (i>1) {
				 // This assignment is overwritten on the next line; only the running sum is kept.
				 p_size_pos[i] = p_no[i];
				 p_size_pos[i] = p_size_pos[i-1] + p_no[i-1];				
			 }
		 }
	 }
    int p_mapx;

    // ------------------------------
    byte[] speed, p_size;
    int[] dog_p, hog_p, don_p, cat_p, oct_p, gho_p, coin_p, meat_p;
    int[] hell_p;
    int enemy_apperance_spring_cnt; // バネが連続何回でてたら生物か
    int enemy_map_spring_cnt; // マップから現在消えているバネの数

    int force_pattern_size;
    int p_force_pattern;
    // ------------速度制御_移動変数--------------
    int speed_dir;
    int speed_step;

    // **speed**-------------------------------------------
    int ago_speed; // 前の速度
    int speed_inc_no; // 進むとき速くなる回数

    // ------------------ ターンごとの休み判定用 --------------------------
    int change_blockMap;

    int newMap; // 次のマップの種類格納用

    /**
     * map_init must run after map, view_map, calc_map and moveMap_up are allocated. It ends by
     * choosing the first pattern.
     */
    void map_init() {
        rain_frame = 0;
        pattern_array = 0; // マップチップの並び順
        pattern_no_now = 0; // 現在のパターンをセット

        for (i = 0; i < map_y; i++) {
            for (j = 0; j < map_x; j++) {
                map[i][j] = 0;
                view_map[i][j] = 0;
                calc_map[i][j] = 0;
            }
        }
        // moveMap_up is 6 rows by 12 columns, indexed [row][column], and each cell holds a random
        // 0 to 3.
        for (i = 0; i < 12; i++) { // 移動マップの位置セット
            for (j = 0; j < 6; j++) { // マップ全部
                moveMap_up[j][i] = Rand(0, 3);
            }
        }
        init_enemy_appearance(); // 生物パターン出現傾向マップ
        spent_map_init(); // 使用した生物マップ履歴を消す（乱数）

        pattern_randomSelect();
    }

    void moveMap_scroll() {
        // 移動マップを後ろにずらす
        for (i = 0; i < 11; i++) {
            for (j = 0; j < 6; j++) { // マップ全部
                moveMap_up[j][i] = moveMap_up[j][i + 1];
            }
        }
        // 一番後ろをランダムで作る
        for (j = 0; j < 6; j++) {
            moveMap_up[j][11] = Rand(0, 3);
        }
    }

    /**
     * Keeps the table start and row stride that map_insert_forceData uses for the next five
     * columns.
     */
    void map_set_force_pattern(int pattern_ptr, int pattern_size) {
        force_pattern_size = pattern_size;
        p_force_pattern = pattern_ptr;
    }

    /**
     * Fills the first posX cells of row posY and clears their view and calc values.
     */
    void map_set_data_by_Y(int posY, int posX, int value) {
        for (i = 0; i < posX; i++) {
            map[posY][i] = value;
            view_map[posY][i] = 0;
            calc_map[posY][i] = 0;
        }
    }

    void map_insert_forceData() {
        // Only five forced columns are inserted per pattern, and each one is written at column 11.
        if (pattern_array < 5) {

            // データを一ブロック分後ろに下げる
            for (i = 0; i < map_x - 1; i++) {
                for (j = 0; j < map_y; j++) {
                    map[j][i] = map[j][i + 1];
                    view_map[j][i] = view_map[j][i + 1];
                    calc_map[j][i] = calc_map[j][i + 1];
                }
            }
            for (j = 0; j < map_y; j++) {
                // Each row's entry is start + row × size + column offset.
                map[j][11] = puppy_map.data[p_force_pattern + (j * force_pattern_size) + pattern_array]; // マップ変形の記憶
            }

            pattern_array++;
        }
    }

    /**
     * Shifts every layer one column left and writes the new column at index 14, so map, view_map
     * and calc_map stay column-aligned.
     */
    void map_insert_newData() {
        // マップをシフトして最右に新しいデータを作る
        try {

            // All three layers must shift together; shifting only one would pair tiles with the
            // wrong view and calc values.
            for (i = 0; i < map_x - 1; i++) {
                for (j = 0; j < map_y; j++) {
                    map[j][i] = map[j][i + 1];
                    view_map[j][i] = view_map[j][i + 1];
                    calc_map[j][i] = calc_map[j][i + 1];
                }
            }

            // マップスピード変化
            // ＞＞＞左に送る＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
            if( pattern_array < speed_step + 1 ){
                // ステップ分ずらす
                for( j=0;j<map_y;j++ ){
                    map[j][14] = 0;
                    view_map[j][14] = 0;
                    calc_map[j][14] = 0;
                }
            }else{
            // Only rows 3 and up take pattern data; rows 0 to 2 keep whatever the shift left in
            // them.
            for (j = 0; j < map_y-3; j++) {                         // リフトなど全体マップシフトのブロック位置選ぶ
                MainIndex = j+3;
                // During a zone change the source table comes from change_blockMap, not from the
                // current map_category.
                if (changezone_active == 1) {
                    switch (change_blockMap) {
                        case 1:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[dog_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];
                            break;
                        case 2:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[hog_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];

                            break;
                        case 3:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[don_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];

                            break;
                        case 4:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[cat_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];

                            break;
                        case 5:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[oct_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];

                            break;
                        case 6:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[gho_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];
                            break;
                        case 7:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[coin_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];
                            break;
                        case 8:
                            // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                            map[MainIndex][14] = puppy_map.data[meat_p[pattern_change]
                                    + (j * p_mapx) + pattern_array
                                    ];
                            break;
                    }
                } else {
                    if (changezone_blank == 1) {
                        map[MainIndex][14] = 0; // マップ変＞＞＞

                        if (map_category > 3) {
                            if(MainIndex == map_y -1){
                                map[MainIndex][14] = 1; // マップ変＞＞＞

                            }

                        }
                    } else {
                        switch (map_category) {
                            case 1:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[dog_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];

                                break;
                            case 2:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[hog_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];

                                break;
                            case 3:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[don_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];

                                break;

                            case 4:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[cat_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];

                                break;
                            case 5:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[oct_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];

                                break;
                            case 6:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[gho_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];
                                break;
                            case 7:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[coin_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];
                                break;
                            case 8:
                                // 使用するマップチップ、マップ変化テーブルにあるので一枚選ぶ
                                map[MainIndex][14] = puppy_map.data[meat_p[pattern_change]
                                        + (j * p_mapx) + pattern_array
                                        ];
                                break;

                        }
                    }

                }
                // Values from 1 to map_block_no[map_category] are solid block variants. Values
                // above that range are other tile kinds and are renumbered below.
                tempx = map[MainIndex][14];
                if (tempx > 0 && tempx <= map_block_no[map_category]) {
                    // マップの種類によって値を変える
                    switch (map_category) {
                        case 1:
                            // Category 1 gives each block a random look from Rand(0, 4). If it
                            // matches the previous column it is stepped down by one, and a 0 stays
                            // 0.
                            view_map[MainIndex][14] = Rand(0, 4);

                            // 一つ前の列と同じ値であれば一つずらす
                            if (view_map[MainIndex][14] == view_map[MainIndex][13]) {
                                if (view_map[MainIndex][14] > 0) {
                                    view_map[MainIndex][14]--;
                                } else {
                                    view_map[MainIndex][14] = 0;
                                }
                            }

                            break;

                        case 2:
                        case 3:

                        case 4:

                        case 5:
                        case 6:

                            // For these categories the raw value picks the look. The tile itself
                            // becomes plain block 1, and the look is the value minus 1, so 3 gives
                            // tile 1 with look 2.
                            view_map[MainIndex][14] = map[MainIndex][14] - 1;
                            map[MainIndex][14] = 1;

                            break;
                    }
                } else {

                    switch (map_category) {
                        case 0:
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            // This moves non-block values down so they follow straight after the
                            // block range. With map_block_no 4, a value of 6 becomes 3.
                            map[MainIndex][14] = map[MainIndex][14] - (map_block_no[map_category] - 1); // マップ変形の記憶
                            break;
                        case 6:
                            // In category 6, values 4 and 5 become nest tile 15 and differ only in
                            // look (3 or 5). Other values are lowered by map_block_no + 1.
                            if (tempx != 4 && tempx != 5) {
                                map[MainIndex][14] = map[MainIndex][14] - (map_block_no[map_category] + 1); // マップ変形の記憶
                            } else {
                                map[MainIndex][14] = 15; //巣

                                if (tempx == 4) {
                                    view_map[MainIndex][14] = 3;
                                } else {
                                    view_map[MainIndex][14] = 5;
                                }
                            }
                            break;

                    }
                }
                // While appearance mode is on, every spring tile (2) is taken off the map. Only
                // the one seen when the counter still equals enemy_apperance_spring_cnt adds a
                // creature.
                if (enemy_appearance_mode == 1) {

                    if (map[MainIndex][14] == 2) {

                        map[MainIndex][14] = 0;
                        if (enemy_map_spring_cnt == enemy_apperance_spring_cnt) {
                            enemy_add(MainIndex); // 生物を出現させるセット
                        }
                        // The count goes down once per spring removed, and the mode turns itself
                        // off at zero.
                        enemy_map_spring_cnt--;

                        if (enemy_map_spring_cnt == 0) {
                            enemy_appearance_mode = 0;
                        }
                    }
                }

            }
            }
            // 使用したマップ枚数を記憶
            pattern_array++;

            // pattern_array has already been incremented, so this fires just after the column with
            // offset 5 is written. That is where the pattern's own speed takes over.
            if ((pattern_array - 1) == 5) { // 途中でスピードを変化させる
                // Categories 2, 4 and 5 cap the mid-pattern speed at 5.
                if (map_category == 2 || map_category == 4 || map_category == 5) {
                    if (p_mapSpeed > 5) {
                        p_mapSpeed = 5; // ５に制限
                    }
                }
                // パターン表示中にパターンスピードを変更
                setScrollSpeed(p_mapSpeed);
            }

            // The pattern is finished once its p_mapx columns plus the speed_step blank lead-in
            // have been used.
            if (pattern_array >= p_mapx + speed_step) {
                pattern_array = 0;

                is_zone = 0;

                pattern_randomSelect(); //次に使うパタンを選択
                // A zone change runs in stages: the active change pattern first, then a blank
                // pattern 10 columns wide, and when that blank ends the scene switches to 6.
                if (changezone_active == 1) {
                    changezone_active = 0;
                    if (changezone_start > 0) { // 開始パターンをとった場合は
                        changezone_start = 0; // 開始パターンを0にし、blankパターンを起動
                        changezone_blank = 1;
                        p_mapx = 10;
                    }

                } else {
                    // This branch is reached only after the blank pattern's run ends, and it
                    // resets the zone counters for the next scene.
                    if (changezone_blank == 1) { // blankパターン使用時は、changezone_blankをoffにし
                                                 // シーンを切り替える
                        changezone_blank = 0;

                        SCENE = 6;
                        MainAniValue = 0;
                        zone_change_tick = 0;
                        changezone_start = 0;// サブ開始フラグも下げる
                    }
                }
            }

        } catch (NullPointerException e) {
            Utils.log(e.getMessage());
            e.getStackTrace();
        }



    }

    /**
     * Picks the next pattern and sets its width (p_mapx) and speed (p_mapSpeed). It also resets
     * pattern_array, so it must run before new columns are read.
     */
    void pattern_randomSelect() {
        // ◆◆ゲーム中の次のパターンを自動的に選択する処理
        // ◆◆ マップパターンを選んだときの速度情報などをpattern変数にセットするだけ

        pattern_array = 0;
        ago_speed = getScrollSpeed();
        // The previous pattern is kept so the selection loops below never repeat it twice in a
        // row.
        pattern_no_now = pattern_change; // ◆前のパターンをセットー＞現在と比較して次を選ぶ
        if (is_tutorial == 1) { //チュートリアルの場合は固定パターン
            pattern_change = 33; // チュートリアル
            map_category = 1; // マップカテゴリをセット
            // p_size and speed are flat tables; p_size_pos gives each category's start offset, so
            // category c uses entry p_size_pos[c-1] + pattern.
            p_mapx = p_size[p_size_pos[map_category - 1] + pattern_change]; // マップサイズセット
            p_mapSpeed = speed[p_size_pos[map_category - 1] + pattern_change]; // マップスピード変更のタイミング
        } else {
            if (map_category != 7) {
                if (turn_step < 6) { // 最終ターン（無限ターン）以外のとき

                    tempx = turn_table[8][turn_step];

                    // With a RandRatio(60) chance the speed falls by turn_table[8][turn_step];
                    // otherwise it rises by the same amount. From 6 with a step of 2 it becomes 4
                    // or 8.
                    if (RandRatio(60) == 1) {
                        ago_speed = ago_speed - tempx;
                    } else {

                        ago_speed = ago_speed + tempx;
                    }

                    // The speed is clamped to the range from 3 up to this turn's maximum in
                    // turn_table[7].
                    if (ago_speed < 3) {
                        ago_speed = 3;
                    } else {
                        if (ago_speed > turn_table[7][turn_step]) {
                            ago_speed = turn_table[7][turn_step];
                        }
                    }
                    // While the score is under 50 on the first run, pattern 0 repeats at the
                    // current speed; reaching a score of 49 ends this phase.
                    if (bFirstStarted == 1 && turn_step == 0 && cm_score < 50) {
                        // 最初だけ固定パターンを流す
                        pattern_change = 0;

                        ago_speed = getScrollSpeed();
                        if (start_pattern_step == 1) {
                            spent_map_init();
                            start_pattern_step++;
                        }
                        if (cm_score == 49) {
                            bFirstStarted = 0;
                        }
                    } else {
                        // Opening steps 2 to 4 draw four different patterns, and steps 5 and 6
                        // draw from three. The spent list blocks repeats and is cleared when each
                        // group ends.
                        if (start_pattern_step > 1) {
                            ago_speed = 3 + Rand(0, 2);
                            switch (start_pattern_step) {
                            // 2->3->4(4で出現テーブルリセット)
                                case 2:
                                case 3:
                                case 4:
                                    do {
                                        // Rand(0, 4) yields 0 to 3 here, matching the four cases
                                        // below.
                                        tempx = Rand(0, 4); // 0->３
                                    } while (spent_map_check(tempx) == 1);
                                    spent_map_add(tempx);
                                    //起動（出現可能）ブロックパターン
                                    switch (tempx) {
                                        case 0:
                                            pattern_change = 1;
                                            break;
                                        case 1:
                                            pattern_change = 34;
                                            break;
                                        case 2:
                                            pattern_change = 35;
                                            break;
                                        case 3:
                                            pattern_change = 36;
                                            break;

                                    }
                                    if (start_pattern_step == 4) {
                                        spent_map_init();
                                    }
                                    break;
                                case 5:
                                case 6:
                                    // ２個のパターンを出す
                                    do {
                                        tempx = Rand(0, 3);
                                    } while (spent_map_check(tempx) == 1);
                                    spent_map_add(tempx);
                                    //起動（出現可能）ブロックパターン
                                    switch (tempx) {
                                        case 0:
                                            pattern_change = 2;
                                            break;
                                        case 1:
                                            pattern_change = 30;
                                            break;
                                        case 2:
                                            pattern_change = 31;
                                            break;

                                    }
                                    if (start_pattern_step == 6) {
                                        spent_map_init();
                                    }
                                    break;
                                case 7:
                                    tempx = Rand(0, 2);

                                    switch (tempx) {
                                        case 0:
                                            pattern_change = 4;
                                            break;
                                        case 1:
                                            pattern_change = 39;
                                            break;

                                    }

                                    // Setting the step to -1 before the increment below leaves it
                                    // at 0, so the opening sequence does not run again.
                                    start_pattern_step = -1;
                                    spent_map_init();

                                    break;

                                case 8:
                                    break;

                            }
                            start_pattern_step++;
                        } else { // 通常選択

                            // Redraws until the pattern differs from the last one. Pattern 0 is
                            // accepted at once, because some categories only have pattern 0.
                            do {
                                try {
                                    pattern_change = getMapNo_bySpeed(
                                            map_category - 1, ago_speed);
                                    if (pattern_change == 0) { // mapcateでnoが0もあった
                                        break;
                                    }

                                } catch (Exception e) {

                                }
                            } while (pattern_change == pattern_no_now); // 同じパターン除外
                        }

                    }
                    if (is_tutorial != 1) {
                        check_enemy_appearance_condition(); // バネ生物出現可能か判断
                    }

                    p_mapx = p_size[p_size_pos[map_category - 1] + pattern_change]; // マップサイズセット
                    p_mapSpeed = ago_speed; // マップスピード変更のタイミング
                } else {
                    // The final (endless) turn uses the same no-repeat rule but does not adjust
                    // speed from turn_table.
                    do {
                        pattern_change = getMapNo_bySpeed(map_category - 1, ago_speed);
                    } while (pattern_change != 0
                            && pattern_change == pattern_no_now); // 同じパターン除外
                    p_mapx = p_size[p_size_pos[map_category - 1] + pattern_change]; // マツプサイズセット
                    p_mapSpeed = ago_speed; // マップスピード変更のタイミング

                    // スピード変化無限ターン判定
                    if (RandRatio(50) == 1) {
                        //　スピードの幅の中からランダム
                        tempx = Rand(0, Abs(get_max_speed(map_category, pattern_change) - get_min_speed(map_category, pattern_change)));
                        p_mapSpeed = get_min_speed(map_category, pattern_change) + tempx;
                    }
                    //（本来始まるスピード + 3）まで落とさない
                    if (p_mapSpeed < g_GameDB[21] + 3) {
                        p_mapSpeed = g_GameDB[21] + 3; // 本来始まるスピード + 3
                    }
                }
            }
        }
        // Category 7 overrides the choice above with one of three patterns, and speeds up by 1 per
        // pattern until it reaches 11.
        if (map_category == 7) {
            pattern_change = Rand(0, 3); // ランダムで選ぶ
            p_mapx = p_size[p_size_pos[map_category - 1] + pattern_change]; // マップサイズセット

            if (ago_speed < 11) {
                ago_speed = ago_speed + 1;
            }
            p_mapSpeed = ago_speed; // マップスピード変更のタイミング

        }

        speed_inc_no = 0;
        speed_dir = 0;
        speed_inc_no = 0;
        speed_step = 0;
        reverse_map = 0; // マップの上下進行反転か否か
        // スペシャル変化（パターンそのものの変化）＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
        if (super_mode == 0) {

            // changezone_start advances one step per pattern: 1 activates the change, 2 loads the
            // change block pattern, 3 stops the sound. After that it stays at 4 until it is
            // cleared.
            if (changezone_start == 1) {
                changezone_special = 1;
                changezone_active = 1;

                bZoneCheck = 1;

                changezone_start++;
            } else {
                if (changezone_start == 2) {

                    //マップ更新でこのパターンにして欲しい
                    switch (map_category) {
                        case 1:

                            change_blockMap = 2;
                            pattern_change = 22;
                            break;
                        case 2:

                            change_blockMap = 2;
                            pattern_change = 22;
                            break;
                        case 3:

                            change_blockMap = 2;
                            pattern_change = 22;
                            break;
                        case 4:

                            change_blockMap = 5;
                            pattern_change = 21;
                            break;

                        case 5:

                            change_blockMap = 5;
                            pattern_change = 21;
                            break;
                        default:

                            change_blockMap = 5;
                            pattern_change = 21;
                            break;
                    }

                    // The width lookup uses change_blockMap as the category, because the pattern
                    // comes from that table.
                    p_mapx = p_size[p_size_pos[change_blockMap - 1]
                            + pattern_change]; // マップサイズセット
                    p_mapSpeed = 8; // マップスピード変更のタイミング

                    changezone_start++;
                } else {
                    if (changezone_start == 3) { // サウンド停止

                        if (ConfigData[0] == 1) {
                            StopSound();
                            PlaySnd2(3);
                        } else {
                            StopSound();

                        }
                        changezone_start++;
                    }
                }
            }

            if (changezone_end == 1) {
                changezone_special = 2;

                changezone_active = 1;
                switch (map_category) {
                    case 1:

                        change_blockMap = 2;
                        pattern_change = 22;
                        break;
                    case 2:

                        change_blockMap = 2;
                        pattern_change = 21;
                        break;
                    case 3:

                        change_blockMap = 2;
                        pattern_change = 22;
                        break;
                    case 4:

                        change_blockMap = 2;
                        pattern_change = 21;
                        break;

                    case 5:

                        change_blockMap = 2;
                        pattern_change = 21;
                        break;
                    default:

                        change_blockMap = 2;
                        pattern_change = 21;
                        break;
                }
                p_mapx = p_size[p_size_pos[change_blockMap - 1]
                        + pattern_change]; // マップサイズセット
                p_mapSpeed = 7; // マップスピード

                bZoneCheck = 0;
                // Each zone end switches the BGM between kinds 1 and 2, and restarts its counter.
                if (BGMSndKind == 1) {
                    BGMSndKind = 2;
                } else {
                    BGMSndKind = 1;
                }
                SndCnt = 0;
                changezone_end = 0;
            } else {
                if (changezone_end == 2) {
                    // パターンチェック用マップセットする
                    switch (map_category) {
                        case 1:

                            change_blockMap = 2;
                            pattern_change = 22;
                            break;
                        case 2:

                            change_blockMap = 2;
                            pattern_change = 21;
                            break;
                        case 3:

                            change_blockMap = 2;
                            pattern_change = 22;
                            break;
                        case 4:

                            change_blockMap = 2;
                            pattern_change = 21;
                            break;

                        case 5:

                            change_blockMap = 2;
                            pattern_change = 21;
                            break;
                        default:

                            change_blockMap = 2;
                            pattern_change = 21;
                            break;
                    }
                    p_mapx = p_size[p_size_pos[change_blockMap - 1]
                            + pattern_change]; // マップサイズセット
                    p_mapSpeed = 7; // マップスピード

                    changezone_end = 0;
                }
            }

        }
    }

    void Create_SPRING() { // パターン配置時バネ生成

        if (map[6][11] == 2) {
            map[6][11] = 12;
            // The next spring waits 100 minus the score modulo 100, so a score of 230 gives 70.
            special_item_spring_ago_tick = 100 - cm_score % 100; // タイマーをスコア依存に
            special_item_tick = 0;
        }
    }

    void check_sItem_balloon_check() {


        // The item window closes 50 ticks before the zone change limit. The endless turn uses
        // 1000, which gives 950.
        if (turn_step < 6) { // 最終ターン（無限ターン）以外のとき
            tempx = turn_table[1][turn_step];
        } else {
            tempx = 1000;
        }
        tempx = tempx - 50;

        // Needs a coin gauge of at least 30, more than 150 ticks since the last balloon, and a
        // zone tick inside the window.
        if (coin_guage >= 30
                && special_item_balloon_ago_tick > 150
                && zone_change_tick > 50
                && zone_change_tick < tempx
                && RandRatio(40 + inv_ablity[2] + 30) == 1) {

            if (turn_step < 6) { // 最終ターン（無限ターン）以外のとき

                // turn_table[5] decides whether balloons are allowed this turn. If they are not,
                // the timers still reset, as though one had been made.
                if (turn_table[5][turn_step] == 1) {
                    Create_BALLOON(); // バルーン作成
                } else {
                    // スペシャルアイテムチェックまでのカウントのみ
                    special_item_balloon_ago_tick = 1;
                    special_item_tick = 0; // スペシャルアイテムは次のチェックまでに時間をかける
                }

            } else {
                Create_BALLOON(); // バルーン作成
            }

        }

        // This tick advances on every call, whether or not the checks pass.
        special_item_balloon_ago_tick++;
    }

    void Create_BALLOON() {
        // Only the first stone tile (4) found in rows 0 to 6 of column 11 is replaced.
        for (i = 0; i < 7; i++) {

            if (map[i][11] == 4) { // 石の場合
                map[i][11] = 11; // バルーン
                special_item_balloon_ago_tick = 1;
                special_item_tick = 0; // スペシャルアイテムは次のチェックまでに時間をかける
                break;
            }
        }
    }

    void check_sItem_UFO_check() {

        if (turn_step < 6) { // 最終ターン（無限ターン）以外
            tempx = turn_table[1][turn_step];
        } else {
            tempx = 1000;
        }

        tempx = tempx - 50;

        // UFOs need a coin gauge of 50. Otherwise they follow the balloon rules, and turn_table[4]
        // gives permission per turn.
        if (coin_guage >= 50
                &&
                special_item_ufo_ago_tick > 150
                &&

                zone_change_tick > 50
                && zone_change_tick < tempx
                &&
                RandRatio(inv_ablity[3] + 35) == 1) {

            if (turn_step < 6) {// 最終ターン（無限ターン）以外
                if (turn_table[4][turn_step] == 1) {
                    Create_UFO(); // UFO作成
                } else {
                    // スペシャルアイテムチェックまでのカウントのみ
                    special_item_ufo_ago_tick = 1;
                    special_item_tick = 0; // スペシャルアイテムは次のチェックまでに時間をかける
                }
            } else {
                Create_UFO(); // UFO作成
            }

        }
        special_item_ufo_ago_tick++;
    }

    void Create_UFO() {
        for (i = 0; i < 7; i++) {
            if (map[i][11] == 4) { // 石の場合
                map[i][11] = 9;// ＵＦＯ
                special_item_ufo_ago_tick = 1;
                special_item_tick = 0; // スペシャルアイテムは次のチェックまでに時間をかける
                break;
            }
        }
    }

    void check_sItem_heart_check() {

        // A heart only appears while the player has fewer than 3 hearts, and at least 150 ticks
        // after the last one.
        if (special_item_heart_tick > 150 && heart_no < 3 && RandRatio(50) == 1) {
            for (i = 0; i < 7; i++) {
                if (map[i][11] == 4) { // 石の場合
                    map[i][11] = 10; // ハート
                    special_item_heart_tick = 1;
                    special_item_tick = 0; // スペシャルアイテムは次のチェックまでに時間をかける
                    break;
                }
            }
        }

        special_item_heart_tick++;
    }

    void check_sItem_save_check() {

        // A save item is made at most once. Setting the tick to 101 shuts this check off.
        if (special_item_save_tick < 100 && special_item_ago_save == 0) { // まだ作ってないセーブの条件を満たして

            if (map_category != 7) {

                // Category 1 searches rows 0 to 6; other categories search only rows 0 to 3.
                tempx = 7;
                if (map_category != 1) {
                    tempx = 4;
                }
                for (i = 0; i < tempx; i++) {
                    if (map[i][11] == 4) { // 石の場合

                        map[i][11] = 14; // セーブ
                        special_item_ago_save = 1;
                        special_item_save_tick = 101;

                        break;
                    }

                }
            } else {
                // Category 7 never places a save tile, but it marks the save as used anyway.
                special_item_ago_save = 1;
                special_item_save_tick = 101;
            }
        }

        special_item_save_tick++;
    }

    void check_zone_change() {

        if (turn_step < 6) { // 最終ターン以外
            tempx = turn_table[1][turn_step];
        } else {
            tempx = 1000;
        }

        // A change starts once the turn's tick limit is reached, and only when no change is
        // already in progress.
        if (zone_change_tick >= tempx // ターンのスタック数が超えた場合

                && changezone_start == 0) {
            // turn_step stops at 5; after that, destinations come from categories not yet visited.
            if (turn_step < 5) {

                turn_step++;

                // ----マップセット
                changezone_destinyMap = turn_table[0][turn_step];
            } else {
                newMap = get_noSpent_MapCategory(); // 未使用のマップカテゴリから新しい場所を選ぶ
                // Once every category has been used, the history is cleared and a new choice is
                // made.
                if (newMap == -1) {
                    init_spent_mapCategory(); // マップカテゴリ消す
                    newMap = get_noSpent_MapCategory();
                }
                changezone_destinyMap = newMap;

            }
            zone_change_tick = 0;

            // ブロック配置時のゾーンチェンジ準備
            // ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
            changezone_start = 1;
            bZoneCheck = 0;
            enemy_kill_bvAlive();
        }
        zone_change_tick++;

    }

    void check_special_item_create() {

        if (map_category != 7) {
            // バルーン
            if (map_category == 1 || map_category == 8 || map_category == 5) {

                // Balloons only appear in categories 1, 5 and 8. Every special item waits more
                // than 30 ticks after the last one.
                if (special_item_tick > 30) {
                    check_sItem_balloon_check();
                }
            }
            // UFO
            if (special_item_tick > 30) {
                check_sItem_UFO_check();
            }
            // ハート
            if (special_item_tick > 30) {
                check_sItem_heart_check();
            }
            special_item_tick++;

        }
        // セーブ
        check_sItem_save_check();

        // Zone changes are held back during super mode, item animation, continue and game over.
        if (map_category != 7 && super_mode == 0
                && special_item_ani == 0
                && continue_mode == 0 && gameover_mode == 0) { // ターンが経過するごとにゾーンチェンジするかしないかの判定

            check_zone_change();

        }

    }


    int kk;
    int opening_slow_cloud_x;
    int opening_rect_y;
    int opening_cloud_x;
    int opening_cloud_y;
    int opening_cloud_dir;
    int check_enemy_appearance_condition_val;

    int[][] enemy_map_spring_no;
    int[] spent_mapCategory;

    /**
     * Builds a candidate list of pattern indices for a category whose speed matches or whose
     * min/max range contains _speed, then picks one not among the last four used. Exceptions from
     * out-of-range table reads are swallowed, so a bad category just yields fewer candidates.
     */
    int getMapNo_bySpeed(int category, int _speed) {
        try {
            map_no_init();
            // this map category picks any pattern, regardless of speed
            if (map_category == 6) {
                // Rand's upper bound is passed as the pattern count; with
                // get_enemy_appearance_pattern_no using Rand(45, 48) for a three-slot table, the
                // upper bound is treated as exclusive here, giving 0..p_no-1.
                tempx = Rand(0, p_no[category]);
                return tempx;
            }
        } catch (Exception e) {
        }
        try {
            // The min/max tables are looked up with category + 1, so category here is one lower
            // than the numbering used by get_min_speed and get_max_speed.
            for (i = 0; i < p_no[category]; i++) {
                tempx = speed[p_size_pos[category] + i];
                if (tempx == _speed
                        || (get_min_speed(category + 1, i) <= _speed && get_max_speed(category + 1, i) >= _speed))
                    map_no_add(i);
            }
        } catch (Exception e) {
        }

        // pick a random candidate, avoiding recently used patterns
        rand_cnt = 0;
        int spent_check;
        do {
            try {
                // Picks a random slot among the filtered candidates; if none were added the total
                // is 0 and get_pattern_no_sort may return -1.
                tempx = Rand(0, get_total_sort_map_no());
                MainIndex = get_pattern_no_sort(tempx);
                rand_cnt++;
                // Caps retries at ten so a candidate list made entirely of recent patterns cannot
                // loop forever; after that the last pick is kept even if recently used.
                if (rand_cnt > 10 || MainIndex == -1) {
                    tempx = Rand(0, get_total_sort_map_no());
                    break;
                }
                spent_check = spent_map_check(MainIndex);
            } catch (Exception e) {
                break;
            }
        } while (spent_check == 1);

        // The -1 fallback runs first, so the pattern actually returned enters the recent-history
        // ring.
        if (MainIndex == -1)
            MainIndex = Rand(0, get_total_sort_map_no());
        spent_map_add(MainIndex);
        return MainIndex;
    }

    /**
     * Returns the minimum speed for pattern no of the given category, or -1 for categories without
     * a table (including 6). Categories 3 and 4 map to the don and cat tables respectively.
     */
    int get_min_speed(int category, int no) {
        int ret_min = -1;
        switch (category) {
            case 1:
                ret_min = min_puppy[no];
                break;
            case 2:
                ret_min = min_hog[no];
                break;
            case 3:
                ret_min = min_don[no];
                break;
            case 4:
                ret_min = min_cat[no];
                break;
            case 5:
                ret_min = min_oct[no];
                break;
            case 7:
                ret_min = min_coin[no];
                break;
            case 8:
                ret_min = min_meat[no];
                break;
            default:
                break;
        }
        return ret_min;
    }

    /**
     * Mirror of get_min_speed for the upper speed bound; unknown categories return -1, which makes
     * the range test always fail.
     */
    int get_max_speed(int category, int no) {
        int ret_max = -1;
        switch (category) {
            case 1:
                ret_max = max_puppy[no];
                break;
            case 2:
                ret_max = max_hog[no];
                break;
            case 3:
                ret_max = max_don[no];
                break;
            case 4:
                ret_max = max_cat[no];
                break;
            case 5:
                ret_max = max_oct[no];
                break;
            case 7:
                ret_max = max_coin[no];
                break;
            case 8:
                ret_max = max_meat[no];
                break;
            default:
                break;
        }
        return ret_max;
    }

    /**
     * Clears the twenty-slot candidate list; must run before map_no_add is used for a new
     * selection.
     */
    void map_no_init() {
        for (i = 0; i < 20; i++)
            map_no_sort_speed[i] = -1;
        sort_index = 0;
    }

    /**
     * Appends a pattern to the candidate list, silently ignoring it once twenty are held. Returns
     * 1 even when the value was filtered out.
     */
    int map_no_add(int value) {
        if (sort_index >= 20)
            return 0;

        // enemy appearance patterns are never picked as normal maps
        switch (map_category) {
            case 1:
                switch (value) {
                    case 0:
                    case 33:
                    case 45:
                    case 46:
                    case 47:
                        value = -1;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (value) {
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                        value = -1;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (value) {
                    case 21:
                    case 22:
                    case 23:
                        value = -1;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (value) {
                    case 21:
                    case 22:
                    case 23:
                        value = -1;
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                switch (value) {
                    case 21:
                    case 26:
                    case 27:
                    case 28:
                        value = -1;
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                switch (value) {
                    case 21:
                    case 22:
                    case 23:
                        value = -1;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        if (value != -1)
            map_no_sort_speed[sort_index++] = value;
        return 1;
    }

    int get_total_sort_map_no() {
        return sort_index;
    }

    int get_pattern_no_sort(int index) {
        // Accepts index 20, one past the last filled slot of a twenty-entry list; valid indices
        // from Rand stay below sort_index.
        if (index >= 0 && index <= 20)
            return map_no_sort_speed[index];
        return -1;
    }

    /**
     * The spent list remembers the last four chosen patterns; -1 marks an empty slot.
     */
    void spent_map_init() {
        for (i = 0; i < 4; i++)
            spent_map_no[i] = -1;
    }

    /**
     * Shifts the history left and puts the newest value in slot 3, dropping the oldest, e.g.
     * [a,b,c,d] becomes [b,c,d,value].
     */
    void spent_map_add(int value) {
        for (i = 1; i < 4; i++)
            spent_map_no[i - 1] = spent_map_no[i];
        spent_map_no[3] = value;
    }

    /**
     * Returns 1 when value is among the last four picks, 0 otherwise.
     */
    int spent_map_check(int value) {
        for (i = 0; i < 4; i++) {
            if (spent_map_no[i] == value)
                return 1;
        }
        return 0;
    }

    /**
     * Resets the per-zone appearance windows so each can trigger again.
     */
    void init_enemy_appearance() {
        for (i = 0; i < 5; i++)
            enemy_appearance[i] = -1;
        enemy_appearance_mode = -1;
        enemy_map_spring_cnt = 0;
        enemy_apperance_spring_cnt = 0;
    }

    /**
     * Enemy waves may only start outside super mode and item animations, while turn_step is below
     * 6, and only inside four tick windows: 80-150, 180-250, 280-350 and 380-450. Ticks between
     * windows set nothing.
     */
    void check_enemy_appearance_condition() {
        check_enemy_appearance_condition_val = -1;
        if (turn_step < 6 && super_mode == 0 && special_item_ani == 0) {
            if (zone_change_tick >= 80 && zone_change_tick <= 150)
                check_enemy_appearance_condition_val = 0;
            else if (zone_change_tick >= 180 && zone_change_tick <= 250)
                check_enemy_appearance_condition_val = 1;
            else if (zone_change_tick >= 280 && zone_change_tick <= 350)
                check_enemy_appearance_condition_val = 2;
            else if (zone_change_tick >= 380 && zone_change_tick <= 450)
                check_enemy_appearance_condition_val = 3;

            // each window of the zone lets enemies appear only once
            if (check_enemy_appearance_condition_val > -1
                    && enemy_appearance[check_enemy_appearance_condition_val] == -1) {
                // Marking the window 0 stops a second trigger while zone_change_tick stays inside
                // the same window.
                enemy_appearance[check_enemy_appearance_condition_val] = 0;
                pattern_change = get_enemy_appearance_pattern_no();
                enemy_appearance_mode = 1;
            }
        }
    }

    /**
     * Chooses one of three enemy patterns for the current map category; these are the same indices
     * excluded from normal selection in map_no_add. Categories without a case return 0 and leave
     * the spawn count unchanged.
     */
    int get_enemy_appearance_pattern_no() {
        int retValue = 0;
        switch (map_category) {
            case 1:
                retValue = Rand(45, 48);
                break;
            case 2:
                retValue = Rand(23, 26);
                break;
            case 3:
                retValue = Rand(21, 24);
                break;
            case 4:
                retValue = Rand(21, 24);
                break;
            case 5:
                retValue = Rand(26, 29);
                break;
            case 8:
                retValue = Rand(21, 24);
                break;
            default:
                break;
        }
        switch (map_category) {
            case 1:
                // The row offset subtracts each category's first enemy pattern, so e.g. pattern 46
                // in category 1 reads column 1.
                enemy_map_spring_cnt = enemy_map_spring_no[map_category][retValue - 45];
                break;
            case 2:
                enemy_map_spring_cnt = enemy_map_spring_no[map_category][retValue - 23];
                break;
            case 3:
                enemy_map_spring_cnt = enemy_map_spring_no[map_category][retValue - 21];
                break;
            case 4:
                enemy_map_spring_cnt = enemy_map_spring_no[map_category][retValue - 21];
                break;
            case 5:
                enemy_map_spring_cnt = enemy_map_spring_no[map_category][retValue - 26];
                break;
            case 8:
                enemy_map_spring_cnt = enemy_map_spring_no[map_category][retValue - 21];
                break;
            default:
                break;
        }
        // Picks how many spawns this appearance will have, from 1 up to the pattern's count.
        enemy_apperance_spring_cnt = Rand(1, enemy_map_spring_cnt);
        return retValue;
    }

    /**
     * Five enemy slots; state -1 marks a free slot.
     */
    void enemy_init() {
        for (k = 0; k < 5; k++) {
            enemy[k].state = -1;
            enemy[k].category = -1;
            enemy[k].no = -1;
            enemy[k].tick = 0;
            enemy[k].frame = 0;
            enemy[k].dir = 0;
            enemy[k].jump = 0;
            enemy[k].jump_frame = 0;
            enemy[k].down_state = 0;
            enemy[k].x = 0;
            enemy[k].y = 0;
        }
    }

    /**
     * Frees every enemy in state 0; other states are left alone.
     */
    void enemy_kill_bvAlive() {
        for (k = 0; k < 5; k++) {
            if (enemy[k].state == 0)
                enemy[k].state = -1;
        }
    }

    /**
     * Fills the first free slot with a category not already on screen and places it at x 360; y
     * puts the enemy on the bottom pixel of 24-pixel block row pos_block_y, e.g. row 3 gives y 95.
     * If no category is free the slot stays empty and the next slot is tried.
     */
    void enemy_add(int pos_block_y) {
        for (k = 0; k < 5; k++) {
            if (enemy[k].state == -1) {
                enemy[k].category = get_enemy_category_blank();
                if (enemy[k].category != -1) {
                    enemy[k].state = 0;
                    enemy[k].no = 5;
                    enemy[k].x = 360;
                    enemy[k].y = (pos_block_y + 1) * 24 - 1;
                    enemy[k].tick = 0;
                    enemy[k].down_state = 0;
                    enemy[k].jump_frame = 0;
                    enemy[k].jump = 0;
                    enemy[k].dir = 0;
                    break;
                }
            }
        }
        for (kk = 0; kk < 5; kk++) {
        }
    }

    /**
     * Returns a random category from 1 to 5 that no active enemy uses; 0 and 3 are always
     * excluded. Returns -1 when every allowed category is taken.
     */
    int get_enemy_category_blank() {
        for (kk = 0; kk < 6; kk++)
            tmpCategory[kk] = -1;
        for (kk = 0; kk < 5; kk++) {
            if (enemy[kk].state != -1)
                tmpCategory[enemy[kk].category] = 0;
        }
        tmpCategory[0] = 0;
        tmpCategory[3] = 0;

        tmpCnt = 0;
        while (true) {
            blank_category = Rand(1, 6);
            tmpCnt++;
            if (tmpCategory[blank_category] == -1)
                break;
            // too many misses: take the first free category, or none
            if (tmpCnt > 50) {
                for (kk = 1; kk < 6; kk++) {
                    if (tmpCategory[kk] == -1) {
                        blank_category = kk;
                        break;
                    }
                }
                // kk reaches 6 only when the fallback scan found no free category.
                if (kk == 6)
                    blank_category = -1;
                break;
            }
        }
        return blank_category;
    }

    /**
     * Marks categories 0, 6 and 7 as already spent so map rotation never picks them, then persists
     * the reset.
     */
    void init_spent_mapCategory() {
        for (kk = 0; kk < 9; kk++)
            spent_mapCategory[kk] = 0;
        spent_mapCategory[0] = 1;
        spent_mapCategory[6] = 1;
        spent_mapCategory[7] = 1;
        saveGame();
    }

    /**
     * Picks a random unspent category from 1 to 8 and marks it spent; returns -1 once all are
     * spent. The retry loop ends because at least one zero entry was counted.
     */
    int get_noSpent_MapCategory() {
        tmpCnt = 0;
        for (kk = 1; kk < 9; kk++) {
            if (spent_mapCategory[kk] == 0)
                tmpCnt++;
        }
        if (tmpCnt == 0) {
            kk = -1;
        } else {
            do {
                kk = Rand(1, 9);
            } while (spent_mapCategory[kk] != 0);
            spent_mapCategory[kk] = 1;
        }
        return kk;
    }

    void key_setup_draw() {
        // A freshly entered scene starts with MainAniValue 0, which is bumped to 255 so the branch
        // below runs at once.
        RestoreLCD();
        if (MainAniValue == 0)
            MainAniValue = 255;

        if (MainAniValue == 1) {
            SaveLCD();
            draw_puppy();
            draw_butterfly();
            draw_menu_bg();

            SetFontColor(0x89, 0x89);
            DrawStr(halfX - 54, halfY - 50, "Choose puppies necklace?");
            SetFontColor(0x00, 0x00);
            DrawStr(halfX - 54, halfY - 50, "Choose puppies necklace?");
        } else if (MainAniValue == 255) {
            // ConfigData[5] == 1 leaves the next scene starting at step 0; otherwise it starts at
            // 255.
            if (ConfigData[5] == 1) {
                MainAniValue = 0;
            } else {
                MainAniValue = 255;
            }
            SCENE = 2;
        }

    }

    void key_setup_key(int key) {

    }

    void select_tutorial_draw() {
        RestoreLCD();
        if (MainAniValue == 0) {
            draw_tutorial_box(3, halfX - 80, halfY - 50, halfX + 80, halfY + 30);
            draw_str(0x89, halfX - 45, halfY - 40, "Try Tutorial ?");
            draw_str(0x89, halfX - 55, halfY, "< Yes");
            draw_str(0x89, halfX + 23, halfY, "No >");

            // Touch boxes extend 20 pixels left and up from each label and must match the
            // RangeInRect checks in the key handler.
            DrawTouchArea(halfX - 55 - 20, halfY - 20, 78, 52);
            DrawTouchArea(halfX + 23 - 20, halfY - 20, 78, 52);

            SetColor(0x89);
            if (pIndex == true)
                DrawLine(halfX - 55, halfY + 12, halfX - 20, halfY + 12);
            else
                DrawLine(halfX + 23, halfY + 12, halfX + 58, halfY + 12);
        }
    }

    /**
     * Left/right only move the highlight; select or a touch on a choice confirms it and enters
     * scene 5 with or without the tutorial. Touches outside both boxes are ignored.
     */
    void select_tutorial_key(int key) {
        switch (key) {
            case -3: // left
                pIndex = true;
                return;
            case -4: // right
                pIndex = false;
                return;
            case -5: // select
                break;
            case -6: // touch
                if (RangeInRect(halfX - 55 - 20, halfY - 20, 78, 52))
                    pIndex = true;
                else if (RangeInRect(halfX + 23 - 20, halfY - 20, 78, 52))
                    pIndex = false;
                else
                    return;
                break;
            default:
                return;
        }
        if (pIndex == true) {
            is_tutorial = 1;
            tutorial_step = 0;
            SCENE = 5;
            MainAniValue = 0;
        } else {
            is_tutorial = 0;
            SCENE = 5;
            MainAniValue = 0;
        }

    }

    void resume_tutorial_draw() {
        RestoreLCD();
        if (MainAniValue == 0) {
            draw_tutorial_box(3, halfX - 80, halfY - 50, halfX + 80, halfY + 30);
            draw_str(0x89, halfX - 45, halfY - 40, "Retry Tutorial ?");
            draw_str(0x89, halfX - 55, halfY, "< Yes");
            draw_str(0x89, halfX + 23, halfY, "No >");

            DrawTouchArea(halfX - 55 - 20, halfY - 20, 78, 52);
            DrawTouchArea(halfX + 23 - 20, halfY - 20, 78, 52);

            SetColor(0x89);
            if (pIndex == true)
                DrawLine(halfX - 55, halfY + 12, halfX - 20, halfY + 12);
            else
                DrawLine(halfX + 23, halfY + 12, halfX + 58, halfY + 12);
        }
    }

    /**
     * Same choice as select_tutorial_key, but also reinitialises the engine; the map is reloaded
     * only when the tutorial is retried.
     */
    void resume_tutorial_key(int key) {
        switch (key) {
            case -3: // left
                pIndex = true;
                return;
            case -4: // right
                pIndex = false;
                return;
            case -5: // select
                break;
            case -6: // touch
                if (RangeInRect(halfX - 55 - 20, halfY - 20, 78, 52))
                    pIndex = true;
                else if (RangeInRect(halfX + 23 - 20, halfY - 20, 78, 52))
                    pIndex = false;
                else
                    return;
                break;
            default:
                return;
        }
        if (pIndex == true) {
            is_tutorial = 1;
            tutorial_step = 0;
            engine_init();
            map_init();
            SCENE = 5;
            MainAniValue = 0;
        } else {
            is_tutorial = 0;
            engine_init();
            SCENE = 5;
            MainAniValue = 0;
        }
    }

    /**
     * Opening cutscene driven by MainAniValue steps: 0 sets up, 1-2 open the letterbox, 3-12
     * animate the fly and puppy, 255 loads the game and hands over to scene 5.
     */
    void opening_draw() {
        RestoreLCD();
        if (MainAniValue == 0) {
            Clear(3);
            SetFontColor(0x02, 0x02);
            DrawStr(halfX - 103, swHeight - 22, "< : OPENING OFF");
            DrawStr(halfX + 50, swHeight - 22, "> : SKIP");
            // Saved frame holds the skip hints so RestoreLCD redraws them each tick.
            SaveLCD();

            if (ConfigData[1] != 0) PlaySound(11);

            puppy.category = 0;
            puppy.pos_x = halfX - 50;
            puppy.pos_y = halfY + 28;

            intro_fly.category = 1;
            intro_fly.pos_x = 260;
            intro_fly.pos_y = halfY - 20;

            opening_rect_y = 0;
            opening_cloud_x = 0;
            opening_cloud_y = 0;
            opening_cloud_dir = 0;

            opening_slow_cloud_x = 0;
            MainAniValue++;
        }

        if (MainAniValue == 1) {
            opening_rect_y += 2;
            // Letterbox opens 2 pixels a tick to 70, then settles back to 65 in the next step.
            if (opening_rect_y >= 70) {
                MainAniValue++;
            }
        } else if (MainAniValue == 2) {
            opening_rect_y -= 1;
            if (opening_rect_y <= 65) {
                MainAniValue++;
            }
        } else if (MainAniValue == 3) {
            run_intro_fly();
            if (intro_fly.pos_x < 50) {
                intro_fly.category = 0;
                MainAniValue++;
            }
        } else if (MainAniValue == 4) {
            run_intro_fly();
            if (intro_fly.pos_x > halfX - 2) {
                MainAniValue++;
            }
        } else if (MainAniValue == 5) {
            intro_fly.pos_y += 2;
            if (intro_fly.pos_y >= halfY + 10) {
                intro_fly.speed = 0;
                MainAniValue++;
            }
        } else if (MainAniValue == 6) {
            intro_fly.speed++;
            if (intro_fly.speed > 10) {
                puppy.speed = 0;
                puppy.category = 1;
                MainAniValue++;
            }
        } else if (MainAniValue == 7) {
            puppy.speed++;
            if (puppy.speed > 20) {
                puppy.category = 2;
                key_ok = 1;
                jump_state = 0;
                jump_frame = 0;
                puppy.speed = 0;
                MainAniValue++;
            }
        } else if (MainAniValue == 8) {
            check_jump_pos();
            // check_jump_pos clears key_ok when a jump lands; the puppy is snapped back to its
            // ground y.
            if (key_ok == 0) {
                key_ok = 1;
                jump_state = 0;
                jump_frame = 0;
                puppy.pos_y = halfY + 28;
                puppy.speed++;
                // Two landings are needed before the cutscene moves on.
                if (puppy.speed > 1) {
                    puppy.category = 3;
                    puppy.frame = 0;
                    puppy.speed = 0;
                    MainAniValue++;
                }
            }
        } else if (MainAniValue == 9) {
            puppy.frame++;
            puppy.speed++;
            if (puppy.frame > 2) {
                puppy.frame = 0;
            }
            if (puppy.speed > 20) {
                puppy.category = 4;
                puppy.speed = 0;
                MainAniValue++;
                intro_fly.category = 0;
                intro_fly.pos_y -= 20;
            }
        } else if (MainAniValue == 10) {
            intro_fly.pos_x += Rand(3, 5);
            puppy.frame++;
            puppy.speed++;
            if (puppy.frame > 2) {
                puppy.frame = 0;
            }
            if (intro_fly.pos_x > 210) {
                puppy.category = 5;
                MainAniValue++;
            }
        } else if (MainAniValue == 11) {
            intro_fly.pos_x += Rand(3, 5);
            puppy.category = 6;
            puppy.frame = 1;
            if (intro_fly.pos_x > 230) {
                puppy.category = 5;
                MainAniValue++;
            }
        } else if (MainAniValue == 12) {
            intro_fly.pos_x += Rand(3, 5);
            puppy.pos_x += 11;
            puppy.frame++;
            if (puppy.frame > 2) {
                puppy.frame = 0;
            }

            if (puppy.pos_x >= 160) {
                // Once the puppy runs off-screen the letterbox closes 4 pixels a tick; going below
                // 0 ends the opening.
                opening_rect_y -= 4;
                if (opening_rect_y < 0)
                    MainAniValue = 255;
            }
        }

        // Runs the same tick the opening ends or is skipped: loads map and game images, saves, and
        // frees opening images before drawing stops using them.
        if (MainAniValue == 255) {
            opening_rect_y = 0;
            StopSound();
            map_load();
            item_ability_apply();
            engine_init();
            special_item_ani = 0;
            coin_guage = 0;

            continue_flag = 0;
            saveGame();
            release_img_opening();
            load_img_game();

            load_img_block(1);

            MainAniValue = 0;
            // is_tutorial -1 leaves the tutorial choice undecided for scene 5.
            is_tutorial = -1;
            SCENE = 5;
            pIndex = true;
        }

        if (MainAniValue > 4) {
            intro_fly.frame = SubAniValue % 2;
        }
        if (MainAniValue > 0) {
            // Clip keeps drawing inside the letterbox band of half-height opening_rect_y around
            // the screen centre.
            SetClip(0, halfY - opening_rect_y, swWidth, halfY + opening_rect_y);


            opening_draw_bg();
            CopyImage(halfX - 20, halfY + 10, img_sleep[2]);
            if (puppy.category == 0) {
                CopyImage(puppy.pos_x, puppy.pos_y, img_sleep[0]);
                // Draws the three sleep marks from back to front, each jittered a couple of pixels
                // per frame.
                for (i = 2; i > -1; i--)
                    CopyImage(puppy.pos_x + 20 + Rand(-2, 2), puppy.pos_y - 5 + Rand(-1, 1), img_sleep[i + 3]);

            } else if (puppy.category == 1) {
                CopyImage(puppy.pos_x, puppy.pos_y, img_sleep[1]);
            } else if (puppy.category == 2) {
                CopyImage(puppy.pos_x, puppy.pos_y, img_puppy[char_frame[0][puppy.frame]]);
                if (jump_state == 0 && jump_frame < 2) {
                    if (jump_frame == 0) {
                        CopyImage(puppy.pos_x - 4, halfY + 28 + 36, img_smoke[3]);
                    } else {
                        CopyImage(puppy.pos_x, halfY + 28, img_smoke[4]);
                    }
                }
            } else if (puppy.category == 3) {
                CopyImage(puppy.pos_x, puppy.pos_y, img_puppy[char_frame[0][puppy.frame]]);
            } else if (puppy.category == 4) {
                CopyImageDir(puppy.pos_x, puppy.pos_y, img_puppy[char_frame[0][puppy.frame]], 1);
                CopyImageDir(puppy.pos_x + 10, puppy.pos_y + 3, img_smoke[puppy.frame], 1);
            } else if (puppy.category == 5) {
                CopyImage(puppy.pos_x, puppy.pos_y, img_puppy[char_frame[0][puppy.frame]]);
            } else if (puppy.category == 6) {
                CopyImage(puppy.pos_x, puppy.pos_y, img_puppy[SubAniValue % 2]);
            }
            if (MainAniValue < 5) {
                draw_intro_fly();
            } else if (MainAniValue < 6) {
                CopyImage(intro_fly.pos_x + Rand(-3, 3), intro_fly.pos_y, img_fly[intro_fly.frame]);
            } else if (MainAniValue < 10) {
                CopyImage(intro_fly.pos_x, intro_fly.pos_y, img_fly[intro_fly.frame]);
            } else {
                draw_intro_fly();
            }

            ResetClip();
        }


    }


	/**
	 * Scene-driven game surface: SCENE selects the screen, MainAniValue is the step within that screen
	 * and SubAniValue drives frame alternation; drawing and key methods share the scratch fields i, j,
	 * tempx, tempy.
	 */

	//shop
	int shop_isget = 0;
	/**
	 * One price per shop item, indexed 0-29 to match the shop's visible range check.
	 */
	int[] item_price = {500, 550, 600, 650, 700, 750, 800, 850, 900, 1000, 
						2000, 2500, 3000, 3500, 4000, 
						5000, 6000, 8000, 9000, 11000, 12000,
						15000, 15000, 20000, 25000, 25000, 25000, 25000, 25000, 30000
		};
	/**
	 * One display name per shop item, indexed like item_price, item_lock and item_info.
	 */
	String[] item_name = {
			"Outfit 1", "Outfit 2", "Outfit 3", "Outfit 4", "Outfit 5",
			"Outfit 6", "Outfit 7", "Outfit 8", "Outfit 9", "Outfit 10",
			"High Jump 1", "High Jump 2", "High Jump 3", "Gold Bone 1", "Gold Bone 2",
			"Gold Bone 3", "Gold Bone 4", "Payback Continue 1", "Payback Continue 2", "Big Dog 1",
			"Big Dog 2", "Big Dog 3", "Attack Balloon 1", "Flappy Bone 1", "Attack Balloon 2",
			"Attack Balloon 3", "Attack Balloon 4", "Payback Over 1", "Flappy Bone 2", "Flappy Bone 3"
	};

	//pause
	int PAUSE_ago_SCENE, PAUSE_ago_MainAniValue;
	int pause_cur;
	int[] img_pause_menu;
	
	int shop_draw_posY;
		
	/**
	 * -4 leaves the opening; -3 also clears ConfigData[5] and saves it first, so the change
	 * persists before the scene moves on.
	 */
	void opening_key(int DIR) {
		switch(DIR) {
		case -4:
			MainAniValue = 255;
			break;
		case -3:
			ConfigData[5] = 0;
			saveConfigData();
			MainAniValue = 255;
			break;
		}
	}

	void opening_draw_bg() {
		SetColorRGB(26, 115, 185);
		FillRect(0, 0, swWidth, swHeight);
		CopyImage(opening_slow_cloud_x-30, halfY-85, img_cloud[0]);
		CopyImage(opening_slow_cloud_x+180, halfY-65, img_cloud[0]);
		CopyImage(opening_slow_cloud_x+330, halfY-85, img_cloud[0]);
		CopyImage(opening_slow_cloud_x+540, halfY-65, img_cloud[0]);
		// Enough 172-wide copies to cover the screen plus one extra, so a strip shifted left by up
		// to 172 still leaves no gap; e.g. width 480 gives 480/172+2 = 4 copies.
		for(tempx=(swWidth/172)+2,i=0;i<tempx;i++) CopyImage((i*172)+opening_cloud_x, halfY-20-opening_cloud_y, img_cloud[1]);
		for(tempx=(swWidth/48)+1,i=0;i<tempx;i++) CopyImage(i*48, halfY+13, img_moveBG[1]);
		// The far layer moves on every other frame only, giving it half the speed of the near
		// clouds.
		if(SubAniValue%2==0) {
			opening_slow_cloud_x--;
			// Wrapping at -360 keeps the four fixed-offset clouds cycling without a visible jump.
			if(opening_slow_cloud_x<=-360) opening_slow_cloud_x=0;
		}
		opening_cloud_x--;
		if(opening_cloud_x<=-172) opening_cloud_x=0;
		// Near clouds bob between y 0 and 2, reversing direction at each end.
		if(opening_cloud_dir==0) {
			opening_cloud_y++;
			if(opening_cloud_y>2) {
				opening_cloud_y=2;
				opening_cloud_dir=1;
			}
		}
		else {
			opening_cloud_y--;
			if(opening_cloud_y<0) {
				opening_cloud_y=0;
				opening_cloud_dir=0;
			}
		}
	}

	void pause_draw() {
		Clear(3);
		if(MainAniValue==0) {
			MainAniValue++;
		}
		else if(MainAniValue==1) {
			// Six pause entries; the highlighted one is skipped here and redrawn under the cursor
			// below, so it is not drawn twice.
			for(i=0;i<6;i++) {
				if(i!=pause_cur) {
					// Screens shorter than 280 use 32-pixel row spacing instead of 50.
					if(swHeight<280) CopyImage(halfX+46+Rand(-2,2), halfY-100+(i*32)+Rand(-2,2), img_menu[img_pause_menu[i]]);
					else CopyImage(halfX+46+Rand(-2,2), halfY-136+(i*50)+Rand(-2,2), img_menu[img_pause_menu[i]]);
				}
				// Touch rectangles always use the 50-pixel layout, matching the hit test in
				// pause_key even on short screens.
				DrawTouchArea(halfX-23-menuCurIndex[img_pause_menu[i]], halfY-148+(i*50), (menuCurIndex[img_pause_menu[i]]+69)*2, 50);
			}
			//puppy
			switch(puppy.category) {
			case 0:
				CopyImage(halfX-100, halfY-60, img_puppy[SubAniValue%2]);
				if(inv_selected_item>-1) {
					// The worn frame uses the opposite parity to the puppy frame, and is loaded on
					// demand just before drawing.
					cloth[5*inv_selected_item + ((SubAniValue+1)%2)].load();
					// Item 25 sits one pixel lower than other clothes.
					if(inv_selected_item==25) CopyImage(halfX-100, halfY-59, cloth[inv_selected_item*5+((SubAniValue+1)%2)]);
					else CopyImage(halfX-100, halfY-60, cloth[inv_selected_item*5+((SubAniValue+1)%2)]);
				}
				break;
			}
			CopyImage(halfX-90+Rand(-2,2), halfY-38+Rand(-2,2), img_menu[10]);
			if(swHeight<280) tempy=halfY-100+(pause_cur*32);
			else tempy=halfY-136+(pause_cur*50);

			CopyImage(halfX+46-72-menuCurIndex[img_pause_menu[pause_cur]]+Rand(-1, 1), tempy+Rand(-1, 1), img_menu_cur);
			CopyImage(halfX+46+52+menuCurIndex[img_pause_menu[pause_cur]]+Rand(-1, 1), tempy+Rand(-1, 1), img_menu_cur);
			CopyImage(halfX+46+Rand(-2, 2), tempy+Rand(-2, 2), img_menu[img_pause_menu[pause_cur]]);
	   }
		else if(MainAniValue==255) {
			SndCnt=1;
			PlaySound(8);
			SCENE=3;
			MainAniValue=0;
		}
	}
	
	void pause_key(int keyCode) {
		if(MainAniValue==1) {
			// set when the current menu entry is chosen
			boolean selected=false;
			switch(keyCode) {
			// Up and down wrap around the six entries.
			case -1:
				if(pause_cur>0) pause_cur--;
				else pause_cur=5;
				break;
			case -2:
				if(pause_cur<5) pause_cur++;
				else pause_cur=0;
				break;
			case -5:
				selected=true;
				break;
			case -6:
				// Uses the same rectangles as pause_draw; the first hit wins.
				for(int i=0;i<6;i++) {
					if(RangeInRect(halfX-23-menuCurIndex[img_pause_menu[i]], halfY-148+(i*50), (menuCurIndex[img_pause_menu[i]]+69)*2, 50)) {
						pause_cur=i;
						selected=true;
						break;
					}
				}
				break;
			}
			if(selected) {
				switch(pause_cur) {
				case 0:
					// Resume: swap pause images back to game images before restoring the saved
					// scene and step.
					release_img_pause();

					load_img_game();
					load_img_bg(map_category);
					load_img_block(map_category);

					if(PAUSE_ago_SCENE==6 || changezone_start>0) StopSound();
					else if(PAUSE_ago_SCENE==5) {
						StopSound();
						// Entering pause did not save the background, so it is redrawn before the
						// screen is cached.
						draw_bg();	//pause진입시에 bg를 저장안했으므로
						SaveLCD();
					}
					MainAniValue=PAUSE_ago_MainAniValue;
					SCENE = PAUSE_ago_SCENE;
					break;
				case 5: //quit
					release_img_pause();
					
					load_img_menu();
					StopSound();
					MainAniValue=255;
					break;
				// These entries open menu screens over a freshly drawn and cached base;
				// menu_ago_scene records the pause scene so those screens can return to it.
				case 1:
				case 2: //settings
				case 3: //SHOP
				case 4:
					release_img_pause();
					load_img_menu();
					draw_dogHouse();
					draw_CenterBox();
					draw_BottomBox(true);
					SaveLCD();
					MainAniValue = 0;
					menu_ago_scene = SCENE;
					switch(pause_cur) {
					case 1:
						SCENE = 12;
						break;
					case 2: //settings
						SCENE = 13;
						config_cursor=0;
						break;
					case 3: //SHOP
						load_img_shop();
						SCENE = 15;
						break;
					case 4:
						SCENE = 19;
						break;
					}
					break;
				}
			}
			// The back key resumes the game the same way as entry 0.
			if(keyCode==-16) {
				release_img_pause();

				load_img_game();
				load_img_bg(map_category);
				load_img_block(map_category);

				if(PAUSE_ago_SCENE==6 || changezone_start>0) StopSound();
				else if(PAUSE_ago_SCENE==5) {
					StopSound();
					draw_bg();	//pause진입시에 bg를 저장안했으므로
					SaveLCD();
				}
				MainAniValue=PAUSE_ago_MainAniValue;
				SCENE = PAUSE_ago_SCENE;
			}
		}
	}

	/**
	 * Game images are released before pause images load, keeping both sets out of memory at once;
	 * the current scene and step are saved for resuming.
	 */
	void CHANGE_PAUSE() {
		release_img_game();
		release_img_char();
		release_img_bg();
		release_img_block();
		
		load_img_pause();
		System.gc();
		
		PAUSE_ago_MainAniValue=MainAniValue;
		PAUSE_ago_SCENE=SCENE;
		StopSound();
		SndCnt=0;
		pause_cur=0;
		MainAniValue=0;
		SCENE=9;
	}
	
	void shop_draw() {
		// Each frame starts from the cached background saved on step 0, so only the list and
		// popups are redrawn.
		RestoreLCD();
		if(MainAniValue==0) {
			draw_dogHouse();
			draw_CenterBox();
			draw_BottomBox(true);
			SaveLCD();
			MainAniValue++;
		}
		if(MainAniValue>0) {
			// Rows are 38 pixels tall below a 107-pixel header and footer, at least 3 rows; e.g.
			// height 320 gives 213/38 = 5 rows.
			tempx=((swHeight-107)/38);
			if(tempx<3) tempx=3;
			shop_draw_posY=(((swHeight-107)/2)-((tempx*38)/2))+72;
			SetFontColor(0, 0);
			SetFontAlign(0);
			for(i=0;i<tempx;i++) {
				// An item counts as owned if any inventory slot holds its index.
				for(shop_isget=0,j=0;j<MaxInvItem;j++) {
					if(shop_view_index+i==inv_item[j]) {
						shop_isget=1;
					}
				}
				// Rows outside items 0-29 stay blank but still get a touch area.
				if(shop_view_index+i>-1 && shop_view_index+i<30) {
					if(shop_cursor==i) {
						SetColorRGB(255, 135, 0);
						FillRect(0, shop_draw_posY+(i*38), swWidth, shop_draw_posY+(i*38)+19-1);
						SetColorRGB(255, 98, 0);
						FillRect(0, shop_draw_posY+(i*38)+19, swWidth, shop_draw_posY+(i*38)+38);
					}
					else {
						SetColorRGB(61, 61, 61);
						FillRect(0, shop_draw_posY+(i*38), swWidth, shop_draw_posY+(i*38)+19-1);
						SetColorRGB(42, 42, 42);
						FillRect(0, shop_draw_posY+(i*38)+19, swWidth, shop_draw_posY+(i*38)+38);
					}
					CopyImage(halfX-78, shop_draw_posY+19+10+(i*38), img_puppy[1]);
					
					if(shop_view_index+i==25) CopyImage(halfX-78, shop_draw_posY+19+11+(i*38), cloth[(shop_view_index+i)*5]);
					else CopyImage(halfX-78, shop_draw_posY+19+10+(i*38), cloth[(shop_view_index+i)*5]);

					SetFontColor(0, 0);
					if(shop_isget==1) {
						SetFontColor(129, 0);
						tempStr="Collected";
						DrawStr(halfX-40, shop_draw_posY+4+19+(i*38), tempStr);
						SetFontColor(2, 2);
					}
					else {
						// A lock value above 1 hides the price.
						if(item_lock[shop_view_index+i]>1) tempStr="Locked";
						else tempStr=item_price[shop_view_index+i]+" Coins";
						DrawStr(halfX-40, shop_draw_posY+4+19+(i*38), tempStr);
					}
					tempStr=item_name[shop_view_index+i];
					DrawStr(halfX-40, shop_draw_posY-26+2+19+10+(i*38), tempStr);
					SetFontColor(0, 0);
				}
				DrawTouchArea(0, i*38+87, swWidth, 38);
			}
			if(SubAniValue!=0) {
				CopyImage(halfX-9, shop_draw_posY-5, img_arrow2[0]);
				if(swHeight>280) CopyImage(halfX-9, shop_draw_posY+20+(tempx*38)-19, img_arrow2[1]);
				else CopyImage(halfX-9, shop_draw_posY+20+(tempx*38)-19, img_arrow2[1]);
			}

			SetFontColor(137, 137);
			tempStr=String.valueOf(acc_coin_guage);
			// Draws the coin total digit by digit, each digit image 14 pixels apart.
			tempx=tempStr.length()-1;
			CopyImage(10, swHeight-22, img_item[0]); //원
			for(cnt=0,i=tempx;i>-1;i--) {
				tempy=AsciiToInt(tempStr.substring(i, i+1));
				CopyImage((i*14)+50, swHeight-15, img_no[tempy]);
			}
		}

		// Step 6 applies the purchase once, then moves to step 7 so it cannot repeat on the next
		// frame.
		if(MainAniValue==6) {
			acc_coin_guage-=item_price[shop_view_index+shop_cursor];
			inv_item[MaxInvItem++]=shop_view_index+shop_cursor; //인벤토리에 항목추가
			saveInventory();
			saveRecord();
			saveGame();
			MainAniValue = 7;
		}
		draw_butterfly();
		draw_puppy();
		CopyImage(halfX, 48, img_menu[1]);
		SetFontAlign(1);

		if(MainAniValue==2) {
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-14, "This item is");
			DrawStr(halfX, halfY+0, "already purchased");
		}
		switch(MainAniValue) {
		case 3: // buy?
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Purchase");
			DrawStr(halfX, halfY, item_price[shop_view_index+shop_cursor]+" Coins");
			break;
		case 4:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);

			// The first byte counts listed skills and sets the starting height so the lines stay
			// centred; a count above 3 keeps j's previous value.
			switch(item_info[shop_view_index+shop_cursor][0]) {
			case 0:
				DrawStr(halfX, halfY, "No skills");
				break;
			case 1:
				j=halfY-20;
				break;
			case 2:
				j=halfY-32;
				break;
			case 3:
				j=halfY-36;
				break;
			}
			j+=14;
			// Bytes 1-4 are skill values; only non-zero ones are shown, the first as a count and
			// the rest as percentages.
			for(i=1;i<5;i++) {
				if(item_info[shop_view_index+shop_cursor][i]!=0) {
					tempStr=item_exp[i];
					tempStr=tempStr+" "+item_info[shop_view_index+shop_cursor][i];
					switch(i) {
					case 1:
						tempStr+=" times";
						break;
					default:
						tempStr+=" % Up";
						break;
					}
					DrawStr(halfX, j, tempStr);
					j+=14;
				}
			}
			break;
		case 5: // purchase
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Are you sure");
			DrawStr(halfX, halfY-10, "to purchase this?");
			break;
		case 7:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Purchased!!");
			DrawStr(halfX, halfY-10, "Have a look");
			DrawStr(halfX, halfY+4, "a dress room.");
			break;
		case 8:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "Not enough coins.");
			DrawStr(halfX, halfY-10, "Please start again.");
			break;
		case 14:
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "- Item locked -");
			DrawStr(halfX, halfY-10, "Refer to the");
			DrawStr(halfX, halfY+4, "detailed information");
			break;
		case 15: //조건부 표시
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 1);
			DrawPopupTouchArea(1);
			SetFontColor(0, 0);
			tempStr="- Item locked -";
			switch(shop_view_index+shop_cursor) {
			case 17:
				tempStr="Run as far";
				break;
			case 18:
				tempStr="Eat as much";
				break;
			case 22:
				tempStr="Ride as much";
				break;
			case 23:
				tempStr="Save as many";
				break;
			case 29:
				tempStr="???????";
				break;
			}
			DrawStr(halfX, halfY-24, tempStr);
			// Item 29 has a single line, so the second line is left empty.
			if(shop_view_index+shop_cursor!=29) tempStr="as possible";
			else tempStr="";
			DrawStr(halfX, halfY-10, tempStr);
			break;
		case 400: //유료전환alert
			SetColor(3);
			draw_popup(halfX-100, halfY-100, halfX+100, halfY+100, 2);
			DrawPopupTouchArea(2);
			SetFontColor(0, 0);
			DrawStr(halfX, halfY-24, "This is a lite version.");
			DrawStr(halfX, halfY-10, "Full version on the Market");
			DrawStr(halfX, halfY+4, "Now!!! Go to get?");
			break;
		}
		SetFontAlign(0);
		SetFontColor(0, 0);
		DrawStr(10, swHeight-45, "< : Read the detail");
	}
	
	Rect mRect = null;
	
	private int imgAlpha = 255;
	
	int[] color_table;
	
	long[] memoryTick;
	
	Random ran;

	int font_fColor;
	int font_bColor;
	int font_align;
	
	void shop_key(int key) {
		if (MainAniValue == 1) {
			switch (key) {
			case -16:
				release_img_shop();
				if (menu_ago_scene == 9) release_img_menu();
				load_img_pause();
				MainAniValue = 0;
				SCENE = menu_ago_scene;
				break;
			case -6:
				// A tap on the back area leaves the shop. A tap on one of the 8 rows, each 38 px
				// high starting at y=87, selects that row and falls through to -5 so the item is
				// bought at once. A tap that hits nothing returns with no change.
				if (RangeInBackRect())
				{
					release_img_shop();
					if (menu_ago_scene == 9) release_img_menu();
					load_img_pause();
					MainAniValue = 0;
					SCENE = menu_ago_scene;
					break;
				}
				else
				{
					boolean result = false;
					for (int i=0; i<8; i++)
					{
						if (RangeInRect(0, 87+38*i, swWidth, 38))
						{
							shop_cursor = i;
							result = true;
							break;
						}
					}
					if (!result) return;
				}
			// Buy key. Lock values above 1 open popup 14, items already in inv_item open 2, and
			// the price check then picks popup 3 (confirm) or 8 (not enough coins). The list index
			// is shop_view_index+shop_cursor, so it must stay within item_price and item_lock.
			case -5:
				if (item_lock[shop_view_index+shop_cursor] > 1)
				{
					MainAniValue = 14;
				}
				else
				{
					for (this.i=0; this.i<MaxInvItem; this.i++)
					{
						if ((shop_view_index+shop_cursor) == inv_item[this.i])
						{
							MainAniValue = 2;
							return;
						}
					}
					if (acc_coin_guage >= item_price[shop_view_index+shop_cursor])
					{
						MainAniValue = 3;
					}
					else
					{
						MainAniValue = 8;
					}
				}
				break;
			case -3:
				if (item_lock[shop_view_index+shop_cursor] > 1)
				{
					MainAniValue = 15;
				}
				else
				{
					MainAniValue = 4;
				}
				break;
			// Up key. At the top of the visible list the window scrolls back one item; scrolling
			// past index 0 wraps to view 21 with cursor 8, i.e. item 29, the last entry of
			// item_price.
			case -1:
				if (shop_cursor > 0)
				{
					shop_cursor--;
				}
				else
				{
					shop_cursor = 0;
					shop_view_index--;
					if (shop_view_index < 0)
					{
						shop_cursor = 8;
						shop_view_index = 21;
					}
				}
				break;
			// Down key. Nothing moves once the index reaches 30. When the cursor passes 8 it is
			// held at 8 and the window scrolls instead; past view 21 it wraps to the first item.
			case -2:
				if (shop_view_index+shop_cursor < 30)
				{
					if (shop_cursor < 9)
					{
						shop_cursor++;
					}
					if (shop_cursor == 9)
					{
						shop_cursor = 8;
						shop_view_index++;
						if (shop_view_index > 21)
						{
							shop_cursor = 0;
							shop_view_index = 0;
						}
					}
				}
				break;
			}
		} else if (MainAniValue == 2) {
			switch (key) {
			case -16:
			case -5:
				MainAniValue = 1;
				break;
			case -6:
				if (PopupRangeInRect(1) == 1) MainAniValue = 1;
			}
		} else if (MainAniValue == 3) {
			switch (key) {
			// Only the button that PopupRangeInRect(1) reports as 1 confirms; any other tap is
			// ignored. A confirm falls through to -5, which checks the coins again before going
			// on.
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
				// The price is checked again here because acc_coin_guage may have changed since
				// popup 3 opened. pIndex is preset to true so the yes/no popup 5 starts on "yes".
				if (acc_coin_guage >= item_price[shop_view_index+shop_cursor])
				{
					pIndex = true;
					MainAniValue = 5;
				}
				else
				{
					MainAniValue = 8;
				}
				break;
			case -16:
				MainAniValue = 1;
				break;
			}
		} else if (MainAniValue == 5) {
			switch (key) {
			case -16:
				MainAniValue = 1;
				break;
			case -6:
				// Result 2 from PopupRangeInRect(2) means yes and 3 means no; any other tap
				// returns. A hit sets pIndex and falls through to -5, which acts on it.
				int ret_value = PopupRangeInRect(2);
				if (ret_value != 2)
				{
					if (ret_value != 3)
					{
						return;
					}
					pIndex = false;
				}
				else
				{
					pIndex = true;
				}
			case -5:
				if (pIndex == true)
				{
					MainAniValue = 6;
				}
				else
				{
					MainAniValue = 1;
				}
				break;
			// Left/right keys only move the yes/no choice; -5 or a tap commits it.
			case -3:
				pIndex = true;
				break;
			case -4:
				pIndex = false;
				break;
			}
		} else if (MainAniValue == 8 || MainAniValue == 7) {
			// These result popups all close on confirm, back or a tap on button 1, and return
			// MainAniValue to 0, not to the list state 1.
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		} else if (MainAniValue == 4) {
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		} else if (MainAniValue == 14) {
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		}else if (MainAniValue == 15) {
			switch (key) {
			case -6:
				if (PopupRangeInRect(1) != 1) return;
			case -5:
			case -16:
				MainAniValue = 0;
			}
		} else if (MainAniValue == 400) {
		    switch (key) {
		    case -6:
		        // Same yes/no handling as popup 5, but the choice is committed in the shared
		        // branch below.
		        int ret_value = PopupRangeInRect(2);
		        if (ret_value != 2)
		        {
		            if (ret_value != 3)
		            {
		                return;
		            }
		            else
		            {
		                pIndex = false;
		            }
		        }
		        else
		        {
		            pIndex = true;
		        }
		    case -16:
		    case -5:
		        MainAniValue = 1;
		        // This is checked against swData, not key, so the store opens only when swData is
		        // not the back key and "yes" is chosen.
		        if (swData != -16)
		        {
		            if (pIndex == true)
		            {
		                goToFullVerion();
		            }
		        }
		        break;
		    case -3:
		        pIndex = true;
		        break;
		    case -4:
		        pIndex = false;
		        break;
		    }
		}
	}
	
	private void goToFullVerion() {
		// Opens the market app with a search for this developer name; startActivity needs mContext
		// to be set first.
		String DEVELOPER_NAME = "DEVSTUDIO.EXAMPLE";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=" + DEVELOPER_NAME));
		mContext.startActivity(intent);
	}
	
	
	private void drawLandScape() {
		ClearBlack();
		SetColorRGB(255, 255, 255);
		
		DrawString("To resume the game,", 0, 10, 0);
		DrawString("Please close the handset and return", 0, 30, 0);
		DrawString("the screen to portrait mode.", 0, 50, 0);

	}
	
    public void PlaySound(int i)
    {
    	snd.playSnd(i, false);
    }
    
    public void PlaySoundLoop(int i)
    {
    	snd.playSnd(i, true);
    }
    
    public void StopSound()
    {
    	snd.stopSnd();
    }
    
    int tempN;
    /**
     * Returns a value in [min, max), with the bounds swapped if they come in reversed. The upper
     * bound is never returned: Rand(0,10) gives 0..9. Equal bounds return min with no call to
     * nextInt.
     */
    public int Rand(int rand_min, int rand_max)
    {	    
		if(rand_min > rand_max)
		{
		    tempN = rand_min;
		    rand_min = rand_max;
		    rand_max = tempN;
		}
		    
		if((rand_max-rand_min) == 0)
		{
		    return rand_min;
		}
		
		return ((Math.abs(ran.nextInt()%(rand_max-rand_min)))+rand_min);		
    }   

    /**
     * Returns 1 only when rand_r/10 equals one draw from 0..9, so any rand_r from 0 to 99 gives
     * about a 1 in 10 chance whatever its value, and 100 or more never hits.
     */
    public int RandRatio(int rand_r)
    {	    
    	if((rand_r/10) == Rand(0, 10))
    		return 1;
    	
    	return 0;
    }

    public void RestoreLCD()
	{
    	if(mBackBitmap != null)
    		mCanvas.drawBitmap(mBackBitmap, 0, 0, null);
    	else
    		Utils.log("mBackBitmap is null");
	}
    
    /**
     * Keeps a copy of the current frame in RGB_565 so RestoreLCD can redraw it later. Any older
     * copy is recycled first to free its pixels.
     */
    public void SaveLCD()
    {
    	if(mBackBitmap != null)
    	{
    		mBackBitmap.recycle();
    		mBackBitmap = null;
    	}
    	
    	mBackBitmap = mBitmap.copy(Bitmap.Config.RGB_565, true);
    	
    }
    
    private void CopyImage(int x, int y, CImage uimg)
    {
    	try{
    		uimg.load();
	    	// The image is drawn only if its box, offset by MidX/MidY, overlaps the screen. Any
	    	// exception is logged and skipped, so one bad image does not stop the frame.
	    	if((x-uimg.MidX+uimg.Width) >= 0 && (y-uimg.MidY+uimg.Height) >=0 && (x-uimg.MidX) <= swWidth && (y-uimg.MidY) <= swHeight)
	    	{
	    		uimg.Img.setAlpha(imgAlpha);
	    		uimg.Img.setBounds(x-uimg.MidX, y-uimg.MidY, (x-uimg.MidX+uimg.Width), (y-uimg.MidY+uimg.Height));
	    		uimg.Img.draw(mCanvas);
	    	}
    	}catch(Exception e){
    		Utils.log(uimg.id+" - " + "CopyImage");
    	}
    }
    
    /**
     * Only dir == 1 uses the alternate dirImg. Any other value draws the normal image.
     */
    public void CopyImageDir(int x, int y, CImage uimg, int dir)
    {
    	if(dir == 1)
    	{
    		try{
    			uimg.loadDirImg();
    			if(uimg.dirImg != null)
    			{
    				if((x-uimg.MidX+uimg.Width) >= 0
 		    			 && (y-uimg.MidY+uimg.Height) >=0
 		    			 && (x-uimg.MidX) <= swWidth
 		    			 && (y-uimg.MidY) <= swHeight)
 		    		{
    					uimg.load();
    					uimg.dirImg.setAlpha(imgAlpha);
    					uimg.dirImg.setBounds(x-uimg.MidX, y-uimg.MidY, (x-uimg.MidX+uimg.Width), (y-uimg.MidY+uimg.Height));
    					uimg.dirImg.draw(mCanvas);
    				}
    			}
    		}catch(Exception e) {
	    		Utils.log(uimg.dirId+" - " + "CopyImage");
	    	} 

    	}else
    		CopyImage(x, y, uimg);
    }
	
	
	public void ClearBlack() 
	{
		SetRGBColor(0x0);
		FillRectWithWidth(0, 0, swWidth, swHeight);
	}
	
	public void ClearWhite() 
	{
		SetRGBColor(0xffffff);
		FillRectWithWidth(0, 0, swWidth, swHeight);
	}
	
	public void SetColorRGB(int r, int g, int b)
	{
		// Only the RGB channels change; the current paint alpha is kept, so a level set by
		// SetImageAlpha stays in force.
		mPaint.setARGB(mPaint.getAlpha(),r, g, b);
	}
	
	public void SetColor(int offsIndex)
	{
		SetRGBColor(color_table[offsIndex]);
	}
	
    public void Clear(int colorIndex)
	{
    	SetColor(colorIndex);
		FillRect(0, 0, swWidth, swHeight);
	}
    
    int templ;
    public void FillRect(int x1, int y1, int x2, int y2)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	mRect = new Rect(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.FILL);
    	mCanvas.drawRect(mRect, mPaint);
    }
    
    public void FillRectEx(int x1, int y1, int x2, int y2, int kind)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	// Alpha levels 1-3 apply to this fill only; level 0 (opaque) is always restored
    	// afterwards. Kinds 4 and 5 only log and draw opaque.
    	SetImageAlpha(kind);
    	mRect = new Rect(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.FILL);
    	mCanvas.drawRect(mRect, mPaint);    	
    	SetImageAlpha(0);
    }
    
    public void SetImageAlpha(int kind)
    {
    	switch(kind)
    	{
	    	case 0:
	    		SetAlpha(255);
	    		imgAlpha=255;
	    		break;
	    	
	    	case 1:
	    		SetAlpha(191);
	    		imgAlpha=191;
	    		break;
	    	
	    	case 2:
	    		SetAlpha(127);
	    		imgAlpha=127;
	    		break;
	    	
	    	case 3:
	    		SetAlpha(63);
	    		imgAlpha=63;
	    		break;
	    	
	    	case 4:
	    		Utils.log("FillRectEx, Call S_VDI_INVERT");
	    		break;
	    		
	    	case 5:
	    		Utils.log("FillRectEx, Call S_VDI_XOR");
	    		break;   
    		    		
	    	default:
	    		break;
    	}
    	
    }
    
    
    public void FillRectRound(int x1, int y1, int x2, int y2, int gap)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	RectF rect = new RectF(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.FILL);
    	mCanvas.drawRoundRect(rect, gap, gap, mPaint);
    }
    
    public void DrawRectRound(int x1, int y1, int x2, int y2, int gap)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	RectF rect = new RectF(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.STROKE);
    	mCanvas.drawRoundRect(rect, gap, gap, mPaint);
    }
    
    public void DrawRect(int x1, int y1, int x2, int y2)
    {
    	if(x1 > x2){
    		templ = x1;
    		x1 = x2;
    		x2 = templ;
    	}
    	if(y1 > y2){
    		templ = y1;
    		y1 = y2;
    		y2 = templ;
    	}
    	mRect = new Rect(x1, y1, x2, y2);
    	mPaint.setStyle(Paint.Style.STROKE);
    	mCanvas.drawRect(mRect, mPaint);
    }
    
    public void DrawRectWithWidth(int x, int y, int w, int h){
		mRect = new Rect(x, y, (x + w), (y + h));
		mPaint.setStyle(Paint.Style.STROKE);
    	mCanvas.drawRect(mRect, mPaint);
	}
 
	public void DrawLine(int x1, int y1, int x2, int y2)
    {
    	mCanvas.drawLine(x1, y1, x2, y2, mPaint);
    }
	
	private void DrawImage(Drawable img, int x, int y, int alignKind){
		if(null != img){
			if(alignKind == 2){//ALIGN_HCENTER
				x = x-(img.getIntrinsicWidth()/2);
			}
			img.setAlpha(imgAlpha);
	        img.setBounds(x, y, x+img.getIntrinsicWidth(), y+img.getIntrinsicHeight());
	        img.draw(mCanvas);
		}
	}
	
	/**
	 * The alignment codes combine a horizontal flag with the 8 that DrawStr adds: 9 left, 10
	 * centre, 12 right, each moved down 10 px. 18 is centred and moved up 10 px. Any other code
	 * draws left-aligned at y unchanged.
	 */
	private void DrawString(String str, int x, int y, int alignKind){
		
		if(alignKind == 18){
			mPaint.setTextAlign(Paint.Align.CENTER);
			y-=10;
		}else if(alignKind == 9){
			mPaint.setTextAlign(Paint.Align.LEFT);
			y+=10;
		}else if(alignKind == 10){
			mPaint.setTextAlign(Paint.Align.CENTER);
			y+=10;
		}else if(alignKind == 12){
			mPaint.setTextAlign(Paint.Align.RIGHT);
			y+=10;
		}else
			mPaint.setTextAlign(Paint.Align.LEFT);
		
		mCanvas.drawText(str, x, y, mPaint);
	}
	
    private void FillRectWithWidth(int x, int y, int w, int h)
    {
	    mRect = new Rect(x, y, (x + w), (y + h));
	    mPaint.setStyle(Paint.Style.FILL);
	    mCanvas.drawRect(mRect, mPaint);
    }

    
    private void SetAlpha(int i){
    	mPaint.setAlpha(i);
    }
    
    /**
     * setColor would replace the alpha with the one packed into color (0 for plain RGB values such
     * as 0xffffff), so the previous alpha is saved and put back.
     */
    private void SetRGBColor(int color){
    	int alpha = mPaint.getAlpha();
    	mPaint.setColor(color);
    	mPaint.setAlpha(alpha);
    }
    
    public void SetClip(int x, int y, int w, int h){
    	// Unlike the other rectangle helpers, w and h are used here as right and bottom edges, not
    	// as sizes.
    	mRect = new Rect(x, y, w, h);
    	mCanvas.clipRect(mRect);
    }
    
    public void ResetClip(){
    	mRect = new Rect(0, 0, swWidth, swHeight);
    	// REPLACE drops any earlier clip and sets the clip back to the full screen.
    	mCanvas.clipRect(mRect, Region.Op.REPLACE);
    }
    
    public void SetFontColor(int fColor, int bColor)
	{
    	font_fColor = color_table[fColor];
    	font_bColor = color_table[bColor];
	}
    
    public void SetFontAlign(int align)
	{
    	switch(align){
		case 0:
			font_align = 1;//ALIGN_LEFT;
			break;
		case 1:
			font_align = 2;//ALIGN_HCENTER;
			break;
		case 2:
			font_align = 4;//ALIGN_RIGHT;
			break;
		default:
			break;
    	}
	}
    
    public void DrawStr(int x, int y, String str)
	{
    	int agoColor = mPaint.getColor();
    	SetRGBColor(font_fColor);
    	// font_align is 1, 2 or 4; OR with 8 gives DrawString codes 9, 10 or 12. The paint colour
    	// is restored afterwards so the next fill keeps its colour.
    	DrawString(str, x, y, (font_align|8));
    	SetRGBColor(agoColor);
	}
    
    /**
     * ids 0-9 index memoryTick. Returns the ms since ResetTick(id), or -1 for an id out of range.
     * The cast to int overflows after about 24 days.
     */
    public int GetTick(int id)
	{
    	if ((id > -1) && (id < 10))
    	{
    		return (int)(System.currentTimeMillis()-memoryTick[id]);
    	}
    	else
    	{
    		Utils.log("GetTick("+id+") - id error");
    	}
    	
    	return -1;
	}
    
    public void ResetTick(int id)
	{
    	if ((id > -1) && (id < 10))
    	{
    		memoryTick[id] = System.currentTimeMillis();
    	}
    	else
    	{
    		Utils.log("ResetTick("+id+") - id error");
    	}
    	
	}
    
    public void StartVib(int val)
	{
    	try{
    		Vibrator vib = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
    		vib.vibrate(val);
    	}catch(SecurityException e){
    		Utils.log(e.getMessage());
    	}
	}
    
    public void StopVib()
	{
	}
    
    String AsciiToIntRetString;
    int AsciiToIntRet, AsciiToIntCnt;
    boolean loopCondition, parseStart, parseEnd;
    /**
     * If the whole string is not a number, the first run of digits is used instead: "ab12c3" gives
     * 12. A string with no digits gives -1. A run that reaches the end of the string is also
     * thrown away and gives -1, e.g. "x12" → -1.
     */
    public int AsciiToInt(String strSrc)
	{
    	try{
    		return Integer.parseInt(strSrc);
    	}catch(Exception e){
    		loopCondition = true; parseStart = false; parseEnd = false;
    		
    		AsciiToIntCnt = 0;
    		AsciiToIntRetString = "";
    		while(loopCondition){
    			try{
    				AsciiToIntRet = Integer.parseInt(strSrc.substring(AsciiToIntCnt, AsciiToIntCnt+1));
    				AsciiToIntRetString = AsciiToIntRetString+String.valueOf(AsciiToIntRet);
    				if(!parseStart) parseStart = true;
    			}catch(Exception e1){
    				if(parseStart) parseEnd = true;
    			}
    			AsciiToIntCnt++;
    			if(parseEnd) loopCondition = false;
    			if(AsciiToIntCnt > strSrc.length()+1) {
    				loopCondition = false;
    				AsciiToIntRetString = "-1";
    			}
    		}
    		
    		AsciiToIntRet = Integer.parseInt(AsciiToIntRetString);
    		return AsciiToIntRet;
    	}
	}
    
    public int Abs(int val)
	{
    	return Math.abs(val);
	}
    
    public void SetVolume(int val)
	{
    	snd.SetVolume(val*10);
	}
    
    String F_str;
    byte[] F_byte;
    DataInputStream F_dinput;
    int F_i;
    /**
     * Loads a stored record only for the listed names; any other name returns 0. On success,
     * reads come from F_dinput.
     */
    int FileOpen(String fileName_param, int item_max_num)
	{
    	int ret = 0;
    	
    	Utils.log("file open : "+fileName_param);
    	F_str = fileName_param;
    	F_byte = null;
    	if(fileName_param.compareTo("record") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("config") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("game") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("inven") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("lock") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	
    	if(F_byte == null){
    		ret = 0;
    	}
    	else{
    		try{
    			F_dinput = new DataInputStream(new ByteArrayInputStream(F_byte));
    			ret = 1;
    		}catch(Exception e){}
    	}

    	
    	return ret;
	}
    
    /**
     * Like FileOpen but also accepts "charge" and opens no stream; it only tells whether the
     * record exists.
     */
    int FileTest(String fileName_param, int item_max_num)
	{
    	int ret = 0;
    	
    	F_str = fileName_param;
    	F_byte = null;
    	if(fileName_param.compareTo("record") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("config") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("game") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("inven") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("lock") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	else if(fileName_param.compareTo("charge") == 0)
    	{
    		F_byte = LoadRecord(fileName_param, item_max_num);
    	}
    	
    	if(F_byte == null){
    		ret = 0;
    	}
    	else{
    		ret = 1;
    	}
    	
    	return ret;
	}
    
    /**
     * Reads item_max_num ints in order from the stream FileOpen opened. Running short returns 0,
     * but the values already read stay in int_data.
     */
    int FileReadInt(int fileBuffer, int[] int_data, int item_max_num)
	{
    	int ret = 0;
    	
    	try{
	    	for(F_i=0; F_i<item_max_num; F_i++){
	    		int_data[F_i] = F_dinput.readInt();
	    		Utils.log(""+int_data[F_i]+" ,", false);
	    	}
	    	Utils.log("");
	    	ret = 1;
    	}catch(Exception e){}
    	
    	return ret;
	}
    
    /**
     * Writes to the record named by the last FileOpen/FileTest (F_str). It returns 1 even when the
     * name matched no record and nothing was saved.
     */
    int FileWriteInt(int fileBuffer, int[] int_data, int item_max_num)
	{
    	int ret = 0;
    	ByteArrayOutputStream bStream = new ByteArrayOutputStream();
    	DataOutputStream dStream = new DataOutputStream(bStream);
    	
    	try{
	    	for(F_i=0; F_i<item_max_num; F_i++){
	    		dStream.writeInt(int_data[F_i]);
	    	}
    	}catch(Exception e){return ret;}
    	
    	byte[] data = bStream.toByteArray();
    	
    	if(F_str.compareTo("record") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("config") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("game") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("inven") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("lock") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	else if(F_str.compareTo("charge") == 0)
    	{
    		SaveRecord(F_str, item_max_num, data);
    	}
    	
    	ret = 1;
    	try{
    		dStream.close();
	    	bStream.close();
    	}catch(Exception e){}
    	
    	return ret;
	}
    
    int FileClose(int fileBuffer)
	{
    	int ret = 0;
    	try{
    		F_dinput.close();
    		F_dinput = null;
    		ret = 1;
    	}catch(Exception e){}

    	return ret;
	}

	int startTouchPositionX, startTouchPositionY;
	int beforeTouchPositionX, beforeTouchPositionY;
	int currentTouchPositionX, currentTouchPositionY;

	
	private class rect {
		public int x,y;
		public int w,h;
	}
    private SurfaceHolder mSurfaceHolder;
	
	public ViewThread thread;
	

	/**
	 * Creates every record file only when the first one is absent. Each file holds 150 bytes, with
	 * the empty marker in the first byte.
	 */
	public void openDB(int totalRecordCnt){
		byte[] temp_data = new byte[150];
		// first byte 0x9c marks an empty record
        temp_data[0] = (byte) 156;
        FileOutputStream fos = null;
        try{
            Utils.log("File Path: " +mContext.getFilesDir());
            boolean isExist = isExistsFile(mContext.fileList(), fileName[0]); 
            if(isExist == false){
                for(int i=0;i<totalRecordCnt;i++){
                    fos = mContext.openFileOutput(fileName[i], Context.MODE_PRIVATE);       
                    fos.write(temp_data, 0, temp_data.length);
                    fos.close();
                }
            }
        }catch(Exception e){
                Utils.log("database file open error");
        }finally{
                try {
                    if (fos != null)
        				fos.close();
		        } catch (IOException e) {
		    			e.printStackTrace();
                }
        }       
	}

	private boolean isExistsFile(String [] fileList, String str){
        for(int i=0;i<fileList.length;i++){
                Utils.log("fileList["+i+"] :"+ fileList[i]);
                if(fileList[i].compareTo(str)==0){
                        return true;    
                }
        }
        return false;   
	}
	
	/**
	 * Reads item_max_num * 4 bytes. Returns null when the file cannot be read or still starts with
	 * the empty marker.
	 */
	byte[] LoadRecord (String strFileName, int item_max_num){
        Utils.log("LoadRecord(String "+strFileName+", int "+item_max_num+")");
        FileInputStream Fis = null;
        DataInputStream Dis = null;
        byte[] re;
        try {				
			Fis = mContext.openFileInput(strFileName);
			
			Dis = new DataInputStream(Fis);
			re = new byte[item_max_num * 4];
			Dis.read(re, 0, re.length);
			
			// a record still holding the empty marker counts as missing
			if (re[0] != (byte) 0x9c)
				return re;
		} catch (Exception ex) {
			Utils.log("Load Record err : " + ex);			
		}finally{
			try {
				if (Dis != null)
					Dis.close();
				if(Fis != null)
					Fis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}			
		return null;
	}

	void SaveRecord (String strFileName, int item_max_num, byte re[]){
        Utils.log("SaveRecord(String "+strFileName+", int "+item_max_num+", byte data[])");
        FileOutputStream  fos = null;
        try{
        fos = mContext.openFileOutput(strFileName, Context.MODE_PRIVATE);       
        // Writes exactly item_max_num * 4 bytes, so re must be at least that long.
        fos.write(re, 0, item_max_num * 4);

        }catch(Exception e){
        	Utils.log("SaveRecord err : " + e);
        }finally{
                try {
                	if(fos != null)
                		fos.close();
                    
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
        }
	}


	/**
	 * Stops the frame loop before the images and sounds are released. snd is null afterwards.
	 */
	public void onDestroy(){
    	setRunning(false);
    	
    	release_img();
    	snd.releaseAllSnd();
		snd = null;
	}
	
	/**
	 * Draws a filled 12x12 triangle at (x, y) for the three arrow codes. Any other code closes and
	 * draws an empty path.
	 */
	String ExUnicodeToString(int wc, int x, int y){
		Path path = new Path();
		
		if(wc == 0xA2BA){  //[>]
			path.moveTo(x,y);
			path.lineTo(x+12,y+6);
			path.lineTo(x,y+12);
		}else if(wc == 0xA2B8){	//[<]
			path.moveTo(x,y+6);
			path.lineTo(x+12,y);
			path.lineTo(x+12,y+12);
		}else if(wc == 0xA1F3){	//[^]
			path.moveTo(x+6,y);
			path.lineTo(x+12,y+12);
			path.lineTo(x,y+12);  			
		}
		
		path.close();			
		mCanvas.drawPath(path, mPaint);
		
        return "";
	}
	public long runUI(){
	Canvas c = null;
	
	try {
			c = mSurfaceHolder.lockCanvas(null);
			
			synchronized (mSurfaceHolder){
				aT = System.currentTimeMillis();
					
				if(isPause == false)
				{					
					EVENT_TIMEOUT();
					// Checked before this frame's interval is added, so the slow event lags one
					// frame behind the threshold.
					if(tmr1_interval >= 300){
						tmr1_interval = 0;
						EVENT_TIMEOUT1();
					}
					
					doDraw(c);
				}
				
				nT = (System.currentTimeMillis() - aT);
				// Frame period in ms shrinks as ConfigData[3] grows: a value of 2 gives 140 - 30 =
				// 110 ms. The time this frame took is then subtracted, so the sleep keeps a steady
				// pace.
				interval = (140 - ConfigData[3] * 15);
				
				// The full nominal period is added before nT is subtracted, so the slow timer
				// counts nominal ticks, not wall time. At 110 ms, EVENT_TIMEOUT1 fires on every
				// third frame (330 ≥ 300).
				tmr1_interval += interval;
				interval -= nT;
				// When drawing overran the period, still sleep 20 ms rather than pass a negative
				// value to Thread.sleep.
				if(interval < 0)interval = 20;

				// A LANDSCAPE orientation stops the loop after this frame. The canvas is still posted
				// in the finally block.
				if(mContext.getOrient()==Utils.LANDSCAPE)mRun = false;
			}
	} catch (Exception e) {
		Utils.log(e.getMessage());
		System.err.println(e.getStackTrace());
	} finally {
		if (c != null) {
			mSurfaceHolder.unlockCanvasAndPost(c);
		}
	} 
	    
	   return interval;
	}
	
	
	private void doDraw(Canvas canvas) {
		if (mBitmap != null) {
			canvas.drawBitmap(mBitmap, 0, 0, null);
		}
	}
	
	public void setRunning(boolean b) {
      mRun = b;
	}
		
	public Bundle saveState(Bundle map) {
	      synchronized (mSurfaceHolder) {
	      }
	      return map;
	}
	public synchronized void restoreState(Bundle savedState) {
		synchronized (mSurfaceHolder) {
	
	    }
	}

	
	class ViewThread extends Thread { 
		@Override 
		public void run() { 
			while (mRun) { 
				try {
					Thread.sleep(runUI());
				} catch(Exception e){
					
				}								
			} 
		} 
	}

	public ViewThread getThread(){
		return thread;
	}
	
	public void onWindowFocusChanged(boolean hasWindowFocus){
		Utils.call("onWindowFocusChanged(" + hasWindowFocus + ")");
		if(!hasWindowFocus){
			EVENT_PAUSE();
		}else{
			EVENT_RESUME();
		}				
	}	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Utils.call("surfaceChanged()");
		synchronized (mSurfaceHolder) {

	    }
	}
	
	public void surfaceCreated(SurfaceHolder holder) {
		Utils.call("surfaceCreated()");
		
		init();	
		startThread();
	}
	
	public void startThread()
	{
		// Guarded by mRun, so a second surfaceCreated does not start a second loop thread.
		if (!mRun) {
			Utils.call("startThread()");
			setRunning(true);
			thread = new ViewThread();
			thread.start();
			Utils.log("Started UI Thread.");
		}
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) {
		Utils.call("surfaceDestroyed()");
		boolean retry = true;
        setRunning(false);
        // Keeps waiting after an interrupt, so the surface is never torn down while the thread may
        // still lock its canvas.
        while (retry) {
            try {
            	thread.join();
                retry = false;
            } catch (InterruptedException e) {
            	Utils.err("InterruptedException" + e.getMessage());
    	     }
    	 }
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		Utils.log("onKeyDown(int "+ keyCode + ", KeyEvent "+ msg + ")");
		
		synchronized (mSurfaceHolder) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				// The volume step is clamped to 0..4, and the player receives twice that, 0..8.
				ConfigData[1]++;
				if(ConfigData[1] > 4)ConfigData[1] = 4;
				SetVolume(ConfigData[1]*2);
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
				ConfigData[1]--;
				if(ConfigData[1] < 0)ConfigData[1] = 0;
				SetVolume(ConfigData[1]*2);
				return true;
			}else{
				// D-pad keys map to -1..-4, which are the same codes the swipes produce. Back and
				// Del both map to -16.
				swData = getKeyCode(keyCode);
				EVENT_KEYPRESS();
			}
			
			return true;
		}
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		Utils.log("onKeyUp(int "+ keyCode + ", KeyEvent "+ msg + ")");
		
		synchronized (mSurfaceHolder) {
			// 255 signals that no key is held. It is sent on every key release, whatever the key.
			swData = 255;			
			EVENT_KEYPRESS();
			return true;
		}
	}
	
	public int getKeyCode(int keyCode){
    	int nRet = 9999;

    	switch(keyCode){
	    	case KeyEvent.KEYCODE_DPAD_UP:			nRet = -1;	break;
	    	case KeyEvent.KEYCODE_DPAD_DOWN:		nRet = -2;	break;
	    	case KeyEvent.KEYCODE_DPAD_LEFT:		nRet = -3;	break;
	    	case KeyEvent.KEYCODE_DPAD_RIGHT:		nRet = -4;	break;
	    	case KeyEvent.KEYCODE_DPAD_CENTER:
	    	case KeyEvent.KEYCODE_ENTER:			
	    			nRet = -5;	
	    			// A key-based select clears the touch position, so the handler does not see a
	    			// stale tap location.
	    			touchPositionX = 0;
	    			touchPositionY = 0;
	    			break;
	    	case KeyEvent.KEYCODE_BACK:				nRet = -16;	break;
    		case KeyEvent.KEYCODE_DEL:				nRet = -16;	break;
	    	default:break;
    	}
		
		return nRet;
    }
    
    //touch
    public boolean onTouch(View v, MotionEvent event) {
		
		synchronized (mSurfaceHolder) {
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {							
				// In this scene the screen acts as one button: the press sends -6 and the release
				// sends 255, with no swipe handling.
				if(SCENE == 5 && map_category == 7){
	    			swData = -6;
	    			EVENT_KEYPRESS();
	    		}else{
					startTouchPositionX = (int) event.getX();
					startTouchPositionY = (int) event.getY();

					touchPositionX = startTouchPositionX;
					beforeTouchPositionX = touchPositionX;
					touchPositionY = startTouchPositionY;
					beforeTouchPositionY = touchPositionY;

					// 9999 matches the value getKeyCode returns for unmapped keys.
					swData = 9999;    					
	    		}
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if(SCENE == 5 && map_category == 7){
				}
				else{
					currentTouchPositionX = (int) event.getX();
					currentTouchPositionY = (int) event.getY();

					touchPositionX = currentTouchPositionX;
					touchPositionY = currentTouchPositionY;

					// Moves that stay inside a 40-pixel box around the last swipe point are
					// ignored, so small jitter does not fire a direction.
					if( beforeTouchPositionX - 40 < touchPositionX && beforeTouchPositionX + 40 > touchPositionX && beforeTouchPositionY - 40 < touchPositionY && beforeTouchPositionY + 40 > touchPositionY){	
						//nothing 
					}
					else{

						// The deltas are before minus current, so a positive moveX means the
						// finger went left and a positive moveY means it went up. Horizontal needs
						// a strictly larger |moveX|, so a tie counts as vertical.
						int moveX = beforeTouchPositionX - currentTouchPositionX;
						int moveY = beforeTouchPositionY - currentTouchPositionY;
						if(moveX < 0 && abs(moveX) > abs(moveY)){
							Utils.log("Swipe Right");
							swData = -4;
							EVENT_KEYPRESS();							
						}
						
						else if(moveX > 0 &&  abs(moveX) > abs(moveY)){
							Utils.log("Swipe Left");
							swData = -3;
							EVENT_KEYPRESS();
						}
						else if(moveY > 0 && abs(moveY) >= abs(moveX)){
							Utils.log("Swipe UP");
							swData = -1;
							EVENT_KEYPRESS();
						}
						else if(moveY < 0 && abs(moveY) >= abs(moveX)){
							Utils.log("Swipe DOWN");
							swData = -2;
							EVENT_KEYPRESS();
						}
						// The reference point moves only after a swipe fires. A long drag can
						// therefore fire one swipe for every 40 pixels.
						beforeTouchPositionX = currentTouchPositionX;
						beforeTouchPositionY = currentTouchPositionY;
					}					
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				if(SCENE == 5 && map_category == 7){
	    			swData = 255;
	    			EVENT_KEYPRESS();
	    		}
				else{

					currentTouchPositionX = (int) event.getX();
					currentTouchPositionY = (int) event.getY();

					touchPositionX = currentTouchPositionX;
					touchPositionY = currentTouchPositionY;

					// A gesture that already fired a swipe ends here, so lifting the finger does
					// not also count as a tap.
					if(swData == -4 || swData == -3 || swData == -1 || swData == -2){
						swData = 9999;
						return true;
					}

					// A tap is a release within 40 pixels of the press point on both axes. It is
					// sent as -6.
					if( startTouchPositionX - 40 < touchPositionX && startTouchPositionX + 40 > touchPositionX && startTouchPositionY - 40 < touchPositionY && startTouchPositionY + 40 > touchPositionY){
						Utils.log("Tap gesture");
						swData = -6;
						EVENT_KEYPRESS();
					}

					else{
						swData = 9999;
					}

				}
			}

			return true;
		}
	}

	/**
	 * Math.abs also returns a negative result for Integer.MIN_VALUE, the same as this.
	 */
	public int abs(int value){
		value = (value < 0) ? value*-1 : value;
		return value;
	}
}

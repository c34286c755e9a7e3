package com.brivino.contents.puppy_full;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.util.Random;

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
	enemy_apperance_mode = 0,
	enemy_appearance[] = new int[5],
	tmpCategory[] = new int[7],
	tmpCnt = 0,
	__retValue = 0;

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
			// Images, sounds and saved data are loaded only when getOrient() returns 1. Any other
			// orientation jumps to scene 36 with nothing loaded, yet isInit is still set, so a
			// later call will not load them.
			if (mContext.getOrient() == 1) {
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

}

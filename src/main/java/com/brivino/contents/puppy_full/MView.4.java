package com.brivino.contents.puppy_full;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView  
				   implements SurfaceHolder.Callback, View.OnTouchListener
{
	public static MPuppy mContext;
	
	static String GAME_VER = "Ver 7.7.7";
	
	
	/* 아래는 이미지 파일 관련 메모리 점유가 큰 멤버 변수 */
	
	CImage img_brivino;
	CImage img_pocketspace;
	CImage img_speed;
	CImage[] img_gameover = new CImage[2];
	CImage[] img_cm = new CImage[2];
	CImage[] img_house = new CImage[3];
	CImage[] img_menu = new CImage[18];
	CImage img_x;
	CImage[] img_speedno = new CImage[10];
	
	CImage img_copyright;
	CImage[] img_no = new CImage[10];
	CImage[] img_stop = new CImage[3];
	CImage[] img_item = new CImage[6];
	CImage[] img_intro = new CImage[20];
	CImage[] img_moveBG = new CImage[4];
	CImage[] img_mainBG = new CImage[8];
	CImage[] img_cloud = new CImage[4];
	CImage[] img_sky = new CImage[2];
	CImage[] cloth = new CImage[150];
	CImage[] img_spike = new CImage[2];	
	
	/* 위는 이미지 파일 관련 메모리 점유가 큰 멤버 변수 */
	
	
	private boolean mRun = false;
	
	int originScY;
	int scY;
	int scX;
	
	int swData;
	int swWidth;
	int swHeight;
	
	int SubAniValue;
	int MainAniValue;
	
	SPlayer snd = new SPlayer();
	
	
	int[] ConfigData = new int[6];
	
	
	int i;
	int tempx;
	int tempy;
	int SndCnt;
	int BGMSndKind;
	
	int hFile;	// 파일 핸들
	int bFile;
	
	private boolean isPause; 
	
	int SCENE;
	int bSuper;
	
	int bg_category;
	int change_bg;
	
	int[] bg_sky_color = 
	{ 0x1B5FAD, 0x6BC2E6, 0xF46500, 0xFEAD68 };
	
	int map_category;
	
	int[] g_GameDB = new int[30];
	int[] g_InvDB = new int[32];
	
	int continue_flag;
	
	
	/* 아이템 정보를 저장하기 위한 멤버 변수 */
	int[] item_lock;
	int[] inv_item;
	int MaxInvItem;
	int inv_selected_item;
	int[] inv_ablity;
	/* 아이템 정보를 저장하기 위한 멤버 변수 */
	
	int zone_change_tick;
	int turn_step;
	
	boolean isInit;
	int halfX;
	int halfY;
	
	int[][] intro_windmill_pos;
	int[] intro_spike_frame;
	
	
	_char[] intro_c;
	_char intro_fly;
	_char puppy;
	
	int cm_score;
	int max_cm_score;
	int coin_guage; 	// 보유머니
	int[] meat_guage;
	int heart_no;
	
	
	int _coin_guage;
	int acc_coin_guage;
	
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
			resumt_tutorial_key(swData);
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

}

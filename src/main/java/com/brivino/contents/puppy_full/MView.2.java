package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Every image this view draws is held in these fields. Each array is sized to exactly the slots
 * load_img fills. Adding a frame to a set means enlarging the array here and adding the matching
 * assignment in load_img, or the new index throws ArrayIndexOutOfBoundsException.
 */
class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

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

}

package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback,
        View.OnTouchListener {
    int SCENE;
    int p_mapx, p_mapSpeed, MainAniValue;
    int MainIndex; // 書き込み先のマップ行

    // ---------map--------------
    Map puppy_map = new Map(this);

    int map_category; // マップカテゴリ
    int[] ConfigData = new int[6], g_GameDB = new int[30];

    // ------------------------------
    int tempx;

    // ------------------------------
    byte[] speed, p_size;
    int[] p_size_pos;
    int[] dog_p, hog_p, don_p, cat_p, oct_p, gho_p, coin_p, meat_p;
    // マップ変換テーブル用
    int enemy_apperance_mode; // 出現モードの有効・無効
    int enemy_apperance_spring_cnt; // バネが連続何回でてたら生物か
    int enemy_map_spring_cnt; // マップから現在消えているバネの数

    int force_pattern_size;
    int p_force_pattern;

    // ----------ゾーンチェンジ時の変数--------------
    int changezone_start, changezone_end, changezone_blank,
            changezone_active, changezone_special;
    int changezone_destinyMap; // ゾーンチェンジ後の目的MAP

    // ----------マップスクロール変数----------
    int map_x, map_y;
    int i, j;

    // ----------スクロール座標変数-------------
    int[][] map;
    int pattern_array, pattern_change;
    int[] map_block_no;
    // ------------速度制御_移動変数--------------
    int speed_dir;
    int speed_step;

    // ----------マップ背景の視点ブロック----------
    int[][] view_map, calc_map;

    // ----------マップ位置ずらし用リフトの移動マップ----------
    int[][] moveMap_up;

    int cm_score;

    // **speed**-------------------------------------------
    int ago_speed; // 前の速度
    int speed_inc_no; // 進むとき速くなる回数
    int pattern_no_now, bFiistStarted, is_tutorial, start_pattern_step;
    // スタート時のパターン優遇パターン
    int reverse_map; // マップの反転フラグ

    // ============== ターンごとに設定される基本設定系変数 =============
    int turn_step;
    int[][] turn_table;

    // ------------------ ターンごとの休み判定用 --------------------------
    int zone_change_tick, change_blockMap, bZoneCheck, is_zone;

    // *******************************************************************

    // ---------------特殊アイテム関係----------------------------
    int special_item_tick;
    int coin_guage, special_item_ani;
    // アイテム出現制御の時間
    int special_item_spring_ago_tick, special_item_balloon_ago_tick;

    // 前回生成UFOタイマー
    int special_item_ufo_ago_tick;
    int special_item_heart_tick;
    // ↑ハートアイテム用

    int special_item_save_tick; // セーブアイテム用のタイマー
    int special_item_ago_save; // セーブアイテムを作った場合１
    int super_mode;

    // *******************************************************************

    int heart_no;
    int continue_mode, gameover_mode, rain_frame;

    // ---------
    int SndCnt, BGMSndKind;
    int[] inv_ablity;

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
                map[j][11] = p_force_pattern + (j * force_pattern_size) + pattern_array; // マップ変形の記憶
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
                        map[MainIndex][11] = 0; // マップ変＞＞＞

                        if (map_category > 3) {
                            if(MainIndex == map_y -1){
                                map[MainIndex][11] = 1; // マップ変＞＞＞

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
                            if (view_map[MainIndex][14] == view_map[j][13]) {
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
                if (enemy_apperance_mode == 1) {

                    if (map[MainIndex][14] == 2) {

                        map[MainIndex][14] = 0;
                        if (enemy_map_spring_cnt == enemy_apperance_spring_cnt) {
                            enemy_add(MainIndex); // 生物を出現させるセット
                        }
                        // The count goes down once per spring removed, and the mode turns itself
                        // off at zero.
                        enemy_map_spring_cnt--;

                        if (enemy_map_spring_cnt == 0) {
                            enemy_apperance_mode = 0;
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
                    if (bFiistStarted == 1 && turn_step == 0 && cm_score < 50) {
                        // 最初だけ固定パターンを流す
                        pattern_change = 0;

                        ago_speed = getScrollSpeed();
                        if (start_pattern_step == 1) {
                            spent_map_init();
                            start_pattern_step++;
                        }
                        if (cm_score == 49) {
                            bFiistStarted = 0;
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

        // Zone changes are held back during super mode, item animation, continue and game over.
        if (map_category != 7 && super_mode == 0
                && special_item_ani == 0
                && continue_mode == 0 && gameover_mode == 0) { // ターンが経過するごとにゾーンチェンジするかしないかの判定

            check_zone_change();

        }

    }


}

package com.brivino.contents.puppy_full;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

class MView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    CImage[] img_fly = new CImage[2];
    CImage[] img_puppy = new CImage[7];
    CImage[] img_sleep = new CImage[6];
    CImage[] img_smoke = new CImage[5];
    int[] ConfigData = new int[6];

    int key_ok;
    int tempx;
    boolean pIndex;
    int halfX;
    int halfY;
    int i, k, kk;
    int map_category;
    int SCENE;
    int MainIndex, MainAniValue, SubAniValue;

    //screen size
    int swWidth;
    int swHeight;

    _char puppy;
    _enemy[] enemy;
    int jump_state;
    int jump_frame;
    int[][] char_frame;
    _char intro_fly;

    int super_mode;
    int turn_step;
    int zone_change_tick;

    int special_item_ani;
    int coin_guage;

    int continue_flag;

    int tutorial_step;
    int is_tutorial;
    int opening_slow_cloud_x;
    int opening_rect_y;
    int opening_cloud_x;
    int opening_cloud_y;
    int opening_cloud_dir;

    byte[] speed;
    byte[] min_puppy;
    byte[] max_puppy;
    byte[] min_hog;
    byte[] max_hog;
    byte[] min_cat;
    byte[] max_cat;
    byte[] min_don;
    byte[] max_don;
    byte[] min_oct;
    byte[] max_oct;
    byte[] min_coin;
    byte[] max_coin;
    byte[] min_meat;
    byte[] max_meat;

    int pattern_change;

    int[] p_no;
    int[] p_size_pos;

    int[] spent_map_no;

    int[] map_no_sort_speed;
    int sort_index;
    int rand_cnt;

    int enemy_apperance_mode;
    int[] enemy_appearance;
    int enemy_map_spring_cnt;
    int enemy_apperance_spring_cnt;
    int check_enemy_appearance_condition_val;

    int[] tmpCategory;
    int tmpCnt;
    int __retValue;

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
                // get_enemy_appearnace_pattern_no using Rand(45, 48) for a three-slot table, the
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

        // The chosen pattern enters the recent-history ring before the -1 fallback below, so a -1
        // can be recorded as spent.
        spent_map_add(MainIndex);
        if (MainIndex == -1)
            MainIndex = Rand(0, get_total_sort_map_no());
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
        enemy_apperance_mode = -1;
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
                pattern_change = get_enemy_appearnace_pattern_no();
                enemy_apperance_mode = 1;
            }
        }
    }

    /**
     * Chooses one of three enemy patterns for the current map category; these are the same indices
     * excluded from normal selection in map_no_add. Categories without a case return 0 and leave
     * the spawn count unchanged.
     */
    int get_enemy_appearnace_pattern_no() {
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
            __retValue = Rand(1, 6);
            tmpCnt++;
            if (tmpCategory[__retValue] == -1)
                break;
            // too many misses: take the first free category, or none
            if (tmpCnt > 50) {
                for (kk = 1; kk < 6; kk++) {
                    if (tmpCategory[kk] == -1) {
                        __retValue = kk;
                        break;
                    }
                }
                // kk reaches 6 only when the fallback scan found no free category.
                if (kk == 6)
                    __retValue = -1;
                break;
            }
        }
        return __retValue;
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
    void resumt_tutorial_key(int key) {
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

}

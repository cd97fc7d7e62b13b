/*
 * Keeps the player's career as static, process-wide state: 45 recipes, per-level progress, two
 * choice slots, gold, points, hearts, moves, the current level and two text fields. initRecipes
 * builds every recipe's ratio and its threshold/ingredient-set entries, then derives the recipe's
 * score tiers. That step reads Ingredient.types, so Ingredient.initTypes has to run first.
 * resetCareer puts every field back to its starting value. load always starts from that reset and
 * then overwrites the fields from the "UserCareer" record, while save writes exactly the same
 * fields in exactly the same order. sumWeights and getUnlockedWeight add up the weights table up
 * to a level.
 */
package dormerix.cooking;

import dormerix.engine.Log;
import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerState {
    /**
     * One Recipe per slot; the array is allocated here but its elements stay null until
     * initRecipes fills them, so reading recipes[i] before that call gives null.
     */
    public static Recipe[] recipes = new Recipe[45];
    /**
     * Allocated with 45 null slots; resetCareer (also the first step of load) fills each one, and
     * save checks progress[0] to tell whether that has happened yet. Only the stars field of each
     * entry is written to or read from the record.
     */
    public static LevelProgress[] progress = new LevelProgress[45];
    /**
     * Both slots are persisted by load and save, and their count is part of the record layout, so
     * changing the length shifts every field stored after them and misreads records in the old
     * layout.
     */
    public static int[] choices = new int[2];
    public static final int[] levelScores = { 1000, 1500, 2000, 3000 };
    /**
     * Used by getUnlockedWeight and stored in the career record; resetCareer sets it to 0.
     */
    public static int currentLevel = 0;
    public static final int[] bases = { 0, 1000, 2000, 3000 };
    /**
     * Per-level increments summed by sumWeights; there are only four entries, so levels past index
     * 3 add nothing more.
     */
    private static int[] weights = { 0, 2, 2, 2 };
    /**
     * Both text fields are null until resetCareer sets them to ""; save depends on that, because
     * writeUTF cannot write a null string.
     */
    private static String playerName;
    private static String playerNote;
    /**
     * gold, hearts, moves and points are written and read as four ints in this order at the head
     * of the record; gold is reachable from outside only through setGold and getGold.
     */
    private static int gold;
    public static int points;
    private static int hearts;
    private static int moves;

    /**
     * Replaces all 45 Recipe objects, so a second call discards the earlier entries rather than
     * adding to them. addEntry keeps each IngredientSets array by reference and does not copy it,
     * so a set listed twice in one recipe gives two Combination objects sharing one array, and
     * both count toward that recipe's total.
     */
    public static void initRecipes() {
        for (int i = 0; i < 45; ++i)
            recipes[i] = new Recipe();
        
        // In every recipe the first entry's threshold is lower than the rest, which all share one
        // value; that shared value falls from 18 here to 7 in the last recipe, and recipes hold
        // five to eight entries.
        recipes[0].ratio = 0.95f;
        recipes[0].addEntry(16, IngredientSets.SET_0);
        // Recipe 0 lists SET_0 and SET_2 twice each; every listing is a separate entry whose
        // points are added to the total.
        recipes[0].addEntry(18, IngredientSets.SET_2);
        recipes[0].addEntry(18, IngredientSets.SET_0);
        recipes[0].addEntry(18, IngredientSets.SET_2);
        recipes[0].addEntry(18, IngredientSets.SET_7);
        recipes[1].ratio = 0.95f;
        recipes[1].addEntry(17, IngredientSets.SET_1);
        recipes[1].addEntry(18, IngredientSets.SET_2);
        recipes[1].addEntry(18, IngredientSets.SET_7);
        recipes[1].addEntry(18, IngredientSets.SET_8);
        recipes[1].addEntry(18, IngredientSets.SET_7);
        recipes[1].addEntry(18, IngredientSets.SET_1);
        recipes[1].addEntry(18, IngredientSets.SET_4);
        recipes[2].ratio = 0.95f;
        recipes[2].addEntry(17, IngredientSets.SET_3);
        recipes[2].addEntry(18, IngredientSets.SET_4);
        recipes[2].addEntry(18, IngredientSets.SET_5);
        recipes[2].addEntry(18, IngredientSets.SET_6);
        recipes[2].addEntry(18, IngredientSets.SET_7);
        recipes[2].addEntry(18, IngredientSets.SET_9);
        // Ratios step down: 0.95 for recipes 0 to 2, 0.9 for recipe 3, 0.85 for recipes 4 to 14
        // and 0.8 from recipe 15 on. A lower ratio lowers all three score tiers for the same entry
        // points.
        recipes[3].ratio = 0.9f;
        recipes[3].addEntry(16, IngredientSets.SET_10);
        recipes[3].addEntry(17, IngredientSets.SET_11);
        recipes[3].addEntry(17, IngredientSets.SET_12);
        recipes[3].addEntry(17, IngredientSets.SET_13);
        recipes[3].addEntry(17, IngredientSets.SET_14);
        recipes[4].ratio = 0.85f;
        recipes[4].addEntry(16, IngredientSets.SET_15);
        recipes[4].addEntry(17, IngredientSets.SET_16);
        recipes[4].addEntry(17, IngredientSets.SET_11);
        recipes[4].addEntry(17, IngredientSets.SET_13);
        recipes[4].addEntry(17, IngredientSets.SET_12);
        recipes[5].ratio = 0.85f;
        recipes[5].addEntry(15, IngredientSets.SET_17);
        recipes[5].addEntry(16, IngredientSets.SET_13);
        recipes[5].addEntry(16, IngredientSets.SET_18);
        recipes[5].addEntry(16, IngredientSets.SET_14);
        recipes[5].addEntry(16, IngredientSets.SET_19);
        recipes[6].ratio = 0.85f;
        recipes[6].addEntry(15, IngredientSets.SET_15);
        recipes[6].addEntry(16, IngredientSets.SET_25);
        recipes[6].addEntry(16, IngredientSets.SET_20);
        recipes[6].addEntry(16, IngredientSets.SET_24);
        recipes[6].addEntry(16, IngredientSets.SET_17);
        recipes[7].ratio = 0.85f;
        recipes[7].addEntry(15, IngredientSets.SET_18);
        recipes[7].addEntry(16, IngredientSets.SET_28);
        recipes[7].addEntry(16, IngredientSets.SET_22);
        recipes[7].addEntry(16, IngredientSets.SET_20);
        recipes[7].addEntry(16, IngredientSets.SET_32);
        recipes[7].addEntry(16, IngredientSets.SET_47);
        recipes[8].ratio = 0.85f;
        recipes[8].addEntry(15, IngredientSets.SET_49);
        recipes[8].addEntry(16, IngredientSets.SET_21);
        recipes[8].addEntry(16, IngredientSets.SET_31);
        recipes[8].addEntry(16, IngredientSets.SET_23);
        recipes[8].addEntry(16, IngredientSets.SET_32);
        recipes[8].addEntry(16, IngredientSets.SET_48);
        recipes[9].ratio = 0.85f;
        recipes[9].addEntry(15, IngredientSets.SET_48);
        recipes[9].addEntry(16, IngredientSets.SET_24);
        recipes[9].addEntry(16, IngredientSets.SET_35);
        recipes[9].addEntry(16, IngredientSets.SET_23);
        recipes[9].addEntry(16, IngredientSets.SET_26);
        recipes[9].addEntry(16, IngredientSets.SET_50);
        recipes[10].ratio = 0.85f;
        recipes[10].addEntry(15, IngredientSets.SET_49);
        recipes[10].addEntry(16, IngredientSets.SET_24);
        recipes[10].addEntry(16, IngredientSets.SET_25);
        recipes[10].addEntry(16, IngredientSets.SET_47);
        recipes[10].addEntry(16, IngredientSets.SET_28);
        recipes[10].addEntry(16, IngredientSets.SET_39);
        recipes[11].ratio = 0.85f;
        recipes[11].addEntry(15, IngredientSets.SET_26);
        recipes[11].addEntry(16, IngredientSets.SET_50);
        recipes[11].addEntry(16, IngredientSets.SET_41);
        recipes[11].addEntry(16, IngredientSets.SET_52);
        recipes[11].addEntry(16, IngredientSets.SET_28);
        recipes[11].addEntry(16, IngredientSets.SET_27);
        recipes[12].ratio = 0.85f;
        recipes[12].addEntry(14, IngredientSets.SET_28);
        recipes[12].addEntry(15, IngredientSets.SET_53);
        recipes[12].addEntry(15, IngredientSets.SET_54);
        recipes[12].addEntry(15, IngredientSets.SET_29);
        recipes[12].addEntry(15, IngredientSets.SET_42);
        recipes[12].addEntry(15, IngredientSets.SET_31);
        recipes[13].ratio = 0.85f;
        recipes[13].addEntry(14, IngredientSets.SET_52);
        recipes[13].addEntry(15, IngredientSets.SET_32);
        recipes[13].addEntry(15, IngredientSets.SET_29);
        recipes[13].addEntry(15, IngredientSets.SET_53);
        recipes[13].addEntry(15, IngredientSets.SET_30);
        recipes[13].addEntry(15, IngredientSets.SET_41);
        recipes[14].ratio = 0.85f;
        recipes[14].addEntry(13, IngredientSets.SET_54);
        recipes[14].addEntry(14, IngredientSets.SET_32);
        recipes[14].addEntry(14, IngredientSets.SET_33);
        recipes[14].addEntry(14, IngredientSets.SET_43);
        recipes[14].addEntry(14, IngredientSets.SET_34);
        recipes[14].addEntry(14, IngredientSets.SET_55);
        recipes[14].addEntry(14, IngredientSets.SET_48);
        recipes[15].ratio = 0.8f;
        recipes[15].addEntry(13, IngredientSets.SET_55);
        recipes[15].addEntry(14, IngredientSets.SET_56);
        recipes[15].addEntry(14, IngredientSets.SET_57);
        recipes[15].addEntry(14, IngredientSets.SET_64);
        recipes[15].addEntry(14, IngredientSets.SET_53);
        recipes[15].addEntry(14, IngredientSets.SET_56);
        recipes[15].addEntry(14, IngredientSets.SET_54);
        recipes[16].ratio = 0.8f;
        recipes[16].addEntry(12, IngredientSets.SET_55);
        recipes[16].addEntry(13, IngredientSets.SET_59);
        recipes[16].addEntry(13, IngredientSets.SET_56);
        recipes[16].addEntry(13, IngredientSets.SET_60);
        recipes[16].addEntry(13, IngredientSets.SET_35);
        recipes[16].addEntry(13, IngredientSets.SET_44);
        recipes[16].addEntry(13, IngredientSets.SET_35);
        recipes[17].ratio = 0.8f;
        recipes[17].addEntry(12, IngredientSets.SET_56);
        recipes[17].addEntry(13, IngredientSets.SET_36);
        recipes[17].addEntry(13, IngredientSets.SET_41);
        recipes[17].addEntry(13, IngredientSets.SET_38);
        recipes[17].addEntry(13, IngredientSets.SET_49);
        recipes[17].addEntry(13, IngredientSets.SET_57);
        recipes[17].addEntry(13, IngredientSets.SET_61);
        recipes[18].ratio = 0.8f;
        recipes[18].addEntry(11, IngredientSets.SET_37);
        recipes[18].addEntry(12, IngredientSets.SET_57);
        recipes[18].addEntry(12, IngredientSets.SET_36);
        recipes[18].addEntry(12, IngredientSets.SET_41);
        recipes[18].addEntry(12, IngredientSets.SET_37);
        recipes[18].addEntry(12, IngredientSets.SET_38);
        recipes[18].addEntry(12, IngredientSets.SET_50);
        recipes[19].ratio = 0.8f;
        recipes[19].addEntry(11, IngredientSets.SET_58);
        recipes[19].addEntry(12, IngredientSets.SET_41);
        recipes[19].addEntry(12, IngredientSets.SET_37);
        recipes[19].addEntry(12, IngredientSets.SET_42);
        recipes[19].addEntry(12, IngredientSets.SET_38);
        recipes[19].addEntry(12, IngredientSets.SET_58);
        recipes[19].addEntry(12, IngredientSets.SET_49);
        // From recipe 20 on, every recipe has eight entries; recipe 20 uses thresholds 10 and 11,
        // and recipes 21 to 28 use 9 and 10.
        recipes[20].ratio = 0.8f;
        recipes[20].addEntry(10, IngredientSets.SET_39);
        recipes[20].addEntry(11, IngredientSets.SET_59);
        recipes[20].addEntry(11, IngredientSets.SET_50);
        recipes[20].addEntry(11, IngredientSets.SET_43);
        recipes[20].addEntry(11, IngredientSets.SET_40);
        recipes[20].addEntry(11, IngredientSets.SET_61);
        recipes[20].addEntry(11, IngredientSets.SET_51);
        recipes[20].addEntry(11, IngredientSets.SET_58);
        recipes[21].ratio = 0.8f;
        recipes[21].addEntry(9, IngredientSets.SET_57);
        recipes[21].addEntry(10, IngredientSets.SET_42);
        recipes[21].addEntry(10, IngredientSets.SET_50);
        recipes[21].addEntry(10, IngredientSets.SET_43);
        recipes[21].addEntry(10, IngredientSets.SET_44);
        recipes[21].addEntry(10, IngredientSets.SET_55);
        recipes[21].addEntry(10, IngredientSets.SET_46);
        recipes[21].addEntry(10, IngredientSets.SET_58);
        recipes[22].ratio = 0.8f;
        recipes[22].addEntry(9, IngredientSets.SET_59);
        recipes[22].addEntry(10, IngredientSets.SET_43);
        recipes[22].addEntry(10, IngredientSets.SET_44);
        recipes[22].addEntry(10, IngredientSets.SET_55);
        recipes[22].addEntry(10, IngredientSets.SET_46);
        recipes[22].addEntry(10, IngredientSets.SET_58);
        recipes[22].addEntry(10, IngredientSets.SET_62);
        recipes[22].addEntry(10, IngredientSets.SET_47);
        recipes[23].ratio = 0.8f;
        recipes[23].addEntry(9, IngredientSets.SET_61);
        recipes[23].addEntry(10, IngredientSets.SET_54);
        recipes[23].addEntry(10, IngredientSets.SET_43);
        recipes[23].addEntry(10, IngredientSets.SET_55);
        recipes[23].addEntry(10, IngredientSets.SET_59);
        recipes[23].addEntry(10, IngredientSets.SET_45);
        recipes[23].addEntry(10, IngredientSets.SET_61);
        recipes[23].addEntry(10, IngredientSets.SET_48);
        recipes[24].ratio = 0.8f;
        recipes[24].addEntry(9, IngredientSets.SET_40);
        recipes[24].addEntry(10, IngredientSets.SET_46);
        recipes[24].addEntry(10, IngredientSets.SET_45);
        recipes[24].addEntry(10, IngredientSets.SET_47);
        recipes[24].addEntry(10, IngredientSets.SET_48);
        recipes[24].addEntry(10, IngredientSets.SET_46);
        recipes[24].addEntry(10, IngredientSets.SET_54);
        recipes[24].addEntry(10, IngredientSets.SET_59);
        recipes[25].ratio = 0.8f;
        recipes[25].addEntry(9, IngredientSets.SET_47);
        recipes[25].addEntry(10, IngredientSets.SET_40);
        recipes[25].addEntry(10, IngredientSets.SET_50);
        recipes[25].addEntry(10, IngredientSets.SET_57);
        recipes[25].addEntry(10, IngredientSets.SET_48);
        recipes[25].addEntry(10, IngredientSets.SET_58);
        recipes[25].addEntry(10, IngredientSets.SET_53);
        recipes[25].addEntry(10, IngredientSets.SET_60);
        recipes[26].ratio = 0.8f;
        recipes[26].addEntry(9, IngredientSets.SET_51);
        recipes[26].addEntry(10, IngredientSets.SET_64);
        recipes[26].addEntry(10, IngredientSets.SET_54);
        recipes[26].addEntry(10, IngredientSets.SET_55);
        recipes[26].addEntry(10, IngredientSets.SET_51);
        recipes[26].addEntry(10, IngredientSets.SET_62);
        recipes[26].addEntry(10, IngredientSets.SET_48);
        recipes[26].addEntry(10, IngredientSets.SET_63);
        recipes[27].ratio = 0.8f;
        recipes[27].addEntry(9, IngredientSets.SET_57);
        recipes[27].addEntry(10, IngredientSets.SET_48);
        recipes[27].addEntry(10, IngredientSets.SET_64);
        recipes[27].addEntry(10, IngredientSets.SET_55);
        recipes[27].addEntry(10, IngredientSets.SET_57);
        recipes[27].addEntry(10, IngredientSets.SET_51);
        recipes[27].addEntry(10, IngredientSets.SET_65);
        recipes[27].addEntry(10, IngredientSets.SET_80);
        recipes[28].ratio = 0.8f;
        recipes[28].addEntry(9, IngredientSets.SET_51);
        recipes[28].addEntry(10, IngredientSets.SET_66);
        recipes[28].addEntry(10, IngredientSets.SET_61);
        recipes[28].addEntry(10, IngredientSets.SET_56);
        recipes[28].addEntry(10, IngredientSets.SET_53);
        recipes[28].addEntry(10, IngredientSets.SET_48);
        recipes[28].addEntry(10, IngredientSets.SET_67);
        recipes[28].addEntry(10, IngredientSets.SET_95);
        // Thresholds drop to 8 for the first entry and 9 for the rest, a pattern kept through
        // recipe 39.
        recipes[29].ratio = 0.8f;
        recipes[29].addEntry(8, IngredientSets.SET_80);
        recipes[29].addEntry(9, IngredientSets.SET_85);
        recipes[29].addEntry(9, IngredientSets.SET_56);
        recipes[29].addEntry(9, IngredientSets.SET_61);
        recipes[29].addEntry(9, IngredientSets.SET_69);
        recipes[29].addEntry(9, IngredientSets.SET_47);
        recipes[29].addEntry(9, IngredientSets.SET_97);
        recipes[29].addEntry(9, IngredientSets.SET_55);
        recipes[30].ratio = 0.8f;
        recipes[30].addEntry(8, IngredientSets.SET_64);
        recipes[30].addEntry(9, IngredientSets.SET_75);
        recipes[30].addEntry(9, IngredientSets.SET_99);
        recipes[30].addEntry(9, IngredientSets.SET_95);
        recipes[30].addEntry(9, IngredientSets.SET_93);
        recipes[30].addEntry(9, IngredientSets.SET_55);
        recipes[30].addEntry(9, IngredientSets.SET_82);
        recipes[30].addEntry(9, IngredientSets.SET_62);
        recipes[31].ratio = 0.8f;
        recipes[31].addEntry(8, IngredientSets.SET_87);
        recipes[31].addEntry(9, IngredientSets.SET_94);
        recipes[31].addEntry(9, IngredientSets.SET_62);
        recipes[31].addEntry(9, IngredientSets.SET_51);
        recipes[31].addEntry(9, IngredientSets.SET_57);
        recipes[31].addEntry(9, IngredientSets.SET_72);
        recipes[31].addEntry(9, IngredientSets.SET_97);
        recipes[31].addEntry(9, IngredientSets.SET_72);
        recipes[32].ratio = 0.8f;
        recipes[32].addEntry(8, IngredientSets.SET_96);
        recipes[32].addEntry(9, IngredientSets.SET_77);
        recipes[32].addEntry(9, IngredientSets.SET_64);
        recipes[32].addEntry(9, IngredientSets.SET_79);
        recipes[32].addEntry(9, IngredientSets.SET_78);
        recipes[32].addEntry(9, IngredientSets.SET_80);
        recipes[32].addEntry(9, IngredientSets.SET_67);
        recipes[32].addEntry(9, IngredientSets.SET_68);
        recipes[33].ratio = 0.8f;
        recipes[33].addEntry(8, IngredientSets.SET_80);
        recipes[33].addEntry(9, IngredientSets.SET_81);
        recipes[33].addEntry(9, IngredientSets.SET_76);
        recipes[33].addEntry(9, IngredientSets.SET_77);
        recipes[33].addEntry(9, IngredientSets.SET_65);
        recipes[33].addEntry(9, IngredientSets.SET_66);
        recipes[33].addEntry(9, IngredientSets.SET_95);
        recipes[33].addEntry(9, IngredientSets.SET_70);
        recipes[34].ratio = 0.8f;
        recipes[34].addEntry(8, IngredientSets.SET_99);
        recipes[34].addEntry(9, IngredientSets.SET_64);
        recipes[34].addEntry(9, IngredientSets.SET_80);
        recipes[34].addEntry(9, IngredientSets.SET_68);
        recipes[34].addEntry(9, IngredientSets.SET_85);
        recipes[34].addEntry(9, IngredientSets.SET_74);
        recipes[34].addEntry(9, IngredientSets.SET_65);
        recipes[34].addEntry(9, IngredientSets.SET_86);
        recipes[35].ratio = 0.8f;
        recipes[35].addEntry(8, IngredientSets.SET_65);
        recipes[35].addEntry(9, IngredientSets.SET_97);
        recipes[35].addEntry(9, IngredientSets.SET_94);
        recipes[35].addEntry(9, IngredientSets.SET_77);
        recipes[35].addEntry(9, IngredientSets.SET_76);
        recipes[35].addEntry(9, IngredientSets.SET_93);
        recipes[35].addEntry(9, IngredientSets.SET_70);
        recipes[35].addEntry(9, IngredientSets.SET_92);
        recipes[36].ratio = 0.8f;
        recipes[36].addEntry(8, IngredientSets.SET_68);
        recipes[36].addEntry(9, IngredientSets.SET_77);
        recipes[36].addEntry(9, IngredientSets.SET_95);
        recipes[36].addEntry(9, IngredientSets.SET_78);
        recipes[36].addEntry(9, IngredientSets.SET_96);
        recipes[36].addEntry(9, IngredientSets.SET_77);
        recipes[36].addEntry(9, IngredientSets.SET_88);
        recipes[36].addEntry(9, IngredientSets.SET_73);
        recipes[37].ratio = 0.8f;
        recipes[37].addEntry(8, IngredientSets.SET_79);
        recipes[37].addEntry(9, IngredientSets.SET_64);
        recipes[37].addEntry(9, IngredientSets.SET_93);
        recipes[37].addEntry(9, IngredientSets.SET_65);
        recipes[37].addEntry(9, IngredientSets.SET_92);
        recipes[37].addEntry(9, IngredientSets.SET_67);
        recipes[37].addEntry(9, IngredientSets.SET_68);
        recipes[37].addEntry(9, IngredientSets.SET_83);
        recipes[38].ratio = 0.8f;
        recipes[38].addEntry(8, IngredientSets.SET_65);
        recipes[38].addEntry(9, IngredientSets.SET_85);
        recipes[38].addEntry(9, IngredientSets.SET_75);
        recipes[38].addEntry(9, IngredientSets.SET_95);
        recipes[38].addEntry(9, IngredientSets.SET_90);
        recipes[38].addEntry(9, IngredientSets.SET_70);
        recipes[38].addEntry(9, IngredientSets.SET_80);
        recipes[38].addEntry(9, IngredientSets.SET_99);
        recipes[39].ratio = 0.8f;
        recipes[39].addEntry(8, IngredientSets.SET_66);
        recipes[39].addEntry(9, IngredientSets.SET_96);
        recipes[39].addEntry(9, IngredientSets.SET_86);
        recipes[39].addEntry(9, IngredientSets.SET_76);
        recipes[39].addEntry(9, IngredientSets.SET_77);
        recipes[39].addEntry(9, IngredientSets.SET_97);
        recipes[39].addEntry(9, IngredientSets.SET_67);
        recipes[39].addEntry(9, IngredientSets.SET_68);
        recipes[40].ratio = 0.8f;
        // Recipes 40 to 43 use thresholds 7 and 8.
        recipes[40].addEntry(7, IngredientSets.SET_69);
        recipes[40].addEntry(8, IngredientSets.SET_99);
        recipes[40].addEntry(8, IngredientSets.SET_79);
        recipes[40].addEntry(8, IngredientSets.SET_89);
        recipes[40].addEntry(8, IngredientSets.SET_98);
        recipes[40].addEntry(8, IngredientSets.SET_67);
        recipes[40].addEntry(8, IngredientSets.SET_78);
        recipes[40].addEntry(8, IngredientSets.SET_80);
        recipes[41].ratio = 0.8f;
        recipes[41].addEntry(7, IngredientSets.SET_97);
        recipes[41].addEntry(8, IngredientSets.SET_67);
        recipes[41].addEntry(8, IngredientSets.SET_87);
        recipes[41].addEntry(8, IngredientSets.SET_77);
        recipes[41].addEntry(8, IngredientSets.SET_95);
        recipes[41].addEntry(8, IngredientSets.SET_91);
        recipes[41].addEntry(8, IngredientSets.SET_71);
        recipes[41].addEntry(8, IngredientSets.SET_81);
        recipes[42].ratio = 0.8f;
        recipes[42].addEntry(7, IngredientSets.SET_96);
        recipes[42].addEntry(8, IngredientSets.SET_66);
        recipes[42].addEntry(8, IngredientSets.SET_86);
        recipes[42].addEntry(8, IngredientSets.SET_76);
        recipes[42].addEntry(8, IngredientSets.SET_87);
        recipes[42].addEntry(8, IngredientSets.SET_77);
        recipes[42].addEntry(8, IngredientSets.SET_97);
        recipes[42].addEntry(8, IngredientSets.SET_98);
        recipes[43].ratio = 0.8f;
        recipes[43].addEntry(7, IngredientSets.SET_64);
        recipes[43].addEntry(8, IngredientSets.SET_74);
        recipes[43].addEntry(8, IngredientSets.SET_84);
        recipes[43].addEntry(8, IngredientSets.SET_94);
        recipes[43].addEntry(8, IngredientSets.SET_65);
        recipes[43].addEntry(8, IngredientSets.SET_75);
        recipes[43].addEntry(8, IngredientSets.SET_85);
        recipes[43].addEntry(8, IngredientSets.SET_94);
        recipes[44].ratio = 0.8f;
        // Recipe 44 fills the last of the 45 slots and has the lowest thresholds, 6 and 7.
        recipes[44].addEntry(6, IngredientSets.SET_89);
        recipes[44].addEntry(7, IngredientSets.SET_69);
        recipes[44].addEntry(7, IngredientSets.SET_93);
        recipes[44].addEntry(7, IngredientSets.SET_88);
        recipes[44].addEntry(7, IngredientSets.SET_68);
        recipes[44].addEntry(7, IngredientSets.SET_77);
        recipes[44].addEntry(7, IngredientSets.SET_94);
        recipes[44].addEntry(7, IngredientSets.SET_67);
        
        // Scores are computed only after every entry exists, because computeScores sums the
        // current entries and overwrites the tiers. Every ingredient type is worth 5 points, so an
        // entry of n indices is worth 5n. For example, entries totalling 60 points at ratio 0.8
        // give tiers 48, floor(0.81 × 48 / 0.68) = 57 and floor(48 / 0.68) = 70.
        for (int i = 0; i < recipes.length; ++i)
            recipes[i].computeScores();
    }

    /**
     * Starting values are gold 1; hearts, moves, points and currentLevel 0; empty name and note;
     * and choices {0, -1}. Existing LevelProgress objects are replaced, not cleared, so references
     * held elsewhere keep their old values.
     */
    public static void resetCareer() {
        hearts = 0;
        moves = 0;
        gold = 1;
        playerName = "";
        playerNote = "";

        // Recreates the array if something set it to null, since the loop below writes into it.
        if (progress == null)
            progress = new LevelProgress[45];

        points = 0;
        for (int i = 0; i < 45; ++i)
            progress[i] = new LevelProgress();

        // Every slot is first marked -1 and then slot 0 is set to 0, so this holds for any array
        // length of at least one.
        for (int i = 0; i < choices.length; ++i)
            choices[i] = -1;
        choices[0] = 0;

        currentLevel = 0;
    }

    /**
     * Reads back the record written by save, so the order of reads here must match save exactly.
     * When the store cannot be opened or holds no data, the reset defaults stand. Any failure
     * while reading, such as an EOFException from a truncated record, resets again so partly read
     * values are not mixed with defaults.
     */
    public static void load() {
        // Resetting first also creates the LevelProgress objects whose stars fields are read
        // below.
        resetCareer();
        RecordStore record = RecordStore.open("UserCareer");
        if (record == null)
            return;

        // try-with-resources closes the record before the catch block runs, whether reading
        // succeeds or fails.
        try (record) {
            DataInputStream input = record.openInput();
            // An unopened or empty stream leaves the defaults in place; a record that is present
            // but too short surfaces as an exception below instead.
            if (input != null && input.available() > 0) {
                gold = input.readInt();
                hearts = input.readInt();
                moves = input.readInt();
                points = input.readInt();

                // Exactly 45 stars values follow the four leading ints; the count is fixed by the
                // code and not stored in the record.
                for (int i = 0; i < 45; ++i)
                    progress[i].stars = input.readInt();

                for (int i = 0; i < choices.length; ++i)
                    choices[i] = input.readInt();

                // readUTF expects the two-byte length prefix that writeUTF produces in save.
                currentLevel = input.readInt();
                playerName = input.readUTF();
                playerNote = input.readUTF();
            }
        } catch (Exception e) {
            resetCareer();
        }
    }

    /**
     * Writes gold, hearts, moves, points, the 45 stars values, the choices, currentLevel, then
     * name and note, which is the layout load reads back. It does nothing if the store cannot be
     * opened for writing or if resetCareer has not yet filled progress. That guard also keeps the
     * null name and note, which exist before the first reset, from reaching writeUTF.
     */
    public static void save() {
        if (progress == null || progress[0] == null)
            return;

        RecordStore record = RecordStore.openForWrite("UserCareer");
        if (record == null)
            return;

        try (record) {
            DataOutputStream output = record.openOutput();
            output.writeInt(gold);
            output.writeInt(hearts);
            output.writeInt(moves);
            output.writeInt(points);

            for (int i = 0; i < 45; ++i)
                output.writeInt(progress[i].stars);

            for (int i = 0; i < choices.length; ++i)
                output.writeInt(choices[i]);

            output.writeInt(currentLevel);
            output.writeUTF(playerName);
            output.writeUTF(playerNote);
        } catch (IOException e) {
            // Only IOException is caught and logged here; the record is still closed by
            // try-with-resources.
            Log.write(16, "Career saving error: " + e.getMessage());
        }
    }

    /**
     * Stores the value as given, with no lower or upper bound.
     */
    public static void setGold(int newGold) {
        gold = newGold;
    }

    public static int getGold() {
        return gold;
    }

    /**
     * Adds weights[0] through weights[upTo] and stops at the end of the table: upTo 2 gives 0 + 2
     * + 2 = 4, any upTo of 3 or more gives 6, and a negative upTo gives 0.
     */
    public static int sumWeights(int upTo) {
        int sum = 0;

        for (int i = 0; i < weights.length; ++i)
            if (i <= upTo)
                sum += weights[i];

        return sum;
    }

    /**
     * Cumulative weight for the current level, for example 2 at level 1 and 6 at level 3.
     */
    public static int getUnlockedWeight() {
        return sumWeights(currentLevel);
    }
}

package com.bravebex.evry;

/**
 * Holds Android string resource IDs as plain ints, passed wherever the platform expects a string
 * resource ID. Each value must equal the ID built into the app's resource table for that name. A
 * wrong value makes a lookup return another string or throw Resources.NotFoundException. The
 * fields are public static but not final, so they are not compile-time constants. They cannot be
 * switch case labels, their values are read at run time rather than inlined, and any assignment
 * changes what every caller sees.
 */
public final class StringResourceIds {
    /**
     * The values here step by exactly one from field to field until the next prefix starts. A new
     * name slotted into the sorted list would need every later value in its run shifted to keep
     * that pattern.
     */
    public static int john_neff_44 = 2131953966;
    public static int john_neff_45 = 2131953967;
    public static int john_neff_46 = 2131953968;
    public static int john_neff_47 = 2131953969;
    public static int john_neff_48 = 2131953970;
    public static int john_neff_49 = 2131953971;
    /**
     * The fields run in string order of their names, not numeric order, and the values climb in
     * that same order. So the _5 entry (2131953972) sits between _49 (2131953971) and _50
     * (2131953973). Adding one to a numbered ID does not give the next number.
     */
    public static int john_neff_5 = 2131953972;
    public static int john_neff_50 = 2131953973;
    public static int john_neff_51 = 2131953974;
    public static int john_neff_52 = 2131953975;
    public static int john_neff_53 = 2131953976;
    public static int john_neff_54 = 2131953977;
    public static int john_neff_55 = 2131953978;
    public static int john_neff_56 = 2131953979;
    public static int john_neff_57 = 2131953980;
    public static int john_neff_58 = 2131953981;
    public static int john_neff_59 = 2131953982;
    public static int john_neff_6 = 2131953983;
    public static int john_neff_60 = 2131953984;
    public static int john_neff_61 = 2131953985;
    public static int john_neff_62 = 2131953986;
    public static int john_neff_63 = 2131953987;
    public static int john_neff_64 = 2131953988;
    public static int john_neff_65 = 2131953989;
    public static int john_neff_66 = 2131953990;
    public static int john_neff_67 = 2131953991;
    public static int john_neff_68 = 2131953992;
    public static int john_neff_69 = 2131953993;
    public static int john_neff_7 = 2131953994;
    public static int john_neff_70 = 2131953995;
    public static int john_neff_71 = 2131953996;
    public static int john_neff_72 = 2131953997;
    public static int john_neff_73 = 2131953998;
    public static int john_neff_74 = 2131953999;
    public static int john_neff_75 = 2131954000;
    public static int john_neff_76 = 2131954001;
    public static int john_neff_77 = 2131954002;
    public static int john_neff_78 = 2131954003;
    public static int john_neff_79 = 2131954004;
    public static int john_neff_8 = 2131954005;
    public static int john_neff_80 = 2131954006;
    public static int john_neff_81 = 2131954007;
    public static int john_neff_82 = 2131954008;
    public static int john_neff_83 = 2131954009;
    public static int john_neff_84 = 2131954010;
    public static int john_neff_85 = 2131954011;
    public static int john_neff_86 = 2131954012;
    public static int john_neff_87 = 2131954013;
    public static int john_neff_88 = 2131954014;
    public static int john_neff_89 = 2131954015;
    public static int john_neff_9 = 2131954016;
    public static int john_neff_90 = 2131954017;
    public static int john_neff_91 = 2131954018;
    public static int john_neff_92 = 2131954019;
    public static int john_neff_93 = 2131954020;
    public static int john_neff_94 = 2131954021;
    public static int john_neff_95 = 2131954022;
    public static int john_neff_96 = 2131954023;
    public static int john_neff_97 = 2131954024;
    public static int john_neff_98 = 2131954025;
    public static int john_neff_99 = 2131954026;
    /**
     * The value jumps by 27 from the field above (2131954026 to 2131954053). IDs are not
     * contiguous across prefixes, so no ID outside a numbered run can be worked out from a
     * neighbour.
     */
    public static int manage_resource_item_comment = 2131954053;
    public static int mancer_weaver = 2131954054;
    public static int mistralai_mixtral_8x7b = 2131954100;
    public static int most_active_stocks = 2131954103;
    public static int most_active_stocks_broad_overview = 2131954104;
    public static int most_active_stocks_top_gainers = 2131954105;
    public static int most_active_stocks_top_losers = 2131954106;
    public static int onboarding_add_companies = 2131954188;
    public static int open_orca_mistral_7b_openorca = 2131954189;
    public static int openchat_openchat_7b_free = 2131954190;
    public static int permission_dialog_text = 2131954199;
    public static int permissions_policy = 2131954200;
    public static int permissions_title = 2131954201;
    public static int perplexity_llama_3_sonar_large_32k_chat = 2131954202;
    public static int perplexity_llama_3_sonar_large_32k_online = 2131954203;
    /**
     * This prefix has exactly 100 fields, suffixes 1 through 100, on 100 consecutive values from
     * 2131954204 to 2131954303. The other two prefixes with 100 fields here have the same shape. A
     * random pick can take the first value plus an offset in 0..99 and stay inside the run. The
     * offset follows the string order of the names, not the suffix number.
     */
    public static int peter_lynch_1 = 2131954204;
    public static int peter_lynch_10 = 2131954205;
    /**
     * The _100 suffix sorts third, after _1 and _10. Its value is the first value plus 2
     * (2131954206), not the first value plus 99.
     */
    public static int peter_lynch_100 = 2131954206;
    public static int peter_lynch_11 = 2131954207;
    public static int peter_lynch_12 = 2131954208;
    public static int peter_lynch_13 = 2131954209;
    public static int peter_lynch_14 = 2131954210;
    public static int peter_lynch_15 = 2131954211;
    public static int peter_lynch_16 = 2131954212;
    public static int peter_lynch_17 = 2131954213;
    public static int peter_lynch_18 = 2131954214;
    public static int peter_lynch_19 = 2131954215;
    /**
     * The _2 suffix is the 13th field in string order: _1, _10, _100, then _11 through _19, then
     * _2. Its value is 2131954204 + 12 = 2131954216. Turning a suffix number into an ID by adding
     * (n - 1) to the first value gives the wrong string for every suffix from 2 up.
     */
    public static int peter_lynch_2 = 2131954216;
    public static int peter_lynch_20 = 2131954217;
    public static int peter_lynch_21 = 2131954218;
    public static int peter_lynch_22 = 2131954219;
    public static int peter_lynch_23 = 2131954220;
    public static int peter_lynch_24 = 2131954221;
    public static int peter_lynch_25 = 2131954222;
    public static int peter_lynch_26 = 2131954223;
    public static int peter_lynch_27 = 2131954224;
    public static int peter_lynch_28 = 2131954225;
    public static int peter_lynch_29 = 2131954226;
    public static int peter_lynch_3 = 2131954227;
    public static int peter_lynch_30 = 2131954228;
    public static int peter_lynch_31 = 2131954229;
    public static int peter_lynch_32 = 2131954230;
    public static int peter_lynch_33 = 2131954231;
    public static int peter_lynch_34 = 2131954232;
    public static int peter_lynch_35 = 2131954233;
    public static int peter_lynch_36 = 2131954234;
    public static int peter_lynch_37 = 2131954235;
    public static int peter_lynch_38 = 2131954236;
    public static int peter_lynch_39 = 2131954237;
    public static int peter_lynch_4 = 2131954238;
    public static int peter_lynch_40 = 2131954239;
    public static int peter_lynch_41 = 2131954240;
    public static int peter_lynch_42 = 2131954241;
    public static int peter_lynch_43 = 2131954242;
    public static int peter_lynch_44 = 2131954243;
    public static int peter_lynch_45 = 2131954244;
    public static int peter_lynch_46 = 2131954245;
    public static int peter_lynch_47 = 2131954246;
    public static int peter_lynch_48 = 2131954247;
    public static int peter_lynch_49 = 2131954248;
    public static int peter_lynch_5 = 2131954249;
    public static int peter_lynch_50 = 2131954250;
    public static int peter_lynch_51 = 2131954251;
    public static int peter_lynch_52 = 2131954252;
    public static int peter_lynch_53 = 2131954253;
    public static int peter_lynch_54 = 2131954254;
    public static int peter_lynch_55 = 2131954255;
    public static int peter_lynch_56 = 2131954256;
    public static int peter_lynch_57 = 2131954257;
    public static int peter_lynch_58 = 2131954258;
    public static int peter_lynch_59 = 2131954259;
    public static int peter_lynch_6 = 2131954260;
    public static int peter_lynch_60 = 2131954261;
    public static int peter_lynch_61 = 2131954262;
    public static int peter_lynch_62 = 2131954263;
    public static int peter_lynch_63 = 2131954264;
    public static int peter_lynch_64 = 2131954265;
    public static int peter_lynch_65 = 2131954266;
    public static int peter_lynch_66 = 2131954267;
    public static int peter_lynch_67 = 2131954268;
    public static int peter_lynch_68 = 2131954269;
    public static int peter_lynch_69 = 2131954270;
    public static int peter_lynch_7 = 2131954271;
    public static int peter_lynch_70 = 2131954272;
    public static int peter_lynch_71 = 2131954273;
    public static int peter_lynch_72 = 2131954274;
    public static int peter_lynch_73 = 2131954275;
    public static int peter_lynch_74 = 2131954276;
    public static int peter_lynch_75 = 2131954277;
    public static int peter_lynch_76 = 2131954278;
    public static int peter_lynch_77 = 2131954279;
    public static int peter_lynch_78 = 2131954280;
    public static int peter_lynch_79 = 2131954281;
    public static int peter_lynch_8 = 2131954282;
    public static int peter_lynch_80 = 2131954283;
    public static int peter_lynch_81 = 2131954284;
    public static int peter_lynch_82 = 2131954285;
    public static int peter_lynch_83 = 2131954286;
    public static int peter_lynch_84 = 2131954287;
    public static int peter_lynch_85 = 2131954288;
    public static int peter_lynch_86 = 2131954289;
    public static int peter_lynch_87 = 2131954290;
    public static int peter_lynch_88 = 2131954291;
    public static int peter_lynch_89 = 2131954292;
    public static int peter_lynch_9 = 2131954293;
    public static int peter_lynch_90 = 2131954294;
    public static int peter_lynch_91 = 2131954295;
    public static int peter_lynch_92 = 2131954296;
    public static int peter_lynch_93 = 2131954297;
    public static int peter_lynch_94 = 2131954298;
    public static int peter_lynch_95 = 2131954299;
    public static int peter_lynch_96 = 2131954300;
    public static int peter_lynch_97 = 2131954301;
    public static int peter_lynch_98 = 2131954302;
    public static int peter_lynch_99 = 2131954303;
    public static int project_id = 2131954306;
    public static int pygmalionai_mythalion_13b = 2131954307;
    public static int rate_cancel = 2131954308;
    public static int rate_comment = 2131954309;
    public static int rate_message_negative = 2131954310;
    public static int rate_submit = 2131954311;
    public static int recursal_eagle_7b = 2131954312;
    public static int shell_feed_deck_description = 2131954325;
    public static int shell_internal_error = 2131954326;
    public static int shell_trending_deck_description = 2131954327;
    /**
     * Same layout as the 100-field run above: suffixes 1 through 100 on consecutive values
     * 2131954330 to 2131954429, in string order of the names. The _2 suffix is again the first
     * value plus 12 (2131954342).
     */
    public static int sir_john_templeton_1 = 2131954330;
    public static int sir_john_templeton_10 = 2131954331;
    public static int sir_john_templeton_100 = 2131954332;
    public static int sir_john_templeton_11 = 2131954333;
    public static int sir_john_templeton_12 = 2131954334;
    public static int sir_john_templeton_13 = 2131954335;
    public static int sir_john_templeton_14 = 2131954336;
    public static int sir_john_templeton_15 = 2131954337;
    public static int sir_john_templeton_16 = 2131954338;
    public static int sir_john_templeton_17 = 2131954339;
    public static int sir_john_templeton_18 = 2131954340;
    public static int sir_john_templeton_19 = 2131954341;
    public static int sir_john_templeton_2 = 2131954342;
    public static int sir_john_templeton_20 = 2131954343;
    public static int sir_john_templeton_21 = 2131954344;
    public static int sir_john_templeton_22 = 2131954345;
    public static int sir_john_templeton_23 = 2131954346;
    public static int sir_john_templeton_24 = 2131954347;
    public static int sir_john_templeton_25 = 2131954348;
    public static int sir_john_templeton_26 = 2131954349;
    public static int sir_john_templeton_27 = 2131954350;
    public static int sir_john_templeton_28 = 2131954351;
    public static int sir_john_templeton_29 = 2131954352;
    public static int sir_john_templeton_3 = 2131954353;
    public static int sir_john_templeton_30 = 2131954354;
    public static int sir_john_templeton_31 = 2131954355;
    public static int sir_john_templeton_32 = 2131954356;
    public static int sir_john_templeton_33 = 2131954357;
    public static int sir_john_templeton_34 = 2131954358;
    public static int sir_john_templeton_35 = 2131954359;
    public static int sir_john_templeton_36 = 2131954360;
    public static int sir_john_templeton_37 = 2131954361;
    public static int sir_john_templeton_38 = 2131954362;
    public static int sir_john_templeton_39 = 2131954363;
    public static int sir_john_templeton_4 = 2131954364;
    public static int sir_john_templeton_40 = 2131954365;
    public static int sir_john_templeton_41 = 2131954366;
    public static int sir_john_templeton_42 = 2131954367;
    public static int sir_john_templeton_43 = 2131954368;
    public static int sir_john_templeton_44 = 2131954369;
    public static int sir_john_templeton_45 = 2131954370;
    public static int sir_john_templeton_46 = 2131954371;
    public static int sir_john_templeton_47 = 2131954372;
    public static int sir_john_templeton_48 = 2131954373;
    public static int sir_john_templeton_49 = 2131954374;
    public static int sir_john_templeton_5 = 2131954375;
    public static int sir_john_templeton_50 = 2131954376;
    public static int sir_john_templeton_51 = 2131954377;
    public static int sir_john_templeton_52 = 2131954378;
    public static int sir_john_templeton_53 = 2131954379;
    public static int sir_john_templeton_54 = 2131954380;
    public static int sir_john_templeton_55 = 2131954381;
    public static int sir_john_templeton_56 = 2131954382;
    public static int sir_john_templeton_57 = 2131954383;
    public static int sir_john_templeton_58 = 2131954384;
    public static int sir_john_templeton_59 = 2131954385;
    public static int sir_john_templeton_6 = 2131954386;
    public static int sir_john_templeton_60 = 2131954387;
    public static int sir_john_templeton_61 = 2131954388;
    public static int sir_john_templeton_62 = 2131954389;
    public static int sir_john_templeton_63 = 2131954390;
    public static int sir_john_templeton_64 = 2131954391;
    public static int sir_john_templeton_65 = 2131954392;
    public static int sir_john_templeton_66 = 2131954393;
    public static int sir_john_templeton_67 = 2131954394;
    public static int sir_john_templeton_68 = 2131954395;
    public static int sir_john_templeton_69 = 2131954396;
    public static int sir_john_templeton_7 = 2131954397;
    public static int sir_john_templeton_70 = 2131954398;
    public static int sir_john_templeton_71 = 2131954399;
    public static int sir_john_templeton_72 = 2131954400;
    public static int sir_john_templeton_73 = 2131954401;
    public static int sir_john_templeton_74 = 2131954402;
    public static int sir_john_templeton_75 = 2131954403;
    public static int sir_john_templeton_76 = 2131954404;
    public static int sir_john_templeton_77 = 2131954405;
    public static int sir_john_templeton_78 = 2131954406;
    public static int sir_john_templeton_79 = 2131954407;
    public static int sir_john_templeton_8 = 2131954408;
    public static int sir_john_templeton_80 = 2131954409;
    public static int sir_john_templeton_81 = 2131954410;
    public static int sir_john_templeton_82 = 2131954411;
    public static int sir_john_templeton_83 = 2131954412;
    public static int sir_john_templeton_84 = 2131954413;
    public static int sir_john_templeton_85 = 2131954414;
    public static int sir_john_templeton_86 = 2131954415;
    public static int sir_john_templeton_87 = 2131954416;
    public static int sir_john_templeton_88 = 2131954417;
    public static int sir_john_templeton_89 = 2131954418;
    public static int sir_john_templeton_9 = 2131954419;
    public static int sir_john_templeton_90 = 2131954420;
    public static int sir_john_templeton_91 = 2131954421;
    public static int sir_john_templeton_92 = 2131954422;
    public static int sir_john_templeton_93 = 2131954423;
    public static int sir_john_templeton_94 = 2131954424;
    public static int sir_john_templeton_95 = 2131954425;
    public static int sir_john_templeton_96 = 2131954426;
    public static int sir_john_templeton_97 = 2131954427;
    public static int sir_john_templeton_98 = 2131954428;
    public static int sir_john_templeton_99 = 2131954429;
    public static int social_dislike = 2131954432;
    public static int social_like = 2131954433;
    public static int social_no_comment = 2131954434;
    public static int startup_skip = 2131954436;
    /**
     * These nine fields share two prefixes and run in the same sorted order. Each bare prefix
     * (2131954440, 2131954444) sorts just before the longer names that extend it.
     */
    public static int top_crypto_currency = 2131954440;
    public static int top_crypto_currency_bitcoin = 2131954441;
    public static int top_crypto_currency_broad_overview = 2131954442;
    public static int top_crypto_currency_etherium = 2131954443;
    public static int top_stocks = 2131954444;
    public static int top_stocks_broad_overview = 2131954445;
    public static int top_stocks_insider_trading_alerts = 2131954446;
    public static int top_stocks_recovery_stocks = 2131954447;
    public static int top_stocks_tech_stocks = 2131954448;
    /**
     * The value jumps by 143 from the field above (2131954448 to 2131954591). The three fields
     * from here on are consecutive, then there is a gap of 2 before the next one.
     */
    public static int undi95_remm_slerp_l2_13b_extended = 2131954591;
    public static int undi95_toppy_m_7b = 2131954592;
    public static int undi95_toppy_m_7b_nitro = 2131954593;
    public static int usage_policy = 2131954595;
    /**
     * The last 100-field run: suffixes 1 through 100 on consecutive values 2131954598 to
     * 2131954697. The _10 suffix is the first value plus 1, _100 is plus 2, and _2 is plus 12
     * (2131954610).
     */
    public static int warren_buffett_1 = 2131954598;
    public static int warren_buffett_10 = 2131954599;
    public static int warren_buffett_100 = 2131954600;
    public static int warren_buffett_11 = 2131954601;
    public static int warren_buffett_12 = 2131954602;
    public static int warren_buffett_13 = 2131954603;
    public static int warren_buffett_14 = 2131954604;
    public static int warren_buffett_15 = 2131954605;
    public static int warren_buffett_16 = 2131954606;
    public static int warren_buffett_17 = 2131954607;
    public static int warren_buffett_18 = 2131954608;
    public static int warren_buffett_19 = 2131954609;
    public static int warren_buffett_2 = 2131954610;
    public static int warren_buffett_20 = 2131954611;
    public static int warren_buffett_21 = 2131954612;
    public static int warren_buffett_22 = 2131954613;
    public static int warren_buffett_23 = 2131954614;
    public static int warren_buffett_24 = 2131954615;
    public static int warren_buffett_25 = 2131954616;
    public static int warren_buffett_26 = 2131954617;
    public static int warren_buffett_27 = 2131954618;
    public static int warren_buffett_28 = 2131954619;
    public static int warren_buffett_29 = 2131954620;
    public static int warren_buffett_3 = 2131954621;
    public static int warren_buffett_30 = 2131954622;
    public static int warren_buffett_31 = 2131954623;
    public static int warren_buffett_32 = 2131954624;
    public static int warren_buffett_33 = 2131954625;
    public static int warren_buffett_34 = 2131954626;
    public static int warren_buffett_35 = 2131954627;
    public static int warren_buffett_36 = 2131954628;
    public static int warren_buffett_37 = 2131954629;
    public static int warren_buffett_38 = 2131954630;
    public static int warren_buffett_39 = 2131954631;
    public static int warren_buffett_4 = 2131954632;
    public static int warren_buffett_40 = 2131954633;
    public static int warren_buffett_41 = 2131954634;
    public static int warren_buffett_42 = 2131954635;
    public static int warren_buffett_43 = 2131954636;
    public static int warren_buffett_44 = 2131954637;
    public static int warren_buffett_45 = 2131954638;
    public static int warren_buffett_46 = 2131954639;
    public static int warren_buffett_47 = 2131954640;
    public static int warren_buffett_48 = 2131954641;
    public static int warren_buffett_49 = 2131954642;
    public static int warren_buffett_5 = 2131954643;
    public static int warren_buffett_50 = 2131954644;
    public static int warren_buffett_51 = 2131954645;
    public static int warren_buffett_52 = 2131954646;
    public static int warren_buffett_53 = 2131954647;
    public static int warren_buffett_54 = 2131954648;
    public static int warren_buffett_55 = 2131954649;
    public static int warren_buffett_56 = 2131954650;
    public static int warren_buffett_57 = 2131954651;
    public static int warren_buffett_58 = 2131954652;
    public static int warren_buffett_59 = 2131954653;
    public static int warren_buffett_6 = 2131954654;
    public static int warren_buffett_60 = 2131954655;
    public static int warren_buffett_61 = 2131954656;
    public static int warren_buffett_62 = 2131954657;
    public static int warren_buffett_63 = 2131954658;
    public static int warren_buffett_64 = 2131954659;
    public static int warren_buffett_65 = 2131954660;
    public static int warren_buffett_66 = 2131954661;
    public static int warren_buffett_67 = 2131954662;
    public static int warren_buffett_68 = 2131954663;
    public static int warren_buffett_69 = 2131954664;
    public static int warren_buffett_7 = 2131954665;
    public static int warren_buffett_70 = 2131954666;
    public static int warren_buffett_71 = 2131954667;
    public static int warren_buffett_72 = 2131954668;
    public static int warren_buffett_73 = 2131954669;
    public static int warren_buffett_74 = 2131954670;
    public static int warren_buffett_75 = 2131954671;
    public static int warren_buffett_76 = 2131954672;
    public static int warren_buffett_77 = 2131954673;
    public static int warren_buffett_78 = 2131954674;
    public static int warren_buffett_79 = 2131954675;
    public static int warren_buffett_8 = 2131954676;
    public static int warren_buffett_80 = 2131954677;
    public static int warren_buffett_81 = 2131954678;
    public static int warren_buffett_82 = 2131954679;
    public static int warren_buffett_83 = 2131954680;
    public static int warren_buffett_84 = 2131954681;
    public static int warren_buffett_85 = 2131954682;
    public static int warren_buffett_86 = 2131954683;
    public static int warren_buffett_87 = 2131954684;
    public static int warren_buffett_88 = 2131954685;
    public static int warren_buffett_89 = 2131954686;
    public static int warren_buffett_9 = 2131954687;
    public static int warren_buffett_90 = 2131954688;
    public static int warren_buffett_91 = 2131954689;
    public static int warren_buffett_92 = 2131954690;
    public static int warren_buffett_93 = 2131954691;
    public static int warren_buffett_94 = 2131954692;
    public static int warren_buffett_95 = 2131954693;
    public static int warren_buffett_96 = 2131954694;
    public static int warren_buffett_97 = 2131954695;
    public static int warren_buffett_98 = 2131954696;
    public static int warren_buffett_99 = 2131954697;

    /**
     * The class is only a holder for static fields, so this private constructor keeps it from
     * being instantiated. The final modifier on the class also keeps it from being subclassed.
     */
    private StringResourceIds() {
    }
}

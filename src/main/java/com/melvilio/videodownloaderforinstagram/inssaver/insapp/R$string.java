/*
 * Assigns each of 806 names a distinct int identifier, held as public static final constants in a
 * final class that cannot be instantiated. The values form one unbroken run from 0x7f100000 to
 * 0x7f100325, rising by exactly one per name, and the names are listed in character-code order, so
 * a name's position in the list and its value always agree. Nothing here reads or changes a value
 * at run time; code elsewhere names a constant and gets its number. Every field is a compile-time
 * constant, so callers hold their own copies of the numbers rather than reading this class.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp;

/**
 * Holds only static constants and a private constructor, so there is no per-instance state and
 * nothing can change after class initialization. Each field is a constant variable in the Java
 * sense: a static final primitive with a constant initializer. References to it in other classes
 * are replaced by the literal number when those classes are compiled, and the names can serve as
 * switch case labels. Editing a value here therefore does not reach callers that are already
 * compiled until they are rebuilt too. The final modifier stops anyone from extending the class to
 * add or shadow entries.
 */
public final class R$string {

	/**
	 * First entry, at the bottom of the range. 0x7f100000 is 2131755008 in decimal (0x7f ×
	 * 16777216 + 0x10 × 65536). An identifier may begin with an underscore followed by a digit, so
	 * _1 and _2 are legal; only a lone underscore is reserved in current Java. These two come
	 * first because '_' (code 0x5F) is lower than every lowercase letter, and lowercase letters
	 * start at 0x61.
	 */
	public static final int _1 = 0x7f100000;
	/**
	 * Exactly one above _1: 0x7f100001, or 2131755009. The same plus-one step holds down to the
	 * last field. So the low four hex digits of any value give its zero-based position in the
	 * list, and this entry is position 1.
	 */
	public static final int _2 = 0x7f100001;
	/**
	 * Opens a run of 27 names with the abc_ prefix, valued 0x7f100002 through 0x7f10001c (0x1c −
	 * 0x02 + 1 = 27). Inside the run the order again follows characters.
	 * abc_action_bar_home_description comes before abc_action_bar_up_description because 'h' is
	 * lower than 'u' at the first character where the two names differ.
	 */
	public static final int abc_action_bar_home_description = 0x7f100002;
	public static final int abc_action_bar_up_description = 0x7f100003;
	public static final int abc_action_menu_overflow_description = 0x7f100004;
	public static final int abc_action_mode_done = 0x7f100005;
	public static final int abc_activity_chooser_view_see_all = 0x7f100006;
	public static final int abc_activitychooserview_choose_application = 0x7f100007;
	/**
	 * abc_capital_off comes before abc_capital_on because 'f' (0x66) is lower than 'n' (0x6E).
	 * Their values, 0x08 and 0x09 in the low digits, differ by one, as neighbours always do in
	 * this list.
	 */
	public static final int abc_capital_off = 0x7f100008;
	public static final int abc_capital_on = 0x7f100009;
	public static final int abc_menu_alt_shortcut_label = 0x7f10000a;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f10000b;
	public static final int abc_menu_delete_shortcut_label = 0x7f10000c;
	public static final int abc_menu_enter_shortcut_label = 0x7f10000d;
	public static final int abc_menu_function_shortcut_label = 0x7f10000e;
	public static final int abc_menu_meta_shortcut_label = 0x7f10000f;
	public static final int abc_menu_shift_shortcut_label = 0x7f100010;
	public static final int abc_menu_space_shortcut_label = 0x7f100011;
	public static final int abc_menu_sym_shortcut_label = 0x7f100012;
	public static final int abc_prepend_shortcut_label = 0x7f100013;
	public static final int abc_search_hint = 0x7f100014;
	public static final int abc_searchview_description_clear = 0x7f100015;
	public static final int abc_searchview_description_query = 0x7f100016;
	public static final int abc_searchview_description_search = 0x7f100017;
	public static final int abc_searchview_description_submit = 0x7f100018;
	public static final int abc_searchview_description_voice = 0x7f100019;
	public static final int abc_shareactionprovider_share_with = 0x7f10001a;
	public static final int abc_shareactionprovider_share_with_application = 0x7f10001b;
	public static final int abc_toolbar_collapse_description = 0x7f10001c;
	/**
	 * Follows the last abc_ entry (0x1c) with 0x1d. A prefix gets no block of its own and no gap,
	 * so group boundaries show only in the names, never in the numbers. 'ad' sorts after 'abc'
	 * because at the second character 'd' is higher than 'b'.
	 */
	public static final int ad_config = 0x7f10001d;
	public static final int ad_rating_title = 0x7f10001e;
	public static final int adjust_app_token = 0x7f10001f;
	public static final int admob_app_id = 0x7f100020;
	public static final int admob_banner_id_01 = 0x7f100021;
	public static final int admob_banner_id_02 = 0x7f100022;
	public static final int admob_banner_id_03 = 0x7f100023;
	public static final int admob_banner_id_04 = 0x7f100024;
	public static final int admob_banner_test = 0x7f100025;
	public static final int admob_inter_id_01 = 0x7f100026;
	public static final int admob_inter_id_02 = 0x7f100027;
	public static final int admob_inter_id_03 = 0x7f100028;
	public static final int admob_inter_id_04 = 0x7f100029;
	public static final int admob_inter_id_05 = 0x7f10002a;
	public static final int admob_inter_id_06 = 0x7f10002b;
	public static final int admob_inter_id_07 = 0x7f10002c;
	public static final int admob_inter_id_08 = 0x7f10002d;
	public static final int admob_inter_id_09 = 0x7f10002e;
	public static final int admob_inter_id_10 = 0x7f10002f;
	public static final int admob_inter_id_11 = 0x7f100030;
	public static final int admob_inter_test = 0x7f100031;
	public static final int admob_native_download = 0x7f100032;
	public static final int admob_native_home = 0x7f100033;
	public static final int admob_native_quit = 0x7f100034;
	public static final int admob_native_test = 0x7f100035;
	public static final int admob_open_id_01 = 0x7f100036;
	public static final int admob_open_id_02 = 0x7f100037;
	public static final int admob_open_id_03 = 0x7f100038;
	/**
	 * alltime takes 0x39, or 57. It comes after every name above it that begins with 'ad', because
	 * its second letter 'l' is higher than 'd'. Name length only matters when one name is a
	 * complete prefix of another.
	 */
	public static final int alltime = 0x7f100039;
	public static final int always_download = 0x7f10003a;
	public static final int androidx_startup = 0x7f10003b;
	/**
	 * To find any entry's list position, subtract 0x7f100000. Here 0x7f10003c − 0x7f100000 = 0x3c
	 * = 60, so app_name is the 61st name. Going the other way, 0x7f100000 + 60 gives the value
	 * back.
	 */
	public static final int app_name = 0x7f10003c;
	public static final int appbar_scrolling_view_behavior = 0x7f10003d;
	public static final int applovin_list_item_image_description = 0x7f10003e;
	public static final int auto_download = 0x7f10003f;
	/**
	 * The four batch_tip_ names take 0x40 to 0x43. 'one' sorts before 'two', and the final digit
	 * orders each pair, so _one_1, _one_2, _two_1 and _two_2 get consecutive values in that order.
	 */
	public static final int batch_tip_one_1 = 0x7f100040;
	public static final int batch_tip_one_2 = 0x7f100041;
	public static final int batch_tip_two_1 = 0x7f100042;
	public static final int batch_tip_two_2 = 0x7f100043;
	public static final int bg_start_subtitle = 0x7f100044;
	public static final int bg_start_tip = 0x7f100045;
	public static final int billing_unavailable = 0x7f100046;
	public static final int blogger_btn = 0x7f100047;
	public static final int bottom_sheet_behavior = 0x7f100048;
	public static final int bottomsheet_action_expand_halfway = 0x7f100049;
	public static final int character_counter_content_description = 0x7f10004a;
	public static final int character_counter_overflowed_content_description = 0x7f10004b;
	public static final int character_counter_pattern = 0x7f10004c;
	public static final int checking_url = 0x7f10004d;
	public static final int chip_text = 0x7f10004e;
	public static final int clear_text_end_icon_content_description = 0x7f10004f;
	public static final int click_to_restart = 0x7f100050;
	public static final int clipboard_is_empty = 0x7f100051;
	public static final int collection_content = 0x7f100052;
	public static final int collection_title = 0x7f100053;
	/**
	 * Starts the largest run of one prefix: 300 color_insapp_res_ names, from 0x7f100054 (84) to
	 * 0x7f10017f (383), since 383 − 84 + 1 = 300. They are ordered by the letters after the
	 * prefix, not by the digits at the end of each name. This first one ends in 156 yet sits at
	 * position 84.
	 */
	public static final int color_insapp_res_aaarvag156 = 0x7f100054;
	public static final int color_insapp_res_acrexbg157 = 0x7f100055;
	public static final int color_insapp_res_aecqydc55 = 0x7f100056;
	public static final int color_insapp_res_anecqzb51 = 0x7f100057;
	public static final int color_insapp_res_awnbgbb27 = 0x7f100058;
	public static final int color_insapp_res_barvfah182 = 0x7f100059;
	public static final int color_insapp_res_basrbq16 = 0x7f10005a;
	public static final int color_insapp_res_bbbrgwb48 = 0x7f10005b;
	public static final int color_insapp_res_bfnejjb35 = 0x7f10005c;
	public static final int color_insapp_res_bhmcfbi209 = 0x7f10005d;
	public static final int color_insapp_res_bhqkopk275 = 0x7f10005e;
	/**
	 * Shows that name length plays no part in ordering. This shorter tail sits between bhqkopk275
	 * and bnxkhle115 only because 'bk' falls between 'bh' and 'bn'.
	 */
	public static final int color_insapp_res_bkaxmc2 = 0x7f10005f;
	public static final int color_insapp_res_bnxkhle115 = 0x7f100060;
	public static final int color_insapp_res_bobkuzh207 = 0x7f100061;
	public static final int color_insapp_res_btpsvxb49 = 0x7f100062;
	public static final int color_insapp_res_bwjjzqf146 = 0x7f100063;
	public static final int color_insapp_res_calfvie112 = 0x7f100064;
	public static final int color_insapp_res_ccuegs18 = 0x7f100065;
	public static final int color_insapp_res_cdqueyc76 = 0x7f100066;
	public static final int color_insapp_res_cefsqwd100 = 0x7f100067;
	public static final int color_insapp_res_cetqtlg167 = 0x7f100068;
	public static final int color_insapp_res_cgrbjvd99 = 0x7f100069;
	public static final int color_insapp_res_cmywhod92 = 0x7f10006a;
	public static final int color_insapp_res_cnbsvkg166 = 0x7f10006b;
	public static final int color_insapp_res_coexmxj257 = 0x7f10006c;
	public static final int color_insapp_res_cpaltv21 = 0x7f10006d;
	public static final int color_insapp_res_crejpbf131 = 0x7f10006e;
	public static final int color_insapp_res_cvyhqme116 = 0x7f10006f;
	public static final int color_insapp_res_cxftmpg171 = 0x7f100070;
	public static final int color_insapp_res_cxvvlnh195 = 0x7f100071;
	public static final int color_insapp_res_cyplyid86 = 0x7f100072;
	public static final int color_insapp_res_daazqrc69 = 0x7f100073;
	public static final int color_insapp_res_dehltwf152 = 0x7f100074;
	public static final int color_insapp_res_dfgpmmk272 = 0x7f100075;
	public static final int color_insapp_res_dixhaqg172 = 0x7f100076;
	public static final int color_insapp_res_djgmdvb47 = 0x7f100077;
	public static final int color_insapp_res_djopvce106 = 0x7f100078;
	public static final int color_insapp_res_dmvfppc67 = 0x7f100079;
	public static final int color_insapp_res_dnhywug176 = 0x7f10007a;
	public static final int color_insapp_res_drvxvwk282 = 0x7f10007b;
	public static final int color_insapp_res_dsnakvg177 = 0x7f10007c;
	public static final int color_insapp_res_dtuvmjd87 = 0x7f10007d;
	public static final int color_insapp_res_dxqqid3 = 0x7f10007e;
	public static final int color_insapp_res_dxrczxg179 = 0x7f10007f;
	public static final int color_insapp_res_ebzxuxi231 = 0x7f100080;
	public static final int color_insapp_res_eeevzcf132 = 0x7f100081;
	public static final int color_insapp_res_eewsrmb38 = 0x7f100082;
	public static final int color_insapp_res_egvewpb41 = 0x7f100083;
	public static final int color_insapp_res_eksbxzi233 = 0x7f100084;
	public static final int color_insapp_res_elwlrxe127 = 0x7f100085;
	public static final int color_insapp_res_epkxueh186 = 0x7f100086;
	public static final int color_insapp_res_eqaqdgl292 = 0x7f100087;
	public static final int color_insapp_res_eqxqfoj248 = 0x7f100088;
	public static final int color_insapp_res_erhlpji217 = 0x7f100089;
	public static final int color_insapp_res_ewcslud98 = 0x7f10008a;
	public static final int color_insapp_res_ewydupf145 = 0x7f10008b;
	public static final int color_insapp_res_exhxwx23 = 0x7f10008c;
	public static final int color_insapp_res_ezkxmyh206 = 0x7f10008d;
	public static final int color_insapp_res_ezzocnf143 = 0x7f10008e;
	public static final int color_insapp_res_fdqypng169 = 0x7f10008f;
	public static final int color_insapp_res_ffqjxkc62 = 0x7f100090;
	public static final int color_insapp_res_fisozsi226 = 0x7f100091;
	public static final int color_insapp_res_ftwzfli219 = 0x7f100092;
	public static final int color_insapp_res_fulvjsh200 = 0x7f100093;
	public static final int color_insapp_res_fvdddmc64 = 0x7f100094;
	public static final int color_insapp_res_fvepkrg173 = 0x7f100095;
	public static final int color_insapp_res_fvnorlj245 = 0x7f100096;
	public static final int color_insapp_res_fxxhjgb32 = 0x7f100097;
	public static final int color_insapp_res_fzubpzk285 = 0x7f100098;
	public static final int color_insapp_res_gardvrh199 = 0x7f100099;
	public static final int color_insapp_res_gckfadi211 = 0x7f10009a;
	public static final int color_insapp_res_gcsfijc61 = 0x7f10009b;
	public static final int color_insapp_res_gdpnubc53 = 0x7f10009c;
	public static final int color_insapp_res_geoefj9 = 0x7f10009d;
	public static final int color_insapp_res_geohmt19 = 0x7f10009e;
	public static final int color_insapp_res_ghftlgc58 = 0x7f10009f;
	public static final int color_insapp_res_ghkehvi229 = 0x7f1000a0;
	public static final int color_insapp_res_gmebcde107 = 0x7f1000a1;
	public static final int color_insapp_res_goeasub46 = 0x7f1000a2;
	public static final int color_insapp_res_gsflfhd85 = 0x7f1000a3;
	public static final int color_insapp_res_gtofvlh193 = 0x7f1000a4;
	public static final int color_insapp_res_gussmnk273 = 0x7f1000a5;
	public static final int color_insapp_res_gwnyvaf130 = 0x7f1000a6;
	public static final int color_insapp_res_gziyylc63 = 0x7f1000a7;
	public static final int color_insapp_res_gzohozf155 = 0x7f1000a8;
	public static final int color_insapp_res_haftapd93 = 0x7f1000a9;
	public static final int color_insapp_res_hbfqlrj251 = 0x7f1000aa;
	public static final int color_insapp_res_hdhifni221 = 0x7f1000ab;
	public static final int color_insapp_res_hjwwiuh202 = 0x7f1000ac;
	public static final int color_insapp_res_hklinqi224 = 0x7f1000ad;
	public static final int color_insapp_res_hohfkfc57 = 0x7f1000ae;
	public static final int color_insapp_res_hsipamh194 = 0x7f1000af;
	public static final int color_insapp_res_hwebfvj255 = 0x7f1000b0;
	public static final int color_insapp_res_hzyleph197 = 0x7f1000b1;
	public static final int color_insapp_res_icdooxf153 = 0x7f1000b2;
	public static final int color_insapp_res_ieabvlf141 = 0x7f1000b3;
	public static final int color_insapp_res_iewmyl11 = 0x7f1000b4;
	public static final int color_insapp_res_igcuctb45 = 0x7f1000b5;
	/**
	 * Holds 0x7f1000b6 (182) and is immediately followed by ijzyvbj235 at 0x7f1000b7. Tails ending
	 * in 1 and in 235 are neighbours, so nothing about a value can be read from those trailing
	 * digits.
	 */
	public static final int color_insapp_res_ijfqhb1 = 0x7f1000b6;
	public static final int color_insapp_res_ijzyvbj235 = 0x7f1000b7;
	public static final int color_insapp_res_iluowcc54 = 0x7f1000b8;
	public static final int color_insapp_res_isprwnj247 = 0x7f1000b9;
	public static final int color_insapp_res_itwtbyi232 = 0x7f1000ba;
	public static final int color_insapp_res_iuxpjll297 = 0x7f1000bb;
	public static final int color_insapp_res_iwenbjk269 = 0x7f1000bc;
	public static final int color_insapp_res_iwgbrdb29 = 0x7f1000bd;
	public static final int color_insapp_res_izbbjed82 = 0x7f1000be;
	public static final int color_insapp_res_jlgbipj249 = 0x7f1000bf;
	public static final int color_insapp_res_jouchcl288 = 0x7f1000c0;
	public static final int color_insapp_res_jozwhvf151 = 0x7f1000c1;
	public static final int color_insapp_res_jsvbhge110 = 0x7f1000c2;
	public static final int color_insapp_res_jsxkyhk267 = 0x7f1000c3;
	public static final int color_insapp_res_juewhaj234 = 0x7f1000c4;
	public static final int color_insapp_res_junuhtg175 = 0x7f1000c5;
	public static final int color_insapp_res_jwcqnqk276 = 0x7f1000c6;
	public static final int color_insapp_res_jwustee108 = 0x7f1000c7;
	public static final int color_insapp_res_jzwwpjf139 = 0x7f1000c8;
	public static final int color_insapp_res_kfjlioe118 = 0x7f1000c9;
	public static final int color_insapp_res_kginaxh205 = 0x7f1000ca;
	public static final int color_insapp_res_kizffn13 = 0x7f1000cb;
	public static final int color_insapp_res_kkajse4 = 0x7f1000cc;
	public static final int color_insapp_res_klwhedg159 = 0x7f1000cd;
	public static final int color_insapp_res_kocfygg162 = 0x7f1000ce;
	public static final int color_insapp_res_kpdmeu20 = 0x7f1000cf;
	public static final int color_insapp_res_kuedqdh185 = 0x7f1000d0;
	public static final int color_insapp_res_kwevlbl287 = 0x7f1000d1;
	public static final int color_insapp_res_kyoafgj240 = 0x7f1000d2;
	public static final int color_insapp_res_lccmiih190 = 0x7f1000d3;
	public static final int color_insapp_res_lcyupdk263 = 0x7f1000d4;
	public static final int color_insapp_res_lczhiqd94 = 0x7f1000d5;
	public static final int color_insapp_res_leaogib34 = 0x7f1000d6;
	public static final int color_insapp_res_lejnone117 = 0x7f1000d7;
	public static final int color_insapp_res_lgyamyg180 = 0x7f1000d8;
	public static final int color_insapp_res_lkamgok274 = 0x7f1000d9;
	public static final int color_insapp_res_lkgnseg160 = 0x7f1000da;
	public static final int color_insapp_res_lkrvvuj254 = 0x7f1000db;
	public static final int color_insapp_res_llylkmi220 = 0x7f1000dc;
	public static final int color_insapp_res_lsdmvwg178 = 0x7f1000dd;
	public static final int color_insapp_res_lttribh183 = 0x7f1000de;
	public static final int color_insapp_res_lwohwfk265 = 0x7f1000df;
	public static final int color_insapp_res_lxrveje113 = 0x7f1000e0;
	public static final int color_insapp_res_lycjdhi215 = 0x7f1000e1;
	public static final int color_insapp_res_mcymwec56 = 0x7f1000e2;
	public static final int color_insapp_res_mfezyal286 = 0x7f1000e3;
	public static final int color_insapp_res_mginycb28 = 0x7f1000e4;
	public static final int color_insapp_res_miarwad78 = 0x7f1000e5;
	public static final int color_insapp_res_mkjbxxk283 = 0x7f1000e6;
	public static final int color_insapp_res_mlchbf5 = 0x7f1000e7;
	public static final int color_insapp_res_mngajvc73 = 0x7f1000e8;
	public static final int color_insapp_res_motmuvk281 = 0x7f1000e9;
	public static final int color_insapp_res_moxswii216 = 0x7f1000ea;
	public static final int color_insapp_res_mpitssb44 = 0x7f1000eb;
	public static final int color_insapp_res_mpxddig164 = 0x7f1000ec;
	public static final int color_insapp_res_mrpbkqe120 = 0x7f1000ed;
	public static final int color_insapp_res_mwmqxrb43 = 0x7f1000ee;
	public static final int color_insapp_res_mwpspi8 = 0x7f1000ef;
	public static final int color_insapp_res_mzdyufh187 = 0x7f1000f0;
	public static final int color_insapp_res_nagohwh204 = 0x7f1000f1;
	public static final int color_insapp_res_ncnaoei212 = 0x7f1000f2;
	public static final int color_insapp_res_nfdmieb30 = 0x7f1000f3;
	public static final int color_insapp_res_nfqhxui228 = 0x7f1000f4;
	public static final int color_insapp_res_ngbmkp15 = 0x7f1000f5;
	public static final int color_insapp_res_nidvpkl296 = 0x7f1000f6;
	public static final int color_insapp_res_njmgzye128 = 0x7f1000f7;
	public static final int color_insapp_res_npjing6 = 0x7f1000f8;
	public static final int color_insapp_res_nrxsoej238 = 0x7f1000f9;
	public static final int color_insapp_res_nwzckqh198 = 0x7f1000fa;
	public static final int color_insapp_res_nxoxscg158 = 0x7f1000fb;
	public static final int color_insapp_res_nzcqysc70 = 0x7f1000fc;
	public static final int color_insapp_res_oearxwc74 = 0x7f1000fd;
	public static final int color_insapp_res_oejgyqb42 = 0x7f1000fe;
	public static final int color_insapp_res_ogbainl299 = 0x7f1000ff;
	public static final int color_insapp_res_oibwpab26 = 0x7f100100;
	public static final int color_insapp_res_oiizsue124 = 0x7f100101;
	public static final int color_insapp_res_olqnfr17 = 0x7f100102;
	public static final int color_insapp_res_opdktmj246 = 0x7f100103;
	public static final int color_insapp_res_opeovak260 = 0x7f100104;
	public static final int color_insapp_res_oqthche111 = 0x7f100105;
	public static final int color_insapp_res_ordywuk280 = 0x7f100106;
	public static final int color_insapp_res_orxkvic60 = 0x7f100107;
	public static final int color_insapp_res_osqeisg174 = 0x7f100108;
	public static final int color_insapp_res_owcuncd80 = 0x7f100109;
	public static final int color_insapp_res_oycedyj258 = 0x7f10010a;
	public static final int color_insapp_res_paonqkb36 = 0x7f10010b;
	public static final int color_insapp_res_pbigzbe105 = 0x7f10010c;
	public static final int color_insapp_res_pbueqsf148 = 0x7f10010d;
	public static final int color_insapp_res_pmbywhf137 = 0x7f10010e;
	public static final int color_insapp_res_pomjhoc66 = 0x7f10010f;
	public static final int color_insapp_res_pwazjyf154 = 0x7f100110;
	public static final int color_insapp_res_pwognk10 = 0x7f100111;
	public static final int color_insapp_res_pxwqsci210 = 0x7f100112;
	public static final int color_insapp_res_pyzfqki218 = 0x7f100113;
	public static final int color_insapp_res_qcjooo14 = 0x7f100114;
	public static final int color_insapp_res_qdejqfe109 = 0x7f100115;
	public static final int color_insapp_res_qffochj241 = 0x7f100116;
	public static final int color_insapp_res_qirodel290 = 0x7f100117;
	public static final int color_insapp_res_qkiehoh196 = 0x7f100118;
	public static final int color_insapp_res_qkxpgkk270 = 0x7f100119;
	public static final int color_insapp_res_qmmojre121 = 0x7f10011a;
	public static final int color_insapp_res_qokqvte123 = 0x7f10011b;
	public static final int color_insapp_res_qpauzxd101 = 0x7f10011c;
	public static final int color_insapp_res_qssgsz25 = 0x7f10011d;
	public static final int color_insapp_res_quqbuhl293 = 0x7f10011e;
	public static final int color_insapp_res_qxgoctf149 = 0x7f10011f;
	public static final int color_insapp_res_qzbdyef134 = 0x7f100120;
	public static final int color_insapp_res_rupdgil294 = 0x7f100121;
	public static final int color_insapp_res_rxxxxsd96 = 0x7f100122;
	public static final int color_insapp_res_saakihc59 = 0x7f100123;
	public static final int color_insapp_res_sbhjmoi222 = 0x7f100124;
	public static final int color_insapp_res_smtxtrf147 = 0x7f100125;
	public static final int color_insapp_res_snaqnwi230 = 0x7f100126;
	public static final int color_insapp_res_snkukgf136 = 0x7f100127;
	public static final int color_insapp_res_snuffyb50 = 0x7f100128;
	public static final int color_insapp_res_srsslse122 = 0x7f100129;
	public static final int color_insapp_res_ssoefh7 = 0x7f10012a;
	public static final int color_insapp_res_stajurk277 = 0x7f10012b;
	public static final int color_insapp_res_stixssk278 = 0x7f10012c;
	public static final int color_insapp_res_sxjiiog170 = 0x7f10012d;
	public static final int color_insapp_res_tcrdald89 = 0x7f10012e;
	public static final int color_insapp_res_tefghff135 = 0x7f10012f;
	public static final int color_insapp_res_tflewvh203 = 0x7f100130;
	public static final int color_insapp_res_tgufeuf150 = 0x7f100131;
	public static final int color_insapp_res_tnfldjg165 = 0x7f100132;
	public static final int color_insapp_res_tpawhtj253 = 0x7f100133;
	public static final int color_insapp_res_tpoqdgk266 = 0x7f100134;
	public static final int color_insapp_res_tqyhxfd83 = 0x7f100135;
	public static final int color_insapp_res_trwcvmd90 = 0x7f100136;
	public static final int color_insapp_res_tsmwfpe119 = 0x7f100137;
	public static final int color_insapp_res_tsxjbdl289 = 0x7f100138;
	/**
	 * Although this name ends in 0, it lands at 0x7f100139 (313), far from the start of the run.
	 * Only its letters 'tt' place it after tsxjbdl289 and before tyhawy24.
	 */
	public static final int color_insapp_res_ttbxta0 = 0x7f100139;
	public static final int color_insapp_res_tyhawy24 = 0x7f10013a;
	public static final int color_insapp_res_tzmepfg161 = 0x7f10013b;
	public static final int color_insapp_res_tzzrxbk261 = 0x7f10013c;
	public static final int color_insapp_res_uajmoai208 = 0x7f10013d;
	public static final int color_insapp_res_uapcmw22 = 0x7f10013e;
	public static final int color_insapp_res_udurgtd97 = 0x7f10013f;
	public static final int color_insapp_res_ufeuvob40 = 0x7f100140;
	public static final int color_insapp_res_ufhnbve125 = 0x7f100141;
	public static final int color_insapp_res_ufxbdsj252 = 0x7f100142;
	public static final int color_insapp_res_ugvsfmg168 = 0x7f100143;
	public static final int color_insapp_res_uiedhti227 = 0x7f100144;
	public static final int color_insapp_res_ukgvyjl295 = 0x7f100145;
	public static final int color_insapp_res_ulnrsml298 = 0x7f100146;
	public static final int color_insapp_res_uqoboif138 = 0x7f100147;
	public static final int color_insapp_res_usivdch184 = 0x7f100148;
	public static final int color_insapp_res_usugfhh189 = 0x7f100149;
	public static final int color_insapp_res_uxwuvqc68 = 0x7f10014a;
	public static final int color_insapp_res_uzeclae104 = 0x7f10014b;
	public static final int color_insapp_res_vedcozj259 = 0x7f10014c;
	public static final int color_insapp_res_vitcpri225 = 0x7f10014d;
	public static final int color_insapp_res_viukbhb33 = 0x7f10014e;
	public static final int color_insapp_res_vlqzwjh191 = 0x7f10014f;
	public static final int color_insapp_res_vooihrd95 = 0x7f100150;
	public static final int color_insapp_res_vpcurik268 = 0x7f100151;
	public static final int color_insapp_res_vqnkwzg181 = 0x7f100152;
	public static final int color_insapp_res_vuntpzc77 = 0x7f100153;
	public static final int color_insapp_res_vvdwewj256 = 0x7f100154;
	public static final int color_insapp_res_vwdimtk279 = 0x7f100155;
	public static final int color_insapp_res_vynpcgh188 = 0x7f100156;
	public static final int color_insapp_res_wahygxc75 = 0x7f100157;
	public static final int color_insapp_res_wegolze129 = 0x7f100158;
	public static final int color_insapp_res_wlflrqj250 = 0x7f100159;
	public static final int color_insapp_res_wnxcchg163 = 0x7f10015a;
	public static final int color_insapp_res_woxyamf142 = 0x7f10015b;
	public static final int color_insapp_res_wqwubnb39 = 0x7f10015c;
	public static final int color_insapp_res_wvslycj236 = 0x7f10015d;
	public static final int color_insapp_res_xcqpcdf133 = 0x7f10015e;
	public static final int color_insapp_res_xhpzhth201 = 0x7f10015f;
	public static final int color_insapp_res_xiouzkh192 = 0x7f100160;
	public static final int color_insapp_res_xlkdfyd102 = 0x7f100161;
	public static final int color_insapp_res_xncahfi213 = 0x7f100162;
	public static final int color_insapp_res_xowcond91 = 0x7f100163;
	public static final int color_insapp_res_xzfjefb31 = 0x7f100164;
	public static final int color_insapp_res_ydzqndd81 = 0x7f100165;
	public static final int color_insapp_res_yfisdac52 = 0x7f100166;
	public static final int color_insapp_res_yjctikj244 = 0x7f100167;
	public static final int color_insapp_res_yjriruc72 = 0x7f100168;
	public static final int color_insapp_res_yjuldke114 = 0x7f100169;
	public static final int color_insapp_res_yjxzqgd84 = 0x7f10016a;
	public static final int color_insapp_res_ylohzbd79 = 0x7f10016b;
	public static final int color_insapp_res_ylqdplk271 = 0x7f10016c;
	public static final int color_insapp_res_ymdobij242 = 0x7f10016d;
	public static final int color_insapp_res_ytmqkck262 = 0x7f10016e;
	public static final int color_insapp_res_yttinm12 = 0x7f10016f;
	public static final int color_insapp_res_ytudhlb37 = 0x7f100170;
	public static final int color_insapp_res_yxztbzd103 = 0x7f100171;
	public static final int color_insapp_res_zdqisek264 = 0x7f100172;
	public static final int color_insapp_res_zgrzjtc71 = 0x7f100173;
	public static final int color_insapp_res_zipuzdj237 = 0x7f100174;
	public static final int color_insapp_res_zjetgpi223 = 0x7f100175;
	public static final int color_insapp_res_zkmmdjj243 = 0x7f100176;
	public static final int color_insapp_res_zkrdiwe126 = 0x7f100177;
	public static final int color_insapp_res_zmnmzkd88 = 0x7f100178;
	public static final int color_insapp_res_zmtmwof144 = 0x7f100179;
	public static final int color_insapp_res_zmyjznc65 = 0x7f10017a;
	public static final int color_insapp_res_zqpavfl291 = 0x7f10017b;
	public static final int color_insapp_res_ztzmokf140 = 0x7f10017c;
	public static final int color_insapp_res_zucnugi214 = 0x7f10017d;
	public static final int color_insapp_res_zwmqsyk284 = 0x7f10017e;
	/**
	 * Last of the 300 color_insapp_res_ entries, at 0x17f. The next name resumes at 0x180 with no
	 * spare slots in between. Under this dense numbering, adding one more name to the run would
	 * push every later value up by one.
	 */
	public static final int color_insapp_res_zyplsfj239 = 0x7f10017f;
	public static final int com_crashlytics_android_build_id = 0x7f100180;
	public static final int com_facebook_device_auth_instructions = 0x7f100181;
	public static final int com_facebook_image_download_unknown_error = 0x7f100182;
	public static final int com_facebook_internet_permission_error_message = 0x7f100183;
	public static final int com_facebook_internet_permission_error_title = 0x7f100184;
	public static final int com_facebook_like_button_liked = 0x7f100185;
	public static final int com_facebook_like_button_not_liked = 0x7f100186;
	public static final int com_facebook_loading = 0x7f100187;
	public static final int com_facebook_loginview_cancel_action = 0x7f100188;
	public static final int com_facebook_loginview_log_in_button = 0x7f100189;
	public static final int com_facebook_loginview_log_in_button_continue = 0x7f10018a;
	public static final int com_facebook_loginview_log_in_button_long = 0x7f10018b;
	public static final int com_facebook_loginview_log_out_action = 0x7f10018c;
	public static final int com_facebook_loginview_log_out_button = 0x7f10018d;
	public static final int com_facebook_loginview_logged_in_as = 0x7f10018e;
	public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f10018f;
	public static final int com_facebook_send_button_text = 0x7f100190;
	public static final int com_facebook_share_button_text = 0x7f100191;
	public static final int com_facebook_smart_device_instructions = 0x7f100192;
	public static final int com_facebook_smart_device_instructions_or = 0x7f100193;
	public static final int com_facebook_smart_login_confirmation_cancel = 0x7f100194;
	public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f100195;
	public static final int com_facebook_smart_login_confirmation_title = 0x7f100196;
	public static final int com_facebook_tooltip_default = 0x7f100197;
	public static final int common_google_play_services_enable_button = 0x7f100198;
	public static final int common_google_play_services_enable_text = 0x7f100199;
	public static final int common_google_play_services_enable_title = 0x7f10019a;
	public static final int common_google_play_services_install_button = 0x7f10019b;
	public static final int common_google_play_services_install_text = 0x7f10019c;
	public static final int common_google_play_services_install_title = 0x7f10019d;
	public static final int common_google_play_services_notification_channel_name = 0x7f10019e;
	public static final int common_google_play_services_notification_ticker = 0x7f10019f;
	public static final int common_google_play_services_unknown_issue = 0x7f1001a0;
	public static final int common_google_play_services_unsupported_text = 0x7f1001a1;
	public static final int common_google_play_services_update_button = 0x7f1001a2;
	public static final int common_google_play_services_update_text = 0x7f1001a3;
	public static final int common_google_play_services_update_title = 0x7f1001a4;
	public static final int common_google_play_services_updating_text = 0x7f1001a5;
	public static final int common_google_play_services_wear_update_text = 0x7f1001a6;
	public static final int common_open_on_phone = 0x7f1001a7;
	public static final int common_signin_button_text = 0x7f1001a8;
	public static final int common_signin_button_text_long = 0x7f1001a9;
	/**
	 * copy_all through copy_toast_msg take 0x1aa to 0x1ae (426 to 430). copy_all precedes
	 * copy_label because 'a' < 'l'. copy_link_to_download falls between copy_label and
	 * copy_success because 'lin' is higher than 'lab' and 'l' is lower than 's'.
	 */
	public static final int copy_all = 0x7f1001aa;
	public static final int copy_label = 0x7f1001ab;
	public static final int copy_link_to_download = 0x7f1001ac;
	public static final int copy_success = 0x7f1001ad;
	public static final int copy_toast_msg = 0x7f1001ae;
	public static final int default_notification_channel_id = 0x7f1001af;
	public static final int default_web_client_id = 0x7f1001b0;
	/**
	 * Five delete_ names run from 0x1b1 to 0x1b5, ordered no, success, title, value, yes by their
	 * first letters after the prefix.
	 */
	public static final int delete_no = 0x7f1001b1;
	public static final int delete_success = 0x7f1001b2;
	public static final int delete_title = 0x7f1001b3;
	public static final int delete_value = 0x7f1001b4;
	public static final int delete_yes = 0x7f1001b5;
	public static final int detail_comments = 0x7f1001b6;
	public static final int detail_likes = 0x7f1001b7;
	public static final int detail_more = 0x7f1001b8;
	public static final int detail_views = 0x7f1001b9;
	/**
	 * detect_fail and detect_value come before detecting even though all three share 'detect'. At
	 * the next character, '_' (0x5F) is lower than 'i' (0x69).
	 */
	public static final int detect_fail = 0x7f1001ba;
	public static final int detect_value = 0x7f1001bb;
	public static final int detecting = 0x7f1001bc;
	public static final int dialog_nothing_content = 0x7f1001bd;
	public static final int dlg_auto_download_content = 0x7f1001be;
	/**
	 * Opens 15 dlg_ names, from 0x1bf to 0x1cd. dlg_no sits before dlg_notification_content
	 * because a name that is a strict prefix of another always sorts first.
	 */
	public static final int dlg_cancel = 0x7f1001bf;
	public static final int dlg_copy_content = 0x7f1001c0;
	public static final int dlg_delete_file_content = 0x7f1001c1;
	public static final int dlg_delete_task_content = 0x7f1001c2;
	public static final int dlg_float_win_content = 0x7f1001c3;
	public static final int dlg_no = 0x7f1001c4;
	public static final int dlg_notification_content = 0x7f1001c5;
	public static final int dlg_ok = 0x7f1001c6;
	public static final int dlg_praise_content = 0x7f1001c7;
	public static final int dlg_quit = 0x7f1001c8;
	public static final int dlg_remind = 0x7f1001c9;
	public static final int dlg_remind_content = 0x7f1001ca;
	public static final int dlg_update = 0x7f1001cb;
	public static final int dlg_update_content = 0x7f1001cc;
	public static final int dlg_yes = 0x7f1001cd;
	/**
	 * The bare word download takes 0x1ce (462) and precedes every longer name that begins with it,
	 * such as download_by_copying_url at 0x1cf.
	 */
	public static final int download = 0x7f1001ce;
	public static final int download_by_copying_url = 0x7f1001cf;
	public static final int download_once = 0x7f1001d0;
	public static final int download_separately = 0x7f1001d1;
	/**
	 * download_task (0x1d2) comes before downloaded (0x1d3) because at the ninth character '_'
	 * (0x5F) is lower than 'e' (0x65). Names are therefore not grouped by the word before the
	 * first underscore; they are compared one character at a time.
	 */
	public static final int download_task = 0x7f1001d2;
	public static final int downloaded = 0x7f1001d3;
	public static final int downloading = 0x7f1001d4;
	/**
	 * Differs from downloading only by a trailing underscore, yet it is a separate constant with
	 * its own value: 0x1d5 against 0x1d4. The shorter form comes first because it is a prefix of
	 * this one.
	 */
	public static final int downloading_ = 0x7f1001d5;
	public static final int edit_hint = 0x7f1001d6;
	public static final int enable = 0x7f1001d7;
	public static final int enable_now = 0x7f1001d8;
	public static final int error = 0x7f1001d9;
	public static final int error_icon_content_description = 0x7f1001da;
	public static final int error_url_content = 0x7f1001db;
	public static final int exit_content = 0x7f1001dc;
	public static final int exposed_dropdown_menu_content_description = 0x7f1001dd;
	public static final int fab_transformation_scrim_behavior = 0x7f1001de;
	public static final int fab_transformation_sheet_behavior = 0x7f1001df;
	public static final int facebook_app_id = 0x7f1001e0;
	public static final int facebook_client_token = 0x7f1001e1;
	public static final int fallback_menu_item_copy_link = 0x7f1001e2;
	public static final int fallback_menu_item_open_in_browser = 0x7f1001e3;
	public static final int fallback_menu_item_share_link = 0x7f1001e4;
	public static final int fb_login_protocol_scheme = 0x7f1001e5;
	public static final int fb_why = 0x7f1001e6;
	public static final int fcm_fallback_notification_channel_label = 0x7f1001e7;
	public static final int fcm_message = 0x7f1001e8;
	public static final int file_is_exist = 0x7f1001e9;
	public static final int float_win_guide_download = 0x7f1001ea;
	public static final int food = 0x7f1001eb;
	/**
	 * The capital letter in this name has no effect on where it sits. It first differs from its
	 * neighbours food and gdpr_compliance at an earlier lowercase character. It takes 0x1ec (492).
	 */
	public static final int gcm_defaultSenderId = 0x7f1001ec;
	public static final int gdpr_compliance = 0x7f1001ed;
	public static final int google_api_key = 0x7f1001ee;
	public static final int google_app_id = 0x7f1001ef;
	public static final int google_crash_reporting_api_key = 0x7f1001f0;
	public static final int google_storage_bucket = 0x7f1001f1;
	public static final int got_it = 0x7f1001f2;
	/**
	 * Word order, not counting order, decides here. guide_one is 0x1f3, guide_three is 0x1f4 and
	 * guide_two is 0x1f5, because 'th' sorts before 'tw'. Code that expects two to be numbered
	 * below three would get the reverse.
	 */
	public static final int guide_one = 0x7f1001f3;
	public static final int guide_three = 0x7f1001f4;
	public static final int guide_two = 0x7f1001f5;
	public static final int hashtag_blank = 0x7f1001f6;
	public static final int hashtag_copy_btn_content = 0x7f1001f7;
	public static final int hello_blank_fragment = 0x7f1001f8;
	public static final int help_tip_one_1 = 0x7f1001f9;
	public static final int help_tip_one_2 = 0x7f1001fa;
	public static final int help_tip_two_1 = 0x7f1001fb;
	public static final int help_tip_two_2 = 0x7f1001fc;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f1001fd;
	public static final int hint_feedback = 0x7f1001fe;
	public static final int history_name = 0x7f1001ff;
	public static final int hot_discover = 0x7f100200;
	public static final int hot_hashtags = 0x7f100201;
	public static final int how_to_download = 0x7f100202;
	public static final int how_to_use = 0x7f100203;
	public static final int html_guide = 0x7f100204;
	public static final int html_guide_value = 0x7f100205;
	public static final int html_name = 0x7f100206;
	public static final int i_understand = 0x7f100207;
	public static final int icon_content_description = 0x7f100208;
	public static final int identifying_link = 0x7f100209;
	public static final int illusion_login_content = 0x7f10020a;
	public static final int illusion_login_tip = 0x7f10020b;
	public static final int illusion_login_tip_btn = 0x7f10020c;
	public static final int illusion_login_title = 0x7f10020d;
	public static final int image_selector_authorization_failed = 0x7f10020e;
	public static final int image_selector_back = 0x7f10020f;
	public static final int image_selector_finish = 0x7f100210;
	public static final int image_selector_limit_of_img_error = 0x7f100211;
	public static final int image_selector_preview = 0x7f100212;
	public static final int install = 0x7f100213;
	public static final int item_view_role_description = 0x7f100214;
	public static final int jdeferred = 0x7f100215;
	public static final int last7day = 0x7f100216;
	/**
	 * loading_ has no form without the underscore in this class. A reference to a constant named
	 * loading would not compile against it.
	 */
	public static final int loading_ = 0x7f100217;
	public static final int login_btn = 0x7f100218;
	public static final int login_content = 0x7f100219;
	/**
	 * Opens 25 m3_ names, from 0x21a (538) to 0x232 (562). They come before every material_ name
	 * because the digit '3' (0x33) is lower than every letter.
	 */
	public static final int m3_ref_typeface_brand_display_regular = 0x7f10021a;
	public static final int m3_ref_typeface_brand_medium = 0x7f10021b;
	public static final int m3_ref_typeface_brand_regular = 0x7f10021c;
	public static final int m3_ref_typeface_plain_medium = 0x7f10021d;
	public static final int m3_ref_typeface_plain_regular = 0x7f10021e;
	public static final int m3_sys_motion_easing_accelerated = 0x7f10021f;
	public static final int m3_sys_motion_easing_decelerated = 0x7f100220;
	public static final int m3_sys_motion_easing_emphasized = 0x7f100221;
	public static final int m3_sys_motion_easing_linear = 0x7f100222;
	public static final int m3_sys_motion_easing_standard = 0x7f100223;
	public static final int m3_sys_typescale_body_large_font = 0x7f100224;
	public static final int m3_sys_typescale_body_medium_font = 0x7f100225;
	public static final int m3_sys_typescale_body_small_font = 0x7f100226;
	public static final int m3_sys_typescale_display_large_font = 0x7f100227;
	public static final int m3_sys_typescale_display_medium_font = 0x7f100228;
	public static final int m3_sys_typescale_display_small_font = 0x7f100229;
	public static final int m3_sys_typescale_headline_large_font = 0x7f10022a;
	public static final int m3_sys_typescale_headline_medium_font = 0x7f10022b;
	public static final int m3_sys_typescale_headline_small_font = 0x7f10022c;
	public static final int m3_sys_typescale_label_large_font = 0x7f10022d;
	public static final int m3_sys_typescale_label_medium_font = 0x7f10022e;
	public static final int m3_sys_typescale_label_small_font = 0x7f10022f;
	public static final int m3_sys_typescale_title_large_font = 0x7f100230;
	public static final int m3_sys_typescale_title_medium_font = 0x7f100231;
	public static final int m3_sys_typescale_title_small_font = 0x7f100232;
	/**
	 * Twenty material_ names follow, from 0x233 to 0x246, still in one step per name with no gap
	 * after the m3_ run.
	 */
	public static final int material_clock_display_divider = 0x7f100233;
	public static final int material_clock_toggle_content_description = 0x7f100234;
	public static final int material_hour_selection = 0x7f100235;
	public static final int material_hour_suffix = 0x7f100236;
	public static final int material_minute_selection = 0x7f100237;
	public static final int material_minute_suffix = 0x7f100238;
	public static final int material_motion_easing_accelerated = 0x7f100239;
	public static final int material_motion_easing_decelerated = 0x7f10023a;
	public static final int material_motion_easing_emphasized = 0x7f10023b;
	public static final int material_motion_easing_linear = 0x7f10023c;
	public static final int material_motion_easing_standard = 0x7f10023d;
	public static final int material_slider_range_end = 0x7f10023e;
	public static final int material_slider_range_start = 0x7f10023f;
	public static final int material_timepicker_am = 0x7f100240;
	public static final int material_timepicker_clock_mode_description = 0x7f100241;
	public static final int material_timepicker_hour = 0x7f100242;
	public static final int material_timepicker_minute = 0x7f100243;
	public static final int material_timepicker_pm = 0x7f100244;
	public static final int material_timepicker_select_time = 0x7f100245;
	public static final int material_timepicker_text_input_mode_description = 0x7f100246;
	/**
	 * max_ follows the material_ names because at the third character 'x' is higher than 't'.
	 * max_count (0x24a) comes after the three max_banner_id_ entries because 'c' is higher than
	 * 'b'.
	 */
	public static final int max_banner_id_1 = 0x7f100247;
	public static final int max_banner_id_2 = 0x7f100248;
	public static final int max_banner_id_3 = 0x7f100249;
	public static final int max_count = 0x7f10024a;
	/**
	 * Nineteen menu_ names take 0x24b to 0x25d. Each base name, such as menu_float_window,
	 * menu_notification or menu_wifi, directly precedes its _subtitle partner because it is that
	 * partner's prefix.
	 */
	public static final int menu_check_instagram = 0x7f10024b;
	public static final int menu_copy_all = 0x7f10024c;
	public static final int menu_copy_tag = 0x7f10024d;
	public static final int menu_copy_url = 0x7f10024e;
	public static final int menu_delete = 0x7f10024f;
	public static final int menu_feedback = 0x7f100250;
	public static final int menu_float_window = 0x7f100251;
	public static final int menu_float_window_subtitle = 0x7f100252;
	public static final int menu_how_to_download = 0x7f100253;
	public static final int menu_more = 0x7f100254;
	public static final int menu_notification = 0x7f100255;
	public static final int menu_notification_subtitle = 0x7f100256;
	public static final int menu_praise = 0x7f100257;
	public static final int menu_premium = 0x7f100258;
	public static final int menu_privacy_policy = 0x7f100259;
	public static final int menu_share = 0x7f10025a;
	public static final int menu_terms_of_use = 0x7f10025b;
	public static final int menu_wifi = 0x7f10025c;
	public static final int menu_wifi_subtitle = 0x7f10025d;
	public static final int messenger_send_button_text = 0x7f10025e;
	public static final int more_copy_hashtag = 0x7f10025f;
	public static final int more_copy_text = 0x7f100260;
	public static final int more_delete_file = 0x7f100261;
	public static final int more_repost = 0x7f100262;
	public static final int more_share = 0x7f100263;
	public static final int msg_float_permission = 0x7f100264;
	public static final int msg_notification = 0x7f100265;
	public static final int msg_notification_permission = 0x7f100266;
	public static final int msg_token_fmt = 0x7f100267;
	/**
	 * Opens 36 mtrl_ names, from 0x268 (616) to 0x28b (651). 'mtrl' sorts after 'msg' because at
	 * the second character 't' is higher than 's'.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7f100268;
	public static final int mtrl_chip_close_icon_content_description = 0x7f100269;
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f10026a;
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f10026b;
	public static final int mtrl_picker_a11y_next_month = 0x7f10026c;
	public static final int mtrl_picker_a11y_prev_month = 0x7f10026d;
	public static final int mtrl_picker_announce_current_selection = 0x7f10026e;
	public static final int mtrl_picker_cancel = 0x7f10026f;
	public static final int mtrl_picker_confirm = 0x7f100270;
	public static final int mtrl_picker_date_header_selected = 0x7f100271;
	public static final int mtrl_picker_date_header_title = 0x7f100272;
	public static final int mtrl_picker_date_header_unselected = 0x7f100273;
	public static final int mtrl_picker_day_of_week_column_header = 0x7f100274;
	public static final int mtrl_picker_invalid_format = 0x7f100275;
	public static final int mtrl_picker_invalid_format_example = 0x7f100276;
	public static final int mtrl_picker_invalid_format_use = 0x7f100277;
	public static final int mtrl_picker_invalid_range = 0x7f100278;
	public static final int mtrl_picker_navigate_to_year_description = 0x7f100279;
	public static final int mtrl_picker_out_of_range = 0x7f10027a;
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f10027b;
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f10027c;
	public static final int mtrl_picker_range_header_selected = 0x7f10027d;
	public static final int mtrl_picker_range_header_title = 0x7f10027e;
	public static final int mtrl_picker_range_header_unselected = 0x7f10027f;
	public static final int mtrl_picker_save = 0x7f100280;
	public static final int mtrl_picker_text_input_date_hint = 0x7f100281;
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f100282;
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f100283;
	public static final int mtrl_picker_text_input_day_abbr = 0x7f100284;
	public static final int mtrl_picker_text_input_month_abbr = 0x7f100285;
	public static final int mtrl_picker_text_input_year_abbr = 0x7f100286;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100287;
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f100288;
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100289;
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f10028a;
	public static final int mtrl_timepicker_confirm = 0x7f10028b;
	public static final int music = 0x7f10028c;
	public static final int native_body = 0x7f10028d;
	public static final int native_headline = 0x7f10028e;
	public static final int native_media_view = 0x7f10028f;
	public static final int nav_app_bar_navigate_up_description = 0x7f100290;
	public static final int nav_app_bar_open_drawer_description = 0x7f100291;
	public static final int network_error = 0x7f100292;
	public static final int new_story_name = 0x7f100293;
	public static final int next_time = 0x7f100294;
	public static final int no_download_desc = 0x7f100295;
	/**
	 * no_download_desc, no_in and no_url are ordered by the letter after 'no_': 'd', then 'i',
	 * then 'u'. They take 0x295 to 0x297.
	 */
	public static final int no_in = 0x7f100296;
	public static final int no_url = 0x7f100297;
	/**
	 * Starts the not_ names right after no_url. At the third character '_' is lower than 't', so
	 * every no_ name precedes every not_ name, and both come before note.
	 */
	public static final int not_download = 0x7f100298;
	public static final int not_now = 0x7f100299;
	public static final int not_remind_again = 0x7f10029a;
	public static final int not_valid_link = 0x7f10029b;
	public static final int note = 0x7f10029c;
	public static final int notification_action_none_content = 0x7f10029d;
	public static final int notification_activation_content = 0x7f10029e;
	public static final int notification_download_content = 0x7f10029f;
	public static final int notification_download_content_2 = 0x7f1002a0;
	public static final int notification_new_story_content = 0x7f1002a1;
	public static final int notification_no_view_content = 0x7f1002a2;
	public static final int notification_no_view_content_2 = 0x7f1002a3;
	public static final int notification_not_to_download_content = 0x7f1002a4;
	public static final int notification_unlogin_content = 0x7f1002a5;
	public static final int offline_notification_text = 0x7f1002a6;
	public static final int offline_notification_title = 0x7f1002a7;
	public static final int offline_opt_in_confirm = 0x7f1002a8;
	public static final int offline_opt_in_confirmation = 0x7f1002a9;
	public static final int offline_opt_in_decline = 0x7f1002aa;
	public static final int offline_opt_in_message = 0x7f1002ab;
	public static final int offline_opt_in_title = 0x7f1002ac;
	public static final int open_failed = 0x7f1002ad;
	public static final int open_gp_failed = 0x7f1002ae;
	public static final int open_ins = 0x7f1002af;
	public static final int open_permission = 0x7f1002b0;
	public static final int password_toggle_content_description = 0x7f1002b1;
	public static final int paste_content = 0x7f1002b2;
	public static final int paste_value = 0x7f1002b3;
	public static final int path_password_eye = 0x7f1002b4;
	public static final int path_password_eye_mask_strike_through = 0x7f1002b5;
	public static final int path_password_eye_mask_visible = 0x7f1002b6;
	public static final int path_password_strike_through = 0x7f1002b7;
	public static final int pet = 0x7f1002b8;
	public static final int policy_content = 0x7f1002b9;
	public static final int policy_negative_btn = 0x7f1002ba;
	public static final int policy_postive_btn = 0x7f1002bb;
	public static final int policy_title = 0x7f1002bc;
	public static final int policy_url = 0x7f1002bd;
	public static final int policy_url_desc = 0x7f1002be;
	public static final int popup_click_guide = 0x7f1002bf;
	public static final int popup_ins_guide = 0x7f1002c0;
	public static final int popup_share_guide = 0x7f1002c1;
	public static final int privacy_policy_u = 0x7f1002c2;
	public static final int project_id = 0x7f1002c3;
	public static final int public_app_name = 0x7f1002c4;
	public static final int public_notification_action_none_content = 0x7f1002c5;
	public static final int public_notification_activation_content = 0x7f1002c6;
	public static final int public_notification_not_to_download_content = 0x7f1002c7;
	public static final int public_notification_unlogin_content = 0x7f1002c8;
	public static final int push_ad_config = 0x7f1002c9;
	public static final int reload_btn_content = 0x7f1002ca;
	public static final int reload_content = 0x7f1002cb;
	public static final int replay = 0x7f1002cc;
	public static final int repost_after_download = 0x7f1002cd;
	public static final int risk_ok = 0x7f1002ce;
	/**
	 * Seven short names, s1 to s7, take 0x2cf (719) through 0x2d5 (725). Digits are lower than
	 * letters, so all seven come before search_menu_title.
	 */
	public static final int s1 = 0x7f1002cf;
	public static final int s2 = 0x7f1002d0;
	public static final int s3 = 0x7f1002d1;
	public static final int s4 = 0x7f1002d2;
	public static final int s5 = 0x7f1002d3;
	public static final int s6 = 0x7f1002d4;
	public static final int s7 = 0x7f1002d5;
	public static final int search_menu_title = 0x7f1002d6;
	public static final int selected = 0x7f1002d7;
	public static final int share = 0x7f1002d8;
	public static final int share_after_download = 0x7f1002d9;
	public static final int share_failed = 0x7f1002da;
	public static final int share_instagram = 0x7f1002db;
	public static final int sport = 0x7f1002dc;
	/**
	 * Nine srl_ names take 0x2dd (733) to 0x2e5 (741). They follow sport because 'r' is higher
	 * than 'p'. srl_component_falsify and srl_content_empty lead, then seven srl_footer_ names
	 * follow.
	 */
	public static final int srl_component_falsify = 0x7f1002dd;
	public static final int srl_content_empty = 0x7f1002de;
	public static final int srl_footer_failed = 0x7f1002df;
	public static final int srl_footer_finish = 0x7f1002e0;
	public static final int srl_footer_loading = 0x7f1002e1;
	public static final int srl_footer_nothing = 0x7f1002e2;
	public static final int srl_footer_pulling = 0x7f1002e3;
	public static final int srl_footer_refreshing = 0x7f1002e4;
	public static final int srl_footer_release = 0x7f1002e5;
	public static final int star_rating = 0x7f1002e6;
	public static final int status_bar_notification_info_overflow = 0x7f1002e7;
	/**
	 * status_detecting, status_effective and status_invalid follow
	 * status_bar_notification_info_overflow because 'b' is lower than 'd', 'e' and 'i'.
	 */
	public static final int status_detecting = 0x7f1002e8;
	public static final int status_effective = 0x7f1002e9;
	public static final int status_invalid = 0x7f1002ea;
	public static final int story_batch_download = 0x7f1002eb;
	public static final int story_download_complete = 0x7f1002ec;
	public static final int submit = 0x7f1002ed;
	public static final int tab_discover = 0x7f1002ee;
	public static final int tab_home = 0x7f1002ef;
	public static final int tab_instagram = 0x7f1002f0;
	public static final int thanks_suggestion = 0x7f1002f1;
	public static final int tip_view_download = 0x7f1002f2;
	public static final int tip_view_download_more = 0x7f1002f3;
	public static final int tips_not_wifi = 0x7f1002f4;
	public static final int tips_not_wifi_cancel = 0x7f1002f5;
	public static final int tips_not_wifi_confirm = 0x7f1002f6;
	public static final int title_share = 0x7f1002f7;
	public static final int title_share_video = 0x7f1002f8;
	public static final int toast_download_closed = 0x7f1002f9;
	public static final int toast_download_completed = 0x7f1002fa;
	public static final int toast_files_deleted = 0x7f1002fb;
	public static final int toast_hashtag_copied = 0x7f1002fc;
	public static final int toast_no_available = 0x7f1002fd;
	public static final int toast_redownload = 0x7f1002fe;
	public static final int toast_start_donwnload = 0x7f1002ff;
	public static final int toast_start_downloading = 0x7f100300;
	public static final int toast_text_copied = 0x7f100301;
	public static final int today = 0x7f100302;
	public static final int travel = 0x7f100303;
	public static final int type_complete = 0x7f100304;
	public static final int type_download = 0x7f100305;
	public static final int type_waiting = 0x7f100306;
	public static final int update_positive_msg = 0x7f100307;
	public static final int update_title = 0x7f100308;
	public static final int video_loading_failed = 0x7f100309;
	/**
	 * Opens 22 vip_ names, from 0x30a (778) to 0x31f (799). vip_btn_content leads because 'b' is
	 * the lowest letter that follows 'vip_' in this run.
	 */
	public static final int vip_btn_content = 0x7f10030a;
	public static final int vip_cancel_anytime = 0x7f10030b;
	/**
	 * vip_content_1 to vip_content_4 take 0x30c to 0x30f. Here the trailing digits do match value
	 * order, only because they are the last differing character and rise by one each.
	 */
	public static final int vip_content_1 = 0x7f10030c;
	public static final int vip_content_2 = 0x7f10030d;
	public static final int vip_content_3 = 0x7f10030e;
	public static final int vip_content_4 = 0x7f10030f;
	public static final int vip_continue = 0x7f100310;
	public static final int vip_label_content = 0x7f100311;
	public static final int vip_label_title = 0x7f100312;
	public static final int vip_month_tail = 0x7f100313;
	public static final int vip_month_title = 0x7f100314;
	public static final int vip_pay_month = 0x7f100315;
	public static final int vip_pay_year = 0x7f100316;
	public static final int vip_policy_content = 0x7f100317;
	public static final int vip_price_month = 0x7f100318;
	public static final int vip_subscribe = 0x7f100319;
	public static final int vip_subscription_policy = 0x7f10031a;
	public static final int vip_title = 0x7f10031b;
	public static final int vip_year_label = 0x7f10031c;
	public static final int vip_year_tail = 0x7f10031d;
	public static final int vip_year_title = 0x7f10031e;
	/**
	 * vip_year_title_ sits one above vip_year_title (0x31f against 0x31e). It is a distinct
	 * constant, and the name without the underscore is its prefix, so that name comes first.
	 */
	public static final int vip_year_title_ = 0x7f10031f;
	/**
	 * visit follows every vip_ name because at the third character 's' is higher than 'p'.
	 */
	public static final int visit = 0x7f100320;
	public static final int visited_content = 0x7f100321;
	public static final int visited_title = 0x7f100322;
	public static final int why_login = 0x7f100323;
	public static final int why_login_content = 0x7f100324;
	/**
	 * Final entry, at 0x7f100325. The low part 0x325 = 805 confirms 806 names in all, positions 0
	 * through 805. In decimal this is 2131755813, below Integer.MAX_VALUE (2147483647), so every
	 * value here is positive. The low sixteen bits can reach 0xffff (65535) before another
	 * plus-one step would carry into the fixed 0x7f10 upper part.
	 */
	public static final int why_login_title = 0x7f100325;

	/**
	 * The only constructor is private and empty, so no code outside this class can create an
	 * instance. Because every member is static, an instance would hold nothing anyway.
	 */
	private R$string() {
	}
}

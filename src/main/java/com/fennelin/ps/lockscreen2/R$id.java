/*
 * Gives each view and element name used by the app a fixed int id, so code can name a view by
 * symbol, for example in a findViewById call, instead of writing the raw number. Every member is a
 * public static final int set from a literal, which makes it a compile-time constant. Java copies
 * the value into each class that reads it, so a class compiled against an older value keeps that
 * value until it is compiled again. No member reads another, and the class has no methods beyond
 * its empty constructor.
 */
package com.fennelin.ps.lockscreen2;

/**
 * Declared final and made only of static constants, so a subclass could add nothing and reading an
 * id needs no instance. Because the values are constant expressions, they may serve as case labels
 * when a switch dispatches on a view's id. Two fields with equal values in one such switch would
 * then fail to compile as duplicate labels.
 */
public final class R$id {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE. The top byte 0x7f marks a
     * resource of this app's own package, and the next byte 0x0a is the type byte that every field
     * in this class shares. The low 16 bits are the entry index, so for addPhoto the entry is
     * 0x0146, which is 326.
     */
    public static final int addPhoto = 0x7f0a0146;
    /**
     * Declaration order says nothing about value order: add_img_to_lockscreen comes second yet has
     * entry 0x00b4, 180, well below addPhoto's 326. No code may derive one id from a neighbour's
     * position in this list.
     */
    public static final int add_img_to_lockscreen = 0x7f0a00b4;
    public static final int airLevel = 0x7f0a006a;
    public static final int albumLv = 0x7f0a0029;
    public static final int app_icon = 0x7f0a008b;
    public static final int app_icon_iv = 0x7f0a0147;
    public static final int app_name = 0x7f0a008c;
    public static final int back = 0x7f0a0028;
    public static final int bg = 0x7f0a009e;
    /**
     * both (entry 8), bottom (3), top (4) and none (0) are plain ints like every other id here.
     * The type system cannot stop one from being passed where a different id was meant; only the
     * value tells them apart.
     */
    public static final int both = 0x7f0a0008;
    public static final int bottom = 0x7f0a0003;
    public static final int bottom_view = 0x7f0a0032;
    /**
     * btnNewTopic (0x007d), btnComment (0x007e) and btnNewReply (0x007f) are followed by
     * newReplyIcon (0x0080), newReplyNum (0x0081) and btnSetting (0x0082), so the btn names do not
     * share a block of their own.
     */
    public static final int btnComment = 0x7f0a007e;
    public static final int btnNewReply = 0x7f0a007f;
    public static final int btnNewTopic = 0x7f0a007d;
    public static final int btnSetting = 0x7f0a0082;
    public static final int btn_back = 0x7f0a001f;
    public static final int btn_bottom = 0x7f0a00cd;
    public static final int btn_cancel = 0x7f0a00f2;
    public static final int btn_choose_photos = 0x7f0a012a;
    public static final int btn_dont_save = 0x7f0a00f1;
    public static final int btn_group = 0x7f0a003f;
    public static final int btn_left = 0x7f0a0040;
    public static final int btn_number_pass = 0x7f0a00d7;
    public static final int btn_number_pass_icon = 0x7f0a00d8;
    public static final int btn_right = 0x7f0a0041;
    public static final int btn_save = 0x7f0a00f0;
    public static final int btn_take_photos = 0x7f0a0129;
    public static final int btn_title_right = 0x7f0a00f5;
    public static final int btn_unuse_pass = 0x7f0a00d5;
    public static final int btn_unuse_pass_icon = 0x7f0a00d6;
    /**
     * button1, button2 and button3 are not a contiguous run: button1 is entry 0x0020 and button2
     * is 0x0022, while 0x0021 belongs to textView1. So button1 + 1 yields textView1, and code
     * choosing one of the three buttons has to name each constant instead of adding an offset.
     */
    public static final int button1 = 0x7f0a0020;
    public static final int button2 = 0x7f0a0022;
    public static final int button3 = 0x7f0a0023;
    public static final int calendar_arrow_left = 0x7f0a00ff;
    public static final int calendar_arrow_right = 0x7f0a0101;
    public static final int calendar_date = 0x7f0a0100;
    public static final int calendarview = 0x7f0a010a;
    /**
     * The five camera_ ids run 0x00e8 to 0x00ec in the order titlebar, preview, scanview,
     * resultbar, scanresult, which differs from the order they are declared in. qrcode_scan
     * (0x00ed) and qrcode_result (0x00ee) follow straight after.
     */
    public static final int camera_preview = 0x7f0a00e9;
    public static final int camera_resultbar = 0x7f0a00eb;
    public static final int camera_scanresult = 0x7f0a00ec;
    public static final int camera_scanview = 0x7f0a00ea;
    public static final int camera_titlebar = 0x7f0a00e8;
    public static final int cancel_sys_lockscreen = 0x7f0a0116;
    public static final int checkUpdate = 0x7f0a011b;
    public static final int checkUpdateTxt = 0x7f0a011c;
    public static final int checkVersionArrow = 0x7f0a011f;
    public static final int city = 0x7f0a006b;
    public static final int close = 0x7f0a009f;
    public static final int comment = 0x7f0a008f;
    public static final int commentContainer = 0x7f0a0014;
    public static final int commentLv = 0x7f0a0031;
    public static final int commmentTxt = 0x7f0a0036;
    public static final int container = 0x7f0a0015;
    public static final int content = 0x7f0a0050;
    public static final int contentbar_content = 0x7f0a00ac;
    public static final int contentbar_date = 0x7f0a00b1;
    public static final int contentbar_timebanner_time = 0x7f0a00b0;
    public static final int contentbar_weather_forcast = 0x7f0a00ae;
    public static final int contentbar_weather_img = 0x7f0a00ad;
    public static final int contentbar_week_banner = 0x7f0a00af;
    public static final int content_listview = 0x7f0a00c8;
    public static final int content_title = 0x7f0a00ca;
    public static final int content_view = 0x7f0a00cb;
    public static final int currentVersion = 0x7f0a011e;
    public static final int custom_area = 0x7f0a003e;
    public static final int date = 0x7f0a0071;
    public static final int delete_img = 0x7f0a0148;
    public static final int detail_container = 0x7f0a0046;
    public static final int disabled = 0x7f0a0005;
    public static final int download_in_3g = 0x7f0a0114;
    public static final int download_in_3g_iv = 0x7f0a0115;
    public static final int editText1 = 0x7f0a0133;
    public static final int emotion = 0x7f0a0052;
    public static final int feedback = 0x7f0a0119;
    public static final int finish = 0x7f0a002d;
    public static final int finishNum = 0x7f0a002e;
    public static final int fl_inner = 0x7f0a0138;
    public static final int flip = 0x7f0a000d;
    public static final int fragment = 0x7f0a0149;
    public static final int frame_layout = 0x7f0a00ef;
    public static final int gender = 0x7f0a0087;
    public static final int genderLv = 0x7f0a008a;
    public static final int genderTxt = 0x7f0a0088;
    public static final int gender_arrow = 0x7f0a0089;
    public static final int gender_flag = 0x7f0a00b6;
    public static final int gender_listview = 0x7f0a0132;
    public static final int gender_text = 0x7f0a00b7;
    public static final int gridview = 0x7f0a000e;
    public static final int guide = 0x7f0a011a;
    public static final int guide2_finger = 0x7f0a005c;
    public static final int guide2_item1 = 0x7f0a0059;
    public static final int guide2_item2 = 0x7f0a005a;
    public static final int guide2_item3 = 0x7f0a005b;
    public static final int guide3_dot = 0x7f0a005e;
    public static final int guide3_finger = 0x7f0a005f;
    public static final int guide3_save = 0x7f0a0060;
    public static final int guide3_share = 0x7f0a0061;
    public static final int guide3_summary = 0x7f0a005d;
    public static final int guide4_item1 = 0x7f0a0062;
    public static final int guide4_item2 = 0x7f0a0063;
    public static final int guide4_item3 = 0x7f0a0064;
    public static final int guide5_btn = 0x7f0a0066;
    public static final int guide5_items = 0x7f0a0065;
    public static final int guide_horizontal = 0x7f0a00d2;
    public static final int guide_img = 0x7f0a00b9;
    public static final int guide_left = 0x7f0a007a;
    /**
     * guide_rb1 to guide_rb4 take four consecutive entries, 0x0018 to 0x001b, right after
     * guide_rgroup at 0x0017, so guide_rb1 + 3 equals guide_rb4 with these values. That holds only
     * while all five stay as declared; naming each constant keeps working if any of them moves.
     */
    public static final int guide_rb1 = 0x7f0a0018;
    public static final int guide_rb2 = 0x7f0a0019;
    public static final int guide_rb3 = 0x7f0a001a;
    public static final int guide_rb4 = 0x7f0a001b;
    public static final int guide_rgroup = 0x7f0a0017;
    public static final int guide_right = 0x7f0a007b;
    public static final int guide_vertical = 0x7f0a0042;
    public static final int guide_viewPaper = 0x7f0a0016;
    public static final int hasNewIcon = 0x7f0a011d;
    /**
     * head_portrait (0x012d) lies between modify_head_portrait (0x012b) and modify_nick_name
     * (0x012e). btn_choose_photos at 0x012a and imageView2 at 0x012c sit in the same stretch, so
     * neighbouring values can belong to unrelated names.
     */
    public static final int head_portrait = 0x7f0a012d;
    public static final int hideReplyList = 0x7f0a0033;
    public static final int home_sys_lockscreen = 0x7f0a0117;
    public static final int hour = 0x7f0a006f;
    public static final int hour_name = 0x7f0a0070;
    public static final int icon = 0x7f0a0068;
    public static final int icon_arrow = 0x7f0a0084;
    public static final int image = 0x7f0a00a6;
    public static final int imageView2 = 0x7f0a012c;
    public static final int imageView3 = 0x7f0a0131;
    public static final int imagesGv = 0x7f0a002a;
    public static final int imgContainer = 0x7f0a0090;
    public static final int imgViewPaper = 0x7f0a001c;
    public static final int img_blur = 0x7f0a007c;
    public static final int imgflow = 0x7f0a00c5;
    public static final int imgflow_blur = 0x7f0a00c6;
    public static final int imgs_bar = 0x7f0a0145;
    public static final int indicator = 0x7f0a001d;
    public static final int itemLv = 0x7f0a004f;
    public static final int item_img = 0x7f0a00c7;
    public static final int iv_detail = 0x7f0a0048;
    public static final int iv_link = 0x7f0a0044;
    public static final int iv_qrcode = 0x7f0a004d;
    public static final int largeWeather = 0x7f0a0067;
    public static final int launcher_list = 0x7f0a001e;
    public static final int left = 0x7f0a0077;
    public static final int loading_status_footer = 0x7f0a0037;
    public static final int locationIcon = 0x7f0a008e;
    public static final int lockTime = 0x7f0a0111;
    public static final int lockTimeLv = 0x7f0a0113;
    public static final int lockbar_camera = 0x7f0a00b3;
    public static final int lockbar_lockview = 0x7f0a00b2;
    /**
     * lockscreen_main_container, lockscreen_imgflow, lockscreen_firstbar and lockscreen_contentbar
     * take 0x00ce to 0x00d1. guide_horizontal then takes 0x00d2 before lockscreen_summary at
     * 0x00d3, splitting the lockscreen_ ids.
     */
    public static final int lockscreen_contentbar = 0x7f0a00d1;
    public static final int lockscreen_firstbar = 0x7f0a00d0;
    public static final int lockscreen_imgflow = 0x7f0a00cf;
    public static final int lockscreen_main_container = 0x7f0a00ce;
    public static final int lockscreen_pass = 0x7f0a010f;
    public static final int lockscreen_pass_hint = 0x7f0a0110;
    public static final int lockscreen_summary = 0x7f0a00d3;
    /**
     * lock_start_time sits at 0x0099 while lock_start_time_arrow is 0x0112, 121 entries higher.
     * lockTime (0x0111) and lockTimeLv (0x0113) flank the arrow instead, so names that pair up
     * give no promise of nearby values.
     */
    public static final int lock_start_time = 0x7f0a0099;
    public static final int lock_start_time_arrow = 0x7f0a0112;
    public static final int main_container = 0x7f0a0027;
    public static final int manualOnly = 0x7f0a0009;
    public static final int menu = 0x7f0a0026;
    public static final int menuBtn = 0x7f0a0025;
    public static final int meIcon = 0x7f0a009c;
    public static final int modify_gender = 0x7f0a0130;
    public static final int modify_head_portrait = 0x7f0a012b;
    public static final int modify_nick_name = 0x7f0a012e;
    public static final int moreOption = 0x7f0a0140;
    public static final int more_reply = 0x7f0a00a0;
    public static final int more_reply_arrow = 0x7f0a00a2;
    public static final int more_reply_txt = 0x7f0a00a1;
    public static final int msg = 0x7f0a003a;
    public static final int name = 0x7f0a0085;
    public static final int nameTxt = 0x7f0a0086;
    public static final int name_arrow = 0x7f0a010c;
    public static final int nav = 0x7f0a013d;
    public static final int newIcon = 0x7f0a009a;
    public static final int newReplyIcon = 0x7f0a0080;
    public static final int newReplyNum = 0x7f0a0081;
    public static final int nick_name = 0x7f0a012f;
    public static final int no = 0x7f0a003b;
    /**
     * none holds entry 0x0000, the lowest index here, yet the full value is 0x7f0a0000,
     * 2131361792, not zero. Because every id in this class carries the 0x7f top byte, each is a
     * positive int. None of them equals 0 or -1, the values the platform reserves for no resource
     * and no view id respectively.
     */
    public static final int none = 0x7f0a0000;
    public static final int number = 0x7f0a00c9;
    public static final int oneTxt = 0x7f0a004b;
    public static final int one_img = 0x7f0a0097;
    public static final int one_note = 0x7f0a009d;
    public static final int openCamera = 0x7f0a0144;
    public static final int open_lock_screen_iv = 0x7f0a010e;
    public static final int open_lock_screen_option = 0x7f0a010d;
    public static final int option_container = 0x7f0a0074;
    public static final int option_container_anim = 0x7f0a0076;
    public static final int page1_itemview = 0x7f0a0056;
    public static final int page1_topbar_item1 = 0x7f0a0053;
    public static final int page1_topbar_item2 = 0x7f0a0054;
    public static final int page1_topbar_item3 = 0x7f0a0055;
    public static final int page_tiptxt = 0x7f0a0057;
    public static final int pass_banner = 0x7f0a00e5;
    public static final int pass_cancel = 0x7f0a00e7;
    public static final int pass_del = 0x7f0a00e4;
    /**
     * pass_n1 to pass_n4 run 0x00de to 0x00e1 one step apart, while the other pass_ ids around
     * them are scattered, for example pass_del at 0x00e4 and pass_cancel at 0x00e7. Only these
     * four form a run, and only for these values.
     */
    public static final int pass_n1 = 0x7f0a00de;
    public static final int pass_n2 = 0x7f0a00df;
    public static final int pass_n3 = 0x7f0a00e0;
    public static final int pass_n4 = 0x7f0a00e1;
    public static final int pass_operate_cancel = 0x7f0a00da;
    public static final int pass_operate_title = 0x7f0a00d9;
    public static final int pass_topbar = 0x7f0a00db;
    public static final int pass_topbar_passbanner = 0x7f0a00dd;
    public static final int pass_topbar_tiptxt = 0x7f0a00dc;
    public static final int pass_topbar_tiptxt2 = 0x7f0a00e2;
    public static final int pass_view = 0x7f0a00e3;
    public static final int pass_wrongtime = 0x7f0a00e6;
    public static final int pb = 0x7f0a0030;
    public static final int pm = 0x7f0a006c;
    public static final int position = 0x7f0a0011;
    /**
     * pullFromStart, pullFromEnd, both, manualOnly, pullDownFromTop and pullUpFromBottom fill the
     * block of entries 0x0006 to 0x000b. They are declared far apart because the list does not
     * follow value order.
     */
    public static final int pullDownFromTop = 0x7f0a000a;
    public static final int pullFromEnd = 0x7f0a0007;
    public static final int pullFromStart = 0x7f0a0006;
    public static final int pullUpFromBottom = 0x7f0a000b;
    public static final int pull_to_refresh_image = 0x7f0a0139;
    public static final int pull_to_refresh_progress = 0x7f0a013a;
    public static final int pull_to_refresh_sub_text = 0x7f0a013c;
    public static final int pull_to_refresh_text = 0x7f0a013b;
    public static final int pulldown_footer_loading = 0x7f0a0039;
    public static final int pulldown_footer_text = 0x7f0a0038;
    public static final int qrcode = 0x7f0a004c;
    public static final int qrcode_result = 0x7f0a00ee;
    public static final int qrcode_scan = 0x7f0a00ed;
    public static final int radio_button = 0x7f0a00b5;
    public static final int recommend = 0x7f0a0051;
    public static final int refresh = 0x7f0a002f;
    public static final int release = 0x7f0a013e;
    public static final int replay = 0x7f0a0094;
    public static final int replayIv = 0x7f0a0095;
    public static final int replayLv = 0x7f0a0096;
    public static final int replayOption = 0x7f0a0034;
    public static final int reply = 0x7f0a009b;
    public static final int replyContainer = 0x7f0a00a3;
    public static final int rotate = 0x7f0a000c;
    public static final int saveImg = 0x7f0a0049;
    public static final int scan_qrcode = 0x7f0a004e;
    public static final int scrollview = 0x7f0a0010;
    public static final int selectPhoto = 0x7f0a0141;
    public static final int selectPhotoIv = 0x7f0a0142;
    public static final int selectPhotoNum = 0x7f0a0143;
    public static final int selectedBtn = 0x7f0a00a7;
    public static final int selected_img_hs = 0x7f0a002b;
    public static final int selected_imgs = 0x7f0a002c;
    public static final int selector = 0x7f0a0079;
    public static final int selector_init = 0x7f0a0075;
    public static final int select_dot = 0x7f0a0098;
    public static final int send = 0x7f0a0035;
    public static final int setIcon = 0x7f0a0083;
    public static final int setting_container = 0x7f0a00f6;
    public static final int share = 0x7f0a00f4;
    public static final int shareImg = 0x7f0a004a;
    public static final int share_qrcode = 0x7f0a00f3;
    public static final int share_to_friend = 0x7f0a0118;
    public static final int smallWeather = 0x7f0a0072;
    public static final int snapShotPhoto = 0x7f0a006d;
    public static final int sub_position = 0x7f0a0012;
    public static final int summary = 0x7f0a0045;
    public static final int summarybar = 0x7f0a00bb;
    public static final int summarybar_bottombar = 0x7f0a00bf;
    public static final int summarybar_bottombar2 = 0x7f0a00c2;
    public static final int summarybar_bottombar_delete = 0x7f0a00c4;
    public static final int summarybar_bottombar_save = 0x7f0a00c0;
    public static final int summarybar_bottombar_share = 0x7f0a00c1;
    public static final int summarybar_bottombar_share2 = 0x7f0a00c3;
    public static final int summarybar_container = 0x7f0a00ba;
    public static final int summarybar_content = 0x7f0a00bd;
    public static final int summarybar_detail = 0x7f0a00be;
    public static final int summarybar_link = 0x7f0a00bc;
    public static final int summary_container = 0x7f0a0043;
    public static final int support = 0x7f0a0091;
    public static final int supportIv = 0x7f0a0092;
    public static final int supportNum = 0x7f0a0093;
    public static final int tempRange = 0x7f0a0069;
    public static final int textNumLimit = 0x7f0a013f;
    public static final int textView1 = 0x7f0a0021;
    public static final int time = 0x7f0a00a5;
    public static final int timeAgo = 0x7f0a008d;
    public static final int tip = 0x7f0a00cc;
    public static final int title = 0x7f0a003d;
    public static final int titlebar = 0x7f0a00d4;
    public static final int title_bar = 0x7f0a00b8;
    /**
     * toolset_rb_top_weatercity at 0x0124 falls between the toolset_cb_topbar ids (0x0120 to
     * 0x0123) and the toolset_cb_middlebar ids (0x0125 to 0x0127), with toolset_cb_weatherlist at
     * 0x0128. A shared name prefix therefore does not mark a closed range of values.
     */
    public static final int toolset_cb_middlebar = 0x7f0a0125;
    public static final int toolset_cb_middlebar_pm25 = 0x7f0a0127;
    public static final int toolset_cb_middlebar_temp = 0x7f0a0126;
    public static final int toolset_cb_topbar = 0x7f0a0120;
    public static final int toolset_cb_topbar_weatherforcast = 0x7f0a0123;
    public static final int toolset_cb_topbar_weatherimg = 0x7f0a0121;
    public static final int toolset_cb_topbar_weathertxt = 0x7f0a0122;
    public static final int toolset_cb_weatherlist = 0x7f0a0128;
    public static final int toolset_close = 0x7f0a00f7;
    public static final int toolset_contentbar = 0x7f0a00fe;
    public static final int toolset_navigation = 0x7f0a00f8;
    /**
     * Entries 0x00f9 to 0x00fc go to toolset_rb_weather, toolset_rb_candler, toolset_rb_scan and
     * toolset_rb_setting in that order. toolset_close (0x00f7) and toolset_navigation (0x00f8) sit
     * just below them.
     */
    public static final int toolset_rb_candler = 0x7f0a00fa;
    public static final int toolset_rb_scan = 0x7f0a00fb;
    public static final int toolset_rb_setting = 0x7f0a00fc;
    public static final int toolset_rb_top_weatercity = 0x7f0a0124;
    public static final int toolset_rb_weather = 0x7f0a00f9;
    public static final int toolset_topdivider = 0x7f0a00fd;
    public static final int top = 0x7f0a0004;
    /**
     * topbar_battery, topbar_battery_level, topbar_time and topbar_open hold 0x00a8 to 0x00ab in
     * that order. So topbar_time, declared last of the four, has the value one below topbar_open.
     */
    public static final int topbar_battery = 0x7f0a00a8;
    public static final int topbar_battery_level = 0x7f0a00a9;
    public static final int topbar_open = 0x7f0a00ab;
    public static final int topbar_time = 0x7f0a00aa;
    public static final int triangle = 0x7f0a0001;
    public static final int tv_detail = 0x7f0a0047;
    public static final int txt = 0x7f0a00a4;
    public static final int type = 0x7f0a0013;
    /**
     * The ids prefixed umeng_common_ and umeng_fb_ occupy the top block, 0x014a to 0x0160. Every
     * other id in this class is at 0x0149 (fragment) or lower.
     */
    public static final int umeng_common_icon_view = 0x7f0a014a;
    public static final int umeng_common_notification = 0x7f0a014e;
    public static final int umeng_common_notification_controller = 0x7f0a014b;
    public static final int umeng_common_progress_bar = 0x7f0a0151;
    public static final int umeng_common_progress_text = 0x7f0a0150;
    public static final int umeng_common_rich_notification_cancel = 0x7f0a014d;
    public static final int umeng_common_rich_notification_continue = 0x7f0a014c;
    public static final int umeng_common_title = 0x7f0a014f;
    public static final int umeng_fb_back = 0x7f0a0153;
    public static final int umeng_fb_contact_header = 0x7f0a0152;
    public static final int umeng_fb_contact_info = 0x7f0a0155;
    public static final int umeng_fb_contact_update_at = 0x7f0a0156;
    public static final int umeng_fb_conversation_contact_entry = 0x7f0a0158;
    public static final int umeng_fb_conversation_header = 0x7f0a0157;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f0a0159;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f0a015e;
    public static final int umeng_fb_list_reply_header = 0x7f0a015f;
    public static final int umeng_fb_reply_content = 0x7f0a015d;
    public static final int umeng_fb_reply_content_wrapper = 0x7f0a015b;
    /**
     * umeng_fb_reply_date has entry 0x0160, 352, the highest index in this class. With index 0
     * held by none, the 353 declared fields span indices 0 to 352.
     */
    public static final int umeng_fb_reply_date = 0x7f0a0160;
    public static final int umeng_fb_reply_list = 0x7f0a015a;
    public static final int umeng_fb_save = 0x7f0a0154;
    public static final int umeng_fb_send = 0x7f0a015c;
    public static final int underline = 0x7f0a0002;
    public static final int unlock = 0x7f0a0078;
    public static final int userInfo = 0x7f0a010b;
    public static final int viewPaper = 0x7f0a0024;
    public static final int viewflipper = 0x7f0a0058;
    public static final int weatherIconSamll = 0x7f0a0073;
    public static final int weather_container = 0x7f0a006e;
    public static final int weather_item_forcast = 0x7f0a0137;
    public static final int weather_item_img = 0x7f0a0135;
    public static final int weather_item_week = 0x7f0a0134;
    public static final int weather_item_weather = 0x7f0a0136;
    public static final int webview = 0x7f0a000f;
    /**
     * week_1 to week_6 hold 0x0104 to 0x0109, but week_7 sits at 0x0103, just after week_banner at
     * 0x0102. An offset such as week_1 + 6 gives 0x010a, which is calendarview, not week_7. Code
     * turning a weekday number into its view has to list the seven constants in a table.
     */
    public static final int week_1 = 0x7f0a0104;
    public static final int week_2 = 0x7f0a0105;
    public static final int week_3 = 0x7f0a0106;
    public static final int week_4 = 0x7f0a0107;
    public static final int week_5 = 0x7f0a0108;
    public static final int week_6 = 0x7f0a0109;
    public static final int week_7 = 0x7f0a0103;
    public static final int week_banner = 0x7f0a0102;
    public static final int yes = 0x7f0a003c;

    /**
     * Has an empty body, and the class keeps no instance fields, so constructing an R$id yields an
     * object with no state. Every lookup goes through the static fields.
     */
    public R$id() {
    }
}

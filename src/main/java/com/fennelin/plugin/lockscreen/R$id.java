/*
 * Maps 353 view-id names to int values, one public static final field each, so code and layouts
 * can refer to a view by a stable name instead of a raw number. The fields are sorted by name
 * while the numbers follow a separate order, so neighbours in the listing are often far apart in
 * value. Each initializer is a constant expression, which makes every field a compile-time
 * constant that the Java compiler copies into any class reading it. There is no state beyond these
 * constants and no call order to respect.
 */
package com.fennelin.plugin.lockscreen;

/**
 * The final modifier blocks subclassing; with no instance fields or methods an object of this type
 * would carry nothing, so every field is read through the class name.
 */
public final class R$id {
    /**
     * Values in this class lie between 2131361792 (none) and 2131362144 (umeng_fb_reply_date), a
     * span of 353 numbers that equals the field count, and all stay well below Integer.MAX_VALUE,
     * so every value is positive.
     */
    public static final int addPhoto = 2131362118;
    public static final int add_img_to_lockscreen = 2131361972;
    public static final int airLevel = 2131361898;
    public static final int albumLv = 2131361833;
    public static final int app_icon = 2131361931;
    public static final int app_icon_iv = 2131362119;
    public static final int app_name = 2131361932;
    public static final int back = 2131361832;
    public static final int bg = 2131361950;
    /**
     * both takes 2131361800 inside the lowest run of values, 2131361792 to 2131361805, shared by
     * none, triangle, underline, bottom, top, disabled, pullFromStart, pullFromEnd, both,
     * manualOnly, pullDownFromTop, pullUpFromBottom, rotate and flip; these short generic names
     * are plain view ids here, and comparing against them is simple int equality.
     */
    public static final int both = 2131361800;
    public static final int bottom = 2131361795;
    public static final int bottom_view = 2131361842;
    /**
     * btnComment sorts before btn_back because uppercase letters come before the underscore in
     * character order; the listing follows that character order, not a case-insensitive one.
     */
    public static final int btnComment = 2131361918;
    public static final int btnNewReply = 2131361919;
    public static final int btnNewTopic = 2131361917;
    public static final int btnSetting = 2131361922;
    public static final int btn_back = 2131361823;
    public static final int btn_bottom = 2131361997;
    public static final int btn_cancel = 2131362034;
    public static final int btn_choose_photos = 2131362090;
    public static final int btn_dont_save = 2131362033;
    public static final int btn_group = 2131361855;
    public static final int btn_left = 2131361856;
    /**
     * btn_number_pass (2131362007) and its icon (2131362008) are numerically above btn_unuse_pass
     * (2131362005) and its icon (2131362006), the reverse of their listing order, so position in
     * this file says nothing about numeric order.
     */
    public static final int btn_number_pass = 2131362007;
    public static final int btn_number_pass_icon = 2131362008;
    public static final int btn_right = 2131361857;
    /**
     * btn_save, btn_dont_save and btn_cancel run 2131362032 to 2131362034, followed by
     * share_qrcode, share, btn_title_right, setting_container and toolset_close up to 2131362039.
     */
    public static final int btn_save = 2131362032;
    public static final int btn_take_photos = 2131362089;
    public static final int btn_title_right = 2131362037;
    public static final int btn_unuse_pass = 2131362005;
    public static final int btn_unuse_pass_icon = 2131362006;
    /**
     * button1, button2 and button3 are not consecutive: textView1 takes 2131361825 between button1
     * at 2131361824 and button2 at 2131361826, so adding an index to button1 does not reach the
     * other buttons.
     */
    public static final int button1 = 2131361824;
    public static final int button2 = 2131361826;
    public static final int button3 = 2131361827;
    /**
     * calendar_arrow_left (2131362047) and calendar_arrow_right (2131362049) bracket calendar_date
     * (2131362048); the week ids and calendarview continue this run up to 2131362058.
     */
    public static final int calendar_arrow_left = 2131362047;
    public static final int calendar_arrow_right = 2131362049;
    public static final int calendar_date = 2131362048;
    public static final int calendarview = 2131362058;
    /**
     * The camera_ ids run 2131362024 to 2131362028 in the order titlebar, preview, scanview,
     * resultbar, scanresult, and qrcode_scan, qrcode_result and frame_layout follow at 2131362029
     * to 2131362031.
     */
    public static final int camera_preview = 2131362025;
    public static final int camera_resultbar = 2131362027;
    public static final int camera_scanresult = 2131362028;
    public static final int camera_scanview = 2131362026;
    public static final int camera_titlebar = 2131362024;
    public static final int cancel_sys_lockscreen = 2131362070;
    /**
     * checkUpdate, checkUpdateTxt, hasNewIcon, currentVersion and checkVersionArrow form the run
     * 2131362075 to 2131362079, between guide (2131362074) and toolset_cb_topbar (2131362080).
     */
    public static final int checkUpdate = 2131362075;
    public static final int checkUpdateTxt = 2131362076;
    public static final int checkVersionArrow = 2131362079;
    public static final int city = 2131361899;
    public static final int close = 2131361951;
    public static final int comment = 2131361935;
    public static final int commentContainer = 2131361812;
    public static final int commentLv = 2131361841;
    public static final int commmentTxt = 2131361846;
    public static final int container = 2131361813;
    public static final int content = 2131361872;
    public static final int content_listview = 2131361992;
    public static final int content_title = 2131361994;
    public static final int content_view = 2131361995;
    /**
     * The contentbar_ ids occupy 2131361964 to 2131361969 in the order content, weather_img,
     * weather_forcast, week_banner, timebanner_time, date, followed directly by lockbar_lockview
     * and lockbar_camera at 2131361970 and 2131361971.
     */
    public static final int contentbar_content = 2131361964;
    public static final int contentbar_date = 2131361969;
    public static final int contentbar_timebanner_time = 2131361968;
    public static final int contentbar_weather_forcast = 2131361966;
    public static final int contentbar_weather_img = 2131361965;
    public static final int contentbar_week_banner = 2131361967;
    public static final int currentVersion = 2131362078;
    public static final int custom_area = 2131361854;
    public static final int date = 2131361905;
    public static final int delete_img = 2131362120;
    public static final int detail_container = 2131361862;
    public static final int disabled = 2131361797;
    public static final int download_in_3g = 2131362068;
    public static final int download_in_3g_iv = 2131362069;
    public static final int editText1 = 2131362099;
    public static final int emotion = 2131361874;
    public static final int feedback = 2131362073;
    public static final int finish = 2131361837;
    public static final int finishNum = 2131361838;
    public static final int fl_inner = 2131362104;
    public static final int flip = 2131361805;
    public static final int fragment = 2131362121;
    public static final int frame_layout = 2131362031;
    public static final int gender = 2131361927;
    public static final int genderLv = 2131361930;
    public static final int genderTxt = 2131361928;
    public static final int gender_arrow = 2131361929;
    public static final int gender_flag = 2131361974;
    public static final int gender_listview = 2131362098;
    public static final int gender_text = 2131361975;
    public static final int gridview = 2131361806;
    public static final int guide = 2131362074;
    /**
     * The guide2_ through guide5_ ids form one run from 2131361881 to 2131361894; guide5_btn is
     * 2131361894, one above guide5_items, even though it sorts first by name.
     */
    public static final int guide2_finger = 2131361884;
    public static final int guide2_item1 = 2131361881;
    public static final int guide2_item2 = 2131361882;
    public static final int guide2_item3 = 2131361883;
    public static final int guide3_dot = 2131361886;
    public static final int guide3_finger = 2131361887;
    public static final int guide3_save = 2131361888;
    public static final int guide3_share = 2131361889;
    public static final int guide3_summary = 2131361885;
    public static final int guide4_item1 = 2131361890;
    public static final int guide4_item2 = 2131361891;
    public static final int guide4_item3 = 2131361892;
    public static final int guide5_btn = 2131361894;
    public static final int guide5_items = 2131361893;
    public static final int guide_horizontal = 2131362002;
    public static final int guide_img = 2131361977;
    public static final int guide_left = 2131361914;
    /**
     * guide_rb1 to guide_rb4 are consecutive, 2131361816 to 2131361819, with guide_rgroup one
     * below at 2131361815 and guide_viewPaper at 2131361814, so their offsets from guide_rb1 are 0
     * to 3.
     */
    public static final int guide_rb1 = 2131361816;
    public static final int guide_rb2 = 2131361817;
    public static final int guide_rb3 = 2131361818;
    public static final int guide_rb4 = 2131361819;
    public static final int guide_rgroup = 2131361815;
    public static final int guide_right = 2131361915;
    public static final int guide_vertical = 2131361858;
    public static final int guide_viewPaper = 2131361814;
    public static final int hasNewIcon = 2131362077;
    public static final int head_portrait = 2131362093;
    public static final int hideReplyList = 2131361843;
    public static final int home_sys_lockscreen = 2131362071;
    public static final int hour = 2131361903;
    public static final int hour_name = 2131361904;
    public static final int icon = 2131361896;
    public static final int icon_arrow = 2131361924;
    public static final int image = 2131361958;
    public static final int imageView2 = 2131362092;
    public static final int imageView3 = 2131362097;
    public static final int imagesGv = 2131361834;
    public static final int imgContainer = 2131361936;
    public static final int imgViewPaper = 2131361820;
    public static final int img_blur = 2131361916;
    public static final int imgflow = 2131361989;
    public static final int imgflow_blur = 2131361990;
    public static final int imgs_bar = 2131362117;
    public static final int indicator = 2131361821;
    public static final int itemLv = 2131361871;
    public static final int item_img = 2131361991;
    public static final int iv_detail = 2131361864;
    public static final int iv_link = 2131361860;
    public static final int iv_qrcode = 2131361869;
    /**
     * largeWeather starts a run at 2131361895 followed by icon, tempRange, airLevel, city, pm,
     * snapShotPhoto and weather_container up to 2131361902; hour, hour_name, date, smallWeather
     * and weatherIconSamll continue it through 2131361907.
     */
    public static final int largeWeather = 2131361895;
    public static final int launcher_list = 2131361822;
    public static final int left = 2131361911;
    public static final int loading_status_footer = 2131361847;
    public static final int locationIcon = 2131361934;
    public static final int lockTime = 2131362065;
    public static final int lockTimeLv = 2131362067;
    public static final int lock_start_time = 2131361945;
    public static final int lock_start_time_arrow = 2131362066;
    public static final int lockbar_camera = 2131361971;
    public static final int lockbar_lockview = 2131361970;
    public static final int lockscreen_contentbar = 2131362001;
    public static final int lockscreen_firstbar = 2131362000;
    public static final int lockscreen_imgflow = 2131361999;
    /**
     * lockscreen_main_container (2131361998), lockscreen_imgflow, lockscreen_firstbar,
     * lockscreen_contentbar, guide_horizontal, lockscreen_summary and titlebar run consecutively
     * to 2131362004; guide_horizontal sits inside this run rather than beside the other guide_
     * ids.
     */
    public static final int lockscreen_main_container = 2131361998;
    /**
     * lockscreen_pass (2131362063) and lockscreen_pass_hint (2131362064) lie far from the other
     * lockscreen_ ids, next to lockTime at 2131362065, so a shared name prefix does not mean
     * nearby values.
     */
    public static final int lockscreen_pass = 2131362063;
    public static final int lockscreen_pass_hint = 2131362064;
    public static final int lockscreen_summary = 2131362003;
    public static final int main_container = 2131361831;
    public static final int manualOnly = 2131361801;
    public static final int meIcon = 2131361948;
    public static final int menu = 2131361830;
    public static final int menuBtn = 2131361829;
    public static final int modify_gender = 2131362096;
    public static final int modify_head_portrait = 2131362091;
    public static final int modify_nick_name = 2131362094;
    public static final int moreOption = 2131362112;
    public static final int more_reply = 2131361952;
    public static final int more_reply_arrow = 2131361954;
    public static final int more_reply_txt = 2131361953;
    public static final int msg = 2131361850;
    public static final int name = 2131361925;
    public static final int nameTxt = 2131361926;
    public static final int name_arrow = 2131362060;
    public static final int nav = 2131362109;
    public static final int newIcon = 2131361946;
    public static final int newReplyIcon = 2131361920;
    public static final int newReplyNum = 2131361921;
    public static final int nick_name = 2131362095;
    /**
     * no (2131361851) sits between msg (2131361850) and yes (2131361852), with title next at
     * 2131361853 and custom_area, btn_group, btn_left and btn_right carrying on to 2131361857.
     */
    public static final int no = 2131361851;
    public static final int none = 2131361792;
    public static final int number = 2131361993;
    public static final int oneTxt = 2131361867;
    public static final int one_img = 2131361943;
    public static final int one_note = 2131361949;
    public static final int openCamera = 2131362116;
    public static final int open_lock_screen_iv = 2131362062;
    public static final int open_lock_screen_option = 2131362061;
    public static final int option_container = 2131361908;
    public static final int option_container_anim = 2131361910;
    /**
     * page1_topbar_item1 to page1_topbar_item3 take 2131361875 to 2131361877, then page1_itemview,
     * page_tiptxt and viewflipper continue to 2131361880, just before the guide2_ run.
     */
    public static final int page1_itemview = 2131361878;
    public static final int page1_topbar_item1 = 2131361875;
    public static final int page1_topbar_item2 = 2131361876;
    public static final int page1_topbar_item3 = 2131361877;
    public static final int page_tiptxt = 2131361879;
    public static final int pass_banner = 2131362021;
    public static final int pass_cancel = 2131362023;
    public static final int pass_del = 2131362020;
    /**
     * pass_n1 to pass_n4 are consecutive, 2131362014 to 2131362017, so pass_n1 + i equals
     * pass_n(i+1) for i from 0 to 3; the surrounding pass_ ids span 2131362009
     * (pass_operate_title) to 2131362023 (pass_cancel).
     */
    public static final int pass_n1 = 2131362014;
    public static final int pass_n2 = 2131362015;
    public static final int pass_n3 = 2131362016;
    public static final int pass_n4 = 2131362017;
    public static final int pass_operate_cancel = 2131362010;
    public static final int pass_operate_title = 2131362009;
    public static final int pass_topbar = 2131362011;
    public static final int pass_topbar_passbanner = 2131362013;
    public static final int pass_topbar_tiptxt = 2131362012;
    public static final int pass_topbar_tiptxt2 = 2131362018;
    public static final int pass_view = 2131362019;
    public static final int pass_wrongtime = 2131362022;
    public static final int pb = 2131361840;
    public static final int pm = 2131361900;
    public static final int position = 2131361809;
    public static final int pullDownFromTop = 2131361802;
    public static final int pullFromEnd = 2131361799;
    public static final int pullFromStart = 2131361798;
    public static final int pullUpFromBottom = 2131361803;
    /**
     * pull_to_refresh_image, progress, text and sub_text take 2131362105 to 2131362108 in that
     * order, so text is numerically below sub_text even though sub_text sorts first.
     */
    public static final int pull_to_refresh_image = 2131362105;
    public static final int pull_to_refresh_progress = 2131362106;
    public static final int pull_to_refresh_sub_text = 2131362108;
    public static final int pull_to_refresh_text = 2131362107;
    public static final int pulldown_footer_loading = 2131361849;
    public static final int pulldown_footer_text = 2131361848;
    public static final int qrcode = 2131361868;
    public static final int qrcode_result = 2131362030;
    public static final int qrcode_scan = 2131362029;
    public static final int radio_button = 2131361973;
    public static final int recommend = 2131361873;
    public static final int refresh = 2131361839;
    public static final int release = 2131362110;
    public static final int replay = 2131361940;
    public static final int replayIv = 2131361941;
    public static final int replayLv = 2131361942;
    public static final int replayOption = 2131361844;
    public static final int reply = 2131361947;
    public static final int replyContainer = 2131361955;
    public static final int rotate = 2131361804;
    public static final int saveImg = 2131361865;
    public static final int scan_qrcode = 2131361870;
    public static final int scrollview = 2131361808;
    /**
     * selectPhoto, selectPhotoIv, selectPhotoNum, openCamera, imgs_bar, addPhoto, app_icon_iv,
     * delete_img and fragment run 2131362113 to 2131362121, just after moreOption at 2131362112.
     */
    public static final int selectPhoto = 2131362113;
    public static final int selectPhotoIv = 2131362114;
    public static final int selectPhotoNum = 2131362115;
    public static final int select_dot = 2131361944;
    public static final int selectedBtn = 2131361959;
    public static final int selected_img_hs = 2131361835;
    public static final int selected_imgs = 2131361836;
    public static final int selector = 2131361913;
    public static final int selector_init = 2131361909;
    public static final int send = 2131361845;
    public static final int setIcon = 2131361923;
    public static final int setting_container = 2131362038;
    public static final int share = 2131362036;
    public static final int shareImg = 2131361866;
    public static final int share_qrcode = 2131362035;
    public static final int share_to_friend = 2131362072;
    public static final int smallWeather = 2131361906;
    public static final int snapShotPhoto = 2131361901;
    public static final int sub_position = 2131361810;
    public static final int summary = 2131361861;
    public static final int summary_container = 2131361859;
    /**
     * summarybar_container is 2131361978 and summarybar itself 2131361979; the other summarybar_
     * ids continue through summarybar_bottombar_delete at 2131361988, with bottombar_save and
     * bottombar_share at 2131361984 and 2131361985 and bottombar2 and share2 at 2131361986 and
     * 2131361987.
     */
    public static final int summarybar = 2131361979;
    public static final int summarybar_bottombar = 2131361983;
    public static final int summarybar_bottombar2 = 2131361986;
    public static final int summarybar_bottombar_delete = 2131361988;
    public static final int summarybar_bottombar_save = 2131361984;
    public static final int summarybar_bottombar_share = 2131361985;
    public static final int summarybar_bottombar_share2 = 2131361987;
    public static final int summarybar_container = 2131361978;
    public static final int summarybar_content = 2131361981;
    public static final int summarybar_detail = 2131361982;
    public static final int summarybar_link = 2131361980;
    public static final int support = 2131361937;
    public static final int supportIv = 2131361938;
    public static final int supportNum = 2131361939;
    public static final int tempRange = 2131361897;
    public static final int textNumLimit = 2131362111;
    public static final int textView1 = 2131361825;
    public static final int time = 2131361957;
    public static final int timeAgo = 2131361933;
    public static final int tip = 2131361996;
    public static final int title = 2131361853;
    public static final int title_bar = 2131361976;
    public static final int titlebar = 2131362004;
    /**
     * The toolset_ ids fall into two separate runs: close, navigation, the four rb_ tabs,
     * topdivider and contentbar at 2131362039 to 2131362046, and the cb_ options plus
     * rb_top_weatercity at 2131362080 to 2131362088, so toolset_cb_middlebar (2131362085) is far
     * from toolset_contentbar (2131362046).
     */
    public static final int toolset_cb_middlebar = 2131362085;
    public static final int toolset_cb_middlebar_pm25 = 2131362087;
    public static final int toolset_cb_middlebar_temp = 2131362086;
    public static final int toolset_cb_topbar = 2131362080;
    public static final int toolset_cb_topbar_weatherforcast = 2131362083;
    public static final int toolset_cb_topbar_weatherimg = 2131362081;
    public static final int toolset_cb_topbar_weathertxt = 2131362082;
    public static final int toolset_cb_weatherlist = 2131362088;
    public static final int toolset_close = 2131362039;
    public static final int toolset_contentbar = 2131362046;
    public static final int toolset_navigation = 2131362040;
    public static final int toolset_rb_candler = 2131362042;
    public static final int toolset_rb_scan = 2131362043;
    public static final int toolset_rb_setting = 2131362044;
    public static final int toolset_rb_top_weatercity = 2131362084;
    public static final int toolset_rb_weather = 2131362041;
    public static final int toolset_topdivider = 2131362045;
    public static final int top = 2131361796;
    public static final int topbar_battery = 2131361960;
    public static final int topbar_battery_level = 2131361961;
    public static final int topbar_open = 2131361963;
    public static final int topbar_time = 2131361962;
    public static final int triangle = 2131361793;
    public static final int tv_detail = 2131361863;
    public static final int txt = 2131361956;
    public static final int type = 2131361811;
    /**
     * The umeng_common_ ids fill 2131362122 to 2131362129 and the umeng_fb_ ids fill 2131362130 to
     * 2131362144; umeng_fb_reply_date at 2131362144 holds the largest value in the class.
     */
    public static final int umeng_common_icon_view = 2131362122;
    public static final int umeng_common_notification = 2131362126;
    public static final int umeng_common_notification_controller = 2131362123;
    public static final int umeng_common_progress_bar = 2131362129;
    public static final int umeng_common_progress_text = 2131362128;
    public static final int umeng_common_rich_notification_cancel = 2131362125;
    public static final int umeng_common_rich_notification_continue = 2131362124;
    public static final int umeng_common_title = 2131362127;
    public static final int umeng_fb_back = 2131362131;
    public static final int umeng_fb_contact_header = 2131362130;
    public static final int umeng_fb_contact_info = 2131362133;
    public static final int umeng_fb_contact_update_at = 2131362134;
    public static final int umeng_fb_conversation_contact_entry = 2131362136;
    public static final int umeng_fb_conversation_header = 2131362135;
    public static final int umeng_fb_conversation_list_wrapper = 2131362137;
    public static final int umeng_fb_conversation_umeng_logo = 2131362142;
    public static final int umeng_fb_list_reply_header = 2131362143;
    public static final int umeng_fb_reply_content = 2131362141;
    public static final int umeng_fb_reply_content_wrapper = 2131362139;
    public static final int umeng_fb_reply_date = 2131362144;
    public static final int umeng_fb_reply_list = 2131362138;
    public static final int umeng_fb_save = 2131362132;
    public static final int umeng_fb_send = 2131362140;
    public static final int underline = 2131361794;
    public static final int unlock = 2131361912;
    public static final int userInfo = 2131362059;
    public static final int viewPaper = 2131361828;
    public static final int viewflipper = 2131361880;
    public static final int weatherIconSamll = 2131361907;
    public static final int weather_container = 2131361902;
    /**
     * weather_item_week, img, weather and forcast run 2131362100 to 2131362103, so week is
     * numerically first although it sorts last; fl_inner and the pull_to_refresh_ ids follow from
     * 2131362104.
     */
    public static final int weather_item_forcast = 2131362103;
    public static final int weather_item_img = 2131362101;
    public static final int weather_item_weather = 2131362102;
    public static final int weather_item_week = 2131362100;
    public static final int webview = 2131361807;
    /**
     * week_1 to week_6 are 2131362052 to 2131362057, but week_7 is 2131362051, one below week_1,
     * and week_banner is 2131362050; computing week_n as week_1 + n - 1 works for 1 to 6, while
     * for 7 it gives 2131362058, which is calendarview.
     */
    public static final int week_1 = 2131362052;
    public static final int week_2 = 2131362053;
    public static final int week_3 = 2131362054;
    public static final int week_4 = 2131362055;
    public static final int week_5 = 2131362056;
    public static final int week_6 = 2131362057;
    public static final int week_7 = 2131362051;
    public static final int week_banner = 2131362050;
    /**
     * yes comes last by name but not by value; a new field belongs at its place in this name
     * order, and its value has to differ from the ones listed, since two equal ints could not be
     * told apart.
     */
    public static final int yes = 2131361852;
}

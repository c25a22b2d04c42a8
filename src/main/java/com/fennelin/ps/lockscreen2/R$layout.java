/*
 * Gives each layout resource of the app a fixed int id of the form 0x7f03EEEE, where 0x03 is the
 * type byte shared by every field here and the low 16 bits are the entry index. Unlike the ids in
 * R$id, the values rise by exactly one per declared field. They run from act_comment at entry 0 to
 * umeng_fb_new_reply_alert_dialog at entry 0x0059, 89, so the 90 fields cover indices 0 to 89 with
 * no gap. As public static final ints, the values are copied into each class that reads them.
 */
package com.fennelin.ps.lockscreen2;

/**
 * Final, with static members only, so a layout id is read straight off the class. It is the kind
 * of id that setContentView or LayoutInflater.inflate take to build a screen or a list row.
 */
public final class R$layout {
    /**
     * Entry 0x0000: the full value 0x7f030000 is 2130903040, positive and non-zero, like every
     * value in this class.
     */
    public static final int act_comment = 0x7f030000;
    public static final int act_container = 0x7f030001;
    public static final int act_guide = 0x7f030002;
    public static final int act_large_img = 0x7f030003;
    public static final int act_launcher_list = 0x7f030004;
    public static final int act_lock_home_key = 0x7f030005;
    public static final int act_lockscreen = 0x7f030006;
    public static final int act_main = 0x7f030007;
    public static final int act_select_photo_album = 0x7f030008;
    public static final int act_web_view = 0x7f030009;
    public static final int comment_detail = 0x7f03000a;
    public static final int comment_list = 0x7f03000b;
    public static final int comment_reply_input = 0x7f03000c;
    public static final int comments_loading_footer = 0x7f03000d;
    public static final int dlg_confirm = 0x7f03000e;
    public static final int dlg_lock_home_key_step = 0x7f03000f;
    public static final int dlg_lock_home_key_tip = 0x7f030010;
    public static final int dlg_lockscreen_options = 0x7f030011;
    public static final int dlg_one_item = 0x7f030012;
    public static final int dlg_qrcode = 0x7f030013;
    public static final int dlg_select_listview = 0x7f030014;
    public static final int dlg_upgrade = 0x7f030015;
    /**
     * guide1 at 0x0016 is a separate layout from guide_page1 at 0x0017. The five guide_page
     * layouts follow one per step up to 0x001b, so guide_page1 + 4 equals guide_page5 here.
     */
    public static final int guide1 = 0x7f030016;
    public static final int guide_page1 = 0x7f030017;
    public static final int guide_page2 = 0x7f030018;
    public static final int guide_page3 = 0x7f030019;
    public static final int guide_page4 = 0x7f03001a;
    public static final int guide_page5 = 0x7f03001b;
    public static final int large_weather = 0x7f03001c;
    public static final int lock_screen = 0x7f03001d;
    public static final int main_blur = 0x7f03001e;
    public static final int menu_tools = 0x7f03001f;
    public static final int name_edit = 0x7f030020;
    public static final int new_reply_list = 0x7f030021;
    public static final int one_app = 0x7f030022;
    public static final int one_comment = 0x7f030023;
    public static final int one_comment_gv_img = 0x7f030024;
    public static final int one_comment_large_img = 0x7f030025;
    public static final int one_comment_one_img = 0x7f030026;
    public static final int one_image_album = 0x7f030027;
    public static final int one_img = 0x7f030028;
    public static final int one_launcher_item = 0x7f030029;
    public static final int one_lock_time_item = 0x7f03002a;
    public static final int one_new_reply = 0x7f03002b;
    public static final int one_note = 0x7f03002c;
    public static final int one_reply = 0x7f03002d;
    public static final int one_selected_img = 0x7f03002e;
    /**
     * The 31 layouts whose names begin with plugin_ run without a break from 0x002f, plugin_blur,
     * to 0x004d, plugin_webview.
     */
    public static final int plugin_blur = 0x7f03002f;
    public static final int plugin_contentbar = 0x7f030030;
    public static final int plugin_gender_item = 0x7f030031;
    public static final int plugin_guide_page = 0x7f030032;
    public static final int plugin_img_summary = 0x7f030033;
    public static final int plugin_imgflow = 0x7f030034;
    public static final int plugin_imgflow_item = 0x7f030035;
    public static final int plugin_lock_home_key = 0x7f030036;
    public static final int plugin_lock_home_key_item = 0x7f030037;
    public static final int plugin_lock_home_key_item_content = 0x7f030038;
    public static final int plugin_lockbar = 0x7f030039;
    public static final int plugin_lockscreen = 0x7f03003a;
    public static final int plugin_password = 0x7f03003b;
    public static final int plugin_password_operate = 0x7f03003c;
    public static final int plugin_password_unlock = 0x7f03003d;
    public static final int plugin_qrcode = 0x7f03003e;
    public static final int plugin_qrcode_result = 0x7f03003f;
    public static final int plugin_save_prompt = 0x7f030040;
    public static final int plugin_share = 0x7f030041;
    public static final int plugin_titlebar = 0x7f030042;
    public static final int plugin_toolset = 0x7f030043;
    public static final int plugin_toolset_calendar = 0x7f030044;
    public static final int plugin_toolset_setting = 0x7f030045;
    public static final int plugin_toolset_setting_locktime_item = 0x7f030046;
    public static final int plugin_toolset_weather = 0x7f030047;
    public static final int plugin_topbar = 0x7f030048;
    public static final int plugin_user_head_portrait_prompt = 0x7f030049;
    public static final int plugin_user_info = 0x7f03004a;
    public static final int plugin_user_nick_name = 0x7f03004b;
    public static final int plugin_weather_list_item = 0x7f03004c;
    public static final int plugin_webview = 0x7f03004d;
    public static final int pull_to_refresh_header_horizontal = 0x7f03004e;
    public static final int pull_to_refresh_header_vertical = 0x7f03004f;
    public static final int release_comment = 0x7f030050;
    public static final int release_comment_img_bar = 0x7f030051;
    public static final int selected_img_item = 0x7f030052;
    public static final int test_layout = 0x7f030053;
    /**
     * The umeng_ prefixed layouts close the table at 0x0054 to 0x0059, six entries.
     */
    public static final int umeng_common_download_notification = 0x7f030054;
    public static final int umeng_fb_activity_contact = 0x7f030055;
    public static final int umeng_fb_activity_conversation = 0x7f030056;
    public static final int umeng_fb_list_header = 0x7f030057;
    public static final int umeng_fb_list_item = 0x7f030058;
    public static final int umeng_fb_new_reply_alert_dialog = 0x7f030059;

    /**
     * Empty, and the class has no instance fields, so an instance holds nothing the static fields
     * do not.
     */
    public R$layout() {
    }
}

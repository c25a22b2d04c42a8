/*
 * Gives each layout resource in this library a fixed int, so code can refer to a layout through a
 * constant. There is no logic, only static final int fields. Each value must agree with the
 * resource table packaged with the app, since Android loads a layout from the integer alone.
 */
package com.fennelin.umeng_library;

/**
 * Each field is a compile-time constant from a literal, so Java copies its value into the classes
 * that read it when they are compiled. A changed value here therefore reaches only classes
 * compiled again against it.
 */
public final class R$layout
{
  /**
   * Each entry is exactly one more than the entry above, so the 90 layouts cover 2130903040 to
   * 2130903129 with no gaps. Here, unlike the view ids, listing order and numeric order agree. A
   * new layout inserted by name would move the value of every later entry.
   */
  public static final int act_comment = 2130903040;
  public static final int act_container = 2130903041;
  public static final int act_guide = 2130903042;
  public static final int act_large_img = 2130903043;
  public static final int act_launcher_list = 2130903044;
  public static final int act_lock_home_key = 2130903045;
  public static final int act_lockscreen = 2130903046;
  public static final int act_main = 2130903047;
  public static final int act_select_photo_album = 2130903048;
  public static final int act_web_view = 2130903049;
  public static final int comment_detail = 2130903050;
  public static final int comment_list = 2130903051;
  public static final int comment_reply_input = 2130903052;
  public static final int comments_loading_footer = 2130903053;
  /**
   * dlg_confirm is 2130903054, fourteen entries below act_comment (2130903040), which matches its
   * position in the list.
   */
  public static final int dlg_confirm = 2130903054;
  public static final int dlg_lock_home_key_step = 2130903055;
  public static final int dlg_lock_home_key_tip = 2130903056;
  public static final int dlg_lockscreen_options = 2130903057;
  public static final int dlg_one_item = 2130903058;
  public static final int dlg_qrcode = 2130903059;
  public static final int dlg_select_listview = 2130903060;
  public static final int dlg_upgrade = 2130903061;
  public static final int guide1 = 2130903062;
  public static final int guide_page1 = 2130903063;
  public static final int guide_page2 = 2130903064;
  public static final int guide_page3 = 2130903065;
  public static final int guide_page4 = 2130903066;
  public static final int guide_page5 = 2130903067;
  public static final int large_weather = 2130903068;
  public static final int lock_screen = 2130903069;
  public static final int main_blur = 2130903070;
  public static final int menu_tools = 2130903071;
  public static final int name_edit = 2130903072;
  public static final int new_reply_list = 2130903073;
  public static final int one_app = 2130903074;
  public static final int one_comment = 2130903075;
  public static final int one_comment_gv_img = 2130903076;
  public static final int one_comment_large_img = 2130903077;
  public static final int one_comment_one_img = 2130903078;
  public static final int one_image_album = 2130903079;
  /**
   * one_img here (2130903080) is a separate constant from the view id one_img in the id class
   * (2131361943). The same name in two classes never collides, but the values are not
   * interchangeable.
   */
  public static final int one_img = 2130903080;
  public static final int one_launcher_item = 2130903081;
  public static final int one_lock_time_item = 2130903082;
  public static final int one_new_reply = 2130903083;
  public static final int one_note = 2130903084;
  public static final int one_reply = 2130903085;
  public static final int one_selected_img = 2130903086;
  public static final int plugin_blur = 2130903087;
  public static final int plugin_contentbar = 2130903088;
  public static final int plugin_gender_item = 2130903089;
  public static final int plugin_guide_page = 2130903090;
  public static final int plugin_img_summary = 2130903091;
  public static final int plugin_imgflow = 2130903092;
  public static final int plugin_imgflow_item = 2130903093;
  public static final int plugin_lock_home_key = 2130903094;
  public static final int plugin_lock_home_key_item = 2130903095;
  public static final int plugin_lock_home_key_item_content = 2130903096;
  public static final int plugin_lockbar = 2130903097;
  public static final int plugin_lockscreen = 2130903098;
  public static final int plugin_password = 2130903099;
  public static final int plugin_password_operate = 2130903100;
  public static final int plugin_password_unlock = 2130903101;
  public static final int plugin_qrcode = 2130903102;
  public static final int plugin_qrcode_result = 2130903103;
  public static final int plugin_save_prompt = 2130903104;
  public static final int plugin_share = 2130903105;
  public static final int plugin_titlebar = 2130903106;
  public static final int plugin_toolset = 2130903107;
  public static final int plugin_toolset_calendar = 2130903108;
  public static final int plugin_toolset_setting = 2130903109;
  public static final int plugin_toolset_setting_locktime_item = 2130903110;
  public static final int plugin_toolset_weather = 2130903111;
  public static final int plugin_topbar = 2130903112;
  public static final int plugin_user_head_portrait_prompt = 2130903113;
  public static final int plugin_user_info = 2130903114;
  public static final int plugin_user_nick_name = 2130903115;
  public static final int plugin_weather_list_item = 2130903116;
  public static final int plugin_webview = 2130903117;
  public static final int pull_to_refresh_header_horizontal = 2130903118;
  public static final int pull_to_refresh_header_vertical = 2130903119;
  public static final int release_comment = 2130903120;
  public static final int release_comment_img_bar = 2130903121;
  public static final int selected_img_item = 2130903122;
  /**
   * test_layout is 2130903123, and the six umeng_ entries after it continue without a break
   * through 2130903129.
   */
  public static final int test_layout = 2130903123;
  public static final int umeng_common_download_notification = 2130903124;
  public static final int umeng_fb_activity_contact = 2130903125;
  public static final int umeng_fb_activity_conversation = 2130903126;
  public static final int umeng_fb_list_header = 2130903127;
  public static final int umeng_fb_list_item = 2130903128;
  public static final int umeng_fb_new_reply_alert_dialog = 2130903129;
}

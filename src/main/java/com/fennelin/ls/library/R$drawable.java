/*
 * Gives every drawable resource a named int constant, so code can ask the Android resource system
 * for an image, shape or selector by field name instead of by a raw number. Only constants live
 * here: there are no methods and no mutable state, so no call order matters. All 416 values share
 * the upper half 0x7f02, and their lower halves run without gaps from 0x0000 to 0x019f. The order
 * of those numbers follows the character order of the field names, which the worked examples below
 * trace.
 */
package com.fennelin.ls.library;

/**
 * Each field is static final and initialised from a literal, which makes it a Java compile-time
 * constant: its value is copied into every class that reads it when that class is compiled. A
 * changed number therefore reaches a caller only once that caller is rebuilt. Because they are
 * constant expressions, these fields may also be used as case labels in a switch statement.
 */
public final class R$drawable {
    /**
     * The lower 16 bits work as an entry index into this table. Subtracting the shared base
     * 0x7f020000 from 0x7f020000 gives 0, so this is entry 0. Every later field is exactly one
     * higher than the field above it, which makes a field's position in this class and its index
     * the same thing.
     */
    public static final int add_img=0x7f020000;
    /**
     * A name that extends another name sorts right after it. So add_img at index 0 is followed by
     * add_img_press at index 1, and add_photo and add_photo_press take indexes 2 and 3 in the same
     * way. A state variant therefore sits next to its base name only while no other name sorts
     * between them.
     */
    public static final int add_img_press=0x7f020001;
    public static final int add_photo=0x7f020002;
    public static final int add_photo_press=0x7f020003;
    public static final int arrow_down=0x7f020004;
    public static final int arrow_left=0x7f020005;
    public static final int arrow_left_press=0x7f020006;
    public static final int arrow_right=0x7f020007;
    public static final int arrow_up=0x7f020008;
    public static final int arrow_white=0x7f020009;
    public static final int arrow_white_press=0x7f02000a;
    /**
     * The bg entries show that the ordering compares characters, not numeric values. bg1 takes
     * 0x0b. bg10 takes 0x0c because it extends bg1 and its next character '1' sorts before the '2'
     * of bg2, which only gets 0x0d. The sequence then runs bg3 through bg9 up to 0x14.
     */
    public static final int bg1=0x7f02000b;
    public static final int bg10=0x7f02000c;
    public static final int bg2=0x7f02000d;
    public static final int bg3=0x7f02000e;
    public static final int bg4=0x7f02000f;
    public static final int bg5=0x7f020010;
    public static final int bg6=0x7f020011;
    public static final int bg7=0x7f020012;
    public static final int bg8=0x7f020013;
    public static final int bg9=0x7f020014;
    /**
     * bg_shadow follows bg9 (0x14) at 0x15 because the underscore has character code 95, which is
     * higher than the code of every digit (48 to 57). For that reason a name with an underscore
     * after a shared prefix lands after all the numbered names that share the prefix.
     */
    public static final int bg_shadow=0x7f020015;
    public static final int bg_shadow_up=0x7f020016;
    public static final int border_lock_home_key_step=0x7f020017;
    public static final int boy=0x7f020018;
    /**
     * Every name that starts with btn_ falls in one contiguous run, from index 0x19 here to 0x3f
     * at btn_weather_selector, which is 39 entries. The run sits there because "bt" sorts after
     * boy and before the "ca" of calendar_sel.
     */
    public static final int btn_add_img=0x7f020019;
    public static final int btn_add_photo=0x7f02001a;
    public static final int btn_arrowdown_selector=0x7f02001b;
    public static final int btn_arrowleft_selector=0x7f02001c;
    public static final int btn_arrowright_selector=0x7f02001d;
    public static final int btn_arrowup_selector=0x7f02001e;
    public static final int btn_blod_up_down_arrow=0x7f02001f;
    public static final int btn_camera=0x7f020020;
    public static final int btn_circle_up_down_arrow=0x7f020021;
    public static final int btn_date_selector=0x7f020022;
    public static final int btn_dot_green=0x7f020023;
    public static final int btn_dui=0x7f020024;
    public static final int btn_gender_selector=0x7f020025;
    public static final int btn_green_selector=0x7f020026;
    public static final int btn_guide_dot=0x7f020027;
    public static final int btn_left_arrow=0x7f020028;
    public static final int btn_listarrow_selector=0x7f020029;
    public static final int btn_lock=0x7f02002a;
    public static final int btn_menu_bg_color=0x7f02002b;
    public static final int btn_menu_txt_color=0x7f02002c;
    public static final int btn_modify_head_portrait_selector=0x7f02002d;
    public static final int btn_modify_head_portrait_shape=0x7f02002e;
    public static final int btn_new_topic=0x7f02002f;
    public static final int btn_on_off=0x7f020030;
    public static final int btn_one_topic_more=0x7f020031;
    public static final int btn_pass_indicator=0x7f020032;
    public static final int btn_pass_rb=0x7f020033;
    public static final int btn_qrcode_selector=0x7f020034;
    public static final int btn_release_camera=0x7f020035;
    public static final int btn_release_comment_photo=0x7f020036;
    public static final int btn_save_img=0x7f020037;
    public static final int btn_select_img=0x7f020038;
    /**
     * btn_select_img (0x38) comes before btn_selector (0x39). Both begin with btn_select, and the
     * next characters are '_' (95) and 'o' (111), so the underscore decides the order even though
     * the shorter word comes second.
     */
    public static final int btn_selector=0x7f020039;
    public static final int btn_send_comment=0x7f02003a;
    public static final int btn_send_comment_txt=0x7f02003b;
    public static final int btn_setting_selector=0x7f02003c;
    public static final int btn_share_img=0x7f02003d;
    public static final int btn_switch_selector=0x7f02003e;
    public static final int btn_up_down_arrow=0x7f02003f;
    public static final int btn_weather_selector=0x7f020040;
    public static final int calendar_sel=0x7f020041;
    public static final int calendar_today=0x7f020042;
    public static final int camera=0x7f020043;
    public static final int cameraing=0x7f020044;
    public static final int cancel_bg=0x7f020045;
    public static final int close_menu=0x7f020046;
    public static final int comment=0x7f020047;
    public static final int comment_pressed=0x7f020048;
    public static final int confirm_bg=0x7f020049;
    public static final int default_icon=0x7f02004a;
    public static final int default_photo=0x7f02004b;
    public static final int default_ptr_flip=0x7f02004c;
    public static final int default_ptr_rotate=0x7f02004d;
    public static final int delete=0x7f02004e;
    public static final int detail_arrow=0x7f02004f;
    public static final int discuss=0x7f020050;
    public static final int discuss_press=0x7f020051;
    public static final int discussing=0x7f020052;
    public static final int dot_green=0x7f020053;
    public static final int dot_grey=0x7f020054;
    public static final int down=0x7f020055;
    public static final int download_fail=0x7f020056;
    public static final int dui_normal=0x7f020057;
    public static final int dui_press=0x7f020058;
    public static final int edittext_selector=0x7f020059;
    public static final int erweima=0x7f02005a;
    public static final int erweima_press=0x7f02005b;
    public static final int filled_box=0x7f02005c;
    public static final int fork=0x7f02005d;
    public static final int gay_dash_rectangle=0x7f02005e;
    public static final int gender_select=0x7f02005f;
    public static final int gender_selected=0x7f020060;
    public static final int girl=0x7f020061;
    public static final int gray_location=0x7f020062;
    public static final int green_button_normal=0x7f020063;
    public static final int green_button_press=0x7f020064;
    public static final int grey_button_disable=0x7f020065;
    /**
     * guide1 at 0x66 comes before guide1_bg at 0x67 because it is a prefix of the longer name.
     * Inside the guide1_icon group the string order gives icon1, icon10, icon11 and icon12 at 0x68
     * to 0x6b, and only then icon2 at 0x6c. An icon's number can therefore not be worked out from
     * its suffix.
     */
    public static final int guide1=0x7f020066;
    public static final int guide1_bg=0x7f020067;
    public static final int guide1_icon1=0x7f020068;
    public static final int guide1_icon10=0x7f020069;
    public static final int guide1_icon11=0x7f02006a;
    public static final int guide1_icon12=0x7f02006b;
    public static final int guide1_icon2=0x7f02006c;
    public static final int guide1_icon3=0x7f02006d;
    public static final int guide1_icon4=0x7f02006e;
    public static final int guide1_icon5=0x7f02006f;
    public static final int guide1_icon6=0x7f020070;
    public static final int guide1_icon7=0x7f020071;
    public static final int guide1_icon8=0x7f020072;
    public static final int guide1_icon9=0x7f020073;
    public static final int guide1_item_circle=0x7f020074;
    public static final int guide1_topitem1=0x7f020075;
    public static final int guide1_topitem2=0x7f020076;
    public static final int guide1_topitem3=0x7f020077;
    public static final int guide2=0x7f020078;
    public static final int guide2_bg1=0x7f020079;
    public static final int guide2_bg2=0x7f02007a;
    public static final int guide2_bg3=0x7f02007b;
    public static final int guide2_finger=0x7f02007c;
    public static final int guide3=0x7f02007d;
    public static final int guide3_bg=0x7f02007e;
    public static final int guide3_dot=0x7f02007f;
    public static final int guide3_hand=0x7f020080;
    public static final int guide3_save=0x7f020081;
    public static final int guide3_share=0x7f020082;
    public static final int guide3_summary=0x7f020083;
    public static final int guide4_bg=0x7f020084;
    public static final int guide4_item1=0x7f020085;
    public static final int guide4_item2=0x7f020086;
    public static final int guide4_item3=0x7f020087;
    public static final int guide5_bg=0x7f020088;
    public static final int guide5_btn=0x7f020089;
    public static final int guide5_btn_nor=0x7f02008a;
    public static final int guide5_btn_pre=0x7f02008b;
    public static final int guide5_item1=0x7f02008c;
    public static final int guide5_item2=0x7f02008d;
    public static final int guide5_item3=0x7f02008e;
    public static final int guide5_item4=0x7f02008f;
    public static final int guide5_item5=0x7f020090;
    public static final int guide5_item_circle=0x7f020091;
    /**
     * The guide_ names follow every guide1 to guide5 name. After the shared "guide", the
     * underscore (95) sorts above any digit, so guide5_item_circle at 0x91 comes directly before
     * guide_dot_nor at 0x92.
     */
    public static final int guide_dot_nor=0x7f020092;
    public static final int guide_dot_sel=0x7f020093;
    public static final int guide_finger=0x7f020094;
    public static final int guide_left=0x7f020095;
    public static final int guide_right=0x7f020096;
    public static final int has_new=0x7f020097;
    public static final int home_dialog_tip1=0x7f020098;
    public static final int home_dialog_tip2=0x7f020099;
    /**
     * ic_launcher (0x9a) comes before icon (0x9b). After the shared "ic", '_' (95) sorts below 'o'
     * (111).
     */
    public static final int ic_launcher=0x7f02009a;
    public static final int icon=0x7f02009b;
    public static final int icon_down_arrow_nor=0x7f02009c;
    public static final int icon_down_arrow_pre=0x7f02009d;
    public static final int icon_left_arrow=0x7f02009e;
    public static final int icon_left_arrow_pre=0x7f02009f;
    public static final int icon_ls_bottom_bg=0x7f0200a0;
    public static final int icon_ls_top_bg=0x7f0200a1;
    public static final int icon_new=0x7f0200a2;
    public static final int icon_pass_dot_nor=0x7f0200a3;
    public static final int icon_pass_dot_sel=0x7f0200a4;
    public static final int icon_pass_num_nor=0x7f0200a5;
    public static final int icon_pass_num_pre=0x7f0200a6;
    public static final int icon_pass_unuse_nor=0x7f0200a7;
    public static final int icon_pass_unuse_pre=0x7f0200a8;
    /**
     * Each icon_rb group keeps the state order checked, nor, pre because of the letters c, n and
     * p. For date this gives 0xa9, 0xaa and 0xab, and the qrcode, setting and weather groups
     * repeat the pattern at 0xac through 0xb4. Within a group the states are one apart only
     * because the names sort that way.
     */
    public static final int icon_rb_date_checked=0x7f0200a9;
    public static final int icon_rb_date_nor=0x7f0200aa;
    public static final int icon_rb_date_pre=0x7f0200ab;
    public static final int icon_rb_qrcode_checked=0x7f0200ac;
    public static final int icon_rb_qrcode_nor=0x7f0200ad;
    public static final int icon_rb_qrcode_pre=0x7f0200ae;
    public static final int icon_rb_setting_checked=0x7f0200af;
    public static final int icon_rb_setting_nor=0x7f0200b0;
    public static final int icon_rb_setting_pre=0x7f0200b1;
    public static final int icon_rb_weather_checked=0x7f0200b2;
    public static final int icon_rb_weather_nor=0x7f0200b3;
    public static final int icon_rb_weather_pre=0x7f0200b4;
    public static final int icon_right_arrow=0x7f0200b5;
    public static final int icon_right_arrow_pre=0x7f0200b6;
    public static final int icon_switch_off=0x7f0200b7;
    public static final int icon_switch_on=0x7f0200b8;
    public static final int icon_up_arrow_nor=0x7f0200b9;
    public static final int icon_up_arrow_pre=0x7f0200ba;
    public static final int indicator_arrow=0x7f0200bb;
    public static final int indicator_bg_bottom=0x7f0200bc;
    public static final int indicator_bg_top=0x7f0200bd;
    public static final int link=0x7f0200be;
    public static final int load_note_fail=0x7f0200bf;
    public static final int loading_note=0x7f0200c0;
    public static final int location=0x7f0200c1;
    public static final int lock=0x7f0200c2;
    public static final int lockbar_white_cur=0x7f0200c3;
    public static final int locking=0x7f0200c4;
    public static final int logo=0x7f0200c5;
    public static final int me=0x7f0200c6;
    public static final int menu_bird=0x7f0200c7;
    public static final int menu_bird_selected=0x7f0200c8;
    public static final int menu_boom=0x7f0200c9;
    public static final int menu_boom_selected=0x7f0200ca;
    public static final int menu_pen=0x7f0200cb;
    public static final int menu_pen_selected=0x7f0200cc;
    public static final int menu_setting=0x7f0200cd;
    public static final int menu_setting_selected=0x7f0200ce;
    public static final int new_icon=0x7f0200cf;
    public static final int new_topic=0x7f0200d0;
    public static final int new_topic_press=0x7f0200d1;
    public static final int new_version=0x7f0200d2;
    public static final int not_support=0x7f0200d3;
    public static final int off=0x7f0200d4;
    public static final int on=0x7f0200d5;
    public static final int one_comment_bg=0x7f0200d6;
    public static final int one_reply_bg=0x7f0200d7;
    public static final int one_topic_more=0x7f0200d8;
    public static final int one_topic_more_press=0x7f0200d9;
    public static final int open_menu=0x7f0200da;
    public static final int phone=0x7f0200db;
    public static final int photo_bg=0x7f0200dc;
    public static final int plugin_btn_add_selector=0x7f0200dd;
    public static final int plugin_btn_arrow_selector=0x7f0200de;
    public static final int plugin_btn_camera_selector=0x7f0200df;
    public static final int plugin_btn_delete_selector=0x7f0200e0;
    public static final int plugin_btn_open_selector=0x7f0200e1;
    public static final int plugin_btn_save_selector=0x7f0200e2;
    public static final int plugin_btn_share_selector=0x7f0200e3;
    public static final int plugin_head_portrait_prompt_bg=0x7f0200e4;
    public static final int plugin_icon_battery=0x7f0200e5;
    public static final int plugin_icon_camera_nor=0x7f0200e6;
    public static final int plugin_icon_camera_pre=0x7f0200e7;
    public static final int plugin_icon_close=0x7f0200e8;
    public static final int plugin_icon_open_nor=0x7f0200e9;
    public static final int plugin_icon_open_pre=0x7f0200ea;
    public static final int plugin_icon_right_arrow=0x7f0200eb;
    public static final int plugin_icon_summary_add_nor=0x7f0200ec;
    public static final int plugin_icon_summary_add_pre=0x7f0200ed;
    public static final int plugin_icon_summary_delete_nor=0x7f0200ee;
    public static final int plugin_icon_summary_delete_pre=0x7f0200ef;
    public static final int plugin_icon_summary_link=0x7f0200f0;
    public static final int plugin_icon_summary_rw_nor=0x7f0200f1;
    public static final int plugin_icon_summary_rw_pre=0x7f0200f2;
    /**
     * The name with the double underscore gets 0xf3, one below plugin_icon_summary_save_nor at
     * 0xf4. After "save_" the second underscore (95) sorts before 'n' (110). This reverses the
     * pre-before-nor pairing of the neighbouring share entries, which are nor at 0xf5 and then pre
     * at 0xf6.
     */
    public static final int plugin_icon_summary_save__pre=0x7f0200f3;
    public static final int plugin_icon_summary_save_nor=0x7f0200f4;
    public static final int plugin_icon_summary_share_nor=0x7f0200f5;
    public static final int plugin_icon_summary_share_pre=0x7f0200f6;
    public static final int plugin_qrcode_scan_frame=0x7f0200f7;
    public static final int plugin_qrcode_scan_light=0x7f0200f8;
    public static final int plugin_shape_summary=0x7f0200f9;
    public static final int qrcode=0x7f0200fa;
    public static final int rectangle_menu_bg=0x7f0200fb;
    public static final int rectangle_new_reply_bg=0x7f0200fc;
    public static final int red_cicle=0x7f0200fd;
    public static final int red_new=0x7f0200fe;
    public static final int refresh=0x7f0200ff;
    public static final int release_comment_camera=0x7f020100;
    public static final int release_comment_camera_press=0x7f020101;
    public static final int release_comment_countenance=0x7f020102;
    public static final int release_comment_countenance_press=0x7f020103;
    public static final int release_comment_photo=0x7f020104;
    public static final int release_comment_photo_pressed=0x7f020105;
    public static final int reply_line=0x7f020106;
    public static final int save=0x7f020107;
    public static final int save_press=0x7f020108;
    /**
     * select at 0x109 opens a run of names that extend it, which continues up to
     * select_support_txt_color at 0x114. selected only follows at 0x115, because in each of those
     * names the underscore (95) after "select" sorts before the 'e' (101) of "selected".
     */
    public static final int select=0x7f020109;
    public static final int select_menu_bg_color=0x7f02010a;
    public static final int select_menu_bg_not_selected=0x7f02010b;
    public static final int select_menu_bg_selected=0x7f02010c;
    public static final int select_menu_bird=0x7f02010d;
    public static final int select_menu_boom=0x7f02010e;
    public static final int select_menu_new_topic=0x7f02010f;
    public static final int select_menu_setting=0x7f020110;
    public static final int select_menu_txt_color=0x7f020111;
    public static final int select_open_menu=0x7f020112;
    public static final int select_support=0x7f020113;
    public static final int select_support_txt_color=0x7f020114;
    public static final int selected=0x7f020115;
    public static final int selecting=0x7f020116;
    public static final int selector=0x7f020117;
    public static final int shadow=0x7f020118;
    public static final int share=0x7f020119;
    public static final int share_press=0x7f02011a;
    public static final int squareness=0x7f02011b;
    public static final int squareness_green=0x7f02011c;
    public static final int support=0x7f02011d;
    public static final int textfield_activated_holo_dark=0x7f02011e;
    public static final int textfield_multiline_default_holo_light=0x7f02011f;
    public static final int textview_circle_bg=0x7f020120;
    public static final int top_line=0x7f020121;
    public static final int two_dimen_code=0x7f020122;
    /**
     * The umeng_ names form one contiguous block from 0x123 to 0x144, which is 34 entries,
     * starting with the umeng_common_ group and followed by umeng_fb_. Callers that refer to these
     * drawables through the fields, and not through copied hex numbers, stay correct if the
     * numbering in this class changes.
     */
    public static final int umeng_common_gradient_green=0x7f020123;
    public static final int umeng_common_gradient_orange=0x7f020124;
    public static final int umeng_common_gradient_red=0x7f020125;
    public static final int umeng_fb_arrow_right=0x7f020126;
    public static final int umeng_fb_back_normal=0x7f020127;
    public static final int umeng_fb_back_selected=0x7f020128;
    public static final int umeng_fb_back_selector=0x7f020129;
    public static final int umeng_fb_bar_bg=0x7f02012a;
    public static final int umeng_fb_btn_bg_selector=0x7f02012b;
    public static final int umeng_fb_conversation_bg=0x7f02012c;
    public static final int umeng_fb_gradient_green=0x7f02012d;
    public static final int umeng_fb_gradient_orange=0x7f02012e;
    public static final int umeng_fb_gray_frame=0x7f02012f;
    public static final int umeng_fb_list_item=0x7f020130;
    public static final int umeng_fb_list_item_pressed=0x7f020131;
    public static final int umeng_fb_list_item_selector=0x7f020132;
    public static final int umeng_fb_logo=0x7f020133;
    public static final int umeng_fb_point_new=0x7f020134;
    public static final int umeng_fb_point_normal=0x7f020135;
    public static final int umeng_fb_reply_left_bg=0x7f020136;
    public static final int umeng_fb_reply_right_bg=0x7f020137;
    public static final int umeng_fb_see_list_normal=0x7f020138;
    public static final int umeng_fb_see_list_pressed=0x7f020139;
    public static final int umeng_fb_see_list_selector=0x7f02013a;
    public static final int umeng_fb_statusbar_icon=0x7f02013b;
    public static final int umeng_fb_submit_selector=0x7f02013c;
    public static final int umeng_fb_tick_normal=0x7f02013d;
    public static final int umeng_fb_tick_selected=0x7f02013e;
    public static final int umeng_fb_tick_selector=0x7f02013f;
    public static final int umeng_fb_top_banner=0x7f020140;
    public static final int umeng_fb_user_bubble=0x7f020141;
    public static final int umeng_fb_write_normal=0x7f020142;
    public static final int umeng_fb_write_pressed=0x7f020143;
    public static final int umeng_fb_write_selector=0x7f020144;
    public static final int unknown_gender=0x7f020145;
    public static final int up=0x7f020146;
    public static final int up_shadow=0x7f020147;
    /**
     * In the seven vpi__ entries, tab_indicator comes first because 'i' sorts before 's' and 'u'.
     * The selected_ group comes before unselected_, and inside each group the order is focused,
     * plain, then pressed, because the letters after "selected_" are f, h and p.
     */
    public static final int vpi__tab_indicator=0x7f020148;
    public static final int vpi__tab_selected_focused_holo=0x7f020149;
    public static final int vpi__tab_selected_holo=0x7f02014a;
    public static final int vpi__tab_selected_pressed_holo=0x7f02014b;
    public static final int vpi__tab_unselected_focused_holo=0x7f02014c;
    public static final int vpi__tab_unselected_holo=0x7f02014d;
    public static final int vpi__tab_unselected_pressed_holo=0x7f02014e;
    public static final int weaher_location=0x7f02014f;
    public static final int white_arrow=0x7f020150;
    public static final int white_bg=0x7f020151;
    public static final int white_bg_press=0x7f020152;
    public static final int white_button_normal=0x7f020153;
    public static final int white_discuss=0x7f020154;
    /**
     * The wl series has 37 entries, with the suffixes 0 to 35 plus 53, numbered in string order
     * from 0x155 to 0x179. A suffix cannot be added to wl0 to find an entry: wl0 plus 2 is 0x157,
     * which is wl10, while wl2 is at 0x161.
     */
    public static final int wl0=0x7f020155;
    public static final int wl1=0x7f020156;
    public static final int wl10=0x7f020157;
    public static final int wl11=0x7f020158;
    public static final int wl12=0x7f020159;
    public static final int wl13=0x7f02015a;
    public static final int wl14=0x7f02015b;
    public static final int wl15=0x7f02015c;
    public static final int wl16=0x7f02015d;
    public static final int wl17=0x7f02015e;
    public static final int wl18=0x7f02015f;
    public static final int wl19=0x7f020160;
    public static final int wl2=0x7f020161;
    public static final int wl20=0x7f020162;
    public static final int wl21=0x7f020163;
    public static final int wl22=0x7f020164;
    public static final int wl23=0x7f020165;
    public static final int wl24=0x7f020166;
    public static final int wl25=0x7f020167;
    public static final int wl26=0x7f020168;
    public static final int wl27=0x7f020169;
    public static final int wl28=0x7f02016a;
    public static final int wl29=0x7f02016b;
    public static final int wl3=0x7f02016c;
    public static final int wl30=0x7f02016d;
    public static final int wl31=0x7f02016e;
    public static final int wl32=0x7f02016f;
    public static final int wl33=0x7f020170;
    public static final int wl34=0x7f020171;
    public static final int wl35=0x7f020172;
    public static final int wl4=0x7f020173;
    public static final int wl5=0x7f020174;
    /**
     * wl53 sits between wl5 (0x174) and wl6 (0x176) at 0x175. It extends wl5, and its next
     * character '3' gives way to nothing before the '6' of wl6, so it fills the slot right after
     * wl5.
     */
    public static final int wl53=0x7f020175;
    public static final int wl6=0x7f020176;
    public static final int wl7=0x7f020177;
    public static final int wl8=0x7f020178;
    public static final int wl9=0x7f020179;
    /**
     * The ws series uses the same 37 suffixes in the same string order as wl, so for every shared
     * suffix its value is the wl value plus 0x25 (37). For example, ws0 is 0x155 + 0x25 = 0x17a,
     * and ws53 is 0x175 + 0x25 = 0x19a.
     */
    public static final int ws0=0x7f02017a;
    public static final int ws1=0x7f02017b;
    public static final int ws10=0x7f02017c;
    public static final int ws11=0x7f02017d;
    public static final int ws12=0x7f02017e;
    public static final int ws13=0x7f02017f;
    public static final int ws14=0x7f020180;
    public static final int ws15=0x7f020181;
    public static final int ws16=0x7f020182;
    public static final int ws17=0x7f020183;
    public static final int ws18=0x7f020184;
    public static final int ws19=0x7f020185;
    public static final int ws2=0x7f020186;
    public static final int ws20=0x7f020187;
    public static final int ws21=0x7f020188;
    public static final int ws22=0x7f020189;
    public static final int ws23=0x7f02018a;
    public static final int ws24=0x7f02018b;
    public static final int ws25=0x7f02018c;
    public static final int ws26=0x7f02018d;
    public static final int ws27=0x7f02018e;
    public static final int ws28=0x7f02018f;
    public static final int ws29=0x7f020190;
    public static final int ws3=0x7f020191;
    public static final int ws30=0x7f020192;
    public static final int ws31=0x7f020193;
    public static final int ws32=0x7f020194;
    public static final int ws33=0x7f020195;
    public static final int ws34=0x7f020196;
    public static final int ws35=0x7f020197;
    public static final int ws4=0x7f020198;
    public static final int ws5=0x7f020199;
    public static final int ws53=0x7f02019a;
    public static final int ws6=0x7f02019b;
    public static final int ws7=0x7f02019c;
    public static final int ws8=0x7f02019d;
    public static final int ws9=0x7f02019e;
    /**
     * This is the last entry. 0x19f is 415, so the indexes run from 0 to 415, which gives the 416
     * fields of this class.
     */
    public static final int yellow_line=0x7f02019f;
}

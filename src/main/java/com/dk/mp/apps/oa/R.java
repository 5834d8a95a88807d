package com.dk.mp.apps.oa;

public final class R {
    public static final class anim {
        public static final int alphain=0x7f040000;
        public static final int bottom_in=0x7f040001;
        public static final int bottom_out=0x7f040002;
        public static final int cycle_anim=0x7f040003;
        public static final int fade=0x7f040004;
        public static final int fade_in=0x7f040005;
        public static final int fade_out=0x7f040006;
        public static final int hold=0x7f040007;
        public static final int hyperspace_in=0x7f040008;
        public static final int hyperspace_out=0x7f040009;
        public static final int interpolator_cycle=0x7f04000a;
        public static final int left_in=0x7f04000b;
        public static final int left_out=0x7f04000c;
        public static final int my_alpha_action=0x7f04000d;
        public static final int my_scale_action=0x7f04000e;
        public static final int push_bottom_in=0x7f04000f;
        public static final int push_bottom_out=0x7f040010;
        public static final int push_down_in=0x7f040011;
        public static final int push_down_out=0x7f040012;
        public static final int push_left_in=0x7f040013;
        public static final int push_left_out=0x7f040014;
        public static final int push_right_in=0x7f040015;
        public static final int push_right_out=0x7f040016;
        public static final int push_up_in=0x7f040017;
        public static final int push_up_out=0x7f040018;
        public static final int right_in=0x7f040019;
        public static final int right_out=0x7f04001a;
        public static final int scale_in=0x7f04001b;
        public static final int scale_out=0x7f04001c;
        public static final int scale_rotate=0x7f04001d;
        public static final int scale_translate=0x7f04001e;
        public static final int scale_translate_rotate=0x7f04001f;
        public static final int shake_x=0x7f040020;
        public static final int shake_y=0x7f040021;
        public static final int slide_down_out=0x7f040022;
        public static final int slide_left=0x7f040023;
        public static final int slide_right=0x7f040024;
        public static final int slide_up_in=0x7f040025;
        public static final int top_in=0x7f040026;
        public static final int top_out=0x7f040027;
        public static final int translate_left=0x7f040028;
        public static final int translate_right=0x7f040029;
        public static final int wave_scale=0x7f04002a;
        public static final int zoom_enter=0x7f04002b;
        public static final int zoom_exit=0x7f04002c;
        public static final int zoom_out_enter=0x7f04002d;
        public static final int zoom_out_exit=0x7f04002e;
    }
    public static final class array {

        public static final int gplus_colors=0x7f080000;
    }
    public static final class attr {

        public static final int roundWidth=0x7f010000;

        public static final int roundHeight=0x7f010001;

        public static final int aspect=0x7f010002;

        public static final int line=0x7f010003;

        public static final int btnNormal=0x7f010004;

        public static final int btnTouched=0x7f010005;

        public static final int circleNormal=0x7f010006;

        public static final int circleGreen=0x7f010007;

        public static final int circleRed=0x7f010008;

        public static final int arrowGreenUp=0x7f010009;

        public static final int arrowRedUp=0x7f01000a;
        public static final int count=0x7f01000b;

        public static final int space=0x7f01000c;

        public static final int point_size=0x7f01000d;

        public static final int point_seleted_color=0x7f01000e;

        public static final int point_normal_color=0x7f01000f;

        public static final int point_radius=0x7f010010;

        public static final int adapterViewBackground=0x7f010011;

        public static final int headerBackground=0x7f010012;

        public static final int headerTextColor=0x7f010013;

        public static final int mode=0x7f010014;

        public static final int modee=0x7f010015;

        public static final int viewAbove=0x7f010016;

        public static final int viewBehind=0x7f010017;

        public static final int behindOffset=0x7f010018;

        public static final int behindWidth=0x7f010019;

        public static final int behindScrollScale=0x7f01001a;

        public static final int touchModeAbove=0x7f01001b;

        public static final int touchModeBehind=0x7f01001c;

        public static final int shadowDrawable=0x7f01001d;

        public static final int shadowWidth=0x7f01001e;

        public static final int fadeEnabled=0x7f01001f;

        public static final int fadeDegree=0x7f010020;

        public static final int selectorEnabled=0x7f010021;

        public static final int selectorDrawable=0x7f010022;

        public static final int vpiCirclePageIndicatorStyle=0x7f010023;
        public static final int vpiIconPageIndicatorStyle=0x7f010024;
        public static final int vpiLinePageIndicatorStyle=0x7f010025;
        public static final int vpiTitlePageIndicatorStyle=0x7f010026;
        public static final int vpiTabPageIndicatorStyle=0x7f010027;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010028;

        public static final int centered=0x7f010029;

        public static final int selectedColor=0x7f01002a;

        public static final int strokeWidth=0x7f01002b;

        public static final int unselectedColor=0x7f01002c;
        public static final int border_thickness=0x7f01002d;

        public static final int border_inside_color=0x7f01002e;

        public static final int border_outside_color=0x7f01002f;

        public static final int header=0x7f010030;

        public static final int headerHeight=0x7f010031;

        public static final int headerVisibleHeight=0x7f010032;

        public static final int stl_indicatorAlwaysInCenter=0x7f010033;

        public static final int stl_indicatorWithoutPadding=0x7f010034;

        public static final int stl_indicatorInFront=0x7f010035;

        public static final int stl_indicatorInterpolation=0x7f010036;

        public static final int stl_indicatorGravity=0x7f010037;

        public static final int stl_indicatorColor=0x7f010038;

        public static final int stl_indicatorColors=0x7f010039;

        public static final int stl_indicatorThickness=0x7f01003a;
        public static final int stl_indicatorCornerRadius=0x7f01003b;

        public static final int stl_overlineColor=0x7f01003c;

        public static final int stl_overlineThickness=0x7f01003d;

        public static final int stl_underlineColor=0x7f01003e;

        public static final int stl_underlineThickness=0x7f01003f;

        public static final int stl_dividerColor=0x7f010040;

        public static final int stl_dividerColors=0x7f010041;

        public static final int stl_dividerThickness=0x7f010042;

        public static final int stl_defaultTabBackground=0x7f010043;

        public static final int stl_defaultTabTextAllCaps=0x7f010044;

        public static final int stl_defaultTabTextColor=0x7f010045;

        public static final int stl_defaultTabTextSize=0x7f010046;

        public static final int stl_defaultTabTextHorizontalPadding=0x7f010047;
        public static final int stl_defaultTabTextMinWidth=0x7f010048;

        public static final int stl_customTabTextLayoutId=0x7f010049;

        public static final int stl_customTabTextViewId=0x7f01004a;

        public static final int stl_distributeEvenly=0x7f01004b;

        public static final int stl_clickable=0x7f01004c;
        public static final int cpbStyle=0x7f01004d;

        public static final int cpb_color=0x7f01004e;

        public static final int cpb_colors=0x7f01004f;

        public static final int cpb_stroke_width=0x7f010050;

        public static final int cpb_min_sweep_angle=0x7f010051;

        public static final int cpb_max_sweep_angle=0x7f010052;

        public static final int cpb_sweep_speed=0x7f010053;

        public static final int cpb_rotation_speed=0x7f010054;
    }
    public static final class color {
        public static final int gesture_background=0x7f070000;
        public static final int view_bg=0x7f070001;
        public static final int title_color=0x7f070002;
        public static final int simpletab_bg=0x7f070003;
        public static final int base_msg_color=0x7f070025;
        public static final int base_bg=0x7f070024;
        public static final int black=0x7f070005;
        public static final int black_blue=0x7f070006;
        public static final int white=0x7f070004;
        public static final int green=0x7f070007;
        public static final int gray=0x7f070008;
        public static final int low_gray=0x7f070009;
        public static final int slide_bg=0x7f07000a;
        public static final int transparent=0x7f07000b;
        public static final int red=0x7f07000c;
        public static final int low_border1_gray=0x7f07000d;
        public static final int blue=0x7f07000e;
        public static final int point_normal_color=0x7f07000f;
        public static final int point_seleted_color=0x7f070010;
        public static final int list_item=0x7f070011;
        public static final int tab_selected=0x7f070012;
        public static final int tab_unselected=0x7f070013;
        public static final int translucent=0x7f070014;
        public static final int dialog_title=0x7f070015;
        public static final int dialog_line=0x7f070016;
        public static final int map_line=0x7f070017;
        public static final int map_txt=0x7f070018;
        public static final int net_fail=0x7f070019;
        public static final int listradio_item=0x7f07001a;
        public static final int corner_border=0x7f07001b;
        public static final int corner_normal=0x7f07001c;
        public static final int corner_press=0x7f07001d;
        public static final int dialog_txt=0x7f07001e;
        public static final int animtab_noselected=0x7f07001f;
        public static final int animtab_selected=0x7f070020;
        public static final int orange=0x7f070021;
        public static final int attachmen_txt_color=0x7f070022;
        public static final int press_more=0x7f070023;
        public static final int desc_more=0x7f07002d;
        public static final int gplus_color_1=0x7f070026;
        public static final int gplus_color_2=0x7f070027;
        public static final int gplus_color_3=0x7f070028;
        public static final int gplus_color_4=0x7f070029;
        public static final int cpb_default_color=0x7f07002c;
        public static final int color_hei_8=0x7f07002b;
        public static final int item_line=0x7f07002a;
        public static final int oa_selected=0x7f07002e;
        public static final int oa_unselected=0x7f07002f;
        public static final int Gray=0x7f070030;
        public static final int lightGray=0x7f070031;
        public static final int DarkSlateBlue=0x7f070032;
        public static final int DarkBlue=0x7f070034;
        public static final int Black=0x7f070033;
        public static final int White=0x7f070035;
        public static final int document_detail_line=0x7f070037;
        public static final int can_selected_blue=0x7f070036;
        public static final int bg_person_can_select=0x7f070038;
        public static final int master_bg_color=0x7f070039;
        public static final int teacher_bg_color=0x7f07003a;

        public static final int oa_detail_footer_line=0x7f07003b;

        public static final int rcap_txt=0x7f07003c;

        public static final int rcap_txt_no=0x7f07003d;

        public static final int nodata=0x7f07003f;

        public static final int nodatasubmit=0x7f07003e;

        public static final int search_bg=0x7f070040;

        public static final int search_bground=0x7f070041;

        public static final int search_line=0x7f070042;

        public static final int search_nodata=0x7f070043;
    }
    public static final class dimen {

        public static final int cpb_default_stroke_width=0x7f090000;

        public static final int common_load_more_progress_size=0x7f090001;

        public static final int common_load_more_padding=0x7f090002;

        public static final int common_loading_progress_size=0x7f090003;

        public static final int common_loading_text_margin=0x7f090004;

        public static final int common_loading_text_lines_spacing=0x7f090005;

        public static final int large_text=0x7f090007;

        public static final int big_large_text=0x7f090006;

        public static final int medium_text=0x7f090009;

        public static final int big_medium_text=0x7f090008;

        public static final int small_text=0x7f09000b;
        public static final int big_small_text=0x7f09000a;

        public static final int micro_text=0x7f09000c;
    }
    public static final class drawable {

        public static final int add_person_icon=0x7f020002;
        public static final int application_bg_welcome=0x7f020009;
        public static final int arrow_right_icon=0x7f02000b;
        public static final int back=0x7f02000c;
        public static final int back_press=0x7f02000d;
        public static final int base_edittext_normal=0x7f020012;
        public static final int base_edittext_selected=0x7f020013;
        public static final int borwser_errorpage_error=0x7f020019;
        public static final int btn_color=0x7f02001b;
        public static final int btn_view_map_focused=0x7f02001c;
        public static final int btn_view_map_normal=0x7f02001d;
        public static final int bump_redbtn=0x7f02001e;
        public static final int bump_redbtn_pressed=0x7f02001f;
        public static final int bus_corner=0x7f020020;
        public static final int button=0x7f020023;
        public static final int button_back=0x7f020024;
        public static final int button_cancel=0x7f020025;
        public static final int button_delwords=0x7f020026;
        public static final int button_gray=0x7f020027;
        public static final int button_loginout=0x7f020028;
        public static final int button_save=0x7f020029;
        public static final int button_search=0x7f02002a;
        public static final int button_share=0x7f02002b;
        public static final int card_avatar=0x7f02002c;
        public static final int checkbox=0x7f02002d;
        public static final int checkbox_checked=0x7f02002e;
        public static final int checkbox_unchecked=0x7f02002f;
        public static final int clear_nor=0x7f020030;
        public static final int clear_press=0x7f020031;
        public static final int com_ic_savepicture_normal=0x7f020032;
        public static final int com_ic_savepicture_pressed=0x7f020033;
        public static final int common_loading_bg=0x7f020034;
        public static final int common_title_bar_separated=0x7f020035;
        public static final int data_fail=0x7f020045;
        public static final int default_avatar=0x7f020047;
        public static final int dialog_bg=0x7f020049;
        public static final int dialog_bg_bottom_left_press=0x7f02004a;
        public static final int dialog_bg_bottom_normal=0x7f02004b;
        public static final int dialog_bg_bottom_right_press=0x7f02004c;
        public static final int dialog_bg_top_normal=0x7f02004d;
        public static final int dialog_but=0x7f020050;
        public static final int edit_bg=0x7f020052;
        public static final int frame=0x7f020053;
        public static final int fujian_item_bg=0x7f020054;
        public static final int ic_error=0x7f020056;
        public static final int ic_exception=0x7f020057;
        public static final int ic_pulltorefresh_arrow=0x7f020058;
        public static final int ic_pulltorefresh_arrow_up=0x7f020059;

        public static final int icon_alarm_no=0x7f02005b;

        public static final int icon_alarm_yes=0x7f02005c;
        public static final int icon_query=0x7f02006c;
        public static final int icon_rcap=0x7f02006d;
        public static final int icon_share=0x7f02006e;

        public static final int icon_tzgg=0x7f020070;

        public static final int icon_xsbg=0x7f020074;
        public static final int icon_xxfw=0x7f020076;
        public static final int icon_xyxw=0x7f020077;

        public static final int image_downloading=0x7f02007e;
        public static final int image_progress=0x7f02007f;
        public static final int input=0x7f020080;
        public static final int into_icon=0x7f020081;
        public static final int item_arrow=0x7f020082;
        public static final int layout_bg=0x7f020083;
        public static final int linearlayout_border=0x7f020084;
        public static final int listview_item_bg=0x7f020086;
        public static final int locus_arrow=0x7f020089;
        public static final int locus_line=0x7f02008a;
        public static final int locus_line_error=0x7f02008b;
        public static final int locus_line_semicircle=0x7f02008c;
        public static final int locus_line_semicircle_error=0x7f02008d;
        public static final int locus_round_click=0x7f02008e;
        public static final int locus_round_click_error=0x7f02008f;
        public static final int locus_round_original=0x7f020090;
        public static final int mylist_corner_line=0x7f020099;
        public static final int myprogress_style=0x7f02009a;
        public static final int noresult=0x7f02009d;
        public static final int oa_next_grid_item_bg=0x7f0200bf;
        public static final int oa_next_list_item_bg=0x7f0200c0;
        public static final int oasearch_style=0x7f0200ca;
        public static final int on_off=0x7f0200cb;
        public static final int operation_icon_1=0x7f0200cc;
        public static final int operation_icon_2=0x7f0200cd;
        public static final int operation_icon_3=0x7f0200ce;
        public static final int operation_icon_4=0x7f0200cf;
        public static final int operation_icon_5=0x7f0200d0;
        public static final int person_can_select=0x7f0200d1;
        public static final int person_can_select_gridview_item=0x7f0200d2;
        public static final int person_check_icon=0x7f0200d3;
        public static final int photo=0x7f0200d4;
        public static final int progress_loading=0x7f0200dc;
        public static final int pw_bg=0x7f020129;
        public static final int pwd=0x7f0200dd;
        public static final int recommend_add=0x7f0200e1;
        public static final int recommend_add_pressed=0x7f0200e2;
        public static final int scrollbar_handle_vertical=0x7f0200e3;
        public static final int search=0x7f0200e4;
        public static final int search_arrow=0x7f0200e5;
        public static final int search_arrow_normal=0x7f0200e6;
        public static final int search_arrow_press=0x7f0200e7;
        public static final int search_button=0x7f0200e8;
        public static final int search_button_sel=0x7f0200e9;
        public static final int select_focused=0x7f0200ed;
        public static final int select_normal=0x7f0200ee;
        public static final int selector_edittext_bg=0x7f0200ef;
        public static final int skin_color_button=0x7f0200fd;
        public static final int slide_horizontal=0x7f0200fe;
        public static final int slidebar=0x7f020103;
        public static final int slidingmenu_shadow=0x7f020104;
        public static final int t1=0x7f02010b;
        public static final int tabbg=0x7f02010e;
        public static final int theme_title_moren=0x7f020113;
        public static final int title=0x7f020114;
        public static final int toast=0x7f020115;
        public static final int topline_bg=0x7f020117;
        public static final int touming=0x7f020127;
        public static final int txv_color=0x7f020118;
        public static final int uid=0x7f02011a;
        public static final int wheel_val=0x7f02011f;
        public static final int zheng_w_normal=0x7f020124;
        public static final int zheng_w_pressed=0x7f020125;
        public static final int zhengwen_btn=0x7f020126;
        public static final int app_lock=0x7f020005;
        public static final int popupwindow_item=0x7f0200da;
        public static final int privacy_spinner_pop_bg=0x7f0200db;
        public static final int seeting_app_lock=0x7f0200eb;
        public static final int seeting_app_unlock=0x7f0200ec;
        public static final int switch_off_normal=0x7f020109;
        public static final int switch_on_normal=0x7f02010a;
        public static final int but_cancel_normal=0x7f020021;
        public static final int but_cancel_pressed=0x7f020022;
        public static final int table_title_bg=0x7f02010f;
        public static final int textview_lin=0x7f020110;
        public static final int list_empty_icon=0x7f020085;
        public static final int underline_bg=0x7f02011b;
        public static final int type_bg=0x7f020119;
        public static final int tab_text_bg=0x7f02010d;
        public static final int spinner_bg=0x7f020105;
        public static final int showimg_share_press=0x7f0200fc;
        public static final int showimg_share_normal=0x7f0200fb;
        public static final int tab_radio_bg=0x7f02010c;
        public static final int slide_left_selected=0x7f020100;
        public static final int slide_left_normal=0x7f0200ff;
        public static final int slide_right_selected=0x7f020102;
        public static final int slide_right_normal=0x7f020101;
        public static final int radio_uncheck=0x7f0200df;
        public static final int radio_checked=0x7f0200de;
        public static final int wheel_sel=0x7f02011e;
        public static final int wheel_bg=0x7f02011d;
        public static final int dialog_btn_right_selector=0x7f02004f;
        public static final int dialog_btn_left_selector=0x7f02004e;
        public static final int search_pw_bg=0x7f0200ea;
        public static final int nodata=0x7f02009c;
        public static final int net_fail=0x7f02009b;
        public static final int more_bg=0x7f020092;
        public static final int icon_fwsy=0x7f020061;
        public static final int icon_hcgl=0x7f020063;
        public static final int icon_jdgl=0x7f020068;
        public static final int delete_person=0x7f020048;
        public static final int radiobutton=0x7f0200e0;
        public static final int oa_tab_radio_bg=0x7f0200c7;
        public static final int oa_sx_sc=0x7f0200c6;
        public static final int oa_card_1=0x7f0200ac;
        public static final int oa_checkbox=0x7f0200b9;
        public static final int oa_checkbox_checked=0x7f0200ba;
        public static final int oa_checkbox_unchecked=0x7f0200bb;
        public static final int dcl=0x7f020046;
        public static final int ycl=0x7f020120;
        public static final int dqbz=0x7f020051;
        public static final int oa_card_2=0x7f0200ad;
        public static final int oa_card_3=0x7f0200ae;
        public static final int oa_card_4=0x7f0200af;
        public static final int oa_card_5=0x7f0200b0;
        public static final int oa_card_6=0x7f0200b1;
        public static final int icon_bmll=0x7f02005d;
        public static final int icon_bmmzap=0x7f02005e;
        public static final int icon_bmmzaphz=0x7f02005f;
        public static final int icon_fawen=0x7f020060;
        public static final int icon_gzzd=0x7f020062;
        public static final int icon_htfk=0x7f020064;
        public static final int icon_htsp=0x7f020065;
        public static final int icon_hyjy=0x7f020066;
        public static final int icon_hyyt=0x7f020067;
        public static final int icon_qsbg=0x7f02006b;
        public static final int icon_sjlw=0x7f02006f;
        public static final int icon_wcgl=0x7f020071;
        public static final int icon_xfgl=0x7f020072;
        public static final int icon_xmlx=0x7f020073;
        public static final int icon_xxbs=0x7f020075;
        public static final int icon_yqhy=0x7f020078;
        public static final int icon_yqsbwx=0x7f020079;
        public static final int icon_yygl=0x7f02007a;
        public static final int icon_zcsq=0x7f02007b;
        public static final int icon_zssq=0x7f02007c;
        public static final int photo_detualt=0x7f0200d8;
        public static final int oa_left_normal=0x7f0200bc;
        public static final int oa_left_selected=0x7f0200bd;
        public static final int oa_right_normal=0x7f0200c3;
        public static final int oa_right_selected=0x7f0200c4;

        public static final int biz_pc_default_small_profile_bg=0x7f020018;

        public static final int bg_detail_wrapper=0x7f020014;
        public static final int bg_person=0x7f020016;
        public static final int bg_nextstep_canselect=0x7f020015;
        public static final int moren=0x7f020093;
        public static final int photo_bg=0x7f0200d5;
        public static final int oa_tjsx=0x7f0200c9;
        public static final int oa_tjlxr=0x7f0200c8;
        public static final int yellowpage_query=0x7f020122;
        public static final int trans=0x7f020128;
        public static final int ic_action_search=0x7f020055;
    }
    public static final class id {

        public static final int both=0x7f0c0004;
        public static final int pullDownFromTop=0x7f0c0005;
        public static final int pullUpFromBottom=0x7f0c0006;
        public static final int left=0x7f0c0007;
        public static final int right=0x7f0c0008;
        public static final int fullscreen=0x7f0c0009;
        public static final int margin=0x7f0c000a;
        public static final int linear=0x7f0c000b;
        public static final int smart=0x7f0c000c;
        public static final int bottom=0x7f0c000d;
        public static final int top=0x7f0c000f;
        public static final int center=0x7f0c000e;
        public static final int layout_top=0x7f0c0013;
        public static final int photo=0x7f0c0014;
        public static final int bot=0x7f0c0016;
        public static final int save=0x7f0c0019;
        public static final int layout_bg=0x7f0c001a;
        public static final int delete=0x7f0c0028;
        public static final int email=0x7f0c0032;
        public static final int view=0x7f0c0033;
        public static final int txt=0x7f0c0041;
        public static final int lin_footer=0x7f0c00f9;
        public static final int footer=0x7f0c00fa;
        public static final int selected_view=0x7f0c0000;
        public static final int lockWidth=0x7f0c0002;
        public static final int lockHeight=0x7f0c0001;
        public static final int square=0x7f0c0003;
        public static final int listView=0x7f0c001f;
        public static final int check=0x7f0c0022;
        public static final int cancel=0x7f0c0021;
        public static final int ok=0x7f0c0020;
        public static final int radiogroup=0x7f0c0092;
        public static final int pager=0x7f0c0089;
        public static final int bg=0x7f0c0088;
        public static final int title_image=0x7f0c008a;
        public static final int linearLayout1=0x7f0c008b;
        public static final int but_left=0x7f0c008c;
        public static final int but_right=0x7f0c008d;
        public static final int titleView=0x7f0c008f;
        public static final int formcustomspinner_list=0x7f0c0090;
        public static final int tabLayout=0x7f0c0091;
        public static final int rightView=0x7f0c0094;
        public static final int right_txt=0x7f0c0095;
        public static final int toast_layout_root=0x7f0c0096;
        public static final int depart=0x7f0c0099;
        public static final int phone=0x7f0c009a;
        public static final int timePicker1=0x7f0c009d;
        public static final int timePicker2=0x7f0c00a6;
        public static final int wheel1_1=0x7f0c009e;
        public static final int buttonsure=0x7f0c009f;
        public static final int buttoncancle=0x7f0c00a0;
        public static final int wheel2_1=0x7f0c00a1;
        public static final int wheel2_2=0x7f0c00a2;
        public static final int wheel3_1=0x7f0c00a3;
        public static final int wheel3_2=0x7f0c00a4;
        public static final int wheel3_3=0x7f0c00a5;
        public static final int wheel5_4=0x7f0c00a7;
        public static final int wheel5_5=0x7f0c00a8;
        public static final int loadwebview=0x7f0c00b2;
        public static final int webview=0x7f0c009c;
        public static final int viewpage=0x7f0c008e;
        public static final int searchL2=0x7f0c0086;
        public static final int searchL1=0x7f0c0085;
        public static final int button_search=0x7f0c0087;
        public static final int pull_to_refresh_image=0x7f0c0082;
        public static final int pull_to_refresh_progress=0x7f0c0081;
        public static final int pull_to_refresh_header=0x7f0c007d;
        public static final int track_image_view=0x7f0c007b;
        public static final int progress_drawable_image_view=0x7f0c007c;
        public static final int pull_to_load_image=0x7f0c007e;
        public static final int pull_to_load_progress=0x7f0c007f;
        public static final int pull_to_load_text=0x7f0c0080;
        public static final int pull_to_refresh_text=0x7f0c0083;
        public static final int pull_to_refresh_updated_at=0x7f0c0084;
        public static final int img=0x7f0c0070;
        public static final int oahprogressbar=0x7f0c006f;
        public static final int but=0x7f0c006a;
        public static final int fail=0x7f0c006c;
        public static final int image=0x7f0c006b;
        public static final int fail_icon=0x7f0c006d;
        public static final int fail_txt=0x7f0c006e;
        public static final int tip=0x7f0c0067;
        public static final int cancelButton=0x7f0c0065;
        public static final int cancel_btn=0x7f0c0068;
        public static final int close=0x7f0c0069;
        public static final int line=0x7f0c0066;
        public static final int uploadButton=0x7f0c0064;
        public static final int linearlayout=0x7f0c0061;
        public static final int imgView=0x7f0c0063;
        public static final int back=0x7f0c0093;
        public static final int layout_title_bar=0x7f0c0062;
        public static final int uid=0x7f0c0073;
        public static final int putview=0x7f0c0072;
        public static final int oaprogresstitle=0x7f0c0071;
        public static final int psw=0x7f0c0074;
        public static final int showPwsText=0x7f0c0075;
        public static final int widget28=0x7f0c0076;
        public static final int camera_btn=0x7f0c0077;
        public static final int album_btn=0x7f0c0078;
        public static final int search_Keywords=0x7f0c005c;
        public static final int cancle_search=0x7f0c005d;
        public static final int search_nodata=0x7f0c005e;
        public static final int search_img=0x7f0c005f;
        public static final int search_txt=0x7f0c0060;
        public static final int listview=0x7f0c007a;
        public static final int item=0x7f0c0079;
        public static final int search_linearlayout=0x7f0c005a;
        public static final int oa_nodata=0x7f0c003e;
        public static final int nodata_image=0x7f0c003f;
        public static final int nodata_textview=0x7f0c0040;
        public static final int shijian=0x7f0c003d;
        public static final int title=0x7f0c003b;
        public static final int content=0x7f0c003a;
        public static final int icon=0x7f0c004a;

        public static final int xlistview_header_content=0x7f0c00ad;
        public static final int xlistview_header_text=0x7f0c00ae;
        public static final int xlistview_header_hint_textview=0x7f0c00af;
        public static final int xlistview_header_progressbar=0x7f0c00b1;
        public static final int xlistview_header_arrow=0x7f0c00b0;
        public static final int xlistview_footer_content=0x7f0c00a9;
        public static final int xlistview_footer_hint_textview=0x7f0c00ac;
        public static final int xlistview_footer_progressbar=0x7f0c00aa;
        public static final int xlistview_footer_progressbarTxt=0x7f0c00ab;
        public static final int bar_title=0x7f0c0124;
        public static final int progressbar=0x7f0c009b;
        public static final int progress=0x7f0c00b3;
        public static final int msg=0x7f0c00b4;
        public static final int loading_progress=0x7f0c00b5;
        public static final int loading_msg=0x7f0c00b6;
        public static final int message_info=0x7f0c00be;
        public static final int message_icon=0x7f0c00bd;
        public static final int username=0x7f0c0098;
        public static final int text=0x7f0c0097;
        public static final int mback=0x7f0c0111;
        public static final int lxr=0x7f0c0110;
        public static final int tjlxr=0x7f0c010f;
        public static final int tjlxr_bt_tip=0x7f0c010e;
        public static final int tjlxr_tip=0x7f0c010d;
        public static final int tjlxr_view=0x7f0c010c;
        public static final int tjsj=0x7f0c010a;
        public static final int tzsqap_view=0x7f0c0106;
        public static final int sfytz=0x7f0c0109;
        public static final int tzsqap_xt_tip=0x7f0c0108;
        public static final int tzsqap_tip=0x7f0c0107;
        public static final int tzsqap_lxr=0x7f0c010b;
        public static final int name=0x7f0c0017;
        public static final int img2=0x7f0c011a;
        public static final int img1=0x7f0c0116;
        public static final int img3=0x7f0c011e;
        public static final int text1=0x7f0c0115;
        public static final int text2=0x7f0c0119;
        public static final int text3=0x7f0c011d;
        public static final int area=0x7f0c00fb;
        public static final int spyj_view=0x7f0c00ff;
        public static final int spyj_edit=0x7f0c0100;
        public static final int spyj_sx_view=0x7f0c0101;
        public static final int spyj_sx_add=0x7f0c0102;
        public static final int spyj_sx_show=0x7f0c0103;
        public static final int spyj_sx_img=0x7f0c0104;
        public static final int spyj_sx_sc=0x7f0c0105;
        public static final int ngyj_view=0x7f0c012b;
        public static final int submit=0x7f0c00fe;
        public static final int mark=0x7f0c00fd;
        public static final int roomnumber=0x7f0c00fc;
        public static final int ngyj_edit=0x7f0c012c;
        public static final int ngyj_sx_view=0x7f0c012d;
        public static final int ngyj_sx_add=0x7f0c012e;
        public static final int ngyj_sx_show=0x7f0c012f;
        public static final int ngyj_sx_img=0x7f0c0130;
        public static final int ngyj_sx_sc=0x7f0c0131;
        public static final int year=0x7f0c0133;
        public static final int day=0x7f0c0135;
        public static final int month=0x7f0c0134;
        public static final int pick_button=0x7f0c0136;
        public static final int no=0x7f0c0128;
        public static final int pick_lin=0x7f0c0132;
        public static final int set=0x7f0c0137;
        public static final int hys=0x7f0c0138;
        public static final int starttime=0x7f0c0139;
        public static final int endtime=0x7f0c013b;
        public static final int midtime=0x7f0c013a;
        public static final int image0=0x7f0c013c;
        public static final int image1=0x7f0c013d;
        public static final int aaa=0x7f0c0127;
        public static final int xxzx=0x7f0c0126;
        public static final int grid=0x7f0c0125;
        public static final int bm=0x7f0c012a;
        public static final int checkbox=0x7f0c0129;
        public static final int db_lx=0x7f0c0122;
        public static final int bumen=0x7f0c0123;
        public static final int jbxx_key=0x7f0c0120;
        public static final int jbxx_value=0x7f0c0121;
        public static final int hysj=0x7f0c0118;
        public static final int hysj_text=0x7f0c011b;
        public static final int hydd=0x7f0c011c;
        public static final int hydd_text=0x7f0c011f;
        public static final int hyrq=0x7f0c0114;
        public static final int hyrq_text=0x7f0c0117;
        public static final int date_linear=0x7f0c0112;
        public static final int webviewlayout=0x7f0c0113;
    }
    public static final class integer {

        public static final int cpb_default_min_sweep_angle=0x7f0a0000;
        public static final int cpb_default_max_sweep_angle=0x7f0a0001;
    }
    public static final class layout {

        public static final int core_animtab=0x7f03001f;
        public static final int core_cutimage=0x7f030020;
        public static final int core_detail=0x7f030021;
        public static final int core_dialog_alert=0x7f030022;
        public static final int core_dialog_check=0x7f030023;
        public static final int core_dialog_check_item=0x7f030024;
        public static final int core_dialog_input=0x7f030025;
        public static final int core_dialog_radio=0x7f030026;
        public static final int core_dialog_radio_item=0x7f030027;
        public static final int core_dialog_tip=0x7f030028;
        public static final int core_dialog_title=0x7f030029;
        public static final int core_fail=0x7f03002a;
        public static final int core_imageitem=0x7f03002b;
        public static final int core_listview=0x7f03002c;
        public static final int core_listview_nodevider=0x7f03002d;
        public static final int core_loading=0x7f03002e;
        public static final int core_login=0x7f03002f;
        public static final int core_mylistview=0x7f030030;
        public static final int core_photo_dialog=0x7f030031;
        public static final int core_plistview=0x7f030032;

        public static final int core_popupwindow_item=0x7f030033;
        public static final int core_popupwindow_list=0x7f030034;
        public static final int core_progress=0x7f030035;
        public static final int core_pushlistview=0x7f030036;
        public static final int core_refresh_footer=0x7f030037;
        public static final int core_refresh_header=0x7f030038;
        public static final int core_search=0x7f030039;
        public static final int core_search_memory=0x7f03003a;
        public static final int core_search_pw=0x7f03003b;
        public static final int core_search_pw_item=0x7f03003c;
        public static final int core_showimage=0x7f03003d;
        public static final int core_simpletab=0x7f03003e;
        public static final int core_slide=0x7f03003f;
        public static final int core_slidetab=0x7f030040;
        public static final int core_spinner=0x7f030041;
        public static final int core_tab=0x7f030042;
        public static final int core_title_back=0x7f030043;
        public static final int core_toast=0x7f030044;
        public static final int core_uploadimage=0x7f030045;
        public static final int core_userinfo=0x7f030046;
        public static final int core_webview=0x7f030047;
        public static final int core_wheel_1=0x7f030048;
        public static final int core_wheel_2=0x7f030049;
        public static final int core_wheel_3=0x7f03004a;
        public static final int core_wheel_5=0x7f03004b;
        public static final int core_xlistview=0x7f03004c;
        public static final int core_xlistview_footer=0x7f03004d;
        public static final int core_xlistview_header=0x7f03004e;
        public static final int datepicker=0x7f03004f;
        public static final int demo=0x7f030050;
        public static final int dialog_alert=0x7f030051;
        public static final int dialog_waiting=0x7f030052;
        public static final int loading=0x7f030053;

        public static final int message=0x7f030055;

        public static final int oa_all_list=0x7f03006f;
        public static final int oa_detail=0x7f030070;
        public static final int oa_fwsy_detail=0x7f030071;

        public static final int oa_jbxx_item=0x7f030077;
        public static final int oa_list=0x7f030078;
        public static final int oa_list_item=0x7f030079;
        public static final int oa_main=0x7f03007a;
        public static final int oa_main_item=0x7f03007b;
        public static final int oa_operation_item=0x7f03007c;
        public static final int oa_operetion_list=0x7f03007d;
        public static final int oa_people=0x7f03007e;
        public static final int oa_people_item=0x7f03007f;
        public static final int oa_search=0x7f030080;
        public static final int oa_submit=0x7f030081;
        public static final int pick_date=0x7f030082;
        public static final int pick_hys=0x7f030083;
        public static final int pick_time=0x7f030084;
        public static final int oa_hcgl=0x7f030073;
        public static final int oa_fwsy_sug=0x7f030072;
        public static final int oa_hcgl_select=0x7f030075;
        public static final int oa_hcgl_detail=0x7f030074;
        public static final int oa_invite_notinjon=0x7f030076;
        public static final int view_kenburns=0x7f030085;
    }
    public static final class raw {

        public static final int androidpn=0x7f060000;
        public static final int wheel=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f0b0003;
        public static final int login_fail=0x7f0b001f;
        public static final int net_no=0x7f0b002c;
        public static final int loginauto_fail=0x7f0b002a;
        public static final int net_fail=0x7f0b002b;
        public static final int getUser_fail=0x7f0b002f;
        public static final int logining=0x7f0b0029;
        public static final int login=0x7f0b0028;
        public static final int showpsw=0x7f0b0027;
        public static final int newUser=0x7f0b0026;
        public static final int nodata=0x7f0b001e;
        public static final int login_error=0x7f0b0020;
        public static final int nullInputLabel=0x7f0b0025;
        public static final int bmob_appid=0x7f0b0002;
        public static final int cpb_default_rotation_speed=0x7f0b0001;
        public static final int cpb_default_sweep_speed=0x7f0b0000;
        public static final int spinner_tip=0x7f0b0004;
        public static final int dialog_tips=0x7f0b0005;
        public static final int ok=0x7f0b0006;
        public static final int cancle=0x7f0b0007;
        public static final int shureExit=0x7f0b000e;
        public static final int searchHint=0x7f0b000d;
        public static final int searchMenu=0x7f0b000a;
        public static final int searchLabel=0x7f0b000b;
        public static final int query=0x7f0b000c;
        public static final int reloading=0x7f0b0009;
        public static final int strAccInputLabel=0x7f0b0023;
        public static final int strInputAccHint=0x7f0b0021;
        public static final int strInputPswHint=0x7f0b0022;
        public static final int strPswInputLabel=0x7f0b0024;
        public static final int loading=0x7f0b0008;
        public static final int lock_short=0x7f0b0018;
        public static final int reload=0x7f0b0019;
        public static final int share=0x7f0b001a;
        public static final int share_null=0x7f0b001b;
        public static final int share_net=0x7f0b001c;
        public static final int tipnull=0x7f0b001d;
        public static final int save_ok=0x7f0b0015;
        public static final int save_fail=0x7f0b0016;
        public static final int server_error=0x7f0b0014;
        public static final int server_fail=0x7f0b0017;
        public static final int xlistview_footer_hint_normal=0x7f0b0012;
        public static final int xlistview_footer_hint_ready=0x7f0b0013;
        public static final int xlistview_header_hint_loading=0x7f0b0011;
        public static final int xlistview_header_hint_normal=0x7f0b000f;
        public static final int xlistview_header_hint_ready=0x7f0b0010;
        public static final int rootUrl=0x7f0b002d;
        public static final int userinfo=0x7f0b002e;
        public static final int userinfo_nick=0x7f0b0030;
        public static final int userinfo_email=0x7f0b0031;
        public static final int userinfo_tel=0x7f0b0032;
        public static final int userinfo_birthday=0x7f0b0033;
        public static final int userinfo_qq=0x7f0b0034;
        public static final int download_path=0x7f0b0037;
        public static final int download_wifi=0x7f0b0036;
        public static final int download_tip=0x7f0b0035;
        public static final int lock_input=0x7f0b0038;
        public static final int lock_error=0x7f0b0039;
        public static final int lock_lost_error=0x7f0b003e;
        public static final int lock_lost_pass=0x7f0b003d;
        public static final int lock_empty=0x7f0b003a;
        public static final int lock_reset_success=0x7f0b003b;
        public static final int lock_reset_ready=0x7f0b003c;
        public static final int desc_more=0x7f0b003f;
        public static final int uncaught_exception_exit_tip=0x7f0b0040;
        public static final int common_loading_message=0x7f0b0041;
        public static final int common_empty_msg=0x7f0b0042;
        public static final int common_error_msg=0x7f0b0043;
        public static final int common_no_network_msg=0x7f0b0044;
        public static final int oa=0x7f0b0057;
        public static final int gesture_password_guide_text=0x7f0b0054;
        public static final int gesture_password_guide_creat_btn=0x7f0b0055;
        public static final int lockpattern_continue_button_text=0x7f0b004a;
        public static final int lockpattern_retry_button_text=0x7f0b0049;
        public static final int lockpattern_confirm_button_text=0x7f0b004b;
        public static final int lockscreen_access_pattern_start=0x7f0b0045;
        public static final int lockscreen_access_pattern_cleared=0x7f0b0046;
        public static final int lockscreen_access_pattern_cell_added=0x7f0b0047;
        public static final int lockscreen_access_pattern_detected=0x7f0b0048;
        public static final int lockpattern_recording_incorrect_too_short=0x7f0b004e;
        public static final int lockpattern_pattern_entered_header=0x7f0b004f;
        public static final int lockpattern_need_to_confirm=0x7f0b0050;
        public static final int lockpattern_need_to_unlock_wrong=0x7f0b0051;
        public static final int lockpattern_recording_inprogress=0x7f0b0053;
        public static final int lockpattern_pattern_confirmed_header=0x7f0b0052;
        public static final int lockpattern_recording_intro_header=0x7f0b004c;
        public static final int lockpattern_settings_help_how_to_record=0x7f0b004d;
        public static final int server_failure=0x7f0b0056;

        public static final int person=0x7f0b0066;
        public static final int person_can_select=0x7f0b0067;
        public static final int department=0x7f0b0068;
        public static final int search_text=0x7f0b0069;
        public static final int search_nodata=0x7f0b006a;
        public static final int data_fail=0x7f0b006b;
        public static final int operate_three=0x7f0b0064;
        public static final int operate_one=0x7f0b0062;
        public static final int operate_two=0x7f0b0063;
        public static final int selected_person=0x7f0b0065;
        public static final int title_first=0x7f0b0060;
        public static final int title_second=0x7f0b0061;
        public static final int bus_line=0x7f0b0058;
        public static final int bus_lineNum_l=0x7f0b0059;
        public static final int bus_lineNum_r=0x7f0b005a;
        public static final int bus_detail_line=0x7f0b005b;
        public static final int bus_detail_station=0x7f0b005c;
        public static final int bus_detail_remark=0x7f0b005d;
        public static final int bus_detail_map=0x7f0b005e;
        public static final int bus_explain=0x7f0b005f;
    }
    public static final class style {

        public static final int setting_userinfo_tip=0x7f0d0000;
        public static final int setting_userinfo_title=0x7f0d0003;
        public static final int wheel_title=0x7f0d0004;
        public static final int menulist=0x7f0d0001;
        public static final int setting_userinfo_txt=0x7f0d0002;
        public static final int marquee=0x7f0d0005;
        public static final int title_txt=0x7f0d0006;
        public static final int but_dialog=0x7f0d0007;
        public static final int but_back=0x7f0d0008;

        public static final int mylist=0x7f0d0009;

        public static final int MyDialog=0x7f0d000a;
        public static final int translucentDialog=0x7f0d000b;
        public static final int txt=0x7f0d000c;
        public static final int txt_button=0x7f0d000d;
        public static final int cancel_button=0x7f0d000e;
        public static final int ok_button=0x7f0d000f;
        public static final int edittext_style=0x7f0d0010;
        public static final int txt_tip=0x7f0d0011;
        public static final int AnimBottom=0x7f0d0012;
        public static final int MyDialogStyleBottom=0x7f0d0013;
        public static final int ProgressBar=0x7f0d0014;
        public static final int progressDialog=0x7f0d0015;
        public static final int login_title_txt=0x7f0d0016;
        public static final int oa_content=0x7f0d0017;
        public static final int oa_content_txt=0x7f0d0018;
        public static final int main_item_layout=0x7f0d001b;
        public static final int main_item_textview=0x7f0d001a;
        public static final int main_item_imageview=0x7f0d0019;
        public static final int oa_detail_footer_splictline=0x7f0d001d;
        public static final int oa_detail_footer_textview=0x7f0d001c;
        public static final int pickTheme=0x7f0d001e;
    }
    public static final class styleable {

        public static final int[] FlowIndicator={0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010};

        public static final int FlowIndicator_count=0;

        public static final int FlowIndicator_point_normal_color=4;

        public static final int FlowIndicator_point_radius=5;

        public static final int FlowIndicator_point_seleted_color=3;

        public static final int FlowIndicator_point_size=2;

        public static final int FlowIndicator_space=1;

        public static final int[] LockPatternView={0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a};

        public static final int LockPatternView_aspect=0;

        public static final int LockPatternView_line=1;

        public static final int LockPatternView_btnNormal=2;

        public static final int LockPatternView_btnTouched=3;

        public static final int LockPatternView_circleNormal=4;

        public static final int LockPatternView_circleGreen=5;

        public static final int LockPatternView_circleRed=6;

        public static final int LockPatternView_arrowGreenUp=7;

        public static final int LockPatternView_arrowRedUp=8;

        public static final int[] PullToRefresh={0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014};

        public static final int PullToRefresh_adapterViewBackground=0;

        public static final int PullToRefresh_headerBackground=1;

        public static final int PullToRefresh_headerTextColor=2;

        public static final int PullToRefresh_mode=3;

        public static final int[] SlidingMenu={0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022};

        public static final int SlidingMenu_modee=0;

        public static final int SlidingMenu_viewAbove=1;

        public static final int SlidingMenu_viewBehind=2;

        public static final int SlidingMenu_behindOffset=3;

        public static final int SlidingMenu_behindWidth=4;

        public static final int SlidingMenu_behindScrollScale=5;

        public static final int SlidingMenu_touchModeAbove=6;

        public static final int SlidingMenu_touchModeBehind=7;

        public static final int SlidingMenu_shadowDrawable=8;

        public static final int SlidingMenu_shadowWidth=9;

        public static final int SlidingMenu_fadeEnabled=10;

        public static final int SlidingMenu_fadeDegree=11;

        public static final int SlidingMenu_selectorEnabled=12;

        public static final int SlidingMenu_selectorDrawable=13;

        public static final int[] ViewPagerIndicator={0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028};

        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;

        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;

        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;

        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;

        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;

        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;

        public static final int[] CircularProgressBar={0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054};

        public static final int CircularProgressBar_cpbStyle=0;

        public static final int CircularProgressBar_cpb_color=1;

        public static final int CircularProgressBar_cpb_colors=2;

        public static final int CircularProgressBar_cpb_stroke_width=3;

        public static final int CircularProgressBar_cpb_min_sweep_angle=4;

        public static final int CircularProgressBar_cpb_max_sweep_angle=5;

        public static final int CircularProgressBar_cpb_sweep_speed=6;

        public static final int CircularProgressBar_cpb_rotation_speed=7;

        public static final int[] RoundAngleImageView={0x7f010000, 0x7f010001};
        public static final int RoundAngleImageView_roundWidth=0;
        public static final int RoundAngleImageView_roundHeight=1;

        public static final int[] roundedimageview={0x7f01002d, 0x7f01002e, 0x7f01002f};
        public static final int roundedimageview_border_thickness=0;
        public static final int roundedimageview_border_inside_color=1;
        public static final int roundedimageview_border_outside_color=2;

        public static final int[] PullScrollView={0x7f010030, 0x7f010031, 0x7f010032};
        public static final int PullScrollView_header=0;
        public static final int PullScrollView_headerHeight=1;
        public static final int PullScrollView_headerVisibleHeight=2;

        public static final int[] stl_SmartTabLayout={0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c};

        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter=0;

        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding=1;

        public static final int stl_SmartTabLayout_stl_indicatorInFront=2;

        public static final int stl_SmartTabLayout_stl_indicatorInterpolation=3;

        public static final int stl_SmartTabLayout_stl_indicatorGravity=4;

        public static final int stl_SmartTabLayout_stl_indicatorColor=5;

        public static final int stl_SmartTabLayout_stl_indicatorColors=6;

        public static final int stl_SmartTabLayout_stl_indicatorThickness=7;

        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius=8;

        public static final int stl_SmartTabLayout_stl_overlineColor=9;

        public static final int stl_SmartTabLayout_stl_overlineThickness=10;

        public static final int stl_SmartTabLayout_stl_underlineColor=11;

        public static final int stl_SmartTabLayout_stl_underlineThickness=12;

        public static final int stl_SmartTabLayout_stl_dividerColor=13;

        public static final int stl_SmartTabLayout_stl_dividerColors=14;

        public static final int stl_SmartTabLayout_stl_dividerThickness=15;

        public static final int stl_SmartTabLayout_stl_defaultTabBackground=16;

        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps=17;

        public static final int stl_SmartTabLayout_stl_defaultTabTextColor=18;

        public static final int stl_SmartTabLayout_stl_defaultTabTextSize=19;

        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding=20;

        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth=21;

        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId=22;

        public static final int stl_SmartTabLayout_stl_customTabTextViewId=23;

        public static final int stl_SmartTabLayout_stl_distributeEvenly=24;

        public static final int stl_SmartTabLayout_stl_clickable=25;

    }
    public static final class xml {

        public static final int searchable=0x7f050000;
    }
}

package com.brabenia.ecg;

public final class R {

    public static final class array {
        public static final int HealthKnowledge_Titles = 2130903040;
        public static final int ecg_speed = 2130903043;
        public static final int ecg_yaxis = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int wv_density = 2130969979;
        public static final int wv_fill_color = 2130969980;
        public static final int wv_radius = 2130969981;
        public static final int wv_revert = 2130969982;
        public static final int wv_speed = 2130969983;
        public static final int wv_src = 2130969984;
        public static final int wv_stroke_color = 2130969985;
        public static final int wv_stroke_width = 2130969986;
        public static final int wv_text = 2130969987;
        public static final int wv_text_color = 2130969988;
        public static final int wv_text_size = 2130969989;
        public static final int wv_wave_color = 2130969990;
        public static final int wv_wave_size = 2130969991;

        private attr() {
        }
    }

    public static final class color {
        public static final int app_color_cc_red = 2131099680;
        public static final int app_color_f6 = 2131099681;
        public static final int app_color_white = 2131099682;
        public static final int black = 2131099687;
        public static final int color1 = 2131099735;
        public static final int colorAccent = 2131099736;
        public static final int colorPrimary = 2131099737;
        public static final int colorPrimaryDark = 2131099738;
        public static final int high = 2131099861;
        public static final int low = 2131099866;
        public static final int medium = 2131100289;
        public static final int ps_color_grey = 2131100378;
        public static final int purple_200 = 2131100379;
        public static final int purple_500 = 2131100380;
        public static final int purple_700 = 2131100381;
        public static final int teal_200 = 2131100396;
        public static final int teal_700 = 2131100397;
        public static final int trans = 2131100403;
        public static final int transparent = 2131100404;
        public static final int white = 2131100409;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int battery_width = 2131165269;
        public static final int battery_width1 = 2131165270;
        public static final int fab_margin = 2131165406;
        public static final int nav_header_height = 2131165832;
        public static final int nav_header_vertical_spacing = 2131165833;
        public static final int top_height = 2131165877;
        public static final int wave_height = 2131165880;
        public static final int wave_height1 = 2131165881;
        public static final int wave_margin = 2131165882;
        public static final int wave_margin1 = 2131165883;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int a1111 = 2131230730;
        public static final int add = 2131230810;
        public static final int angina_vs_heart_attack = 2131230811;
        public static final int angina_warning = 2131230812;
        public static final int ballon1 = 2131230815;
        public static final int battery = 2131230816;
        public static final int bell = 2131230817;
        public static final int bg = 2131230818;
        public static final int bg1 = 2131230819;
        public static final int bg_blue_normal_solid = 2131230820;
        public static final int bg_blue_normal_solid_press = 2131230821;
        public static final int bg_button_white = 2131230822;
        public static final int bg_round_gray = 2131230823;
        public static final int bluetooth = 2131230824;
        public static final int btn_login_round_bg = 2131230829;
        public static final int btn_login_round_bg1 = 2131230830;
        public static final int btn_login_round_bg_white = 2131230831;
        public static final int btn_round_bg = 2131230836;
        public static final int btn_round_bg_gray = 2131230837;
        public static final int bx = 2131230873;
        public static final int cover = 2131230949;
        public static final int cp1 = 2131230950;
        public static final int cp2 = 2131230951;
        public static final int cp3 = 2131230952;
        public static final int cp4 = 2131230953;
        public static final int cp5 = 2131230954;
        public static final int cp6 = 2131230955;
        public static final int diabetes_cardiovascular = 2131230965;
        public static final int diabetes_knowledge = 2131230966;
        public static final int doctor = 2131230967;
        public static final int edit_cursor_color = 2131230968;
        public static final int em_big1 = 2131230975;
        public static final int em_big2 = 2131230976;
        public static final int em_big3 = 2131230977;
        public static final int em_big4 = 2131230978;
        public static final int em_big5 = 2131230979;
        public static final int em_big6 = 2131230980;
        public static final int em_small1 = 2131230981;
        public static final int em_small2 = 2131230982;
        public static final int em_small3 = 2131230983;
        public static final int em_small4 = 2131230984;
        public static final int em_small5 = 2131230985;
        public static final int em_small6 = 2131230986;
        public static final int father = 2131231067;
        public static final int gh = 2131231068;
        public static final int heart_disease_prevention = 2131231073;
        public static final int heart_knowledge = 2131231074;
        public static final int heart_knowledge_part2 = 2131231075;
        public static final int heart_monitoring = 2131231076;
        public static final int heart_world = 2131231077;
        public static final int hospitals = 2131231078;
        public static final int hypertension_effect = 2131231079;
        public static final int hypertension_heart_rate = 2131231080;
        public static final int hypertension_types = 2131231081;
        public static final int i1 = 2131231082;
        public static final int i2 = 2131231083;
        public static final int i3 = 2131231084;
        public static final int ic11 = 2131231085;
        public static final int ic22 = 2131231086;
        public static final int ic33 = 2131231087;
        public static final int ic44 = 2131231088;
        public static final int ic_ask = 2131231090;
        public static final int ic_back = 2131231093;
        public static final int ic_banner = 2131231094;
        public static final int ic_banner1 = 2131231095;
        public static final int ic_cart = 2131231096;
        public static final int ic_cart1 = 2131231097;
        public static final int ic_cart2 = 2131231098;
        public static final int ic_cart3 = 2131231099;
        public static final int ic_cart4 = 2131231100;
        public static final int ic_check = 2131231101;
        public static final int ic_clean = 2131231103;
        public static final int ic_close = 2131231105;
        public static final int ic_device = 2131231106;
        public static final int ic_doc = 2131231109;
        public static final int ic_down = 2131231110;
        public static final int ic_exit = 2131231111;
        public static final int ic_heart = 2131231144;
        public static final int ic_heart1 = 2131231145;
        public static final int ic_heartg = 2131231146;
        public static final int ic_info = 2131231147;
        public static final int ic_info1 = 2131231148;
        public static final int ic_info2 = 2131231149;
        public static final int ic_launcher_background = 2131231151;
        public static final int ic_launcher_foreground = 2131231152;
        public static final int ic_logo = 2131231153;
        public static final int ic_logo1 = 2131231154;
        public static final int ic_me = 2131231158;
        public static final int ic_me_select = 2131231159;
        public static final int ic_play = 2131231298;
        public static final int ic_qx = 2131231299;
        public static final int ic_r = 2131231300;
        public static final int ic_right = 2131231301;
        public static final int ic_right_white = 2131231302;
        public static final int ic_security = 2131231303;
        public static final int ic_sleep = 2131231304;
        public static final int ic_test = 2131231305;
        public static final int ic_test1 = 2131231306;
        public static final int ic_test1_select = 2131231307;
        public static final int ic_test2 = 2131231308;
        public static final int ic_test2_select = 2131231309;
        public static final int ic_test3 = 2131231310;
        public static final int ic_test3_select = 2131231311;
        public static final int ic_test_select = 2131231312;
        public static final int ic_version = 2131231314;
        public static final int ic_video_playing = 2131231315;
        public static final int ic_x_blue = 2131231323;
        public static final int icon_card_checked1 = 2131231324;
        public static final int icon_card_unchecked = 2131231325;
        public static final int icon_drop_arrow = 2131231327;
        public static final int iddd = 2131231328;
        public static final int ii1 = 2131231329;
        public static final int ii2 = 2131231330;
        public static final int ii3 = 2131231331;
        public static final int ii4 = 2131231332;
        public static final int iii1 = 2131231333;
        public static final int iii2 = 2131231334;
        public static final int iiii1 = 2131231335;
        public static final int iiii2 = 2131231336;
        public static final int jianbian = 2131231337;
        public static final int levels = 2131231339;
        public static final int logoo = 2131231342;
        public static final int me_default = 2131231361;
        public static final int more = 2131231371;
        public static final int mother = 2131231372;
        public static final int news1 = 2131231412;
        public static final int news2 = 2131231413;
        public static final int pause_icon = 2131231426;
        public static final int play_icon = 2131231427;
        public static final int rapid_heartbeat = 2131231469;
        public static final int rl = 2131231557;
        public static final int search = 2131231560;
        public static final int sel_button_test_result1 = 2131231561;
        public static final int sel_check = 2131231562;
        public static final int sel_login_border_line_round = 2131231563;
        public static final int setting = 2131231565;
        public static final int share = 2131231567;
        public static final int sharp = 2131231568;
        public static final int simple_spinner_item = 2131231569;
        public static final int spinner_round_shape = 2131231570;
        public static final int sudden_death = 2131231571;
        public static final int ttttt = 2131231576;
        public static final int video1 = 2131231592;
        public static final int video2 = 2131231593;
        public static final int white_bg = 2131231623;
        public static final int workout = 2131231624;
        public static final int workout1 = 2131231625;
        public static final int xinhao1 = 2131231626;
        public static final int xinhao2 = 2131231627;
        public static final int xinhao3 = 2131231628;
        public static final int xinhao4 = 2131231629;
        public static final int xinhao5 = 2131231630;
        public static final int xinhao6 = 2131231631;
        public static final int zj = 2131231632;

        private drawable() {
        }
    }

    public static final class id {
        public static final int First2Fragment = 2131361801;
        public static final int SecondFragment = 2131361811;
        public static final int action_First2Fragment_to_SecondFragment = 2131361855;
        public static final int action_SecondFragment_to_First2Fragment = 2131361856;
        public static final int action_clear_chat = 2131361864;
        public static final int active_view_ecg = 2131361876;
        public static final int banner = 2131361920;
        public static final int bottom_action_bar = 2131361933;
        public static final int btn1 = 2131361949;
        public static final int btnLogin = 2131361951;
        public static final int btnNext = 2131361952;
        public static final int btnNext1 = 2131361953;
        public static final int btnP = 2131361954;
        public static final int btn_cancel_selection = 2131361956;
        public static final int btn_select = 2131361957;
        public static final int btn_share_selected = 2131361961;
        public static final int btn_start = 2131361963;
        public static final int button_first = 2131361970;
        public static final int button_second = 2131361972;
        public static final int cHealth = 2131361973;
        public static final int cancel_action = 2131361976;
        public static final int cancel_action1 = 2131361977;
        public static final int cdHead = 2131362004;
        public static final int cdNone = 2131362005;
        public static final int cdQx = 2131362006;
        public static final int cdSleep = 2131362007;
        public static final int checkBox1 = 2131362018;
        public static final int checkbox_select = 2131362021;
        public static final int circle_progress_normal = 2131362030;
        public static final int clear = 2131362032;
        public static final int copy = 2131362053;
        public static final int crash = 2131362056;
        public static final int cv = 2131362062;
        public static final int cv1 = 2131362063;
        public static final int cvExit = 2131362064;
        public static final int cv_ai_assistant = 2131362065;
        public static final int cv_screening = 2131362066;
        public static final int cv_service = 2131362067;
        public static final int cvv1 = 2131362068;
        public static final int cvv1v = 2131362069;
        public static final int cvv1v1 = 2131362070;
        public static final int cvv1v11 = 2131362071;
        public static final int cvv1v11_TV = 2131362072;
        public static final int cvv2 = 2131362073;
        public static final int cvv22 = 2131362074;
        public static final int cvv222 = 2131362075;
        public static final int cvv2222 = 2131362076;
        public static final int cvv22221 = 2131362077;
        public static final int cvv222211 = 2131362078;
        public static final int cvv2222111 = 2131362079;
        public static final int cvv22221111 = 2131362080;
        public static final int cvv22221111_TV = 2131362081;
        public static final int cvv22221111_TVe = 2131362082;
        public static final int cvv22221111_TVq = 2131362083;
        public static final int cvv22221111_TVw = 2131362084;
        public static final int cvv22221111_TVww = 2131362085;
        public static final int cvv22221111_TVwww = 2131362086;
        public static final int cvv22221111e = 2131362087;
        public static final int cvv22221111q = 2131362088;
        public static final int cvv22221111w = 2131362089;
        public static final int cvv22221111ww = 2131362090;
        public static final int cvv22221111www = 2131362091;
        public static final int cvv2222111_TV = 2131362092;
        public static final int cvv222211_TV = 2131362093;
        public static final int cvv22221_TV = 2131362094;
        public static final int cvv2222_TV = 2131362095;
        public static final int cvv222_TV = 2131362096;
        public static final int cvv22_TV = 2131362097;
        public static final int cvv2_TV = 2131362098;
        public static final int cvvp1 = 2131362099;
        public static final int cvvp11 = 2131362100;
        public static final int cvvpp1 = 2131362101;
        public static final int et1 = 2131362161;
        public static final int et11 = 2131362162;
        public static final int et5 = 2131362163;
        public static final int etCode = 2131362164;
        public static final int etHeight = 2131362165;
        public static final int etName = 2131362166;
        public static final int etWeight = 2131362167;
        public static final int et_name = 2131362169;
        public static final int et_phone = 2131362170;
        public static final int fragment_container = 2131362247;
        public static final int iii = 2131362279;
        public static final int img = 2131362281;
        public static final int iv = 2131362298;
        public static final int iv1 = 2131362299;
        public static final int iv2 = 2131362300;
        public static final int iv22 = 2131362301;
        public static final int iv222 = 2131362302;
        public static final int iv2222 = 2131362303;
        public static final int iv22221 = 2131362304;
        public static final int iv222211 = 2131362305;
        public static final int iv2222111 = 2131362306;
        public static final int iv22221111 = 2131362307;
        public static final int iv22221111e = 2131362308;
        public static final int iv22221111q = 2131362309;
        public static final int iv22221111w = 2131362310;
        public static final int iv22221111ww = 2131362311;
        public static final int iv22221111www = 2131362312;
        public static final int iv3 = 2131362313;
        public static final int iv4 = 2131362314;
        public static final int iv5 = 2131362315;
        public static final int iv6 = 2131362316;
        public static final int iv7 = 2131362317;
        public static final int iv8 = 2131362318;
        public static final int ivClose = 2131362319;
        public static final int ivHeartKnowledge = 2131362320;
        public static final int ivLeft = 2131362321;
        public static final int ivRight = 2131362322;
        public static final int iv_ai_assistant = 2131362323;
        public static final int iv_screening = 2131362325;
        public static final int iv_service = 2131362326;
        public static final int ivme = 2131362327;
        public static final int ivv = 2131362328;
        public static final int ivv2 = 2131362329;
        public static final int ivv2v = 2131362330;
        public static final int ivv2v1 = 2131362331;
        public static final int ivv2v11 = 2131362332;
        public static final int ivv3 = 2131362333;
        public static final int ivvp2 = 2131362334;
        public static final int ivvp22 = 2131362335;
        public static final int ivvpp2 = 2131362336;
        public static final int listView1 = 2131362354;
        public static final int ll = 2131362359;
        public static final int ll1 = 2131362360;
        public static final int ll2 = 2131362361;
        public static final int ll55 = 2131362362;
        public static final int ll66 = 2131362363;
        public static final int llAge = 2131362364;
        public static final int llContainer = 2131362365;
        public static final int llll = 2131362366;
        public static final int lllt = 2131362367;
        public static final int magic_indicator = 2131362375;
        public static final int main_content = 2131362376;
        public static final int nav_graph = 2131362493;
        public static final int nav_host_fragment_content_base1 = 2131362495;
        public static final int number_progress_bar = 2131362514;
        public static final int outpatient_check_hospital = 2131362527;
        public static final int pb = 2131362540;
        public static final int pdf = 2131362541;
        public static final int photo = 2131362544;
        public static final int progressbar = 2131362557;
        public static final int rb1 = 2131362565;
        public static final int rb2 = 2131362566;
        public static final int rb_register_clause = 2131362567;
        public static final int rbb1 = 2131362568;
        public static final int rbb2 = 2131362569;
        public static final int recycler_log_files = 2131362572;
        public static final int rg = 2131362575;
        public static final int rgg = 2131362576;
        public static final int rl = 2131362581;
        public static final int rl3 = 2131362582;
        public static final int rlExit = 2131362583;
        public static final int rlSignup = 2131362584;
        public static final int rll = 2131362585;
        public static final int scrollView = 2131362600;
        public static final int spSpeed = 2131362641;
        public static final int sp_yaxis = 2131362642;
        public static final int sv_ecg = 2131362679;
        public static final int switchNotify = 2131362680;
        public static final int switchSound = 2131362681;
        public static final int test = 2131362697;
        public static final int textview_first = 2131362722;
        public static final int textview_second = 2131362723;
        public static final int titleBar = 2131362728;
        public static final int title_img = 2131362731;
        public static final int title_text = 2131362734;
        public static final int toast_tv = 2131362736;
        public static final int toolbar = 2131362738;
        public static final int tv = 2131362754;
        public static final int tv0 = 2131362755;
        public static final int tv1 = 2131362756;
        public static final int tv121 = 2131362757;
        public static final int tv2 = 2131362758;
        public static final int tv3 = 2131362759;
        public static final int tv30 = 2131362760;
        public static final int tv4 = 2131362761;
        public static final int tv5 = 2131362762;
        public static final int tv51 = 2131362763;
        public static final int tv6 = 2131362764;
        public static final int tv61 = 2131362765;
        public static final int tv66 = 2131362766;
        public static final int tvAge = 2131362767;
        public static final int tvAppName = 2131362768;
        public static final int tvBattery = 2131362769;
        public static final int tvConn = 2131362770;
        public static final int tvCopyright = 2131362771;
        public static final int tvDevice = 2131362772;
        public static final int tvHr = 2131362776;
        public static final int tvMac = 2131362777;
        public static final int tvNickName = 2131362778;
        public static final int tvPhone = 2131362779;
        public static final int tvQx = 2131362780;
        public static final int tvSettings = 2131362781;
        public static final int tvSn = 2131362782;
        public static final int tvStatus = 2131362783;
        public static final int tvStatus1 = 2131362784;
        public static final int tvSync = 2131362785;
        public static final int tvTitle = 2131362786;
        public static final int tvUnBind = 2131362787;
        public static final int tvValue = 2131362788;
        public static final int tvVersion = 2131362789;
        public static final int tvYzm = 2131362790;
        public static final int tv_battery = 2131362791;
        public static final int tv_birthday = 2131362792;
        public static final int tv_copy = 2131362796;
        public static final int tv_device_name = 2131362798;
        public static final int tv_file_list_title = 2131362800;
        public static final int tv_log_content = 2131362802;
        public static final int tv_selected_count = 2131362805;
        public static final int tv_serial = 2131362806;
        public static final int tv_spinner = 2131362807;
        public static final int tvsource = 2131362810;
        public static final int tvtip = 2131362811;
        public static final int tvv = 2131362812;
        public static final int tx_register_clause2 = 2131362813;
        public static final int videoView = 2131362830;
        public static final int videoView1 = 2131362831;
        public static final int videoView2 = 2131362832;
        public static final int viewPlaceholder = 2131362835;
        public static final int view_pager = 2131362837;
        public static final int webview = 2131362847;
        public static final int wv = 2131362857;
        public static final int xy = 2131362861;
        public static final int ys = 2131362863;

        private id() {
        }
    }

    public static final class integer {
        public static final int title_text_size = 2131427392;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131558440;
        public static final int activity_ai_chat_web = 2131558441;
        public static final int activity_bind_device_list = 2131558442;
        public static final int activity_bind_device_succ = 2131558443;
        public static final int activity_cus_report = 2131558444;
        public static final int activity_device_ecg = 2131558445;
        public static final int activity_device_qx = 2131558446;
        public static final int activity_device_recycle = 2131558447;
        public static final int activity_feedbackt = 2131558448;
        public static final int activity_guide = 2131558449;
        public static final int activity_guide_detial = 2131558450;
        public static final int activity_guide_detial2 = 2131558451;
        public static final int activity_health_screening = 2131558452;
        public static final int activity_heart_knowledge = 2131558453;
        public static final int activity_holter_report_detail3 = 2131558454;
        public static final int activity_info = 2131558455;
        public static final int activity_list_alert = 2131558456;
        public static final int activity_list_device = 2131558457;
        public static final int activity_list_health = 2131558458;
        public static final int activity_list_health1 = 2131558459;
        public static final int activity_list_report = 2131558460;
        public static final int activity_list_report1 = 2131558461;
        public static final int activity_log = 2131558462;
        public static final int activity_log_view = 2131558463;
        public static final int activity_logout_item = 2131558464;
        public static final int activity_logout_item1 = 2131558465;
        public static final int activity_main = 2131558466;
        public static final int activity_recycle_succ = 2131558467;
        public static final int activity_setting = 2131558468;
        public static final int activity_signup = 2131558469;
        public static final int activity_signup1 = 2131558470;
        public static final int activity_signup2 = 2131558471;
        public static final int activity_splash = 2131558472;
        public static final int activity_webview = 2131558473;
        public static final int activity_xy = 2131558474;
        public static final int activity_xy1 = 2131558475;
        public static final int activity_xy22 = 2131558476;
        public static final int activity_xy33 = 2131558477;
        public static final int assist_device_binding_list_item = 2131558478;
        public static final int assist_device_binding_list_item1 = 2131558479;
        public static final int assist_device_binding_list_item2 = 2131558480;
        public static final int assist_device_binding_list_item3 = 2131558481;
        public static final int banner = 2131558482;
        public static final int content_base1 = 2131558490;
        public static final int dialog_alert_settings = 2131558507;
        public static final int dialog_shxg99 = 2131558508;
        public static final int fragment_discovery = 2131558519;
        public static final int fragment_first = 2131558520;
        public static final int fragment_first2 = 2131558521;
        public static final int fragment_me = 2131558522;
        public static final int fragment_query = 2131558523;
        public static final int fragment_second = 2131558524;
        public static final int fragment_test = 2131558525;
        public static final int item_log_file_selectable = 2131558548;
        public static final int loadview = 2131558607;
        public static final int normal_video_player = 2131558640;
        public static final int simple_pager_title_layout = 2131558696;
        public static final int simple_spinner_dropdown_item = 2131558697;
        public static final int simple_spinner_item = 2131558698;
        public static final int toast_layout = 2131558716;
        public static final int tv_corner_copy = 2131558717;
        public static final int view_one = 2131558729;
        public static final int view_one1 = 2131558730;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_ai_chat = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class string {
        public static final int AIChat_Clear = 2131886080;
        public static final int AIChat_ClearConfirmMessage = 2131886081;
        public static final int AIChat_ClearConfirmTitle = 2131886082;
        public static final int BindPhone_Get_Code = 2131886083;
        public static final int BindPhone_Time_Remaining = 2131886084;
        public static final int Common_Tips_Comming_soon = 2131886085;
        public static final int Common_Tips_Function_Comming_Soon = 2131886086;
        public static final int Common_Tips_Loading = 2131886087;
        public static final int Common_Tips_Title = 2131886088;
        public static final int DeviceConnection_Connecting = 2131886089;
        public static final int DeviceConnection_Searching = 2131886090;
        public static final int DeviceConnection_SubTitle = 2131886091;
        public static final int DeviceConnection_Succeed = 2131886092;
        public static final int DeviceConnection_Title = 2131886093;
        public static final int DeviceConnection_User_Tips = 2131886094;
        public static final int DeviceConnection_User_Tips_Title = 2131886095;
        public static final int DeviceConnection_ok = 2131886096;
        public static final int Discover_Title = 2131886097;
        public static final int EcgMonitoring_24_Tips_Content = 2131886098;
        public static final int EcgMonitoring_Cancel = 2131886099;
        public static final int EcgMonitoring_Capacity = 2131886100;
        public static final int EcgMonitoring_Connecting_Device = 2131886101;
        public static final int EcgMonitoring_Continue_Monitoring = 2131886102;
        public static final int EcgMonitoring_Data_Upload = 2131886103;
        public static final int EcgMonitoring_Delete_Data = 2131886104;
        public static final int EcgMonitoring_Delete_Data_Success = 2131886105;
        public static final int EcgMonitoring_End_Monitoring = 2131886106;
        public static final int EcgMonitoring_Power = 2131886107;
        public static final int EcgMonitoring_Prompt = 2131886108;
        public static final int EcgMonitoring_Prompt1 = 2131886109;
        public static final int EcgMonitoring_Realtime = 2131886110;
        public static final int EcgMonitoring_Signal = 2131886111;
        public static final int EcgMonitoring_Signal_Good = 2131886112;
        public static final int EcgMonitoring_Signal_Loading = 2131886113;
        public static final int EcgMonitoring_Signal_Poor = 2131886114;
        public static final int EcgMonitoring_Start_Monitoring = 2131886115;
        public static final int EcgMonitoring_Successful_Activation = 2131886116;
        public static final int EcgMonitoring_Times_Minute = 2131886117;
        public static final int EcgMonitoring_Tips_Content = 2131886118;
        public static final int EcgMonitoring_Title = 2131886119;
        public static final int EcgMonitoring_Warning = 2131886120;
        public static final int EcgMonitoring_Warning1 = 2131886121;
        public static final int EcgMonitoring_WarningRecord = 2131886122;
        public static final int EcgMonitoring_Warning_Event_Content = 2131886123;
        public static final int EcgMonitoring_Warning_Event_Content1 = 2131886124;
        public static final int EcgMonitoring_Warning_Event_Content120 = 2131886125;
        public static final int EcgMonitoring_Warning_Event_Content150 = 2131886126;
        public static final int EcgMonitoring_Warning_Event_Content2 = 2131886127;
        public static final int EcgMonitoring_Warning_Event_Content3 = 2131886128;
        public static final int EcgMonitoring_Warning_Event_Content4 = 2131886129;
        public static final int EcgMonitoring_Warning_Event_Content40 = 2131886130;
        public static final int EcgMonitoring_Warning_Event_Content5 = 2131886131;
        public static final int EcgMonitoring_Warning_Event_Content50 = 2131886132;
        public static final int EcgMonitoring_Warning_Event_Time = 2131886133;
        public static final int EcgMonitoring_Warning_Event_Type = 2131886134;
        public static final int EcgMonitoring_Warning_No_Record = 2131886135;
        public static final int EcgMonitoring_Warning_Significant_Sinus_Bradycardia = 2131886136;
        public static final int EcgMonitoring_Warning_Significant_Sinus_Tachycardia = 2131886137;
        public static final int EcgMonitoring_Warning_Sinus_Bradycardia = 2131886138;
        public static final int EcgMonitoring_Warning_Sinus_Tachycardia = 2131886139;
        public static final int Emotion_Cancel = 2131886140;
        public static final int Emotion_Completed_Tips = 2131886141;
        public static final int Emotion_Confirm_Delete = 2131886142;
        public static final int Emotion_Contiune_Monitoring = 2131886143;
        public static final int Emotion_Device_Has_Data_Tips = 2131886144;
        public static final int Emotion_End_Monitoring = 2131886145;
        public static final int Emotion_Monitoring = 2131886146;
        public static final int Emotion_Monitoring_Back_Tips = 2131886147;
        public static final int Emotion_Monitoring_Tips = 2131886148;
        public static final int Emotion_Not_Monitoring = 2131886149;
        public static final int Emotion_Not_Worn = 2131886150;
        public static final int Emotion_Preparing = 2131886151;
        public static final int Emotion_Start_Monitoring = 2131886152;
        public static final int Emotion_Title = 2131886153;
        public static final int Emotion_Upload_Data = 2131886154;
        public static final int Emotion_Wearing_Tips = 2131886155;
        public static final int Emotion_Worn = 2131886156;
        public static final int HealthConsultation_Title = 2131886157;
        public static final int HealthKnowledge_Title = 2131886158;
        public static final int HeartKnowledge_Default_Title = 2131886159;
        public static final int HomePage_Banner1_Company_Introduction = 2131886160;
        public static final int HomePage_Banner1_Company_Profile = 2131886161;
        public static final int HomePage_Banner1_Product_Introduction = 2131886162;
        public static final int HomePage_Banner1_SubTitle1 = 2131886163;
        public static final int HomePage_Banner1_SubTitle2 = 2131886164;
        public static final int HomePage_Banner1_Title = 2131886165;
        public static final int HomePage_Banner1_User_Guide = 2131886166;
        public static final int HomePage_Banner2_Data_Upload = 2131886167;
        public static final int HomePage_Banner2_Device_Introduction = 2131886168;
        public static final int HomePage_Banner2_Device_Wearing = 2131886169;
        public static final int HomePage_Banner2_See = 2131886170;
        public static final int HomePage_Banner2_SubTitle = 2131886171;
        public static final int HomePage_Banner2_Title = 2131886172;
        public static final int HomePage_ECG_Monitoring = 2131886173;
        public static final int HomePage_ECG_SubTitle = 2131886174;
        public static final int HomePage_ECG_Title = 2131886175;
        public static final int HomePage_Emotion_Monitoring = 2131886176;
        public static final int HomePage_Emotion_SubTitle = 2131886177;
        public static final int HomePage_Emotion_Title = 2131886178;
        public static final int HomePage_Health_Information = 2131886179;
        public static final int HomePage_Sleep_Monitoring = 2131886180;
        public static final int HomePage_Sleep_SubTitle = 2131886181;
        public static final int HomePage_Sleep_Title = 2131886182;
        public static final int HomePage_Title = 2131886183;
        public static final int LaunchScreen_Skip = 2131886184;
        public static final int LaunchScreen_Title = 2131886185;
        public static final int LoginScreen_Button_Code = 2131886186;
        public static final int LoginScreen_Button_Code_Invalid_Code = 2131886187;
        public static final int LoginScreen_Button_Code_Invalid_Phone = 2131886188;
        public static final int LoginScreen_Button_Code_Success = 2131886189;
        public static final int LoginScreen_Button_Code_Wait = 2131886190;
        public static final int LoginScreen_Button_Code_repeat = 2131886191;
        public static final int LoginScreen_Button_Login = 2131886192;
        public static final int LoginScreen_Button_Login_Check = 2131886193;
        public static final int LoginScreen_Input_Code = 2131886194;
        public static final int LoginScreen_Input_Phone = 2131886195;
        public static final int LoginScreen_Input_Placeholder_Code = 2131886196;
        public static final int LoginScreen_Input_Placeholder_Phone = 2131886197;
        public static final int LoginScreen_Register_Clause1 = 2131886198;
        public static final int LoginScreen_Register_Clause2 = 2131886199;
        public static final int LoginScreen_Register_Clause2_Privacy_Policy = 2131886200;
        public static final int LoginScreen_Register_Clause2_User_Agreement = 2131886201;
        public static final int LoginScreen_Subtitle = 2131886202;
        public static final int LoginScreen_Title = 2131886203;
        public static final int MyAccount_AIAssistant = 2131886204;
        public static final int MyAccount_Device_Battery = 2131886205;
        public static final int MyAccount_Device_Battery_Capacity = 2131886206;
        public static final int MyAccount_Device_Cancel = 2131886207;
        public static final int MyAccount_Device_Capacity = 2131886208;
        public static final int MyAccount_Device_Confirm = 2131886209;
        public static final int MyAccount_Device_Connected = 2131886210;
        public static final int MyAccount_Device_Deviceid = 2131886211;
        public static final int MyAccount_Device_Disconnect = 2131886212;
        public static final int MyAccount_Device_Disconnect_Tips = 2131886213;
        public static final int MyAccount_Device_Disconnect_Title = 2131886214;
        public static final int MyAccount_Device_Scan_Add = 2131886215;
        public static final int MyAccount_Device_Unconnected = 2131886216;
        public static final int MyAccount_Device_Upload = 2131886217;
        public static final int MyAccount_Device_Version = 2131886218;
        public static final int MyAccount_Devices = 2131886219;
        public static final int MyAccount_FAQ_Content1 = 2131886220;
        public static final int MyAccount_FAQ_Content10 = 2131886221;
        public static final int MyAccount_FAQ_Content11 = 2131886222;
        public static final int MyAccount_FAQ_Content12 = 2131886223;
        public static final int MyAccount_FAQ_Content13 = 2131886224;
        public static final int MyAccount_FAQ_Content14 = 2131886225;
        public static final int MyAccount_FAQ_Content2 = 2131886226;
        public static final int MyAccount_FAQ_Content3 = 2131886227;
        public static final int MyAccount_FAQ_Content4 = 2131886228;
        public static final int MyAccount_FAQ_Content5 = 2131886229;
        public static final int MyAccount_FAQ_Content6 = 2131886230;
        public static final int MyAccount_FAQ_Content7 = 2131886231;
        public static final int MyAccount_FAQ_Content8 = 2131886232;
        public static final int MyAccount_FAQ_Content9 = 2131886233;
        public static final int MyAccount_FAQ_Title1 = 2131886234;
        public static final int MyAccount_FAQ_Title10 = 2131886235;
        public static final int MyAccount_FAQ_Title11 = 2131886236;
        public static final int MyAccount_FAQ_Title12 = 2131886237;
        public static final int MyAccount_FAQ_Title13 = 2131886238;
        public static final int MyAccount_FAQ_Title14 = 2131886239;
        public static final int MyAccount_FAQ_Title2 = 2131886240;
        public static final int MyAccount_FAQ_Title3 = 2131886241;
        public static final int MyAccount_FAQ_Title4 = 2131886242;
        public static final int MyAccount_FAQ_Title5 = 2131886243;
        public static final int MyAccount_FAQ_Title6 = 2131886244;
        public static final int MyAccount_FAQ_Title7 = 2131886245;
        public static final int MyAccount_FAQ_Title8 = 2131886246;
        public static final int MyAccount_FAQ_Title9 = 2131886247;
        public static final int MyAccount_Hosipitals = 2131886248;
        public static final int MyAccount_QA = 2131886249;
        public static final int MyAccount_Records = 2131886250;
        public static final int MyAccount_Records_Ecg = 2131886251;
        public static final int MyAccount_Records_Emotion = 2131886252;
        public static final int MyAccount_Records_End_Time = 2131886253;
        public static final int MyAccount_Records_Level1 = 2131886254;
        public static final int MyAccount_Records_Level2 = 2131886255;
        public static final int MyAccount_Records_Level3 = 2131886256;
        public static final int MyAccount_Records_Level4 = 2131886257;
        public static final int MyAccount_Records_Level5 = 2131886258;
        public static final int MyAccount_Records_Professional_report = 2131886259;
        public static final int MyAccount_Records_Query = 2131886260;
        public static final int MyAccount_Records_Report_Issued = 2131886261;
        public static final int MyAccount_Records_Report_Not_Issued = 2131886262;
        public static final int MyAccount_Records_Report_Not_Uploaded = 2131886263;
        public static final int MyAccount_Records_Report_Report_Processing = 2131886264;
        public static final int MyAccount_Records_Reset = 2131886265;
        public static final int MyAccount_Records_Risk_Interpretation = 2131886266;
        public static final int MyAccount_Records_Risk_Level = 2131886267;
        public static final int MyAccount_Records_Select = 2131886268;
        public static final int MyAccount_Records_Sleep = 2131886269;
        public static final int MyAccount_Records_Start_Time = 2131886270;
        public static final int MyAccount_Records_Start_Time1 = 2131886271;
        public static final int MyAccount_Records_View_Report = 2131886272;
        public static final int MyAccount_Service = 2131886273;
        public static final int MyAccount_Settings = 2131886274;
        public static final int MyAccount_Settings_Logout = 2131886275;
        public static final int MyAccount_Settings_Phone = 2131886276;
        public static final int MyAccount_Settings_Privacy_Policy = 2131886277;
        public static final int MyAccount_Settings_User_Agreement = 2131886278;
        public static final int MyAccount_Settings_about = 2131886279;
        public static final int MyAccount_Title = 2131886280;
        public static final int MyAccount_Userinfo = 2131886281;
        public static final int MyAccount_Userinfo_Address = 2131886282;
        public static final int MyAccount_Userinfo_Address_Placeholder = 2131886283;
        public static final int MyAccount_Userinfo_Birthday = 2131886284;
        public static final int MyAccount_Userinfo_Cancel = 2131886285;
        public static final int MyAccount_Userinfo_Delete = 2131886286;
        public static final int MyAccount_Userinfo_Gender = 2131886287;
        public static final int MyAccount_Userinfo_Gender_Female = 2131886288;
        public static final int MyAccount_Userinfo_Gender_Male = 2131886289;
        public static final int MyAccount_Userinfo_Height = 2131886290;
        public static final int MyAccount_Userinfo_Height_Placeholder = 2131886291;
        public static final int MyAccount_Userinfo_Name = 2131886292;
        public static final int MyAccount_Userinfo_Name_Placeholder = 2131886293;
        public static final int MyAccount_Userinfo_Phone = 2131886294;
        public static final int MyAccount_Userinfo_Phone_Placeholder = 2131886295;
        public static final int MyAccount_Userinfo_Save = 2131886296;
        public static final int MyAccount_Userinfo_Sign_Out = 2131886297;
        public static final int MyAccount_Userinfo_Sign_Out_Tips = 2131886298;
        public static final int MyAccount_Userinfo_Sign_Out_Title = 2131886299;
        public static final int MyAccount_Userinfo_Source = 2131886300;
        public static final int MyAccount_Userinfo_Source_Member = 2131886301;
        public static final int MyAccount_Userinfo_Source_Test = 2131886302;
        public static final int MyAccount_Userinfo_Weight = 2131886303;
        public static final int MyAccount_Userinfo_Weight_Placeholder = 2131886304;
        public static final int MyAccount_Warning_Records = 2131886305;
        public static final int UploadData_Notification = 2131886306;
        public static final int UploadData_Recycle_Tips = 2131886307;
        public static final int UploadData_Report_Generation = 2131886308;
        public static final int UploadData_Time_Usage = 2131886309;
        public static final int UploadData_Tips_Content1 = 2131886310;
        public static final int UploadData_Tips_Content2 = 2131886311;
        public static final int UploadData_Tips_Content3 = 2131886312;
        public static final int UploadData_Title = 2131886313;
        public static final int UploadData_Upload_Completed = 2131886314;
        public static final int UploadData_Upload_Completed_Title = 2131886315;
        public static final int UploadData_Warm_Reminder = 2131886316;
        public static final int UploadData_ok = 2131886317;
        public static final int app_name = 2131886350;
        public static final int first_fragment_label = 2131886492;
        public static final int jinrichusheng = 2131886499;
        public static final int lorem_ipsum = 2131886511;
        public static final int months = 2131886554;
        public static final int next = 2131886618;
        public static final int previous = 2131886635;
        public static final int s4 = 2131886636;
        public static final int s5 = 2131886637;
        public static final int s6 = 2131886638;
        public static final int s7 = 2131886639;
        public static final int second_fragment_label = 2131886642;
        public static final int sui = 2131886644;
        public static final int tian = 2131886645;
        public static final int title_activity_base1 = 2131886649;
        public static final int xuanzheriqi = 2131886655;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Theme_BrabeniaECG = 2131951727;
        public static final int Splash = 2131952046;
        public static final int Theme_BrabeniaECG = 2131952306;
        public static final int TranslucentTheme = 2131952409;
        public static final int TranslucentTheme1 = 2131952410;
        public static final int copyDialog = 2131952763;

        private style() {
        }
    }

    public static final class styleable {
        public static final int WaveView_wv_density = 0;
        public static final int WaveView_wv_fill_color = 1;
        public static final int WaveView_wv_radius = 2;
        public static final int WaveView_wv_revert = 3;
        public static final int WaveView_wv_speed = 4;
        public static final int WaveView_wv_src = 5;
        public static final int WaveView_wv_stroke_color = 6;
        public static final int WaveView_wv_stroke_width = 7;
        public static final int WaveView_wv_text = 8;
        public static final int WaveView_wv_text_color = 9;
        public static final int WaveView_wv_text_size = 10;
        public static final int WaveView_wv_wave_color = 11;
        public static final int WaveView_wv_wave_size = 12;
        public static final int[] WaveView = {R.attr.wv_density, R.attr.wv_fill_color, R.attr.wv_radius, R.attr.wv_revert, R.attr.wv_speed, R.attr.wv_src, R.attr.wv_stroke_color, R.attr.wv_stroke_width, R.attr.wv_text, R.attr.wv_text_color, R.attr.wv_text_size, R.attr.wv_wave_color, R.attr.wv_wave_size};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int file_paths = 2132082690;
        public static final int provider_paths = 2132082691;

        private xml() {
        }
    }

    private R() {
    }
}

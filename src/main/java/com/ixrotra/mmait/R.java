package com.ixrotra.mmait;

public final class R {

    public static final class attr {
        public static final int grl_bottomLeftRadius = 2130903569;
        public static final int grl_bottomRightRadius = 2130903570;
        public static final int grl_clipChildren = 2130903571;
        public static final int grl_cornerRadius = 2130903572;
        public static final int grl_endColor = 2130903573;
        public static final int grl_gradientOrientation = 2130903574;
        public static final int grl_solidColor = 2130903575;
        public static final int grl_startColor = 2130903576;
        public static final int grl_topLeftRadius = 2130903577;
        public static final int grl_topRightRadius = 2130903578;

        private attr() {
        }
    }

    public static final class color {
        public static final int cs_side_menu_title = 2131034179;
        public static final int main_color = 2131034615;

        private color() {
        }
    }

    public static final class drawable {
        public static final int db_add_email_account_item = 2131165428;
        public static final int db_binding_account = 2131165429;
        public static final int db_cancel = 2131165430;
        public static final int db_dialog_btn = 2131165434;
        public static final int db_dialog_common = 2131165435;
        public static final int db_edit_cursor = 2131165436;
        public static final int db_empty_home_add = 2131165437;
        public static final int db_home_bg = 2131165438;
        public static final int db_home_email_list = 2131165439;
        public static final int db_mine_avatar = 2131165440;
        public static final int db_mine_bg = 2131165441;
        public static final int db_mine_func_line = 2131165442;
        public static final int db_pop_mail_delete_bg = 2131165443;
        public static final int db_save = 2131165444;
        public static final int db_search_history_tag = 2131165445;
        public static final int db_second_list_item_n = 2131165446;
        public static final int db_second_list_item_s = 2131165447;
        public static final int db_side_item_count_1 = 2131165448;
        public static final int db_side_item_count_2 = 2131165449;
        public static final int db_tutorial_content = 2131165451;
        public static final int ds_detail_star = 2131165458;
        public static final int ds_home_side_list = 2131165459;
        public static final int ds_main_tab_1 = 2131165460;
        public static final int ds_main_tab_2 = 2131165461;
        public static final int ds_main_tab_3 = 2131165462;
        public static final int ds_second_list_item = 2131165463;
        public static final int ds_side_menu_1 = 2131165464;
        public static final int ds_side_menu_2 = 2131165465;
        public static final int ds_side_menu_3 = 2131165466;
        public static final int ds_side_menu_4 = 2131165467;
        public static final int ds_side_menu_5 = 2131165468;
        public static final int ds_side_menu_6 = 2131165469;
        public static final int ds_unread_dot = 2131165470;
        public static final int ic_add_email_account_arrow_down = 2131165476;
        public static final int ic_add_email_exe_point = 2131165477;
        public static final int ic_avatar_def = 2131165479;
        public static final int ic_binding_arrow_right = 2131165480;
        public static final int ic_default_avatar = 2131165483;
        public static final int ic_dialog_warning = 2131165484;
        public static final int ic_edit_email = 2131165485;
        public static final int ic_guide_img1 = 2131165486;
        public static final int ic_guide_img2 = 2131165487;
        public static final int ic_guide_img3 = 2131165488;
        public static final int ic_home_add_email = 2131165489;
        public static final int ic_home_calendar = 2131165490;
        public static final int ic_home_search = 2131165491;
        public static final int ic_home_side = 2131165492;
        public static final int ic_home_side_logo = 2131165493;
        public static final int ic_home_title_logo = 2131165494;
        public static final int ic_home_tutorial = 2131165495;
        public static final int ic_launch_small = 2131165497;
        public static final int ic_mail_logo_126 = 2131165503;
        public static final int ic_mail_logo_163 = 2131165504;
        public static final int ic_mail_logo_ali = 2131165505;
        public static final int ic_mail_logo_qq = 2131165506;
        public static final int ic_main_tab_1_n = 2131165507;
        public static final int ic_main_tab_1_s = 2131165508;
        public static final int ic_main_tab_2_n = 2131165509;
        public static final int ic_main_tab_2_s = 2131165510;
        public static final int ic_main_tab_3_n = 2131165511;
        public static final int ic_main_tab_3_s = 2131165512;
        public static final int ic_mine_about_us = 2131165513;
        public static final int ic_mine_add_city = 2131165514;
        public static final int ic_mine_app_settings = 2131165515;
        public static final int ic_mine_arrow_right = 2131165516;
        public static final int ic_mine_desk_plus = 2131165517;
        public static final int ic_mine_feedback = 2131165518;
        public static final int ic_mine_func1 = 2131165519;
        public static final int ic_mine_func2 = 2131165520;
        public static final int ic_mine_kefu = 2131165521;
        public static final int ic_mine_logoff = 2131165522;
        public static final int ic_mine_logout = 2131165523;
        public static final int ic_mine_privay = 2131165524;
        public static final int ic_mine_user_url = 2131165525;
        public static final int ic_mine_weather_30_day = 2131165526;
        public static final int ic_mine_weather_fishing = 2131165527;
        public static final int ic_mine_weather_now = 2131165528;
        public static final int ic_mine_weather_today = 2131165529;
        public static final int ic_second_add_1 = 2131165535;
        public static final int ic_second_add_2 = 2131165536;
        public static final int ic_second_email_126 = 2131165537;
        public static final int ic_second_email_163 = 2131165538;
        public static final int ic_second_email_ali = 2131165539;
        public static final int ic_second_email_qq = 2131165540;
        public static final int ic_second_empty_add = 2131165541;
        public static final int ic_second_empty_logo = 2131165542;
        public static final int ic_second_more = 2131165543;
        public static final int ic_second_title_logo = 2131165544;
        public static final int ic_side_logo = 2131165545;
        public static final int ic_side_logo_1 = 2131165546;
        public static final int ic_side_logo_1_1 = 2131165547;
        public static final int ic_side_logo_2 = 2131165548;
        public static final int ic_side_logo_2_2 = 2131165549;
        public static final int ic_side_logo_3 = 2131165550;
        public static final int ic_side_logo_3_3 = 2131165551;
        public static final int ic_side_logo_4 = 2131165552;
        public static final int ic_side_logo_4_4 = 2131165553;
        public static final int ic_side_logo_5 = 2131165554;
        public static final int ic_side_logo_5_5 = 2131165555;
        public static final int ic_side_logo_6 = 2131165556;
        public static final int ic_side_logo_6_6 = 2131165557;
        public static final int ic_star_n = 2131165558;
        public static final int ic_star_s = 2131165559;
        public static final int ic_tutorial_bg = 2131165561;
        public static final int ic_tutorial_content_bg = 2131165562;
        public static final int icon_email_bg = 2131165563;
        public static final int main_tab_text_color = 2131165835;
        public static final int select_main_home = 2131165985;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bl_to_tr = 2131230874;
        public static final int bottom_to_top = 2131230881;
        public static final int br_to_tl = 2131230896;
        public static final int calendarView = 2131230917;
        public static final int card126 = 2131230928;
        public static final int card163 = 2131230929;
        public static final int cardQQ = 2131230930;
        public static final int clHistory = 2131230946;
        public static final int clItem = 2131230947;
        public static final int clLogin = 2131230948;
        public static final int clTop = 2131230949;
        public static final int dotIndicator = 2131231009;
        public static final int drawerLayout = 2131231019;
        public static final int etAccountName = 2131231037;
        public static final int etAuthCode = 2131231038;
        public static final int etEmailAdr = 2131231039;
        public static final int etInput = 2131231040;
        public static final int etRecipient = 2131231041;
        public static final int etSearch = 2131231042;
        public static final int etSubject = 2131231043;
        public static final int img_close_dialog = 2131231105;
        public static final int img_logo = 2131231110;
        public static final int img_privacy = 2131231112;
        public static final int ivAdd = 2131231131;
        public static final int ivArrow = 2131231132;
        public static final int ivAvatar = 2131231133;
        public static final int ivBack = 2131231134;
        public static final int ivClear = 2131231135;
        public static final int ivEdit = 2131231136;
        public static final int ivFunc1 = 2131231138;
        public static final int ivFunc2 = 2131231139;
        public static final int ivIcon = 2131231140;
        public static final int ivImg = 2131231142;
        public static final int ivLogo = 2131231143;
        public static final int ivMore = 2131231144;
        public static final int ivSide = 2131231147;
        public static final int layout_bg = 2131231870;
        public static final int layout_bottom = 2131231871;
        public static final int layout_login_btn = 2131231873;
        public static final int layout_title = 2131231879;
        public static final int left_to_right = 2131231887;
        public static final int llAdd = 2131231899;
        public static final int llContent = 2131231900;
        public static final int llEmailType = 2131231901;
        public static final int llHeader = 2131231902;
        public static final int ll_login = 2131231903;
        public static final int ll_login_qq = 2131231904;
        public static final int pageRefresh = 2131232026;
        public static final int progressBar = 2131232054;
        public static final int right_to_left = 2131232100;
        public static final int root = 2131232125;
        public static final int rvComFunc = 2131232140;
        public static final int rvHistory = 2131232141;
        public static final int rvHome = 2131232142;
        public static final int rvList = 2131232143;
        public static final int rvMenu = 2131232144;
        public static final int rvSearch = 2131232145;
        public static final int sideMenu = 2131232196;
        public static final int statusBar = 2131232250;
        public static final int tabLayout = 2131232258;
        public static final int titleBar = 2131232293;
        public static final int tl_to_br = 2131232300;
        public static final int top_to_bottom = 2131232307;
        public static final int tr_to_bl = 2131232309;
        public static final int tv163Mail = 2131232343;
        public static final int tvAccount = 2131232344;
        public static final int tvAccountID = 2131232345;
        public static final int tvAddMail = 2131232346;
        public static final int tvAgree = 2131232347;
        public static final int tvAliMail = 2131232348;
        public static final int tvAttachment = 2131232349;
        public static final int tvAvatar = 2131232350;
        public static final int tvBindingAccount = 2131232351;
        public static final int tvCalendar = 2131232352;
        public static final int tvCancel = 2131232354;
        public static final int tvConfirm = 2131232356;
        public static final int tvContent = 2131232357;
        public static final int tvContent1 = 2131232358;
        public static final int tvContent2 = 2131232359;
        public static final int tvContent3 = 2131232360;
        public static final int tvContent4 = 2131232361;
        public static final int tvContent5 = 2131232362;
        public static final int tvCount = 2131232363;
        public static final int tvDelete = 2131232364;
        public static final int tvDesc = 2131232365;
        public static final int tvDisagree = 2131232366;
        public static final int tvEmailAdr = 2131232367;
        public static final int tvEmailType = 2131232368;
        public static final int tvFrom = 2131232369;
        public static final int tvFromAdr = 2131232370;
        public static final int tvFromName = 2131232371;
        public static final int tvGetCode = 2131232372;
        public static final int tvHeader = 2131232373;
        public static final int tvHistorySearch = 2131232374;
        public static final int tvKeyword = 2131232375;
        public static final int tvLoading = 2131232376;
        public static final int tvLxwm = 2131232377;
        public static final int tvName = 2131232378;
        public static final int tvNext = 2131232379;
        public static final int tvNickname = 2131232380;
        public static final int tvQQMail = 2131232381;
        public static final int tvSave = 2131232382;
        public static final int tvSearch = 2131232383;
        public static final int tvSubject = 2131232384;
        public static final int tvSuffix = 2131232385;
        public static final int tvTab = 2131232386;
        public static final int tvTime = 2131232387;
        public static final int tvTitle = 2131232388;
        public static final int tvTo = 2131232389;
        public static final int tvTutorial = 2131232390;
        public static final int tvUseState = 2131232391;
        public static final int tv_app_name = 2131232392;
        public static final int tv_app_version_name = 2131232393;
        public static final int tv_company_name = 2131232396;
        public static final int tv_content = 2131232398;
        public static final int tv_qq_login = 2131232417;
        public static final int tv_tourist_login = 2131232427;
        public static final int tv_wechart_login = 2131232429;
        public static final int vUnread = 2131232450;
        public static final int viewPager2 = 2131232458;
        public static final int vp = 2131232475;
        public static final int wvContent = 2131232488;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_add_email_account = 2131427357;
        public static final int activity_edit = 2131427359;
        public static final int activity_email_detail = 2131427360;
        public static final int activity_guide = 2131427362;
        public static final int activity_main = 2131427363;
        public static final int activity_register = 2131427366;
        public static final int activity_search = 2131427368;
        public static final int activity_splash = 2131427370;
        public static final int activity_tutorial = 2131427376;
        public static final int dialog_calendar = 2131427401;
        public static final int dialog_fragment_privacy = 2131427406;
        public static final int dialog_login_fail = 2131427408;
        public static final int dialog_login_layout = 2131427409;
        public static final int fragment_guide = 2131427418;
        public static final int fragment_home = 2131427419;
        public static final int fragment_mine = 2131427420;
        public static final int fragment_second = 2131427421;
        public static final int layout_empty_home_add = 2131427643;
        public static final int layout_empty_second_list = 2131427644;
        public static final int layout_home_side_menu = 2131427645;
        public static final int layout_second_header = 2131427655;
        public static final int list_item_home_email = 2131427669;
        public static final int list_item_home_email_list = 2131427670;
        public static final int list_item_home_side = 2131427671;
        public static final int list_item_mine_com_func = 2131427672;
        public static final int list_item_pop_suffix = 2131427673;
        public static final int list_item_search_history = 2131427674;
        public static final int list_item_second = 2131427675;
        public static final int pop_mail_box_suffix = 2131427753;
        public static final int pop_mail_item_delete = 2131427754;
        public static final int tab_item_main = 2131427784;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_wel = 2131558400;
        public static final int ic_launcher = 2131558404;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int aliyun_key = 2131755038;
        public static final int app_id = 2131755040;
        public static final int app_name = 2131755041;
        public static final int company_name = 2131755061;
        public static final int csj_id = 2131755063;
        public static final int permission_list = 2131755215;
        public static final int personal_info_collection = 2131755216;
        public static final int privacy_agreement = 2131755217;
        public static final int qq_app_id = 2131755294;
        public static final int record_number = 2131755295;
        public static final int taku_app_id = 2131755323;
        public static final int taku_app_key = 2131755324;
        public static final int third_party_sdk = 2131755327;
        public static final int umeng_key = 2131755329;
        public static final int user_agreement = 2131755330;
        public static final int vip_agreement = 2131755331;
        public static final int wx_id = 2131755332;
        public static final int wx_secret = 2131755333;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Jykit = 2131821129;
        public static final int Theme_MogeProject = 2131821204;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] GradientRoundedLayout = {R.attr.grl_bottomLeftRadius, R.attr.grl_bottomRightRadius, R.attr.grl_clipChildren, R.attr.grl_cornerRadius, R.attr.grl_endColor, R.attr.grl_gradientOrientation, R.attr.grl_solidColor, R.attr.grl_startColor, R.attr.grl_topLeftRadius, R.attr.grl_topRightRadius};
        public static final int GradientRoundedLayout_grl_bottomLeftRadius = 0;
        public static final int GradientRoundedLayout_grl_bottomRightRadius = 1;
        public static final int GradientRoundedLayout_grl_clipChildren = 2;
        public static final int GradientRoundedLayout_grl_cornerRadius = 3;
        public static final int GradientRoundedLayout_grl_endColor = 4;
        public static final int GradientRoundedLayout_grl_gradientOrientation = 5;
        public static final int GradientRoundedLayout_grl_solidColor = 6;
        public static final int GradientRoundedLayout_grl_startColor = 7;
        public static final int GradientRoundedLayout_grl_topLeftRadius = 8;
        public static final int GradientRoundedLayout_grl_topRightRadius = 9;

        private styleable() {
        }
    }

    private R() {
    }
}

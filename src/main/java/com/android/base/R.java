package com.android.base;

public final class R {

    private R() {
    }

    public static final class animator {
        public static final int bounce_interpolator = 2130837504;
        public static final int press_zoom = 2130837539;
        public static final int scale_in = 2130837540;
        public static final int scale_out = 2130837541;

        private animator() {
        }
    }

    public static final class attr {
        public static final int adType = 2130903080;
        public static final int backType = 2130903114;
        public static final int bg_color = 2130903150;
        public static final int border = 2130903152;
        public static final int border_center_color = 2130903156;
        public static final int border_color = 2130903157;
        public static final int border_color_angle = 2130903158;
        public static final int border_end_color = 2130903159;
        public static final int border_start_color = 2130903160;
        public static final int center_color = 2130903215;
        public static final int context_color = 2130903354;
        public static final int corner = 2130903359;
        public static final int corner_bg = 2130903371;
        public static final int corner_bottom_left = 2130903372;
        public static final int corner_bottom_right = 2130903373;
        public static final int corner_top_left = 2130903374;
        public static final int corner_top_right = 2130903375;
        public static final int defaultSrc = 2130903403;
        public static final int end_color = 2130903463;
        public static final int fold_view_id = 2130903548;
        public static final int g_angle = 2130903565;
        public static final int hint_color = 2130903597;
        public static final int hint_text = 2130903598;
        public static final int isCheck = 2130903633;
        public static final int isGif = 2130903637;
        public static final int left_src = 2130903934;
        public static final int p_end_color = 2130904121;
        public static final int p_start_color = 2130904122;
        public static final int process = 2130904176;
        public static final int process_padding = 2130904177;
        public static final int progress_color = 2130904182;
        public static final int radius = 2130904194;
        public static final int radius_bottom_left = 2130904195;
        public static final int radius_bottom_right = 2130904196;
        public static final int radius_top_left = 2130904197;
        public static final int radius_top_right = 2130904198;
        public static final int right_src = 2130904248;
        public static final int scroll_view_id = 2130904258;
        public static final int selectSrc = 2130904264;
        public static final int show_thumb = 2130904295;
        public static final int start_color = 2130904394;
        public static final int strokeColor = 2130904408;
        public static final int strokeWidth = 2130904409;
        public static final int text = 2130904463;
        public static final int textColor = 2130904507;
        public static final int textSelectColor = 2130904525;
        public static final int textSize = 2130904526;
        public static final int text_center_color = 2130904528;
        public static final int text_color_angle = 2130904529;
        public static final int text_drawable = 2130904530;
        public static final int text_end_color = 2130904531;
        public static final int text_start_color = 2130904532;
        public static final int titleBarBg = 2130904564;
        public static final int titleColor = 2130904567;
        public static final int titleText = 2130904576;
        public static final int title_text = 2130904581;
        public static final int title_text_color = 2130904582;
        public static final int title_text_size = 2130904583;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034152;
        public static final int black_50 = 2131034165;
        public static final int color_f5f5f5 = 2131034178;
        public static final int gray_505050 = 2131034234;
        public static final int gray_7F8492 = 2131034235;
        public static final int gray_CD = 2131034236;
        public static final int gray_EEEEEE = 2131034237;
        public static final int grey_878787 = 2131034238;
        public static final int main_color = 2131034615;
        public static final int purple_200 = 2131034855;
        public static final int purple_500 = 2131034856;
        public static final int purple_700 = 2131034857;
        public static final int teal_200 = 2131034873;
        public static final int teal_700 = 2131034874;
        public static final int transparent = 2131034879;
        public static final int white = 2131034886;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_wel = 2131165410;
        public static final int btn_bg_blue = 2131165411;
        public static final int btn_bg_red = 2131165412;
        public static final int db_corner_10_white = 2131165431;
        public static final int db_corner_10_white_top = 2131165432;
        public static final int db_corner_15_white_top = 2131165433;
        public static final int db_transparent = 2131165450;
        public static final int dislike_icon = 2131165457;
        public static final int ic_launcher_background = 2131165498;
        public static final int ic_launcher_foreground = 2131165499;
        public static final int mediation_btn_bg_creative = 2131165846;
        public static final int pg = 2131165897;
        public static final int public_fff_fff_12_bg = 2131165961;
        public static final int public_fff_fff_16_bg = 2131165962;
        public static final int tt_ad_cover_btn_begin_bg = 2131165992;
        public static final int web_ad_time_bg = 2131166021;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_contentPanel = 2131230812;
        public static final int ad_title_creative_btn_layout = 2131230820;
        public static final int app_info = 2131230846;
        public static final int app_logo = 2131230848;
        public static final int app_name = 2131230849;
        public static final int author_name = 2131230853;
        public static final int banner = 2131230859;
        public static final int black = 2131230875;
        public static final int btn_cancel = 2131230901;
        public static final int btn_listitem_creative = 2131230903;
        public static final int btn_listitem_remove = 2131230904;
        public static final int btn_listitem_stop = 2131230905;
        public static final int btn_update = 2131230911;
        public static final int cNative = 2131230915;
        public static final int cancel = 2131230924;
        public static final int clContent = 2131230945;
        public static final int close = 2131230954;
        public static final int confirm = 2131230963;
        public static final int edt_feedback_constract = 2131231026;
        public static final int edt_feedback_content = 2131231027;
        public static final int edt_feedback_title = 2131231028;
        public static final int et = 2131231036;
        public static final int flRight = 2131231062;
        public static final int fl_content = 2131231063;
        public static final int horizontalScrollView = 2131231093;
        public static final int icon_source_layout = 2131231098;
        public static final int img_1 = 2131231103;
        public static final int img_back = 2131231104;
        public static final int img_close_dialog = 2131231105;
        public static final int img_icon = 2131231109;
        public static final int img_new_type = 2131231111;
        public static final int img_privacy = 2131231112;
        public static final int img_splash_load = 2131231113;
        public static final int iv = 2131231130;
        public static final int ivBack = 2131231134;
        public static final int iv_listitem_dislike = 2131231148;
        public static final int iv_listitem_dislike_layout = 2131231149;
        public static final int iv_listitem_icon = 2131231151;
        public static final int iv_listitem_image = 2131231152;
        public static final int iv_listitem_image1 = 2131231153;
        public static final int iv_listitem_image2 = 2131231154;
        public static final int iv_listitem_image3 = 2131231155;
        public static final int iv_listitem_video = 2131231156;
        public static final int layout_ad = 2131231867;
        public static final int layout_base_dialog_parents = 2131231869;
        public static final int layout_bg = 2131231870;
        public static final int layout_image_group = 2131231872;
        public static final int layout_login_btn = 2131231873;
        public static final int layout_rc_bg = 2131231876;
        public static final int layout_right = 2131231877;
        public static final int layout_title = 2131231879;
        public static final int layout_title_back = 2131231880;
        public static final int layout_title_title = 2131231881;
        public static final int layout_title_top_line = 2131231882;
        public static final int layout_update = 2131231883;
        public static final int ll = 2131231898;
        public static final int ll_all = 2131232394;
        public static final int ll_login = 2131231903;
        public static final int ll_login_qq = 2131231904;
        public static final int logo_area = 2131231914;
        public static final int native_ad_view = 2131231981;
        public static final int none = 2131231997;
        public static final int package_size = 2131232024;
        public static final int permissions_content = 2131232037;
        public static final int permissions_url = 2131232038;
        public static final int pg1 = 2131232039;
        public static final int privacy_agreement = 2131232052;
        public static final int progressBar1 = 2131232055;
        public static final int reg_url = 2131232089;
        public static final int root_item = 2131232128;
        public static final int rv_list = 2131232146;
        public static final int rv_list_news = 2131232147;
        public static final int splash_ad_container = 2131232221;
        public static final int splash_ad_skip = 2131232222;
        public static final int statusBar = 2131232250;
        public static final int tt_ad_logo = 2131232318;
        public static final int tvContent = 2131232357;
        public static final int tvTitle = 2131232388;
        public static final int tv_cancel = 2131232395;
        public static final int tv_confirm = 2131232397;
        public static final int tv_content = 2131232398;
        public static final int tv_dialog_cancle = 2131232402;
        public static final int tv_dialog_content = 2131232403;
        public static final int tv_dialog_enter = 2131232404;
        public static final int tv_dialog_title = 2131232405;
        public static final int tv_hot = 2131232408;
        public static final int tv_listitem_ad_desc = 2131232409;
        public static final int tv_listitem_ad_source = 2131232410;
        public static final int tv_listitem_ad_title = 2131232411;
        public static final int tv_msg = 2131232413;
        public static final int tv_name = 2131232414;
        public static final int tv_position = 2131232415;
        public static final int tv_qq_login = 2131232417;
        public static final int tv_search = 2131232418;
        public static final int tv_source_desc_layout = 2131232420;
        public static final int tv_submit_feedback = 2131232421;
        public static final int tv_sure = 2131232422;
        public static final int tv_time = 2131232424;
        public static final int tv_title = 2131232425;
        public static final int tv_tourist_login = 2131232427;
        public static final int tv_update = 2131232428;
        public static final int tv_wechart_login = 2131232429;
        public static final int tv_word = 2131232430;
        public static final int version_name = 2131232452;
        public static final int view_bg = 2131232459;
        public static final int view_line = 2131232463;
        public static final int webView = 2131232477;
        public static final int webview1 = 2131232478;
        public static final int white = 2131232480;
        public static final int wv_content = 2131232489;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_app_set = 2131427358;
        public static final int activity_feedback = 2131427361;
        public static final int activity_search_web = 2131427369;
        public static final int activity_splash_ad_show = 2131427371;
        public static final int activity_splash_web_ad = 2131427372;
        public static final int activity_web = 2131427377;
        public static final int activity_words = 2131427378;
        public static final int activity_wxentry = 2131427379;
        public static final int activity_wxpayentry = 2131427380;
        public static final int dialog_base = 2131427400;
        public static final int dialog_fragment_permission_tips = 2131427405;
        public static final int dialog_interstital_ad_layout = 2131427407;
        public static final int dialog_login_layout = 2131427409;
        public static final int dialog_permission_tips = 2131427410;
        public static final int dialog_privacy_layout = 2131427411;
        public static final int dialog_public_text = 2131427412;
        public static final int dialog_public_tips = 2131427413;
        public static final int dialog_reward_web_ad_layout = 2131427414;
        public static final int dialog_tips = 2131427415;
        public static final int dialog_update_layout = 2131427416;
        public static final int item_feedback_layout = 2131427425;
        public static final int item_news = 2131427426;
        public static final int item_setting_layout = 2131427427;
        public static final int item_word = 2131427428;
        public static final int layout_title_bar = 2131427666;
        public static final int list_item_ad_type = 2131427667;
        public static final int list_item_ad_type_1 = 2131427668;
        public static final int mediation_listitem_ad_download_btn_layout = 2131427697;
        public static final int mediation_listitem_ad_group_pic = 2131427698;
        public static final int mediation_listitem_ad_icon_source_layout = 2131427699;
        public static final int mediation_listitem_ad_large_pic = 2131427700;
        public static final int mediation_listitem_ad_large_video = 2131427701;
        public static final int mediation_listitem_ad_small_pic = 2131427702;
        public static final int mediation_listitem_ad_title_creative_btn_layout = 2131427703;
        public static final int mediation_listitem_ad_vertical_pic = 2131427704;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_back_black = 2131558401;
        public static final int ic_back_close = 2131558402;
        public static final int ic_back_white = 2131558403;
        public static final int ic_launcher = 2131558404;
        public static final int ic_need_do = 2131558405;
        public static final int ic_score_bg = 2131558406;
        public static final int icon_check_privacy_bg = 2131558410;
        public static final int icon_close_login_bg = 2131558411;
        public static final int icon_floating_ad = 2131558412;
        public static final int icon_news_1_bg = 2131558413;
        public static final int icon_news_2_bg = 2131558414;
        public static final int icon_normal_privacy_bg = 2131558415;
        public static final int icon_qq_bg = 2131558416;
        public static final int icon_right_bg = 2131558417;
        public static final int icon_serach_bg = 2131558418;
        public static final int icon_set_1_bg = 2131558419;
        public static final int icon_set_2_bg = 2131558420;
        public static final int icon_set_3_bg = 2131558421;
        public static final int icon_set_4_bg = 2131558422;
        public static final int icon_set_5_bg = 2131558423;
        public static final int icon_upload_photo_bg = 2131558424;
        public static final int icon_vip_wx_pay_bg = 2131558425;
        public static final int icon_weichart_bg = 2131558426;
        public static final int img_back_black_bg = 2131558427;
        public static final int img_back_white_bg = 2131558428;
        public static final int img_login_title = 2131558434;
        public static final int tv_login_title_text = 2131558450;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int aliyun_key = 2131755038;
        public static final int app_id = 2131755040;
        public static final int app_name = 2131755041;
        public static final int company_name = 2131755061;
        public static final int contact_number = 2131755062;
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
        public static final int BaseDialogAnim = 2131820828;
        public static final int BaseDialogStyle = 2131820829;
        public static final int Theme_MvvmDemo = 2131821205;
        public static final int mydialog = 2131821716;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CNativeAdView_adType = 0;
        public static final int CommonGradientAttrs_android_background = 0;
        public static final int CommonGradientAttrs_border = 1;
        public static final int CommonGradientAttrs_border_center_color = 2;
        public static final int CommonGradientAttrs_border_color = 3;
        public static final int CommonGradientAttrs_border_color_angle = 4;
        public static final int CommonGradientAttrs_border_end_color = 5;
        public static final int CommonGradientAttrs_border_start_color = 6;
        public static final int CommonGradientAttrs_center_color = 7;
        public static final int CommonGradientAttrs_end_color = 8;
        public static final int CommonGradientAttrs_g_angle = 9;
        public static final int CommonGradientAttrs_radius = 10;
        public static final int CommonGradientAttrs_radius_bottom_left = 11;
        public static final int CommonGradientAttrs_radius_bottom_right = 12;
        public static final int CommonGradientAttrs_radius_top_left = 13;
        public static final int CommonGradientAttrs_radius_top_right = 14;
        public static final int CommonGradientAttrs_start_color = 15;
        public static final int CornerContainer_corner = 0;
        public static final int CornerContainer_corner_bg = 1;
        public static final int CornerContainer_corner_bottom_left = 2;
        public static final int CornerContainer_corner_bottom_right = 3;
        public static final int CornerContainer_corner_top_left = 4;
        public static final int CornerContainer_corner_top_right = 5;
        public static final int CustomBottomView_defaultSrc = 0;
        public static final int CustomBottomView_isCheck = 1;
        public static final int CustomBottomView_isGif = 2;
        public static final int CustomBottomView_selectSrc = 3;
        public static final int CustomBottomView_text = 4;
        public static final int CustomBottomView_textColor = 5;
        public static final int CustomBottomView_textSelectColor = 6;
        public static final int CustomBottomView_textSize = 7;
        public static final int FoldViewGroup_fold_view_id = 0;
        public static final int FoldViewGroup_scroll_view_id = 1;
        public static final int GConstraintLayout_border = 0;
        public static final int GConstraintLayout_border_center_color = 1;
        public static final int GConstraintLayout_border_color = 2;
        public static final int GConstraintLayout_border_color_angle = 3;
        public static final int GConstraintLayout_border_end_color = 4;
        public static final int GConstraintLayout_border_start_color = 5;
        public static final int GConstraintLayout_center_color = 6;
        public static final int GConstraintLayout_end_color = 7;
        public static final int GConstraintLayout_g_angle = 8;
        public static final int GConstraintLayout_radius = 9;
        public static final int GConstraintLayout_radius_bottom_left = 10;
        public static final int GConstraintLayout_radius_bottom_right = 11;
        public static final int GConstraintLayout_radius_top_left = 12;
        public static final int GConstraintLayout_radius_top_right = 13;
        public static final int GConstraintLayout_start_color = 14;
        public static final int GEditText_border = 0;
        public static final int GEditText_border_center_color = 1;
        public static final int GEditText_border_color = 2;
        public static final int GEditText_border_color_angle = 3;
        public static final int GEditText_border_end_color = 4;
        public static final int GEditText_border_start_color = 5;
        public static final int GEditText_center_color = 6;
        public static final int GEditText_end_color = 7;
        public static final int GEditText_g_angle = 8;
        public static final int GEditText_radius = 9;
        public static final int GEditText_radius_bottom_left = 10;
        public static final int GEditText_radius_bottom_right = 11;
        public static final int GEditText_radius_top_left = 12;
        public static final int GEditText_radius_top_right = 13;
        public static final int GEditText_start_color = 14;
        public static final int GImageView_border = 0;
        public static final int GImageView_border_center_color = 1;
        public static final int GImageView_border_color = 2;
        public static final int GImageView_border_color_angle = 3;
        public static final int GImageView_border_end_color = 4;
        public static final int GImageView_border_start_color = 5;
        public static final int GImageView_center_color = 6;
        public static final int GImageView_end_color = 7;
        public static final int GImageView_g_angle = 8;
        public static final int GImageView_radius = 9;
        public static final int GImageView_radius_bottom_left = 10;
        public static final int GImageView_radius_bottom_right = 11;
        public static final int GImageView_radius_top_left = 12;
        public static final int GImageView_radius_top_right = 13;
        public static final int GImageView_start_color = 14;
        public static final int GLinearLayout_border = 0;
        public static final int GLinearLayout_border_center_color = 1;
        public static final int GLinearLayout_border_color = 2;
        public static final int GLinearLayout_border_color_angle = 3;
        public static final int GLinearLayout_border_end_color = 4;
        public static final int GLinearLayout_border_start_color = 5;
        public static final int GLinearLayout_center_color = 6;
        public static final int GLinearLayout_end_color = 7;
        public static final int GLinearLayout_g_angle = 8;
        public static final int GLinearLayout_radius = 9;
        public static final int GLinearLayout_radius_bottom_left = 10;
        public static final int GLinearLayout_radius_bottom_right = 11;
        public static final int GLinearLayout_radius_top_left = 12;
        public static final int GLinearLayout_radius_top_right = 13;
        public static final int GLinearLayout_start_color = 14;
        public static final int GTextView_border = 0;
        public static final int GTextView_border_center_color = 1;
        public static final int GTextView_border_color = 2;
        public static final int GTextView_border_color_angle = 3;
        public static final int GTextView_border_end_color = 4;
        public static final int GTextView_border_start_color = 5;
        public static final int GTextView_center_color = 6;
        public static final int GTextView_end_color = 7;
        public static final int GTextView_g_angle = 8;
        public static final int GTextView_radius = 9;
        public static final int GTextView_radius_bottom_left = 10;
        public static final int GTextView_radius_bottom_right = 11;
        public static final int GTextView_radius_top_left = 12;
        public static final int GTextView_radius_top_right = 13;
        public static final int GTextView_start_color = 14;
        public static final int GTextView_text_center_color = 15;
        public static final int GTextView_text_color_angle = 16;
        public static final int GTextView_text_drawable = 17;
        public static final int GTextView_text_end_color = 18;
        public static final int GTextView_text_start_color = 19;
        public static final int GView_border = 0;
        public static final int GView_border_center_color = 1;
        public static final int GView_border_color = 2;
        public static final int GView_border_color_angle = 3;
        public static final int GView_border_end_color = 4;
        public static final int GView_border_start_color = 5;
        public static final int GView_center_color = 6;
        public static final int GView_end_color = 7;
        public static final int GView_g_angle = 8;
        public static final int GView_radius = 9;
        public static final int GView_radius_bottom_left = 10;
        public static final int GView_radius_bottom_right = 11;
        public static final int GView_radius_top_left = 12;
        public static final int GView_radius_top_right = 13;
        public static final int GView_start_color = 14;
        public static final int HintTextview_context_color = 0;
        public static final int HintTextview_hint_color = 1;
        public static final int HintTextview_hint_text = 2;
        public static final int RoundHorizontalProgressBar_bg_color = 0;
        public static final int RoundHorizontalProgressBar_p_end_color = 1;
        public static final int RoundHorizontalProgressBar_p_start_color = 2;
        public static final int RoundHorizontalProgressBar_process = 3;
        public static final int RoundHorizontalProgressBar_process_padding = 4;
        public static final int RoundHorizontalProgressBar_progress_color = 5;
        public static final int RoundHorizontalProgressBar_show_thumb = 6;
        public static final int StrokeTextView_strokeColor = 0;
        public static final int StrokeTextView_strokeWidth = 1;
        public static final int TitleBarView_backType = 0;
        public static final int TitleBarView_titleBarBg = 1;
        public static final int TitleBarView_titleColor = 2;
        public static final int TitleBarView_titleText = 3;
        public static final int TitleBar_left_src = 0;
        public static final int TitleBar_right_src = 1;
        public static final int TitleBar_title_text = 2;
        public static final int TitleBar_title_text_color = 3;
        public static final int TitleBar_title_text_size = 4;
        public static final int[] CNativeAdView;
        public static final int[] CommonGradientAttrs;
        public static final int[] CornerContainer;
        public static final int[] CustomBottomView;
        public static final int[] FoldViewGroup;
        public static final int[] GConstraintLayout;
        public static final int[] GEditText;
        public static final int[] GImageView;
        public static final int[] GLinearLayout;
        public static final int[] GTextView;
        public static final int[] GView;
        public static final int[] HintTextview;
        public static final int[] RoundHorizontalProgressBar;
        public static final int[] StrokeTextView;
        public static final int[] TitleBar;
        public static final int[] TitleBarView;

        static {
            CNativeAdView = new int[]{2130903080};
            CommonGradientAttrs = new int[]{16842964, 2130903152, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903215, 2130903463, 2130903565, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904394};
            CornerContainer = new int[]{2130903359, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375};
            int[] customBottomViewAttrs = new int[8];
            customBottomViewAttrs[0] = 2130903403;
            customBottomViewAttrs[1] = 2130903633;
            customBottomViewAttrs[2] = 2130903637;
            customBottomViewAttrs[3] = 2130904264;
            customBottomViewAttrs[4] = 2130904463;
            customBottomViewAttrs[5] = 2130904507;
            customBottomViewAttrs[6] = 2130904525;
            CustomBottomView = customBottomViewAttrs;
            customBottomViewAttrs[7] = 2130904526;
            FoldViewGroup = new int[]{2130903548, 2130904258};
            GConstraintLayout = new int[]{2130903152, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903215, 2130903463, 2130903565, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904394};
            GEditText = new int[]{2130903152, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903215, 2130903463, 2130903565, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904394};
            GImageView = new int[]{2130903152, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903215, 2130903463, 2130903565, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904394};
            GLinearLayout = new int[]{2130903152, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903215, 2130903463, 2130903565, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904394};
            GTextView = new int[]{2130903152, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903215, 2130903463, 2130903565, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904394, 2130904528, 2130904529, 2130904530, 2130904531, 2130904532};
            GView = new int[]{2130903152, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903215, 2130903463, 2130903565, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904394};
            HintTextview = new int[]{2130903354, 2130903597, 2130903598};
            RoundHorizontalProgressBar = new int[]{2130903150, 2130904121, 2130904122, 2130904176, 2130904177, 2130904182, 2130904295};
            StrokeTextView = new int[]{2130904408, 2130904409};
            TitleBar = new int[]{2130903934, 2130904248, 2130904581, 2130904582, 2130904583};
            TitleBarView = new int[]{2130903114, 2130904564, 2130904567, 2130904576};
        }

        private styleable() {
        }
    }

    public static final class xml {

        public static final int anythink_bk_gdt_file_path = 2131951616;

        public static final int anythink_bk_tt_file_path = 2131951617;

        public static final int backup_rules = 2131951618;

        public static final int bd_file_paths = 2131951619;

        public static final int data_extraction_rules = 2131951620;

        public static final int file_paths_public = 2131951621;

        public static final int gdt_file_path = 2131951622;

        private xml() {
        }
    }
}

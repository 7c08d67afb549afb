package com.calribex.tap2pay_2;

public final class R {
    private R() {}

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;
        private array() {}
    }

    public static final class color {
        public static int bg = 2131099681;
        public static int bg_very_light = 2131099682;
        public static int black = 2131099683;
        public static int bottom_nav_bg = 2131099684;
        public static int colorPrimary = 2131099704;
        public static int colorPrimaryDark = 2131099705;
        public static int error_bg = 2131099771;
        public static int grayish = 2131099786;
        public static int grayish2 = 2131099787;
        public static int ic_launcher_background = 2131099790;
        public static int main_color = 2131100224;
        public static int menu_bg = 2131100389;
        public static int menu_bg_clicked = 2131100390;
        public static int menu_divider = 2131100391;
        public static int text = 2131100472;
        public static int text_lighter = 2131100473;
        public static int white = 2131100485;
        private color() {}
    }

    public static final class dimen {
        public static int fab_margin = 2131165339;
        private dimen() {}
    }

    public static final class drawable {
        public static int arrow_back = 2131230839;
        public static int ask_donor_info = 2131230840;
        public static int ask_donor_info_purple = 2131230841;
        public static int baseline_backspace_24 = 2131230844;
        public static int baseline_backspace_5 = 2131230845;
        public static int baseline_backspace_white_50 = 2131230846;
        public static int baseline_check_circle_24 = 2131230847;
        public static int baseline_check_circle_50 = 2131230848;
        public static int baseline_settings_50 = 2131230849;
        public static int campaign = 2131230858;
        public static int campaign_purple = 2131230859;
        public static int card = 2131230860;
        public static int card_bg = 2131230861;
        public static int checkmark = 2131230862;
        public static int close_purple = 2131230863;
        public static int contact = 2131230885;
        public static int contact_purple = 2131230886;
        public static int donors_fund_bg = 2131230892;
        public static int donors_fund_square = 2131230893;
        public static int email_purple = 2131230894;
        public static int error = 2131230895;
        public static int gmail = 2131230917;
        public static int google_logo = 2131230918;
        public static int google_purple = 2131230919;
        public static int google_purple_outline = 2131230920;
        public static int home = 2131230923;
        public static int home_purple = 2131230924;
        public static int ic_android_black_24dp = 2131230926;
        public static int ic_launcher_background = 2131230940;
        public static int ic_launcher_foreground = 2131230941;
        public static int input_bg = 2131230955;
        public static int keyboard = 2131230956;
        public static int keyboard_btn_bg = 2131230957;
        public static int login = 2131230958;
        public static int login_purple = 2131230959;
        public static int login_with_email = 2131230960;
        public static int login_with_google = 2131230961;
        public static int logo = 2131230962;
        public static int logo3 = 2131230963;
        public static int logo4 = 2131230964;
        public static int logo_purple = 2131230965;
        public static int logo_xml = 2131230966;
        public static int logout = 2131230967;
        public static int logout_purple = 2131230968;
        public static int main_img_gradient = 2131230980;
        public static int matbia_bg = 2131230981;
        public static int matbia_square = 2131230982;
        public static int nfc = 2131231031;
        public static int ojc_bg = 2131231044;
        public static int ojc_square = 2131231045;
        public static int pladger_bg = 2131231051;
        public static int pledger_square = 2131231052;
        public static int plus = 2131231053;
        public static int pre_login_bg = 2131231054;
        public static int pre_login_bg1 = 2131231055;
        public static int preset_amounts = 2131231056;
        public static int preset_amounts_purple = 2131231057;
        public static int question = 2131231058;
        public static int rocket = 2131231059;
        public static int rocket_purple = 2131231060;
        public static int round_btn_bg = 2131231061;
        public static int round_card = 2131231062;
        public static int select_campaign_btn = 2131231063;
        public static int select_card_bg = 2131231064;
        public static int settings_purple = 2131231065;
        public static int teams = 2131231066;
        public static int teams_purple = 2131231067;
        public static int tmp = 2131231069;
        private drawable() {}
    }

    public static final class font {
        public static int david_libre_medium = 2131296256;
        public static int flaticon = 2131296257;
        public static int flaticon_calribex = 2131296258;
        public static int fontawesome = 2131296259;
        public static int fontawesome_xml = 2131296260;
        public static int lexend_medium = 2131296264;
        public static int lexend_semibold = 2131296265;
        public static int roboto = 2131296266;
        public static int roboto_medium = 2131296267;
        private font() {}
    }

    public static final class id {
        public static int action_settings = 2131361860;
        public static int amount = 2131361873;
        public static int amount_section = 2131361875;
        public static int back_button = 2131361891;
        public static int bottom_navigation = 2131361900;
        public static int cam_donated = 2131361920;
        public static int cam_donors = 2131361921;
        public static int cam_goal = 2131361922;
        public static int cam_img = 2131361923;
        public static int cam_img_parent = 2131361924;
        public static int cam_info_divider = 2131361925;
        public static int cam_percent = 2131361926;
        public static int cam_stats_grid = 2131361927;
        public static int cam_stats_spinner = 2131361928;
        public static int cam_stats_wrap = 2131361929;
        public static int cam_title = 2131361930;
        public static int campaign = 2131361931;
        public static int campaign_stats = 2131361932;
        public static int card_img = 2131361937;
        public static int card_section = 2131361938;
        public static int card_text = 2131361939;
        public static int close_cam_stats = 2131361958;
        public static int close_donation_menu = 2131361959;
        public static int close_error = 2131361960;
        public static int close_login_menu = 2131361961;
        public static int close_select_card = 2131361962;
        public static int close_settings_menu = 2131361963;
        public static int create_campaign = 2131361983;
        public static int daf_section = 2131361989;
        public static int divider = 2131362011;
        public static int donor_info_bottom = 2131362012;
        public static int donor_info_section = 2131362013;
        public static int donors_fund_section = 2131362014;
        public static int donors_fund_text = 2131362015;
        public static int email = 2131362034;
        public static int email_sent = 2131362038;
        public static int explain_login = 2131362051;
        public static int go2campaign = 2131362075;
        public static int go2home = 2131362076;
        public static int go_bak = 2131362077;
        public static int header = 2131362084;
        public static int home = 2131362090;
        public static int imgSecond = 2131362103;
        public static int info_section = 2131362108;
        public static int keyed_entry = 2131362118;
        public static int linear_loading = 2131362128;
        public static int loading = 2131362131;
        public static int loading_status = 2131362132;
        public static int login_divider = 2131362134;
        public static int login_divider_txt = 2131362135;
        public static int login_menu = 2131362136;
        public static int login_with_email = 2131362137;
        public static int login_with_google = 2131362138;
        public static int logout_icon = 2131362140;
        public static int logout_progress_bar = 2131362141;
        public static int matbia_section = 2131362149;
        public static int matbia_text = 2131362150;
        public static int menu_ask_donor_info = 2131362175;
        public static int menu_ask_donor_info_des = 2131362176;
        public static int menu_ask_donor_info_txt = 2131362177;
        public static int menu_contact = 2131362178;
        public static int menu_login = 2131362179;
        public static int menu_logout = 2131362180;
        public static int menu_preset_amounts = 2131362181;
        public static int name = 2131362217;
        public static int next = 2131362231;
        public static int next_button = 2131362232;
        public static int nfc_error = 2131362233;
        public static int nfc_error_txt = 2131362234;
        public static int nfc_img = 2131362235;
        public static int nfc_progress = 2131362236;
        public static int nfc_spinner = 2131362237;
        public static int nfc_wrap = 2131362238;
        public static int ojc_section = 2131362248;
        public static int ojc_text = 2131362249;
        public static int parent_layout = 2131362274;
        public static int password = 2131362276;
        public static int payment_intent_progress = 2131362281;
        public static int phone = 2131362284;
        public static int pledger_section = 2131362289;
        public static int pledger_text = 2131362290;
        public static int preset_amount_5 = 2131362294;
        public static int preset_amount_6 = 2131362295;
        public static int preset_donations = 2131362296;
        public static int scan = 2131362321;
        public static int select_campaign = 2131362338;
        public static int select_card = 2131362339;
        public static int select_card_bottom_section = 2131362340;
        public static int select_card_go_back = 2131362341;
        public static int select_cc = 2131362342;
        public static int select_team = 2131362344;
        public static int setting_h1 = 2131362349;
        public static int settings = 2131362350;
        public static int settings_menu = 2131362351;
        public static int settings_menu_wrap = 2131362352;
        public static int share_app = 2131362353;
        public static int spinner = 2131362376;
        public static int submit = 2131362399;
        public static int switch1 = 2131362406;
        public static int teams = 2131362427;
        public static int toolbar = 2131362451;
        public static int virt_keyboard = 2131362481;
        public static int webview = 2131362485;
        private id() {}
    }

    public static final class layout {
        public static int activity_firebase_ui = 2131558429;
        public static int activity_main = 2131558430;
        public static int campaign_stats = 2131558434;
        public static int donor_info = 2131558457;
        public static int keyed_entry_webview = 2131558485;
        public static int loading = 2131558486;
        public static int login = 2131558487;
        public static int nfc_tag = 2131558539;
        public static int payment_success = 2131558555;
        public static int pre_login = 2131558556;
        public static int select_card = 2131558558;
        public static int select_card_bottom = 2131558559;
        public static int select_card_orig = 2131558560;
        public static int select_login = 2131558564;
        public static int settings = 2131558565;
        public static int settings_menu = 2131558566;
        public static int webview = 2131558569;
        private layout() {}
    }

    public static final class menu {
        public static int bottom_navigation_menu = 2131689472;
        public static int menu_main = 2131689473;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;
        private mipmap() {}
    }

    public static final class string {
        public static int action_settings = 2131951643;
        public static int app_name = 2131951645;
        public static int default_web_client_id = 2131951705;
        public static int first_fragment_label = 2131951719;
        public static int flaticon_back = 2131951720;
        public static int flaticon_check = 2131951721;
        public static int flaticon_check2 = 2131951722;
        public static int flaticon_close = 2131951723;
        public static int flaticon_close2 = 2131951724;
        public static int flaticon_donated = 2131951725;
        public static int flaticon_donors = 2131951726;
        public static int flaticon_edit = 2131951727;
        public static int flaticon_email = 2131951728;
        public static int flaticon_goal = 2131951729;
        public static int flaticon_google = 2131951730;
        public static int flaticon_home = 2131951731;
        public static int flaticon_login = 2131951732;
        public static int flaticon_logout = 2131951733;
        public static int flaticon_money_settings = 2131951734;
        public static int flaticon_more = 2131951735;
        public static int flaticon_next = 2131951736;
        public static int flaticon_phone = 2131951737;
        public static int flaticon_phone2 = 2131951738;
        public static int flaticon_question = 2131951739;
        public static int flaticon_question2 = 2131951740;
        public static int flaticon_rocket = 2131951741;
        public static int flaticon_settings = 2131951742;
        public static int flaticon_share = 2131951743;
        public static int flaticon_team = 2131951744;
        public static int flaticon_team2 = 2131951745;
        public static int gcm_defaultSenderId = 2131951841;
        public static int google_api_key = 2131951842;
        public static int google_app_id = 2131951843;
        public static int google_crash_reporting_api_key = 2131951844;
        public static int google_storage_bucket = 2131951845;
        public static int next = 2131951954;
        public static int previous = 2131951963;
        public static int project_id = 2131951964;
        public static int second_fragment_label = 2131951971;
        private string() {}
    }

    public static final class style {
        public static int Base_Theme_Donations_template = 2132017241;
        public static int Base_Theme_Tap2pay_final = 2132017276;
        public static int Theme_App = 2132017742;
        public static int Theme_App_Starting = 2132017743;
        public static int Theme_Tap2pay_final = 2132017850;
        public static int bottom_cards = 2132018352;
        public static int bottom_cards_top_icons = 2132018353;
        public static int bottom_cards_txt = 2132018354;
        public static int bottom_cards_wrapper = 2132018355;
        public static int grid_bottom_cards = 2132018356;
        public static int grid_select_card_cards = 2132018357;
        public static int header = 2132018358;
        public static int indicator_style = 2132018359;
        public static int input_style = 2132018360;
        public static int preset_amounts = 2132018361;
        public static int select_card_cards = 2132018362;
        public static int select_cards_img = 2132018363;
        public static int select_cards_txt = 2132018364;
        public static int settings_menu_divider = 2132018365;
        public static int settings_menu_icon = 2132018366;
        public static int settings_menu_img = 2132018367;
        public static int settings_menu_item = 2132018368;
        public static int settings_menu_txt = 2132018369;
        public static int virt_keyboard = 2132018370;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        private xml() {}
    }
}

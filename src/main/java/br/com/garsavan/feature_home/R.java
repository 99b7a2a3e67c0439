package br.com.garsavan.feature_home;

public final class R {

    public static final class dimen {
        public static final int home_carousel_size = 2080440320;
        public static final int home_direct_image_size = 2080440321;
        public static final int home_direct_size = 2080440322;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_category = 2080505859;
        public static final int bg_explore = 2080505860;
        public static final int bg_explore_banner = 2080505861;
        public static final int bg_login_button = 2080505862;
        public static final int bg_pro = 2080505863;
        public static final int bg_pro_banner = 2080505864;
        public static final int direct = 2080505865;
        public static final int ic_help_blue = 2080505866;
        public static final int ic_login = 2080505867;
        public static final int ic_searching_found = 2080505868;
        public static final int ic_target_button = 2080505869;
        public static final int related = 2080505870;

        private drawable() {
        }
    }

    public static final class navigation {
        public static final int feature_home_nav_graph = 2080702464;

        private navigation() {
        }
    }

    public static final class id {
        public static final int button = 2080571392;
        public static final int carousel_image = 2080571394;
        public static final int direct_content = 2080571399;
        public static final int divisor = 2080571403;
        public static final int explore_banner_button = 2080571405;
        public static final int explore_banner_message = 2080571407;
        public static final int explore_banner_title = 2080571408;
        public static final int header = 2080571410;
        public static final int homeFragment = 2080571411;
        public static final int icon = 2080571412;
        public static final int login_banner_message = 2080571414;
        public static final int login_banner_title = 2080571415;
        public static final int pro_banner_button = 2080571416;
        public static final int pro_banner_message = 2080571418;
        public static final int pro_banner_title = 2080571419;
        public static final int requests_title = 2080571424;
        public static final int root_image = 2080571426;
        public static final int root_image_container = 2080571427;
        public static final int root_name = 2080571428;
        public static final int search_bar = 2080571429;
        public static final int search_layout = 2080571431;
        public static final int carousel_all = 2080571393;
        public static final int carousel_list = 2080571395;
        public static final int carousel_title = 2080571396;
        public static final int categories_list = 2080571397;
        public static final int category_name = 2080571398;
        public static final int direct_image = 2080571400;
        public static final int direct_message = 2080571401;
        public static final int direct_title = 2080571402;
        public static final int dynamic_list = 2080571404;
        public static final int explore_banner_layout = 2080571406;
        public static final int found_icon = 2080571409;
        public static final int login_banner_layout = 2080571413;
        public static final int pro_banner_layout = 2080571417;
        public static final int request_date = 2080571420;
        public static final int requests_all = 2080571421;
        public static final int requests_carousel_list = 2080571422;
        public static final int requests_layout = 2080571423;
        public static final int root = 2080571425;
        public static final int search_container = 2080571430;
        public static final int searching_container = 2080571432;
        public static final int searching_message = 2080571433;
        public static final int searching_quantity = 2080571434;
        public static final int service_name = 2080571435;
        public static final int status_icon = 2080571436;
        public static final int status_icon_animation = 2080571437;
        public static final int status_message = 2080571438;
        public static final int status_time = 2080571439;
        public static final int status_title = 2080571440;
        public static final int title = 2080571441;
        public static final int view_loading = 2080571442;

        private id() {
        }
    }

    public static final class string {
        public static final int home_explore_button = 2080768000;
        public static final int home_explore_message = 2080768001;
        public static final int home_explore_title = 2080768002;
        public static final int home_login_banner_message = 2080768003;
        public static final int home_login_banner_title = 2080768004;
        public static final int home_pro_button = 2080768005;
        public static final int home_pro_message = 2080768006;
        public static final int home_pro_title = 2080768007;
        public static final int home_request_blocked_message = 2080768008;
        public static final int home_request_empty_message = 2080768009;
        public static final int home_request_see_all = 2080768010;
        public static final int home_request_waiting_message = 2080768011;
        public static final int home_request_waiting_title = 2080768012;
        public static final int home_requests_title = 2080768013;
        public static final int home_search = 2080768014;
        public static final int home_title_logged_in = 2080768015;
        public static final int home_title_logged_out = 2080768016;

        private string() {
        }
    }

    public static final class layout {
        public static final int fragment_home = 2080636928;
        public static final int view_carousel_item = 2080636929;
        public static final int view_category_item = 2080636930;
        public static final int view_requests_item = 2080636931;
        public static final int view_search_home = 2080636932;
        public static final int widget_banner_item = 2080636933;
        public static final int widget_carousel_item = 2080636934;
        public static final int widget_direct_item = 2080636935;

        private layout() {
        }
    }

    private R() {
    }
}

package br.com.garsavan.feature_management;

public final class R {

    public static final class color {
        public static final int black_header = 2063663104;

        private color() {
        }
    }

    public static final class dimen {
        public static final int commons_spacing_16 = 2063728640;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_right = 2063794176;
        public static final int arrow_right_blue = 2063794177;
        public static final int bg_gray_rounded = 2063794178;
        public static final int bg_green_rounded = 2063794179;
        public static final int bg_green_rounded_without_border = 2063794180;
        public static final int bg_text_dark_gray_rounded = 2063794181;
        public static final int bg_text_transparent_red_rounded = 2063794182;
        public static final int ic_arrow_down_blue = 2063794183;
        public static final int ic_arrow_top_blue = 2063794184;
        public static final int ic_corner_line_right_gray = 2063794185;
        public static final int ic_empty_state = 2063794186;
        public static final int ic_info_question = 2063794187;
        public static final int ic_phone = 2063794188;
        public static final int ic_request_detail_empty_blocked = 2063794189;
        public static final int ic_request_detail_empty_finalized = 2063794190;
        public static final int ic_request_detail_empty_searching = 2063794191;
        public static final int ic_request_detail_empty_waiting = 2063794192;
        public static final int ic_request_details_leads = 2063794193;
        public static final int ic_verified = 2063794194;
        public static final int ic_waiting = 2063794195;
        public static final int ic_whatsapp = 2063794196;
        public static final int ic_whatsapp_green = 2063794197;
        public static final int trigger_offline = 2063794198;
        public static final int trigger_online = 2063794199;
        public static final int trigger_recently = 2063794200;

        private drawable() {
        }
    }

    public static final class navigation {
        public static final int feature_info_details_nav_graph = 2064056320;
        public static final int feature_management_nav_graph = 2064056321;
        public static final int feature_pro_details_nav_graph = 2064056322;
        public static final int feature_pro_message_nav_graph = 2064056323;
        public static final int feature_pro_message_success_nav_graph = 2064056324;
        public static final int feature_request_details_nav_graph = 2064056325;
        public static final int feature_review_details_nav_graph = 2064056326;

        private navigation() {
        }
    }

    public static final class id {
        public static final int action_managementFragment_to_proDetailsFragment = 2063859712;
        public static final int action_managementFragment_to_proMessageFragment = 2063859713;
        public static final int action_managementFragment_to_proMessageSuccessFragment = 2063859714;
        public static final int action_managementFragment_to_requestDetailsFragment = 2063859715;
        public static final int action_proDetailsFragment_to_reviewDetailsFragment = 2063859716;
        public static final int action_requestDetailsFragment_to_infoDetailsFragment = 2063859717;
        public static final int action_requestDetailsFragment_to_proDetailsFragment = 2063859718;
        public static final int alpha = 2063859719;
        public static final int appBar = 2063859720;
        public static final int arrow_right = 2063859721;
        public static final int barrier = 2063859729;
        public static final int bottom = 2063859730;
        public static final int button_partner_see_indication = 2063859733;
        public static final int call_icon = 2063859735;
        public static final int call_title = 2063859736;
        public static final int container_lead_name = 2063859741;
        public static final int divider = 2063859745;
        public static final int featureProDetailsNavGraph = 2063859749;
        public static final int featureProMessageNavGraph = 2063859750;
        public static final int header = 2063859751;
        public static final int iconStar = 2063859753;
        public static final int image_view_collapse = 2063859754;
        public static final int image_view_expand = 2063859755;
        public static final int indicator = 2063859756;
        public static final int infoDetailsFragment = 2063859757;
        public static final int label_price_partner = 2063859764;
        public static final int lead_star = 2063859772;
        public static final int managementFragment = 2063859776;
        public static final int management_root = 2063859777;
        public static final int proDetailsFragment = 2063859785;
        public static final int proMessageFragment = 2063859787;
        public static final int proMessageSuccessFragment = 2063859788;
        public static final int pro_card = 2063859789;
        public static final int pro_carview = 2063859790;
        public static final int pro_details_description_container = 2063859798;
        public static final int pro_details_description_section_title = 2063859799;
        public static final int pro_message_container_top = 2063859810;
        public static final int pro_message_description = 2063859811;
        public static final int pro_message_label = 2063859812;
        public static final int pro_message_max_caracter = 2063859813;
        public static final int pro_message_success_image = 2063859818;
        public static final int pro_message_success_title = 2063859819;
        public static final int pro_misc = 2063859820;
        public static final int pro_reviews = 2063859822;
        public static final int requestDetailsFragment = 2063859826;
        public static final int request_detail_leads_icon = 2063859830;
        public static final int reviewDetailsFragment = 2063859833;
        public static final int section_content = 2063859844;
        public static final int tab_layout = 2063859851;
        public static final int text_view_collapse = 2063859853;
        public static final int text_view_expand = 2063859854;
        public static final int title = 2063859855;
        public static final int trigger_separator = 2063859856;
        public static final int tv_badge_title = 2063859857;
        public static final int txtReviewCardDescription = 2063859862;
        public static final int view_header = 2063859869;
        public static final int view_separator = 2063859872;
        public static final int view_separator_vertical = 2063859873;
        public static final int back_button = 2063859722;
        public static final int badge_details_button_confirm = 2063859723;
        public static final int badge_details_description = 2063859724;
        public static final int badge_details_icon = 2063859725;
        public static final int badge_details_title = 2063859726;
        public static final int badge_icon = 2063859727;
        public static final int badge_name = 2063859728;
        public static final int btReview = 2063859731;
        public static final int button = 2063859732;
        public static final int button_view = 2063859734;
        public static final int category_name = 2063859737;
        public static final int close_button = 2063859738;
        public static final int collapse_button = 2063859739;
        public static final int component_trigger = 2063859740;
        public static final int content_price = 2063859742;
        public static final int content_price_and_indication = 2063859743;
        public static final int countdown_text = 2063859744;
        public static final int divisor = 2063859746;
        public static final int expand_button = 2063859747;
        public static final int expand_button_layout = 2063859748;
        public static final int icon = 2063859752;
        public static final int info_details = 2063859758;
        public static final int info_details_list = 2063859759;
        public static final int info_partner = 2063859760;
        public static final int instant_contact_button = 2063859761;
        public static final int instant_contact_dislike_button = 2063859762;
        public static final int label = 2063859763;
        public static final int lead_header = 2063859765;
        public static final int lead_image = 2063859766;
        public static final int lead_image_holder = 2063859767;
        public static final int lead_image_holder_missing = 2063859768;
        public static final int lead_name = 2063859769;
        public static final int lead_review_rating = 2063859770;
        public static final int lead_reviews_amount = 2063859771;
        public static final int list_badges = 2063859773;
        public static final int ll_instant_contact = 2063859774;
        public static final int ll_passive_dist = 2063859775;
        public static final int message = 2063859778;
        public static final int number_of_reviews = 2063859779;
        public static final int number_of_services = 2063859780;
        public static final int order_button = 2063859781;
        public static final int order_review_card = 2063859782;
        public static final int phone_button = 2063859783;
        public static final int proDetailsAppBar = 2063859784;
        public static final int proDetailsScrollView = 2063859786;
        public static final int pro_courses = 2063859791;
        public static final int pro_details_avatar = 2063859792;
        public static final int pro_details_badges_container = 2063859793;
        public static final int pro_details_badges_list_container = 2063859794;
        public static final int pro_details_button_view = 2063859795;
        public static final int pro_details_call_button = 2063859796;
        public static final int pro_details_description = 2063859797;
        public static final int pro_details_name = 2063859800;
        public static final int pro_details_partner = 2063859801;
        public static final int pro_details_title = 2063859802;
        public static final int pro_details_view_button = 2063859803;
        public static final int pro_details_view_partner = 2063859804;
        public static final int pro_details_whatsapp_button = 2063859805;
        public static final int pro_hours = 2063859806;
        public static final int pro_message = 2063859807;
        public static final int pro_message_avatar = 2063859808;
        public static final int pro_message_category = 2063859809;
        public static final int pro_message_name = 2063859814;
        public static final int pro_message_send_button = 2063859815;
        public static final int pro_message_success_button = 2063859816;
        public static final int pro_message_success_description = 2063859817;
        public static final int pro_partner = 2063859821;
        public static final int profile_button = 2063859823;
        public static final int profile_status_badge = 2063859824;
        public static final int registered_at = 2063859825;
        public static final int request_card = 2063859827;
        public static final int request_detail_holder_status = 2063859828;
        public static final int request_detail_leads_card = 2063859829;
        public static final int request_detail_leads_list = 2063859831;
        public static final int requests_list = 2063859832;
        public static final int reviewDetailsToolbar = 2063859834;
        public static final int review_card = 2063859835;
        public static final int review_comments_view = 2063859836;
        public static final int review_details_average = 2063859837;
        public static final int review_details_header = 2063859838;
        public static final int review_details_icon = 2063859839;
        public static final int review_details_title = 2063859840;
        public static final int review_details_total = 2063859841;
        public static final int review_item_rating = 2063859842;
        public static final int review_status_view = 2063859843;
        public static final int service_name = 2063859845;
        public static final int status_icon = 2063859846;
        public static final int status_icon_animation = 2063859847;
        public static final int status_message = 2063859848;
        public static final int status_title = 2063859849;
        public static final int tabProDetails = 2063859850;
        public static final int text_rating = 2063859852;
        public static final int tv_request_detail_title = 2063859858;
        public static final int tv_trigger_status = 2063859859;
        public static final int tv_trigger_time = 2063859860;
        public static final int tx_missing = 2063859861;
        public static final int value = 2063859863;
        public static final int value_price_partner = 2063859864;
        public static final int verified_id = 2063859865;
        public static final int viewPagerProDetails = 2063859866;
        public static final int view_empty = 2063859867;
        public static final int view_full_requests = 2063859868;
        public static final int view_loading = 2063859870;
        public static final int view_pager = 2063859871;
        public static final int view_single_requests = 2063859874;
        public static final int whats_button = 2063859875;
        public static final int whats_icon = 2063859876;
        public static final int whats_title = 2063859877;

        private id() {
        }
    }

    public static final class layout {
        public static final int component_trigger = 2063925248;
        public static final int fragment_info_details = 2063925249;
        public static final int fragment_management = 2063925250;
        public static final int fragment_pro_details_about_section = 2063925251;
        public static final int fragment_pro_details_coordinator = 2063925252;
        public static final int fragment_pro_message = 2063925253;
        public static final int fragment_pro_message_success = 2063925254;
        public static final int fragment_request_details = 2063925255;
        public static final int fragment_review_details = 2063925256;
        public static final int view_badge_item = 2063925257;
        public static final int view_empty_state = 2063925258;
        public static final int view_full_requests = 2063925259;
        public static final int view_info_details_item = 2063925260;
        public static final int view_management_header = 2063925261;
        public static final int view_order_review_card = 2063925262;
        public static final int view_pro_badge_details_bottomsheet = 2063925263;
        public static final int view_pro_badges_container = 2063925264;
        public static final int view_pro_details_whats_button = 2063925265;
        public static final int view_request_detail_card_holder = 2063925266;
        public static final int view_request_detail_empty_state = 2063925267;
        public static final int view_request_detail_header = 2063925268;
        public static final int view_request_detail_instant_contact_item = 2063925269;
        public static final int view_request_detail_lead_item = 2063925270;
        public static final int view_request_detail_zero_lead_item = 2063925271;
        public static final int view_request_review_detail_header = 2063925272;
        public static final int view_requests_list = 2063925273;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_pro_default = 2063990784;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int blocked_more_info_text = 2064121856;
        public static final int blocked_order_title = 2064121857;
        public static final int bt_whats_passive_dist_text = 2064121858;
        public static final int instant_contact_button = 2064121859;
        public static final int instant_contact_dialog_message = 2064121860;
        public static final int instant_contact_dialog_title = 2064121861;
        public static final int instant_contact_dislike_button_text = 2064121862;
        public static final int instant_contact_rejected_modal_message = 2064121863;
        public static final int instant_contact_rejected_modal_title = 2064121864;
        public static final int instant_contact_subtitle = 2064121865;
        public static final int instant_contact_title = 2064121866;
        public static final int management_my_requests_empty_state_message_logged_in = 2064121867;
        public static final int management_my_requests_empty_state_message_logged_out = 2064121868;
        public static final int management_my_requests_empty_state_order_button = 2064121869;
        public static final int management_my_requests_empty_state_profile_button = 2064121870;
        public static final int management_my_requests_header = 2064121871;
        public static final int management_my_requests_tab_current_month_requests = 2064121872;
        public static final int management_my_requests_tab_old_requests = 2064121873;
        public static final int management_request_details_button = 2064121874;
        public static final int mostrou_interesse = 2064121875;
        public static final int passive_dist_box_subtitle = 2064121876;
        public static final int passive_dist_box_title = 2064121877;
        public static final int passive_dist_pro_list_title = 2064121878;
        public static final int pro_badge_details_confirmation_button = 2064121879;
        public static final int pro_details_about_section_tab_name = 2064121880;
        public static final int pro_details_avaliacoes_secao_title = 2064121881;
        public static final int pro_details_badges_title = 2064121882;
        public static final int pro_details_registered = 2064121883;
        public static final int pro_details_review_section_tab_name = 2064121884;
        public static final int pro_details_sobre_section = 2064121885;
        public static final int pro_details_total_leads = 2064121886;
        public static final int pro_details_total_reviews = 2064121887;
        public static final int pro_details_verified_text1 = 2064121888;
        public static final int pro_details_verified_text2 = 2064121889;
        public static final int pro_message_box = 2064121890;
        public static final int pro_message_box_number_character = 2064121891;
        public static final int pro_message_description = 2064121892;
        public static final int pro_message_done = 2064121893;
        public static final int pro_message_message = 2064121894;
        public static final int pro_message_send_message = 2064121895;
        public static final int pro_message_success_description = 2064121896;
        public static final int pro_message_success_title = 2064121897;
        public static final int pro_registered_date_format = 2064121898;
        public static final int professionals_not_found_message = 2064121899;
        public static final int professionals_not_found_title = 2064121900;
        public static final int profile_status_rejected = 2064121901;
        public static final int request_detail_lead_detail_title = 2064121902;
        public static final int request_details_empty_blocked_button = 2064121903;
        public static final int request_details_empty_blocked_message = 2064121904;
        public static final int request_details_empty_blocked_title = 2064121905;
        public static final int request_details_empty_finalized_button = 2064121906;
        public static final int request_details_empty_finalized_message = 2064121907;
        public static final int request_details_empty_finalized_title = 2064121908;
        public static final int request_details_empty_searching_message = 2064121909;
        public static final int request_details_empty_searching_title = 2064121910;
        public static final int request_details_empty_waiting_message = 2064121911;
        public static final int request_details_empty_waiting_title = 2064121912;
        public static final int request_details_leads_card_title = 2064121913;
        public static final int request_details_leads_review_new = 2064121914;
        public static final int request_details_pro_details_call = 2064121915;
        public static final int request_details_pro_details_partner = 2064121916;
        public static final int request_details_pro_details_whatsapp = 2064121917;
        public static final int request_details_pro_nao_avaliado = 2064121918;
        public static final int request_details_review_card_button = 2064121919;
        public static final int request_details_review_card_description = 2064121920;
        public static final int request_details_review_card_title = 2064121921;
        public static final int review_details_title = 2064121922;
        public static final int trigger_offline_text = 2064121923;
        public static final int trigger_online_text = 2064121924;
        public static final int trigger_recently_text = 2064121925;
        public static final int trigger_time = 2064121926;
        public static final int whats_app_message_passive_distribution = 2064121927;
        public static final int zero_leads_more_info_text = 2064121928;
        public static final int zero_leads_order_title = 2064121929;

        private string() {
        }
    }

    private R() {
    }
}

package br.com.garsavan.feature_explore;

public final class R {
  private R() {
  }

  public static final class dimen {
    public static final int big_text_size = 0x7D010000;

    public static final int explore_recommended_size = 0x7D010001;

    public static final int related_categories_size = 0x7D010002;

    public static final int small_text_size = 0x7D010003;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int bg_light_gray_transp_rounded = 0x7D020000;

    public static final int bg_step_by_step_color = 0x7D020001;

    public static final int bg_step_by_step_progress = 0x7D020002;

    public static final int gradient = 0x7D020003;

    public static final int ic_clock_purple = 0x7D020004;

    public static final int ic_close_search = 0x7D020005;

    public static final int ic_close_step_by_step = 0x7D020006;

    public static final int ic_error_filled = 0x7D020007;

    public static final int ic_info = 0x7D020008;

    public static final int ic_latlong_protected = 0x7D020009;

    public static final int ic_post_request = 0x7D02000A;

    public static final int ic_preform_content_img = 0x7D02000B;

    public static final int ic_search_fail = 0x7D02000C;

    public static final int mudancas = 0x7D02000D;

    public static final int related = 0x7D02000E;

    public static final int step_by_step_progress_bar = 0x7D02000F;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_exploreFragment_to_rootNavHost = 0x7D030000;

    public static final int action_exploreFragment_to_searchNavHost = 0x7D030001;

    public static final int action_exploreFragment_to_stepByStepNavHost = 0x7D030002;

    public static final int action_rootFragment_to_searchNavHost = 0x7D030003;

    public static final int action_searchFragment_to_stepByStepNavHost = 0x7D030004;

    public static final int action_stepByStepFragment_to_instantContactSuccessFragment = 0x7D030005;

    public static final int anchorView = 0x7D030006;

    public static final int app_bar = 0x7D030007;

    public static final int back_button = 0x7D030008;

    public static final int back_header_button = 0x7D030009;

    public static final int badge = 0x7D03000A;

    public static final int big_text_assist = 0x7D03000B;

    public static final int big_text_field = 0x7D03000C;

    public static final int btBack = 0x7D03000D;

    public static final int btNotFoundText = 0x7D03000E;

    public static final int btStartOrderSolicitation = 0x7D03000F;

    public static final int bt_profiles = 0x7D030010;

    public static final int button_layout = 0x7D030011;

    public static final int buttons_control = 0x7D030012;

    public static final int cancel_button = 0x7D030013;

    public static final int cardCategoryChildrenList = 0x7D030014;

    public static final int categories_icon = 0x7D030015;

    public static final int categories_list = 0x7D030016;

    public static final int categories_name = 0x7D030017;

    public static final int categories_title = 0x7D030018;

    public static final int categoryChildrenRecycler = 0x7D030019;

    public static final int category_image = 0x7D03001A;

    public static final int category_name = 0x7D03001B;

    public static final int cb_any = 0x7D03001C;

    public static final int cep = 0x7D03001D;

    public static final int cep_layout = 0x7D03001E;

    public static final int cep_message = 0x7D03001F;

    public static final int checked_text = 0x7D030020;

    public static final int cli_button = 0x7D030021;

    public static final int close_button = 0x7D030022;

    public static final int collapsing = 0x7D030023;

    public static final int coordinator = 0x7D030024;

    public static final int dia_layout = 0x7D030025;

    public static final int divisor = 0x7D030026;

    public static final int edit = 0x7D030027;

    public static final int edit_dia = 0x7D030028;

    public static final int edit_horario = 0x7D030029;

    public static final int enumerable_list = 0x7D03002A;

    public static final int erase_button = 0x7D03002B;

    public static final int error_icon = 0x7D03002C;

    public static final int exploreFragment = 0x7D03002D;

    public static final int firstInstructionSubtitle = 0x7D03002E;

    public static final int firstInstructionTitle = 0x7D03002F;

    public static final int group_list = 0x7D030030;

    public static final int group_name = 0x7D030031;

    public static final int group_root = 0x7D030032;

    public static final int header = 0x7D030033;

    public static final int header_four = 0x7D030034;

    public static final int header_one = 0x7D030035;

    public static final int header_three = 0x7D030036;

    public static final int header_two = 0x7D030037;

    public static final int horario_layout = 0x7D030038;

    public static final int icon = 0x7D030039;

    public static final int iconInfo = 0x7D03003A;

    public static final int iconTime = 0x7D03003B;

    public static final int image_view = 0x7D03003C;

    public static final int indicator = 0x7D03003D;

    public static final int instantContactSuccessFragment = 0x7D03003E;

    public static final int iv_post_request = 0x7D03003F;

    public static final int layZipCode = 0x7D030040;

    public static final int message = 0x7D030041;

    public static final int message_four = 0x7D030042;

    public static final int message_imediato = 0x7D030043;

    public static final int message_one = 0x7D030044;

    public static final int message_pro_encontrados = 0x7D030045;

    public static final int message_three = 0x7D030046;

    public static final int message_two = 0x7D030047;

    public static final int next_button = 0x7D030048;

    public static final int open_request_details_button = 0x7D030049;

    public static final int post_request_image = 0x7D03004A;

    public static final int post_request_image_imediato = 0x7D03004B;

    public static final int post_request_layout = 0x7D03004C;

    public static final int post_request_layout_imediato = 0x7D03004D;

    public static final int preFormFirstInstruction = 0x7D03004E;

    public static final int preFormFragment = 0x7D03004F;

    public static final int preFormImg = 0x7D030050;

    public static final int preFormInstructionsFragment = 0x7D030051;

    public static final int preFormSecondInstruction = 0x7D030052;

    public static final int preFormSubtitle = 0x7D030053;

    public static final int preFormTitle = 0x7D030054;

    public static final int pro_button = 0x7D030055;

    public static final int progress = 0x7D030056;

    public static final int progress_button = 0x7D030057;

    public static final int progress_imediato = 0x7D030058;

    public static final int recommended_title = 0x7D030059;

    public static final int related_image = 0x7D03005A;

    public static final int related_layout = 0x7D03005B;

    public static final int related_list = 0x7D03005C;

    public static final int related_title = 0x7D03005D;

    public static final int request_successful_layout_success = 0x7D03005E;

    public static final int requests_message = 0x7D03005F;

    public static final int requests_title = 0x7D030060;

    public static final int root = 0x7D030061;

    public static final int rootFragment = 0x7D030062;

    public static final int root_name = 0x7D030063;

    public static final int search = 0x7D030064;

    public static final int searchFragment = 0x7D030065;

    public static final int search_bar = 0x7D030066;

    public static final int search_container = 0x7D030067;

    public static final int search_empty_header = 0x7D030068;

    public static final int search_empty_layout = 0x7D030069;

    public static final int search_empty_message = 0x7D03006A;

    public static final int search_fail_header = 0x7D03006B;

    public static final int search_fail_layout = 0x7D03006C;

    public static final int search_fail_message = 0x7D03006D;

    public static final int search_fail_word = 0x7D03006E;

    public static final int search_field = 0x7D03006F;

    public static final int search_header = 0x7D030070;

    public static final int search_intermediate = 0x7D030071;

    public static final int search_latest_header = 0x7D030072;

    public static final int search_latest_layout = 0x7D030073;

    public static final int search_latest_list = 0x7D030074;

    public static final int search_layout = 0x7D030075;

    public static final int search_one = 0x7D030076;

    public static final int search_success_header = 0x7D030077;

    public static final int search_success_layout = 0x7D030078;

    public static final int search_success_list = 0x7D030079;

    public static final int search_title = 0x7D03007A;

    public static final int search_two = 0x7D03007B;

    public static final int secondInstructionSubtitle = 0x7D03007C;

    public static final int secondInstructionTitle = 0x7D03007D;

    public static final int spaceTop = 0x7D03007E;

    public static final int space_view = 0x7D03007F;

    public static final int status_progress = 0x7D030080;

    public static final int stepByStepFragment = 0x7D030081;

    public static final int step_by_step_control = 0x7D030082;

    public static final int step_by_step_list = 0x7D030083;

    public static final int step_by_step_request_layout = 0x7D030084;

    public static final int step_by_step_request_layout_imediato = 0x7D030085;

    public static final int tab_layout = 0x7D030086;

    public static final int text_comercial = 0x7D030087;

    public static final int text_manha = 0x7D030088;

    public static final int text_noite = 0x7D030089;

    public static final int text_sem_pref = 0x7D03008A;

    public static final int text_tarde = 0x7D03008B;

    public static final int title = 0x7D03008C;

    public static final int title2 = 0x7D03008D;

    public static final int title_four = 0x7D03008E;

    public static final int title_imediato = 0x7D03008F;

    public static final int title_one = 0x7D030090;

    public static final int title_three = 0x7D030091;

    public static final int title_two = 0x7D030092;

    public static final int tool = 0x7D030093;

    public static final int toolBar = 0x7D030094;

    public static final int toolbar_title = 0x7D030095;

    public static final int tv_anchor = 0x7D030096;

    public static final int tv_content = 0x7D030097;

    public static final int tv_dia = 0x7D030098;

    public static final int tv_horario = 0x7D030099;

    public static final int tv_root_name = 0x7D03009A;

    public static final int txtTitle = 0x7D03009B;

    public static final int view_loading = 0x7D03009C;

    private id() {
    }
  }

  public static final class layout {
    public static final int fragment_explore = 0x7D040000;

    public static final int fragment_pre_form = 0x7D040001;

    public static final int fragment_pre_form_instructions = 0x7D040002;

    public static final int fragment_root = 0x7D040003;

    public static final int fragment_search = 0x7D040004;

    public static final int fragment_step_by_step = 0x7D040005;

    public static final int fragment_step_by_step_contato_imediato_profiles = 0x7D040006;

    public static final int fragment_step_by_step_request = 0x7D040007;

    public static final int fragment_step_by_step_request_contato_imediato = 0x7D040008;

    public static final int view_anchor = 0x7D040009;

    public static final int view_children_item = 0x7D04000A;

    public static final int view_enumerable_item = 0x7D04000B;

    public static final int view_explore_categories_item = 0x7D04000C;

    public static final int view_group_categories_item = 0x7D04000D;

    public static final int view_related_item = 0x7D04000E;

    public static final int view_root_item = 0x7D04000F;

    public static final int view_search_categories_item = 0x7D040010;

    public static final int view_search_explore = 0x7D040011;

    public static final int view_search_header = 0x7D040012;

    public static final int view_search_static = 0x7D040013;

    public static final int view_search_static_collapsed = 0x7D040014;

    public static final int view_select_time_bottom_sheet = 0x7D040015;

    public static final int view_styled_text_item = 0x7D040016;

    public static final int widget_big_text_item = 0x7D040017;

    public static final int widget_date_picker = 0x7D040018;

    public static final int widget_enumerable_item = 0x7D040019;

    public static final int widget_group_container = 0x7D04001A;

    public static final int widget_lat_lng_item = 0x7D04001B;

    public static final int widget_pro_step_item = 0x7D04001C;

    public static final int widget_small_text_item = 0x7D04001D;

    private layout() {
    }
  }

  public static final class navigation {
    public static final int feature_explore_nav_graph = 0x7D050000;

    public static final int feature_pre_form_instructions_nav_graph = 0x7D050001;

    public static final int feature_pre_form_nav_graph = 0x7D050002;

    public static final int feature_root_nav_graph = 0x7D050003;

    public static final int feature_search_nav_graph = 0x7D050004;

    public static final int feature_step_by_step_nav_graph = 0x7D050005;

    private navigation() {
    }
  }

  public static final class string {
    public static final int cancel = 0x7D060000;

    public static final int cep = 0x7D060001;

    public static final int close_confirmation_dialog_message = 0x7D060002;

    public static final int close_confirmation_dialog_negative = 0x7D060003;

    public static final int close_confirmation_dialog_positive = 0x7D060004;

    public static final int close_confirmation_dialog_title = 0x7D060005;

    public static final int dia = 0x7D060006;

    public static final int explore_all_categories_header = 0x7D060007;

    public static final int explore_recommended_categories_header = 0x7D060008;

    public static final int first_instruction_subtitle = 0x7D060009;

    public static final int first_instruction_title = 0x7D06000A;

    public static final int horario = 0x7D06000B;

    public static final int not_found_text = 0x7D06000C;

    public static final int pre_form_content_subtitle = 0x7D06000D;

    public static final int pre_form_content_title = 0x7D06000E;

    public static final int review_success_message = 0x7D06000F;

    public static final int search_empty_header = 0x7D060010;

    public static final int search_empty_message = 0x7D060011;

    public static final int search_hint = 0x7D060012;

    public static final int search_latest_header = 0x7D060013;

    public static final int search_not_found_header = 0x7D060014;

    public static final int search_not_found_message = 0x7D060015;

    public static final int search_success_header = 0x7D060016;

    public static final int search_title = 0x7D060017;

    public static final int second_instruction_subtitle = 0x7D060018;

    public static final int second_instruction_title = 0x7D060019;

    public static final int selecione_horario_hor_rio_comercial = 0x7D06001A;

    public static final int selecione_horario_manha = 0x7D06001B;

    public static final int selecione_horario_nao_tenho_prefer = 0x7D06001C;

    public static final int selecione_horario_noite = 0x7D06001D;

    public static final int selecione_horario_tarde = 0x7D06001E;

    public static final int selecione_uma_das_op_es = 0x7D06001F;

    public static final int select_time_horario = 0x7D060020;

    public static final int start_order_solicitation = 0x7D060021;

    public static final int steep_by_step_protected = 0x7D060022;

    public static final int step_by_step_big_text_assist_empty = 0x7D060023;

    public static final int step_by_step_big_text_assist_min = 0x7D060024;

    public static final int step_by_step_big_text_assist_regular = 0x7D060025;

    public static final int step_by_step_big_text_assist_top = 0x7D060026;

    public static final int step_by_step_control_back = 0x7D060027;

    public static final int step_by_step_control_continue = 0x7D060028;

    public static final int step_by_step_control_finish = 0x7D060029;

    public static final int step_by_step_control_skip = 0x7D06002A;

    public static final int step_by_step_latlong_message = 0x7D06002B;

    public static final int step_by_step_post_request_related_message = 0x7D06002C;

    public static final int step_by_step_post_request_related_title = 0x7D06002D;

    public static final int step_by_step_post_request_searching_message = 0x7D06002E;

    public static final int step_by_step_post_request_searching_title = 0x7D06002F;

    public static final int step_by_step_post_request_sending_message = 0x7D060030;

    public static final int step_by_step_post_request_sending_title = 0x7D060031;

    public static final int step_by_step_post_request_success_button = 0x7D060032;

    public static final int step_by_step_post_request_success_header = 0x7D060033;

    public static final int step_by_step_post_request_success_message = 0x7D060034;

    public static final int step_by_step_post_request_success_message_four = 0x7D060035;

    public static final int step_by_step_post_request_success_message_one = 0x7D060036;

    public static final int step_by_step_post_request_success_message_three = 0x7D060037;

    public static final int step_by_step_post_request_success_message_two = 0x7D060038;

    public static final int step_by_step_post_request_success_title = 0x7D060039;

    public static final int step_by_step_post_request_success_title_four = 0x7D06003A;

    public static final int step_by_step_post_request_success_title_one = 0x7D06003B;

    public static final int step_by_step_post_request_success_title_three = 0x7D06003C;

    public static final int step_by_step_post_request_success_title_two = 0x7D06003D;

    public static final int widget_data_hora_dia = 0x7D06003E;

    public static final int widget_data_hora_horario = 0x7D06003F;

    public static final int widget_data_hora_nao_definido = 0x7D060040;

    public static final int wrong_cep_message = 0x7D060041;

    private string() {
    }
  }

  public static final class style {
    public static final int GarsaVanBottomSheet = 0x7D070000;

    private style() {
    }
  }
}

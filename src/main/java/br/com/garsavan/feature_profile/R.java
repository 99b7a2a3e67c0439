package br.com.garsavan.feature_profile;

public final class R {
  private R() {}

  public static final class color {
    public static final int positive_7000=0x7a010000;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_data=0x7a020000;

    private drawable() {}
  }

  public static final class id {

    public static final int action_profileFragment_to_dataFragment=0x7a030000;

    public static final int action_profileFragment_to_helpFragment=0x7a030001;

    public static final int appVersion=0x7a030002;

    public static final int avatar=0x7a030003;

    public static final int back_button=0x7a030004;

    public static final int chat_icon=0x7a030005;

    public static final int chat_layout=0x7a030006;

    public static final int chat_message=0x7a030007;

    public static final int chat_title=0x7a030008;

    public static final int content=0x7a030009;

    public static final int dataFragment=0x7a03000a;

    public static final int deleteAccount=0x7a03000b;

    public static final int deleteAccountSeparator=0x7a03000c;

    public static final int deleteAccount_label=0x7a03000d;

    public static final int divisor_five=0x7a03000e;

    public static final int divisor_four=0x7a03000f;

    public static final int divisor_one=0x7a030010;

    public static final int divisor_three=0x7a030011;

    public static final int divisor_two=0x7a030012;

    public static final int email=0x7a030013;

    public static final int email_title=0x7a030014;

    public static final int email_value=0x7a030015;

    public static final int header=0x7a030016;

    public static final int helpFragment=0x7a030017;

    public static final int help_icon=0x7a030018;

    public static final int help_layout=0x7a030019;

    public static final int help_message=0x7a03001a;

    public static final int help_title=0x7a03001b;

    public static final int icon=0x7a03001c;

    public static final int imageView=0x7a03001d;

    public static final int info_layout=0x7a03001e;

    public static final int logout_button=0x7a03001f;

    public static final int mail_icon=0x7a030020;

    public static final int mail_layout=0x7a030021;

    public static final int messageTextView=0x7a030022;

    public static final int name=0x7a030023;

    public static final int name_title=0x7a030024;

    public static final int name_value=0x7a030025;

    public static final int phoneSeparator=0x7a030026;

    public static final int phone_title=0x7a030027;

    public static final int phone_value=0x7a030028;

    public static final int privacy_icon=0x7a030029;

    public static final int privacy_layout=0x7a03002a;

    public static final int privacy_title=0x7a03002b;

    public static final int profileFragment=0x7a03002c;

    public static final int profile_icon=0x7a03002d;

    public static final int profile_layout=0x7a03002e;

    public static final int profile_message=0x7a03002f;

    public static final int profile_title=0x7a030030;

    public static final int title=0x7a030031;

    public static final int view_loading=0x7a030032;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_data=0x7a040000;

    public static final int fragment_help=0x7a040001;

    public static final int fragment_profile=0x7a040002;

    public static final int snackbar_custom=0x7a040003;

    public static final int view_header=0x7a040004;

    private layout() {}
  }

  public static final class navigation {
    public static final int feature_profile_nav_graph=0x7a050000;

    private navigation() {}
  }

  public static final class string {
    public static final int app_version=0x7a060000;

    public static final int data_anonymize_message_error=0x7a060001;

    public static final int data_anonymize_message_success=0x7a060002;

    public static final int data_cep_title=0x7a060003;

    public static final int data_choose_email=0x7a060004;

    public static final int data_delete_account=0x7a060005;

    public static final int data_email_title=0x7a060006;

    public static final int data_info_message=0x7a060007;

    public static final int data_name_title=0x7a060008;

    public static final int data_phone_title=0x7a060009;

    public static final int garsavan_email=0x7a06000a;

    public static final int profile_chat_message=0x7a06000b;

    public static final int profile_chat_title=0x7a06000c;

    public static final int profile_email_message=0x7a06000d;

    public static final int profile_help_message=0x7a06000e;

    public static final int profile_help_title=0x7a06000f;

    public static final int profile_logout=0x7a060010;

    public static final int profile_message=0x7a060011;

    public static final int profile_privacy_title=0x7a060012;

    public static final int profile_title=0x7a060013;

    private string() {}
  }
}

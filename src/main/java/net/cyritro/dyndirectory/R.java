package net.cyritro.dyndirectory;

public final class R {
  private R() {}

  public static final class animator {
    private animator() {}

    public static final int dir_slide_from_left = 2097217536;

    public static final int dir_slide_from_right = 2097217537;

    public static final int dir_slide_to_left = 2097217538;

    public static final int dir_slide_to_right = 2097217539;
  }

  public static final class color {
    private color() {}

    public static final int dayItemBackground = 2097283072;

    public static final int nightItemBackground = 2097283073;
  }

  public static final class drawable extends com.caltemex.R.drawable {
    private drawable() {}

    public static final int bg_expandables = 2097348608;

    public static final int bg_searchview = 2097348609;

    public static final int ic_arrow_down = 2097348610;

    public static final int ic_directory_info = 2097348611;

    public static final int ic_directory_location = 2097348612;

    public static final int ic_directory_mail = 2097348613;

    public static final int ic_directory_more = 2097348614;

    public static final int ic_directory_ou = 2097348615;

    public static final int ic_directory_phone = 2097348616;

    public static final int ic_directory_portfolio = 2097348617;

    public static final int ic_retry = 2097348618;

    public static final int ic_user = 2097348619;

    public static final int img_no_internet = 2097348620;
  }

  public static final class id {
    private id() {}

    public static final int abDirecory = 2097414144;

    public static final int clDirCollapsing = 2097414145;

    public static final int dirWebView = 2097414146;

    public static final int directoryContactContainer = 2097414147;

    public static final int fragWebViewcontainer = 2097414148;

    public static final int imgLoader = 2097414149;

    public static final int imgLoaderWebView = 2097414150;

    public static final int ivArrowEmails = 2097414151;

    public static final int ivArrowPhones = 2097414152;

    public static final int ivFiliationItem = 2097414153;

    public static final int ivNotConnection = 2097414154;

    public static final int ivPhoto = 2097414155;

    public static final int ivRetry = 2097414156;

    public static final int llDirContactContainer = 2097414157;

    public static final int llEmails = 2097414158;

    public static final int llFiliationItem = 2097414159;

    public static final int llPhones = 2097414160;

    public static final int lltapToRetry = 2097414161;

    public static final int rlContactHeader = 2097414162;

    public static final int rlDirContainer = 2097414163;

    public static final int rlDirWebviewContainer = 2097414164;

    public static final int rlFiliationItem = 2097414165;

    public static final int rlNoConnection = 2097414166;

    public static final int rlNoData = 2097414167;

    public static final int rlNotFoundLayout = 2097414168;

    public static final int rlSubExp = 2097414169;

    public static final int rvContacts = 2097414170;

    public static final int rvFiliationItemList = 2097414171;

    public static final int rvFiliationList = 2097414172;

    public static final int searchView = 2097414173;

    public static final int separator = 2097414174;

    public static final int tbDirContact = 2097414175;

    public static final int tbDirectory = 2097414176;

    public static final int tbDirectoryWebview = 2097414177;

    public static final int tvContactFiliation = 2097414178;

    public static final int tvContactName = 2097414179;

    public static final int tvEmailsTitle = 2097414180;

    public static final int tvFiliationDescription = 2097414181;

    public static final int tvFiliationItem = 2097414182;

    public static final int tvHelp = 2097414183;

    public static final int tvItemExp = 2097414184;

    public static final int tvPhonesTitle = 2097414185;

    public static final int tvSubitleNoConnection = 2097414186;

    public static final int tvTitleNoConnection = 2097414187;

    public static final int tvTitleNoData = 2097414188;

    public static final int vTopSub = 2097414189;
  }

  public static final class layout {
    private layout() {}

    public static final int dir_activity_directory = 2097479680;

    public static final int dir_activity_directory_contact_detail = 2097479681;

    public static final int dir_activity_directory_webview_content = 2097479682;

    public static final int dir_fragment_directory_webview = 2097479683;

    public static final int dir_item_directory_list_contact = 2097479684;

    public static final int dir_item_directory_list_filiation = 2097479685;

    public static final int dir_item_directory_list_filiation_item = 2097479686;

    public static final int dir_item_list_expandable = 2097479687;

    public static final int dir_item_list_progress_layout = 2097479688;
  }

  public static final class raw {
    private raw() {}

    public static final int directory_mock = 2097545216;
  }

  public static final class string extends com.caltemex.R.string {
    private string() {}

    public static final int app_name = 2097610752;
  }

  public static final class style extends com.caltemex.R.style {
    private style() {}

    public static final int AppTheme = 2097676288;

    public static final int AppTheme_NoActionBar = 2097676289;
  }
}

package com.hz.game.pirate;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f040000;
        public static final int border_color=0x7f040001;
        public static final int tab_name_color=0x7f040006;
        public static final int app_categray_color=0x7f040005;
        public static final int app_vendor_color=0x7f040004;
        public static final int app_name_color=0x7f040003;
        public static final int app_price_color=0x7f040002;
    }
    public static final class drawable {
        public static final int tab_pressed=0x7f020014;
        public static final int corner_bottom_left=0x7f020006;
        public static final int corner_bottom_right=0x7f020007;
        public static final int corner_top_left=0x7f020008;
        public static final int title_background=0x7f020017;
        public static final int progress_bg=0x7f020011;
        public static final int no_game=0x7f020010;
        public static final int holder=0x7f02000a;
        public static final int app_icon=0x7f020000;
        public static final int free=0x7f020009;
        public static final int icon=0x7f02000b;
        public static final int button_style=0x7f020002;
        public static final int line_selected=0x7f02000d;
        public static final int close_button=0x7f020003;
        public static final int myprogress=0x7f02000e;
        public static final int line=0x7f02000c;
        public static final int thanks=0x7f020015;
        public static final int no_connection=0x7f02000f;
        public static final int progress_circle=0x7f020012;
        public static final int r_icon=0x7f020013;
        public static final int title=0x7f020016;
        public static final int close_pressed=0x7f020005;
        public static final int app_more_icon=0x7f020001;
        public static final int close_normal=0x7f020004;
    }
    public static final class layout {
        public static final int more_listitem=0x7f030003;
        public static final int game_list_region=0x7f030000;
        public static final int more_activity=0x7f030002;
        public static final int interstitial=0x7f030001;
        public static final int r_statusbar=0x7f030004;
    }
    public static final class id {
        public static final int moreConnectionLost=0x7f050018;
        public static final int icon=0x7f050026;
        public static final int interstitialDefaultImageView=0x7f050008;
        public static final int pager=0x7f050017;
        public static final int tabButton2=0x7f050010;
        public static final int tabButton1=0x7f05000f;
        public static final int navigation_region=0x7f05000d;
        public static final int description=0x7f050027;
        public static final int noAdsImageView=0x7f05001c;
        public static final int tabLine1=0x7f050013;
        public static final int tabLine2=0x7f050014;
        public static final int interstitialDefault=0x7f050007;
        public static final int moreList=0x7f050004;
        public static final int interstitialFullScreen=0x7f050005;
        public static final int thanksImageView=0x7f05001f;
        public static final int moreExchangeListitemAppVendor=0x7f050025;
        public static final int defaultCloseButton=0x7f050009;
        public static final int tabLine4=0x7f050016;
        public static final int moreExchangeListitemAppIcon=0x7f050021;
        public static final int tabLine3=0x7f050015;
        public static final int tabButton3=0x7f050011;
        public static final int moreContent=0x7f05000b;
        public static final int interstitialFullScreenImageView=0x7f050006;
        public static final int navigation_tab=0x7f05000e;
        public static final int moreNoAds=0x7f05001b;
        public static final int id_progressbar_wait=0x7f050002;
        public static final int id_progressbar_bg=0x7f050000;
        public static final int title=0x7f05000c;
        public static final int id_progressbar_smallbg=0x7f050001;
        public static final int connectionLostTextView=0x7f05001a;
        public static final int moreProcessProgressBar=0x7f05000a;
        public static final int tabButton4=0x7f050012;
        public static final int id_progressbar=0x7f050003;
        public static final int thanksTextView=0x7f050020;
        public static final int noAdsTextView=0x7f05001d;
        public static final int connectionLostImageView=0x7f050019;
        public static final int moreExchangeListitemAppPrice=0x7f050023;
        public static final int moreExchangeListitemAppName=0x7f050024;
        public static final int moreThanks=0x7f05001e;
        public static final int moreExchangeListitemAppPriceRegion=0x7f050022;
    }
    public static final class string {
        public static final int learn_more=0x7f06000d;
        public static final int share_mcity=0x7f060009;
        public static final int billing_not_supported_title=0x7f06000b;
        public static final int no_android_market=0x7f060003;
        public static final int help_url=0x7f06000e;
        public static final int share_content_score=0x7f060005;
        public static final int app_name=0x7f06000a;
        public static final int thanks=0x7f060002;
        public static final int share_content_level_mode=0x7f060008;
        public static final int share_content_level=0x7f060007;
        public static final int no_connection=0x7f060000;
        public static final int billing_not_supported_message=0x7f06000c;
        public static final int share_content=0x7f060004;
        public static final int no_ads=0x7f060001;
        public static final int share_content_score_mode=0x7f060006;
    }
    public static final class style {
        public static final int NotificationTitle=0x7f070001;
        public static final int NotificationText=0x7f070000;
    }
}

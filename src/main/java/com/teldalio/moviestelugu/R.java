package com.teldalio.moviestelugu;

public final class R {

    public static final class color {
        public static final int primary = 2131099781;

        private color() {
        }
    }

    public static final class drawable {
        public static final int baseline_arrow_back_ios_new_24 = 2131230937;
        public static final int baseline_arrow_forward_24 = 2131230938;
        public static final int baseline_image_24 = 2131230939;
        public static final int baseline_menu_24 = 2131230940;
        public static final int baseline_search_24 = 2131230941;
        public static final int ic_double_love = 2131231058;
        public static final int ic_home = 2131231059;
        public static final int ic_info = 2131231060;
        public static final int ic_list = 2131231061;
        public static final int ic_love = 2131231062;
        public static final int logo = 2131231064;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_choices_container = 2131361858;
        public static final int admob_my_template = 2131361869;
        public static final int fan_native_banner_ad_container = 2131362098;
        public static final int linear = 2131362161;
        public static final int native_ad_call_to_action = 2131362179;
        public static final int native_ad_social_context = 2131362180;
        public static final int native_ad_sponsored_label = 2131362181;
        public static final int native_ad_title = 2131362182;
        public static final int native_icon_view = 2131362187;
        public static final int oppodeal_native_ad_view_news_feed = 2131362211;

        private id() {
        }
    }

    public static final class layout {
        public static final int ads_item = 2131558430;
        public static final int native_banner_ad_layout = 2131558480;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_logo = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886163;
        public static final int id_app = 2131886251;
        public static final int link_developer_play_store = 2131886254;
        public static final int privacy_police = 2131886270;
        public static final int remote_blog = 2131886273;
        public static final int title_activity_splash = 2131886288;
        public static final int txt_share = 2131886424;
        public static final int yep = 2131886425;
        public static final int no_thanks = 2131886426;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_MoviewAppCompose = 2131951972;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082689;
        public static final int data_extraction_rules = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}

package com.alibaba.security.rp;

public final class R {

    public static final class string {
        public static final int app_name = 2131689511;
        public static final int cancel = 2131689550;
        public static final int close_gesture;
        public static final int fail_liveness_exception;
        public static final int fail_liveness_failed;
        public static final int fail_liveness_limited;
        public static final int fail_upload_error_msg;
        public static final int gesture_tips_hint;
        public static final int gesture_tips_title;
        public static final int hk_id_tips_hint;
        public static final int hk_id_tips_title;
        public static final int identity_back_title;
        public static final int identity_front_title;
        public static final int identity_hint;
        public static final int liveness_success = 2131689651;
        public static final int load_gesture_img_faild;
        public static final int open_gesture;
        public static final int passport_tips_hint;
        public static final int passport_tips_title;
        public static final int switch_gesture = 2131689691;
        public static final int switch_gesture_hint = 2131689692;
        public static final int taiwan_id_tips_hint;
        public static final int taiwan_id_tips_title;
        public static final int title_rp_h5;
        public static final int title_rp_preview_photo = 2131689696;
        public static final int upper_body_tips_hint;
        public static final int upper_body_tips_title;

        static {
            close_gesture = 2131689553;
            fail_liveness_exception = 2131689639;
            fail_liveness_failed = 2131689640;
            fail_liveness_limited = 2131689641;
            fail_upload_error_msg = 2131689642;
            gesture_tips_hint = 2131689643;
            gesture_tips_title = 2131689644;
            hk_id_tips_hint = 2131689646;
            hk_id_tips_title = 2131689647;
            identity_back_title = 2131689648;
            identity_front_title = 2131689649;
            identity_hint = 2131689650;
            load_gesture_img_faild = 2131689652;
            open_gesture = 2131689654;
            passport_tips_hint = 2131689655;
            passport_tips_title = 2131689656;
            taiwan_id_tips_hint = 2131689693;
            taiwan_id_tips_title = 2131689694;
            title_rp_h5 = 2131689695;
            upper_body_tips_hint = 2131689733;
            upper_body_tips_title = 2131689734;
        }

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_rp_preview_photo = 2131492919;
        public static final int activity_rp_take_photo;
        public static final int activity_rph5;
        public static final int top_bar;

        static {
            activity_rp_take_photo = 2131492920;
            activity_rph5 = 2131492921;
            top_bar = 2131493033;
        }

        private layout() {
        }
    }

    public static final class id {
        public static final int bottom_layout = 2131296353;
        public static final int browser_fragment_layout;
        public static final int cancel_text;
        public static final int card_box = 2131296390;
        public static final int detile_parent;
        public static final int iv_left;
        public static final int iv_left_parent;
        public static final int iv_right_parent;
        public static final int iv_right_rss = 2131296561;
        public static final int iv_right_rss_parent = 2131296562;
        public static final int iv_switch_camera;
        public static final int left;
        public static final int my_surfaceView;
        public static final int next_button;
        public static final int picture;
        public static final int reget_button;
        public static final int right;
        public static final int rl_switch_camera_layout;
        public static final int rp_preview_layout;
        public static final int rp_take_photo_layout;
        public static final int status_bar;
        public static final int take_modle_parent;
        public static final int take_photo;
        public static final int take_photo_background_img;
        public static final int topBar;
        public static final int topbar_line;
        public static final int touch_auto_view = 2131296801;
        public static final int tv_card_tips;
        public static final int tv_close_examples;
        public static final int tv_left_back;
        public static final int tv_right = 2131296931;
        public static final int tv_right_parent = 2131296932;
        public static final int tv_right_search_parent;
        public static final int tv_switch_gesture;
        public static final int tv_take_photo_hint;
        public static final int tv_title;

        static {
            browser_fragment_layout = 2131296360;
            cancel_text = 2131296381;
            detile_parent = 2131296431;
            iv_left = 2131296548;
            iv_left_parent = 2131296549;
            iv_right_parent = 2131296560;
            iv_switch_camera = 2131296563;
            left = 2131296567;
            my_surfaceView = 2131296614;
            next_button = 2131296620;
            picture = 2131296646;
            reget_button = 2131296668;
            right = 2131296676;
            rl_switch_camera_layout = 2131296687;
            rp_preview_layout = 2131296689;
            rp_take_photo_layout = 2131296690;
            status_bar = 2131296760;
            take_modle_parent = 2131296773;
            take_photo = 2131296774;
            take_photo_background_img = 2131296775;
            topBar = 2131296795;
            topbar_line = 2131296799;
            tv_card_tips = 2131296921;
            tv_close_examples = 2131296922;
            tv_left_back = 2131296923;
            tv_right_search_parent = 2131296933;
            tv_switch_gesture = 2131296936;
            tv_take_photo_hint = 2131296937;
            tv_title = 2131296938;
        }

        private id() {
        }
    }

    public static final class drawable {
        public static final int bg_btn_click = 2131230819;
        public static final int bg_rect_gray = 2131230820;
        public static final int bg_rect_white = 2131230821;
        public static final int btn_background = 2131230826;
        public static final int rp_backcardpic;
        public static final int rp_backward = 2131230976;
        public static final int rp_frontcardpic;
        public static final int rp_hkpassport_bg;
        public static final int rp_ic_switch_camera = 2131230979;
        public static final int rp_paizhao = 2131230980;
        public static final int rp_passport_bg;
        public static final int rp_upperbodypic;

        static {
            rp_backcardpic = 2131230975;
            rp_frontcardpic = 2131230977;
            rp_hkpassport_bg = 2131230978;
            rp_passport_bg = 2131230981;
            rp_upperbodypic = 2131230982;
        }

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int common_margin_10 = 2131165269;
        public static final int common_margin_12 = 2131165270;
        public static final int common_margin_14 = 2131165271;
        public static final int common_margin_15 = 2131165272;
        public static final int common_margin_16 = 2131165273;
        public static final int common_margin_18 = 2131165274;
        public static final int common_margin_2 = 2131165275;
        public static final int common_margin_20 = 2131165276;
        public static final int common_margin_24 = 2131165277;
        public static final int common_margin_26 = 2131165278;
        public static final int common_margin_3 = 2131165279;
        public static final int common_margin_4 = 2131165280;
        public static final int common_margin_5 = 2131165281;
        public static final int common_margin_6 = 2131165282;
        public static final int common_margin_8 = 2131165283;

        private dimen() {
        }
    }

    public static final class color {
        public static final int common_province_background = 2131099738;
        public static final int common_selection_item_bar = 2131099739;
        public static final int common_text_light_dark_color = 2131099740;
        public static final int common_white_button_pressed = 2131099741;
        public static final int common_white_color = 2131099742;
        public static final int detile_parent_normalbg;
        public static final int detile_parent_rp_upperbodybg = 2131099783;
        public static final int gray_a30 = 2131099806;
        public static final int transparency_65;
        public static final int transparent = 2131100009;
        public static final int white = 2131100063;

        static {
            detile_parent_normalbg = 2131099782;
            transparency_65 = 2131100008;
        }

        private color() {
        }
    }

    private R() {
    }
}

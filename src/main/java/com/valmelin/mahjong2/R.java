package com.valmelin.mahjong2;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int rotate = 2130903097;
        public static int slide_in_bottom = 2130903098;
        public static int slide_in_bottom_left = 2130903099;
        public static int slide_in_bottom_right = 2130903100;
        public static int slide_in_left = 2130903101;
        public static int slide_in_right = 2130903102;
        public static int slide_in_top = 2130903103;
        public static int slide_in_top_left = 2130903104;
        public static int slide_in_top_right = 2130903105;

        private anim() {
        }
    }

    public static final class animator {
        public static int slide_for_fragment_get_adress = 2130837538;
        public static int slide_for_fragment_left_down_menu = 2130837539;

        private animator() {
        }
    }

    public static final class color {
        public static int black = 2131099712;
        public static int ic_launcher_background = 2131099851;
        public static int purple_200 = 2131100618;
        public static int purple_500 = 2131100619;
        public static int purple_700 = 2131100620;
        public static int teal_200 = 2131100642;
        public static int teal_700 = 2131100643;
        public static int white = 2131100663;

        private color() {
        }
    }

    public static final class drawable {
        public static int background1 = 2131230911;
        public static int background2 = 2131230912;
        public static int background3 = 2131230913;
        public static int background4 = 2131230914;
        public static int change = 2131231071;
        public static int choochefieldbackground = 2131231072;
        public static int custom_progress_bar = 2131231095;
        public static int custom_progress_bar_red = 2131231096;
        public static int eight = 2131231115;
        public static int eleven = 2131231116;
        public static int empty = 2131231117;
        public static int five = 2131231214;
        public static int four = 2131231215;
        public static int fourteen = 2131231216;
        public static int hint = 2131231219;
        public static int i1 = 2131231220;
        public static int i10 = 2131231221;
        public static int i11 = 2131231222;
        public static int i12 = 2131231223;
        public static int i13 = 2131231224;
        public static int i14 = 2131231225;
        public static int i15 = 2131231226;
        public static int i16 = 2131231227;
        public static int i17 = 2131231228;
        public static int i18 = 2131231229;
        public static int i19 = 2131231230;
        public static int i2 = 2131231231;
        public static int i20 = 2131231232;
        public static int i21 = 2131231233;
        public static int i22 = 2131231234;
        public static int i23 = 2131231235;
        public static int i24 = 2131231236;
        public static int i25 = 2131231237;
        public static int i26 = 2131231238;
        public static int i27 = 2131231239;
        public static int i28 = 2131231240;
        public static int i29 = 2131231241;
        public static int i3 = 2131231242;
        public static int i30 = 2131231243;
        public static int i31 = 2131231244;
        public static int i32 = 2131231245;
        public static int i33 = 2131231246;
        public static int i34 = 2131231247;
        public static int i35 = 2131231248;
        public static int i36 = 2131231249;
        public static int i37 = 2131231250;
        public static int i38 = 2131231251;
        public static int i39 = 2131231252;
        public static int i4 = 2131231253;
        public static int i40 = 2131231254;
        public static int i41 = 2131231255;
        public static int i42 = 2131231256;
        public static int i43 = 2131231257;
        public static int i44 = 2131231258;
        public static int i45 = 2131231259;
        public static int i46 = 2131231260;
        public static int i47 = 2131231261;
        public static int i48 = 2131231262;
        public static int i49 = 2131231263;
        public static int i5 = 2131231264;
        public static int i50 = 2131231265;
        public static int i51 = 2131231266;
        public static int i52 = 2131231267;
        public static int i53 = 2131231268;
        public static int i54 = 2131231269;
        public static int i55 = 2131231270;
        public static int i56 = 2131231271;
        public static int i57 = 2131231272;
        public static int i58 = 2131231273;
        public static int i59 = 2131231274;
        public static int i6 = 2131231275;
        public static int i60 = 2131231276;
        public static int i61 = 2131231277;
        public static int i62 = 2131231278;
        public static int i63 = 2131231279;
        public static int i64 = 2131231280;
        public static int i65 = 2131231281;
        public static int i66 = 2131231282;
        public static int i67 = 2131231283;
        public static int i68 = 2131231284;
        public static int i69 = 2131231285;
        public static int i7 = 2131231286;
        public static int i70 = 2131231287;
        public static int i8 = 2131231288;
        public static int i9 = 2131231289;
        public static int ic_launcher_foreground = 2131231332;
        public static int nine = 2131231683;
        public static int one = 2131231697;
        public static int pause = 2131231700;
        public static int restart = 2131231719;
        public static int select = 2131231720;
        public static int seven = 2131231721;
        public static int six = 2131231722;
        public static int ten = 2131231748;
        public static int three = 2131231750;
        public static int thriteen = 2131231751;
        public static int twelve = 2131231848;
        public static int two = 2131231849;
        public static int under = 2131231850;
        public static int wait = 2131231851;
        public static int waits = 2131231852;
        public static int waits1 = 2131231853;

        private drawable() {
        }
    }

    public static final class id {
        public static int adView = 2131361874;
        public static int adView1 = 2131361875;
        public static int buttonPause = 2131362040;
        public static int buttonRestart = 2131362041;
        public static int cardView = 2131362049;
        public static int constraintLayout = 2131362084;
        public static int fieldImageView = 2131362233;
        public static int fragmentChoiseFormOfField = 2131362251;
        public static int frameLayout = 2131362253;
        public static int imageView = 2131362335;
        public static int imageView1 = 2131362336;
        public static int imageView2 = 2131362337;
        public static int imageViewAnswerHelp = 2131362338;
        public static int imageViewChangeField = 2131362339;
        public static int imageViewWaits = 2131362340;
        public static int imageViewWaits1 = 2131362341;
        public static int progressBar = 2131362987;
        public static int progressBar2 = 2131362988;
        public static int recyclerView = 2131362999;
        public static int recyclerView1 = 2131363000;
        public static int recyclerView2 = 2131363001;
        public static int recyclerView3 = 2131363002;
        public static int recyclerView4 = 2131363003;
        public static int recyclerView5 = 2131363004;
        public static int recyclerView6 = 2131363005;
        public static int recyclerView7 = 2131363006;
        public static int textView = 2131363150;
        public static int textViewAnswerHelp = 2131363151;
        public static int textViewLevel = 2131363152;
        public static int tileImageView = 2131363164;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558429;
        public static int adapter1 = 2131558434;
        public static int adapterfragment = 2131558435;
        public static int fragment_choise_form_of_field = 2131558650;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951652;
        public static int hello_blank_fragment = 2131951863;
        public static int nextLevel = 2131952070;
        public static int pause = 2131952088;
        public static int reset = 2131952094;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Mahjong2 = 2132017822;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132148231;

        private xml() {
        }
    }
}

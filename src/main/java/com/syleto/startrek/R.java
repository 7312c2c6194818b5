package com.syleto.startrek;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int LightPurple=0x7f050000;
        public static final int Purple=0x7f050001;
    }
    public static final class drawable {
        public static final int btn_drawable_orange_normal=0x7f020000;
        public static final int btn_drawable_orange_pressed=0x7f020001;
        public static final int btn_drawable_purple_normal=0x7f020002;
        public static final int btn_drawable_purple_pressed=0x7f020003;
        public static final int btn_orange=0x7f020004;
        public static final int btn_purple=0x7f020005;
        public static final int btn_purple_rectangle=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int ic_semicircle_black=0x7f020008;
        public static final int ic_semicircle_purple=0x7f020009;
        public static final int progress_vertical=0x7f02000a;
        public static final int shape_roundedrect_darkpanel=0x7f02000b;
        public static final int shape_roundedrect_panel=0x7f02000c;
    }
    public static final class id {
        public static final int accessDenied=0x7f070008;
        public static final int accessGranted=0x7f070009;
        public static final int ad=0x7f070011;
        public static final int awayMissionContainer=0x7f070000;
        public static final int awayMissionTitle=0x7f070001;
        public static final int communicator=0x7f070003;
        public static final int death=0x7f070005;
        public static final int phaser=0x7f070002;
        public static final int purpleCurve=0x7f070007;
        public static final int redAlert=0x7f07000d;
        public static final int redAlertEngineer=0x7f07000e;
        public static final int restateQuestion=0x7f07000a;
        public static final int scan=0x7f070004;
        public static final int shipContainer=0x7f070006;
        public static final int toAllHands=0x7f07000b;
        public static final int transporter1=0x7f07000f;
        public static final int transporter2=0x7f070010;
        public static final int warp=0x7f07000c;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int access_denied=0x7f040000;
        public static final int access_granted=0x7f040001;
        public static final int communicator=0x7f040002;
        public static final int death=0x7f040003;
        public static final int dematerialise=0x7f040004;
        public static final int phaser=0x7f040005;
        public static final int red_alert=0x7f040006;
        public static final int red_alert_engineering=0x7f040007;
        public static final int rematerialise=0x7f040008;
        public static final int restate_question=0x7f040009;
        public static final int scan=0x7f04000a;
        public static final int to_all_hands=0x7f04000b;
        public static final int warp=0x7f04000c;
    }
    public static final class string {
        public static final int admob_id=0x7f060001;
        public static final int app_name=0x7f060000;
    }
    public static final class styleable {
        public static final int[] ProgressBar = {
            0x0101011f, 0x01010120, 0x01010136, 0x01010137,
            0x01010138, 0x0101013c, 0x0101013f, 0x01010140
        };
        public static final int ProgressBar_android_max = 2;
        public static final int ProgressBar_android_maxHeight = 1;
        public static final int ProgressBar_android_maxWidth = 0;
        public static final int ProgressBar_android_minHeight = 7;
        public static final int ProgressBar_android_minWidth = 6;
        public static final int ProgressBar_android_progress = 3;
        public static final int ProgressBar_android_progressDrawable = 5;
        public static final int ProgressBar_android_secondaryProgress = 4;
        public static final int[] SeekBar = {
            0x01010142, 0x01010143
        };
        public static final int SeekBar_android_thumb = 0;
        public static final int SeekBar_android_thumbOffset = 1;
        public static final int[] Theme = {
            0x01010033
        };
        public static final int Theme_android_disabledAlpha = 0;
    };
}

package com.synerel.ffmpeg;

public final class R {
    private R() {}

    public static final class attr {
        public static int sb_background = 2130837770;
        public static int sb_border_width = 2130837771;
        public static int sb_button_color = 2130837772;
        public static int sb_checked = 2130837773;
        public static int sb_checked_color = 2130837774;
        public static int sb_checkline_color = 2130837775;
        public static int sb_checkline_width = 2130837776;
        public static int sb_effect_duration = 2130837777;
        public static int sb_enable_effect = 2130837778;
        public static int sb_shadow_color = 2130837779;
        public static int sb_shadow_effect = 2130837780;
        public static int sb_shadow_offset = 2130837781;
        public static int sb_shadow_radius = 2130837782;
        public static int sb_show_indicator = 2130837783;
        public static int sb_uncheck_color = 2130837784;
        public static int sb_uncheckcircle_color = 2130837785;
        public static int sb_uncheckcircle_radius = 2130837786;
        public static int sb_uncheckcircle_width = 2130837787;

        private attr() {}
    }

    public static final class bool {
        public static int weex_is_right_to_left = 2130903043;

        private bool() {}
    }

    public static final class drawable {
        public static int weex_error = 2131099915;

        private drawable() {}
    }

    public static final class layout {
        public static int weex_recycler_layout = 2131361895;

        private layout() {}
    }

    public static final class string {
        public static int shipped_ffmpeg_version = 2131624357;

        private string() {}
    }

    public static final class styleable {
        public static int[] SwitchButton = {
                2130837770, 2130837771, 2130837772, 2130837773, 2130837774,
                2130837775, 2130837776, 2130837777, 2130837778, 2130837779,
                2130837780, 2130837781, 2130837782, 2130837783, 2130837784,
                2130837785, 2130837786, 2130837787
        };
        public static int SwitchButton_sb_background = 0;
        public static int SwitchButton_sb_border_width = 1;
        public static int SwitchButton_sb_button_color = 2;
        public static int SwitchButton_sb_checked = 3;
        public static int SwitchButton_sb_checked_color = 4;
        public static int SwitchButton_sb_checkline_color = 5;
        public static int SwitchButton_sb_checkline_width = 6;
        public static int SwitchButton_sb_effect_duration = 7;
        public static int SwitchButton_sb_enable_effect = 8;
        public static int SwitchButton_sb_shadow_color = 9;
        public static int SwitchButton_sb_shadow_effect = 10;
        public static int SwitchButton_sb_shadow_offset = 11;
        public static int SwitchButton_sb_shadow_radius = 12;
        public static int SwitchButton_sb_show_indicator = 13;
        public static int SwitchButton_sb_uncheck_color = 14;
        public static int SwitchButton_sb_uncheckcircle_color = 15;
        public static int SwitchButton_sb_uncheckcircle_radius = 16;
        public static int SwitchButton_sb_uncheckcircle_width = 17;

        private styleable() {}
    }
}

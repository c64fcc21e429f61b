package com.xw.repo;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int x_clearDrawable = 2130904535;
        public static final int x_disableClear = 2130904536;
        public static final int x_disableEmoji = 2130904537;
        public static final int x_hidePwdDrawable = 2130904538;
        public static final int x_pattern = 2130904539;
        public static final int x_separator = 2130904540;
        public static final int x_showPwdDrawable = 2130904541;
        public static final int x_togglePwdDrawableEnable = 2130904542;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp;
        public static final int x_et_svg_ic_hide_password_24dp;
        public static final int x_et_svg_ic_show_password_24dp;

        static {
            x_et_svg_ic_clear_24dp = 2131165685;
            x_et_svg_ic_hide_password_24dp = 2131165686;
            x_et_svg_ic_show_password_24dp = 2131165687;
        }

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755047;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] XEditText;
        public static final int XEditText_x_clearDrawable;
        public static final int XEditText_x_disableClear;
        public static final int XEditText_x_disableEmoji;
        public static final int XEditText_x_hidePwdDrawable;
        public static final int XEditText_x_pattern;
        public static final int XEditText_x_separator;
        public static final int XEditText_x_showPwdDrawable;
        public static final int XEditText_x_togglePwdDrawableEnable;

        static {
            XEditText_x_clearDrawable = 0;
            XEditText_x_disableClear = 1;
            XEditText_x_disableEmoji = 2;
            XEditText_x_hidePwdDrawable = 3;
            XEditText_x_pattern = 4;
            XEditText_x_separator = 5;
            XEditText_x_showPwdDrawable = 6;
            XEditText_x_togglePwdDrawableEnable = 7;
            XEditText = new int[]{2130904535, 2130904536, 2130904537, 2130904538, 2130904539, 2130904540, 2130904541, 2130904542};
        }

        private styleable() {
        }
    }
}

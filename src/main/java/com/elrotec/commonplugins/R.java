package com.elrotec.commonplugins;

public final class R {
    public static final class string {
        public static final int permission_rejection_tips = 2131624595;
        public static final int quit_game_button = 2131624614;
    }
}

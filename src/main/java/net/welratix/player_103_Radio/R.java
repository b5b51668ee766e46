package net.welratix.player_103_Radio;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int text=0x7f050000;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int facebook=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int logo=0x7f020003;
        public static final int nm_icon=0x7f020004;
        public static final int nocover=0x7f020005;
        public static final int quit=0x7f020006;
        public static final int twitter=0x7f020007;
        public static final int web=0x7f020008;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f060000;
        public static final int btn_play_stop=0x7f060002;
        public static final int cover=0x7f060004;
        public static final int label=0x7f060003;
        public static final int logo=0x7f060001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}

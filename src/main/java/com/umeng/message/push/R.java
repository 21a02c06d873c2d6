package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_union_close = 2131099879;
        public static final int umeng_union_mark = 2131099880;
    }

    public static final class id {
        private id() {
        }

        public static final int notification_bar_image = 2131165381;
        public static final int u_push_notification_banner_image = 2131165511;
        public static final int u_push_notification_content = 2131165512;
        public static final int u_push_notification_icon = 2131165513;
        public static final int u_push_notification_title = 2131165514;
        public static final int u_push_notification_top = 2131165515;
    }

    public static final class layout {
        private layout() {
        }

        public static final int upush_bar_image_notification = 2131296395;
        public static final int upush_notification_banner = 2131296397;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131492883;
    }

    public static final class style {
        private style() {
        }

        public static final int UPushNotifyActivity = 2131558671;
    }
}

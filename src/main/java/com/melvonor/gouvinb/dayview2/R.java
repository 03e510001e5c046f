package com.melvonor.gouvinb.dayview2;

public final class R {
    private R() {}

    public static final class attr {
        public static int colorNowLine = 2130968862;
        public static int colorTextEventContent = 2130968917;
        public static int colorTextEventTitle = 2130968918;
        public static int colorTextHour = 2130968919;
        public static int columnGap = 2130968922;
        public static int drawableHour = 2130969035;
        public static int heightHourPart = 2130969189;
        public static int isClickable = 2130969238;
        public static int layoutEvent = 2130969293;
        public static int layoutTabDays = 2130969295;
        public static int maxCollision = 2130969455;
        public static int paddingBottomEventContent = 2130969563;
        public static int paddingBottomEventTitle = 2130969564;
        public static int paddingEndEventContent = 2130969568;
        public static int paddingEndEventTitle = 2130969569;
        public static int paddingEndHour = 2130969570;
        public static int paddingEventContent = 2130969571;
        public static int paddingEventTitle = 2130969572;
        public static int paddingHour = 2130969573;
        public static int paddingStartEventContent = 2130969577;
        public static int paddingStartEventTitle = 2130969578;
        public static int paddingStartHour = 2130969579;
        public static int paddingTopEventContent = 2130969581;
        public static int paddingTopEventTitle = 2130969582;
        public static int showNowLine = 2130969706;
        public static int sizeNowLine = 2130969722;
        public static int sizeTextEventContent = 2130969724;
        public static int sizeTextEventTitle = 2130969725;
        public static int sizeTextHour = 2130969726;
        public static int visibleDayCount = 2130970004;

        private attr() {}
    }

    public static final class drawable {
        public static int circle = 2131230862;
        public static int half = 2131230893;
        public static int hour = 2131230894;

        private drawable() {}
    }

    public static final class id {
        public static int color = 2131296429;
        public static int content = 2131296440;
        public static int day_1 = 2131296467;
        public static int day_2 = 2131296468;
        public static int day_3 = 2131296469;
        public static int day_4 = 2131296470;
        public static int day_5 = 2131296471;
        public static int day_6 = 2131296472;
        public static int day_7 = 2131296473;
        public static int edusign = 2131296520;
        public static int events_layout = 2131296539;
        public static int hours = 2131296591;
        public static int hours_lines = 2131296592;
        public static int link_visio = 2131296645;
        public static int lms = 2131296649;
        public static int one = 2131296801;
        public static int three = 2131297022;
        public static int title = 2131297024;
        public static int week = 2131297172;

        private id() {}
    }

    public static final class layout {
        public static int dayview2_base_layout = 2131492924;
        public static int event = 2131492946;
        public static int hour_line = 2131492955;
        public static int hours = 2131492956;
        public static int hours_lines = 2131492957;
        public static int line_now = 2131492974;
        public static int tab_one_day = 2131493113;
        public static int tab_seven_days = 2131493114;
        public static int tab_three_days = 2131493115;

        private layout() {}
    }

    public static final class styleable {
        public static int[] DayView2 = new int[]{2130968862, 2130968917, 2130968918, 2130968919, 2130968922, 2130969035, 2130969189, 2130969238, 2130969293, 2130969295, 2130969455, 2130969563, 2130969564, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969577, 2130969578, 2130969579, 2130969581, 2130969582, 2130969706, 2130969722, 2130969724, 2130969725, 2130969726, 2130970004};
        public static int DayView2_colorNowLine = 0;
        public static int DayView2_colorTextEventContent = 1;
        public static int DayView2_colorTextEventTitle = 2;
        public static int DayView2_colorTextHour = 3;
        public static int DayView2_columnGap = 4;
        public static int DayView2_drawableHour = 5;
        public static int DayView2_heightHourPart = 6;
        public static int DayView2_isClickable = 7;
        public static int DayView2_layoutEvent = 8;
        public static int DayView2_layoutTabDays = 9;
        public static int DayView2_maxCollision = 10;
        public static int DayView2_paddingBottomEventContent = 11;
        public static int DayView2_paddingBottomEventTitle = 12;
        public static int DayView2_paddingEndEventContent = 13;
        public static int DayView2_paddingEndEventTitle = 14;
        public static int DayView2_paddingEndHour = 15;
        public static int DayView2_paddingEventContent = 16;
        public static int DayView2_paddingEventTitle = 17;
        public static int DayView2_paddingHour = 18;
        public static int DayView2_paddingStartEventContent = 19;
        public static int DayView2_paddingStartEventTitle = 20;
        public static int DayView2_paddingStartHour = 21;
        public static int DayView2_paddingTopEventContent = 22;
        public static int DayView2_paddingTopEventTitle = 23;
        public static int DayView2_showNowLine = 24;
        public static int DayView2_sizeNowLine = 25;
        public static int DayView2_sizeTextEventContent = 26;
        public static int DayView2_sizeTextEventTitle = 27;
        public static int DayView2_sizeTextHour = 28;
        public static int DayView2_visibleDayCount = 29;

        private styleable() {}
    }
}

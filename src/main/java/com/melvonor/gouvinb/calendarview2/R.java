package com.melvonor.gouvinb.calendarview2;

public final class R {
    private R() {}

    public static final class attr {
        public static int calendarViewStyle = 2130968753;
        public static int datePickerStyle = 2130968987;
        public static int dayHighlightColor = 2130968988;
        public static int daySelectorColor = 2130968991;
        public static int daySelectorTextColor = 2130968992;
        public static int headerTextColor = 2130969187;

        private attr() {}
    }

    public static final class dimen {
        public static int date_picker_day_height = 2131165294;
        public static int date_picker_day_of_week_height = 2131165295;
        public static int date_picker_day_of_week_text_size = 2131165296;
        public static int date_picker_day_selector_radius = 2131165297;
        public static int date_picker_day_text_size = 2131165298;
        public static int date_picker_day_width = 2131165299;
        public static int date_picker_month_height = 2131165300;
        public static int date_picker_month_text_size = 2131165301;
        public static int day_picker_padding_horizontal = 2131165302;
        public static int day_picker_padding_top = 2131165303;

        private dimen() {}
    }

    public static final class drawable {
        public static int ic_chevron_end = 2131230925;
        public static int ic_chevron_start = 2131230927;

        private drawable() {}
    }

    public static final class id {
        public static int day_picker_view_pager = 2131296474;
        public static int month_view = 2131296723;
        public static int next = 2131296775;
        public static int prev = 2131296852;

        private id() {}
    }

    public static final class layout {
        public static int date_picker_month_item_material = 2131492922;
        public static int day_picker_content_material = 2131492923;

        private layout() {}
    }

    public static final class string {
        public static int date_picker_next_month_button = 2131951788;
        public static int date_picker_prev_month_button = 2131951789;

        private string() {}
    }

    public static final class style {
        public static int CalendarView_Button_OutlinedButton_IconOnly = 2132017449;
        public static int CalendarView_TextAppearance = 2132017450;
        public static int CalendarView_TextAppearance_Body2 = 2132017451;
        public static int CalendarView_TextAppearance_Caption = 2132017452;
        public static int TextAppearance_Material_Widget_Calendar_Day = 2132017702;
        public static int TextAppearance_Material_Widget_Calendar_DayOfWeek = 2132017703;
        public static int TextAppearance_Material_Widget_Calendar_Month = 2132017704;

        private style() {}
    }

    public static final class styleable {
        public static int[] CalendarView2 = new int[]{16843581, 16843583, 16843584, 16843592, 16843593, 16843926, 2130968988, 2130968991, 2130968992, 2130969187};
        public static int CalendarView2_android_dateTextAppearance = 4;
        public static int CalendarView2_android_firstDayOfWeek = 0;
        public static int CalendarView2_android_headerMonthTextAppearance = 5;
        public static int CalendarView2_android_maxDate = 2;
        public static int CalendarView2_android_minDate = 1;
        public static int CalendarView2_android_weekDayTextAppearance = 3;
        public static int CalendarView2_dayHighlightColor = 6;
        public static int CalendarView2_daySelectorColor = 7;
        public static int CalendarView2_daySelectorTextColor = 8;
        public static int CalendarView2_headerTextColor = 9;

        private styleable() {}
    }
}

package com.melvonor.messaging;

/**
 * Clase de recursos generada automáticamente al compilar el proyecto.
 * Contiene las referencias a los recursos del módulo messaging (layouts, ids, strings, etc.).
 */
public final class R {

    private R() {
    }

    /**
     * Atributos utilizados en los estilos del módulo messaging.
     */
    public static final class attr {
        public static int colorBackground = 2130968853;
        public static int colorOnWarning = 2130968884;
        public static int colorOnWarningContainer = 2130968885;
        public static int colorWarning = 2130968920;
        public static int colorWarningContainer = 2130968921;

        private attr() {
        }
    }

    /**
     * Colores utilizados por el módulo messaging.
     */
    public static final class color {
        public static int messaging_details_multiple_choice_background_color = 2131100385;
        public static int messaging_details_multiple_choice_stroke_color = 2131100386;
        public static int messaging_details_multiple_choice_text_color = 2131100387;

        private color() {
        }
    }

    /**
     * Drawables que representan estados de selección para respuestas en múltiple opción.
     */
    public static final class drawable {
        public static int messaging_details_multiple_choice_background = 2131231059;
        public static int messaging_details_multiple_choice_background_checked = 2131231060;
        public static int messaging_details_multiple_choice_background_unchecked = 2131231061;

        private drawable() {
        }
    }

    /**
     * Identificadores de vistas y navegación dentro del feature de mensajería.
     */
    public static final class id {
        public static int action_custom_0 = 2131296317;
        public static int action_custom_1 = 2131296318;
        public static int action_messagingFragment_to_messagingDetailsFragment = 2131296323;
        public static int date_time = 2131296464;
        public static int empty_card_view = 2131296524;
        public static int empty_text_view = 2131296527;
        public static int guideline = 2131296580;
        public static int icon = 2131296594;
        public static int messagingDetailsFragment = 2131296696;
        public static int messagingFeature = 2131296697;
        public static int messagingFragment = 2131296698;
        public static int messaging_details_content = 2131296699;
        public static int messaging_details_multiple_choice_date = 2131296700;
        public static int messaging_details_multiple_choice_icon = 2131296701;
        public static int messaging_details_multiple_choice_multiple_choice_selector = 2131296702;
        public static int messaging_details_multiple_choice_title = 2131296703;
        public static int messaging_details_open_question_content = 2131296704;
        public static int messaging_details_open_question_date = 2131296705;
        public static int messaging_details_open_question_icon = 2131296706;
        public static int messaging_details_open_question_text_field = 2131296707;
        public static int messaging_details_open_question_title = 2131296708;
        public static int messaging_details_scroll_view = 2131296709;
        public static int messaging_details_simple_date = 2131296710;
        public static int messaging_details_simple_description = 2131296711;
        public static int messaging_details_simple_icon = 2131296712;
        public static int messaging_details_simple_title = 2131296713;
        public static int messaging_details_submit_button = 2131296714;
        public static int multiple_choice_item_card_view = 2131296749;
        public static int multiple_choice_item_text_view = 2131296750;
        public static int read_indicator = 2131296861;
        public static int recycler_view = 2131296868;
        public static int tab_layout = 2131296975;
        public static int tab_layout_card_view = 2131296976;
        public static int title = 2131297024;
        public static int view_pager = 2131297056;
        public static int webViewFragment = 2131297168;

        private id() {
        }
    }

    /**
     * Layouts XML usados en el flujo de mensajería.
     */
    public static final class layout {
        public static int messaging_details_layout = 2131492997;
        public static int messaging_details_multiple_choice_layout = 2131492998;
        public static int messaging_details_open_question_layout = 2131492999;
        public static int messaging_details_simple_layout = 2131493000;
        public static int messaging_list_item = 2131493001;
        public static int messaging_tab_layout = 2131493002;
        public static int messaging_view_layout = 2131493003;
        public static int multiple_choice_selection_custom_item_layout = 2131493036;

        private layout() {
        }
    }

    /**
     * Graphs de navegación para messaging.
     */
    public static final class navigation {
        public static int nav_graph_messaging = 2131755009;

        private navigation() {
        }
    }

    /**
     * Recursos de strings utilizados por el feature de mensajería.
     */
    public static final class string {
        public static int app_name = 2131951710;
        public static int messaging_all_list = 2131952000;
        public static int messaging_error_empty_content_label = 2131952001;
        public static int messaging_no_data_label = 2131952003;
        public static int messaging_no_selection_error_label = 2131952004;
        public static int messaging_no_unread_label = 2131952005;
        public static int messaging_open_question_character_count = 2131952006;
        public static int messaging_open_question_hint = 2131952007;
        public static int messaging_open_question_warning_label = 2131952008;
        public static int messaging_sending_error_label = 2131952009;
        public static int messaging_thanks_content_label = 2131952010;
        public static int messaging_unread_list = 2131952011;

        private string() {
        }
    }

    /**
     * Estilos y temas usados por los componentes del módulo messaging.
     */
    public static final class style {
        public static int AppTheme = 2132017164;
        public static int AppTheme_MultiChoiceChip = 2132017166;
        public static int ShapeAppearance_ProjectTheme_Corner_ExtraLarge = 2132017592;
        public static int ShapeAppearance_ProjectTheme_Corner_ExtraSmall = 2132017593;
        public static int ShapeAppearance_ProjectTheme_Corner_Full = 2132017594;
        public static int ShapeAppearance_ProjectTheme_Corner_Large = 2132017595;
        public static int ShapeAppearance_ProjectTheme_Corner_Medium = 2132017596;
        public static int ShapeAppearance_ProjectTheme_Corner_None = 2132017597;
        public static int ShapeAppearance_ProjectTheme_Corner_Small = 2132017598;
        public static int ShapeAppearance_ProjectTheme_LargeComponent = 2132017600;
        public static int ShapeAppearance_ProjectTheme_MediumComponent = 2132017601;
        public static int ShapeAppearance_ProjectTheme_SmallComponent = 2132017602;
        public static int TextAppearance_ProjectTheme_Body1 = 2132017743;
        public static int TextAppearance_ProjectTheme_Body2 = 2132017744;
        public static int TextAppearance_ProjectTheme_BodyLarge = 2132017745;
        public static int TextAppearance_ProjectTheme_BodyMedium = 2132017746;
        public static int TextAppearance_ProjectTheme_BodySmall = 2132017747;
        public static int TextAppearance_ProjectTheme_Button = 2132017748;
        public static int TextAppearance_ProjectTheme_Caption = 2132017749;
        public static int TextAppearance_ProjectTheme_DisplayLarge = 2132017750;
        public static int TextAppearance_ProjectTheme_DisplayMedium = 2132017751;
        public static int TextAppearance_ProjectTheme_DisplaySmall = 2132017752;
        public static int TextAppearance_ProjectTheme_Headline1 = 2132017753;
        public static int TextAppearance_ProjectTheme_Headline2 = 2132017754;
        public static int TextAppearance_ProjectTheme_Headline3 = 2132017755;
        public static int TextAppearance_ProjectTheme_Headline4 = 2132017756;
        public static int TextAppearance_ProjectTheme_Headline5 = 2132017757;
        public static int TextAppearance_ProjectTheme_Headline6 = 2132017758;
        public static int TextAppearance_ProjectTheme_HeadlineLarge = 2132017759;
        public static int TextAppearance_ProjectTheme_HeadlineMedium = 2132017760;
        public static int TextAppearance_ProjectTheme_HeadlineSmall = 2132017761;
        public static int TextAppearance_ProjectTheme_LabelLarge = 2132017762;
        public static int TextAppearance_ProjectTheme_LabelMedium = 2132017763;
        public static int TextAppearance_ProjectTheme_LabelSmall = 2132017764;
        public static int TextAppearance_ProjectTheme_Overline = 2132017765;
        public static int TextAppearance_ProjectTheme_Subtitle1 = 2132017766;
        public static int TextAppearance_ProjectTheme_Subtitle2 = 2132017767;
        public static int TextAppearance_ProjectTheme_TabLayoutButton = 2132017768;
        public static int TextAppearance_ProjectTheme_TitleLarge = 2132017769;
        public static int TextAppearance_ProjectTheme_TitleMedium = 2132017770;
        public static int TextAppearance_ProjectTheme_TitleSmall = 2132017771;
        public static int ThemeOverlay_ProjectTheme_AlertDialogStyle = 2132017992;
        public static int ThemeOverlay_ProjectTheme_BottomNavigationView = 2132017994;
        public static int ThemeOverlay_ProjectTheme_CheckBox = 2132017995;
        public static int ThemeOverlay_ProjectTheme_CircularProgressIndicator = 2132017996;
        public static int ThemeOverlay_ProjectTheme_FloatingActionButton = 2132017997;
        public static int ThemeOverlay_ProjectTheme_LinearProgressIndicator = 2132017998;
        public static int ThemeOverlay_ProjectTheme_PopupMenu_Overflow = 2132017999;
        public static int ThemeOverlay_ProjectTheme_RadioButton = 2132018000;
        public static int ThemeOverlay_ProjectTheme_Slider = 2132018001;
        public static int ThemeOverlay_ProjectTheme_Switch = 2132018002;
        public static int ThemeOverlay_ProjectTheme_TextInputLayout = 2132018004;
        public static int ThemeOverlay_ProjectTheme_Toolbar_Surface = 2132018005;
        public static int Widget_ProjectTheme_BottomAppBar = 2132018391;
        public static int Widget_ProjectTheme_BottomNavigationView = 2132018392;
        public static int Widget_ProjectTheme_BottomNavigationView_ActiveIndicator = 2132018393;
        public static int Widget_ProjectTheme_BottomSheet = 2132018394;
        public static int Widget_ProjectTheme_BottomSheet_Modal = 2132018395;
        public static int Widget_ProjectTheme_Button = 2132018396;
        public static int Widget_ProjectTheme_Button_IconButton = 2132018397;
        public static int Widget_ProjectTheme_Button_IconButton_Filled = 2132018398;
        public static int Widget_ProjectTheme_Button_IconButton_Filled_Tonal = 2132018399;
        public static int Widget_ProjectTheme_Button_IconButton_Outlined = 2132018400;
        public static int Widget_ProjectTheme_CardView_Elevated = 2132018403;
        public static int Widget_ProjectTheme_CardView_Filled = 2132018404;
        public static int Widget_ProjectTheme_CardView_Outlined = 2132018405;
        public static int Widget_ProjectTheme_CheckBox = 2132018406;
        public static int Widget_ProjectTheme_Chip_Suggestion = 2132018407;
        public static int Widget_ProjectTheme_CircularProgressIndicator = 2132018408;
        public static int Widget_ProjectTheme_ExtendedFloatingActionButton = 2132018409;
        public static int Widget_ProjectTheme_FloatingActionButton = 2132018410;
        public static int Widget_ProjectTheme_LinearProgressIndicator = 2132018411;
        public static int Widget_ProjectTheme_MaterialAlertDialog = 2132018412;
        public static int Widget_ProjectTheme_MaterialDivider = 2132018413;
        public static int Widget_ProjectTheme_MaterialSwitch = 2132018414;
        public static int Widget_ProjectTheme_NavigationRailView = 2132018415;
        public static int Widget_ProjectTheme_NavigationRailView_ActiveIndicator = 2132018416;
        public static int Widget_ProjectTheme_NavigationView = 2132018417;
        public static int Widget_ProjectTheme_OutlinedButton = 2132018418;
        public static int Widget_ProjectTheme_PopupMenu = 2132018419;
        public static int Widget_ProjectTheme_PopupMenu_ContextMenu = 2132018420;
        public static int Widget_ProjectTheme_PopupMenu_ListPopupWindow = 2132018421;
        public static int Widget_ProjectTheme_PopupMenu_Overflow = 2132018422;
        public static int Widget_ProjectTheme_RadioButton = 2132018423;
        public static int Widget_ProjectTheme_Slider = 2132018424;
        public static int Widget_ProjectTheme_Switch = 2132018425;
        public static int Widget_ProjectTheme_TabLayout = 2132018426;
        public static int Widget_ProjectTheme_TextButton = 2132018427;
        public static int Widget_ProjectTheme_TextInputLayout = 2132018428;
        public static int Widget_ProjectTheme_TextInputLayout_ExposedDropdownMenu = 2132018429;
        public static int Widget_ProjectTheme_Toolbar = 2132018430;
        public static int Widget_ProjectTheme_Tooltip = 2132018431;

        private style() {
        }
    }
}

package com.melvonor.dashboard;

public final class R {
  private R() {}

  public static final class drawable {
    public static int school_icon_background = 2131231117;

    private drawable() {}
  }

  public static final class id {
    public static int avatar_image_view = 2131296371;

    public static int full_name = 2131296570;

    public static int guideline = 2131296580;

    public static int program = 2131296854;

    public static int promotion = 2131296857;

    public static int school_icon_image_view = 2131296892;

    public static int tab_layout = 2131296975;

    public static int tab_layout_container = 2131296977;

    public static int user_container = 2131297052;

    public static int view_pager = 2131297056;

    private id() {}
  }

  public static final class layout {
    public static int fragment_dashboard_layout = 2131492949;

    private layout() {}
  }
}

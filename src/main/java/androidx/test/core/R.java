package androidx.test.core;

public final class R {

  private R() {}

  public static final class id {

    public static int view_tree_lifecycle_owner = 2131362946;

    private id() {}
  }

  public static final class style {

    public static int WhiteBackgroundDialogTheme = 2132017980;
    public static int WhiteBackgroundTheme = 2132017981;

    private style() {}
  }
}

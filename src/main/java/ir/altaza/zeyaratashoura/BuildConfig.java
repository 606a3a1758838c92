package ir.altaza.zeyaratashoura;

  //Class for detect about for debug or release version

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}

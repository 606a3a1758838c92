package ir.ellarix.justifiedtextviewlibrary;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

/*
 * Application subclass that fills static shared state at process start: the application context,
 * package-named SharedPreferences, two asset typefaces, a LayoutInflater and a SQLiteDatabase. The
 * database file sits at DIR_DATABASE/data.db on external storage. It is copied from assets only
 * when missing, then opened, and both tables are ensured to exist. Activities assign
 * CurrentActivity themselves, and other classes read these fields directly.
 */
package ir.altaza.zeyaratashoura;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class G extends Application {

    public static boolean State;
    public static int font;
    // save position
    public static ScrollView saveposition;
    public static LayoutInflater inflater;
    public static SharedPreferences preference;
    public static Typeface typeface;
    public static String defaultFontName;
    public static Typeface defaultFont;
    public static Typeface typefaceArabi;
    public static Typeface typefaceFarsi;
    // database
    public static SQLiteDatabase database;
    public static Context context;
    /**
     * Default text size in sp, read by AdapterZeyarat each time it binds a row.
     */
    public static int fontSize = 25;
    public static Boolean displayTranslation = false, displaymatn = false;
    public static Activity CurrentActivity;
    /**
     * Bound to the looper of the thread that first loads G.
     */
    public static final Handler HANDLER = new Handler();
    public static String fontarabi = "fonts/AdobeArabic-Bold.otf";
    public static String fontfarsi = "fonts/DroidKufi-Regular.ttf";
    public static String mytypeface = "fonts/kofi.TTF";
    public static int myid;
    public static int finalsize;
    public static String Text_search;

    // name of txt
    public static int txt_desc;
    public static String txt_arabi;
    public static String txt_farsi;
    public static StructData SelectData;
    public static StructShowData SelectShowData;
    // SD card directory
    public static final String DIR_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    // Database directory
    public static final String DIR_DATABASE = DIR_SDCARD + "/app/data/database";


    @Override
    public void onCreate() {

        super.onCreate();
        // Creates the directory chain so the copy target's parent exists; an existing directory is
        // left as is.
        new File(DIR_DATABASE).mkdirs();

        // Must be set before CopyDB, which reads assets through context.
        context = getApplicationContext();

        preference = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        defaultFontName = preference.getString("default_font", "AdobeArabic-Regular.otf");

        typefaceArabi = Typeface.createFromAsset(getAssets(), fontarabi);
        typefaceFarsi = Typeface.createFromAsset(getAssets(), fontfarsi);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        File file = new File(G.DIR_DATABASE + "/data.db");
        boolean isExist = file.exists();
        // The copy happens only when the file is missing, so an existing database is reused
        // unchanged across starts.
        if (isExist) {
            Log.i("DB", "File Exist");
        } else {
            // Data base Copy
            CopyDB();
            Log.i("DB", "File Copy Shoe");
        }
        // Database management
        ManageDataBase();
    }// Oncreat

    //Copy data base from assets folder

    private void CopyDB() {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open("database/data.db");
            HelperIO.copyFile(inputStream, G.DIR_DATABASE + "/data.db");
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file is deleted after a failed copy so the next start retries instead of
            // opening a truncated database.
            new File(G.DIR_DATABASE + "/data.db").delete();
        }

    }


    private void ManageDataBase() {
        // after a failed copy there is no file: use an empty database in memory and copy again at the next start
        File file = new File(DIR_DATABASE + "/data.db");
        database = file.exists() ? SQLiteDatabase.openOrCreateDatabase(file, null) : SQLiteDatabase.create(null);

        // IF NOT EXISTS keeps the copied tables intact and gives the in-memory fallback empty
        // tables, so ActivityShow's query returns no rows rather than failing.
        String Query1 = "CREATE  TABLE  IF NOT EXISTS data (rows_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , id INTEGER, arabi TEXT, farsi TEXT, name TEXT)";
        String Query2 = "CREATE  TABLE  IF NOT EXISTS showdata (id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , name TEXT)";

        database.execSQL(Query1);
        database.execSQL(Query2);

    }

} // class

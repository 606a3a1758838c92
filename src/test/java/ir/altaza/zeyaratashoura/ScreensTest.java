/*
 * Robolectric tests that open the show, apps, settings, about and list screens and then click
 * their controls. Static helpers fake network state and an installed Bazaar package. tapMenu opens
 * a screen's popup menu, taps one row, and returns whatever that tap started. Shadow toasts and
 * started intents are used to check the results.
 */
package ir.altaza.zeyaratashoura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The popup menu and the settings, about, apps and list screens, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Toast text expected when an action needs the network and no active network is set.
     */
    private static final String OFFLINE = "لطفا ابتدا به اینترنت متصل شوید";
    /**
     * Toast text expected when the comment row is used and the Bazaar package is not installed.
     */
    private static final String NO_BAZAAR = "لطفا ابتدا بازار را نصب کنید";

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo means online. Null clears the active network, which the
        // app sees as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the popup from the menu icon, taps a row, and returns what was started. */
    private static Intent tapMenu(Activity activity, MtitlePopupWindow popup, int icon, int row) {
        // Clicking the menu icon must show the popup; the next line asserts this.
        activity.findViewById(icon).performClick();
        assertTrue(popup.isShowing());
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.popupwindow);
        // Each menu tested here has exactly five rows, indexed 0 to 4.
        assertEquals(5, rows.getAdapter().getCount());
        // The item click goes through MtitlePopupWindow's listener, which dismisses the popup
        // before the screen handles the position.
        shadowOf(rows).performItemClick(row);
        assertFalse(popup.isShowing());
        // Returns null when the tap started nothing. Each call takes that intent off the shadow's
        // queue, so later taps see only their own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a package under Bazaar's name with the shadow package manager, so a lookup by
     * package name finds it.
     */
    private static void installBazaar() {
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        bazaar.applicationInfo = new ApplicationInfo();
        bazaar.applicationInfo.packageName = bazaar.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(bazaar);
    }

    /**
     * Returns the class name of the started activity, for comparison with the expected screen
     * class.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showMenuRowsOpenTheirScreens() {
        // Recitation media info must be registered before ActivityShow is built, because that
        // screen sets up its media player as it starts.
        ShowTest.describeRecitation();
        ActivityShow show = Robolectric.buildActivity(ActivityShow.class).setup().get();
        MtitlePopupWindow popup = show.mTitle_popupwindow;
        int icon = R.id.img_slidemenu_show;
        assertEquals(ActivitySetting.class.getName(), started(tapMenu(show, popup, icon, 0)));
        assertEquals(ActivityAbout.class.getName(), started(tapMenu(show, popup, icon, 1)));
        assertEquals(ActivityApp.class.getName(), started(tapMenu(show, popup, icon, 2)));
        // Row 3 starts nothing and only shows the toast checked on the next line.
        assertNull(tapMenu(show, popup, icon, 3));
        assertEquals("به زودی .....", ShadowToast.getTextOfLatestToast());

        setOnline(true);
        // Online but without Bazaar, row 4 starts nothing and toasts NO_BAZAAR.
        assertNull(tapMenu(show, popup, icon, 4));
        assertEquals(NO_BAZAAR, ShadowToast.getTextOfLatestToast());
        installBazaar();
        // With both network and Bazaar, row 4 starts an ACTION_EDIT intent for this app's Bazaar
        // details page.
        Intent comment = tapMenu(show, popup, icon, 4);
        assertEquals(Intent.ACTION_EDIT, comment.getAction());
        assertEquals("bazaar://details?id=ir.altaza.zeyaratashoura", comment.getDataString());

        setOnline(false);
        // Offline, row 4 toasts OFFLINE even though Bazaar is now installed.
        assertNull(tapMenu(show, popup, icon, 4));
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appsMenuReopensItselfAndNeedsBazaarForComments() {
        setOnline(true);
        ActivityApp apps = Robolectric.buildActivity(ActivityApp.class).setup().get();
        int icon = R.id.img_slidemenu_app;
        // Row 2 on the apps screen starts ActivityApp again and finishes the current instance, as
        // the next assert shows.
        assertEquals(ActivityApp.class.getName(), started(tapMenu(apps, apps.mtitlePopupWindow, icon, 2)));
        assertTrue(apps.isFinishing());

        // The popup still works on the finishing instance, so the same screen is reused for the
        // row 4 checks.
        assertNull(tapMenu(apps, apps.mtitlePopupWindow, icon, 4));
        assertEquals(NO_BAZAAR, ShadowToast.getTextOfLatestToast());

        installBazaar();
        Intent comment = tapMenu(apps, apps.mtitlePopupWindow, icon, 4);
        assertEquals(Intent.ACTION_EDIT, comment.getAction());
        assertEquals("bazaar://details?id=ir.altaza.zeyaratashoura", comment.getDataString());
    }

    @Test
    public void settingsToggleSaveAndCancel() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // Clicking chknoor toasts that the screen light stays on. After saving, this shows up as
        // "rushan2?" being true.
        setting.findViewById(R.id.chknoor).performClick();
        assertEquals("نور صفحه روشن می ماند", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.ckb_fullscreen).performClick();
        assertEquals("حالت تمام صفحه فعال شد", ShadowToast.getTextOfLatestToast());
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masking with FLAG_FULLSCREEN isolates that one bit. It equals the flag while fullscreen
        // is on and is 0 after the second click turns it off.
        assertEquals(fullscreen, setting.getWindow().getAttributes().flags & fullscreen);
        setting.findViewById(R.id.ckb_fullscreen).performClick();
        assertEquals("حالت تمام صفحه غیر فعال شد ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, setting.getWindow().getAttributes().flags & fullscreen);

        setting.findViewById(R.id.btn_save).performClick();
        // Save writes the current font name and size from G. "cheak" is false because fullscreen
        // was toggled on and then off.
        assertEquals(G.defaultFontName, G.preference.getString("default_font", null));
        assertEquals(G.fontSize, G.preference.getInt("size", -1));
        assertTrue(G.preference.getBoolean("rushan2?", false));
        assertFalse(G.preference.getBoolean("cheak", true));
        assertTrue(setting.isFinishing());

        // This instance is driven through pause, stop and restart before cancelling. The saved
        // size must still match G.fontSize.
        ActivitySetting cancelled = Robolectric.buildActivity(ActivitySetting.class).setup().pause().stop().restart().get();
        assertEquals(G.fontSize, G.preference.getInt("size", -1));
        cancelled.findViewById(R.id.btncanclesettin).performClick();
        assertTrue(cancelled.isFinishing());

        ActivityFont font = Robolectric.buildActivity(ActivityFont.class).setup().get();
        // The font screen's layout also has a view with the ckb_fullscreen id, and it must be a
        // CheckBox.
        assertTrue(font.findViewById(R.id.ckb_fullscreen) instanceof android.widget.CheckBox);
    }

    @Test
    public void aboutShowsTheCompany() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        String text = ((TextView) about.findViewById(R.id.txt_about)).getText().toString();
        // Checks the start of the about text and its email line, not the whole text.
        assertTrue(text.startsWith("شرکت نرم افزاری نمونه"));
        assertTrue(text.contains("Email:info@samplesoft.example"));
    }

    @Test
    public void appsOpenMarketPagesOnlyOnline() {
        // The screen is built before the network is set. This shows the network state is read at
        // click time, not when the screen opens.
        ActivityApp apps = Robolectric.buildActivity(ActivityApp.class).setup().get();
        setOnline(true);
        apps.findViewById(R.id.img_kz).performClick();
        Intent kz = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kz.getAction());
        // Each app icon opens that app's Bazaar web page with ACTION_VIEW.
        assertEquals("http://cafebazaar.ir/app/ir.altaza.kamelolzeyarat/?l=fa", kz.getDataString());
        apps.findViewById(R.id.img_za).performClick();
        assertEquals("http://cafebazaar.ir/app/ir.altaza.zeyaratashoura/?l=fa", shadowOf(apps).getNextStartedActivity().getDataString());

        setOnline(false);
        apps.findViewById(R.id.img_kz).performClick();
        // Offline, a click starts nothing and only toasts OFFLINE.
        assertNull(shadowOf(apps).getNextStartedActivity());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsNamesAndOpensTheChosenOne() {
        ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lst);
        // Robolectric does not lay out ListView rows on its own, so populateItems builds the child
        // views before getChildAt(0) is used.
        shadowOf(rows).populateItems();
        TextView name = (TextView) rows.getChildAt(0).findViewById(R.id.txt_name_zeyarat);
        assertEquals("زیارت عاشورا", name.getText().toString());

        // Clicking the row's AdapterShowZeyarat view stores the chosen entry in G.SelectShowData
        // and then opens ActivityShow.
        rows.getChildAt(0).findViewById(R.id.AdapterShowZeyarat).performClick();
        assertEquals("زیارت عاشورا", G.SelectShowData.name);
        assertEquals(ActivityShow.class.getName(), started(shadowOf(list).getNextStartedActivity()));
    }
}

/*
 * Robolectric tests of the show screen. They cover the rows built from the data table, playing the
 * recitation with a synced seek bar, sharing the text, closing with back, and rebuilding the
 * database after a failed copy. Each test opens a new ActivityShow through a controller, after
 * registering fake media info so the shadow media player can prepare. The private mediaPlayer
 * field is read by reflection to check the player's state.
 */
package ir.altaza.zeyaratashoura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The show screen as ActivityMain opens it: text from the database, recitation, share and back. */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    /**
     * Kept so backStopsThePlayerAndCloses can drive the rest of the lifecycle up to destroy.
     */
    private ActivityController<ActivityShow> controller;
    private ActivityShow show;

    /** Stands in for the device's decoder: the recitation lasts 10 seconds. */
    static void describeRecitation() {
        // MediaInfo(10000, 0) gives every data source a 10000 ms duration and no preparation
        // delay. The method is static so ScreensTest can call it before it builds ActivityShow.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(10000, 0);
            }
        });
    }

    @Before
    public void openShow() {
        describeRecitation();
        controller = Robolectric.buildActivity(ActivityShow.class).setup();
        show = controller.get();
    }

    private MediaPlayer player() {
        // Read by reflection because mediaPlayer is a private field of ActivityShow.
        return ReflectionHelpers.getField(show, "mediaPlayer");
    }

    private int shownImage() {
        // The resource id the play button's current drawable came from, so play and pause icons
        // can be told apart.
        return shadowOf(((ImageView) show.findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEveryRowOfTheDatabaseInOrder() {
        LinearLayout rows = (LinearLayout) show.findViewById(R.id.viewshowdata);
        Cursor cursor = G.database.rawQuery("SELECT arabi, farsi FROM data", null);
        assertTrue(cursor.getCount() >= 3);
        // The screen has one child view per row of the data table, in query order.
        assertEquals(cursor.getCount(), rows.getChildCount());
        float arabiSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, G.fontSize, show.getResources().getDisplayMetrics());
        for (int i = 0; cursor.moveToNext(); i++) {
            TextView arabi = (TextView) rows.getChildAt(i).findViewById(R.id.txt_arabi);
            TextView farsi = (TextView) rows.getChildAt(i).findViewById(R.id.txt_farsi);
            assertEquals(cursor.getString(0), arabi.getText().toString());
            assertEquals(cursor.getString(1), farsi.getText().toString());
            assertEquals(arabiSize, arabi.getTextSize(), 0.01f);
            // The Persian text is 1.5 times smaller than the Arabic text. For example, if
            // G.fontSize converts to 24 px, the Persian text is 16 px.
            assertEquals(arabiSize / 1.5f, farsi.getTextSize(), 0.01f);
            assertEquals(View.VISIBLE, farsi.getVisibility());
        }
        cursor.close();
    }

    @Test
    public void playFollowsTheSeekBarAndPauses() {
        SeekBar seekBar = (SeekBar) show.findViewById(R.id.seekbarmusic);
        // The seek bar's maximum is the player's 10000 ms duration from describeRecitation.
        assertEquals(10000, seekBar.getMax());

        show.findViewById(R.id.img_play).performClick();
        assertEquals(State.STARTED, shadowOf(player()).getState());
        assertEquals(R.drawable.img_pause, shownImage());

        // Advancing the main looper by 3 s also advances the shadow player's clock. The seek bar's
        // updates then show position 3000, which is 3 s of the 10 s recitation.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(3000, seekBar.getProgress());
        assertEquals(player().getCurrentPosition(), seekBar.getProgress());

        // A second click on the same button pauses the player and switches the icon back to play.
        show.findViewById(R.id.img_play).performClick();
        assertEquals(State.PAUSED, shadowOf(player()).getState());
        assertEquals(R.drawable.img_play, shownImage());
    }

    @Test
    public void shareSendsEveryRowsText() {
        show.findViewById(R.id.img_share_show).performClick();
        // The share button starts a chooser, and the chooser carries the real ACTION_SEND intent
        // in EXTRA_INTENT.
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(ActivityShow.dataha.size() >= 3);
        for (StructData row : ActivityShow.dataha) {
            // Each row must appear in the shared text as its Arabic and Persian text joined by one
            // newline.
            assertTrue(text.contains(row.arabi + "\n" + row.farsi));
        }
    }

    @Test
    public void backStopsThePlayerAndCloses() {
        show.findViewById(R.id.img_play).performClick();
        show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back stops the player and finishes the screen before any lifecycle call is made.
        assertEquals(State.STOPPED, shadowOf(player()).getState());
        assertTrue(show.isFinishing());

        controller.pause().stop().destroy();
        // Destroying the screen releases the player. The looper is then run for 3 s so any pending
        // seek-bar updates run after the release, and the test fails if they throw.
        assertEquals(State.END, shadowOf(player()).getState());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    }

    @Test
    public void aFailedCopyOfTheDatabaseIsTriedAgainAtTheNextStart() throws Exception {
        File folder = new File(G.DIR_DATABASE);
        G.database.close();
        // Closes the database, then removes its folder and puts a plain file at the same path, so
        // the next copy into that folder cannot succeed.
        for (File file : folder.listFiles()) {
            assertTrue(file.delete());
        }
        assertTrue(folder.delete());
        assertTrue(folder.createNewFile());

        RuntimeEnvironment.getApplication().onCreate();
        // After the failed copy, the app still opens a database whose data table exists but has 0
        // rows.
        Cursor empty = G.database.rawQuery("SELECT * FROM data", null);
        assertEquals(0, empty.getCount());
        empty.close();

        assertTrue(folder.delete());
        // Once the plain file is removed, a new onCreate copies the database again, and the show
        // screen again lists at least three rows.
        RuntimeEnvironment.getApplication().onCreate();
        LinearLayout rows = (LinearLayout) Robolectric.buildActivity(ActivityShow.class).setup().get().findViewById(R.id.viewshowdata);
        assertTrue(rows.getChildCount() >= 3);
    }
}

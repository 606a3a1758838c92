/*
 * Loads every row of the database's data table into the static list dataha and renders one
 * AdapterZeyarat row view per entry into a LinearLayout. The screen also plays a bundled raw audio
 * clip through a play/pause icon and a SeekBar. While playback runs, a self-reposting Handler
 * runnable refreshes the SeekBar once a second. A header popup menu opens other screens, shows a
 * toast, or opens a market page after checking connectivity and package presence. The share icon
 * joins all loaded rows into one plain-text send intent. initViews must create the player before
 * anything touches it, and onDestroy cancels pending updates before releasing it.
 */
package ir.altaza.zeyaratashoura;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivityShow extends ActivityEnhanced {

    public ImageView img_share, img_font_size;
    public ImageView img_slidemenu_show;
    MtitlePopupWindow mTitle_popupwindow;
    protected static final View auto_scrollview = null;
    /**
     * Static and wrapped by adapterdata, so doAdapter must clear and refill this same list object;
     * assigning a new list would leave the adapter reading the old one.
     */
    public static ArrayList<StructData> dataha = new ArrayList<StructData>();
    public LinearLayout linearLayoutshow;
    /**
     * Hold the share text; mytext is reset on each share tap so earlier taps do not accumulate.
     */
    public String finaltext, mytext = "";
    public int duration;
    public boolean State;

    String[] items = {"تنظیمات", "درباره ما", "برنامه ها", "سایت ما", "نظرات"};

    // Media Player

    private ImageView Play;
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * Created with the no-argument constructor while the activity is built, so posted runnables
     * run on that thread's looper and may update the SeekBar.
     */
    private final Handler handler = new Handler();

    // Adapter
    AdapterZeyarat adapterdata = new AdapterZeyarat(ActivityShow.dataha);
    /**
     * Overwritten with a fresh object for every cursor row, so list entries never share one
     * instance.
     */
    StructData structdata = new StructData();


    // on create

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set Current Activity
        G.CurrentActivity = this;
        setContentView(R.layout.show);

        // Must run before anything below uses mediaPlayer, Play or seekBar.
        initViews();


        mTitle_popupwindow = new MtitlePopupWindow(this);
        mTitle_popupwindow.changeData(Arrays.asList(items));
        mTitle_popupwindow.setOnPopupWindowClickListener(new MtitlePopupWindow.OnPopupWindowClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onPopupWindowItemClick(int position) {
                // Position indexes the items array: 0 to 2 start ActivitySetting, ActivityAbout
                // and ActivityApp, 3 only shows a toast, and 4 opens the market page.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(ActivityShow.this, ActivitySetting.class);
                        G.CurrentActivity.startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(ActivityShow.this, ActivityAbout.class);
                        G.CurrentActivity.startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(ActivityShow.this, ActivityApp.class);
                        G.CurrentActivity.startActivity(intent3);
                        break;
                    case 3:
                        Toast.makeText(G.context, "به زودی .....", Toast.LENGTH_SHORT).show();
                        break;

                    case 4:
                        // Connectivity is checked first and package presence second; each failure
                        // shows its own long toast instead of launching anything.
                        if (checkOnlineState()) {
                            Intent next = new Intent(Intent.ACTION_EDIT);

                            final String url = "bazaar://details?id=ir.altaza.zeyaratashoura";
                            if (isPackageInstalled()) {
                                try {
                                    next.setData(Uri.parse(url));
                                    startActivity(next);


                                } catch (Exception e) {
                                    // If launching the market URI throws, the same intent is
                                    // retried with a web address.
                                    next.setData(Uri.parse("http://cafebazaar.com/"));
                                    startActivity(next);

                                }
                            } else {
                                Toast.makeText(G.context, "لطفا ابتدا بازار را نصب کنید", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(G.context, "لطفا ابتدا به اینترنت متصل شوید", Toast.LENGTH_LONG).show();
                        }

                        break;

                    default:
                        break;
                }
            }

        });

        linearLayoutshow = (LinearLayout) findViewById(R.id.viewshowdata);
        View myLayout = findViewById(R.id.headershow);
        // Both icons are looked up inside the header view, so the ids resolve within that subtree
        // only.
        img_share = (ImageView) myLayout.findViewById(R.id.img_share_show);
        img_slidemenu_show = (ImageView) myLayout.findViewById(R.id.img_slidemenu_show);


        //get Data and set on adapter

        doAdapter();


        img_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");

                mytext = "";
                for (int j = 0; j < dataha.size(); j++) {
                    // Each row adds a newline, its arabi text, a newline and its farsi text; rows
                    // (A1,F1),(A2,F2) give "\nA1\nF1\nA2\nF2".
                    mytext += "\n" + dataha.get(j).arabi + "\n" + dataha.get(j).farsi;
                }

                finaltext = mytext;
                i.putExtra(Intent.EXTRA_TEXT, finaltext);
                // createChooser shows the app picker on every share instead of reusing a default
                // handler.
                startActivity(Intent.createChooser(i, "ارسال از طریق:"));

            }
        });

        img_slidemenu_show.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The popup opens anchored below the tapped menu icon.
                mTitle_popupwindow.showAsDropDown(v);

            }
        });
    }//on create


    // init Views


    private void initViews() {

        Play = (ImageView) findViewById(R.id.img_play);
        Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayClick();
            }
        });

        // MediaPlayer.create returns an already prepared player, so getDuration is valid at once
        // and the SeekBar spans 0 to the clip length in milliseconds.
        mediaPlayer = MediaPlayer.create(this, R.raw.auido);
        seekBar = (SeekBar) findViewById(R.id.seekbarmusic);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                seekChange(v);
                // Returning false lets the SeekBar still handle the touch and move its own thumb.
                return false;
            }
        });
    }


    // Start Play Progress and Change Seek Bar

    public void startPlayProgressUpdater() {

        // Position and progress share the millisecond scale set by setMax.
        seekBar.setProgress(mediaPlayer.getCurrentPosition());

        // The runnable reposts itself every 1000 ms only while playing. Once playback has stopped
        // or been paused, the next tick pauses the player and puts the bar back at zero, ending
        // the loop.
        if (mediaPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                @Override
                public void run() {
                    startPlayProgressUpdater();
                }
            };

            handler.postDelayed(notification, 1000);

        } else {
            mediaPlayer.pause();
            seekBar.setProgress(0);

        }

    }


    // Seek Change

    private void seekChange(View v) {
        // Seeking happens only during playback; dragging while paused moves the bar but not the
        // play position.
        if (mediaPlayer.isPlaying()) {
            SeekBar sb = (SeekBar) v;
            mediaPlayer.seekTo(sb.getProgress());
        }
    }

    // Back and Home pressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mediaPlayer.stop();
            G.CurrentActivity.finish();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            G.CurrentActivity.finish();
            mediaPlayer.stop();
        }
        // super still runs, so the default key handling follows the stop and finish.
        return super.onKeyDown(keyCode, event);
    }

    // Release the player when the screen closes
    @Override
    protected void onDestroy() {
        // Pending progress runnables are removed first so none can call into the released player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }


    // Play Click


    private void PlayClick() {

        // Toggles on isPlaying; starting also begins the progress loop, and the icon is switched
        // to show the next available action.
        if (mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                Play.setImageResource(R.drawable.img_play);

            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                startPlayProgressUpdater();
                Play.setImageResource(R.drawable.img_pause);

            }
        }
    }


    // Checks that the market (Bazaar) is installed

    protected boolean isPackageInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException for an absent package, which maps to
            // false.
            getPackageManager().getApplicationInfo("com.farsi" + "tel." + "bazaar", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    // Online State Check

    protected boolean checkOnlineState() {
        ConnectivityManager CManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network; a connection still being set
        // up counts as online.
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();
        if (NInfo != null && NInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }


    // Do Adapter


    @SuppressWarnings("static-access")
    private void doAdapter() {
        // Clears first because the list is static and would otherwise keep rows from an earlier
        // instance.
        dataha.clear();

        String qr = "SELECT * FROM data ";

        Cursor cursor = G.database.rawQuery(qr, null);

        // moveToNext starts before the first row; an empty table leaves the list and the layout
        // empty.
        while (cursor.moveToNext()) {

            structdata = new StructData();
            // Columns are read by name, so column order in the table does not matter.
            structdata.row_id = cursor.getInt(cursor.getColumnIndex("rows_id"));
            structdata.id = cursor.getInt(cursor.getColumnIndex("id"));
            structdata.arabi = cursor.getString(cursor.getColumnIndex("arabi"));
            structdata.farsi = cursor.getString(cursor.getColumnIndex("farsi"));
            dataha.add(structdata);

        }
        cursor.close();
        adapterdata.notifyDataSetChanged();
        // Rows are painted eagerly into the LinearLayout rather than through a recycling list
        // view.
        paintAll(adapterdata);
    }


    /**
     * Removes old children, then calls getView with no convertView and no parent, so each row is
     * freshly inflated and every row stays in memory at once.
     */
    private void paintAll(AdapterZeyarat adapterAye) {
        linearLayoutshow.removeAllViews();
        int adapterCount = adapterAye.getCount();

        for (int i = 0; i < adapterCount; i++) {
            View item = adapterAye.getView(i, null, null);
            linearLayoutshow.addView(item);
        }

    }


}// class

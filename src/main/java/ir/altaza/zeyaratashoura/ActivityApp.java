/*
 * Shows two app links and a drop-down menu. Each image click checks connectivity with
 * checkOnlineState and then either opens a store web page or shows a Persian toast asking the user
 * to connect. The menu is built from the items array and dispatches by position to settings,
 * about, a fresh copy of this screen, a toast, or a rating intent that also needs
 * isPackageInstalled. Navigation goes through G.CurrentActivity, which the ActivityEnhanced base
 * sets in onResume, so by the time any click arrives it refers to this activity.
 */
package ir.altaza.zeyaratashoura;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Arrays;

public class ActivityApp extends ActivityEnhanced {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app);

        img_kz=(ImageView) findViewById(R.id.img_kz);
        img_za=(ImageView) findViewById(R.id.img_za);

        img_kz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link could not load without a network, so the intent is sent only when
                // checkOnlineState reports a connected or connecting network.
                if(checkOnlineState()) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://cafebazaar.ir/app/ir.altaza.kamelolzeyarat/?l=fa"));
                    startActivity(goToMarket);
                }
                else
                {
                    Toast.makeText(G.context,"لطفا ابتدا به اینترنت متصل شوید",Toast.LENGTH_LONG).show();
                }
            }
        });

        img_za.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkOnlineState()) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://cafebazaar.ir/app/ir.altaza.zeyaratashoura/?l=fa"));
                    startActivity(goToMarket);
                }
                else
                {
                    Toast.makeText(G.context,"لطفا ابتدا به اینترنت متصل شوید",Toast.LENGTH_LONG).show();
                }
            }
        });

       ////////////@@@B///////////مربوط به منوی کناری///////////@@@B//////////////
        mtitlePopupWindow = new MtitlePopupWindow(this);
        // items is a field initializer, so it is already filled when onCreate runs; positions 0 to
        // 4 in the switch below follow its order.
        mtitlePopupWindow.changeData(Arrays.asList(items));
        mtitlePopupWindow.setOnPopupWindowClickListener(new MtitlePopupWindow.OnPopupWindowClickListener()
        {
            @Override
            public void onPopupWindowItemClick(int position)
            {
                switch (position)
                {
                    case 0:
                        Intent intent = new Intent(ActivityApp.this,ActivitySetting.class);
                        G.CurrentActivity.startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(ActivityApp.this,ActivityAbout.class);
                        G.CurrentActivity.startActivity(intent2);
                        break;
                    // Starts a new instance of this same activity and finishes the current one, so
                    // the back stack keeps one copy instead of two.
                    case 2:
                        Intent intent3 = new Intent(ActivityApp.this,ActivityApp.class);
                        G.CurrentActivity.startActivity(intent3);
                        finish();
                        break;
                    case 3:
                        Toast.makeText(G.context,"به زودی .....",Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        if (checkOnlineState())
                        {
                            Intent intent1 = new Intent(Intent.ACTION_EDIT);
                            String packageName = "ir.altaza.zeyaratashoura";
                            String bazaarUri = "bazaar://details?id=" + packageName;
                            if(isPackageInstalled())
                            {
                                try {
                                    intent1.setData(Uri.parse(bazaarUri));
                                    startActivity(intent1);
                                }
                                catch (Exception e) {
                                    intent1.setData(Uri.parse("http://cafebazaar.com/"));
                                    startActivity(intent1);
                                }
                            }
                            else
                            {
                                Toast.makeText(G.context,"لطفا ابتدا بازار را نصب کنید",Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(G.context,"لطفا ابتدا به اینترنت متصل شوید",Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });


        // The menu button is looked up inside the view with id app, not across the whole layout; a
        // click shows the popup anchored below the button.
        img_slidemenu_app=(ImageView) findViewById(R.id.app).findViewById(R.id.img_slidemenu_app);
        img_slidemenu_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtitlePopupWindow.showAsDropDown(v);
            }
        });

        ////////////@@@E////////مربوط به منوی کناری////////////@@@E////////////////

    }

    public ImageView img_kz;
    public ImageView img_za;

////////////@@@جهت تشخیص اینکه آیا بازار نصب است بر ای منوی کناری//////////@@@@@@@///////////
    public boolean isPackageInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException when no app with this package name
            // is installed, and that becomes false; a normal return means the app is present.
            String packagename = "com.farsi" + "tel." + "bazaar";
            getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
//////////جهت منوی کناری//////////////////////////


/////@@@B///// کد تشخیص وضعیت آنلاین بودن گوشی////@@@B/////////////////////////
    public boolean checkOnlineState() {

        ConnectivityManager CManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false; a network that is still connecting counts as online.
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();

        return NInfo != null && NInfo.isConnectedOrConnecting();
    }
/////@@@E///کد تشخیص وضعیت آنلاین بودن گوشی///@@@E//////////////////////////////

    ///متغیر های مربوط به همان منو////

    String [] items = new String[]{"تنظیمات","درباره ما","برنامه ها","سایت ما","نظرات"};
    /**
     * Created in onCreate with this activity, loaded with items and given the item-click listener
     * before the menu button can show it.
     */
    MtitlePopupWindow mtitlePopupWindow;
    public ImageView img_slidemenu_app;
}

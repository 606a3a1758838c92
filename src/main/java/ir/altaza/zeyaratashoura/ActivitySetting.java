/*
 * Edits display settings held in SharedPreferences. The two check boxes flip the in-memory flags
 * rushan2 and fullscreenb and show a toast each time; the fullscreen box also sets or clears the
 * window's fullscreen flag at once. Save writes both flags plus G.defaultFontName and G.fontSize
 * to G.preference and closes the screen, while cancel closes without writing. onRestart reloads
 * the two flags from the stored values.
 */
package ir.altaza.zeyaratashoura;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

public class ActivitySetting extends ActivityEnhanced {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G.CurrentActivity = this;
        setContentView(R.layout.font_setting);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setTypeface(G.typefaceFarsi);
        btn_cancle = (Button) findViewById(R.id.btncanclesettin);
        btn_cancle.setTypeface(G.typefaceFarsi);
        chk_noor = (CheckBox) findViewById(R.id.chknoor);
        chk_fullscreen = (CheckBox) findViewById(R.id.ckb_fullscreen);
        chk_fullscreen.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is flipped rather than set from isChecked, so it matches the box only
                // while both start in the same state; both fields start false.
                if (fullscreenb) {
                    fullscreenb = false;
                    Log.i("Tag", "nur khamush mishavad");
                    Toast.makeText(getBaseContext(), "حالت تمام صفحه غیر فعال شد ", Toast.LENGTH_SHORT).show();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    fullscreenb = true;
                    Log.i("Tag", "nur rushan mimanad");
                    Toast.makeText(getBaseContext(), "حالت تمام صفحه فعال شد", Toast.LENGTH_SHORT).show();
                    // FLAG_FULLSCREEN hides the status bar for this window only; other activities
                    // are not changed.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                }
            }
        });
        chk_noor.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // rushan2 only records the choice and shows a toast; nothing here changes the
                // screen itself.
                if (rushan2) {
                    rushan2 = false;
                    Log.i("Tag", "nur khamush mishavad");
                    Toast.makeText(getBaseContext(), "صفحه نمایش خاموش میشود ", Toast.LENGTH_SHORT).show();
                } else {
                    rushan2 = true;
                    Log.i("Tag", "nur rushan mimanad");
                    Toast.makeText(getBaseContext(), "نور صفحه روشن می ماند", Toast.LENGTH_SHORT).show();

                }
            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys written here, rushan2? and cheak, are the ones onRestart reads; commit
                // writes synchronously before finish closes the screen.
                SharedPreferences.Editor prefeditor = G.preference.edit();
                prefeditor.putBoolean("rushan2?", rushan2);
                prefeditor.putBoolean("cheak", fullscreenb);
                prefeditor.putString("default_font", G.defaultFontName);
                prefeditor.putInt("size", G.fontSize);
                prefeditor.commit();
                finish();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        SharedPreferences.Editor prefeditor = G.preference.edit();
        prefeditor.putString("default_font", G.defaultFontName);
        // Defaults apply when nothing has been saved: rushan2 becomes true and fullscreenb false.
        // The font name and size are written back from G's current values.
        rushan2 = G.preference.getBoolean("rushan2?", true);
        fullscreenb = G.preference.getBoolean("cheak", false);
        prefeditor.putInt("size", G.fontSize);
        prefeditor.commit();
        super.onRestart();
    }


    /**
     * In-memory copies of the two options; only the save button stores them.
     */
    public boolean rushan2;
    public boolean fullscreenb;

    public CheckBox chk_noor;
    public CheckBox chk_fullscreen;
    public Button btn_save;
    public Button btn_cancle;
}

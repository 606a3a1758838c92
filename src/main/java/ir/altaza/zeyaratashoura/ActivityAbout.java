/*
 * Shows a static about screen: onCreate inflates the layout, fills its one text view with Persian
 * contact text, then sets the size to 20 and applies the shared Arabic typeface from G.
 */
package ir.altaza.zeyaratashoura;

import android.os.Bundle;
import android.widget.TextView;

public class ActivityAbout extends ActivityEnhanced {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G.CurrentActivity = this;

        setContentView(R.layout.activity_about);

        TextView txt_about=(TextView)findViewById(R.id.txt_about);

        txt_about.setText("شرکت نرم افزاری نمونه " +
                        "\nSite:www.samplesoft.example " +
                        "\nEmail:info@samplesoft.example " +
                        "\nTell:000-00000000 " +
                        "\nمنتظر پیشنهادات و انتقادات شما عزیزان هستیم ");

        // With one argument, setTextSize takes scaled pixels (sp), so 20 follows the user's
        // font-scale setting.
        txt_about.setTextSize(20);
        txt_about.setTypeface(G.typefaceArabi);
    }
}

/*
 * Bare settings-layout screen: it registers itself in G.CurrentActivity and shows the font_setting
 * layout with no listeners.
 */
package ir.altaza.zeyaratashoura;

import android.os.Bundle;

public class ActivityFont extends ActivityEnhanced {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        G.CurrentActivity = this;
        setContentView(R.layout.font_setting);
    }
}

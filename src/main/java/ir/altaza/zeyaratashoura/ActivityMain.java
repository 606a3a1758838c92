/*
 * Entry screen with one image button. onCreate registers the activity in G.CurrentActivity, and a
 * click starts ActivityShow through G.CurrentActivity, which still points at this activity then.
 */
package ir.altaza.zeyaratashoura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class ActivityMain extends ActivityEnhanced
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G.CurrentActivity = this;
        setContentView(R.layout.activity_main);

        ImageView img_zeyarat=(ImageView)findViewById(R.id.btn_zeyarat);

        img_zeyarat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The explicit intent names ActivityShow directly, so no intent filter is needed
                // to reach it.
                Intent i = new Intent(ActivityMain.this,ActivityShow.class);
                G.CurrentActivity.startActivity(i);
            }
        });
    }


}

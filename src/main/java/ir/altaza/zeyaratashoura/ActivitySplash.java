/*
 * Shows the splash layout, then after 2000 ms on G.HANDLER starts ActivityMain and finishes
 * G.CurrentActivity, which onCreate had set to this splash.
 */
package ir.altaza.zeyaratashoura;

import android.content.Intent;
import android.os.Bundle;

public class ActivitySplash extends ActivityEnhanced {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set Current Activity
		G.CurrentActivity = this;

		setContentView(R.layout.activity_splash);

		G.HANDLER.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent goToMain = new Intent(ActivitySplash.this, ActivityMain.class);
				G.CurrentActivity.startActivity(goToMain);

				G.CurrentActivity.finish();
			}
		}, 2000);

	}

}

package ir.altaza.zeyaratashoura;

import android.app.Activity;

public class ActivityEnhanced extends Activity {

	@Override
	protected void onResume() {
		//This overriden method assign current instance of activity to a global static variable, so
		//that any where in code access the active activity to call it's methods. also this essential to 
		//access Typefaces in all needed Activities.

		G.CurrentActivity = this;
		// Assigned before super.onResume, so anything reacting to the resume already sees this
		// instance as current.
		super.onResume();
	}
}

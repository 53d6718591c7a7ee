// Stand-in for the support library's ActionBarActivity (not served by Maven Central):
// an Activity whose support action bar drives the platform's own action bar.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // A new wrapper each call; AppCompat returns the same bar every time.
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}

// Stand-in for the support library's ActionBar (not served by Maven Central):
// hands each call on to the platform's action bar of the activity.
package android.support.v7.app;

/**
 * Only three setters, each passed to the platform bar; the library's ActionBar is abstract with
 * many more.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void setLogo(int resId) {
        actionBar.setLogo(resId);
    }

    public void setDisplayUseLogoEnabled(boolean useLogo) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
    }
}

// Stand-in for the ads library's AdView: the ad service is not rebuilt here. It is a plain
// view that shows as the layout's banner strip; loadAd fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * Only the layout constructor; the library's AdView can also be built from a Context.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}

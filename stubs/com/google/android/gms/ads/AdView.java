// Stand-in for the AdMob banner (com.google.android.gms.ads), which no registry here serves and
// which is not rebuilt: it shows a plain "AdMob" box of the banner's size and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFBDBDBD);
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.getWidth() * density));
		setMinimumHeight((int) (adSize.getHeight() * density));
	}

	public void setAdUnitId(String adUnitId) {
		setContentDescription(adUnitId);
	}

	public void loadAd(AdRequest adRequest) {
		setText("AdMob");
	}

	/**
	 * This stub only hides the view; the real AdView's destroy releases the ad instead.
	 */
	public void destroy() {
		setVisibility(GONE);
	}
}

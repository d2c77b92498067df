// Stand-in for AdMob's AdRequest (see AdView.java here): an empty request that its builder makes.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

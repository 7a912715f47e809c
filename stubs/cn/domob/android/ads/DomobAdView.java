/*
 * Stand-in for the Domob ad SDK's banner view, which is not rebuilt: a plain empty view, so the
 * screens that add a banner run without the ad service.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobAdView extends View {

	/**
	 * Ignores the ids and size, which the Domob banner uses to request its ads.
	 */
	public DomobAdView(Context context, String publisherId, String placementId, String size) {
		super(context);
	}
}

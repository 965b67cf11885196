/*
 * Immutable record of a view that sits over an ad, with its purpose and an optional description.
 * The view is held through a ViewReference, and its class name is captured once at construction.
 */
package ad.viewability;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.pubnativenet.adsession.FriendlyObstructionPurpose;

import viewref.ViewReference;

public class FriendlyObstruction {
	private final ViewReference adView;
	private final String className;
	private final FriendlyObstructionPurpose purpose;
	private final String description;

	public FriendlyObstruction(View view,
					   FriendlyObstructionPurpose purpose,
					   @Nullable String description) {
		this.adView = new ViewReference(view);
		// view must be non-null here; getCanonicalName returns null for anonymous and local
		// classes.
		this.className = view.getClass().getCanonicalName();
		this.purpose = purpose;
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public FriendlyObstructionPurpose getPurpose() {
		return this.purpose;
	}

	public ViewReference getAdView() {
		return this.adView;
	}

	public String getClassName() {
		return this.className;
	}
}

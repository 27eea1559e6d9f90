package com.startapp.android.publish.b4a.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.model.AdDetails;

/**
 * A B4A wrapper object for {@code com.startapp.android.publish.model.AdDetails}.<br/>
 * This class provides methods to access the members of an AdDetails instance.
 */
@BA.ShortName("AdDetails")
public class AdDetailsWrapper extends AbsObjectWrapper<AdDetails> {

    /**
     * Initializes a new instance of the AdDetailsWrapper class.
     *
     * @param ba An instance of B4A's BA class.
     */
    public void initialize(BA ba) {
        // Wraps a fresh AdDetails; every getter below reads from this wrapped object, and none of
        // them uses the ba argument.
        this.setObject(new AdDetails());
    }

    /**
     * Returns the title of the ad.
     *
     * @param ba An instance of B4A's BA class.
     * @return The title of the ad.
     */
    public String getTitle(BA ba) {
        return this.getObject().getTitle();
    }

    /**
     * Returns the description of the ad.
     *
     * @param ba An instance of B4A's BA class.
     * @return The description of the ad.
     */
    public String getDescription(BA ba) {
        return this.getObject().getDescription();
    }

    /**
     * Returns the image URL of the ad.
     *
     * @param ba An instance of B4A's BA class.
     * @return The image URL of the ad.
     */
    public String getImageUrl(BA ba) {
        return this.getObject().getImageUrl();
    }

    /**
     * Returns the rating of the ad.
     *
     * @param ba An instance of B4A's BA class.
     * @return The rating of the ad.
     */
    public float getRating(BA ba) {
        // The rating is passed through as a float with no rounding or range check.
        return this.getObject().getRating();
    }

    /**
     * Returns the Android package name of the ad.
     *
     * @param ba An instance of B4A's BA class.
     * @return The package name of the ad.
     */
    public String getPackageName(BA ba) {
        return this.getObject().getPackageName();
    }

    /**
     * Returns the number of installs of the ad.
     *
     * @param ba An instance of B4A's BA class.
     * @return The number of installs of the ad.
     */
    public String getInstalls(BA ba) {
        // The install count comes back as a String; this wrapper does no numeric conversion, so
        // B4A code gets the text as given.
        return this.getObject().getInstalls();
    }

    /**
     * Returns the category of the ad.
     *
     * @param ba An instance of B4A's BA class.
     * @return The category of the ad.
     */
    public String getCategory(BA ba) {
        return this.getObject().getCategory();
    }

    /**
     * Returns String which represents the AdDetails object.
     *
     * @param ba An instance of B4A's BA class.
     * @return String which represents the AdDetails object.
     */
    public String toString(BA ba) {
        // Delegates to AdDetails.toString, so the output format is set by that class, not by this
        // wrapper.
        return this.getObject().toString();
    }
}

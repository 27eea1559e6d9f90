// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.model;

public class AdDetails {
    /**
     * No setter or constructor fills these, so every getter gives null or 0.
     */
    private String title, description, imageUrl, packageName, installs, category;
    private float rating;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public float getRating() { return rating; }
    public String getPackageName() { return packageName; }
    public String getInstalls() { return installs; }
    public String getCategory() { return category; }

    @Override
    public String toString() {
        return "AdDetails [title=" + title + ", description=" + description + ", imageUrl=" + imageUrl
                + ", rating=" + rating + ", packageName=" + packageName + ", installs=" + installs + "]";
    }
}

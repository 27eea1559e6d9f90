// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.model;

import android.content.Context;

import com.startapp.android.publish.SDKAdPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds ad targeting values in plain fields and checks none of them; nothing in this stub reads
 * them, and copying from a null source leaves every field unset.
 */
public class AdPreferences {
    private Double longitude, latitude;
    private String keywords, age;
    private SDKAdPreferences.Gender gender;
    private final Set<String> categories = new LinkedHashSet<>(), categoriesExclude = new LinkedHashSet<>();

    public AdPreferences() {
    }

    public AdPreferences(AdPreferences other) {
        if (other == null) return;
        longitude = other.longitude;
        latitude = other.latitude;
        keywords = other.keywords;
        age = other.age;
        gender = other.gender;
        categories.addAll(other.categories);
        categoriesExclude.addAll(other.categoriesExclude);
    }

    public Double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public String getKeywords() { return keywords; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    public SDKAdPreferences.Gender getGender(Context context) { return gender; }
    public void setGender(SDKAdPreferences.Gender gender) { this.gender = gender; }
    public String getAge(Context context) { return age; }
    public void setAge(Integer age) { this.age = age == null ? null : age.toString(); }
    public void setAge(String age) { this.age = age; }
    public Set<String> getCategories() { return categories; }
    public void addCategory(String category) { categories.add(category); }
    public Set<String> getCategoriesExclude() { return categoriesExclude; }
    public void addCategoryExclude(String category) { categoriesExclude.add(category); }

    @Override
    public String toString() {
        return "AdPreferences [longitude=" + longitude + ", latitude=" + latitude + ", keywords=" + keywords
                + ", gender=" + gender + ", age=" + age + ", categories=" + categories
                + ", categoriesExclude=" + categoriesExclude + "]";
    }
}

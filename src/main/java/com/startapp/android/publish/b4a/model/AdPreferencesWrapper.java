package com.startapp.android.publish.b4a.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.SDKAdPreferences;
import com.startapp.android.publish.b4a.util.B4AUtil;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A B4A wrapper object for {@code com.startapp.android.publish.model.AdPreferences}.
 */
@BA.ShortName("AdPreferences")
public class AdPreferencesWrapper extends AbsObjectWrapper<AdPreferences> {

	/**
	 * Initializes a new instance of the AdPreferencesWrapper class.
	 * @param ba An instance of B4A's BA class.
	 */
	public void initialize(BA ba) {
		this.setObject(new AdPreferences());
	}
	/**
	 * Initializes a new instance of the AdPreferencesWrapper class.
	 * @param ba An instance of B4A's BA class.
	 * @param adPreferencesB4a The preferences to copy from.
	 */
	public void initializeFromAdPreferences(BA ba, AdPreferencesWrapper adPreferencesB4a) {
		// Builds a new AdPreferences from the other wrapper's inner object. parseWrapper gives
		// null for a null or uninitialized wrapper, and that null is passed to the AdPreferences
		// constructor as is.
		this.setObject(new AdPreferences(B4AUtil.parseWrapper(adPreferencesB4a)));
	}

	public Double getLongitude(BA ba) {
		// Declared as a boxed Double, so a null from AdPreferences reaches B4A unchanged instead
		// of being turned into 0.
		return this.getObject().getLongitude();
	}
	/**
	 * Setters return this so B4A code can chain calls, e.g. prefs.setLongitude(x).setLatitude(y).
	 */
	public AdPreferencesWrapper setLongitude(BA ba, double longitude) {
		this.getObject().setLongitude(longitude);
		return this;
	}

	public Double getLatitude(BA ba) {
		return this.getObject().getLatitude();
	}
	public AdPreferencesWrapper setLatitude(BA ba, double latitude) {
		this.getObject().setLatitude(latitude);
		return this;
	}

	public String getKeywords(BA ba) {
		return this.getObject().getKeywords();
	}
	public AdPreferencesWrapper setKeywords(BA ba, String keywords) {
		this.getObject().setKeywords(keywords);
		return this;
	}

	public String getGender(BA ba) {
		// Unlike the other getters, this one needs ba.context. The Gender value is turned back
		// into a string with getGender().
		return this.getObject().getGender(ba.context).getGender();
	}
	public AdPreferencesWrapper setGender(BA ba, String gender) {
		// The string goes through Gender.parseString, so it has to use a spelling that parser
		// accepts.
		this.getObject().setGender(SDKAdPreferences.Gender.parseString(gender));
		return this;
	}

	public String getAge(BA ba) {
		// Reading the age needs ba.context. The result is a String whether it was set through
		// setAge or setAgeRange.
		return this.getObject().getAge(ba.context);
	}
	public AdPreferencesWrapper setAge(BA ba, Integer age) {
		this.getObject().setAge(age);
		return this;
	}
	/**
	 * Uses the same setAge call as setAge above, but passes a range string instead of an Integer.
	 */
	public AdPreferencesWrapper setAgeRange(BA ba, String age) {
		this.getObject().setAge(age);
		return this;
	}
	
	public List<String> getCategories(BA ba) {
		// Returns a new ArrayList copy, so changes made from B4A do not touch the preferences. A
		// null list stays null and does not become empty.
		return this.getObject().getCategories() == null ? null : new ArrayList<String>(this.getObject().getCategories());
	}
	public AdPreferencesWrapper addCategory(BA ba, String category) {
		this.getObject().addCategory(category);
		return this;
	}
	public List<String> getCategoriesExclude(BA ba){
		return this.getObject().getCategoriesExclude() == null ? null : new ArrayList<String>(this.getObject().getCategoriesExclude());
	}
	public AdPreferencesWrapper addCategoryExclude(BA ba, String categoryExclude) {
		this.getObject().addCategoryExclude(categoryExclude);
		return this;
	}

	/**
	 * Returns String which represents the AdPreferences object.
	 * @param ba An instance of B4A's BA class.
	 * @return String which represents the AdPreferences object.
	 */
	public String toString(BA ba) {
		return this.getObject().toString();
	}
}

/*
 * Builds SDKAdPreferences for B4A: initialize creates a new instance, and the setters return this
 * wrapper so calls can be chained before the object is passed on. Gender is given as a string and
 * parsed through GenderTypeWrapper.
 */
package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.SDKAdPreferences;

/**
 * Wraps the {@link SDKAdPreferences} class.
 */
@BA.ShortName("SDKAdPreferences")
public class SDKAdPreferencesWrapper extends AbsObjectWrapper<SDKAdPreferences> {

	public void initialize(BA ba) {
		setObject(new SDKAdPreferences());
	}

	public SDKAdPreferences.Gender getGender(BA ba) {
		return getObject().getGender();
	}

	public SDKAdPreferencesWrapper setGender(BA ba,String gender) {
		getObject().setGender(GenderTypeWrapper.parseGender(gender));
		return this;
	}

	public String getAge(BA ba) {
		return getObject().getAge();
	}

	public SDKAdPreferencesWrapper setAge(BA ba,int age) {
		getObject().setAge(age);
		return this;
	}
	
	@BA.ShortName("Gender")
	public static final class GenderTypeWrapper {
		
		public static final String MALE = SDKAdPreferences.Gender.MALE.getGender();
		public static final String FEMALE = SDKAdPreferences.Gender.FEMALE.getGender();	
		
		/**
		 * Only an exact match with MALE yields MALE; any other string, such as "unknown", yields
		 * FEMALE, and null throws NullPointerException.
		 */
		public static SDKAdPreferences.Gender parseGender(String gender) {
			return 
				 (gender.equals(MALE) ? SDKAdPreferences.Gender.MALE : SDKAdPreferences.Gender.FEMALE);
		 }
	}
}

// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish;

public class SDKAdPreferences {
    public enum Gender {
        MALE, FEMALE;

        public String getGender() {
            return name();
        }

        public static Gender parseString(String gender) {
            return valueOf(gender);
        }
    }

    private Gender gender;
    private String age;

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = String.valueOf(age);
    }
}

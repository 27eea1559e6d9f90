package com.startapp.android.publish.b4a.util;

/**
 * Constants for B4A usage of StartApp-SDK. 
 */
public final class Constants {

	/**
	 * The log tag of B4A's wrapper.
	 */
	public static final String USER_TAG =  "StartAppB4A";

	/**
	 * Name of the event that is triggered when an ad is displayed to the user.
	 */
	public static final String EVENT_AD_DISPLAY = "AdDisplayed";

	/**
	 * Name of the event that is triggered when an ad is not displayed to the user.
	 */
	public static final String EVENT_AD_NOT_DISPLAYED = "AdNotDisplayed";

	/**
	 * Name of the event that is triggered when an ad has been received.
	 */
	public static final String EVENT_RECEIVED_AD = "ReceiveAd";

	/**
	 * Name of the event that is triggered when an ad has failed to be received.
	 */
	public static final String EVENT_FAILED_TO_RECEIVE_AD = "FailedToReceiveAd";

	/**
	 * Name of the event that is triggered when an ad has been hidden.
	 */
	public static final String EVENT_AD_HIDDEN = "AdHidden";

	/**
	 * Name of the event that is triggered when an ad has been clicked by the user.
	 */
	public static final String EVENT_AD_CLICKED = "AdClicked";

	/**
	 * Name of the event that is triggered when a video in the ad has completed.
	 */
	public static final String EVENT_VIDEO_COMPLETED = "VideoCompleted";

	/**
	 * Name of the event that is triggered when a splash screen has been hidden.
	 */
	public static final String EVENT_SPLASH_HIDDEN = "SplashHidden";

	/**
	 * Name of the event that is triggered on a click.
	 */
	public static final String EVENT_ON_CLICK = "OnClick";
}

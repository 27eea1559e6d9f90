package com.startapp.android.publish.b4a.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

/**
 * Wraps the {@link Banner} class.
 */
@BA.ShortName("Banner")
@BA.ActivityObject
public class BannerWrapper extends AbsObjectWrapper<Banner>{
	
	/**
	 * ID_MAIN marks the RelativeLayout inserted into the content view. Banner ids are
	 * ID_BANNER_BASE plus the position index, so BOTTOM is 101 and TOP is 102. ID_B4A replaces the
	 * id of the moved B4A view. None of these may be reused by other views in the activity.
	 */
	private static final int ID_B4A = 12;
	private static final int ID_BANNER_BASE = 100;
	private static final int ID_MAIN = 199999998;
	
	/**
	 * Adds the StartApp banner to the current activity.
	 * The banner position is in the {@link BannerPosition#BOTTOM}.
	 */
	public static void addBanner(BA ba) {
		addBannerWithPositionAndType(ba, BannerPositionWrapper.BOTTOM, BannerTypeWrapper.AUTOMATIC);
	}

	/**
	 * Adds the StartApp banner to the current activity.
	 * The banner type is {@link BannerType#AUTOMATIC}.
	 */
	public static void addBannerWithPosition(BA ba,String bannerPosition) {
		addBannerWithPositionAndType(ba, bannerPosition, BannerTypeWrapper.AUTOMATIC);
	}
	
	
	
	/**
	 * Adds the StartApp banner to the current activity.
	 */
	public static void addBannerWithPositionAndType(BA ba,String bannerPosition,String bannerType) {
		
		Log.v("startapp", "Adding StartApp Banner");
		RelativeLayout mainLayout;
		// A view with ID_MAIN means an earlier call already built the layout. The lookup assumes
		// that view is always a RelativeLayout.
		mainLayout = ba.activity.findViewById(ID_MAIN);
		if (mainLayout==null){
			// Move the B4A content view into a RelativeLayout that can also hold the banners
			ViewGroup b4a = ba.activity.findViewById(android.R.id.content);
			// Only child 0 is moved; any other children of the content view stay beside
			// mainLayout.
			View b4aView = b4a.getChildAt(0); 
			b4a.removeView(b4aView);
			mainLayout= new RelativeLayout(ba.activity);
			mainLayout.setId(ID_MAIN);
			b4a.addView(mainLayout); 
			// The moved view fills mainLayout, so banners are drawn over it rather than shrinking
			// it.
			RelativeLayout.LayoutParams b4aViewParameters = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			// The B4A view's previous id is overwritten.
			b4aView.setId(ID_B4A);
			mainLayout.addView(b4aView, b4aViewParameters);
		}
		
		final int bannerPositionInt = BannerPositionWrapper.getIndex(bannerPosition);
		final int bannerId = bannerPositionInt + ID_BANNER_BASE;
		
		// Only one banner is allowed per position. A repeated call for that position does nothing,
		// even with a different type.
		if(mainLayout.findViewById(bannerId)!=null) {
			Log.v("startapp", "Banner at " + bannerPositionInt + " position already added");
		} else {
			RelativeLayout.LayoutParams bannerPrms;
			bannerPrms = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
	
			// A position that is neither BOTTOM nor TOP gets no vertical rule, so RelativeLayout
			// puts it at the top. It also gets TOP's id, 102.
			if(bannerPosition.equals(BannerPositionWrapper.BOTTOM)) {
				bannerPrms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if(bannerPosition.equals(BannerPositionWrapper.TOP)) {
				bannerPrms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}
			bannerPrms.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			if(bannerType.equals(BannerTypeWrapper.AUTOMATIC)) {
				Banner banner = new Banner(ba.activity);
				banner.setId(bannerId);
				mainLayout.addView(banner, bannerPrms);
			}else if(bannerType.equals(BannerTypeWrapper.STANDARD)) {
				BannerStandard bannerStandard = new BannerStandard(ba.activity);
				bannerStandard.setId(bannerId);
				mainLayout.addView(bannerStandard, bannerPrms);
			} else {
				Banner3D banner3D = new Banner3D(ba.activity);
				banner3D.setId(bannerId);
				mainLayout.addView(banner3D, bannerPrms);
			}
		}
	}
	
	/**
	 * Removes all the StartApp banners from the current activity.
	 */
	public static void removeBanner(BA ba) {
		// Removes both positions; a missing banner is only logged.
		removeBannerFromPosition(ba,BannerPositionWrapper.BOTTOM);
		removeBannerFromPosition(ba,BannerPositionWrapper.TOP);
	}
	
	/**
	 * Removes the StartApp banner from the current activity.
	 */
	public static void removeBannerFromPosition(BA ba,String bannerPosition) {
		
		Log.v("startapp", "Removing StartApp Banner");
		ViewGroup b4a = ba.activity.findViewById(android.R.id.content);
		RelativeLayout mainLayout = b4a.findViewById(ID_MAIN);
		
		final int bannerPositionInt = BannerPositionWrapper.getIndex(bannerPosition);
		View banner = null;
		if(mainLayout!=null) {
			// Uses the same id rule as adding, so the lookup finds only banners created by
			// addBannerWithPositionAndType.
			banner = mainLayout.findViewById(bannerPositionInt + ID_BANNER_BASE);
		}
		
		if(banner==null) {
			Log.v("startapp", "Banner at " + bannerPositionInt + " position not found");
		} else {
			mainLayout.removeView(banner);
		}
	}

	/**
	 * Defines the possible banner positions:
	 * {@value #BOTTOM}
	 * {@value #TOP}
	 */
	@BA.ShortName("BannerPosition")
	public static final class BannerPositionWrapper {
		
		public static final String BOTTOM = "BOTTOM";
		public static final String TOP = "TOP";
		
		public static String getByIndex(Integer position) {
			// 1 maps to BOTTOM and any other number to TOP. A null position throws
			// NullPointerException when unboxed.
			return position == 1 ? BOTTOM : TOP;
		}

		public static int getIndex(String bannerPosition) {
			// Inverse of getByIndex: BOTTOM is 1 and every other string is 2. A null
			// bannerPosition throws NullPointerException.
			return bannerPosition.equals(BannerPositionWrapper.BOTTOM) ? 1 : 2;
		}
	}
	
	/**
	 * Defines the possible banner types:
	 * {@value #AUTOMATIC}
	 * {@value #STANDARD}
	 * {@value #THREED}
	 */
	@BA.ShortName("BannerType")
	public static final class BannerTypeWrapper {
		
		public static final String AUTOMATIC = "AUTOMATIC";
		public static final String STANDARD = "STANDARD";
		public static final String THREED = "THREED";
		
		/**
		 * 1 maps to AUTOMATIC, 2 to STANDARD, and anything else to THREED. A null type throws
		 * NullPointerException when the switch unboxes it.
		 */
		public static String getByIndex(Integer type) {
			String typeStr;
			switch(type){
				case 1:
					typeStr = AUTOMATIC;
					break;
				case 2:
					typeStr = STANDARD;
					break;
				default:	
					typeStr = THREED;
					break;
			}
			return typeStr;
		}
	}
}

/*
 * Sets a layout scale rate of 0.3 and then scales every view in the supplied map, in that order.
 */
package com.galrivio.flowme.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frm1 { 

public static void LS_general(BA ba, android.view.View rootPanel , LayoutValues la, Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception{ 
// This must run before scaleAll, because scaleAll uses the scale rate set here.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
 
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
 

}
}

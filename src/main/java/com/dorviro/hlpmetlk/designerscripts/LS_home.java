/*
 * Sizes a top toolbar and a bottom panel pnadbot by screen size and orientation after auto-scaling
 * all views, then stretches both to full width, with the toolbar at top 0 and pnadbot at a top
 * equal to height.
 */
package com.dorviro.hlpmetlk.designerscripts;

public class LS_home {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws ,int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vws);
// effects to adjust the layout after load, common uses include fixing button sizes, and stuff like that..

if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.500) {vws.get("actoolbarlight1").vw.setHeight((int)(64d * scale));vws.get("pnadbot").vw.setHeight((int)(90d * scale));}
else {
// At a screen size of 6.5 or less, portrait gives 56 and 50 times scale, and landscape gives 50
// and 32. The isPortrait result goes through its string form into BA.ObjectToBoolean.
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {vws.get("actoolbarlight1").vw.setHeight((int)(56d * scale));vws.get("pnadbot").vw.setHeight((int)(50d * scale));}
else {vws.get("actoolbarlight1").vw.setHeight((int)(50d * scale));vws.get("pnadbot").vw.setHeight((int)(32d * scale));}
}
;
vws.get("actoolbarlight1").vw.setTop((int)(0));vws.get("actoolbarlight1").vw.setLeft((int)(0d));vws.get("actoolbarlight1").vw.setWidth((int)(1d*width-0d));vws.get("pnadbot").vw.setTop((int)(1d*height+vws.get("pnadbot").vw.getHeight() -vws.get("pnadbot").vw.getHeight()));vws.get("pnadbot").vw.setLeft((int)(0d));vws.get("pnadbot").vw.setWidth((int)(1d*width-0d));

	}
}

/*
 * Designer-script layout hook that sets the auto-scale rate to 0.3 and then scales every view in
 * vws, with no placements of its own.
 */
package com.dorviro.hlpmetlk.designerscripts;

public class LS__autotextsizelabel {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws ,int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vws);

	}
}

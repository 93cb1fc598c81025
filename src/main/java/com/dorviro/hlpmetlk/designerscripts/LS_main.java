package com.dorviro.hlpmetlk.designerscripts;

public class LS_main {
	/**
	 * After auto-scaling, lblsplash is stretched over the whole layout, full width by full height,
	 * replacing its scaled size.
	 */
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws ,int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vws);
// effects to adjust the layout after load, common uses include fixing button sizes, and stuff like that..

vws.get("lblsplash").vw.setLeft((int)(0d));vws.get("lblsplash").vw.setWidth((int)(1d*width-0d));vws.get("lblsplash").vw.setTop((int)(0));vws.get("lblsplash").vw.setHeight((int)(1d*height-0));

	}
}

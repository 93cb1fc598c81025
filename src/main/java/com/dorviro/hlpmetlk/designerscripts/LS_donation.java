/*
 * Lays out a page with a top toolbar, a bottom panel pnadbot, a full-width content area, and a
 * two-column grid of six donate buttons, after first auto-scaling all views. Toolbar and pnadbot
 * heights are chosen by screen size and orientation. Every later placement reads those heights or
 * views set earlier, so the statements must run top to bottom. All views are looked up by name in
 * vws, which must hold each name used.
 */
package com.dorviro.hlpmetlk.designerscripts;

public class LS_donation {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws ,int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
	// Scaling runs first, so the explicit sizes and positions below overwrite the scaled values
	// for each view they name.
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vws);
// effects to adjust the layout after load, common uses include fixing button sizes, and stuff like that..

if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.500) {vws.get("actoolbarlight1").vw.setHeight((int)(64d * scale));vws.get("pnadbot").vw.setHeight((int)(90d * scale));}
else {
// Used when getScreenSize is 6.5 or less. Portrait gives the toolbar 56 and pnadbot 50, and
// landscape gives 48 and 32, all times scale. The isPortrait result is passed through its string
// form into BA.ObjectToBoolean.
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {vws.get("actoolbarlight1").vw.setHeight((int)(56d * scale));vws.get("pnadbot").vw.setHeight((int)(50d * scale));}
else {vws.get("actoolbarlight1").vw.setHeight((int)(48d * scale));vws.get("pnadbot").vw.setHeight((int)(32d * scale));}
}
;
// pnadbot's top works out to height, since its own height is added and subtracted. pnall fills
// from the toolbar bottom to that top, and sv, pnform and imageview1 take that same height. panel1
// is 0.3 of height, label1 is inset 10*scale on each side, and the buttons sit in three rows of
// two with 10*scale margins and gaps. For example, with width 720, height 1000, scale 2 and
// toolbar 112, button height is (1000-112-300-80)/3 = 169, width is (720-60)/2 = 330, the right
// column starts at 720-20-330 = 370, and the row tops are 320, 509 and 698.
vws.get("pnadbot").vw.setLeft((int)(0d));vws.get("pnadbot").vw.setWidth((int)(1d*width-0d));vws.get("pnadbot").vw.setTop((int)(1d*height+vws.get("pnadbot").vw.getHeight() -vws.get("pnadbot").vw.getHeight()));vws.get("pnall").vw.setTop((int)(vws.get("actoolbarlight1").vw.getTop()+vws.get("actoolbarlight1").vw.getHeight()));vws.get("pnall").vw.setHeight((int)(vws.get("pnadbot").vw.getTop()-(vws.get("actoolbarlight1").vw.getTop()+vws.get("actoolbarlight1").vw.getHeight())));vws.get("pnall").vw.setLeft((int)(0d));vws.get("pnall").vw.setWidth((int)(1d*width-0d));vws.get("sv").vw.setTop((int)(0));vws.get("sv").vw.setHeight((int)(vws.get("pnall").vw.getHeight()-0));vws.get("sv").vw.setLeft((int)(0d));vws.get("sv").vw.setWidth((int)(1d*width-0d));vws.get("pnform").vw.setTop((int)(vws.get("actoolbarlight1").vw.getTop()+vws.get("actoolbarlight1").vw.getHeight()));vws.get("pnform").vw.setLeft((int)(0d));vws.get("pnform").vw.setWidth((int)(1d*width-0d));vws.get("pnform").vw.setHeight((int)(vws.get("sv").vw.getHeight()));vws.get("imageview1").vw.setTop((int)(0));vws.get("imageview1").vw.setHeight((int)(vws.get("pnform").vw.getHeight()-0));vws.get("imageview1").vw.setLeft((int)(0d));vws.get("imageview1").vw.setWidth((int)(1d*width-0d));vws.get("panel1").vw.setTop((int)(0));vws.get("panel1").vw.setHeight((int)(((1d*height)*0.300)-0));vws.get("panel1").vw.setLeft((int)(0d));vws.get("panel1").vw.setWidth((int)(1d*width-0d));vws.get("label1").vw.setTop((int)(0));vws.get("label1").vw.setHeight((int)(vws.get("panel1").vw.getHeight()-0));vws.get("label1").vw.setLeft((int)(10d*scale));vws.get("label1").vw.setWidth((int)(1d*width-10d*scale-10d*scale));vws.get("btndonate1").vw.setHeight((int)(((1d*height)-vws.get("actoolbarlight1").vw.getHeight()-vws.get("panel1").vw.getHeight()-40d*scale)/3));vws.get("btndonate1").vw.setWidth((int)(((1d*width)-30d*scale)/2));vws.get("btndonate1").vw.setTop((int)(vws.get("panel1").vw.getTop()+vws.get("panel1").vw.getHeight()+10d*scale));vws.get("btndonate1").vw.setLeft((int)(10d*scale));vws.get("btndonate2").vw.setHeight((int)(vws.get("btndonate1").vw.getHeight()));vws.get("btndonate2").vw.setWidth((int)(vws.get("btndonate1").vw.getWidth()));vws.get("btndonate2").vw.setTop((int)(vws.get("btndonate1").vw.getTop()));vws.get("btndonate2").vw.setLeft((int)(1d*width-10d*scale-vws.get("btndonate2").vw.getWidth()));vws.get("btndonate3").vw.setHeight((int)(vws.get("btndonate1").vw.getHeight()));vws.get("btndonate3").vw.setWidth((int)(vws.get("btndonate1").vw.getWidth()));vws.get("btndonate3").vw.setTop((int)(vws.get("btndonate1").vw.getTop()+vws.get("btndonate1").vw.getHeight()+10d*scale));vws.get("btndonate3").vw.setLeft((int)(10d*scale));vws.get("btndonate4").vw.setHeight((int)(vws.get("btndonate1").vw.getHeight()));vws.get("btndonate4").vw.setWidth((int)(vws.get("btndonate1").vw.getWidth()));vws.get("btndonate4").vw.setTop((int)(vws.get("btndonate3").vw.getTop()));vws.get("btndonate4").vw.setLeft((int)(1d*width-10d*scale-vws.get("btndonate4").vw.getWidth()));vws.get("btndonate5").vw.setHeight((int)(vws.get("btndonate1").vw.getHeight()));vws.get("btndonate5").vw.setWidth((int)(vws.get("btndonate1").vw.getWidth()));vws.get("btndonate5").vw.setTop((int)(vws.get("btndonate3").vw.getTop()+vws.get("btndonate3").vw.getHeight()+10d*scale));vws.get("btndonate5").vw.setLeft((int)(10d*scale));vws.get("btndonate6").vw.setHeight((int)(vws.get("btndonate1").vw.getHeight()));vws.get("btndonate6").vw.setWidth((int)(vws.get("btndonate1").vw.getWidth()));vws.get("btndonate6").vw.setTop((int)(vws.get("btndonate5").vw.getTop()));vws.get("btndonate6").vw.setLeft((int)(1d*width-10d*scale-vws.get("btndonate6").vw.getWidth()));

	}
}

/*
 * Lays out the preview screen from the screen width, height and Scale after the base scaling has
 * run. The toolbar and bottom ad bar heights are chosen by screen size and orientation, and pnall
 * and pnform fill the gap between them. Inside pnform the controls are stacked upward from its
 * bottom edge: btntalk, then btnspeak, then the image area above them. Most placements read
 * positions set earlier in this same method, so the statement order matters: moving a line above
 * the one it reads from would use that view's unadjusted values.
 */
package com.dorviro.hlpmetlk.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_preview 
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map userDefinedValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor > views, int width, int height, float Scale) throws Exception
{
// Sets the rate at which views grow with screen size, then scaleAll applies it to every view; the
// explicit sizes below run after it and overwrite the values they touch.
LayoutBuilder.setScaleRate((double)(0.300000));
LayoutBuilder.scaleAll(views);
// toolbar and ad bar heights depend on screen size and orientation
if (LayoutBuilder.getScreenSize() > 6.5) { 
views.get("actoolbarlight1").vw.setHeight((int)(64.0*Scale));
views.get("pnadbot").vw.setHeight((int)(90.0*Scale));
} else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("actoolbarlight1").vw.setHeight((int)(56.0*Scale));
views.get("pnadbot").vw.setHeight((int)(50.0*Scale));
} else {
views.get("actoolbarlight1").vw.setHeight((int)(48.0*Scale));
views.get("pnadbot").vw.setHeight((int)(32.0*Scale));
}
views.get("pnadbot").vw.setLeft((int)(0));
views.get("pnadbot").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("pnadbot").vw.setTop((int)((100d / 100 * height)+views.get("pnadbot").vw.getHeight()-views.get("pnadbot").vw.getHeight()));
views.get("pnall").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()));
// pnall spans from the toolbar's bottom edge to the ad bar's top; e.g. toolbar top 0 and height
// 112, ad bar top 1800 gives pnall top 112 and height 1688.
views.get("pnall").vw.setHeight((int)(views.get("pnadbot").vw.getTop()-(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight())));
views.get("pnall").vw.setLeft((int)(0));
views.get("pnall").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("sv").vw.setTop((int)(0));
// sv starts at top 0 and copies pnall's height, so it must follow the line that sizes pnall.
views.get("sv").vw.setHeight((int)(views.get("pnall").vw.getHeight()-(0)));
views.get("sv").vw.setLeft((int)(0));
views.get("sv").vw.setWidth((int)((100d / 100 * width) - (0)));
// pnform gets the same rectangle as pnall, computed the same way.
views.get("pnform").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()));
views.get("pnform").vw.setHeight((int)(views.get("pnadbot").vw.getTop()-(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight())));
views.get("pnform").vw.setLeft((int)(0));
views.get("pnform").vw.setWidth((int)((100d / 100 * width) - (0)));
// btntalk's bottom sits 10*Scale above pnform's height and it is right-aligned with the same
// margin; e.g. height 1688, Scale 2, button 100 tall and 120 wide, width 1080 gives top 1568 and
// left 940.
views.get("btntalk").vw.setTop((int)(views.get("pnform").vw.getHeight()-10.0*Scale-views.get("btntalk").vw.getHeight()));
views.get("btntalk").vw.setLeft((int)(100d / 100 * width - 10.0*Scale - views.get("btntalk").vw.getWidth()));
// panel2 shares btntalk's row and runs from the left margin to 10*Scale before the button; with
// the numbers above its width is 940-20-20 = 900.
views.get("panel2").vw.setTop((int)(views.get("btntalk").vw.getTop()));
views.get("panel2").vw.setLeft((int)(10.0*Scale));
views.get("panel2").vw.setWidth((int)(views.get("btntalk").vw.getLeft()-10.0*Scale-10.0*Scale));
// Each label fills its panel's height with a 5*Scale inset on both sides.
views.get("autotextsizelabel2").vw.setTop((int)(0));
views.get("autotextsizelabel2").vw.setHeight((int)(views.get("panel2").vw.getHeight()-(0)));
views.get("autotextsizelabel2").vw.setLeft((int)(5.0*Scale));
views.get("autotextsizelabel2").vw.setWidth((int)(views.get("panel2").vw.getWidth()-5.0*Scale-5.0*Scale));
// btnspeak stacks 10*Scale above btntalk, so btntalk must already be placed.
views.get("btnspeak").vw.setTop((int)(views.get("btntalk").vw.getTop()-10.0*Scale-views.get("btnspeak").vw.getHeight()));
views.get("btnspeak").vw.setLeft((int)(100d / 100 * width - 10.0*Scale - views.get("btnspeak").vw.getWidth()));
views.get("panel1").vw.setTop((int)(views.get("btnspeak").vw.getTop()));
views.get("panel1").vw.setLeft((int)(10.0*Scale));
views.get("panel1").vw.setWidth((int)(views.get("btnspeak").vw.getLeft()-10.0*Scale-10.0*Scale));
views.get("autotextsizelabel1").vw.setTop((int)(0));
views.get("autotextsizelabel1").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(0)));
views.get("autotextsizelabel1").vw.setLeft((int)(5.0*Scale));
views.get("autotextsizelabel1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-5.0*Scale-5.0*Scale));
// imageview1 fills the area from the top margin down to 10*Scale above btnspeak.
views.get("imageview1").vw.setTop((int)(10.0*Scale));
views.get("imageview1").vw.setHeight((int)(views.get("btnspeak").vw.getTop()-10.0*Scale-10.0*Scale));
views.get("imageview1").vw.setLeft((int)(10.0*Scale));
views.get("imageview1").vw.setWidth((int)(100d / 100 * width-10.0*Scale-10.0*Scale));
// imageview2 and imageview3 get the same rectangle, reaching 25*Scale past the gap between panel1
// and panel2 on both sides; the width expression reduces to panel1's width.
views.get("imageview2").vw.setTop((int)((views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight())-25.0*Scale));
views.get("imageview2").vw.setHeight((int)((views.get("panel2").vw.getTop() + 25.0*Scale)-((views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight())-25.0*Scale)));
views.get("imageview2").vw.setLeft((int)(views.get("panel1").vw.getLeft()));
views.get("imageview2").vw.setWidth((int)(views.get("panel1").vw.getLeft()+views.get("panel1").vw.getWidth()-views.get("panel1").vw.getLeft()));
views.get("imageview3").vw.setTop((int)((views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight())-25.0*Scale));
views.get("imageview3").vw.setHeight((int)((views.get("panel2").vw.getTop() + 25.0*Scale)-((views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight())-25.0*Scale)));
views.get("imageview3").vw.setLeft((int)(views.get("panel1").vw.getLeft()));
views.get("imageview3").vw.setWidth((int)(views.get("panel1").vw.getLeft()+views.get("panel1").vw.getWidth()-views.get("panel1").vw.getLeft()));
// btnleft and btnright are centered vertically on imageview1, one on its left edge and one on its
// right edge.
views.get("btnleft").vw.setLeft((int)(views.get("imageview1").vw.getLeft()));
views.get("btnleft").vw.setTop((int)((views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight()/(double)2)-(views.get("btnleft").vw.getHeight()/2)));
views.get("btnright").vw.setLeft((int)((views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth())-views.get("btnright").vw.getWidth()));
views.get("btnright").vw.setTop((int)((views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight()/(double)2)-(views.get("btnright").vw.getHeight()/2)));
// gifviewer1 covers both panels, from panel1's top-left corner to panel2's bottom-right corner.
views.get("gifviewer1").vw.setTop((int)(views.get("panel1").vw.getTop()));
views.get("gifviewer1").vw.setHeight((int)(views.get("panel2").vw.getTop()+views.get("panel2").vw.getHeight()-views.get("panel1").vw.getTop()));
views.get("gifviewer1").vw.setLeft((int)(views.get("panel1").vw.getLeft()));
views.get("gifviewer1").vw.setWidth((int)(views.get("panel2").vw.getLeft()+views.get("panel2").vw.getWidth()-views.get("panel1").vw.getLeft()));
}
}

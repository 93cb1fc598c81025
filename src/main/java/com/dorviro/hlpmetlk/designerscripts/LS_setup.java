/*
 * Lays out a form screen after autoscaling: it sets toolbar and bottom-panel heights by screen
 * size and orientation, then fits pnall and sv between them. It then stacks four panels inside
 * pnform, each sized from its last child's bottom. Most steps read back a size or position set
 * just before, so the statements must keep their order. Every looked-up name must be in `views`,
 * or the `.vw` access throws a NullPointerException.
 */
package com.dorviro.hlpmetlk.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_setup
{

public static void  LS_general(BA ba, View _rootview, LayoutValues _lv, Map _vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Scaling runs before any explicit placement, so every later getWidth/getHeight read returns the
// scaled size, and the sets below override scaled positions.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
 // toolbar and bottom ad panel heights depend on screen size and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
views.get("actoolbarlight1").vw.setHeight((int) (64d*scale));
views.get("pnadbot").vw.setHeight((int) (90d*scale));
 }else if(BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
// At scale 2 a portrait screen gets a 112-pixel toolbar and a 100-pixel pnadbot; landscape gives
// 96 and 64, and large screens 128 and 180.
views.get("actoolbarlight1").vw.setHeight((int) (56d*scale));
views.get("pnadbot").vw.setHeight((int) (50d*scale));
 }else {
views.get("actoolbarlight1").vw.setHeight((int) (48d*scale));
views.get("pnadbot").vw.setHeight((int) (32d*scale));
 };
views.get("pnadbot").vw.setLeft((int) (0));
views.get("pnadbot").vw.setWidth((int) (1.0d*width-0));
// The panel's own height is added and then subtracted, so its top lands exactly at height: with
// height 800 and a 100-pixel panel, top = 800 + 100 - 100 = 800.
views.get("pnadbot").vw.setTop((int) (1.0d*height+views.get("pnadbot").vw.getHeight()-views.get("pnadbot").vw.getHeight()));
// pnall starts at the toolbar's bottom edge, so the toolbar height chosen in the branch above must
// already be set.
views.get("pnall").vw.setTop((int) (views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()));
// With toolbar top 0, toolbar height 112 and pnadbot top 800, pnall gets 800 - 112 = 688.
views.get("pnall").vw.setHeight((int) (views.get("pnadbot").vw.getTop()-(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight())));
views.get("pnall").vw.setLeft((int) (0*scale));
views.get("pnall").vw.setWidth((int) (1.0d*width-(0*scale)));
// sv copies pnall's height, so it must come after pnall's height is computed.
views.get("sv").vw.setTop((int) (0));
views.get("sv").vw.setHeight((int) (views.get("pnall").vw.getHeight()-0));
views.get("sv").vw.setLeft((int) (0));
views.get("sv").vw.setWidth((int) (1.0d*width-0));
// pnform shares pnall's top, but its height is set only at the end, from panel4's bottom.
views.get("pnform").vw.setTop((int) (views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()));
views.get("pnform").vw.setLeft((int) (0*scale));
views.get("pnform").vw.setWidth((int) (1.0d*width-(0*scale)));
views.get("panel1").vw.setTop((int) (0));
views.get("panel1").vw.setLeft((int) (0));
views.get("panel1").vw.setWidth((int) (1.0d*width-0));
// lbinfo, swtype and ettext stack with no gap, each top taken from the previous view's bottom.
views.get("lbinfo").vw.setTop((int) (0));
views.get("lbinfo").vw.setLeft((int) (0));
views.get("lbinfo").vw.setWidth((int) (1.0d*width-0));
views.get("swtype").vw.setTop((int) (views.get("lbinfo").vw.getTop()+views.get("lbinfo").vw.getHeight()));
views.get("swtype").vw.setLeft((int) (10d*scale));
// This leaves a 10*scale margin on both sides, so at width 720 and scale 2 the width is 680.
views.get("swtype").vw.setWidth((int) (1.0d*width-10d*scale-10d*scale));
views.get("ettext").vw.setTop((int) (views.get("swtype").vw.getTop()+views.get("swtype").vw.getHeight()));
views.get("ettext").vw.setLeft((int) (10d*scale));
views.get("ettext").vw.setWidth((int) (1.0d*width-10d*scale-10d*scale));
// panel1's height comes from ettext's bottom plus a margin, and panel2's top depends on it in
// turn.
views.get("panel1").vw.setHeight((int) (views.get("ettext").vw.getTop()+views.get("ettext").vw.getHeight()+10d*scale));
views.get("panel2").vw.setTop((int) (views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()+10d*scale));
views.get("panel2").vw.setLeft((int) (0));
views.get("panel2").vw.setWidth((int) (1.0d*width-0));
views.get("lbimage").vw.setTop((int) (0));
views.get("lbimage").vw.setLeft((int) (0));
views.get("lbimage").vw.setWidth((int) (1.0d*width-0));
views.get("btnclrimg").vw.setTop((int) (views.get("lbimage").vw.getTop()+views.get("lbimage").vw.getHeight()+10d*scale));
// The buttons are laid right to left, each left edge being the previous left minus a 10*scale gap
// minus its own width. At width 720, scale 2 and 96-pixel buttons the lefts are 604, 488 and 372.
views.get("btnclrimg").vw.setLeft((int) (1.0d*width-10d*scale-views.get("btnclrimg").vw.getWidth()));
views.get("btnselimg").vw.setTop((int) (views.get("lbimage").vw.getTop()+views.get("lbimage").vw.getHeight()+10d*scale));
views.get("btnselimg").vw.setLeft((int) (views.get("btnclrimg").vw.getLeft()-10d*scale-views.get("btnselimg").vw.getWidth()));
views.get("btncamimg").vw.setTop((int) (views.get("lbimage").vw.getTop()+views.get("lbimage").vw.getHeight()+10d*scale));
views.get("btncamimg").vw.setLeft((int) (views.get("btnselimg").vw.getLeft()-10d*scale-views.get("btncamimg").vw.getWidth()));
views.get("ivimage").vw.setTop((int) (views.get("lbimage").vw.getTop()+views.get("lbimage").vw.getHeight()+10d*scale));
views.get("ivimage").vw.setLeft((int) (10d*scale));
// With those numbers ivimage runs from 20 to 20 pixels short of btncamimg, giving a width of 372 -
// 20 - 20 = 332.
views.get("ivimage").vw.setWidth((int) (views.get("btncamimg").vw.getLeft()-10d*scale-10d*scale));
// The panel's height ends 10*scale below ivimage's bottom, and the button heights do not enter it.
views.get("panel2").vw.setHeight((int) (views.get("ivimage").vw.getTop()+views.get("ivimage").vw.getHeight()+10d*scale));
views.get("panel3").vw.setTop((int) (views.get("panel2").vw.getTop()+views.get("panel2").vw.getHeight()+10d*scale));
views.get("panel3").vw.setLeft((int) (0));
views.get("panel3").vw.setWidth((int) (1.0d*width-0));
views.get("lbgif").vw.setTop((int) (0));
views.get("lbgif").vw.setLeft((int) (0));
views.get("lbgif").vw.setWidth((int) (1.0d*width-0));
views.get("btnclrgif").vw.setTop((int) (views.get("lbgif").vw.getTop()+views.get("lbgif").vw.getHeight()+10d*scale));
views.get("btnclrgif").vw.setLeft((int) (1.0d*width-10d*scale-views.get("btnclrgif").vw.getWidth()));
views.get("btnselgif").vw.setTop((int) (views.get("lbgif").vw.getTop()+views.get("lbgif").vw.getHeight()+10d*scale));
views.get("btnselgif").vw.setLeft((int) (views.get("btnclrgif").vw.getLeft()-10d*scale-views.get("btnselgif").vw.getWidth()));
views.get("btncamgif").vw.setTop((int) (views.get("lbgif").vw.getTop()+views.get("lbgif").vw.getHeight()+10d*scale));
views.get("btncamgif").vw.setLeft((int) (views.get("btnselgif").vw.getLeft()-10d*scale-views.get("btncamgif").vw.getWidth()));
views.get("gifviewer1").vw.setTop((int) (views.get("lbgif").vw.getTop()+views.get("lbgif").vw.getHeight()+10d*scale));
views.get("gifviewer1").vw.setLeft((int) (10d*scale));
views.get("gifviewer1").vw.setWidth((int) (views.get("btncamgif").vw.getLeft()-10d*scale-10d*scale));
views.get("panel3").vw.setHeight((int) (views.get("gifviewer1").vw.getTop()+views.get("gifviewer1").vw.getHeight()+10d*scale));
views.get("panel4").vw.setTop((int) (views.get("panel3").vw.getTop()+views.get("panel3").vw.getHeight()+10d*scale));
views.get("panel4").vw.setLeft((int) (0));
views.get("panel4").vw.setWidth((int) (1.0d*width-0));
views.get("lbwav").vw.setTop((int) (0));
views.get("lbwav").vw.setLeft((int) (0));
views.get("lbwav").vw.setWidth((int) (1.0d*width-0));
// panel4 puts swwav under its label, then a row of three buttons, with btnplaywav stretched across
// the remaining left part.
views.get("swwav").vw.setTop((int) (views.get("lbwav").vw.getTop()+views.get("lbwav").vw.getHeight()));
views.get("swwav").vw.setLeft((int) (10d*scale));
views.get("swwav").vw.setWidth((int) (1.0d*width-10d*scale-10d*scale));
views.get("btnclrwav").vw.setTop((int) (views.get("swwav").vw.getTop()+views.get("swwav").vw.getHeight()+10d*scale));
views.get("btnclrwav").vw.setLeft((int) (1.0d*width-10d*scale-views.get("btnclrwav").vw.getWidth()));
views.get("btnselwav").vw.setTop((int) (views.get("swwav").vw.getTop()+views.get("swwav").vw.getHeight()+10d*scale));
views.get("btnselwav").vw.setLeft((int) (views.get("btnclrwav").vw.getLeft()-10d*scale-views.get("btnselwav").vw.getWidth()));
views.get("btnrecwav").vw.setTop((int) (views.get("swwav").vw.getTop()+views.get("swwav").vw.getHeight()+10d*scale));
views.get("btnrecwav").vw.setLeft((int) (views.get("btnselwav").vw.getLeft()-10d*scale-views.get("btnrecwav").vw.getWidth()));
views.get("btnplaywav").vw.setTop((int) (views.get("swwav").vw.getTop()+views.get("swwav").vw.getHeight()+10d*scale));
views.get("btnplaywav").vw.setLeft((int) (10d*scale));
views.get("btnplaywav").vw.setWidth((int) (views.get("btnrecwav").vw.getLeft()-10d*scale-10d*scale));
views.get("panel4").vw.setHeight((int) (views.get("btnplaywav").vw.getTop()+views.get("btnplaywav").vw.getHeight()+10d*scale));
// pnform ends at panel4's bottom with no trailing margin, so its height grows with the content of
// all four panels.
views.get("pnform").vw.setHeight((int) (views.get("panel4").vw.getTop()+views.get("panel4").vw.getHeight()));
}
}

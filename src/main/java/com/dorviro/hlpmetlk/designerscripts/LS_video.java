/*
 * Places a bottom control row after autoscaling. button1 is centred horizontally with its bottom
 * at 95% of the height, and every other view is placed from button1's position, so button1 must be
 * set first.
 */
package com.dorviro.hlpmetlk.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_video
{

public static void  LS_general(BA ba, View _rootview, LayoutValues _lv, Map _vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("button1").vw.setTop((int) (height*0.95-views.get("button1").vw.getHeight()));
// The getWidth()/2 term uses integer division, so at width 720 and a 120-pixel button1 the left is
// 360 - 60 = 300.
views.get("button1").vw.setLeft((int) (0.5*width-views.get("button1").vw.getWidth()/2));
views.get("button2").vw.setTop((int) (views.get("button1").vw.getTop()+views.get("button1").vw.getHeight()-views.get("button2").vw.getHeight()));
views.get("button2").vw.setLeft((int) (views.get("button1").vw.getLeft()));
views.get("button3").vw.setTop((int) (views.get("button1").vw.getTop()+(views.get("button1").vw.getHeight()-views.get("button3").vw.getHeight())/(double)2));
// button3 is centred in the strip left of button1. With button1's left at 300 and an 80-pixel
// button3, its left is 150 - 40 = 110.
views.get("button3").vw.setLeft((int) (views.get("button1").vw.getLeft()/2.0-views.get("button3").vw.getWidth()/2));
views.get("label1").vw.setTop((int) (views.get("button1").vw.getTop()+(views.get("button1").vw.getHeight()-views.get("label1").vw.getHeight())/(double)2));
// label1 spans from button1's right edge to the screen's right edge.
views.get("label1").vw.setLeft((int) (views.get("button1").vw.getLeft()+views.get("button1").vw.getWidth()));
views.get("label1").vw.setWidth((int) (1.0d*width-(views.get("button1").vw.getLeft()+views.get("button1").vw.getWidth())));
}
}

/*
 * Stacks views upward from a centred button1 whose bottom sits at 95% of the height. label2 sits
 * 20*scale above button1, and label1 sits directly on top of label2. visualizerview1 takes the
 * height left above label1. Each top is read from a view placed just before it, so the order is
 * required.
 */
package com.dorviro.hlpmetlk.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_voice
{

public static void  LS_general(BA ba, View _rootview, LayoutValues _lv, Map _vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("button1").vw.setTop((int) (0.95*height-views.get("button1").vw.getHeight()));
views.get("button1").vw.setLeft((int) (0.5*width-views.get("button1").vw.getWidth()/2));
// button2 shares button1's left edge and bottom line.
views.get("button2").vw.setTop((int) (views.get("button1").vw.getTop()+views.get("button1").vw.getHeight()-views.get("button2").vw.getHeight()));
views.get("button2").vw.setLeft((int) (views.get("button1").vw.getLeft()));
views.get("label2").vw.setTop((int) (views.get("button1").vw.getTop()-20d*scale-views.get("label2").vw.getHeight()));
views.get("label2").vw.setLeft((int) (0));
views.get("label2").vw.setWidth((int) (1.0d*width-0));
views.get("label1").vw.setTop((int) (views.get("label2").vw.getTop()-views.get("label1").vw.getHeight()));
views.get("label1").vw.setLeft((int) (0));
views.get("label1").vw.setWidth((int) (1.0d*width-0));
views.get("visualizerview1").vw.setTop((int) (height*0.05));
 // the visualizer fills the space between the top margin and label1
views.get("visualizerview1").vw.setHeight((int) (views.get("label1").vw.getTop()-20d*scale-height*0.05));
views.get("visualizerview1").vw.setLeft((int) (0));
views.get("visualizerview1").vw.setWidth((int) (1.0d*width-0));
}
}

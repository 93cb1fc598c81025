/*
 * Lays out the settings screen. The toolbar, ad bar, pnall and sv are sized exactly as on the
 * preview screen. Inside pnform, three panels are stacked top-down, and inside each panel every
 * row starts at the previous row's top plus its height. panel2's height and pnform's height are
 * set only at the end of their sections, because both depend on where their last child landed.
 * panel1 and panel3 heights are never set here, so they keep whatever size scaleAll left them.
 */
package com.dorviro.hlpmetlk.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setting 
{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map userDefinedValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor > views, int width, int height, float Scale) throws Exception
{
// The explicit positions below overwrite the results of scaleAll for every property they set.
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
// pnall fills the space between the toolbar's bottom and the ad bar's top, as on the preview
// screen.
views.get("pnall").vw.setHeight((int)(views.get("pnadbot").vw.getTop()-(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight())));
views.get("pnall").vw.setLeft((int)(0));
views.get("pnall").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("sv").vw.setTop((int)(0));
views.get("sv").vw.setHeight((int)(views.get("pnall").vw.getHeight()-(0)));
views.get("sv").vw.setLeft((int)(0));
views.get("sv").vw.setWidth((int)((100d / 100 * width) - (0)));
// Only pnform's top, left and width are set here; its height has to wait until panel3 is placed.
views.get("pnform").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()));
views.get("pnform").vw.setLeft((int)(0));
views.get("pnform").vw.setWidth((int)((100d / 100 * width) - (0)));
// panel1 holds the app-language section: lblang spans the full width at top 0 and spapplang sits
// just below it with a 10*Scale margin on each side.
views.get("panel1").vw.setTop((int)(0));
views.get("panel1").vw.setLeft((int)(0));
views.get("panel1").vw.setWidth((int)(100d / 100 * width));
views.get("lblang").vw.setTop((int)(0));
views.get("lblang").vw.setLeft((int)(0));
views.get("lblang").vw.setWidth((int)(100d / 100 * width-0));
// If lblang is 60 px tall, spapplang's top becomes 0+60 = 60.
views.get("spapplang").vw.setTop((int)(views.get("lblang").vw.getTop()+views.get("lblang").vw.getHeight()));
views.get("spapplang").vw.setLeft((int)(10.0*Scale));
views.get("spapplang").vw.setWidth((int)((100d / 100 * width) - 10.0*Scale - 10.0*Scale));
// panel2 starts 10*Scale below panel1's bottom, which relies on panel1's height from scaleAll.
views.get("panel2").vw.setTop((int)(views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()+10.0*Scale));
views.get("panel2").vw.setLeft((int)(0));
views.get("panel2").vw.setWidth((int)(100d / 100 * width));
views.get("lbvoice").vw.setTop((int)(0));
views.get("lbvoice").vw.setLeft((int)(0));
views.get("lbvoice").vw.setWidth((int)(100d / 100 * width));
// The voice rows chain in order lbvoice, lbvoicelang, spvoicelang, lbpitch, barpitch,
// lbspeechrate, barspeechrate, so each line must stay after the one it reads.
views.get("lbvoicelang").vw.setTop((int)(views.get("lbvoice").vw.getTop()+views.get("lbvoice").vw.getHeight()));
views.get("lbvoicelang").vw.setLeft((int)(10.0*Scale));
views.get("lbvoicelang").vw.setWidth((int)((100d / 100 * width) - 10.0*Scale - 10.0*Scale));
views.get("spvoicelang").vw.setTop((int)(views.get("lbvoicelang").vw.getTop()+views.get("lbvoicelang").vw.getHeight()));
views.get("spvoicelang").vw.setLeft((int)(10.0*Scale));
views.get("spvoicelang").vw.setWidth((int)((100d / 100 * width) - 10.0*Scale - 10.0*Scale));
views.get("lbpitch").vw.setTop((int)(views.get("spvoicelang").vw.getTop()+views.get("spvoicelang").vw.getHeight()));
views.get("lbpitch").vw.setLeft((int)(10.0*Scale));
views.get("lbpitch").vw.setWidth((int)((100d / 100 * width) - 10.0*Scale - 10.0*Scale));
// The seek bars take the full width with no side margins, unlike the labels around them.
views.get("barpitch").vw.setTop((int)(views.get("lbpitch").vw.getTop()+views.get("lbpitch").vw.getHeight()));
views.get("barpitch").vw.setLeft((int)(0));
views.get("barpitch").vw.setWidth((int)(100d / 100 * width));
views.get("lbspeechrate").vw.setTop((int)(views.get("barpitch").vw.getTop()+views.get("barpitch").vw.getHeight()));
views.get("lbspeechrate").vw.setLeft((int)(10.0*Scale));
views.get("lbspeechrate").vw.setWidth((int)((100d / 100 * width) - 10.0*Scale - 10.0*Scale));
views.get("barspeechrate").vw.setTop((int)(views.get("lbspeechrate").vw.getTop()+views.get("lbspeechrate").vw.getHeight()));
views.get("barspeechrate").vw.setLeft((int)(0));
views.get("barspeechrate").vw.setWidth((int)(100d / 100 * width));
// btnspeak goes 10*Scale below the speech-rate bar and is right-aligned; ettext fills its row to
// the left.
views.get("btnspeak").vw.setTop((int)(views.get("barspeechrate").vw.getTop()+views.get("barspeechrate").vw.getHeight()+10.0*Scale));
views.get("btnspeak").vw.setLeft((int)(100d / 100 * width - 10.0*Scale - views.get("btnspeak").vw.getWidth()));
views.get("ettext").vw.setTop((int)(views.get("btnspeak").vw.getTop()));
views.get("ettext").vw.setLeft((int)(10.0*Scale));
views.get("ettext").vw.setWidth((int)(views.get("btnspeak").vw.getLeft()-10.0*Scale-10.0*Scale));
// panel2's height reaches 10*Scale past btnspeak's bottom; e.g. top 500, height 100 and Scale 2
// give 620. This must come after btnspeak is placed and before panel3 reads panel2's height.
views.get("panel2").vw.setHeight((int)(views.get("btnspeak").vw.getTop()+views.get("btnspeak").vw.getHeight()+10.0*Scale));
// panel3 follows panel2 with a 10*Scale gap.
views.get("panel3").vw.setTop((int)(views.get("panel2").vw.getTop()+views.get("panel2").vw.getHeight()+10.0*Scale));
views.get("panel3").vw.setLeft((int)(0));
views.get("panel3").vw.setWidth((int)(100d / 100 * width));
views.get("lbpwd").vw.setTop((int)(0));
views.get("lbpwd").vw.setLeft((int)(0));
views.get("lbpwd").vw.setWidth((int)(100d / 100 * width));
// btnclr sits 10*Scale below lbpwd and is right-aligned; etpwd shares its row and fills the space
// to its left.
views.get("btnclr").vw.setTop((int)(views.get("lbpwd").vw.getTop()+views.get("lbpwd").vw.getHeight()+10.0*Scale));
views.get("btnclr").vw.setLeft((int)(100d / 100 * width - 10.0*Scale - views.get("btnclr").vw.getWidth()));
views.get("etpwd").vw.setTop((int)(views.get("btnclr").vw.getTop()));
views.get("etpwd").vw.setLeft((int)(10.0*Scale));
views.get("etpwd").vw.setWidth((int)(views.get("btnclr").vw.getLeft()-10.0*Scale-10.0*Scale));
// pnform's height ends at panel3's bottom, so it follows the content rather than the space between
// the bars.
views.get("pnform").vw.setHeight((int)(views.get("panel3").vw.getTop()+views.get("panel3").vw.getHeight()));
}
}

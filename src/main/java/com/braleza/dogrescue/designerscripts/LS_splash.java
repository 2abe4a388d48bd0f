/*
 * Runs the general layout script for this layout: sets the auto-scale rate to 0.3, then scales
 * every view in the views map; the remaining parameters go unused.
 */
package com.braleza.dogrescue.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_splash{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,
        anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map props,
        java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
        int width, int height, float scale) throws Exception {
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    
}
}

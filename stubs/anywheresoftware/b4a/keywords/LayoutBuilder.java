/*
 * Each view record becomes a TextView, ImageView or WebView, and any other type becomes a
 * BALayout, unlike B4A's loader, which builds each designer view type. A type containing a dot
 * also names a custom view class, whose _initialize and _designercreateview are called. After all
 * views are added, the LS_general method of the generated LS_<name> class runs the designer
 * script.
 */
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Stand-in for B4A's layout loader: reads assets/<layout>.json, adds its views to the parent, binds them to the
 * activity's fields "_<name>", wires their events and runs the layout's designer script (AutoScale).
 */
public class LayoutBuilder {
    private static double autoScale = 1;

    public static class ViewWrapperAndAnchor {
        final View view;

        ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    public static void loadLayout(String name, ViewGroup parent, final BA ba) throws Exception {
        name = name.toLowerCase(BA.cul);
        JSONArray views = new JSONObject(File.ReadString(File.getDirAssets(), name + ".json")).getJSONArray("views");
        LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<>();
        for (int i = 0; i < views.length(); i++) {
            JSONObject j = views.getJSONObject(i);
            String viewName = j.getString("name").toLowerCase(BA.cul), type = j.getString("type");
            final String event = j.optString("event", viewName).toLowerCase(BA.cul);
            View v = type.equals("Label") ? new TextView(parent.getContext())
                    : type.equals("ImageView") ? new ImageView(parent.getContext())
                    : type.equals("WebView") ? new WebView(parent.getContext()) : new BALayout(parent.getContext());
            if (v instanceof TextView)
                ((TextView) v).setText(j.optString("text"));
            parent.addView(v, new BALayout.LayoutParams(Common.DipToCurrent(j.getInt("left")),
                    Common.DipToCurrent(j.getInt("top")), Common.DipToCurrent(j.getInt("width")),
                    Common.DipToCurrent(j.getInt("height"))));
            Field field = ba.activity.getClass().getField("_" + viewName);
            if (type.contains(".")) {
                Object custom = Class.forName(type).getConstructor().newInstance();
                custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class)
                        .invoke(custom, ba, ba.activity.getClass(), event);
                // Passes a fresh label and an empty map, unlike B4A, which passes the designer's
                // label and the view's custom properties.
                custom.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class)
                        .invoke(custom, v, new LabelWrapper(), new Map());
                field.set(ba.activity, custom);
            } else {
                AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) field.getType().getConstructor().newInstance();
                w.setObject(v);
                field.set(ba.activity, w);
            }
            if (ba.subExists(event + "_click"))
                v.setOnClickListener(clicked -> ba.raiseEvent(clicked, event + "_click"));
            if (v instanceof WebView)
                ((WebView) v).setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return Boolean.TRUE.equals(ba.raiseEvent(view, event + "_overrideurl", url));
                    }
                });
            map.put(viewName, new ViewWrapperAndAnchor(v));
        }
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class,
                        java.util.Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, Common.GetDeviceLayoutValues(ba), new HashMap<>(), map,
                        dm.widthPixels, dm.heightPixels, dm.density);
    }

    /** B4A's AutoScale: 1 + rate * ((width + height) / (320dip + 430dip) - 1), from the device's screen. */
    public static void setScaleRate(double rate) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        autoScale = 1 + rate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 430) - 1);
    }

    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor w : views.values()) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) w.view.getLayoutParams();
            lp.left = (int) Math.round(lp.left * autoScale);
            lp.top = (int) Math.round(lp.top * autoScale);
            lp.width = (int) Math.round(lp.width * autoScale);
            lp.height = (int) Math.round(lp.height * autoScale);
            w.view.setLayoutParams(lp);
            if (w.view instanceof TextView)
                ((TextView) w.view).setTextSize(0, (float) (((TextView) w.view).getTextSize() * autoScale));
        }
    }
}

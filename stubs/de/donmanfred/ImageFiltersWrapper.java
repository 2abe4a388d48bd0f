package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import anywheresoftware.b4a.BA;

/** Stand-in for DonManfred's ImageFilters library: the round-corner effect. */
public class ImageFiltersWrapper {
    public void Initialize(BA ba, String eventName) {
    }

    /** A copy of the bitmap with its corners rounded by the radius. */
    public Bitmap applyRoundCornerEffect(Bitmap bitmap, float radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, p);
        return out;
    }
}

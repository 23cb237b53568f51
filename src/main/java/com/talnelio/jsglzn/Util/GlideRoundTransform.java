/*
 * A Glide transformation that shrinks each bitmap to a fixed 72 by 72 pixels and draws it into a
 * rectangle with rounded corners. transform hands off to roundCrop, which resizes the image
 * through changeBitmapSize, takes a target bitmap from Glide's pool or creates one, and paints the
 * resized image through a shader. getId puts the rounded radius into the cache key, so transforms
 * with different radii do not share cached results.
 */
package com.talnelio.jsglzn.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换
 */

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, computed once in the constructor.
     */
    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        // Default corner radius is 4 dp.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density rather than the given context's; for example, density
        // 3.0 with dp 4 gives a 12-pixel radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;


        Bitmap newSource= changeBitmapSize(source);
        // ARGB_4444 keeps an alpha channel, so the cut-off corners can stay transparent, at four
        // bits per channel.
        Bitmap result = pool.get(newSource.getWidth(), newSource.getHeight(), Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(newSource.getWidth(), newSource.getHeight(), Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rounded rectangle with the image itself, and the rectangle matches
        // the bitmap's size, so the clamped edge pixels are never stretched.
        paint.setShader(new BitmapShader(newSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, newSource.getWidth(), newSource.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

	/**
	 * @param bitmap
	 * @Description 把原Bitmap按照指定的宽和高 进行缩小放大
	 * @return 返回生成位图
	 */
	public static Bitmap changeBitmapSize(final Bitmap bitmap) {
		// Each axis is scaled on its own, so the aspect ratio is not kept: a 144 by 72 bitmap gets
		// scales 0.5 and 1.0 and comes out 72 by 72.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 设置想要的大小
		int newWidth = 72;
		int newHeight = 72;
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);

		Log.e("newWidth", "newWidth" + newbm.getWidth());

		Log.e("newHeight", "newHeight" + newbm.getHeight());

		return newbm;
	}

    @Override
    public String getId() {
        // For example, a radius of 12.0 yields the class name followed by 12.
        return getClass().getName() + Math.round(radius);
    }
    
    
}

/*
 * Static helpers that decode and shrink images from a content Uri and load images into ImageViews
 * through Glide. getBitmapFromUri reads only the image size, decodes a subsampled copy, then
 * passes it to compressImage, which lowers JPEG quality until the encoded bytes are close to 100
 * KB. The load methods share one pattern: they return silently on a null context or view, load
 * with no animation and full disk caching, and fall back to the img_person_icon drawable when the
 * path or bitmap is null or empty. Some of them add a rounded or circular transform, and most
 * swallow Glide exceptions.
 */
package com.talnelio.jsglzn.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.talnelio.jsglzn.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageTools {

	public static Bitmap getBitmapFromUri(Uri uri, Activity activity)
			throws IOException {

		InputStream input = activity.getContentResolver().openInputStream(uri);
		// 只进行大小判断
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds no pixels are decoded and null is returned; only outWidth and
		// outHeight are filled in.
		options.inJustDecodeBounds = true;
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeStream(input, null, options);
		input.close();
		// 原始图片的宽
		int originalWidth = options.outWidth;
		// 原始图片的高
		int originalHeight = options.outHeight;
		// Both stay -1 when the bounds decode fails, for example on data that isn't an image, and
		// null is returned then.
		if (originalWidth == -1 || originalHeight == -1)
			return null;
		// 图片分辨率以480x800为标准
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Only the longer side is compared with its limit, 480 for landscape and 800 for portrait,
		// and a square image is never subsampled; for example, 2000 by 1000 gives be = (int)(2000
		// / 480) = 4.
		if (originalWidth > originalHeight && originalWidth > ww) {
			// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (originalWidth / ww);
		} else if (originalWidth < originalHeight && originalHeight > hh) {
			// 如果高度高的话根据高度固定大小缩放
			be = (int) (originalHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// 比例压缩
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// The decoder may round inSampleSize down to a power of two, so be = 3 decodes at half
		// size.
		bitmapOptions.inSampleSize = be;// 设置缩放比例
		bitmapOptions.inDither = true;
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// The first stream was consumed by the bounds pass, so a fresh one is opened for the real
		// decode.
		input = activity.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();

		return compressImage(bitmap);// 再进行质量压缩
	}

	/**
	 * image must not be null; the loop re-encodes the same bitmap, so no earlier pass affects the
	 * next.
	 */
	public static Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		// The first loop pass reuses quality 100, so the qualities tried run 100, 100, 90, 80 and
		// so on.
		int options = 100;
		// Integer division means anything up to 103423 bytes, below 101 KB, already ends the loop.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Decoding the final JPEG bytes gives a new bitmap and leaves the input bitmap untouched.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	// 加载图片load image
	public static void loadImage(Context context, ImageView image, String imgUrl) {
		if (context == null)
			return;
		if (image == null)
			return;
		if (imgUrl != null && !imgUrl.equals("")) {
			try {
				// Any exception, for example from Glide.with on a destroyed activity, is
				// swallowed, leaving the view unchanged.
				Glide.with(context).load(imgUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_person_icon).into(image);
			} catch (Exception e) {
			}
		} else {
			try {
				Glide.with(context).load(R.drawable.img_person_icon).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Loads a drawable resource id, with the person icon shown until it is ready.
	 */
	public static void loadImage(Context context, ImageView image, int res) {
		if (context == null)
			return;
		if (image == null)
			return;
		try {
			Glide.with(context).load(res).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_person_icon).into(image);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Like the overload above, but GlideRoundTransform rounds the corners by dp and shrinks the
	 * image to 72 by 72 pixels; no placeholder is set.
	 */
	public static void loadImage(Context context, ImageView image, int res, int dp) {
		if (context == null)
			return;
		if (image == null)
			return;
		try {
			Glide.with(context).load(res).dontAnimate()
			.diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(context, dp)}).into(image);
		} catch (Exception e) {
		}
	}

	// 设置本地图片
	public static void setImageResource(ImageView image, int resource) {
		// Sets the resource directly, without Glide, so no caching, placeholder or transform
		// applies.
		if (image == null)
			return;
		image.setImageResource(resource);
	}

	public static void loadImageRadius(Context context, ImageView imageView, String path, int dp) {
		if (context == null)
			return;
		if (imageView == null)
			return;
		if (path != null && !path.equals("")) {
			try {
				// Both branches apply the same rounded transform, so the fallback icon is rounded
				// and shrunk just like a loaded image.
				Glide.with(context).load(path).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(context, dp)}).placeholder(R.drawable.img_person_icon).into(imageView);
			} catch (Exception e) {
			}
		} else {
			try {
				Glide.with(context).load(R.drawable.img_person_icon).dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(context, dp)}).into(imageView);
			} catch (Exception e) {
			}
		}
	}

	// 加载圆形的bitmap
	public static void loadImageCircle(Context context, ImageView imageView, Bitmap bitmap) {
		// With a null bitmap the person icon is loaded through the same circle transform, so both
		// cases show a circle.
		if (context == null)
			return;
		if (imageView == null)
			return;
		if (bitmap != null) {
			try {
				Glide.with(context).load(bitmap).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).placeholder(R.drawable.img_person_icon).into(imageView);
			} catch (Exception e) {
				// Only the loading branch prints the error; the fallback branch swallows its
				// exception silently.
				e.printStackTrace();
			}
		} else {
			try {
				Glide.with(context).load(R.drawable.img_person_icon).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(imageView);
			} catch (Exception e) {
			}
		}
	}

	// 按路径加载圆形图片
	public static void loadImageCircle(Context context, ImageView imageView, String path) {
		if (context == null)
			return;
		if (imageView == null)
			return;
		if (path != null && !path.equals("")) {
			try {
				Glide.with(context).load(path).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).placeholder(R.drawable.img_person_icon).into(imageView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Glide.with(context).load(R.drawable.img_person_icon).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(imageView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 按路径加载圆形图片
	public static void loadImageCircleLocal(Context context, ImageView imageView, String path) {
		// The body matches loadImageCircle(Context, ImageView, String) line for line, so a change
		// to one has to be repeated in the other.
		if (context == null)
			return;
		if (imageView == null)
			return;
		if (path != null && !path.equals("")) {
			try {
				Glide.with(context).load(path).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).placeholder(R.drawable.img_person_icon).into(imageView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Glide.with(context).load(R.drawable.img_person_icon).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(imageView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

/*
 * Helpers used to place ad and dialog views. They look up the activity's decor view, convert dp to
 * pixels, resolve layout and id resources by name at run time, and load asset images. All asset
 * loading goes through getBitMapFromAssets, whose null result for a missing or undecodable asset
 * passes on into the drawable and ImageView helpers.
 */
package com.BELRENOR.ZZYX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class LayoutUtil {

  /**
   * The floating icon never takes key focus, so the game keeps its keys.
   */
  public static int windowManagerFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

  public static ViewGroup getDecorView(Activity activity) {
    return (ViewGroup) activity.getWindow().getDecorView();
  }

  public static int dip2px(Context context, float dp) {
    // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus
    // 0.5 is 28.0, which gives 28 px rather than 27.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int getScreenWidth(Activity activity) {
    return activity.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getLayoutResourceId(Context context, String name) {
    // getIdentifier returns 0 when this package has no layout of that name.
    return context.getResources().getIdentifier(name, "layout", context.getPackageName());
  }

  public static int getIdResourceId(Context context, String name) {
    // Also returns 0 for an unknown name, so callers must not treat the result as a valid id
    // without checking.
    return context.getResources().getIdentifier(name, "id", context.getPackageName());
  }

  /**
   * Null when the asset is missing or can't be decoded.
   */
  public static Bitmap getBitMapFromAssets(Context context, String name) {
    try (InputStream is = context.getAssets().open(name)) {
      // decodeStream returns null, without throwing, for data it cannot decode.
      return BitmapFactory.decodeStream(is);
    } catch (IOException e) {
      return null;
    }
  }

  public static BitmapDrawable getBitMapDrawableFromAssets(Context context, String name) {
    Bitmap bitmap = getBitMapFromAssets(context, name);
    // A null bitmap gives a null drawable rather than an empty one.
    return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
  }

  /**
   * margins are {left, top, right, bottom}. The view is not added: the caller adds it to parent.
   */
  public static ImageView getImageView(Activity activity, String asset, int width, int height, int gravity, int[] margins, ViewGroup parent) {
    ImageView imageView = new ImageView(activity);
    // A missing asset leaves the view empty, because setImageBitmap then receives null.
    imageView.setImageBitmap(getBitMapFromAssets(activity, asset));
    // The params are FrameLayout's, so gravity and margins take effect only under a FrameLayout
    // parent such as the decor view.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
    // margins needs at least four values; a shorter array throws ArrayIndexOutOfBoundsException.
    params.setMargins(margins[0], margins[1], margins[2], margins[3]);
    imageView.setLayoutParams(params);
    return imageView;
  }

  public static class LoadingViewHolder {
  }
}

package com.dasu.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the DBlur library (com.dasu.image:blur is not served by Maven Central): takes a
 * picture of the activity's window at one eighth of its size and shows it, scaled up and so
 * blurred, in the target ImageView.
 */
public class DBlur {
    private static final int SCALE = 8;

    public static Builder source(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private ImageView target;
        private boolean animAlpha;

        Builder(Context context) {
            this.context = context;
        }

        public Builder intoTarget(ImageView target) {
            this.target = target;
            return this;
        }

        /** The blurred picture fades in. */
        public Builder animAlpha() {
            this.animAlpha = true;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }

    public static class BlurConfig {
        private final Builder builder;

        BlurConfig(Builder builder) {
            this.builder = builder;
        }

        public void doBlur() {
            if (!(builder.context instanceof Activity) || builder.target == null) {
                return;
            }
            View source = ((Activity) builder.context).getWindow().getDecorView();
            int width = source.getWidth() / SCALE;
            int height = source.getHeight() / SCALE;
            if (width <= 0 || height <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / SCALE, 1f / SCALE);
            source.draw(canvas);
            builder.target.setScaleType(ImageView.ScaleType.FIT_XY);
            builder.target.setImageBitmap(bitmap);
            if (builder.animAlpha) {
                builder.target.setAlpha(0f);
                builder.target.animate().alpha(1f).setDuration(300).start();
            }
        }
    }
}

package com.dasu.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for DBlur (com.dasu.image:blur, not served by Maven Central): blurs what the
 * activity's window shows into an ImageView, fading it in. A box blur on a downscaled copy.
 */
public class DBlur {

    public static Builder source(Activity activity) {
        return new Builder(activity.getWindow().getDecorView());
    }

    public static class Builder {
        private final View source;
        private ImageView target;
        private boolean animAlpha;

        Builder(View source) {
            this.source = source;
        }

        public Builder intoTarget(ImageView target) {
            this.target = target;
            return this;
        }

        public Builder animAlpha() {
            this.animAlpha = true;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }

    public static class BlurConfig {
        private final Builder b;

        BlurConfig(Builder b) {
            this.b = b;
        }

        public void doBlur() {
            int w = b.source.getWidth() / 8, h = b.source.getHeight() / 8;
            if (w <= 0 || h <= 0 || b.target == null) return;
            Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            canvas.scale(1 / 8f, 1 / 8f);
            b.source.draw(canvas);
            b.target.setImageBitmap(boxBlur(small, 4));
            if (b.animAlpha) {
                b.target.setAlpha(0f);
                b.target.animate().alpha(1f).setDuration(300).start();
            }
        }

        private static Bitmap boxBlur(Bitmap src, int r) {
            int w = src.getWidth(), h = src.getHeight();
            int[] in = new int[w * h], out = new int[w * h];
            src.getPixels(in, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, red = 0, g = 0, bl = 0, n = 0;
                    for (int dy = -r; dy <= r; dy++) {
                        for (int dx = -r; dx <= r; dx++) {
                            int xx = Math.min(w - 1, Math.max(0, x + dx)), yy = Math.min(h - 1, Math.max(0, y + dy));
                            int p = in[yy * w + xx];
                            a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; bl += p & 0xff; n++;
                        }
                    }
                    out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (bl / n);
                }
            }
            return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        }
    }
}

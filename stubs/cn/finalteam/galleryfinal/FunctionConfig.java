/*
 * Collects picker settings through a chained builder, but in this stub the values are only stored
 * and nothing reads them back, unlike GalleryFinal's class, which has getters for them.
 */
package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal's function settings (selection size, edit, crop, rotate, camera):
 * held for the picker, whose own screens this stand-in does not have.
 */
public class FunctionConfig {
    private int maxSize;
    private boolean editPhoto;
    private boolean crop;
    private boolean rotate;
    private boolean camera;
    private boolean cropSquare;
    private boolean rotateReplaceSource;
    private boolean cropReplaceSource;
    private boolean forceCrop;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.editPhoto = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.crop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.rotate = enable;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            config.camera = enable;
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            config.cropSquare = enable;
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            config.rotateReplaceSource = replace;
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            config.cropReplaceSource = replace;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            config.forceCrop = forceCrop;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}

package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal's screen theme: only the default one, which the callers pass.
 */
public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}

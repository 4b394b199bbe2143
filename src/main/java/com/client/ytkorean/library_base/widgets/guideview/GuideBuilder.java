package com.client.ytkorean.library_base.widgets.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a guide: a dimmed layer over the screen with a hole around one target view, and
 * components (tips) placed beside it. createGuide() makes it; Guide.show(activity) shows it, and
 * a tap anywhere closes it.
 */
public class GuideBuilder {

    /** Hole shapes for setHighTargetGraphStyle. */
    public static final int ROUNDRECT = 0;
    public static final int CIRCLE = 1;

    public View targetView;
    public int alpha = 150;
    public int corner;
    public int padding;
    public int graphStyle = ROUNDRECT;
    public final List<Component> components = new ArrayList<>();
    public OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Darkness of the layer, 0 (clear) to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** How far the hole reaches beyond the target on each side, in pixels. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int graphStyle) {
        this.graphStyle = graphStyle;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}

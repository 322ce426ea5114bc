/*
 * Works out where a collage of a given ratio sits in the view, and applies it. The constructor
 * computes the fitted size and turns the pixel spacing and radius into layout units, reading the
 * slot owner's current size and layout. arrange then writes the offsets into the slot's Sampler
 * and the spacing, radius and picture scale into that layout. The owner's size must still be the
 * old one when the builder is made, because previousSize is taken from it.
 */
package builders;

import app.model.AspectRatio;
import app.model.Layout;
import app.model.Size2;
import app.render.Sampler;
import app.texture.ConfiguredSlot;

/**
 * Fits the collage of a ratio into the view (message 5000): the collage's size in pixels, its
 * place in the view, and its layout's spacing and corner radius for that size.
 */
public final class CollageBuilder {
    public final ConfiguredSlot slot;
    public final Size2 viewSize;
    public final AspectRatio ratio;
    public final Size2 size;
    /** The size before this one, to keep the cells' pictures in shape. */
    public final Size2 previousSize;
    public final Layout layout;
    public final float spacing;
    public final float radius;

    /**
     * @param border the cells' corner radius in pixels
     * @param padding the space between the cells in pixels
     */
    public CollageBuilder(ConfiguredSlot slot, Size2 viewSize, AspectRatio ratio, int border, int padding) {
        this.slot = slot;
        this.viewSize = viewSize;
        this.ratio = ratio;
        // The largest size of the ratio that fits the view.
        if ((long) viewSize.width * ratio.denominator > (long) viewSize.height * ratio.numerator) {
            size = new Size2(Math.max(1, viewSize.height * ratio.numerator / ratio.denominator), viewSize.height);
        } else {
            size = new Size2(viewSize.width, Math.max(1, viewSize.width * ratio.denominator / ratio.numerator));
        }
        previousSize = slot.owner.size;
        layout = slot.owner.layout;
        // spacing is in -1..1 units, where the width spans 2: 10 px of padding on 400 px is 0.05.
        // radius is kept per unit of width, and TrackRunner doubles it.
        spacing = 2f * padding / size.width;
        radius = (float) border / size.width;
    }

    /**
     * Centres the collage in the view, sets the layout's spacing and radius, and the scale that
     * keeps the shape of a picture moved by hand when the collage's shape changes.
     */
    public void arrange(AspectRatio ratio, float spacing) {
        Sampler sampler = (Sampler) slot.viewState.state;
        sampler.scaleX = 1;
        sampler.scaleY = 1;
        sampler.offsetX = (viewSize.width - size.width) / 2f;
        sampler.offsetY = (viewSize.height - size.height) / 2f;
        layout.spacing = spacing;
        layout.radius = radius;
        // Pictures are placed in -1..1 on both sides, so a wider collage stretches them: k is
        // how much wider relative to its height the collage became. The scale only grows, so a
        // picture that covered its cell still does.
        float k = (float) size.width * previousSize.height / ((float) previousSize.width * size.height);
        // Example: going from 1:1 to 2:1 gives k = 2, so scaleY becomes 2; going back gives k =
        // 0.5, so scaleX becomes 2.
        layout.scaleX = k >= 1 ? 1 : 1 / k;
        layout.scaleY = k >= 1 ? k : 1;
    }
}

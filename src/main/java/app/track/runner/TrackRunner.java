/*
 * Builds and draws the geometry of one layout's cells. The constructor fits every picture not
 * moved by hand. refresh then computes each cell's inset, rounded polygon and, from the cell's
 * picture frame, a texture coordinate for every polygon point. draw reuses these arrays each
 * frame, with one ShaderRenderer per cell. vertices, textureCoords and renderers share the cell
 * index. refresh(int) has to follow any change to a cell's frame, and refresh() any change to
 * spacing or radius.
 */
package app.track.runner;

import androidx.fragment.app.MultiRoleHelper;

import app.gl.render.ShaderRenderer;
import app.geometry.PathOffsetter;
import app.model.Layout;
import app.model.LayoutTriangle;
import app.room.multi.TaggedHolder;

import main.MainBinding;

import texture.GlTexture;

/**
 * Draws one layout's cells: each cell's polygon, moved in by half the spacing and with rounded
 * corners, showing its content's texture through the cell's picture frame (the first three
 * points of its coords: bottom left, top left, top right of the picture).
 */
public final class TrackRunner {
    public final MainBinding bus;
    public final Layout layout;
    public final int position;
    public final TaggedHolder textures;
    public final float ratio;
    public final float smoothness;
    /** Fits a cell's picture to the cell as its state asks. */
    public final MultiRoleHelper fitter;
    /**
     * Per cell: the polygon's points as x, y pairs in -1..1, rebuilt by refresh().
     */
    public final float[][] vertices;
    /**
     * Per cell: one u, v pair for each point of vertices, so both arrays have the same length.
     */
    public final float[][] textureCoords;
    /**
     * Per cell: made lazily in draw, and made again when the point count changes.
     */
    public final ShaderRenderer[] renderers;

    public TrackRunner(MainBinding bus, Layout layout, int position, TaggedHolder textures, float ratio, float smoothness,
            MultiRoleHelper fitter) {
        this.bus = bus;
        this.layout = layout;
        this.position = position;
        this.textures = textures;
        this.ratio = ratio;
        this.smoothness = smoothness;
        this.fitter = fitter;
        int count = layout.slots.length;
        vertices = new float[count][];
        textureCoords = new float[count][];
        renderers = new ShaderRenderer[count];
        for (int i = 0; i < count; i++) {
            // A picture moved by hand (appliedFitMode -1) keeps its place.
            if (layout.slots[i].appliedFitMode != -1) {
                fitter.fit(i);
            }
        }
        // Runs after the fitting, as onSlotStateChanged does, so the texture coordinates come from
        // the frames the fitter left.
        refresh();
    }

    /** Builds every cell again, for a new spacing or radius. */
    public void refresh() {
        for (int i = 0; i < layout.slots.length; i++) {
            vertices[i] = cellPolygon(layout.slots[i]);
            // refresh(i) reads vertices[i], so the polygon has to be stored first.
            refresh(i);
        }
    }

    /** Maps the cell's polygon into its picture again, once the picture moved. */
    public void refresh(int slot) {
        float[] polygon = vertices[slot];
        float[] frame = layout.slots[slot].coords;
        float[] coords = new float[polygon.length];
        // The picture's sides from its bottom left corner: e1 to the right, e2 up.
        float e1x = frame[4] - frame[2];
        float e1y = frame[5] - frame[3];
        float e2x = frame[2] - frame[0];
        float e2y = frame[3] - frame[1];
        // Each point is solved as p = u·e1 + v·e2 from the bottom left corner by Cramer's rule;
        // det is the frame's signed area.
        float det = e1x * e2y - e2x * e1y;
        for (int k = 0; k < polygon.length; k += 2) {
            float px = polygon[k] - frame[0];
            float py = polygon[k + 1] - frame[1];
            // Example: for a frame with bottom left (0,0), top left (0,1) and top right (1,1), e1
            // = (1,0), e2 = (0,1) and det = 1. The point (0.5, 0.25) gives u = 0.5 and v = 0.25,
            // stored as (0.5, 0.75).
            float u = (px * e2y - e2x * py) / det;
            float v = (e1x * py - px * e1y) / det;
            // Textures have their first row at the top of the picture.
            coords[k] = u;
            coords[k + 1] = 1 - v;
        }
        textureCoords[slot] = coords;
    }

    /** The cell's fit changed (state 2 fills the cell, 3 shows the whole picture). */
    public void onSlotStateChanged(int slot) {
        fitter.fit(slot);
        refresh(slot);
    }

    public void release() {
        for (int i = 0; i < renderers.length; i++) {
            // Only the renderers are dropped, so the next draw builds new ones; vertices and
            // coordinates are kept.
            renderers[i] = null;
        }
    }

    /** Draws the cells that have a texture into the current GL surface. */
    public void draw() {
        for (int i = 0; i < layout.slots.length; i++) {
            // Only cells whose content maps to a GlTexture are drawn; any other value skips the
            // cell and leaves the background showing.
            Object texture = textures.get(layout.slots[i].content);
            if (!(texture instanceof GlTexture)) {
                continue;
            }
            int count = vertices[i].length / 2;
            ShaderRenderer renderer = renderers[i];
            // A renderer is sized for a point count, so a cell whose polygon grew or shrank, for
            // example after a new radius, gets a new one.
            if (renderer == null || renderer.vertexCount != count) {
                renderer = renderers[i] = new ShaderRenderer(bus.programs, count);
            }
            renderer.setVertexCoords(vertices[i]);
            renderer.setOverlayCoords(textureCoords[i]);
            renderer.setTextureCoords(textureCoords[i]);
            renderer.setTexture(null);
            renderer.setSource((GlTexture) texture);
            renderer.drawFrame();
        }
    }

    /**
     * The cell's corners in -1..1, moved in by half the spacing and rounded by the radius. The
     * work is done with y scaled by the ratio, so that distances are the same both ways.
     */
    public float[] cellPolygon(LayoutTriangle cell) {
        int count = cell.indices.length;
        float[] points = new float[count * 2];
        for (int k = 0; k < count; k++) {
            points[2 * k] = layout.coords[2 * cell.indices[k]];
            points[2 * k + 1] = layout.coords[2 * cell.indices[k] + 1];
        }
        // Half the spacing per cell, so two neighbouring cells end up a whole spacing apart.
        new PathOffsetter(ratio, layout.spacing / 2).offsetPath(points, true);
        // layout.radius is kept per unit of width (CollageBuilder sets it to border / width),
        // while -1..1 spans the width twice. Doubling therefore gives the radius in these
        // coordinates: 20 px on a 400 px collage is 0.05, drawn as 0.1.
        float radius = layout.radius * 2;
        // With no radius the inset corners are returned as they are, one point per corner.
        if (radius <= 0) {
            return points;
        }
        float[] out = new float[0];
        int size = 0;
        for (int k = 0; k < count; k++) {
            float vx = points[2 * k];
            // ratio is height over width, so multiplying y by it puts both axes in width units and
            // the arcs come out round on screen.
            float vy = points[2 * k + 1] * ratio;
            int prev = (k + count - 1) % count;
            int next = (k + 1) % count;
            float ax = points[2 * prev] - vx;
            float ay = points[2 * prev + 1] * ratio - vy;
            float bx = points[2 * next] - vx;
            float by = points[2 * next + 1] * ratio - vy;
            float la = (float) Math.hypot(ax, ay);
            float lb = (float) Math.hypot(bx, by);
            ax /= la;
            ay /= la;
            bx /= lb;
            by /= lb;
            // angle is the corner's inner angle between the unit vectors to its neighbours. The
            // clamp keeps rounding error from taking the dot product outside the range acos
            // accepts.
            double angle = Math.acos(Math.max(-1, Math.min(1, ax * bx + ay * by)));
            // The corner is cut where the arc meets the sides, at most half way along them.
            double cut = Math.min(radius / Math.tan(angle / 2), Math.min(la, lb) / 2);
            // r is the radius that really fits the cut, equal to radius unless the sides were too
            // short. Example: a right angle with radius 0.1 and sides of length 1 gives cut = 0.1
            // / tan 45° = 0.1 and r = 0.1.
            double r = cut * Math.tan(angle / 2);
            double mx = ax + bx;
            double my = ay + by;
            double ml = Math.hypot(mx, my);
            // The centre lies on the bisector (mx, my) at r / sin(angle / 2) from the corner, so
            // the circle touches both sides at the cut points; for the right angle above that is
            // about 0.141.
            double centre = r / Math.sin(angle / 2);
            double cx = vx + mx / ml * centre;
            double cy = vy + my / ml * centre;
            double a1 = Math.atan2(vy + ay * cut - cy, vx + ax * cut - cx);
            double a2 = Math.atan2(vy + by * cut - cy, vx + bx * cut - cx);
            // Wrapping into -π..π makes the arc go the short way, from the touch point on the
            // previous side to the one on the next side.
            double sweep = a2 - a1;
            if (sweep > Math.PI) {
                sweep -= 2 * Math.PI;
            } else if (sweep < -Math.PI) {
                sweep += 2 * Math.PI;
            }
            // Example: a sweep of π/2 with a smoothness of 0.1 gives ceil(15.7) = 16 steps, that
            // is 17 points counting both ends.
            int steps = Math.max(1, (int) Math.ceil(Math.abs(sweep) / smoothness));
            if (out.length < (size + steps + 1) * 2) {
                // Grows the buffer with room to spare for further corners, so it is not copied
                // again for every corner.
                out = java.util.Arrays.copyOf(out, (size + steps + 1) * 2 + count * 8);
            }
            for (int s = 0; s <= steps; s++) {
                double a = a1 + sweep * s / steps;
                out[2 * size] = (float) (cx + r * Math.cos(a));
                // Dividing by ratio brings y back to -1..1.
                out[2 * size + 1] = (float) ((cy + r * Math.sin(a)) / ratio);
                size++;
            }
        }
        // Trims the spare capacity, so the length is exactly two floats per point.
        return java.util.Arrays.copyOf(out, size * 2);
    }
}

/*
 * setHouseAndPlanets stores the data and onDraw paints, in order, the coloured sign band, the
 * house cusps and numbers, the aspect chords, and finally the planet ticks and labels. Every
 * longitude is first reduced by the first house's angle before x and y turn it into screen points.
 * The helpers line, chord, circle and text share one paint and set its style and colour
 * themselves.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zendaren.module.bean.Aspect;
import com.zendaren.module.bean.HouseBean;
import com.zendaren.module.bean.PlanetBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The natal chart wheel: the zodiac ring of twelve signs, the twelve house cusps with their
 * numbers, each planet at its longitude and the aspect lines between planets. The first house
 * cusp (the Ascendant) lies at nine o'clock and longitudes grow counter-clockwise.
 */
public class DrawView extends View {
    /**
     * Sign i takes colour i % 4, so signs four apart share a colour.
     */
    private static final int[] ELEMENT_COLORS = {0xFFF4C7B8, 0xFFD9E8C4, 0xFFFBEFC0, 0xFFC7DDF2};
    private static final float MIN_LABEL_GAP = 7f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<HouseBean> houses = new ArrayList<>();
    private List<PlanetBean> planets = new ArrayList<>();

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHouseAndPlanets(List<HouseBean> houses, List<PlanetBean> planets) {
        // null lists become empty ones; with no houses asc is 0, and only the sign band is drawn.
        this.houses = houses == null ? new ArrayList<HouseBean>() : houses;
        this.planets = planets == null ? new ArrayList<PlanetBean>() : planets;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The width decides the height, so the view is square unless the height spec forces
        // another size.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Example: a 500 px square gives outer 240, zodiac 201.6, planetRing 163.2 and inner 86.4.
        float outer = Math.min(cx, cy) * 0.96f, zodiac = outer * 0.84f, planetRing = outer * 0.68f, inner = outer * 0.36f;
        double asc = houses.isEmpty() ? 0 : houses.get(0).angle;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, outer, paint);
        for (int i = 0; i < 12; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ELEMENT_COLORS[i % 4]);
            oval.set(cx - outer, cy - outer, cx + outer, cy + outer);
            // Canvas angles run clockwise from three o'clock, and longitude L lies at 180 - L.
            // Sign i therefore spans from 150 - (i*30 - asc) through a sweep of 30; with asc 0,
            // sign 0 covers 150 to 180, just below nine o'clock.
            canvas.drawArc(oval, (float) (150 - (i * 30 - asc)), 30, true, paint);
            line(canvas, cx, cy, zodiac, outer, i * 30 - asc, 0xFF8C7BB8, 1);
            // Character U+2648 plus i is the Unicode zodiac symbol of sign i, running from Aries
            // to Pisces.
            text(canvas, cx, cy, (zodiac + outer) / 2, i * 30 + 15 - asc, String.valueOf((char) ('\u2648' + i)), 0xFF3E2A78, outer * 0.08f);
        }
        paint.setColor(Color.WHITE);
        // The style is still FILL from the last text call, so this disc covers the inner part of
        // the wedges and leaves only the ring between zodiac and outer coloured.
        canvas.drawCircle(cx, cy, zodiac, paint);
        circle(canvas, cx, cy, outer);
        circle(canvas, cx, cy, zodiac);
        circle(canvas, cx, cy, inner);
        for (int i = 0; i < houses.size(); i++) {
            double cusp = houses.get(i).angle - asc, next = houses.get((i + 1) % houses.size()).angle - asc;
            // Cusps at indices 0, 3, 6 and 9 run from the centre and are thicker and darker than
            // the others, which start at inner.
            boolean axis = i % 3 == 0;
            line(canvas, cx, cy, axis ? 0 : inner, zodiac, cusp, axis ? 0xFF3E2A78 : 0xFFB0A6CC, axis ? 2 : 1);
            // The number goes halfway along the forward arc to the next cusp, with the arc taken
            // mod 360 so the wrap works. For example, cusp 350 and next 20 give (-330 % 360 + 360)
            // % 360 = 30, so middle is 365, the same as 5.
            double middle = cusp + ((next - cusp) % 360 + 360) % 360 / 2;
            text(canvas, cx, cy, inner * 1.18f, middle, String.valueOf(houses.get(i).id), 0xFF888888, outer * 0.05f);
        }
        for (PlanetBean planet : planets) {
            if (planet.aspects == null) {
                continue;
            }
            for (Aspect aspect : planet.aspects) {
                // Only primary aspects other than conjunctions get a chord; squares and
                // oppositions are red and the rest blue.
                if (aspect.primary && aspect.type != Aspect.AspectType.CONJUNCTION) {
                    int color = aspect.type == Aspect.AspectType.SQUARE || aspect.type == Aspect.AspectType.OPPOSITION ? 0xFFE0463F : 0xFF3F7FE0;
                    chord(canvas, cx, cy, inner, planet.angle - asc, aspect.planet.angle - asc, color);
                }
            }
        }
        List<PlanetBean> sorted = new ArrayList<>(planets);
        Collections.sort(sorted, new Comparator<PlanetBean>() {
            @Override
            public int compare(PlanetBean a, PlanetBean b) {
                return Double.compare(a.angle, b.angle);
            }
        });
        double last = -360;
        for (PlanetBean planet : sorted) {
            // Labels in angle order are pushed at least MIN_LABEL_GAP past the previous one:
            // angles 10, 12 and 13 show at 10, 17 and 24, while the ticks stay at the true angles.
            // last starts at -360, so the first label never moves.
            double shown = Math.max(planet.angle, last + MIN_LABEL_GAP);
            last = shown;
            line(canvas, cx, cy, zodiac * 0.95f, zodiac, planet.angle - asc, 0xFF3E2A78, 2);
            String name = planet.chName == null || planet.chName.isEmpty() ? "?" : planet.chName.substring(0, 1);
            text(canvas, cx, cy, planetRing, shown - asc, name, planet.id == -1 ? 0xFF888888 : 0xFF5B3FA8, outer * 0.07f);
        }
    }

    private static float x(float cx, float r, double longitude) {
        // Screen y grows downwards, which is why y subtracts the sine while x adds the cosine.
        return cx + r * (float) Math.cos(Math.toRadians(180 + longitude));
    }

    private static float y(float cy, float r, double longitude) {
        return cy - r * (float) Math.sin(Math.toRadians(180 + longitude));
    }

    private void line(Canvas canvas, float cx, float cy, float from, float to, double longitude, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        // Widths are given in dp and scaled by the screen density.
        paint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        paint.setColor(color);
        canvas.drawLine(x(cx, from, longitude), y(cy, from, longitude), x(cx, to, longitude), y(cy, to, longitude), paint);
    }

    private void chord(Canvas canvas, float cx, float cy, float r, double a, double b, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(color);
        canvas.drawLine(x(cx, r, a), y(cy, r, a), x(cx, r, b), y(cy, r, b), paint);
    }

    private void circle(Canvas canvas, float cx, float cy, float r) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(0xFF8C7BB8);
        canvas.drawCircle(cx, cy, r, paint);
    }

    private void text(Canvas canvas, float cx, float cy, float r, double longitude, String text, int color, float size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(size);
        // drawText takes a baseline, so adding a third of the text size brings the glyphs roughly
        // onto the point.
        canvas.drawText(text, x(cx, r, longitude), y(cy, r, longitude) + size / 3, paint);
    }
}

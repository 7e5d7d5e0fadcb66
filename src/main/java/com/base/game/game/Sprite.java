/*
 * Base for everything drawn on GameView: a bitmap plus the position of its top-left corner. draw
 * runs one frame as beforeDraw, bitmap, afterDraw, and subclasses act through those hooks. Size
 * always comes from the bitmap. destroy only sets a flag, which draw, GameView and getAlive check
 * to skip the sprite and later drop it.
 */
package com.base.game.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 描述：画在GameView上的精灵，位置是其位图左上角的坐标
 */
public class Sprite {
    private final Bitmap bitmap;
    private float x = 0;
    private float y = 0;
    private boolean destroyed = false;

    public Sprite(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * One frame: the hooks run around drawing the bitmap, so a subclass moves in beforeDraw and
     * checks hits in afterDraw.
     */
    public void draw(Canvas canvas, Paint paint, GameView gameView) {
        beforeDraw(canvas, paint, gameView);
        // A sprite destroyed in beforeDraw is not painted, but afterDraw still runs, so hooks must
        // check isDestroyed themselves.
        if (!destroyed) {
            canvas.drawBitmap(bitmap, x, y, paint);
        }
        afterDraw(canvas, paint, gameView);
    }

    protected void beforeDraw(Canvas canvas, Paint paint, GameView gameView) {
    }

    protected void afterDraw(Canvas canvas, Paint paint, GameView gameView) {
    }

    public void move(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void centerTo(float centerX, float centerY) {
        // A 40x20 bitmap centred on (100,100) gets its top-left corner at (80,90).
        x = centerX - getWidth() / 2;
        y = centerY - getHeight() / 2;
    }

    public RectF getRectF() {
        return new RectF(x, y, x + getWidth(), y + getHeight());
    }

    /**
     * The centre of the area where the two sprites overlap, or null when they don't.
     */
    public PointF getCollidePointWithOther(Sprite other) {
        RectF rect = getRectF();
        // intersect shrinks rect to the overlap in place, which is why a fresh rect is used. Edges
        // that only touch do not count. For (0,0,10,10) and (5,5,20,20) the overlap is
        // (5,5,10,10), giving (7.5,7.5).
        if (!rect.intersect(other.getRectF())) {
            return null;
        }
        return new PointF(rect.centerX(), rect.centerY());
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return bitmap.getWidth();
    }

    public float getHeight() {
        return bitmap.getHeight();
    }
}

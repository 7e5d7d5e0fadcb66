/*
 * Sprite that moves itself vertically before each draw and destroys itself after a draw once its
 * bounds stop overlapping the canvas; Bullet and EnemyPlane build on it.
 */
package com.base.game.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 描述：会自动沿竖直方向运动的Sprite，离开画布后自动销毁
 */


public class AutoSprite extends Sprite{
    // 运动速度，单位是dp/帧。符号表示运动方向
    private float speed = 2.0f;

    public AutoSprite(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    protected void beforeDraw(Canvas canvas, Paint paint, GameView gameView) {
        if(!isDestroyed()) {
            // Speed is scaled by screen density, so the default 2 dp per frame becomes a 6-pixel
            // step at density 3.
            move(0, speed * gameView.getDensity());
        }
    }

    @Override
    protected void afterDraw(Canvas canvas, Paint paint, GameView gameView) {
        if(!isDestroyed()) {
            RectF canvasRect = new RectF(0,0, canvas.getWidth(), canvas.getHeight());
            RectF spriteRect = getRectF();
            // Only a sprite wholly outside the canvas is destroyed; one still partly visible keeps
            // drawing.
            if(!RectF.intersects(canvasRect, spriteRect)) {
                destroy();
            }
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}

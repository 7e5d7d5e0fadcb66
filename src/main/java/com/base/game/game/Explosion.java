/*
 * A short explosion effect: afterDraw runs once per frame, so the bitmap is painted on 15 frames
 * before the sprite destroys itself and GameView drops it.
 */
package com.base.game.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 描述：爆炸效果，显示若干帧后自动销毁
 */
public class Explosion extends Sprite {
    private static final int FRAMES = 15;
    private int frame = 0;

    public Explosion(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    protected void afterDraw(Canvas canvas, Paint paint, GameView gameView) {
        frame++;
        if (frame >= FRAMES) {
            destroy();
        }
    }
}

/*
 * An award that the player plane collects on contact. After each frame's drawing it checks overlap
 * with a live plane, then destroys itself and hands itself to receiveAward, which picks the effect
 * by subclass.
 */
package com.base.game.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 描述：下落的奖励，碰到玩家的飞机后被收下并销毁
 */
public class Award extends AutoSprite {
    public Award(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    protected void afterDraw(Canvas canvas, Paint paint, GameView gameView) {
        super.afterDraw(canvas, paint, gameView);
        PlayerPlane playerPlane = gameView.getPlayerPlane();
        if (!isDestroyed() && !playerPlane.isDestroyed() && getCollidePointWithOther(playerPlane) != null) {
            destroy();
            playerPlane.receiveAward(this);
        }
    }
}

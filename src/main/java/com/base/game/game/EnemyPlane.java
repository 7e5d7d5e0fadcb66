/*
 * Auto-moving enemy that, after each draw, checks the alive bullets for collisions, destroying
 * each bullet that hits and taking one point of power per hit. When power reaches zero it
 * explodes: an Explosion sprite is added at its centre, its value is added to the score and the
 * plane is destroyed.
 */
package com.base.game.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class EnemyPlane extends AutoSprite {

    private int power = 1;// 需要被子弹击中几次才爆炸
    private int value = 0;// 飞机被消灭后可以加的分数

    public EnemyPlane(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    protected void afterDraw(Canvas canvas, Paint paint, GameView gameView) {
        // The off-canvas check runs first, so a plane destroyed there skips the collision checks.
        super.afterDraw(canvas, paint, gameView);
        if(!isDestroyed()) {
            for (Bullet b : gameView.getAliveBullets()) {
                if (getCollidePointWithOther(b) != null) {
                    // 子弹碰撞到我
                    b.destroy();
                    // A plane with power 10 has 9 left after one hit; the tenth hit calls explode.
                    power--;
                    if (power <= 0) {
                        explode(gameView);
                        // Returning ends the loop, so no more bullets are used up on a plane that
                        // is already destroyed.
                        return;
                    }
                }
            }
        }
    }

    public void explode(GameView gameView) {
        // Centre comes from position plus half the size, e.g. x 100 and width 50 give 125.
        float centerX = getX() + getWidth() / 2.0f;
        float centerY = getY() + getHeight() / 2.0f;
        // 创建爆炸效果
        Explosion explosion = new Explosion(gameView.getExplosionBitmap());
        explosion.centerTo(centerX, centerY);
        gameView.addSprite(explosion);
        // 给积分
        gameView.addScore(value);
        // 摧毁
        destroy();
    }

    public int getPower() {
        return power;
    }

    public int getValue() {
        return value;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

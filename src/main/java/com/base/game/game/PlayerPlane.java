/*
 * The player's plane, stepped once per frame through afterDraw. It explodes on touching any live
 * enemy; otherwise it fires every seventh frame and counts down its double-bullet time. GameView
 * passes awards in through receiveAward and calls bomb when the bomb icon is tapped.
 */
package com.base.game.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 描述：玩家的飞机，跟随手指移动并自动发射子弹，碰到敌机即爆炸
 */
public class PlayerPlane extends Sprite {
    // 每隔多少帧发射一次子弹
    private static final int FIRE_INTERVAL = 7;
    // 一个子弹奖励带来的双发子弹持续多少帧
    private static final int DOUBLE_BULLET_FRAMES = 300;

    private int frame = 0;
    private int bombCount = 0;
    /**
     * Set to 300 by a bullet award and decremented once per live frame; while it is positive the
     * plane fires twin blue shots.
     */
    private int doubleBulletFrames = 0;

    public PlayerPlane(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    protected void afterDraw(Canvas canvas, Paint paint, GameView gameView) {
        // A destroyed plane does nothing, even if GameView draws it again.
        if (isDestroyed()) {
            return;
        }
        // Returning on the first hit stops the plane from firing on the frame it dies.
        for (EnemyPlane enemyPlane : gameView.getAlive(EnemyPlane.class)) {
            if (getCollidePointWithOther(enemyPlane) != null) {
                explode(gameView);
                return;
            }
        }
        // The post-increment fires on frames 0, 7, 14 and so on, so the first shot leaves on the
        // first frame drawn.
        if (frame++ % FIRE_INTERVAL == 0) {
            fight(gameView);
        }
        // The counter is checked before it is decremented, so one award covers 300 frames, which
        // is 42 or 43 volleys depending on phase. A second award resets the time rather than
        // adding to it.
        if (doubleBulletFrames > 0) {
            doubleBulletFrames--;
        }
    }

    private void fight(GameView gameView) {
        // Twin shots sit a quarter plane-width either side of the centre. A 100 px plane at x = 0
        // fires at 25 and 75.
        float centerX = getX() + getWidth() / 2;
        if (doubleBulletFrames > 0) {
            fire(gameView, gameView.getBlueBulletBitmap(), centerX - getWidth() / 4);
            fire(gameView, gameView.getBlueBulletBitmap(), centerX + getWidth() / 4);
        } else {
            fire(gameView, gameView.getYellowBulletBitmap(), centerX);
        }
    }

    private void fire(GameView gameView, Bitmap bitmap, float centerX) {
        Bullet bullet = new Bullet(bitmap);
        // The bullet is centred on the plane's top edge.
        bullet.centerTo(centerX, getY());
        gameView.addSprite(bullet);
    }

    public void receiveAward(Award award) {
        // Award types other than these two have no effect.
        if (award instanceof BombAward) {
            bombCount++;
        } else if (award instanceof BulletAward) {
            doubleBulletFrames = DOUBLE_BULLET_FRAMES;
        }
    }

    /**
     * Uses one bomb, if any is left, to explode every enemy plane on screen.
     */
    public void bomb(GameView gameView) {
        // With no bombs left the tap does nothing.
        if (bombCount > 0) {
            bombCount--;
            for (EnemyPlane enemyPlane : gameView.getAlive(EnemyPlane.class)) {
                enemyPlane.explode(gameView);
            }
        }
    }

    private void explode(GameView gameView) {
        Explosion explosion = new Explosion(gameView.getExplosionBitmap());
        explosion.centerTo(getX() + getWidth() / 2, getY() + getHeight() / 2);
        gameView.addSprite(explosion);
        // Destroying the plane stops GameView from requesting further frames, which ends the game.
        destroy();
    }

    public int getBombCount() {
        return bombCount;
    }
}

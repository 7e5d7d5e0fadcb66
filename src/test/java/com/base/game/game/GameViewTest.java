/*
 * Robolectric tests that drive GameView one frame at a time by drawing it onto a 320x480 bitmap
 * canvas. startGame opens GameActivity and draws one frame, which places the plane and spawns the
 * first random sprite. Tests then add fixed sprites with place and assert on destruction, score,
 * bombs and bullet counts. Random spawns keep arriving every 30 frames, so the assertions compare
 * sets of sprites before and after rather than absolute totals.
 */
package com.base.game.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.base.game.GameActivity;
import com.base.game.MainActivity;
import com.evtavia.byc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * The bomb tap at (20,450) relies on the icon being drawn at the bottom-left of this 480
     * px-high canvas.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
    private GameView gameView;
    private PlayerPlane playerPlane;

    @Before
    public void startGame() {
        gameView = Robolectric.setupActivity(GameActivity.class).findViewById(R.id.gameView);
        playerPlane = gameView.getPlayerPlane();
        // One frame places the plane before tests read its position, and sets bombRect so taps can
        // hit the icon.
        frames(1);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            gameView.draw(canvas);
        }
    }

    /** A sprite that stays where it is put, centred on the given point. */
    private <T extends AutoSprite> T place(T sprite, float centerX, float centerY) {
        sprite.setSpeed(0);
        sprite.centerTo(centerX, centerY);
        gameView.addSprite(sprite);
        return sprite;
    }

    private Bitmap bitmap(int id) {
        return BitmapFactory.decodeResource(gameView.getResources(), id);
    }

    @Test
    public void startButtonOpensGameActivityWithGameView() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The start button only becomes enabled after the privacy dialog is accepted and the main
        // looper idles.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnGame).performClick();
        // The started activity is recorded rather than launched, so it is built here from that
        // same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        assertTrue(game.findViewById(R.id.gameView) instanceof GameView);
    }

    @Test
    public void bulletsExplodeAnEnemyForItsValueAndEnemiesFall() {
        // Placed in the plane's line of fire before any other enemy can come lower, so every bullet hits it.
        BigEnemyPlane big = place(new BigEnemyPlane(bitmap(R.mipmap.big)), playerPlane.getX() + playerPlane.getWidth() / 2, 250);
        // Capped at 200 frames so a miss fails the assert instead of looping forever.
        for (int i = 0; i < 200 && !big.isDestroyed(); i++) {
            frames(1);
        }
        assertTrue(big.isDestroyed());
        assertEquals(0, big.getPower());
        // Expects exactly the big enemy's value, so no other enemy may have been hit by then.
        assertEquals(30000, gameView.getScore());
        assertFalse(gameView.getAlive(Explosion.class).isEmpty());

        List<EnemyPlane> enemies = gameView.getAlive(EnemyPlane.class);
        // Waits up to 100 frames for a randomly spawned enemy to appear.
        for (int i = 0; i < 100 && enemies.isEmpty(); i++) {
            frames(1);
            enemies = gameView.getAlive(EnemyPlane.class);
        }
        EnemyPlane enemy = enemies.get(0);
        float y = enemy.getY();
        frames(1);
        // Expects an enemy to fall 2 dp per frame, which is 4 px at density 2.
        assertEquals(y + 2 * gameView.getDensity(), enemy.getY(), 0.01f);
    }

    @Test
    public void planeStopsAtItsLastHitAndLeavesLaterBulletsAlive() {
        // All three sprites overlap at (100,100). The test expects the enemy to use up only the
        // bullet that was added first, leaving the second bullet alive.
        EnemyPlane enemy = place(new EnemyPlane(bitmap(R.mipmap.small)), 100, 100);
        Bullet first = place(new Bullet(bitmap(R.mipmap.yellow_bullet)), 100, 100);
        Bullet second = place(new Bullet(bitmap(R.mipmap.yellow_bullet)), 100, 100);
        frames(1);
        assertTrue(enemy.isDestroyed());
        assertTrue(first.isDestroyed());
        assertFalse(second.isDestroyed());
    }

    @Test
    public void awardsGiveBombsAndDoubleBullets() {
        float x = playerPlane.getX() + playerPlane.getWidth() / 2;
        float y = playerPlane.getY() + playerPlane.getHeight() / 2;
        // The tap lands inside bombRect, so with no bombs it neither fires a bomb nor moves the
        // plane.
        MotionEvent tapOnBomb = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 450, 0);
        EnemyPlane enemy = place(new EnemyPlane(bitmap(R.mipmap.middle)), 50, 100);
        gameView.dispatchTouchEvent(tapOnBomb);
        assertFalse(enemy.isDestroyed());

        // Centred on the plane, the award is collected on the next frame.
        BombAward bombAward = place(new BombAward(bitmap(R.mipmap.bomb_award)), x, y);
        frames(1);
        assertTrue(bombAward.isDestroyed());
        assertEquals(1, playerPlane.getBombCount());
        gameView.dispatchTouchEvent(tapOnBomb);
        assertTrue(enemy.isDestroyed());
        assertEquals(0, playerPlane.getBombCount());
        // The plane's centre is unchanged because taps inside the icon never move it.
        assertEquals(x, playerPlane.getX() + playerPlane.getWidth() / 2, 0.01f);

        List<Bullet> before = gameView.getAlive(Bullet.class);
        // Seven frames cover one firing interval, so exactly one new yellow bullet appears.
        frames(7);
        List<Bullet> single = gameView.getAlive(Bullet.class);
        single.removeAll(before);
        assertEquals(1, single.size());
        // The award is collected on the first of these frames, after the plane's own step, so the
        // shot later in the interval is the twin blue volley.
        place(new BulletAward(bitmap(R.mipmap.bullet_award)), x, y);
        frames(7);
        List<Bullet> twin = gameView.getAlive(Bullet.class);
        twin.removeAll(before);
        twin.removeAll(single);
        assertEquals(2, twin.size());
    }

    @Test
    public void enemyTouchingThePlaneEndsTheGame() {
        // Centred on the plane's top-left corner, the enemy overlaps the plane, so the plane
        // explodes on the next frame.
        place(new EnemyPlane(bitmap(R.mipmap.small)), playerPlane.getX(), playerPlane.getY());
        frames(1);
        assertTrue(playerPlane.isDestroyed());
        List<Sprite> sprites = gameView.getAlive(Sprite.class);
        float[] ys = new float[sprites.size()];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = sprites.get(i).getY();
        }
        // Once the plane is destroyed, onDraw skips every sprite, so 40 more frames must leave
        // each position unchanged.
        frames(40);
        for (int i = 0; i < ys.length; i++) {
            assertEquals(ys[i], sprites.get(i).getY(), 0f);
        }
        // A destroyed plane makes onTouchEvent return false.
        assertFalse(gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
    }

    @Test
    public void spriteIsDestroyedOnlyOnceWhollyOffTheCanvas() {
        Bullet bullet = new Bullet(bitmap(R.mipmap.yellow_bullet));
        // Centred at y = 12 the bullet starts partly on the canvas. The test expects it to survive
        // one frame and be destroyed on the second, without any collision.
        bullet.centerTo(300, 12);
        gameView.addSprite(bullet);
        frames(1);
        assertFalse(bullet.isDestroyed());
        frames(1);
        assertTrue(bullet.isDestroyed());
    }
}

/*
 * Runs the game loop inside a View. start decodes the bitmaps and creates the player plane. Each
 * onDraw then places the plane on the first frame, spawns a random sprite every 30 frames, and
 * draws the plane followed by every other sprite. Each draw lets sprites move, fire and collide
 * through their hooks and through the add and lookup methods here. The view requests the next
 * frame until the plane is destroyed. Touches move the plane or, on the bomb icon, set off a bomb,
 * and the score and bomb count are painted last.
 */
package com.base.game.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述：游戏画面，每帧画出所有精灵、分数和炸弹数，游戏进行时不断请求下一帧
 */
public class GameView extends View {
    // start的位图顺序
    private static final int PLANE = 0;
    private static final int EXPLOSION = 1;
    private static final int YELLOW_BULLET = 2;
    private static final int BLUE_BULLET = 3;
    private static final int SMALL = 4;
    private static final int MIDDLE = 5;
    private static final int BIG = 6;
    private static final int BOMB_AWARD = 7;
    private static final int BULLET_AWARD = 8;
    private static final int BOMB = 9;
    // 每隔多少帧生成一个敌机或奖励
    private static final int SPAWN_INTERVAL = 30;

    /**
     * Filled by start in argument order and read through the index constants, so start must
     * receive all ten ids or later lookups go past the end of the list.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Holds every sprite except the player plane. A destroyed sprite stays here until the next
     * onDraw purges it, but getAlive already skips it.
     */
    private final List<Sprite> sprites = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * Recomputed on every draw and read by onTouchEvent. Until the first draw it is empty, so no
     * touch counts as a bomb tap.
     */
    private final RectF bombRect = new RectF();
    private PlayerPlane playerPlane;
    /**
     * Counts frames drawn while the plane is alive. Frame 0 both places the plane and spawns the
     * first sprite.
     */
    private long frame = 0;
    private int score = 0;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the bitmap ids in the order plane, explosion, yellow bullet, blue bullet, small, middle
     * and big enemy, bomb award, bullet award, bomb.
     */
    public void start(int... bitmapIds) {
        for (int bitmapId : bitmapIds) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), bitmapId));
        }
        playerPlane = new PlayerPlane(bitmaps.get(PLANE));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before start there are no bitmaps or plane, so there is nothing to draw.
        if (playerPlane == null) {
            return;
        }
        if (!playerPlane.isDestroyed()) {
            // The canvas size is only known here, so the plane is placed on the first frame. On a
            // 320x480 canvas with a 60 px plane, its centre goes to (160, 420), which puts its
            // bottom edge at 450.
            if (frame == 0) {
                playerPlane.centerTo(canvas.getWidth() / 2f, canvas.getHeight() - playerPlane.getHeight());
            }
            // Checked before frame is incremented, so spawns happen on frames 0, 30, 60 and so on.
            if (frame % SPAWN_INTERVAL == 0) {
                createRandomSprite(canvas.getWidth());
            }
            frame++;
            // Purging before drawing keeps the list stable during the loop below.
            sprites.removeIf(Sprite::isDestroyed);
            // The plane goes first, so its collision check and firing run before the other sprites
            // move. The bullets it adds are already in the copy made next and are drawn in the
            // same frame.
            playerPlane.draw(canvas, paint, this);
            // Iterating a copy lets hooks call addSprite, for bullets and explosions, without a
            // ConcurrentModificationException. Sprites added during this loop are first drawn on
            // the next frame.
            for (Sprite sprite : new ArrayList<>(sprites)) {
                sprite.draw(canvas, paint, this);
            }
            // No further frame is requested once the plane is destroyed, so every sprite stops
            // where it is.
            if (!playerPlane.isDestroyed()) {
                postInvalidate();
            }
        }
        // Runs even after the plane is destroyed.
        drawScoreAndBombs(canvas);
    }

    private void createRandomSprite(int canvasWidth) {
        // A draw of 0 to 19 splits as 12 small enemies, 4 middle, 2 big, 1 bomb award and 1 bullet
        // award.
        int type = random.nextInt(20);
        AutoSprite sprite;
        if (type < 12) {
            sprite = createEnemyPlane(SMALL, 1, 1000);
        } else if (type < 16) {
            sprite = createEnemyPlane(MIDDLE, 4, 6000);
        } else if (type < 18) {
            sprite = new BigEnemyPlane(bitmaps.get(BIG));
        } else if (type < 19) {
            sprite = new BombAward(bitmaps.get(BOMB_AWARD));
        } else {
            sprite = new BulletAward(bitmaps.get(BULLET_AWARD));
        }
        // 从画布顶端之上落下
        sprite.move(random.nextInt(Math.max(1, canvasWidth - (int) sprite.getWidth())), -sprite.getHeight());
        addSprite(sprite);
    }

    private EnemyPlane createEnemyPlane(int bitmapIndex, int power, int value) {
        EnemyPlane enemyPlane = new EnemyPlane(bitmaps.get(bitmapIndex));
        enemyPlane.setPower(power);
        enemyPlane.setValue(value);
        return enemyPlane;
    }

    private void drawScoreAndBombs(Canvas canvas) {
        // Sizes are in dp scaled by density. At density 2 the text is 40 px with its baseline at y
        // = 60, and the icon sits 20 px from the left and bottom edges.
        float density = getDensity();
        paint.setColor(Color.BLACK);
        paint.setTextSize(20 * density);
        canvas.drawText(String.valueOf(score), 10 * density, 30 * density, paint);
        Bitmap bomb = bitmaps.get(BOMB);
        float top = canvas.getHeight() - bomb.getHeight() - 10 * density;
        // The rect is saved so onTouchEvent can hit-test the icon as it was last drawn.
        bombRect.set(10 * density, top, 10 * density + bomb.getWidth(), top + bomb.getHeight());
        canvas.drawBitmap(bomb, bombRect.left, bombRect.top, paint);
        // The count's baseline sits on the icon's bottom edge, 5 dp to its right.
        canvas.drawText("X " + playerPlane.getBombCount(), bombRect.right + 5 * density, bombRect.bottom, paint);
    }

    /**
     * The plane follows the finger; a touch that goes down on the bomb image uses a bomb instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false once the plane is gone declines the gesture, so touches have no effect
        // after the game ends.
        if (playerPlane == null || playerPlane.isDestroyed()) {
            return false;
        }
        // Outside the icon, every event (down or move) recentres the plane. Inside it, only
        // ACTION_DOWN acts, so dragging across the icon neither moves the plane nor sets off a
        // bomb.
        if (!bombRect.contains(event.getX(), event.getY())) {
            playerPlane.centerTo(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            playerPlane.bomb(this);
        }
        return true;
    }

    public void addSprite(Sprite sprite) {
        sprites.add(sprite);
    }

    public void addScore(int value) {
        score += value;
    }

    public int getScore() {
        return score;
    }

    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public PlayerPlane getPlayerPlane() {
        return playerPlane;
    }

    public List<Bullet> getAliveBullets() {
        return getAlive(Bullet.class);
    }

    /**
     * Builds a new list on each call, so callers may destroy or add sprites while iterating it.
     * The player plane is never included because it is kept outside sprites.
     */
    public <T extends Sprite> List<T> getAlive(Class<T> type) {
        List<T> alive = new ArrayList<>();
        for (Sprite sprite : sprites) {
            if (type.isInstance(sprite) && !sprite.isDestroyed()) {
                alive.add(type.cast(sprite));
            }
        }
        return alive;
    }

    public Bitmap getExplosionBitmap() {
        return bitmaps.get(EXPLOSION);
    }

    public Bitmap getYellowBulletBitmap() {
        return bitmaps.get(YELLOW_BULLET);
    }

    public Bitmap getBlueBulletBitmap() {
        return bitmaps.get(BLUE_BULLET);
    }
}

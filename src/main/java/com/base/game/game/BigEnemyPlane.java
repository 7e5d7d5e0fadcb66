/*
 * Enemy plane that needs ten bullet hits and scores 30000 when destroyed.
 */
package com.base.game.game;

import android.graphics.Bitmap;

public class BigEnemyPlane extends EnemyPlane {
    public BigEnemyPlane(Bitmap bitmap) {
        super(bitmap);
        setPower(10);
        setValue(30000);
    }
}

/*
 * Award type with no added behaviour; only its class sets it apart.
 */
package com.base.game.game;

import android.graphics.Bitmap;

public class BulletAward extends Award {
    public BulletAward(Bitmap bitmap) {
        super(bitmap);
    }
}

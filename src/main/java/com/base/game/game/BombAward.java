/*
 * Award type with no added behaviour; only its class sets it apart.
 */
package com.base.game.game;

import android.graphics.Bitmap;

public class BombAward extends Award {
    public BombAward(Bitmap bitmap) {
        super(bitmap);
    }
}

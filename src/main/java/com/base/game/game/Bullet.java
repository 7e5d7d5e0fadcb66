/*
 * Auto-moving sprite with speed -10, opposite in sign to the default 2.
 */
package com.base.game.game;

import android.graphics.Bitmap;

public class Bullet extends AutoSprite {
    public Bullet(Bitmap bitmap) {
        super(bitmap);
        setSpeed(-10.0f);
    }
}

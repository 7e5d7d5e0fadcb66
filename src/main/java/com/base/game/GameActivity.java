/*
 * Opens the game screen: it inflates the layout, finds its GameView and starts it with ten bitmap
 * resource ids. Their positions must match the index constants GameView uses to read them back.
 */
package com.base.game;

import android.app.Activity;
import android.os.Bundle;

import com.base.game.game.GameView;
import com.evtavia.byc.R;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        GameView gameView = findViewById(R.id.gameView);
        // The order that GameView.start takes.
        gameView.start(R.mipmap.plane, R.mipmap.explosion, R.mipmap.yellow_bullet, R.mipmap.blue_bullet,
                R.mipmap.small, R.mipmap.middle, R.mipmap.big, R.mipmap.bomb_award, R.mipmap.bullet_award,
                R.mipmap.bomb);
    }
}

/*
 * input passes the cursor, FIRE and powers to the world each frame; update runs the world unless
 * paused, then starts the next level or shows the result.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Plays the game world, level after level.
 */
public final class LevelScreen extends Screen
{
	public final void input(boolean[] keys)
	{
		if (keys[GameCanvas.SOFT_RIGHT])
			Dialog.active = true;
		Cursor.move(keys);
		GameCanvas.gameWorld.touchX = Cursor.x;
		GameCanvas.gameWorld.touchY = Cursor.y;
		Paddle.pressed = keys[GameCanvas.FIRE];
		Touch.update(keys, pressed);
		GameCanvas.gameWorld.power(keys);
		// Cleared every frame so Touch sees only fresh presses.
		pressed = false;
	}

	public final void update()
	{
		final GameWorld world = GameCanvas.gameWorld;
		if (!Dialog.active)
			world.update();
		if (world.levelClear)
		{
			if (world.stageClear)
			{
				// FIRE is cleared so that a held throw key does not count on the result screen.
				GameCanvas.keyStates[GameCanvas.FIRE] = false;
				GameCanvas.activeScreen = GameCanvas.resultScreen;
			}
			else
				world.startLevel(world.level + 1);
		}
	}

	public final void render(Graphics g)
	{
		GameCanvas.gameWorld.render(g);
	}
}

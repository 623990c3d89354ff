/**
 * The aim, moved by the arrow keys in play.
 */
public final class Cursor
{
	static int x, y;

	/**
	 * Move by the arrows, kept on screen and right of home.
	 */
	static void move(boolean[] keys)
	{
		if (keys[GameCanvas.LEFT])
			x -= 4;
		if (keys[GameCanvas.RIGHT])
			x += 4;
		if (keys[GameCanvas.UP])
			y -= 4;
		if (keys[GameCanvas.DOWN])
			y += 4;
		x = Math.max(GameCanvas.gameWorld.homeX + 20, Math.min(GameCanvas.screenWidth - 1, x));
		y = Math.max(0, Math.min(GameCanvas.screenHeight - 1, y));
	}
}

/**
 * The throw: held while FIRE is down, mode 3 in the frame it is let go with the ball at home.
 */
public final class Touch
{
	static int mode;

	static boolean held;

	/**
	 * @param keys key states
	 * @param pressed a key went down since the last frame
	 */
	static void update(boolean[] keys, boolean pressed)
	{
		if (keys[GameCanvas.FIRE] && (held || pressed))
		{
			held = true;
			mode = 1;
		}
		else if (held && !keys[GameCanvas.FIRE])
		{
			held = false;
			mode = GameWorld.ball.state == Ball.STATE_IDLE && GameWorld.ball.posX == GameCanvas.gameWorld.homeX
				&& GameWorld.ball.posY == GameCanvas.gameWorld.homeY ? 3 : 0;
		}
		else
			mode = 0;
	}
}

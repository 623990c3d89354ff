import javax.microedition.lcdui.Graphics;

/**
 * The end of a game: won or over, and the level reached.
 */
public final class ResultScreen extends Screen
{
	public final void input(boolean[] keys)
	{
		if (pressed && keys[GameCanvas.FIRE])
			GameCanvas.activeScreen = GameCanvas.titleScreen;
		pressed = false;
	}

	public final void update()
	{}

	public final void render(Graphics g)
	{
		drawLines(g, new String[] {Boss.over ? "YOU WIN" : "GAME OVER", "LEVEL " + (GameCanvas.gameWorld.level + 1), "", "FIRE: TITLE"}, 0);
	}
}

/*
 * Title menu: UP and DOWN move between three items, and FIRE on a fresh press plays, shows help or
 * quits.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Main menu: PLAY, HELP, EXIT.
 */
public final class TitleScreen extends Screen
{
	private static final String[] ITEMS = {"PLAY", "HELP", "EXIT"};

	public final void input(boolean[] keys)
	{
		if (!choose(keys, 3))
			return;

		if (keys[GameCanvas.FIRE])
		{
			if (sel == 0)
			{
				// newGame runs first so play starts from 3 lives at level 0.
				GameCanvas.gameWorld.newGame();
				GameCanvas.activeScreen = GameCanvas.levelScreen;
			}
			else if (sel == 1)
				GameCanvas.activeScreen = GameCanvas.helpScreen;
			else
				CMidlet.quit();
		}
	}

	public final void update()
	{}

	public final void render(Graphics g)
	{
		drawLines(g, ITEMS, sel);
	}
}

/*
 * Shows the keys; any key press sets pressed, and the next input goes back to the title.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The keys; any key goes back to the title.
 */
public final class HelpScreen extends Screen
{
	private static final String[] LINES = {"ARROWS: AIM", "HOLD, LET GO FIRE:", "THROW THE BALL", "WITH 10 AMMO:",
		"1 SLOW, 3 SHIELD", "RIGHT SOFT: PAUSE"};

	public final void input(boolean[] keys)
	{
		if (pressed)
		{
			pressed = false;
			GameCanvas.activeScreen = GameCanvas.titleScreen;
		}
	}

	public final void update()
	{}

	public final void render(Graphics g)
	{
		// -1 leaves every line unhighlighted.
		drawLines(g, LINES, -1);
	}
}

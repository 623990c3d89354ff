/*
 * Pause overlay, drawn while active is set; LevelScreen skips world updates meanwhile. update
 * reads GameCanvas.keyStates directly.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Pause dialog: FIRE resumes, left soft key goes back to the title.
 */
public final class Dialog
{
	static boolean active;

	static void update()
	{
		if (GameCanvas.keyStates[GameCanvas.FIRE])
		{
			active = false;
			// FIRE is cleared so the same press is not also taken as a throw on the next input.
			GameCanvas.keyStates[GameCanvas.FIRE] = false;
		}
		else if (GameCanvas.keyStates[GameCanvas.SOFT_LEFT])
		{
			active = false;
			GameCanvas.activeScreen = GameCanvas.titleScreen;
		}
	}

	static void render(Graphics g)
	{
		g.setColor(0x00000000);
		// A 60-pixel-high box centred vertically, 10 pixels in from each side.
		g.fillRect(10, (GameCanvas.screenHeight >> 1) - 30, GameCanvas.screenWidth - 20, 60);
		g.setColor(0x00FFFFFF);
		g.drawString("PAUSED", GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight >> 1) - 25, Graphics.TOP | Graphics.HCENTER);
		g.drawString("FIRE: GO ON", GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight >> 1) - 8, Graphics.TOP | Graphics.HCENTER);
		g.drawString("LEFT SOFT: TITLE", GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight >> 1) + 9, Graphics.TOP | Graphics.HCENTER);
	}
}

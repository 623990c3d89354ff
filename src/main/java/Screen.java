import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base of every game screen.
 */
public abstract class Screen
{
	/** a key went down since the last input **/
	protected boolean pressed;

	/** selected line of a menu **/
	protected int sel;

	public abstract void input(boolean[] keys);

	public abstract void update();

	public abstract void render(Graphics g);

	/**
	 * Mark that a key went down.
	 */
	public void reset()
	{
		pressed = true;
	}

	/**
	 * Take a key press on a menu: UP/DOWN move the selection.
	 * @param keys key states
	 * @param count menu lines
	 * @return a key went down
	 */
	protected final boolean choose(boolean[] keys, int count)
	{
		if (!pressed)
			return false;
		pressed = false;
		if (keys[GameCanvas.UP] && sel > 0)
			sel--;
		if (keys[GameCanvas.DOWN] && sel < count - 1)
			sel++;
		return true;
	}

	/**
	 * Clear the screen and draw lines of text, the selected one highlighted.
	 * @param g graphics
	 * @param lines text lines
	 * @param sel selected line, -1 none
	 */
	static void drawLines(Graphics g, String[] lines, int sel)
	{
		g.setColor(0x00202040);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		final int h = Font.getDefaultFont().getHeight() + 4;
		for (int i = 0; i < lines.length; i++)
		{
			g.setColor(i == sel ? 0x00FFCC00 : 0x00FFFFFF);
			g.drawString(lines[i], GameCanvas.screenWidth >> 1, 20 + i * h, Graphics.TOP | Graphics.HCENTER);
		}
	}
}

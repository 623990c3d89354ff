import javax.microedition.lcdui.Graphics;

/**
 * The ammo gauge in the top right corner.
 */
public final class Paddle
{
	/** FIRE is down **/
	static boolean pressed;

	/** gauge position **/
	static int x, y;

	/** frames left of the shake **/
	static int shake;

	static void render(Graphics g)
	{
		int sx = x;
		if (shake > 0)
			sx += (--shake & 2) - 1;
		final int fill = 36 * GameWorld.hero.ammo / 10;
		g.setColor(0x00404040);
		g.fillRect(sx, y, 50, 40);
		g.setColor(0x00FFCC00);
		g.fillRect(sx + 2, y + 38 - fill, 46, fill);
		g.setColor(0x00FFFFFF);
		g.drawRect(sx, y, 49, 39);
		g.drawString(GameWorld.hero.ammo + "/10", sx + 25, y + 12, Graphics.TOP | Graphics.HCENTER);
	}
}

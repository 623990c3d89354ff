/*
 * A 24×40 box drawn from shapes: a 12-pixel head, a 16-pixel body and two legs 12 pixels long.
 * ammo feeds the gauge and the powers.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The player at the left.
 */
public final class Hero extends Actor
{
	/** ammo, 10 at most **/
	int ammo;

	public Hero(int x, int y, byte id)
	{
		super(x, y, id);
		setSize(24, 40);
	}

	public final void render(Graphics g)
	{
		g.setColor(0x00FFCC99);
		g.fillArc(posX + 6, posY, 12, 12, 0, 360);
		g.setColor(0x003366CC);
		g.fillRect(posX + 4, posY + 12, 16, 16);
		g.fillRect(posX + 4, posY + 28, 6, 12);
		g.fillRect(posX + 14, posY + 28, 6, 12);
	}
}

/*
 * Keeps short-lived particles as int arrays in a Vector. add fills in a default lifetime per id,
 * update moves and ages each one and drops those that expire, and render draws each by its id.
 */
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Particles: 2 trail, 3 power trail, 5 explosion, 9 combo, 10 ground mark, 11 hit splash.
 */
public final class Effects
{
	/** {id, x, y, dx, dy, life, age} **/
	private Vector parts = new Vector();

	void add(int id, int x, int y, int dx, int dy, int life)
	{
		// A life of 0 asks for the default: 150 frames for ground marks, 30 for combo text, 12 for
		// explosions and splashes, 5 for the rest.
		if (life == 0)
			life = id == 10 ? 150 : id == 9 ? 30 : id == 5 || id == 11 ? 12 : 5;
		// Combo text given no vertical speed drifts up one pixel per frame.
		if (id == 9 && dy == 0)
			dy = -1;
		parts.addElement(new int[] {id, x, y, dx, dy, life, 0});
	}

	void update()
	{
		// Walks backwards so that removing index i does not skip the next particle.
		for (int i = parts.size() - 1; i >= 0; i--)
		{
			int[] p = (int[]) parts.elementAt(i);
			p[1] += p[3];
			p[2] += p[4];
			p[6]++;
			if (--p[5] <= 0)
				parts.removeElementAt(i);
		}
	}

	void render(Graphics g)
	{
		for (int i = 0; i < parts.size(); i++)
		{
			int[] p = (int[]) parts.elementAt(i);
			// The ring radius grows 2 per frame of age: age 0 gives 4, age 5 gives 14.
			final int r = 4 + p[6] * 2;
			switch (p[0])
			{
				case 2:
				case 3:
					g.setColor(p[0] == 2 ? 0x00FFFFFF : 0x0000FFFF);
					g.fillRect(p[1] + 14, p[2] + 14, 3, 3);
					break;
				case 5:
					g.setColor(0x00FF6600);
					g.fillArc(p[1] - r, p[2] - r, r << 1, r << 1, 0, 360);
					break;
				case 9:
					g.setColor(0x00FFFF00);
					g.drawString("COMBO!", p[1], p[2], Graphics.TOP | Graphics.LEFT);
					break;
				case 10:
					g.setColor(0x00332211);
					g.fillArc(p[1] - 10, p[2] - 3, 20, 6, 0, 360);
					break;
				// Draws id 11 and any id not listed above.
				default:
					g.setColor(0x00CC0000);
					g.drawArc(p[1] - r, p[2] - r, r << 1, r << 1, 0, 360);
					break;
			}
		}
	}

	void reset()
	{
		parts.removeAllElements();
	}
}

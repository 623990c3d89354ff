import javax.microedition.lcdui.Graphics;

/**
 * Base of every actor: a box that moves.
 */
public class Actor
{
	/** position and speed **/
	public int posX, posY, dx, dy;

	/** size **/
	public int width, height;

	/** id passed in **/
	public byte kind;

	/** angle, group, stage **/
	public int angle, group, stage;

	/** marked by the cursor, to be dropped **/
	public boolean targeted, removed;

	/**
	 * Construct actor.
	 * @param x x position
	 * @param y y position
	 * @param id ID
	 */
	public Actor(int x, int y, byte id)
	{
		posX = x;
		posY = y;
		kind = id;
	}

	public final void setPosition(int x, int y)
	{
		posX = x;
		posY = y;
	}

	public final void setSize(int w, int h)
	{
		width = w;
		height = h;
	}

	public final void moveBy(int x, int y)
	{
		posX += x;
		posY += y;
	}

	public final void step()
	{
		posX += dx;
		posY += dy;
	}

	public final boolean overlaps(Actor a)
	{
		return posX < a.posX + a.width && a.posX < posX + width && posY < a.posY + a.height && a.posY < posY + height;
	}

	public final boolean contains(int x, int y)
	{
		return x >= posX && x < posX + width && y >= posY && y < posY + height;
	}

	public void move()
	{}

	public void update()
	{}

	public void render(Graphics g)
	{}
}

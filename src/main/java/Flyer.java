/**
 * Zombie that flies in with a wave up and down.
 */
public final class Flyer extends Crawler
{
	private int wave;

	public Flyer(int x, int y, byte id)
	{
		super(x, y, id);
	}

	public final void move()
	{
		super.move();
		if (!dead)
			shift(0, Assets.sin(wave += 10) / 512);
	}
}

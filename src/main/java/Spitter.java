/*
 * Walks like its parent until three fifths of the way across, then stops and spits at the hero's
 * middle. Only one spit exists at a time, and each new one replaces the last. A hit costs a life
 * through bite.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Zombie that stands at three fifths of the screen and spits at the hero every two seconds.
 */
public final class Spitter extends Crawler
{
	private BodyPart spit;

	private int timer;

	public Spitter(int x, int y, byte id)
	{
		super(x, y, id);
	}

	public final void move()
	{
		if (posX > GameCanvas.screenWidth * 3 / 5)
			super.move();
		if (spit != null)
			spit.step();
	}

	public final void update()
	{
		super.update();

		// timer must pass 50, so a spit leaves on every 51st frame spent standing.
		if (!dead && posX <= GameCanvas.screenWidth * 3 / 5 && ++timer > 50)
		{
			timer = 0;
			spit = new BodyPart(head.posX, head.posY + 20, (byte) 36);
			final int angle = Assets.angleTo(GameWorld.hero.posX - spit.posX, GameWorld.hero.posY + 20 - spit.posY);
			// The speed is 4; angle 0 gives dx 4 and dy 0.
			spit.dx = (4 * Assets.cos(angle)) >> 10;
			spit.dy = (4 * Assets.sin(angle)) / 1024;
		}

		// The spit goes on a hit or once it is 20 pixels past the left edge.
		if (spit != null && spit.overlaps(GameWorld.hero))
		{
			spit = null;
			GameWorld.bite();
		}
		else if (spit != null && spit.posX < -20)
			spit = null;
	}

	public final void render(Graphics g)
	{
		super.render(g);
		if (spit != null)
		{
			g.setColor(0x0066CC00);
			g.fillArc(spit.posX, spit.posY, spit.width, spit.height, 0, 360);
		}
	}
}

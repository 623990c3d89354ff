/*
 * Zombie that creeps left a pixel at a time and, within 120 px of the hero, also steers toward the
 * hero's row. Its head BodyPart does every hit test: update() kills it when a flying ball touches
 * the head, and otherwise bites when the head touches the hero. render() animates it and, some
 * frames after death, marks it removed.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Zombie that walks in from the right, ids 20-23 (slowest to fastest); base of the spitter and the flyer.
 */
public class Crawler extends Actor
{
	/** the part that is hit and bites **/
	protected BodyPart head;

	protected boolean dead;

	private int frame, animCounter, counter, deadCounter;

	public Crawler(int x, int y, byte id)
	{
		super(x, y, id);
		group = -1;
		setSize(30, 40);
		head = new BodyPart(x, y + 20, (byte) (id == 24 ? 45 : id == 26 ? 51 : id + 10));

		if (Assets.zomImage == null)
			Assets.zomImage = new SpriteSheet(Assets.load(ZOM_PATH), 46, 46);
	}

	/**
	 * Move with the head.
	 */
	protected final void shift(int x, int y)
	{
		moveBy(x, y);
		head.moveBy(x, y);
	}

	public void move()
	{
		// Kinds 20-23 step once every 24-kind frames, so 20 moves every 4th frame and 23 every
		// frame; other kinds move every 2nd frame.
		if (!dead && ++counter > (kind < 24 ? 23 - kind : 1))
		{
			counter = 0;
			shift(-1, posX >= GameWorld.hero.posX + 120 ? 0 : posY > GameWorld.hero.posY ? -1 : posY < GameWorld.hero.posY ? 1 : 0);
		}
	}

	public void update()
	{
		if (dead)
			return;

		final GameWorld world = GameCanvas.gameWorld;
		final Ball ball = GameWorld.ball;

		if (Paddle.pressed && head.contains(world.touchX, world.touchY))
			targeted = true;

		if (!world.over && head.overlaps(ball) && ball.state != Ball.STATE_GROUND && (ball.posX != world.homeX || ball.posY != world.homeY))
		{
			// Ammo rises by one a kill, capped at 10, and not at all while slowed or shielded.
			if (!world.slowed && !world.shielded && GameWorld.hero.ammo < 10)
				GameWorld.hero.ammo++;

			Sound.play(1);

			GameWorld.spawn((byte) 11, head.posX + (head.width >> 1), head.posY + (head.height >> 1), 0, 0, 0);
			GameWorld.spawn((byte) 8, head.posX, head.posY - 20, 0, 0, 0);

			if (++ball.combo == 3)
			{
				ball.combo = 0;
				GameWorld.spawn((byte) 9, head.posX, head.posY - 35, 0, 0, 0);
			}

			// Under the shield the ball keeps its state instead of dropping to the ground.
			if (!world.shielded)
				ball.state = Ball.STATE_GROUND;

			dead = true;
		}
		else if (head.overlaps(GameWorld.hero))
			GameWorld.bite();
	}

	public void render(Graphics g)
	{
		if (!dead && ++animCounter > 8)
		{
			animCounter = 0;
			frame ^= 1;
		}
		// A dead zombie stays on its dead cell, then is marked removed on the 26th render after
		// death.
		if (dead && ++deadCounter > 25)
			removed = true;

		final int x = head.posX, y = head.posY;
		// Each kind owns three cells, two walk frames and then the dead cell; kind 21 walks on
		// cells 3 and 4 and dies on 5.
		Assets.zomImage.drawCell((kind - 20) * 3 + (dead ? 2 : frame), x + (head.width >> 1), y + (head.height >> 1), 0, g);
		if (kind == 20)
			g.drawImage(Assets.head1Image, x, y, Graphics.TOP | Graphics.LEFT);

		if (targeted && !dead)
		{
			g.setColor(0x0000FF00);
			g.drawArc(x, y, 10, 10, 0, 360);
			g.drawArc(x - 5, y - 5, 20, 20, 0, 360);
			g.drawLine(x - 5, y + 5, x + 15, y + 5);
			g.drawLine(x + 5, y - 5, x + 5, y + 15);
		}
	}

	private static final String ZOM_PATH = "/img/zom.png";
}

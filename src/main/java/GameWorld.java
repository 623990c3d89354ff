/*
 * Holds the state of play: hero, ball, a Vector of enemies and ammo balls, and effects, mostly in
 * static fields the actors share. update raises the sun, brings in the level's next enemy id about
 * every 76 frames, moves and updates the actors, then purges removed ones and decides whether the
 * level or stage is over. startLevel resets per-level state through reset, which reads
 * GameCanvas.gameWorld, so that field must hold this world first.
 */
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The world of play: hero, ball, enemies, effects and levels.
 */
public final class GameWorld
{
	/** enemies and ammo balls **/
	static Vector actors = new Vector();

	/** last actor brought in **/
	static Actor spawned;

	static Hero hero;

	/** the player's ball **/
	static Ball ball;

	/** sky: its angle is the sun's **/
	static Actor sky;

	static Effects effects;

	/** lives, frames the world holds still **/
	static int lives, wait;

	/** where enemies come in **/
	static int[] spawnX, spawnY;

	/** where the ball rests, the cursor **/
	int homeX, homeY, touchX, touchY;

	boolean slowed, shielded, over, levelClear, stageClear;

	/** level index **/
	int level;

	/**
	 * next indexes the level's id list, timer counts frames between spawns, powerTime counts
	 * frames of a power, and frame counts updates.
	 */
	private int next, timer, powerTime, frame;

	public GameWorld()
	{
		final int w = GameCanvas.screenWidth, h = GameCanvas.screenHeight;
		hero = new Hero(8, (h >> 1) - 20, (byte) 1);
		homeX = hero.posX + 20;
		homeY = hero.posY + 6;
		ball = new Ball(homeX, homeY, (byte) 11);
		ball.speed = 10;
		sky = new Actor(0, 0, (byte) 0);
		effects = new Effects();
		spawnX = new int[] {w + 10};
		spawnY = new int[5];
		for (int i = 0; i < 5; i++)
			spawnY[i] = 50 + i * (h - 100) / 4;
		Paddle.x = w - 52;
		Paddle.y = 2;
	}

	void newGame()
	{
		lives = 3;
		hero.ammo = 0;
		Boss.over = false;
		startLevel(0);
	}

	void startLevel(int n)
	{
		level = n;
		actors.removeAllElements();
		levelClear = stageClear = over = slowed = shielded = false;
		next = timer = powerTime = wait = 0;
		// The sun starts at -60 degrees and rises to 90.
		sky.angle = -60;
		Cursor.x = GameCanvas.screenWidth >> 1;
		Cursor.y = homeY;
		reset();
	}

	/**
	 * Ball home at rest, effects cleared, every actor but a boss removed.
	 */
	static void reset()
	{
		ball.setPosition(GameCanvas.gameWorld.homeX, GameCanvas.gameWorld.homeY);
		ball.dx = ball.dy = 0;
		ball.state = Ball.STATE_IDLE;
		effects.reset();
		// Actors are only marked here; update takes them out of the Vector later. Bosses stay.
		for (int i = 0; i < actors.size(); i++)
			if (!(actors.elementAt(i) instanceof Boss))
				((Actor) actors.elementAt(i)).removed = true;
	}

	/**
	 * Add an ammo ball (8) or an effect particle.
	 */
	static void spawn(byte id, int x, int y, int dx, int dy, int life)
	{
		if (id == 8)
		{
			Ball b = new Ball(x, y, (byte) 13);
			b.speed = 12;
			actors.addElement(b);
		}
		else effects.add(id, x, y, dx, dy, life);
	}

	/**
	 * An enemy reached the hero: the left half blown up and a life lost, or the game over.
	 */
	static void bite()
	{
		if (lives > 0)
		{
			for (int i = 0; i < actors.size(); i++)
			{
				Actor a = (Actor) actors.elementAt(i);
				// Only enemies (group -1) in the left half burst, each leaving an explosion and a
				// ground mark 55 pixels below its feet.
				if (a.group == -1 && a.posX < GameCanvas.screenWidth >> 1)
				{
					a.removed = true;
					spawn((byte) 5, a.posX + (a.width >> 1), a.posY, 0, 0, 0);
					spawn((byte) 10, a.posX + (a.width >> 1), a.posY + a.height + 55, 0, 0, 0);
				}
			}
			lives--;
			CMidlet.playMusic(100);
			// The world then holds still for 10 frames.
			wait = 10;
		}
		else GameCanvas.gameWorld.levelClear = GameCanvas.gameWorld.stageClear = true;
	}

	/**
	 * Use a power: 1 slows the enemies, 3 lets the ball go through them.
	 */
	void power(boolean[] keys)
	{
		// Needs a full gauge. The left camera key slows and the right one shields; with both down,
		// slowing wins. The power lasts 250 frames and empties the ammo.
		if (hero.ammo >= 10 && (keys[GameCanvas.CAM_LEFT] || keys[GameCanvas.CAM_RIGHT]))
		{
			slowed = keys[GameCanvas.CAM_LEFT];
			shielded = !slowed;
			powerTime = 250;
			hero.ammo = 0;
		}
	}

	void update()
	{
		frame++;
		// Moves one degree every 20th frame and stops at 90.
		if (frame % 20 == 0 && sky.angle < 90)
			sky.angle++;
		effects.update();
		// Effects keep animating while the world waits, but nothing else moves.
		if (wait > 0)
		{
			wait--;
			return;
		}

		final byte[] list = Loader.levels[level];
		// timer only counts while ids remain; an enemy comes in when it passes 75, which is every
		// 76th frame.
		if (next < list.length && ++timer > 75)
		{
			timer = 0;
			final byte id = list[next++];
			final int x = spawnX[0], y = spawnY[Assets.nextInt(5)];
			// Ids below 24 are plain crawlers, 24 to 26 are the special kinds, and anything higher
			// is a boss.
			if (id < 24)
				spawned = new Crawler(x, y, id);
			else if (id == 24)
				spawned = new Spitter(x, y, id);
			else if (id == 25)
				spawned = new BigZombie(x, y, id);
			else if (id == 26)
				spawned = new Flyer(x, y, id);
			else
				spawned = new Boss(x, y, id);
			actors.addElement(spawned);
		}

		for (int i = 0; i < actors.size(); i++)
		{
			Actor a = (Actor) actors.elementAt(i);
			if (a.removed)
				continue;
			// While slowed, actors move only on even frames, which halves their speed; update
			// still runs every frame.
			if (!slowed || (frame & 1) == 0)
				a.move();
			a.update();
		}
		ball.update();

		int enemies = 0;
		for (int i = actors.size() - 1; i >= 0; i--)
		{
			Actor a = (Actor) actors.elementAt(i);
			// An ammo ball (kind 13) is dropped once it passes an edge, 14 pixels out on the left
			// or top.
			if (a.kind == 13 && (a.posX < -14 || a.posX > GameCanvas.screenWidth || a.posY < -14 || a.posY > GameCanvas.screenHeight))
				a.removed = true;
			if (a.removed)
			{
				actors.removeElementAt(i);
				// Purging a boss ends the stage.
				if (a instanceof Boss)
					levelClear = stageClear = true;
			}
			else if (a.group == -1)
				enemies++;
		}
		// The level is clear once every id has been spawned and no group -1 enemy remains.
		if (next == list.length && enemies == 0)
			levelClear = true;

		if (powerTime > 0 && --powerTime == 0)
			slowed = shielded = false;
	}

	void render(Graphics g)
	{
		final int w = GameCanvas.screenWidth, h = GameCanvas.screenHeight;
		g.setColor(0x006699CC);
		g.fillRect(0, 0, w, h);
		g.setColor(0x00FFDD33);
		// The sun's centre is at (w/2 + (w/2)·sin, h - (h-30)·cos); angle 0 puts it at (w/2, 30)
		// and angle 90 at (w, h).
		g.fillArc((w >> 1) + ((w >> 1) * Assets.sin(sky.angle) >> 10) - 10, h - ((h - 30) * Assets.cos(sky.angle) >> 10) - 10, 20, 20, 0, 360);

		hero.render(g);
		for (int i = 0; i < actors.size(); i++)
			((Actor) actors.elementAt(i)).render(g);
		ball.render(g);
		effects.render(g);
		Paddle.render(g);

		g.setColor(0x00FFFFFF);
		g.drawString("LIVES " + lives, 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString("LEVEL " + (level + 1), 2, 16, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x00FF0000);
		g.drawLine(Cursor.x - 5, Cursor.y, Cursor.x + 5, Cursor.y);
		g.drawLine(Cursor.x, Cursor.y - 5, Cursor.x, Cursor.y + 5);
	}
}

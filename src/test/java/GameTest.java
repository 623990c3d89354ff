/*
 * Starts the MIDlet in a headless emulator, pauses the canvas's own loop and then drives frames by
 * hand with step(), checking screens, enemies, ball, powers and HUD through static fields. The
 * tests run in name order because they share that static state: a1 needs the untouched start
 * screen, a2 saves options that later tests keep, and most later tests call play() to begin a
 * fresh game before adding their own actors.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Runs the real MIDlet headless and steps its screens by hand.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	/**
	 * Raw key codes passed to the canvas's keyPressed and keyReleased; the digit keys are passed
	 * as characters.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static GameCanvas canvas;

	static Image frame;

	@BeforeClass
	public static void start() throws Exception
	{
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "CMidlet"});
		// Waits at most 100 × 50 ms for the canvas to show its first screen.
		for (int i = 0; i < 100 && GameCanvas.activeScreen == null; i++)
			Thread.sleep(50);
		// Only step() should advance frames, so the canvas's own loop is paused and given time to
		// stop.
		GameCanvas.pause();
		Thread.sleep(100);
		canvas = CMidlet.midlet.canvas;
		// Off-screen image painted every frame and sampled for pixel colours in b6Hud.
		frame = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	/** one frame, as the canvas' loop runs it **/
	static void step()
	{
		if (Dialog.active)
			Dialog.update();
		// Checked again, so a dialog closed by Dialog.update() lets the screen take input in the
		// same frame.
		if (!Dialog.active)
			GameCanvas.activeScreen.input(GameCanvas.keyStates);
		GameCanvas.activeScreen.update();
		// Painting belongs to the frame because actors' render() also advances animation and marks
		// dead enemies removed.
		canvas.paint(frame.getGraphics());
	}

	static void steps(int n)
	{
		for (int i = 0; i < n; i++)
			step();
	}

	/** press and let go a key **/
	static void press(int key)
	{
		// Two frames, one with the key down and one after release, so screens that act on a fresh
		// press see it once.
		canvas.keyPressed(key);
		step();
		canvas.keyReleased(key);
		step();
	}

	@Test
	public void a1StartOnOptionsWithDefaults()
	{
		assertTrue(GameCanvas.activeScreen instanceof MenuScreen);
		assertEquals(3, Sound.sfxVolume);
		assertEquals(3, Sound.musicVolume);
		assertTrue(CMidlet.soundOn);
	}

	@Test
	public void a2OptionsAreSavedAndLoaded()
	{
		// The presses should leave effects at 2, music at 1 and sound off, saved as the record {2,
		// 1, 0}.
		press(DOWN);
		press(LEFT);
		press(DOWN);
		press(LEFT);
		press(LEFT);
		press(UP);
		press(UP);
		press(RIGHT);
		press(FIRE);
		assertSame(GameCanvas.titleScreen, GameCanvas.activeScreen);
		assertArrayEquals(new byte[] {2, 1, 0}, Assets.loadRecord(GameCanvas.ZF_CFG));
		Sound.sfxVolume = 3;
		// A new canvas reloads the saved record, restoring the volume that was just overwritten.
		new GameCanvas();
		assertEquals(2, Sound.sfxVolume);
		assertEquals(1, Sound.musicVolume);
		assertFalse(CMidlet.soundOn);
	}

	@Test
	public void a3TitleMenu()
	{
		GameCanvas.activeScreen = GameCanvas.titleScreen;
		press(DOWN);
		press(FIRE);
		assertSame(GameCanvas.helpScreen, GameCanvas.activeScreen);
		press(LEFT);
		assertSame(GameCanvas.titleScreen, GameCanvas.activeScreen);
		press(UP);
		press(FIRE);
		assertSame(GameCanvas.levelScreen, GameCanvas.activeScreen);
		assertEquals(0, GameCanvas.gameWorld.level);
		assertEquals(3, GameWorld.lives);
	}

	/** a new game in play **/
	static GameWorld play()
	{
		GameCanvas.gameWorld.newGame();
		GameCanvas.activeScreen = GameCanvas.levelScreen;
		return GameCanvas.gameWorld;
	}

	/** an enemy added to the world **/
	static Actor add(Actor a)
	{
		GameWorld.actors.addElement(a);
		return a;
	}

	/** the ball put in flight at (x, y) **/
	static void ballAt(int x, int y)
	{
		GameWorld.ball.setPosition(x, y);
		GameWorld.ball.state = Ball.STATE_IDLE;
	}

	static int count(int kind)
	{
		int n = 0;
		for (int i = 0; i < GameWorld.actors.size(); i++)
			if (((Actor) GameWorld.actors.elementAt(i)).kind == kind)
				n++;
		return n;
	}

	@Test
	public void a4PauseDialog()
	{
		play();
		press(SOFT_RIGHT);
		assertTrue(Dialog.active);
		// While the dialog is up no enemy spawns; 80 frames after it closes one has.
		steps(100);
		assertEquals(0, GameWorld.actors.size());
		press(FIRE);
		assertFalse(Dialog.active);
		steps(80);
		assertEquals(1, GameWorld.actors.size());
		press(SOFT_RIGHT);
		press(SOFT_LEFT);
		assertFalse(Dialog.active);
		assertSame(GameCanvas.titleScreen, GameCanvas.activeScreen);
	}

	@Test
	public void a5GameOverResult()
	{
		play();
		GameWorld.lives = 0;
		// With no lives left, a bite on the hero ends the game on the result screen, and Boss.over
		// stays false.
		add(new Crawler(GameWorld.hero.posX, GameWorld.hero.posY, (byte) 20));
		step();
		assertSame(GameCanvas.resultScreen, GameCanvas.activeScreen);
		assertFalse(Boss.over);
		press(FIRE);
		assertSame(GameCanvas.titleScreen, GameCanvas.activeScreen);
	}

	@Test
	public void b1Throw()
	{
		final GameWorld world = play();
		final Ball ball = GameWorld.ball;
		final int x = Cursor.x;
		press(RIGHT);
		assertEquals(x + 4, Cursor.x);
		// While FIRE is held the ball stays at home; letting go with the ball there sets mode 3
		// and launches it.
		canvas.keyPressed(FIRE);
		step();
		assertTrue(Touch.held);
		assertEquals(world.homeX, ball.posX);
		canvas.keyReleased(FIRE);
		step();
		assertEquals(3, Touch.mode);
		assertTrue(ball.posX > world.homeX);
		int bounces = 0;
		// A bounce is counted when dy flips sign; the loop ends once the ball is back home, or
		// after 300 frames.
		for (int i = 0; i < 300 && ball.posX != world.homeX; i++)
		{
			final int dy = ball.dy;
			step();
			if (dy != 0 && ball.dy == -dy)
				bounces++;
		}
		assertTrue(bounces <= 2);
		assertEquals(world.homeY, ball.posY);
		assertEquals(Ball.STATE_IDLE, ball.state);
	}

	@Test
	public void b2Levels()
	{
		final GameWorld world = play();
		// One spawn every 76 frames, so four frames of spawning give level 0's four enemies: two
		// of kind 20, one 21 and one 25.
		steps(4 * 76);
		assertEquals(4, GameWorld.actors.size());
		assertEquals(2, count(20));
		assertEquals(1, count(21));
		assertEquals(1, count(25));
		assertFalse(world.levelClear);
		for (int i = 0; i < 4; i++)
			((Actor) GameWorld.actors.elementAt(i)).removed = true;
		// With every enemy removed, one frame clears the level and moves on to level 1.
		step();
		assertEquals(1, world.level);
		world.startLevel(3);
		steps(76);
		assertTrue(GameWorld.spawned instanceof Boss);
	}

	@Test
	public void b3BigZombie() throws Exception
	{
		play();
		CMidlet.soundOn = true;
		final Actor zombie = add(new BigZombie(100, GameWorld.spawnY[2], (byte) 25));
		Cursor.x = zombie.posX;
		Cursor.y = zombie.posY;
		canvas.keyPressed(FIRE);
		step();
		canvas.keyReleased(FIRE);
		assertTrue(zombie.targeted);
		// Each ball hit lowers the stage by one, from 2 to 0, and every hit but the last pushes
		// the zombie more than 18 px to the right.
		for (int stage = 2; stage >= 0; stage--)
		{
			final int x = zombie.posX;
			ballAt(zombie.posX, zombie.posY);
			step();
			assertEquals(stage, zombie.stage);
			assertTrue(stage == 0 || zombie.posX > x + 18);
		}
		assertEquals(3, GameWorld.hero.ammo);
		assertEquals(1, count(13));
		// Sound is on, so the hits leave players running; they are expected to close themselves at
		// end of media within 2 s.
		assertFalse(Sound.players.isEmpty());
		boolean shook = false;
		for (int i = 0; i < 120; i++)
		{
			step();
			shook |= Paddle.shake > 0;
		}
		assertTrue(shook);
		assertFalse(GameWorld.actors.contains(zombie));
		for (int i = 0; i < 40 && !Sound.players.isEmpty(); i++)
			Thread.sleep(50);
		assertTrue(Sound.players.isEmpty());
		CMidlet.soundOn = false;
	}

	@Test
	public void b4Bitten()
	{
		play();
		final Actor far = add(new Crawler(150, GameWorld.hero.posY, (byte) 20));
		final Actor near = add(new Crawler(60, GameWorld.spawnY[0], (byte) 20));
		// The big zombie touches the hero: one life is lost, the near crawler is removed and only
		// the far one is left.
		add(new BigZombie(GameWorld.hero.posX + 20, GameWorld.hero.posY, (byte) 25));
		step();
		assertEquals(2, GameWorld.lives);
		assertEquals(1, GameWorld.actors.size());
		assertSame(far, GameWorld.actors.elementAt(0));
		assertTrue(near.removed);
		final int x = far.posX;
		// A kind 20 crawler would move 2 px in 9 frames, so an unchanged posX shows movement is
		// halted after the bite.
		steps(9);
		assertEquals(x, far.posX);
	}

	@Test
	public void b5Powers()
	{
		final GameWorld world = play();
		GameWorld.hero.ammo = 10;
		press('1');
		assertTrue(world.slowed);
		assertEquals(0, GameWorld.hero.ammo);
		final Crawler crawler = (Crawler) add(new Crawler(150, GameWorld.hero.posY, (byte) 23));
		steps(20);
		// Kind 23 moves every frame, yet 20 frames take it only 10 px, so the slow power halves
		// its pace.
		assertEquals(140, crawler.posX);
		ballAt(crawler.head.posX, crawler.head.posY);
		step();
		assertTrue(crawler.dead);
		// A kill while slowed gives no ammo.
		assertEquals(0, GameWorld.hero.ammo);
		steps(250);
		assertFalse(world.slowed);
		GameWorld.hero.ammo = 10;
		press('3');
		assertTrue(world.shielded);
		final Crawler next = (Crawler) add(new Crawler(150, GameWorld.hero.posY, (byte) 20));
		ballAt(next.head.posX, next.head.posY);
		step();
		assertTrue(next.dead);
		// Under the shield the hit leaves the ball idle instead of grounded.
		assertEquals(Ball.STATE_IDLE, GameWorld.ball.state);
	}

	@Test
	public void b6Hud()
	{
		play();
		GameWorld.hero.ammo = 10;
		step();
		final int[] rgb = new int[1];
		// At ammo 10 the gauge fills 36 px, from y + 2 to y + 38, so y + 30 lies inside the fill;
		// masking 0xFFCC00 with 0xF0F0F0 gives 0xF0C000.
		frame.getRGB(rgb, 0, 1, Paddle.x + 25, Paddle.y + 30, 1, 1);
		assertEquals(0xF0C000, rgb[0] & 0xF0F0F0);
		GameWorld.sky.angle = 0;
		canvas.paint(frame.getGraphics());
		// The same point at the top of the sky must change colour when the sky angle goes from 0
		// to -60.
		frame.getRGB(rgb, 0, 1, GameCanvas.screenWidth >> 1, 30, 1, 1);
		final int sun = rgb[0];
		GameWorld.sky.angle = -60;
		canvas.paint(frame.getGraphics());
		frame.getRGB(rgb, 0, 1, GameCanvas.screenWidth >> 1, 30, 1, 1);
		assertTrue(sun != rgb[0]);
	}

	/** the crawler is hit on the head: it dies and is removed a moment later **/
	static void kill(Crawler enemy)
	{
		// Expects one more ammo, so callers must not be slowed or shielded and must hold fewer
		// than 10.
		final int ammo = GameWorld.hero.ammo;
		ballAt(enemy.head.posX, enemy.head.posY);
		step();
		assertTrue(enemy.dead);
		assertEquals(ammo + 1, GameWorld.hero.ammo);
		assertTrue(count(13) > 0);
		assertEquals(Ball.STATE_GROUND, GameWorld.ball.state);
		// 30 frames outlast the 25-frame death display, so the crawler has been dropped.
		steps(30);
		assertFalse(GameWorld.actors.contains(enemy));
	}

	@Test
	public void c1Crawlers()
	{
		play();
		final int y = GameWorld.hero.posY + 40;
		Crawler[] crawlers = new Crawler[4];
		for (int i = 0; i < 4; i++)
			crawlers[i] = (Crawler) add(new Crawler(100, y, (byte) (20 + i)));
		steps(24);
		for (int i = 0; i < 4; i++)
		{
			// In 24 frames kind 20+i steps every 4-i frames, giving x = 94, 92, 88 and 76; all are
			// within 120 px of the hero, so all also climb toward its row.
			assertEquals(100 - 24 / (4 - i), crawlers[i].posX);
			assertTrue(crawlers[i].posY < y);
		}
		kill(crawlers[0]);
	}

	@Test
	public void c2Spitter()
	{
		play();
		final Crawler spitter = (Crawler) add(new Spitter(GameWorld.spawnX[0], GameWorld.spawnY[0], (byte) 24));
		for (int i = 0; i < 300 && GameWorld.lives == 3; i++)
			step();
		assertEquals(2, GameWorld.lives);
		// The spitter bites within 300 frames and has stopped at three fifths of the screen width.
		assertEquals(GameCanvas.screenWidth * 3 / 5, spitter.posX);
		steps(10);
		kill(spitter);
	}

	@Test
	public void c3Flyer()
	{
		play();
		final Crawler flyer = (Crawler) add(new Flyer(GameWorld.spawnX[0], GameWorld.spawnY[2], (byte) 26));
		int top = flyer.posY, bottom = flyer.posY;
		for (int i = 0; i < 40; i++)
		{
			step();
			top = Math.min(top, flyer.posY);
			bottom = Math.max(bottom, flyer.posY);
		}
		// The flyer's sine wave must span more than 10 px within 40 frames.
		assertTrue(bottom - top > 10);
		kill(flyer);
	}

	@Test
	public void c4EnemiesBiteAndAreTargeted()
	{
		play();
		final Crawler[] enemies = {new Crawler(100, 60, (byte) 22), new Spitter(100, 60, (byte) 24), new Flyer(100, 60, (byte) 26)};
		for (int i = 0; i < 3; i++)
		{
			add(enemies[i]);
			Cursor.x = enemies[i].head.posX + 2;
			Cursor.y = enemies[i].head.posY + 2;
			canvas.keyPressed(FIRE);
			step();
			canvas.keyReleased(FIRE);
			assertTrue(enemies[i].targeted);
			// Moves the zombie and its head together onto the hero; each bite costs a life, so
			// lives go 2, 1, 0.
			enemies[i].shift(GameWorld.hero.posX + 10 - enemies[i].head.posX, GameWorld.hero.posY + 10 - enemies[i].head.posY);
			steps(11);
			assertEquals(2 - i, GameWorld.lives);
			assertTrue(enemies[i].removed);
		}
	}

	@Test
	public void d1BossWin()
	{
		final GameWorld world = play();
		world.startLevel(3);
		steps(76);
		final Boss boss = (Boss) GameWorld.spawned;
		GameWorld.sky.angle = 0;
		for (int i = 0; i < 7; i++)
		{
			final BodyPart part = new BodyPart(boss.posX, boss.posY, (byte) (60 + i));
			GameWorld.ball.state = Ball.STATE_IDLE;
			// Throws again from 8 px left of each boss part, up to 200 times, until a hit grounds
			// the ball.
			for (int n = 0; n < 200 && GameWorld.ball.state != Ball.STATE_GROUND; n++)
			{
				GameWorld.reset();
				ballAt(part.posX - 8, part.posY);
				step();
			}
			assertEquals(Ball.STATE_GROUND, GameWorld.ball.state);
		}
		steps(21);
		// After the seventh part the boss is beaten within 21 frames; the game then holds FIRE
		// down itself and turns the sky past -50.
		assertTrue(Boss.over);
		assertTrue(GameCanvas.keyStates[GameCanvas.FIRE]);
		assertTrue(GameWorld.sky.angle < -50);
		steps(100);
		for (int i = 0; i < 7; i++)
		{
			final BodyPart part = new BodyPart(boss.posX, boss.posY, (byte) (60 + i));
			Cursor.x = part.posX + 1;
			Cursor.y = part.posY + 1;
			step();
		}
		// Putting the cursor on each part in turn marks all seven as targeted.
		assertEquals(7, Boss.targetedParts);
		for (int i = 0; i < 200 && GameCanvas.activeScreen == GameCanvas.levelScreen; i++)
			step();
		assertSame(GameCanvas.resultScreen, GameCanvas.activeScreen);
		// Releases the FIRE the game held, so play() starts clean with Boss.over reset.
		canvas.keyReleased(FIRE);
		play();
		assertFalse(Boss.over);
	}
}

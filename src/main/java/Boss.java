/*
 * Runs a fixed-position boss with seven body parts the ball must hit in order, while enemy waves
 * spawn on a timer. update() keeps two independent cycles: a 151-frame counter that spawns a wave
 * chosen by how many parts are down, and a 101-frame eye cycle whose second half makes
 * bp[winCount] hittable. After the seventh hit and a 20-frame pause it resets the world and sets
 * the static over flag; the player must then target all seven parts by touch to run a scripted
 * spawn sequence that removes the boss. render() reads the same counters to pick body, eye and
 * head frames.
 */
import javax.microedition.lcdui.Graphics;

public final class Boss extends Actor
{
	private int animCounter = 0;
	private int counter = 0;
	private int eyeCounter = 0;
	private int shotCounter = 0;
	private int winTime = 0;

	private int winCount = 0;

	/**
	 * Indexed by winCount; the first six are drawn as eyes, the seventh separately in render().
	 */
	private BodyPart[] bp = new BodyPart[7];
	
	private boolean closed;

	private int rnd;
	
	/**
	 * Static, so it outlives this instance; nothing in this class sets it back to false.
	 */
	public static boolean over;

	public static int targetedParts;

	public Boss(int x, int y, byte id)
	{
		// The x, y and id passed in are not used; a 240x320 screen gives bossX 240-68 = 172 and
		// bossY ((320-120)>>1)+80 = 180.
		super(0, 0, (byte) 29);

		group = -1;

		if (Assets.bossImage == null)
			Assets.bossImage = new SpriteSheet(Assets.load(BOSS_PATH), 136, 120);

		if (Assets.eyesImage == null)
			Assets.eyesImage = new SpriteSheet(Assets.load(BOSS_EYES_PATH), 26, 26);

		if (Assets.headBossImage == null)
			Assets.headBossImage = new SpriteSheet(Assets.load(BOSS_HEAD_PATH), 40, 52);

		int bossX, bossY;

		if (GameCanvas.screenWidth >= 240)
			bossX = GameCanvas.screenWidth - 68;
		else
			bossX = GameCanvas.screenWidth - 58;

		bossY = ((GameCanvas.screenHeight - 120) >> 1) + 80;

		setPosition(bossX, bossY);

		// All seven parts start at the boss position with ids 60 to 66.
		for (int i = 0; i < 7; i++)
			bp[i] = new BodyPart(bossX, bossY, (byte)(i+60));
	}
	
	public final void update()
	{
		// counter runs 1 to 151: above 100 the boss is closed, at exactly 101 a wave spawns, above
		// 150 it reopens and wraps to 0.
		counter++;
		
		if (counter > 100) 
			closed = true;
			
		if (counter == 101)
		{
			// The wave depends on how many parts are down; at winCount 7 no case matches and only
			// the music call runs.
			switch (winCount)
			{
				case 0:
					rnd = Assets.nextInt(5);
					// Each spawn uses spawnX[0] and a spawnY row chosen by Assets.nextInt(5).
					GameWorld.spawned = new Crawler(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 20);
					GameWorld.actors.addElement(GameWorld.spawned);
					
					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Crawler(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 22);
					GameWorld.actors.addElement(GameWorld.spawned);
					
					GameWorld.wait = 50;
					break;
					
				case 1:
					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Crawler(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 23);
					GameWorld.actors.addElement(GameWorld.spawned);

					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Crawler(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 21);
					GameWorld.actors.addElement(GameWorld.spawned);

					GameWorld.wait = 50;
					break;

				case 2:
					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Crawler(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 23);
					GameWorld.actors.addElement(GameWorld.spawned);

					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Crawler(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 23);
					GameWorld.actors.addElement(GameWorld.spawned);

					GameWorld.wait = 50;
					break;

				case 3:
					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Spitter(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 24);
					GameWorld.actors.addElement(GameWorld.spawned);

					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Spitter(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 24);
					GameWorld.actors.addElement(GameWorld.spawned);

					GameWorld.wait = 50;
					break;

				case 4:
					rnd = Assets.nextInt(5);
					GameWorld.spawned = new BigZombie(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 25);
					GameWorld.actors.addElement(GameWorld.spawned);

					rnd = Assets.nextInt(5);
					GameWorld.spawned = new BigZombie(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 25);
					GameWorld.actors.addElement(GameWorld.spawned);

					GameWorld.wait = 50;
					break;

				case 5:
					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Flyer(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 26);
					GameWorld.actors.addElement(GameWorld.spawned);

					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Crawler(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 23);
					GameWorld.actors.addElement(GameWorld.spawned);

					GameWorld.wait = 50;
					break;

				case 6:
					rnd = Assets.nextInt(5);
					GameWorld.spawned = new Flyer(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 26);
					GameWorld.actors.addElement(GameWorld.spawned);

					rnd = Assets.nextInt(5);
					GameWorld.spawned = new BigZombie(GameWorld.spawnX[0], GameWorld.spawnY[rnd], (byte) 25);
					GameWorld.actors.addElement(GameWorld.spawned);

					GameWorld.wait = 50;
					break;
			}
			CMidlet.playMusic(100);
		}
		
		if (counter > 150)
		{
			closed = false;
			counter = 0;
		}

		eyeCounter++;
		if (winCount < 7)
		{	
			// Only during eyeCounter 51 to 101 can the ball hit the current part; a grounded ball
			// or a finished game does not count, and each hit grounds the ball and moves on to the
			// next part.
			if (eyeCounter > 50)
			{
				if ((bp[winCount].overlaps(GameWorld.ball)) && (GameWorld.ball.state != Ball.STATE_GROUND) && !GameCanvas.gameWorld.over)
				{
					Sound.play(1);

					GameWorld.ball.state = Ball.STATE_GROUND;

					GameWorld.spawn((byte) 11, bp[winCount].posX+(bp[winCount].width >> 1), bp[winCount].posY+(bp[winCount].height >> 1), 0, 0, 0);
					winCount++;
				}
			}
		}
				
		if (eyeCounter > 100) 
			eyeCounter = 0;
			
		// Twenty frames after the seventh hit: over is cleared before GameWorld.reset() and set
		// again after it, and FIRE is forced down in keyStates.
		if (winCount == 7 && !over)
		{
			winTime++;
			if (winTime == 20)
			{
				GameCanvas.gameWorld.over = false;
				GameCanvas.gameWorld.shielded = false;
				GameCanvas.gameWorld.slowed = false;
				GameWorld.reset();
				GameWorld.hero.ammo = 0;
				GameCanvas.keyStates[GameCanvas.FIRE] = true;
				GameWorld.sky.angle = -60;
				GameCanvas.gameWorld.over = true;
				winTime = 0;
				// Setting the static flag makes this block run once and switches update() into the
				// targeting phase.
				over = true;
				GameWorld.wait = 100;
				CMidlet.playMusic(200);
			}
		}

		if (over)
		{
			// Parts stay targeted only while the paddle is held; letting go clears them and
			// winCount, but shotCounter keeps its value, so the sequence resumes once all seven
			// are targeted again.
			if (Paddle.pressed)
			{				
				for (int i = 0; i < 7; i++)
					if (bp[i].contains(GameCanvas.gameWorld.touchX, GameCanvas.gameWorld.touchY))
						bp[i].targeted = true;
			}
			else
			{
				for (int i = 0; i < 7; i++)
					bp[i].targeted = false;

				winCount = 0;
			}

			targetedParts = 0;
			for (int i = 0; i < 7; i++)
				if (bp[i].targeted)
					targetedParts++;

			if (targetedParts == 7)
			{
				shotCounter++;
				// shotCounter drives scripted spawns from 20 to 60, mostly 5 frames apart, and at
				// 65 the last spawns and removal.
				if (shotCounter == 20 || shotCounter == 45)
				{
					Sound.play(1);
					GameWorld.spawn((byte) 10, posX+(width >> 1), posY+height+55, 0, 0, 0);
					GameWorld.spawn((byte) 10, posX+(width >> 1)+20, posY+height+20, 0, 0, 0);
					GameWorld.spawn((byte) 10, posX+(width >> 1)-20, posY+height+10, 0, 0, 0);
					GameWorld.spawn((byte) 10, posX+(width >> 1)+10, posY+height, 0, 0, 0);

					GameWorld.spawn((byte) 5, posX+10, posY-20, 0, 0, 0);
				}
				else if (shotCounter == 25 || shotCounter == 50)
					GameWorld.spawn((byte) 5, posX-10, posY-40, 0, 0, 0);
				else if (shotCounter == 30 || shotCounter == 55)
					GameWorld.spawn((byte) 5, posX, posY-30, 0, 0, 0);
				else if (shotCounter == 35 || shotCounter == 60)
					GameWorld.spawn((byte) 5, posX-20, posY-50, 0, 0, 0);					
				else if (shotCounter == 40)
				{
					GameWorld.spawn((byte) 5, posX-10, posY-40, 0, 0, 0);
					GameWorld.spawn((byte) 5, posX+20, posY-50, 0, 0, 0);
				}
				else if (shotCounter == 65)
				{
					GameWorld.spawn((byte) 5, posX-10, posY-40, 0, 0, 0);
					GameWorld.spawn((byte) 5, posX+20, posY-50, 0, 0, 0);
					removed = true;
				}
			}
		}
		else
		{
			for (int i = 0; i < 7; i++)
				bp[i].targeted = false;
		}
	}

	public final void render(Graphics g)
	{
		g.setColor(0x00000000);
		
		// animCounter runs 1 to 17: 1 to 8 draw cell 1 with eyes 1 px lower, 9 to 17 draw cell 0.
		animCounter++;
		
		if (animCounter > 8)
		{
			Assets.bossImage.drawCell(0, posX, posY, 0, g);

			if (eyeCounter <= 50)
			{
				// Eye i uses frame 2i; during the hit window the current target eye uses 2i+1.
				for (int i = 0; i < 6; i++)	
					Assets.eyesImage.drawFrame(i << 1, bp[i].posX, bp[i].posY, 0, g);
			}
			else
			{
				for (int i = 0; i < 6; i++)
				{
					if (i == winCount)
						Assets.eyesImage.drawFrame((i << 1) + 1, bp[i].posX, bp[i].posY, 0, g);
					else
						Assets.eyesImage.drawFrame(i << 1, bp[i].posX, bp[i].posY, 0, g);
				}
			}
			
			if (!over)
				Assets.headBossImage.drawFrame(0, posX - 34, posY - 76, 0, g);
			else
				Assets.headBossImage.drawFrame(2, posX - 33, posY - 76, 0, g);

			// The seventh part shows as frame 12 only in the hit window once six parts are down,
			// shifted 7 px left while the boss is closed.
			if (eyeCounter > 50 && winCount == 6)
			{
				if (counter > 100) 
					Assets.eyesImage.drawFrame(12, bp[6].posX-7, bp[6].posY+4, 0, g);
				else
					Assets.eyesImage.drawFrame(12, bp[6].posX, bp[6].posY, 0, g);
			}
		}
		else
		{
			Assets.bossImage.drawCell(1, posX, posY, 0, g);

			if (eyeCounter <= 50)
			{
				for (int i = 0; i < 6; i++)
					Assets.eyesImage.drawFrame(i << 1, bp[i].posX, bp[i].posY+1, 0, g);
			}
			else
			{
				for (int i = 0; i < 6; i++)
				{
					if (i == winCount)
						Assets.eyesImage.drawFrame((i << 1) + 1, bp[i].posX, bp[i].posY+1, 0, g);
					else
						Assets.eyesImage.drawFrame(i << 1, bp[i].posX, bp[i].posY+1, 0, g);
				}
			}
			
			if (!over)
				Assets.headBossImage.drawFrame(1, posX - 34, posY - 76, 0, g);
			else
				Assets.headBossImage.drawFrame(2, posX - 33, posY - 74, 0, g);

			if (eyeCounter > 50 && winCount == 6)
			{
				if (counter > 100) 
					Assets.eyesImage.drawFrame(12, bp[6].posX-7, bp[6].posY+6, 0, g);
				else
					Assets.eyesImage.drawFrame(12, bp[6].posX-1, bp[6].posY+2, 0, g);
			}
		}
		
		if (animCounter > 16)
			animCounter = 0;

		for (int i = 0; i < 7; i++)
		{
			if (bp[i].targeted)
			{
				int x = bp[i].posX;
				int y = bp[i].posY;
				
				// Crosshair of two circles and a cross centred 5 px inside the part's top-left
				// corner.
				g.setColor(0x0000FF00);
				g.drawArc(x, y, 10, 10, 0, 360);
				g.drawArc(x-5, y-5, 20, 20, 0, 360);
				g.drawLine(x-5, y+5, x+15, y+5);
				g.drawLine(x+5, y-5, x+5, y+15);
			}
		}
	}
	private static final String BOSS_PATH = "/img/boss.png",
								BOSS_HEAD_PATH = "/img/head_boss.png",
								BOSS_EYES_PATH = "/img/eyes.png";
}

/*
 * Drives a 60x70 enemy that takes three ball hits: each earlier hit pushes it 20 px right and
 * drops a hand, and the last starts its death animation. Three body parts created at its spawn
 * point move with it, and hit, touch and hero-contact tests use the body part. move() walks it
 * left and toward the hero's row, update() handles hits and hero contact, and render() animates
 * and, 100 frames after death, flags it removed.
 */
import javax.microedition.lcdui.Graphics;

// size = 60x70
public final class BigZombie extends Actor
{
	private int frame = 0;
	private int animCounter = 0;

	private int dir;
	private int counter = 0;
	private int deadCounter = 0;
	private int moveDelay;
	private int frameCnt;
	private int deathFrameCnt;
	private int hops = -1;
	private boolean dead;
	private boolean done;

	private BodyPart body;
	private BodyPart leftHand;
	private BodyPart rightHand;

	public BigZombie(int x, int y, byte id)
	{
		super(x, y, (byte) 25);
		stage = 3;

		if (Assets.bigZomImage == null)
			Assets.bigZomImage= new SpriteSheet(Assets.load(BIGZOM_PATH), 60, 70);

		dir = 1;
		moveDelay = 2;
		frameCnt = 2;

		// group -1 puts it among the actors the hero-contact sweep in update() removes.
		group = -1;

		deathFrameCnt = 2;

		body = new BodyPart(x, y, (byte) 44);
		leftHand = new BodyPart(x, y, (byte) 42);
		rightHand = new BodyPart(x, y, (byte) 43);
		
		setSize(60, 70);
	}
	
	public final void move()
	{
		if (!dead)
		{
			counter++;

			// With moveDelay 2 this fires on every third call, so it moves 1 px per three calls.
			if (counter > moveDelay)
			{
				moveBy(-dir, 0);
				body.moveBy(-dir, 0);
				leftHand.moveBy(-dir, 0);
				rightHand.moveBy(-dir, 0);
			
				// Vertical tracking starts once posX is less than 120 px right of the hero's x;
				// the two tests exclude each other, so it steps at most 1 px toward the hero's
				// row.
				if (posY > GameWorld.hero.posY && posX < GameWorld.hero.posX+120)
				{
					moveBy(0, -1); 
					body.moveBy(0, -1);
					leftHand.moveBy(0, -1);
					rightHand.moveBy(0, -1);
				}
				
				if (posY < GameWorld.hero.posY && posX < GameWorld.hero.posX+120)
				{
					moveBy(0, 1); 
					body.moveBy(0, 1);
					leftHand.moveBy(0, 1);
					rightHand.moveBy(0, 1);
				}
				
				counter = 0;
			}
		}
	}
	
	public final void update()
	{
		if (!dead)
		{			
			if (Paddle.pressed)
			{
				if (body.contains(GameCanvas.gameWorld.touchX, GameCanvas.gameWorld.touchY))
					targeted = true;
			}

			if (!GameCanvas.gameWorld.over)
			{				
				if (stage == 1)
				{
					if ((body.overlaps(GameWorld.ball)) && (GameWorld.ball.state != Ball.STATE_GROUND) && 
						(GameWorld.ball.posX != GameCanvas.gameWorld.homeX || GameWorld.ball.posY != GameCanvas.gameWorld.homeY))
					{
						// Ammo only rises while below 10 and no slow, shield or game-over flag is
						// set, so it tops out at 10.
						if (!(GameCanvas.gameWorld.slowed || GameCanvas.gameWorld.shielded || GameCanvas.gameWorld.over || GameWorld.hero.ammo >= 10))
							GameWorld.hero.ammo++;
						
						Sound.play(1);
						
						GameWorld.spawn((byte) 11, body.posX+16, body.posY+13, 0, 0, 0);
						GameWorld.spawn((byte) 8, body.posX, body.posY-20, 0, 0, 0);

						// Every third final hit in a row spawns a bonus and wraps combo to 0; an
						// earlier-stage hit resets the chain.
						GameWorld.ball.combo++; 
						if (GameWorld.ball.combo == 3)
						{
							GameWorld.ball.combo = 0;
							GameWorld.spawn((byte) 9, body.posX, body.posY-35, 0, 0, 0);
						}
						
						if (!GameCanvas.gameWorld.shielded) 
							GameWorld.ball.state = Ball.STATE_GROUND;

						dead = true;
						frame = frameCnt;
						stage = 0;
						animCounter = 0;
					}
				}

				else if (stage > 1)
				{
					if ((body.overlaps(GameWorld.ball)) && (GameWorld.ball.state != Ball.STATE_GROUND) && 
						(GameWorld.ball.posX != GameCanvas.gameWorld.homeX || GameWorld.ball.posY != GameCanvas.gameWorld.homeY))
					{
						if (!(GameCanvas.gameWorld.slowed || GameCanvas.gameWorld.shielded || GameCanvas.gameWorld.over || GameWorld.hero.ammo >= 10))
							GameWorld.hero.ammo++;
						
						Sound.play(1);
						
						if (!GameCanvas.gameWorld.shielded) 
							GameWorld.ball.state = Ball.STATE_GROUND;
						
						GameWorld.ball.combo = 0;
						
						stage--;
						if (stage == 2)
							GameWorld.spawn((byte) 11, body.posX+7, body.posY+15, 0, 0, 0);
						if (stage == 1)
							GameWorld.spawn((byte) 11, body.posX+32, body.posY+15, 0, 0, 0);

						// Knockback moves the actor and body 20 px right; rightHand follows only
						// on the hit that leaves stage 2.
						moveBy(20, 0);
						body.moveBy(20, 0);
						if (stage == 2)
							rightHand.moveBy(20, 0);
					}
				}

				if (stage == 0)
				{
					dead = true;
					Sound.play(1);
				}

			}
		}

		if (!done)
		{
			if (body.overlaps(GameWorld.hero))
			{
				if (GameWorld.lives > 0)
				{
					Actor a;
					for (int i = 0; i < GameWorld.actors.size(); i++)
					{
						a = (Actor)GameWorld.actors.elementAt(i);

						// Removes every group -1 actor in the left half of the screen, which can
						// include this one, and costs a life; with no lives left the level and
						// stage flags are set instead.
						if (a.group == -1 && a.posX < GameCanvas.screenWidth >> 1)
						{
							a.removed = true;

							GameWorld.spawn((byte) 5, a.posX + (a.width >> 1), a.posY, 0, 0, 0);						
							GameWorld.spawn((byte) 10, a.posX + (a.width >> 1), a.posY + a.height + 55, 0, 0, 0);
						}
					}

					GameWorld.lives--;
					CMidlet.playMusic(100);

					GameWorld.wait = 10;
				}
				else
				{
					GameCanvas.gameWorld.levelClear = true;
					GameCanvas.gameWorld.stageClear = true;
				}
			}
		}
	}

	public final void render(Graphics g)
	{		
		if (!dead)
		{
			animCounter++;
			// Steps every ninth frame; hops flips between -1 and 1 to bob the hands.
			if (animCounter > 8)
			{
				hops = -hops;
				frame++;
				animCounter = 0;
			}
			if (frame >= frameCnt)
				frame = 0;

			// Left hand only at stage 3 and right hand at 2 or 3, so each earlier-stage hit takes
			// one away.
			if (stage == 3)
				Assets.handImage.drawFrame(0, posX - 10, (posY - 40) + hops, 0, g);

			Assets.bigZomImage.drawCell(frame, posX, posY, 0, g);

			if (stage == 2 || stage == 3)
				Assets.handImage.drawFrame(1, posX + 20, (posY - 40) + hops, 0, g);

			if (targeted)
			{
				g.setColor(0x0000FF00);
				g.drawArc(posX, posY, 10, 10, 0, 360);
				g.drawArc(posX-5, posY-5, 20, 20, 0, 360);
				g.drawLine(posX-5, posY+5, posX+15, posY+5);
				g.drawLine(posX+5, posY-5, posX+5, posY+15);
			}
		}
		else
		{
			deadCounter++;
			if (deadCounter > 100) 
				done = true;

			animCounter++;
			if (animCounter > 8)
			{
				frame++;
				animCounter = 0;
			}
			// With frameCnt 2 and deathFrameCnt 2 the death frames are 2 and 3, and it holds on 3.
			if (frame >= frameCnt+deathFrameCnt-1)
				frame = frameCnt+deathFrameCnt-1;

			Assets.bigZomImage.drawCell(frame, posX, posY, 0, g);
		}

		// Removal is flagged from render(), so it follows 100 rendered frames after death.
		if (done) 
			removed = true;
	}
	
	private static final String BIGZOM_PATH = "/img/big_zom.png";
}

/*
 * Moves a 14x14 ball each frame by its kind and state, spawning a trail whenever it is off its
 * home spot and not grounded, then calls step(). Kind 11 bounces off the top and bottom edges, is
 * grounded on its second bounce or at the right edge, then hops back home; kind 13 chases the
 * paddle until it touches it, then rebounds.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Ball actor.
 */
public final class Ball extends Actor
{
	public int speed;

	private int animFrame = 0;

	private int aimX, aimY;

	/**
	 * STATE_GROUND is the largest value, so the kind 11 test state > STATE_MOVING picks only the
	 * grounded, return-home case.
	 */
	public int state = STATE_IDLE;

	static final int
		STATE_IDLE = 0,
		STATE_MOVING = 1,
		STATE_GROUND = 2;
	
	public byte combo = 0;

	private int jumpY = 0;
	private int jumpDir = 0;

	public Ball(int x, int y, byte id)
	{
		super(x, y, id);
		setSize(14, 14);

		angle = 0;

		if (Assets.ballImage == null)
			Assets.ballImage = new SpriteSheet(Assets.load(BALL_PATH), 14, 14);
	}
	
	public final void update()
	{
		if ((state != STATE_GROUND) && (posX != GameCanvas.gameWorld.homeX || posY != GameCanvas.gameWorld.homeY))
		{
			if (GameCanvas.gameWorld.slowed || GameCanvas.gameWorld.shielded)
				GameWorld.spawn((byte) 3, (posX-8), (posY-8), 0, 0, 0);
			else if (!GameCanvas.gameWorld.over)
				GameWorld.spawn((byte) 2, (posX-8), (posY-8), 0, 0, 0);
		}

		switch (kind)
		{
			default:
				break;

			case 11:
				if (state > STATE_MOVING)
				{
					aimX = posX - GameCanvas.gameWorld.homeX;
					aimY = posY - GameCanvas.gameWorld.homeY;
					angle = Assets.angleTo(aimX, aimY);
					
					// Negated vector: aim points from home to the ball, so flipping it heads the
					// ball back toward home; the product is shifted right by 10 to divide it by
					// 1024.
					dx = ((-(speed * Assets.cos(angle))) >> 10);
					dy = ((-(speed * Assets.sin(angle))) >> 10);

					if (posX <= GameCanvas.gameWorld.homeX)
					{
						dx = 0;
						dy = 0;

						jumpY = 0;
						posX = GameCanvas.gameWorld.homeX;
						posY = GameCanvas.gameWorld.homeY;
						
						state = STATE_IDLE;
					}
					else
					{
						// hop while returning home
						if (jumpY == 0)
							jumpDir = -12;
						// Starting from jumpY 0, jumpDir runs -9, -6, -3, 0, 3, 6, 9 and jumpY -9,
						// -15, -18, -18, -15, -9, 0, a 7-frame hop peaking 18 px up before it
						// restarts.
						jumpDir+=3;
						jumpY+=jumpDir;
					}
				}
				else
				{
					if (Touch.mode == 3)
					{
						// Subtracting 7, half the ball's size, lines the ball's centre up with the
						// cursor.
						aimX = Cursor.x - GameCanvas.gameWorld.homeX - 7;
						aimY = Cursor.y - GameCanvas.gameWorld.homeY - 7;

						angle = Assets.angleTo(aimX, aimY);

						dx = ((speed * Assets.cos(angle)) >> 10);
						dy = ((speed * Assets.sin(angle)) >> 10);
					}
					else
					{
						if ((posY >= GameCanvas.screenHeight-14) || (posY <= 0))
						{							
							if (GameCanvas.gameWorld.over)
							{
								state = STATE_GROUND;
								GameWorld.effects.update();
							}
							else
							{
								Sound.play(0);
								// From IDLE this gives MOVING; a second top or bottom bounce takes
								// MOVING to STATE_GROUND.
								state++;
								dy = -dy;
							}
						}
						
						if (posX >= GameCanvas.screenWidth - 14)
						{
							Sound.play(0);
							state = STATE_GROUND;
						}
					}
				}				
				break;

			case 13:
				if (state == STATE_IDLE)
				{
					aimX = (Paddle.x+25) - posX;
					aimY = (Paddle.y+20) - posY;
					angle = Assets.angleTo(aimX, aimY);	
					dx = ((speed * Assets.cos(angle)) >> 10);
					dy = ((speed * Assets.sin(angle)) >> 10);

					// Either contact test sets MOVING, so the chase stops and the reflected
					// velocity is kept on later frames.
					if (posY <= Paddle.y)
					{
						Paddle.shake = 10;
						state = STATE_MOVING;
						dy = -dy;
					}
					
					if (posX >= Paddle.x)
					{
						Paddle.shake = 10;
						state = STATE_MOVING;
						dx = -dx;	
					}
				}
				
				if ((posX < -14) || (posY > GameCanvas.screenHeight+14))
				{
					dx = dy = 0;
				}
				break;
		}
		
		if (dx != 0 && dy != 0)
			animFrame++;
		if (animFrame > 2)
			animFrame = 0;

		step();
	}
	
	private static final String BALL_PATH = "/img/ball.png";

	public final void render(Graphics g)
	{
		Assets.ballImage.drawFrame(animFrame, posX, posY+jumpY, 0, g);
	}
}

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Game canvas class.
 */
public final class GameCanvas extends Canvas implements Runnable
{
	/** running **/
	private static boolean running;
	
	/** paused **/
	private static boolean paused;
	
	/** screen dimensions **/
	static int screenWidth, screenHeight;

	/** time variables **/
	private long frameStart, frameTime;
	
	/** frame delay **/
	private static int frameDelay = 40;

	/** keys **/
	static boolean[] keyStates = new boolean[10];

	/** active game screen **/
	static Screen activeScreen;

	/** game world **/
	static GameWorld gameWorld;
	
	/** title screen **/
	static TitleScreen titleScreen;

	/** help screen **/
	static HelpScreen helpScreen;
	
	/** level screen **/
	static LevelScreen levelScreen;

	// Menu screen
	private static MenuScreen menuScreen;
	
	/** result screen **/
	static ResultScreen resultScreen;

	/** game loop thread **/
	private Thread loopThread;

	/** last key pressed **/
	public static int lastKey;	

	/**
	 * Construct canvas.
	 */
	public GameCanvas()
	{
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		Assets.init();
		Loader.init();

		gameWorld = new GameWorld();

		byte[] data;
		// The config record must be exactly 3 bytes: sfx volume, music volume and the sound flag.
		// Any other length falls back to defaults of 3, 3 and on.
		if ((data = Assets.loadRecord(ZF_CFG)) != null && data.length == 3)
		{
			System.out.println("load config...");
			Sound.sfxVolume = data[0];
			Sound.musicVolume = data[1];
			CMidlet.soundOn = data[2]!=0;
		}
		else
		{
			System.out.println("load config fail...");
			Sound.sfxVolume = 3;
			Sound.musicVolume = 3;
			CMidlet.soundOn = true;
		}
		
		// The thread is only started in start(). activeScreen is assigned after the thread starts,
		// so the loop and paint both check for null.
		loopThread = new Thread(this);

		titleScreen = new TitleScreen();
		helpScreen = new HelpScreen();
		levelScreen = new LevelScreen();
		menuScreen = new MenuScreen();
		resultScreen = new ResultScreen();
	}

	/**
	 * Start game.
	 */
	public final void start()
	{
		running = true;

		loopThread.start();

		activeScreen = menuScreen;
	}

	/**
	 * Resume game.
	 */
	public static void resume()
	{
		paused = false;
	}

	/**
	 * Pause game.
	 */
	public static void pause()
	{
		// While paused, the loop keeps timing but skips update and repaint.
		paused = true;
	}

	/**
	 * Stop game.
	 */
	public static void stop()
	{
		Sound.stopAll();

		// The loop exits after the current frame.
		running = false;
	}

	/**
	 * Render canvas.
	 * @param g graphics
	 */
	protected final void paint(Graphics g)
	{
		if (activeScreen != null)
			activeScreen.render(g);
		if (Dialog.active)
			Dialog.render(g);
	}

	/**
	 * Canvas thread.
	 */
	public final void run()
	{
		frameTime = 0;

		while (running)
		{
			try
			{
				frameStart = System.currentTimeMillis();
	    		Thread.sleep(1);

				if (!paused && activeScreen != null)
				{
					if (Dialog.active)
						Dialog.update();

					if (activeScreen != null)
					{
						// Input is delivered only after a key has been pressed, and never while a
						// dialog is shown.
						if (lastKey != 0 && !Dialog.active)						
							activeScreen.input(keyStates);
						activeScreen.update();
					}
					
					repaint();
					// serviceRepaints blocks until paint finishes, so update and paint never
					// overlap.
					serviceRepaints();
				}

	    		// frameDelay of 40 ms targets about 25 fps. For example, a 15 ms frame sleeps the
	    		// remaining 25 ms.
	    		frameTime = System.currentTimeMillis()-frameStart;		
				
    	   		if (frameTime < frameDelay)
    	   		{
        			try
        			{ 
						Thread.sleep(frameDelay-frameTime);
        			}
        			catch (InterruptedException e) {}
    	   		}
	    		else Thread.sleep(1);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handle key press.
	 * @param key key code
	 */	
	protected final void keyPressed(int key)
	{		
		getGameAction(key);

		/** KEY PRESS **/
		switch (key)
		{
			default:
				break;

			// Several raw codes map to each action. The press and release tables must list the
			// same codes, or a state can stay stuck true.
			case -1:
			case KEY_NUM2:
			case 101:
			case 69:
				keyStates[UP] = true;
				break;

			case -2:
			case KEY_NUM8:
			case 120:
			case 88:
				keyStates[DOWN] = true;
				break;

			case -3:
			case KEY_NUM4:
			case 115:
			case 83:
				keyStates[LEFT] = true;
				break;

			case -4:
			case KEY_NUM6:
			case 102:
			case 70:
				keyStates[RIGHT] = true;
				break;

			case -5:
			case 100:
			case KEY_NUM5:
			case 68:
			case 10:
				keyStates[FIRE] = true;
				break;

			case -6:
			case -21:
				keyStates[SOFT_LEFT] = true;
				break;

			case -7:
			case -22:
				keyStates[SOFT_RIGHT] = true;
				break;

			case KEY_NUM1:
				keyStates[CAM_LEFT] = true;
				break;

			case KEY_NUM3:
				keyStates[CAM_RIGHT] = true;
				break;

			case KEY_NUM7:
				keyStates[CAM_RESET] = true;
				break;
		}
		
		// Runs on every key press, before lastKey is updated.
		activeScreen.reset();

		lastKey = key;
	}

	/**
	 * Handle key release.
	 * @param key key code
	 */	
	protected final void keyReleased(int key)
	{
		getGameAction(key);

		/** KEY RELEASE **/
		switch (key)
		{
			default:
				break;

			case -1:
			case KEY_NUM2:
			case 101:
			case 69:
				keyStates[UP] = false;
				break;

			case -2:
			case KEY_NUM8:
			case 120:
			case 88:
				keyStates[DOWN] = false;
				break;

			case -3:
			case KEY_NUM4:
			case 115:
			case 83:
				keyStates[LEFT] = false;
				break;

			case -4:
			case KEY_NUM6:
			case 102:
			case 70:
				keyStates[RIGHT] = false;
				break;

			case -5:
			case 100:
			case KEY_NUM5:
			case 68:
			case 10:
				keyStates[FIRE] = false;
				break;

			case -6:
			case -21:
				keyStates[SOFT_LEFT] = false;
				break;

			case -7:
			case -22:
				keyStates[SOFT_RIGHT] = false;
				break;

			case KEY_NUM1:
				keyStates[CAM_LEFT] = false;
				break;

			case KEY_NUM3:
				keyStates[CAM_RIGHT] = false;
				break;

			case KEY_NUM7:
				keyStates[CAM_RESET] = false;
				break;
		}
	}
	
	/**
	 * Handle pointer press.
	 * @param x screen x position
	 * @param y screen y position
	 */
	protected final void pointerPressed(int x, int y)
	{}
	
	/**
	 * Handle pointer drag.
	 * @param x screen x position
	 * @param y screen y position
	 */
	protected final void pointerDragged(int x, int y)
	{}
	
	/**
	 * Handle pointer release.
	 * @param x screen x position
	 * @param y screen y position
	 */
	protected final void pointerReleased(int x, int y)
	{}

	static final String ZF_CFG = "ZFcfg";

	/**
	 * Indices into keyStates, which has 10 slots; a new action needs a larger array.
	 */
	public static final int
		/** LEFT **/
		LEFT = 2, 
		/** RIGHT **/
		RIGHT = 3, 
		/** UP **/
		UP = 0, 
		/** DOWN **/
		DOWN = 1, 
		/** FIRE **/
		FIRE = 4, 
		/** SOFT LEFT **/
		SOFT_LEFT = 5, 
		/** SOFT RIGHT **/
		SOFT_RIGHT = 6, 
		/** LEFT CAMERA **/
		CAM_LEFT = 7, 
		/** RIGHT CAMERA **/
		CAM_RIGHT = 8, 
		/** RESET CAMERA **/
		CAM_RESET = 9;
}

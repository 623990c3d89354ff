import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts the game canvas.
 */
public final class CMidlet extends MIDlet
{
	/** sound on **/
	static boolean soundOn;

	/** running MIDlet **/
	static CMidlet midlet;

	/** game canvas **/
	GameCanvas canvas;

	protected final void startApp()
	{
		if (canvas == null)
		{
			midlet = this;
			canvas = new GameCanvas();
			Display.getDisplay(this).setCurrent(canvas);
			canvas.start();
		}
		else GameCanvas.resume();
	}

	protected final void pauseApp()
	{
		GameCanvas.pause();
	}

	protected final void destroyApp(boolean unconditional)
	{
		GameCanvas.stop();
	}

	/**
	 * Quit from the title menu.
	 */
	static void quit()
	{
		GameCanvas.stop();
		midlet.notifyDestroyed();
	}

	/**
	 * Play music at the music volume.
	 * @param id 100 life lost or boss wave, 200 boss beaten
	 */
	static void playMusic(int id)
	{
		Sound.play(id, Sound.musicVolume);
	}
}

import java.util.Vector;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Sound effects and music: sound id is the resource /snd/id.wav.
 */
public final class Sound implements PlayerListener
{
	/** volumes 0-3 **/
	static int sfxVolume, musicVolume;

	/** every player started and not yet at its end **/
	static Vector players = new Vector();

	/** closes each player at its end **/
	static final Sound closer = new Sound();

	/**
	 * Play effect at the effects volume.
	 * @param id 0 bounce, 1 hit
	 */
	static void play(int id)
	{
		// The sound id names the resource /snd/id.wav.
		play(id, sfxVolume);
	}

	static void play(int id, int volume)
	{
		if (!CMidlet.soundOn)
			return;
		try
		{
			Player p = Manager.createPlayer(Sound.class.getResourceAsStream("/snd/" + id + ".wav"), "audio/x-wav");
			p.realize();
			VolumeControl vc = (VolumeControl) p.getControl("VolumeControl");
			if (vc != null)
				vc.setLevel(volume * 33);
			// The listener is added and the player is listed before start, so the end event is not
			// missed and stopAll can reach it.
			p.addPlayerListener(closer);
			players.addElement(p);
			p.start();
		}
		catch (Exception e)
		{
			System.out.println("sound " + id + " skipped: " + e);
		}
	}

	/**
	 * Close a player that has played to its end.
	 */
	public void playerUpdate(Player p, String event, Object data)
	{
		// Only the end of media closes a player. Any other player stays listed until stopAll.
		if (event.equals(END_OF_MEDIA))
		{
			players.removeElement(p);
			p.close();
		}
	}

	static void stopAll()
	{
		// Close failures are ignored so that every player is tried.
		for (int i = 0; i < players.size(); i++)
		{
			try
			{
				((Player) players.elementAt(i)).close();
			}
			catch (Exception e)
			{}
		}
		players.removeAllElements();
	}
}

/*
 * Options screen: UP and DOWN pick a line, LEFT and RIGHT change it, and FIRE saves all three
 * settings and returns to the title. Through choose, it acts only on a fresh press.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Options shown first: sound, effects volume, music volume.
 */
public final class MenuScreen extends Screen
{
	public final void input(boolean[] keys)
	{
		if (!choose(keys, 3))
			return;

		final int change = keys[GameCanvas.RIGHT] ? 1 : keys[GameCanvas.LEFT] ? -1 : 0;
		if (change != 0)
		{
			// Either direction toggles sound; the volumes stay within 0..3.
			if (sel == 0)
				CMidlet.soundOn = !CMidlet.soundOn;
			else if (sel == 1)
				Sound.sfxVolume = Math.max(0, Math.min(3, Sound.sfxVolume + change));
			else
				Sound.musicVolume = Math.max(0, Math.min(3, Sound.musicVolume + change));
		}

		if (keys[GameCanvas.FIRE])
		{
			// Saved bytes: effects volume, music volume, then 1 or 0 for sound.
			Assets.saveRecord(GameCanvas.ZF_CFG, new byte[] {(byte) Sound.sfxVolume, (byte) Sound.musicVolume, (byte) (CMidlet.soundOn ? 1 : 0)});
			GameCanvas.activeScreen = GameCanvas.titleScreen;
		}
	}

	public final void update()
	{}

	public final void render(Graphics g)
	{
		drawLines(g, new String[] {"SOUND " + (CMidlet.soundOn ? "ON" : "OFF"), "EFFECTS " + Sound.sfxVolume,
			"MUSIC " + Sound.musicVolume, "", "FIRE: OK"}, sel);
	}
}

/*
 * Loads images and single-record stores, and holds a 360-entry sine table and a shared random
 * source. init must run before sin, cos, angleTo or nextInt, since it fills the table and creates
 * the generator. Table values are scaled by 1024, so callers shift results right by 10 or divide
 * by 1024 to get pixels.
 */
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Images, records and the maths the actors share.
 */
public final class Assets
{
	/** sprite sheets **/
	static SpriteSheet ballImage, bigZomImage, handImage, bossImage, eyesImage, headBossImage, zomImage;

	/** single images **/
	static Image head1Image, shieldImage;

	/** sine table scaled by 1024 **/
	private static final int[] SIN = new int[360];

	private static Random random;

	static void init()
	{
		random = new Random();
		// Rounds half up, so sin 30° (0.5) becomes 512 and sin 90° becomes 1024.
		for (int i = 0; i < 360; i++)
			SIN[i] = (int) Math.floor(Math.sin(Math.toRadians(i)) * 1024 + 0.5);
	}

	static Image load(String path)
	{
		try
		{
			return Image.createImage(path);
		}
		catch (IOException e)
		{
			System.out.println("load image fail: " + path);
			// Callers get null when the image cannot be read.
			return null;
		}
	}

	/**
	 * Record 1 of a record store, or null where there is none.
	 */
	static byte[] loadRecord(String name)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, false);
			byte[] data = rs.getRecord(1);
			rs.closeRecordStore();
			return data;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	static void saveRecord(String name, byte[] data)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, true);
			// A new, empty store gets the data as its first record; otherwise record 1 is
			// overwritten, so the store keeps one record.
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("save config fail...");
		}
	}

	/**
	 * Angle of (x, y) in whole degrees, y pointing down.
	 */
	static int angleTo(int x, int y)
	{
		// Tries every whole degree and keeps the one whose unit vector (cos a, sin a) has the
		// largest dot product with (x, y). Ties keep the lower angle, and (0, 0) gives 0. For
		// example, (0, 5) peaks at 90, straight down. Longs hold the products.
		int best = 0;
		long max = Long.MIN_VALUE;
		for (int a = 0; a < 360; a++)
		{
			final long dot = (long) x * SIN[(a + 90) % 360] + (long) y * SIN[a];
			if (dot > max)
			{
				max = dot;
				best = a;
			}
		}
		return best;
	}

	static int sin(int deg)
	{
		// The double modulo maps any degree into 0..359; for example -60 becomes 300.
		return SIN[((deg % 360) + 360) % 360];
	}

	static int cos(int deg)
	{
		return sin(deg + 90);
	}

	static int nextInt(int n)
	{
		return random.nextInt(n);
	}
}

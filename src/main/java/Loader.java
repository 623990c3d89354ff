import java.io.InputStream;
import java.util.Vector;

/**
 * Reads the level list: one line a level, enemy ids split by spaces.
 */
public final class Loader
{
	/** enemy ids of each level **/
	static byte[][] levels;

	static void init()
	{
		Vector lines = new Vector();
		StringBuffer ids = new StringBuffer();
		int n = -1, c = 0;
		try
		{
			InputStream in = Loader.class.getResourceAsStream("/levels.txt");
			while (c >= 0)
			{
				c = in.read();
				if (c >= '0' && c <= '9')
					n = (n < 0 ? 0 : n * 10) + c - '0';
				else
				{
					if (n >= 0)
						ids.append((char) n);
					n = -1;
					if ((c == '\n' || c < 0) && ids.length() > 0)
					{
						lines.addElement(ids.toString().getBytes());
						ids.setLength(0);
					}
				}
			}
			in.close();
		}
		catch (Exception e)
		{
			System.out.println("load levels fail...");
		}
		levels = new byte[lines.size()][];
		lines.copyInto(levels);
	}
}

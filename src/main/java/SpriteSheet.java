import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image cut into frames of one size.
 */
public final class SpriteSheet
{
	private Image image;

	private int frameWidth, frameHeight;

	public SpriteSheet(Image image, int frameWidth, int frameHeight)
	{
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	/**
	 * Draw frame of the strip, top-left at (x, y).
	 */
	public final void drawFrame(int frame, int x, int y, int transform, Graphics g)
	{
		g.drawRegion(image, frame * frameWidth, 0, frameWidth, frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draw cell of the grid (left to right, then down), centred on (x, y).
	 */
	public final void drawCell(int cell, int x, int y, int transform, Graphics g)
	{
		final int cols = image.getWidth() / frameWidth;
		g.drawRegion(image, (cell % cols) * frameWidth, (cell / cols) * frameHeight, frameWidth, frameHeight, transform,
			x - (frameWidth >> 1), y - (frameHeight >> 1), Graphics.TOP | Graphics.LEFT);
	}
}

/**
 * Builds a body-part actor whose placement and size depend on its byte id. The constructor hands
 * x, y and id to Actor, then, for each listed id, moves the part by a fixed offset from (x, y) and
 * sets its width and height. A few ids also load a shared image into a static Assets field the
 * first time such a part is built, so later parts reuse it.
 */
public final class BodyPart extends Actor
{
	/**
	 * Construct body part.
	 * @param x x position
	 * @param y y position
	 * @param id ID
	 */
    public BodyPart(int x, int y, byte id)
    {
        super(x, y, id);

		// Ids with no case fall to default and keep what Actor's constructor set. Offsets apply to
		// the raw x and y, so id 30 at (100, 50) ends at (100, 28) with size 24 by 22.
		switch (id)
		{
			default:
				break;

			case 30:
				if (Assets.head1Image == null)
					Assets.head1Image = Assets.load(HEAD1_PATH);
				setPosition(x, y-22);
				setSize(24, 22);
				break;

			case 31:
				setPosition(x+5, y-24);
				setSize(20, 22);
				break;

			case 32:
				setPosition(x+10, y-29);
				setSize(20, 20);
				break;

			case 33:
				setPosition(x+12, y+8);
				setSize(20, 17);
				break;

			case 35:
				setPosition(x, y-30);
				setSize(24, 24);
				break;

			case 36:
				setPosition(x+5, y-17);
				setSize(14, 17);
				break;

			case 40:
				setPosition(x+5, y);
				setSize(20, 30);
				break;

			case 41:
				setPosition(x+10, y-8);
				setSize(20, 40);
				break;

			/** BIGZOM **/

			case 42:
				// Ids 42 and 43 share one sprite sheet cut into 20 by 58 frames and apply no
				// position offset here.
				if (Assets.handImage == null)
					Assets.handImage = new SpriteSheet(Assets.load(BIGZOM_ARMS_PATH), 20, 58);
				setSize(20, 58);
				break;

			case 43:
				if (Assets.handImage == null)
					Assets.handImage = new SpriteSheet(Assets.load(BIGZOM_ARMS_PATH), 20, 58);
				setSize(20, 58);
				break;

			case 44:
				setPosition(x-5, y-36);
				setSize(36, 66);
				break;

			case 45:
				setPosition(x+5, y-22);
				setSize(20, 45);
				break;

			case 50:
				if (Assets.shieldImage == null)
					Assets.shieldImage = Assets.load(SHIELD_PATH);
				setPosition(x-20, y-26);
				setSize(20, 54);
				break;

			case 51:
				setPosition(x-5, y-15);
				setSize(46, 44);
				break;

			/** BOSS **/

			case 60:
				setPosition(x-36, y-78);
				setSize(6, 24);
				break;

			case 61:
				setPosition(x-41, y-45);
				setSize(12, 10);
				break;

			case 62:
				setPosition(x-46, y-29);
				setSize(14, 10);
				break;

			case 63:
				setPosition(x+26, y-76);
				setSize(24, 22);
				break;

			case 64:
				setPosition(x+19, y-54);
				setSize(10, 10);
				break;

			case 65:
				setPosition(x+50, y-36);
				setSize(12, 10);
				break;

			case 66:
				setPosition(x-23, y-69);
				setSize(10, 10);
				break;
		}
    }
	
	/**
	 * Image paths handed to Assets.load by the lazy loads above.
	 */
	private static final String HEAD1_PATH = "/img/head1.png",
								BIGZOM_ARMS_PATH = "/img/hand_bigzom.png",
								SHIELD_PATH = "/img/shield.png";
}

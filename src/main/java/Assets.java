/*
 * Holds game-wide settings and counters as static fields that other classes read and write, plus
 * per-instance image references that loadImages fills from bundled PNG resources. getSpriteWidth
 * and getSpriteHeight turn a set selector and an index into the size of one frame, dividing strip
 * images by their frame count. loadImage swallows every failure and returns null, so loadImages
 * must run before the size methods. A missing resource then shows up later as a
 * NullPointerException in those methods, not at load time.
 */
import javax.microedition.lcdui.Image;

public class Assets {
	public static int initialAmmo = 10;
	public static int initialHealth = 13;
	public static int initialSpeed = 7;

	public static int score = 0;
	public static int currentLevel = 0;
	public static int difficulty = 1;
	/**
	 * Player.fireWeapons reads this to pace shots, spawning only when it is a multiple of the fire
	 * interval.
	 */
	public static int frameCount = 0;
	public static int gameState = 0;

	public static boolean soundOn = false;
	public static boolean paused = false;
	public static boolean bossAlive = false;
	public static boolean levelComplete = false;

	/**
	 * Player and TrajectoryFactory use this as the horizontal limit and for path endpoints, e.g.
	 * 208 / 2 = 104 for the middle.
	 */
	public static int screenWidth = 208;
	public static int maxPower = 20;
	public static int bonusStep = 5;
	public static int maxScore = 1000;
	public static int lastIndex = 0;

	public static int phase = 1;
	public static int debugMode = 0;
	public Image[] enemySprites = new Image[25];
	public Image[] enemyWalkSprites = new Image[6];
	public Image bootySprite;
	public Image[] fireworkSprites = new Image[3];
	public Image playerSprite;
	public Image[] explosionSprites = new Image[2];
	public Image hitmarkSprite;
	public Image logoSprite;
	public Image[] menuSprites = new Image[2];

	public Image sandBackground;
	public Image pengSprite;
	public Image gravelBackground;
	public Image ironBackground;
	public Image bankBackground;
	public Image cloudBackground;
	public Image seaBackground;
	public Image bingBackground;
	public Image nockBackground;

	public Image bogSprite;
	public Image bog2Sprite;
	public Image bogTreeSprite;
	public Image skyBackground;

	public Image[] impactSprites = new Image[6];
	public static int shieldCharge = 0;
	public static int hitCount = 0;
	public int timer = 0;

	/**
	 * Each array slot is filled from a name built from its index, e.g. impactSprites[3] from
	 * /ie3.png, so the array lengths must match the resource files. A failed load leaves that slot
	 * null and loading carries on.
	 */
	public void loadImages() {
		for (int i = 0; i < menuSprites.length; i++)
			menuSprites[i] = loadImage("/menu_" + i + ".png");
		bootySprite = loadImage("/booty.png");
		hitmarkSprite = loadImage("/hitmark.png");
		playerSprite = loadImage("/player_2.png");
		logoSprite = loadImage("/logo.png");
		for (int i = 0; i < impactSprites.length; i++)
			impactSprites[i] = loadImage("/ie" + i + ".png");
		for (int i = 0; i < explosionSprites.length; i++) {
			explosionSprites[i] = loadImage("/exp" + i + ".png");
		}
		for (int i = 0; i < fireworkSprites.length; i++) {
			fireworkSprites[i] = loadImage("/fw" + i + ".png");
		}
		for (int i = 0; i < enemySprites.length; i++)
			enemySprites[i] = loadImage("/e" + i + ".png");
		for (int i = 0; i < enemyWalkSprites.length; i++)
			enemyWalkSprites[i] = loadImage("/ew" + i + ".png");
		sandBackground = loadImage("/bgsand.png");
		cloudBackground = loadImage("/bgcloud.png");
		pengSprite = loadImage("/peng.png");

		gravelBackground = loadImage("/bggravel.png");
		ironBackground = loadImage("/bgiron.png");
		bankBackground = loadImage("/bgbank.png");
		seaBackground = loadImage("/bgsea.png");
		bingBackground = loadImage("/recursiveBgbing.png");
		nockBackground = loadImage("/recursiveBgnock.png");

		bogSprite = loadImage("/bog.png");
		bog2Sprite = loadImage("/bog2.png");
		bogTreeSprite = loadImage("/bogtree1.png");
		skyBackground = loadImage("/bgsky.png");
	}

	/**
	 * w picks the set (0 enemies, 1 walking enemies, 2 booty) and i the index. Enemy images 1, 7,
	 * 13, 14 and 15 are strips split into 3, 3, 2, 4 and 3 frames, so a 120 px wide
	 * enemySprites[14] gives 30. An unknown w returns 1, and i must be in range for the chosen
	 * array.
	 */
	public int getSpriteWidth(int i, int w) {
		int r = 1;
		switch (w) {
		case 0: {
			switch (i) {
			case 1:
				r = enemySprites[1].getWidth() / 3;
				break;
			case 7:
				r = enemySprites[7].getWidth() / 3;
				break;
			case 13:
				r = enemySprites[13].getWidth() / 2;
				break;
			case 14:
				r = enemySprites[14].getWidth() / 4;
				break;
			case 15:
				r = enemySprites[15].getWidth() / 3;
				break;
			default:
				r = enemySprites[i].getWidth();
				break;
			}
			break;
		}
		case 1: {
			r = enemyWalkSprites[i].getWidth();
			break;
		}
		case 2:
			// The booty image is a strip of five frames, so a 100 px image gives 20.
			r = bootySprite.getWidth() / 5;
			break;
		default:
			break;
		}
		return r;
	}

	/**
	 * Only enemySprites[20] is split vertically, into 3 rows; every other case returns the full
	 * image height, and an unknown w returns 1.
	 */
	public int getSpriteHeight(int i, int w) {
		int r = 1;
		switch (w) {
		case 0: {
			switch (i) {
			case 20:
				r = enemySprites[20].getHeight() / 3;
				break;
			default:
				r = enemySprites[i].getHeight();
				break;
			}
			break;
		}
		case 1: {
			r = enemyWalkSprites[i].getHeight();
			break;
		}
		case 2:
			r = bootySprite.getHeight();
			break;
		default:
			break;
		}
		return r;
	}

	/**
	 * On any exception this prints the file name and stack trace and returns null, so every caller
	 * must tolerate null images.
	 */
	private Image loadImage(String filename) {
		Image img = null;
		try {
			img = Image.createImage(filename);
		} catch (Exception e) {
			System.out.println("error at create " + filename);
			e.printStackTrace();
		}
		return img;
	}
}

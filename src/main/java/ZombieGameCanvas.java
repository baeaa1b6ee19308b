/*
 * Runs a sideways-scrolling zombie shooter on a MIDP Canvas, where each paint call in state 0 both
 * advances the game by one frame and draws it. Zombies, boss shots, pickups, the grenade, the
 * player and the HUD are all updated inside paint, in that order. The key handlers mostly set
 * fields such as attackMode, attackDirection, fireFlag and specialMode, which the next paint
 * reads. Per-zombie data lives in parallel int arrays indexed by slot, and the first bossCount
 * slots are bosses; initSmall, initMedium and initLarge resize these arrays to 6, 8 or 10 slots
 * and then reset the game. showNotify loads the game images, and unloadImages drops them and
 * pauses the game so that paint draws only the PAUSED banner.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class ZombieGameCanvas extends Canvas {
    /**
     * Owning MIDlet. It supplies the screen size, the game font, the display, the menu canvas and
     * the tick counter that paint advances, and it holds the shared static state that the menu
     * keys and returnToMenu set.
     */
    ZombieAttack_N40 midlet;
    /**
     * Number of leading zombie slots treated as bosses. A slot i is a boss when i < bossCount,
     * which gives it fixed stats, the two boss layers and the arrow, the ability to fire shots, a
     * 5-point popup and a count in bossKillCount. This class only reads it.
     */
    byte bossCount;
    /**
     * Screen state of this canvas. paint runs the game only when it is 0, and the pause, menu,
     * fire and direction keys act only in state 0.
     */
    byte state;
    int screenWidth;
    int screenHeight;
    boolean imagesLoaded;
    /**
     * Frames played since resetGame, counted only while unpaused in state 0. Every periodic event
     * is a modulus of it: re-aiming, zombie walk steps, boss shots, pickup spawns and vanishing,
     * grenade steps and blinking.
     */
    int frameCount;
    /**
     * Rebuilt every frame from the kill counts and the two weights, so a value assigned anywhere
     * else is overwritten on the next frame.
     */
    int score;
    /**
     * Paint counter that wraps from 1000 back to 0. Every tenth paint it advances the MIDlet's
     * game timer tick count.
     */
    int paintTick;
    /**
     * When true, paint draws only the PAUSED banner and skips every game update, so the whole game
     * freezes, including the timer ticks.
     */
    boolean paused;
    /**
     * Shared source of spawn positions, zombie stats, spawn sides and pickup kinds. Each use takes
     * Math.abs of a remainder by n, which gives a value from 0 to n - 1.
     */
    Random random = new Random();
    /**
     * Game-only images. loadImages fills them and unloadImages sets them to null. paint's game
     * branch draws them without null checks, which is why unloading also pauses the game.
     */
    Image background;
    Image tombImageA;
    Image tombImageB;
    Image bloodImage;
    Image wp1Image;
    Image wp1LeftImage;
    Image wp1RightImage;
    Image wp2Image;
    Image wp2LeftImage;
    Image wp2RightImage;
    Image wp3Image;
    Image gunPistolImage;
    Image gunAkImage;
    Image gunShotgunImage;
    Image gunGrenadeImage;
    Image bossImage1;
    Image bossImage2;
    Image dwp1Image;
    Image dwp2Image;
    Image dwp3Image;
    Image dwp4Image;
    Image fireImage;
    Image scoreIcon;
    Image pts2Image;
    Image pts5Image;
    Image arrowImage;
    /**
     * Player and zombie animation frames, indexed by walk step. The two-frame arrays are picked by
     * facing 0 or 1. The three-frame vertical player arrays follow the walk cycle 0, 1, 0, 2.
     */
    Image[] playerUpImages;
    Image[] playerLeftImages;
    Image[] playerRightImages;
    Image[] playerDownImages;
    Image[] playerHitImages;
    /**
     * The three hit frames. Frame 0 is the flash of zombie state 1, and frames 1 and 2 are the
     * death frames of states 2 and 3.
     */
    Image[] zombieHitImages;
    Image[] zombieLeftImages;
    Image[] zombieLowerLeftImages;
    Image[] zombieLeftUpImages;
    Image[] zombieRightImages;
    Image[] zombieRightUpImages;
    Image[] zombieRightDownImages;
    Image[] zombieUpImages;
    Image[] zombieDownImages;
    /**
     * Four explosion frames used by the grenade. Frame 0 also draws every boss shot, and its width
     * sets the offset used in the shot hit test.
     */
    Image[] blastImages;
    Image[] throwUpImages;
    Image[] throwRightImages;
    Image[] throwDownImages;
    Image[] throwLeftImages;
    /**
     * Digit images 0 to 9, indexed by digit value, used for both the score and the ammo counter.
     */
    Image[] digitImages;
    /**
     * Horizontal scroll offset: world x minus cameraX gives screen x. Walking changes it in
     * 4-pixel steps, leftward only while it is above 0 and rightward only while it is below
     * screenWidth.
     */
    int cameraX;
    /**
     * Player centre in screen coordinates, not world coordinates. Adding cameraX gives the world
     * position, which is how the grenade throw converts it.
     */
    int playerX;
    /**
     * Player centre y on screen. Walking keeps moving it only while it is above 24 going up or
     * below 108 going down.
     */
    int playerY;
    /**
     * Damage taken, shown on a 50-pixel health bar. A zombie contact adds 2 and a boss shot adds
     * 5. A contact that leaves it at 50 or more starts the death frames.
     */
    int playerDamage;
    /**
     * Direction key currently held (2, 4, 6 or 8), or 0 when none is held. A value of 0 selects
     * the standing code, which can fire; the other values select the walking code.
     */
    int attackMode;
    /**
     * Direction used for standing fire and for grenade throws. It is set only by releasing a
     * direction key and by resetGame, so it is the last direction walked, starting as 8 (down).
     */
    int attackDirection;
    /**
     * Player damage phase: 0 normal, 1 blinking recovery, 2 and 3 the two hit frames, 4 the death
     * frames.
     */
    int animPhase;
    /**
     * Frame counter shared by every animPhase step. Each phase resets it to 0 when it ends or
     * hands over.
     */
    int animTimer;
    /**
     * Walk-cycle step, not a direction. Sideways walking toggles it between 0 and 1, and vertical
     * walking cycles it 0, 1, 2, 3.
     */
    int facing;
    /**
     * Current weapon: 0 the default weapon, which never spends ammo; 1 pistol; 2 AK; 3 shotgun; 4
     * grenade. The numbers match pickupKinds and the pickup messages.
     */
    int weaponType;
    /**
     * Shot state. 0 means idle. 1 means a shot is armed and hits the first zombie found in the
     * firing line this frame. 2 means a pistol or AK hit happened this frame; paint turns it back
     * into 1 at the end of the frame.
     */
    int fireFlag;
    /**
     * Scratch value holding only the latest spawn roll: 0 places the zombie above the screen, 1 at
     * its bottom edge.
     */
    int spawnSide;
    /**
     * Kills of ordinary zombies and of bosses, counted at the end of the last death frame. The
     * score weights them by killWeight and bossWeight.
     */
    int killCount;
    int bossKillCount;
    /**
     * Points per ordinary kill and per boss kill. The constructor and every init method set them
     * to 2 and 5.
     */
    int killWeight;
    int bossWeight;
    /**
     * Index of the most recently written blood-decal slot. Each kill moves it down one and wraps
     * from 0 to the last slot, so the newest decal overwrites the oldest.
     */
    int freeSlot;
    /**
     * Grenade state: 0 none in flight, 1 flying, 2 exploding. A new grenade can be thrown only at
     * 0.
     */
    int specialMode;
    /**
     * Set to 1 by a grenade throw. The standing code then shows throw frame 1 and then frame 0
     * over two paints, and clears it.
     */
    int throwPose;
    /**
     * Grenade flight step, 1 to 5, advanced every second frame. Side throws choose between rising
     * and falling by this step.
     */
    int specialFrame;
    /**
     * Grenade position. x is in world coordinates (playerX + cameraX at the throw) and y is in
     * screen coordinates.
     */
    int weaponX;
    int weaponY;
    /**
     * Direction the grenade was thrown in, copied from attackDirection at the throw so that later
     * key releases do not change its path.
     */
    int specialAttack;
    /**
     * Explosion frame, 0 to 3. Zombies take damage only while it is 2.
     */
    int blastFrame;
    /**
     * One count shared by all four aim directions and all weapons. When it is 0, an armed shot is
     * drawn as a miss.
     */
    int targetCount;
    /**
     * Rounds left for the current weapon. At the start of a frame, any weapon above 0 drops back
     * to weapon 0 once this is 0 or less. Values above 999 are reset to 0 so that three digits
     * always suffice.
     */
    int ammo;
    /**
     * Rise of the pickup message in pixels. There is one value for both pickups, and each
     * collection resets it to 0.
     */
    int pickupTimer;
    /**
     * Frame index, 0 or 1, into the throw images while throwPose is 1.
     */
    int throwFrame;
    /**
     * Per-slot zombie state: 0 active, 1 hit flash, 2 and 3 death frames, 4 respawn. All per-slot
     * zombie, shot and popup arrays below are indexed by the same slot and must share this length.
     */
    int[] zombieStates = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Chase direction in keypad layout: 1 up-left, 2 up, 3 up-right, 4 left, 6 right, 7 down-left,
     * 8 down, 9 down-right. It is 0 after a spawn until the first re-aim, and while it is 0 the
     * zombie is neither drawn nor moved.
     */
    int[] zombieSubStates = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * 0 while chasing, or 2, 4, 6 or 8 while walking a straight detour after touching a tomb.
     */
    int[] zombieMoves = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Frame counter for the hit and death states. Counting 0, 1, 2, 3 makes each of those states
     * last four frames.
     */
    int[] zombieCounters = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Walk frame, 0 or 1, toggled on each step.
     */
    int[] zombieFrames = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Zombie centres: x in world coordinates, y in screen coordinates.
     */
    int[] zombieXs = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    int[] zombieYs = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Pixels moved per step, with one step every fourth frame: 1 to 4 for ordinary zombies and 4
     * for bosses.
     */
    int[] zombieSpeeds = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Re-aim rate. The zombie picks a new direction every rate*2-1 frames, so rates 1 to 4 give
     * every 1, 3, 5 or 7 frames. Bosses use 4.
     */
    int[] zombieRates = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Set to 10 for ordinary zombies and 30 for bosses at every spawn. A hit that leaves it at 0
     * or less starts the death frames once the hit flash ends.
     */
    int[] zombieHealths = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Set to 1 while the zombie is counted in targetCount for the current firing line.
     */
    int[] zombieInLine = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Score popup per slot: an active flag, a position (world x, screen y) and a timer. The popup
     * rises for sixteen frames after the zombie in that slot dies.
     */
    int[] corpseActive = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    int[] corpseXs = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    int[] corpseYs = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    int[] corpseTimers = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Boss shot per slot: a position with world x and screen y, and blastActive, which is 0 when
     * the slot is free or otherwise the keypad direction code the shot travels in.
     */
    int[] blastXs = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    int[] blastYs = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    int[] blastActive = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Tomb positions, world x and screen y, one list per tomb image. Each tomb is drawn by its
     * top-left corner and blocks both the player and the zombies.
     */
    int[] tombXsA = {
        150
    };
    int[] tombYsA = {
        15
    };
    int[] tombXsB = {
        65
    };
    int[] tombYsB = {
        80
    };
    /**
     * Ring of 20 blood-decal positions, independent of the zombie count. The value 1000 marks a
     * slot not yet used; such a slot is still drawn at that coordinate like any other.
     */
    int[] corpseSlotXs = {
        1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
        1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000
    };
    int[] corpseSlotYs = {
        1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
        1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000
    };
    /**
     * Two weapon pickups, each with a world x, a screen y, a state (0 hidden, 1 on the ground, 2
     * collected and showing its message) and a kind from 1 to 4 matching weaponType.
     */
    int[] pickupXs = {
        0, 0
    };
    int[] pickupYs = {
        0, 0
    };
    int[] pickupStates = {
        0, 0
    };
    int[] pickupKinds = {
        0, 0
    };
    int[] pickupTimers = {
        0, 0
    };
    /**
     * Player tomb flags. The walking code reads the value left from the last tomb test to decide
     * whether to step, then recomputes it after stepping.
     */
    boolean blockedLeft;
    boolean blockedRight;
    boolean blockedUp;
    boolean blockedDown;
    /**
     * Scratch results of the zombie tomb tests, meaningful only inside one test loop.
     */
    boolean zombieBlockedLeft;
    boolean zombieBlockedRight;
    boolean zombieBlockedUp;
    boolean zombieBlockedDown;
    /**
     * Latest firing-line result per direction. Each holds the test for the last active zombie in
     * slot order, and keyReleased reads all four before disarming a shot.
     */
    boolean fireHitLeft;
    boolean fireHitUp;
    boolean fireHitRight;
    boolean fireHitDown;
    /**
     * Scratch results of single hit tests. Each is used right after it is set.
     */
    boolean zombieContact;
    boolean pickupTouched;
    boolean grenadeHit;
    boolean blastHitPlayer;

    /**
     * Images loaded here (pickup icons, the boss layers, the fire, the arrow, the downward zombie
     * frames) stay for the canvas's lifetime, because the menu draws them too. unloadImages does
     * not release them.
     */
    public ZombieGameCanvas(ZombieAttack_N40 midlet) {
        this.midlet = midlet;
        // The screen size is copied as plain ints once, so later changes to the MIDlet's values
        // are not seen by this canvas.
        screenWidth = midlet.screenWidth;
        screenHeight = midlet.screenHeight;
        // The same weights are set again by every init method. Setting them here gives the score
        // formula its values even before an init call.
        killWeight = 2;
        bossWeight = 5;
        // A failed load prints the error and skips every image after it in this block, leaving
        // those fields null.
        try {
            arrowImage = Image.createImage("/ard.png");
            gunPistolImage = Image.createImage("/gwp1.png");
            gunAkImage = Image.createImage("/gwp2.png");
            gunShotgunImage = Image.createImage("/gwp3.png");
            gunGrenadeImage = Image.createImage("/gwp4.png");
            zombieDownImages = new Image[2];
            zombieDownImages[0] = Image.createImage("/ed0.png");
            zombieDownImages[1] = Image.createImage("/ed1.png");
            bossImage1 = Image.createImage("/boss1.png");
            bossImage2 = Image.createImage("/boss2.png");
            fireImage = Image.createImage("/fire.png");
        } catch (Exception ex) {
            System.out.println("Error in image loading" + ex);
        }
    }

    /**
     * Loads the game images once per show. imagesLoaded blocks repeated loads, and unloadImages
     * clears it so that the next showNotify loads again. Clearing paused at the end means that
     * showing the canvas resumes the game.
     */
    public final void loadImages() {
        if (!imagesLoaded) {
            // Asks the menu canvas to release its images before any game image is created here.
            midlet.menuCanvas.releaseImages();
            try {
                playerUpImages = new Image[3];
                playerDownImages = new Image[3];
                playerLeftImages = new Image[2];
                playerRightImages = new Image[2];
                throwRightImages = new Image[2];
                throwLeftImages = new Image[2];
                throwUpImages = new Image[2];
                throwDownImages = new Image[2];
                playerHitImages = new Image[3];
                blastImages = new Image[4];

                // The file names are the digit values themselves, so digitImages[n] shows the
                // digit n.
                digitImages = new Image[10];
                for (int i = 0; i < digitImages.length; i++) {
                    digitImages[i] = Image.createImage("/" + i + ".png");
                }

                background = Image.createImage("/bg.png");

                playerUpImages[0] = Image.createImage("/pu0.png");
                playerUpImages[1] = Image.createImage("/pu1.png");
                playerUpImages[2] = Image.createImage("/pu2.png");

                playerDownImages[0] = Image.createImage("/pd0.png");
                playerDownImages[1] = Image.createImage("/pd1.png");
                playerDownImages[2] = Image.createImage("/pd2.png");

                playerHitImages[0] = Image.createImage("/ph0.png");
                playerHitImages[1] = Image.createImage("/ph1.png");
                playerHitImages[2] = Image.createImage("/ph2.png");

                playerLeftImages[0] = Image.createImage("/pl0.png");
                playerLeftImages[1] = Image.createImage("/pl1.png");

                playerRightImages[0] = Image.createImage("/pr0.png");
                playerRightImages[1] = Image.createImage("/pr1.png");

                throwRightImages[0] = Image.createImage("/tr0.png");
                throwRightImages[1] = Image.createImage("/tr1.png");

                throwLeftImages[0] = Image.createImage("/tl0.png");
                throwLeftImages[1] = Image.createImage("/tl1.png");

                throwUpImages[0] = Image.createImage("/tu0.png");
                throwUpImages[1] = Image.createImage("/tu1.png");

                throwDownImages[0] = Image.createImage("/td0.png");
                throwDownImages[1] = Image.createImage("/td1.png");

                zombieUpImages = new Image[2];
                zombieLeftImages = new Image[2];
                zombieLeftUpImages = new Image[2];
                zombieLowerLeftImages = new Image[2];
                zombieRightImages = new Image[2];
                zombieRightUpImages = new Image[2];
                zombieRightDownImages = new Image[2];
                zombieHitImages = new Image[3];

                zombieUpImages[0] = Image.createImage("/eu0.png");
                zombieUpImages[1] = Image.createImage("/eu1.png");

                zombieLeftImages[0] = Image.createImage("/el0.png");
                zombieLeftImages[1] = Image.createImage("/el1.png");

                zombieRightImages[0] = Image.createImage("/er0.png");
                zombieRightImages[1] = Image.createImage("/er1.png");

                zombieLeftUpImages[0] = Image.createImage("/elu0.png");
                zombieLeftUpImages[1] = Image.createImage("/elu1.png");

                zombieLowerLeftImages[0] = Image.createImage("/eld0.png");
                zombieLowerLeftImages[1] = Image.createImage("/eld1.png");

                zombieRightUpImages[0] = Image.createImage("/eru0.png");
                zombieRightUpImages[1] = Image.createImage("/eru1.png");

                zombieRightDownImages[0] = Image.createImage("/erd0.png");
                zombieRightDownImages[1] = Image.createImage("/erd1.png");

                zombieHitImages[0] = Image.createImage("/eh0.png");
                zombieHitImages[1] = Image.createImage("/eh1.png");
                zombieHitImages[2] = Image.createImage("/eh2.png");

                blastImages[0] = Image.createImage("/bz0.png");
                blastImages[1] = Image.createImage("/bz1.png");
                blastImages[2] = Image.createImage("/bz2.png");
                blastImages[3] = Image.createImage("/bz3.png");

                tombImageA = Image.createImage("/tomb2.png");
                tombImageB = Image.createImage("/tomb3.png");
                bloodImage = Image.createImage("/blood.png");

                wp1Image = Image.createImage("/wp1.png");
                wp1LeftImage = Image.createImage("/wp1l.png");
                wp1RightImage = Image.createImage("/wp1r.png");
                wp2Image = Image.createImage("/wp2.png");
                wp2LeftImage = Image.createImage("/wp2l.png");
                wp2RightImage = Image.createImage("/wp2r.png");
                wp3Image = Image.createImage("/wp3.png");

                dwp1Image = Image.createImage("/dwp1.png");
                dwp2Image = Image.createImage("/dwp2.png");
                dwp3Image = Image.createImage("/dwp3.png");
                dwp4Image = Image.createImage("/dwp4.png");

                scoreIcon = Image.createImage("/iscore.png");
                pts2Image = Image.createImage("/pts2.png");
                pts5Image = Image.createImage("/pts5.png");

            } catch (Exception ex) {
                // As in the constructor, a failure skips the rest of this block, yet the set is
                // still marked loaded below, so the images after the failing one stay null.
                System.out.println("Error in image loading" + ex);
            }
            paused = false;
            imagesLoaded = true;
        }
    }

    /**
     * Drops the game-only images so their memory can be reclaimed. Images made by the constructor
     * and the digit images are kept, and loadImages rebuilds the digits anyway. It can run in any
     * state, but only state 0 pauses.
     */
    public final void unloadImages() {
        try {
            background = null;
            tombImageA = null;
            tombImageB = null;
            bloodImage = null;
            wp1Image = null;
            wp1LeftImage = null;
            wp1RightImage = null;
            wp2Image = null;
            wp2LeftImage = null;
            wp2RightImage = null;
            wp3Image = null;
            dwp1Image = null;
            dwp2Image = null;
            dwp3Image = null;
            dwp4Image = null;

            playerUpImages = null;
            playerLeftImages = null;
            playerRightImages = null;
            playerDownImages = null;
            playerHitImages = null;
            zombieHitImages = null;
            zombieLeftImages = null;
            zombieLowerLeftImages = null;
            zombieLeftUpImages = null;
            zombieRightImages = null;
            zombieRightUpImages = null;
            zombieRightDownImages = null;
            zombieUpImages = null;
            blastImages = null;
            throwRightImages = null;
            throwLeftImages = null;
            throwUpImages = null;
            throwDownImages = null;
            scoreIcon = null;
            pts2Image = null;
            pts5Image = null;

            // Runs only after every reference above has been cleared, so that the collector, if it
            // runs now, can free those images.
            System.gc();

            imagesLoaded = false;
        } catch (Exception ex) {
            System.out.println("Error in image loading" + ex);
        }
        // paint's paused branch draws no image, so pausing here keeps later repaints away from the
        // nulled fields until loadImages clears paused again.
        if (state == 0) {
            paused = true;
        }
    }

    /**
     * Called when the canvas becomes visible. Loading the images also clears paused, so the game
     * continues as soon as it is shown.
     */
    public final void showNotify() {
        loadImages();
    }

    /**
     * Called by the main menu's Continue: the game goes on from where it was paused.
     */
    public final void resume() {
        // Only clears the flag and loads nothing, so the game images must already be in place, as
        // showNotify ensures on display.
        paused = false;
    }

    /**
     * Overlap test between a 40x40 box centred on the first point and a 16x20 box centred on the
     * second; touching edges count. Example: a grenade at (100,50) and a zombie at (115,60) give x
     * ranges 80..120 and 107..123 and y ranges 30..70 and 50..70, so the result is true.
     */
    private static boolean hitRectWide(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        playerx = playerx - 20;
        playery = playery - 20;
        zombx = zombx - 8;
        zomby = zomby - 10;
        return playerx + 40 >= zombx && playerx <= zombx + 16 && zomby + 20 >= playery && playery + 40 >= zomby;
    }

    /**
     * Same test with both boxes 16x20 and centred on the given points, used for zombie contact. A
     * player at (60,60) and a zombie at (70,65) give x ranges 52..68 and 62..78 and y ranges
     * 50..70 and 55..75, so they touch.
     */
    private static boolean hitRectTall(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        playerx = playerx - 8;
        playery = playery - 10;
        zombx = zombx - 8;
        zomby = zomby - 10;
        return playerx + 16 >= zombx && playerx <= zombx + 16 && zomby + 20 >= playery && playery + 20 >= zomby;
    }

    /**
     * Tests a 16x20 box centred on the player against the second image's own width and height,
     * placed by its top-left corner at (zombx, zomby). Callers must pass a top-left corner, not a
     * centre.
     */
    private static boolean hitShot(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        int zombieWidth = zombieimg.getWidth();
        int zombieHeight = zombieimg.getHeight();
        playerx = playerx - 8;
        playery = playery - 10;
        return playerx + 16 >= zombx && playerx <= zombx + zombieWidth && zomby + zombieHeight >= playery && playery + 20 >= zomby;
    }

    /**
     * Same arithmetic as hitShot. Pickups are drawn by their top-left corner, so their drawn
     * screen position can be passed unchanged.
     */
    private static boolean hitPickup(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        int zombieWidth = zombieimg.getWidth();
        int zombieHeight = zombieimg.getHeight();
        playerx = playerx - 8;
        playery = playery - 10;
        return playerx + 16 >= zombx && playerx <= zombx + zombieWidth && zomby + zombieHeight >= playery && playery + 20 >= zomby;
    }

    /**
     * Stops a mover, given by its sprite's top-left corner, from entering a tomb while moving
     * right. The tomb's left edge, moved 4 px inward, must lie within the mover's first 15 px.
     * Vertically, either the tomb top plus 2 lies within 10 px below the mover's top plus 4, or
     * that top lies inside the tomb's upper band.
     */
    private static boolean hitTombRight(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        int zombieHeight = zombieimg.getHeight();
        playery = playery + 4;
        zombx = zombx + 4;
        zomby = zomby + 2;
        // Only the upper band counts, for example 30*2/3-2 = 18 px for a 30-pixel tomb, starting
        // at the tomb top plus 2. Example: a mover at (100,40) and a tomb at (110,38) give the
        // edge 114 within 100..115, and the mover top 44 lies in 40..58, so the result is true.
        zombieHeight = zombieHeight * 2 / 3 - 2;
        return playerx <= zombx && playerx + 15 >= zombx && playery <= zomby && playery + 10 >= zomby ? true : playerx <= zombx && playerx + 15 >= zombx && playery >= zomby && playery <= zomby + zombieHeight;
    }

    /**
     * Mirror of hitTombRight for moving left. It tests against the tomb's right side, with the
     * width reduced by 4 pixels.
     */
    private static boolean hitTombLeft(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        int zombieWidth = zombieimg.getWidth();
        int zombieHeight = zombieimg.getHeight();
        playery = playery + 4;
        zombieWidth = zombieWidth - 4;
        zomby = zomby + 2;
        zombieHeight = zombieHeight * 2 / 3 - 2;
        // The vertical part is the same two-way test as in hitTombRight: either the tomb top lies
        // in the mover's 10 px band, or the mover's top plus 4 lies in the tomb's upper band.
        return playerx >= zombx && zombx + zombieWidth >= playerx && playery <= zomby && playery + 10 >= zomby ? true : playerx >= zombx && zombx + zombieWidth >= playerx && playery >= zomby && playery <= zomby + zombieHeight;
    }

    /**
     * Stops upward movement. The mover's top plus 4 must lie in the tomb's upper band (tomb top
     * plus 2, height*2/3-2 tall). Horizontally, either the tomb's left edge lies within the
     * mover's first 15 px, or the mover's left edge lies within the tomb's width.
     */
    private static boolean hitTombUp(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        int zombieWidth = zombieimg.getWidth();
        int zombieHeight = zombieimg.getHeight();
        playery = playery + 4;
        zomby = zomby + 2;
        zombieHeight = zombieHeight * 2 / 3 - 2;
        return playery >= zomby && zomby + zombieHeight >= playery && playerx <= zombx && playerx + 15 >= zombx ? true : playery >= zomby && zomby + zombieHeight >= playery && playerx >= zombx && playerx <= zombx + zombieWidth;
    }

    /**
     * Stops downward movement. The tomb top plus 2 must lie in the 10 px band starting at the
     * mover's top plus 4. Only the tomb's top edge is tested, so a mover whose band is already
     * past that edge is not blocked. The horizontal part matches hitTombUp.
     */
    private static boolean hitTombDown(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        int zombieWidth = zombieimg.getWidth();
        playery = playery + 4;
        zomby = zomby + 2;
        return playery <= zomby && playery + 10 >= zomby && playerx <= zombx && playerx + 15 >= zombx ? true : playery <= zomby && playery + 10 >= zomby && playerx >= zombx && playerx <= zombx + zombieWidth;
    }

    /**
     * Upward firing line: a column 2 px wide and 100 px tall ending at the player's centre, tested
     * against a 20x24 box centred on the zombie. With the player at (60,80) and a zombie at
     * (61,30), the column spans x 60..62 and y -20..80, the box spans x 51..71 and y 18..42, so it
     * is a hit.
     */
    private static boolean hitFireUp(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        playery = playery - 100;
        zombx = zombx - 10;
        zomby = zomby - 12;
        return playerx + 2 >= zombx && playerx <= zombx + 20 && zomby + 24 >= playery && playery + 100 >= zomby;
    }

    /**
     * Downward firing line: the same 2 px column, starting at the player's centre and reaching 100
     * px below it.
     */
    private static boolean hitFireDown(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        zombx = zombx - 10;
        zomby = zomby - 12;
        return playerx + 2 >= zombx && playerx <= zombx + 20 && zomby + 24 >= playery && playery + 100 >= zomby;
    }

    /**
     * Leftward firing line: 60 px long and 2 px tall, ending at the player's centre, tested
     * against the same 20x24 zombie box.
     */
    private static boolean hitFireLeft(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        playerx = playerx - 60;
        zombx = zombx - 10;
        zomby = zomby - 12;
        return playerx + 60 >= zombx && playerx <= zombx + 20 && zomby + 24 >= playery && playery + 2 >= zomby;
    }

    /**
     * Rightward firing line: 60 px long, starting at the player's centre.
     */
    private static boolean hitFireRight(Image playerimg, Image zombieimg, int playerx, int playery, int zombx, int zomby) {
        zombx = zombx - 10;
        zomby = zomby - 12;
        return playerx + 60 >= zombx && playerx <= zombx + 20 && zomby + 24 >= playery && playery + 2 >= zomby;
    }

    /**
     * One call is one game frame. In state 0 it updates and draws, in order: scenery, pickups,
     * boss shots and zombies, the grenade, the player, the score popups, the pickup message and
     * the HUD. Later items cover earlier ones.
     */
    public final void paint(Graphics g) {

        if (!paused) {

            // At the wrap, 1000 and then 0 come on consecutive paints and both are multiples of
            // 10, so two ticks are added back to back there.
            paintTick = (paintTick < 1000) ? (paintTick + 1) : 0;
            if ((paintTick % 10) == 0) {
                midlet.gameTimer.ticks++;
            }

            // Clears a fixed 250x320 area, whatever the screen size.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, 250, 320);
            g.setFont(midlet.gameFont);
            // Any state other than 0 leaves only the black clear.
            switch (state) {
                case 0: {
                    frameCount++;
                    // Once ammo is spent, a picked-up weapon reverts to weapon 0, which never uses
                    // ammo.
                    if (weaponType > 0 && ammo <= 0) {
                        ammo = 0;
                        weaponType = 0;
                    }
                    // Seven 40 px columns by four rows, at y 0, 34, 68 and 102, tile the ground.
                    // They are shifted by cameraX so they scroll with the camera.
                    for (int i = 0; i < 7; i++) {
                        g.drawImage(background, 0 + i * 40 - cameraX, 0, 20);
                        g.drawImage(background, 0 + i * 40 - cameraX, 0 + 34, 20);
                        g.drawImage(background, 0 + i * 40 - cameraX, 0 + 34 + 34, 20);
                        g.drawImage(background, 0 + i * 40 - cameraX, 0 + 68 + 34, 20);
                    }
                    // Blood decals of earlier kills, centred on their world positions. They are
                    // drawn before the tombs, so a tomb covers any decal beneath it.
                    for (int i = 0; i < corpseSlotXs.length; i++) {
                        g.drawImage(bloodImage, corpseSlotXs[i] - cameraX, corpseSlotYs[i], 3);
                    }
                    for (int i = 0; i < tombXsA.length; i++) {
                        g.drawImage(tombImageA, tombXsA[i] - cameraX, tombYsA[i], 20);
                    }
                    for (int i = 0; i < tombXsB.length; i++) {
                        g.drawImage(tombImageB, tombXsB[i] - cameraX, tombYsB[i], 20);
                    }

                    // weapon pickups: spawn, draw and collect
                    for (int i = 0; i < pickupStates.length; i++) {
                        // Per-pickup state machine: 0 waits for a spawn frame, 1 lies on the
                        // ground and can be collected, and 2 is handled by the message code near
                        // the end of paint.
                        switch (pickupStates[i]) {
                            case 0: {
                                // A pickup spawns on every 200th frame, at a world x from 0 to
                                // 2*screenWidth-1, a y from 15 to 89 and a kind from 1 to 4. Both
                                // pickups share this frame test, so two hidden pickups spawn on
                                // the same frame.
                                if ((frameCount % 200) == 0) {
                                    pickupXs[i] = Math.abs(random.nextInt() % (screenWidth * 2));
                                    pickupYs[i] = 15 + Math.abs(random.nextInt() % 75);
                                    pickupKinds[i] = 1 + Math.abs(random.nextInt() % 4);
                                    pickupStates[i] = 1;
                                }
                                break;
                            }
                            case 1: {
                                // The pickup disappears on the next multiple of 150 frames, so its
                                // life varies: one spawned at frame 200 goes at 300, one spawned
                                // at 400 goes at 450. The switch below still runs on this frame,
                                // so the pickup can still be collected, and collecting it replaces
                                // the 0 with 2.
                                if ((frameCount % 150) == 0) {
                                    pickupStates[i] = 0;
                                }
                                // The four kinds differ only in image, weapon number and round
                                // count. Each tests the player's centre against the pickup's drawn
                                // top-left corner.
                                switch (pickupKinds[i]) {
                                    case 1: {
                                        g.drawImage(gunPistolImage, pickupXs[i] - cameraX, pickupYs[i], 20);
                                        pickupTouched = hitPickup(playerHitImages[0], gunPistolImage, playerX, playerY, pickupXs[i] - cameraX, pickupYs[i]);
                                        if (pickupTouched) {
                                            // Picking up the weapon already held adds 50 rounds;
                                            // any other weapon replaces the current one together
                                            // with its rounds. Clearing fireFlag drops any armed
                                            // shot, and resetting pickupTimer restarts the rising
                                            // message.
                                            if (weaponType == 1) {
                                                ammo += 50;
                                            } else {
                                                ammo = 50;
                                            }
                                            weaponType = 1;
                                            fireFlag = 0;
                                            pickupTimers[i] = 0;
                                            pickupStates[i] = 2;
                                            pickupTimer = 0;
                                        }
                                        break;
                                    }
                                    case 2: {
                                        g.drawImage(gunAkImage, pickupXs[i] - cameraX, pickupYs[i], 20);
                                        pickupTouched = hitPickup(playerHitImages[0], gunAkImage, playerX, playerY, pickupXs[i] - cameraX, pickupYs[i]);
                                        if (pickupTouched) {
                                            // AK rounds follow the same rule: 50 more when the AK
                                            // is already held, otherwise exactly 50.
                                            if (weaponType == 2) {
                                                ammo += 50;
                                            } else {
                                                ammo = 50;
                                            }
                                            weaponType = 2;
                                            fireFlag = 0;
                                            pickupTimers[i] = 0;
                                            pickupStates[i] = 2;
                                            pickupTimer = 0;
                                        }
                                        break;
                                    }
                                    case 3: {
                                        g.drawImage(gunShotgunImage, pickupXs[i] - cameraX, pickupYs[i], 20);
                                        pickupTouched = hitPickup(playerHitImages[0], gunShotgunImage, playerX, playerY, pickupXs[i] - cameraX, pickupYs[i]);
                                        if (pickupTouched) {
                                            // Shotgun pickups give 10 rounds, added to the count
                                            // when the shotgun is already held. Each shotgun press
                                            // then costs one round.
                                            if (weaponType == 3) {
                                                ammo += 10;
                                            } else {
                                                ammo = 10;
                                            }
                                            weaponType = 3;
                                            fireFlag = 0;
                                            pickupTimers[i] = 0;
                                            pickupStates[i] = 2;
                                            pickupTimer = 0;
                                        }
                                        break;
                                    }
                                    case 4: {
                                        g.drawImage(gunGrenadeImage, pickupXs[i] - cameraX, pickupYs[i], 20);
                                        pickupTouched = hitPickup(playerHitImages[0], gunGrenadeImage, playerX, playerY, pickupXs[i] - cameraX, pickupYs[i]);
                                        if (pickupTouched) {
                                            // Grenade pickups give 3 throws, added when grenades
                                            // are already held. Each throw in keyPressed costs
                                            // one.
                                            if (weaponType == 4) {
                                                ammo += 3;
                                            } else {
                                                ammo = 3;
                                            }
                                            weaponType = 4;
                                            fireFlag = 0;
                                            pickupTimers[i] = 0;
                                            pickupStates[i] = 2;
                                            pickupTimer = 0;
                                        }
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }

                    // Each slot first moves its boss shot and then updates its zombie. Ordinary
                    // slots never get a shot, because only the i < bossCount branches set
                    // blastActive.
                    for (int i = 0; i < zombieStates.length; i++) {
                        // boss shots travel in the direction they were fired
                        if (blastActive[i] > 0) {
                            // A shot moves 6 px per frame on each axis its code names, in keypad
                            // layout: 1 up-left, 2 up, 3 up-right, 4 left, 6 right, 7 down-left, 8
                            // down, 9 down-right. There is no code 5.
                            switch (blastActive[i]) {
                                case 1: {
                                    blastXs[i] -= 6;
                                    blastYs[i] -= 6;
                                    break;
                                }
                                case 2: {
                                    blastYs[i] -= 6;
                                    break;
                                }
                                case 3: {
                                    blastXs[i] += 6;
                                    blastYs[i] -= 6;
                                    break;
                                }
                                case 4: {
                                    blastXs[i] -= 6;
                                    break;
                                }
                                case 6: {
                                    blastXs[i] += 6;
                                    break;
                                }
                                case 7: {
                                    blastXs[i] -= 6;
                                    blastYs[i] += 6;
                                    break;
                                }
                                case 8: {
                                    blastYs[i] += 6;
                                    break;
                                }
                                case 9: {
                                    blastXs[i] += 6;
                                    blastYs[i] += 6;
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                            // The shot is drawn centred. For the hit test, its centre is moved to
                            // a top-left corner by half the image width on both axes.
                            g.drawImage(blastImages[0], blastXs[i] - cameraX, blastYs[i], 3);
                            blastHitPlayer = hitShot(playerHitImages[0], blastImages[0], playerX, playerY, blastXs[i] - cameraX - blastImages[0].getWidth() / 2, blastYs[i] - blastImages[0].getWidth() / 2);
                            // A hit adds 5 damage and goes straight to the blinking phase, without
                            // the hit frames. Shots are tested in every animPhase, so they still
                            // hit while the player blinks. Freeing the slot lets the boss fire
                            // again.
                            if (blastHitPlayer) {
                                playerDamage += 5;
                                animPhase = 1;
                                blastActive[i] = 0;
                            }
                            // A shot whose screen position leaves 0..screenWidth or
                            // 0..screenHeight is also removed.
                            if ((blastXs[i] - cameraX < 0) || (blastXs[i] - cameraX > screenWidth) || (blastYs[i] < 0) || (blastYs[i] > screenHeight)) {
                                blastActive[i] = 0;
                            }
                        }
                        // States 1 to 3 only animate and count frames. Only state 0 moves, fires,
                        // meets tombs, can be shot and can hurt the player.
                        switch (zombieStates[i]) {
                            case 0: {
                                switch (zombieMoves[i]) {
                                    case 0: {
                                        // pick a chasing direction towards the player
                                        if ((frameCount % (zombieRates[i] * 2 - 1)) == 0) {
                                            // A zombie exactly on the player keeps its previous
                                            // direction. Equal x with a different y picks straight
                                            // up or straight down.
                                            if (zombieXs[i] - cameraX < playerX) {
                                                if (zombieYs[i] < playerY) {
                                                    zombieSubStates[i] = 9;
                                                } else if (zombieYs[i] == playerY) {
                                                    zombieSubStates[i] = 6;
                                                } else if (zombieYs[i] > playerY) {
                                                    zombieSubStates[i] = 3;
                                                }
                                            } else if (zombieXs[i] - cameraX == playerX) {
                                                if (zombieYs[i] < playerY) {
                                                    zombieSubStates[i] = 8;
                                                } else if (zombieYs[i] > playerY) {
                                                    zombieSubStates[i] = 2;
                                                }
                                            } else if (zombieXs[i] - cameraX > playerX) {
                                                if (zombieYs[i] < playerY) {
                                                    zombieSubStates[i] = 7;
                                                } else if (zombieYs[i] == playerY) {
                                                    zombieSubStates[i] = 4;
                                                } else if (zombieYs[i] > playerY) {
                                                    zombieSubStates[i] = 1;
                                                }
                                            }
                                        }
                                        // Each direction case follows one pattern: a boss in view
                                        // may fire in this direction, the sprite is drawn with any
                                        // boss layers, tomb tests may move it back one speed step
                                        // and switch it to a detour, and on every 4th frame it
                                        // steps by its speed and swaps its walk frame.
                                        switch (zombieSubStates[i]) {
                                            case 1: {
                                                // A boss fires only while its centre is strictly
                                                // inside the screen, only on every 40th frame and
                                                // only when its previous shot is gone. The shot
                                                // starts at the boss's centre and takes this case's
                                                // direction code.
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 1;
                                                        }
                                                    }
                                                }
                                                // Bosses are drawn in layers: bossImage1 behind the
                                                // zombie sprite, with its top centre one pixel above
                                                // the zombie's centre; then the sprite; then
                                                // bossImage2 and an arrow whose top is 25 px above
                                                // the centre.
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieLeftUpImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Up-left: touching a tomb's top nudges the zombie
                                                // down-right by one speed step and sends it on the
                                                // left detour (4). Touching a tomb's right part
                                                // nudges it up-left and sends it up (2). When both
                                                // tests hit, both nudges apply and the later move
                                                // code wins. Tests use the current frame's size to
                                                // turn the centre into a top-left corner.
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedUp = hitTombUp(zombieLeftUpImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieLeftUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLeftUpImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    zombieBlockedLeft = hitTombLeft(zombieLeftUpImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieLeftUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLeftUpImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedUp) {
                                                        zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                        zombieMoves[i] = 4;
                                                    }
                                                    if (zombieBlockedLeft) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 2;
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedUp = hitTombUp(zombieLeftUpImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieLeftUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLeftUpImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    zombieBlockedLeft = hitTombLeft(zombieLeftUpImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieLeftUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLeftUpImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedUp) {
                                                        zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                        zombieMoves[i] = 4;
                                                    }
                                                    if (zombieBlockedLeft) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 2;
                                                    }
                                                }
                                                // Walking happens only on every 4th frame. A speed
                                                // of 3 moves the zombie 3 px up and 3 px left per 4
                                                // frames, while the walk frame alternates 0, 1, 0,
                                                // 1.
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                    zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            case 2: {
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 2;
                                                        }
                                                    }
                                                }
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieUpImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Straight up: a tomb hit steps the zombie back down
                                                // one speed step and starts the right detour (6)
                                                // when the zombie is right of the player on screen,
                                                // otherwise the left detour (4).
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedUp = hitTombUp(zombieUpImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieUpImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedUp) {
                                                        if (zombieXs[i] - cameraX > playerX) {
                                                            zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 6;
                                                        } else {
                                                            zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 4;
                                                        }
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedUp = hitTombUp(zombieUpImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieUpImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedUp) {
                                                        if (zombieXs[i] - cameraX > playerX) {
                                                            zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 6;
                                                        } else {
                                                            zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 4;
                                                        }
                                                    }
                                                }
                                                // Only y changes, so the zombie keeps its screen
                                                // column until the next re-aim.
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            case 3: {
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 3;
                                                        }
                                                    }
                                                }
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieRightUpImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Up-right: a hit on a tomb's top or on its left
                                                // edge steps the zombie down and to the left. The
                                                // top hit starts the right detour (6), and the edge
                                                // hit starts the upward detour (2).
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedUp = hitTombUp(zombieRightUpImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieRightUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightUpImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    zombieBlockedRight = hitTombRight(zombieRightUpImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieRightUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightUpImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedUp) {
                                                        zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 6;
                                                    }
                                                    if (zombieBlockedRight) {
                                                        zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 2;
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedUp = hitTombUp(zombieRightUpImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieRightUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightUpImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    zombieBlockedRight = hitTombRight(zombieRightUpImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieRightUpImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightUpImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedUp) {
                                                        zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 6;
                                                    }
                                                    if (zombieBlockedRight) {
                                                        zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 2;
                                                    }
                                                }
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                    zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            case 4: {
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 4;
                                                        }
                                                    }
                                                }
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieLeftImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Moving left into a tomb steps the zombie back
                                                // right. It then detours up (2) when it is lower on
                                                // screen than the player, otherwise down (8).
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedLeft = hitTombLeft(zombieLeftImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieLeftImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLeftImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedLeft) {
                                                        if (zombieYs[i] > playerY) {
                                                            zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 2;
                                                        } else {
                                                            zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 8;
                                                        }
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedLeft = hitTombLeft(zombieLeftImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieLeftImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLeftImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedLeft) {
                                                        if (zombieYs[i] > playerY) {
                                                            zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 2;
                                                        } else {
                                                            zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                            zombieMoves[i] = 8;
                                                        }
                                                    }
                                                }
                                                // Only x changes, so the zombie keeps its row until
                                                // the next re-aim.
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            case 6: {
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 6;
                                                        }
                                                    }
                                                }
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieRightImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Moving right into a tomb steps the zombie back
                                                // left, with the same up-or-down detour choice as
                                                // the left case.
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedRight = hitTombRight(zombieRightImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieRightImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedRight) {
                                                        if (zombieYs[i] > playerY) {
                                                            zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 2;
                                                        } else {
                                                            zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 8;
                                                        }
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedRight = hitTombRight(zombieRightImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieRightImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedRight) {
                                                        if (zombieYs[i] > playerY) {
                                                            zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 2;
                                                        } else {
                                                            zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 8;
                                                        }
                                                    }
                                                }
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            case 7: {
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 7;
                                                        }
                                                    }
                                                }
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieLowerLeftImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Down-left: a side hit and a top hit both step the
                                                // zombie up and to the right. The side hit starts
                                                // the downward detour (8), and the top hit starts
                                                // the left detour (4).
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedLeft = hitTombLeft(zombieLowerLeftImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieLowerLeftImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLowerLeftImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    zombieBlockedDown = hitTombDown(zombieLowerLeftImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieLowerLeftImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLowerLeftImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedLeft) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                        zombieMoves[i] = 8;
                                                    }
                                                    if (zombieBlockedDown) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                        zombieMoves[i] = 4;
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedLeft = hitTombLeft(zombieLowerLeftImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieLowerLeftImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLowerLeftImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    zombieBlockedDown = hitTombDown(zombieLowerLeftImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieLowerLeftImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieLowerLeftImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedLeft) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                        zombieMoves[i] = 8;
                                                    }
                                                    if (zombieBlockedDown) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                        zombieMoves[i] = 4;
                                                    }
                                                }
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                    zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            case 8: {
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 8;
                                                        }
                                                    }
                                                }
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieDownImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Moving down onto a tomb's top steps the zombie
                                                // back up. It then detours right (6) when it is
                                                // right of the player, otherwise left (4).
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedDown = hitTombDown(zombieDownImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieDownImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieDownImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedDown) {
                                                        if (zombieXs[i] - cameraX > playerX) {
                                                            zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 6;
                                                        } else {
                                                            zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 4;
                                                        }
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedDown = hitTombDown(zombieDownImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieDownImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieDownImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedDown) {
                                                        if (zombieXs[i] - cameraX > playerX) {
                                                            zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 6;
                                                        } else {
                                                            zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                            zombieMoves[i] = 4;
                                                        }
                                                    }
                                                }
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            case 9: {
                                                if ((i < bossCount) && ((zombieXs[i] - cameraX) > 0) && ((zombieXs[i] - cameraX) < screenWidth) && ((zombieYs[i]) > 0) && ((zombieYs[i]) < screenHeight)) {
                                                    if ((frameCount % 40) == 0) {
                                                        if (blastActive[i] == 0) {
                                                            blastXs[i] = zombieXs[i];
                                                            blastYs[i] = zombieYs[i];
                                                            blastActive[i] = 9;
                                                        }
                                                    }
                                                }
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                                }
                                                g.drawImage(zombieRightDownImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                                if (i < bossCount) {
                                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                                }
                                                // Down-right: a hit on a tomb's left edge or on its
                                                // top steps the zombie up and to the left. The edge
                                                // hit starts the downward detour (8), and the top
                                                // hit starts the right detour (6).
                                                for (int t = 0; t < tombXsA.length; t++) {
                                                    zombieBlockedRight = hitTombRight(zombieRightDownImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieRightDownImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightDownImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    zombieBlockedDown = hitTombDown(zombieRightDownImages[zombieFrames[i]], tombImageA, zombieXs[i] - cameraX - zombieRightDownImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightDownImages[zombieFrames[i]].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                    if (zombieBlockedRight) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 8;
                                                    }
                                                    if (zombieBlockedDown) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 6;
                                                    }
                                                }
                                                for (int t = 0; t < tombXsB.length; t++) {
                                                    zombieBlockedRight = hitTombRight(zombieRightDownImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieRightDownImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightDownImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    zombieBlockedDown = hitTombDown(zombieRightDownImages[zombieFrames[i]], tombImageB, zombieXs[i] - cameraX - zombieRightDownImages[zombieFrames[i]].getWidth() / 2, zombieYs[i] - zombieRightDownImages[zombieFrames[i]].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                    if (zombieBlockedRight) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 8;
                                                    }
                                                    if (zombieBlockedDown) {
                                                        zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                                        zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                                        zombieMoves[i] = 6;
                                                    }
                                                }
                                                // Moves down and right by the speed on each step, so
                                                // speed 4 gives 4 px on each axis per 4 frames.
                                                if ((frameCount % 4) == 0) {
                                                    zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                                    zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                                    zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                                }
                                                break;
                                            }
                                            default: {
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    // detour around a tomb until the player is passed
                                    case 2: {
                                        // Detour cases skip tomb tests and boss firing. They walk
                                        // straight every 4th frame and return to chasing (move 0)
                                        // once their test on the player's position holds. The old
                                        // direction is kept until the next re-aim.
                                        if (i < bossCount) {
                                            g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                        }
                                        g.drawImage(zombieUpImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                        if (i < bossCount) {
                                            g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                            g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                        }
                                        // The upward detour ends as soon as the player is lower on
                                        // screen than the zombie.
                                        if (playerY > zombieYs[i]) {
                                            zombieMoves[i] = 0;
                                        } else if ((frameCount % 4) == 0) {
                                            zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                            zombieYs[i] = zombieYs[i] - zombieSpeeds[i];
                                        }
                                        break;
                                    }
                                    case 4: {
                                        if (i < bossCount) {
                                            g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                        }
                                        g.drawImage(zombieLeftImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                        if (i < bossCount) {
                                            g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                            g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                        }
                                        // The left detour continues only while the player is at
                                        // least 8 px left of the zombie on screen, and it ends as
                                        // soon as that no longer holds.
                                        if (playerX > zombieXs[i] - cameraX - 8) {
                                            zombieMoves[i] = 0;
                                        } else if ((frameCount % 4) == 0) {
                                            zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                            zombieXs[i] = zombieXs[i] - zombieSpeeds[i];
                                        }
                                        break;
                                    }
                                    case 6: {
                                        if (i < bossCount) {
                                            g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                        }
                                        g.drawImage(zombieRightImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                        if (i < bossCount) {
                                            g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                            g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                        }
                                        // The right detour continues only while the player is at
                                        // least 8 px right of the zombie, and it ends as soon as
                                        // that no longer holds.
                                        if (playerX < zombieXs[i] - cameraX + 8) {
                                            zombieMoves[i] = 0;
                                        } else if ((frameCount % 4) == 0) {
                                            zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                            zombieXs[i] = zombieXs[i] + zombieSpeeds[i];
                                        }
                                        break;
                                    }
                                    case 8: {
                                        if (i < bossCount) {
                                            g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                        }
                                        g.drawImage(zombieDownImages[zombieFrames[i]], zombieXs[i] - cameraX, zombieYs[i], 3);
                                        if (i < bossCount) {
                                            g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                            g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                        }
                                        // The downward detour ends once the player is higher on
                                        // screen than the zombie.
                                        if (playerY < zombieYs[i]) {
                                            zombieMoves[i] = 0;
                                        } else if ((frameCount % 4) == 0) {
                                            zombieFrames[i] = (zombieFrames[i] < 1) ? (zombieFrames[i] + 1) : 0;
                                            zombieYs[i] = zombieYs[i] + zombieSpeeds[i];
                                        }
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                                break;
                            }
                            // Hit flash: the frames with counter 0, 1 and 2 increment it and the
                            // fourth frame resets it, so the flash lasts four frames. Health then
                            // chooses between the death frames (2) and chasing again (0), with the
                            // chase direction and any detour kept.
                            case 1: {
                                if (i < bossCount) {
                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                }
                                g.drawImage(zombieHitImages[0], zombieXs[i] - cameraX, zombieYs[i], 3);
                                if (i < bossCount) {
                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                }
                                if (zombieCounters[i] < 3) {
                                    zombieCounters[i] = zombieCounters[i] + 1;
                                } else {
                                    zombieCounters[i] = 0;
                                    if (zombieHealths[i] <= 0) {
                                        zombieStates[i] = 2;
                                    } else {
                                        zombieStates[i] = 0;
                                    }
                                }
                                break;
                            }
                            // Second death frame, also four frames long, followed by the last
                            // death frame.
                            case 2: {
                                if (i < bossCount) {
                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                }
                                g.drawImage(zombieHitImages[1], zombieXs[i] - cameraX, zombieYs[i], 3);
                                if (i < bossCount) {
                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                }
                                if (zombieCounters[i] < 3) {
                                    zombieCounters[i] = zombieCounters[i] + 1;
                                } else {
                                    zombieCounters[i] = 0;
                                    zombieStates[i] = 3;
                                }
                                break;
                            }
                            case 3: {
                                if (i < bossCount) {
                                    g.drawImage(bossImage1, zombieXs[i] - cameraX, zombieYs[i] - 1, 17);
                                }
                                g.drawImage(zombieHitImages[2], zombieXs[i] - cameraX, zombieYs[i], 3);
                                if (i < bossCount) {
                                    g.drawImage(bossImage2, zombieXs[i] - cameraX, zombieYs[i], 17);
                                    g.drawImage(arrowImage, zombieXs[i] - cameraX, zombieYs[i] - 25, 17);
                                }
                                if (zombieCounters[i] < 3) {
                                    zombieCounters[i] = zombieCounters[i] + 1;
                                } else {
                                    // At the end of the last death frame, the score popup starts
                                    // at the zombie's position, a blood decal is written, the kill
                                    // is counted and the slot moves to respawn.
                                    corpseXs[i] = zombieXs[i];
                                    corpseYs[i] = zombieYs[i];
                                    corpseTimers[i] = 0;
                                    corpseActive[i] = 1;
                                    // The ring index steps downward. After resetGame (19), the
                                    // first decal goes to slot 18 and slot 19 is used only when
                                    // the index wraps from 0. The 21st kill therefore overwrites
                                    // the first decal.
                                    freeSlot = ((freeSlot > 0) ? freeSlot : corpseSlotXs.length) - 1;
                                    corpseSlotXs[freeSlot] = zombieXs[i];
                                    corpseSlotYs[freeSlot] = zombieYs[i];
                                    if (i < bossCount) {
                                        bossKillCount++;
                                    } else {
                                        killCount++;
                                    }
                                    zombieCounters[i] = 0;
                                    zombieStates[i] = 4;
                                }
                                break;
                            }
                            // Respawn takes one frame and draws nothing. It gives fresh stats and
                            // a new position, clears the direction and detour, and removes any
                            // shot belonging to this slot.
                            case 4: {
                                if (i < bossCount) {
                                    zombieSpeeds[i] = 4;
                                    zombieRates[i] = 4;
                                    zombieHealths[i] = 30;
                                } else {
                                    // Speed and re-aim rate are rolled independently: Math.abs of
                                    // a remainder by 4 gives 0 to 3, plus 1 gives 1 to 4.
                                    zombieSpeeds[i] = 1 + Math.abs(random.nextInt() % 4);
                                    zombieRates[i] = 1 + Math.abs(random.nextInt() % 4);
                                    zombieHealths[i] = 10;
                                }
                                // x is a world coordinate from -20 to 255, a fixed range that does
                                // not depend on screenWidth. The y chosen below is 30 px above the
                                // top edge or exactly at the bottom edge.
                                zombieXs[i] = -20 + Math.abs(random.nextInt() % 276);
                                spawnSide = Math.abs(random.nextInt() % 2);
                                switch (spawnSide) {
                                    case 0: {
                                        zombieYs[i] = -30;
                                        break;
                                    }
                                    case 1: {
                                        zombieYs[i] = screenHeight;
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                // Direction 0 keeps the new zombie hidden and still until its
                                // first re-aim frame, up to rates*2-1 frames later.
                                zombieSubStates[i] = 0;
                                zombieMoves[i] = 0;
                                zombieCounters[i] = 0;
                                zombieFrames[i] = 0;
                                blastActive[i] = 0;
                                zombieStates[i] = 0;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }

                    // grenade flight and explosion
                    switch (specialMode) {
                        case 1: {
                            // Flight advances every second frame. specialFrame counts 1 to 5, and
                            // the sixth step switches to the explosion with specialFrame back at
                            // 0. The movement below still runs on that sixth step.
                            if ((frameCount % 2) == 0) {
                                if (specialFrame < 5) {
                                    specialFrame++;
                                } else {
                                    specialFrame = 0;
                                    specialMode = 2;
                                }
                                // Up and down throws move 6 px on all six steps, 36 px in all.
                                // Side throws move 10 px across and rise 10 px on steps 1 and 2,
                                // then fall 10 px on steps 3 to 5, and do not move on the final
                                // step; they end 50 px across and 10 px lower.
                                switch (specialAttack) {
                                    case 2: {
                                        weaponY = weaponY - 6;
                                        break;
                                    }
                                    case 4: {
                                        switch (specialFrame) {
                                            case 1:
                                            case 2: {
                                                weaponX = weaponX - 10;
                                                weaponY = weaponY - 10;
                                                break;
                                            }
                                            case 3:
                                            case 4:
                                            case 5: {
                                                weaponX = weaponX - 10;
                                                weaponY = weaponY + 10;
                                                break;
                                            }
                                            default: {
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    case 6: {
                                        switch (specialFrame) {
                                            case 1:
                                            case 2: {
                                                weaponX = weaponX + 10;
                                                weaponY = weaponY - 10;
                                                break;
                                            }
                                            case 3:
                                            case 4:
                                            case 5: {
                                                weaponX = weaponX + 10;
                                                weaponY = weaponY + 10;
                                                break;
                                            }
                                            default: {
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    case 8: {
                                        weaponY = weaponY + 6;
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                            // x is converted from world to screen; y is already in screen
                            // coordinates.
                            g.drawImage(wp3Image, weaponX - cameraX, weaponY, 3);
                            break;
                        }
                        case 2: {
                            // Explosion frames 0 to 3 advance every second frame. The step after
                            // frame 3 ends the explosion and draws frame 0 once more.
                            if ((frameCount % 2) == 0) {
                                if (blastFrame < 3) {
                                    blastFrame++;
                                } else {
                                    blastFrame = 0;
                                    specialMode = 0;
                                }
                            }
                            // Damage is applied on every paint while blastFrame is 2, which can be
                            // two paints. A zombie hit on the first paint is then in state 1 and
                            // is skipped on the second, so each zombie is hit at most once.
                            if (blastFrame == 2) {
                                for (int j = 0; j < zombieStates.length; j++) {
                                    if (zombieStates[j] == 0) {
                                        // The explosion is centred on the grenade, where the
                                        // blast is drawn.
                                        grenadeHit = hitRectWide(blastImages[1], zombieHitImages[0], weaponX - cameraX, weaponY, zombieXs[j] - cameraX, zombieYs[j]);
                                        // 10 damage kills an ordinary zombie (health 10) outright;
                                        // a boss (health 30) needs three blasts.
                                        if (grenadeHit) {
                                            zombieStates[j] = 1;
                                            zombieHealths[j] -= 10;
                                        }
                                    }
                                }
                            }
                            g.drawImage(blastImages[blastFrame], weaponX - cameraX, weaponY, 3);
                            break;
                        }
                        default:
                            break;
                    }

                    // Only phase 0 tests zombie contact before running the movement code it shares
                    // with phase 1, so the blinking phase 1 ignores touches.
                    switch (animPhase) {
                        case 0: {
                            // Any active zombie touching the player starts the hit frames. On that
                            // same frame the shared code below already sees animPhase 2, takes its
                            // blinking branch and advances animTimer once.
                            for (int j = 0; j < zombieStates.length; j++) {
                                if (zombieStates[j] == 0) {
                                    zombieContact = hitRectTall(playerHitImages[0], zombieHitImages[0], playerX, playerY, zombieXs[j] - cameraX, zombieYs[j]);
                                    if (zombieContact) {
                                        animPhase = 2;
                                    }
                                }
                            }
                        }
                        // falls through to the movement handling
                        case 1: {
                            // attackMode 0 is standing, where the player can fire in
                            // attackDirection. Modes 2, 4, 6 and 8 walk and contain no firing
                            // code.
                            switch (attackMode) {
                                case 0: {
                                    switch (attackDirection) {
                                        case 2: {
                                            // While standing, each tomb the player overlaps pushes
                                            // it 4 px back the other way.
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[0], tombImageA, playerX - playerUpImages[0].getWidth() / 2, playerY - playerUpImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[0], tombImageB, playerX - playerUpImages[0].getWidth() / 2, playerY - playerUpImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            // targetCount counts the zombies currently inside the
                                            // firing line. zombieInLine marks membership so a
                                            // zombie is counted only once, and it is removed when
                                            // it leaves the line. A zero count means the shot is
                                            // drawn as a full-length miss.
                                            for (int j = 0; j < zombieStates.length; j++) {
                                                if (zombieStates[j] == 0) {
                                                    fireHitUp = hitFireUp(playerUpImages[0], zombieUpImages[0], playerX, playerY, zombieXs[j] - cameraX, zombieYs[j]);
                                                    if (fireHitUp) {
                                                        if (zombieInLine[j] == 0) {
                                                            targetCount++;
                                                            zombieInLine[j] = 1;
                                                        }
                                                        // An armed shot hits the first zombie in line found
                                                        // by the loop, drawing a muzzle flash and a tracer
                                                        // to it. Pistol and AK set fireFlag to 2 and the
                                                        // other weapons set it to 0, so no further zombie is
                                                        // hit this frame.
                                                        if (fireFlag == 1) {
                                                            g.drawImage(fireImage, playerX - playerUpImages[0].getWidth() / 2 + 4, playerY - playerUpImages[0].getHeight() / 2 - 3, 20);
                                                            g.setColor(200, 200, 200);
                                                            g.drawLine(playerX - playerUpImages[0].getWidth() / 2 + 4 + 2, playerY - playerUpImages[0].getHeight() / 2 - 3 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                            zombieStates[j] = 1;
                                                            // Damage per hit: 1 for weapon 0 and for the pistol,
                                                            // 2 for the AK, 10 for the shotgun. Pistol and AK
                                                            // also spend one round per hit on top of the round
                                                            // spent on the key press; the shotgun spends only on
                                                            // the press.
                                                            switch (weaponType) {
                                                                case 0: {
                                                                    zombieHealths[j] = zombieHealths[j] - 1;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                case 1: {
                                                                    zombieHealths[j]--;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    zombieHealths[j] = zombieHealths[j] - 2;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 3: {
                                                                    zombieHealths[j] = zombieHealths[j] - 10;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    } else if (zombieInLine[j] == 1) {
                                                        targetCount--;
                                                        zombieInLine[j] = 0;
                                                    }
                                                }
                                            }
                                            // With targetCount 0, an armed shot draws a 180 px
                                            // tracer straight up and is disarmed, which also stops
                                            // pistol or AK rapid fire.
                                            if ((targetCount == 0) && (fireFlag == 1)) {
                                                g.setColor(200, 200, 200);
                                                g.drawImage(fireImage, playerX - playerUpImages[0].getWidth() / 2 + 4, playerY - playerUpImages[0].getHeight() / 2 - 3, 20);
                                                g.drawLine(playerX - playerUpImages[0].getWidth() / 2 + 4 + 2, playerY - playerUpImages[0].getHeight() / 2 - 3 + 2, playerX - playerUpImages[0].getWidth() / 2 + 4 + 2, playerY - playerUpImages[0].getHeight() / 2 - 3 + 2 - 180);
                                                fireFlag = 0;
                                            }
                                            // Normal drawing: the throw pose replaces the standing
                                            // sprite while it runs. No weapon overlay is drawn
                                            // when facing up.
                                            if (animPhase == 0) {
                                                // throwPose shows the two-frame throw pose after a
                                                // grenade throw, then clears itself.
                                                if (throwPose == 1) {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    g.drawImage(throwUpImages[throwFrame], playerX, playerY, 3);
                                                } else {
                                                    g.drawImage(playerUpImages[0], playerX, playerY, 3);
                                                }
                                            } else {
                                                // Blinking: animTimer runs from 0 to 15 and the next
                                                // frame ends the phase, so blinking lasts 16 frames,
                                                // with the sprite drawn only on even frames.
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if (throwPose == 1) {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(throwUpImages[throwFrame], playerX, playerY, 3);
                                                    }
                                                } else {
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(playerUpImages[0], playerX, playerY, 3);
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                        // Facing left, a tomb pushes back by moving the camera
                                        // right 4 px when the player is exactly at screen centre
                                        // and cameraX is above 0. Otherwise it moves the player
                                        // right 4 px under the same end-of-range tests the walking
                                        // code uses.
                                        case 4: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedLeft = hitTombLeft(playerLeftImages[0], tombImageA, playerX - playerLeftImages[0].getWidth() / 2, playerY - playerLeftImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedLeft) {
                                                    if ((playerX == (screenWidth / 2)) && (cameraX > 0)) {
                                                        cameraX = cameraX + 4;
                                                    } else if (((cameraX == screenWidth) && (playerX > (screenWidth / 2))) || ((cameraX == 0) && (playerX > 0))) {
                                                        playerX = playerX + 4;
                                                    }
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedLeft = hitTombLeft(playerLeftImages[0], tombImageB, playerX - playerLeftImages[0].getWidth() / 2, playerY - playerLeftImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedLeft) {
                                                    if ((playerX == (screenWidth / 2)) && (cameraX > 0)) {
                                                        cameraX = cameraX + 4;
                                                    } else if (((cameraX == screenWidth) && (playerX > (screenWidth / 2))) || ((cameraX == 0) && (playerX > 0))) {
                                                        playerX = playerX + 4;
                                                    }
                                                }
                                            }
                                            for (int j = 0; j < zombieStates.length; j++) {
                                                if (zombieStates[j] == 0) {
                                                    fireHitLeft = hitFireLeft(playerLeftImages[0], zombieUpImages[0], playerX, playerY, zombieXs[j] - cameraX, zombieYs[j]);
                                                    if (fireHitLeft) {
                                                        if (zombieInLine[j] == 0) {
                                                            targetCount++;
                                                            zombieInLine[j] = 1;
                                                        }
                                                        // The muzzle sits 4 px left of the sprite's left
                                                        // edge for weapon 0 and the pistol, 7 px for the AK
                                                        // and 10 px for the shotgun.
                                                        if (fireFlag == 1) {
                                                            switch (weaponType) {
                                                                case 0: {
                                                                    g.drawImage(fireImage, playerX - playerLeftImages[0].getWidth() / 2 - 4, playerY - playerLeftImages[0].getHeight() / 2 + 6, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerLeftImages[0].getWidth() / 2 - 4 + 2, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j] = zombieHealths[j] - 1;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                case 1: {
                                                                    g.drawImage(fireImage, playerX - playerLeftImages[0].getWidth() / 2 - 4, playerY - playerLeftImages[0].getHeight() / 2 + 6, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerLeftImages[0].getWidth() / 2 - 4 + 2, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j]--;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    g.drawImage(fireImage, playerX - playerLeftImages[0].getWidth() / 2 - 7, playerY - playerLeftImages[0].getHeight() / 2 + 6, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerLeftImages[0].getWidth() / 2 - 7 + 2, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j] = zombieHealths[j] - 2;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 3: {
                                                                    g.drawImage(fireImage, playerX - playerLeftImages[0].getWidth() / 2 - 10, playerY - playerLeftImages[0].getHeight() / 2 + 6, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerLeftImages[0].getWidth() / 2 - 10 + 2, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j] = zombieHealths[j] - 10;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                default: {
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    } else if (zombieInLine[j] == 1) {
                                                        targetCount--;
                                                        zombieInLine[j] = 0;
                                                    }
                                                }
                                            }
                                            // A miss draws a 90 px tracer to the left. Other
                                            // weapon values draw nothing here but are still
                                            // disarmed.
                                            if ((targetCount == 0) && (fireFlag == 1)) {
                                                switch (weaponType) {
                                                    case 0:
                                                    case 1: {
                                                        g.drawImage(fireImage, playerX - playerLeftImages[0].getWidth() / 2 - 4, playerY - playerLeftImages[0].getHeight() / 2 + 6, 20);
                                                        g.setColor(200, 200, 200);
                                                        g.drawLine(playerX - playerLeftImages[0].getWidth() / 2 - 4 + 2, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2, playerX - playerLeftImages[0].getWidth() / 2 - 4 + 2 - 90, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2);
                                                        break;
                                                    }
                                                    case 2: {
                                                        g.drawImage(fireImage, playerX - playerLeftImages[0].getWidth() / 2 - 7, playerY - playerLeftImages[0].getHeight() / 2 + 6, 20);
                                                        g.setColor(200, 200, 200);
                                                        g.drawLine(playerX - playerLeftImages[0].getWidth() / 2 - 7 + 2, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2, playerX - playerLeftImages[0].getWidth() / 2 - 9 + 2 - 90, playerY - playerLeftImages[0].getHeight() / 2 + 5 + 2);
                                                        break;
                                                    }
                                                    case 3: {
                                                        g.drawImage(fireImage, playerX - playerLeftImages[0].getWidth() / 2 - 10, playerY - playerLeftImages[0].getHeight() / 2 + 6, 20);
                                                        g.setColor(200, 200, 200);
                                                        g.drawLine(playerX - playerLeftImages[0].getWidth() / 2 - 10 + 2, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2, playerX - playerLeftImages[0].getWidth() / 2 - 10 + 2 - 90, playerY - playerLeftImages[0].getHeight() / 2 + 6 + 2);
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                                fireFlag = 0;
                                            }
                                            if (animPhase == 0) {
                                                if (throwPose == 1) {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    g.drawImage(throwLeftImages[throwFrame], playerX, playerY, 3);
                                                } else {
                                                    g.drawImage(playerLeftImages[0], playerX, playerY, 3);
                                                    // Weapon 0 and the pistol have no overlay. The AK
                                                    // draws wp1LeftImage, the shotgun wp2LeftImage and
                                                    // the grenade wp3Image beside the sprite.
                                                    switch (weaponType) {
                                                        case 2: {
                                                            g.drawImage(wp1LeftImage, playerX - playerLeftImages[0].getWidth() / 2 - 3, playerY - playerLeftImages[0].getHeight() / 2 + 8, 20);
                                                            break;
                                                        }
                                                        case 3: {
                                                            g.drawImage(wp2LeftImage, playerX - playerLeftImages[0].getWidth() / 2 - 6, playerY - playerLeftImages[0].getHeight() / 2 + 8, 20);
                                                            break;
                                                        }
                                                        case 4: {
                                                            g.drawImage(wp3Image, playerX - playerLeftImages[0].getWidth() / 2, playerY - playerLeftImages[0].getHeight() / 2 + 4, 20);
                                                            break;
                                                        }
                                                        default:
                                                            break;
                                                    }
                                                }
                                            } else {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if (throwPose == 1) {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(throwLeftImages[throwFrame], playerX, playerY, 3);
                                                    }
                                                } else {
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(playerLeftImages[0], playerX, playerY, 3);
                                                        switch (weaponType) {
                                                            case 2: {
                                                                g.drawImage(wp1LeftImage, playerX - playerLeftImages[0].getWidth() / 2 - 3, playerY - playerLeftImages[0].getHeight() / 2 + 8, 20);
                                                                break;
                                                            }
                                                            case 3: {
                                                                g.drawImage(wp2LeftImage, playerX - playerLeftImages[0].getWidth() / 2 - 6, playerY - playerLeftImages[0].getHeight() / 2 + 8, 20);
                                                                break;
                                                            }
                                                            case 4: {
                                                                g.drawImage(wp3Image, playerX - playerLeftImages[0].getWidth() / 2, playerY - playerLeftImages[0].getHeight() / 2 + 4, 20);
                                                                break;
                                                            }
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                        // Facing right, a tomb pushes back by moving the camera
                                        // left 4 px when the player is at screen centre and
                                        // cameraX is below screenWidth. Otherwise it moves the
                                        // player left 4 px at either end of the scroll range.
                                        case 6: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedRight = hitTombRight(playerRightImages[0], tombImageA, playerX - playerRightImages[0].getWidth() / 2, playerY - playerRightImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedRight) {
                                                    if ((playerX == (screenWidth / 2)) && (cameraX < screenWidth)) {
                                                        cameraX = cameraX - 4;
                                                    } else if (((cameraX == screenWidth) && (playerX < screenWidth)) || ((cameraX == 0) && (playerX < (screenWidth / 2)))) {
                                                        playerX = playerX - 4;
                                                    }
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedRight = hitTombRight(playerRightImages[0], tombImageB, playerX - playerRightImages[0].getWidth() / 2, playerY - playerRightImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedRight) {
                                                    if ((playerX == (screenWidth / 2)) && (cameraX < screenWidth)) {
                                                        cameraX = cameraX - 4;
                                                    } else if (((cameraX == screenWidth) && (playerX < screenWidth)) || ((cameraX == 0) && (playerX < (screenWidth / 2)))) {
                                                        playerX = playerX - 4;
                                                    }
                                                }
                                            }
                                            for (int j = 0; j < zombieStates.length; j++) {
                                                if (zombieStates[j] == 0) {
                                                    fireHitRight = hitFireRight(playerRightImages[0], zombieUpImages[0], playerX, playerY, zombieXs[j] - cameraX, zombieYs[j]);
                                                    if (fireHitRight) {
                                                        if (zombieInLine[j] == 0) {
                                                            targetCount++;
                                                            zombieInLine[j] = 1;
                                                        }
                                                        // The right-hand muzzle sits 16, 19 or 23 px right
                                                        // of the sprite's left edge, depending on the
                                                        // weapon.
                                                        if (fireFlag == 1) {
                                                            switch (weaponType) {
                                                                case 0: {
                                                                    g.drawImage(fireImage, playerX - playerRightImages[0].getWidth() / 2 + 16, playerY - playerRightImages[0].getHeight() / 2 + 6, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerRightImages[0].getWidth() / 2 + 16 + 2, playerY - playerRightImages[0].getHeight() / 2 + 6 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j] = zombieHealths[j] - 1;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                case 1: {
                                                                    g.drawImage(fireImage, playerX - playerRightImages[0].getWidth() / 2 + 16, playerY - playerRightImages[0].getHeight() / 2 + 6, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerRightImages[0].getWidth() / 2 + 16 + 2, playerY - playerRightImages[0].getHeight() / 2 + 6 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j]--;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    g.drawImage(fireImage, playerX - playerRightImages[0].getWidth() / 2 + 19, playerY - playerRightImages[0].getHeight() / 2 + 5, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerRightImages[0].getWidth() / 2 + 19 + 2, playerY - playerRightImages[0].getHeight() / 2 + 5 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j] = zombieHealths[j] - 2;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 3: {
                                                                    g.drawImage(fireImage, playerX - playerRightImages[0].getWidth() / 2 + 23, playerY - playerRightImages[0].getHeight() / 2 + 6, 20);
                                                                    g.setColor(200, 200, 200);
                                                                    g.drawLine(playerX - playerRightImages[0].getWidth() / 2 + 23 + 2, playerY - playerRightImages[0].getHeight() / 2 + 6 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                                    zombieStates[j] = 1;
                                                                    zombieHealths[j] = zombieHealths[j] - 10;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                default: {
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    } else if (zombieInLine[j] == 1) {
                                                        targetCount--;
                                                        zombieInLine[j] = 0;
                                                    }
                                                }
                                            }
                                            // A miss draws a 90 px tracer to the right.
                                            if ((targetCount == 0) && (fireFlag == 1)) {
                                                switch (weaponType) {
                                                    case 0:
                                                    case 1: {
                                                        g.drawImage(fireImage, playerX - playerRightImages[0].getWidth() / 2 + 16, playerY - playerRightImages[0].getHeight() / 2 + 6, 20);
                                                        g.setColor(200, 200, 200);
                                                        g.drawLine(playerX - playerRightImages[0].getWidth() / 2 + 16 + 2, playerY - playerRightImages[0].getHeight() / 2 + 6 + 2, playerX - playerRightImages[0].getWidth() / 2 + 16 + 2 + 90, playerY - playerRightImages[0].getHeight() / 2 + 6 + 2);
                                                        break;
                                                    }
                                                    case 2: {
                                                        g.drawImage(fireImage, playerX - playerRightImages[0].getWidth() / 2 + 19, playerY - playerRightImages[0].getHeight() / 2 + 5, 20);
                                                        g.setColor(200, 200, 200);
                                                        g.drawLine(playerX - playerRightImages[0].getWidth() / 2 + 19 + 2, playerY - playerRightImages[0].getHeight() / 2 + 5 + 2, playerX - playerRightImages[0].getWidth() / 2 + 22 + 2 + 90, playerY - playerRightImages[0].getHeight() / 2 + 5 + 2);
                                                        break;
                                                    }
                                                    case 3: {
                                                        g.drawImage(fireImage, playerX - playerRightImages[0].getWidth() / 2 + 23, playerY - playerRightImages[0].getHeight() / 2 + 6, 20);
                                                        g.setColor(200, 200, 200);
                                                        g.drawLine(playerX - playerRightImages[0].getWidth() / 2 + 23 + 2, playerY - playerRightImages[0].getHeight() / 2 + 6 + 2, playerX - playerRightImages[0].getWidth() / 2 + 23 + 2 + 90, playerY - playerRightImages[0].getHeight() / 2 + 6 + 2);
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                                fireFlag = 0;
                                            }
                                            if (animPhase == 0) {
                                                if (throwPose == 1) {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    g.drawImage(throwRightImages[throwFrame], playerX, playerY, 3);
                                                } else {
                                                    g.drawImage(playerRightImages[0], playerX, playerY, 3);
                                                    // Overlays mirror the left side: the AK draws
                                                    // wp1RightImage, the shotgun wp2RightImage and the
                                                    // grenade wp3Image, each at its own offset.
                                                    switch (weaponType) {
                                                        case 2: {
                                                            g.drawImage(wp1RightImage, playerX - playerRightImages[0].getWidth() / 2 + 4, playerY - playerRightImages[0].getHeight() / 2 + 7, 20);
                                                            break;
                                                        }
                                                        case 3: {
                                                            g.drawImage(wp2RightImage, playerX - playerRightImages[0].getWidth() / 2 + 11, playerY - playerRightImages[0].getHeight() / 2 + 8, 20);
                                                            break;
                                                        }
                                                        case 4: {
                                                            g.drawImage(wp3Image, playerX - playerRightImages[0].getWidth() / 2 + 12, playerY - playerRightImages[0].getHeight() / 2 + 4, 20);
                                                            break;
                                                        }
                                                        default:
                                                            break;
                                                    }
                                                }
                                            } else {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if (throwPose == 1) {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(throwRightImages[throwFrame], playerX, playerY, 3);
                                                    }
                                                } else {
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(playerRightImages[0], playerX, playerY, 3);
                                                        switch (weaponType) {
                                                            case 2: {
                                                                g.drawImage(wp1RightImage, playerX - playerRightImages[0].getWidth() / 2 + 4, playerY - playerRightImages[0].getHeight() / 2 + 7, 20);
                                                                break;
                                                            }
                                                            case 3: {
                                                                g.drawImage(wp2RightImage, playerX - playerRightImages[0].getWidth() / 2 + 11, playerY - playerRightImages[0].getHeight() / 2 + 8, 20);
                                                                break;
                                                            }
                                                            case 4: {
                                                                g.drawImage(wp3Image, playerX - playerRightImages[0].getWidth() / 2 + 12, playerY - playerRightImages[0].getHeight() / 2 + 4, 20);
                                                                break;
                                                            }
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                        // Facing down, the player and weapon are drawn before the
                                        // firing loop, so the muzzle flash and tracer appear over
                                        // the player. In the other three directions the player is
                                        // drawn over them.
                                        case 8: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[0], tombImageA, playerX - playerDownImages[0].getWidth() / 2, playerY - playerDownImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[0], tombImageB, playerX - playerDownImages[0].getWidth() / 2, playerY - playerDownImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            if (animPhase == 0) {
                                                if (throwPose != 1) {
                                                    g.drawImage(playerDownImages[0], playerX, playerY, 3);
                                                    switch (weaponType) {
                                                        case 2: {
                                                            // Offsets use playerDownImages[facing]. Every
                                                            // direction key release sets facing to 0, so this is
                                                            // frame 0, as drawn.
                                                            g.drawImage(wp1Image, playerX - playerDownImages[facing].getWidth() / 2 + 5, playerY - playerDownImages[facing].getHeight() / 2 + 8, 20);
                                                            break;
                                                        }
                                                        case 3: {
                                                            g.drawImage(wp2Image, playerX - playerDownImages[facing].getWidth() / 2 + 5, playerY - playerDownImages[facing].getHeight() / 2 + 11, 20);
                                                            break;
                                                        }
                                                        case 4: {
                                                            g.drawImage(wp3Image, playerX - playerDownImages[facing].getWidth() / 2 + 4, playerY - playerDownImages[facing].getHeight() / 2 + 8, 20);
                                                            break;
                                                        }
                                                        default:
                                                            break;
                                                    }
                                                } else {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    g.drawImage(throwDownImages[throwFrame], playerX, playerY, 3);
                                                }
                                            } else {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if (throwPose == 1) {
                                                    if (throwFrame < 1) {
                                                        throwFrame++;
                                                    } else {
                                                        throwFrame = 0;
                                                        throwPose = 0;
                                                    }
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(throwDownImages[throwFrame], playerX, playerY, 3);
                                                    }
                                                } else {
                                                    if ((frameCount % 2) == 0) {
                                                        g.drawImage(playerDownImages[0], playerX, playerY, 3);
                                                        switch (weaponType) {
                                                            case 2: {
                                                                g.drawImage(wp1Image, playerX - playerDownImages[facing].getWidth() / 2 + 5, playerY - playerDownImages[facing].getHeight() / 2 + 8, 20);
                                                                break;
                                                            }
                                                            case 3: {
                                                                g.drawImage(wp2Image, playerX - playerDownImages[facing].getWidth() / 2 + 5, playerY - playerDownImages[facing].getHeight() / 2 + 11, 20);
                                                                break;
                                                            }
                                                            case 4: {
                                                                g.drawImage(wp3Image, playerX - playerDownImages[facing].getWidth() / 2 + 4, playerY - playerDownImages[facing].getHeight() / 2 + 8, 20);
                                                                break;
                                                            }
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                            for (int j = 0; j < zombieStates.length; j++) {
                                                if (zombieStates[j] == 0) {
                                                    fireHitDown = hitFireDown(playerDownImages[0], zombieUpImages[0], playerX, playerY, zombieXs[j] - cameraX, zombieYs[j]);
                                                    if (fireHitDown) {
                                                        if (zombieInLine[j] == 0) {
                                                            targetCount++;
                                                            zombieInLine[j] = 1;
                                                        }
                                                        if (fireFlag == 1) {
                                                            g.drawImage(fireImage, playerX - playerDownImages[0].getWidth() / 2 + 4, playerY - playerDownImages[0].getHeight() / 2 + 14, 20);
                                                            g.setColor(200, 200, 200);
                                                            g.drawLine(playerX - playerDownImages[0].getWidth() / 2 + 4 + 2, playerY - playerDownImages[0].getHeight() / 2 + 14 + 2, zombieXs[j] - cameraX, zombieYs[j]);
                                                            zombieStates[j] = 1;
                                                            switch (weaponType) {
                                                                case 0: {
                                                                    zombieHealths[j] = zombieHealths[j] - 1;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                case 1: {
                                                                    zombieHealths[j]--;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    zombieHealths[j] = zombieHealths[j] - 2;
                                                                    ammo--;
                                                                    fireFlag = 2;
                                                                    break;
                                                                }
                                                                case 3: {
                                                                    zombieHealths[j] = zombieHealths[j] - 10;
                                                                    fireFlag = 0;
                                                                    break;
                                                                }
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                    } else if (zombieInLine[j] == 1) {
                                                        targetCount--;
                                                        zombieInLine[j] = 0;
                                                    }
                                                }
                                            }
                                            // A miss draws a tracer of about 178 px downward,
                                            // starting 16 px below the sprite's top.
                                            if ((targetCount == 0) && (fireFlag == 1)) {
                                                g.drawImage(fireImage, playerX - playerDownImages[0].getWidth() / 2 + 4, playerY - playerDownImages[0].getHeight() / 2 + 14, 20);
                                                g.setColor(200, 200, 200);
                                                g.drawLine(playerX - playerDownImages[0].getWidth() / 2 + 4 + 2, playerY - playerDownImages[0].getHeight() / 2 + 14 + 2, playerX - playerDownImages[0].getWidth() / 2 + 4 + 1, playerY - playerDownImages[0].getHeight() / 2 + 14 + 180);
                                                fireFlag = 0;
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                // Walking up: the player steps 4 px when the last tomb test left
                                // blockedUp false and playerY is above 24. The tomb test then runs
                                // again, moving the player back 4 px on a hit and setting
                                // blockedUp, which stops the next step.
                                case 2: {
                                    if (!blockedUp && playerY > 24) {
                                        playerY = playerY - 4;
                                    }
                                    // facing cycles 0, 1, 2, 3 and draws frames 0, 1, 0, 2. The
                                    // tomb test uses the drawn frame's size.
                                    switch (facing) {
                                        case 0: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[0], tombImageA, playerX - playerUpImages[0].getWidth() / 2, playerY - playerUpImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[0], tombImageB, playerX - playerUpImages[0].getWidth() / 2, playerY - playerUpImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            if (animPhase != 0) {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerUpImages[0], playerX, playerY, 3);
                                                }
                                            } else {
                                                g.drawImage(playerUpImages[0], playerX, playerY, 3);
                                            }
                                            // facing advances after drawing, so the next frame
                                            // shows the next step of the cycle.
                                            facing = 1;
                                            break;
                                        }
                                        case 1: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[1], tombImageA, playerX - playerUpImages[1].getWidth() / 2, playerY - playerUpImages[1].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[1], tombImageB, playerX - playerUpImages[1].getWidth() / 2, playerY - playerUpImages[1].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            if (animPhase != 0) {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerUpImages[1], playerX, playerY, 3);
                                                }
                                            } else {
                                                g.drawImage(playerUpImages[1], playerX, playerY, 3);
                                            }
                                            facing = 2;
                                            break;
                                        }
                                        case 2: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[0], tombImageA, playerX - playerUpImages[0].getWidth() / 2, playerY - playerUpImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[0], tombImageB, playerX - playerUpImages[0].getWidth() / 2, playerY - playerUpImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            if (animPhase != 0) {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerUpImages[0], playerX, playerY, 3);
                                                }
                                            } else {
                                                g.drawImage(playerUpImages[0], playerX, playerY, 3);
                                            }
                                            facing = 3;
                                            break;
                                        }
                                        case 3: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[2], tombImageA, playerX - playerUpImages[2].getWidth() / 2, playerY - playerUpImages[2].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedUp = hitTombUp(playerUpImages[2], tombImageB, playerX - playerUpImages[2].getWidth() / 2, playerY - playerUpImages[2].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedUp) {
                                                    playerY = playerY + 4;
                                                }
                                            }
                                            if (animPhase != 0) {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerUpImages[2], playerX, playerY, 3);
                                                }
                                            } else {
                                                g.drawImage(playerUpImages[2], playerX, playerY, 3);
                                            }
                                            facing = 0;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                // Walking left: at exact screen centre with cameraX above 0, the
                                // camera scrolls. Otherwise the player moves, either back toward
                                // centre when cameraX equals screenWidth or toward x 0 when
                                // cameraX is 0. With screenWidth 128, the camera goes from 64 to 0
                                // in 16 steps, then the player goes from 64 to 0 in 16 more.
                                case 4: {
                                    if (!blockedLeft) {
                                        if ((playerX == (screenWidth / 2)) && (cameraX > 0)) {
                                            cameraX = cameraX - 4;
                                        } else if (((cameraX == screenWidth) && (playerX > (screenWidth / 2))) || ((cameraX == 0) && (playerX > 0))) {
                                            playerX = playerX - 4;
                                        }
                                    }
                                    // Sideways walking toggles facing between 0 and 1 to pick one
                                    // of the two side frames. The left or right press and the key
                                    // release reset facing to 0, so each walk starts from its first frame.
                                    switch (facing) {
                                        case 0: {
                                            facing = 1;
                                            break;
                                        }
                                        case 1: {
                                            facing = 0;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    // After the step, a tomb touch undoes it the same way, moving
                                    // either the camera or the player back 4 px.
                                    for (int t = 0; t < tombXsA.length; t++) {
                                        blockedLeft = hitTombLeft(playerLeftImages[facing], tombImageA, playerX - playerLeftImages[facing].getWidth() / 2, playerY - playerLeftImages[facing].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                        if (blockedLeft) {
                                            if ((playerX == (screenWidth / 2)) && (cameraX > 0)) {
                                                cameraX = cameraX + 4;
                                            } else if (((cameraX == screenWidth) && (playerX > (screenWidth / 2))) || ((cameraX == 0) && (playerX > 0))) {
                                                playerX = playerX + 4;
                                            }
                                        }
                                    }
                                    for (int t = 0; t < tombXsB.length; t++) {
                                        blockedLeft = hitTombLeft(playerLeftImages[facing], tombImageB, playerX - playerLeftImages[facing].getWidth() / 2, playerY - playerLeftImages[facing].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                        if (blockedLeft) {
                                            if ((playerX == (screenWidth / 2)) && (cameraX > 0)) {
                                                cameraX = cameraX + 4;
                                            } else if (((cameraX == screenWidth) && (playerX > (screenWidth / 2))) || ((cameraX == 0) && (playerX > 0))) {
                                                playerX = playerX + 4;
                                            }
                                        }
                                    }
                                    // The weapon overlay follows the current walk frame's size, as
                                    // it does when standing.
                                    if (animPhase == 0) {
                                        g.drawImage(playerLeftImages[facing], playerX, playerY, 3);
                                        switch (weaponType) {
                                            case 2: {
                                                g.drawImage(wp1LeftImage, playerX - playerLeftImages[facing].getWidth() / 2 - 3, playerY - playerLeftImages[facing].getHeight() / 2 + 8, 20);
                                                break;
                                            }
                                            case 3: {
                                                g.drawImage(wp2LeftImage, playerX - playerLeftImages[facing].getWidth() / 2 - 6, playerY - playerLeftImages[facing].getHeight() / 2 + 8, 20);
                                                break;
                                            }
                                            case 4: {
                                                g.drawImage(wp3Image, playerX - playerLeftImages[facing].getWidth() / 2, playerY - playerLeftImages[facing].getHeight() / 2 + 4, 20);
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    } else {
                                        if (animTimer < 15) {
                                            animTimer++;
                                        } else {
                                            animTimer = 0;
                                            animPhase = 0;
                                        }
                                        if ((frameCount % 2) == 0) {
                                            g.drawImage(playerLeftImages[facing], playerX, playerY, 3);
                                            switch (weaponType) {
                                                case 2: {
                                                    g.drawImage(wp1LeftImage, playerX - playerLeftImages[facing].getWidth() / 2 - 5, playerY - playerLeftImages[facing].getHeight() / 2 + 8, 20);
                                                    break;
                                                }
                                                case 3: {
                                                    g.drawImage(wp2LeftImage, playerX - playerLeftImages[facing].getWidth() / 2 - 3, playerY - playerLeftImages[facing].getHeight() / 2 + 8, 20);
                                                    break;
                                                }
                                                case 4: {
                                                    g.drawImage(wp3Image, playerX - playerLeftImages[facing].getWidth() / 2, playerY - playerLeftImages[facing].getHeight() / 2 + 4, 20);
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                }
                                // Walking right mirrors left: the camera scrolls while below
                                // screenWidth, then the player walks from centre toward the right
                                // edge. At the left end of the range, the player first walks back
                                // to centre. With screenWidth 128, the camera goes from 64 to 128
                                // in 16 steps, then the player from 64 toward 128.
                                case 6: {
                                    if (!blockedRight) {
                                        if ((playerX == (screenWidth / 2)) && (cameraX < screenWidth)) {
                                            cameraX = cameraX + 4;
                                        } else if (((cameraX == screenWidth) && (playerX < screenWidth)) || ((cameraX == 0) && (playerX < (screenWidth / 2)))) {
                                            playerX = playerX + 4;
                                        }
                                    }
                                    switch (facing) {
                                        case 0: {
                                            facing = 1;
                                            break;
                                        }
                                        case 1: {
                                            facing = 0;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    // A tomb touch after the step undoes it: the camera or the
                                    // player moves back 4 px.
                                    for (int t = 0; t < tombXsA.length; t++) {
                                        blockedRight = hitTombRight(playerRightImages[facing], tombImageA, playerX - playerRightImages[facing].getWidth() / 2, playerY - playerRightImages[facing].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                        if (blockedRight) {
                                            if ((playerX == (screenWidth / 2)) && (cameraX < screenWidth)) {
                                                cameraX = cameraX - 4;
                                            } else if (((cameraX == screenWidth) && (playerX < screenWidth)) || ((cameraX == 0) && (playerX < (screenWidth / 2)))) {
                                                playerX = playerX - 4;
                                            }
                                        }
                                    }
                                    for (int t = 0; t < tombXsB.length; t++) {
                                        blockedRight = hitTombRight(playerRightImages[facing], tombImageB, playerX - playerRightImages[facing].getWidth() / 2, playerY - playerRightImages[facing].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                        if (blockedRight) {
                                            if ((playerX == (screenWidth / 2)) && (cameraX < screenWidth)) {
                                                cameraX = cameraX - 4;
                                            } else if (((cameraX == screenWidth) && (playerX < screenWidth)) || ((cameraX == 0) && (playerX < (screenWidth / 2)))) {
                                                playerX = playerX - 4;
                                            }
                                        }
                                    }
                                    if (animPhase == 0) {
                                        g.drawImage(playerRightImages[facing], playerX, playerY, 3);
                                        switch (weaponType) {
                                            case 2: {
                                                g.drawImage(wp1RightImage, playerX - playerRightImages[facing].getWidth() / 2 + 4, playerY - playerRightImages[facing].getHeight() / 2 + 7, 20);
                                                break;
                                            }
                                            case 3: {
                                                g.drawImage(wp2RightImage, playerX - playerRightImages[facing].getWidth() / 2 + 11, playerY - playerRightImages[facing].getHeight() / 2 + 8, 20);
                                                break;
                                            }
                                            case 4: {
                                                g.drawImage(wp3Image, playerX - playerRightImages[facing].getWidth() / 2 + 12, playerY - playerRightImages[facing].getHeight() / 2 + 4, 20);
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    } else {
                                        if (animTimer < 15) {
                                            animTimer++;
                                        } else {
                                            animTimer = 0;
                                            animPhase = 0;
                                        }
                                        if ((frameCount % 2) == 0) {
                                            g.drawImage(playerRightImages[facing], playerX, playerY, 3);
                                            switch (weaponType) {
                                                case 2: {
                                                    g.drawImage(wp1RightImage, playerX - playerRightImages[facing].getWidth() / 2 + 4, playerY - playerRightImages[facing].getHeight() / 2 + 7, 20);
                                                    break;
                                                }
                                                case 3: {
                                                    g.drawImage(wp2RightImage, playerX - playerRightImages[facing].getWidth() / 2 + 11, playerY - playerRightImages[facing].getHeight() / 2 + 8, 20);
                                                    break;
                                                }
                                                case 4: {
                                                    g.drawImage(wp3Image, playerX - playerRightImages[facing].getWidth() / 2 + 12, playerY - playerRightImages[facing].getHeight() / 2 + 4, 20);
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                }
                                // Walking down mirrors walking up, with the player moving only
                                // while playerY is below 108. Only the facing-0 step of the cycle
                                // draws the weapon overlay.
                                case 8: {
                                    if (!blockedDown && playerY < 108) {
                                        playerY = playerY + 4;
                                    }
                                    switch (facing) {
                                        case 0: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[0], tombImageA, playerX - playerDownImages[0].getWidth() / 2, playerY - playerDownImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[0], tombImageB, playerX - playerDownImages[0].getWidth() / 2, playerY - playerDownImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            if (animPhase == 0) {
                                                g.drawImage(playerDownImages[0], playerX, playerY, 3);
                                                switch (weaponType) {
                                                    case 2: {
                                                        g.drawImage(wp1Image, playerX - playerDownImages[0].getWidth() / 2 + 5, playerY - playerDownImages[0].getHeight() / 2 + 8, 20);
                                                        break;
                                                    }
                                                    case 3: {
                                                        g.drawImage(wp2Image, playerX - playerDownImages[0].getWidth() / 2 + 5, playerY - playerDownImages[0].getHeight() / 2 + 11, 20);
                                                        break;
                                                    }
                                                    case 4: {
                                                        g.drawImage(wp3Image, playerX - playerDownImages[0].getWidth() / 2 + 4, playerY - playerDownImages[0].getHeight() / 2 + 8, 20);
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            } else {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerDownImages[0], playerX, playerY, 3);
                                                    switch (weaponType) {
                                                        case 2: {
                                                            g.drawImage(wp1Image, playerX - playerDownImages[0].getWidth() / 2 + 5, playerY - playerDownImages[0].getHeight() / 2 + 8, 20);
                                                            break;
                                                        }
                                                        case 3: {
                                                            g.drawImage(wp2Image, playerX - playerDownImages[0].getWidth() / 2 + 5, playerY - playerDownImages[0].getHeight() / 2 + 11, 20);
                                                            break;
                                                        }
                                                        case 4: {
                                                            g.drawImage(wp3Image, playerX - playerDownImages[0].getWidth() / 2 + 4, playerY - playerDownImages[0].getHeight() / 2 + 8, 20);
                                                            break;
                                                        }
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                            facing = 1;
                                            break;
                                        }
                                        case 1: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[1], tombImageA, playerX - playerDownImages[1].getWidth() / 2, playerY - playerDownImages[1].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[1], tombImageB, playerX - playerDownImages[1].getWidth() / 2, playerY - playerDownImages[1].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            if (animPhase != 0) {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerDownImages[1], playerX, playerY, 3);
                                                }
                                            } else {
                                                g.drawImage(playerDownImages[1], playerX, playerY, 3);
                                            }
                                            facing = 2;
                                            break;
                                        }
                                        case 2: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[0], tombImageA, playerX - playerDownImages[0].getWidth() / 2, playerY - playerDownImages[0].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[0], tombImageB, playerX - playerDownImages[0].getWidth() / 2, playerY - playerDownImages[0].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            if (animPhase != 0) {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerDownImages[0], playerX, playerY, 3);
                                                }
                                            } else {
                                                g.drawImage(playerDownImages[0], playerX, playerY, 3);
                                            }
                                            facing = 3;
                                            break;
                                        }
                                        case 3: {
                                            for (int t = 0; t < tombXsA.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[2], tombImageA, playerX - playerDownImages[2].getWidth() / 2, playerY - playerDownImages[2].getHeight() / 2, tombXsA[t] - cameraX, tombYsA[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            for (int t = 0; t < tombXsB.length; t++) {
                                                blockedDown = hitTombDown(playerDownImages[2], tombImageB, playerX - playerDownImages[2].getWidth() / 2, playerY - playerDownImages[2].getHeight() / 2, tombXsB[t] - cameraX, tombYsB[t]);
                                                if (blockedDown) {
                                                    playerY = playerY - 4;
                                                }
                                            }
                                            if (animPhase != 0) {
                                                if (animTimer < 15) {
                                                    animTimer++;
                                                } else {
                                                    animTimer = 0;
                                                    animPhase = 0;
                                                }
                                                if ((frameCount % 2) == 0) {
                                                    g.drawImage(playerDownImages[2], playerX, playerY, 3);
                                                }
                                            } else {
                                                g.drawImage(playerDownImages[2], playerX, playerY, 3);
                                            }
                                            facing = 0;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                        // First hit frame, held for three paints (animTimer 0, 1, 2, then reset),
                        // followed by the second hit frame.
                        case 2: {
                            g.drawImage(playerHitImages[0], playerX, playerY, 3);
                            if (animTimer < 2) {
                                animTimer++;
                            } else {
                                animTimer = 0;
                                animPhase = 3;
                            }
                            break;
                        }
                        // After three paints the contact costs 2 damage. Below 50 the player
                        // recovers by blinking; at 50 or more the death frames start. For example,
                        // 45 becomes 47 and blinks, while 48 becomes 50 and dies.
                        case 3: {
                            g.drawImage(playerHitImages[1], playerX, playerY, 3);
                            if (animTimer < 2) {
                                animTimer++;
                            } else {
                                playerDamage += 2;
                                if (playerDamage < 50) {
                                    animTimer = 0;
                                    animPhase = 1;
                                } else {
                                    animTimer = 0;
                                    animPhase = 4;
                                }
                            }
                            break;
                        }
                        // The death frame is held for five paints, then control returns to the
                        // menu.
                        case 4: {
                            g.drawImage(playerHitImages[2], playerX, playerY, 3);
                            if (animTimer < 4) {
                                animTimer++;
                            } else {
                                animTimer = 0;
                                returnToMenu();
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }

                    // Rapid fire re-arms here, after all firing code, so a pistol or AK hit on one
                    // frame lets the next frame fire again.
                    if (fireFlag == 2) {
                        fireFlag = 1;
                    }

                    // floating score points of killed zombies
                    for (int i = 0; i < corpseActive.length; i++) {
                        // Popups show the 5-point image for boss slots and the 2-point image
                        // otherwise. Each rises 6 px per frame for fifteen frames (90 px), then
                        // one more frame clears it.
                        if (corpseActive[i] == 1) {
                            if (i < bossCount) {
                                g.drawImage(pts5Image, corpseXs[i] - cameraX, corpseYs[i], 3);
                            } else {
                                g.drawImage(pts2Image, corpseXs[i] - cameraX, corpseYs[i], 3);
                            }
                            if (corpseTimers[i] < 15) {
                                corpseYs[i] = corpseYs[i] - 6;
                                corpseTimers[i] = corpseTimers[i] + 1;
                            } else {
                                corpseTimers[i] = 0;
                                corpseActive[i] = 0;
                            }
                        }
                    }

                    // The message for a collected pickup rises 5 px per frame from the bottom edge
                    // and ends once pickupTimer reaches screenHeight, which returns the pickup to
                    // state 0. Each pickup in state 2 adds 5, so two messages shown at once rise
                    // 10 px per frame.
                    for (int i = 0; i < pickupStates.length; i++) {
                        if (pickupStates[i] == 2) {
                            switch (pickupKinds[i]) {
                                case 1: {
                                    // The pistol message takes two lines, the first 15 px above
                                    // the second.
                                    TextDrawer.drawOutlinedText(g, "Picked up", screenWidth / 2, screenHeight - pickupTimer - 15, 0, 0, 0, 255, 255, 255);
                                    TextDrawer.drawOutlinedText(g, "Pistol(Rapid Fire)", screenWidth / 2, screenHeight - pickupTimer, 0, 0, 0, 255, 255, 255);
                                    break;
                                }
                                case 2: {
                                    TextDrawer.drawOutlinedText(g, "Picked up AK 47", screenWidth / 2, screenHeight - pickupTimer, 0, 0, 0, 255, 255, 255);
                                    break;
                                }
                                case 3: {
                                    TextDrawer.drawOutlinedText(g, "Picked up Shotgun", screenWidth / 2, screenHeight - pickupTimer, 0, 0, 0, 255, 255, 255);
                                    break;
                                }
                                case 4: {
                                    TextDrawer.drawOutlinedText(g, "Picked up Grenade", screenWidth / 2, screenHeight - pickupTimer, 0, 0, 0, 255, 255, 255);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                            // On a 120 px screen the message is drawn at offsets 0 to 120, 25
                            // frames in all, before this check ends it.
                            if (pickupTimer < screenHeight) {
                                pickupTimer += 5;
                            } else {
                                pickupTimer = 0;
                                pickupTimers[i] = 0;
                                pickupStates[i] = 0;
                            }
                        }
                    }

                    // The score is rebuilt from the counts every frame, so 12 kills and 3 boss
                    // kills give 12*2 + 3*5 = 39. A total of 10000 or more is shown as 0, and
                    // because the counts only grow it stays 0 from then on.
                    score = (killCount * killWeight) + (bossKillCount * bossWeight);
                    if (score >= 10000) {
                        score = 0;
                    }

                    // Black strips 14 px high at the top and bottom hold the HUD and cover
                    // anything drawn under them.
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, screenWidth, 14);
                    g.fillRect(0, screenHeight - 14, screenWidth, 14);

                    g.drawImage(scoreIcon, 0, 0, 20);
                    g.setColor(255, 255, 255);
                    // Health bar at the fixed pixel position (75,118), 50 px wide. The red part is
                    // 50 - playerDamage wide, so damage 20 leaves 30 px of red.
                    g.fillRect(75, 118, 50, 6);
                    g.setColor(255, 0, 0);
                    g.fillRect(75, 118, 50 - playerDamage, 6);
                    g.setColor(0, 0, 0);
                    g.drawRect(75, 118, 50, 6);

                    drawScore(g);

                    // Resetting larger values to 0 keeps the ammo counter within three digits.
                    if (ammo > 999) {
                        ammo = 0;
                    }

                    // The weapon icon is vertically centred in the bottom strip (anchor
                    // VCENTER|LEFT at screenHeight - 7). Weapon 0 shares the weapon-1 icon and
                    // shows no count.
                    switch (weaponType) {
                        case 0: {
                            g.drawImage(dwp1Image, 0, screenHeight - 7, 6);
                            break;
                        }
                        case 1: {
                            g.drawImage(dwp1Image, 0, screenHeight - 7, 6);
                            // Ammo digits start 5 px right of the icon and are 7 px apart. For
                            // 247: 247/100 = 2, (247-200)/10 = 4 and 247-200-40 = 7. A negative
                            // count matches no range and draws nothing.
                            if (ammo >= 0 && ammo <= 9) {
                                g.drawImage(digitImages[ammo], 0 + dwp1Image.getWidth() + 5, 117, 20);
                            } else if (ammo >= 10 && ammo <= 99) {
                                g.drawImage(digitImages[ammo / 10], 0 + dwp1Image.getWidth() + 5, 117, 20);
                                g.drawImage(digitImages[ammo - (ammo / 10) * 10], 0 + dwp1Image.getWidth() + 5 + 7, 117, 20);
                            } else if (ammo >= 100 && ammo <= 999) {
                                g.drawImage(digitImages[ammo / 100], 0 + dwp1Image.getWidth() + 5, 117, 20);
                                g.drawImage(digitImages[(ammo - (ammo / 100) * 100) / 10], 0 + dwp1Image.getWidth() + 5 + 7, 117, 20);
                                g.drawImage(digitImages[ammo - (ammo / 100) * 100 - (ammo - (ammo / 100) * 100) / 10 * 10], 0 + dwp1Image.getWidth() + 5 + 7 + 7, 117, 20);
                            }
                            break;
                        }
                        case 2: {
                            g.drawImage(dwp2Image, 0, screenHeight - 7, 6);
                            if (ammo >= 0 && ammo <= 9) {
                                g.drawImage(digitImages[ammo], 0 + dwp2Image.getWidth() + 5, 119, 20);
                            } else if (ammo >= 10 && ammo <= 99) {
                                g.drawImage(digitImages[ammo / 10], 0 + dwp2Image.getWidth() + 5, 119, 20);
                                g.drawImage(digitImages[ammo - (ammo / 10) * 10], 0 + dwp2Image.getWidth() + 5 + 7, 119, 20);
                            } else if (ammo >= 100 && ammo <= 999) {
                                g.drawImage(digitImages[ammo / 100], 0 + dwp2Image.getWidth() + 5, 119, 20);
                                g.drawImage(digitImages[(ammo - (ammo / 100) * 100) / 10], 0 + dwp2Image.getWidth() + 5 + 7, 119, 20);
                                g.drawImage(digitImages[ammo - (ammo / 100) * 100 - (ammo - (ammo / 100) * 100) / 10 * 10], 0 + dwp2Image.getWidth() + 5 + 7 + 7, 119, 20);
                            }
                            break;
                        }
                        case 3: {
                            g.drawImage(dwp3Image, 0, screenHeight - 7, 6);
                            if (ammo >= 0 && ammo <= 9) {
                                g.drawImage(digitImages[ammo], 0 + dwp3Image.getWidth() + 5, 119, 20);
                            } else if (ammo >= 10 && ammo <= 99) {
                                g.drawImage(digitImages[ammo / 10], 0 + dwp3Image.getWidth() + 5, 119, 20);
                                g.drawImage(digitImages[ammo - (ammo / 10) * 10], 0 + dwp3Image.getWidth() + 5 + 7, 119, 20);
                            } else if (ammo >= 100 && ammo <= 999) {
                                g.drawImage(digitImages[ammo / 100], 0 + dwp3Image.getWidth() + 5, 119, 20);
                                g.drawImage(digitImages[(ammo - (ammo / 100) * 100) / 10], 0 + dwp3Image.getWidth() + 5 + 7, 119, 20);
                                g.drawImage(digitImages[ammo - (ammo / 100) * 100 - (ammo - (ammo / 100) * 100) / 10 * 10], 0 + dwp3Image.getWidth() + 5 + 7 + 7, 119, 20);
                            }
                            break;
                        }
                        case 4: {
                            g.drawImage(dwp4Image, 0, screenHeight - 7, 6);
                            if (ammo >= 0 && ammo <= 9) {
                                g.drawImage(digitImages[ammo], 0 + dwp4Image.getWidth() + 5, 119, 20);
                            } else if (ammo >= 10 && ammo <= 99) {
                                g.drawImage(digitImages[ammo / 10], 0 + dwp4Image.getWidth() + 5, 119, 20);
                                g.drawImage(digitImages[ammo - (ammo / 10) * 10], 0 + dwp4Image.getWidth() + 5 + 7, 119, 20);
                            } else if (ammo >= 100 && ammo <= 999) {
                                g.drawImage(digitImages[ammo / 100], 0 + dwp4Image.getWidth() + 5, 119, 20);
                                g.drawImage(digitImages[(ammo - (ammo / 100) * 100) / 10], 0 + dwp4Image.getWidth() + 5 + 7, 119, 20);
                                g.drawImage(digitImages[ammo - (ammo / 100) * 100 - (ammo - (ammo / 100) * 100) / 10 * 10], 0 + dwp4Image.getWidth() + 5 + 7 + 7, 119, 20);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // Paused: only a grey band with PAUSED is drawn, and nothing is cleared in this
            // branch.
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.setColor(200, 200, 200);
            g.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);
            g.setColor(0, 0, 0);
            g.drawString("PAUSED", screenWidth / 2, screenHeight / 2 - 6, 17);
        }

        g.setColor(0, 0, 0);
        // Fills a 250x250 black square whose top-left corner is (screenWidth, screenHeight),
        // beyond the game area's bottom-right corner, whether or not the game is paused.
        g.fillRect(midlet.screenWidth, midlet.screenHeight, 250, 250);
    }

    /**
     * Each negative code shares its case with a keypad key, so both keys give the same action.
     * Apart from pause and the menu, presses only change fields that the next paint acts on.
     */
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
            case Canvas.KEY_POUND: {
                // Pause toggles only in state 0. repaint requests a frame so that the banner
                // appears or disappears.
                if (state == 0) {
                    paused = !paused;
                    repaint();
                }
                break;
            }
            case -6:
            case Canvas.KEY_STAR: {
                // Leaves for the menu only when unpaused in state 0. It sets the MIDlet's shared
                // state to 15 and shows the menu canvas, leaving every game field as it is.
                if (!paused && state == 0) {
                    ZombieAttack_N40.state = 15;
                    midlet.display.setCurrent(midlet.menuCanvas);
                }
                break;
            }
            case -5:
            case Canvas.KEY_NUM5: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            // With grenades equipped, the fire key throws a grenade instead of
                            // arming a shot.
                            if (weaponType == 4) {
                                // throw a grenade when none is in flight
                                if (specialMode == 0) {
                                    // The start position is the player's centre, converted to
                                    // world x. The path follows attackDirection, the last released
                                    // direction.
                                    weaponX = playerX + cameraX;
                                    weaponY = playerY;
                                    specialFrame = 0;
                                    throwFrame = 0;
                                    specialAttack = attackDirection;
                                    // A throw costs one grenade. Once the last one is gone, paint
                                    // switches to weapon 0 on the next frame while this grenade
                                    // keeps flying.
                                    ammo--;
                                    throwPose = 1;
                                    specialMode = 1;
                                }
                            } else {
                                // A shot is armed only when none is pending, so pressing again
                                // while armed neither fires twice nor spends ammo. The pistol, AK
                                // and shotgun each pay one round per press.
                                if (fireFlag == 0) {
                                    if (weaponType != 0) {
                                        ammo--;
                                    }
                                    fireFlag = 1;
                                }
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -4:
            case Canvas.KEY_NUM6: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            // Pressing a direction cancels any armed shot and switches to walking.
                            fireFlag = 0;
                            attackMode = 6;
                            facing = 0;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -3:
            case Canvas.KEY_NUM4: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            fireFlag = 0;
                            attackMode = 4;
                            facing = 0;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -2:
            case Canvas.KEY_NUM8: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            fireFlag = 0;
                            attackMode = 8;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -1:
            case Canvas.KEY_NUM2: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            fireFlag = 0;
                            attackMode = 2;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Releasing a direction stops walking and makes that direction the aim for standing fire and
     * grenade throws. Releasing fire may disarm a shot.
     */
    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -5:
            case Canvas.KEY_NUM5: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            // The shot stays armed when any of the four latest firing-line tests
                            // was a hit, so pistol and AK fire continues after the key is released
                            // until a miss disarms it.
                            if (!fireHitLeft && !fireHitUp && !fireHitRight && !fireHitDown) {
                                fireFlag = 0;
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -4:
            case Canvas.KEY_NUM6: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            attackMode = 0;
                            facing = 0;
                            attackDirection = 6;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -3:
            case Canvas.KEY_NUM4: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            attackMode = 0;
                            facing = 0;
                            attackDirection = 4;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -2:
            case Canvas.KEY_NUM8: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            attackMode = 0;
                            facing = 0;
                            attackDirection = 8;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case -1:
            case Canvas.KEY_NUM2: {
                if (!paused) {
                    switch (state) {
                        case 0: {
                            attackMode = 0;
                            facing = 0;
                            attackDirection = 2;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Resizes every per-slot zombie, shot and popup array to 6 slots, restores the score weights
     * and starts a new game. The decal ring and the pickups keep their sizes. resetGame reads
     * bossCount, so its value at this call decides which slots get boss stats.
     */
    public final void initSmall() {
        zombieStates = new int[6];
        zombieSubStates = new int[6];
        zombieMoves = new int[6];
        zombieCounters = new int[6];
        zombieFrames = new int[6];
        zombieXs = new int[6];
        zombieYs = new int[6];
        zombieSpeeds = new int[6];
        zombieRates = new int[6];
        zombieHealths = new int[6];
        zombieInLine = new int[6];
        blastXs = new int[6];
        blastYs = new int[6];
        blastActive = new int[6];
        corpseActive = new int[6];
        corpseXs = new int[6];
        corpseYs = new int[6];
        corpseTimers = new int[6];
        killWeight = 2;
        bossWeight = 5;
        resetGame();
    }

    /**
     * Same as initSmall, with 8 slots.
     */
    public final void initMedium() {
        zombieStates = new int[8];
        zombieSubStates = new int[8];
        zombieMoves = new int[8];
        zombieCounters = new int[8];
        zombieFrames = new int[8];
        zombieXs = new int[8];
        zombieYs = new int[8];
        zombieSpeeds = new int[8];
        zombieRates = new int[8];
        zombieHealths = new int[8];
        zombieInLine = new int[8];
        blastXs = new int[8];
        blastYs = new int[8];
        blastActive = new int[8];
        corpseActive = new int[8];
        corpseXs = new int[8];
        corpseYs = new int[8];
        corpseTimers = new int[8];
        killWeight = 2;
        bossWeight = 5;
        resetGame();
    }

    /**
     * Same as initSmall, with 10 slots, the size the field initialisers also use.
     */
    public final void initLarge() {
        zombieStates = new int[10];
        zombieSubStates = new int[10];
        zombieMoves = new int[10];
        zombieCounters = new int[10];
        zombieFrames = new int[10];
        zombieXs = new int[10];
        zombieYs = new int[10];
        zombieSpeeds = new int[10];
        zombieRates = new int[10];
        zombieHealths = new int[10];
        zombieInLine = new int[10];
        blastXs = new int[10];
        blastYs = new int[10];
        blastActive = new int[10];
        corpseActive = new int[10];
        corpseXs = new int[10];
        corpseYs = new int[10];
        corpseTimers = new int[10];
        killWeight = 2;
        bossWeight = 5;
        resetGame();
    }

    /**
     * Draws the score as 1 to 4 digit images from x 40, 7 px apart, at y 3 in the top strip. A
     * value outside 0 to 9999 draws nothing, which paint's reset to 0 at 10000 prevents.
     */
    private void drawScore(Graphics g) {
        if (score >= 0 && score <= 9) {
            g.drawImage(digitImages[score], 0 + 40, 3, 20);
        } else if (score >= 10 && score <= 99) {
            g.drawImage(digitImages[score / 10], 0 + 40, 3, 20);
            g.drawImage(digitImages[score - (score / 10) * 10], 0 + 40 + 7, 3, 20);
        } else if (score >= 100 && score <= 999) {
            g.drawImage(digitImages[score / 100], 0 + 40, 3, 20);
            g.drawImage(digitImages[(score - (score / 100) * 100) / 10], 0 + 40 + 7, 3, 20);
            g.drawImage(digitImages[score - (score / 100) * 100 - (score - (score / 100) * 100) / 10 * 10], 0 + 40 + 7 + 7, 3, 20);
        } else if (score >= 1000 && score <= 9999) {
            // For 1234: 1234/1000 = 1, then 234/100 = 2, (234-200)/10 = 3 and 234-200-30 = 4.
            g.drawImage(digitImages[score / 1000], 0 + 40, 3, 20);
            g.drawImage(digitImages[(score - (score / 1000) * 1000) / 100], 0 + 40 + 7, 3, 20);
            g.drawImage(digitImages[(score - (score / 1000) * 1000 - (score - (score / 1000) * 1000) / 100 * 100) / 10], 0 + 40 + 7 + 7, 3, 20);
            g.drawImage(digitImages[score - (score / 1000) * 1000 - (score - (score / 1000) * 1000) / 100 * 100 - (score - (score / 1000) * 1000 - (score - (score / 1000) * 1000) / 100 * 100) / 10 * 10], 0 + 40 + 7 + 7 + 7, 3, 20);
        }
    }

    /**
     * Used after the death frames. It sets the MIDlet's shared state to 17 and shows the menu
     * canvas, leaving the game fields as they are; only an init method resets them.
     */
    private void returnToMenu() {
        ZombieAttack_N40.state = 17;
        midlet.display.setCurrent(midlet.menuCanvas);
    }

    /**
     * Returns the player, camera, weapon, timers and counters to their start values and rerolls
     * every zombie slot and pickup. The loops index all per-slot arrays by zombieStates.length, so
     * those arrays must share that length, as the init methods ensure.
     */
    private void resetGame() {
        // The player starts at half the screen width on both axes. With cameraX also at half
        // width, its world x is screenWidth, the middle of the 0 to 2*screenWidth span where
        // pickups spawn.
        playerX = screenWidth / 2;
        playerY = screenWidth / 2;
        cameraX = screenWidth / 2;
        attackMode = 0;
        // The aim starts downward, so a shot or grenade before any key release goes down.
        attackDirection = 8;
        frameCount = 0;
        playerDamage = 0;
        animPhase = 0;
        animTimer = 0;
        facing = 0;
        weaponType = 0;
        fireFlag = 0;
        killCount = 0;
        bossKillCount = 0;
        specialMode = 0;
        specialFrame = 0;
        weaponX = 0;
        weaponY = 0;
        specialAttack = 0;
        blastFrame = 0;
        throwPose = 0;
        throwFrame = 0;
        // The first decal of the new game goes to the slot below this one, slot 18 of 20.
        freeSlot = corpseSlotXs.length - 1;
        ammo = 0;
        targetCount = 0;
        pickupTimer = 0;
        // Zombies are placed exactly as a respawn places them: a world x from -20 to 255 and a y
        // either 30 px above the screen or at its bottom edge.
        for (int i = 0; i < zombieStates.length; i++) {
            zombieXs[i] = -20 + Math.abs(random.nextInt() % 276);
            spawnSide = Math.abs(random.nextInt() % 2);
            switch (spawnSide) {
                case 0: {
                    zombieYs[i] = -30;
                    break;
                }
                case 1: {
                    zombieYs[i] = screenHeight;
                    break;
                }
                default:
                    break;
            }
            zombieSubStates[i] = 0;
            zombieMoves[i] = 0;
            zombieCounters[i] = 0;
            zombieFrames[i] = 0;
            blastActive[i] = 0;
            zombieStates[i] = 0;
            corpseActive[i] = 0;
            corpseXs[i] = 0;
            corpseYs[i] = 0;
            corpseTimers[i] = 0;
            // Slots below bossCount get the fixed boss stats: speed 4, rate 4 and health 30.
            if (i < bossCount) {
                zombieSpeeds[i] = 4;
                zombieRates[i] = 4;
                zombieHealths[i] = 30;
            } else {
                zombieSpeeds[i] = 1 + Math.abs(random.nextInt() % 4);
                zombieRates[i] = 1 + Math.abs(random.nextInt() % 4);
                zombieHealths[i] = 10;
            }
        }
        // The spawn code rolls each kind again, so these values are replaced before any pickup is
        // shown.
        for (int i = 0; i < pickupStates.length; i++) {
            pickupKinds[i] = 1 + Math.abs(random.nextInt() % 4);
            pickupStates[i] = 0;
            pickupTimers[i] = 0;
        }
        // Every decal slot is set back to 1000.
        for (int i = 0; i < corpseSlotXs.length; i++) {
            corpseSlotXs[i] = 1000;
            corpseSlotYs[i] = 1000;
        }
    }

    /**
     * Requests a repaint of the screen area. Because paint also updates the game, each serviced
     * request advances one frame, and the platform may merge several pending requests into one.
     */
    public final void refresh() {
        repaint(0, 0, screenWidth, screenHeight);
    }
}

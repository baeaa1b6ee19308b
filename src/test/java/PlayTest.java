/*
 * Plays games on the game canvas through Phone, setting up each scene by writing straight into
 * ZombieGameCanvas's public arrays and fields, then painting frames and checking the result.
 * Zombie and pickup positions are in world coordinates, so a screen position is turned into one by
 * adding cameraX. The timer is stopped, so each tick is one paint and the game only moves when the
 * test paints it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 3 to 8: a new game, play, weapons, pause, the pause menu and the end of a game. */
public class PlayTest {
    private Phone phone;
    private ZombieGameCanvas game;

    @After
    public void exit() {
        phone.exit();
    }

    /** Starts a Blood Bath game and moves every zombie far away, so nothing happens unasked. */
    private void play() throws Exception {
        // With no downs, startGame picks the first difficulty, Blood Bath.
        phone = Phone.atMainMenu();
        phone.startGame(0);
        game = phone.midlet.gameCanvas;
        // Every zombie is moved to -1000, -1000, far from the player, so none touches him or is
        // hit until a test puts one back.
        for (int i = 0; i < game.zombieStates.length; i++) {
            game.zombieXs[i] = -1000;
            game.zombieYs[i] = -1000;
        }
    }

    /** Puts zombie i at a screen position. */
    private void zombieAt(int i, int x, int y) {
        game.zombieXs[i] = x + game.cameraX;
        game.zombieYs[i] = y;
        // Health 1 lets a single hit kill the zombie.
        game.zombieHealths[i] = 1;
    }

    @Test
    public void newGameGoesThroughDifficultyStoryAndInstructionsIntoPlay() throws Exception {
        phone = Phone.atMainMenu();
        phone.menu(Phone.FIRE);
        assertEquals("difficulty list", 20, ZombieAttack_N40.state);
        // One down picks the second difficulty, Carnage.
        phone.menu(Phone.DOWN, Phone.FIRE);
        assertEquals("Carnage: 8 zombies", 8, phone.midlet.gameCanvas.zombieStates.length);
        assertEquals("of which 2 are bosses", 2, phone.midlet.gameCanvas.bossCount);
        assertEquals("story", 3, ZombieAttack_N40.state);
        phone.menu(Phone.DOWN);
        assertEquals(2, phone.midlet.menuCanvas.pageIndex);
        // Up goes back to the first story page before fire leaves the story.
        phone.menu(Phone.UP, Phone.FIRE);
        for (int page = 0; page < 6; page++) {
            assertEquals("instruction page", page, phone.midlet.menuCanvas.helpPage);
            assertEquals(211, ZombieAttack_N40.state);
            phone.menu(Phone.FIRE);
        }
        // The switch to the game canvas is polled for, up to 10 seconds, rather than expected
        // after the last key.
        Phone.waitFor(() -> phone.current() == phone.midlet.gameCanvas);
        phone.tick(3);
        assertTrue("play runs", phone.midlet.gameCanvas.frameCount >= 3);
    }

    @Test
    public void playerWalksTheViewScrollsAndTombsBlock() throws Exception {
        play();
        int x = game.playerX;
        int camera = game.cameraX;
        // Five frames move the view by 20, 4 pixels a frame, while the player keeps his screen x.
        phone.hold(Phone.RIGHT, 5);
        assertEquals("the view scrolls under the centred player", camera + 20, game.cameraX);
        assertEquals(x, game.playerX);
        phone.hold(Phone.LEFT, 80);
        // The player's world x is playerX + cameraX.
        assertTrue("the tomb at x 65..85 stops the player", game.playerX + game.cameraX >= 85);
        phone.hold(Phone.UP, 80);
        assertEquals("the player stays below the top bar", 24, game.playerY);
        x = game.playerX + game.cameraX;
        phone.on(() -> game.keyPressed(Phone.UP));
        phone.tick(3);
        phone.hold(Phone.LEFT, 2);
        phone.on(() -> game.keyReleased(Phone.UP));
        // Two frames of left at 4 pixels each give the 8-pixel move.
        assertEquals("left pressed while up is held walks from the first side frame", x - 8, game.playerX + game.cameraX);
    }

    @Test
    public void killsScoreTwoAndBossKillsFive() throws Exception {
        play();
        // The zombie stands 50 pixels below the player, in line with a shot aimed down.
        zombieAt(3, game.playerX, game.playerY + 50);
        phone.hold(Phone.FIRE, 1);
        // These 14 paints let the hit frames run out before the kill is counted.
        phone.tick(14);
        assertEquals("the zombie below dies through its hit frames", 1, game.killCount);
        assertEquals(2, game.score);
        assertEquals("it comes back at an edge", 10, game.zombieHealths[3]);
        // Zombie 0 is a boss, as the boss kill count below shows; a boss kill adds 5 to the
        // earlier 2.
        zombieAt(0, game.playerX, game.playerY + 80);
        phone.hold(Phone.FIRE, 1);
        phone.tick(14);
        assertEquals(1, game.bossKillCount);
        assertEquals(2 + 5, game.score);
        assertEquals("the boss comes back", 30, game.zombieHealths[0]);
    }

    @Test
    public void zombieContactAndBossFireShrinkTheHealthBar() throws Exception {
        play();
        // Standing on the player for 7 frames costs 2 health.
        zombieAt(3, game.playerX, game.playerY);
        phone.tick(7);
        assertEquals("a touch costs 2", 2, game.playerDamage);
        game.zombieYs[3] = -1000;
        // Blast 0 is set active 8 and placed 12 pixels above the player; after 20 frames the
        // damage is the earlier 2 plus 5.
        game.blastActive[0] = 8;
        game.blastXs[0] = game.playerX + game.cameraX;
        game.blastYs[0] = game.playerY - 12;
        phone.tick(20);
        assertEquals("a boss shot costs 5", 7, game.playerDamage);
        assertEquals("the shot is spent", 0, game.blastActive[0]);
    }

    @Test
    public void pickupsArmTheWeaponAndFillItsAmmo() throws Exception {
        play();
        // Pickup 0 is made visible as kind 1, 10 pixels left of and 5 above the player, so one
        // frame collects it.
        game.pickupStates[0] = 1;
        game.pickupKinds[0] = 1;
        game.pickupXs[0] = game.playerX + game.cameraX - 10;
        game.pickupYs[0] = game.playerY - 5;
        phone.tick(1);
        assertEquals("pistol", 1, game.weaponType);
        assertEquals(50, game.ammo);
        assertEquals("Picked up ... is shown", 2, game.pickupStates[0]);
        phone.hold(Phone.FIRE, 1);
        assertEquals("a shot costs a round", 49, game.ammo);
        game.pickupStates[1] = 1;
        // Kind 3 collected over a held pistol replaces it and sets ammo to 10.
        game.pickupKinds[1] = 3;
        game.pickupXs[1] = game.pickupXs[0];
        game.pickupYs[1] = game.pickupYs[0];
        phone.tick(1);
        assertEquals("shotgun replaces the pistol", 3, game.weaponType);
        assertEquals(10, game.ammo);
        game.ammo = 0;
        phone.tick(1);
        assertEquals("an empty weapon falls back to bare hands", 0, game.weaponType);
        // Paints 200 - frameCount % 200 times, e.g. 163 when frameCount is 37, so that if each
        // paint is one frame the count reaches the next multiple of 200.
        phone.tick(200 - game.frameCount % 200);
        assertTrue("a pickup appears every 200 frames", game.pickupStates[0] != 0);
    }

    @Test
    public void grenadeFliesAndExplodes() throws Exception {
        play();
        game.weaponType = 4;
        game.ammo = 3;
        // Right is pressed and released with no paint between, which is enough, as the throw below
        // shows, to aim it right.
        phone.hold(Phone.RIGHT, 0);
        zombieAt(3, game.playerX + 50, game.playerY);
        // Speed 0 keeps the zombie where the grenade will land; health 10 needs more than one hit.
        game.zombieSpeeds[3] = 0;
        game.zombieHealths[3] = 10;
        phone.hold(Phone.FIRE, 1);
        // specialMode 1 is the grenade in flight, 2 its blast and 0 neither; the throw spends one
        // of the 3 grenades.
        assertEquals("in flight", 1, game.specialMode);
        assertEquals(2, game.ammo);
        phone.tick(12);
        assertEquals("exploding", 2, game.specialMode);
        assertEquals("thrown 50 pixels to the right", game.playerX + game.cameraX + 50, game.weaponX);
        phone.tick(8);
        assertEquals(0, game.specialMode);
        assertEquals("the blast kills", 0, game.zombieHealths[3]);
        phone.hold(Phone.UP, 0);
        // The zombie stands 36 pixels above the player, where the upward throw lands.
        zombieAt(4, game.playerX, game.playerY - 36);
        game.zombieSpeeds[4] = 0;
        game.zombieHealths[4] = 10;
        // Twenty frames cover both the flight and the blast.
        phone.hold(Phone.FIRE, 20);
        assertEquals("thrown 36 pixels up", game.playerY - 36, game.weaponY);
        assertEquals("the blast kills where it shows", 0, game.zombieHealths[4]);
    }

    @Test
    public void poundPausesAndResumes() throws Exception {
        play();
        phone.on(() -> game.keyPressed(Phone.POUND));
        int frame = game.frameCount;
        phone.tick(5);
        assertTrue(game.paused);
        // While paused, painting does not advance frameCount.
        assertEquals("nothing moves while paused", frame, game.frameCount);
        phone.on(() -> game.keyPressed(Phone.POUND));
        phone.tick(5);
        assertTrue("it moves again", game.frameCount >= frame + 5);
    }

    /** Opens the pause menu from play and moves its cursor down. */
    private void pauseMenu(int item) {
        // Star opens the pause menu, whose items are continue, new game, main menu and exit,
        // picked here by the number of downs.
        phone.on(() -> game.keyPressed(Phone.STAR));
        phone.tick(1);
        assertEquals("pause menu", 100, ZombieAttack_N40.state);
        for (int i = 0; i < item; i++) {
            phone.menu(Phone.DOWN);
        }
        phone.menu(Phone.FIRE);
    }

    @Test
    public void pauseMenuContinuesNewGameAndMainMenu() throws Exception {
        play();
        // Three frames of right move the view, so the resumed game can be told from a new one by
        // cameraX.
        phone.hold(Phone.RIGHT, 3);
        int camera = game.cameraX;
        pauseMenu(0);
        // The game canvas reloads its images before play goes on, so the test waits for them.
        Phone.waitFor(() -> phone.current() == game && game.imagesLoaded);
        phone.tick(1);
        assertEquals("the game goes on as it was", camera, game.cameraX);
        assertFalse(game.paused);

        pauseMenu(2);
        assertEquals("main menu", 2, ZombieAttack_N40.state);
        // While a game is suspended, the first main menu item reads Continue.
        assertEquals("Continue", phone.midlet.menuCanvas.mainMenuItems[0]);
        phone.menu(Phone.FIRE);
        Phone.waitFor(() -> phone.current() == game && game.imagesLoaded);
        int frame = game.frameCount;
        phone.tick(1);
        assertTrue("Continue resumes the game", game.frameCount > frame);
        assertEquals(camera, game.cameraX);

        pauseMenu(1);
        // Twenty paints take the menu through the logo to the difficulty list.
        phone.tick(20);
        assertEquals("new game: the logo, then the difficulty list", 20, ZombieAttack_N40.state);
        assertSame(phone.midlet.menuCanvas, phone.current());
    }

    @Test
    public void pauseMenuExitEndsTheMidlet() throws Exception {
        play();
        pauseMenu(3);
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void gameOverShowsTheFailureThenTheScorecardThenTheSubmitPrompt() throws Exception {
        play();
        // Damage 48 with a zombie on the player ends the game within 12 frames; 3 kills at 2
        // points each give the score of 6.
        game.killCount = 3;
        game.playerDamage = 48;
        zombieAt(3, game.playerX, game.playerY);
        phone.tick(12);
        Phone.waitFor(() -> phone.current() == phone.midlet.menuCanvas);
        phone.tick(1);
        assertEquals("failure picture", 9, ZombieAttack_N40.state);
        phone.menu(Phone.FIRE);
        phone.tick(1);
        assertEquals("scorecard", 910, ZombieAttack_N40.state);
        assertEquals(6, game.score);
        phone.menu(Phone.FIRE);
        assertEquals("submit prompt", 13, ZombieAttack_N40.state);
        // After a game, the first main menu item reads Play Again.
        assertEquals("Play Again", phone.midlet.menuCanvas.mainMenuItems[0]);
    }
}

/*
 * Drives the start-up and the main menu's screens through Phone, pressing keys on the menu canvas
 * and checking ZombieAttack_N40.state and the menu canvas's fields after each step. All tests but
 * the first stop the GameTimer, so that only the test's own ticks repaint the canvas, and each
 * step runs on the emulator's event thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1, 2 and 12 to 15: the start and the main menu's screens. */
public class MenuTest {
    private Phone phone;

    /**
     * Runs after every test, including the one whose MIDlet has already exited through its Exit
     * item.
     */
    @After
    public void exit() {
        phone.exit();
    }

    @Test
    public void startFillsTheLoadingBarThenShowsTheLogoThenTheIntro() throws Exception {
        // The score server address is a free loopback port with nothing listening, and the record
        // store is kept in memory.
        phone = new Phone(Phone.noServer(), "memory");
        List<Integer> states = new ArrayList<>();
        Phone.waitFor(() -> {
            int state = ZombieAttack_N40.state;
            // A state is recorded only when it differs from the last one seen, so the 5 ms polls
            // of waitFor give each screen one entry; != here compares an Integer with an int, so
            // it is unboxed and compares values.
            if (states.isEmpty() || states.get(states.size() - 1) != state) {
                states.add(state);
            }
            return state == 1;
        });
        assertEquals("loading bar, logo splash, intro", "[0, 8888, 1]", states.toString());
        // The splash has run to its end once by the time the intro appears.
        assertEquals(1, phone.midlet.splashScreen.showCount);
        assertSame(phone.midlet.menuCanvas, phone.current());
    }

    @Test
    public void introLeadsThroughTheWarningToTheMainMenuWhoseCursorWraps() throws Exception {
        phone = new Phone(Phone.noServer(), "memory");
        phone.stopTimer();
        // With the timer stopped, these 40 paints are what move the loading bar and the splash on
        // to the intro.
        phone.tick(40);
        phone.menu(Phone.FIRE);
        assertEquals("warning", 1111, ZombieAttack_N40.state);
        phone.menu(Phone.FIRE);
        // One more paint than the key's own is needed before the state reads 2.
        phone.tick(1);
        assertEquals("main menu", 2, ZombieAttack_N40.state);
        assertEquals("[Start Game, Instructions, Sound On, Top Score, Global Scorecard, About Acmegames, Exit]",
                java.util.Arrays.toString(phone.midlet.menuCanvas.mainMenuItems));
        phone.menu(Phone.UP);
        assertEquals("up from the first item wraps to Exit", 6, phone.midlet.menuCanvas.mainCursor);
        phone.menu(Phone.DOWN);
        assertEquals("down from Exit wraps to the first item", 0, phone.midlet.menuCanvas.mainCursor);
        // From item 0, four downs reach item 4 and the last key, 56, takes the cursor to 5 as the
        // assertion expects.
        phone.menu(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, 56);
        assertEquals("the list scrolls past the fourth item", 5, phone.midlet.menuCanvas.mainCursor);
    }

    @Test
    public void instructionsPageThroughSixPagesAndReturn() throws Exception {
        phone = Phone.atMainMenu();
        // Down moves to item 1, Instructions.
        phone.menu(Phone.DOWN, Phone.FIRE);
        assertEquals(21, ZombieAttack_N40.state);
        // Six downs from page 0 would reach a seventh page; the assertion below shows paging stops
        // at page 5.
        for (int page = 1; page <= 6; page++) {
            phone.menu(Phone.DOWN);
        }
        assertEquals("paging stops at the sixth page", 5, phone.midlet.menuCanvas.helpPage);
        phone.menu(Phone.UP);
        assertEquals(4, phone.midlet.menuCanvas.helpPage);
        phone.menu(Phone.FIRE);
        assertEquals(2, ZombieAttack_N40.state);
        assertEquals("the main menu starts the help on its first page", 0, phone.midlet.menuCanvas.helpPage);
    }

    @Test
    public void soundItemTogglesTheMutedFlag() throws Exception {
        phone = Phone.atMainMenu();
        // Two downs reach item 2; its label and the muted flag change together and the menu stays
        // in state 2.
        phone.menu(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals("Sound Off", phone.midlet.menuCanvas.mainMenuItems[2]);
        assertEquals(1, phone.midlet.muted);
        phone.menu(Phone.FIRE);
        assertEquals("Sound On", phone.midlet.menuCanvas.mainMenuItems[2]);
        assertEquals(0, phone.midlet.muted);
        assertEquals(2, ZombieAttack_N40.state);
    }

    @Test
    public void aboutShowsTwoPagesAndReturns() throws Exception {
        phone = Phone.atMainMenu();
        // Two ups from item 0 wrap to 6 and then 5, About Acmegames.
        phone.menu(Phone.UP, Phone.UP, Phone.FIRE);
        assertEquals(25, ZombieAttack_N40.state);
        assertEquals(1, phone.midlet.menuCanvas.pageIndex);
        phone.menu(Phone.DOWN);
        assertEquals(2, phone.midlet.menuCanvas.pageIndex);
        phone.menu(Phone.DOWN);
        assertEquals("there is no third page", 2, phone.midlet.menuCanvas.pageIndex);
        phone.menu(Phone.UP);
        assertEquals(1, phone.midlet.menuCanvas.pageIndex);
        phone.menu(Phone.FIRE);
        assertEquals(2, ZombieAttack_N40.state);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        phone = Phone.atMainMenu();
        // One up wraps from item 0 to item 6, Exit; the null logo image shows that
        // SplashScreen.close ran.
        phone.menu(Phone.UP, Phone.FIRE);
        assertNotSame("the emulator's launcher takes over", phone.midlet, MIDletBridge.getCurrentMIDlet());
        assertNull(phone.midlet.splashScreen.logoImage);
    }
}

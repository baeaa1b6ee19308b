/*
 * Checks the game's top-score table, online score submission and the global scorecard by driving a
 * `Phone` through key presses and form commands, then asserting on `ZombieAttack_N40.state`, the
 * displayed screen and the midlet's fields. One `ScoreServer` process is started for the whole
 * class and reached over HTTP. The tests share its in-memory list, so what one test submits can
 * still be there in a later test. Each test creates its own `phone`, and `exit` closes it
 * afterwards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.microedition.lcdui.StringItem;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 9 to 11: the top scores, submitting online and the global scorecard. */
public class ScoresTest {
    /**
     * One child JVM shared by every test; submissions stay in its memory until `stopServer`
     * destroys it.
     */
    private static Process server;
    private static String serverUrl;
    /**
     * Assigned in each test (or in `toSubmitForm`) and closed by `exit`; a test that relaunches
     * reassigns it, so only the last launch is closed here.
     */
    private Phone phone;

    /** Starts the score server's stand-in from stubs/ on a free port. */
    @BeforeClass
    public static void startServer() throws Exception {
        String port = Phone.noServer().replaceAll("\\D*127\\.0\\.0\\.1:(\\d+)/", "$1");
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/ScoreServer.java", port).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        assertEquals("Score server listening on /127.0.0.1:" + port, out.readLine());
        serverUrl = "http://127.0.0.1:" + port + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @After
    public void exit() {
        phone.exit();
    }

    @Test
    public void rankingScoreIsSavedUnderItsNameAndListedAfterARestart() throws Exception {
        // Deletes every stored file in each suite folder so scores from earlier runs cannot show
        // up in the expected table.
        File store = new File(System.getProperty("user.home"), ".microemulator");
        for (File suite : store.exists() ? store.listFiles() : new File[0]) {
            for (File file : suite.listFiles()) {
                file.delete();
            }
        }
        phone = Phone.atMainMenu(serverUrl, "file");
        // Five kills give the score of 10 named in the next assertion; in these tests the score is
        // twice the kills (50 gives 100 below).
        phone.toSubmitPrompt(5);
        phone.menu(Phone.POUND);
        NameForm nameForm = phone.midlet.nameForm;
        assertSame("a score of 10 ranks, so a name is asked", nameForm, phone.current());
        phone.on(() -> nameForm.nameField.setString("Zed"));
        phone.command(nameForm, "OK");
        assertEquals("country screen", 99999, ZombieAttack_N40.state);
        phone.menu(Phone.LEFT, Phone.DOWN);
        phone.menu(Phone.FIRE);
        assertEquals("left from a wraps to z", "Zimbabwe", nameForm.country);
        assertEquals(2, ZombieAttack_N40.state);
        phone.menu(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals("top score", 23, ZombieAttack_N40.state);
        // The new score takes the first of the six slots, ahead of the placeholder names A to E
        // with zero.
        assertArrayEquals(new String[] {"Zed", "A", "B", "C", "D", "E"}, phone.midlet.menuCanvas.scoreNames);
        assertArrayEquals(new int[] {10, 0, 0, 0, 0, 0}, phone.midlet.menuCanvas.scores);
        phone.exit();

        // A second launch with the same "file" argument must list the score saved before `exit`.
        phone = Phone.atMainMenu(serverUrl, "file");
        phone.menu(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertArrayEquals(new String[] {"Zed", "A", "B", "C", "D", "E"}, phone.midlet.menuCanvas.scoreNames);
        assertArrayEquals(new int[] {10, 0, 0, 0, 0, 0}, phone.midlet.menuCanvas.scores);
    }

    @Test
    public void scoreBelowTheTopFiveGoesBackToTheMainMenu() throws Exception {
        phone = Phone.atMainMenu(serverUrl, "memory");
        // 10 does not beat the fifth entry 20, so it does not rank even though it beats the sixth
        // slot's 0.
        phone.midlet.menuCanvas.scores = new int[] {50, 40, 30, 20, 20, 0};
        phone.toSubmitPrompt(5);
        phone.menu(Phone.POUND);
        assertEquals(2, ZombieAttack_N40.state);
        assertSame("no name is asked", phone.midlet.menuCanvas, phone.current());
    }

    /** From the submit prompt, '*' leads through the name and the country to the submit form. */
    private SubmitForm toSubmitForm(String name, int kills) throws Exception {
        phone = Phone.atMainMenu(serverUrl, "memory");
        phone.toSubmitPrompt(kills);
        // '*' goes to the name form, where '#' on the same prompt goes on without it.
        phone.menu(Phone.STAR);
        phone.on(() -> phone.midlet.nameForm.nameField.setString(name));
        phone.command(phone.midlet.nameForm, "OK");
        // FIRE accepts the first country unchanged, which the submit form shows as Algeria.
        phone.menu(Phone.FIRE);
        SubmitForm form = phone.midlet.submitForm;
        assertSame(form, phone.current());
        return form;
    }

    @Test
    public void submitSendsNameCountryAndScoreAndShowsTheRank() throws Exception {
        SubmitForm form = toSubmitForm("Ann", 50);
        assertEquals("Name: Ann\n", ((StringItem) form.get(0)).getText());
        assertEquals("Country: Algeria\n", ((StringItem) form.get(1)).getText());
        assertEquals("Score: 100", ((StringItem) form.get(2)).getText());
        assertEquals("saved locally too", "Ann", phone.midlet.menuCanvas.scoreNames[0]);
        phone.command(form, "Submit");
        ScoreScreen screen = phone.midlet.scoreScreen;
        assertSame(screen, phone.current());
        // The reply arrives asynchronously, so the test polls until more than the first line is
        // shown.
        Phone.waitFor(() -> screen.lines.length > 1);
        assertEquals("Score submitted.", screen.lines[0]);
        assertEquals("Ann: 100", screen.lines[1]);
        // The rank and total depend on what other tests already sent to the shared server, so only
        // the shape is checked.
        assertTrue(screen.lines[2].matches("Rank \\d+ of \\d+"));
        phone.on(() -> screen.keyPressed(Phone.FIRE));
        assertEquals(2, ZombieAttack_N40.state);
        assertSame(phone.midlet.menuCanvas, phone.current());
    }

    @Test
    public void backOnTheSubmitFormReturnsToTheMainMenu() throws Exception {
        SubmitForm form = toSubmitForm("Bob", 1);
        phone.command(form, "Back");
        assertEquals(2, ZombieAttack_N40.state);
        assertSame(phone.midlet.menuCanvas, phone.current());
    }

    /** Opens Global Scorecard, goes back with '#', opens it again and fetches with '*'. */
    private ScoreScreen fetchGlobalScorecard() {
        phone.menu(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals("notice", 24, ZombieAttack_N40.state);
        phone.menu(Phone.POUND);
        assertEquals(2, ZombieAttack_N40.state);
        phone.menu(Phone.FIRE, Phone.STAR);
        ScoreScreen screen = phone.midlet.scoreScreen;
        assertSame(screen, phone.current());
        // The first line stays "Connecting..." until the fetch succeeds or fails.
        Phone.waitFor(() -> !screen.lines[0].equals("Connecting..."));
        return screen;
    }

    @Test
    public void globalScorecardShowsTheServersBestScores() throws Exception {
        // Submits directly, in the server's "name\ncountry\nscore\n" format; a score field that
        // does not parse would give 400 instead of 200.
        HttpURLConnection post = (HttpURLConnection) new URL(serverUrl + "submit").openConnection();
        post.setDoOutput(true);
        try (OutputStream body = post.getOutputStream()) {
            body.write("Cy\nChile\n9000\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        phone = Phone.atMainMenu(serverUrl, "memory");
        ScoreScreen screen = fetchGlobalScorecard();
        // 9000 stays first even if other tests already submitted, because they send far smaller
        // scores such as 100.
        assertEquals("1. Cy 9000 (Chile)", screen.lines[0]);
        phone.on(() -> screen.keyPressed(Phone.POUND));
        assertEquals(2, ZombieAttack_N40.state);
        assertSame(phone.midlet.menuCanvas, phone.current());
    }

    @Test
    public void globalScorecardSaysSoWhenTheServerIsUnreachable() throws Exception {
        phone = Phone.atMainMenu();
        ScoreScreen screen = fetchGlobalScorecard();
        assertEquals("Cannot connect", screen.lines[0]);
        phone.on(() -> screen.keyPressed(Phone.FIRE));
        assertEquals(2, ZombieAttack_N40.state);
        assertSame(phone.midlet.menuCanvas, phone.current());
    }
}

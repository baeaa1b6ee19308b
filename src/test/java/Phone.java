import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game the way MicroEmulator starts it (Headless, the MIDlet class on the system class
 * loader) and plays it like a player. With the GameTimer stopped, each tick paints the canvas on
 * screen, as the timer's repaint would. Everything runs on the emulator's event thread, so it is
 * ordered with the paints and show events of the host itself.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = 42, POUND = 35;

    final ZombieAttack_N40 midlet;
    final Graphics graphics;

    /** Starts the MIDlet with its timer running. */
    Phone(String scoreServer, String rms) throws Exception {
        File jad = File.createTempFile("zombieattack", ".jad");
        jad.deleteOnExit();
        try (FileWriter writer = new FileWriter(jad)) {
            writer.write("MIDlet-Name: Zombie Attack\nScore-Server-URL: " + scoreServer + "\n");
        }
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "ZombieAttack_N40", "--propertiesjad", jad.getPath()});
        midlet = (ZombieAttack_N40) MIDletBridge.getCurrentMIDlet();
        graphics = Image.createImage(176, 176).getGraphics();
        waitFor(() -> midlet.gameTimer != null);
    }

    /** The address of a port on this machine where no server listens. */
    static String noServer() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    static Phone atMainMenu() throws Exception {
        return atMainMenu(noServer(), "memory");
    }

    /** Starts the MIDlet, stops its timer so that only tick() paints, and goes to the main menu. */
    static Phone atMainMenu(String scoreServer, String rms) throws Exception {
        Phone phone = new Phone(scoreServer, rms);
        phone.stopTimer();
        phone.tick(40);
        phone.menu(Phone.FIRE, Phone.FIRE);
        phone.tick(2);
        return phone;
    }

    void stopTimer() throws InterruptedException {
        midlet.gameTimer.running = false;
        midlet.gameTimer.join();
    }

    /** Runs the action on the event thread and waits for it; what it throws is thrown here. */
    void on(Runnable action) {
        Throwable[] thrown = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            done.countDown();
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the event thread did not run it");
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    Displayable current() {
        Displayable[] current = new Displayable[1];
        on(() -> current[0] = midlet.display.getCurrent());
        return current[0];
    }

    /** Paints the canvas on screen, n times. */
    void tick(int n) {
        for (int i = 0; i < n; i++) {
            on(() -> {
                Displayable current = midlet.display.getCurrent();
                if (current == midlet.menuCanvas) {
                    midlet.menuCanvas.paint(graphics);
                } else if (current == midlet.gameCanvas) {
                    midlet.gameCanvas.paint(graphics);
                }
            });
        }
    }

    /** Each key is pressed on the menu canvas, and the screen painted once after it. */
    void menu(int... keys) {
        for (int key : keys) {
            on(() -> midlet.menuCanvas.keyPressed(key));
            tick(1);
        }
    }

    /** Presses a key on the game canvas, paints n frames and releases it. */
    void hold(int key, int frames) {
        on(() -> midlet.gameCanvas.keyPressed(key));
        tick(frames);
        on(() -> midlet.gameCanvas.keyReleased(key));
    }

    /** From the main menu through the difficulty list, story and instructions into play. */
    void startGame(int difficulty) {
        menu(FIRE);
        tick(2);
        for (int i = 0; i < difficulty; i++) {
            menu(DOWN);
        }
        menu(FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE);
        waitFor(() -> current() == midlet.gameCanvas && midlet.gameCanvas.imagesLoaded);
        tick(1);
    }

    /** Plays a game of the given kills until it is lost, through the scorecard to the submit prompt. */
    void toSubmitPrompt(int kills) {
        startGame(0);
        ZombieGameCanvas game = midlet.gameCanvas;
        game.killCount = kills;
        game.playerDamage = 48;
        game.zombieXs[3] = game.playerX + game.cameraX;
        game.zombieYs[3] = game.playerY;
        tick(12);
        waitFor(() -> current() == midlet.menuCanvas);
        tick(1);
        menu(FIRE);
        tick(1);
        menu(FIRE);
    }

    /** Chooses a command of a form, as its soft key does. */
    void command(Displayable screen, String label) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        for (Object command : (Vector<?>) commands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                CommandListener commandListener = (CommandListener) listener.invoke(screen);
                on(() -> commandListener.commandAction((Command) command, screen));
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    void exit() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

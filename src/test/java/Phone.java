import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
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

    /** Starts the MIDlet, stops its timer so that only tick() paints, and goes to the main menu. */
    static Phone atMainMenu() throws Exception {
        Phone phone = new Phone("http://127.0.0.1:9/", "memory");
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
            done.await();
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

/*
 * The MIDlet the phone starts. It holds the display, the fonts, the screen size and every screen
 * of the game, and ZombieAttack_N40.state, the menu screen that TextDrawer switches on. startApp
 * makes all of them once, hands a saved top-score table to the menu and starts the GameTimer,
 * which repaints whichever canvas is in use.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class ZombieAttack_N40 extends MIDlet
{

    /**
     * The phone calls this again after pauseApp, so the screens are only made on the first call.
     * screenWidth and screenHeight are read from the menu canvas before the game canvas is made,
     * because its constructor copies them.
     */
    public final void startApp()
    {
        if(display != null)
            return;
        display = Display.getDisplay(this);
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        splashScreen = new SplashScreen();
        menuCanvas = new TextDrawer(this);
        screenWidth = menuCanvas.getWidth();
        screenHeight = menuCanvas.getHeight();
        gameCanvas = new ZombieGameCanvas(this);
        nameForm = new NameForm(this);
        submitForm = new SubmitForm(this);
        scoreScreen = new ScoreScreen(this);
        // The top-score table is one record, written by NameForm.saveScore.
        try
        {
            RecordStore recordstore = RecordStore.openRecordStore(NameForm.STORE_NAME, true);
            if(recordstore.getNumRecords() > 0)
                menuCanvas.loadScores(new String(recordstore.getRecord(1)));
            recordstore.closeRecordStore();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        state = 0;
        display.setCurrent(menuCanvas);
        gameTimer = new GameTimer(this);
        gameTimer.start();
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean flag)
    {
        if(gameTimer != null)
            gameTimer.running = false;
    }

    /**
     * The menu screen shown by TextDrawer; 0 is the loading bar.
     */
    static int state;
    Display display;
    Font font;
    Font gameFont;
    int screenWidth;
    int screenHeight;
    TextDrawer menuCanvas;
    ZombieGameCanvas gameCanvas;
    SplashScreen splashScreen;
    NameForm nameForm;
    SubmitForm submitForm;
    ScoreScreen scoreScreen;
    GameTimer gameTimer;
    /**
     * 1 while the sound is off, 0 while it is on; the main menu's sound item sets it.
     */
    int muted;
    /**
     * Saved after the score table, between its '$' and the level digit.
     */
    String profileData = "";
}

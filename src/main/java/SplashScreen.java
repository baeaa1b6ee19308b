/*
 * The logo splash that the menu canvas shows in states 8888 and 88888. mode is 1 when the logo
 * image loads and 0 when it does not, in which case the menu skips the splash.
 */
import javax.microedition.lcdui.Image;

final class SplashScreen
{

    public SplashScreen()
    {
        try
        {
            logoImage = Image.createImage("/logo.png");
            mode = 1;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Drops the logo image when the MIDlet exits.
     */
    public final void close()
    {
        logoImage = null;
    }

    int mode;
    Image logoImage;
    /**
     * How many times the splash has been shown to its end.
     */
    int showCount;
}

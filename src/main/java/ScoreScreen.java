/*
 * Talks to the score server when it is shown, on a thread of its own, and shows the server's reply
 * line by line, or the failure when the server can't be reached. Request 0 submits the name,
 * country and score from submitForm; request 1 fetches the global scorecard. Any key then returns
 * to the main menu. The server's address is the suite's Score-Server-URL attribute.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class ScoreScreen extends Canvas
    implements Runnable
{

    public ScoreScreen(ZombieAttack_N40 zombieattack_n40)
    {
        midlet = zombieattack_n40;
    }

    public final void showNotify()
    {
        lines = (new String[] {
            "Connecting..."
        });
        (new Thread(this)).start();
    }

    public final void run()
    {
        HttpConnection connection = null;
        try
        {
            String url = midlet.getAppProperty("Score-Server-URL");
            if(requestType == 0)
            {
                connection = (HttpConnection)Connector.open((new StringBuffer()).append(url).append("submit").toString());
                connection.setRequestMethod(HttpConnection.POST);
                OutputStream outputstream = connection.openOutputStream();
                outputstream.write((new StringBuffer()).append(midlet.submitForm.playerName).append("\n").append(midlet.nameForm.country).append("\n").append(midlet.submitForm.score).append("\n").toString().getBytes("UTF-8"));
                outputstream.close();
            } else
            {
                connection = (HttpConnection)Connector.open((new StringBuffer()).append(url).append("scores").toString());
            }
            InputStream inputstream = connection.openInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            for(int c = inputstream.read(); c != -1; c = inputstream.read())
                reply.write(c);
            inputstream.close();
            String s = new String(reply.toByteArray(), "UTF-8");
            int count = 0;
            for(int i = s.indexOf('\n'); i != -1; i = s.indexOf('\n', i + 1))
                count++;
            String replyLines[] = new String[count];
            for(int i = 0, start = 0; i < count; i++)
            {
                int end = s.indexOf('\n', start);
                replyLines[i] = s.substring(start, end);
                start = end + 1;
            }
            lines = replyLines;
        }
        catch(Exception exception)
        {
            lines = (new String[] {
                "Cannot connect", "to the score", "server."
            });
        }
        try
        {
            if(connection != null)
                connection.close();
        }
        catch(Exception exception) { }
        repaint();
    }

    public final void paint(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        TextDrawer2.drawStyledText(g, "Global Scorecard", midlet.screenWidth / 2, 5, 20, 0, TextDrawer2.selectedFont);
        for(int i = 0; i < lines.length; i++)
            TextDrawer2.drawText(g, lines[i], midlet.screenWidth / 2, 20 + i * 10, 20);
    }

    /**
     * Any key goes back to the main menu.
     */
    public final void keyPressed(int keycode)
    {
        midlet.menuCanvas.pageIndex = 0;
        ZombieAttack_N40.state = 2;
        midlet.display.setCurrent(midlet.menuCanvas);
    }

    /**
     * 0 submits the score from submitForm, 1 fetches the global scorecard.
     */
    int requestType;
    String lines[];
    ZombieAttack_N40 midlet;
}

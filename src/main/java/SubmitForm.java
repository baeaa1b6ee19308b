/*
 * Shows what will be sent to the score server: the name, the country chosen on the country
 * screen and the score. Submit hands it to scoreScreen as request 0; Back returns to the main
 * menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class SubmitForm extends Form
    implements CommandListener
{

    public SubmitForm(ZombieAttack_N40 zombieattack_n40)
    {
        super("Submit Score");
        midlet = zombieattack_n40;
        submitCommand = new Command("Submit", Command.OK, 1);
        addCommand(submitCommand);
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    public final void setScore(int i, String s)
    {
        score = i;
        playerName = s;
        deleteAll();
        append((new StringBuffer()).append("Name: ").append(s).append("\n").toString());
        append((new StringBuffer()).append("Country: ").append(midlet.nameForm.country).append("\n").toString());
        append((new StringBuffer()).append("Score: ").append(i).toString());
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == submitCommand)
        {
            midlet.scoreScreen.requestType = 0;
            midlet.display.setCurrent(midlet.scoreScreen);
            return;
        }
        midlet.menuCanvas.pageIndex = 0;
        ZombieAttack_N40.state = 2;
        midlet.display.setCurrent(midlet.menuCanvas);
    }

    int score;
    String playerName;
    Command submitCommand;
    ZombieAttack_N40 midlet;
}

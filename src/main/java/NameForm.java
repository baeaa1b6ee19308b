/*
 * Asks for the player's name after a game whose score goes into the table. OK goes on to the
 * country screen (menu state 99999), which sets country and then calls saveScore.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

final class NameForm extends Form
    implements CommandListener
{

    public NameForm(ZombieAttack_N40 zombieattack_n40)
    {
        super("Top Score");
        midlet = zombieattack_n40;
        nameField = new TextField("Your name", "", 10, TextField.ANY);
        append(nameField);
        addCommand(new Command("OK", Command.OK, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        playerName = nameField.getString();
        ZombieAttack_N40.state = 99999;
        midlet.display.setCurrent(midlet.menuCanvas);
    }

    /**
     * Orders the six slots of the menu's table by score, highest first. Slots 0 to 4 are always
     * saved in order, so the game just played (slot 5) is moved up past every score it reaches;
     * the name form is only asked for when it reaches one of them, so it then enters the top five
     * and the lowest entry drops to slot 5. The table is then written as the one record that
     * TextDrawer.loadScores reads: name@score/name*score~name^score(name)score!name#score%name&score$,
     * the profile data and the level digit.
     */
    public final void saveScore()
    {
        String names[] = midlet.menuCanvas.scoreNames;
        int scores[] = midlet.menuCanvas.scores;
        for(int j = scores.length - 1; j > 0 && scores[j] >= scores[j - 1]; j--)
        {
            int score = scores[j];
            scores[j] = scores[j - 1];
            scores[j - 1] = score;
            String name = names[j];
            names[j] = names[j - 1];
            names[j - 1] = name;
        }
        String delimiters = "@/*~^()!#%&$";
        StringBuffer record = new StringBuffer();
        for(int i = 0; i < scores.length; i++)
            record.append(names[i]).append(delimiters.charAt(i * 2)).append(scores[i]).append(delimiters.charAt(i * 2 + 1));
        record.append(midlet.profileData).append(midlet.menuCanvas.level);
        try
        {
            byte data[] = record.toString().getBytes();
            RecordStore recordstore = RecordStore.openRecordStore(STORE_NAME, true);
            if(recordstore.getNumRecords() > 0)
                recordstore.setRecord(1, data, 0, data.length);
            else
                recordstore.addRecord(data, 0, data.length);
            recordstore.closeRecordStore();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    static final String STORE_NAME = "ZombieScores";
    String country;
    String playerName;
    TextField nameField;
    ZombieAttack_N40 midlet;
}

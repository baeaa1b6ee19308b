/*
 * The loop that keeps the game moving. Both canvases only move on when they paint, and nothing
 * else repaints them, so every 60 ms it refreshes the menu canvas while menuCanvas.screenMode is
 * 0 and the game canvas while it is 2. ZombieAttack_N40.destroyApp ends it.
 */
final class GameTimer extends Thread
{

    public GameTimer(ZombieAttack_N40 zombieattack_n40)
    {
        midlet = zombieattack_n40;
    }

    public final void run()
    {
        while(running)
        {
            if(midlet.menuCanvas.screenMode == 0)
                midlet.menuCanvas.refresh();
            else
            if(midlet.menuCanvas.screenMode == 2)
                midlet.gameCanvas.refresh();
            try
            {
                Thread.sleep(60);
            }
            catch(InterruptedException interruptedexception) { }
        }
    }

    /**
     * Counted up by the game canvas once every ten paints.
     */
    int ticks;
    volatile boolean running = true;
    ZombieAttack_N40 midlet;
}

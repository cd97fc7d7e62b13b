/*
 * Drives a level: initScale fits a 480 × 800 layout to the screen, loadAll loads assets and builds
 * the board, and tick advances it each frame. tick does nothing until loadAll has set ready, or
 * while paused. When GameBoard reports the level done through startCountdown, tick counts down one
 * second and then replaces the current panel with the result screen.
 */
package dormerix.cooking;

import dormerix.engine.Device;
import dormerix.engine.Log;
import dormerix.graphics.Painter;
import dormerix.screens.ResultScreen;
import dormerix.ui.Panel;

public final class GameLoop
{
    public static int level = 1;
    private static float offsetX = 0.0F;
    private static float offsetY = 0.0F;
    private static float zoom = 1.0F;
    public static boolean paused = false;
    private static int lastDelta = 0;
    private static int totalTime = 0;
    private static int frames = 0;
    public static boolean ready = false;
    private static boolean countingDown = false;
    private static int countdown = 0;
    private static int countdownStage = 0;

    public static void initScale()
    {
        // The smaller scale keeps the whole 480 × 800 layout on screen: 800 × 800 gives 1.667 and
        // 1.0, so zoom is 1.0.
        float scaleX = Device.screenWidth / 480.0F;
        float scaleY = Device.screenHeight / 800.0F;

        if (scaleX < scaleY)
        {
            zoom = scaleX;
        }
        else
        {
            zoom = scaleY;
        }

        // Centres the layout horizontally: in that case (800 - 480) / 2 = 160. Only the offsets go
        // to Viewport.
        offsetX = (Device.screenWidth - zoom * 480.0F) / 2.0F;
        offsetY = 0.0F;
        Viewport.offsetX = offsetX;
        Viewport.offsetY = 0.0F;
    }

    public static void loadAll()
    {
        Log.write(16, "Load2 Start");
        Viewport.reset();
        totalTime = 0;
        ready = true;
        Ingredient.loadImages();
        CustomerScreen.loadAssets();
        GameBoard.initBoard();
        paused = false;
        frames = 0;
        Device.collectGarbage();
        Config.init();
        // resetBoard uses the tray, so initBoard must come before it.
        GameBoard.resetBoard();
        countingDown = false;
        countdown = 0;
        countdownStage = 0;
        Device.collectGarbage();
        Device.finishLoading();
    }

    public static int getVersion()
    {
        return 1;
    }

    public static void tick(int ms)
    {
        // While paused neither time nor the board advances.
        if (!ready) return;
        if (paused) return;

        lastDelta = ms;
        totalTime += lastDelta;
        frames++;
        GameBoard.updateBoard(ms);

        // countdown is set to 1000 ms by startCountdown and reduced by each frame's ms, clamping
        // at zero.
        if (ready && countingDown)
        {
            if (countdown > 0)
            {
                countdown -= ms;

                if (countdown <= 0)
                {
                    countdown = 0;

                    // Current and next panels are cleared before the result screen becomes
                    // current.
                    if (countdownStage > 0)
                    {
                        Panel.setCurrent(null);
                        Panel.setNext(null);
                        Panel.setCurrent(new ResultScreen());
                    }
                }
            }
        }
    }

    public static void render()
    {
        if (!ready) return;

        Painter.clear(4136708);
    }

    public static void drawFrame()
    {
        GameBoard.drawBoard();
    }

    public static void startCountdown()
    {
        // The guard keeps repeat calls from restarting a countdown already running.
        if (!countingDown)
        {
            countingDown = true;
            countdown = 1000;
            countdownStage = 1;
        }
    }
}

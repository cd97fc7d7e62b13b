/*
 * Shows achievement names one at a time in a popup, and update() both advances the queue and
 * paints the current entry. init must run first to load the background image and reset the clock.
 * shownAt holds the time the current popup started, and zero means no popup is active.
 */
package dormerix.cooking;

import dormerix.engine.Device;
import dormerix.engine.TextRenderer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.SpriteImage;
import dormerix.system.TextFiles;

import java.util.Vector;

public final class AchievementPopup 
{
	public static void init()
	{
    	shownAt = 0L;
    	background = ImageLoader.load("/menu/achievement_popup.png");
    	if (Device.screenWidth > Device.screenHeight) popupY = 130.0F;
    	else popupY = 680.0F;
    }

    public static void update()
    {
    	if (shownAt > 0L)
    	{
    		long elapsed = Device.getTime() - shownAt;
    		// After 2000 ms the current popup ends: the next queued entry restarts the clock with
    		// its own text, or with an empty queue shownAt drops back to zero.
    		if (elapsed > 2000L) 
    		{
    			if (queue.size() > 0)
    			{
    				AchievementEntry entry = (AchievementEntry)queue.elementAt(0);
    				queue.removeElementAt(0);
    				int idx = entry.id;
    				shownAt = Device.getTime();
    				// Only ids below 100 load a name from the text table; any other id keeps the
    				// previous text.
    				if (idx < 100) text = Device.strings.getText(TextFiles.DEFAULT, "TID_ACHI_NAME_" + idx);
    				return;
    			}    			
    			shownAt = 0L;
    			return;
    		}
    		// k is the popup's visibility: it rises linearly over the first C_APPEAR ms (elapsed
    		// 150 gives 150/300 = 0.5), stays at 1 through C_SHOW and then falls over C_HIDE.
    		float k = 0.0F;
    		if (elapsed <= C_APPEAR) k = (float) elapsed/(float) C_APPEAR;
			else
			{
				if (elapsed <= C_APPEAR + C_SHOW) k = 1.0F;
				else
				{
					 if (elapsed <= C_APPEAR + C_SHOW + C_HIDE) k = 1.0F - (float) (elapsed - C_APPEAR - C_SHOW)/(float) C_HIDE;
					 else
					 {
						 if (elapsed <= 3000L) k = 0.0F;
					 }
				}
			}
    		// Drawing happens only while k is exactly 1.
    		if (k == 1.0F)
    		{
    			if (Device.screenWidth > Device.screenHeight) // landscape
    			{
    				Painter.drawImage(background, Device.screenWidth/2, Device.screenHeight, 33);
    				TextRenderer.drawText(text, Device.screenWidth/2, Device.screenHeight - background.getHeight()/2, 3, 0);
    			}
    			else // portrait
    			{
    				Painter.drawImage(background, 0, Device.screenHeight/2, 6);
    				TextRenderer.drawText(text, background.getWidth()/2, Device.screenHeight/2, 3);
    			}
    		}
    	}
    }
    
    private static Vector queue = new Vector();
    private static long shownAt = 0L;
    private static final int C_APPEAR = 300;
    private static final int C_SHOW = 2200;
    private static final int C_HIDE = 300;    
    private static float popupY;
    private static SpriteImage background = null;
    private static String text = "";
}

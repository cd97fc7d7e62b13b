/*
 * Shows wrapped text lines clipped to a view rectangle and scrolls them vertically when they
 * overflow it. setItems or setItemsSplit fills the lines and decides whether scrolling is needed,
 * creating the up and down arrow children on demand. update then moves scrollOffset, which runs
 * from zero (top) down to a negative limit, while an arrow is pressed, a key is held or scroll
 * input is active. draw renders each line shifted by that offset inside a clip.
 */
package dormerix.ui;

import dormerix.engine.Device;
import dormerix.engine.ScrollInput;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Painter;
import dormerix.system.MenuImages;

import java.util.Vector;

public class ScrollList extends Panel
{
	public ScrollList(int x, int y, int width, int height, boolean hasScroll)
	{
		scrollable = hasScroll;
		setSelectable(scrollable);
		this.x = x;
		this.y = y;		
		this.width = width;
		this.height = height;		
		applyBounds();
		if (scrollable) createArrows();
	}

	public ScrollList(int x, int y, int width, int height, boolean hasScroll, Panel parent)
	{
		scrollable = hasScroll;
		this.parent = parent;
		setSelectable(scrollable);
		this.x = x;
		this.y = y;		
		this.width = width;
		this.height = height;		
		applyBounds();
		if (scrollable) createArrows();
	}
	
	public ScrollList(int x, int y, int width, int height, boolean hasScroll, int style, boolean isLookup, Panel parent)
	{
		scrollable = hasScroll;
		setSelectable(scrollable);
		styleIndex = style;
		// When keepPosition is set, applyBounds leaves the view rectangle unchanged instead of
		// copying these bounds into it.
		keepPosition = isLookup;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;		
		applyBounds();
		if (scrollable) createArrows();
		this.parent = parent;
	}	
	
	private void applyBounds()
	{
		if (!keepPosition)
		{
			viewX = x;
			viewY = y;
			viewWidth = width;
			viewHeight = height;
		}		
	}
	
	/**
	 * Removing existing arrows first means repeated calls never leave duplicates. Both arrows are
	 * centred on the screen rather than on the view, and start hidden until update finds room to
	 * scroll.
	 */
	private void createArrows()
	{
		removeChild(ID_ARROW_UP);
		removeChild(ID_ARROW_DOWN);
		int x = Device.screenWidth/2 - MenuImages.arrowUp.getWidth()/2;
	    // The up arrow sits above the view by the arrow image's width, and the down arrow sits at
	    // the view's bottom edge.
	    int y = viewY - MenuImages.arrowUp.getWidth();
	    ScrollArrow arrowUp = new ScrollArrow(x, y, MenuImages.arrowUp, MenuImages.arrowUpPressed, ID_ARROW_UP);
	    arrowUp.setOwner(this);
	    arrowUp.setDirection(1.0F);
	    addChild(arrowUp);
	    arrowUp.setVisible(false);
	    y = viewY + viewHeight;
	    ScrollArrow arrowDown = new ScrollArrow(x, y, MenuImages.arrowDown, MenuImages.arrowDownPressed, ID_ARROW_DOWN);
	    arrowDown.setOwner(this);
	    arrowDown.setDirection(-1.F);
	    addChild(arrowDown);
	    arrowDown.setVisible(false);		
	}
	
	public final void setItems(String text)
	{
		setItemsSplit(text, "+");
		// New text always starts scrolled to the top; setItemsSplit on its own keeps the current
		// offset.
		scrollOffset = 0.0F;		
	}
	
	public final void setItemsSplit(String text, String delim)
	{
		items = TextRenderer.splitText(text, delim, viewWidth);
		// The last line's spacing is not counted: 10 lines of height 24 with spacing 4 give 236.
		contentHeight = items.size() * Device.getFont(styleIndex).getLineHeight() - Device.getFont(styleIndex).getSpacing();
		// Scrolling is needed only if the text is taller than the view; once it is, contentHeight
		// is recomputed with the full line height of every line.
		scrollable = contentHeight > viewHeight;
		selectable = scrollable;
		if (scrollable)
		{
			if (getChild(ID_ARROW_UP) == null) createArrows();
			items = TextRenderer.splitText(text, delim, viewWidth);
			contentHeight = items.size() * Device.getFont(styleIndex).getLineHeight();
		}				
	}
	
	public final void update(float deltaSec)
	{
		super.update(deltaSec);
		if (!scrollable) return;
		Arrow arrowUp = getChild(ID_ARROW_UP);
		// Each arrow reappears whenever the offset is away from its own limit.
		if (arrowUp != null && !arrowUp.visible && scrollOffset < 0.0F) arrowUp.setVisible(true);		
		if (arrowUp != null && arrowUp.enabled && arrowUp.visible && arrowUp.pressed || Device.isUpHeld() || ScrollInput.isScrollingUp())
		{
			if (scrollOffset < 0.0F)
			{
				// Scrolls 60 pixels per second toward zero, clamped there. Asking to go further up
				// at the top hides the up arrow and releases it.
				scrollOffset += deltaSec * 60.0F;				
				if (scrollOffset > 0.0F) scrollOffset = 0.0F;				
			}
			else 
			{
				arrowUp.setVisible(false);
				arrowUp.setPressed(false);
			}
		}
		// Lowest offset: minus the height of the lines that do not fit. With line height 20, 15
		// lines and a 200-pixel view, 10 fit, giving -100.
		int threshold = -Device.getFont(styleIndex).getLineHeight() * (items.size() - viewHeight / Device.getFont(styleIndex).getLineHeight());		
		Arrow arrowDown = getChild(ID_ARROW_DOWN);
		if (arrowDown != null && !arrowDown.visible && scrollOffset > threshold) arrowDown.setVisible(true);		
		if (arrowDown != null && arrowDown.enabled && arrowDown.visible && arrowDown.pressed || Device.isDownHeld() || ScrollInput.isScrollingDown())
		{
			if (scrollOffset > threshold)
			{
				scrollOffset -= deltaSec * 60.0F;
				if (scrollOffset < threshold) scrollOffset = threshold;				
			}
			else 
			{
				arrowDown.setVisible(false);
				arrowDown.setPressed(false);
			}
		}		
	}

    public final void draw()
    {
		int itemHeight = Device.getFont(styleIndex).getLineHeight();
		int offsetVertical = 0;
		// Text that fits is centred vertically: a 200-pixel view with 3 lines of 20 gets a
		// 70-pixel margin.
		if (!scrollable) offsetVertical = (viewHeight - itemHeight * items.size())/2;
		Painter.setClip(viewX, viewY, viewWidth, viewHeight);
		int cx = viewX + viewWidth/2;
		// anchor bit 4 aligns left, bit 8 aligns right
		if ((alignment & 4) > 0) cx = viewX;
		else if ((alignment & 8) > 0) cx = viewX + viewWidth;
		for (int i = 0; i < items.size(); i++)
		{
			int yPos = viewY + i * itemHeight + (int)scrollOffset + offsetVertical;
			// Lines outside the screen are skipped; the clip set above trims lines at the view's
			// edges, and the full-screen clip is restored afterwards.
			if (yPos >= 0 && yPos <= Device.screenHeight)
			{
				TextRenderer.drawText((String)items.elementAt(i), cx, yPos, alignment, styleIndex);
			}
	    }	
		Painter.setClip(0, 0, Device.screenWidth, Device.screenHeight);		
    }

    public boolean pressUp() 
    {
    	// Up and down keys are taken as handled only when a BUTTON_UP or BUTTON_DOWN child exists
    	// and the list has a parent.
    	if (getChild(BUTTON_UP) != null && parent != null)
	    {
	    	handled = true;
	    	return true;
	    }
	    return false;
	}

    public boolean pressDown() 
    {
    	if (getChild(BUTTON_DOWN) != null && parent != null) 
    	{
    		handled = true;
    		return true;
    	}
    	return false;
	}
    
    public final boolean pressDownAgain()
	{		
		return pressDown();				
	}
    
    public final boolean scrollDown()
    {
    	if (scrollable)
    	{
    		// Pressing the arrow makes the next update scroll. Returns true whenever the list is
    		// scrollable, even if no arrow exists.
    		Arrow arrow = getChild(ID_ARROW_DOWN);
    		if (arrow != null) arrow.setPressed(true);
    		return true;
    	}    	
    	return false;    	
    }
    
    /**
     * Reports only whether the list scrolls, not whether it has room left in this direction.
     */
    public final boolean canScrollDown()
    {
    	return scrollable;
    }
    
    public final boolean scrollUp()
    {
    	if (scrollable)
    	{
    		Arrow arrow = getChild(ID_ARROW_UP);
    		if (arrow != null) arrow.setPressed(true);
    		return true;
    	}    	
    	return false;
    }
        
    public final boolean canScrollUp()
    {
    	return scrollable;
    }

    public final void onEnter()
    {
    	
    }

    public final void onExit()
    {
    	
    }

    public void onFocus()
    {
    	
    }
    
    public final void resetState()
    {
    	super.resetState();
    }    
    
    private Vector items = new Vector();
    private int contentHeight = 0;
    /**
     * Vertical shift applied to every line; zero is the top and values only go negative, down to
     * the limit computed in update.
     */
    private float scrollOffset = 0.0F;
    private boolean scrollable = false;
    private int styleIndex = 0;
    private boolean keepPosition = false;
    private static final byte ID_ARROW_UP = 100;
    private static final byte ID_ARROW_DOWN = 101;
    // top | horizontal center anchor
    private int alignment = 17;
}

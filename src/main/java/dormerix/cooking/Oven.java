/*
 * A board tile that bakes one pizza through a timed state machine: 0 empty, 1 preparing for
 * timeLimits[level] ms, 2 baked for bakeTime ms, and 3 burning with no end. update advances the
 * state timer, the rising price text and the red blink. draw picks the oven frame by level and the
 * pizza image by state and blink phase, and adds the small face of the customer whose order is
 * inside. The constructor reads frame sizes, so loadAssets must run first.
 */
package dormerix.cooking;

import dormerix.core.Application;
import dormerix.core.TextRenderer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.SpriteImage;

public final class Oven extends Tile {
    /**
     * Preparation time in ms for each oven level; level 0 takes 10 s and level 3 takes 4 s.
     */
    public static int[] timeLimits = { 10000, 8000, 6000, 4000 };
    private static int bakeTime = 8000;
    private static SpriteImage[] ovenFrames, prepareFrames;
    private static SpriteImage lightOffImage, bakedImage, burnedImage, burnedOnImage, selectImage, selectRedImage;
    public static int frameHeight;
    
    /**
     * state holds 0 to 3 as described above. customerIndex is -1 when empty, otherwise an index
     * into CustomerScreen.customerSmall.
     */
    public int state = 0,
	       price = 0, customerIndex = -1,
	       tipIndex = 0;
    private int level = 0, stateTimer;
    
    private boolean showingPrice = false;
    private float priceOffset;
    private String priceText;
    
    private boolean blinking = false;
    private int blinkTimer = 0;
    
    private static int pizzaOffsetY;
    
    public static void loadAssets() {
	prepareFrames = new SpriteImage[4];
	for (int i = 0; i < prepareFrames.length; i++) { prepareFrames[i] = ImageLoader.load("/gameplay/prepare_" + (i+1) + ".png"); }
	
	ovenFrames = new SpriteImage[4];
	for (int i = 0; i < ovenFrames.length; i++) { ovenFrames[i] = ImageLoader.load("/gameplay/oven_" + (i+1) + ".png"); }
	lightOffImage = ImageLoader.load("/gameplay/oven_lightoff.png");
	// The pizza offset is a fixed fraction of the oven frame height, so it scales with the art.
	pizzaOffsetY = (int) (ovenFrames[0].getHeight() * 0.13636364f);
	bakedImage = ImageLoader.load("/gameplay/oven_baked.png");
	burnedImage = ImageLoader.load("/gameplay/oven_burned.png");
	burnedOnImage = ImageLoader.load("/gameplay/oven_burned_on.png");
	selectImage = ImageLoader.load("/gameplay/oven_select.png");
	selectRedImage = ImageLoader.load("/gameplay/oven_select_red.png");
	frameHeight = ovenFrames[1].getHeight(); 
    }
    
    /**
     * @param level -1=disabled, 0=slow bake, 3=fast bake
     **/
    public Oven(int x, int y, int level) {
	super(x, y, -1);
	this.connected = true;
	this.width = ovenFrames[1].getWidth();
	this.height = ovenFrames[1].getHeight();
	this.level = level;
	// A negative level marks the oven disabled, and draw then shows nothing.
	if (level < 0) { this.enabled = false; } else { enabled = true; }
	resetOven();
    }
    
    public final void showPrice() {
	// The price text starts at the oven and update floats it up one frame height before hiding it.
	showingPrice = true; priceOffset = 0; priceText = Application.textConverter.convert("+" + price + "$");
    }
    public final void blink() {
	blinking = true; blinkTimer = 0;
    }
    
    public final void startPreparing() { state = 1; }

    /**
     * Only the order data is cleared; a floating price or a blink carries on after a reset.
     */
    public final void resetOven() {
	this.state = 0;
	this.price = 0;
	this.stateTimer = 0;
	this.tipIndex = 0;
	this.customerIndex = -1;
    }
    
    public final void update(int time) {
	if (state == 1) { // Preparing
	    stateTimer += time;
	    // The timer restarts on each change of state, so every state is timed from zero.
	    if (stateTimer >= timeLimits[level]) { stateTimer = 0; state = 2; }
	    
	} else if (state == 2) { // Baked
	    stateTimer += time;
	    // In the tutorial a baked pizza never burns.
	    if (stateTimer >= bakeTime && !GameBoard.tutorial) { stateTimer = 0; state = 3; }
	} else if (state == 3) { // Burning
	    stateTimer += time;
	}

	if (showingPrice) {
	    // The text rises one frame height per second on an 800 px tall screen; at 1600 px it takes
	    // half a second.
	    priceOffset += frameHeight * time * 0.001f * (Application.screenHeight/800f);
	    if (priceOffset >= frameHeight) { priceOffset = 0; showingPrice = false; }
	}
	if (blinking) {
	    blinkTimer += time;
	    if (blinkTimer >= 1000) { blinkTimer = 0; blinking = false; }
	}
    }

    public final void draw() {
	if (!this.enabled) { return; }

	int ovenArrowHeight = -(frameHeight/4);
	// The red frame is on while the sine is non-negative, about 105 ms on and 105 ms off, for the
	// one-second blink. The selection frame is checked separately, so both can show.
	if (blinking && Math.sin(blinkTimer*0.03f) >= 0) {
	    Painter.draw(selectRedImage, posX, posY, 3);
	} if (this.chosen) {
	    Painter.draw(selectImage, posX, posY, 3);
	}
	// Oven itself
	if (level >= 0 && level <= 3) {
	    Painter.draw(ovenFrames[level], posX, posY, 3);
	}
	
	// Pizza status inside
	if (state == 0) {
	} else if (state == 1) {
	    // sin+1 ranges over 0 to 2, and times 1.5 gives 0 to 3, so j cycles through prepare frames
	    // 0 to 3 about every 628 ms.
	    float i = (float) (Math.sin(stateTimer * 0.01f) + 1) * 1.5f;
	    int j = Math.min(4, Math.max(0, (int) i));
	    System.out.println(j+", "+i);
	    System.out.println((prepareFrames[0] != null ? "true" : "false") + (prepareFrames[1] != null ? "true" : "false") + (prepareFrames[2] != null ? "true" : "false") + (prepareFrames[3] != null ? "true" : "false"));
	    // ovenArrowHeight is minus a quarter frame, so the pizza rises 1.5 times that; a frame
	    // height of 80 gives -30 added to the offset.
	    Painter.draw(prepareFrames[j], posX, posY+pizzaOffsetY+(3*ovenArrowHeight)/2, 3);
	} else if (state == 2) {
	    // The baked light flips about every 314 ms; burning flips more slowly, about every 785 ms.
	    if (Math.sin(stateTimer * 0.01f) >= 0) {
		Painter.draw(bakedImage, posX, posY+pizzaOffsetY+(3*ovenArrowHeight)/2, 3);
	    } else {
		Painter.draw(lightOffImage, posX, posY+pizzaOffsetY+(3*ovenArrowHeight)/2, 3);
	    }
	} else if (state == 3) {
	    if (Math.sin(stateTimer * 0.004f) >= 0) {
		Painter.draw(burnedOnImage, posX, posY+pizzaOffsetY+(3*ovenArrowHeight)/2, 3);
	    } else {
		Painter.draw(burnedImage, posX, posY+pizzaOffsetY+(3*ovenArrowHeight)/2, 3);
	    }
	}
	
	if (customerIndex >= 0) {
	    // The customer face is drawn at the oven's left edge.
	    Painter.draw(CustomerScreen.customerSmall[customerIndex], posX - width/2, posY, 6);
	}
	
	// The price text moves up by priceOffset as update raises it.
	if (showingPrice) { TextRenderer.drawString(priceText, posX, (int) (posY-priceOffset), 3, 0); }
    }
}

/*
 * Runs the customer order panel: a customer slides in, shows a recipe of up to six toppings, is
 * timed while the player picks toppings, then slides down on success or out to the left on
 * failure. newOrder resets the state, reads the combination for the current level and board piece,
 * and picks a customer face. update moves the panel, runs the countdown and raises the mood.
 * pickTopping judges one slot at a time against the recipe. succeed or fail start a result popup
 * that update holds for 1.5 seconds before the exit slide, which ends in reset. All state is
 * static, and other classes read the public fields, such as Oven drawing customerSmall.
 */
package dormerix.cooking;

import dormerix.core.Application;
import dormerix.core.MathUtil;
import dormerix.core.RandomUtil;
import dormerix.core.TextRenderer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.SpriteImage;

public final class CustomerScreen {
    /**
     * True while no order is underway; reset sets it and newOrder clears it, and update leaves the
     * panel still while it is set.
     */
    public static boolean orderIdle;
    /**
     * True only between the end of the slide-in and succeed or fail; pickTopping ignores input
     * otherwise.
     */
    public static boolean orderActive;

    private static boolean succeeded, showingResult; // Result popup state
    public static int missCount, selectedSlot, slotCount, score, currentCustomer;
    private static int timeLimit, elapsed; // milliseconds
    private static int resultTimer = 0;
    private static int mood; // Customer mood stage, raised by mistakes and waiting
    
    private static int[] slotToppings = new int[6]; // Topping indices of the current order, -1 for unused slots
    public static int[] slotStates = new int[6]; // 0=pending, 1=correct, 2=wrong
    public static SpriteImage[] customerSmall;
    private static SpriteImage[] customerA, customerB, customerC; // Customer faces: happy, neutral, angry
    private static SpriteImage clientBg, recipeBg, arrowImage, coinIcon, timeIcon, timeBar, timeBarEmpty, ingredientSelBg, ingredientYes, ingredientNo, failPopup, goodPopup;
    private static float slideX, slideY;
    private static int customerWidth, bgWidth, bgHeight;
    public static float baseY;
    
    /**
     * Clears the recipe and slot marks and parks the panel off screen. Zeroing elapsed is what
     * later lets update pick the slide-in branch instead of an exit branch.
     */
    public static void reset() {
	for (int i = 0; i < 6; i++) { slotToppings[i] = -1; slotStates[i] = 0; }
	
	orderActive = false;
	orderIdle = true;
	
	succeeded = false;
	showingResult = false;
	// Starts the panel well right of the screen; at 480 px wide it sits at 768 and later slides to
	// 240.
	slideX = (int) (Application.screenWidth * 1.6f);
	slideY = 0;
	
	selectedSlot = 0;
	elapsed = 0;
	score = 0;

	missCount = 0;
	slotCount = 0;
	mood = 0;
    }
    
    public static void loadAssets() {
	// Reset runs first so the static state is valid before any drawing.
	reset();

	clientBg     = ImageLoader.load("/gameplay/client_bg.png");
	recipeBg     = ImageLoader.load("/gameplay/recipe_bg.png");
	arrowImage   = ImageLoader.load("/gameplay/arrow.png");
	timeIcon     = ImageLoader.load("/gameplay/time_ico.png");
	timeBar =   ImageLoader.load("/gameplay/time_bar.png");
	timeBarEmpty =   ImageLoader.load("/gameplay/time_bar_empty.png");
	coinIcon     = ImageLoader.load("/gameplay/coin.png");
	ImageLoader.load("/gameplay/ingredient_bg.png");
	ingredientSelBg  = ImageLoader.load("/gameplay/ingredient_bg_s.png");
	ingredientYes    = ImageLoader.load("/gameplay/ingr_yes.png");
	ingredientNo     = ImageLoader.load("/gameplay/ingr_no.png");
	customerA = new SpriteImage[5];
	customerB = new SpriteImage[5];
	customerC = new SpriteImage[5];
	customerSmall = new SpriteImage[5];
	failPopup = ImageLoader.load("/gameplay/fail_popup.png");
	goodPopup = ImageLoader.load("/gameplay/good_popup.png");
	
	for (int i = 0; i < customerA.length; i++) {
	    customerA[i] = ImageLoader.load("/gameplay/customer_" + (i+1) + "_a.png");
	    customerB[i] = ImageLoader.load("/gameplay/customer_" + (i+1) + "_b.png");
	    customerC[i] = ImageLoader.load("/gameplay/customer_" + (i+1) + "_c.png");
	    customerSmall[i] = ImageLoader.load("/gameplay/customer_" + (i+1) + "_small.png");
	}
	// draw uses the first face's width and the background size for every customer's layout.
	customerWidth = customerA[0].getWidth();
	bgWidth  = clientBg.getWidth();
	bgHeight = clientBg.getHeight();
    }

    /**
     * Starts a new order. Levels count from 1, so level 1 reads recipes[0], and the entry comes
     * from GameBoard.pieceIndex.
     */
    public static void newOrder() {
	reset();

	int levelIndex = GameLoop.level - 1,
	entry = GameBoard.pieceIndex;
	Combination c = (Combination) CareerState.recipes[levelIndex].entries.elementAt(entry);
	
	score = c.value;
	// The limit is in milliseconds; a threshold of 20 plus an unlocked weight of 5 gives 25000 ms.
	timeLimit = (c.threshold + CareerState.getUnlockedWeight()) * 1000;
	slotCount = c.ingredients.length;
	// Only the first six ingredients fit into the six slots; any beyond that are dropped.
	for (int j = 0; j < slotCount; j++) { if (6 > j) { slotToppings[j] = c.ingredients[j]; } }
	// Get new random customer
	int customer;
	// Keep trying until get a different type of customer
	while ((customer = RandomUtil.nextInt(5)) == currentCustomer || (customer == GameBoard.ovens[0].customerIndex || customer == GameBoard.ovens[1].customerIndex)) { }
	currentCustomer = customer;
	
	// With elapsed at 0 and orderActive false, the next update runs the slide-in.
	orderIdle = false;
    }
    
    /**
     * Slots are judged strictly in order, and a slot that is already marked is never judged again.
     * A wrong pick costs that topping's points, clamped at zero; for example a score of 30 minus
     * 12 gives 18, and a further miss worth 25 gives 0. Mood rises at most to 2, the angry face.
     */
    public static void pickTopping(int n) {
	if (!orderActive || slotStates[selectedSlot] != 0) { return; }
	if (slotToppings[selectedSlot] == n) { // They're the same
	    slotStates[selectedSlot] = 1; // Label current slot to be good
	} else { // Different toppings, mark slot as ' X '
	    missCount++;
	    slotStates[selectedSlot] = 2; // 2=different
	    score -= Ingredient.types[slotToppings[selectedSlot]].points; if (score < 0) { score = 0; }
	    
	    if (mood < 2) { mood++; }
	}
	// The cursor moves only onto a slot that holds a topping, so on the last slot it stays put and
	// isOrderDone sees that slot marked.
	if (selectedSlot < 5 && slotToppings[selectedSlot+1] >= 0) { selectedSlot++; }
    }
    
    /**
     * Returns -1 after any miss or after half the time has passed. Otherwise it returns the index
     * of the tip value closest to a fifth of the score; a score of 50 expects 10, so with tip
     * values {0,5,10,20} it returns 2.
     */
    public static int suggestTip() {
	if (missCount != 0 || elapsed > timeLimit/2) { return -1; }
	// How much tip can you expect with current good toppings?
	int expectTip = score/5;
	int currentBest = 0, slot = 0;
	for (int i = 0; i < GameBoard.tipValues.length; i++) {
	    // Index 0 seeds the best distance, and the strict comparison keeps the earliest index on
	    // ties.
	    if (i == 0 || Math.abs(GameBoard.tipValues[i] - expectTip) < currentBest) {
		currentBest = Math.abs(GameBoard.tipValues[i] - expectTip); slot = i;
	    }
	}
	return slot;
    }
    
    /**
     * Picks one phase per call from the flags: result hold, slide-in, countdown, slide down after
     * success, or slide left after failure. Both exit slides end in reset, which sets orderIdle
     * and stops the movement.
     */
    public static void update(int time) {
	if (!orderIdle) {
	    if (showingResult) { // Hold the result popup for a while
		resultTimer += time;
		if (resultTimer > 1500) { showingResult = false; resultTimer = 0; }
		return;
	    }
	    // The elapsed == 0 check tells arrival from exit, because succeed and fail set elapsed to
	    // the limit.
	    if (!orderActive && elapsed == 0) { // Customer slides in
		// Speed scales with screen width against 480 px; at 480 px wide the panel moves 0.5 px per
		// millisecond.
		slideX = MathUtil.approach(slideX, Application.screenWidth / 2, time * 0.5f * (Application.screenWidth / 480f));
		if (slideX == Application.screenWidth / 2) { orderActive = true; }
	    } else if (orderActive) {
		// In the tutorial the timer is frozen, so mood changes and timeouts never happen.
		if (!GameBoard.tutorial) { elapsed += time; }
		// Mood moves to 1 at half the time and to 2 at 80%; with 20000 ms that is 10000 and 16000
		// ms. The equality checks never lower a mood that mistakes already raised.
		if (elapsed >= timeLimit * 0.5f && mood == 0) { mood = 1; }
		else if (elapsed >= timeLimit * 0.8f && mood == 1) { mood = 2; }
		// fail clears orderActive, so the next update takes the slide-out branch.
		if (elapsed >= timeLimit) { fail(); GameBoard.onOrderTimeout(); }
	    } else if (succeeded) { // Customer slides down
		slideY = MathUtil.approach(slideY, Application.screenHeight / 2, time * 0.5f * (Application.screenHeight / 800f));
		if (slideY >= Application.screenHeight / 2) { reset(); }
	    } else { // Customer slides out to the left
		slideX = MathUtil.approach(slideX, -Application.screenWidth / 2, time * 0.5f * (Application.screenWidth / 480f));
		if (slideX <= -Application.screenWidth / 2) { reset(); }
	    }
	}
	// Recomputed on every call, even while idle, to sit 12 px below the menu bar.
	baseY = GameBoard.menuBar.getHeight() + 12;
    }
    
    public static boolean isOrderDone() {
	// With slotCount 3, this becomes true once slot 2 is selected and marked either right or
	// wrong.
	if (selectedSlot+1 >= slotCount && slotStates[selectedSlot] != 0) { return true; } // True if it is last topping and it is labeled true/false
	return false;
    }
    
    /**
     * succeed and fail differ only in the succeeded flag, which picks the popup and the exit
     * direction. Setting elapsed to the limit empties the time bar and keeps update out of the
     * slide-in branch.
     */
    public static void succeed() {
	showingResult = true; succeeded = true; orderActive = false;
	missCount = 0; elapsed = timeLimit; resultTimer = 0;
    }
    public static void fail() {
	showingResult = true; succeeded = false; orderActive = false;
	missCount = 0; elapsed = timeLimit; resultTimer = 0;
    }
    /**
     * Returns -1 when the selected slot is unused.
     */
    public static int currentTopping() { return slotToppings[selectedSlot]; }
    
    public static void draw() {
	// Basic background
	Painter.draw(clientBg, (int) slideX, (int) (baseY+slideY), 3);

	if (mood == 0) {
	    Painter.draw(customerA[currentCustomer], (int) (slideX-bgWidth/2), (int) (baseY+slideY), 6);
	} else if (mood == 1) {
	    Painter.draw(customerB[currentCustomer], (int) (slideX-bgWidth/2), (int) (baseY+slideY), 6);
	} else {
	    Painter.draw(customerC[currentCustomer], (int) (slideX-bgWidth/2), (int) (baseY+slideY), 6);
	}

	// The left position sits just right of the face and is shared by the time bar, the recipe row
	// and the popup.
	int leftPos = (int) (slideX-bgWidth/2 + customerWidth);
	Painter.draw(timeIcon, leftPos, (int) (baseY+slideY + bgHeight/2), 36);
	Painter.draw(timeBarEmpty, leftPos + timeIcon.getWidth(), (int) (baseY+slideY + bgHeight/2), 36);
	
	// This is the fraction of time left; elapsed 5000 of 20000 draws 0.75 of the bar.
	float progress = 1 - (float) elapsed/(float) timeLimit;
	if (progress < 0) { progress = 0; } else if (progress > 1) { progress = 1; }
	Painter.drawClipped(timeBar, leftPos + timeIcon.getWidth(),
		  baseY+slideY + bgHeight/2 - timeBar.getHeight(),
		  0, 0,
		  baseY+slideY + bgHeight/2, progress, 1);

	Painter.draw(coinIcon, (int) (slideX+bgWidth/2), (int) (baseY+slideY + bgHeight/2), 40);

	String s = Application.textConverter.convert(score + "");
	TextRenderer.drawString(s, (int) (slideX+bgWidth/2-coinIcon.getWidth()), (int) (baseY+slideY + bgHeight/2-coinIcon.getHeight()/2), 10, 0);

	if (orderActive && !showingResult) {
	// Recipe background
	int y = (int) (baseY+slideY - bgHeight/2 + recipeBg.getHeight()/2),
	    ingredientWidth = Ingredient.recipeWidth;
	    Painter.draw(arrowImage, leftPos, y + arrowImage.getHeight(), 24);
	    Painter.draw(recipeBg, leftPos, y, 6);
	    for (int i = 0; i < 6; i++) {
		if (slotToppings[i] < 0) { continue; }
		// Slot i is centred at leftPos plus half a width plus i widths; with a width of 40, slot 2
		// sits 100 px in.
		leftPos =  (int) slideX-bgWidth/2+customerWidth+ingredientWidth/2 + i * ingredientWidth;
		if (selectedSlot == i) { Painter.draw(ingredientSelBg, leftPos, y, 3); }
		Painter.draw(Ingredient.types[slotToppings[i]].recipeImage, leftPos, y, 3);
		if (slotStates[i] == 1) { Painter.draw(ingredientYes, leftPos, y, 3); }
		else if (slotStates[i] == 2) { Painter.draw(ingredientNo, leftPos, y, 3); }
	    }
	}
	// The recipe row is skipped while a result shows, so the popup uses leftPos at the face edge.
	if (showingResult) { // Result popups
	    int y = (int) (baseY+slideY - bgHeight/2 + recipeBg.getHeight()/2);
	    if (succeeded) {
		Painter.draw(goodPopup, leftPos, y, 6);
	    } else {
		Painter.draw(failPopup, leftPos, y, 6);
	    }
	}
    }
}

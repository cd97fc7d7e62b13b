/*
 * A board tile that holds up to five distinct topping indices in the order they were added and
 * draws them on a tray. addTopping takes only indices 0 to 11 and ignores duplicates and a full
 * tray. draw stacks toppings by Ingredient rank so lower ranks lie beneath. The constructor reads
 * the tray image size, so loadAssets must run first.
 */
package dormerix.cooking;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.SpriteImage;

public final class PizzaTray extends Tile {
    private static SpriteImage trayImage, selectFrameImage;
    private int[] toppings;
    /**
     * Filled slots always form a prefix toppings[0..toppingCount-1]; the rest hold -1.
     */
    private int toppingCount;
    
    static {
	IngredientSpec[] specs = { 
	    new IngredientSpec( 10,  55, 1),
	    new IngredientSpec( 60, -15, 0),
	    new IngredientSpec(-50, -30, 1),
	    new IngredientSpec(-35,  10, 0),
	    new IngredientSpec(-50,  10, 0),
	    new IngredientSpec( 18,  18, 1),
	    new IngredientSpec( 45, -38, 0),
	    new IngredientSpec(-30, -50, 1),
	    new IngredientSpec( 40, -10, 1),
	    new IngredientSpec( -5, -35, 0),
	    new IngredientSpec(-35,  45, 1),
	    new IngredientSpec( 35,  50, 0),
	    new IngredientSpec( 20, -50, 0),
	    new IngredientSpec(-18,  30, 1),
	    new IngredientSpec( 50,  20, 0),
	    new IngredientSpec( 20, -20, 1),
	    new IngredientSpec(  0,   0, 1),
	    new IngredientSpec(-25, -15, 0),
	    new IngredientSpec( 35,   5, 1),
	    new IngredientSpec( -5,  40, 0)
	};
    }

    public PizzaTray(int posX, int posY) {
	super(posX, posY, -1); this.connected = true;
	this.width = trayImage.getWidth();
	this.height = trayImage.getHeight();
	toppings = new int[5];
	// Runs after allocation so that every slot starts as -1.
	clearToppings();
    }
    
    public static void loadAssets() {
	trayImage = ImageLoader.load("/gameplay/pizza_tray.png");
	selectFrameImage = ImageLoader.load("/gameplay/sel_frame_pizza.png");
    }
    
    public final void clearToppings() {
	toppingCount = 0;
	for (int i = 0; i < toppings.length; i++) { toppings[i] = -1; }
    }
    
    /**
     * True when any slot is filled; it scans the slots rather than reading toppingCount.
     */
    public final boolean hasToppings() {
	int count = 0;
	for (int i = 0; i < toppings.length; i++) { if (toppings[i] != -1) { count++; } }
	return count > 0;
    }
    
    public final void addTopping(int index) {
	// Indices outside 0 to 11 fall through the switch and are ignored.
	switch (index) {
	case 0:
	case 1:
	case 2:
	case 3:
	case 4:
	case 5:
	case 6:
	case 7:
	case 8:
	case 9:
	case 10:
	case 11:
	    if (this.toppingCount >= toppings.length) { return; }
	    // Duplicates are rejected; adding 3 twice leaves a single 3.
	    for (int i = 0; i < toppings.length; i++) { if  (toppings[i] == index) { return; } }
	    toppings[this.toppingCount] = index; this.toppingCount++;
	}
    }

    public final void draw() {
	if (this.chosen) { Painter.draw(selectFrameImage, posX, posY, 3); }
	Painter.draw(trayImage, posX, posY, 3);
	
	// Draw toppings layered by rank
	for (int i = 0, j = 0; j < this.toppingCount; i++) {
	    for (int k = 0; k < this.toppingCount; k++) {
		if (Ingredient.types[toppings[k]].rank == i) {
		    // Each topping's first bowl image is drawn centred on the tray.
		    Painter.draw(Ingredient.types[toppings[k]].bowlImages[0], posX, posY, 3);
		    j++;
		}
	    }
	}
    }
}

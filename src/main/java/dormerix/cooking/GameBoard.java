/*
 * Builds and runs the pizza-making play area: twelve ingredient tiles, two ovens and a tray on a
 * grid over a table image, with a customer screen above. initBoard must run before any other
 * method, because it creates every element and fixes the grid sizes. A press or key selection
 * reaches processSelection, which either fills the tray, sends a finished tray to a free oven, or
 * collects a baked pizza for score and tip. updateBoard starts and fails orders and ends the level
 * through GameLoop. On level 1 a short tutorial restricts input to one focused element, which an
 * arrow points at.
 */
package dormerix.cooking;

import dormerix.engine.Device;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.graphics.SpriteImage;
import dormerix.screens.LevelInfo;

public final class GameBoard
{
    private static SpriteImage tableImage;
    private static SpriteImage interiorBg;
    public static SpriteImage menuBar;
    public static SpriteImage selFrame;
    public static SpriteImage lockImage;
    public static SpriteImage bonusImage;    
    public static SpriteImage[] tipImages = new SpriteImage[4];
    /**
     * Tip amounts added to score, indexed by an oven's tipIndex in the same order as tipImages.
     */
    public static int[] tipValues = {20, 15, 10, 5};    
    private static SpriteImage arrowImage;
    
    public static boolean tutorial = false;
    public static int tutorialStep = 0;
    /**
     * Element the tutorial arrow points at; while the tutorial runs, only this element accepts
     * tile input.
     */
    private static Tile focus = null;
    private static float bob = 0.0F;
    private static int timer = 0;
    
    private static int menuBarHeight;
    private static int tableHeight;
    private static int columnWidth;
    private static int rowHeight;
    
    /**
     * Index of the current recipe entry; advance stops it at the last entry and sets finished
     * instead of passing the end.
     */
    public static int pieceIndex;
    private static boolean finished = false;

    private static Tile[] tiles = new Tile[12];
    public static Oven[] ovens = new Oven[2];
    private static PizzaTray tray;

    public static int score = 0;
    private static int tipTotal = 0;
    private static int bonusTimer = 0;
    public static boolean bonusActive = false;
    public static int bonusType = -1;

    public static void initBoard()
    {
        selFrame = ImageLoader.load("/gameplay/sel_frame.png");
        lockImage = ImageLoader.load("/gameplay/lock.png");
        Oven.loadAssets();
        PizzaTray.loadAssets();
        tableImage = ImageLoader.load("/gameplay/table.png");
        interiorBg = ImageLoader.load("/gameplay/interior_bg.png");
        menuBar = ImageLoader.load("/gameplay/menu_bar.png");
        bonusImage = ImageLoader.load("/gameplay/bonus.png");
        tipImages[0] = ImageLoader.load("/gameplay/tip_20.png");
        tipImages[1] = ImageLoader.load("/gameplay/tip_15.png");
        tipImages[2] = ImageLoader.load("/gameplay/tip_10.png");
        tipImages[3] = ImageLoader.load("/gameplay/tip_5.png");
        arrowImage = ImageLoader.load("/gameplay/tutorial_arrow.png");
        menuBarHeight = menuBar.getHeight();
        tableHeight = tableImage.getHeight();
        // The table image is split into four equal rows and the screen into four equal columns.
        rowHeight = tableHeight / 4;
        columnWidth = Device.screenWidth / 4;

        CustomerScreen.baseY = menuBarHeight + (interiorBg.getHeight() - Oven.frameHeight) / 2;

        // Centre of the top row: with screenHeight 800 and rowHeight 80 this is 800 - 320 + 40 =
        // 520, giving rows at 520, 600, 680 and 760.
        int rowBaseY = Device.screenHeight - (rowHeight << 2) + rowHeight / 2;
        // Column centres; with screenWidth 480 they fall at 60, 180, 300 and 420.
        int[] colX = {columnWidth / 2, columnWidth + columnWidth / 2, (columnWidth << 1) + columnWidth / 2, columnWidth * 3 + columnWidth / 2};
        int[] rowY = {rowBaseY, rowBaseY + rowHeight, rowBaseY + (rowHeight << 1), rowBaseY + rowHeight * 3};

        // Columns 0 and 1 hold tiles on all four rows, while columns 2 and 3 hold tiles only on
        // the lower two rows; the last argument is the ingredient index.
        tiles[0] = new Tile(colX[0], rowY[0], 0);
        tiles[1] = new Tile(colX[1], rowY[0], 4);
        tiles[2] = new Tile(colX[0], rowY[1], 1);
        tiles[3] = new Tile(colX[1], rowY[1], 5);
        tiles[4] = new Tile(colX[0], rowY[2], 2);
        tiles[5] = new Tile(colX[1], rowY[2], 6);
        tiles[6] = new Tile(colX[2], rowY[2], 8);
        tiles[7] = new Tile(colX[3], rowY[2], 9);
        tiles[8] = new Tile(colX[0], rowY[3], 3);
        tiles[9] = new Tile(colX[1], rowY[3], 7);
        tiles[10] = new Tile(colX[2], rowY[3], 10);
        tiles[11] = new Tile(colX[3], rowY[3], 11);       
        // Ovens sit just above the top edge of the table, centred on the column boundaries at one
        // and three quarters of the screen width.
        ovens[0] = new Oven(columnWidth, Device.screenHeight - tableHeight - Oven.frameHeight/2, CareerState.choices[0]);
        ovens[1] = new Oven(columnWidth * 3, Device.screenHeight - tableHeight - Oven.frameHeight/2, CareerState.choices[1]);
        // The tray is centred on the block left free above tiles 6 to 11, between columns 2 and 3
        // and between rows 0 and 1.
        tray = new PizzaTray(columnWidth * 3, rowBaseY + rowHeight / 2);

        // neighbours used for key navigation between board elements
        tiles[0].setNeighbors(tray, tiles[1], ovens[0], tiles[2]);
        // Read against the grid positions, the arguments run left, right, up, down; moves off an
        // edge wrap to the opposite side, and the ovens and tray join the grid's edges.
        tiles[1].setNeighbors(tiles[0], tray, ovens[0], tiles[3]);
        tiles[2].setNeighbors(tray, tiles[3], tiles[0], tiles[4]);
        tiles[3].setNeighbors(tiles[2], tray, tiles[1], tiles[5]);
        tiles[4].setNeighbors(tiles[7], tiles[5], tiles[2], tiles[8]);
        tiles[5].setNeighbors(tiles[4], tiles[6], tiles[3], tiles[9]);
        tiles[6].setNeighbors(tiles[5], tiles[7], tray, tiles[10]);
        tiles[7].setNeighbors(tiles[6], tiles[4], tray, tiles[11]);
        tiles[8].setNeighbors(tiles[11], tiles[9], tiles[4], ovens[0]);
        tiles[9].setNeighbors(tiles[8], tiles[10], tiles[5], ovens[0]);
        tiles[10].setNeighbors(tiles[9], tiles[11], tiles[6], ovens[1]);
        tiles[11].setNeighbors(tiles[10], tiles[8], tiles[7], ovens[1]);
        ovens[0].setNeighbors(ovens[1], ovens[1], tiles[9], tiles[1]);
        ovens[1].setNeighbors(ovens[0], ovens[0], tiles[10], tray);
        tray.setNeighbors(tiles[1], tiles[0], ovens[1], tiles[6]);

        // Tile 1 is the starting selection, and also the first tutorial focus.
        tiles[1].setChosen(true);

        finished = false;
        score = 0;
        tipTotal = 0;
        CareerState.recipes[GameLoop.level - 1].computeScores();
        timer = 0;
        tutorial = false;

        // Only level 1 runs the tutorial, beginning at step 0 with the arrow on tile 1.
        if (GameLoop.level == 1)
        {
            tutorial = true;
            tutorialStep = 0;
            focus = tiles[1];
        }
    }

    /**
     * Hit tests go tray first, then ovens, then tiles, and only the first hit is chosen and
     * processed; returns false when the press touched none of them.
     */
    public static boolean handlePress(int x, int y)
    {
        if (tray.hitTest(x, y))
        {
            tray.setChosen(true);
            processSelection();
            return true;
        }

        for (int i = 0; i < ovens.length; i++)
        {
            if (ovens[i].hitTest(x, y))
            {
                ovens[i].setChosen(true);
                processSelection();
                return true;
            }
        }

        for (int i = 0; i < tiles.length; i++)
        {
            if (tiles[i].hitTest(x, y))
            {
                tiles[i].setChosen(true);
                processSelection();
                return true;
            }
        }

        return false;
    }

    /**
     * Entries still to serve, counting the current one: with 5 entries and pieceIndex 2 this is 3.
     * Returns 0 once finished.
     */
    public static int getRemainingCount()
    {
        if (!finished)
            return CareerState.recipes[GameLoop.level - 1].entries.size() - pieceIndex;
        return 0;
    }

    /**
     * Empties the tray for the next entry. On the last entry pieceIndex stays put and finished
     * becomes true: with 3 entries and pieceIndex 2, 2 + 1 < 3 fails.
     */
    public static void advance()
    {
        tray.clearToppings();

        if (pieceIndex + 1 < CareerState.recipes[GameLoop.level - 1].entries.size())
        {
            pieceIndex++;
        }
        else
        {
            finished = true;
        }
    }

    public static void onOrderTimeout()
    {
        advance();
    }

    public static void processSelection()
    {
        if (Tile.selected == null) return;

        // Choosing the tray sends it to an oven only if it holds toppings and the active order is
        // complete.
        if (Tile.selected == tray && tray.hasToppings() && CustomerScreen.isOrderDone() && CustomerScreen.orderActive)
        {
            // The pizza goes to the first enabled oven in state 0, carrying the order's score,
            // suggested tip and customer index so collection can pay them later.
            boolean noOvenFree = true;

            for (int i = 0; i < ovens.length; i++)
            {
                if (ovens[i].enabled && ovens[i].state == 0)
                {
                    noOvenFree = false;
                    ovens[i].startPreparing();
                    ovens[i].price = CustomerScreen.score;
                    ovens[i].tipIndex = CustomerScreen.suggestTip();
                    ovens[i].customerIndex = CustomerScreen.currentCustomer;
                    CustomerScreen.succeed();
                    advance();

                    if (tutorial && tutorialStep == 1)
                    {
                        tutorialStep = 2;
                        focus = null;
                    }

                    break;
                }
            }

            // With no free oven, every oven blinks and the tray keeps its toppings. Either way,
            // choosing the tray never falls through to the oven or tile handling.
            if (noOvenFree)
            {
                for (int i = 0; i < ovens.length; i++)
                {
                    ovens[i].blink();
                }
            }

            return;
        }

        for (int i = 0; i < ovens.length; i++)
        {
            if (Tile.selected == ovens[i])
            {
                // State 2 is collected: the price and any tip are added to score, the tip also
                // starts the bonus display for 2000 ms, and the oven is emptied.
                if (ovens[i].state == 2)
                {
                    score += ovens[i].price;
                    ovens[i].showPrice();

                    if (ovens[i].tipIndex >= 0)
                    {
                        tipTotal += tipValues[ovens[i].tipIndex];
                        score += tipValues[ovens[i].tipIndex];
                        bonusActive = true;
                        bonusTimer = 0;
                        bonusType = ovens[i].tipIndex;
                    }

                    ovens[i].resetOven();

                    if (tutorial && tutorialStep == 2)
                    {
                        tutorialStep = 3;
                        focus = tiles[1];
                    }

                    return;
                }
                else if (ovens[i].state == 3)
                {
                    ovens[i].resetOven();
                    return;
                }
            }
        }

        // Tile input is ignored unless an order is active, the selected slot has state 0 and, in
        // the tutorial, the chosen tile is the focused element.
        if (CustomerScreen.orderActive)
        {
            if (CustomerScreen.slotStates[CustomerScreen.selectedSlot] != 0) return;
            if (tutorial && focus != Tile.selected) return;

            for (int i = 0; i < tiles.length; i++)
            {
                if (Tile.selected == tiles[i])
                {
                    if (!tutorial || tutorialStep == 0 || tutorialStep == 3)
                    {
                        // A matching tile adds its ingredient to the tray and records the pick. A
                        // wrong tile still records the pick, without adding to the tray, when the
                        // wanted topping is not special. A wrong tile against a special topping
                        // does nothing.
                        if (CustomerScreen.currentTopping() == tiles[i].ingredientIndex)
                        {
                            tray.addTopping(tiles[i].ingredientIndex);
                            CustomerScreen.pickTopping(tiles[i].ingredientIndex);                            
                        }
                        else if (!Ingredient.types[CustomerScreen.currentTopping()].special)
                        {
                            CustomerScreen.pickTopping(tiles[i].ingredientIndex);
                        }
                    }

                    // Tutorial flow: step 0 (tile) moves to 1 (tray), the tray branch moves 2 on,
                    // collecting a pizza moves 2 to 3, and a tile at step 3 ends the tutorial.
                    if (tutorial)
                    {
                        if (tutorialStep == 0)
                        {
                            tutorialStep = 1;
                            focus = tray;
                            return;
                        }
                        else if (tutorialStep == 3)
                        {
                            tutorialStep = 0;
                            tutorial = false;
                        }
                    }

                    return;
                }
            }
        }
    }

    public static void resetBoard()
    {
        pieceIndex = 0;
        score = 0;
        tipTotal = 0;
        CustomerScreen.reset();
        tray.clearToppings();
    }

    public static void updateBoard(int delta)
    {
        // A new order starts only when none is running and recipe entries remain.
        if (CustomerScreen.orderIdle)
        {
            if (!finished) CustomerScreen.newOrder();
        }
        else
        {
            // An order fails after 3 misses, or sooner when it has fewer slots than that, and the
            // board moves to the next entry.
            if (CustomerScreen.missCount >= 3 || CustomerScreen.missCount >= CustomerScreen.slotCount)
            {
                CustomerScreen.fail();
                advance();
            }
        }

        CustomerScreen.update(delta);
        ovens[0].update(delta);
        ovens[1].update(delta);

        // The level ends when every entry is done, both ovens are idle and score equals the target
        // exactly; startCountdown ignores repeat calls, so running this every frame is harmless.
        if (finished && ovens[0].state == 0 && ovens[1].state == 0 && score == (int)LevelInfo.targetScore)
        {
            GameLoop.startCountdown();
        }

        if (bonusActive)
        {
            bonusTimer += delta;

            if (bonusTimer > 2000)
            {
                bonusTimer = 0;
                bonusActive = false;
            }
        }

        if (tutorial)
        {
            timer += delta;
            // bob swings between -1 and 1 with a period of about 2π × 300 ≈ 1885 ms to animate the
            // tutorial arrow.
            bob = (float)Math.sin(timer / 300.0F);

            // Step 2 clears the focus when the pizza goes in; the arrow returns to oven 0 once
            // that oven reaches state 2.
            if (tutorialStep == 2 && focus == null && ovens[0].state == 2)
            {
                focus = ovens[0];
            }
        }
    }

    /**
     * Later draws cover earlier ones: background, ovens, customer screen, table, tiles, tray, then
     * the tutorial arrow on top.
     */
    public static void drawBoard()
    {
        if (interiorBg != null)
        {
            Painter.drawImage(interiorBg, 0, 0, 20);
        }

        for (int i = 0; i < ovens.length; i++)
        {
            ovens[i].draw();
        }

        CustomerScreen.draw();

        if (tableImage != null)
        {
            if (tableImage.getWidth() >= Device.screenWidth)
            {
                Painter.drawImage(tableImage, 0, Device.screenHeight - menuBar.getHeight(), 36);
            }
            else
            {
                // A narrow table image is repeated side by side: 480 / 200 = 2.4 rounds up to 3
                // copies.
                int repeats = (int)Math.ceil((float)Device.screenWidth / tableImage.getWidth());

                for (int j = 0; j < repeats; j++)
                {
                    Painter.drawImage(tableImage, j * tableImage.getWidth(), Device.screenHeight - menuBar.getHeight(), 36);
                }
            }
        }

        for (int i = 0; i < tiles.length; i++)
        {
            tiles[i].draw();
        }

        tray.draw();

        if (tutorial && focus != null)
        {
            // The arrow hovers between the focus position and half the focus height above it: with
            // height 80, bob = 1 gives -40 and bob = -1 gives 0.
            int bobOffset = (int)(-(focus.height / 4) - (focus.height / 4) * bob);
            Painter.drawImage(arrowImage, focus.posX, focus.posY + bobOffset, 33);
        }
    }
}

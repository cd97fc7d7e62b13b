/*
 * Connects the cooking game to the engine's module lifecycle. update sets up popups and the random
 * generator and returns the game version. loadEngine runs a staged load, one step per call, while
 * start shows the game screen; tick and pause pass straight on to GameLoop. Touch and key input
 * are dropped until GameLoop.ready, then go to GameBoard or the selected Tile.
 */
package dormerix.cooking;

import dormerix.core.Application;
import dormerix.core.KeyEvent;
import dormerix.core.Logger;
import dormerix.core.RandomUtil;
import dormerix.core.TouchEvent;
import dormerix.engine.GameModule;
import dormerix.screens.GameScreen;
import dormerix.system.ResourceLoader;
import dormerix.ui.ScreenManager;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GameEngine extends GameModule {
    private DataInputStream stream = null;
    /**
     * The next load stage, from 0 to 4; reset returns it to 0.
     */
    private int loadStep = 0;

    public final int update() {
	AchievementPopup.init();
	
	RandomUtil.init();
	// The cast binds before %, so the millisecond count is cut to int and then reduced, giving a
	// seed from -999 to 999.
	RandomUtil.setSeed((int) System.currentTimeMillis() % 1000);
	
	return GameLoop.getVersion();
    }

    public final int reset() {
	try { if (this.stream != null) { this.stream.close(); } } catch (IOException e) { } // Release the stream before dropping it
	this.stream = null;
	this.loadStep = 0;
	return 1;
    }

    /**
     * Call this repeatedly; each call does one stage and returns 1, or returns 0 if no resource
     * opens or a stage throws. A missing resource still moves to stage 1, and after stage 4 every
     * call just returns 1.
     */
    public final int loadEngine(String file) {
	try {
	    if (this.loadStep == 0) {
		InputStream is = ResourceLoader.open(file);
		if (is == null) { is = ResourceLoader.openDefault(); } // Fall back to the default resource
		if (is == null) { this.loadStep = 1; return 0; } // Resource not found
		this.stream = new DataInputStream(is);
		this.loadStep = 1; return 1;
	    }
	    // Stage 1 does no work; it only uses up one call.
	    if (this.loadStep == 1) { this.loadStep = 2; return 1; }
	    if (this.loadStep == 2) {
		GameLoop.initScale();
		this.loadStep = 3; return 1;
	    }
	    if (this.loadStep == 3) {
		GameLoop.loadAll();
		this.loadStep = 4; return 1;
	    }
	    return 1;
	} catch (Exception e) { Logger.log(16, "Engine " + file + " loading error!!!"); }
	return 0;
    }

    public final int start() {
	ScreenManager.show(new GameScreen());
	Application.onGameStart();
	return 1;
    }

    public final void tick(long delta) { GameLoop.tick((int) delta); }

    /**
     * While paused, one frame is still rendered and drawn.
     */
    public final void pause() { GameLoop.render(); GameLoop.drawFrame(); }
    
    public final void onTouch(TouchEvent ev) {
	if (!GameLoop.ready) { return; } // Engine is not yet ready to handle input
	try {
	    // A press (type 1) goes to the board with its coordinates before Application handles it;
	    // type 2 goes only to Application. Exceptions are logged and swallowed so input keeps
	    // working.
	    if (ev.type == 1) {
		GameBoard.handlePress(ev.x, ev.y);
		Application.processTouch();
		
	    } else if (ev.type == 2) {
		Application.processTouch();
		
	    }
	} catch (Exception e) {
	    Logger.log(8, "Warning: Exception when processing touch commands"); e.printStackTrace();
	}
    }
    
    public final void onKey(KeyEvent ev) {
	if (!GameLoop.ready) { return; } // Engine is not yet ready to handle input
	boolean push = ev.pressed;
	// Only presses count: FIRE confirms the selection, and any other key moves the selection away
	// from the current tile.
	if (push && ev.key == KeyEvent.FIRE) { GameBoard.processSelection(); }
	else if (push) { Tile.selected.propagateSelection(ev.key); } // Arrow keys: 1 left, 2 right, 3 up, 4 down
    }
}

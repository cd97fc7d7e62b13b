package dormerix.engine;

import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;

/** A game the start drives: set up, loaded step by step, started, then ticked and drawn each frame. */
public abstract class GameModule {
	public abstract int update();

	public abstract int reset();

	public abstract int loadEngine(String file);

	public abstract int start();

	public abstract void tick(long delta);

	public abstract void pause();

	public abstract void onTouch(TouchEvent ev);

	public abstract void onKey(KeyEvent ev);
}

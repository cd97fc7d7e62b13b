package dormerix.core;

import dormerix.cooking.AchievementPopup;
import dormerix.cooking.CareerState;
import dormerix.cooking.GameEngine;
import dormerix.cooking.GameLoop;
import dormerix.cooking.Ingredient;
import dormerix.engine.Device;
import dormerix.engine.GameModule;
import dormerix.engine.ScrollInput;
import dormerix.graphics.Painter;
import dormerix.system.ResourceLoader;
import dormerix.ui.Panel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

/** The start: sets up the career, runs the game module and the current panel in a 480 x 800 window. */
public final class Application {
	public static final int screenWidth = Device.screenWidth, screenHeight = Device.screenHeight;
	public static final TextConverter textConverter = new TextConverter();
	private static GameModule module;
	private static boolean started;
	private static TouchEvent touch;

	/** Turns text into what the font draws; the system font draws every character as it is. */
	public static final class TextConverter {
		public String convert(String text) {
			return text;
		}
	}

	public static void main(String[] args) {
		int level = 1;
		if (args.length > 0) {
			try {
				level = Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				// A non-number becomes 0, so the range check below reports it the same way as an
				// out-of-range number.
				level = 0;
			}
			if (level < 1 || level > 45) {
				System.err.println("The level must be a number from 1 to 45, not: " + args[0]);
				System.exit(1);
			}
		}
		// The game is set up fully before the window opens, so the first painted frame already has
		// a module.
		startGame(level);
		open("Pizza Shop - level " + level);
	}

	/** Sets up the career and the level, then loads and starts the game module. */
	public static void startGame(int level) {
		Ingredient.initTypes();
		CareerState.initRecipes();
		CareerState.load();
		GameLoop.level = level;
		// The module does not tick until onGameStart sets this again.
		started = false;
		module = new GameEngine();
		module.update();
		module.reset();
		// Cleared first so the loop below runs at least once; it repeats loadEngine until loading
		// sets Device.loaded, and never returns otherwise.
		Device.loaded = false;
		while (!Device.loaded) {
			module.loadEngine(ResourceLoader.DEFAULT);
		}
		module.start();
	}

	public static void onGameStart() {
		started = true;
	}

	/** Hands the last touch on to the current panel. */
	public static void processTouch() {
		Panel panel = Panel.getCurrent();
		if (panel != null) {
			panel.touch(touch);
		}
	}

	/** One frame: the module's tick and board, the current panel, the achievement popup, drawn into g. */
	public static void frame(Graphics2D g, int ms) {
		// Set first so the module, the panel and the popup all draw into g.
		Painter.graphics = g;
		if (started) {
			module.tick(ms);
			module.pause();
		}
		Panel panel = Panel.getCurrent();
		if (panel != null) {
			// Milliseconds become seconds for the panel: 50 ms gives 0.05.
			panel.update(ms / 1000.0F);
			panel.paint();
		}
		ScrollInput.update(ms);
		AchievementPopup.update();
	}

	/**
	 * Type 1 is a press and 2 a release, as the mouse listener in open sends them. Without a
	 * module the touch goes straight to the current panel.
	 */
	public static void touch(int type, int x, int y) {
		touch = new TouchEvent(type, x, y);
		if (module != null) {
			module.onTouch(touch);
		} else {
			processTouch();
		}
	}

	/** Turns a java.awt key code into a game key, keeps it held while pressed and hands it to the module. */
	public static void key(int code, boolean pressed) {
		int key;
		switch (code) {
		case java.awt.event.KeyEvent.VK_LEFT: key = KeyEvent.LEFT; break;
		case java.awt.event.KeyEvent.VK_RIGHT: key = KeyEvent.RIGHT; break;
		case java.awt.event.KeyEvent.VK_UP: key = KeyEvent.UP; break;
		case java.awt.event.KeyEvent.VK_DOWN: key = KeyEvent.DOWN; break;
		case java.awt.event.KeyEvent.VK_ENTER:
		case java.awt.event.KeyEvent.VK_SPACE: key = KeyEvent.FIRE; break;
		// Any other key is dropped before Device.held is touched.
		default: return;
		}
		// Stays true from press to release, so held keys act on every frame in between.
		Device.held[key] = pressed;
		if (module != null) {
			module.onKey(new KeyEvent(key, pressed));
		}
	}

	/** Opens the window and runs a frame about every 16 ms, drawn through a back buffer. */
	public static void open(String title) {
		final BufferedImage buffer = new BufferedImage(screenWidth, screenHeight, BufferedImage.TYPE_INT_RGB);
		final JPanel view = new JPanel() {
			// Starts at creation, so the first frame's ms is the time since the view was made.
			private long last = Device.getTime();

			protected void paintComponent(Graphics g) {
				long now = Device.getTime();
				Graphics2D bufferGraphics = buffer.createGraphics();
				// The frame gets the real time since the last paint, not a fixed 16 ms, since
				// timer ticks can come late or merge.
				frame(bufferGraphics, (int) (now - last));
				bufferGraphics.dispose();
				last = now;
				g.drawImage(buffer, 0, 0, null);
			}
		};
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) { touch(1, e.getX(), e.getY()); }
			public void mouseReleased(MouseEvent e) { touch(2, e.getX(), e.getY()); }
			public void mouseWheelMoved(MouseWheelEvent e) { ScrollInput.wheel(e.getWheelRotation()); }
		};
		view.addMouseListener(mouse);
		view.addMouseWheelListener(mouse);
		view.addKeyListener(new KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) { key(e.getKeyCode(), true); }
			public void keyReleased(java.awt.event.KeyEvent e) { key(e.getKeyCode(), false); }
		});
		// Without focus the view gets no key events; focus is asked for only once the window is
		// visible.
		view.setFocusable(true);
		view.setPreferredSize(new Dimension(screenWidth, screenHeight));
		JFrame window = new JFrame(title);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.add(view);
		window.pack();
		window.setVisible(true);
		view.requestFocusInWindow();
		// Swing's Timer fires on the event thread, so every frame runs there too.
		new Timer(16, e -> view.repaint()).start();
	}
}

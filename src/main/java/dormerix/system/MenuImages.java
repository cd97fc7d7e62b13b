/*
 * Loads the up and down scroll arrow images, plain and pressed, from the classpath when the class
 * is first initialised.
 */
package dormerix.system;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.SpriteImage;

public final class MenuImages {
	public static final SpriteImage arrowUp = ImageLoader.load("/menu/arrow_up.png");
	public static final SpriteImage arrowUpPressed = ImageLoader.load("/menu/arrow_up_pressed.png");
	public static final SpriteImage arrowDown = ImageLoader.load("/menu/arrow_down.png");
	public static final SpriteImage arrowDownPressed = ImageLoader.load("/menu/arrow_down_pressed.png");
}

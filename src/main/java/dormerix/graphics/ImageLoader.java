package dormerix.graphics;

import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public final class ImageLoader {
	/** Loads a PNG from the classpath, path starting with "/". */
	public static SpriteImage load(String path) {
		try {
			return new SpriteImage(ImageIO.read(ImageLoader.class.getResource(path)));
		} catch (IOException e) {
			throw new UncheckedIOException(path, e);
		}
	}
}

package dormerix.system;

import java.io.InputStream;

public final class ResourceLoader {
	/** The game module's data file. */
	public static final String DEFAULT = "/engine.dat";

	/** A classpath resource, or null when there is none. */
	public static InputStream open(String path) {
		return ResourceLoader.class.getResourceAsStream(path);
	}

	public static InputStream openDefault() {
		return open(DEFAULT);
	}
}

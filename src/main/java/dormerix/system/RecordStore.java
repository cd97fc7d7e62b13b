/*
 * Maps a record name to a .rec file in a folder set by a system property, and opens data streams
 * over that file; close shuts only the stream opened most recently.
 */
package dormerix.system;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** A named record kept in a file of the folder that the setting dormerix.records names (default ~/.dormerix). */
public final class RecordStore implements Closeable {
	private final File file;
	private Closeable stream;

	private RecordStore(File file) {
		this.file = file;
	}

	private static File fileOf(String name) {
		// Without the dormerix.records setting the folder is .dormerix under the user's home, so
		// the name UserCareer becomes UserCareer.rec there.
		String folder = System.getProperty("dormerix.records", System.getProperty("user.home") + File.separator + ".dormerix");
		return new File(folder, name + ".rec");
	}

	/** The record, or null when there is none. */
	public static RecordStore open(String name) {
		File file = fileOf(name);
		// Returns null when the file is absent, so a reader can start fresh instead of failing on
		// open.
		return file.exists() ? new RecordStore(file) : null;
	}

	public static RecordStore openForWrite(String name) {
		File file = fileOf(name);
		// The folders are made before writing; mkdirs' result is not checked, so a folder that
		// cannot be made shows up later as the FileOutputStream in openOutput throwing.
		file.getParentFile().mkdirs();
		return new RecordStore(file);
	}

	public DataInputStream openInput() throws IOException {
		DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		stream = input;
		return input;
	}

	public DataOutputStream openOutput() throws IOException {
		// FileOutputStream replaces any earlier content of the file.
		DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		stream = output;
		return output;
	}

	public void close() throws IOException {
		// With no stream opened yet, close does nothing.
		if (stream != null) {
			stream.close();
		}
	}
}

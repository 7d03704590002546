// Stand-in for the simulation framework (the host), not the framework itself: appends lines to logs/<fileName>.
package sinalgo.tools.logging;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class Logging {

	private final Path file;

	private Logging(Path file) {
		this.file = file;
	}

	public static Logging getLogger(String fileName) {
		return new Logging(Path.of("logs", fileName));
	}

	public void logln(String line) {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

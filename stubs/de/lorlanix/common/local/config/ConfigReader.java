/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.local.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Reads a conf file as it is.
 */
public class ConfigReader {

	private File file;

	public ConfigReader(File file) {
		this.file = file;
	}

	/**
	 * @return the file's lines as Strings; none where it can't be read
	 */
	public Vector getConfigFileAsStringVector() {
		try {
			return new Vector(Files.readAllLines(file.toPath()));
		}
		catch (IOException e) {
			return new Vector();
		}
	}
}

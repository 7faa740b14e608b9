/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.local.config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads "Name value" lines of a conf file; a line starting with '#' is a comment.
 */
public class ConfigParser {

	/**
	 * Sets var_ptr of each entry that the file names.
	 * @throws IOException where the file can't be read or a number is not one
	 */
	public void parseConfigFile(String file, ConfigEntry[] entries) throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(file));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] pair = line.split("\\s+", 2);
				String value = pair.length > 1 ? pair[1] : "";
				for (int i = 0; i < entries.length; i++) {
					if (!entries[i].name.equals(pair[0]))
						continue;
					if (entries[i].type == 10)
						entries[i].var_ptr = Boolean.valueOf(value);
					else if (entries[i].type == 4) {
						try {
							entries[i].var_ptr = Long.valueOf(value);
						}
						catch (NumberFormatException e) {
							throw new IOException(file + ": " + line);
						}
					}
					else
						entries[i].var_ptr = value;
				}
			}
		}
		finally {
			in.close();
		}
	}
}

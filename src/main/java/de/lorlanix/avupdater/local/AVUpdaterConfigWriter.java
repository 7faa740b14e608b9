package de.lorlanix.avupdater.local;

import de.lorlanix.common.local.config.ConfigEntry;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 *
 * <p>
 * Writes the updater's conf file: the lines of the current conf file, each
 * entry's line set to the value of the getter that the entry names
 * (appended where missing), other lines kept. An empty value leaves the
 * entry out.
 * </p>
 */
public class AVUpdaterConfigWriter {

	/**
	 * Writes the conf file.
	 * @param entries the entries to write
	 * @param lines lines of the current conf file
	 * @param config the values
	 * @param filename the file to write
	 */
	public AVUpdaterConfigWriter(ConfigEntry[] entries, Vector lines, UpdaterConfigObject config, String filename) {
		// Lines of the new file, in order; written only after every entry has its value, so a
		// failing getter leaves the file as it was.
		Vector out = new Vector();
		boolean[] written = new boolean[entries.length];
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			// The first word of the line is its name: "LogTo /tmp/my log.txt" gives "LogTo", and
			// "# LogTo x" gives "#", so a comment line is kept.
			String name = line.trim().split("\\s+", 2)[0];
			int entry = 0;
			while (entry < entries.length && !entries[entry].name.equals(name))
				entry++;
			if (entry == entries.length)
				out.add(line);
			else if (!written[entry]) {
				// Only the first line naming an entry is replaced; later lines with that name are
				// dropped.
				written[entry] = true;
				addEntry(out, entries[entry], config);
			}
		}
		// Entries that the file lacked go at the end, in the order of entries.
		for (int i = 0; i < entries.length; i++)
			if (!written[i])
				addEntry(out, entries[i], config);

		try {
			PrintWriter writer = new PrintWriter(new FileWriter(filename));
			for (int i = 0; i < out.size(); i++)
				writer.println(out.get(i));
			writer.close();
		}
		catch (IOException e) {
			// A write failure is only printed; the constructor still returns normally.
			e.printStackTrace();
		}
	}

	private void addEntry(Vector out, ConfigEntry entry, UpdaterConfigObject config) {
		String value;
		try {
			// The getter is called by name with no arguments. False, -1 and a null result are
			// written as text; only an empty string is left out.
			value = String.valueOf(config.getClass().getMethod(entry.getter, new Class[0]).invoke(config, new Object[0]));
		}
		catch (Exception e) {
			// Any failure to find or call the getter ends here, before the file is opened.
			throw new IllegalArgumentException(entry.getter);
		}
		if (value.length() > 0)
			out.add(entry.name + " " + value);
	}
}

/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework;

import java.awt.image.BufferedImage;

/**
 * The console's environment.
 */
public class Environment {

	/**
	 * @param name name of one of the console's own images
	 * @return the image: a blank 16x16 one in this stand-in
	 */
	public static Object getFrameworkResource(String name) {
		return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
	}
}

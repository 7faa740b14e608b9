/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.resources;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * The localized strings and images of an owner.
 */
public class AVResource {

	private Object owner;

	private AVResource(Object owner) {
		this.owner = owner;
	}

	/**
	 * @param owner an AVLocalizedResourceable and/or AVLocalizedMediaResourceable
	 */
	public static AVResource getResource(Object owner) {
		return new AVResource(owner);
	}

	public String getLocalizedResourceString(String key) {
		return bundle(((AVLocalizedResourceable) owner).getLocalizedResourceFilename()).getString(key);
	}

	/**
	 * @return the Image that the owner's media bundle names for the key
	 */
	public Object getLocalizedResourceMedia(String key) {
		String filename = ((AVLocalizedMediaResourceable) owner).getLocalizedMediaResourceFilename();
		String path = filename.substring(0, filename.lastIndexOf('/') + 1) + bundle(filename).getString(key);
		return new ImageIcon(owner.getClass().getClassLoader().getResource(path)).getImage();
	}

	private static ResourceBundle bundle(String filename) {
		return ResourceBundle.getBundle(filename.replace('/', '.'));
	}
}

/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.resources;

/**
 * An owner of localized images.
 */
public interface AVLocalizedMediaResourceable {

	/**
	 * @return class path name of the properties bundle that names the image
	 * files beside it, without ".properties"
	 */
	String getLocalizedMediaResourceFilename();
}

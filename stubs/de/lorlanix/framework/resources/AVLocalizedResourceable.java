/*
 * Stand-in for the Lorlanix console framework: not the host's own code.
 */
package de.lorlanix.framework.resources;

/**
 * An owner of localized strings.
 */
public interface AVLocalizedResourceable {

	/**
	 * @return class path name of the properties bundle, without ".properties"
	 */
	String getLocalizedResourceFilename();
}

/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.local.version;

/**
 * What a computer runs: its operating system, the versions of the product and
 * its parts, and the licence mode (such as "COMMERCIAL").
 */
public class LorlanixInfo {

	private String operatingSystem;
	private String productVersion;
	private String engineVersion;
	private String packlibVersion;
	private String vdfVersion;
	private String licenseMode;

	public LorlanixInfo(String operatingSystem, String productVersion, String engineVersion, String packlibVersion, String vdfVersion, String licenseMode) {
		this.operatingSystem = operatingSystem;
		this.productVersion = productVersion;
		this.engineVersion = engineVersion;
		this.packlibVersion = packlibVersion;
		this.vdfVersion = vdfVersion;
		this.licenseMode = licenseMode;
	}

	public String getOperatingSystem() {
		return operatingSystem;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public String getEngineVersion() {
		return engineVersion;
	}

	public String getPacklibVersion() {
		return packlibVersion;
	}

	public String getVDFVersion() {
		return vdfVersion;
	}

	public String getLicenseMode() {
		return licenseMode;
	}
}

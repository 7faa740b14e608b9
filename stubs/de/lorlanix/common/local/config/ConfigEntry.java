/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.local.config;

/**
 * One entry of a conf file: its name, the name of the config object's getter
 * for it, its type (10 boolean, 12 string, 4 number) and, after parsing, its
 * value in var_ptr (Boolean, String or Long; null where the file lacks it).
 */
public class ConfigEntry {

	public String name;
	public String getter;
	public int type;
	public Object var_ptr;

	public ConfigEntry(String name, String getter, int type) {
		this.name = name;
		this.getter = getter;
		this.type = type;
	}
}

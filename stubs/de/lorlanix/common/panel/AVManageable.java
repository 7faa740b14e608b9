/*
 * Stand-in for the Lorlanix common library: not the maker's own code.
 */
package de.lorlanix.common.panel;

/**
 * A component that a computer manager tells of its changes.
 */
public interface AVManageable {

	void computersChanged(AVAbstractComputerManager manager, int option);

	void computerValuesChanged(AVAbstractComputerManager manager, int option);
}

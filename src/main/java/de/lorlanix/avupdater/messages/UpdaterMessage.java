package de.lorlanix.avupdater.messages;

import de.lorlanix.framework.core.AVMessage;
import de.lorlanix.framework.core.AVMessageRecipient;

/**
 *
 * <p>
 * One line of the updater's output, or its word that the update has finished.
 * A line ending in "\r" is a progress line that the next one overwrites.
 * </p>
 */
public class UpdaterMessage extends AVMessage {

	/**
	 * Kept with its line end, so a trailing "\r" still marks a progress line; trimming it would
	 * lose that.
	 */
	private String updateLine;
	private boolean finished;

	/**
	 * @param recipient the panel's recipient
	 * @param updateLine a line of output, with its line end
	 * @param finished true if the update has finished
	 */
	public UpdaterMessage(AVMessageRecipient recipient, String updateLine, boolean finished) {
		super(recipient);
		this.updateLine = updateLine;
		this.finished = finished;
	}

	public String getUpdateLine() {
		return updateLine;
	}

	public boolean hasFinished() {
		return finished;
	}
}

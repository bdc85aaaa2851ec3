// Stand-in for the bridge's Logger, which the bridge supplies at run time.
package com.liferay.faces.util.logging;

import java.util.logging.Level;

/**
 * Logs through java.util.logging, which fills the {0} and {1} of a message with its arguments.
 */
public class Logger {

	// Private Data Members
	private java.util.logging.Logger logger;

	Logger(java.util.logging.Logger logger) {
		this.logger = logger;
	}

	public void warn(String message, Object... arguments) {
		logger.log(Level.WARNING, message, arguments);
	}
}

// Stand-in for the bridge's LoggerFactory, which the bridge supplies at run time.
package com.liferay.faces.util.logging;

/**
 * Hands out a Logger named after a class.
 */
public class LoggerFactory {

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(java.util.logging.Logger.getLogger(clazz.getName()));
	}
}

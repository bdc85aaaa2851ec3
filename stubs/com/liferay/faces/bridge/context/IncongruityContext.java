// Stand-in for the bridge's IncongruityContext, which the bridge supplies at run time.
package com.liferay.faces.bridge.context;

/**
 * Only passed on to the factory that builds the BridgeContext.
 */
public interface IncongruityContext {
}

// Stand-in for the bridge's BridgeRequestScope, which the bridge supplies at run time.
package com.liferay.faces.bridge.scope;

/**
 * Only passed on to the factory that builds the BridgeContext.
 */
public interface BridgeRequestScope {
}

// Stand-in for the bridge's PortletContainer, which the bridge supplies at run time.
package com.liferay.faces.bridge.container;

/**
 * Only passed on to the factory that builds the BridgeContext.
 */
public interface PortletContainer {
}

// Stand-in for the bridge's BridgeContext, which the bridge supplies at run time.
package com.liferay.faces.bridge.context;

import javax.portlet.PortletRequest;

/**
 * The context that a BridgeContextFactory builds for a portlet request.
 */
public interface BridgeContext {

	PortletRequest getPortletRequest();
}

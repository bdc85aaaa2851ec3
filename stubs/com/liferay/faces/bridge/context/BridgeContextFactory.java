// Stand-in for the bridge's BridgeContextFactory, which the bridge supplies at run time.
package com.liferay.faces.bridge.context;

import com.liferay.faces.bridge.config.BridgeConfig;
import com.liferay.faces.bridge.container.PortletContainer;
import com.liferay.faces.bridge.scope.BridgeRequestScope;

import javax.faces.FacesException;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.faces.Bridge;

/**
 * Builds the BridgeContext of a portlet request. A decorator wraps another factory.
 */
public abstract class BridgeContextFactory {

	public abstract BridgeContext getBridgeContext(BridgeConfig bridgeConfig, BridgeRequestScope bridgeRequestScope, PortletConfig portletConfig, PortletContext portletContext,
		PortletRequest portletRequest, PortletResponse portletResponse, Bridge.PortletPhase portletPhase, PortletContainer portletContainer, IncongruityContext incongruityContext)
		throws FacesException;

	public abstract BridgeContextFactory getWrapped();
}

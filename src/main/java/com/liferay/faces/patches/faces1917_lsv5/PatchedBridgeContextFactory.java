/*
 * Decorates another BridgeContextFactory: before each bridge context is built, the incoming
 * portlet request is wrapped in the Patched request class that matches its type, and that wrapper
 * is handed to the wrapped factory in place of the original. All other arguments, and the returned
 * context, pass through unchanged, so the view-id colon checks in PatchUtil apply to whatever the
 * resulting context reads from the request.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.bridge.config.BridgeConfig;
import com.liferay.faces.bridge.container.PortletContainer;
import com.liferay.faces.bridge.context.BridgeContext;
import com.liferay.faces.bridge.context.BridgeContextFactory;
import com.liferay.faces.bridge.context.IncongruityContext;
import com.liferay.faces.bridge.scope.BridgeRequestScope;

import javax.faces.FacesException;
import javax.portlet.ActionRequest;
import javax.portlet.EventRequest;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.ResourceRequest;
import javax.portlet.faces.Bridge;

public class PatchedBridgeContextFactory extends BridgeContextFactory {

	// Private Data Members
	private BridgeContextFactory wrappedBridgeContextFactory;

	/**
	 * Every getBridgeContext call delegates to this factory, so a null here only fails later, when
	 * the first context is requested.
	 */
	public PatchedBridgeContextFactory(BridgeContextFactory bridgeContextFactory) {
		this.wrappedBridgeContextFactory = bridgeContextFactory;
	}

	@Override
	public BridgeContext getBridgeContext(BridgeConfig bridgeConfig, BridgeRequestScope bridgeRequestScope, PortletConfig portletConfig, PortletContext portletContext, PortletRequest portletRequest,
		PortletResponse portletResponse, Bridge.PortletPhase portletPhase, PortletContainer portletContainer, IncongruityContext incongruityContext) throws FacesException {

		// Wrap the PortletRequest so that it is patched.
		PortletRequest patchedPortletRequest = null;

		// Each branch picks a wrapper that implements the same portlet subtype as the incoming
		// request, so the wrapped factory still receives an ActionRequest, EventRequest,
		// RenderRequest or ResourceRequest wherever it would have received one.
		if (portletRequest instanceof ActionRequest) {
			ActionRequest actionRequest = (ActionRequest) portletRequest;
			patchedPortletRequest = new PatchedActionRequest(actionRequest, bridgeConfig);
		}
		else if (portletRequest instanceof EventRequest) {
			EventRequest eventRequest = (EventRequest) portletRequest;
			patchedPortletRequest = new PatchedEventRequest(eventRequest, bridgeConfig);
		}
		else if (portletRequest instanceof RenderRequest) {
			RenderRequest renderRequest = (RenderRequest) portletRequest;
			patchedPortletRequest = new PatchedRenderRequest(renderRequest, bridgeConfig);
		}
		else if (portletRequest instanceof ResourceRequest) {
			ResourceRequest resourceRequest = (ResourceRequest) portletRequest;
			patchedPortletRequest = new PatchedResourceRequest(resourceRequest, bridgeConfig);
		}

		// Otherwise, use the generic Portlet PortletRequest.
		else {
			// A request of none of the four subtypes lands here, and so does a null request, since
			// instanceof is false for null.
			patchedPortletRequest = new PatchedPortletRequest(portletRequest, bridgeConfig);
		}

		// Pass the patched PortletRequest into the wrapped Bridge Context Factory.
		BridgeContext wrappedBridgeContext = wrappedBridgeContextFactory.getBridgeContext(bridgeConfig, bridgeRequestScope, portletConfig, portletContext, patchedPortletRequest, portletResponse,
				portletPhase, portletContainer, incongruityContext);

		// The context built by the wrapped factory is returned as is, with no wrapping of its own.
		return wrappedBridgeContext;
	}

	@Override
	public BridgeContextFactory getWrapped() {
		// Gives callers the factory this one decorates.
		return wrappedBridgeContextFactory;
	}
}

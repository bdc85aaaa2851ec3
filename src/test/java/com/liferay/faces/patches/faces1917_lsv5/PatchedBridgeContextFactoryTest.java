/*
 * Checks PatchedBridgeContextFactory in two ways. Through PatchExample.decorate, it confirms that
 * the classpath descriptors register it as the single layer directly around the given base
 * factory, and that its context's request hides a colon viewId attribute. Called directly, it
 * confirms that for each of five request kinds the factory hands the wrapped factory a patched
 * wrapper of the matching type. It also confirms that every other argument passes on unchanged and
 * that the wrapped factory's context is returned as is. RecordingBridgeContextFactory captures
 * each call's arguments for that comparison.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.bridge.config.BridgeConfig;
import com.liferay.faces.bridge.container.PortletContainer;
import com.liferay.faces.bridge.context.BridgeContext;
import com.liferay.faces.bridge.context.BridgeContextFactory;
import com.liferay.faces.bridge.context.IncongruityContext;
import com.liferay.faces.bridge.scope.BridgeRequestScope;

import javax.portlet.ActionRequest;
import javax.portlet.EventRequest;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.ResourceRequest;
import javax.portlet.faces.Bridge;
import javax.portlet.filter.PortletRequestWrapper;

import org.junit.Test;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockEvent;
import org.springframework.mock.web.portlet.MockEventRequest;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletRequest;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;
import org.springframework.mock.web.portlet.MockResourceRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Tests that PatchedBridgeContextFactory is registered with the bridge and hands the factory it
 * wraps a patched request of each phase.
 */
public class PatchedBridgeContextFactoryTest {

	@Test
	public void registeredFactoryWrapsTheBridgesFactory() throws Exception {
		BridgeContextFactory bridgeContextFactory = new PatchExample.DefaultBridgeContextFactory();
		BridgeContextFactory registeredFactory = PatchExample.decorate(bridgeContextFactory);

		assertEquals(PatchedBridgeContextFactory.class, registeredFactory.getClass());
		// The outermost factory wraps the base factory itself, so no other registered factory sits
		// between them.
		assertSame(bridgeContextFactory, registeredFactory.getWrapped());

		MockRenderRequest renderRequest = new MockRenderRequest();
		renderRequest.setAttribute(Bridge.VIEW_ID, "a:b");
		assertNull(registeredFactory.getBridgeContext(PatchExample.BRIDGE_CONFIG, null, null, null, renderRequest, null, null, null, null).getPortletRequest()
			.getAttribute(Bridge.VIEW_ID));
	}

	@Test
	public void wrapsEachRequestInThePatchedRequestOfItsPhase() {
		RecordingBridgeContextFactory wrappedFactory = new RecordingBridgeContextFactory();
		PatchedBridgeContextFactory patchedFactory = new PatchedBridgeContextFactory(wrappedFactory);
		// Each anonymous implementation is a distinct object, so the argument comparison below can
		// tell whether it was passed on.
		BridgeRequestScope bridgeRequestScope = new BridgeRequestScope() {};
		PortletConfig portletConfig = new MockPortletConfig();
		PortletContext portletContext = new MockPortletContext();
		PortletResponse portletResponse = new MockRenderResponse();
		PortletContainer portletContainer = new PortletContainer() {};
		IncongruityContext incongruityContext = new IncongruityContext() {};
		// Each row holds the mock request, the portlet interface the handed-on request must still
		// implement, and the exact wrapper class expected.
		Object[][] requestKinds = {
			{ new MockActionRequest(), ActionRequest.class, PatchedActionRequest.class },
			{ new MockEventRequest(new MockEvent("test")), EventRequest.class, PatchedEventRequest.class },
			{ new MockRenderRequest(), RenderRequest.class, PatchedRenderRequest.class },
			{ new MockResourceRequest(), ResourceRequest.class, PatchedResourceRequest.class },
			{ new MockPortletRequest(), PortletRequest.class, PatchedPortletRequest.class }
		};

		for (Object[] requestKind : requestKinds) {
			MockPortletRequest portletRequest = (MockPortletRequest) requestKind[0];
			portletRequest.setAttribute(Bridge.VIEW_ID, "a:b");
			portletRequest.setParameter(Bridge.FACES_VIEW_ID_PARAMETER, "a:b");

			// Every row passes RENDER_PHASE. The expected wrapper class still differs per row, so
			// the choice must follow the request's type, not the phase argument.
			BridgeContext bridgeContext = patchedFactory.getBridgeContext(PatchExample.BRIDGE_CONFIG, bridgeRequestScope, portletConfig, portletContext, portletRequest,
					portletResponse, Bridge.PortletPhase.RENDER_PHASE, portletContainer, incongruityContext);
			PortletRequest handedOnRequest = bridgeContext.getPortletRequest();

			// The patched factory returns the wrapped factory's context object itself, not a new
			// one.
			assertSame(wrappedFactory.bridgeContext, bridgeContext);
			assertEquals(requestKind[2], handedOnRequest.getClass());
			assertTrue(((Class<?>) requestKind[1]).isInstance(handedOnRequest));
			// The wrapper sits directly over the original mock, one layer deep.
			assertSame(portletRequest, ((PortletRequestWrapper) handedOnRequest).getRequest());
			assertNull(handedOnRequest.getAttribute(Bridge.VIEW_ID));
			assertNull(handedOnRequest.getParameter(Bridge.FACES_VIEW_ID_PARAMETER));
			// Compared element by element: only the request slot differs from what the test passed
			// in, holding the patched wrapper instead of the mock.
			assertArrayEquals(new Object[] {
					PatchExample.BRIDGE_CONFIG, bridgeRequestScope, portletConfig, portletContext, handedOnRequest, portletResponse, Bridge.PortletPhase.RENDER_PHASE,
					portletContainer, incongruityContext
				}, wrappedFactory.arguments);
		}
	}

	/**
	 * Keeps the arguments of its last call and returns the context built with them.
	 */
	private static class RecordingBridgeContextFactory extends PatchExample.DefaultBridgeContextFactory {

		// Private Data Members
		private Object[] arguments;
		/**
		 * Overwritten on every call, so after each loop pass it holds that pass's context.
		 */
		private BridgeContext bridgeContext;

		@Override
		public BridgeContext getBridgeContext(BridgeConfig bridgeConfig, BridgeRequestScope bridgeRequestScope, PortletConfig portletConfig, PortletContext portletContext,
			PortletRequest portletRequest, PortletResponse portletResponse, Bridge.PortletPhase portletPhase, PortletContainer portletContainer,
			IncongruityContext incongruityContext) {
			arguments = new Object[] {
				bridgeConfig, bridgeRequestScope, portletConfig, portletContext, portletRequest, portletResponse, portletPhase, portletContainer, incongruityContext
			};
			// Returns the request it received, so the test reads the patched wrapper back through
			// the context.
			bridgeContext = () -> portletRequest;

			return bridgeContext;
		}
	}
}

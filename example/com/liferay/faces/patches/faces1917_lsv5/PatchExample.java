/*
 * Runs a command-line demonstration of the patched request chain. It first builds a
 * BridgeContextFactory chain from every META-INF/faces-config.xml on the classpath, around a base
 * factory whose context just returns the request it was given. Then, for each command-line viewId,
 * it puts that viewId on five kinds of mock request as the Bridge.VIEW_ID attribute and as three
 * parameters. Finally it prints what the request handed back by the chain reads for each name. The
 * tests reuse BRIDGE_CONFIG and decorate.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.bridge.config.BridgeConfig;
import com.liferay.faces.bridge.container.PortletContainer;
import com.liferay.faces.bridge.context.BridgeContext;
import com.liferay.faces.bridge.context.BridgeContextFactory;
import com.liferay.faces.bridge.context.IncongruityContext;
import com.liferay.faces.bridge.scope.BridgeRequestScope;

import java.net.URL;
import java.util.Enumeration;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.faces.Bridge;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockEvent;
import org.springframework.mock.web.portlet.MockEventRequest;
import org.springframework.mock.web.portlet.MockPortletRequest;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockResourceRequest;
import org.w3c.dom.NodeList;

/**
 * Does the bridge's part: builds the bridge-context-factory that META-INF/faces-config.xml names
 * around the bridge's default factory, and prints what each kind of request reads for each viewId
 * given on the command line.
 */
public class PatchExample {

	// Public Constants
	public static final String VIEW_ID_RESOURCE_PARAMETER_NAME = "_exampleViewIdResource";
	/**
	 * A parameter with no viewId role, so the printed output shows whether values under other
	 * names pass through unchanged.
	 */
	public static final String UNRELATED_PARAMETER_NAME = "exampleUnrelated";
	/**
	 * Supplies the two viewId parameter names: the standard render parameter name and this
	 * example's resource parameter name.
	 */
	public static final BridgeConfig BRIDGE_CONFIG = new BridgeConfig() {

		@Override
		public String getViewIdRenderParameterName() {
			return Bridge.FACES_VIEW_ID_PARAMETER;
		}

		@Override
		public String getViewIdResourceParameterName() {
			return VIEW_ID_RESOURCE_PARAMETER_NAME;
		}
	};

	public static void main(String[] args) throws Exception {
		// The base factory sits innermost, and every factory named in a descriptor wraps around
		// it.
		BridgeContextFactory bridgeContextFactory = decorate(new DefaultBridgeContextFactory());
		String[] parameterNames = { Bridge.FACES_VIEW_ID_PARAMETER, VIEW_ID_RESOURCE_PARAMETER_NAME, UNRELATED_PARAMETER_NAME };

		for (String viewId : args) {
			// Fresh requests for each viewId. The plain MockPortletRequest covers a request that
			// is none of the four phase types.
			MockPortletRequest[] portletRequests = {
				new MockActionRequest(), new MockEventRequest(new MockEvent("example")), new MockRenderRequest(), new MockResourceRequest(), new MockPortletRequest()
			};

			for (MockPortletRequest portletRequest : portletRequests) {
				// The same value goes under the attribute and all three parameters, so each
				// printed line contrasts the viewId names with the unrelated one.
				portletRequest.setAttribute(Bridge.VIEW_ID, viewId);

				for (String parameterName : parameterNames) {
					portletRequest.setParameter(parameterName, viewId);
				}

				// Only the config and request are passed because the base factory ignores the
				// rest. For "a:b", the tests expect the viewId attribute and both viewId
				// parameters to read null, while exampleUnrelated still reads a:b.
				PortletRequest patchedPortletRequest = bridgeContextFactory.getBridgeContext(BRIDGE_CONFIG, null, null, null, portletRequest, null, null, null, null)
					.getPortletRequest();
				// The simple class name shows which wrapper type the chain chose for this kind of
				// request.
				StringBuilder line = new StringBuilder(patchedPortletRequest.getClass().getSimpleName());
				line.append(" ").append(Bridge.VIEW_ID).append("=").append(patchedPortletRequest.getAttribute(Bridge.VIEW_ID));

				for (String parameterName : parameterNames) {
					line.append(" ").append(parameterName).append("=").append(patchedPortletRequest.getParameter(parameterName));
				}

				System.out.println(line);
			}
		}
	}

	/**
	 * Builds each bridge-context-factory named in a META-INF/faces-config.xml on the classpath
	 * around the factory built before it, starting from the given one.
	 */
	public static BridgeContextFactory decorate(BridgeContextFactory bridgeContextFactory) throws Exception {
		// Finds every matching descriptor on the classpath, in the class loader's order. If there
		// are none, the given factory comes back unchanged.
		Enumeration<URL> descriptors = PatchExample.class.getClassLoader().getResources("META-INF/faces-config.xml");

		while (descriptors.hasMoreElements()) {
			// Collects all bridge-context-factory elements anywhere in the descriptor, parsed from
			// its URL string.
			NodeList factoryNames = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptors.nextElement().toString())
				.getElementsByTagName("bridge-context-factory");

			for (int i = 0; i < factoryNames.getLength(); i++) {
				// Each named class needs a public constructor taking a BridgeContextFactory, or
				// getConstructor throws and decorate fails. Later names wrap earlier ones, so the
				// last one found ends up outermost.
				Class<?> factoryClass = Class.forName(factoryNames.item(i).getTextContent().trim());
				bridgeContextFactory = (BridgeContextFactory) factoryClass.getConstructor(BridgeContextFactory.class).newInstance(bridgeContextFactory);
			}
		}

		return bridgeContextFactory;
	}

	/**
	 * The bridge's own factory, as far as the patch sees it: the context holds the request it was
	 * built with.
	 */
	public static class DefaultBridgeContextFactory extends BridgeContextFactory {

		@Override
		public BridgeContext getBridgeContext(BridgeConfig bridgeConfig, BridgeRequestScope bridgeRequestScope, PortletConfig portletConfig, PortletContext portletContext,
			PortletRequest portletRequest, PortletResponse portletResponse, Bridge.PortletPhase portletPhase, PortletContainer portletContainer,
			IncongruityContext incongruityContext) {
			// BridgeContext has the single method getPortletRequest, so a lambda serves. It
			// returns exactly the request passed in, which lets callers see what a decorator
			// handed down.
			return () -> portletRequest;
		}

		@Override
		public BridgeContextFactory getWrapped() {
			// Null marks the innermost factory of the chain.
			return null;
		}
	}
}

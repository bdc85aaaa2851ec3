/*
 * Checks, through a PatchedPortletRequest built over a mock request with BRIDGE_CONFIG, that a
 * viewId containing a colon reads as null. This holds for the Bridge.VIEW_ID attribute and for
 * both viewId parameters, while other names and colon-free values pass through. A handler attached
 * to PatchUtil's java.util.logging logger collects the warnings so each test can compare and count
 * them.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.portlet.PortletRequest;
import javax.portlet.faces.Bridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockPortletRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Tests the viewId rules of PatchUtil through a patched request.
 */
public class PatchUtilTest {

	// Private Data Members
	private List<String> warnings = new ArrayList<String>();
	/**
	 * formatMessage fills in the message arguments without adding level or time, so the expected
	 * strings can be compared exactly.
	 */
	private Handler warningHandler = new Handler() {

		@Override
		public void publish(LogRecord logRecord) {
			warnings.add(new SimpleFormatter().formatMessage(logRecord));
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	/**
	 * Attached before and detached after each test, so handlers never pile up on the shared named
	 * logger.
	 */
	@Before
	public void addWarningHandler() {
		Logger.getLogger(PatchUtil.class.getName()).addHandler(warningHandler);
	}

	@After
	public void removeWarningHandler() {
		Logger.getLogger(PatchUtil.class.getName()).removeHandler(warningHandler);
	}

	@Test
	public void viewIdAttributeWithColonReadsNull() {
		assertNull(patchedRequest(Bridge.VIEW_ID, "a:b").getAttribute(Bridge.VIEW_ID));
		// Rejecting the attribute logged exactly this one warning.
		assertEquals("[Invalid character in request parameter _jsfBridgeViewId=[a:b]]", warnings.toString());
		assertEquals("/views/a.xhtml", patchedRequest(Bridge.VIEW_ID, "/views/a.xhtml").getAttribute(Bridge.VIEW_ID));
		assertEquals("a:b", patchedRequest("other", "a:b").getAttribute("other"));
		assertNull(patchedRequest("other", "a:b").getAttribute(Bridge.VIEW_ID));
		// Still one warning: neither the colon-free viewId nor the colon value under another name
		// logged anything.
		assertEquals(1, warnings.size());
	}

	@Test
	public void viewIdParametersWithColonReadNull() {
		assertNull(patchedRequest(Bridge.FACES_VIEW_ID_PARAMETER, "a:b").getParameter(Bridge.FACES_VIEW_ID_PARAMETER));
		assertEquals("[Invalid character in request parameter _jsfBridgeViewId=[a:b]]", warnings.toString());
		assertNull(patchedRequest(PatchExample.VIEW_ID_RESOURCE_PARAMETER_NAME, "a:b").getParameter(PatchExample.VIEW_ID_RESOURCE_PARAMETER_NAME));
		assertEquals("/views/a.xhtml", patchedRequest(Bridge.FACES_VIEW_ID_PARAMETER, "/views/a.xhtml").getParameter(Bridge.FACES_VIEW_ID_PARAMETER));
		assertEquals("a:b", patchedRequest("other", "a:b").getParameter("other"));
		// Two warnings, one for each rejected viewId parameter (render, then resource).
		assertEquals(2, warnings.size());
	}

	/**
	 * Sets the attribute and the parameter under the same name, so one helper serves both kinds of
	 * test.
	 */
	private static PortletRequest patchedRequest(String name, String value) {
		MockPortletRequest portletRequest = new MockPortletRequest();
		portletRequest.setAttribute(name, value);
		portletRequest.setParameter(name, value);

		return new PatchedPortletRequest(portletRequest, PatchExample.BRIDGE_CONFIG);
	}
}

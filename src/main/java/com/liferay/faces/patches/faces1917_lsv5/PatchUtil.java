package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.util.logging.Logger;
import com.liferay.faces.util.logging.LoggerFactory;

import javax.portlet.PortletRequest;
import javax.portlet.faces.Bridge;

/**
 * This class encapsulates the patched logic for retrieving the viewId attribute and parameters.
 */
public class PatchUtil {

	// Private Constants
	private static final Logger logger = LoggerFactory.getLogger(PatchUtil.class);
	private static final String COLON = ":";

	/**
	 * Returns the attribute unchanged unless it is Bridge.VIEW_ID and its toString() contains a
	 * colon. Then null is returned, as if the attribute were not set.
	 */
	public static Object getAttribute(PortletRequest portletRequest, String name) {
		Object attributeValue = portletRequest.getAttribute(name);

		if ((attributeValue != null) && (name != null) && name.equals(Bridge.VIEW_ID)) {

			// Ensure that the viewId does not contain any colon characters.
			String attributeValueAsString = attributeValue.toString();

			if (attributeValueAsString.indexOf(COLON) >= 0) {
				attributeValue = null;
				logger.warn("Invalid character in request parameter {0}=[{1}]", "_jsfBridgeViewId", attributeValueAsString);
			}
		}

		return attributeValue;
	}

	/**
	 * Same colon rule for parameters, applied only when name equals one of the two configured
	 * viewId parameter names. Any other parameter passes through unchanged.
	 */
	public static String getParameter(PortletRequest portletRequest, String name, String viewIdRenderParameterName, String viewIdResourceParameterName) {

		String parameterValue = portletRequest.getParameter(name);

		if ((parameterValue != null) && (name != null) && (name.equals(viewIdRenderParameterName) || name.equals(viewIdResourceParameterName))) {

			// Ensure that the viewId does not contain any colon characters.
			if (parameterValue.indexOf(COLON) >= 0) {
				logger.warn("Invalid character in request parameter {0}=[{1}]", name, parameterValue);
				parameterValue = null;
			}
		}

		return parameterValue;
	}
}

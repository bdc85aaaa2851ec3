/*
 * Fallback wrapper for a plain portlet request, used when the request is none of the four specific
 * subtypes; view-id reads containing a colon come back as null through PatchUtil, and everything
 * else passes through.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.bridge.config.BridgeConfig;

import javax.portlet.PortletRequest;
import javax.portlet.filter.PortletRequestWrapper;

public class PatchedPortletRequest extends PortletRequestWrapper {

	// Private Data Members
	private String viewIdResourceParameterName;
	private String viewIdRenderParameterName;

	/**
	 * Both view-id parameter names are taken from the bridge config here and reused on each
	 * getParameter call.
	 */
	public PatchedPortletRequest(PortletRequest portletRequest, BridgeConfig bridgeConfig) {
		super(portletRequest);
		this.viewIdRenderParameterName = bridgeConfig.getViewIdRenderParameterName();
		this.viewIdResourceParameterName = bridgeConfig.getViewIdResourceParameterName();
	}

	@Override
	public Object getAttribute(String name) {
		return PatchUtil.getAttribute(getRequest(), name);
	}

	@Override
	public String getParameter(String name) {
		return PatchUtil.getParameter(getRequest(), name, viewIdRenderParameterName, viewIdResourceParameterName);
	}
}

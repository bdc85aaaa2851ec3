/*
 * Wraps an event request so that getAttribute and getParameter go through PatchUtil, which returns
 * null in place of any view-id attribute or view-id parameter containing a colon; all other reads
 * reach the wrapped event request unchanged.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.bridge.config.BridgeConfig;

import javax.portlet.EventRequest;
import javax.portlet.filter.EventRequestWrapper;

public class PatchedEventRequest extends EventRequestWrapper {

	// Private Data Members
	private String viewIdResourceParameterName;
	private String viewIdRenderParameterName;

	/**
	 * The render and resource view-id parameter names are copied from the bridge config once, at
	 * construction.
	 */
	public PatchedEventRequest(EventRequest eventRequest, BridgeConfig bridgeConfig) {
		super(eventRequest);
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

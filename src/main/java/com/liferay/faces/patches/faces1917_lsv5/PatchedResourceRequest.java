/*
 * Wraps a resource request so that getAttribute and getParameter go through PatchUtil, which gives
 * null for a view-id attribute or parameter containing a colon; any other read goes to the wrapped
 * resource request as is.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.bridge.config.BridgeConfig;

import javax.portlet.ResourceRequest;
import javax.portlet.filter.ResourceRequestWrapper;

public class PatchedResourceRequest extends ResourceRequestWrapper {

	// Private Data Members
	private String viewIdResourceParameterName;
	private String viewIdRenderParameterName;

	/**
	 * Copies the render and resource view-id parameter names from the bridge config so that each
	 * getParameter call can compare against them.
	 */
	public PatchedResourceRequest(ResourceRequest resourceRequest, BridgeConfig bridgeConfig) {
		super(resourceRequest);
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

/*
 * Wraps an action request so that getAttribute and getParameter go through PatchUtil, which turns
 * a view id holding a colon into null; every other attribute or parameter read passes straight
 * through to the wrapped request.
 */
package com.liferay.faces.patches.faces1917_lsv5;

import com.liferay.faces.bridge.config.BridgeConfig;

import javax.portlet.ActionRequest;
import javax.portlet.filter.ActionRequestWrapper;

public class PatchedActionRequest extends ActionRequestWrapper {

	// Private Data Members
	private String viewIdResourceParameterName;
	private String viewIdRenderParameterName;

	/**
	 * Both view-id parameter names are read once here and kept for every later getParameter call.
	 */
	public PatchedActionRequest(ActionRequest actionRequest, BridgeConfig bridgeConfig) {
		super(actionRequest);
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

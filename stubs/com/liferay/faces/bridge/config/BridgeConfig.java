// Stand-in for the bridge's BridgeConfig, which the bridge supplies at run time.
package com.liferay.faces.bridge.config;

/**
 * The bridge's configuration: the names of the viewId render and resource parameters.
 */
public interface BridgeConfig {

	String getViewIdRenderParameterName();

	String getViewIdResourceParameterName();
}

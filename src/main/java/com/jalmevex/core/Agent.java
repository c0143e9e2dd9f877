/*
 * Exposes device and package details as JSON strings by delegating to DeviceUtil and PackageUtil.
 */
package com.jalmevex.core;

import com.jalmevex.core.info.DeviceUtil;
import com.jalmevex.core.info.PackageUtil;

public class Agent {
	public static String getDeviceJson() {
		return DeviceUtil.ToJson();
	}
	
	public static String getPackageJson() {
		return PackageUtil.ToJson();
	}
}

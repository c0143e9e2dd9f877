/*
 * Version-check states; PackageUtil sends each constant's ordinal as the numeric callback code, so
 * order matters.
 */
package com.jalmevex.core.info;

public enum CheckVersionCode
{
	Latest,
	Downloading,
	DownloadFail,
	DownloadSuc,
	BeginInstall,
	InstallSuc
}

// Stand-in for the ad SDK's AdRequest.
package com.google.ads;

public class AdRequest {
	/**
	 * No constants, unlike the SDK's ErrorCode.
	 */
	public enum ErrorCode {
	}
}

/* Stand-in for the ad SDK's error type (no registry serves the SDK); it carries nothing. */
package com.qq.e.comm.util;

public class AdError {}

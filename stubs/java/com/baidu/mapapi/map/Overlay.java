// Stand-in for the Baidu map SDK's Overlay (not on Maven Central): a handle to an overlay on the
// map, holding the options it was added with.
package com.baidu.mapapi.map;

public class Overlay {

	final OverlayOptions options;

	Overlay(OverlayOptions options) {
		this.options = options;
	}
}

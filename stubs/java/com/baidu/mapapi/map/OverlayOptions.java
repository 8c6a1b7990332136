// Stand-in for the Baidu map SDK's OverlayOptions (not on Maven Central): what an overlay shows.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}

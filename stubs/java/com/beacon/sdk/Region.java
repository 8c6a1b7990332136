// Stand-in for the iBeacon SDK's Region (not on Maven Central): the app only receives it, in the
// region callbacks, which the stand-in scanner never makes.
package com.beacon.sdk;

public class Region {
}

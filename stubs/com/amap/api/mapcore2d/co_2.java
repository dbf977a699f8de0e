// Stand-in for the AMap 2D map SDK (a map renderer, not rebuilt; nothing here draws a map): the
// SDK's error type, which the crash reporter catches around its fallback report.
package com.amap.api.mapcore2d;

public class co_2 extends RuntimeException {
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapPoi): a point of interest; the stand-in map
// shows none.
package com.baidu.mapapi.map;

public class MapPoi {
}

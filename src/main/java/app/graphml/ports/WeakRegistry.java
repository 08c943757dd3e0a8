/*
 * Holds a WeakHashMap whose entries are dropped once their keys are unreachable; both accessors
 * return that map.
 */
package app.graphml.ports;

import java.util.Map;
import java.util.WeakHashMap;

class WeakRegistry {
	private WeakHashMap map;

	WeakRegistry() {
		this.map = new WeakHashMap();
	}

	public Map getMap() {
		return map;
	}

	static WeakHashMap extractMap(WeakRegistry wr) {
		return wr.map;
	}
}

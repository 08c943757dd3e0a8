/*
 * Keeps named bundles of collaborators, keyed by interface class, and lets a context holder switch
 * to a bundle by name. register copies the objects from a class-keyed map into a RegistryEntry and
 * requires a PathCalculator and a BendHandler. lookup reads one object back by name and interface.
 * activate installs an entry in a holder, notifies that entry's change listener and refreshes the
 * holder. A separate default entry holds only the default bend handler and path calculator and is
 * never put in the name map.
 */
package app.graphml.ports;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ContextRegistry {
	private final RegistryEntry defaultEntry = new RegistryEntry("DEFAULT");
	
	Map entries;
		
	/**
	 * Read-only live view of the registered names, so it reflects later register and unregister
	 * calls.
	 */
	Set keys;

	ContextRegistry() {
		defaultEntry.bendHandler = new DefaultBendHandler();
		defaultEntry.pathCalculator = new DefaultPathCalculator();
		this.entries = new HashMap();
		this.keys = Collections.unmodifiableSet(entries.keySet());
	}
	
	/**
	 * Returns a new mutable map that holds only the two required handlers; callers can add to it
	 * and pass it to register.
	 */
	public Map buildDefaultHandlers() {
		Map handlers = new HashMap();
		handlers.put(BendHandler.class, new DefaultBendHandler());
		handlers.put(PathCalculator.class, new DefaultPathCalculator());
		return handlers;
	}
		
	/**
	 * Only the sixteen listed interface classes are read. Other keys in the map are ignored, and
	 * absent ones stay null in the entry. Registering a name that already exists replaces its
	 * entry.
	 */
	public void register(String name, Map map) {
		RegistryEntry entry = new RegistryEntry(name);
		
		entry.settings = (Settings)map.get(Settings.class);
		entry.shapeModel = (ShapeModel)map.get(ShapeModel.class);
		entry.renderStrategy = (RenderStrategy)map.get(RenderStrategy.class);
		entry.gridSettings = (GridSettings)map.get(GridSettings.class);
		entry.nodeSettings = (NodeSettings)map.get(NodeSettings.class);
		entry.pathCalculator = (PathCalculator)map.get(PathCalculator.class);
		entry.labelHandler = (LabelHandler)map.get(LabelHandler.class);
		entry.connectionValidator = (ConnectionValidator)map.get(ConnectionValidator.class);
		entry.layoutModel = (LayoutModel)map.get(LayoutModel.class);
		entry.shapeHandler = (ShapeHandler)map.get(ShapeHandler.class);
		entry.bendHandler = (BendHandler)map.get(BendHandler.class);
		entry.routingListener = (RoutingListener)map.get(RoutingListener.class);
		entry.zoomModel = (ZoomModel)map.get(ZoomModel.class);
		entry.changeListener = (ChangeListener)map.get(ChangeListener.class);
		entry.connectorStyle = (ConnectorStyle)map.get(ConnectorStyle.class);
		entry.routeOptions = (RouteOptions)map.get(RouteOptions.class);
		
		// Validation comes after the copying but before the put, so a rejected map leaves the
		// registry unchanged.
		if (entry.pathCalculator == null)
			throw new IllegalArgumentException("Need PathCalculator instance!");
			
		if (entry.bendHandler == null)
			throw new IllegalArgumentException("Need BendHandler instance!");
			
		entries.put(name, entry);
	}

	/**
	 * Returns null for an unknown name, for an interface outside the sixteen handled, or when the
	 * entry never received that object. Classes are compared by identity, so a subinterface or an
	 * implementing class does not match.
	 */
	public Object lookup(String name, Class intf) {
		RegistryEntry entry = (RegistryEntry)entries.get(name);
		if (entry == null)
			return null;
		
		if (intf == Settings.class) {
			return entry.settings;
		} else if (intf == ShapeModel.class) {
			return entry.shapeModel;
		} else if (intf == RenderStrategy.class) {
			return entry.renderStrategy;
		} else if (intf == GridSettings.class) {
			return entry.gridSettings;
		} else if (intf == NodeSettings.class) {
			return entry.nodeSettings;
		} else if (intf == PathCalculator.class) {
			return entry.pathCalculator;
		} else if (intf == LabelHandler.class) {
			return entry.labelHandler;
		} else if (intf == ConnectionValidator.class) {
			return entry.connectionValidator;
		} else if (intf == LayoutModel.class) {
			return entry.layoutModel;
		} else if (intf == ShapeHandler.class) {
			return entry.shapeHandler;
		} else if (intf == BendHandler.class) {
			return entry.bendHandler;
		} else if (intf == RoutingListener.class) {
			return entry.routingListener;
		} else if (intf == ZoomModel.class) {
			return entry.zoomModel;
		} else if (intf == ChangeListener.class) {
			return entry.changeListener;
		} else if (intf == ConnectorStyle.class) {
			return entry.connectorStyle;
		} else if (intf == RouteOptions.class) {
			return entry.routeOptions;
		} else {
			return null;
		}
	}

	RegistryEntry getDefaultEntry() {
		return defaultEntry;
	}

	/**
	 * Throws IllegalArgumentException for an unregistered name. Activating the entry the holder
	 * already has returns at once, without notifying or refreshing.
	 */
	public void activate(ContextHolder cxtHolder, String name) {
		RegistryEntry entry = (RegistryEntry)entries.get(name);
		
		if (entry == null)
			throw new IllegalArgumentException();
		
		if (ContextHolder.getEntry(cxtHolder) == entry)
			return;
			
		ContextHolder.setEntry(cxtHolder, entry);
		// The listener sees the holder with the new entry already set, and it runs before the
		// refresh.
		if (ContextHolder.getEntry(cxtHolder).changeListener != null)
			ContextHolder.getEntry(cxtHolder).changeListener.onActivate(cxtHolder);
			
		cxtHolder.refresh();
		
		if (!NodeRealizer.enabled) return;
		throw new IllegalArgumentException();
	}

	public Set getKeys() {
		return keys;
	}

	/**
	 * An unknown name is ignored; a removed name disappears from getKeys at once.
	 */
	public void unregister(String name) {
		entries.remove(name);
	}
}

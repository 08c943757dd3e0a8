/*
 * Registry of named node configurations, each bundling seventeen optional strategy objects keyed
 * by their interface class. defineConfig copies entries from a class-keyed map into a new
 * NodeConfig stored by name, and getConfigFor reads one strategy back. applyConfig attaches a
 * stored config to a realizer and refreshes it by running the initializer, invalidating layout and
 * recomputing bounds. Realizers hold configs by reference, so all realizers given one name share
 * its strategy objects.
 */
package app.graphml.ports;

import app.graphml.ports.hierarchy.AutoBoundsFeature;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeRealizerConfigs
{
  /**
   * Held outside the configs map, so lookups by name never return this instance.
   */
  private final NodeConfig defaultConfig = new NodeConfig("DEFAULT");
  Map configs = new HashMap();
  /**
   * Live read-only view of the map's keys: later defines and removals show through it, but callers
   * cannot change the map with it.
   */
  Set configNames = Collections.unmodifiableSet(configs.keySet());

  NodeRealizerConfigs()
  {
  }

  /**
   * Gives callers a fresh empty map to fill with interface-class keys and implementations before
   * passing it to defineConfig.
   */
  public Map newMap()
  {
    return new HashMap();
  }

  /**
   * Defining an existing name replaces the map entry, but realizers already holding the old
   * NodeConfig keep it until applyConfig is called again.
   */
  public void defineConfig(String configName, Map configurations)
  {
    NodeConfig config = createConfig(configName, configurations);
    configs.put(configName, config);
  }

  /**
   * Returns null for an unknown name, for a class with no entry and for a class outside the
   * recognized interfaces. Matching is by exact class identity, so an implementation class never
   * matches.
   */
  public Object getConfigFor(String configName, Class implementationClass)
  {
    NodeConfig config = ((NodeConfig) configs.get(configName));

    if (config != null)
    {
      if (implementationClass == Painter.class)
      {
        return config.painter;
      }
      else if (implementationClass == ContainsTest.class)
      {
        return config.containsTest;
      }
      else if (implementationClass == IntersectionTest.class)
      {
        return config.intersectionTest;
      }
      else if (implementationClass == UnionRectCalculator.class)
      {
        return config.unionRectCalculator;
      }
      else if (implementationClass == BoundsChangedHandler.class)
      {
        return config.boundsChangedHandler;
      }
      else if (implementationClass == HotSpotPainter.class)
      {
        return config.hotSpotPainter;
      }
      else if (implementationClass == HotSpotHitTest.class)
      {
        return config.hotSpotHitTest;
      }
      else if (implementationClass == LayerHandler.class)
      {
        return config.layerHandler;
      }
      else if (implementationClass == PortCandidateListProvider.class)
      {
        return config.portCandidateListProvider;
      }
      else if (implementationClass == SizeConstraintProvider.class)
      {
        return config.sizeConstraintProvider;
      }
      else if (implementationClass == MouseInputEditorProvider.class)
      {
        return config.mouseInputEditorProvider;
      }
      else if (implementationClass == AutoBoundsFeature.class)
      {
        return config.autoBoundsFeature;
      }

      else if (implementationClass == UserDataHandler.class)
      {
        return config.userDataHandler;
      }
      else if (implementationClass == Initializer.class)
      {
        return config.initializer;
      }
      else if (implementationClass == LabelBoundsChangedHandler.class)
      {
        return config.labelBoundsChangedHandler;
      }
      else if (implementationClass == StateChangeHandler.class)
      {
        return config.stateChangeHandler;
      }
      else if (implementationClass == PortConstraintProvider.class)
      {
        return config.portConstraintProvider;
      }
    }

    return null;
  }


  NodeConfig getDefaultConfig()
  {
    return defaultConfig;
  }


  /**
   * Unlike getConfigFor, this treats an unknown name as an error rather than returning null.
   */
  NodeConfig getConfig(String configName)
  {
    NodeConfig config = (NodeConfig) configs.get(configName);

    if (config == null)
    {
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configName + "\"");
    }
    return config;
  }


  public void applyConfig(GenericNodeRealizer realizer, String configName)
  {
    NodeConfig config = getConfig(configName);

    // The identity check skips the initializer and bounds refresh when the realizer already uses
    // this exact config object.
    if (realizer.config != config)
    {
      realizer.config = config;
      refreshNode(realizer);
    }
  }


  public Set getConfigNames()
  {
    return configNames;
  }


  /**
   * Removing a name does not detach realizers already using that config.
   */
  public void removeConfig(String configName)
  {
    configs.remove(configName);
  }


  /**
   * The initializer runs before layout is invalidated and bounds are refreshed, so those steps see
   * any changes it makes; a config without an initializer just gets the refresh.
   */
  static void refreshNode(GenericNodeRealizer realizer)
  {
    /*
     * Let the configuration's initializer set up the realizer.
     */
    Initializer initializer = realizer.config.initializer;

    if (initializer != null)
    {
      initializer.initialize(realizer);
    }

    realizer.invalidateLayout();
    realizer.refreshBounds();
  }


  /**
   * Gives the realizer a private config built from the map, never registered by name, and
   * refreshes it unconditionally.
   */
  static void setNodeConfig(GenericNodeRealizer realizer, String configName, Map configurations)
  {
    realizer.config = NodeRealizerConfigs.createConfig(configName, configurations);
    refreshNode(realizer);
  }


  /**
   * A missing key leaves the matching field null, and a value of the wrong type under a key throws
   * ClassCastException here.
   */
  private static NodeConfig createConfig(String configName, Map configurations)
  {
    NodeConfig config = new NodeConfig(configName);

    config.painter = ((Painter) configurations.get(Painter.class));
    config.containsTest = ((ContainsTest) configurations.get(ContainsTest.class));
    config.intersectionTest = ((IntersectionTest) configurations.get(IntersectionTest.class));
    config.unionRectCalculator = ((UnionRectCalculator) configurations.get(UnionRectCalculator.class));
    config.boundsChangedHandler = ((BoundsChangedHandler) configurations.get(BoundsChangedHandler.class));
    config.hotSpotPainter = ((HotSpotPainter) configurations.get(HotSpotPainter.class));
    config.hotSpotHitTest = ((HotSpotHitTest) configurations.get(HotSpotHitTest.class));
    config.layerHandler = ((LayerHandler) configurations.get(LayerHandler.class));
    config.portCandidateListProvider = ((PortCandidateListProvider) configurations.get(PortCandidateListProvider.class));
    config.sizeConstraintProvider = ((SizeConstraintProvider) configurations.get(SizeConstraintProvider.class));
    config.mouseInputEditorProvider = ((MouseInputEditorProvider) configurations.get(MouseInputEditorProvider.class));
    config.autoBoundsFeature = ((AutoBoundsFeature) configurations.get(AutoBoundsFeature.class));
    config.userDataHandler = ((UserDataHandler) configurations.get(UserDataHandler.class));
    config.initializer = ((Initializer) configurations.get(Initializer.class));
    config.labelBoundsChangedHandler = ((LabelBoundsChangedHandler) configurations.get(LabelBoundsChangedHandler.class));
    config.stateChangeHandler = ((StateChangeHandler) configurations.get(StateChangeHandler.class));
    config.portConstraintProvider = ((PortConstraintProvider) configurations.get(PortConstraintProvider.class));
    return config;
  }
}

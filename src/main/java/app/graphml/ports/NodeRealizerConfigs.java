package app.graphml.ports;

import app.graphml.ports.hierarchy.AutoBoundsFeature;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeRealizerConfigs
{
  /**
   * This config is not stored in configs, so getConfig("DEFAULT") throws unless a config of that
   * name is defined.
   */
  private final NodeConfig defaultConfig = new NodeConfig("DEFAULT");
  Map configs = new HashMap();
  /**
   * Read-only live view of the map's keys, so it reflects later defineConfig and removeConfig
   * calls. Reassigning configs would leave this view on the old map.
   */
  Set configNames = Collections.unmodifiableSet(configs.keySet());

  NodeRealizerConfigs()
  {
  }

  public Map newMap()
  {
    return new HashMap();
  }

  /**
   * Replaces any config with the same name. Realizers already holding the old NodeConfig keep it
   * until applyConfig runs again.
   */
  public void defineConfig(String configNameT, Map configurationsT)
  {
    NodeConfig config = createConfig(configNameT, configurationsT);
    configs.put(configNameT, config);
  }

  /**
   * Lookup is by exact Class identity, so a subtype or an unlisted class gives null, as does an
   * unknown name or an entry left out of the definition.
   */
  public Object getConfigFor(String configNameT, Class implementationClassT)
  {
    NodeConfig config = ((NodeConfig) configs.get(configNameT));

    if (config != null)
    {
      if (implementationClassT == Painter.class)
      {
        return config.painter;
      }
      else if (implementationClassT == ContainsTest.class)
      {
        return config.containsTest;
      }
      else if (implementationClassT == IntersectionTest.class)
      {
        return config.intersectionTest;
      }
      else if (implementationClassT == UnionRectCalculator.class)
      {
        return config.unionRectCalculator;
      }
      else if (implementationClassT == BoundsChangedHandler.class)
      {
        return config.boundsChangedHandler;
      }
      else if (implementationClassT == HotSpotPainter.class)
      {
        return config.hotSpotPainter;
      }
      else if (implementationClassT == HotSpotHitTest.class)
      {
        return config.hotSpotHitTest;
      }
      else if (implementationClassT == LayerHandler.class)
      {
        return config.layerHandler;
      }
      else if (implementationClassT == PortCandidateListProvider.class)
      {
        return config.portCandidateListProvider;
      }
      else if (implementationClassT == SizeConstraintProvider.class)
      {
        return config.sizeConstraintProvider;
      }
      else if (implementationClassT == MouseInputEditorProvider.class)
      {
        return config.mouseInputEditorProvider;
      }
      else if (implementationClassT == AutoBoundsFeature.class)
      {
        return config.autoBoundsFeature;
      }

      else if (implementationClassT == UserDataHandler.class)
      {
        return config.userDataHandler;
      }
      else if (implementationClassT == Initializer.class)
      {
        return config.initializer;
      }
      else if (implementationClassT == LabelBoundsChangedHandler.class)
      {
        return config.labelBoundsChangedHandler;
      }
      else if (implementationClassT == StateChangeHandler.class)
      {
        return config.stateChangeHandler;
      }
      else if (implementationClassT == PortConstraintProvider.class)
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
   * Unlike getConfigFor, an unknown name is an error here.
   */
  NodeConfig getConfig(String configNameT)
  {
    NodeConfig config = (NodeConfig) configs.get(configNameT);

    if (config == null)
    {
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configNameT + "\"");
    }
    return config;
  }


  public void applyConfig(GenericNodeRealizer nodeRealizerT, String cfgT)
  {
    NodeConfig config = getConfig(cfgT);

    // The comparison is by identity, so re-applying the same registered config skips the
    // initializer and the refresh.
    if (nodeRealizerT.config != config)
    {
      nodeRealizerT.config = config;
      refreshNode(nodeRealizerT);
    }
  }


  public Set getConfigNames()
  {
    return configNames;
  }


  /**
   * Realizers already using the removed config keep their reference to it.
   */
  public void removeConfig(String cfgT)
  {
    configs.remove(cfgT);
  }


  static void refreshNode(GenericNodeRealizer nodeRealizerT)
  {
    /*
     * Let the configuration's initializer set up the realizer.
     */
    Initializer initializer = nodeRealizerT.config.initializer;

    if (initializer != null)
    {
      initializer.initialize(nodeRealizerT);
    }

    // Layout and bounds are recomputed after the initializer so that they reflect whatever it set.
    nodeRealizerT.invalidateLayout();
    nodeRealizerT.refreshBounds();
  }


  /**
   * Builds a fresh config that is not registered under its name, so later applyConfig calls with
   * that name cannot resolve to it, and always refreshes.
   */
  static void setNodeConfig(GenericNodeRealizer nodeRealizerT, String configNameT, Map configurationsT)
  {
    nodeRealizerT.config = NodeRealizerConfigs.createConfig(configNameT, configurationsT);
    refreshNode(nodeRealizerT);
  }


  /**
   * Keys are the interface Class objects. A missing key leaves that member null, and a value of
   * the wrong type raises ClassCastException.
   */
  private static NodeConfig createConfig(String configNameT, Map configurationsT)
  {
    NodeConfig config = new NodeConfig(configNameT);

    config.painter = ((Painter) configurationsT.get(Painter.class));
    config.containsTest = ((ContainsTest) configurationsT.get(ContainsTest.class));
    config.intersectionTest = ((IntersectionTest) configurationsT.get(IntersectionTest.class));
    config.unionRectCalculator = ((UnionRectCalculator) configurationsT.get(UnionRectCalculator.class));
    config.boundsChangedHandler = ((BoundsChangedHandler) configurationsT.get(BoundsChangedHandler.class));
    config.hotSpotPainter = ((HotSpotPainter) configurationsT.get(HotSpotPainter.class));
    config.hotSpotHitTest = ((HotSpotHitTest) configurationsT.get(HotSpotHitTest.class));
    config.layerHandler = ((LayerHandler) configurationsT.get(LayerHandler.class));
    config.portCandidateListProvider = ((PortCandidateListProvider) configurationsT.get(PortCandidateListProvider.class));
    config.sizeConstraintProvider = ((SizeConstraintProvider) configurationsT.get(SizeConstraintProvider.class));
    config.mouseInputEditorProvider = ((MouseInputEditorProvider) configurationsT.get(MouseInputEditorProvider.class));
    config.autoBoundsFeature = ((AutoBoundsFeature) configurationsT.get(AutoBoundsFeature.class));
    config.userDataHandler = ((UserDataHandler) configurationsT.get(UserDataHandler.class));
    config.initializer = ((Initializer) configurationsT.get(Initializer.class));
    config.labelBoundsChangedHandler = ((LabelBoundsChangedHandler) configurationsT.get(LabelBoundsChangedHandler.class));
    config.stateChangeHandler = ((StateChangeHandler) configurationsT.get(StateChangeHandler.class));
    config.portConstraintProvider = ((PortConstraintProvider) configurationsT.get(PortConstraintProvider.class));
    return config;
  }
}

/*
 * Collects services for a named graph setup from two maps. The serializer and deserializer
 * registries come from the defaults overlaid with the custom entries, so a custom entry wins for
 * the same key.
 */
package app.graphml.ports;

import java.util.HashMap;
import java.util.Map;

final class ResolvedServices {
  final SerializerRegistry provider;
  final ParserRegistry parser;

  /**
   * Both maps must be non-null, since putAll and get throw NullPointerException on a null map.
   */
  public ResolvedServices(Map customServices, Map defaultServices, String name) {
    HashMap merged = new HashMap();
    merged.putAll(defaultServices);
    merged.putAll(customServices);
    provider = (SerializerRegistry)merged.get(SerializerRegistry.class);
    registry = (DeserializerRegistry)merged.get(DeserializerRegistry.class);
    // Graph factory, codec and parser are read from the custom map only, and stay null when it
    // lacks them.
    graphFactory = (GraphFactory)customServices.get(GraphFactory.class);
    codec = (ValueCodec)customServices.get(ValueCodec.class);
    parser = (ParserRegistry)customServices.get(ParserRegistry.class);
    key = name;
  }

  final GraphFactory graphFactory;
  final ValueCodec codec;
  final DeserializerRegistry registry;
  final String key;
}

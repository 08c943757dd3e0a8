/*
 * GraphML handler that reads and writes two element kinds in one fixed namespace. The first is a
 * port label model with an offset and a local-candidates flag. The second is a parameter holding a
 * position and an owner, resolved by id from a node realizer's user data. parse inspects the
 * current XML element and sets a result only for those two local names. serialize writes the
 * matching element and marks the event handled. Positions 0 to 4 are written as names and other
 * values as numbers, and parsePosition accepts both forms, so written values read back unchanged.
 */
package app.graphml.ports;

import app.graph.GraphNode;
import app.io.graphml.ReferencedObject;
import app.io.graphml.input.CreationProperties;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationException;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseContext;
import app.io.graphml.input.ReferenceResolver;
import app.io.graphml.output.GraphMLWriteContext;
import app.io.graphml.output.IdProvider;
import app.io.graphml.output.SerializationEvent;
import app.io.graphml.output.SerializationException;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.XmlWriter;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class PortLabelModelSerializer implements SerializationHandler, DeserializationHandler {
  private static final String MODEL_TAG = "PortLabelModel";
  private static final String PARAMETER_TAG = "PortLabelModelParameter";

  public void parse(DeserializationEvent context) throws DeserializationException {
    Node element = context.getXmlNode();
    // Non-element nodes and elements from other namespaces get no result, which leaves the event
    // to other handlers.
    if (element.getNodeType() != Node.ELEMENT_NODE
        || !"http://www.yworks.com/xml/graphml".equals(element.getNamespaceURI())) {
      return;
    }
    String localName = element.getLocalName();
    if (MODEL_TAG.equals(localName)) {
      // Defaults when attributes are absent: offset 0 and candidates enabled.
      double offset = 0.0d;
      boolean candidates = true;
      NamedNodeMap attributes = element.getAttributes();
      Node offsetAttr = attributes.getNamedItem("offset");
      if (offsetAttr != null) {
        // A non-numeric offset throws NumberFormatException out of parse.
        offset = Double.parseDouble(offsetAttr.getNodeValue());
      }
      Node candidatesAttr = attributes.getNamedItem("localCandidatesEnabled");
      if (candidatesAttr != null) {
        // Boolean.valueOf gives true only for the text true in any case; any other text gives
        // false.
        candidates = Boolean.valueOf(candidatesAttr.getNodeValue());
      }
      context.setResult(new PortLabelModel(offset, candidates));
      if (!NodeRealizer.TRACE) return;
    }
    if (!PARAMETER_TAG.equals(localName)) return;
    NamedNodeMap attributes = element.getAttributes();
    Object owner = null;
    // The id is the one writeRealizerId emits. It is resolved under the node-id creation property,
    // and only a NodeDataKey with a realizer yields an owner; otherwise owner stays null.
    Node ownerAttr = attributes.getNamedItem("id");
    if (ownerAttr != null) {
      GraphMLParseContext services = context.getContext();
      CreationProperties props = (CreationProperties)services.lookup(CreationProperties.class);
      ReferenceResolver resolver = (ReferenceResolver)services.lookup(ReferenceResolver.class);
      ReferencedObject resolved = resolver.resolve(services,
          (String)props.get("y.io.graphml.input.CreationPropertyKeys.NODE_ID"), ownerAttr.getNodeValue());
      if (resolved instanceof NodeDataKey) {
        NodeDataKey dataKey = (NodeDataKey)resolved;
        NodeRealizer realizer = dataKey.getRealizer();
        if (realizer != null) owner = realizer.getUserData(dataKey);
      }
    }
    // A missing position defaults to 0, which formatPosition writes as north.
    byte position = 0;
    Node positionAttr = attributes.getNamedItem("position");
    if (positionAttr != null) {
      position = parsePosition(positionAttr.getNodeValue());
    }
    context.setResult(new PortParameter(owner, position));
  }

  public void serialize(SerializationEvent context) throws SerializationException {
    Object value = context.getItem();
    // A model value is written as an empty element with two attributes, then marked handled.
    if (value instanceof PortLabelModel) {
      PortLabelModel model = (PortLabelModel)value;
      XmlWriter writer = context.getWriter();
      writer.writeStartElement(MODEL_TAG, "http://www.yworks.com/xml/graphml");
      writer.writeAttribute("offset", model.getOffset());
      writer.writeAttribute("localCandidatesEnabled", model.isLocalCandidatesEnabled());
      writer.writeEndElement();
      context.setHandled(true);
      if (!NodeRealizer.TRACE) return;
    }
    // Values that are neither model nor parameter are not marked handled.
    if (!PortLabelModel.isParameter(value)) return;
    PortParameter parameter = PortLabelModel.toParameter(value);
    XmlWriter writer = context.getWriter();
    writer.writeStartElement(PARAMETER_TAG, "http://www.yworks.com/xml/graphml");
    // The id attribute is written before position. It is omitted when there is no current realizer
    // or no matching key.
    writeRealizerId(parameter, writer, context.getContext());
    writer.writeAttribute("position", formatPosition(parameter.position));
    writer.writeEndElement();
    context.setHandled(true);
  }

  private void writeRealizerId(PortParameter parameter, XmlWriter writer, GraphMLWriteContext context) {
    Object realizerValue = context.getProperty("y.io.graphml.output.SerializationProperties.CURRENT_NODE_REALIZER");
    if (!(realizerValue instanceof NodeRealizer)) return;
    // The cast assumes the current object is a node whenever the realizer property holds a
    // NodeRealizer.
    GraphNode node = (GraphNode)context.getCurrentObject();
    NodeRealizer realizer = (NodeRealizer)realizerValue;
    NodeDataKey key = PortLabelModel.findKey(realizer, parameter);
    if (key == null) return;
    IdProvider idProvider = (IdProvider)context.lookup(IdProvider.class);
    // The IdProvider maps the key, in the context of this node, to the id that parse later
    // resolves back.
    String id = idProvider.getId(key, node, context);
    writer.writeAttribute("id", id);
  }

  private byte parsePosition(String value) {
    // Names match case-insensitively, so East gives 2. Other text is parsed as a signed byte: 7
    // gives 7, while 300 or left fall back to 0.
    String lower = value.toLowerCase();
    if ("north".equals(lower)) return 0;
    if ("south".equals(lower)) return 1;
    if ("east".equals(lower)) return 2;
    if ("west".equals(lower)) return 3;
    if ("center".equals(lower)) return 4;
    try {
      return Byte.parseByte(value);
    } catch (NumberFormatException ignored) {
      return 0;
    }
  }

  /**
   * Inverse of parsePosition. For example, 2 becomes east, and any byte outside 0..4, such as -1,
   * becomes its decimal text.
   */
  private String formatPosition(byte position) {
    switch (position) {
      case 0: return "north";
      case 1: return "south";
      case 2: return "east";
      case 3: return "west";
      case 4: return "center";
      default: return Byte.toString(position);
    }
  }
}

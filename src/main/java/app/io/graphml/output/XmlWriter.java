/*
 * Builds XML text in a StringBuilder and keeps a stack of open elements as {localName, namespace}
 * pairs. A start tag is left open so that attributes can follow. The next start element closes it
 * with '>'. If an end element comes first, the element had no content and is closed as '/>'.
 */
package app.io.graphml.output;

import java.util.ArrayList;

/**
 * Writes XML text. An element whose namespace differs from its parent's
 * declares it as default namespace.
 */
public class XmlWriter {

    public void writeStartElement(String localName, String ns) {
        closeStartTag();
        // The root element has no parent namespace, so it declares its own as the default.
        String parentNs = open.isEmpty() ? null : ((String[]) open.get(open.size() - 1))[1];
        out.append('<').append(localName);
        open.add(new String[] {localName, ns});
        inStartTag = true;
        if (!ns.equals(parentNs)) {
            writeAttribute("xmlns", ns);
        }
    }

    public void writeAttribute(String name, Object value) {
        // The ampersand is replaced first so that the entities added afterwards are not escaped a
        // second time.
        String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
        out.append(' ').append(name).append("=\"").append(text).append('"');
    }

    public void writeEndElement() {
        String[] element = (String[]) open.remove(open.size() - 1);
        if (inStartTag) {
            out.append("/>");
            inStartTag = false;
        } else {
            out.append("</").append(element[0]).append('>');
        }
    }

    public String toString() {
        return out.toString();
    }

    private void closeStartTag() {
        if (inStartTag) {
            out.append('>');
            inStartTag = false;
        }
    }

    //================================== INSTANCE VARS =====================================

    private final StringBuilder out = new StringBuilder();
    private final ArrayList open = new ArrayList();
    private boolean inStartTag;
}

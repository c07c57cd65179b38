package oracle.AQ.xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reading XML in the tests: parsing text, and walking child elements by local name.
 */
class Dom
{
  static Element parse (String xml) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    // Without namespace awareness getLocalName() returns null for elements, and names() and at()
    // would match nothing.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
                  .getDocumentElement();
  }

  // The local names of the child elements, in order.
  static List<String> names (Node parent)
  {
    List<String> names = new ArrayList<String>();

    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() == Node.ELEMENT_NODE)
        names.add(n.getLocalName());
    return names;
  }

  // Follows a path of child element names; null where one is missing.
  static Element at (Node parent, String... path)
  {
    Node node = parent;

    for (String name : path)
    {
      Node found = null;
      // Only the first child with the name is followed; later ones with the same name are never
      // reached.
      for (Node n = node.getFirstChild(); n != null && found == null; n = n.getNextSibling())
        if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName()))
          found = n;
      if (found == null)
        return null;
      node = found;
    }
    // With an empty path the parent itself is returned, so it must then be an Element.
    return (Element) node;
  }

  static String text (Node parent, String... path)
  {
    Element el = at(parent, path);

    // The text of all descendants, joined, not only the element's own text.
    return (el == null) ? null : el.getTextContent();
  }
}

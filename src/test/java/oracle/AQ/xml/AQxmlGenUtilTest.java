/*
 * Tests for AQxmlGenUtil, which turns JMS messages and agents into XML elements. Each test builds
 * a message, writes it under a messages element through the shared write helper, and then walks
 * the result by element name with Dom. Together they pin down the element order in the message and
 * payload, which header and property elements appear and when each is left out, the form of typed
 * values, hex byte text, and the signature and agent subtrees.
 */
package oracle.AQ.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.GregorianCalendar;
import java.util.List;

import oracle.jms.AQjmsAgent;
import oracle.jms.AQjmsBytesMessage;
import oracle.jms.AQjmsMapMessage;
import oracle.jms.AQjmsMessage;
import oracle.jms.AQjmsObjectMessage;
import oracle.jms.AQjmsSignature;
import oracle.jms.AQjmsTextMessage;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class AQxmlGenUtilTest
{
  /**
   * Matches the shape of the genXmlJms...Message methods, so each one can be passed to write as a
   * method reference.
   */
  interface Gen
  {
    void gen (Object message, XMLDocument doc, Node msgs_node, int msg_num);
  }

  // Writes the message under a messages element and returns its message element.
  static Element write (AQjmsMessage message, Gen gen)
  {
    XMLDocument doc = new XMLDocument();
    Node msgs = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", "messages");

    doc.appendChild(msgs);
    // A fixed id replaces any id already set, so the header check can expect "0A1B2C", the id
    // without its first three characters.
    message.setJMSMessageID("ID:0A1B2C");
    // Message number 7 is what the text test expects to see in message_number.
    gen.gen(message, doc, msgs, 7);
    return Dom.at(msgs, "message");
  }

  /**
   * Produces the bytes of standard Java serialisation. The stream is closed before toByteArray so
   * that all buffered bytes are in out.
   */
  static byte[] serialized (Object object) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ObjectOutputStream objects = new ObjectOutputStream(out))
    {
      objects.writeObject(object);
    }
    return out.toByteArray();
  }

  @Test
  void textMessage ()
  {
    AQjmsTextMessage message = new AQjmsTextMessage();
    message.setText("hello");
    message.setStringProperty("color", "red");
    // Only a signature value is set, which is enough to put a SIGNATURE element between the header
    // and the payload.
    message.setSignature(new AQjmsSignature(null, null, null, null, new byte[] { 1 }));

    Element msg = write(message, AQxmlGenUtil::genXmlJmsTextMessage);
    assertEquals(List.of("message_number", "message_header", "SIGNATURE", "message_payload"),
                 Dom.names(msg));
    assertEquals("7", Dom.text(msg, "message_number"));
    Element jms = Dom.at(msg, "message_payload", "jms_text_message");
    // The oracle properties come first, then the user properties, which appear here because
    // "color" was set, and then the text.
    assertEquals(List.of("oracle_jms_properties", "user_properties", "text_data"),
                 Dom.names(jms));
    assertEquals("hello", Dom.text(jms, "text_data"));
  }

  @Test
  void bytesMessage ()
  {
    AQjmsBytesMessage message = new AQjmsBytesMessage();
    // The two bytes are expected back as the lower-case hex "0aff".
    message.writeBytes(new byte[] { 0x0a, (byte) 0xff });

    Element jms = Dom.at(write(message, AQxmlGenUtil::genXmlJmsBytesMessage),
                         "message_payload", "jms_bytes_message");
    // No property was set, so no user_properties element is written.
    assertEquals(List.of("oracle_jms_properties", "bytes_data"), Dom.names(jms));
    assertEquals("0aff", Dom.text(jms, "bytes_data"));
  }

  @Test
  void mapMessageWritesTypedItems ()
  {
    AQjmsMapMessage message = new AQjmsMapMessage();
    message.setObject("s", "x");
    message.setObject("i", 5);
    message.setObject("b", Boolean.TRUE);
    message.setObject("y", new byte[] { 0x0a, (byte) 0xff });
    // A null value is written as an empty string_value.
    message.setObject("n", null);
    message.setObject("c", 'z');

    Element map = Dom.at(write(message, AQxmlGenUtil::genXmlJmsMapMessage),
                         "message_payload", "jms_map_message", "map_data");
    // The loop below walks the items as siblings and expects them in the order they were set.
    assertEquals(List.of("item", "item", "item", "item", "item", "item"), Dom.names(map));
    Node item = Dom.at(map, "item");
    String[][] expected = { { "s", "string_value", "x" }, { "i", "int_value", "5" },
                            { "b", "boolean_value", "true" }, { "y", "bytes_value", "0aff" },
                            { "n", "string_value", "" }, { "c", "char_value", "z" } };
    for (String[] e : expected)
    {
      // Each item holds exactly a name followed by one typed element.
      assertEquals(List.of("name", e[1]), Dom.names(item));
      assertEquals(e[0], Dom.text(item, "name"));
      assertEquals(e[2], Dom.text(item, e[1]));
      item = item.getNextSibling();
    }
  }

  @Test
  void objectMessageWritesTheSerialisedObjectAsHex () throws Exception
  {
    AQjmsObjectMessage message = new AQjmsObjectMessage();
    message.setObject("payload");

    Element jms = Dom.at(write(message, AQxmlGenUtil::genXmlJmsObjectMessage),
                         "message_payload", "jms_object_message");
    // The expected text is built from the same serialisation and the same hex conversion, so the
    // check holds without spelling out any bytes.
    assertEquals(AQxmlXid.ByteArraytoString(serialized("payload")),
                 Dom.text(jms, "ser_object_data"));
  }

  @Test
  void messageHeaderRules ()
  {
    AQjmsTextMessage message = new AQjmsTextMessage();
    // The expiration stays 0 here, which the header writes as -1.
    message.setJMSTimestamp(2000);

    // expiration 0: -1; message_id without its first three characters; no user properties
    Element msg = write(message, AQxmlGenUtil::genXmlJmsTextMessage);
    assertEquals("0A1B2C", Dom.text(msg, "message_header", "message_id"));
    assertEquals("-1", Dom.text(msg, "message_header", "expiration"));
    assertEquals(List.of("oracle_jms_properties", "text_data"),
                 Dom.names(Dom.at(msg, "message_payload", "jms_text_message")));

    // otherwise expiration less timestamp; each property value under its typed element; the
    // timestamp's hour counts to 23
    long afternoon = new GregorianCalendar(2026, 0, 2, 15, 4, 5).getTimeInMillis();
    message.setJMSTimestamp(afternoon);
    message.setJMSExpiration(afternoon + 3000);
    // The long and the double go under long_value and double_value. JMSXUserID goes to the
    // oracle_jms_properties userid instead, which is why only two property elements appear.
    message.setObjectProperty("n", 3L);
    message.setObjectProperty("d", 1.5);
    message.setObjectProperty("JMSXUserID", "scott");
    msg = write(message, AQxmlGenUtil::genXmlJmsTextMessage);
    // The expiration is written relative to the timestamp: (t + 3000) - t gives 3000.
    assertEquals("3000", Dom.text(msg, "message_header", "expiration"));
    Element jms = Dom.at(msg, "message_payload", "jms_text_message");
    assertEquals("scott", Dom.text(jms, "oracle_jms_properties", "userid"));
    // The calendar and the expected text both use the default time zone, so the check does not
    // depend on where it runs. Hour 15 must show as 15, not 03.
    assertEquals("01/02/2026 15:04:05", Dom.text(jms, "oracle_jms_properties", "timestamp"));
    Element props = Dom.at(jms, "user_properties");
    assertEquals(List.of("property", "property"), Dom.names(props));
    assertEquals("3", Dom.text(props, "property", "long_value"));
    // The last property element is the double, the second one set.
    assertEquals("1.5", Dom.text(props.getLastChild(), "double_value"));
  }

  @Test
  void signatureRules ()
  {
    AQjmsTextMessage message = new AQjmsTextMessage();

    // every field: one SIGNEDINFO, one REFERENCE, SIGNATUREVALUE straight under SIGNATURE
    message.setSignature(new AQjmsSignature("c14n", "rsa", "sha1", new byte[] { 1, 2 },
                                            new byte[] { (byte) 0xff }));
    Element sig = Dom.at(write(message, AQxmlGenUtil::genXmlJmsTextMessage), "SIGNATURE");
    // SIGNATUREVALUE is a sibling of SIGNEDINFO, not a child of it.
    assertEquals(List.of("SIGNEDINFO", "SIGNATUREVALUE"), Dom.names(sig));
    assertEquals(List.of("CANONICALIZATIONMETHOD", "SIGNATUREMETHOD", "REFERENCE"),
                 Dom.names(Dom.at(sig, "SIGNEDINFO")));
    Element ref = Dom.at(sig, "SIGNEDINFO", "REFERENCE");
    assertEquals(List.of("DIGESTMETHOD", "DIGESTVALUE"), Dom.names(ref));
    // The digest method is written as an algorithm attribute, not as text.
    assertEquals("sha1", Dom.at(ref, "DIGESTMETHOD").getAttribute("algorithm"));
    assertEquals("0102", Dom.text(ref, "DIGESTVALUE"));
    assertEquals("ff", Dom.text(sig, "SIGNATUREVALUE"));

    // a digest value alone makes its SIGNEDINFO and REFERENCE
    message.setSignature(new AQjmsSignature(null, null, null, new byte[] { 3 }, null));
    sig = Dom.at(write(message, AQxmlGenUtil::genXmlJmsTextMessage), "SIGNATURE");
    // With no signature value, SIGNEDINFO is the only child.
    assertEquals(List.of("SIGNEDINFO"), Dom.names(sig));
    assertEquals("03", Dom.text(sig, "SIGNEDINFO", "REFERENCE", "DIGESTVALUE"));
  }

  @Test
  void agent ()
  {
    XMLDocument doc = new XMLDocument();
    Node node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", "sender_id");

    // Protocol 2 is written as the text "2".
    AQxmlGenUtil.genXml(new AQjmsAgent("app", "q@db", 2), doc, node);
    assertEquals(List.of("agent_name", "address", "protocol"), Dom.names(node));
    assertEquals("app", Dom.text(node, "agent_name"));
    assertEquals("q@db", Dom.text(node, "address"));
    assertEquals("2", Dom.text(node, "protocol"));
  }

  @Test
  void agentRules ()
  {
    AQjmsTextMessage message = new AQjmsTextMessage();

    // only what is present: no address, protocol 0 left out
    message.setSenderID(new AQjmsAgent("app", null, 0));
    // a reply-to named " " with no address is left out
    message.setJMSReplyTo(new AQjmsAgent(" ", null, 0));
    Element msg = write(message, AQxmlGenUtil::genXmlJmsTextMessage);
    // Only the name is written: the null address and protocol 0 are both left out.
    assertEquals(List.of("agent_name"), Dom.names(Dom.at(msg, "message_header", "sender_id")));
    assertNull(Dom.at(msg, "message_payload", "jms_text_message", "oracle_jms_properties",
                      "reply_to"));

    // a reply-to with an address and no name
    message.setJMSReplyTo(new AQjmsAgent(null, "q@db", 0));
    msg = write(message, AQxmlGenUtil::genXmlJmsTextMessage);
    // The address alone is enough for reply_to to be written.
    assertEquals("q@db", Dom.text(msg, "message_payload", "jms_text_message",
                                  "oracle_jms_properties", "reply_to", "address"));
  }
}

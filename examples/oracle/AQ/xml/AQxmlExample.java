/*
 * A command-line driver for the AQ XML library: the first argument picks one call, the remaining
 * arguments supply its inputs, and the results are printed to standard output as name=value lines.
 * The commit, rollback, seqnum and typeinfo commands build a request and print it as request_xml.
 * The decode- commands read a response file and print each OUT parameter. The message command
 * fills in a JMS message of the given kind and prints it as a messages document. A wrong command
 * or a wrong argument count prints the usage text and exits with status 2.
 */
package oracle.AQ.xml;

import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

import oracle.jms.AQjmsBytesMessage;
import oracle.jms.AQjmsMapMessage;
import oracle.jms.AQjmsMessage;
import oracle.jms.AQjmsObjectMessage;
import oracle.jms.AQjmsTextMessage;
import oracle.sql.ARRAY;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Node;

/**
 * Does the calling database's part: calls the library with values from its arguments, handing
 * one-element arrays as OUT parameters, and prints each OUT value as name=value, one a line.
 */
public class AQxmlExample
{
   static final String USAGE = "usage: commit | rollback | seqnum QUEUE DBLINK QID | "
      + "typeinfo QUEUE | decode-commit|decode-rollback|decode-push|decode-qtype|decode-seqnum FILE"
      + " | message text|bytes|map|object PAYLOAD [NAME=VALUE ...]";

   public static void main(String[] args) throws Exception
   {
      // With no arguments, cmd is empty, so every branch fails and the usage text is printed.
      String   cmd = (args.length > 0) ? args[0] : "";
      // A one-element array acts as an OUT parameter: the library call stores the request text in
      // out[0].
      String[] out = new String[1];

      // Each command must have its exact argument count; for example, "seqnum Q" with only two
      // arguments falls through to the usage text.
      if (cmd.equals("commit") && args.length == 1)
         AQxmlUtil.commitRequest(out);
      else if (cmd.equals("rollback") && args.length == 1)
         AQxmlUtil.rollbackRequest(out);
      else if (cmd.equals("seqnum") && args.length == 4)
         AQxmlUtil.seqNumRequest(args[1], args[2], Integer.parseInt(args[3]), out);
      else if (cmd.equals("typeinfo") && args.length == 2)
         AQxmlUtil.getTypeInfo(args[1], out);
      else if (cmd.startsWith("decode-") && args.length == 2)
      {
         // The whole response file is read and decoded as UTF-8 before the command name is
         // checked, so a missing file fails even for an unknown decode- command.
         decode(cmd, new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8"));
         // Returns early, so no request_xml line follows the decoded values.
         return;
      }
      else if (cmd.equals("message") && args.length >= 3)
      {
         message(args);
         return;
      }
      else
      {
         System.err.println(USAGE);
         System.exit(2);
      }
      // Only the four request commands reach this line.
      System.out.println("request_xml=" + out[0]);
   }

   static void decode(String cmd, String response) throws Exception
   {
      // All decoders share these four OUT arrays, so the status lines at the end print the same
      // way for every kind.
      int[]    status_code = new int[1];
      int[]    error_type = new int[1];
      int[]    error_code = new int[1];
      String[] error_message = new String[1];

      // The second array is passed fresh and never printed.
      if (cmd.equals("decode-commit"))
         AQxmlUtil.decodeCommitResp(response, new int[1], status_code, error_code, error_message);
      else if (cmd.equals("decode-rollback"))
         AQxmlUtil.decodeRollbackResp(response, new int[1], status_code, error_code,
                                      error_message);
      else if (cmd.equals("decode-push"))
      {
         ARRAY[] msgids = new ARRAY[1];

         AQxmlUtil.decodePushResp(response, msgids, status_code, error_type, error_code,
                                  error_message);
         // When the decoder leaves the array null, no message_id lines are printed; otherwise each
         // id gets its own line, ahead of the status lines.
         if (msgids[0] != null)
            for (Object msgid : (Object[]) msgids[0].getArray())
               System.out.println("message_id=" + msgid);
      }
      else if (cmd.equals("decode-qtype"))
      {
         byte[][] typeid = new byte[1][];
         byte[][] type_descriptor = new byte[1][];
         int[]    version = new int[1];
         int[]    return_code = new int[1];

         AQxmlUtil.decodeQtypeResp(response, typeid, version, type_descriptor, return_code,
                                   status_code, error_type, error_code, error_message);
         // Both byte arrays are printed through AQxmlXid.ByteArraytoString.
         System.out.println("type_id=" + AQxmlXid.ByteArraytoString(typeid[0]));
         System.out.println("type_descriptor=" + AQxmlXid.ByteArraytoString(type_descriptor[0]));
         System.out.println("version=" + version[0]);
         System.out.println("return_code=" + return_code[0]);
      }
      else if (cmd.equals("decode-seqnum"))
      {
         long[] seq_number = new long[1];

         AQxmlUtil.decodeSeqnumResp(response, seq_number, status_code, error_type, error_code,
                                    error_message);
         System.out.println("sequence_number=" + seq_number[0]);
      }
      else
      {
         System.err.println(USAGE);
         System.exit(2);
      }
      System.out.println("status_code=" + status_code[0]);
      // The commit and rollback decoders take no error_type argument, so that line is left out for
      // them.
      if (!cmd.equals("decode-commit") && !cmd.equals("decode-rollback"))
         System.out.println("error_type=" + error_type[0]);
      System.out.println("error_code=" + error_code[0]);
      System.out.println("error_message=" + error_message[0]);
   }

   // message KIND PAYLOAD [NAME=VALUE ...]: a dequeued message written as XML.
   static void message(String[] args) throws Exception
   {
      String       kind = args[1];
      AQjmsMessage message = null;
      XMLDocument  doc = new XMLDocument();
      Node         msgs_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                   "messages");

      // Only text and bytes use PAYLOAD as content; for map it is ignored, and for object the
      // payload text itself becomes the serialised object.
      if (kind.equals("text"))
      {
         message = new AQjmsTextMessage();
         ((AQjmsTextMessage) message).setText(args[2]);
      }
      else if (kind.equals("bytes"))
      {
         // PAYLOAD is parsed as hex, for example "0aff" becomes the two bytes 0x0a and 0xff;
         // odd-length or non-hex text throws.
         message = new AQjmsBytesMessage();
         ((AQjmsBytesMessage) message).writeBytes(
            AQxmlRespConverter.convertHexStringToByte(args[2]));
      }
      else if (kind.equals("map"))
         message = new AQjmsMapMessage();
      else if (kind.equals("object"))
      {
         message = new AQjmsObjectMessage();
         ((AQjmsObjectMessage) message).setObject(args[2]);
      }
      else
      {
         System.err.println(USAGE);
         // The process exits here, so message is never null below.
         System.exit(2);
      }

      // the header values that the database gives a dequeued message
      message.setJMSMessageID("ID:" + UUID.randomUUID().toString().replace("-", ""));
      // The timestamp and priority 4 are set here so that the generated header has values in them.
      message.setJMSTimestamp(System.currentTimeMillis());
      message.setJMSPriority(4);

      // The optional NAME=VALUE pairs start at index 3, after the kind and the payload.
      for (int i = 3; i < args.length; i++)
      {
         // The text is split at the first '=', so "a=b=c" gives name "a" and value "b=c"; an
         // argument with no '=' makes substring throw.
         String name = args[i].substring(0, args[i].indexOf('='));
         String value = args[i].substring(args[i].indexOf('=') + 1);

         // For a map message the pairs become map entries; for the other kinds they become string
         // properties.
         if (message instanceof AQjmsMapMessage)
            ((AQjmsMapMessage) message).setObject(name, value);
         else
            message.setStringProperty(name, value);
      }

      // msgs_node must be in the document before the generator adds the message element under it.
      doc.appendChild(msgs_node);
      // The last branch catches only object, because any other kind has already exited.
      if (kind.equals("text"))
         AQxmlGenUtil.genXmlJmsTextMessage(message, doc, msgs_node, 1);
      else if (kind.equals("bytes"))
         AQxmlGenUtil.genXmlJmsBytesMessage(message, doc, msgs_node, 1);
      else if (kind.equals("map"))
         AQxmlGenUtil.genXmlJmsMapMessage(message, doc, msgs_node, 1);
      else
         AQxmlGenUtil.genXmlJmsObjectMessage(message, doc, msgs_node, 1);

      // The writer is flushed but not closed, so System.out stays open.
      PrintWriter pw = new PrintWriter(System.out);
      doc.print(pw);
      pw.println();
      pw.flush();
   }
}

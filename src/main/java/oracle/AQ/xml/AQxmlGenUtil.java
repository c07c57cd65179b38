/*
 * Builds the XML form of Oracle AQ JMS messages as DOM nodes in the AQ access namespace and
 * appends them under a parent node that the caller supplies. Each per-kind entry point (text,
 * bytes, map, object) first calls msg_genXml for the message element with its number, header and
 * optional signature. It then adds a message_payload wrapper whose kind-specific child receives
 * the Oracle JMS properties, the user properties and the payload, in that order. Agent values
 * (sender, reply-to) go through genXml, and byte data becomes text through
 * AQxmlXid.ByteArraytoString. Failures from JMS or SQL getters are traced through AQxmlDebug and
 * swallowed, so the output can be partial instead of aborted.
 */
package oracle.AQ.xml;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.jms.JMSException;

import oracle.jms.AQjmsAgent;
import oracle.jms.AQjmsBytesMessage;
import oracle.jms.AQjmsMapMessage;
import oracle.jms.AQjmsMessage;
import oracle.jms.AQjmsObjectMessage;
import oracle.jms.AQjmsSignature;
import oracle.jms.AQjmsTextMessage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * A holder of static helpers with no fields; every method writes into the Document it is given, so
 * the caller owns the document and the parent nodes.
 */
public class AQxmlGenUtil 
{
     /**
      * Creates a message element under msgs_node and writes msg_num as the text of its
      * message_number child. It then appends message_header and, when the message carries one,
      * SIGNATURE. It returns the new message element so the per-kind builders can attach
      * message_payload after these children. Example: msg_num 3 yields a message element whose
      * first child is message_number with the text 3.
      */
     static Node msg_genXml(AQjmsMessage message, Document doc, 
			    Node msgs_node, int msg_num) 
     {
	Node msg_node = null;
	Node node = null;
	Node p_node = null;
       
	AQxmlDebug.trace(4, "AQxmlGenUtil: msg_genXml", "entry");
	
	msg_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                       "message");
	// The element is appended before its children are filled, so it stays in the tree even if
	// header generation later stops on an exception.
	msgs_node.appendChild(msg_node);

	p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
					      "message_number");
	msg_node.appendChild(p_node);
	node = doc.createTextNode(String.valueOf(msg_num));
	p_node.appendChild(node);

	/* Gen message_header */
	gen_xml_message_header(message, doc, msg_node);
	
	/* Gen SIGNATURE */
	gen_xml_message_signature(message.getSignature(), doc, msg_node);

	return msg_node;
      
    } // msg_genXml()

    /**
     * Writes message_header under msg_node with its children in a fixed order: message_id,
     * correlation, expiration, delay, priority, message_state, sender_id, exception_queue. String
     * fields are skipped when null, and priority is always written once reached. A single try
     * covers every field, so a JMSException from any getter ends the header at that point and
     * keeps the children already appended.
     */
    static void gen_xml_message_header(AQjmsMessage message, Document doc, 
				       Node msg_node) 
    {
	Node header_node = null;
	Node node = null;
	Node p_node = null;
	String node_str = null;
	String correlation_str = null;
	String message_state = null;
	String delay = null;
	String expiration = null;
	String priority = null;
	AQjmsAgent sender = null;
	String exception_queue = null;
	
	AQxmlDebug.trace(4, "AQxmlGenUtil: gen_xml_message_header", " entry" );

	header_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						       "message_header");
	msg_node.appendChild(header_node);
	try 
        { 
		/* Gen message_id */
                node_str = message.getJMSMessageID();
                if(node_str != null) 
                {
		   p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						         "message_id");
		   header_node.appendChild(p_node);
		   // Drops the first three characters of the JMS message ID before writing it, so the ID
		   // must be at least three characters long.
		   node = doc.createTextNode(node_str.substring(3));
		   p_node.appendChild(node);
                }

                /* Gen correlation */
                correlation_str = message.getJMSCorrelationID();
                if (correlation_str != null) 
                {
		   p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
							 "correlation");
		   header_node.appendChild(p_node);
		   node = doc.createTextNode(correlation_str);
		   p_node.appendChild(node);
                }

                /* Gen  expiration time */
		if (message.getJMSExpiration() == 0) 
			expiration = String.valueOf(-1);
		else 
                        expiration =  String.valueOf ( 
			    	message.getJMSExpiration() - 
				message.getJMSTimestamp());

		// The expiration was derived above. A JMS expiration of 0, which means the message never
		// expires, is written as -1. Otherwise the value is the lifetime measured from the message
		// timestamp: an expiration of 5,060,000 with a timestamp of 5,000,000 gives 60000.
		if (expiration != null) 
                {
		    p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
							 "expiration");
		    header_node.appendChild(p_node);
		    node = doc.createTextNode(expiration);
		    p_node.appendChild(node);
		}

		/* Gen delay */
		delay = String.valueOf( 
		          message.getStringProperty("JMS_OracleDelay"));
		if (delay != null) 
                {
		     p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
							   "delay");
		     header_node.appendChild(p_node);
		     node = doc.createTextNode(delay);
		     p_node.appendChild(node);
		}
                        
                /* Gen priority */
		priority = String.valueOf(message.getJMSPriority());
		// getJMSPriority returns an int, so priority has no null case and its element is present
		// whenever the header gets this far.
		p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						      "priority");
		header_node.appendChild(p_node);
		node = doc.createTextNode(priority);
		p_node.appendChild(node);

                /* Gen message_state */
		message_state = message.getStringProperty("JMSXState");
		if (message_state != null) {
		    p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						      "message_state");
		    header_node.appendChild(p_node);
		    node = doc.createTextNode(message_state);
		    p_node.appendChild(node);
		}
			
		/* Gen sender_id */
		sender = message.getSenderID();
		if (sender != null) 
                {
		    p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
							  "sender_id");
		    header_node.appendChild(p_node);
		    // The sender agent is expanded by genXml into agent_name, address and protocol
		    // children of sender_id, each written only when set.
		    AQxmlGenUtil.genXml(sender, doc, p_node);
		}
		
		/* Gen exception_queue */
		exception_queue = message.getStringProperty("JMS_OracleExcpQ");
		if (exception_queue !=null) {
		    p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						      "exception_queue");
		    header_node.appendChild(p_node);
		    node = doc.createTextNode(exception_queue);
		    p_node.appendChild(node);
		}
	}
	catch (JMSException jmsex)
	{
	    // The exception is traced at level 3 and swallowed, so callers get no signal that the
	    // header is incomplete.
	    AQxmlDebug.traceEx(3, "AQxmlGenUtil.gen_xml_message_header exception: ", 
			       jmsex);
	}

    } // gen_xml_message_header 

    /**
     * Writes oracle_jms_properties under the kind-specific node: type, reply_to, userid, appid,
     * groupid, group_sequence, timestamp and recv_timestamp. Each is written only when its source
     * is present; timestamp is formatted from the long JMSTimestamp, so it is written whenever it
     * is reached. A JMSException from any getter stops the remaining properties, while a
     * SQLException while reading the reply-to agent skips only that part.
     */
    static void gen_xml_oracle_jms_properties(AQjmsMessage message, 
					      Document doc, Node msg_node) 
    {
	Node oracle_node = null, node =  null, p_node = null;
	String payload_type = null;
        AQjmsAgent reply_to = null;
        String time_stamp = null;
        String recv_time_stamp = null;
        String userid = null;
        String appid = null;
        String groupid = null;
        String groupseq = null;

        AQxmlDebug.trace( 4, "AQxmlGenUtil: gen_xml_oracle_jms_properties", "entry");
	oracle_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						       "oracle_jms_properties");
	msg_node.appendChild(oracle_node);
	try 
        {
		/* Gen payload type */
		payload_type = message.getJMSType();
                
		if (payload_type != null) {
                   p_node = doc.createElementNS
                                 ("http://ns.oracle.com/AQ/schemas/access" , "type");
                   oracle_node.appendChild(p_node); 
                   node = doc.createTextNode(payload_type);
                   p_node.appendChild(node);
		}

		/* Gen reply_to */
                reply_to = (AQjmsAgent)message.getJMSReplyTo();
  		// The result of getJMSReplyTo is cast to AQjmsAgent, so the reply destination must be of
  		// that class; otherwise a ClassCastException leaves this method uncaught.
  		if (reply_to != null)
                {
                  try 
    		  {
                    String rep_name = reply_to.getName();
                    // The reply_to element is skipped only when the name is a single space and the
                    // address is null; a null name just leaves agent_name out.
                    if (! (" ".equals(rep_name) && 
                          (reply_to.getAddress() == null)))
                    {
		      p_node = doc.createElementNS
                                    ("http://ns.oracle.com/AQ/schemas/access", "reply_to");
                      oracle_node.appendChild(p_node);
		      genXml(reply_to, doc, p_node); 
                     }
                  } 
		  catch(SQLException sql_ex) 
                  {
		      // Only the reply_to part is lost here; the userid, appid, group and timestamp steps
		      // still run.
		      AQxmlDebug.traceEx(3, 
                                    "AQxmlGenUtil: gen_xml_oracle_jms_properties"
                                    + " - sql_ex", sql_ex);
                  }
                }
		
		/* Gen userid */
                userid = message.getStringProperty("JMSXUserID");
                if (userid != null) 
                {
  		  p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						          "userid");
		  oracle_node.appendChild(p_node);
		  node = doc.createTextNode(userid);
		  p_node.appendChild(node);
                }

		/* Gen appid */
                appid = message.getStringProperty("JMSXAppID");
                if (appid != null) 
                {
  		  p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						          "appid");
		  oracle_node.appendChild(p_node);
		  node = doc.createTextNode(appid);
		  p_node.appendChild(node);
                }

                /* Gen groupid */
                groupid = message.getStringProperty("JMSXGroupID");
                if (groupid != null) 
                {
  		  p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						          "groupid");
		  oracle_node.appendChild(p_node);
		  node = doc.createTextNode(groupid);
		  p_node.appendChild(node);
                }

                /* Gen groupseq */
		groupseq = message.getStringProperty("JMSXGroupSeq"); 
                if (groupseq != null) 
                {
  		  // The element is named group_sequence even though its source property is JMSXGroupSeq.
  		  p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						        "group_sequence");
		  oracle_node.appendChild(p_node);
		  node = doc.createTextNode(groupseq);
		  p_node.appendChild(node);
                }

		/* Gen timestamp */
                SimpleDateFormat formatter = 
			new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                // The formatter uses the pattern month/day/year with 24-hour time, is created on
                // each call, and uses the JVM default time zone. For example, a timestamp of 0
                // prints as 01/01/1970 00:00:00 only when that zone is UTC.
                AQxmlDebug.println("JMS timestamp: " + 
				message.getJMSTimestamp());
                time_stamp = formatter.format
                                   ( new Date(
				   message.getJMSTimestamp())); 
                if (time_stamp != null) { 
		    p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
							  "timestamp");
		    oracle_node.appendChild(p_node);
		    node = doc.createTextNode(time_stamp);
		    p_node.appendChild(node);
                }	

		/* Gen Recv timestamp */
                if (message.getStringProperty("JMSXRcvTimestamp") != null) {
		    // Presence is tested through the string form of JMSXRcvTimestamp, but the value is
		    // read as a long. The property must therefore convert to long; otherwise
		    // getLongProperty throws, and the catch below ends the method.
		    AQxmlDebug.println("JMS recv timestamp: " + 
					message.getLongProperty
				                ("JMSXRcvTimestamp"));
		    recv_time_stamp = formatter.format
                                   ( new Date(message.getLongProperty("JMSXRcvTimestamp"))); 
		    if (recv_time_stamp != null) { 
			p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
						     "recv_timestamp");
			oracle_node.appendChild(p_node);
			node = doc.createTextNode(recv_time_stamp);
			p_node.appendChild(node);
		    }
		}
	}
 	catch(JMSException jms_ex) 
        {
	      AQxmlDebug.println("JMS Exception in oracle jms properties");
	      AQxmlDebug.traceEx(3,"AQxmlGenUtil: " + 
				 "gen_xml_oracle_jms_properties", jms_ex);
        }
    }

    /**
     * Writes each user property as a property element containing a name and a value element. The
     * value's tag follows its Java type (string_value, int_value, long_value, double_value,
     * boolean_value, float_value, short_value, byte_value), and its text comes from toString. A
     * JMSException ends the loop and keeps the properties already written.
     */
    static void gen_xml_user_properties(AQjmsMessage message, 
				        Document doc, Node msg_node) 
    {
	Node p_node = null, node = null, name_node = null;
	Node val_node = null;
	Node usr_prop_node = null;
	String name = null;
	Object obj_val = null;
   	 
	AQxmlDebug.trace(4, "AQxmlGenUtil: gen_xml_user_properties", "entry");
	
	try 
        {
           Enumeration prop_names = message.getUserPropertyNames();
 
           while (prop_names.hasMoreElements()) 
           {
                // usr_prop_node also serves as a first-iteration flag. It is created on the first
                // name only, so a message without user properties gets no user_properties element,
                // and every later property goes under the same container.
                if (usr_prop_node == null) 
                {
                   usr_prop_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						 "user_properties");
	           msg_node.appendChild(usr_prop_node);
		    }
		    p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
						  "property");
                    usr_prop_node.appendChild(p_node);
                
		    /* Gen name */
                    name_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
						      "name");
                    p_node.appendChild(name_node);
                    // Names from getUserPropertyNames are cast to String, so the enumeration must
                    // yield strings.
                    name = (String) prop_names.nextElement();
                    node = doc.createTextNode(name);
                    name_node.appendChild(node);

        	    /* Get the value */
        	    obj_val = message.getObjectProperty(name);
        	    // A non-null value gets a typed element. For example, Integer 42 becomes int_value
        	    // with the text 42, and Boolean true becomes boolean_value with the text true.
        	    if (obj_val != null ) {
                        if (obj_val instanceof String) 
                        {
    	                  val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "string_value");
                          }
		        else if (obj_val instanceof Integer )
                        {
                          val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "int_value");
                        }
                        else if (obj_val instanceof Long )
                        {
                          val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "long_value");
                        }
                        else 
                        if (obj_val instanceof Double) 
                        {
                          val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "double_value");
                        }
            		else if (obj_val instanceof Boolean) 
                        {
                          val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "boolean_value");
                        }
			else if (obj_val instanceof Float )
			{
                          val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "float_value");
			}
			else if (obj_val instanceof Short )
			{
			  val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "short_value");
			}
			else if (obj_val instanceof Byte )
			{
       		        val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "byte_value");
			}
                        p_node.appendChild(val_node);
       		        node = doc.createTextNode(obj_val.toString());
                        val_node.appendChild(node);
			}
			else 
                        {
                          // A null value still yields a string_value element, left without text,
                          // so every property has a value child.
                          val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                               "string_value");
                          p_node.appendChild(val_node);
		        }
		}
        } 
        catch(JMSException jms_ex) 
        {
  	     AQxmlDebug.traceEx(3, "AQxmlGenUtil: gen_xml_user_properties", 
				jms_ex);
        }

    }

    /**
     * Builds a bytes message: msg_genXml creates the message element, then
     * message_payload/jms_bytes_message receives the Oracle properties, the user properties and
     * bytes_data. jms_message is cast both to AQjmsMessage and to AQjmsBytesMessage, so it must be
     * of that class.
     */
    static void genXmlJmsBytesMessage(Object jms_message,  Document doc, 
				      Node msgs_node, int msg_num) 
    {
	Node msg_node = null;
	Node p_node = null;

	AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlJmsBytesMessage:", " entry");
	
	/* Gen message, message_header and signature info */
        msg_node = msg_genXml( (AQjmsMessage) jms_message, doc,
				       msgs_node, msg_num);
	
	/* Gen message_payload */
	p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						 "message_payload");
	msg_node.appendChild(p_node);

	/* Gen jms_bytes_message */
	msg_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
					   "jms_bytes_message");
	// From here msg_node refers to jms_bytes_message, which is the parent of the three sections
	// below; the order of the calls sets the order of its children.
	p_node.appendChild(msg_node);
	
	/* Gen oracle_jms_properties */
	gen_xml_oracle_jms_properties((AQjmsMessage)jms_message, doc, 
				      msg_node);

	/* Gen user_properties */
	gen_xml_user_properties ((AQjmsMessage) jms_message, doc, msg_node );

	/* Gen bytes payload */
	genXmlBytesPayload((AQjmsBytesMessage) jms_message,doc, msg_node);

    }

   /**
    * Builds an object message in the same layout as the bytes builder, under jms_object_message
    * with ser_object_data as the payload. jms_message must be an AQjmsObjectMessage for the casts
    * to hold.
    */
   static void genXmlJmsObjectMessage( Object jms_message, Document doc,  
				       Node msgs_node, int msg_num) 
    {
	Node msg_node = null;
	Node p_node = null;

	AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlJmsObjectMessage:", " entry");
	
	/* Gen message, message_header and signature info */
        msg_node = msg_genXml((AQjmsMessage)jms_message, doc, msgs_node, 
					   msg_num);
	
	/* Gen message_payload */
	p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						 "message_payload");
	msg_node.appendChild(p_node);

	/* Gen jms_object_message */
	msg_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
					    "jms_object_message");
	p_node.appendChild(msg_node);
	
	/* Gen oracle_jms_properties */
	gen_xml_oracle_jms_properties((AQjmsMessage) jms_message, 
				      doc, msg_node);

	/* Gen user_properties */
	gen_xml_user_properties((AQjmsMessage) jms_message, doc, msg_node);

	/* Gen object payload */
	genXmlObjectPayload((AQjmsObjectMessage) jms_message, doc, msg_node);

    }

    /**
     * Builds a map message in the same layout, under jms_map_message with map_data as the payload.
     * jms_message must be an AQjmsMapMessage.
     */
    static void genXmlJmsMapMessage(Object jms_message, Document doc, 
				    Node msgs_node, int msg_num) {
		     
	Node msg_node = null;
	Node p_node = null;

	AQxmlDebug.trace( 5, "genXmlJmsMapMessage","entry");
	
	/* Gen message, message_header and signature info */
	msg_node = msg_genXml( (AQjmsMessage) jms_message, doc, msgs_node,
				       msg_num);
	
	/* Gen message_payload */
	p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						 "message_payload");
	msg_node.appendChild(p_node);

	/* Gen jms_map_message */
	msg_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
					   "jms_map_message");
	p_node.appendChild(msg_node);
	
	/* Gen oracle_jms_properties */
	gen_xml_oracle_jms_properties((AQjmsMessage) jms_message, doc, 
				      msg_node);

	/* Gen user_properties */
	gen_xml_user_properties((AQjmsMessage)jms_message, doc, msg_node);

	/* Gen map payload */
	genXmlMapPayload((AQjmsMapMessage) jms_message, doc, msg_node);

    }

   /**
    * Builds a text message in the same layout, under jms_text_message with text_data as the
    * payload. jms_message must be an AQjmsTextMessage.
    */
   static void genXmlJmsTextMessage(Object jms_message, Document doc, 
				    Node msgs_node, int msg_num) 
    {
	Node msg_node = null;
	Node p_node = null;
	
	AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlJmsTextMessage", "entry");

	/* Gen message, message_header and signature info */
	msg_node = msg_genXml( (AQjmsMessage) jms_message, doc, msgs_node,
				       msg_num);

	/* Gen message_payload */
	p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
						 "message_payload");
	msg_node.appendChild(p_node);

	/* Gen jms_text_message */
	msg_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
					   "jms_text_message");
	p_node.appendChild(msg_node);
	
	/* Gen oracle_jms_properties */
	gen_xml_oracle_jms_properties((AQjmsMessage) jms_message, 
				      doc, msg_node);

	/* Gen user_properties */
	gen_xml_user_properties((AQjmsMessage) jms_message, doc, msg_node);
	
	/* Gen text payload */
	genXmlTextPayload((AQjmsTextMessage) jms_message, doc, msg_node);
	
    }

    /**
     * Writes text_data with the message text. text_data is appended before getText is called, so
     * when getText throws, the exception is traced and text_data stays in the output without text.
     */
    static void genXmlTextPayload(AQjmsTextMessage jms_message, 
				  Document doc, Node msg_node) 
    {
	Node p_node = null;
	Node node = null;

	AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlTextPayload", "entry");
		
	try {
		p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
							  "text_data");
		msg_node.appendChild(p_node);

		node = doc.createTextNode(jms_message.getText());
		p_node.appendChild(node);
	}
	catch(JMSException jms_ex) 
        {
	    AQxmlDebug.traceEx(3, "AQxmlGenUtil:genxmlTextPayload", 
                               jms_ex);
	}
    }

    /**
     * Writes map_data with one item per map name. Each item holds a name and a typed value
     * element, chosen as for user properties but also covering Character as char_value and byte[]
     * as bytes_value. map_data is appended before any read, so the element exists even when no
     * names can be listed.
     */
    static void genXmlMapPayload(AQjmsMapMessage jms_message,  
				 Document doc, Node msg_node) 
    {
	Node p_node = null;
	Node item_node = null;
	Node name_node = null;
	Node node = null;
	Node val_node = null;
	Object obj = null;
	String name = null;
	Enumeration map_names= null;

	AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlMapPayload", " entry");
	 
        p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
					      "map_data");
	msg_node.appendChild(p_node);
	 
	// If getMapNames fails, map_data is left empty.
	try 
         { map_names = jms_message.getMapNames();} 
	catch (JMSException exp)  
        { AQxmlDebug.traceEx(3, "AQxmlGenUtil: genXmlMapPayload-ex1:", exp); return; }
	while (map_names.hasMoreElements())  
        {
	     item_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
						   "item");
	     p_node.appendChild(item_node);
	     name_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
						 "name");
	     item_node.appendChild(name_node);
	     // Map names are cast to String, so getMapNames must enumerate strings.
	     name = (String) map_names.nextElement();
             node = doc.createTextNode(name);
	     name_node.appendChild(node);
             // On failure, the item is written as a null value.
             try{obj = jms_message.getObject(name);} 
	     catch (JMSException exp) 
            {
              AQxmlDebug.traceEx(3, "AQxmlGenUtil: genXmlMapPayload-ex2",exp);
              obj = null;
            }
             // A null value is written as an empty string_value element, as a null property is.
             if (obj == null || obj instanceof String) {
                val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "string_value");
		}
             else if(obj instanceof Integer)
             { 
               val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "int_value");
             }
	     else if(obj instanceof Long)
             { 
               val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "long_value");
             }
            else if(obj instanceof Double)
	    {
		val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "double_value");
	    }
	    else if(obj instanceof Boolean)
            {
                val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "boolean_value");
            }
	    else if(obj instanceof Float)
            {
                val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "float_value");
            }
  
    	    else if(obj instanceof Short)
	    {
		val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "short_value");
            }
	    else if(obj instanceof Byte)
            {
            		val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                                         "byte_value");
            }
	    else if(obj instanceof Character)
            {
                val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "char_value");
            }
	    else if(obj instanceof byte[])
            {
                val_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                        "bytes_value");
                // Byte arrays are converted with AQxmlXid.ByteArraytoString before the text node
                // is built, so the element holds that string and not the array's default toString.
                obj = AQxmlXid.ByteArraytoString((byte[]) obj);
            }
 	    item_node.appendChild(val_node);
 	    if (obj != null)
 	    {
             node = doc.createTextNode(obj.toString());
	     val_node.appendChild(node);
 	    }
       }

    }

  /**
   * Writes bytes_data only when the message has byte data, as the ByteArraytoString text of the
   * whole array. With no data, nothing is added under msg_node.
   */
  static void genXmlBytesPayload(AQjmsBytesMessage jms_message, 
				   Document doc, Node msg_node) 
    {
	Node p_node = null;
	Node node = null;
	
	AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlBytesPayload"," entry");

	if( jms_message.getBytesData() != null) 
        {
	   p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
				"bytes_data");
	   msg_node.appendChild(p_node);

	   node = doc.createTextNode(AQxmlXid.ByteArraytoString (
				        jms_message.getBytesData()));
	   p_node.appendChild(node);
	}
    }

   /**
    * Takes the serialized object from getBytesData and writes it as ser_object_data, in the same
    * text form as bytes payloads. With no bytes the element is omitted; when bytes are present,
    * their length is traced at level 4.
    */
   static void genXmlObjectPayload(AQjmsObjectMessage jms_message, 
				   Document doc, Node msg_node) 
    {
	Node p_node = null;
	Node node = null;
	
	AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlObjectPayload", 
                        " entry");

	if( jms_message.getBytesData() != null) 
        {
            AQxmlDebug.trace(4, "AQxmlGenUtil: genXmlObjectPayload", 
                       "bytes len: " + jms_message.getBytesData().length);
	    p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
					         "ser_object_data");
	    msg_node.appendChild(p_node);

	    node = doc.createTextNode(AQxmlXid.ByteArraytoString(
					jms_message.getBytesData()));
	    p_node.appendChild(node);
	}
    }
   /**
    * A public entry point that writes an agent's agent_name, address and protocol as children of
    * p_node, in that order. Each field has its own try, so a SQLException from one getter silently
    * skips just that field. Name and address are skipped when null and protocol when 0. For
    * example, an agent with name Q1, a null address and protocol 0 yields only agent_name.
    */
   public static void genXml(AQjmsAgent jmsagent, Document doc, Node p_node)  
   {
         Text text_out = null;
         Node agent_node = null;

         AQxmlDebug.trace(4, "AQxmlGenUtil: genXml(jmsagent)", 
                          " entry");
         //agtname ( get name)
         try{
	      if (jmsagent.getName() != null) 
              {
  	         text_out = doc.createTextNode(jmsagent.getName());
	         agent_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", 
			       	       			 "agent_name");
	         p_node.appendChild(agent_node);
	         agent_node.appendChild(text_out);
                 AQxmlDebug.trace(5, "AQxmlGenUtil: genXml(jmsagent)", 
				  "agtname: " + jmsagent.getName());
              }
         }catch(java.sql.SQLException e1){}

         //agtaddr
         try {
         if (jmsagent.getAddress()  != null)  
         {
	         text_out = doc.createTextNode(jmsagent.getAddress());
	         agent_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
	                                       		 "address");
	         p_node.appendChild(agent_node);
	         agent_node.appendChild(text_out);
             AQxmlDebug.trace(5, "AQxmlGenUtil: genXml(jmsagent)", 
				"agtaddr: " + jmsagent.getAddress());
         }
         } catch(java.sql.SQLException e2){}

         //agtprot
         try { if (jmsagent.getProtocol() != 0) 
         {
	         text_out = doc.createTextNode(String.valueOf(jmsagent.getProtocol()));
	         agent_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
	                                       		       "protocol");
	         p_node.appendChild(agent_node);
            	 agent_node.appendChild(text_out);
             AQxmlDebug.trace(5, "AQxmlGenUtil: genXml(jmsagent)", 
				"agtprot: " + jmsagent.getProtocol());
          }
         }catch(java.sql.SQLException e3){} 
   }

     /**
      * Maps an AQjmsSignature onto a SIGNATURE element with SIGNEDINFO and SIGNATUREVALUE
      * children; nothing is written when the signature is null. SIGNEDINFO is created by the first
      * non-null of the canonicalization algorithm, signature algorithm, digest algorithm or digest
      * value, and signedinfo_done makes the later ones reuse it. REFERENCE is shared the same way
      * between DIGESTMETHOD and DIGESTVALUE through reference_done. Algorithms go into algorithm
      * attributes, and byte values become text through ByteArraytoString. A SQLException ends the
      * method and keeps the nodes already appended.
      */
     static void gen_xml_message_signature(AQjmsSignature aqsignature, 
					   Document doc, Node msgs_node) 
     {
	Node signature_node = null;
        Node signedinfo_node = null;
	Node signaturemeth_node = null;
	Node p_node = null;
	String node_str = null;
        String siginfo = null;
	
        try {
                    if (aqsignature != null) 
                    {
                    	signature_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", "SIGNATURE");
			// SIGNATURE is appended even if every later getter returns null, which leaves an empty
			// SIGNATURE element.
			msgs_node.appendChild(signature_node);
 
			signedinfo_node = null;
			signaturemeth_node = null;
			p_node = null;

			boolean signedinfo_done=false , reference_done = false;
  
			   // canalgo (SIGNEDINFO,CANONICALIZATIONMETHOD )	
			
                        siginfo = aqsignature.getCanalgo();

    			if(siginfo != null)
    			{ 
			  signedinfo_done = true;
                          signedinfo_node = doc.createElementNS(
                             "http://ns.oracle.com/AQ/schemas/access","SIGNEDINFO");

			  signature_node.appendChild(signedinfo_node);
						
			  signaturemeth_node = doc.createElementNS(
                             "http://ns.oracle.com/AQ/schemas/access","CANONICALIZATIONMETHOD");

			  ((Element)signaturemeth_node).setAttribute ("algorithm", 
										siginfo);			 

                          signedinfo_node.appendChild(signaturemeth_node);
							
                         }
			   // sigalgo (SIGNEDINFO, SIGNATUREMETHOD)
			
                         siginfo = aqsignature.getSigalgo();

                         if(siginfo != null )
    			 {
			  // For example, with no canonicalization algorithm but a signature algorithm set,
			  // this branch creates SIGNEDINFO, and SIGNATUREMETHOD becomes its first child.
			  if(!signedinfo_done)
			  {

  			    signedinfo_node = doc.createElementNS(
                                 "http://ns.oracle.com/AQ/schemas/access","SIGNEDINFO");

			    signature_node.appendChild(signedinfo_node);
			    signedinfo_done = true;
			  }

			  signaturemeth_node = doc.createElementNS(
                             "http://ns.oracle.com/AQ/schemas/access","SIGNATUREMETHOD");

			  ((Element)signaturemeth_node).setAttribute ("algorithm", 
										siginfo);
			
		    	  signedinfo_node.appendChild(signaturemeth_node);
  		         }
			 //digalgo (SIGNEDINFO,REFERENCE,DIGESTMETHOD)	
			 siginfo = aqsignature.getDigalgo();
			 
			 Node reference_node = null;

                         if(siginfo != null )
                         {
			  if(!signedinfo_done)
			  {
		 	    signedinfo_node = doc.createElementNS(
                                            "http://ns.oracle.com/AQ/schemas/access","SIGNEDINFO");

			    signature_node.appendChild(signedinfo_node);
			    signedinfo_done = true;
			  }
	
			  
  		    	  reference_node = doc.createElementNS(
                                            "http://ns.oracle.com/AQ/schemas/access","REFERENCE");

			  signedinfo_node.appendChild(reference_node);
							
      		          reference_done = true;
		 		
			  signaturemeth_node = doc.createElementNS(
                             "http://ns.oracle.com/AQ/schemas/access","DIGESTMETHOD");
	
			  ((Element)signaturemeth_node).setAttribute ("algorithm",siginfo);
	
			  reference_node.appendChild(signaturemeth_node);
  		         }

			 //digval (SIGNEDINFO,REFERENCE,DIGESTVALUE)
			 byte[] digval = aqsignature.getDigval();

			 if(digval != null)
			 { 
			  // For example, with only the digest value set, both SIGNEDINFO and REFERENCE are
			  // created in this block, giving SIGNATURE/SIGNEDINFO/REFERENCE/DIGESTVALUE.
			  if(!signedinfo_done)
			  {
     			    signedinfo_node = doc.createElementNS(
                                            "http://ns.oracle.com/AQ/schemas/access","SIGNEDINFO");

			    signature_node.appendChild(signedinfo_node);
			    signedinfo_done = true;
			  }
			  if(!reference_done)
			  {
  			    reference_node = doc.createElementNS(
                               "http://ns.oracle.com/AQ/schemas/access","REFERENCE");

			    signedinfo_node.appendChild(reference_node);
  			    reference_done = true;
			 }

  			p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
							     "DIGESTVALUE");
			reference_node.appendChild(p_node);
  		     	node_str = AQxmlXid.ByteArraytoString(digval);
    			p_node.appendChild(doc.createTextNode(node_str));
							 

		        }
			 //sigval (SIGNATURE VALUE)
			 byte[] sigval = aqsignature.getSignature();
			 // SIGNATUREVALUE sits directly under SIGNATURE after SIGNEDINFO and depends on
			 // neither flag.
			 if(sigval != null)
			 { 
			  p_node = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
							"SIGNATUREVALUE");
			  signature_node.appendChild(p_node);		 
			  node_str =  AQxmlXid.ByteArraytoString( sigval );
			  p_node.appendChild(doc.createTextNode(node_str));
		        }
		    }
  } catch (java.sql.SQLException sql_ex) {AQxmlDebug.traceEx(3, "AQxmlGenUtil.gen_xml_message_signature-ex1"
			     , sql_ex);}
			     
    
    } // gen_xml_message_signature

} //AQxmlGenUtil

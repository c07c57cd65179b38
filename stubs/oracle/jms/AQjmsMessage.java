/*
 * Stand-in for the JMS provider's AQjmsMessage class, which belongs to the code's maker and may
 * not be used here: a message's header values and properties, with the getters that the project
 * calls and setters with the JMS names to fill them.
 */
package oracle.jms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

public class AQjmsMessage
{
  private String message_id;
  private String correlation_id;
  private long expiration;
  private long timestamp;
  private int priority;
  private String type;
  private AQjmsAgent reply_to;
  private AQjmsAgent sender_id;
  private AQjmsSignature signature;
  private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

  public String getJMSMessageID () throws JMSException
  {
    return message_id;
  }

  public void setJMSMessageID (String message_id)
  {
    this.message_id = message_id;
  }

  public String getJMSCorrelationID () throws JMSException
  {
    return correlation_id;
  }

  public void setJMSCorrelationID (String correlation_id)
  {
    this.correlation_id = correlation_id;
  }

  public long getJMSExpiration () throws JMSException
  {
    return expiration;
  }

  public void setJMSExpiration (long expiration)
  {
    this.expiration = expiration;
  }

  public long getJMSTimestamp () throws JMSException
  {
    return timestamp;
  }

  public void setJMSTimestamp (long timestamp)
  {
    this.timestamp = timestamp;
  }

  public int getJMSPriority () throws JMSException
  {
    return priority;
  }

  public void setJMSPriority (int priority)
  {
    this.priority = priority;
  }

  public String getJMSType () throws JMSException
  {
    return type;
  }

  public void setJMSType (String type)
  {
    this.type = type;
  }

  public AQjmsAgent getJMSReplyTo () throws JMSException
  {
    return reply_to;
  }

  public void setJMSReplyTo (AQjmsAgent reply_to)
  {
    this.reply_to = reply_to;
  }

  public AQjmsAgent getSenderID () throws JMSException
  {
    return sender_id;
  }

  public void setSenderID (AQjmsAgent sender_id)
  {
    this.sender_id = sender_id;
  }

  public AQjmsSignature getSignature ()
  {
    return signature;
  }

  public void setSignature (AQjmsSignature signature)
  {
    this.signature = signature;
  }

  // A property's value as text, or null when it is not set.
  public String getStringProperty (String name) throws JMSException
  {
    Object value = properties.get(name);

    return (value == null) ? null : value.toString();
  }

  public void setStringProperty (String name, String value)
  {
    properties.put(name, value);
  }

  public long getLongProperty (String name) throws JMSException
  {
    return Long.parseLong(String.valueOf(properties.get(name)));
  }

  public Object getObjectProperty (String name) throws JMSException
  {
    return properties.get(name);
  }

  public void setObjectProperty (String name, Object value)
  {
    properties.put(name, value);
  }

  // The names of the properties that are not the provider's own (JMS...), in the order set.
  public Enumeration<String> getUserPropertyNames () throws JMSException
  {
    List<String> names = new ArrayList<String>();

    for (String name : properties.keySet())
      if (!name.startsWith("JMS"))
        names.add(name);
    return Collections.enumeration(names);
  }
}

/*
 * Stand-in for the JMS provider's AQjmsMapMessage class, which belongs to the code's maker and may
 * not be used here: a message whose payload is named values.
 */
package oracle.jms;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.JMSException;

public class AQjmsMapMessage extends AQjmsMessage
{
  private final Map<String, Object> map = new LinkedHashMap<String, Object>();

  public void setObject (String name, Object value)
  {
    map.put(name, value);
  }

  public Object getObject (String name) throws JMSException
  {
    return map.get(name);
  }

  // The names in the order they were set.
  public Enumeration<String> getMapNames () throws JMSException
  {
    return Collections.enumeration(map.keySet());
  }
}

/*
 * Stand-in for the JMS provider's AQjmsTextMessage class, which belongs to the code's maker and
 * may not be used here: a message whose payload is text.
 */
package oracle.jms;

import javax.jms.JMSException;

public class AQjmsTextMessage extends AQjmsMessage
{
  private String text;

  public void setText (String text)
  {
    this.text = text;
  }

  public String getText () throws JMSException
  {
    return text;
  }
}

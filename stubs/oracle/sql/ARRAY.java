/*
 * Stand-in for the JDBC driver's ARRAY class, which belongs to the code's maker and may not be
 * used here: a SQL collection that keeps a copy of its elements.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ARRAY
{
  private final Object[] elements;

  public ARRAY (ArrayDescriptor descriptor, Connection conn, Object[] elements)
    throws SQLException
  {
    this.elements = (elements == null) ? null : elements.clone();
  }

  public Object getArray () throws SQLException
  {
    return elements;
  }
}

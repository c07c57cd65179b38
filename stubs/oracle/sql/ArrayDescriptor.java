/*
 * Stand-in for the JDBC driver's ArrayDescriptor class, which belongs to the code's maker and may
 * not be used here: it names the SQL collection type of an ARRAY.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ArrayDescriptor
{
  final String type_name;

  private ArrayDescriptor (String type_name)
  {
    this.type_name = type_name;
  }

  public static ArrayDescriptor createDescriptor (String type_name, Connection conn)
    throws SQLException
  {
    return new ArrayDescriptor(type_name);
  }
}

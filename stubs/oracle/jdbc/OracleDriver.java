/*
 * Stand-in for the JDBC driver's OracleDriver class, which belongs to the code's maker and may not
 * be used here. defaultConnection() stands for the database session's own connection, which
 * exists only inside the database server: the connection it returns refuses every call.
 */
package oracle.jdbc;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

public class OracleDriver
{
  public Connection defaultConnection () throws SQLException
  {
    return (Connection) Proxy.newProxyInstance(
      Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
      (proxy, method, args) ->
      {
        // Even toString, equals and hashCode throw here (as UndeclaredThrowableException), unlike
        // a real Connection.
        throw new SQLException("No database session: " + method.getName() + " refused");
      });
  }
}

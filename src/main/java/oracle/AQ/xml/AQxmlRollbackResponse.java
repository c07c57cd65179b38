package oracle.AQ.xml;

/**
 * Reply to a rollback request; only its status counts.
 */
public class AQxmlRollbackResponse extends AQxmlServerResponse
{
} // AQxmlRollbackResponse

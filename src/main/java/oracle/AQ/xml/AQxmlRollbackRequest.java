package oracle.AQ.xml;

/**
 * Request to roll back; it carries nothing but its type.
 */
public class AQxmlRollbackRequest extends AQxmlClientRequest
{
} // AQxmlRollbackRequest

package oracle.AQ.xml;

/**
 * The common base of the request and response documents.
 */
public class AQxmlDocument
{
} // AQxmlDocument

/*
 * Stand-in for the speech toolkit's resource manager (app.speech.toolkit.core.util.common; the toolkit is not in
 * the tree): finds a resource by id.
 */
package app.speech.toolkit.core.util.common;

public interface SslConfig {
    QuotationListContract openResource(int resourceId);
}

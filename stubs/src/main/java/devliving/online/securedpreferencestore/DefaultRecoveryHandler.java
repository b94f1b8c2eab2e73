/*
 * Stand-in for DefaultRecoveryHandler (online.devliving:securedpreferencestore), which no registry
 * here serves.
 */
package devliving.online.securedpreferencestore;

public class DefaultRecoveryHandler extends RecoveryHandler {
}

/*
 * Stand-in for RecoveryHandler (online.devliving:securedpreferencestore), which no registry here
 * serves: what SecuredPreferenceStore.init takes. The stand-in store has no keys to recover.
 */
package devliving.online.securedpreferencestore;

public abstract class RecoveryHandler {
}

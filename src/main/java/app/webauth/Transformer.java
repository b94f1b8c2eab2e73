/*
 * Converts a challenge value into a response value of the given types.
 */
package app.webauth;

public interface Transformer<GenericChallenge, GenericResponse> {
    GenericResponse transform(GenericChallenge challenge);
}

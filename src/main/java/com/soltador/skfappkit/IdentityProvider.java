/*
 * Names the identity services a user session can come from.
 */
package com.soltador.skfappkit;

public enum IdentityProvider {
	AZURE,
	KEYCLOAK
}

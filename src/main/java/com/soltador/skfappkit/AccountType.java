/*
 * Lists the two account kinds whose auth state is stored under separate key aliases.
 */
package com.soltador.skfappkit;

public enum AccountType {
    Azure,
    Keycloak
}

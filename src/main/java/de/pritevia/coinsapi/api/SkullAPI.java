/*
 * Declares no members; API still creates a SkullSource and exposes it through this type.
 */
package de.pritevia.coinsapi.api;

public interface SkullAPI {

}

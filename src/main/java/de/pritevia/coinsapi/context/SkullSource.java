package de.pritevia.coinsapi.context;

import de.pritevia.coinsapi.api.SkullAPI;

/**
 * SkullAPI has no methods yet, so this source holds nothing more.
 */
public class SkullSource implements SkullAPI {

}

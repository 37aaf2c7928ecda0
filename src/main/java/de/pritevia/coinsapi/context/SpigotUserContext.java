/*
 * Provides the SpigotUser calls for titles, hotbar text and messages; each method here has an
 * empty body and returns without acting.
 */
package de.pritevia.coinsapi.context;

import de.pritevia.coinsapi.api.SpigotUser;

public class SpigotUserContext implements SpigotUser {

    @Override
    public void sendTitle(String title) {

    }

    @Override
    public void sendTitle(String title, String subtitle) {

    }

    @Override
    public void sendHotbar(String message) {

    }

    @Override
    public void sendMessage() {

    }
}

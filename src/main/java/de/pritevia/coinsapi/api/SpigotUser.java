package de.pritevia.coinsapi.api;

public interface SpigotUser {

    /**
     * Sets the in-game title to the given string.
     * @param title to set.
     */

    void sendTitle(String title);

    /**
     * Does the same than "sendTitle(String title)" but this method handles a subtitle too.
     * @param title to set.
     * @param subtitle to set.
     */

    void sendTitle(String title, String subtitle);

    /**
     * Sets the hotbar to the given string.
     * @param message will be send into the hotbar.
     */

    void sendHotbar(String message);

    /**
     * Takes no arguments, unlike the other send methods.
     */
    void sendMessage();

}

/*
 * Names six kinds of chat message as plain constants with no fields or methods.
 */
package de.pritevia.coinsapi.context;

public enum ChatType {
    STANDARD,
    SENDER,
    PERMISSION,
    PLAYER_OFFLINE,
    USAGE,
    HELP;
}

package com.mongodb.internal.build;

/**
 * Holds version information about the driver.
 */
public final class MongoDriverVersion {
    /**
     * The version of the driver.
     */
    public static final String VERSION = "3.12.5";

    /**
     * The name of the driver.
     */
    public static final String NAME = "mongo-java-driver";

    /**
     * Private so the class serves only as a holder of constants and is never instantiated.
     */
    private MongoDriverVersion() {
    }
}

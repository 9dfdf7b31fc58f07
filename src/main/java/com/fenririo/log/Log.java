/*
 * Sends framework messages to the java.util.logging logger named com.fenririo, infoMessage at INFO
 * and debugMessage at FINE.
 */
package com.fenririo.log;

import java.util.logging.Logger;

/**
 * Framework log, on java.util.logging.
 * 
 */
public class Log {
    private static final Logger logger = Logger.getLogger("com.fenririo");

    public static void infoMessage(String message) {
        logger.info(message);
    }

    public static void debugMessage(String message) {
        logger.fine(message);
    }
}

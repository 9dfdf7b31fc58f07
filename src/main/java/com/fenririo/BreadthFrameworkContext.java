package com.fenririo;

import java.util.Properties;

/**
 * Framework Context - the settings loaded by XMLConfigManager.
 * 
 */
public class BreadthFrameworkContext {
    static final Properties settings = new Properties();

    /**
     * @param key the setting's name
     * @return the loaded setting, null when there is none
     */
    public static String getValue(String key) {
        return settings.getProperty(key);
    }
}

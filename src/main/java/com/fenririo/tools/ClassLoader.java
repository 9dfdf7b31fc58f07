package com.fenririo.tools;

import com.fenririo.log.Log;

/**
 * Creates objects by class name.
 * 
 */
public class ClassLoader {
    /**
     * @param className the class's full name
     * @return a new instance of the class, null when the name is null or the class can't be made
     */
    public static Object getObject(String className) {
        if (className == null)
            return null;
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.infoMessage("Can not create " + className + " : " + e);
            return null;
        }
    }
}

package com.fenririo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * XML Config Manager - loads the framework's settings files into BreadthFrameworkContext.
 * 
 */
public class XMLConfigManager {
    /**
     * Reads each file, a java.util.Properties XML document, from the folder path.
     * 
     * @param path the folder that holds the files
     * @param files the file names
     */
    public static void initConfigManager(String path, String[] files) {
        for (int i = 0; i < files.length; i++) {
            try (InputStream in = new FileInputStream(new File(path, files[i]))) {
                BreadthFrameworkContext.settings.loadFromXML(in);
            } catch (IOException e) {
                throw new IllegalStateException("Can not load config " + files[i], e);
            }
        }
    }
}

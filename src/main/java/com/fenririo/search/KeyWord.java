/*
 * Holds one keyword string, which Dictionary reads through getWord when filling its word table.
 */
package com.fenririo.search;

/**
 * The keyword unit 
 * 
 */
public class KeyWord {
    public String word;
    public String getWord() {
        return word;
    }
    public KeyWord(String word) {
        this.word = word;
    }
}

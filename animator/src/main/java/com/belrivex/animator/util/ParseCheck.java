package com.belrivex.animator.util;

// A class for simply checking parses
public class ParseCheck {
    
    /**
     * False for null, blank, decimal text and values outside the int range.
     */
    public static boolean check(String string) {
        try {         
            Integer.parseInt(string);
            return true;    
        } catch (Exception ex) {
            return false;
        }
    }
    
}

/*
 * Maps text between two 64-character alphabets by position: each character found in one set
 * becomes the character at the same index in the other. Every other character passes through
 * unchanged, and a null input yields "".
 */
package com.cs.ui.BarcodePdf;

public class cyr2uni {

    /**
     * Cyrillic String -> Latin (Unicode) String
     */
    public static String convert(String cyrString) {
        String result = "";
        if (cyrString != null){
            for (int i = 0; i < cyrString.length(); i++) {
                // indexOf returns the first match, and a character that is not in cyrCharSet gives
                // -1 and is copied as it is.
                int ind = cyrCharSet.indexOf(cyrString.substring(i, i + 1));
                if (ind == -1)
                    result += cyrString.substring(i, i + 1);
                else
                    result += uniCharSet.substring(ind, ind + 1);
            }
            return result;
        }
        else{
            return result;
        }
    }

    /**
     * Latin (Unicode) String -> Cyrillic String
     */
    public static String deconvert(String uniString) {
        String result = "";
        if (uniString != null){
            for (int i = 0; i < uniString.length(); i++) {
                int ind = uniCharSet.indexOf(uniString.substring(i, i + 1));
                if (ind == -1)
                    result += uniString.substring(i, i + 1);
                else
                    result += cyrCharSet.substring(ind, ind + 1);
            }
            return result;
        }
        else{
            return result;
        }
    }

    
    /**
     * The lowercase half comes first, then the uppercase half, and index i here pairs with index i
     * of uniCharSet, so both strings must keep the same length and order.
     */
    public static String cyrCharSet = "абжчдеяфэьщхыиъкглмноюпрсштуцвйз"+
                                   "АБЖЧДЕЯФЭЬЩХЫИЪКГЛМНОЮПРСШТУЦВЙЗ";
    public static String uniCharSet = "abcçdeəfgğhxıijkqlmnoöprsştuüvyz"+
                                   "ABCÇDEƏFGĞHXIİJKQLMNOÖPRSŞTUÜVYZ";
}

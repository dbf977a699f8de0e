/*
 * Checked exception that carries only an error message.
 */
package com.torsazo.companion.share;

public class ChinaShareUtil$ShareException extends Exception {

    public ChinaShareUtil$ShareException(String err) {
        super(err);
    }

}

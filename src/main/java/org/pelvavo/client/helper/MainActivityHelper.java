/*
 * Stores the MainMapActivity passed to its constructor in a private field, keeping a reference to
 * it.
 */
package org.pelvavo.client.helper;

import org.pelvavo.client.activity.MainMapActivity;

public class MainActivityHelper {
    private MainMapActivity activity;

    public MainActivityHelper(MainMapActivity activity) {
        this.activity = activity;
    }
}

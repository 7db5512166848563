/*
 * Callback interface that reports a chosen position as an int index.
 */
package com.calmelix.kapwing.listener;

public interface IndexCallback {

    void onIndexSelected(int position);
}

/*
 * Callback with separate success and failure notifications for an update operation.
 */
package com.easy.money.ac.managers;

public interface UpdateCallback {

    void onSuccess();

    void onFailure();
}

/*
 * Wraps a billing response code; only 0 counts as success, so canceled (1) and already owned (7)
 * both report failure.
 */
package com.teltario.player.music;

/** A billing response code: 0 ok, 1 canceled, 7 item already owned. */
class BillingResult {
    final int response;

    BillingResult(int response) {
        this.response = response;
    }

    int getResponse() {
        return response;
    }

    boolean isSuccess() {
        return response == 0;
    }

    boolean isFailure() {
        return response != 0;
    }
}

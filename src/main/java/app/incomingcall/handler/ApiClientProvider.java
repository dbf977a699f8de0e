/*
 * Supplies an ApiClient through one getClient call that takes no arguments.
 */
package app.incomingcall.handler;

public interface ApiClientProvider {
    ApiClient getClient();
}

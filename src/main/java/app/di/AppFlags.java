/*
 * Empty class with only a no-argument constructor; SyncFactory's constructor takes one as its
 * second parameter.
 */
package app.di;

public final class AppFlags {
   public AppFlags() {
   }
}

/*
 * Empty class that C1ProviderFactory's constructor accepts as its module argument.
 */
package app.di;

public final class EmptyModuleO1 {}

/*
 * Empty class passed as the module argument when Q7ProviderFactory is constructed.
 */
package app.di;

public final class EmptyModuleN7 {}

package sdk.requirements;

/** A requirement that the SDK places on a package it works with. */
public abstract class RequirementsBase {
}

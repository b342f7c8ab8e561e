/*
 * Empty abstract type with no fields or methods, so subclasses inherit nothing from it.
 */
package app.binding;

public abstract class AssignmentsModelBase {
}

/*
 * Empty abstract type that declares no members, so only its name and type identity can be used.
 */
package app.binding;

public abstract class DiyItemsHost {
}

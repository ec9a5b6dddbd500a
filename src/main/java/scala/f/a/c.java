/*
 * Declares interface c, which extends d and adds no members of its own.
 */
package scala.f.a;

public interface c extends d {}

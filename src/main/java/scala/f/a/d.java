package scala.f.a;

/**
 * The super-interface of c. No code calls a member of either, so it declares none.
 */
public interface d {}

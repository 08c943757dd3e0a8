package a.j.F;

/**
 * Lookup key of the group realizer configuration.
 */
public interface E
{
}

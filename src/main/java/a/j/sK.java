package a.j;

/**
 * Lookup key of the group realizer configuration.
 */
public interface sK
{
}

package a.io;

import java.io.IOException;

/**
 * Thrown when a stream holds data of a version the reader does not know.
 */
public class UnsupportedVersionException extends IOException
{
}
